/* Stand-in for AndEngine's EaseQuadOut: quadratic ease-out, 1 - (1 - t)^2. */
package org.andengine.util.modifier.ease;

public class EaseQuadOut implements IEaseFunction {
	private static final EaseQuadOut INSTANCE = new EaseQuadOut();

	public static EaseQuadOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		final float t = pSecondsElapsed / pDuration;
		return 1 - (1 - t) * (1 - t);
	}
}
