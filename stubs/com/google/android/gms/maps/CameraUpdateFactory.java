/*
 * Stand-in for Google Play services' maps CameraUpdateFactory (the maps client is a renderer
 * that cannot run here): camera updates computed in Web Mercator pixels.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                return position;
            }
        };
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                CameraPosition old = map.getCameraPosition();
                return new CameraPosition(target, zoom, old.tilt, old.bearing);
            }
        };
    }

    /** Centres the bounds and takes the largest zoom at which they fit inside the padding. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                double[] sw = GoogleMap.toPixels(bounds.southwest, 0);
                double[] ne = GoogleMap.toPixels(bounds.northeast, 0);
                double fit = Math.min((map.width() - 2.0 * padding) / (ne[0] - sw[0]),
                        (map.height() - 2.0 * padding) / (sw[1] - ne[1]));
                double zoom = Math.log(fit) / Math.log(2);
                zoom = Double.isNaN(zoom) ? 0 : Math.max(0, Math.min(map.getMaxZoomLevel(), zoom));
                LatLng centre = GoogleMap.fromPixels((sw[0] + ne[0]) / 2, (sw[1] + ne[1]) / 2, 0);
                return new CameraPosition(centre, (float) zoom, 0, 0);
            }
        };
    }

    public static CameraUpdate scrollBy(final float xPixel, final float yPixel) {
        return new CameraUpdate() {
            @Override
            CameraPosition apply(GoogleMap map) {
                CameraPosition old = map.getCameraPosition();
                double[] centre = GoogleMap.toPixels(old.target, old.zoom);
                LatLng target = GoogleMap.fromPixels(centre[0] + xPixel, centre[1] + yPixel, old.zoom);
                return new CameraPosition(target, old.zoom, old.tilt, old.bearing);
            }
        };
    }
}
