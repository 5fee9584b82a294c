/*
 * Maps a name to a file in the context's cache directory, to test whether it exists or to get its
 * path.
 */
package com.talvovex.download;

import android.content.Context;

import java.io.File;

/**
 * Named files in the app's cache directory.
 */
public class FileCache {
	public static boolean exists(Context context, String name) {
		return new File(context.getCacheDir(), name).exists();
	}

	/**
	 * Builds the path only; no file is created here.
	 */
	public static String getPath(Context context, String name) {
		return new File(context.getCacheDir(), name).getPath();
	}
}
