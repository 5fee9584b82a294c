/*
 * Builds the owner's GestureDetector with the owner as its listener. ScrollableRectangle posts
 * this to the UI handler, so the detector is created on that thread.
 */
package com.talvovex.widget;

import android.view.GestureDetector;

class GestureInitializer implements Runnable {

	final ScrollableRectangle owner;

	GestureInitializer(ScrollableRectangle owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.gestureDetector = new GestureDetector(owner);
	}

}
