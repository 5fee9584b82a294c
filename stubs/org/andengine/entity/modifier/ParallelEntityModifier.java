/* Stand-in for AndEngine's ParallelEntityModifier: runs its modifiers together until all finish. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;

	public ParallelEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		boolean allFinished = true;
		for (IEntityModifier modifier : mModifiers) {
			if (!modifier.isFinished()) used = Math.max(used, modifier.onUpdate(pSecondsElapsed, pItem));
			allFinished &= modifier.isFinished();
		}
		mFinished = allFinished;
		return used;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : mModifiers) duration = Math.max(duration, modifier.getDuration());
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		for (IEntityModifier modifier : mModifiers) modifier.reset();
	}
}
