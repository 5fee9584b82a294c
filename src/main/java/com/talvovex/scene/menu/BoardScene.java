/*
 * Runs the play board, where saved dragon cards sit on a stack of layers and the player drags one
 * card onto another to breed a new one. A first-play tutorial walks through one breed, the clear
 * button and calling a card from the list. initialize builds the layers and panels and loads the
 * saved cards, then starts either the tutorial or a daily hint. A drop goes from tryCombine to
 * performBreed, which hands the parents and child to the fusion panel, and onDragonsMerged swaps
 * the parents for the child. Touch is switched off and on through disableInput and enableInput
 * around each dialog, and the card list is written back to SaveStore through the pending callback.
 */
package com.talvovex.scene.menu;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.HorizontalAlign;

import com.talvovex.cards.Card;
import com.talvovex.effect.EffectHelper;
import com.talvovex.element.ElementGraph.Combination;
import com.talvovex.element.ElementGraph.Element;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.scene.effects.ZigzagSprite;
import com.talvovex.texture.SpriteFactory;
import com.talvovex.widget.DitheredSprite;
import com.talvovex.widget.TouchSprite;

public class BoardScene implements EntityInitializer {
	private static final float PADDING = 5f;
	private static final float BUTTON_SIZE = 50f;

	private Entity backgroundLayer;
	private Entity listLayer;
	private Entity overlayLayer;
	private Entity effectLayer;
	private Entity dragonsLayer;
	private Entity hudLayer;
	private Entity dialogLayer;
	private Entity particleLayer;

	private CardSelectPanel dragonListPanel;
	/**
	 * The spot the tutorial's dragged card snaps back to when it leaves the board before the first
	 * breed; showBreedStep takes it from dragons.get(1).
	 */
	private float dropX, dropY;
	private Text counterText;
	MessagePanel tutorialDialog;
	private FusionPanel fusionPanel;
	DiscoveryPanel discoveryPanel;

	private DropField drops;
	private ZigzagSprite sleigh;
	private DitheredSprite backdrop;
	private TouchSprite clearButton;
	/**
	 * Cards on the board. addDragon inserts at index 0 and bringToFront moves a card to the end,
	 * so the end holds the card touched most recently; tryCombine scans from the end and
	 * saveDragonState writes in this order.
	 */
	private ArrayList<Card> dragons = new ArrayList<Card>();
	/**
	 * Set in the constructor from SaveStore.consumeFirstPlay and cleared only when the finishing
	 * message is dismissed; tutorialDialog is built only if this was true at initialize.
	 */
	boolean tutorialEnabled = false;

	/**
	 * Becomes true when the tutorial breed starts and is never reset. It switches removeDragon
	 * from snapping back to removing, and it makes the next addDragon end the tutorial.
	 */
	private boolean tutorialBreedDone = false;

	public BoardScene() {
		// Publishes this board globally before any of its parts are built.
		GameGlobals.board = this;

		tutorialEnabled = SaveStore.consumeFirstPlay();
	}

	/**
	 * Puts a card on the board and wires its callbacks: a press raises it, leaving the board
	 * removes it, a drop tries a breed, and a double tap opens its details unless the tutorial
	 * runs. addDragon registers no touch area itself; enableInput, bringToFront and showBreedStep
	 * do that.
	 */
	private void addDragon(Card dragon) {
		dragons.add(0, dragon);
		dragon.setListener(new Card.CardListener() {
			@Override
			public void onCardPressed(Card dragon) {
				bringToFront(dragon);
			}

			@Override
			public void onCardTouched(Card dragon, TouchEvent e) {
			}

			@Override
			public void onCardOutside(Card dragon) {
				removeDragon(dragon);
			}

			@Override
			public void onCardDropped(Card dragon) {
				tryCombine(dragon);
			}

			@Override
			public void onCardDoubleTapped(Card dragon) {
				if (!tutorialEnabled) discoveryPanel.showDragonDetails(dragon);
			}
		});
		dragonsLayer.attachChild(dragon);
		EffectHelper.bounceIn(dragon, null);

		// With the tutorial on, every card added after its breed step (the saved ones come before)
		// unregisters the list's first card and shows the finishing message. onDragonsMerged then
		// replaces that message with showDiscovery.
		if (tutorialEnabled && tutorialBreedDone) {
			// Then remove tutorial card
			GameGlobals.scene
					.unregisterTouchArea(dragonListPanel.getFirstCard());
			showFinished();
		}
	}

