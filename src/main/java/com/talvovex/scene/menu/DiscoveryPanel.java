/*
 * Shows a dimmed modal over the board that lists combination rows: either one daily hint
 * (showCombination), or every unlocked combination in an element's usedIn (showDragonDetails). A
 * shared FusionPanel builds each row, the rows are stacked under a header, and the block is
 * centered on a 720 by 480 area. Opening disables board input, puts a full-screen blocker first
 * among the touch areas and sets GameGlobals.pendingAction to close. close detaches the rows,
 * restores the board's leave action and enables input again.
 */
package com.talvovex.scene.menu;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;

import com.talvovex.cards.Card;
import com.talvovex.element.ElementGraph.Element;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.texture.SpriteFactory;

public class DiscoveryPanel implements EntityInitializer {
	private static final float PADDING = 5f;

	private Entity contentRoot;
	private Entity dimLayer;
	private Entity textLayer;
	private Entity entryLayer;

	private Rectangle blocker;

	private Text resultHeader;
	private Text basicHeader;
	private Text welcomeText;
	private Text unlockedText;
	/**
	 * Running height of the content: the header height plus each row's height and padding. It also
	 * sets contentRoot's vertical offset.
	 */
	private float cursorY = 0f;
	private ArrayList<Entity> entries = new ArrayList<Entity>();
	private BoardScene scene;
	private FusionPanel panelBuilder;

	public DiscoveryPanel(BoardScene scene) {
		this.scene = scene;
		// One builder is reused for every row. Each row's size is read from the dialog right after
		// building it, before the next row initializes the builder again.
		panelBuilder = new FusionPanel(scene);
	}

	/**
	 * Returns a new entity holding the builder's dialog after panelBuilder.initialize(row), with
	 * one scaled card and name per label slot. The caller reads panelBuilder.dialog's size for
	 * placement before building another row.
	 */
	private Entity buildCombinationRow(Element dragon1, Element dragon2,
			Element dragon3) {
		Entity row = new Entity();

		panelBuilder.initialize(row);

		// Show new cards
		panelBuilder.dialog.setPosition(0, 0);
		panelBuilder.dialog.setVisible(true);
		panelBuilder.dialog.setAlpha(1f);
		for (int i = 0; i < panelBuilder.labels.length; i++) {
			// Index 0 and 1 are the parents; any later index is the result.
			Element element = i == 0 ? dragon1 : i == 1 ? dragon2 : dragon3;
			Card card = Card.create(element);
			card.setPosition(
					GameGlobals.SLOT_POSITIONS[i].x - card.getWidth() / 2,
					GameGlobals.SLOT_POSITIONS[i].y - card.getHeight() / 2);
			// Scales each card to 50 units wide: a 100-wide card gets 0.5.
			card.setScale(50f / card.getWidth());
			panelBuilder.dialog.attachChild(card);
			panelBuilder.labels[i].setVisible(true);
			panelBuilder.setLabel(i, i == 0 ? dragon1.name
					: i == 1 ? dragon2.name : dragon3.name);
		}

		return row;
	}

	private void initLayers(Entity root) {
		dimLayer = new Entity();
		root.attachChild(dimLayer);

		contentRoot = new Entity();
		root.attachChild(contentRoot);

		textLayer = new Entity();
		contentRoot.attachChild(textLayer);

		entryLayer = new Entity();
		contentRoot.attachChild(entryLayer);

		dimLayer.setVisible(false);
		contentRoot.setVisible(false);
	}

