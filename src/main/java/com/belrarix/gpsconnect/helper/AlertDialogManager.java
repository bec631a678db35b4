package com.belrarix.gpsconnect.helper;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

/**
 * The app's alert dialogs. A status picks the icon: true info, false alert, null none.
 */
public class AlertDialogManager {

	public void showAlertDialog(Context context, String title, String message, Boolean status) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		if (status != null) {
			alertDialog.setIcon(status ? R.drawable.tab_info_light : android.R.drawable.ic_dialog_alert);
		}
		alertDialog.setPositiveButton(R.string.text_AlertOption_Ok, null);
		alertDialog.show();
	}

	// The info, route and parking route alerts always show the info icon: their callers pass
	// true for notices and false for successes alike.
	public void showAlertDialogInfo(Context context, String title, String message, boolean status) {
		showAlertDialog(context, title, message, true);
	}

	public void showAlertDialogRoute(Context context, String title, String message, boolean status) {
		showAlertDialog(context, title, message, true);
	}

	public void showAlertDialogParkingRoute(Context context, String title, String message, boolean status) {
		showAlertDialog(context, title, message, true);
	}

	/** No network: offers the network settings. */
	public void showInternetAlertMessage(final Context context) {
		showChoice(context, context.getResources().getString(R.string.text_Title_Info),
				context.getResources().getString(R.string.text_Internet_Error),
				R.string.action_settings, R.string.text_AlertOption_Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
					}
				});
	}

	/** Location is off: offers the location settings. */
	public void showGPSAlertMessage(final Context context, String title, String message) {
		showChoice(context, title, message, R.string.action_settings, R.string.text_AlertOption_Cancel,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
					}
				});
	}

	/** Offers the ad removal purchase. */
	public void showIAPAlertMessage(Context context, String title, String message) {
		showChoice(context, title, message, R.string.text_AlertOption_Yes, R.string.text_AlertOption_No,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StandardRouteActivity.mapObject.AdRemovalButtonClicked();
					}
				});
	}

	/** A newer version is out: offers its store page. */
	public void show_update_alert(Context context, String version) {
		showChoice(context, context.getResources().getString(R.string.text_Title_Info),
				"A new version (" + version.trim() + ") is available. Do you want to update now?",
				R.string.text_AlertOption_Yes, R.string.text_AlertOption_No,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						StandardRouteActivity.mapObject.updat_appVersion();
					}
				});
	}

	// A dialog whose positive button runs action; the negative one only closes it.
	private void showChoice(Context context, String title, String message, int positive, int negative,
			DialogInterface.OnClickListener action) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setTitle(title);
		alertDialog.setMessage(message);
		alertDialog.setPositiveButton(positive, action);
		alertDialog.setNegativeButton(negative, null);
		alertDialog.show();
	}
}
