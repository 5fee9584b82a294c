package com.talvovex.effect;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

import com.talvovex.widget.AutoScrollSprite;

public final class FadeEffects {
	/**
	 * Footprints fade over 0.75 s, then bg and text fade over 0.25 s, so the 1.0 s timer fires
	 * after everything is transparent. Footprint alpha is reset to 1 after clearing so an
	 * interrupted fade restarts from opaque.
	 */
	public static void fadeOutSprites(Sprite bg, AutoScrollSprite walker, Text text,
			Sprite[] footprints, Runnable onFinish) {
		bg.clearEntityModifiers();
		bg.clearUpdateHandlers();
		walker.clearEntityModifiers();
		for (int i = 0; i < footprints.length; i++) {
			footprints[i].clearEntityModifiers();
			footprints[i].setAlpha(1);
		}
		
		for (int i = 0; i < footprints.length; i++) {
			footprints[i].registerEntityModifier(new AlphaModifier(0.75f, 1f, 0f));
		}
		bg.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.75f),
				new AlphaModifier(0.25f, 1f, 0f)));
		text.registerEntityModifier(new SequenceEntityModifier(
				new DelayModifier(0.75f),
				new AlphaModifier(0.25f, 1f, 0f)));
		bg.registerUpdateHandler(new TimerHandler(1.0f,
				new FadeOutSpritesCallback(onFinish)));
	}
	
	/**
	 * Shows bg and fades it in from 0 over 0.25 s; the timer then calls onFinish.
	 */
	public static void showAndFadeIn(Sprite bg, Runnable onFinish) {
		bg.setVisible(true);
		bg.registerEntityModifier(new AlphaModifier(0.25f, 0, 1f));
		bg.registerUpdateHandler(new TimerHandler(0.25f,
				new FadeInTimerCallback(onFinish)));
	}
	
	/**
	 * Fades bg and text in from 0 over 0.25 s; the timer uses the same duration so onFinish
	 * follows the fade.
	 */
	public static void fadeInWithText(Sprite bg, Text text, Runnable onFinish) {
		bg.registerEntityModifier(new AlphaModifier(0.25f, 0, 1f));
		text.registerEntityModifier(new AlphaModifier(0.25f, 0, 1f));
		
		bg.registerUpdateHandler(new TimerHandler(0.25f,
				new FadeInTimerCallback(onFinish)));
	}
}
