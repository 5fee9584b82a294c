package com.talvovex.download;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.LinkedList;

import com.talvovex.banner.BannerInfo;

/**
 * Fetches queued requests one after another on a worker thread. The worker runs while the queue
 * has requests and stops when it is empty.
 */
public class Downloader {
	// Requests of this type are decoded into a Bitmap; any other type gets the raw stream.
	public static final int TYPE_BITMAP = 2;

	private final DownloadListener listener;
	private final LinkedList<Request> queue = new LinkedList<Request>();
	private boolean running;

	public Downloader(DownloadListener listener) {
		this.listener = listener;
	}

	public void enqueue(Request request) {
		synchronized (queue) {
			queue.add(request);
			if (running) {
				return;
			}
			running = true;
		}
		new Thread(new Worker(), "Downloader").start();
	}

	final void runQueue() {
		listener.onStarted(this);
		while (true) {
			Request request;
			synchronized (queue) {
				request = queue.poll();
				if (request == null) {
					running = false;
					break;
				}
			}
			fetch(request);
		}
		listener.onFinished(this);
	}

	private void fetch(Request request) {
		listener.onRequestStarted(this, request);
		byte[] data;
		try {
			data = read(request);
		} catch (IOException e) {
			data = null;
		}
		if (data == null) {
			// A failed fetch is reported as a missing bitmap, whatever the type.
			listener.onBitmapLoaded(request, null);
		} else if (request.type == TYPE_BITMAP) {
			Bitmap bmp = BitmapFactory.decodeStream(new ByteArrayInputStream(data));
			listener.onBitmapLoaded(request, bmp);
		} else {
			listener.onStreamLoaded(request, new ByteArrayInputStream(data));
		}
		listener.onRequestFinished(this, request);
	}

	/** Reads the whole body, reporting total length (-1 if unknown) and bytes read so far. */
	private byte[] read(Request request) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(request.info.imageUrl).openConnection();
		try {
			long total = conn.getContentLength();
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
				listener.onProgress(this, request, total, out.size());
			}
			in.close();
			return out.toByteArray();
		} finally {
			conn.disconnect();
		}
	}

	/**
	 * One image to fetch from info.imageUrl.
	 */
	public static class Request {
		public final int type;
		public final String name;
		public final BannerInfo info;

		public Request(int type, String name, BannerInfo info) {
			this.type = type;
			this.name = name;
			this.info = info;
		}
	}

	private class Worker implements Runnable {
		@Override
		public void run() {
			runQueue();
		}
	}
}
