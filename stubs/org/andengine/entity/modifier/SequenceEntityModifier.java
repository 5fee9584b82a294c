/* Stand-in for AndEngine's SequenceEntityModifier: runs its modifiers one after another. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class SequenceEntityModifier extends EntityModifier {
	private final IEntityModifier[] mModifiers;
	private int mIndex;

	public SequenceEntityModifier(IEntityModifier... pModifiers) {
		super(null);
		mModifiers = pModifiers;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (mIndex < mModifiers.length) {
			used += mModifiers[mIndex].onUpdate(pSecondsElapsed - used, pItem);
			if (!mModifiers[mIndex].isFinished()) break;
			mIndex++;
		}
		mFinished = mIndex >= mModifiers.length;
		return used;
	}

	@Override
	public float getDuration() {
		float duration = 0;
		for (IEntityModifier modifier : mModifiers) duration += modifier.getDuration();
		return duration;
	}

	@Override
	public void reset() {
		super.reset();
		mIndex = 0;
		for (IEntityModifier modifier : mModifiers) modifier.reset();
	}
}
