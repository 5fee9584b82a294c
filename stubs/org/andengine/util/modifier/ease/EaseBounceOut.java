/* Stand-in for AndEngine's EaseBounceOut: the standard bounce ease-out curve. */
package org.andengine.util.modifier.ease;

public class EaseBounceOut implements IEaseFunction {
	private static final EaseBounceOut INSTANCE = new EaseBounceOut();

	public static EaseBounceOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		float t = pSecondsElapsed / pDuration;
		final float n = 7.5625f, d = 2.75f;
		if (t < 1 / d) {
			return n * t * t;
		} else if (t < 2 / d) {
			t -= 1.5f / d;
			return n * t * t + 0.75f;
		} else if (t < 2.5f / d) {
			t -= 2.25f / d;
			return n * t * t + 0.9375f;
		} else {
			t -= 2.625f / d;
			return n * t * t + 0.984375f;
		}
	}
}
