package com.belrarix.gpsconnect;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * Application subclass that keeps one analytics Tracker per TrackerName, built on first request,
 * and the app preferences object.
 */
public class GPSFriendsLocatorGoogleAnalytics extends Application {

    // The following line should be changed to include the correct property id.
    private static final String PROPERTY_ID = "UA-XXXXXXXX-X";

    public static int GENERAL_TRACKER = 0;


    public enum TrackerName {
        APP_TRACKER, // Tracker used only in this app.
        GLOBAL_TRACKER, // Tracker used by all the apps from a company. eg: roll-up tracking.
        ECOMMERCE_TRACKER, // Tracker used by all ecommerce transactions from a company.
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    private ApplicationPreferences appPrefs;

    public GPSFriendsLocatorGoogleAnalytics() {
        super();
    }

    /**
     * Synchronized so callers on different threads asking for the same name get one shared
     * Tracker. APP_TRACKER uses PROPERTY_ID, GLOBAL_TRACKER its xml config, and any other name
     * falls to the ecommerce config.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            Log.v("Splash", "Splash splash test");
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Log.v("Splash", "Splash splash test");
            Tracker t;
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(R.xml.global_tracker);
            } else {
                t = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, t);
            analytics.setDryRun(false);
            Log.v("Splash", "Splash splash test");
        }
        return mTrackers.get(trackerId);
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // appPrefs stays null until onCreate runs, so getAppPrefs returns null before that.
        appPrefs = new ApplicationPreferences(this);
    }

    public ApplicationPreferences getAppPrefs() {
        return appPrefs;
    }

}