	/**
	 * Commits a breed. It unlocks the combination, adds each result to the list panel, refreshes
	 * the counter and gives both parents plus a card for the first result to the fusion panel.
	 * Input, list included, stays off until onDragonsMerged or showNextCombination turns it back
	 * on.
	 */
	private void performBreed(final Card dragon1, final Card dragon2,
			final Combination combination) {
		// pauseDialog sets tutorialBreedDone, which lets removeDragon really remove the two parents
		// instead of snapping them back.
		if (tutorialEnabled)
			pauseDialog();

		// Disable input temperary
		disableInput(true);

		AudioManager.playSound(AudioManager.fuseSound);

		if (!SaveStore.isCombinationUnlocked(combination))
			SaveStore.unlockCombination(combination);

		// Update dragon list with new card
		for (int i = 0; i < combination.results.size(); i++)
			dragonListPanel.addUnitIfAbsent(combination.results.get(i));

		updateCounter();
		// Only the first result gets a board card, though every result was added to the list.
		Card card = Card.create(combination.results.get(0));
		fusionPanel.showResult(dragon1, dragon2, card);
	}

	private void removeDragon(Card dragon) {
		// Before the first breed, a tutorial card dragged outside snaps back to the spot recorded
		// in showBreedStep. tutorialBreedDone is never cleared here, so after that breed cards are
		// removed normally.
		if (tutorialEnabled && !tutorialBreedDone) {
			dragon.setPosition(dropX, dropY);
		} else {
			// Cuts every link to the card (touch area, scene graph, list) before freeing its
			// resources.
			GameGlobals.scene.getTouchAreas().remove(dragon);
			GameGlobals.detachEntity(dragon);
			dragons.remove(dragon);
			if (!dragon.isDisposed())
				dragon.dispose();
		}
	}

	/**
	 * The layers are attached in this order and AndEngine draws children in attach order. So
	 * particles draw above dialogs, dialogs above the HUD, and dragons above the list and the
	 * clear button.
	 */
	private void initLayers(Entity root) {
		backgroundLayer = new Entity();
		root.attachChild(backgroundLayer);

		listLayer = new Entity();
		root.attachChild(listLayer);

		overlayLayer = new Entity();
		root.attachChild(overlayLayer);

		effectLayer = new Entity();
		root.attachChild(effectLayer);

		dragonsLayer = new Entity();
		root.attachChild(dragonsLayer);

		hudLayer = new Entity();
		root.attachChild(hudLayer);

		dialogLayer = new Entity();
		root.attachChild(dialogLayer);

		particleLayer = new Entity();
		root.attachChild(particleLayer);
	}

	/**
	 * Handles a drop. A drop onto too many cards only vibrates: resting on three others gives
	 * collideCount 3, which is rejected when MAX_DRAGONS_PER_SLOT is 3 or less. Otherwise the
	 * other cards are checked from the list end, so the most recently raised one is tried first,
	 * and the first pair that has a combination breeds.
	 */
	private void tryCombine(Card dragon) {
		// Starts at -1 because the dragon collides with itself
		int collideCount = -1;
		for (int i = 0; i < dragons.size(); i++)
			if (dragon.collidesWith(dragons.get(i)))
				collideCount++;
		if (collideCount >= GameGlobals.MAX_DRAGONS_PER_SLOT) {
			GameGlobals.vibrate(300);
			return;
		}
		for (int i = dragons.size() - 1; i >= 0; i--) {
			if (dragons.get(i) != dragon && dragons.get(i).collidesWith(dragon)) {
				Combination combination = dragon.getItem().findCombination(
						dragons.get(i).getItem());
				if (combination != null) {
					GameGlobals.vibrate(200);
					// With the ignore option unlocked, a pair whose combination is already made
					// vibrates but does not breed, and the scan moves on to the next overlapping
					// card.
					if (!SaveStore.isIgnoreUnlocked()
							|| !SaveStore.isCombinationUnlocked(combination)) {
						performBreed(dragon, dragons.get(i), combination);
						return;
					}
				}
			}
		}
	}

