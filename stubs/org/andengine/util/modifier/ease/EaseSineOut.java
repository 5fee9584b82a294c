/* Stand-in for AndEngine's EaseSineOut: sine ease-out, sin(t * pi / 2). */
package org.andengine.util.modifier.ease;

public class EaseSineOut implements IEaseFunction {
	private static final EaseSineOut INSTANCE = new EaseSineOut();

	public static EaseSineOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(float pSecondsElapsed, float pDuration) {
		return (float) Math.sin(pSecondsElapsed / pDuration * Math.PI / 2);
	}
}
