/*
 * Timer callback that holds a background sprite, its texts, three cards and a completion Runnable.
 * When the timer fires, it passes them all to EffectHelper.collapseAndCenter, which starts the
 * last stage of the card chain.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.talvovex.cards.Card;

class CollapseCallback implements ITimerCallback {
	private final Sprite sprite;
	private final Text[] texts;
	private final Card left;
	private final Card right;
	private final Card card;
	private final Runnable onFinish;
	CollapseCallback(Sprite sprite, Text[] texts, Card left, Card right, Card card, Runnable onFinish) {
		this.sprite = sprite;
		this.texts = texts;
		this.left = left;
		this.right = right;
		this.card = card;
		this.onFinish = onFinish;
	}
	/**
	 * Arguments are forwarded unchanged, with the stored sprite becoming collapseAndCenter's bg,
	 * so that timer and fade stay on the same sprite.
	 */
	public void onTimePassed(TimerHandler pTimerHandler) {
		EffectHelper.collapseAndCenter(sprite, texts, left, right, card, onFinish);
	}
}
