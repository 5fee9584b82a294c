package com.talvovex.banner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.talvovex.dragonalchemy.R;

/**
 * Dialogs opened by id. Only 100, the quit dialog with the studio banner, exists. It is built on
 * the first show and reused after that.
 */
public class DialogHelper {
	public static final int QUIT_DIALOG = 100;

	final Activity activity;
	Dialog quitDialog;
	BannerView banner;

	// The flag and mode are taken for the caller's sake; they change nothing here.
	public DialogHelper(Activity activity, boolean flag, int mode) {
		this.activity = activity;
	}

	public void show(int id) {
		if (id != QUIT_DIALOG) {
			return;
		}
		if (quitDialog == null) {
			quitDialog = new Dialog(activity);
			quitDialog.setContentView(R.layout.popup_dialog_quit);
			banner = new BannerView(activity, (ImageView) quitDialog.findViewById(R.id.btnBanner),
					BannerView.studioBanner(activity), R.drawable.banner_default_exit);
			quitDialog.findViewById(R.id.btnYes).setOnClickListener(new QuitYesListener(activity));
			quitDialog.findViewById(R.id.btnNo).setOnClickListener(new DialogDismissListener(quitDialog));
		}
		quitDialog.show();
	}

	public void destroy() {
		if (quitDialog != null) {
			quitDialog.dismiss();
			// A download still running posts nothing after this.
			banner.activity = null;
		}
	}
}
