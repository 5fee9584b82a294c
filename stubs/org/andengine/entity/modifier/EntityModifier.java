/*
 * Stand-in for AndEngine's EntityModifier base: tells its listener onModifierStarted at the first
 * update and onModifierFinished when the modifier completes.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public abstract class EntityModifier implements IEntityModifier {
	private final IEntityModifierListener mListener;
	private boolean mStarted;
	protected boolean mFinished;

	protected EntityModifier(IEntityModifierListener pListener) {
		mListener = pListener;
	}

	@Override
	public final float onUpdate(float pSecondsElapsed, IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mListener != null) mListener.onModifierStarted(this, pItem);
		}
		final float used = onStep(pSecondsElapsed, pItem);
		if (mFinished && mListener != null) mListener.onModifierFinished(this, pItem);
		return used;
	}

	/** Advances; sets mFinished when done; returns the seconds used. */
	protected abstract float onStep(float pSecondsElapsed, IEntity pItem);

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mStarted = false;
		mFinished = false;
	}
}
