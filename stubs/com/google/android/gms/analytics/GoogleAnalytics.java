/*
 * Stand-in for Google Play services' GoogleAnalytics (Google's analytics server cannot be reached
 * here): makes trackers that keep the hits they are sent.
 */
package com.google.android.gms.analytics;

import android.app.Activity;
import android.content.Context;

public final class GoogleAnalytics {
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
        return new Tracker();
    }

    /** A tracker set up by an XML resource; its settings are not read. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** Nothing is sent anywhere, dry run or not. */
    public void setDryRun(boolean dryRun) {
    }

    /** Screens are counted by the hits the app sends itself. */
    public void reportActivityStart(Activity activity) {
    }

    public void reportActivityStop(Activity activity) {
    }
}
