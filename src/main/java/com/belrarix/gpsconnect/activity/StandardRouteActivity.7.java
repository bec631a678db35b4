package com.belrarix.gpsconnect.activity;
import android.content.Intent;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.MapViewFormatNavigationAdapter;
import com.belrarix.gpsconnect.data.SpinnerMapViewFormatNavItem;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.CustomDialogManager;
import com.belrarix.gpsconnect.helper.Send_Report;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.promotion.RateThisAppDialog;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;
import java.util.ArrayList;

/**
 * Main map screen. It handles the drawer menu, the map-type list in the action bar, route options
 * and step-by-step route browsing. Several screen changes are not started directly: the handler
 * records the target in eSelectedActivity and then calls displayAd().
 */
public class StandardRouteActivity extends AppCompatActivity implements
        View.OnClickListener, TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    /**
     * Targets a deferred screen change can point to. NONE means no change is pending.
     */
    public enum ActivityToOpen {APPLOADING, SEARCH, SEARCHRETURN, COMPASS, LOCATION, PARKING, ABOUTUS, EXITAPP, NONE}

    public GoogleMap mapView;
    LatLngBounds mLatLngBounds;
    /**
     * Static, so these location values are shared through the class rather than held per instance.
     */
    public static Location currentUserLocation;
    public Marker markerSearch;
    public static LatLng MyLocationLatLng;
    public static LatLng activeTargetLatLng;
    DatabaseHandler db;
    private ArrayList<SpinnerMapViewFormatNavItem> mapViewFormatNavSpinner;
    private MapViewFormatNavigationAdapter mapViewFormatNavAdapter;
    private Toolbar mToolbar;
    private ActionBar actionBar;

    public TextToSpeech mTextToSpeech;
    ConnectionDetector cd;
    boolean isInternetPresent = false;

    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Index into placeal for the selected route. The step arrows read that route's steps list.
     */
    public static int Route_No = 0;
    public String travelMode;
    /**
     * Index of the shown step within the selected route. The arrow handlers keep it between 0 and
     * steps.size() - 1.
     */
    public int stepsIndex = 0;

    public CheckBox cb_EnableavoidTollWays;
    public CheckBox cb_ignorewaypoints;
    ImageButton ib_showimage_kmp;
    ImageButton ib_showimage_mph;
    public ImageView imageView_stepType;
    ImageView imageView_warning_map;
    LinearLayout llMain_SelectRouteOption;
    public LinearLayout ll_leftDrawer;
    public DrawerLayout mDrawerLayout;
    ArrayList<MyPath> placeal;
    TextView textviewRouteIns;
    boolean isPaused = false;
    int appFocusCount = 5;

    /**
     * Static reference to the activity. The traffic toggle goes through mapObject.mapView when
     * enabling traffic.
     */
    public static StandardRouteActivity mapObject;
    MenuItem action_NoAds;
    UpdateandGetTask objUpdateandGetTask;

    public Tracker mTracker;

    /**
     * Edge used by closeLeftNavigationDrawer. The home button uses Gravity.START instead.
     */
    public int gravity_dirction=Gravity.LEFT;

    Boolean avoid_tollways=false;
    public Boolean check_update=false;
    Boolean ignore_Waypoints=false;


    ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

    /**
     * The list entries are added in the order standard, hybrid, satellite, terrain.
     * onNavigationItemSelected maps positions 0 to 3 to map types in that same order, so change
     * both together.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.hide();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);
        mapViewFormatNavSpinner = new ArrayList<SpinnerMapViewFormatNavItem>();
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_StandardView), R.drawable.ic_action_normal));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_hybridView), R.drawable.ic_action_hybrid));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_SatelliteView), R.drawable.ic_action_satallite));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_TerrainView), R.drawable.ic_action_terrain));

        mapViewFormatNavAdapter = new MapViewFormatNavigationAdapter(getApplicationContext(), mapViewFormatNavSpinner);
        // The adapter is attached here, after it has been built from the four entries.
        actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        action_NoAds = menu.findItem(R.id.action_NoAds);

        // The No Ads item is shown only when the stored version number differs from the current
        // version code and ads have not been removed.
        if (Preferences.getAppVersionNo(this) != getAppVersionCode() && !isAppAddRemoved()) {
            action_NoAds.setVisible(true);
        } else {
            action_NoAds.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Every menu preparation also closes the drawer.
        closeLeftNavigationDrawer();
        return super.onPrepareOptionsMenu(menu);
    }

    // Close Left NavigationDrawer
    public void closeLeftNavigationDrawer() {

        // The open check uses ll_leftDrawer but the close uses gravity_dirction. Both must refer
        // to the same drawer.
        boolean drawerOpen = mDrawerLayout.isDrawerOpen(ll_leftDrawer);
        if (drawerOpen) {

            mDrawerLayout.closeDrawer(gravity_dirction);
        }

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle action bar item clicks here.
        boolean bStatus = true;

        switch (item.getItemId()) {



            case android.R.id.home:
                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                break;


            case R.id.action_search:
                closeLeftNavigationDrawer();

                // The visible map region is stored before the search is requested. As with the
                // other deferred targets, eSelectedActivity is assigned before displayAd() is
                // called.
                mLatLngBounds = mapView.getProjection().getVisibleRegion().latLngBounds;
                eSelectedActivity = ActivityToOpen.SEARCH;
                displayAd();


                break;


            case R.id.action_NoAds:
                mTracker.send(new HitBuilders.EventBuilder().setCategory("App Review").setAction("Review").setLabel("NoAds - Clicked").build());
                dialog_APP_Playstore_Review(StandardRouteActivity.this);

                break;

            case R.id.action_RouteOption:
                if (llMain_SelectRouteOption.getVisibility() == View.VISIBLE) {
                    llMain_SelectRouteOption.setVisibility(View.GONE);
                } else {
                    closeLeftNavigationDrawer();
                    selectRouteOption();
                }
                break;


            // The compass item goes to callFollowActivity(), which opens only when a friend is
            // being followed.
            case R.id.action_compass:


                closeLeftNavigationDrawer();

                callFollowActivity();
                break;
            case R.id.action_parkingmode:
                closeLeftNavigationDrawer();

                eSelectedActivity = ActivityToOpen.PARKING;
                displayAd();


                break;
            case R.id.action_friends:
                closeLeftNavigationDrawer();
                callFriendsActivity();

                break;
            case R.id.action_profile:
                closeLeftNavigationDrawer();
                callProfileActivity();
                break;
            case R.id.action_aboutus:
                closeLeftNavigationDrawer();

                eSelectedActivity = ActivityToOpen.ABOUTUS;
                displayAd();

                break;


            default:
                bStatus = super.onOptionsItemSelected(item);
        }

        return bStatus;
    }

    @Override
    public boolean onNavigationItemSelected(int itemPosition, long itemId) {
        boolean bStatus = true;

        closeLeftNavigationDrawer();
        switch (itemPosition) {
            case 0:

                mapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                break;

            case 1:
                mapView.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                break;

            case 2:
                mapView.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                break;

            case 3:
                mapView.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                break;
            default:
                // Positions outside 0 to 3 return false, so the selection is reported as not
                // handled.
                bStatus = false;
        }
        return bStatus;
    }

    /**
     * Handles taps on the drawer entries at positions 0 to 8. view is the tapped row, and it is
     * used to update that row's on/off icon.
     */
    public void displayView(int position, View view) {
        switch (position) {
            case 0:
                CustomDialogManager.customdialogchooselanguage(StandardRouteActivity.this, false);
                break;

            case 1:
                // The traffic setting is stored in preferences and flipped on each tap. When
                // turning it off with mapView null, the preference changes but the map and the
                // icon are left as they are.
                if (Preferences.getMainMap_Traffic_enabled(this)) {
                    Preferences.setMainMap_Traffic_enabled(this, false);
                    if (mapView != null) {
                        mapView.setTrafficEnabled(false);
                        ((ImageView) view.findViewById(R.id.on_off_imageview)).setImageResource(R.drawable.icon_off);

                    }
                } else {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Traffic Map").build());
                    Preferences.setMainMap_Traffic_enabled(this, true);
                    mapObject.mapView.setTrafficEnabled(true);
                    // Turning traffic on also turns off 3D buildings.
                    mapObject.mapView.setBuildingsEnabled(false);

                    ((ImageView) view.findViewById(R.id.on_off_imageview)).setImageResource(R.drawable.icon_on);

                }
                break;

            case 2:
                // This entry expects the tapped row to be a LinearLayout. Any other view type
                // fails the cast.
                LinearLayout adapter_Linear = (LinearLayout) view;
                dialog_DisplaySpeedAlert(adapter_Linear);

                break;

            case 3:
                callProfileActivity();
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;
            case 4:

                current_address();

                mDrawerLayout.closeDrawer(ll_leftDrawer);

                break;
            case 5:

                Intent info_intent = new Intent(StandardRouteActivity.this, AboutusActivity.class);
                StandardRouteActivity.this.startActivity(info_intent);
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;
            case 6:

                // Connectivity is checked at tap time. check_update is set only when the update
                // task is started.
                isInternetPresent = cd.isConnectingToInternet();
                if (isInternetPresent) {
                    new Getupdate_AsyncTask().execute();
                    check_update = true;
                } else {
                    alert.showInternetAlertMessage(StandardRouteActivity.this);
                }
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;
            case 7:
                new Send_Report().send_Reportdialog(StandardRouteActivity.this);
                break;

            case 8:
                dialog_PrivacyPolicy();
                break;

            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        ArrayList<String> results = new ArrayList<String>();

        switch (v.getId()) {

            //---------- Interchange Locations------------//
            case R.id.iv_Interchange:

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Location Interchange").build());

                interchage_src_to_des();
                break;


            //---------- Tavel driving------------//
            case R.id.iv_driving:
                // The travel-mode string is persisted. setSelectedTravelMode uses 1 for driving, 2
                // for walking and 3 for bicycling.
                travelMode = "driving";
                Preferences.set_TravelMode(this, travelMode);
                setSelectedTravelMode(1);


                break;


            //---------- Travel walking------------//

            case R.id.iv_walking:

                travelMode = "walking";
                Preferences.set_TravelMode(this, travelMode);

                setSelectedTravelMode(2);
                break;


            //---------- Travel bicycling------------//
            case R.id.iv_bicycling:
                travelMode = "bicycling";

                Preferences.set_TravelMode(this, travelMode);
                setSelectedTravelMode(3);

                break;


            // Checking "ignore waypoints" also sets avoid_tollways. Unchecking it clears only
            // ignore_Waypoints.
            case R.id.checkbox_Enablewaypoint:
                if (cb_ignorewaypoints.isChecked()) {
                    ignore_Waypoints = true;
                    avoid_tollways = true;
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("Rooute option").setLabel("Ignore WayPoints").build());
                } else {
                    ignore_Waypoints = false;
                }
                break;


            case R.id.checkbox_EnableavoidTollWays:
                if (cb_EnableavoidTollWays.isChecked()) {
                    avoid_tollways = true;
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("Route option").setLabel("avoid Toll Roads").build());


                } else {
                    avoid_tollways = false;


                }
                // The toll-road checkbox closes the drawer. The waypoint checkbox does not.
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;

            case R.id.tv_FindRoute:

                avoid_tollways = true;
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel(Preferences.get_TravelMode(this)).build());
                findRoute();
                break;


            case R.id.ib_showimage_kmp:

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Speed Kph").build());

                // The tags hold the selected speed unit. After either click, exactly one button
                // has "1" and the other "0".
                ib_showimage_kmp.setTag("1");
                ib_showimage_mph.setTag("0");
                ib_showimage_kmp.setBackgroundResource(R.drawable.kph_h);
                ib_showimage_mph.setBackgroundResource(R.drawable.mph);
                displaySpeed();

                break;


            case R.id.ib_showimage_mph:

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Speed Mph").build());


                ib_showimage_kmp.setTag("0");
                ib_showimage_mph.setTag("1");
                ib_showimage_kmp.setBackgroundResource(R.drawable.kph);
                ib_showimage_mph.setBackgroundResource(R.drawable.mph_h);

                displaySpeed();

                break;

            case R.id.ll_app_name:
                mDrawerLayout.closeDrawer(ll_leftDrawer);

                break;


            // ----------mylocation_view Image button Click------------//
            case R.id.imageView_myLocation:

                // appFocusCount starts at 5 and is increased here and when a search place is
                // drawn.
                appFocusCount++;
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Mylocation Image").build());

                if (MyLocationLatLng != null) {

                    // Animates to the user's position at zoom level 18. If no position has been
                    // received yet, only a toast is shown.
                    CameraUpdate CU = CameraUpdateFactory.newLatLngZoom(MyLocationLatLng, 18);
                    mapView.animateCamera(CU);
                } else {

                    Toast.makeText(StandardRouteActivity.this,
                            getResources().getString(R.string.text_MyLocationNotAvailable), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_LeftArrow:

                // Lower bound for stepping back, so stepsIndex never goes below 0.
                if (stepsIndex > 0) {
                    stepsIndex--;
                    zoomStep();
                    displayBottomRouteInfo();
                }

                break;

            case R.id.textviewRouteIns:
                // The text view is disabled before the dialog opens, so further taps are ignored.
                textviewRouteIns.setEnabled(false);
                dialogRouteinfo();
                break;
            case R.id.iv_RightArrow:

                // Upper bound for stepping forward, one below the step count of the selected
                // route. With 5 steps the index stops at 4. With no steps the bound is -1, so the
                // index never moves.
                if (stepsIndex < placeal.get(Route_No).steps.size() - 1) {

                    stepsIndex++;
                    zoomStep();
                    displayBottomRouteInfo();
                }

                break;


            case R.id.imageView_stepType:

                // Tag "0" means the whole-route view. Tapping switches to "1" and zooms to the
                // current step. Tapping again switches back to "0" and zooms to the whole route.
                if (imageView_stepType.getTag().equals("0")) {
                    imageView_stepType.setTag("1");
                    imageView_stepType.setImageResource(R.drawable.maptilt);
                    zoomStep();

                } else {
                    imageView_stepType.setTag("0");
                    imageView_stepType.setImageResource(R.drawable.mapnormal);
                    zoomRoute();
                }

                break;

            case R.id.imageView_warning_map:

                imageView_warning_map.clearAnimation();
                imageView_warning_map.setVisibility(View.GONE);

                cd.Authentication_process("all");


                break;
            //---------- imageview_Icon_parking Icon Click------------//
            case R.id.imageview_Icon_parking:
                if (MyLocationLatLng != null) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Map Parking icon").build());

                    String sLocation = Preferences.getActiveParkingLatLng(this);

                    // A null value means no parking spot is stored, so the user is asked to add
                    // one first.
                    if (sLocation == null) {
                        AlertParkingAddPlace();
                    } else {
                        callParkingActivity();
                    }
                } else {
                    Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_MyLocationNotFound), Toast.LENGTH_LONG).show();
                }
                break;


            case R.id.imageview_clear_route:

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("clear Route").build());

                alert_deleteRoute(-1);
                break;


            default:
                break;
        }
    }


    /**
     * Draws the place returned from search. It sets SEARCHRETURN as the deferred target, replaces
     * any earlier search marker so only one exists, records the place in recent searches and moves
     * the camera to it.
     */
    public void drawSearchPlaceMarker(LatLng latlngSearhPlace, String place_name, String places_address) {
        appFocusCount++;
        isPaused = false;
        eSelectedActivity = ActivityToOpen.SEARCHRETURN;
        displayAd();

        if (markerSearch != null) {
            markerSearch.remove();
        }

        try {
            CameraPosition CP_SearchValues = new CameraPosition.Builder()
                    .target(latlngSearhPlace).zoom(15.5f).bearing(0).tilt(0)
                    .build();

            // The snippet is the LatLng's toString text followed by two "@##@"-separated fields,
            // each holding 2.
            String sSnippt = latlngSearhPlace + "@##@2@##@2";

            Recent_Locations recent_data = new Recent_Locations(place_name,
                    Double.toString(latlngSearhPlace.latitude), Double.toString(latlngSearhPlace.longitude),
                    places_address);
            // If a place with the same name exists, it is deleted and added again rather than
            // kept. This leaves one row per name, written as the latest entry.
            if (db.isRecentsearchPlaceFound(place_name)) {

                db.deleteRecentSearchPlacesUsingName(place_name);
                db.addRecentSearchLocationData(recent_data);

            } else {

                // This keeps at most 11 recent searches. With 10 rows the new place is added,
                // giving 11. With 11 rows the first row is deleted before the add, so the count
                // stays at 11.
                if (db.getRecentSearchPlaces_Count() < 11) {
                    db.addRecentSearchLocationData(recent_data);
                } else {
                    db.deleteFirstRow();
                    db.addRecentSearchLocationData(recent_data);

                }
            }

            markerSearch = mapView.addMarker(new MarkerOptions().position(latlngSearhPlace)
                    .title(place_name).snippet(sSnippt)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.search_marker))
                    .draggable(false));
            markerSearch.showInfoWindow();

            mapView.animateCamera(CameraUpdateFactory.newCameraPosition(CP_SearchValues));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void prepareCompassActivity() {

        mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Compass Image").build());


        if (currentUserLocation != null && MyLocationLatLng != null) {
            // The compass needs a known user location plus either an active target or a followed
            // friend. A followingID of 0 means no one is followed.
            if (activeTargetLatLng == null && objUpdateandGetTask.followingID == 0) {
                alert.showAlertDialogInfo(StandardRouteActivity.this,
                        getResources().getString(R.string.text_Title_Info),
                        getResources().getString(R.string.text_LocationActivationAlert), false);

            } else {

                // Speech is stopped before the compass is requested.
                mTextToSpeech.stop();
                eSelectedActivity = ActivityToOpen.COMPASS;
                displayAd();
            }
        } else {
            Toast.makeText(StandardRouteActivity.this,
                    getResources().getString(R.string.text_MyLocationNotAvailable), Toast.LENGTH_SHORT).show();
        }

    }


    private void callSearchActivity() {
        Intent i = new Intent(StandardRouteActivity.this, SearchActivity.class);
        startActivity(i);
    }

    private void callLocationActivity() {

        Intent i = new Intent(StandardRouteActivity.this, LocationActivity.class);
        startActivity(i);
    }

    private void callCompassActivity() {

        Intent in = new Intent(StandardRouteActivity.this, CompassActivity.class);
        startActivity(in);
    }


    private void callAboutUsActivity() {

        Intent in = new Intent(StandardRouteActivity.this, AboutusActivity.class);
        startActivity(in);
    }

    public void callParkingActivity() {

        Intent call_parking = new Intent(StandardRouteActivity.this, ParkingNavigationActivity.class);
        startActivity(call_parking);


    }

    public void callFriendsActivity() {

        Intent call_friends = new Intent(StandardRouteActivity.this, FriendsTabActivity.class);
        startActivity(call_friends);

    }

    public void callProfileActivity() {


        Intent call_profile = new Intent(StandardRouteActivity.this, ProfileActivity.class);
        startActivity(call_profile);

    }

    public void callFollowActivity() {

        // The follow screen opens only when followingID is non-zero. The rating-dialog check runs
        // first, with 5 as its argument.
        if (objUpdateandGetTask.followingID != 0) {
            RateThisAppDialog.reviewDialogLastOpenedCheck(StandardRouteActivity.this,5,mTracker);
            Intent call_follow = new Intent(StandardRouteActivity.this, FollowActivity.class);
            startActivity(call_follow);
        } else {
            alert.showAlertDialog(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), "You Must follow any one of your friend!!!", false);
        }


    }





}
