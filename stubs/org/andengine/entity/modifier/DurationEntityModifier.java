/*
 * Stand-in base for AndEngine's timed entity modifiers: runs for a duration, passing the eased
 * progress (linear without an ease function) to onSetValue; progress 1 exactly at completion.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class DurationEntityModifier extends EntityModifier {
	private final float mDuration;
	private final IEaseFunction mEaseFunction;
	private float mElapsed;

	protected DurationEntityModifier(float pDuration, IEntityModifierListener pListener,
			IEaseFunction pEaseFunction) {
		super(pListener);
		mDuration = pDuration;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float getDuration() {
		return mDuration;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		final float remaining = mDuration - mElapsed;
		if (pSecondsElapsed >= remaining) {
			mElapsed = mDuration;
			mFinished = true;
			onSetValue(pItem, 1);
			return Math.max(remaining, 0);
		}
		mElapsed += pSecondsElapsed;
		onSetValue(pItem, mEaseFunction == null ? mElapsed / mDuration
				: mEaseFunction.getPercentage(mElapsed, mDuration));
		return pSecondsElapsed;
	}

	protected abstract void onSetValue(IEntity pItem, float pPercentage);

	protected static float lerp(float pFrom, float pTo, float pPercentage) {
		return pFrom + (pTo - pFrom) * pPercentage;
	}

	@Override
	public void reset() {
		super.reset();
		mElapsed = 0;
	}
}
