/*
 * Posts the stored Runnable to GameGlobals.uiHandler when its timer fires, with no null check;
 * EffectHelper.fadeOut registers it only for non-null Runnables.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.runtime.GameGlobals;

class FadeOutEndCallback implements ITimerCallback {
	private final Runnable onFinish;
	FadeOutEndCallback(Runnable onFinish) {
		this.onFinish = onFinish;
	}
	public void onTimePassed(TimerHandler pTimerHandler) {
		GameGlobals.uiHandler.post(onFinish);
	}
}
