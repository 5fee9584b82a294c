package com.talvovex.scene.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameDriver;
import com.talvovex.cards.Card;
import com.talvovex.element.ElementGraph;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;

import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The tutorial on a profile's first play, played through as a player does. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {

	private static String message(BoardScene board) {
		return GameDriver.<Text>field(board.tutorialDialog, "text").getText().toString();
	}

	@Test
	public void firstPlayRunsTheTutorialStepByStepToItsEnd() {
		GameDriver game = GameDriver.launch();
		GameGlobals.board = null;
		game.tap(104, 217);
		for (int i = 0; i < 100 && GameGlobals.board == null; i++)
			game.run(0.1);
		BoardScene board = GameGlobals.board;
		// The saved starting dragons bring no message: a tap there while loading starts nothing.
		game.tap(board.tutorialDialog.getPanel());
		game.runUntilIdle();
		List<Card> dragons = GameDriver.field(board, "dragons");
		assertTrue(board.tutorialEnabled);
		assertTrue(message(board).startsWith("Welcome"));

		game.tap(board.tutorialDialog.getPanel());
		assertTrue(message(board).startsWith("First, let's breed"));
		game.drag(130, 250, 300, 250); // the card at (80,200) onto the one at (250,200)
		game.run(3);
		ElementGraph graph = GameGlobals.combinations;
		assertTrue(SaveStore.isCombinationUnlocked(graph.getElement(0).findCombination(graph.getElement(1))));
		assertEquals(1, dragons.size());
		assertEquals(5, dragons.get(0).getItem().id);
		assertTrue(message(board).startsWith("Splendid!"));

		game.tap(board.tutorialDialog.getPanel());
		assertTrue(message(board).startsWith("Now, let's try tapping"));
		// Where the tutorial's finger points: the clear button's centre.
		IEntity clear = GameDriver.field(board, "clearButton");
		game.tap(clear);
		assertTrue(dragons.isEmpty());
		assertTrue(message(board).startsWith("Oops"));

		game.tap(board.tutorialDialog.getPanel());
		assertTrue(message(board).startsWith("To call a dragon"));
		CardSelectPanel list = GameDriver.field(board, "dragonListPanel");
		float[] from = list.getFirstCard().getSceneCenterCoordinates().clone();
		game.drag(from[0], from[1], 200, 300);
		assertEquals(1, dragons.size());
		assertTrue(message(board).startsWith("Congratulations"));

		game.tap(board.tutorialDialog.getPanel());
		game.run(0.5);
		assertFalse(board.tutorialEnabled);
		assertFalse(SaveStore.consumeFirstPlay());
		// The finished tutorial leaves nothing in front of the clear button.
		game.tap(clear);
		assertTrue(dragons.isEmpty());
	}
}
