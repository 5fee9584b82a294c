/*
 * Timer callback that detaches the two side cards from the scene, disposes each one not yet
 * disposed, and then posts the optional Runnable to the UI handler.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;

import com.talvovex.cards.Card;
import com.talvovex.runtime.GameGlobals;

class DisposeCallback implements ITimerCallback {
	private final Card left;
	private final Card right;
	private final Runnable onFinish;
	DisposeCallback(Card left, Card right, Runnable onFinish) {
		this.left = left;
		this.right = right;
		this.onFinish = onFinish;
	}
	public void onTimePassed(TimerHandler pTimerHandler) {
		GameGlobals.detachEntity(left);
		GameGlobals.detachEntity(right);
		// Each isDisposed check keeps a card that something else already disposed from being
		// disposed twice.
		if (!left.isDisposed()) {
			left.dispose();
		}
		if (!right.isDisposed()) {
			right.dispose();
		}
		if (onFinish != null) GameGlobals.uiHandler.post(onFinish);
	}
}
