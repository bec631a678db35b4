/*
 * Keeps the promoted apps as five parallel static arrays, where index i in each array describes
 * the same app, plus a list that is filled from the server.
 */
package com.belrarix.gpsconnect.promotion;

import com.belrarix.gpsconnect.R;

import java.util.ArrayList;

public class CheckOutAppsList {

	public static String[] CheckOutAppURI = {
		"com.belrarix.hillclimbing"
		,"com.belrarix.careerassist" };

	public static String[] CheckOutAppName = {
		"Hill Climber Bike Race",
		"Career Assist" };

	public static int[] CheckOutAppImage = {
		R.drawable.icon_hcbr_game,
		R.drawable.icon_ca_app };

	public static String[] CheckOutAppDetails = {
		"Check out this game",
		"Check out this app" };

	public static String[] CheckOutAppStoreURI = {
		"market://details?id=com.belrarix.hillclimbing",
		"market://details?id=com.belrarix.careerassist" };

	/**
	 * GetAppPromotionAsyncTask assigns this after an ok reply; it stays null until something
	 * assigns it.
	 */
	public static ArrayList<CheckOutAppsData> checkOutAppsDataArrayList;

}
