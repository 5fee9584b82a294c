package com.talvovex.download;

import android.graphics.Bitmap;

import java.io.InputStream;

/**
 * Callbacks of a Downloader. All of them run on the downloader's worker thread.
 */
public interface DownloadListener {
	void onBitmapLoaded(Downloader.Request request, Bitmap bmp);

	void onStreamLoaded(Downloader.Request request, InputStream in);

	void onRequestStarted(Downloader downloader, Downloader.Request request);

	void onProgress(Downloader downloader, Downloader.Request request, long totalBytes, long bytesRead);

	void onStarted(Downloader downloader);

	void onRequestFinished(Downloader downloader, Downloader.Request request);

	void onFinished(Downloader downloader);
}
