/*
 * Fetches the promoted app list in the background and, back on the UI thread, turns the JSON reply
 * into CheckOutAppsData entries stored in CheckOutAppsList.checkOutAppsDataArrayList. The request
 * names this app, and the list is replaced only when the reply reports ok.
 */
package com.belrarix.gpsconnect.promotion;

import android.os.AsyncTask;

import com.belrarix.gpsconnect.parser.JSONParser;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAppPromotionAsyncTask extends AsyncTask<String, Void, String> {
	@Override
	protected void onPreExecute() {

	}

	@Override
	protected String doInBackground(String... args) {
		// server details
		String string_url = "http://promo.example/promotion/getapps.php";

		JSONObject jObject_SendingValues = new JSONObject();

		try {
			jObject_SendingValues.put("appname", "GPSConnect");
		} catch (JSONException e1) {
			e1.printStackTrace();
			// Returning an empty string sends onPostExecute into its JSONException branch, so the
			// stored list is left as it was.
			return "";
		}

		HashMap<String, String> postDataParams = new HashMap<String, String>();

		postDataParams.put("", jObject_SendingValues.toString());

		// json parser object
		JSONParser jParser = new JSONParser();
		String info_json = jParser.sendPostRequest(string_url, postDataParams);
		return info_json;
	}

	@Override
	protected void onPostExecute(String result) {
		if (result != null) {
			try {
				JSONObject jObject = new JSONObject(result.toString());
				String error_code = jObject.getString("error");

				// Any other error value keeps the previous list.
				if (error_code.equalsIgnoreCase("ok")) {
					// The new list is published before parsing, so a missing key in a later entry
					// throws and leaves it holding only the entries added so far.
					CheckOutAppsList.checkOutAppsDataArrayList = new ArrayList<CheckOutAppsData>();
					JSONArray jArray = jObject.getJSONArray("data");
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObjectData = (JSONObject) jArray.get(i);
						CheckOutAppsData mAppData = new CheckOutAppsData(
								jObjectData.getString("appid"),
								jObjectData.getString("appname"),
								jObjectData.getString("bundleid"),
								jObjectData.getString("description"),
								jObjectData.getString("downloadurl"),
								jObjectData.getString("iconurl"));

						CheckOutAppsList.checkOutAppsDataArrayList.add(mAppData);

					}

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
