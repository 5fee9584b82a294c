/* Stand-in for AndEngine's Camera: the visible rectangle of the scene; no rendering. */
package org.andengine.engine.camera;

public class Camera {
	protected float mXMin, mXMax, mYMin, mYMax;

	public Camera(float pX, float pY, float pWidth, float pHeight) {
		set(pX, pY, pX + pWidth, pY + pHeight);
	}

	public void set(float pXMin, float pYMin, float pXMax, float pYMax) {
		mXMin = pXMin;
		mYMin = pYMin;
		mXMax = pXMax;
		mYMax = pYMax;
	}

	public float getXMin() {
		return mXMin;
	}

	public float getYMin() {
		return mYMin;
	}

	public float getWidth() {
		return mXMax - mXMin;
	}

	public float getHeight() {
		return mYMax - mYMin;
	}

	/** Called by the Engine after the scene on every update tick. */
	public void onUpdate(float pSecondsElapsed) {
	}
}
