// Stand-in for Google Play services' com.google.android.gms.analytics.GoogleAnalytics.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * One instance per process; it makes trackers that keep their hits in memory.
 */
public class GoogleAnalytics {
	private static GoogleAnalytics instance;

	private GoogleAnalytics() {
	}

	public static synchronized GoogleAnalytics getInstance(Context context) {
		if (instance == null) {
			instance = new GoogleAnalytics();
		}
		return instance;
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}
}
