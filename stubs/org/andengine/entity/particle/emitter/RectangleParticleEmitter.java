/* Stand-in for AndEngine's RectangleParticleEmitter: keeps its rectangle. */
package org.andengine.entity.particle.emitter;

public class RectangleParticleEmitter implements IParticleEmitter {
	private final float mX, mY, mWidth, mHeight;

	/**
	 * This stub only stores the rectangle; AndEngine's emitter also gives spawn positions inside
	 * it and treats the first two arguments as its centre.
	 */
	public RectangleParticleEmitter(float pX, float pY, float pWidth, float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}
}
