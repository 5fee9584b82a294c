/*
 * Animates an entity's scale from its current value to 1 or to 0 over 0.25 s with a sine ease-out,
 * posting an optional Runnable through a listener when done.
 */
package com.talvovex.effect;

import org.andengine.entity.Entity;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.util.modifier.ease.EaseSineOut;

public class ScaleEffects {
	public static void scaleIn(Entity entity, final Runnable onFinish) {
		entity.registerEntityModifier(new ScaleModifier(
				0.25f,
				entity.getScaleX(), 1f,
				new ScaleInEndListener(onFinish),
				EaseSineOut.getInstance()));
	}

	/**
	 * Ending at scale 0 leaves the entity attached and visible but drawn at zero size.
	 */
	public static void scaleOut(Entity entity, final Runnable onFinish) {
		entity.registerEntityModifier(new ScaleModifier(
				0.25f,
				entity.getScaleX(), 0f,
				new ScaleOutEndListener(onFinish),
				EaseSineOut.getInstance()));
	}
}
