/*
 * Stand-in for Google Play services' analytics Tracker (Google's analytics server cannot be
 * reached here): keeps each hit it is sent, with the screen name set at the time, for tests to
 * read back with getHits().
 */
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private final List<Map<String, String>> hits = Collections.synchronizedList(new ArrayList<Map<String, String>>());
    private String screenName;

    Tracker() {
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<String, String>(params);
        if (screenName != null && !hit.containsKey("&cd")) {
            hit.put("&cd", screenName);
        }
        hits.add(hit);
    }

    /** Reporting is done by the ExceptionReporter the app installs. */
    public void enableExceptionReporting(boolean enable) {
    }

    public List<Map<String, String>> getHits() {
        return new ArrayList<Map<String, String>>(hits);
    }
}
