/*
 * Receives download results for a banner and turns them into an image for its BannerView. A loaded
 * stream is cached, then either decoded from the file cache or replaced by a queued bitmap
 * request. Every bitmap reaches the view through a BannerImageApplier posted to the UI thread.
 * Both handlers do nothing once the owner's activity is null.
 */
package com.talvovex.banner;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

import com.talvovex.download.DownloadListener;
import com.talvovex.download.Downloader;
import com.talvovex.download.FileCache;

class BannerCallback implements DownloadListener {
	final BannerView owner;
	
	BannerCallback(BannerView owner) {
		this.owner = owner;
	}

	@Override
	public void onBitmapLoaded(Downloader.Request request, Bitmap bmp) {
		if (this.owner.activity != null) {
			owner.activity.runOnUiThread(new BannerImageApplier(this, bmp));
		}
	}

	@Override
	public void onStreamLoaded(Downloader.Request request, InputStream in) {
		// The bitmap request is only built here and is queued just when the cache check fails.
		if (owner.activity != null) {
			owner.cacheStream(in);
			Downloader.Request req = new Downloader.Request(Downloader.TYPE_BITMAP, "bannerImage", owner.info);
			// use the cached file when it exists, otherwise download the image
			if (FileCache.exists(owner.activity,
					Integer.toString(owner.info.hashCode()))) {
				// The cache key is the hash code of owner.info as a decimal string. The file is
				// decoded on the callback's thread, and only the result is posted to the UI
				// thread.
				Bitmap bmp = BitmapFactory.decodeFile(FileCache.getPath(owner.activity,
						Integer.toString(owner.info.hashCode())));
				owner.activity.runOnUiThread(new BannerImageApplier(this, bmp));
			} else {
				owner.downloader.enqueue(req);
			}
		}
	}

	@Override
	public void onRequestStarted(Downloader downloader, Downloader.Request request) {
	}

	@Override
	public void onProgress(Downloader downloader, Downloader.Request request, long totalBytes, long bytesRead) {
	}

	@Override
	public void onStarted(Downloader downloader) {
	}

	@Override
	public void onRequestFinished(Downloader downloader, Downloader.Request request) {
	}

	@Override
	public void onFinished(Downloader downloader) { 
	}

}
