/* Stand-in for AndEngine's HorizontalAlign: text alignment values. */
package org.andengine.util;

public enum HorizontalAlign {
	LEFT, CENTER, RIGHT
}
