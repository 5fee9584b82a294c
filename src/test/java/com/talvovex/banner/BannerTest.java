/*
 * Checks the quit dialog, the promo popup and the banner each one shows. launchWith starts a local
 * StudioServer that serves a PNG (or nothing) and points the talvovex.bannerUrl system property at
 * it before the game launches; a test then opens a dialog with Back or the promo button. await
 * then polls until the banner's worker thread leaves STATE_LOADING. The assertions read
 * BannerView's fields (currentState, bitmap, imageView) directly, and tearDown restores the
 * property and stops the server after every test.
 */
package com.talvovex.banner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.talvovex.GameDriver;
import com.talvovex.download.FileCache;
import com.talvovex.dragonalchemy.DragonAlchemyActivity;
import com.talvovex.dragonalchemy.R;
import com.talvovex.runtime.GameGlobals;
import com.talvovex.studio.StudioServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The quit dialog, the promo popup and its two openers, and their banners. */
@RunWith(RobolectricTestRunner.class)
public class BannerTest {
	/**
	 * Null until launchWith runs, which is why tearDown checks it before stopping.
	 */
	private StudioServer server;
	/** The closed loopback address the build gives every test. */
	private final String closedUrl = System.getProperty("talvovex.bannerUrl");

	@After
	public void tearDown() {
		// Undoes both launchWith's URL and the closed-port URL that
		// failedDownloadsLeaveDefaultPictureAndFailedState sets in mid-test.
		System.setProperty("talvovex.bannerUrl", closedUrl);
		if (server != null)
			server.stop();
	}

	/** Starts the studio stand-in serving png (null: no image) and launches the game against it. */
	private GameDriver launchWith(byte[] png) throws IOException {
		server = new StudioServer(png);
		server.start();
		// Set before GameDriver.launch, so the URL is already in place whenever the game reads the
		// property.
		System.setProperty("talvovex.bannerUrl", server.getBaseUrl() + "/banner.png");
		return GameDriver.launch();
	}

