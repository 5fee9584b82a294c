/*
 * Timer callback holding a background sprite, its texts, three cards and a completion Runnable.
 * When layoutPair's 0.5 s timer fires, it hands them to EffectHelper.revealThird, the second stage
 * of the card chain.
 */
package com.talvovex.effect;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.talvovex.cards.Card;

class RevealThirdCallback implements ITimerCallback {
	private final Sprite sprite;
	private final Text[] texts;
	private final Card left;
	private final Card right;
	private final Card card;
	private final Runnable onFinish;
	RevealThirdCallback(Sprite sprite, Text[] texts, Card left, Card right, Card card, Runnable onFinish) {
		this.sprite = sprite;
		this.texts = texts;
		this.left = left;
		this.right = right;
		this.card = card;
		this.onFinish = onFinish;
	}
	/**
	 * The same arguments pass through unchanged, so the later stages animate and dispose exactly
	 * the cards layoutPair laid out.
	 */
	public void onTimePassed(TimerHandler pTimerHandler) {
		EffectHelper.revealThird(sprite, texts, left, right, card, onFinish);
	}
}
