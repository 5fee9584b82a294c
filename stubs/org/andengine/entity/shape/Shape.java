/*
 * Stand-in for AndEngine's Shape: a sized entity (width x height from its top-left) that can be
 * a touch area; scale/rotation centres default to its middle; no rendering.
 */
package org.andengine.entity.shape;

import org.andengine.engine.camera.Camera;
import org.andengine.entity.Entity;
import org.andengine.entity.scene.ITouchArea;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.util.GLState;

public abstract class Shape extends Entity implements ITouchArea {
	private float mWidth, mHeight;
	private int mBlendFunctionSource, mBlendFunctionDestination;

	public Shape(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY);
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setWidth(float pWidth) {
		mWidth = pWidth;
	}

	public void setHeight(float pHeight) {
		mHeight = pHeight;
	}

	public float getWidthScaled() {
		return mWidth * getScaleX();
	}

	public float getHeightScaled() {
		return mHeight * getScaleY();
	}

	public void setBlendFunction(int pSourceFactor, int pDestinationFactor) {
		mBlendFunctionSource = pSourceFactor;
		mBlendFunctionDestination = pDestinationFactor;
	}

	/** Kept for overriding subclasses; never called (no rendering). */
	protected void preDraw(GLState pGLState, Camera pCamera) {
	}

	@Override
	protected float getLocalCenterX() {
		return mWidth / 2;
	}

	@Override
	protected float getLocalCenterY() {
		return mHeight / 2;
	}

	/** True if the scene point lies inside this shape (through all parent transforms). */
	@Override
	public boolean contains(float pX, float pY) {
		final float[] local = convertSceneToLocalCoordinates(pX, pY);
		return local[0] >= 0 && local[0] <= mWidth && local[1] >= 0 && local[1] <= mHeight;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX,
			float pTouchAreaLocalY) {
		return false;
	}

	/** Overlap of the axis-aligned bounding boxes of both shapes in scene coordinates. */
	public boolean collidesWith(Shape pOther) {
		final float[] a = getSceneBounds(), b = pOther.getSceneBounds();
		return a[0] < b[2] && b[0] < a[2] && a[1] < b[3] && b[1] < a[3];
	}

	/** {minX, minY, maxX, maxY} of the four corners in scene coordinates. */
	private float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		final float[][] corners = { { 0, 0 }, { mWidth, 0 }, { 0, mHeight }, { mWidth, mHeight } };
		for (float[] corner : corners) {
			final float[] p = convertLocalToSceneCoordinates(corner[0], corner[1]);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}
}
