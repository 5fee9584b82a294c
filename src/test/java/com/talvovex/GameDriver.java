package com.talvovex;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.talvovex.dragonalchemy.DragonAlchemyActivity;
import com.talvovex.dragonalchemy.R;
import com.talvovex.runtime.GameGlobals;

import java.lang.reflect.Field;
import java.time.Duration;

import org.andengine.entity.IEntity;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/**
 * Drives the game as a player does: launches the activity through its lifecycle, lets the engine
 * tick on the main looper, touches the engine's surface view in 720x480 camera coordinates and
 * sends keys to the activity.
 */
public final class GameDriver {
	public final ActivityController<DragonAlchemyActivity> controller;
	public final DragonAlchemyActivity activity;

	private GameDriver(ActivityController<DragonAlchemyActivity> controller) {
		this.controller = controller;
		this.activity = controller.get();
	}

	/** Starts the activity (no wait). Static state a former test left behind is cleared first. */
	public static GameDriver start() {
		DragonAlchemyActivity.promoPopupTask = null;
		GameGlobals.pendingAction = null;
		GameGlobals.pendingCallback = null;
		return new GameDriver(Robolectric.buildActivity(DragonAlchemyActivity.class).setup());
	}

	/** Starts the activity and runs it until the main menu takes touches. */
	public static GameDriver launch() {
		GameDriver driver = start();
		driver.runUntilIdle();
		return driver;
	}

	/** Advances the clock, running the engine ticks and everything posted meanwhile. */
	public void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Runs until no loading screen shows and some touch area is registered (30 s at most). */
	public void runUntilIdle() {
		for (int i = 0; i < 300; i++) {
			run(0.1);
			if (GameGlobals.loadingScreen != null && !GameGlobals.loadingScreen.isLoading()
					&& GameGlobals.scene.getTouchAreas().size() > 0) {
				run(0.5);
				return;
			}
		}
		throw new AssertionError("the game did not settle");
	}

	public void touch(int action, float x, float y) {
		View view = activity.findViewById(R.id.AndEngineGameScreen);
		float sx = view.getWidth() > 0 ? view.getWidth() / 720f : 1f;
		float sy = view.getHeight() > 0 ? view.getHeight() / 480f : 1f;
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x * sx, y * sy, 0));
	}

	/** A tap at a camera point, then a short run so that posted work happens. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		run(0.1);
	}

	public void tap(IEntity entity) {
		float[] center = entity.getSceneCenterCoordinates().clone();
		tap(center[0], center[1]);
	}

	/** A drag in steps of one tick each, released at the end point. */
	public void drag(float x0, float y0, float x1, float y1) {
		touch(MotionEvent.ACTION_DOWN, x0, y0);
		for (int i = 1; i <= 10; i++) {
			run(0.02);
			touch(MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10);
		}
		touch(MotionEvent.ACTION_UP, x1, y1);
		run(0.1);
	}

	public void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1);
	}

	/** Reads a field of the game's own code that no accessor shows; a Class owner: a static one. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) {
		try {
			Class<?> type = owner instanceof Class ? (Class<?>) owner : owner.getClass();
			while (true) {
				try {
					Field f = type.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				} catch (NoSuchFieldException e) {
					type = type.getSuperclass();
					if (type == null)
						throw e;
				}
			}
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
