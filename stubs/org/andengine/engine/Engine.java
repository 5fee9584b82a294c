/*
 * Stand-in for AndEngine's Engine, without a render thread: the update tick runs on the Android
 * main looper. start() posts a tick every TICK_MILLIS ms; each tick takes the elapsed seconds from
 * SystemClock.uptimeMillis() since the previous tick (or since start()), runs the queued
 * runOnUpdateThread runnables, the engine's update handlers, then scene.onUpdate and
 * camera.onUpdate. stop() removes the pending tick.
 */
package org.andengine.engine;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.concurrent.locks.ReentrantLock;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class Engine {
	public static final long TICK_MILLIS = 16;

	public static class EngineLock extends ReentrantLock {
		private static final long serialVersionUID = 1L;
	}

	private final EngineLock mEngineLock = new EngineLock();
	private final Camera mCamera;
	private final TextureManager mTextureManager = new TextureManager();
	private final FontManager mFontManager = new FontManager();
	private final SoundManager mSoundManager = new SoundManager();
	private final MusicManager mMusicManager = new MusicManager();
	private final VertexBufferObjectManager mVertexBufferObjectManager = new VertexBufferObjectManager();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<Runnable> mUpdateThreadRunnables = new ArrayList<Runnable>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private Scene mScene;
	private boolean mRunning;
	private long mLastTickMillis;

	private final Runnable mTick = new Runnable() {
		@Override
		public void run() {
			if (!mRunning) return;
			final long now = SystemClock.uptimeMillis();
			final float seconds = (now - mLastTickMillis) / 1000f;
			mLastTickMillis = now;
			onUpdate(seconds);
			if (mRunning) {
				mHandler.removeCallbacks(this);
				mHandler.postDelayed(this, TICK_MILLIS);
			}
		}
	};

	public Engine(EngineOptions pEngineOptions) {
		mCamera = pEngineOptions.getCamera();
	}

	public void start() {
		if (mRunning) return;
		mRunning = true;
		mLastTickMillis = SystemClock.uptimeMillis();
		mHandler.removeCallbacks(mTick);
		mHandler.postDelayed(mTick, TICK_MILLIS);
	}

	public void stop() {
		mRunning = false;
		mHandler.removeCallbacks(mTick);
	}

	public boolean isRunning() {
		return mRunning;
	}

	/** One update tick (what the posted tick runs). */
	public void onUpdate(float pSecondsElapsed) {
		final ArrayList<Runnable> runnables = new ArrayList<Runnable>(mUpdateThreadRunnables);
		mUpdateThreadRunnables.clear();
		for (Runnable runnable : runnables) {
			runnable.run();
		}
		for (IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			if (mUpdateHandlers.contains(handler)) handler.onUpdate(pSecondsElapsed);
		}
		if (mScene != null) mScene.onUpdate(pSecondsElapsed);
		mCamera.onUpdate(pSecondsElapsed);
	}

	/** Queues the runnable for the start of the next update tick. */
	public void runOnUpdateThread(Runnable pRunnable) {
		mUpdateThreadRunnables.add(pRunnable);
	}

	/**
	 * The stub's tick never takes this lock; AndEngine's update thread holds the engine lock while
	 * it runs each update, so holding it here does not keep out updates.
	 */
	public EngineLock getEngineLock() {
		return mEngineLock;
	}

	public Camera getCamera() {
		return mCamera;
	}

	public Scene getScene() {
		return mScene;
	}

	public void setScene(Scene pScene) {
		mScene = pScene;
	}

	public void registerUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public void unregisterUpdateHandler(IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public TextureManager getTextureManager() {
		return mTextureManager;
	}

	public FontManager getFontManager() {
		return mFontManager;
	}

	/**
	 * This and getMusicManager always return a manager here, even when the EngineOptions'
	 * AudioOptions leave sound or music off; AndEngine's Engine throws IllegalStateException in
	 * that case.
	 */
	public SoundManager getSoundManager() {
		return mSoundManager;
	}

	public MusicManager getMusicManager() {
		return mMusicManager;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mVertexBufferObjectManager;
	}
}
