package com.belrarix.gpsconnect.vmlocation;

/**
 * Places search categories in English, in the order of R.array.Places_API_List. LocationActivity
 * turns an entry into the search type (lowercase, spaces to "_").
 */
public class Places_Constant {

	public static String[] Plces = { "Airport", "ATM", "Bank", "Bar", "Bus Station", "Cafe",
			"Car Rental", "Car Repair", "Gas Station", "Hospital", "Lodging", "Parking",
			"Pharmacy", "Police", "Restaurant", "Shopping Mall", "Train Station" };
}
