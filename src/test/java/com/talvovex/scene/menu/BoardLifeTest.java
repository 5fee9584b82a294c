package com.talvovex.scene.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.talvovex.GameDriver;
import com.talvovex.cards.Card;
import com.talvovex.cards.SlotList;
import com.talvovex.element.ElementGraph;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;
import com.talvovex.scene.effects.ZigzagSprite;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Details, sorting and scrolling, the daily hint, leaving, pausing, ambience. */
@RunWith(RobolectricTestRunner.class)
public class BoardLifeTest {

	/** The menu, ready for the board without the tutorial; Play is touched by {@link #play}. */
	private static GameDriver menu() {
		GameDriver game = GameDriver.launch();
		SaveStore.setFirstPlay(false);
		return game;
	}

	private static BoardScene play(GameDriver game) {
		game.tap(104, 217);
		game.runUntilIdle();
		return GameGlobals.board;
	}

	/** Records the daily hint as given that long ago (two days: an earlier date in any zone). */
	private static void hintGiven(long millisAgo) {
		SaveStore.editor.putLong("HINT_DAY_" + SaveStore.getCurrentProfileName(),
				System.currentTimeMillis() - millisAgo).commit();
	}


	private static boolean shown(DiscoveryPanel panel, String text) {
		return ((IEntity) GameDriver.field(panel, "dimLayer")).isVisible()
				&& ((Text) GameDriver.field(panel, text)).isVisible();
	}

	/** The names under the three cards of each row the panel shows. */
	private static List<String> rows(DiscoveryPanel panel) {
		List<String> names = new ArrayList<String>();
		for (Entity row : GameDriver.<List<Entity>>field(panel, "entries")) {
			IEntity cards = GameDriver.<List<IEntity>>field(row, "mChildren").get(0);
			for (IEntity label : GameDriver.<List<IEntity>>field(cards, "mChildren"))
				if (label instanceof Text)
					names.add(((Text) label).getText().toString());
		}
		return names;
	}

	private static List<String> listOrder(SlotList list) {
		List<String> names = new ArrayList<String>();
		for (int i = 0; i < list.getSlots().size(); i++) {
			assertEquals(i * 85f, list.getSlots().get(i).getY(), 0.01f);
			names.add(list.getSlots().get(i).getCard().getItem().name.replace(" Dragon", ""));
		}
		return names;
	}

	@Test
	public void doubleTapShowsWhatMakesTheDragonAndTapOrBackClosesIt() {
		GameDriver game = menu();
		ElementGraph graph = GameGlobals.combinations;
		SaveStore.unlockCombination(graph.getElement(0).findCombination(graph.getElement(4)));
		DiscoveryPanel panel = play(game).discoveryPanel;

		game.tap(130, 250);
		game.tap(130, 250);
		assertTrue(shown(panel, "basicHeader"));
		assertTrue(rows(panel).isEmpty());
		game.tap(360, 240);
		assertFalse(((IEntity) GameDriver.field(panel, "dimLayer")).isVisible());

		game.tap(300, 250);
		game.tap(300, 250);
		assertTrue(shown(panel, "resultHeader"));
		assertEquals(Arrays.asList("Fire Dragon", "Ice Dragon", "Water Dragon"), rows(panel));
		game.back();
		assertFalse(((IEntity) GameDriver.field(panel, "dimLayer")).isVisible());
		assertFalse(GameGlobals.scene.getTouchAreas().contains(GameDriver.field(panel, "blocker")));
	}

