/*
 * Forwards every click on the banner to its owner's openTarget method.
 */
package com.talvovex.banner;

import android.view.View;

class BannerClickListener implements View.OnClickListener {
	final BannerView owner;
	BannerClickListener(BannerView owner) { this.owner = owner; }
	@Override
	public void onClick(View v) {
		owner.openTarget();
	}
}
