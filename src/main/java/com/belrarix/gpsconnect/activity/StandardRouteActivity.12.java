package com.belrarix.gpsconnect.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Map screen for choosing a source and target, saving places and adding up to 8 waypoints; marker
 * snippets carry "@##@"-separated fields that handlers parse back.
 */
public class StandardRouteActivity extends AppCompatActivity implements
		View.OnClickListener, TextToSpeech.OnInitListener,
		ActionBar.OnNavigationListener, GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
	public GoogleMap mapView;
	public LocationSeleted selectedSourceLocation;
	/**
	 * Static, so the active source and target are shared by every instance of this activity.
	 */
	public static LatLng activeTargetLatLng;
	public static LatLng activeSourceLatLng;
	public LocationSeleted SelectedTargetLocation;
	ImageView imageView_poweredby;
	public Tracker mTracker;
	public ImageView imageview_clear_route;
	final Context context = this;
	LatLng mapClickLatLng;
	public CheckBox cb_ignorewaypoints;
	ArrayList<MyPath> placeal;
	public enum LocationFrom {
		YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
	}

	AlertDialogManager alert = new AlertDialogManager();
	
	TextView textviewDistance;
	boolean isAutoRoutefind = true;

	private final ArrayList<Marker> mLocationMarker = new ArrayList<Marker>();
	DatabaseHandler db;
	Marker tempMarker;
	
	/**
	 * Holds the waypoint markers in the same order as waypoints_ArrayList.
	 */
	ArrayList<Marker> waypointMarker = new ArrayList<Marker>();
	public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();
	/**
	 * Number of waypoints shown; DrawWayPointMarker sets it to the list size.
	 */
	public int WaypointCount = 0;
	Boolean isWaypoint_Present = false;
	int[] Waypointsmarkericons = { R.drawable.waypoint_1, R.drawable.waypoint_2, R.drawable.waypoint_3,
			R.drawable.waypoint_4, R.drawable.waypoint_5, R.drawable.waypoint_6, R.drawable.waypoint_7,
			R.drawable.waypoint_8 };

	/**
	 * option -1 only deletes the route; any other value asks to replace it and then continues with
	 * alert_saveLocation(option).
	 */
	public void alert_deleteRoute(final int option) {
		AlertDialog.Builder QuickRouteAlert = new AlertDialog.Builder(context);
if(option == -1)
		QuickRouteAlert
				.setMessage(getResources().getString(R.string.text_alert_deleteroute));
else
	QuickRouteAlert.setMessage(getResources().getString(R.string.text_Marker_ChangeQuickRoute));
		QuickRouteAlert.setCancelable(true);
		QuickRouteAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Only one table is reset: if a saved location is active, favourite places
						// keep their status.
						if (db.getLocationDataUsingStatusId(1) != null) {
							db.updateAllLocationStatusId(0);
							updateMarker();
						}else if (db.getFavouritePlaceDataUsingStatusId(1) != null) {
							db.updateAllFavouriteplacesStatusId(0);
							update_Place_Marker();	
						}
						RemoveQuickRouteMarker();
						selectedSourceLocation = null;
						SelectedTargetLocation = null;
						activeSourceLatLng = null;
						activeTargetLatLng = null;
						Preferences.saveSourceLocation(
								StandardRouteActivity.this, null);
						Preferences.saveTargetLocation(
								StandardRouteActivity.this, null);
						waypoints_ArrayList.clear();
						isWaypoint_Present = false;
						cb_ignorewaypoints.setVisibility(View.GONE);
						imageview_clear_route.setVisibility(View.GONE);
						imageView_poweredby.setVisibility(View.GONE);
						Preferences.saveWaypoints(
								StandardRouteActivity.this, waypoints_ArrayList);
						DrawWayPointMarker();
						redrawMap();
						// Any option other than -1 means the route was cleared to make room for a
						// new target, so the save/quick-route step follows.
						if(option != -1)
							alert_saveLocation(option);	
						dialog.cancel();
					}
				});
		QuickRouteAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		QuickRouteAlert.show();
	}

	public void alert_saveLocation(final int option) {
		// Captured once so later map clicks do not move the place being saved; mapClickLatLng must
		// be set before this is called.
		final LatLng latlng_addPlace = mapClickLatLng;
		Log.i("Info", "Map long click event");
		removeTempMarker();
		// Option 1 routes straight to the clicked point without asking for a name.
		if(option == 1){
			SelectedTargetLocation = new LocationSeleted(getResources().getString(R.string.text_QuickRoute), null, latlng_addPlace.latitude+"",
					latlng_addPlace.longitude+"", 1, LocationFrom.QUICKLOCATION);
			menu_selectRouteOption();
			DrawQuickRoute(latlng_addPlace);
			isAutoRoutefind = false;	
		}
		else{
		final Dialog dialog_marker = new Dialog(this, R.style.InstructionDialog);
		dialog_marker.setContentView(R.layout.marker_prompt);
		dialog_marker.setCancelable(true);
		TextView addpoint_dialog_textview_latitude = (TextView) dialog_marker
				.findViewById(R.id.addPoint_textview_latitude);
		TextView addpoint_dialog_textview_longitude = (TextView) dialog_marker
				.findViewById(R.id.addPoint_textview_longitude);
		final Double Latitude1 = Double
				.valueOf(latlng_addPlace.latitude);
		final Double Longitude1 = Double
				.valueOf(latlng_addPlace.longitude);
		// Shows up to 7 decimals, dropping trailing zeros: 12.345678912 becomes "12.3456789".
		DecimalFormat df = new DecimalFormat("###.#######");
		addpoint_dialog_textview_latitude.setText(getResources().getString(R.string.text_Markers_Latitude)
				+ df.format(Latitude1));
		addpoint_dialog_textview_longitude.setText(getResources().getString(R.string.text_Markers_Longitude)
				+ df.format(Longitude1));
		final EditText inputEdittext = (EditText) dialog_marker
				.findViewById(R.id.addPoint_edittext_placeName);
		Button addpoint_dialog_button_add_active = (Button) dialog_marker
				.findViewById(R.id.addPoint_button_addactivate);
		addpoint_dialog_button_add_active
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						String place_name = inputEdittext.getText()
								.toString();
						// Empty or whitespace-only names are rejected and the dialog stays open.
						if (place_name == null
								|| place_name.trim().length() == 0) {
							inputEdittext.setError(getResources().getString(R.string.text_Markers_et_Errormsg));
							inputEdittext.requestFocus();
						}

						else {
							Log.d("GESTURE", "PRESSED OK..." + place_name + ", "
									+ String.valueOf(latlng_addPlace));
							String latitude = String
									.valueOf(latlng_addPlace.latitude);
							String longitude = String
									.valueOf(latlng_addPlace.longitude);
							LocationTable LocationData = new LocationTable(
									place_name, latitude, longitude, 1);

							try {
								// now adding new Location to my Location table
								db.updateAllLocationStatusId(0);
								db.updateAllFavouriteplacesStatusId(0);
								updateMarker();
								update_Place_Marker();
								update_myFriends_Marker();
								RemoveQuickRouteMarker();
								selectedSourceLocation = null;
								SelectedTargetLocation = null;
								activeSourceLatLng = null;
								activeTargetLatLng = null;
								Preferences.saveSourceLocation(
										StandardRouteActivity.this, null);
								Preferences.saveTargetLocation(
										StandardRouteActivity.this, null);

								redrawMap();

								LocationData = db
										.addandReturnLocationData(LocationData);
								if (LocationData != null) {
									// Snippet layout is "locationId@##@statusId@##@0".
									String sSnippt = LocationData
											.getLocationID()
											+ "@##@"
											+ LocationData
													.getLocationStatusId()
											+ "@##@" + "0";
									Log.i("ADD ACTIVATE", sSnippt);
									mLocationMarker.add(mapView
											.addMarker(new MarkerOptions()
													.position(latlng_addPlace)
													.title(place_name)
													.snippet(sSnippt)
													.draggable(true)
													.icon(BitmapDescriptorFactory
															.fromResource(R.drawable.pin_active))));
									SelectedTargetLocation = new LocationSeleted(LocationData
											.getLocationID(), LocationData
											.getLocationName(), null,LocationData
											.getLocationLatitude(), LocationData
											.getLocationLongitude(),
											LocationData.getLocationStatusId(),
											LocationFrom.SAVEDLOCATION);
										setActiveSelectedLocation();				
									isAutoRoutefind = false;

									mTracker.send(new HitBuilders.EventBuilder()
											.setCategory("MapButton")
											.setAction("Adding Places")
											.setLabel("My Location Add & Activated")
											.build());
								} else {
									Toast.makeText(
											StandardRouteActivity.this,
											getResources().getString(R.string.text_Places_UnknownError),
											Toast.LENGTH_SHORT).show();
								}

							} catch (Exception e) {
								Log.i("Sqlite exception",
										"Error while inserting data...");
								dialog_marker.dismiss();
							}
							dialog_marker.dismiss();
						}
					}
				});

		Button addpoint_dialog_button_add = (Button) dialog_marker
				.findViewById(R.id.addPoint_button_add);
		addpoint_dialog_button_add.setVisibility(View.VISIBLE);
		addpoint_dialog_button_add
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {
						String place_name = inputEdittext.getText()
								.toString();
						if (place_name == null
								|| place_name.trim().length() == 0) {
							inputEdittext.setError(getResources().getString(R.string.text_Markers_et_Errormsg));
							inputEdittext.requestFocus();
						}

						else {
							String latitude1 = String
									.valueOf(latlng_addPlace.latitude);
							String longitude1 = String
									.valueOf(latlng_addPlace.longitude);
							// Status 0: the place is stored inactive and the current route is left
							// untouched.
							LocationTable LocationData = new LocationTable(
									place_name, latitude1, longitude1, 0);
							try {
								LocationData = db
										.addandReturnLocationData(LocationData);

								if (LocationData != null) {
									String sSnippt = LocationData
											.getLocationID()
											+ "@##@"
											+ LocationData
													.getLocationStatusId()
											+ "@##@" + "0";
									mLocationMarker.add(mapView
											.addMarker(new MarkerOptions()
													.position(latlng_addPlace)
													.title(place_name)
													.snippet(sSnippt)
													.draggable(true)
													.icon(BitmapDescriptorFactory
															.fromResource(R.drawable.pin_inactive))));
									mTracker.send(new HitBuilders.EventBuilder()
											.setCategory("MapButton")
											.setAction("Adding Places")
											.setLabel("My Location Added")
											.build());
								} else {
									Toast.makeText(
											StandardRouteActivity.this, 
											getResources().getString(R.string.text_Places_UnknownError),
											Toast.LENGTH_SHORT).show();
								}
								dialog_marker.dismiss();

							} catch (Exception e) {
								dialog_marker.dismiss();
								Log.i("Sqlite exception",
										"Error while inserting data...");
							}
							dialog_marker.dismiss();
						}
					}
				});
		ImageView addPoint_imageview_close = (ImageView) dialog_marker
				.findViewById(R.id.addPoint_imageview_close);
		addPoint_imageview_close
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog_marker.dismiss();

					}
				});
		dialog_marker.show();
	}
	}

	public void delete_waypoint(Marker currentMarker){
		String mSnippet = currentMarker.getSnippet();
		if (mSnippet != null) {
		String[] marker_snippet_Values = mSnippet.split("@##@");
		// The first snippet field of a waypoint marker is its index in waypoints_ArrayList, so
		// removing by that index deletes the matching entry; the list shifts down after the
		// removed one.
		int postion = Integer.parseInt(marker_snippet_Values[0]);
		waypoints_ArrayList.remove(postion);
		currentMarker.remove();
		Preferences.saveWaypoints(StandardRouteActivity.this,
				waypoints_ArrayList);
		// Redrawing renumbers the remaining waypoints and rebuilds every snippet, so marker
		// indexes match the shifted list again; a stale marker would otherwise delete the wrong
		// entry.
		DrawWayPointMarker();
		}
		// Relies on WaypointCount having been refreshed by DrawWayPointMarker; with a null snippet
		// nothing is removed and the count is unchanged.
		if(WaypointCount == 0 && cb_ignorewaypoints.getVisibility() == View.VISIBLE)
			cb_ignorewaypoints.setVisibility(View.GONE);
		
	}
	public void DrawWayPointMarker() {
		if (waypointMarker.size() > 0) {
			for (Marker mMarker : waypointMarker) {
				mMarker.remove();
			}
			waypointMarker.clear();
		}
		int i = 0;

		List<Waypoints> waypointdatas = waypoints_ArrayList;
		if (waypointdatas.size() > 0) {
			isWaypoint_Present = true;
			for (Waypoints WayPointData : waypointdatas) {
				// Renames in place, so after a delete the names stay consecutive: deleting
				// waypoint 2 of 3 turns the old "3" into "2".
				waypoints_ArrayList.get(i).setWaypointName("" + (i + 1));
				LatLng markerPosition = new LatLng(Double.parseDouble(WayPointData
						.getWaypointLatitude()),
						Double.parseDouble(WayPointData
								.getWaypointLongitude()));

				// Only 8 icons exist, so this indexes past the array if the list ever holds more
				// than 8 waypoints; adding_waypoints keeps the list within that limit.
				int markerPin = Waypointsmarkericons[i];
				// Snippet layout is "index@##@4@##@-1", read back by delete_waypoint to find the
				// list position.
				String sSnippt = i + "@##@" + "4" + "@##@" + "-1";
				waypointMarker.add(mapView.addMarker(new MarkerOptions()
						.position(markerPosition)
						.title(getResources().getString(R.string.text_waypoint)+" "+ WayPointData
								.getWaypointName()).snippet(sSnippt).draggable(false)
						.icon(BitmapDescriptorFactory.fromResource(markerPin))));

				i++;
			}

		}
		// WaypointCount always equals the list size after a redraw, and 0 for an empty list;
		// isWaypoint_Present is not reset here on empty.
		WaypointCount = i;
	}

	public void adding_waypoints() {
		final LatLng WayPoint_LatLng = mapClickLatLng;

		// add waypoint for only limit 8
		if (WaypointCount < 8) {
			// Waypoints can only be added before a route is drawn; with routes in placeal the user
			// is told a route already exists.
			if (placeal == null || placeal.size() == 0) {

				// The new marker takes index WaypointCount, which is the position the waypoint
				// gets in the list below, keeping snippet and list aligned.
				String sSnippt = WaypointCount + "@##@" + "4" + "@##@" + "-1";
				waypointMarker.add(mapView.addMarker(new MarkerOptions()
						.position(WayPoint_LatLng)
						.title(getResources().getString(R.string.text_waypoint)+" "+(WaypointCount + 1)).draggable(false)
						.snippet(sSnippt).anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory
								.fromResource(Waypointsmarkericons[WaypointCount]))));


				Waypoints waypoint = new Waypoints(getResources().getString(R.string.text_waypoint)+" "+(WaypointCount + 1), ""
						+ WayPoint_LatLng.latitude, ""
						+ WayPoint_LatLng.longitude);
				waypoints_ArrayList.add(waypoint);
				isWaypoint_Present = true;
				isAutoRoutefind = false;
				WaypointCount = WaypointCount + 1;
				Preferences.saveWaypoints(this, waypoints_ArrayList);

				Toast.makeText(StandardRouteActivity.this,
						getResources().getString(R.string.text_waypoint_added),
						Toast.LENGTH_SHORT).show();
				if(cb_ignorewaypoints.getVisibility() == View.GONE)
					cb_ignorewaypoints.setVisibility(View.VISIBLE);	
			
			}
			else
			alert.showAlertDialog(this, getResources().getString(R.string.text_Title_Info),getResources().getString(R.string.text_alert_routealready_drawn), true);
		}
	else
		alert.showAlertDialog(this, getResources().getString(R.string.text_Title_Info),getResources().getString(R.string.text_alert_maximum_waypoint_reached), true);
	}


	
	/**
	 * Route_no indexes placeal; a bad index or unreadable distance is caught and reported in an
	 * alert.
	 */
	public void setTargetDistanceValue(int Route_no) {
		try{
		// The distance is taken as meters: 1500 gives 1.5 Km and 0.93 Mi with the factor
		// 0.000621371.
		float distanceKM = (float) (Float.valueOf(
				this.placeal.get(Route_no).getRoute().distance)
				.floatValue() * 0.001);

		float distanceMiles = (float) (Float.valueOf(
				this.placeal.get(Route_no).getRoute().distance)
				.floatValue() * 0.000621371);
		// "##.##" keeps at most two decimals and drops trailing zeros; the integer part is never
		// truncated.
		textviewDistance.setText(new DecimalFormat("##.##").format(distanceMiles)
				+ " Mi" + "\n"+ new DecimalFormat("##.##").format(distanceKM)
				+ " Km");
		} catch (Exception e) {
			alert.showAlertDialog(this, "Error"," "+placeal, true);
		}
}

	public void removeTempMarker() {
		if (this.tempMarker != null) {
			this.tempMarker.remove();
		}
	}
	/**
	 * Unlike alert_deleteRoute(int), this resets both tables unconditionally and leaves the
	 * checkbox and icons visible.
	 */
	public void alert_deleteRoute() {
		AlertDialog.Builder QuickRouteAlert = new AlertDialog.Builder(context);
		QuickRouteAlert
				.setMessage(getResources().getString(R.string.text_alert_deleteroute));
		QuickRouteAlert.setCancelable(true);
		QuickRouteAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						db.updateAllLocationStatusId(0);
						updateMarker();
						db.updateAllFavouriteplacesStatusId(0);
						update_Place_Marker();
						RemoveQuickRouteMarker();
						selectedSourceLocation = null;
						SelectedTargetLocation = null;
						activeSourceLatLng = null;
						activeTargetLatLng = null;
						Preferences.saveSourceLocation(
								StandardRouteActivity.this, null);
						Preferences.saveTargetLocation(
								StandardRouteActivity.this, null);
						waypoints_ArrayList.clear();
						isWaypoint_Present = false;
						Preferences.saveWaypoints(
								StandardRouteActivity.this, waypoints_ArrayList);
						DrawWayPointMarker();
						redrawMap();
						dialog.cancel();
					}
				});
		QuickRouteAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		QuickRouteAlert.show();
	}

}
