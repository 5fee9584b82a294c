/*
 * Loads the shipped element data and checks its counts and pair lookup. It then unlocks one
 * combination and reloads, checking that the counts follow the save store and that the reported
 * progress rises steadily to exactly 1.
 */
package com.talvovex.element;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameDriver;
import com.talvovex.element.ElementGraph.Combination;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** ElementGraph.load on the shipped data.xml, with the first run's progress. */
@RunWith(RobolectricTestRunner.class)
public class ElementGraphTest {

	@Test
	public void loadCountsEachPairOnceAndReportsProgressWithinItsBand() {
		GameDriver game = GameDriver.launch();
		ElementGraph graph = GameGlobals.combinations;
		assertEquals(19, graph.getElementCount());
		assertEquals(5, graph.getDiscoveredCount());
		assertEquals(0, graph.getUnlockedCount());
		// 14 relations across 19 elements.
		assertEquals(14, graph.getRelationCount());

		// 0 + 1 is listed under both elements; its result counts the pair once.
		Combination pair = graph.getElement(0).findCombination(graph.getElement(1));
		assertSame(graph.getElement(5), pair.results.get(0));
		assertSame(graph.getElement(5),
				graph.getElement(1).findCombination(graph.getElement(0)).results.get(0));
		assertEquals(1, graph.getElement(5).usedIn.size());

		SaveStore.unlockCombination(pair);
		final ArrayList<Float> progress = new ArrayList<Float>();
		graph.load(game.activity, new ProgressListener() {
			@Override
			public void onProgress(float percent) {
				progress.add(percent);
			}

			@Override
			public void onDone() {
			}
		});
		// A reload picks up the unlocked pair, and its result (element 5) becomes discovered: 5 +
		// 1 = 6.
		assertEquals(1, graph.getUnlockedCount());
		assertEquals(6, graph.getDiscoveredCount());
		// The discovered result sits in slot 5.
		assertSame(graph.getElement(5), graph.getSlots().get(5));
		float last = 0;
		for (float p : progress) {
			// Each value is at least the previous one and never above 1, so progress never runs
			// backward.
			assertTrue(p >= last && p <= 1f);
			last = p;
		}
		assertEquals(1f, last, 0f);
	}
}
