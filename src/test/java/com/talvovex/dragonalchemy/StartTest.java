/*
 * Checks that launching shows a loading tip, loads sounds, textures, elements, ads and analytics,
 * and leaves a menu that takes touches. It also checks that the first run creates exactly one
 * Default profile with five starting dragons and two placed on the board, and that a second launch
 * adds nothing.
 */
package com.talvovex.dragonalchemy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.ads.AdView;
import com.talvovex.GameDriver;
import com.talvovex.element.ElementGraph;
import com.talvovex.runtime.AudioManager;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;

import java.util.List;
import java.util.Map;

import org.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launch, and what the first run sets up. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launchShowsTipLoadsEverythingAndMenuTakesTouches() {
		GameDriver game = GameDriver.start();
		game.run(0.1);
		Text tip = GameDriver.field(GameGlobals.loadingScreen, "loadingText");
		// After 0.1 s the tip is up and loading is still going on.
		assertTrue(tip.getText().toString().startsWith("Did you know?\n"));
		assertTrue(GameGlobals.loadingScreen.isLoading());

		game.runUntilIdle();
		assertEquals(1f, GameGlobals.loadingScreen.getProgress(), 0f);
		assertNotNull(AudioManager.clickSound);
		assertEquals(19, GameGlobals.combinations.getElementCount());
		// With 19 elements, index 18 is the last dragon region.
		assertNotNull(GameGlobals.textures.getDragonRegion(18));
		assertNotNull(GameGlobals.textures.menuBackground);
		// The seven menu buttons take touches: Help opens its panel and sets a Back action.
		assertEquals(7, GameGlobals.scene.getTouchAreas().size());
		assertNull(GameGlobals.pendingAction);
		game.tap(675, 303);
		assertNotNull(GameGlobals.pendingAction);

		AdView ad = game.activity.findViewById(R.id.admobads);
		// A non-null last request shows the banner ad asked for an ad during launch.
		assertNotNull(ad.getLastRequest());
		List<Map<String, String>> hits = ((AnalyticsSampleApp) game.activity.getApplication())
				.getTracker(AnalyticsSampleApp.TrackerId.APP_TRACKER).getSentHits();
		// The screen name ("&cd") of the most recent analytics hit is Home.
		assertEquals("Home", hits.get(hits.size() - 1).get("&cd"));
	}

	@Test
	public void firstRunMakesDefaultProfileWithStartingDragonsOnce() {
		GameDriver.launch().controller.pause().stop().destroy();
		assertEquals(1, SaveStore.getProfileCount());
		assertEquals("Default", SaveStore.getCurrentProfileName());
		ElementGraph graph = GameGlobals.combinations;
		for (int i = 0; i < 5; i++)
			assertEquals(i, SaveStore.getDragonUnlockValue(graph.getElement(i)));
		// Element 5, not yet discovered, holds Integer.MAX_VALUE.
		assertEquals(Integer.MAX_VALUE, SaveStore.getDragonUnlockValue(graph.getElement(5)));
		assertEquals(5, graph.getDiscoveredCount());
		assertEquals(2, SaveStore.getPlacedDragonCount());
		assertEquals(0, SaveStore.getPlacedDragonId(0));
		assertEquals(1, SaveStore.getPlacedDragonId(1));

		// A second launch finds the saved profile and keeps its progress.
		GameDriver.launch();
		assertEquals(1, SaveStore.getProfileCount());
		assertEquals(5, GameGlobals.combinations.getDiscoveredCount());
	}
}
