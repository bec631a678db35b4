/*
 * Reverse-geocodes a saved location's coordinates through StandardRouteActivity.gcd and opens the
 * system share chooser with a plain-text message. find_location_address stores the first result's
 * first three address lines in static fields, or sets all three to null when there is no result or
 * the lookup throws IOException. In each case it then calls shareSavedLocations, which reads those
 * statics to decide whether to include an address block.
 */
package com.belrarix.gpsconnect.helper;

import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.net.Uri;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

import java.io.IOException;
import java.util.List;

public class ShareLocationManager {
	
	public static String address, city , country;
	
	
	public static void find_location_address(final Context context, final String shareLocName, final String shareLocLatitude,final String shareLocLongitude ) {

		// parseDouble throws NumberFormatException on non-numeric text, and this method does not
		// catch it.
		double latitude = Double.parseDouble(shareLocLatitude);
		double longitude = Double.parseDouble(shareLocLongitude);

		try {
			
			// At most one result is requested, and only that first address is used.
			List<Address> addresses = StandardRouteActivity.gcd.getFromLocation(latitude, longitude,
					1);

			if (addresses != null && addresses.size() != 0) { 
				// A missing address line turns into an empty string.
				address = lineOrEmpty(addresses.get(0), 0);
				city = lineOrEmpty(addresses.get(0), 1);
				country = lineOrEmpty(addresses.get(0), 2);
				shareSavedLocations(context,shareLocName, shareLocLatitude, shareLocLongitude);
			} else {
				address = null;
				city = null;
				country = null;
				shareSavedLocations(context,shareLocName, shareLocLatitude, shareLocLongitude);
			}
			
		} catch (IOException e) {
			address = null;
			city = null;
			country = null;
			shareSavedLocations(context,shareLocName, shareLocLatitude, shareLocLongitude);
			e.printStackTrace();
		}
	}

	/** The address line at that index, or "" where the address has no such line. */
	public static String lineOrEmpty(Address a, int index) {
		String line = a.getAddressLine(index);
		return line != null ? line : "";
	}

	public static void shareSavedLocations(Context context,String shareLocName, String shareLocLatitude,String shareLocLongitude) {
		// The place name is URI-encoded and appended in parentheses after "lat,lng", e.g. "Home
		// Base" becomes "Home%20Base".
		String shareLocationURL = "https://maps.google.com/maps?q="+shareLocLatitude+","+shareLocLongitude+"("+Uri.encode(shareLocName)+")";
		

		String sharing_Address;
		// All three being null happens only after a failed or empty lookup. Otherwise the three
		// lines are joined with commas, and any missing line leaves an empty slot between them.
		if (address == null && city == null && country == null) {
			sharing_Address = " ";

		} else {
			sharing_Address =	"\nApproximate Address \n - - - - - - - - - - - - - - - - - - -\n" +
					"\t "+address+","+city+","+country+"\n";
		}
		

		String sharing_text  = "\n\n\n\n\n"
				+ "This Location details was shared through '"+ context.getResources().getString(R.string.appName)+
				"'' app.\n To view and download that app click the following Link \n"
				+ context.getResources().getString(R.string.share_play_text);

		String sharing_latlng ="\n\tLatitude : "+shareLocLatitude+"\n\tLongitude : "+shareLocLongitude+"\n"; 

		String sharingString = "Shared Location "+ sharing_latlng +sharing_Address+ 
				shareLocationURL +"\n"+ sharing_text;

		Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, sharingString);
		
		context.startActivity(Intent.createChooser(sharingIntent, 
				context.getResources().getString(R.string.text_Share_UserLocation )));
	}
	


}
