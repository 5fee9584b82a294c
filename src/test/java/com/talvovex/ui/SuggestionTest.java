/*
 * Runs the suggestion form against a StudioServer started for each test. The suggestion address
 * property is pointed at that server before the game launches and restored afterwards. Tests fill
 * the three fields and submit, then wait on Robolectric's toast count because the post finishes on
 * another thread. Finally they read the server's recorded forms to see what arrived.
 */
package com.talvovex.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.talvovex.GameDriver;
import com.talvovex.dragonalchemy.R;
import com.talvovex.studio.StudioServer;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The menu's suggest button, the suggestion form and the studio's form server. */
@RunWith(RobolectricTestRunner.class)
public class SuggestionTest {
	/**
	 * Holds the posted forms, read through getSuggestions as maps of field name to value.
	 */
	private StudioServer server;
	/** The closed loopback address the build gives every test. */
	private final String closedUrl = System.getProperty("talvovex.suggestUrl");
	private GameDriver game;

	@Before
	public void setUp() throws Exception {
		server = new StudioServer(null);
		server.start();
		// Set before launch so the game's post goes to this server.
		System.setProperty("talvovex.suggestUrl", server.getBaseUrl() + "/sugestdragon.php");
		game = GameDriver.launch();
	}

	@After
	public void tearDown() {
		// Restored before the server stops so the next test starts from the build's address.
		System.setProperty("talvovex.suggestUrl", closedUrl);
		server.stop();
	}

	/** Touches the suggest button and returns the dialog it opened. */
	private Dialog openSuggestion() {
		// (566, 444) is the menu's suggest button.
		game.tap(566, 444);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof SuggestionDialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private void fill(Dialog dialog, String first, String second, String result) {
		((EditText) dialog.findViewById(R.id.suggestion_firstElement)).setText(first);
		((EditText) dialog.findViewById(R.id.suggestion_secondElement)).setText(second);
		((EditText) dialog.findViewById(R.id.suggestion_resultElement)).setText(result);
	}

	/** Submits and waits for the one toast that every submit shows (the post runs on its own thread). */
	private void submit(Dialog dialog) throws InterruptedException {
		int toasts = ShadowToast.shownToastCount();
		dialog.findViewById(R.id.suggestion_submit).performClick();
		// Up to 500 rounds of a 10 ms sleep plus 0.01 s of game time, about five seconds. It
		// returns without failing if no toast came, leaving that to the checks after it.
		for (int i = 0; i < 500 && ShadowToast.shownToastCount() == toasts; i++) {
			Thread.sleep(10);
			game.run(0.01);
		}
	}

	@Test
	public void suggestButtonPostsTheThreeNamesThanksAndCancelCloses() throws Exception {
		Dialog dialog = openSuggestion();
		fill(dialog, "Fire Dragon", "Ice Dragon", "Steam & Snow");
		submit(dialog);

		// Exactly one form arrived, with the three names as typed, spaces and ampersand intact.
		assertEquals(1, server.getSuggestions().size());
		Map<String, String> form = server.getSuggestions().get(0);
		assertEquals("Fire Dragon", form.get("firstElement"));
		assertEquals("Ice Dragon", form.get("secondElement"));
		assertEquals("Steam & Snow", form.get("resultElement"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your suggestion was sucessfully sent."));

		dialog.findViewById(R.id.suggestion_cancel).performClick();
		assertFalse(dialog.isShowing());
	}

	@Test
	public void emptyFieldSendsNothingAndRefusedConnectionGivesConnectionToast() throws Exception {
		Dialog dialog = openSuggestion();
		fill(dialog, "Fire Dragon", "", "Lava Dragon");
		submit(dialog);
		assertEquals("Please fill in all the textboxes!", ShadowToast.getTextOfLatestToast());
		assertTrue(server.getSuggestions().isEmpty());

		// Binding to port 0 and closing the socket gives a local port with nothing listening, so
		// the post is refused.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("talvovex.suggestUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/sugestdragon.php");
		fill(dialog, "Fire Dragon", "Earth Dragon", "Lava Dragon");
		submit(dialog);
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("There was a problem with your connection."));
		assertTrue(server.getSuggestions().isEmpty());
	}
}
