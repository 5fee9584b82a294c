package com.talvovex.banner;

import android.app.Dialog;
import android.view.View;

/**
 * Closes the dialog its button belongs to.
 */
class DialogDismissListener implements View.OnClickListener {
	final Dialog dialog;
	DialogDismissListener(Dialog dialog) { this.dialog = dialog; }
	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
