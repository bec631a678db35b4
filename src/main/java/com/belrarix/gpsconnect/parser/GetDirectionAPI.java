package com.belrarix.gpsconnect.parser;

import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.maprouteview.PolylineDecoder;
import com.belrarix.gpsconnect.maprouteview.Route;
import com.belrarix.gpsconnect.maprouteview.Step;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * Asks the Directions web service for routes between two points given as "lat lng" and turns
 * its JSON reply into MyPath objects: one per route, with the steps of all its legs.
 */
public class GetDirectionAPI {

	private final String url;

	public GetDirectionAPI(String origin, String dest, String mode, String lang, Boolean alternatives, Boolean avoidTolls) {
		this(origin, dest, mode, alternatives, null, lang, avoidTolls);
	}

	/** waypoints: "lat,lng|lat,lng|" (the trailing "|" is dropped). */
	public GetDirectionAPI(String origin, String dest, String mode, Boolean alternatives, String waypoints, String lang, Boolean avoidTolls) {
		StringBuilder u = new StringBuilder("https://maps.googleapis.com/maps/api/directions/json?origin=");
		u.append(origin.trim().replace(' ', ',')).append("&destination=").append(dest.trim().replace(' ', ','));
		u.append("&mode=").append(mode).append("&alternatives=").append(alternatives);
		if (lang != null)
			u.append("&language=").append(URLEncoder.encode(lang));
		if (avoidTolls)
			u.append("&avoid=tolls");
		if (waypoints != null && waypoints.replace("|", "").trim().length() > 0)
			u.append("&waypoints=").append(URLEncoder.encode(waypoints.replaceAll("\\|+$", "")));
		url = u.toString();
	}

	/** The routes, an empty list when the service found none, or null when the request failed. */
	public ArrayList<MyPath> getResult() {
		try {
			return parse(new Request(url).sendRequest());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	/** Same as getResult, for a request built with waypoints. */
	public ArrayList<MyPath> getWayPointResult() {
		return getResult();
	}

	private static ArrayList<MyPath> parse(String json) throws Exception {
		if (json == null)
			return null;
		JSONObject reply = new JSONObject(json);
		ArrayList<MyPath> paths = new ArrayList<MyPath>();
		if (!reply.getString("status").equals("OK"))
			return paths;
		JSONArray routes = reply.getJSONArray("routes");
		for (int i = 0; i < routes.length(); i++) {
			JSONArray legs = routes.getJSONObject(i).getJSONArray("legs");
			MyPath path = new MyPath();
			long metres = 0, seconds = 0;
			for (int j = 0; j < legs.length(); j++) {
				JSONObject leg = legs.getJSONObject(j);
				metres += leg.getJSONObject("distance").getLong("value");
				seconds += leg.getJSONObject("duration").getLong("value");
				JSONArray steps = leg.getJSONArray("steps");
				for (int k = 0; k < steps.length(); k++) {
					JSONObject s = steps.getJSONObject(k);
					Step step = new Step();
					step.html_instructions = s.getString("html_instructions");
					step.distance = String.valueOf(s.getJSONObject("distance").getLong("value"));
					step.duration = String.valueOf(s.getJSONObject("duration").getLong("value"));
					step.startLocation = latLng(s.getJSONObject("start_location"));
					step.endLocation = latLng(s.getJSONObject("end_location"));
					step.pDetails = PolylineDecoder.decodePoints(s.getJSONObject("polyline").getString("points"));
					path.addStep(step);
				}
			}
			JSONObject first = legs.getJSONObject(0), last = legs.getJSONObject(legs.length() - 1);
			boolean oneLeg = legs.length() == 1;
			path.editRoute(new Route(routes.getJSONObject(i).getString("summary"), String.valueOf(metres),
					oneLeg ? first.getJSONObject("distance").getString("text") : String.format("%.1f km", metres / 1000.0),
					oneLeg ? first.getJSONObject("duration").getString("text") : durationText(seconds),
					first.getString("start_address"), last.getString("end_address")));
			paths.add(path);
		}
		return paths;
	}

	private static LatLng latLng(JSONObject o) throws Exception {
		return new LatLng(o.getDouble("lat"), o.getDouble("lng"));
	}

	/** e.g. "1 hour 5 mins", "12 mins". */
	private static String durationText(long seconds) {
		long m = (seconds + 30) / 60, h = m / 60;
		m %= 60;
		return (h > 0 ? h + (h == 1 ? " hour " : " hours ") : "") + m + (m == 1 ? " min" : " mins");
	}
}
