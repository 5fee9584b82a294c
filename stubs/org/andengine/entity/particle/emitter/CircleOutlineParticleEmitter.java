/* Stand-in for AndEngine's CircleOutlineParticleEmitter: keeps its centre and radius. */
package org.andengine.entity.particle.emitter;

public class CircleOutlineParticleEmitter implements IParticleEmitter {
	private final float mCenterX, mCenterY, mRadius;

	public CircleOutlineParticleEmitter(float pCenterX, float pCenterY, float pRadius) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		mRadius = pRadius;
	}
}
