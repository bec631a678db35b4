/*
 * Static helpers that answer device questions for the rest of the app: distance text, whether a
 * Wi-Fi or mobile connection is up, which location providers exist or are enabled, and whether a
 * package is installed.
 */
package com.belrarix.gpsconnect.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;

public class GPSConnectUtils {

	/**
	 * 
	 * @param distInMeters - distance in meters
	 * @return String distance in a text format
	 */
	public static String formatDistance(int distInMeters) {

		String distance;
		// Below 1000 the metres print as they are, so 850 gives "850m". At 1000 and above, float
		// division gives 1500 → "1.5km", 1000 → "1.0km" and 12345 → "12.345km". Negative values
		// take the metre branch.
		if (distInMeters < 1000) {
			distance = distInMeters + "m";
		} else {
			distance = (float) distInMeters / 1000 + "km";
		}

		return distance;
	}

	// Check internet is available or not
	public static boolean isInternetAvailable(Context currentContext) {
		ConnectivityManager connectivityManager = (ConnectivityManager) currentContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

		// No active network means false, and a connected network of any type other than Wi-Fi or
		// mobile also yields false.
		if (networkInfo != null) {
			if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
				return networkInfo.isConnected();
			} else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
				return networkInfo.isConnected();
			}
		}

		return false;
	}

	// Check gps available or not
	public static boolean hasGpsModule(Context context) {
		LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		// getAllProviders lists providers whether or not they are enabled, so this reports only
		// that the provider exists, not that it is switched on.
		List<String> providerList = mgr.getAllProviders();
		for (String provider : providerList) {
			if (provider.equals(LocationManager.GPS_PROVIDER)) {
				return true;
			}
		}
		return false;
	}

	// Check Network available or not
	public static boolean hasNetworkModule(Context context) {
		LocationManager mgr = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		List<String> providerList = mgr.getAllProviders();
		for (String provider : providerList) {
			if (provider.equals(LocationManager.NETWORK_PROVIDER)) {
				return true;
			}
		}
		return false;
	}

	// Check GPS or Network is enabled or not
	public static boolean hasGpsNetworkEnabled(Context context) {
		// Either provider being enabled is enough.
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		if (manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			return true;
		}
		return false;
	}

	// Check package in installed or not
	public static boolean appInstalledOrNot(Context mContext, String uri) {

		PackageManager pm = mContext.getPackageManager();
		boolean app_installed = false;
		try {
			// getPackageInfo throws NameNotFoundException for a package that is not installed, and
			// the catch turns that into false.
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			app_installed = true;
		}
		catch (PackageManager.NameNotFoundException e) {
			app_installed = false;
		}
		return app_installed;
	}
}