	@Test
	public void sortButtonsReorderAndSaveAndTheListScrollsBackInsideItsBounds() {
		GameDriver game = menu();
		BoardScene scene = play(game);
		SlotList list = GameDriver.field(GameDriver.field(scene, "dragonListPanel"), "cardRow");
		assertEquals(Arrays.asList("Fire", "Water", "Earth", "Air", "Ice"), listOrder(list));
		game.tap(516, 423);
		assertEquals(Arrays.asList("Air", "Earth", "Fire", "Ice", "Water"), listOrder(list));
		assertEquals(0, SaveStore.getSortMethod());
		game.tap(606, 423);
		assertEquals(Arrays.asList("Fire", "Water", "Earth", "Air", "Ice"), listOrder(list));
		assertEquals(1, SaveStore.getSortMethod());

		// A quick drag flings the list past its lower bound; it eases back to its top, 11.5, less
		// the 500 - 467 it overflows the view: -21.5.
		game.drag(650, 300, 650, 100);
		assertTrue(list.getY() < -100);
		game.run(1);
		assertEquals(-21.5f, list.getY(), 0.01f);
		// A slow drag down moves it with the finger; the release eases it back to its top, 11.5.
		game.touch(MotionEvent.ACTION_DOWN, 650, 100);
		for (int y = 150; y <= 300; y += 50) {
			game.run(0.2);
			game.touch(MotionEvent.ACTION_MOVE, 650, y);
		}
		assertEquals(-21.5f + 200f, list.getY(), 0.5f);
		game.touch(MotionEvent.ACTION_UP, 650, 300);
		game.run(1);
		assertEquals(11.5f, list.getY(), 0.01f);
	}

	@Test
	public void dailyHintShowsACombinationToTryOnceADay() {
		GameDriver game = menu();
		hintGiven(2 * 24 * 3600 * 1000L);
		DiscoveryPanel panel = play(game).discoveryPanel;

		assertTrue(shown(panel, "welcomeText"));
		assertEquals(Arrays.asList("Fire Dragon", "Water Dragon", "Steam Dragon"), rows(panel));
		assertTrue(SaveStore.isHintGivenToday());
		// A drag on a dragon under the panel goes to the dimmer, which closes the panel.
		List<Card> dragons = GameDriver.field(GameGlobals.board, "dragons");
		game.drag(130, 250, 160, 350);
		assertEquals(80f, dragons.get(1).getX(), 0f);
		assertFalse(((IEntity) GameDriver.field(panel, "dimLayer")).isVisible());
		// Then the clear button removes every dragon for good, and Back saves the empty board.
		game.tap(GameDriver.<IEntity>field(GameGlobals.board, "clearButton"));
		game.drag(130, 250, 160, 350);
		assertTrue(dragons.isEmpty());
		game.back();
		assertEquals(0, SaveStore.getPlacedDragonCount());
	}

	@Test
	public void hintSearchFirstWantsANewDragonThenAnyCombinationNotMade() {
		GameDriver game = menu();
		BoardScene scene = play(game);
		ElementGraph graph = GameGlobals.combinations;
		// isHintGivenToday is true once today's hint was given (here by the new profile), false for
		// an earlier day or a key never written (time 0).
		assertTrue(SaveStore.isHintGivenToday());
		hintGiven(System.currentTimeMillis());
		assertFalse(SaveStore.isHintGivenToday());

		// First pass: Fire + Water is skipped, its result is known; Fire + Earth gives a new one.
		SaveStore.unlockDragon(graph.getElement(5));
		hintGiven(2 * 24 * 3600 * 1000L);
		assertFalse(SaveStore.isHintGivenToday());
		scene.showNextCombination();
		assertTrue(shown(scene.discoveryPanel, "welcomeText"));
		assertEquals(Arrays.asList("Fire Dragon", "Earth Dragon", "Lava Dragon"), rows(scene.discoveryPanel));
		game.back();

		// Given today: nothing shows.
		scene.showNextCombination();
		assertFalse(((IEntity) GameDriver.field(scene.discoveryPanel, "dimLayer")).isVisible());

		// Second pass: every dragon known, the first combination never made.
		for (int i = 0; i < graph.getElementCount(); i++)
			SaveStore.unlockDragon(graph.getElement(i));
		SaveStore.unlockCombination(graph.getElement(0).findCombination(graph.getElement(1)));
		SaveStore.unlockCombination(graph.getElement(0).findCombination(graph.getElement(2)));
		hintGiven(2 * 24 * 3600 * 1000L);
		scene.showNextCombination();
		assertTrue(shown(scene.discoveryPanel, "unlockedText"));
		assertEquals(Arrays.asList("Fire Dragon", "Ice Dragon", "Water Dragon"), rows(scene.discoveryPanel));
	}