	/**
	 * Enabling inserts the cards at the head of the scene's touch areas, in list order and without
	 * checking for copies. Disabling therefore repeats remove until no copy of a card is left.
	 */
	private void setDragonTouchEnabled(boolean enabled) {
		if (enabled) {
			for (int i = 0; i < dragons.size(); i++)
				GameGlobals.scene.getTouchAreas().add(i, dragons.get(i));
		} else {
			for (int i = 0; i < dragons.size(); i++)
				while (GameGlobals.scene.getTouchAreas()
						.remove(dragons.get(i)));
		}
	}

	/**
	 * Re-attaching puts the card last in dragonsLayer so it draws above the other cards. Moving it
	 * to the list end makes tryCombine check it first, and its touch area goes to index 0 of the
	 * scene list.
	 */
	final void bringToFront(Card dragon) {
		GameGlobals.detachEntity(dragon);
		dragons.remove(dragon);
		dragonsLayer.attachChild(dragon);
		dragons.add(dragon);
		GameGlobals.scene.unregisterTouchArea(dragon);
		GameGlobals.scene.getTouchAreas().add(0, dragon);
	}

	private void initBackdrop() {
		backdrop = new DitheredSprite(0, 0,
				GameGlobals.textures.gameBackground,
				SpriteFactory.getVertexBufferObjectManager());
		backgroundLayer.attachChild(backdrop);
	}

	/**
	 * Picking a card in the list panel puts it on the board through addDragon.
	 */
	private void initDragonList() {
		dragonListPanel = new CardSelectPanel();
		dragonListPanel.initialize(listLayer);
		dragonListPanel
				.setListener(new CardSelectPanel.SelectListener() {
					@Override
					public void onSelected(final Card dragon) {
						addDragon(dragon);
					}
				});
	}

	private void initDialog() {
		discoveryPanel = new DiscoveryPanel(this);
		discoveryPanel.initialize(dialogLayer);
	}

	private void initClearButton() {
		clearButton = SpriteFactory.createCustomSprite(0, 0, BUTTON_SIZE, BUTTON_SIZE,
				GameGlobals.textures.clearButton);
		clearButton.setPosition(PADDING, PADDING);
		clearButton.setListener(new TouchSprite.OnPressListener() {
			@Override
			public void onPress(TouchSprite entity, float X, float Y) {
				clearDragons();
			}
		});
		overlayLayer.attachChild(clearButton);
	}

	/**
	 * The text is created with a 99-character capacity and starts hidden.
	 */
	private void initCounter() {
		counterText = SpriteFactory.createText(0, 0, GameGlobals.font,
				"Dragon Unlocked: 0/0", 99);
		counterText.setHorizontalAlign(HorizontalAlign.RIGHT);
		// updateCounter needs counterText and dragonListPanel, so this must run after initDragonList.
		updateCounter();

		counterText.setVisible(false);

		overlayLayer.attachChild(counterText);
	}

	private void initFusionPanel() {
		fusionPanel = new FusionPanel(this);
		fusionPanel.initialize(dialogLayer);
	}

	/**
	 * Rebuilds the board from SaveStore's id and position entries. addDragon inserts at the front,
	 * so the order flips on each load: saved [A, B, C] becomes the list [C, B, A], and the next
	 * save writes that order.
	 */
	private void loadSavedDragons() {
		int dragonCount = SaveStore.getPlacedDragonCount();
		for (int i = 0; i < dragonCount; i++) {
			int dragonId = SaveStore.getPlacedDragonId(i);
			float dragonX = SaveStore.getPlacedDragonX(i);
			float dragonY = SaveStore.getPlacedDragonY(i);

			Card card = Card
					.create(GameGlobals.combinations.getElement(dragonId));
			card.setPosition(dragonX, dragonY);
			addDragon(card);
		}
	}

