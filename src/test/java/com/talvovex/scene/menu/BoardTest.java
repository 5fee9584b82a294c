/*
 * Drives the breeding board through a launched game with simulated taps and drags. After each
 * gesture it checks the placed dragons, the unlock list, the save flags and the vibrator lengths.
 * Every test reaches the board by the menu's Play touch with the first-play flag cleared, then
 * reads the board's private fields by reflection through the driver. Cards are called from the
 * list by dragging their scene centre to a target point. Timed effects such as the fusion panel
 * are given time with game.run before their outcome is checked.
 */
package com.talvovex.scene.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.talvovex.GameDriver;
import com.talvovex.cards.Card;
import com.talvovex.cards.CardSlot;
import com.talvovex.cards.SlotList;
import com.talvovex.element.ElementGraph;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowVibrator;

/**
 * The board without the tutorial: Fire placed at (80,200), Water at (250,200);
 * the list (unlock order) holds Fire, Water, Earth, Air, Ice, a card each 85 px down.
 */
@RunWith(RobolectricTestRunner.class)
public class BoardTest {
	private GameDriver game;
	private BoardScene board;
	/**
	 * The board's own list of placed dragons: the checks read its size and order as gestures
	 * change it.
	 */
	private List<Card> dragons;

	private void openBoard() {
		game = GameDriver.launch();
		enterBoard();
	}

	/** Touches Play from the menu and waits for the board, without the tutorial. */
	private void enterBoard() {
		// Clearing the first-play flag keeps the tutorial out. Nulling the board lets the read
		// below take the board built by this tap, not one left from an earlier launch.
		SaveStore.setFirstPlay(false);
		GameGlobals.board = null;
		// (104, 217) is the menu's Play button.
		game.tap(104, 217);
		game.runUntilIdle();
		board = GameGlobals.board;
		dragons = GameDriver.field(board, "dragons");
	}

	/** Drags the list's card for a dragon onto the board, its centre ending at (x, y). */
	private Card call(int id, float x, float y) {
		// The list panel's row holds a slot per unlocked dragon, and ids 0 to 4 follow the list
		// order, so id 2 is Earth.
		SlotList row = GameDriver.field(GameDriver.field(board, "dragonListPanel"), "cardRow");
		for (CardSlot slot : row.getSlots())
			if (slot.getCard().getItem().id == id) {
				Card card = slot.getCard();
				// The start point is copied before the drag so it stays fixed while the card
				// moves.
				float[] from = card.getSceneCenterCoordinates().clone();
				game.drag(from[0], from[1], x, y);
				return card;
			}
		// Reached only when no slot's card carries the id, which fails the test.
		throw new AssertionError("no card " + id);
	}

	/**
	 * Robolectric's record of the last vibrate call: its length in milliseconds and whether it is
	 * running.
	 */
	private ShadowVibrator vibrator() {
		return shadowOf(GameGlobals.vibrator);
	}

	@Test
	public void touchingAListCardCallsItToTheBoardWhereItDrags() {
		openBoard();
		Card earth = call(2, 150, 400);
		// It leaves the list where it was shown, so it ends under the finger.
		float[] centre = earth.getSceneCenterCoordinates();
		assertEquals(150f, centre[0], 0.5f);
		assertEquals(400f, centre[1], 0.5f);
		// Three dragons: the two placed ones plus Earth, which goes to the front of the list and
		// into the dragons layer.
		assertEquals(3, dragons.size());
		assertSame(earth, dragons.get(0));
		assertSame(GameDriver.field(board, "dragonsLayer"), earth.getParent());
		// The list keeps a card for Earth.
		CardSelectPanel list = GameDriver.field(board, "dragonListPanel");
		assertEquals(5, GameDriver.<SlotList>field(list, "cardRow").getSlots().size());

		// After a second's run the called card is an ordinary board dragon: a drag of +100, -50
		// moves it 100 px right and adds nothing.
		game.run(1);
		float x = earth.getX();
		float[] c = earth.getSceneCenterCoordinates().clone();
		game.drag(c[0], c[1], c[0] + 100, c[1] - 50);
		assertEquals(x + 100, earth.getX(), 1f);
		assertEquals(3, dragons.size());
	}

