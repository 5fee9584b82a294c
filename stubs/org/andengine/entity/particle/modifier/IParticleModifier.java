/* Stand-in for AndEngine's IParticleModifier: a change applied to particles over their life. */
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;

public interface IParticleModifier<T extends IEntity> {
}
