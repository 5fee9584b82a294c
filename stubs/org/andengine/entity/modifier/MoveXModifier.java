/* Stand-in for AndEngine's MoveXModifier: animates X from -> to. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public class MoveXModifier extends DurationEntityModifier {
	private final float mFrom, mTo;

	public MoveXModifier(float pDuration, float pFromX, float pToX, IEaseFunction pEaseFunction) {
		this(pDuration, pFromX, pToX, null, pEaseFunction);
	}

	public MoveXModifier(float pDuration, float pFromX, float pToX,
			IEntityModifierListener pListener, IEaseFunction pEaseFunction) {
		super(pDuration, pListener, pEaseFunction);
		mFrom = pFromX;
		mTo = pToX;
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
		pItem.setX(lerp(mFrom, mTo, pPercentage));
	}
}
