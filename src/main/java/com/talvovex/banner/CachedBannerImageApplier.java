package com.talvovex.banner;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.talvovex.download.BitmapUtils;

/**
 * Same steps as BannerImageApplier, posted for the cached-file path.
 */
class CachedBannerImageApplier implements Runnable {
	final BannerCallback owner;
	private final Bitmap bitmap;
	
	CachedBannerImageApplier(BannerCallback owner, Bitmap bitmap) {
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
			// Transformed to target size only when needsScaling says so.
			if (owner.owner.needsScaling(niceBmp)) {
				shownBmp = BitmapUtils.transform(
					new Matrix(), niceBmp, owner.owner.targetWidth, owner.owner.targetHeight, true);
			} else {
				shownBmp = niceBmp;
			}
			owner.owner.imageView.setImageBitmap(shownBmp);
			// The state advances only after the image is set.
			owner.owner.currentState = owner.owner.pendingState;
		} else {
			owner.owner.showFailed();
		}
	}
}
