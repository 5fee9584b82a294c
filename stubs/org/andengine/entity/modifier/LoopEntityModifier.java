/* Stand-in for AndEngine's LoopEntityModifier: repeats a modifier forever or a given number of times. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier extends EntityModifier {
	public static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mModifier;
	private final int mLoopCount;
	private int mLoop;

	public LoopEntityModifier(IEntityModifier pModifier) {
		this(pModifier, LOOP_CONTINUOUS);
	}

	public LoopEntityModifier(IEntityModifier pModifier, int pLoopCount) {
		super(null);
		mModifier = pModifier;
		mLoopCount = pLoopCount;
	}

	@Override
	protected float onStep(float pSecondsElapsed, IEntity pItem) {
		float used = 0;
		while (!mFinished) {
			final float step = mModifier.onUpdate(pSecondsElapsed - used, pItem);
			used += step;
			if (mModifier.isFinished()) {
				mLoop++;
				if (mLoopCount >= 0 && mLoop >= mLoopCount) {
					mFinished = true;
				} else {
					mModifier.reset();
				}
			}
			if (used >= pSecondsElapsed || step <= 0) break;
		}
		return used;
	}

	@Override
	public float getDuration() {
		return mLoopCount < 0 ? Float.POSITIVE_INFINITY : mLoopCount * mModifier.getDuration();
	}

	@Override
	public void reset() {
		super.reset();
		mLoop = 0;
		mModifier.reset();
	}
}