	/**
	 * After clearing during the tutorial, the clear button is unregistered, so the warning dialog
	 * is the only next step.
	 */
	final void clearDragons() {
		// The loop ends only if removeDragon shrinks the list, which needs the tutorial off or
		// tutorialBreedDone set.
		while (!dragons.isEmpty())
			removeDragon(dragons.get(0));
		if (tutorialEnabled) {
			GameGlobals.scene.unregisterTouchArea(clearButton);
			showRemoveWarning();
		}
	}

	/**
	 * First tutorial step. Each tap-to-continue step registers the dialog panel so a tap runs its
	 * dismiss action, which unregisters the panel and opens the next step. The steps run in order:
	 * welcome, breed, discovery, clear button, remove warning, call from list, finished.
	 */
	final void showWelcome() {
		tutorialDialog
				.showMessage("Welcome to Dragon Alchemy. In this game, you will "
						+ "try your best to discover all possible dragons, and more advanced, all "
						+ "combinations. (Tap here to continue)");
		tutorialDialog.setDismissAction(new Runnable() {
			@Override
			public void run() {
				GameGlobals.scene.unregisterTouchArea(tutorialDialog.getPanel());
				showBreedStep();
			}
		});
		// Register touch area
		GameGlobals.scene.registerTouchArea(tutorialDialog.getPanel());
		tutorialDialog.show(false);
	}

	/**
	 * Needs at least two cards on the board. dragons.get(1) is the only card registered here, so
	 * it is the one the player can drag. Its position is kept for snap-back, and the icon runs
	 * from its center to the center of card 0.
	 */
	final void showBreedStep() {
		dropX = dragons.get(1).getX();
		dropY = dragons.get(1).getY();
		tutorialDialog
				.showMessage("First, let's breed our first dragon. Drag a dragon onto the other.");
		float[] center1 = dragons.get(0).getSceneCenterCoordinates().clone();
		float[] center2 = dragons.get(1).getSceneCenterCoordinates().clone();
		tutorialDialog.animateIcon(center2[0], center1[0], center2[1],
				center1[1]);
		GameGlobals.scene.registerTouchArea(dragons.get(1));
		tutorialDialog.show(true);
	}

	private void pauseDialog() {
		tutorialDialog.hide();
		tutorialBreedDone = true;
	}

	/**
	 * Shown from onDragonsMerged. Its dismiss action unregisters the panel until no copy is left,
	 * then moves to the clear-button step.
	 */
	private void showDiscovery() {
		tutorialDialog
				.showMessage("Splendid! You have just discovered a new dragon species. "
						+ "(Tap here to continue)");
		tutorialDialog.setDismissAction(new Runnable() {
			@Override
			public void run() {
				while (GameGlobals.scene.unregisterTouchArea(tutorialDialog.getPanel()));
				showButtonStep();
			}
		});
		// Register touch area
		GameGlobals.scene.registerTouchArea(tutorialDialog.getPanel());
		tutorialDialog.show(false);
	}

	final void showButtonStep() {
		tutorialDialog
				.showMessage("Now, let's try tapping the button over there.");
		// The icon is animated with x going from center plus 50 to center, and y the same way.
		float[] center = clearButton.getSceneCenterCoordinates();
		tutorialDialog.animateIcon(center[0] + 50f, center[0], center[1] + 50f,
				center[1]);
		GameGlobals.scene.registerTouchArea(clearButton);
		tutorialDialog.show(true);
	}

	private void showRemoveWarning() {
		tutorialDialog
				.showMessage("Oops, look like that button removes all dragons on the screen. "
						+ "Another way to remove dragon is drag them outside of the play screen."
						+ " Don't worry, we will call them back now. (Tap here to continue)");
		tutorialDialog.setDismissAction(new Runnable() {
			@Override
			public void run() {
				GameGlobals.scene.unregisterTouchArea(tutorialDialog.getPanel());
				showCallStep();
			}
		});
		// Register touch area
		GameGlobals.scene.registerTouchArea(tutorialDialog.getPanel());
		tutorialDialog.show(false);
	}

	/**
	 * Only the list's first card is registered, so the remaining action is dragging that card onto
	 * the board; the icon goes from its center to the fixed point (288, 240).
	 */
	final void showCallStep() {
		tutorialDialog
				.showMessage("To call a dragon, drag its icon from the list to the play screen.");
		float[] center = dragonListPanel.getFirstCard()
				.getSceneCenterCoordinates();
		tutorialDialog.animateIcon(center[0], 288f, center[1], 240f);
		GameGlobals.scene.registerTouchArea(dragonListPanel.getFirstCard());
		tutorialDialog.show(true);
	}

