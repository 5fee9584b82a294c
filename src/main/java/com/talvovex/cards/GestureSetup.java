/*
 * Runs from the UI handler to give SlotList its GestureDetector, with the list as listener.
 */
package com.talvovex.cards;

import android.view.GestureDetector;

class GestureSetup implements Runnable {
	final SlotList list;

	GestureSetup(SlotList list) {
		this.list = list;
	}

	@Override
	public void run() {
		list.gestureDetector = new GestureDetector(list);
	}
}