	@Test
	public void backOnTheBoardStopsMusicSavesDragonsAndTheMenuTakesTouches() {
		GameDriver game = menu();
		SaveStore.setMusicEnabled(true);
		play(game);
		Music music = (Music) GameDriver.field(AudioManager.class, "currentMusic");
		assertTrue(music.isPlaying());
		game.drag(130, 250, 160, 350);

		game.back();
		assertTrue(music.isReleased());
		assertEquals(2, SaveStore.getPlacedDragonCount());
		assertEquals(0, SaveStore.getPlacedDragonId(1));
		assertEquals(110f, SaveStore.getPlacedDragonX(1), 0.5f);
		assertEquals(300f, SaveStore.getPlacedDragonY(1), 0.5f);

		game.runUntilIdle();
		assertEquals(7, GameGlobals.scene.getTouchAreas().size());
		assertEquals(AudioManager.MENU_MUSIC_PATH, GameDriver.field(AudioManager.class, "currentMusicPath"));
		game.tap(675, 303);
		assertTrue(GameGlobals.pendingAction instanceof CloseHelpTask);
	}

	@Test
	public void pauseSavesDragonsAndPausesMusicResumePlaysItEvenWhenReleased() {
		GameDriver game = menu();
		SaveStore.setMusicEnabled(true);
		play(game);
		Music music = (Music) GameDriver.field(AudioManager.class, "currentMusic");
		game.drag(130, 250, 160, 350);

		game.controller.pause();
		assertFalse(music.isPlaying());
		assertEquals(0, SaveStore.getPlacedDragonId(1));
		assertEquals(110f, SaveStore.getPlacedDragonX(1), 0.5f);
		game.controller.resume();
		assertTrue(music.isPlaying());

		game.controller.pause();
		music.release();
		game.controller.resume();
		Music again = (Music) GameDriver.field(AudioManager.class, "currentMusic");
		assertNotSame(music, again);
		assertTrue(again.isPlaying());
		assertEquals(AudioManager.GAME_MUSIC_PATH, GameDriver.field(AudioManager.class, "currentMusicPath"));
	}

	@Test
	public void snowFallsWithGustsAndTheSleighFliesWithSoundsWhenSoundIsOn() {
		GameDriver game = menu();
		BoardScene scene = play(game);
		DropField snow = GameDriver.field(scene, "drops");
		ZigzagSprite sleigh = GameDriver.field(scene, "sleigh");
		int wind = AudioManager.windSound.getPlayCount(), santa = AudioManager.santaSound.getPlayCount();
		game.run(5);
		List<DropField.Drop> drops = GameDriver.field(snow, "activeDrops");
		assertTrue(drops.size() > 10);
		DropField.Drop drop = drops.get(drops.size() - 1);
		float y = drop.getY();
		game.run(1);
		assertTrue(drop.getY() > y + 15);

		// The first gust comes 20 s and the sleigh 30 s after the board is built (some 4 s ago).
		game.run(22);
		assertEquals(wind + 1, AudioManager.windSound.getPlayCount());
		assertEquals(santa + 1, AudioManager.santaSound.getPlayCount());
		assertTrue(sleigh.getX() > -150 && sleigh.getX() < 600);
		game.run(10);
		assertEquals(600f, sleigh.getX(), 0.01f);
		assertEquals(-100f, sleigh.getY(), 0.01f);

		// Sound off: the sleigh turns back 30 s after it set off, silently, and gusts are silent.
		SaveStore.setSoundEnabled(false);
		wind = AudioManager.windSound.getPlayCount();
		game.run(25);
		assertTrue(sleigh.getX() < 600);
		assertEquals(santa + 1, AudioManager.santaSound.getPlayCount());
		assertEquals(wind, AudioManager.windSound.getPlayCount());
	}
}
