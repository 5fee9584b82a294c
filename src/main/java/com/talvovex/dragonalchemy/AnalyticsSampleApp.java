/*
 * Application subclass that hands out analytics trackers, creating each one on first request and
 * caching it so later lookups for the same id return the same instance.
 */
package com.talvovex.dragonalchemy;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AnalyticsSampleApp extends Application {

    public enum TrackerId {
        APP_TRACKER,
    }

    private static final String TRACKING_ID = "UA-00000000-0";

    public static int launchCount = 0;

    HashMap<TrackerId, Tracker> trackers = new HashMap<TrackerId, Tracker>();

    /**
     * Synchronized so two callers asking for a new id cannot both build and store a tracker.
     */
    synchronized Tracker getTracker(TrackerId trackerId) {
        if (!trackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker = analytics.newTracker(TRACKING_ID);

            trackers.put(trackerId, tracker);
        }
        return trackers.get(trackerId);
    }
}
