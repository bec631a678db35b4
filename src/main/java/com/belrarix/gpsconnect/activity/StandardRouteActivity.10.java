package com.belrarix.gpsconnect.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.NavDrawerListAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import java.util.ArrayList;
import java.util.Date;

public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener,
		ActionBar.OnNavigationListener, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

	public static int Route_No = 0;
	ArrayList<MyPath> placeal;
	public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();

	ImageView iv_driving, iv_walking, iv_bicycling;

	/*** for Speed Alert */
	SpeedAlertMode mBlinkMode = SpeedAlertMode.NONESET;
	SpeedAlertMode mSoundMode = SpeedAlertMode.NONESET;

	public enum SpeedAlertMode {
		BLINKMODESET, BLINKMODERUNNING, BLINKMODECLEAR, SOUNDMODESET, SOUNDMODERUNNING, SOUNDMODECLEAR, VIBRATIONMODESET, VIBRATIONMODERUNNING, VIBRATIONMODECLEAR, NONESET
	}
	
	public CheckBox cb_ignorewaypoints;
	LinearLayout llMain_SelectRouteOption;
	public TextView tv_StartingPlaceName, tv_EndPlaceName;

	public LocationSeleted SelectedTargetLocation, selectedSourceLocation;

	public enum LocationFrom {
		YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
	}

	ImageView imageview_parkingIcon;

	public NavDrawerListAdapter nav_adapter;
	public ArrayList<NavDrawerItem> navDrawerItems;

	/** for find path options */
	public Boolean travelmode_close = false;
	public String travelMode;
	public Boolean alternatives = false;
	public static LatLng MyLocationLatLng;

	CheckBox checkbox_EnableAlternative;

	/** update application */
	public void updat_appVersion() {
		try {
			// The store name resource picks which link to open. Any other value does nothing. A
			// failure to start the view intent shows a toast.
			if (getResources().getString(R.string.storeName_text).equals("allStore")) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_play_text)));
				startActivity(browserIntent);

			} else if (getResources().getString(R.string.storeName_text).equals("samsungApps")) {
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_samsung_text)));
				startActivity(browserIntent);
			}
		} catch (Exception e) {
			Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_ErrorTryLater), Toast.LENGTH_LONG).show();

		}
	}

	/* ReDraw Optional Route while Changing the Route from optional route */
	public void redraw_optionalRoute() {
		try {
			// Old alternative polylines are removed first so that redrawing after a route change
			// does not stack duplicates.
			removePolyLine_optionalRoute();
			// Draws every alternative route except the one at Route_No, the selected route. Null
			// entries are logged and skipped, so one missing route does not stop the rest.
			for (int i = 0; i < placeal.size(); i++) {

				if (Route_No != i) {

					if (placeal.get(i) != null) {
						drawPath_optional(placeal.get(i).steps, i);

					} else {
						Log.e("Route_Steps", "Index :" + i + "  " + placeal);
					}
				}
			}

		} catch (Exception e) {

			Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_SHORT).show();

		}
	}

	/*** Display Temp Target Location **/

	public void menu_selectRouteOption() {

		llMain_SelectRouteOption.setVisibility(View.VISIBLE);
		llMain_SelectRouteOption.bringToFront();

		tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From));
		tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To));

		if (SelectedTargetLocation != null) {
			tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + SelectedTargetLocation.getLocationName());

			// The source is rebuilt from the current fix whenever a target is set. With no fix, it
			// is cleared to null and the label says the location is unavailable.
			if (MyLocationLatLng != null) {
				selectedSourceLocation = new LocationSeleted(0, getResources().getString(R.string.text_yourLocation), null, "" + MyLocationLatLng.latitude, "" + MyLocationLatLng.longitude, 1, LocationFrom.YOURLOCATION);

				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation));

			} else {
				selectedSourceLocation = null;
				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation_unavailable));

			}
		}

		travelMode = com.belrarix.gpsconnect.util.Preferences.get_TravelMode(StandardRouteActivity.this);

		if (travelMode.equals("driving")) {
			setSelectedTravelMode(1);
		} else if (travelMode.equalsIgnoreCase("Walking")) {
			setSelectedTravelMode(2);
		} else if (travelMode.equals("bicycling")) {
			setSelectedTravelMode(3);
		}

		// The ignore-waypoints option only appears when at least one waypoint exists.
		if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
			cb_ignorewaypoints.setVisibility(View.GONE);
		} else {
			cb_ignorewaypoints.setVisibility(View.VISIBLE);
		}

	}

	public void selectRouteOption() {
		llMain_SelectRouteOption.setVisibility(View.VISIBLE);
		llMain_SelectRouteOption.bringToFront();

		tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From));
		tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To));

		/***** Source Location */
		if (selectedSourceLocation != null) {
			if (selectedSourceLocation._locationFrom == LocationFrom.YOURLOCATION) {
				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation));

			} else {
				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + selectedSourceLocation.getLocationName());

			}
		} else {
			tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From));

		}
		/***** Source Location */

		/***** Destination Location */
		if (SelectedTargetLocation != null) {

			if (SelectedTargetLocation._locationFrom == LocationFrom.YOURLOCATION) {
				tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + getResources().getString(R.string.text_yourLocation));

			} else {
				tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + SelectedTargetLocation.getLocationName());

			}
		} else {
			tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To));

		}
		/***** Destination Location */

		/********** travel mode */

		travelMode = com.belrarix.gpsconnect.util.Preferences.get_TravelMode(StandardRouteActivity.this);

		if (travelMode.equals("driving")) {
			setSelectedTravelMode(1);
		} else if (travelMode.equalsIgnoreCase("Walking")) {
			setSelectedTravelMode(2);
		} else if (travelMode.equals("bicycling")) {
			setSelectedTravelMode(3);
		}

		/*** Show Ignore Waypoints in SelectRoute Options if Exists Waypoints */
		if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
			cb_ignorewaypoints.setVisibility(View.GONE);
		} else {
			cb_ignorewaypoints.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * 1 is driving, 2 walking, 3 bicycling. Any other value falls back to driving, so exactly one
	 * icon is always selected.
	 */
	public void setSelectedTravelMode(int isSelected) {

		switch (isSelected) {
		case 1:
			iv_driving.setSelected(true);
			iv_walking.setSelected(false);
			iv_bicycling.setSelected(false);
			break;
		case 2:
			iv_driving.setSelected(false);
			iv_walking.setSelected(true);
			iv_bicycling.setSelected(false);
			break;
		case 3:
			iv_driving.setSelected(false);
			iv_walking.setSelected(false);
			iv_bicycling.setSelected(true);
			break;

		default:
			iv_driving.setSelected(true);
			iv_walking.setSelected(false);
			iv_bicycling.setSelected(false);
			break;
		}

	}

	public void dialog_SelectTravelMode() {
		final Dialog dialog = new Dialog(StandardRouteActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_routefindoptions);
		// Not cancelable, so back does not close it. Only the close icon, when shown, or Find
		// Route dismisses it.
		dialog.setCancelable(false);

		final RadioGroup radiogroup_TravelMode = (RadioGroup) dialog.findViewById(R.id.radiogroup_TravelMode);

		final CheckBox checkbox_EnableAlternative = (CheckBox) dialog.findViewById(R.id.checkbox_EnableAlternative);
		final RelativeLayout alternative_RelativeLayout = (RelativeLayout) dialog.findViewById(R.id.alternative_RelativeLayout);
		ImageView close_imageview = (ImageView) dialog.findViewById(R.id.dialouge_imageview_close);
		// One-shot flag: the close icon is offered for this opening only, then the flag is reset.
		if (travelmode_close) {
			close_imageview.setVisibility(View.VISIBLE);
			travelmode_close = false;
		} else {
			close_imageview.setVisibility(View.GONE);

		}

		close_imageview.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		// The alternatives option is offered only when the distance is below 400000. Otherwise it
		// is hidden, though its checkbox state is still read on Find Route.
		if (GetDistancebetweenLocations() < 400000) {
			alternative_RelativeLayout.setVisibility(View.VISIBLE);
		} else {
			alternative_RelativeLayout.setVisibility(View.GONE);
		}

		/********* Find Routes According to their selection */
		Button button_FindRoute = (Button) dialog.findViewById(R.id.button_FindRoute);
		button_FindRoute.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				int selectedId = radiogroup_TravelMode.getCheckedRadioButtonId();

				switch (selectedId) {
				case R.id.radiobutton_Driving:
					travelMode = "driving";
					com.belrarix.gpsconnect.util.Preferences.set_TravelMode(StandardRouteActivity.this, travelMode);
					break;

				case R.id.radiobutton_Walking:
					travelMode = "walking";
					com.belrarix.gpsconnect.util.Preferences.set_TravelMode(StandardRouteActivity.this, travelMode);
					break;

				case R.id.radiobutton_Bycycling:
					travelMode = "bicycling";
					com.belrarix.gpsconnect.util.Preferences.set_TravelMode(StandardRouteActivity.this, travelMode);
					break;

				// With no radio button checked, driving is used for this search only. The saved
				// preference is left unchanged.
				default:
					travelMode = "driving";
					break;
				}

				if (checkbox_EnableAlternative.isChecked()) {
					alternatives = true;
				} else {
					alternatives = false;
				}

				// Runs after travelMode and alternatives are set, so the redraw uses the new
				// choices.
				redrawMap();

				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public void changeImageForParkingIcon() {
		String sLocation = com.belrarix.gpsconnect.util.Preferences.getActiveParkingLatLng(StandardRouteActivity.this);
		if (sLocation == null) {
			imageview_parkingIcon.setImageResource(R.drawable.icon_parking_inactive);
			if (navDrawerItems != null) {
				// Index 1 of the drawer list carries the parking on/off state, so the list must
				// hold at least two items.
				navDrawerItems.get(1).seton_off(false);
				nav_adapter.notifyDataSetChanged();
			}
		} else {
			imageview_parkingIcon.setImageResource(R.drawable.icon_parking_active);
			if (navDrawerItems != null) {
				navDrawerItems.get(1).seton_off(true);
				nav_adapter.notifyDataSetChanged();
			}
		}
	}

	public void AlertParkingAddPlace() {
		AlertDialog.Builder ParkLongClickAlert = new AlertDialog.Builder(this);
		ParkLongClickAlert.setMessage(getResources().getString(R.string.text_ParkingMode_AddMsgMylocation));
		ParkLongClickAlert.setCancelable(true);
		ParkLongClickAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Park), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The start time is saved and the alert start time reset to 0 before the location
				// is stored.
				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingStartTime(StandardRouteActivity.this, new Date().getTime());
				com.belrarix.gpsconnect.util.Preferences.saveAlertParkingStartTime(StandardRouteActivity.this, 0L);

				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingNotes(StandardRouteActivity.this, null);
				// MyLocationLatLng must be non-null when Park is pressed. Stored as "lat,lng",
				// e.g. 12.5 and 77.25 give "12.5,77.25".
				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingLatLng(StandardRouteActivity.this, MyLocationLatLng.latitude + "," + MyLocationLatLng.longitude);
				// Must follow the save, because it reads the stored parking location back to pick
				// the icon.
				changeImageForParkingIcon();

				dialog.cancel();
			}
		});

		ParkLongClickAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				dialog.cancel();
			}
		});

		ParkLongClickAlert.show();

	}

	/**** Opens the parking screen when the new intent asks for it */

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the launch intent, so later getIntent() calls see this one.
		setIntent(intent);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				String myParam = extras.getString("paramName");

				Log.e("Get the value", "" + myParam);

				if (myParam != null) {
					// Only the "open_parking" value under "paramName" opens the parking screen.
					// Other values are ignored.
					if (myParam.equals("open_parking")) {
						callParkingActivity();
					}
				}
			} catch (Exception e) {
				Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_SHORT).show();

			}
		}
	}

	/* Enable Speed Alerts */
	public void dialog_DisplaySpeedAlert(final LinearLayout adapter_Linear) {

		/**** collect previous values for Speed Alert */
		final int alertSpeedValue = com.belrarix.gpsconnect.util.Preferences.getSpeedAlertSpeed(StandardRouteActivity.this);
		String speedFormatValue = com.belrarix.gpsconnect.util.Preferences.getSpeedFormat(StandardRouteActivity.this);

		final Dialog dialog = new Dialog(StandardRouteActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_speedalert);
		dialog.setCancelable(false);

		/******** Input Speed */
		final EditText etSpeedAlert_InputSpeed = (EditText) dialog.findViewById(R.id.etSpeedAlert_InputSpeed);
		// A stored speed of 0 or less leaves the field empty.
		if (alertSpeedValue > 0) {
			etSpeedAlert_InputSpeed.setText("" + alertSpeedValue);
		}

		/** to select Speed Alert Format */
		final RadioButton rbSpeedAlert_FormatKMPH = (RadioButton) dialog.findViewById(R.id.rbSpeedAlert_FormatKMPH);
		// KPH is checked first, so it is the default for any stored format other than "MPH".
		// speedFormatValue must be non-null.
		rbSpeedAlert_FormatKMPH.setChecked(true);
		rbSpeedAlert_FormatKMPH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rbSpeedAlert_FormatKMPH.setChecked(true);
				// The format is saved on click, so it persists even if the dialog is then
				// cancelled.
				com.belrarix.gpsconnect.util.Preferences.saveSpeedFormat(StandardRouteActivity.this, "KPH");

			}
		});
		final RadioButton rbSpeedAlert_FormatMPH = (RadioButton) dialog.findViewById(R.id.rbSpeedAlert_FormatMPH);
		if (speedFormatValue.equals("MPH")) {
			rbSpeedAlert_FormatMPH.setChecked(true);
		}

		rbSpeedAlert_FormatMPH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rbSpeedAlert_FormatMPH.setChecked(true);
				com.belrarix.gpsconnect.util.Preferences.saveSpeedFormat(StandardRouteActivity.this, "MPH");

			}
		});
		/** to select Speed Alert Format */

		/********* enable light alert checkbox and set values */
		final CheckBox checkbox_EnableLightAlert = (CheckBox) dialog.findViewById(R.id.checkbox_EnableLightAlert);

		/********* enable sound alert checkbox and set values */
		final CheckBox checkbox_EnableSoundAlert = (CheckBox) dialog.findViewById(R.id.checkbox_EnableSoundAlert);

		// Both alerts start checked and are turned off only when their stored flag is exactly 0.
		checkbox_EnableLightAlert.setChecked(true);
		checkbox_EnableSoundAlert.setChecked(true);

		if (com.belrarix.gpsconnect.util.Preferences.getSpeedAlertLight(StandardRouteActivity.this) == 0) {
			checkbox_EnableLightAlert.setChecked(false);
		}

		if (com.belrarix.gpsconnect.util.Preferences.getSpeedAlertSound(StandardRouteActivity.this) == 0) {
			checkbox_EnableSoundAlert.setChecked(false);
		}

		Button btSpeedAlert_Set = (Button) dialog.findViewById(R.id.btSpeedAlert_Set);
		btSpeedAlert_Set.setOnClickListener(new View.OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {

				String inputSpeed = etSpeedAlert_InputSpeed.getText().toString();

				if (inputSpeed == null || (inputSpeed.trim().length() == 0)) {
					etSpeedAlert_InputSpeed.setError(getResources().getString(R.string.text_SpeedAlert_WrongSpeedInput));
					etSpeedAlert_InputSpeed.requestFocus();

				} else if (!(checkbox_EnableLightAlert.isChecked()) && !(checkbox_EnableSoundAlert.isChecked())) {
					stopSpeedAlert(adapter_Linear);
					dialog.dismiss();
				} else {

					int val = Integer.parseInt(inputSpeed);
					// Speeds below 15 are rejected with the same error as empty input, and the
					// dialog stays open.
					if (val >= 15) {

						/** save Speed Alert set options */
						if (checkbox_EnableLightAlert.isChecked()) {
							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertLight(StandardRouteActivity.this, 1);
							// A running blink is left running. Only an idle state is moved to SET.
							if (mBlinkMode != SpeedAlertMode.BLINKMODERUNNING) {
								mBlinkMode = SpeedAlertMode.BLINKMODESET;
							}

						} else {
							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertLight(StandardRouteActivity.this, 0);
							mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;
						}

						if (checkbox_EnableSoundAlert.isChecked()) {

							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertSound(StandardRouteActivity.this, 1);
							// A running sound is left running. Only an idle state is moved to SET.
							if (mSoundMode != SpeedAlertMode.SOUNDMODERUNNING) {
								mSoundMode = SpeedAlertMode.SOUNDMODESET;
							}

						} else {
							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertSound(StandardRouteActivity.this, 0);
							mSoundMode = SpeedAlertMode.SOUNDMODECLEAR;
						}

						/***** set the Speed Alert value on the main Screen */
						TextView tiltle_tv;
						tiltle_tv = (TextView) adapter_Linear.findViewById(R.id.title);
						ImageView onOffImageView = (ImageView) adapter_Linear.findViewById(R.id.on_off_imageview);
						onOffImageView.setImageResource(R.drawable.icon_on);
						// For a value of 80, the label is rendered in white followed by "(80)" in
						// red.
						String text = "<font color=#FFFFFF>" + getResources().getString(R.string.text_LeftPanel_SpeedAlert) + "</font>" + " " + "<font color=#ff0000>(" + val + ")</font>";
						tiltle_tv.setText(Html.fromHtml(text));
						com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertOnOff(StandardRouteActivity.this, 1);

						/** save speed value */
						com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertSpeed(StandardRouteActivity.this, val);

						// Called after the modes and preferences are updated, so it acts on the
						// new state.
						ShowSpeedAlert();

						dialog.dismiss();

					} else {
						etSpeedAlert_InputSpeed.setError(getResources().getString(R.string.text_SpeedAlert_WrongSpeedInput));
						etSpeedAlert_InputSpeed.requestFocus();
					}
				}

			}
		});

		Button btSpeedAlert_Cancel = (Button) dialog.findViewById(R.id.btSpeedAlert_Cancel);
		btSpeedAlert_Cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dialog.dismiss();

			}
		});
		dialog.show();
	}

	public void stopSpeedAlert(LinearLayout adapter_Linear) {
		TextView tiltle_tv;

		tiltle_tv = (TextView) adapter_Linear.findViewById(R.id.title);
		ImageView onOffImageView = (ImageView) adapter_Linear.findViewById(R.id.on_off_imageview);
		onOffImageView.setImageResource(R.drawable.icon_off);
		tiltle_tv.setText(R.string.text_LeftPanel_SpeedAlert);
		com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertOnOff(StandardRouteActivity.this, 0);

		// Both modes are set to CLEAR before ShowSpeedAlert so it reads the cleared states.
		mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;
		mSoundMode = SpeedAlertMode.SOUNDMODECLEAR;

		ShowSpeedAlert();

	}

}
