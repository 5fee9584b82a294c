// Stand-in for Google Play services' com.google.android.gms.analytics.Tracker.
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps every sent hit in memory instead of sending it. A hit holds the tracking id ("&tid"),
 * the current screen name ("&cd") if one is set, and the given parameters.
 */
public class Tracker {
	private final String trackingId;
	private String screenName;
	private final List<Map<String, String>> sentHits = new ArrayList<Map<String, String>>();

	Tracker(String trackingId) {
		this.trackingId = trackingId;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	public synchronized void send(Map<String, String> params) {
		Map<String, String> hit = new HashMap<String, String>();
		hit.put("&tid", trackingId);
		if (screenName != null) {
			hit.put("&cd", screenName);
		}
		hit.putAll(params);
		sentHits.add(hit);
	}

	public synchronized List<Map<String, String>> getSentHits() {
		return new ArrayList<Map<String, String>>(sentHits);
	}
}
