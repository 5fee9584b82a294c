/*
 * Listener on flashText's fade-out that hides the text when the modifier ends and then posts the
 * optional end Runnable to the UI handler.
 */
package com.talvovex.effect;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.text.Text;
import org.andengine.util.modifier.IModifier;

import com.talvovex.runtime.GameGlobals;

class TextHideListener implements IEntityModifier.IEntityModifierListener {
	private final Text text;
	private final Runnable onEnd;
	TextHideListener(Text text, Runnable onEnd) {
		this.text = text;
		this.onEnd = onEnd;
	}

	public void onModifierStarted(IModifier<IEntity> pModifier, IEntity object) {

	}

	public void onModifierFinished(IModifier<IEntity> pModifier, IEntity object) {
		// Hiding comes first, so by the time the posted Runnable runs, the text is already
		// invisible.
		text.setVisible(false);
		if (onEnd != null) GameGlobals.uiHandler.post(onEnd);
	}
}
