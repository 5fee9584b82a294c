/*
 * Checks that progress is stored per profile and that a dragon's unlock position is fixed when
 * first unlocked. A new profile starts with the starting dragons, unlocks take the next free
 * positions, and switching back to the first profile and reloading shows its progress untouched.
 */
package com.talvovex.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.talvovex.GameDriver;
import com.talvovex.element.ElementGraph;
import com.talvovex.element.NoOpProgressListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SaveStore's per-profile keys and the unlock positions that order the dragons list. */
@RunWith(RobolectricTestRunner.class)
public class SaveStoreTest {

	@Test
	public void progressIsKeptPerProfileAndUnlockPositionsNeverMove() {
		GameDriver game = GameDriver.launch();
		ElementGraph graph = GameGlobals.combinations;
		SaveStore.addProfile("Second");
		// addProfile makes the new profile current, and it starts with the same positions 0 to 4.
		assertEquals(1, SaveStore.getProfileIndex());
		assertEquals(4, SaveStore.getDragonUnlockValue(graph.getElement(4)));

		SaveStore.unlockDragon(graph.getElement(7));
		// The next free position after the starting five is 5.
		assertEquals(5, SaveStore.getDragonUnlockValue(graph.getElement(7)));
		SaveStore.unlockDragon(graph.getElement(9));
		SaveStore.unlockDragon(graph.getElement(7));
		// Unlocking 7 again after 9 keeps its position 5, and 9 got 6.
		assertEquals(5, SaveStore.getDragonUnlockValue(graph.getElement(7)));
		assertEquals(6, SaveStore.getDragonUnlockValue(graph.getElement(9)));
		SaveStore.unlockCombination(graph.getElement(1).findCombination(graph.getElement(0)));
		// Unlocked as 1 + 0, the pair also reads as unlocked when looked up as 0 + 1.
		assertTrue(SaveStore.isCombinationUnlocked(
				graph.getElement(0).findCombination(graph.getElement(1))));

		SaveStore.setProfileIndex(0);
		graph.load(game.activity, new NoOpProgressListener());
		assertEquals("Default", SaveStore.getCurrentProfileName());
		// In the Default profile, element 7 remains locked and the pair unmade.
		assertEquals(Integer.MAX_VALUE, SaveStore.getDragonUnlockValue(graph.getElement(7)));
		assertFalse(SaveStore.isCombinationUnlocked(
				graph.getElement(0).findCombination(graph.getElement(1))));
		assertEquals(5, graph.getDiscoveredCount());
		assertEquals(2, SaveStore.getPlacedDragonCount());
	}
}
