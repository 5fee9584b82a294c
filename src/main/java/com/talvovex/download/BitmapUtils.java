package com.talvovex.download;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Bitmap copies used before a banner is shown.
 */
public class BitmapUtils {
	/** An ARGB_8888 copy of bmp. */
	public static Bitmap convert(Bitmap bmp) {
		return bmp.copy(Bitmap.Config.ARGB_8888, false);
	}

	/** bmp scaled to targetWidth x targetHeight through matrix; filter smooths the scaling. */
	public static Bitmap transform(Matrix matrix, Bitmap bmp, int targetWidth, int targetHeight,
			boolean filter) {
		matrix.setScale((float) targetWidth / bmp.getWidth(), (float) targetHeight / bmp.getHeight());
		return Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, filter);
	}
}