	/**
	 * Dismissing this ends the tutorial for good: the dialog's layers are cleared, tutorialEnabled
	 * goes false, and showNextCombination brings input back.
	 */
	private void showFinished() {
		tutorialDialog
				.showMessage("Congratulations, you have finished the tutorial. "
						+ "Now you can start your finding of the legendary dragons. "
						+ "(Tap here to finish tutorial)");
		tutorialDialog.setDismissAction(new Runnable() {
			@Override
			public void run() {
				GameGlobals.scene.unregisterTouchArea(tutorialDialog.getPanel());
				tutorialDialog.hide();
				tutorialDialog.clearLayers();
				tutorialEnabled = false;
				showNextCombination();
			}
		});
		// Register touch area
		GameGlobals.scene.registerTouchArea(tutorialDialog.getPanel());
		tutorialDialog.show(false);
	}

	/**
	 * Show combination with new dragon unlocked
	 */
	public void showNextCombination() {
		// Input comes back before the hint panel shows, which disables it until its close.
		enableInput(true);

		// Searches only when SaveStore reports no hint given today. The hint time is saved before
		// the search, so a day with no combination found still counts.
		if (!SaveStore.isHintGivenToday()) {
			SaveStore.saveHintTime();

			// Then try to find the possbile combination need to be discovered.
			Combination combination = null;
			ArrayList<Element> allElements = GameGlobals.combinations
					.getElements();

			// Get search space
			if (GameGlobals.combinations.getDiscoveredCount() < GameGlobals.combinations
					.getElementCount()) {
				search: for (int i = 0; i < allElements.size()
						&& combination == null; i++) {
					if (SaveStore.getDragonUnlockValue(allElements.get(i)) != Integer.MAX_VALUE) {
						for (int j = 0; j < allElements.get(i).combinations
								.size() && combination == null; j++) {
							if (SaveStore
									.getDragonUnlockValue(allElements.get(i).combinations
											.get(j).otherElement) != Integer.MAX_VALUE
									&& SaveStore
											.getDragonUnlockValue(allElements
													.get(i).combinations.get(j).results
													.get(0)) == Integer.MAX_VALUE) {
								combination = allElements.get(i).combinations
										.get(j);
								break search;
							}
						}
					}
				}
			}

			// Fallback: the first combination SaveStore has not unlocked, searched only while
			// fewer combinations are unlocked than exist.
			if (combination == null) {
				if (GameGlobals.combinations.getUnlockedCount() < GameGlobals.combinations
						.getRelationCount()) {
					for (int i = 0; i < allElements.size() && combination == null; i++) {
						for (int j = 0; j < allElements.get(i).combinations
								.size() && combination == null; j++) {
							if (!SaveStore.isCombinationUnlocked(allElements
									.get(i).combinations.get(j))) {
								combination = allElements.get(i).combinations
										.get(j);
							}
						}
					}

				}
			}

			// The last argument selects the panel text: true (result still at Integer.MAX_VALUE)
			// shows the welcome hint text, false shows the all-unlocked text.
			if (combination != null) {
				discoveryPanel.showCombination(combination.element,
						combination.otherElement,
						combination.results.get(0),
						SaveStore.getDragonUnlockValue(combination.results
								.get(0)) == Integer.MAX_VALUE);
			}
		}
	}

	/**
	 * The child card is detached from wherever it was shown, so addDragon can attach it to
	 * dragonsLayer. Both parents go through removeDragon, which really removes them once
	 * tutorialBreedDone is set.
	 */
	public void onDragonsMerged(Card dragon1, Card dragon2, Card card) {
		GameGlobals.detachEntity(card);
		removeDragon(dragon1);
		removeDragon(dragon2);
		addDragon(card);

		if (tutorialEnabled) {
			showDiscovery();
		} else {
			// Re-enable input
			enableInput(true);
		}
	}

