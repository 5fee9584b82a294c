/* Stand-in for AndEngine's AlphaModifier: animates alpha from -> to; no rendering. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class AlphaModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha) {
		this(pDuration, pFromAlpha, pToAlpha, null);
	}

	public AlphaModifier(float pDuration, float pFromAlpha, float pToAlpha,
			IEntityModifierListener pListener) {
		super(pDuration, pListener, null);
		mFrom = pFromAlpha;
		mTo = pToAlpha;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setAlpha(lerp(mFrom, mTo, pPercentage));
	}
}
