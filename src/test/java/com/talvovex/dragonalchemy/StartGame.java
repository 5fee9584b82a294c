/*
 * Launches the game under Robolectric and prints the loading tip, the loading progress, the
 * profile and discovery counts, and each touchable menu sprite with its texture field name,
 * position and size.
 */
package com.talvovex.dragonalchemy;

import com.talvovex.GameDriver;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.texture.LoadedTextures;

import java.lang.reflect.Field;

import org.andengine.entity.scene.ITouchArea;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the game under Robolectric, runs the engine until the main
 * menu takes touches and prints what the screen holds. Not part of the test run (no Test suffix).
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		GameDriver game = GameDriver.start();
		game.run(0.3);
		// Read after 0.3 s, while the loading screen's tip is still up.
		Text tip = GameDriver.field(GameGlobals.loadingScreen, "loadingText");
		System.out.println("Loading screen: " + tip.getText().toString().replace('\n', ' '));
		game.runUntilIdle();
		System.out.println("Loading bar: " + GameGlobals.loadingScreen.getProgress() + ", profile \""
				+ com.talvovex.runtime.SaveStore.getCurrentProfileName() + "\", "
				+ GameGlobals.combinations.getDiscoveredCount() + " of "
				+ GameGlobals.combinations.getElementCount() + " dragons discovered");
		System.out.println("Main menu, buttons taking touches:");
		for (ITouchArea area : GameGlobals.scene.getTouchAreas()) {
			// Each menu touch area is cast to Sprite; any other kind would throw here.
			Sprite sprite = (Sprite) area;
			System.out.printf("  %-16s at (%.0f, %.0f), %.0fx%.0f%n", regionName(sprite),
					sprite.getX(), sprite.getY(), sprite.getWidth(), sprite.getHeight());
		}
	}

	private static String regionName(Sprite sprite) throws IllegalAccessException {
		// getFields lists only public fields, and a match needs the identical region object; a
		// sprite whose region matches none prints "?".
		for (Field f : LoadedTextures.class.getFields())
			if (f.get(GameGlobals.textures) == sprite.getTextureRegion())
				return f.getName();
		return "?";
	}
}
