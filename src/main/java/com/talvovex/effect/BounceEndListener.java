/*
 * Listens to an entity modifier and, when it finishes, posts the stored Runnable to
 * GameGlobals.uiHandler unless that Runnable is null; the start event does nothing.
 */
package com.talvovex.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

import com.talvovex.runtime.GameGlobals;

class BounceEndListener implements IEntityModifier.IEntityModifierListener {
	private final Runnable onFinish;
	BounceEndListener(Runnable onFinish) {
		this.onFinish = onFinish;
	}

	/**
	 * The post happens after the modifier's last update, so onFinish sees the entity at its final
	 * scale.
	 */
	public void onModifierFinished(final IModifier<IEntity> modifier, IEntity entity) {
		if (onFinish != null) GameGlobals.uiHandler.post(onFinish);
	}

	public void onModifierStarted(final IModifier<IEntity> modifier, final IEntity itemSprite) {

	}
}
