/*
 * Stand-in for AndEngine's LayoutGameActivity (a plain Activity): onCreate builds the Engine from
 * onCreateEngineOptions(), sets the layout and hands the engine to the RenderSurfaceView. The
 * first onResume creates the game (onCreateResources -> onCreateScene -> engine.setScene ->
 * onPopulateScene) and starts the engine tick; later onResume calls restart the tick, onPause and
 * onDestroy stop it.
 */
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.audio.music.MusicManager;
import org.andengine.audio.sound.SoundManager;
import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.opengl.view.RenderSurfaceView;
import org.andengine.ui.IGameInterface;

public abstract class LayoutGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	protected abstract int getLayoutID();

	protected abstract int getRenderSurfaceViewID();

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		// AndEngine builds the engine through an overridable onCreateEngine step. Here it is built
		// directly from the options.
		mEngine = new Engine(onCreateEngineOptions());
		setContentView(getLayoutID());
		((RenderSurfaceView) findViewById(getRenderSurfaceViewID())).setEngine(mEngine);
	}

	@Override
	protected synchronized void onResume() {
		super.onResume();
		// AndEngine creates the game on the GL thread once the surface exists. Here the whole
		// chain, from onCreateResources to engine.start, runs synchronously on the main thread
		// inside the first onResume.
		if (mGameCreated) {
			mEngine.start();
		} else {
			mGameCreated = true;
			final GameCreation creation = new GameCreation();
			try {
				onCreateResources(creation);
			} catch (Exception e) {
				throw rethrow(e);
			}
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	@Override
	protected void onDestroy() {
		mEngine.stop();
		super.onDestroy();
	}

	private class GameCreation implements OnCreateResourcesCallback, OnCreateSceneCallback,
			OnPopulateSceneCallback {
		@Override
		public void onCreateResourcesFinished() {
			try {
				onCreateScene(this);
			} catch (Exception e) {
				throw rethrow(e);
			}
		}

		@Override
		public void onCreateSceneFinished(Scene pScene) {
			mEngine.setScene(pScene);
			try {
				onPopulateScene(pScene, this);
			} catch (Exception e) {
				throw rethrow(e);
			}
		}

		@Override
		public void onPopulateSceneFinished() {
			mEngine.start();
		}
	}

	private static RuntimeException rethrow(Exception e) {
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	public Engine getEngine() {
		return mEngine;
	}

	public void runOnUpdateThread(Runnable pRunnable) {
		mEngine.runOnUpdateThread(pRunnable);
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}

	public SoundManager getSoundManager() {
		return mEngine.getSoundManager();
	}

	public MusicManager getMusicManager() {
		return mEngine.getMusicManager();
	}
}
