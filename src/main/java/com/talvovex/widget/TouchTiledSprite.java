/*
 * Tiled counterpart of TouchSprite. It is alpha-blended, and while enabled, a touch-down inside
 * its area calls the single OnPressListener with local coordinates. The listener receives this
 * TouchTiledSprite, so it can read or change the tile being shown.
 */
package com.talvovex.widget;

import android.opengl.GLES20;

import org.andengine.entity.sprite.TiledSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchTiledSprite extends TiledSprite {

	public static interface OnPressListener {
		void onPress(TouchTiledSprite sprite, float localX, float localY);
	}

	private OnPressListener listener = null;
	/**
	 * Starts true; while false, presses are dropped, but touches are still consumed.
	 */
	private boolean enabled = true;

	public TouchTiledSprite(float pX, float pY, float pWidth, float pHeight,
			ITiledTextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public TouchTiledSprite(float pX, float pY,
			ITiledTextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public void setListener(OnPressListener listener) {
		this.listener = listener;
	}
	
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
			float pTouchAreaLocalX, float pTouchAreaLocalY) {
		if (pSceneTouchEvent.isActionDown() && listener != null) {
			if (enabled)
				listener.onPress(this, pTouchAreaLocalX, pTouchAreaLocalY);
		}
		// Reports every touch as handled, whether or not a listener was called, so this sprite
		// consumes the touch event.
		return true;
	}

}
