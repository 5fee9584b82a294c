/*
 * Runs on the UI thread to show a downloaded bitmap in the owner's image view. The bitmap is
 * converted, prepared and scaled only when needed. A null bitmap shows the failed state instead.
 */
package com.talvovex.banner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.talvovex.download.BitmapUtils;

class BannerImageApplier implements Runnable {
	final BannerCallback owner;
	private final Bitmap bitmap;
	
	BannerImageApplier(BannerCallback owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}
	
	@Override
	public void run() {
		if (bitmap != null) {
			owner.owner.bitmap = bitmap;
			Bitmap niceBmp = BitmapUtils.convert(owner.owner.bitmap);
			owner.owner.prepareBitmap(niceBmp);
			Bitmap shownBmp;
			// Transformed to targetWidth x targetHeight only when needsScaling says so.
			if (owner.owner.needsScaling(niceBmp)) {
				shownBmp = BitmapUtils.transform(
					new Matrix(), niceBmp, owner.owner.targetWidth, owner.owner.targetHeight, true);
			} else {
				shownBmp = niceBmp;
			}
			owner.owner.imageView.setImageBitmap(shownBmp);
			// The pending state becomes current only after an image has been set.
			owner.owner.currentState = owner.owner.pendingState;
		} else {
			owner.owner.showFailed();
		}
	}
}