	/**
	 * Full-screen dark rectangle at 75% alpha that consumes every touch while registered; a press
	 * while visible goes to the activity's Back handling.
	 */
	private void createBlocker() {
		blocker = new Rectangle(0, 0, GameGlobals.SCREEN_WIDTH, GameGlobals.SCREEN_HEIGHT,
				SpriteFactory.getVertexBufferObjectManager()) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				if (pSceneTouchEvent.isActionDown() && this.isVisible()) {
					GameGlobals.activity.onBackPressed();
				}
				return true;
			}
		};

		blocker.setColor(0, 0, 0);
		blocker.setAlpha(0.75f);
		dimLayer.attachChild(blocker);
	}

	private void createTexts() {
		resultHeader = SpriteFactory.createText(PADDING, 0f, GameGlobals.font,
				"This dragon is the result of:");
		// Each text is centered on a width of 720: a 400-wide text gets x 160.
		resultHeader.setX((720f - resultHeader
				.getWidth()) / 2);
		resultHeader.setVisible(false);
		textLayer.attachChild(resultHeader);

		basicHeader = SpriteFactory.createText(PADDING, 0f, GameGlobals.font,
				"This dragon is a basic dragon.");
		basicHeader.setX((720f - basicHeader
				.getWidth()) / 2);
		basicHeader.setVisible(false);
		textLayer.attachChild(basicHeader);

		welcomeText = SpriteFactory.createText(0f, 0f, GameGlobals.font,
				"Welcome back!\nYou got a new dragon hint:");
		welcomeText.setX((720f - welcomeText
				.getWidth()) / 2);
		resultHeader.setVisible(false);
		textLayer.attachChild(welcomeText);

		unlockedText = SpriteFactory
				.createText(
						0f,
						0f,
						GameGlobals.font,
						"You have unlocked all dragons.\nBut here is a combination you have never made:");
		unlockedText.setX((720f - unlockedText
				.getWidth()) / 2);
		resultHeader.setVisible(false);
		textLayer.attachChild(unlockedText);
	}

	/**
	 * Index 0 puts the blocker at the head of the scene's touch areas.
	 */
	public void addBlockerTouch() {
		GameGlobals.scene.getTouchAreas().add(0, blocker);
	}

	public void showCombination(Element dragon1, Element dragon2,
			Element dragon3, boolean welcomeBack) {
		resultHeader.setVisible(false);
		basicHeader.setVisible(false);
		unlockedText.setVisible(!welcomeBack);
		welcomeText.setVisible(welcomeBack);

		// Set pending action
		GameGlobals.pendingAction = new Runnable() {
			@Override
			public void run() {
				close();
			}
		};

		scene.disableInput(true);

		// Create row and enable touch
		cursorY = welcomeBack ? welcomeText.getHeight() : unlockedText
				.getHeight();

		// One row goes below the header. With a header 60 high and a dialog 200 high, the row sits
		// at y 65, cursorY becomes 265, and contentRoot's y is (480 - 265) / 2 = 107.5.
		Entity row = buildCombinationRow(dragon1, dragon2, dragon3);
		row.setPosition(
				(720f - panelBuilder.dialog
						.getWidth()) / 2, cursorY + PADDING);
		cursorY += panelBuilder.dialog.getHeight() + PADDING;
		entries.add(row);
		entryLayer.attachChild(row);

		// Update position
		contentRoot
				.setY((480f - cursorY) / 2f);

		addBlockerTouch();
		dimLayer.setVisible(true);
		contentRoot.setVisible(true);
	}

	public void showDragonDetails(Card card) {
		Element element = card.getItem();
		// The result header depends only on usedIn being non-empty, but rows are built only for
		// combinations SaveStore has unlocked.
		resultHeader.setVisible(element.usedIn.size() > 0);
		basicHeader.setVisible(!resultHeader.isVisible());
		welcomeText.setVisible(false);
		unlockedText.setVisible(false);

		// Set pending action
		GameGlobals.pendingAction = new Runnable() {
			@Override
			public void run() {
				close();
			}
		};

		scene.disableInput(true);

		// Create row and enable touch
		cursorY = resultHeader.getHeight();
		for (int i = 0; i < element.usedIn.size(); i++) {
			if (SaveStore.isCombinationUnlocked(element.usedIn.get(i))) {
				Entity row = buildCombinationRow(element.usedIn.get(i).element,
						element.usedIn.get(i).otherElement,
						element.usedIn.get(i).results.get(0));
				row.setPosition(
						(720f - panelBuilder.dialog
								.getWidth()) / 2, cursorY + PADDING);
				cursorY += panelBuilder.dialog.getHeight() + PADDING;
				entries.add(row);
				entryLayer.attachChild(row);
			}
		}

		// Update position
		contentRoot
				.setY((480f - cursorY) / 2f);

		addBlockerTouch();
		dimLayer.setVisible(true);
		contentRoot.setVisible(true);
	}

	@Override
	public void initialize(Entity root) {
		initLayers(root);
		createBlocker();
		createTexts();
	}

	public void removeBlockerTouch() {
		GameGlobals.scene.unregisterTouchArea(blocker);
	}

	/**
	 * Every close detaches and drops all rows, so the next show starts from an empty list.
	 */
	public void close() {
		removeBlockerTouch();

		dimLayer.setVisible(false);
		contentRoot.setVisible(false);

		Entity[] rows = new Entity[entries.size()];
		GameGlobals.detachEntities(entries.toArray(rows));
		entries.clear();

		// The close action gives way to the board's own Back action again: stop music, save the
		// dragons, then reset to the menu.
		GameGlobals.pendingAction = new LeaveBoardTask(null, scene);

		// Enable input all dragons
		scene.enableInput(true);
	}
}
