/*
 * Stand-in for Google Play services' maps CameraUpdate (the maps client is a renderer that cannot
 * run here): a change of camera, made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public abstract class CameraUpdate {
    CameraUpdate() {
    }

    /** The camera position after this update is applied to the map. */
    abstract CameraPosition apply(GoogleMap map);
}
