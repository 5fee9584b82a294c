/*
 * Timer callback used by FadeEffects' fade-ins that posts the stored Runnable to the shared UI
 * handler when the timer fires, unless it is null.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.runtime.GameGlobals;

class FadeInTimerCallback implements ITimerCallback {
	private final Runnable onFinish;
	FadeInTimerCallback(Runnable onFinish) {
		this.onFinish = onFinish;
	}
	public void onTimePassed(TimerHandler pTimerHandler) {
		if (onFinish != null) GameGlobals.uiHandler.post(onFinish);
	}
}
