/*
 * Stand-in for Google Play services' Places client (Google's Places server cannot be reached
 * here): the geo data API, handed on to the platform Geocoder.
 */
package com.google.android.gms.location.places;

import com.google.android.gms.common.api.Api;

public final class Places {
    public static final Api GEO_DATA_API = new Api("Places.GEO_DATA_API");
    public static final GeoDataApi GeoDataApi = new GeoDataApi();

    private Places() {
    }
}