	@Override
	public void initialize(Entity root) {
		// Order matters: layers come before anything attaches to them, and the list panel comes
		// before the counter and tutorial dialog, which read it. Every panel exists before
		// loadSavedDragons places cards.
		initLayers(root);

		// attach background
		initBackdrop();

		// Attach dragon list
		initDragonList();

		// Attach clear button
		initClearButton();

		// Initialize counter
		initCounter();

		// Preload sleigh
		sleigh = new ZigzagSprite(0, 0,
				GameGlobals.textures.santaClaus,
				SpriteFactory.getVertexBufferObjectManager());
		particleLayer.attachChild(sleigh);

		// Preload snow
		drops = new DropField();
		particleLayer.attachChild(drops);

		// Initialize fusion panel
		initFusionPanel();

		// Initialize dialog helper
		initDialog();

		// Initialize tutorialDialog
		if (tutorialEnabled) {
			// Positioned from the x of the list panel's background.
			tutorialDialog = new MessagePanel(dragonListPanel
					.getBackgroundX());
			tutorialDialog.initialize(dialogLayer);
		}

		// Loading saved play status
		loadSavedDragons();

		// Set saving dragons
		GameGlobals.pendingCallback = new Runnable() {
			public void run() {
				saveDragonState();
			}
		};

		// Play background music
		AudioManager.playMusic(AudioManager.GAME_MUSIC_PATH);
		GameGlobals.loadingScreen.setProgress(1.0f);

		// Once the loading screen is gone, either the first tutorial step or the daily hint
		// starts; both paths end in showNextCombination, which turns input on.
		GameGlobals.loadingScreen.hideThen(new Runnable() {
			@Override
			public void run() {
				if (tutorialEnabled) {
					showWelcome();
				} else {
					showNextCombination();
				}
			}
		});
	}

	/**
	 * Dragons and the clear button are re-registered every time; the list panel only when asked.
	 */
	public void enableInput(boolean includeDragonList) {
		setDragonTouchEnabled(true);
		GameGlobals.scene.registerTouchArea(clearButton);

		if (includeDragonList)
			dragonListPanel.enableInput();
	}

	/**
	 * Shows discovered/total dragons, or unlocked/total combinations once every dragon is
	 * discovered. The text is right-aligned to the play area's edge: with a play width of 600 and
	 * a text 220 wide, it sits at x 380, y PADDING.
	 */
	public void updateCounter() {
		if (GameGlobals.combinations.getDiscoveredCount() == GameGlobals.combinations
				.getElementCount()) {
			counterText.setText("All dragon unlocked.\nCombinations unlocked: "
					+ GameGlobals.combinations.getUnlockedCount() + "/"
					+ GameGlobals.combinations.getRelationCount());
		} else {
			counterText.setText("Dragon unlocked: "
					+ GameGlobals.combinations.getDiscoveredCount() + "/"
					+ GameGlobals.combinations.getElementCount());
		}
		counterText.setPosition(getPlayAreaWidth() - counterText.getWidth(), PADDING);
		EffectHelper.flashText(counterText, null);
	}

	public void disableInput(boolean includeDragonList) {
		setDragonTouchEnabled(false);
		GameGlobals.scene.unregisterTouchArea(clearButton);

		if (includeDragonList)
			dragonListPanel.disableInput();
	}

	/**
	 * Save state of all dragons
	 */
	public void saveDragonState() {
		// Save play status
		int[] ids = new int[dragons.size()];
		float[] xs = new float[dragons.size()];
		float[] ys = new float[dragons.size()];
		// Writes id and position per card in list order, which loadSavedDragons reads back in
		// reverse.
		for (int i = 0; i < dragons.size(); i++) {
			ids[i] = dragons.get(i).getItem().id;
			xs[i] = dragons.get(i).getX();
			ys[i] = dragons.get(i).getY();
		}
		SaveStore.savePlacedDragons(ids, xs, ys);
	}

	/**
	 * The play area ends where the list panel's background begins.
	 */
	public float getPlayAreaWidth() {
		return dragonListPanel.getBackgroundX();
	}

	public void triggerGust() {
		drops.triggerGust();
	}

	public void flipSleigh() {
		sleigh.flip();
	}
}
