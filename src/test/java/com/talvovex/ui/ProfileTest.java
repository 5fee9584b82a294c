/*
 * Checks the profile dialog against the save store: creating, choosing and deleting profiles, and
 * what each does to the loaded element graph. Helpers reach the dialog from the menu's settings
 * panel and drive its New, name and spinner widgets through Robolectric's latest-dialog lookup.
 * After each action they let the game run briefly before SaveStore and GameGlobals.combinations
 * are read. Refusals are checked by toast texts and by counts that stay unchanged.
 */
package com.talvovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

import com.talvovex.GameDriver;
import com.talvovex.dragonalchemy.R;
import com.talvovex.element.ElementGraph;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.runtime.SaveStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile dialog, reached from the settings panel's profile button. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

	/** Main menu, settings panel, its profile button: the profile dialog. */
	private static ProfileDialog openProfiles(GameDriver game) {
		// (90, 418) opens settings; after its 0.5 s scale-in, (477, 380) is the profile button.
		game.tap(90, 418);
		game.run(0.5);
		game.tap(477, 380);
		ProfileDialog dialog = (ProfileDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/** New, a name typed in the name dialog, its OK button. */
	private static void newProfile(GameDriver game, ProfileDialog dialog, String name) {
		dialog.findViewById(R.id.profileButtonNew).performClick();
		// The name dialog is whichever dialog was shown last, so it must be the NameInputDialog.
		Dialog nameDialog = ShadowDialog.getLatestDialog();
		assertTrue(nameDialog instanceof NameInputDialog);
		((EditText) nameDialog.findViewById(R.id.nameText)).setText(name);
		nameDialog.findViewById(R.id.nameButtonOK).performClick();
		// The name dialog closes after OK whether the name is accepted or refused, so this helper
		// also serves the refusal test.
		game.run(0.1);
		assertFalse(nameDialog.isShowing());
	}

	/**
	 * Choosing a spinner row is how a profile is picked; the short run lets the change take effect
	 * before the caller's checks.
	 */
	private static void pick(GameDriver game, ProfileDialog dialog, int position) {
		((Spinner) dialog.findViewById(R.id.profileComboName)).setSelection(position);
		game.run(0.1);
	}

	/**
	 * Reads the flag held in the loaded graph, not the store, so it shows what the last reload put
	 * in memory.
	 */
	private static boolean tutorialPairUnlocked() {
		ElementGraph graph = GameGlobals.combinations;
		return graph.getElement(0).findCombination(graph.getElement(1)).unlocked;
	}

	@Test
	public void pickingProfileMakesItCurrentAndReloadsItsProgress() {
		GameDriver game = GameDriver.launch();
		ElementGraph graph = GameGlobals.combinations;
		// The pair of elements 0 and 1 is unlocked on Default before a second profile exists, so
		// only Default carries it.
		SaveStore.unlockCombination(graph.getElement(0).findCombination(graph.getElement(1)));
		ProfileDialog dialog = openProfiles(game);
		newProfile(game, dialog, "Second");
		assertEquals("Second", SaveStore.getCurrentProfileName());

		// Back on Default there are six discovered (the five starting dragons plus the bred one)
		// and the pair is unlocked. On the profile at index 1 there are only the five starting
		// ones.
		pick(game, dialog, 0);
		assertEquals("Default", SaveStore.getCurrentProfileName());
		assertEquals(6, GameGlobals.combinations.getDiscoveredCount());
		assertTrue(tutorialPairUnlocked());

		pick(game, dialog, 1);
		assertEquals(1, SaveStore.getProfileIndex());
		assertEquals(5, GameGlobals.combinations.getDiscoveredCount());
		assertFalse(tutorialPairUnlocked());
	}

	@Test
	public void newProfileIsAddedAndSelectedWithItsStartingDragons() {
		GameDriver game = GameDriver.launch();
		ProfileDialog dialog = openProfiles(game);
		newProfile(game, dialog, "Ann");

		// A new profile is selected at once and shown in the spinner. It starts with elements 0 to
		// 4 discovered, with unlock values 0 to 4, and two dragons placed.
		assertEquals(2, SaveStore.getProfileCount());
		assertEquals("Ann", SaveStore.getCurrentProfileName());
		Spinner spinner = dialog.findViewById(R.id.profileComboName);
		assertEquals(2, spinner.getCount());
		assertEquals("Ann", spinner.getSelectedItem());
		assertEquals(5, GameGlobals.combinations.getDiscoveredCount());
		for (int i = 0; i < 5; i++)
			assertEquals(i, SaveStore.getDragonUnlockValue(GameGlobals.combinations.getElement(i)));
		assertEquals(2, SaveStore.getPlacedDragonCount());
	}

	@Test
	public void emptyOrExistingNameToastsAndAddsNothing() {
		GameDriver game = GameDriver.launch();
		ProfileDialog dialog = openProfiles(game);
		// Both the empty name and the existing Default name get the same toast and leave one
		// profile, still current and listed.
		for (String name : new String[] { "", "Default" }) {
			// Resetting makes the latest toast belong to this round.
			ShadowToast.reset();
			newProfile(game, dialog, name);
			assertEquals("This profile name is already existed.", ShadowToast.getTextOfLatestToast());
			assertEquals(1, SaveStore.getProfileCount());
			assertEquals(1, ((Spinner) dialog.findViewById(R.id.profileComboName)).getCount());
			assertEquals("Default", SaveStore.getCurrentProfileName());
		}
	}

	@Test
	public void deleteAfterConfirmationShiftsLaterNamesDown() {
		GameDriver game = GameDriver.launch();
		ProfileDialog dialog = openProfiles(game);
		newProfile(game, dialog, "Ann");
		newProfile(game, dialog, "Bob");
		// With Default, Ann and Bob stored, Ann at index 1 is chosen and then deleted.
		pick(game, dialog, 1);

		dialog.findViewById(R.id.profileButtonDelete).performClick();
		AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(confirm.isShowing());
		confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick(); // "Delete"
		game.run(0.1);

		// Bob moves from index 2 to 1, the current index falls to 0, and the spinner lists two
		// names.
		assertEquals(2, SaveStore.getProfileCount());
		assertEquals("Default", SaveStore.getProfileName(0));
		assertEquals("Bob", SaveStore.getProfileName(1));
		assertEquals(0, SaveStore.getProfileIndex());
		Spinner spinner = dialog.findViewById(R.id.profileComboName);
		assertEquals(2, spinner.getCount());
		assertEquals("Bob", spinner.getItemAtPosition(1));
	}

	@Test
	public void onlyProfileLeftIsNotDeleted() {
		GameDriver game = GameDriver.launch();
		ProfileDialog dialog = openProfiles(game);
		// The last alert before the touch; if it is still the latest afterwards, Delete opened no
		// confirmation.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		dialog.findViewById(R.id.profileButtonDelete).performClick();
		game.run(0.1);

		assertEquals("This is the only profile left.", ShadowToast.getTextOfLatestToast());
		assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
		assertEquals(1, SaveStore.getProfileCount());
		assertEquals("Default", SaveStore.getCurrentProfileName());
	}
}
