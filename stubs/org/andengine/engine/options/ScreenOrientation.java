/* Stand-in for AndEngine's ScreenOrientation: the requested orientation (not applied; the manifest decides). */
package org.andengine.engine.options;

public enum ScreenOrientation {
	LANDSCAPE_FIXED, PORTRAIT_FIXED
}
