/*
 * Stand-in for AndEngine's TimerHandler: counts update seconds and calls its callback once the
 * timer has passed (again and again with auto-reset). It stays registered after firing.
 */
package org.andengine.engine.handler.timer;

import org.andengine.engine.handler.IUpdateHandler;

public class TimerHandler implements IUpdateHandler {
	private final float mTimerSeconds;
	private final boolean mAutoReset;
	private final ITimerCallback mCallback;
	private float mElapsed;
	private boolean mTriggered;

	public TimerHandler(float pTimerSeconds, ITimerCallback pTimerCallback) {
		this(pTimerSeconds, false, pTimerCallback);
	}

	public TimerHandler(float pTimerSeconds, boolean pAutoReset, ITimerCallback pTimerCallback) {
		mTimerSeconds = pTimerSeconds;
		mAutoReset = pAutoReset;
		mCallback = pTimerCallback;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		if (mAutoReset) {
			mElapsed += pSecondsElapsed;
			while (mElapsed >= mTimerSeconds && mTimerSeconds > 0) {
				mElapsed -= mTimerSeconds;
				mCallback.onTimePassed(this);
			}
		} else if (!mTriggered) {
			mElapsed += pSecondsElapsed;
			if (mElapsed >= mTimerSeconds) {
				mTriggered = true;
				mCallback.onTimePassed(this);
			}
		}
	}

	@Override
	public void reset() {
		mElapsed = 0;
		mTriggered = false;
	}
}
