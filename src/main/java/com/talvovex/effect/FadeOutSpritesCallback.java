/*
 * Timer callback for FadeEffects.fadeOutSprites whose 1.0 s timer fires after every fade has
 * ended, and then posts the stored Runnable to the UI handler unless it is null.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.runtime.GameGlobals;

class FadeOutSpritesCallback implements ITimerCallback {
	private final Runnable onFinish;
	FadeOutSpritesCallback(Runnable onFinish) {
		this.onFinish = onFinish;
	}
	public void onTimePassed(TimerHandler pTimerHandler) {
		if (onFinish != null) GameGlobals.uiHandler.post(onFinish);
	}
}
