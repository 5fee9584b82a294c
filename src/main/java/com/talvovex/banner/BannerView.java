package com.talvovex.banner;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.talvovex.download.Downloader;
import com.talvovex.download.FileCache;
import com.talvovex.dragonalchemy.R;

/**
 * Loads the studio banner into an ImageView of a dialog. The default drawable stays until the
 * image arrives, and stays for good if it fails.
 */
public class BannerView {
	Activity activity;
	BannerInfo info;
	Downloader downloader;
	Bitmap bitmap;
	int targetWidth;
	int targetHeight;
	ImageView imageView;
	int currentState;
	int pendingState;
	private final int defaultDrawable;

	BannerView(Activity activity, ImageView imageView, BannerInfo info, int defaultDrawable) {
		this.activity = activity;
		this.imageView = imageView;
		this.info = info;
		this.defaultDrawable = defaultDrawable;
		imageView.setImageResource(defaultDrawable);
		imageView.setOnClickListener(new BannerClickListener(this));
		currentState = LoadState.STATE_LOADING;
		downloader = new Downloader(new BannerCallback(this));
		// Type 1 hands back the stream, which BannerCallback caches before decoding.
		downloader.enqueue(new Downloader.Request(1, "banner", info));
	}

	/** The studio banner; the image address can be changed with -Dtalvovex.bannerUrl. */
	static BannerInfo studioBanner(Activity activity) {
		BannerInfo info = new BannerInfo();
		info.imageUrl = System.getProperty("talvovex.bannerUrl", "http://www.gamestudio.example/banner.png");
		info.targetUrl = activity.getString(R.string.default_link);
		return info;
	}

	/** Writes the stream to the cache file named after info.hashCode(). */
	void cacheStream(InputStream in) {
		String path = FileCache.getPath(activity, Integer.toString(info.hashCode()));
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				byte[] buf = new byte[4096];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// Without the file, BannerCallback downloads the image instead.
			new File(path).delete();
		}
	}

	/** Targets the view's size, or the bitmap's own while the view is not laid out. */
	void prepareBitmap(Bitmap bmp) {
		targetWidth = imageView.getWidth();
		targetHeight = imageView.getHeight();
		if (targetWidth == 0 || targetHeight == 0) {
			targetWidth = bmp.getWidth();
			targetHeight = bmp.getHeight();
		}
		pendingState = LoadState.STATE_READY;
	}

	boolean needsScaling(Bitmap bmp) {
		return bmp.getWidth() != targetWidth || bmp.getHeight() != targetHeight;
	}

	void showFailed() {
		imageView.setImageResource(defaultDrawable);
		currentState = LoadState.STATE_FAILED;
	}

	void openTarget() {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(info.targetUrl)));
	}
}
