/* Stand-in for AndEngine's DelayModifier: does nothing for its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends DurationEntityModifier {
	public DelayModifier(float pDuration) {
		super(pDuration, null, null);
	}

	@Override
	protected void onSetValue(IEntity pItem, float pPercentage) {
	}
}
