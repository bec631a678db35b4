package com.belrarix.gpsconnect.maprouteview;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;

/**
 * One step of a route: its ends, distance in metres, duration in seconds, instruction (HTML)
 * and the points of its polyline.
 */
public class Step {
	public LatLng startLocation;
	public LatLng endLocation;
	public String distance;
	public String duration;
	public String html_instructions;
	public ArrayList<LatLng> pDetails;
}
