/* Stand-in for AndEngine's GLState: records GL switches; no GL calls. */
package org.andengine.opengl.util;

public class GLState {
	private boolean mDither;

	public void enableDither() {
		mDither = true;
	}
}
