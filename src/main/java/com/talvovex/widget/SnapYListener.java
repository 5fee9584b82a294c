/*
 * Listener for a vertical fling animation. When the animation ends, it calls the owner's
 * snapToVerticalBounds so that an overshooting fling settles back inside the limits.
 */
package com.talvovex.widget;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class SnapYListener implements IEntityModifier.IEntityModifierListener {
	final ScrollableRectangle owner;

	SnapYListener(ScrollableRectangle owner) {
		this.owner = owner;
	}

	@Override
	public void onModifierStarted(IModifier<IEntity> pModifier,
			IEntity pItem) {

	}

	@Override
	public void onModifierFinished(IModifier<IEntity> pModifier,
			IEntity pItem) {
		owner.snapToVerticalBounds();
	}
}
