/*
 * Stand-in for Google Play services' maps model class VisibleRegion (the maps client is a
 * renderer that cannot run here): the bounds the map shows.
 */
package com.google.android.gms.maps.model;

public final class VisibleRegion {
    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
