/*
 * Stand-in for Google Play services' maps callback (the maps client is a renderer and a map
 * server that cannot run here): told when a map is ready.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
