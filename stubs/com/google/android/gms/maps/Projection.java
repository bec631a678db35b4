/*
 * Stand-in for Google Play services' maps Projection (the maps client is a renderer that cannot
 * run here): the visible region around the map's camera, and a point's place on the map view.
 */
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    public VisibleRegion getVisibleRegion() {
        float zoom = map.getCameraPosition().zoom;
        double[] centre = GoogleMap.toPixels(map.getCameraPosition().target, zoom);
        double halfWidth = map.width() / 2.0;
        double halfHeight = map.height() / 2.0;
        LatLng southwest = GoogleMap.fromPixels(centre[0] - halfWidth, centre[1] + halfHeight, zoom);
        LatLng northeast = GoogleMap.fromPixels(centre[0] + halfWidth, centre[1] - halfHeight, zoom);
        return new VisibleRegion(new LatLngBounds(southwest, northeast));
    }

    /** Pixels from the map view's top left corner (bearing and tilt left out). */
    public Point toScreenLocation(LatLng location) {
        float zoom = map.getCameraPosition().zoom;
        double[] centre = GoogleMap.toPixels(map.getCameraPosition().target, zoom);
        double[] point = GoogleMap.toPixels(location, zoom);
        return new Point((int) Math.round(point[0] - centre[0] + map.width() / 2.0),
                (int) Math.round(point[1] - centre[1] + map.height() / 2.0));
    }
}