	@Test
	public void breedingUnlocksTheResultsAndTheFusionPanelReplacesTheParents() {
		openBoard();
		Card fire = dragons.get(1), water = dragons.get(0);
		ElementGraph graph = GameGlobals.combinations;
		// The drag starts inside Fire's card at (80,200), and its 170 px move right lays Fire on
		// Water at (250,200).
		game.drag(130, 250, 300, 250);

		// A breed buzzes for 200 ms. The result, element 5, gets unlock value 5 (the sixth after
		// the five starting dragons), becomes the sixth list slot, and the counter shows 6/19.
		assertEquals(200, vibrator().getMilliseconds());
		assertTrue(SaveStore.isCombinationUnlocked(graph.getElement(1).findCombination(graph.getElement(0))));
		assertEquals(5, SaveStore.getDragonUnlockValue(graph.getElement(5)));
		CardSelectPanel list = GameDriver.field(board, "dragonListPanel");
		List<CardSlot> slots = GameDriver.<SlotList>field(list, "cardRow").getSlots();
		assertEquals(6, slots.size());
		assertEquals(5, slots.get(5).getCard().getItem().id);
		assertEquals("Dragon unlocked: 6/19", GameDriver.<Text>field(board, "counterText").getText().toString());
		FusionPanel fusion = GameDriver.field(board, "fusionPanel");
		// During the fusion the parents are moved into the fusion dialog.
		assertTrue(fusion.dialog.isVisible());
		assertSame(fusion.dialog, fire.getParent());

		// After 2.5 s only the result is on the board and both parents are detached.
		game.run(2.5);
		assertEquals(1, dragons.size());
		assertEquals(5, dragons.get(0).getItem().id);
		assertSame(GameDriver.field(board, "dragonsLayer"), dragons.get(0).getParent());
		assertNull(fire.getParent());
		assertNull(water.getParent());
		// The board takes touches again: the new dragon drags.
		game.drag(360, 240, 200, 240);
		assertEquals(150, dragons.get(0).getX(), 1f);
	}

	@Test
	public void aDragonDroppedOnThreeOthersIsRefusedWithALongBuzz() {
		openBoard();
		// Earth, Air and Ice make nothing together; Fire with Ice would.
		call(2, 150, 400);
		call(3, 150, 400);
		call(4, 150, 370);
		assertEquals(5, dragons.size());
		// Checked before the drop so that a 300 ms reading can only come from it.
		assertNotEquals(300, vibrator().getMilliseconds());

		// Fire lands at (150, 380) over the three. The refusal buzzes 300 ms and unlocks nothing,
		// and after 2.5 s all five dragons remain.
		game.drag(130, 250, 150, 380);
		assertEquals(300, vibrator().getMilliseconds());
		assertEquals(0, GameGlobals.combinations.getUnlockedCount());
		game.run(2.5);
		assertEquals(5, dragons.size());
	}

	@Test
	public void skipUnlockedSettingSkipsACombinationAlreadyMadeButStillBuzzes() {
		// The game is launched here rather than by openBoard because the setting must be turned on
		// from the menu first.
		game = GameDriver.launch();
		game.tap(90, 418); // settings panel
		game.run(1);
		game.tap(133, 302); // skip-unlocked toggle
		game.tap(210, 380); // back
		assertTrue(SaveStore.isIgnoreUnlocked());
		enterBoard();

		game.drag(130, 250, 300, 250); // made for the first time: bred
		game.run(2.5);
		// After 2.5 s one combination is unlocked and the vibrator is no longer running.
		assertEquals(1, GameGlobals.combinations.getUnlockedCount());
		assertFalse(vibrator().isVibrating());

		// Fire and Water are called again, the second dropped on the first. The pair is known, so
		// it buzzes 200 ms, but after 2.5 s all three dragons stay and the unlock count is still
		// 1.
		call(0, 150, 400);
		call(1, 150, 400);
		assertTrue(vibrator().isVibrating());
		assertEquals(200, vibrator().getMilliseconds());
		game.run(2.5);
		assertEquals(3, dragons.size());
		assertEquals(1, GameGlobals.combinations.getUnlockedCount());
	}

	@Test
	public void aDragonDraggedOffThePlayAreaGoesAndTheClearButtonRemovesAll() {
		openBoard();
		Card fire = dragons.get(1), water = dragons.get(0);
		// Dragging Fire to x = -40 takes it off the play area: it leaves the list, its parent and
		// the scene's touch areas.
		game.drag(130, 250, -40, 250);
		assertEquals(1, dragons.size());
		assertNull(fire.getParent());
		assertFalse(GameGlobals.scene.getTouchAreas().contains(fire));

		// The clear button does the same for every remaining dragon.
		game.tap(GameDriver.<IEntity>field(board, "clearButton"));
		assertTrue(dragons.isEmpty());
		assertNull(water.getParent());
		assertFalse(GameGlobals.scene.getTouchAreas().contains(water));
	}
}
