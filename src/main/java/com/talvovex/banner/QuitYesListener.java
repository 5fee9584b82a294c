package com.talvovex.banner;

import android.app.Activity;
import android.view.View;

/**
 * Yes in the quit dialog ends the activity.
 */
class QuitYesListener implements View.OnClickListener {
	final Activity activity;
	QuitYesListener(Activity activity) { this.activity = activity; }
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
