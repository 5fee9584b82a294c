/*
 * Alpha-blended sprite that reports touch-down events inside its area to a single OnPressListener,
 * with coordinates local to the sprite. Presses are dropped while setEnabled(false) is in effect
 * or when no listener is set. The listener receives this sprite, so one listener can serve several
 * sprites.
 */
package com.talvovex.widget;

import android.opengl.GLES20;

import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class TouchSprite extends Sprite {

	public static interface OnPressListener {
		void onPress(TouchSprite sprite, float localX, float localY);
	}

	private OnPressListener listener = null;
	/**
	 * Only checked on touch-down; changing it does not affect a touch already in progress.
	 */
	private boolean enabled = true;

	public TouchSprite(float pX, float pY, float pWidth, float pHeight,
			ITextureRegion pTextureRegion, VertexBufferObjectManager manager) {
		super(pX, pY, pWidth, pHeight, pTextureRegion, manager);
		setBlendFunction(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
	}

	public TouchSprite(float pX, float pY, ITextureRegion pTextureRegion,
			VertexBufferObjectManager manager) {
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
		// Returns true for every touch, including moves, ups and presses dropped while disabled.
		// The event therefore counts as handled by this sprite even when nothing is reported.
		return true;
	}

}
