/*
 * Stand-in for Google Play services' PlaceBuffer (Google's Places server cannot be reached here):
 * the places of one lookup and its status.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Status;

import java.util.List;

public final class PlaceBuffer {
    private final Status status;
    private final List<Place> places;

    PlaceBuffer(Status status, List<Place> places) {
        this.status = status;
        this.places = places;
    }

    public Status getStatus() {
        return status;
    }

    public int getCount() {
        return places.size();
    }

    public Place get(int index) {
        return places.get(index);
    }

    /** Nothing is held outside the Java heap here. */
    public void release() {
    }
}
