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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.belrarix.gpsconnect.adapter.MainMapCustomInfoWindowAdapter;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Route screen built on a Google Map. Marker info-window clicks are dispatched on a code carried
 * in each marker's snippet, and most of them clear the current route before changing which saved
 * place is active.
 */
public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener, GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback {
    /**
     * These static fields are shared by every instance of this class. The activation handlers null
     * or overwrite them, so they always describe the most recently activated target.
     */
    public static LatLng activeTargetLatLng;
    public static LatLng activeSourceLatLng;
    public static String activeTargetLocationId;
    public static String activeTargetLocationName;
    final Context context = this;
    public Tracker mTracker;
    public int dScreenSizeHeight;
    public LocationSeleted selectedSourceLocation;
    public LocationSeleted SelectedTargetLocation;
    public GoogleMap mapView;
    public Marker markerStart;
    Marker markerEnd;
    public TextView tv_StartingPlaceName;
    public TextView tv_EndPlaceName;
    public RelativeLayout layout_show_distance;
    public LinearLayout layout_show_Instruction;
    public ImageView iconTextToSpeech;
    public ImageView imageview_clear_route;
    ImageView imageView_poweredby;
    public ImageView imageView_stepType;
    public Marker markerSearch;
    UpdateandGetTask objUpdateandGetTask;
    ArrayList<MyPath> placeal;
    /**
     * Every activation path below sets this to false, together with clearing the route state.
     */
    boolean isAutoRoutefind = true;
    DatabaseHandler db;
    /**
     * Reset to 0 whenever the route is cleared, because it indexes into a route that no longer
     * exists.
     */
    public int stepsIndex = 0;
    /**
     * Collects the place markers this class adds for saved or activated places.
     */
    private final ArrayList<Marker> mLocationMarker = new ArrayList<Marker>();
    public TextToSpeech mTextToSpeech;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mapView = googleMap;
        // Starts from an empty map. Markers referenced by fields from an earlier map are not shown
        // on this one.
        mapView.clear();
        // Reserves the bottom fifth of the screen. For example, a height of 1280 gives 256 px of
        // padding, so zoom controls and camera centring stay above that strip. dScreenSizeHeight
        // must be set before this runs, or the padding is 0.
        mapView.setPadding(0, 0, 0, (int) (dScreenSizeHeight * 0.20));
        mapView.getUiSettings().setZoomControlsEnabled(true);
        mapView.getUiSettings().setMapToolbarEnabled(false);
        mapView.getUiSettings().setCompassEnabled(false);
        // The traffic layer follows the saved main-map preference each time the map becomes ready.
        if (Preferences.getMainMap_Traffic_enabled(context)) {
            mapView.setTrafficEnabled(true);
        } else {
            mapView.setTrafficEnabled(false);
        }
        mapView.setInfoWindowAdapter(new MainMapCustomInfoWindowAdapter(StandardRouteActivity.this));
        mapView.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                String mSnippet = marker.getSnippet();
                // Markers without a snippet have no info-window action.
                if (mSnippet != null) {
                    // Snippet fields are separated by "@##@"; the second one selects the action
                    final String snipptDetails[] = mSnippet.split("@##@");
                    // Field [0] is the place id, [1] is the action code, and [2] selects the table
                    // ("0" saved location, "1" favourite). Every snippet reaching this handler
                    // needs at least two fields. Code "5" needs six. A code not listed here, such
                    // as "1" for an already active place, does nothing.
                    if (snipptDetails[1].equals("0")) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StandardRouteActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.text_Title_Attention));
                        // The message differs when a friend is being followed, because activating
                        // a place ends following.
                        if (objUpdateandGetTask.followingID > 0) {
                            alertDialog.setMessage(getResources().getString(R.string.text_Marker_Following_ActivateMsg) + " (" + marker.getTitle() + ")?");
                        } else {
                            alertDialog.setMessage(getResources().getString(R.string.text_Marker_ActivateMsg) + " (" + marker.getTitle() + ")?");
                        }
                        alertDialog.setIcon(R.drawable.tab_info_light);
                        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                // Following is switched off and persisted before activation, so
                                // the activated place replaces the followed target.
                                if (objUpdateandGetTask.followingID > 0) {
                                    objUpdateandGetTask.followingID = 0;
                                    Preferences.saveFollowingID(StandardRouteActivity.this, objUpdateandGetTask.followingID);
                                    objUpdateandGetTask.refreshTableRow();
                                }

                                // Clears the current route, its persisted source and target, its
                                // spoken guidance and its on-screen panels. This happens before
                                // any database status changes.
                                RemoveQuickRouteMarker();

                                selectedSourceLocation = null;
                                SelectedTargetLocation = null;
                                Preferences.saveSourceLocation(StandardRouteActivity.this, null);
                                Preferences.saveTargetLocation(StandardRouteActivity.this, null);
                                activeSourceLatLng = null;
                                activeTargetLatLng = null;
                                stepsIndex = 0;
                                placeal = null;
                                // Stops speech so instructions for the cleared route are not read
                                // out.
                                if (mTextToSpeech != null) {
                                    mTextToSpeech.stop();
                                }
                                stepsIndex = 0;
                                removePolyLine();
                                removePolyLine_optionalRoute();
                                isAutoRoutefind = false;
                                layout_show_distance.setVisibility(View.GONE);
                                layout_show_Instruction.setVisibility(View.GONE);
                                iconTextToSpeech.setVisibility(View.GONE);
                                imageview_clear_route.setVisibility(View.GONE);
                                imageView_poweredby.setVisibility(View.GONE);
                                imageView_stepType.setVisibility(View.GONE);

                                ignoreWaypoint_checked();

                                if (markerStart != null) {
                                    markerStart.remove();
                                }
                                if (markerEnd != null) {
                                    markerEnd.remove();
                                }
                                RemoveQuickRouteMarker();

                                // Resets status in both tables first, so that at most one place
                                // row holds status 1 after the activation below.
                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                // Field [2] picks the table whose row is marked active. Field [0]
                                // must parse as an int, or parseInt throws.
                                if (snipptDetails[2].equals("0")) {

                                    db.updateLocationStatusId(Integer.parseInt(snipptDetails[0]), 1);

                                    mTracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("MapButton")
                                            .setAction("Activate Places")
                                            .setLabel("My Location Activated(from Marker info Window)")
                                            .build());
                                } else if (snipptDetails[2].equals("1")) {

                                    db.updateFavouriteStatusId(Integer.parseInt(snipptDetails[0]), 1);

                                    mTracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("MapButton")
                                            .setAction("Activate Places")
                                            .setLabel("My Fav Activated(from Marker info window)")
                                            .build());
                                }

                                Log.i("info window click", snipptDetails[0] + ",  " + snipptDetails[1]);
                                updateMarker();
                                update_Place_Marker();
                                update_myFriends_Marker();
                                // The second field becomes "1", which this handler does not act
                                // on, so clicking the now-active marker again offers no action.
                                marker.setSnippet(snipptDetails[0] + "@##@1@##@0");
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
                                marker.hideInfoWindow();
                                activeTargetLocationId = snipptDetails[0];
                                activeTargetLocationName = marker.getTitle();
                                activeTargetLatLng = marker.getPosition();
                                // The same favourite/location flag decides the LocationFrom
                                // recorded for the new target.
                                if (snipptDetails[2].equals("1")) {
                                    SelectedTargetLocation = new LocationSeleted(
                                            Integer.parseInt(snipptDetails[0]),
                                            "" + marker.getTitle(), null,
                                            "" + marker.getPosition().latitude,
                                            "" + marker.getPosition().longitude, 1,
                                            LocationFrom.SAVEDFAVOURITE);
                                } else {
                                    SelectedTargetLocation = new LocationSeleted(
                                            Integer.parseInt(snipptDetails[0]),
                                            "" + marker.getTitle(), null,
                                            "" + marker.getPosition().latitude,
                                            "" + marker.getPosition().longitude, 1,
                                            LocationFrom.SAVEDLOCATION);
                                }

                                // Called only after SelectedTargetLocation and the activeTarget*
                                // statics have been set for this marker.
                                setActiveSelectedLocation();
                                dialog.dismiss();

                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                            }
                        });
                        alertDialog.show();
                    } else if (snipptDetails[1].equals("2")) {
                        AlertDialog.Builder alertdialog = new AlertDialog.Builder(StandardRouteActivity.this);
                        alertdialog.setTitle(getResources().getString(R.string.text_Title_Attention));
                        if (objUpdateandGetTask.followingID != 0) {
                            alertdialog.setMessage(getResources().getString(R.string.text_Marker_Search_Following_ActivateMsg));
                        } else {
                            alertdialog.setMessage(getResources().getString(R.string.text_Places_AddMyLocation));
                        }
                        alertdialog.setIcon(R.drawable.tab_info_light);
                        alertdialog.setPositiveButton(getResources().getString(R.string.save_activate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                // Ending following here mirrors the code "0" path, before the
                                // searched place becomes the target.
                                if (objUpdateandGetTask.followingID != 0) {
                                    objUpdateandGetTask.followingID = 0;
                                    Preferences.saveFollowingID(StandardRouteActivity.this, objUpdateandGetTask.followingID);
                                    objUpdateandGetTask.refreshTableRow();
                                }


                                if (markerSearch != null) {
                                    markerSearch.remove();
                                }
                                RemoveQuickRouteMarker();
                                selectedSourceLocation = null;
                                SelectedTargetLocation = null;
                                activeSourceLatLng = null;
                                activeTargetLatLng = null;
                                Preferences.saveSourceLocation(StandardRouteActivity.this, null);
                                Preferences.saveTargetLocation(StandardRouteActivity.this, null);
                                stepsIndex = 0;
                                placeal = null;
                                if (mTextToSpeech != null) {
                                    mTextToSpeech.stop();
                                }
                                stepsIndex = 0;
                                removePolyLine();
                                removePolyLine_optionalRoute();
                                isAutoRoutefind = false;
                                layout_show_distance.setVisibility(View.GONE);
                                layout_show_Instruction.setVisibility(View.GONE);
                                iconTextToSpeech.setVisibility(View.GONE);
                                imageview_clear_route.setVisibility(View.GONE);
                                imageView_poweredby.setVisibility(View.GONE);
                                imageView_stepType.setVisibility(View.GONE);

                                ignoreWaypoint_checked();

                                if (markerStart != null) {
                                    markerStart.remove();
                                }
                                if (markerEnd != null) {
                                    markerEnd.remove();
                                }
                                RemoveQuickRouteMarker();

                                String place_name = marker.getTitle();

                                // All rows are reset to 0 before the insert, so the lookup by
                                // status 1 below finds the row just added.
                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                String latitude = String.valueOf((marker.getPosition()).latitude);
                                String longitude = String.valueOf((marker.getPosition()).longitude);

                                // Inserted already active (status 1).
                                LocationTable activeLocationData = new LocationTable(place_name, latitude, longitude, 1);

                                try {
                                    db.addLocationData(activeLocationData);
                                    // Reads the row back to learn the id the database assigned. A
                                    // null result skips all marker and target updates.
                                    activeLocationData = db.getLocationDataUsingStatusId(1);
                                    if (activeLocationData != null) {

                                        updateMarker();
                                        update_Place_Marker();
                                        update_myFriends_Marker();
                                        // Snippet layout is id, status, table "0". The status
                                        // comes from the stored row, so an active row gets code
                                        // "1".
                                        String sSnippt = activeLocationData.getLocationID() + "@##@" + activeLocationData.getLocationStatusId() + "@##@0";
                                        Log.i("ADD ACTIVATE", sSnippt);
                                        mLocationMarker.add(mapView.addMarker(new MarkerOptions().position(marker.getPosition()).title(place_name)
                                                .snippet(sSnippt).draggable(true).
                                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active))));
                                        activeTargetLocationId = ("" + activeLocationData.getLocationID());
                                        activeTargetLocationName = place_name;
                                        activeTargetLatLng = marker.getPosition();
                                        // activeTargetLocationId was just built from an int id, so
                                        // this parse cannot fail on its format.
                                        SelectedTargetLocation = new LocationSeleted(Integer.parseInt(activeTargetLocationId), "" + marker.getTitle(), null,
                                                "" + marker.getPosition().latitude, "" + marker.getPosition().longitude, 1, LocationFrom.SAVEDLOCATION);
                                        setActiveSelectedLocation();
                                        mTracker.send(new HitBuilders.EventBuilder()
                                                .setCategory("MapButton")
                                                .setAction("Adding Places")
                                                .setLabel("Search Location Add & Activated(from marker info window)")
                                                .build());
                                    }
                                } catch (Exception e) {
                                    Log.i("Sqlite exception", "Error while inserting data...");
                                    dialog.dismiss();
                                }
                                dialog.dismiss();
                            }
                        });
                        // "Save" only stores the place. It does not touch the route, following or
                        // the active place.
                        alertdialog.setNeutralButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (markerSearch != null) {
                                    markerSearch.remove();
                                }

                                String place_name = marker.getTitle();

                                String latitude = String.valueOf((marker.getPosition()).latitude);
                                String longitude = String.valueOf((marker.getPosition()).longitude);

                                // Status 0 gives snippet code "0", so a later click on this marker
                                // offers activation.
                                LocationTable locationData = new LocationTable(place_name, latitude, longitude, 0);

                                try {
                                    db.addLocationData(locationData);

                                    // The new row is taken as the last element of
                                    // getAllLocationsData(). This relies on that list ending with
                                    // the row just inserted.
                                    List<LocationTable> AllLocationData = db.getAllLocationsData();
                                    locationData = AllLocationData.get(AllLocationData.size() - 1);
                                    String sSnippt = locationData.getLocationID() + "@##@" + locationData.getLocationStatusId() + "@##@0";
                                    mLocationMarker.add(mapView.addMarker(new MarkerOptions().position(marker.getPosition())
                                            .title(place_name).snippet(sSnippt).draggable(true).
                                                    icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_inactive))));
                                    mTracker.send(new HitBuilders.EventBuilder()
                                            .setCategory("MapButton")
                                            .setAction("Adding Places")
                                            .setLabel("Searched Location Added(from marker info window)")
                                            .build());
                                    dialog.dismiss();
                                } catch (Exception e) {
                                    dialog.dismiss();
                                    Log.i("Sqlite exception", "Error while inserting data...");
                                }
                                dialog.dismiss();
                            }
                        });

                    } else if (snipptDetails[1].equals("3")) {
                        // Code "3": a quick point the user names and saves as a route endpoint.
                        final LatLng latlng_addPlace = marker.getPosition();

                        final Dialog dialog_marker = new Dialog(StandardRouteActivity.this,
                                R.style.InstructionDialog);
                        dialog_marker.setContentView(R.layout.marker_prompt);
                        dialog_marker.setCancelable(true);
                        final TextView addpoint_dialog_textview_latitude = (TextView) dialog_marker
                                .findViewById(R.id.addPoint_textview_latitude);
                        final TextView addpoint_dialog_textview_longitude = (TextView) dialog_marker
                                .findViewById(R.id.addPoint_textview_longitude);
                        Double Latitude1 = latlng_addPlace.latitude;
                        Double Longitude1 = latlng_addPlace.longitude;
                        // Shows at most seven fraction digits and drops trailing zeros. For
                        // example, 51.50073512 shows as "51.5007351" and 10.5 as "10.5".
                        final DecimalFormat df = new DecimalFormat("###.#######");
                        addpoint_dialog_textview_latitude.setText(getResources().getString(R.string.text_Markers_Latitude)
                                + df.format(Latitude1));
                        addpoint_dialog_textview_longitude.setText(getResources().getString(R.string.text_Markers_Longitude)
                                + df.format(Longitude1));

                        final EditText inputEdittext = (EditText) dialog_marker
                                .findViewById(R.id.addPoint_edittext_placeName);

                        final Button addpoint_dialog_button_add_active = (Button) dialog_marker
                                .findViewById(R.id.addPoint_button_addactivate);
                        // Only the plain "add" button is offered in this dialog.
                        addpoint_dialog_button_add_active.setVisibility(View.GONE);
                        Button addpoint_dialog_button_add = (Button) dialog_marker
                                .findViewById(R.id.addPoint_button_add);
                        addpoint_dialog_button_add.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                String place_name = inputEdittext.getText().toString();

                                // Blank or whitespace-only names are rejected with an inline
                                // error, and the dialog stays open.
                                if (place_name != null && place_name.trim().length() != 0) {
                                    String latitude = String.valueOf(latlng_addPlace.latitude);
                                    String longitude = String.valueOf(latlng_addPlace.longitude);

                                    // Inserted active. It is set back to 0 below when no route is
                                    // loaded.
                                    LocationTable locationData = new LocationTable(place_name, latitude, longitude, 1);

                                    try {
                                        db.addLocationData(locationData);
                                        List<LocationTable> AllLocationData = db.getAllLocationsData();
                                        locationData = AllLocationData.get(AllLocationData.size() - 1);
                                        String sSnippt = locationData.getLocationID() + "@##@" + locationData.getLocationStatusId() + "@##@ 0";
                                        int markerpin;
                                        // The new place replaces the source if the source was a
                                        // quick location. Otherwise it replaces the target.
                                        if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
                                            selectedSourceLocation = new LocationSeleted(
                                                    locationData.getLocationID(), place_name, null, ""
                                                    + latlng_addPlace.latitude, ""
                                                    + latlng_addPlace.longitude, locationData
                                                    .getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                                            tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From)
                                                    + " " + place_name);
                                            // Only with a loaded route (placeal non-empty) is the
                                            // place persisted as the source and shown with the
                                            // origin pin. Otherwise its row and snippet go back to
                                            // inactive.
                                            if (placeal != null && placeal.size() != 0) {
                                                // Stored as seven fields joined by "@@": id, name,
                                                // address, latitude, longitude, status and
                                                // LocationFrom name. A null address is written as
                                                // the text "null".
                                                Preferences.saveSourceLocation(StandardRouteActivity.this,
                                                        selectedSourceLocation.getLocationID() + "@@"
                                                                + selectedSourceLocation.getLocationName() + "@@"
                                                                + selectedSourceLocation.getLocationAddress() + "@@"
                                                                + selectedSourceLocation.getLocationLatitude() + "@@"
                                                                + selectedSourceLocation.getLocationLongitude() + "@@"
                                                                + selectedSourceLocation.getLocationStatusId() + "@@"
                                                                + selectedSourceLocation.getLocationAddedFrom());
                                                markerpin = R.drawable.pin_origin;
                                            } else {
                                                // No route is loaded, so the place must not stay
                                                // active. The database row and the snippet's status
                                                // field are both set back to 0.
                                                db.updateLocationStatusId(locationData.getLocationID(), 0);
                                                sSnippt = locationData.getLocationID() + "@##@0@##@ 0";
                                                markerpin = R.drawable.pin_inactive;

                                            }
                                        } else {

                                            SelectedTargetLocation = new LocationSeleted(
                                                    locationData.getLocationID(), place_name, null, ""
                                                    + latlng_addPlace.latitude, ""
                                                    + latlng_addPlace.longitude, locationData.getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                                            tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To)
                                                    + " " + place_name);
                                            // Same rule as the source branch: the target is
                                            // persisted with the destination pin only while a
                                            // route is loaded.
                                            if (placeal != null && placeal.size() != 0) {
                                                // Same seven-field "@@" layout as the saved source
                                                // location.
                                                Preferences.saveTargetLocation(StandardRouteActivity.this, SelectedTargetLocation.getLocationID() + "@@"
                                                        + SelectedTargetLocation.getLocationName() + "@@"
                                                        + SelectedTargetLocation.getLocationAddress() + "@@"
                                                        + SelectedTargetLocation.getLocationLatitude() + "@@"
                                                        + SelectedTargetLocation.getLocationLongitude() + "@@"
                                                        + SelectedTargetLocation.getLocationStatusId() + "@@"
                                                        + SelectedTargetLocation.getLocationAddedFrom());
                                                markerpin = R.drawable.pin_destination;

                                            } else {
                                                db.updateLocationStatusId(locationData.getLocationID(), 0);
                                                sSnippt = locationData.getLocationID() + "@##@0@##@ 0";
                                                markerpin = R.drawable.pin_inactive;

                                            }
                                        }
                                        mLocationMarker.add(mapView.addMarker(new MarkerOptions().
                                                position(latlng_addPlace).title(place_name).snippet(sSnippt).draggable(true).
                                                        icon(BitmapDescriptorFactory.fromResource(markerpin))));
                                        // The quick marker is removed only after the saved marker
                                        // has replaced it.
                                        RemoveQuickRouteMarker();
                                        mTracker.send(new HitBuilders.EventBuilder()
                                                .setCategory("MapButton")
                                                .setAction("Adding Places")
                                                .setLabel("My Location Added(from quick point _ marker info window ) ")
                                                .build());

                                        dialog_marker.dismiss();
                                    } catch (Exception e) {
                                        dialog_marker.dismiss();
                                        Log.i("Sqlite exception", "Error while inserting data...");
                                    }

                                } else {
                                    inputEdittext.setError(getResources().getString(R.string.text_Markers_et_Errormsg));
                                    inputEdittext.requestFocus();
                                }

                            }
                        });

                        ImageView addPoint_imageview_close = (ImageView) dialog_marker.findViewById(R.id.addPoint_imageview_close);
                        addPoint_imageview_close.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {

                                dialog_marker.dismiss();

                            }
                        });

                        dialog_marker.show();
                    } else if (snipptDetails[1].equals("4")) {
                        // Code "4": the marker is a waypoint, and deletion is handled by
                        // delete_waypoint.
                        delete_waypoint(marker);
                    } else if (snipptDetails[1].equals("5")) {
                        // Code "5": activation like code "0", but no table row is set to status 1,
                        // and the target is recorded as LocationFrom.NONE.
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StandardRouteActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.text_Title_Attention));

                        alertDialog.setMessage(getResources().getString(R.string.text_Marker_ActivateMsg) + " (" + marker.getTitle() + ")?");

                        alertDialog.setIcon(R.drawable.tab_info_light);
                        alertDialog.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {


                                RemoveQuickRouteMarker();

                                selectedSourceLocation = null;
                                SelectedTargetLocation = null;
                                Preferences.saveSourceLocation(StandardRouteActivity.this, null);
                                Preferences.saveTargetLocation(StandardRouteActivity.this, null);
                                activeSourceLatLng = null;
                                activeTargetLatLng = null;
                                stepsIndex = 0;
                                placeal = null;
                                if (mTextToSpeech != null) {
                                    mTextToSpeech.stop();
                                }
                                stepsIndex = 0;
                                removePolyLine();
                                removePolyLine_optionalRoute();
                                isAutoRoutefind = false;
                                layout_show_distance.setVisibility(View.GONE);
                                layout_show_Instruction.setVisibility(View.GONE);
                                iconTextToSpeech.setVisibility(View.GONE);
                                imageview_clear_route.setVisibility(View.GONE);
                                imageView_poweredby.setVisibility(View.GONE);
                                imageView_stepType.setVisibility(View.GONE);

                                ignoreWaypoint_checked();

                                if (markerStart != null) {
                                    markerStart.remove();
                                }
                                if (markerEnd != null) {
                                    markerEnd.remove();
                                }
                                RemoveQuickRouteMarker();


                                // All stored places are made inactive, so none of them stays
                                // marked as the target.
                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                Log.i("info window click", snipptDetails[0] + ",  " + snipptDetails[1]);
                                updateMarker();
                                update_Place_Marker();
                                update_myFriends_Marker();
                                // Keeps fields [3] to [5] unchanged and marks the marker active
                                // with code "1". The original snippet must have at least six
                                // fields.
                                marker.setSnippet(snipptDetails[0] + "@##@1@##@0@##@" + snipptDetails[3] + "@##@" + snipptDetails[4] + "@##@" + snipptDetails[5]);
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
                                marker.hideInfoWindow();
                                activeTargetLocationId = snipptDetails[0];
                                activeTargetLocationName = marker.getTitle();
                                activeTargetLatLng = marker.getPosition();

                                // snipptDetails[0] must parse as an int, or parseInt throws before
                                // the target is set.
                                SelectedTargetLocation = new LocationSeleted(Integer.parseInt(snipptDetails[0]), "" + marker.getTitle(), null, "" + marker.getPosition().latitude, "" + marker.getPosition().longitude, 1, LocationFrom.NONE);
                                setActiveSelectedLocation();
                                dialog.dismiss();

                            }
                        });
                        alertDialog.setNegativeButton(getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                dialog.dismiss();
                            }
                        });


                    }
                }
            }
        });
    }

    /**
     * Records where a selected location came from. Its constant names are written into the
     * "@@"-joined preference strings, so renaming a constant changes what gets stored.
     */
    public enum LocationFrom {
        YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
    }

}
