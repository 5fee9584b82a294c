/* Stand-in for AndEngine's ScaleParticleInitializer: keeps the scale range. */
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public class ScaleParticleInitializer<T extends IEntity> implements IParticleInitializer<T> {
	private final float mMinScale, mMaxScale;

	public ScaleParticleInitializer(float pMinScale, float pMaxScale) {
		mMinScale = pMinScale;
		mMaxScale = pMaxScale;
	}
}