	private static byte[] png(int width, int height) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// A blank RGB image encoded as PNG bytes, so png(64, 32) gives a 64x32 picture whose size
		// the tests read back from the banner.
		ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	/** Waits (real time, bounded) for the banner's worker thread and what it posts. */
	private static void await(BannerView banner) throws InterruptedException {
		// At most 400 rounds of 25 ms, about 10 s of real time; idling the main looper runs what
		// the worker thread posted, which is where the state changes. On timeout it returns
		// without failing.
		for (int i = 0; i < 400 && banner.currentState == LoadState.STATE_LOADING; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static BannerView quitBanner(GameDriver game) {
		// dialogHelper has no accessor, so it is read by reflection.
		DialogHelper helper = GameDriver.field(game.activity, "dialogHelper");
		return helper.banner;
	}

	private static BannerView popupBanner(GameDriver game) {
		PopupManager popup = GameDriver.field(game.activity, "popupManager");
		return popup.banner;
	}

	private static void assertDefaultPicture(BannerView banner, int drawable) {
		assertEquals(LoadState.STATE_FAILED, banner.currentState);
		assertNull(banner.bitmap);
		// getCreatedFromResId ties the shown drawable to the given resource, telling the two
		// fallback pictures apart.
		assertEquals(drawable, shadowOf(banner.imageView.getDrawable()).getCreatedFromResId());
	}

	@Test
	public void backOnMenuOpensQuitDialogNoGoesOnYesFinishes() throws Exception {
		GameDriver game = launchWith(png(64, 32));
		// With no Back action pending on the menu, Back opens the quit dialog.
		game.back();
		Dialog quit = ShadowDialog.getLatestDialog();
		assertTrue(quit.isShowing());
		assertNotNull(quit.findViewById(R.id.btnBanner));
		quit.findViewById(R.id.btnNo).performClick();
		assertFalse(quit.isShowing());
		assertFalse(game.activity.isFinishing());

		// The menu goes on: help opens, Back closes it, Back again brings the same dialog back.
		game.tap(675, 303);
		assertNotNull(GameGlobals.pendingAction);
		// The first Back runs the help panel's close action; run(1) lets it finish, so the second
		// Back finds no pending action and shows the same dialog object again.
		game.back();
		game.run(1);
		game.back();
		assertTrue(quit.isShowing());
		quit.findViewById(R.id.btnYes).performClick();
		assertTrue(game.activity.isFinishing());
		// Lets the quit banner's worker finish before the test ends.
		await(quitBanner(game));
	}

	@Test
	public void promoPopupIsPostedAfterOneMinuteAndOpensFortyTimesInHundred() throws Exception {
		GameDriver game = launchWith(png(64, 32));
		Runnable task = DragonAlchemyActivity.promoPopupTask;
		// GameDriver.start nulls promoPopupTask, so a task seen here was posted by this launch.
		assertTrue(GameGlobals.uiHandler.hasCallbacks(task));
		// Posted as the menu is built, a little before launch() returns.
		game.run(50);
		assertTrue(GameGlobals.uiHandler.hasCallbacks(task));
		// Launch plus 50 s is short of the 60 s delay and launch plus 65 s is past it, so the task
		// has run and is no longer queued.
		game.run(15);
		assertFalse(GameGlobals.uiHandler.hasCallbacks(task));

		// Both branches of maybeShowAd, counted over many draws; each shown popup is closed.
		PopupManager popup = GameDriver.field(game.activity, "popupManager");
		int shown = 0;
		// Any popup still showing is closed before each draw, so every call that shows one is
		// counted once. With 500 draws at 40%, 200 are expected with a standard deviation of
		// sqrt(500 × 0.4 × 0.6), about 11, and 140 to 260 is 60 either side.
		for (int i = 0; i < 500; i++) {
			if (popup.popup != null && popup.popup.isShowing())
				popup.popup.findViewById(R.id.btnClose).performClick();
			assertTrue(popup.popup == null || !popup.popup.isShowing());
			game.activity.maybeShowAd();
			if (popup.popup != null && popup.popup.isShowing())
				shown++;
		}
		// 200 expected; the band is more than five standard deviations wide on each side.
		assertTrue("shown " + shown, shown > 140 && shown < 260);
		await(popup.banner);
	}

	@Test
	public void promoButtonOpensPopupAndCloseClosesIt() throws Exception {
		GameDriver game = launchWith(png(64, 32));
		game.activity.findViewById(R.id.btndivmob).performClick();
		Dialog popup = ShadowDialog.getLatestDialog();
		assertTrue(popup.isShowing());
		assertNotNull(popup.findViewById(R.id.btnBanner));
		popup.findViewById(R.id.btnClose).performClick();
		assertFalse(popup.isShowing());
		await(popupBanner(game));
	}

	@Test
	public void bannerDownloadsCachesShowsImageAndOpensTarget() throws Exception {
		byte[] image = png(64, 32);
		GameDriver game = launchWith(image);
		game.back();
		BannerView banner = quitBanner(game);
		await(banner);

		assertEquals(LoadState.STATE_READY, banner.currentState);
		assertEquals(64, banner.bitmap.getWidth());
		// The cache file is named after the decimal hash of banner.info, and its bytes must equal
		// the served PNG exactly.
		File cached = new File(FileCache.getPath(game.activity, Integer.toString(banner.info.hashCode())));
		assertArrayEquals(image, Files.readAllBytes(cached.toPath()));
		Bitmap shown = ((BitmapDrawable) banner.imageView.getDrawable()).getBitmap();
		assertEquals(Bitmap.Config.ARGB_8888, shown.getConfig());
		// The displayed copy is ARGB_8888 and scaled to targetWidth x targetHeight, while
		// banner.bitmap keeps the 64-pixel source width.
		assertEquals(banner.targetWidth, shown.getWidth());
		assertEquals(banner.targetHeight, shown.getHeight());

		banner.imageView.performClick();
		Intent intent = shadowOf(game.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// The tap opens the default_link string resource, not the server's address.
		assertEquals(game.activity.getString(R.string.default_link), intent.getDataString());
	}

	@Test
	public void bannerWithoutCacheFileIsFetchedAgainAsBitmap() throws Exception {
		GameDriver game = launchWith(png(64, 32));
		// A cache directory that is a plain file: the stream can't be cached, so it is fetched again.
		File cacheDir = game.activity.getCacheDir();
		for (File f : cacheDir.listFiles())
			f.delete();
		// createNewFile returns true only when nothing is at that path, so this proves the
		// directory was replaced by a plain file.
		assertTrue(cacheDir.delete() && cacheDir.createNewFile());
		try {
			game.activity.findViewById(R.id.btndivmob).performClick();
			BannerView banner = popupBanner(game);
			await(banner);
			assertEquals(LoadState.STATE_READY, banner.currentState);
			// The image is still decoded (height 32) without any cache file being written.
			assertEquals(32, banner.bitmap.getHeight());
			assertTrue(banner.imageView.getDrawable() instanceof BitmapDrawable);
			assertFalse(FileCache.exists(game.activity, Integer.toString(banner.info.hashCode())));
		} finally {
			// Removes the plain file again so the cache path isn't left blocked.
			cacheDir.delete();
		}
	}

	@Test
	public void failedDownloadsLeaveDefaultPictureAndFailedState() throws Exception {
		// No image is served, so the popup banner fails and falls back to banner_default0.
		GameDriver game = launchWith(null);
		game.activity.findViewById(R.id.btndivmob).performClick();
		await(popupBanner(game));
		assertDefaultPicture(popupBanner(game), R.drawable.banner_default0);

		// Port 0 picks a free port; once it is closed nothing listens there, so the quit banner's
		// download fails too.
		ServerSocket closed = new ServerSocket(0);
		closed.close();
		System.setProperty("talvovex.bannerUrl", "http://127.0.0.1:" + closed.getLocalPort() + "/banner.png");
		game.back();
		await(quitBanner(game));
		// The quit banner's fallback picture, banner_default_exit, differs from the popup's.
		assertDefaultPicture(quitBanner(game), R.drawable.banner_default_exit);
	}
}
