/*
 * Listens to a fling's move and snaps the list back within its bounds when the move finishes. The
 * untyped modifier callbacks cast their item and forward to onStart and onFinish. Only onFinish
 * acts.
 */
package com.talvovex.cards;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.util.modifier.IModifier;

class ScrollEndListener implements IEntityModifier.IEntityModifierListener {
	final SlotList list;
	
	ScrollEndListener(SlotList list) {
		this.list = list;
	}
	
	public void onStart(IModifier<IEntity> pModifier, IEntity pItem) {
	}

	public void onFinish(IModifier<IEntity> pModifier, IEntity pItem) {
		list.snapToBounds();
	}

	@Override
	public void onModifierFinished(IModifier pModifier, Object pItem) {
		onFinish(pModifier, (IEntity)pItem);
	}

	@Override
	public void onModifierStarted(IModifier pModifier, Object pItem) {
		onStart(pModifier, (IEntity)pItem);
	}
}
