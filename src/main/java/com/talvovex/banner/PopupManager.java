package com.talvovex.banner;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ImageView;

import com.talvovex.dragonalchemy.R;

/**
 * The promo popup with the studio banner. It is built on the first show and reused after that.
 */
public class PopupManager {
	final Activity activity;
	Dialog popup;
	BannerView banner;

	// The two flags are taken for the caller's sake; they change nothing here.
	public PopupManager(Activity activity, boolean flag, boolean otherFlag) {
		this.activity = activity;
	}

	public void show() {
		if (popup == null) {
			popup = new Dialog(activity);
			popup.setContentView(R.layout.popup_dialog);
			banner = new BannerView(activity, (ImageView) popup.findViewById(R.id.btnBanner),
					BannerView.studioBanner(activity), R.drawable.banner_default0);
			popup.findViewById(R.id.btnClose).setOnClickListener(new DialogDismissListener(popup));
		}
		popup.show();
	}

	public void destroy() {
		if (popup != null) {
			popup.dismiss();
			// A download still running posts nothing after this.
			banner.activity = null;
		}
	}
}
