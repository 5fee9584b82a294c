/* Stand-in for AndEngine's AccelerationParticleInitializer: keeps the acceleration. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class AccelerationParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mAccelerationX, mAccelerationY;

	/**
	 * This stub only stores the values; AndEngine sets this acceleration on each new particle's
	 * physics handler.
	 */
	public AccelerationParticleInitializer(float pAccelerationX, float pAccelerationY) {
		mAccelerationX = pAccelerationX;
		mAccelerationY = pAccelerationY;
	}
}
