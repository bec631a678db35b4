/*
 * Fetches an ad-interval value as text from a fixed server address on a background thread. On the
 * UI thread it stores the value in Preferences for the route screen when it parses to an integer
 * above 1, then asks that screen to show ads.
 */
package com.belrarix.gpsconnect.helper;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

public class AdData_AsyncTask extends AsyncTask<String, Void, String> {
	ProgressDialog mProgressDialog;

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... url) {
		// Stays null when the fetch throws, so onPostExecute saves nothing and goes straight to
		// show_ads.
		String AdTiming = null;
		String stringURL = "http://adserver.example/iphone/adnetwork/adtimer.php?appname=gpsdirection&platform=android";

		XMLParser parser = new XMLParser();

		try {

			AdTiming = parser.getXmlFromUrl(stringURL); 

			Log.i("Ad data is", AdTiming);

		} catch (Exception e) {
			Log.w("Error get ad value", "Message");
			e.printStackTrace();
		}
		return AdTiming;

	}

	@Override
	protected void onPostExecute(String AdTiming) {

		try {

			// Trace: " 45 " saves 45, while "1", "0" or a blank string save nothing. "abc" throws
			// NumberFormatException, and the catch stores 600 instead; show_ads(1) runs afterwards
			// in each of these cases.
			if (AdTiming != null && AdTiming.trim().length() != 0) {
				int AdData = Integer.parseInt(AdTiming.trim());

				if (AdData > 1) {

					Preferences.saveAdIntervalTime(StandardRouteActivity.mapObject,AdData); 
				}

			}

		}

		catch (Exception e) {
			e.printStackTrace();

			Preferences.saveAdIntervalTime(StandardRouteActivity.mapObject,600); 

		}

		StandardRouteActivity.mapObject.show_ads(1);

	}

}
