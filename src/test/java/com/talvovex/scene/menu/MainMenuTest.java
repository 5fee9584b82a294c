/*
 * Launches the game on its main menu and checks what each button does. Play brings up a covering
 * loading screen, then switches to the board and its music. Rate and more-games open the store and
 * website links. Help, Credits and Settings scale panels in over the menu. While a panel is open
 * or loading runs, the play button is absent from the scene's touch areas, which is exactly what
 * menuTakesTouches reads. Taps use screen coordinates; game.run advances time so half-second scale
 * animations and the loading screen finish before the checks, and click sounds are counted around
 * each touch.
 */
package com.talvovex.scene.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import com.talvovex.GameDriver;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;


import org.andengine.audio.music.Music;
import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main menu's buttons and the panels they open. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

	/** The play button: it takes a touch only while the menu's buttons are registered. */
	private static final float PLAY_X = 104, PLAY_Y = 217;

	/**
	 * The first registered touch area is taken to be the play button, whose StartGameListener
	 * holds the menu scene; if another area comes first, the cast fails.
	 */
	private static MainMenuScene menu() {
		return ((StartGameListener) GameDriver.field(
				GameGlobals.scene.getTouchAreas().get(0), "listener")).scene;
	}

	/**
	 * The menu takes touches exactly when its play button is registered as a touch area.
	 */
	private static boolean menuTakesTouches(MainMenuScene menu) {
		return GameGlobals.scene.getTouchAreas().contains(GameDriver.field(menu, "playButton"));
	}

	@Test
	public void playCoversMenuWithTipThenBuildsBoardWithGameMusic() throws Exception {
		// Music is switched on in the stored preferences before launch so the test can see the
		// game track start playing.
		RuntimeEnvironment.getApplication().getSharedPreferences("TALVOVEX_DRAGON_ALCHEMY",
				Context.MODE_PRIVATE).edit().putBoolean("MUSIC_ENABLED", true).commit();
		// Nulling the board makes the non-null check after loading prove that this Play built a
		// new one.
		GameGlobals.board = null;
		GameDriver game = GameDriver.launch();
		MainMenuScene menu = menu();
		// The menu plays its own ambience track; the click count is taken so the Play touch's
		// single click can be checked.
		assertEquals("sfx/ambience_menu.ogg", GameDriver.field(AudioManager.class, "currentMusicPath"));
		int clicks = AudioManager.clickSound.getPlayCount();

		game.tap(PLAY_X, PLAY_Y);
		assertEquals(clicks + 1, AudioManager.clickSound.getPlayCount());
		// Right after the touch the menu stops taking touches, and the loading screen shows its
		// walker and a tip beginning with "Did you know?" and a newline.
		assertFalse(menuTakesTouches(menu));
		assertTrue(GameGlobals.loadingScreen.isLoading());
		Text tip = GameDriver.field(GameGlobals.loadingScreen, "loadingText");
		assertTrue(tip.getText().toString().startsWith("Did you know?\n"));
		assertTrue(tip.isVisible() && ((IEntity) GameDriver.field(GameGlobals.loadingScreen, "walker")).isVisible());

		// After 3 s the board exists. The backdrop's ancestors are climbed until one is a child of
		// the activity's game layer; if the backdrop is not under that layer, the climb ends in a
		// null pointer.
		game.run(3);
		assertTrue(GameGlobals.board != null);
		IEntity board = GameDriver.field(GameGlobals.board, "backdrop");
		while (board.getParent() != game.activity.gameLayer)
			board = board.getParent();
		// The menu's button layer is detached and its buttons stay out of the touch areas. The
		// pending action is a LeaveBoardTask, and the game ambience now plays.
		assertSame(null, ((IEntity) GameDriver.field(menu, "buttonLayer")).getParent());
		assertFalse(menuTakesTouches(menu));
		assertTrue(GameGlobals.pendingAction instanceof LeaveBoardTask);
		assertEquals("sfx/ambience_game.ogg", GameDriver.field(AudioManager.class, "currentMusicPath"));
		assertTrue(((Music) GameDriver.field(AudioManager.class, "currentMusic")).isPlaying());
	}

	@Test
	public void rateAndMoreGamesOpenStoreAndWebsite() {
		GameDriver game = GameDriver.launch();
		int clicks = AudioManager.clickSound.getPlayCount();

		// (117, 309) is the rate button and (645, 394) the more-games button. Each starts a view
		// intent for its address and plays one click.
		game.tap(117, 309);
		Intent rate = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals(GameGlobals.MARKET_URL, rate.getDataString());

		game.tap(645, 394);
		Intent site = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, site.getAction());
		assertEquals(GameGlobals.WEBSITE_URL, site.getDataString());
		assertEquals(clicks + 2, AudioManager.clickSound.getPlayCount());
	}

	/** Opens a panel with its menu button, then closes it by a tap on it, then by Back. */
	private static void checkPanel(GameDriver game, float x, float y, String layer) {
		// The panel's scale shows whether it is open: 1 once its 0.5 s scale-in ends, 0 after it
		// closes.
		MainMenuScene menu = menu();
		Entity panel = GameDriver.field(menu, layer);
		// Pass 0 closes the panel with a tap, pass 1 with the Back key. Each pass costs two
		// clicks, one to open and one to close.
		for (int way = 0; way < 2; way++) {
			int clicks = AudioManager.clickSound.getPlayCount();
			game.tap(x, y);
			game.run(0.5);
			assertEquals(1f, panel.getScaleX(), 0f);
			assertFalse(menuTakesTouches(menu));
			// At the play button's position the tap falls on the open panel, so it closes the
			// panel and must not start loading, as the final check confirms.
			if (way == 0)
				game.tap(PLAY_X, PLAY_Y); // lands on the panel, not on the play button
			else
				game.back();
			game.run(0.5);
			assertEquals(0f, panel.getScaleX(), 0f);
			assertTrue(menuTakesTouches(menu));
			assertEquals(clicks + 2, AudioManager.clickSound.getPlayCount());
		}
		assertFalse(GameGlobals.loadingScreen.isLoading());
	}

	@Test
	public void helpPanelScalesInAndClosesOnTapOrBack() {
		// (675, 303) is the Help button.
		checkPanel(GameDriver.launch(), 675, 303, "helpLayer");
	}

	@Test
	public void creditsPanelScalesInAndClosesOnTapOrBack() {
		// (191, 418) is the Credits button.
		checkPanel(GameDriver.launch(), 191, 418, "creditsLayer");
	}

	/** A second tap on the Help panel as it scales out, then a settings mark: only the mark acts. */
	@Test
	public void quickSecondTapOnClosingHelpLeavesSettingsMarksWorking() {
		GameDriver game = GameDriver.launch();
		// Help opens. The first tap at the centre starts its close, and the second comes while it
		// scales out.
		game.tap(675, 303);
		game.run(0.5);
		game.tap(360, 240);
		game.tap(360, 240);
		game.run(0.5);
		// Settings opens at (90, 418); then (133, 302) toggles skip-unlocked and (133, 232)
		// vibration, and each flag must flip exactly once.
		game.tap(90, 418);
		game.run(0.5);
		boolean skip = SaveStore.isIgnoreUnlocked(), vibration = SaveStore.isVibratorEnabled();
		game.tap(133, 302);
		game.tap(133, 232);
		assertEquals(!skip, SaveStore.isIgnoreUnlocked());
		assertEquals(!vibration, SaveStore.isVibratorEnabled());
		// Nothing else acted: no activity was started and no loading began.
		assertSame(null, shadowOf(game.activity).getNextStartedActivity());
		assertFalse(GameGlobals.loadingScreen.isLoading());
	}

	@Test
	public void settingsTogglesFlipMarksAndFlagsWhichANewPanelReadsBack() throws Exception {
		GameDriver game = GameDriver.launch();
		MainMenuScene menu = menu();
		int clicks = AudioManager.clickSound.getPlayCount();
		game.tap(90, 418);
		game.run(0.5);
		assertEquals(clicks + 1, AudioManager.clickSound.getPlayCount());
		assertEquals(1f, menu.settingsLayer.getScaleX(), 0f);
		assertFalse(menuTakesTouches(menu));

		Sprite sound = GameDriver.field(menu.settingsScene, "soundToggle");
		Sprite music = GameDriver.field(menu.settingsScene, "musicToggle");
		Sprite vibration = GameDriver.field(menu.settingsScene, "vibrationToggle");
		Sprite skip = GameDriver.field(menu.settingsScene, "ignoreUnlockedToggle");
		// With fresh preferences the marks show sound on, music off, vibration on and
		// skip-unlocked off.
		assertTrue(sound.isVisible() && !music.isVisible() && vibration.isVisible() && !skip.isVisible());

		// (133, 153) toggles sound and (494, 153) music. Turning music on starts the current track
		// at once.
		game.tap(133, 153);
		game.tap(494, 153);
		assertTrue(((Music) GameDriver.field(AudioManager.class, "currentMusic")).isPlaying());
		game.tap(133, 232);
		game.tap(133, 302);
		// Each mark's visibility and each stored flag is now the opposite of its start.
		assertTrue(!sound.isVisible() && music.isVisible() && !vibration.isVisible() && skip.isVisible());
		assertTrue(!SaveStore.isSoundEnabled() && SaveStore.isMusicEnabled()
				&& !SaveStore.isVibratorEnabled() && SaveStore.isIgnoreUnlocked());
		// Turning music off again clears the current music.
		game.tap(494, 153);
		assertFalse(music.isVisible() || SaveStore.isMusicEnabled());
		assertSame(null, GameDriver.field(AudioManager.class, "currentMusic"));

		game.tap(210, 380); // the panel's back button
		game.run(0.5);
		assertEquals(0f, menu.settingsLayer.getScaleX(), 0f);
		assertTrue(menuTakesTouches(menu));

		// A new launch builds the panel again from the stored flags; Back closes it.
		game = GameDriver.launch();
		menu = menu();
		// Sound is stored as off, so opening the panel must play no click.
		clicks = AudioManager.clickSound.getPlayCount();
		game.tap(90, 418);
		game.run(0.5);
		assertEquals(clicks, AudioManager.clickSound.getPlayCount()); // sound is off
		// The toggles are fetched anew because the relaunch built a new settings scene.
		sound = GameDriver.field(menu.settingsScene, "soundToggle");
		vibration = GameDriver.field(menu.settingsScene, "vibrationToggle");
		skip = GameDriver.field(menu.settingsScene, "ignoreUnlockedToggle");
		assertTrue(!sound.isVisible() && !vibration.isVisible() && skip.isVisible());
		game.back();
		game.run(0.5);
		assertEquals(0f, menu.settingsLayer.getScaleX(), 0f);
		assertTrue(menuTakesTouches(menu));
	}
}
