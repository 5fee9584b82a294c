/* Stand-in for AndEngine's ExpireParticleInitializer: keeps the lifetime range. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

/**
 * Stores only; AndEngine's sets each particle's random lifetime.
 */
public class ExpireParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinLifeTime, mMaxLifeTime;

	public ExpireParticleInitializer(float pMinLifeTime, float pMaxLifeTime) {
		mMinLifeTime = pMinLifeTime;
		mMaxLifeTime = pMaxLifeTime;
	}
}
