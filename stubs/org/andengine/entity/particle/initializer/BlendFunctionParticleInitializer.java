/* Stand-in for AndEngine's BlendFunctionParticleInitializer: keeps the blend factors. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class BlendFunctionParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final int mSourceFactor, mDestinationFactor;

	/**
	 * This stub only stores the factors; AndEngine applies this blend function to each new
	 * particle's entity.
	 */
	public BlendFunctionParticleInitializer(int pSourceFactor, int pDestinationFactor) {
		mSourceFactor = pSourceFactor;
		mDestinationFactor = pDestinationFactor;
	}
}
