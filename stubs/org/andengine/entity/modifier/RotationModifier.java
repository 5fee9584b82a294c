/* Stand-in for AndEngine's RotationModifier: animates rotation (degrees) from -> to. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class RotationModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public RotationModifier(float pDuration, float pFromRotation, float pToRotation) {
		super(pDuration, null, null);
		mFrom = pFromRotation;
		mTo = pToRotation;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setRotation(lerp(mFrom, mTo, pPercentage));
	}
}
