/*
 * Stand-in for Google Play services' maps BitmapDescriptorFactory (the maps client is a renderer
 * that cannot run here): marker images by resource.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
