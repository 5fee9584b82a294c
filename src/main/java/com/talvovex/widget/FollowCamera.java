/*
 * Camera whose visible rectangle is copied on every update from a hidden Rectangle that
 * createBounds builds from the camera's initial extents. That rectangle gets its own onUpdate
 * first, so modifiers registered on it, such as move or scale, drive the camera.
 */
package com.talvovex.widget;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.IEntity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class FollowCamera extends Camera {

	private IEntity target;

	private Rectangle bounds;

	public FollowCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public Rectangle getBounds() {
		return bounds;
	}

	public void createBounds(VertexBufferObjectManager vertexBufferObjectManager) {
		bounds = new Rectangle(mXMin, mYMin, mXMax - mXMin, mYMax - mYMin,
				vertexBufferObjectManager);
		bounds.setVisible(false);
		// Scaling about the top-left corner keeps X and Y fixed. For example, a scale of 2 on
		// bounds 720 wide makes the camera span 1440 units from the same X.
		bounds.setScaleCenter(0, 0);
	}

	public float getBoundsScaleX() {
		return bounds.getScaleX();
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (bounds != null) {
			bounds.onUpdate(pSecondsElapsed);
		}
		if (target != null) {
			float[] center = target.getSceneCenterCoordinates();

			bounds.setX(center[0] - bounds.getWidthScaled());
			bounds.setY(center[1] - bounds.getHeightScaled());
		}
		if (bounds != null) {
			set(bounds.getX(), bounds.getY(), bounds.getX()
					+ bounds.getWidthScaled(), bounds.getY()
					+ bounds.getHeightScaled());
		}
		super.onUpdate(pSecondsElapsed);
	}

}
