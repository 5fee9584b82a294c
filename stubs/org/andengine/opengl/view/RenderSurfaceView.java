/*
 * Stand-in for AndEngine's RenderSurfaceView: a plain View (draws nothing) that turns touches into
 * scene TouchEvents: view pixels are scaled to the camera (a view of size 0 counts as camera
 * size) and the engine's scene handles the event on the calling (main) thread.
 */
package org.andengine.opengl.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {
	private Engine mEngine;

	public RenderSurfaceView(Context pContext) {
		super(pContext);
	}

	public RenderSurfaceView(Context pContext, AttributeSet pAttrs) {
		super(pContext, pAttrs);
	}

	public void setEngine(Engine pEngine) {
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(MotionEvent pEvent) {
		if (mEngine != null && mEngine.getScene() != null) {
			final Camera camera = mEngine.getCamera();
			final float viewWidth = getWidth() > 0 ? getWidth() : camera.getWidth();
			final float viewHeight = getHeight() > 0 ? getHeight() : camera.getHeight();
			final float x = camera.getXMin() + pEvent.getX() * camera.getWidth() / viewWidth;
			final float y = camera.getYMin() + pEvent.getY() * camera.getHeight() / viewHeight;
			mEngine.getScene().onSceneTouchEvent(new TouchEvent(x, y, pEvent.getActionMasked(), pEvent));
		}
		return true;
	}
}
