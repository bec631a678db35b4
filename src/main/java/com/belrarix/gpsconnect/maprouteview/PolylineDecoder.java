/*
 * Decodes an encoded polyline string into LatLng points by reading latitude and longitude deltas
 * in turn and adding each to a running total.
 */
package com.belrarix.gpsconnect.maprouteview;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

public class PolylineDecoder {
	public static ArrayList<LatLng> decodePoints(String encoded_points) {
	    ArrayList<LatLng> poly = new ArrayList<LatLng>();
	    int index = 0, len = encoded_points.length();
	    int lat = 0, lng = 0;

	    while (index < len) {
	        int b, shift = 0, result = 0;
	        do {
	            // Each character minus 63 holds five data bits plus a continuation flag (0x20),
	            // and chunks are ORed in low-bits-first.
	            b = encoded_points.charAt(index++) - 63;
	            result |= (b & 0x1f) << shift;
	            shift += 5;
	        } while (b >= 0x20);
	        // A set low bit marks a negative delta: for example, result 3 gives ~1 = -2, and
	        // result 4 gives 2.
	        int dlat = result % 2 != 0 ? ~(result >> 1) : (result >> 1);
	        lat += dlat;

	        shift = 0;
	        result = 0;
	        do {
	            b = encoded_points.charAt(index++) - 63;
	            result |= (b & 0x1f) << shift;
	            shift += 5;
	        } while (b >= 0x20);
	        int dlng = result % 2 != 0 ? ~(result >> 1) : (result >> 1);
	        lng += dlng;

	        // Totals are integers scaled by 1E5, so 3850000 becomes 38.5 degrees.
	        LatLng p = new LatLng((((double) lat / 1E5)),
	                (((double) lng / 1E5)));
	        poly.add(p);
	    }
	    return poly;
	}
}
