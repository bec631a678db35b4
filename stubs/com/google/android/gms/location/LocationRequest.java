/*
 * Stand-in for Google Play services' LocationRequest (the device's Play services app cannot run
 * here): how often locations are wanted.
 */
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    long interval = 3600000;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    /** The platform providers have no separate fastest rate. */
    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    /** Both the GPS and the network provider are always asked. */
    public LocationRequest setPriority(int priority) {
        return this;
    }
}
