package com.belrarix.gpsconnect.activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,TextToSpeech.OnInitListener,  ActionBar.OnNavigationListener,GoogleApiClient.OnConnectionFailedListener,OnMapReadyCallback {
    /**
     * Static fields are shared by every instance of this activity. call_add fills
     * currentUserLocation from GPSTracker when it is null.
     */
    public static Location currentUserLocation;//Last Found Current User Location
    public static LatLng activeSourceLatLng = null;
    public static LatLng activeTargetLatLng = null;
    public static LatLng MyLocationLatLng = null;
    public static String activeTargetLocationId = null;
    public static String activeTargetLocationName = null;

    /**Static vars****/
    public static String language_code;
    /**
     * While this is true, call_add never shows an interstitial.
     */
    boolean isPaused = false;   //Flag to check app state (resumed or paused)
    /**
     * appFocusCount starts at 5 and is reset to 0 in call_add when a loaded ad is skipped.
     */
    int appFocusCount = 5, AdShownCount = 0;

    //CUSTOM UI Fields_Top
    public LocationSeleted SelectedTargetLocation;
    public TextView tv_EndPlaceName;
    public TextView tv_StartingPlaceName;
    private InterstitialAd interstitialAd;//Interstitial Ad Object
    public LocationSeleted selectedSourceLocation;
    public GoogleMap mapView;//GoogleMap Object
    Handler handlerAdLoading;
    Runnable runnableAdLoading;
    public Boolean alternatives = false;
    boolean mIsPremium = false;

    public CheckBox cb_ignorewaypoints;

    public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();
    /**
     * findRoute saves a non-empty waypoint list only while this is true.
     */
    Boolean isWaypoint_Present = false;

    public String travelMode;//Travel Mode Driving/Walking
    ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

    DatabaseHandler db;

    ViewFlipper mViewFlipper;

    LinearLayout llMain_SelectRouteOption;

    ImageView pbLoading;

    public GPSTracker gps_tracker;

    AnimationDrawable frameAnimation_Marker;

    /*
     **********************
      * ENUM (Custom data type) for the activity to open next
     **********************
      */
    public enum ActivityToOpen{
        /**
         * call_add sets APPLOADING before showing an interstitial.
         */
        APPLOADING,SEARCH,SEARCHRETURN,COMPASS,LOCATION,PARKING,ABOUTUS,EXITAPP,NONE
    }


    /*
     **********************
     * setActiveSelectedLocation method: saves the selected target and redraws the map
     **********************
      */
    public void setActiveSelectedLocation(){
        // The seven fields are joined with "@@" in a fixed order: id, name, address, latitude,
        // longitude, status id, added-from.
        Preferences.saveTargetLocation(StandardRouteActivity.this, SelectedTargetLocation.getLocationID() + "@@" + SelectedTargetLocation.getLocationName() + "@@" + SelectedTargetLocation.getLocationAddress() + "@@"
                + SelectedTargetLocation.getLocationLatitude() + "@@" + SelectedTargetLocation.getLocationLongitude() + "@@" + SelectedTargetLocation.getLocationStatusId()
                + "@@" + SelectedTargetLocation.getLocationAddedFrom());
        // Double.parseDouble throws on a null or non-numeric coordinate string, so the target must
        // hold valid numbers.
        activeTargetLatLng= new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
        redrawMap();
        prepareCompassActivity();

    }
    /*
     **********************
     * findRoute method: saves source, target and waypoints, then redraws the route
     **********************
      */
    public void findRoute() {
        // A route needs both ends. If either is missing, nothing is saved or drawn and only the
        // toast is shown.
        if (selectedSourceLocation != null && SelectedTargetLocation != null) {
            /* Drawing Route Between Source and Target */
            if (selectedSourceLocation != null) {

                Preferences.saveSourceLocation(StandardRouteActivity.this, selectedSourceLocation.getLocationID() + "@@" + selectedSourceLocation.getLocationName() + "@@"
                        + selectedSourceLocation.getLocationAddress() + "@@" + selectedSourceLocation.getLocationLatitude() + "@@"
                        + selectedSourceLocation.getLocationLongitude() + "@@" + selectedSourceLocation.getLocationStatusId()
                        + "@@" + selectedSourceLocation.getLocationAddedFrom());

                //*****Recent Locations ***************
                Recent_Locations recent_data = new Recent_Locations(selectedSourceLocation.getLocationID(),
                        selectedSourceLocation.getLocationName(), selectedSourceLocation.getLocationLatitude(),
                        selectedSourceLocation.getLocationLongitude(), selectedSourceLocation.getLocationAddedFrom().toString());
                //Current location and quick locations are not saved in Recent locations
                if (!(selectedSourceLocation._locationFrom == LocationFrom.YOURLOCATION || selectedSourceLocation._locationFrom == LocationFrom.QUICKLOCATION)) {
                    // A place already in recents, matched by name only, is deleted and added again
                    // rather than duplicated, so the count does not change.
                    if (db.isRecentSavedLocationFound(selectedSourceLocation.getLocationName())) {
                        db.deleteRecentSavedPlacesUsingName(selectedSourceLocation.getLocationName());//Deleting the existing location
                        db.addRecendsavedLocationData(recent_data);
                    } else {
                        // Recent places are capped at 11 rows: below 11 the entry is simply added
                        // (10 becomes 11), and at 11 the first row is deleted before adding, so
                        // the count stays at 11.
                        if (db.getRecentSavedLocations_Count() < 11) {//Limit the number of recent places
                            db.addRecendsavedLocationData(recent_data);
                        } else {//Drop the oldest row before adding
                            db.deleteFirstRow();
                            db.addRecendsavedLocationData(recent_data);
                        }
                    }
                }
                //*****Recent Locations END*************//
                activeSourceLatLng = new LatLng(Double.parseDouble(selectedSourceLocation.getLocationLatitude()), Double.parseDouble(selectedSourceLocation.getLocationLongitude()));
            } else {
                Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_SHORT).show();
            }

            if (SelectedTargetLocation != null) {
                // Concatenating with "" turns the id into a String.
                activeTargetLocationId = SelectedTargetLocation.getLocationID() + "";
                activeTargetLocationName = SelectedTargetLocation.getLocationName();
                Preferences.saveTargetLocation(StandardRouteActivity.this, SelectedTargetLocation.getLocationID() + "@@" + SelectedTargetLocation.getLocationName() + "@@"
                        + SelectedTargetLocation.getLocationAddress() + "@@" + SelectedTargetLocation.getLocationLatitude() + "@@"
                        + SelectedTargetLocation.getLocationLongitude() + "@@" + SelectedTargetLocation.getLocationStatusId()
                        + "@@" + SelectedTargetLocation.getLocationAddedFrom());
                activeTargetLatLng = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()), Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
                //*****Recent Locations ***************

                Recent_Locations recent_data = new Recent_Locations(SelectedTargetLocation.getLocationID(),
                        SelectedTargetLocation.getLocationName(), SelectedTargetLocation.getLocationLatitude(),
                        SelectedTargetLocation.getLocationLongitude(), SelectedTargetLocation.getLocationAddedFrom().toString());
                if (!(SelectedTargetLocation._locationFrom == LocationFrom.YOURLOCATION || SelectedTargetLocation._locationFrom == LocationFrom.QUICKLOCATION)) {

                    if (db.isRecentSavedLocationFound(SelectedTargetLocation.getLocationName())) {
                        db.deleteRecentSavedPlacesUsingName(SelectedTargetLocation.getLocationName());//Deleting the existing location
                        db.addRecendsavedLocationData(recent_data);
                    } else {
                        if (db.getRecentSavedLocations_Count() < 11) {//Limit the number of recent places
                            db.addRecendsavedLocationData(recent_data);
                        } else {//Drop the oldest row before adding
                            db.deleteFirstRow();
                            db.addRecendsavedLocationData(recent_data);
                        }
                    }
                }
                //*****Recent Locations END*************//
            }
            // With no waypoints, an empty list is saved and the ignore-waypoints box is hidden.
            if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
                isWaypoint_Present = false;
                cb_ignorewaypoints.setVisibility(View.GONE);
                Preferences.saveWaypoints(StandardRouteActivity.this, waypoints_ArrayList);
            } else {
                // Waypoints are only saved here when isWaypoint_Present is set. Otherwise the
                // stored waypoints are left as they were.
                if (isWaypoint_Present) {
                    Preferences.saveWaypoints(StandardRouteActivity.this, waypoints_ArrayList);
                }
                cb_ignorewaypoints.setVisibility(View.VISIBLE);
            }
            travelMode = Preferences.get_TravelMode(this);
            language_code = Preferences.getSelectedLanguage(this);

            //call to draw route
            alternatives = true;
            redrawMap();
            // The route-option panel is hidden once the route request is made.
            llMain_SelectRouteOption.setVisibility(View.GONE);

        } else {

            Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_toast_formTo_isnotEmpty), Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * This is where a chosen place came from. YOURLOCATION and QUICKLOCATION are kept out of
     * recent locations, and picks from the saved list use SAVEDLOCATION or SAVEDFAVOURITE.
     */
    public enum LocationFrom{
        YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION,NONE
    }
    public void gps_Animation()
    {

        // Posting defers start until pbLoading is attached, because an AnimationDrawable started
        // before that does not animate. The background must be an AnimationDrawable or the cast
        // throws.
        pbLoading.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation_Marker=(AnimationDrawable)pbLoading.getBackground();
                frameAnimation_Marker.start();
            }
        });

    }

    /**
     * Forces the action overflow menu to show on devices with a hardware menu key. It does this by
     * clearing the private ViewConfiguration field sHasPermanentMenuKey through reflection, and
     * any failure is only logged.
     */
    private void makeActionOverflowMenuShown() {
        //devices with hardware menu button (e.g. Samsung Note) don't show action overflow menu
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception e) {
            Log.d("GPS Route Activity", e.getLocalizedMessage());
        }
    }

    /**
     * The interstitial is shown only when it is loaded, the first ViewFlipper child is displayed,
     * the app is not paused, the user is not premium and ads are not removed. The display time is
     * stored in milliseconds.
     */
    public void call_add(){
        if(interstitialAd!=null && interstitialAd.isLoaded()){

            if(mViewFlipper.getDisplayedChild()==0 && !isPaused && !mIsPremium && !isAppAddRemoved()) {
                //******isPaused=true means app is in background then dont show ads
                eSelectedActivity = ActivityToOpen.APPLOADING;
                interstitialAd.show();
                Date currentTime = new Date();//Get Current time
                Preferences.saveAdShownTime(this, currentTime.getTime());//Save current time in milli seconds and show Ad
                handlerAdLoading.removeCallbacks(runnableAdLoading);//Cancels runnableAdLoading

            }else{
                create_MapFields();
                AdShownCount++;
                LoadActivities(true);
                show_ads(1);

                appFocusCount=0;
            }

        }else{
            create_MapFields();
            //Stop loading ad
            handlerAdLoading.removeCallbacks(runnableAdLoading);
        }
        //When your current location is not found i.e. currentUserLocation=null
        if(currentUserLocation==null)
        {
            currentUserLocation = gps_tracker.getlastLocation();
            drawMylocationMarker(false);
        }
    }


    /*->
     **********************
     * zoomMyLocation Method
     **********************
      */
    public void zoomMyLocation(){
        // Does nothing until a location is known. Zoom 18 is a close street-level view.
        if(MyLocationLatLng!=null){
            LatLng frommyloc=MyLocationLatLng;
            CameraUpdate loc = CameraUpdateFactory.newLatLngZoom(MyLocationLatLng,18);
            mapView.animateCamera(loc);
        }
    }

    /*->
     **********************
     * show_SavedLocationsList method: lets the user pick a saved or favourite place as source or target
     **********************
      */
    public void show_SavedLocationsList(Boolean source) {
        // The list shows saved locations first and favourites after them, so a tapped position
        // below LocationsList.size() is a saved location and any other position maps to
        // favorite_PLACES.get(position - LocationsList.size()). With 3 saved and 2 favourites,
        // position 4 is favourite index 1.
        final ArrayList<FAVORITE_PLACES> favorite_PLACES = db.getAllFavoriteplacesData();
        final List<LocationTable> LocationsList = db.getAllLocationsData();
        ArrayList<String> savedLocationList = new ArrayList<String>();
        for (int i = 0; i < LocationsList.size(); i++)// write saved locations in array to show in list
        {
            savedLocationList.add(LocationsList.get(i).getLocationName());
        }

        for (int j = 0; j < favorite_PLACES.size(); j++)// write favourite locations in array to show in list
        {
            savedLocationList.add(favorite_PLACES.get(j).getPlacename());
        }
        // When there are neither saved locations nor favourites, a toast is shown and no dialog
        // opens.
        if (savedLocationList == null || savedLocationList.size() == 0) {
            Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_toast_noSavedLocations), Toast.LENGTH_SHORT).show();
            return;
        }

        final Dialog dialog = new Dialog(StandardRouteActivity.this,R.style.InstructionDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.showlocations_list);
        LinearLayout layout = (LinearLayout) dialog.findViewById(R.id.ll_savedlocations);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);

        ListView savelocationlistviewListView = (ListView) dialog.findViewById(R.id.listview_savedlocations);
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(StandardRouteActivity.this, android.R.layout.simple_list_item_1, android.R.id.text1, savedLocationList);
        savelocationlistviewListView.setAdapter(adapter);
        //******************************************After Selection of item from Saved List
        savelocationlistviewListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                if (LocationsList.size() > position) {
                    // True picks the starting point and false picks the destination. A null
                    // Boolean would throw on unboxing here.
                    if (source) {
                        // With no target chosen yet the comparison point is (0,0), so any pick
                        // with other coordinates is accepted as the source.
                        LatLng temp_des = new LatLng(0.0d, 0.0d);
                        if (SelectedTargetLocation != null) {
                            temp_des = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),
                                    Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
                        }
                        LatLng temp2 = new LatLng(Double.parseDouble(LocationsList.get(position).getLocationLatitude()),
                                Double.parseDouble(LocationsList.get(position).getLocationLongitude()));
                        // LatLng.equals compares exact latitude and longitude, so source and
                        // target are rejected only when they are identical. The toast is shown and
                        // the earlier selection is kept.
                        if (!temp_des.equals(temp2)) {
                            tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + LocationsList.get(position).getLocationName());
                            // Picks from the saved list carry a null address.
                            selectedSourceLocation = new LocationSeleted(LocationsList.get(position).getLocationID(), LocationsList.get(position).getLocationName(), null,
                                    LocationsList.get(position).getLocationLatitude(), LocationsList.get(position).getLocationLongitude(), LocationsList.get(position).getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                        } else {
                            show_changeLocationToast();
                        }
                    } else {
                        LatLng temp_src = new LatLng(0.0d, 0.0d);
                        if (selectedSourceLocation != null) {
                            temp_src = new LatLng(Double.parseDouble(selectedSourceLocation.getLocationLatitude()),
                                    Double.parseDouble(selectedSourceLocation.getLocationLongitude()));
                        }
                        LatLng temp = new LatLng(Double.parseDouble(LocationsList.get(position).getLocationLatitude()),
                                Double.parseDouble(LocationsList.get(position).getLocationLongitude()));
                        if (!temp_src.equals(temp)) {
                            tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + LocationsList.get(position).getLocationName());
                            SelectedTargetLocation = new LocationSeleted(LocationsList.get(position).getLocationID(), LocationsList.get(position).getLocationName(), null,
                                    LocationsList.get(position).getLocationLatitude(), LocationsList.get(position).getLocationLongitude(), LocationsList.get(position).getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                        } else {
                            show_changeLocationToast();
                        }
                    }
                } else {
                    if (source) {
                        LatLng tem_des = new LatLng(0.0d, 0.0d);
                        if (SelectedTargetLocation != null) {
                            tem_des = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),
                                    Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
                        }
                        LatLng temp = new LatLng(Double.parseDouble(favorite_PLACES.get(position - LocationsList.size()).getLatitude()),
                                Double.parseDouble(favorite_PLACES.get(position - LocationsList.size()).getLongitude()));
                        if (!tem_des.equals(temp)) {
                            tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + favorite_PLACES.get(position - LocationsList.size()).getPlacename());
                            selectedSourceLocation = new LocationSeleted(favorite_PLACES.get(position - LocationsList.size()).getlocationid(), favorite_PLACES.get(position - LocationsList.size()).getPlacename(), null,
                                    favorite_PLACES.get(position - LocationsList.size()).getLatitude(), favorite_PLACES.get(position - LocationsList.size()).getLongitude(), favorite_PLACES.get(position - LocationsList.size()).getstatus(), LocationFrom.SAVEDFAVOURITE);

                        } else {
                            show_changeLocationToast();
                        }
                    } else {
                        LatLng temp_src = new LatLng(0.0d, 0.0d);
                        if (selectedSourceLocation != null) {
                            temp_src = new LatLng(Double.parseDouble(selectedSourceLocation.getLocationLatitude()),
                                    Double.parseDouble(selectedSourceLocation.getLocationLongitude()));
                        }
                        LatLng temp = new LatLng(Double.parseDouble(favorite_PLACES.get(position - LocationsList.size()).getLatitude()),
                                Double.parseDouble(favorite_PLACES.get(position - LocationsList.size()).getLongitude()));
                        if (!temp_src.equals(temp)) {
                            tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + favorite_PLACES.get(position - LocationsList.size()).getPlacename());
                            SelectedTargetLocation = new LocationSeleted(favorite_PLACES.get(position - LocationsList.size()).getlocationid(), favorite_PLACES.get(position - LocationsList.size()).getPlacename(), null,
                                    favorite_PLACES.get(position - LocationsList.size()).getLatitude(), favorite_PLACES.get(position - LocationsList.size()).getLongitude(), favorite_PLACES.get(position - LocationsList.size()).getstatus(), LocationFrom.SAVEDFAVOURITE);
                        } else {
                            show_changeLocationToast();
                        }
                    }
                }
                // The dialog closes after every tap, including one rejected as the same as the
                // other end.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

}
