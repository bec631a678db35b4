/*
 * Stand-in for Google Play services' maps Projection (the maps client is a renderer that cannot
 * run here): the visible region around the map's camera.
 */
package com.google.android.gms.maps;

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
}
