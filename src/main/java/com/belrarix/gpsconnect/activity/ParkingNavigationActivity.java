/*
 * Runs the parking-spot screen, which pairs a rotating compass with a Google map and builds its
 * whole view tree in code. A stored parking coordinate, read from Preferences as a "lat,lng"
 * string, drives most of the state. SaveDeleteParkingPlace moves mSaveDeleteMode between SET, SAVE
 * and DELETE, draws the parked marker and points the compass at the spot. The shared GPS tracker's
 * location reaches activeSourceLatLng and currentUserLocation through updateLocationChanged.
 * onSensorChanged turns each orientation reading into a dial rotation and a needle bearing toward
 * targetLocation, then refreshes the coordinate, distance and altitude rows. Route lookup and
 * nearby-parking search run in AsyncTasks whose onPostExecute draws polylines or markers once
 * onMapReady has supplied parkingMapView.
 */
package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.MapViewFormatNavigationAdapter;
import com.belrarix.gpsconnect.adapter.ParkingMapCustomInfoWindowAdapter;
import com.belrarix.gpsconnect.adapter.ParkingMoreAdapter;
import com.belrarix.gpsconnect.adapter.Parking_NavDrawerListAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.data.SpinnerMapViewFormatNavItem;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.helper.ParkingNotification;
import com.belrarix.gpsconnect.helper.ShareLocationManager;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.maprouteview.Step;
import com.belrarix.gpsconnect.model.DrawerArrowDrawable;
import com.belrarix.gpsconnect.parser.GetDirectionAPI;
import com.belrarix.gpsconnect.promotion.RateThisAppDialog;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.GetPlacesList;
import com.belrarix.gpsconnect.vmlocation.Places;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

@SuppressLint("NewApi")
public class ParkingNavigationActivity extends AppCompatActivity implements
		GoogleMap.OnMyLocationButtonClickListener, OnMapReadyCallback,
		View.OnClickListener, SensorEventListener, ActionBar.OnNavigationListener,
		GoogleApiClient.OnConnectionFailedListener {

	/**
	 * The same object as this, typed as Context. onClick passes it to the internet alert.
	 */
	final Context context = this;

	/**
	 * Adapter for the action-bar drop-down. setupToolbar fills it in the order map plus compass,
	 * map, compass. Those positions, 0 for ALL, 1 for MAP and 2 for COMPASS, are what
	 * onNavigationItemSelected switches on and what ModifyCompassView and setMapModeVisible
	 * select.
	 */
	private MapViewFormatNavigationAdapter mapViewFormatNavAdapter;
	private ArrayList<SpinnerMapViewFormatNavItem> mapViewFormatNavSpinner;

	/**
	 * onCreate uses this tag to find a map fragment that already exists, so a recreated activity
	 * reuses it instead of adding a second one. zoomMarkers_places uses it to reach the map's
	 * view.
	 */
	private static final String MAP_FRAGMENT_TAG = "map";
	/**
	 * End angles of the last dial and needle RotateAnimation. On the animation path they become
	 * the start angle of the next animation, so each rotation continues from where the previous
	 * one stopped rather than jumping back to zero.
	 */
	private float currentDegree = 0f, currentDegreeNeedle = 0f;
	public ImageView outerLayer_compass, needle_imageview;
	ImageView InnerLayer_compass;
	AlertDialog mAlertDialog;
	TextView TargetHeading_TextValue, MyHeading_TextValue, gpsvalueTextView,
			targetValueTextView, latlanValueTextView, locationNameTextView,
			tvParkedTimer_ParkedTime, sensor_warning, tvParkingTimer_DisplayTime,
			tvParkedTimer_text;
	private SensorManager mSensorManager;
	List<Sensor> mySensors;
	ImageButton ib_ParkingMore, ib_ParkedPlaceViewOption,
			ib_ParkingNotes, ib_ParkingTimer, ib_LocateParking,
			ib_ParkingSaveDelete, ib_ReturnBackToMainMap, ib_SearchParking,
			ib_NavigateParking, ib_ClearSearchParkingMarkers, parkingNotesAddMore_Imageview;
	LinearLayout llParkedTimer_DisplayParkedTime;
	EditText etParkeredTime;
	/**
	 * Absolute alarm time, copied from Preferences when the timer dialog opens; 0 means no alarm.
	 * The dialog's Edit button sets it to 0 to switch into entry mode, and updateTimerThread draws
	 * the countdown only while it is non-zero.
	 */
	long alert_ParkingTime_in_milliseconds;
	Bitmap bMapRotate;
	BitmapDrawable newBitmap;

	/**
	 * The single parked-spot marker. drawParkedMarker removes it before adding a new one, which
	 * keeps at most one on the map.
	 */
	Marker markerParked;
	/**
	 * Location copy of the parked coordinate, built in drawParkedMarker. onSensorChanged uses it
	 * as the bearingTo target.
	 */
	Location targetLocation;
	public GoogleMap parkingMapView;
	/**
	 * Screen density from DisplayMetrics; the 1.5 start value is replaced in onCreate. The help
	 * HTML divides pixel widths by dScreenDisplayMetrics to size its images in CSS pixels.
	 */
	float dScreenDisplayMetrics = 1.5f, dDensity = 0f;
	/**
	 * large and xlarge come from the screen-size bucket and choose the larger text sizes.
	 * isInternetPresent holds the result of the last connectivity check made by the search button.
	 */
	boolean xlarge = false, large = false, isInternetPresent = false;
	String fontPath_Gillson, fontPath_RobotoBlack, fontPath_RobotoItalic,
			fontPath_RobotoCondensed_Regular, fontPath_RobotoCondensed_Light;
	Typeface tf_Gillson, tf_RobotoBlack, tf_RobotoItalic,
			tf_RobotoCondensed_Regular, tf_RobotoCondensed_Light;
	Tracker mTracker;

	/**
	 * Static geocoder built in onCreate with the device's default locale. ShareParking_Address
	 * uses it to turn the parked coordinate into address lines.
	 */
	public static Geocoder mGeocoder;
	DatabaseHandler db;

	/**
	 * Markers from the last nearby-parking search. drawPlacesParkingMarker empties and refills the
	 * list, clearPlacesParkingMarker empties it, and zoomMarkers_places computes its camera bounds
	 * from it.
	 */
	private final ArrayList<Marker> markerPublicParking = new ArrayList<>();
	/**
	 * Written by GooglePlaces_AsyncTask.doInBackground on a worker thread and read by
	 * drawPlacesParkingMarker on the UI thread after onPostExecute.
	 */
	ArrayList<Places> places_array;
	AlertDialogManager alert = new AlertDialogManager();
	ConnectionDetector cDetector;
	/**
	 * Polylines of the route drawn last. drawPath replaces the list with a new one, and
	 * removePolyLine takes each of its lines off the map.
	 */
	ArrayList<Polyline> polyLine_Route;

	/**
	 * Static handle to the running instance. onDestroy clears it only when it still points at that
	 * instance, so a newer instance is not cleared when an older one is destroyed.
	 */
	public static ParkingNavigationActivity parkingObject;
	/**
	 * Last location passed to updateLocationChanged. It is static, so it outlives the activity.
	 * onSensorChanged reads its altitude and its bearing to the target, and setAltitudeValue its
	 * altitude.
	 */
	public static Location currentUserLocation;
	/**
	 * Parked spot, null while none is stored, and the user's last position, null until
	 * updateLocationChanged first runs. Most actions test one or both for null before use and show
	 * a toast otherwise.
	 */
	public LatLng activeParkingLatLng, activeSourceLatLng;
	/**
	 * Routes returned by the directions request in ParkingRouteNavigationAsyncTask. Only the first
	 * route's steps are drawn.
	 */
	ArrayList<MyPath> PlaceRouteList;
	/**
	 * Tracker instance shared with StandardRouteActivity. This activity starts it in onResume and
	 * stops it in onPause.
	 */
	GPSTracker gps_tracker;

	public LinearLayout Main_ll_LinearLayout;
	RelativeLayout rl_CompassNavigationLayout, rl_MapNavigationLayout;
	public DrawerLayout parking_mDrawerLayout;
	public LinearLayout parking_ll_leftDrawer;
	public ListView parking_mDrawerList;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private DrawerArrowDrawable parking_drawerArrowDrawable;
	private float parking_offset;
	private boolean parking_flipped;
	public Parking_NavDrawerListAdapter nav_adapter;
	public ArrayList<NavDrawerItem> parking_navDrawerItems;
	Toolbar toolbar;
	public ActionBar actionBar;
	private Menu actionbar_menu;
	Display display;

	int dScreenSizeWidth, dScreenSizeHeight;

	/**
	 * Which panes are visible: COMPASS shows only the compass pane, MAP only the map pane, ALL
	 * both, split by equal weights.
	 */
	public enum ViewMode {COMPASS, MAP, ALL}

	ViewMode mViewMode = ViewMode.ALL;

	/**
	 * UNAVAILABLE means the device has no orientation sensor, and DATAUNAVAILABLE means no
	 * location was known at start. DIRECTION turns only the dial; TARGET also turns the needle
	 * toward the parked spot. onSensorChanged rotates views only in the last two modes, and
	 * modifyCompassMode will not leave the first two.
	 */
	public enum CompassMode {UNAVAILABLE, DATAUNAVAILABLE, DIRECTION, TARGET}

	CompassMode mCompassMode = CompassMode.DIRECTION;

	/**
	 * The next step for the save/delete action. SAVE stores activeParkingLatLng, DELETE asks to
	 * remove the stored spot, and SET shows a spot already stored without writing anything. SET
	 * then becomes DELETE.
	 */
	public enum SaveDeleteMode {SAVE, DELETE, SET}

	SaveDeleteMode mSaveDeleteMode = SaveDeleteMode.SAVE;

	/**
	 * Names what the next toggle does: ENABLE means traffic is off now and the next call turns it
	 * on.
	 */
	public enum TrafficView {ENABLE, DISABLE}

	TrafficView mTrafficView = TrafficView.ENABLE;

	/**
	 * Names what the search button does next: SEARCHMARKER starts a nearby-parking search,
	 * CLEARMARKER removes the results.
	 */
	public enum ParkingMarker {SEARCHMARKER, CLEARMARKER}

	ParkingMarker mParkingMarker = ParkingMarker.SEARCHMARKER;

	/**
	 * False until a location has been applied. updateLocationChanged calls CheckCompassMode once,
	 * on the false-to-true change.
	 */
	boolean isLocationAvailable = false;
	/**
	 * GooglePlaces_AsyncTask.onPostExecute compares this status text against known status strings
	 * to choose which message to show. It starts as "OK".
	 */
	public String mPublicPlace_ServerStatus = "OK";

	/**
	 * Side of the screen the drawer opens from. It is LEFT, or RIGHT when the stored language is
	 * "ar" on API 17 and above. The drawer's layout gravity and the home-button toggle both use
	 * it.
	 */
	public int parking_gravity_dirction = Gravity.LEFT;

	/**
	 * Builds the screen in code. A root RelativeLayout holds a vertical LinearLayout, which holds
	 * a DrawerLayout. The drawer's content is a background RelativeLayout carrying the toolbar and
	 * a vertical stack of the compass pane and the map pane. The method then restores a stored
	 * spot through the SET path of SaveDeleteParkingPlace and lets ModifyCompassView size the
	 * compass for the current mode. The map object arrives later, in onMapReady.
	 */
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		outerLayer_compass = null;
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// Published before any other setup so code holding the static handle can reach this
		// instance while the screen is being built.
		parkingObject = this;
		mTracker = ((GPSFriendsLocatorGoogleAnalytics) this.getApplication())
				.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
		mTracker.setScreenName("GC_P_Parking Activity");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);

		cDetector = new ConnectionDetector(this);
		// Reads the tracker from StandardRouteActivity.mapObject, so that activity must already
		// exist. isLocationAvailable is set to true before updateLocationChanged runs. That makes
		// updateLocationChanged skip CheckCompassMode, which touches panes and image views not yet
		// created at this point.
		gps_tracker = StandardRouteActivity.mapObject.gps_tracker;
		if (gps_tracker.compass_current_Loccation != null) {
			isLocationAvailable = true;
			updateLocationChanged(gps_tracker.compass_current_Loccation);
		} else {
			// With no location yet, ModifyCompassView at the end of onCreate falls back to
			// map-only mode and shows the location-not-found toast. initializeMapCompass keeps
			// this mode until CheckCompassMode lifts it when the first location arrives.
			mCompassMode = CompassMode.DATAUNAVAILABLE;
		}

		db = new DatabaseHandler(this);
		mGeocoder = new Geocoder(this, Locale.getDefault());

		fontPath_RobotoBlack = "fonts/Roboto-Black.ttf";
		tf_RobotoBlack = Typeface.createFromAsset(getAssets(),
				fontPath_RobotoBlack);
		fontPath_RobotoItalic = "fonts/Roboto-Italic.ttf";
		tf_RobotoItalic = Typeface.createFromAsset(getAssets(),
				fontPath_RobotoItalic);

		fontPath_RobotoCondensed_Regular = "fonts/RobotoCondensed-Regular.ttf";
		tf_RobotoCondensed_Regular = Typeface.createFromAsset(getAssets(),
				fontPath_RobotoCondensed_Regular);

		fontPath_RobotoCondensed_Light = "fonts/RobotoCondensed-Light.ttf";
		tf_RobotoCondensed_Light = Typeface.createFromAsset(getAssets(),
				fontPath_RobotoCondensed_Light);

		fontPath_Gillson = "fonts/gillsons.ttf";
		tf_Gillson = Typeface.createFromAsset(getAssets(), fontPath_Gillson);

		parking_gravity_dirction = Gravity.LEFT;

		// The language preference can move the drawer to the right side only on API 17 and above.
		if (Build.VERSION.SDK_INT > 16) {
			if (Preferences.getSelectedLanguage(this).equals("ar")) {
				parking_gravity_dirction = Gravity.RIGHT;
			}
		}

		// Root container given to setContentView. The other views are added beneath it, and each
		// needs an id from resources so the RelativeLayout rules can refer to it.
		RelativeLayout parking_MainRelative = new RelativeLayout(this);
		parking_MainRelative.setId(R.id.parking_mainRelative);
		RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		setContentView(parking_MainRelative, mainParams);

		toolbar = new Toolbar(this);
		toolbar.setId(R.id.Parking_toolbar);
		Toolbar.LayoutParams toolBarParams = new Toolbar.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		toolbar.setLayoutParams(toolBarParams);
		toolbar.setBackgroundColor(getResources()
				.getColor(R.color.colorPrimary));
		toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
		toolbar.setVisibility(View.VISIBLE);

		LinearLayout Main_ll_LinearLayout = new LinearLayout(this);
		Main_ll_LinearLayout.setId(R.id.ll_main);
		Main_ll_LinearLayout.setOrientation(LinearLayout.VERTICAL);
		RelativeLayout.LayoutParams mainParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mainParams1.addRule(RelativeLayout.BELOW, toolbar.getId());
		parking_MainRelative.addView(Main_ll_LinearLayout, mainParams1);

		// The DrawerLayout holds the main content first and the drawer panel second, which is the
		// child order DrawerLayout expects.
		parking_mDrawerLayout = new DrawerLayout(this);
		parking_mDrawerLayout.setId(R.id.parking_drawer);
		DrawerLayout.LayoutParams drawerParams = new DrawerLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		Main_ll_LinearLayout.addView(parking_mDrawerLayout, drawerParams);

		RelativeLayout MainRelative_Layout = new RelativeLayout(this);
		MainRelative_Layout.setBackgroundResource(R.drawable.bg_layout);
		MainRelative_Layout.setId(R.id.rl_main);
		RelativeLayout.LayoutParams mainrlParams = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		parking_mDrawerLayout.addView(MainRelative_Layout, mainrlParams);

		// The toolbar sits inside the drawer content, so the open drawer slides over it.
		MainRelative_Layout.addView(toolbar);

		// Keeps the display on while this activity is in front, so the compass keeps updating
		// while the user walks back to the car.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		// Only the first sensor in this list is registered, in initializeMapCompass. An empty list
		// makes that method set UNAVAILABLE.
		mySensors = mSensorManager.getSensorList(Sensor.TYPE_ORIENTATION);

		// 4 is the platform's value for the extra-large size bucket, which is
		// SCREENLAYOUT_SIZE_XLARGE.
		xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		int xlrg = (getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK);

		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();

		// Screen width in pixels sets nearly every size below, so the layout scales with the
		// device rather than using fixed dp values.
		dScreenDisplayMetrics = dDisplayMetrics.density;
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
		dDensity = dDisplayMetrics.density;

		android.widget.RelativeLayout.LayoutParams _layoutParams;

		// A row of six option buttons, each a sixth of the screen wide, chained from left to right
		// with RIGHT_OF rules.
		RelativeLayout RelativeLayout_OptionsLayoutTop = new RelativeLayout(this);
		_layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		{

			ib_ParkingNotes = new ImageButton(this);
			ib_ParkingNotes.setImageResource(R.drawable.icon_parkingnotes);
			ib_ParkingNotes.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ParkingNotes.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ParkingNotes.setOnClickListener(this);
			// On a 1080-pixel-wide screen each button is 1080/6 = 180 by 1080/7 = 154 pixels, with
			// integer division.
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			RelativeLayout_OptionsLayoutTop.addView(ib_ParkingNotes, _layoutParams);

			ib_ParkingTimer = new ImageButton(this);
			ib_ParkingTimer.setImageResource(R.drawable.icon_parkingtimer);
			ib_ParkingTimer.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ParkingTimer.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ParkingTimer.setOnClickListener(this);
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.RIGHT_OF, ib_ParkingNotes.getId());
			RelativeLayout_OptionsLayoutTop.addView(ib_ParkingTimer, _layoutParams);

			ib_ParkedPlaceViewOption = new ImageButton(this);
			ib_ParkedPlaceViewOption.setImageResource(R.drawable.icon_parkingcompass);
			ib_ParkedPlaceViewOption.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ParkedPlaceViewOption.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ParkedPlaceViewOption.setOnClickListener(this);
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.RIGHT_OF, ib_ParkingTimer.getId());
			RelativeLayout_OptionsLayoutTop.addView(ib_ParkedPlaceViewOption, _layoutParams);

			ib_ParkingSaveDelete = new ImageButton(this);
			ib_ParkingSaveDelete.setImageResource(R.drawable.icon_parkingsave);
			ib_ParkingSaveDelete.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ParkingSaveDelete.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ParkingSaveDelete.setOnClickListener(this);
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.RIGHT_OF, ib_ParkedPlaceViewOption.getId());
			RelativeLayout_OptionsLayoutTop.addView(ib_ParkingSaveDelete, _layoutParams);

			ib_ReturnBackToMainMap = new ImageButton(this);
			ib_ReturnBackToMainMap.setImageResource(R.drawable.icon_home);
			ib_ReturnBackToMainMap.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ReturnBackToMainMap.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ReturnBackToMainMap.setOnClickListener(this);
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.RIGHT_OF, ib_ParkingSaveDelete.getId());
			RelativeLayout_OptionsLayoutTop.addView(ib_ReturnBackToMainMap, _layoutParams);

			ib_ParkingMore = new ImageButton(this);
			ib_ParkingMore.setImageResource(R.drawable.icon_moredots);
			ib_ParkingMore.setBackgroundResource(R.drawable.shape_heading_parking);
			ib_ParkingMore.setScaleType(ImageView.ScaleType.FIT_CENTER);
			ib_ParkingMore.setOnClickListener(this);
			_layoutParams = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6, dScreenSizeWidth / 7);
			_layoutParams.addRule(RelativeLayout.RIGHT_OF, ib_ReturnBackToMainMap.getId());
			RelativeLayout_OptionsLayoutTop.addView(ib_ParkingMore, _layoutParams);

		}

		LinearLayout ll_MainNavigationLayout = new LinearLayout(this);
		ll_MainNavigationLayout.setOrientation(LinearLayout.VERTICAL);
		ll_MainNavigationLayout.setId(R.id.ll_nav_main);
		RelativeLayout.LayoutParams mainParams2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mainParams2.addRule(RelativeLayout.BELOW, toolbar.getId());
		MainRelative_Layout.addView(ll_MainNavigationLayout, mainParams2);

		// The compass pane and the map pane both get weight 0.5 and split the space equally. When
		// one pane is GONE, the other takes the whole space.
		rl_CompassNavigationLayout = new RelativeLayout(this);
		rl_CompassNavigationLayout.setId(R.id.ll_nav_compass);
		LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ll_params.weight = 0.50f;
		ll_MainNavigationLayout.addView(rl_CompassNavigationLayout, ll_params);

		{

			// Top row of the compass pane. It shows the saved parking notes, or the default
			// parking-mode text when there are none.
			locationNameTextView = new TextView(this);
			locationNameTextView.setId(R.id.tv_locationname);
			locationNameTextView.setText(getResources().getString(R.string.text_LeftPanel_ParkingMode));
			locationNameTextView.setTextColor(Color.WHITE);
			locationNameTextView.setGravity(Gravity.CENTER);
			locationNameTextView.setTypeface(tf_RobotoCondensed_Regular);
			locationNameTextView.setBackgroundResource(R.drawable.bg_card);

			if ((large || xlarge)) {
				locationNameTextView.setTextSize(25);
			} else {
				locationNameTextView.setTextSize(15);
			}

			// The row is 16% of the screen width tall: 1080 × 0.16 = 172.8, which the cast
			// truncates to 172 pixels.
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (dScreenSizeWidth * 0.16));
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rl_CompassNavigationLayout.addView(locationNameTextView, params);

			// Square button, 14% of the screen width, pinned to the top-right corner with a 1%
			// margin. onClick opens the notes dialog from it.
			parkingNotesAddMore_Imageview = new ImageButton(this);
			parkingNotesAddMore_Imageview.setId(R.id.iv_parking_notes);
			parkingNotesAddMore_Imageview
					.setBackgroundResource(R.drawable.notes_addmore);
			parkingNotesAddMore_Imageview.setOnClickListener(this);
			RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
					(int) (dScreenSizeWidth * 0.14),
					(int) (dScreenSizeWidth * 0.14));
			params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			params1.setMargins(0, (int) (dScreenSizeWidth * 0.01), (int) (dScreenSizeWidth * 0.01), 0);
			rl_CompassNavigationLayout.addView(parkingNotesAddMore_Imageview,
					params1);

			TextView TargetHeading_TextView = new TextView(this);
			TargetHeading_TextView.setId(R.id.tv_compass_targetheading);
			TargetHeading_TextView
					.setText(getResources().getString(
							R.string.text_Compass_TargetHeadding));
			TargetHeading_TextView.setTypeface(null, Typeface.ITALIC);

			if ((large || xlarge)) {
				TargetHeading_TextView.setTextAppearance(this,
						R.style.style_tLarge);
			} else {
				TargetHeading_TextView.setTextAppearance(this,
						R.style.style_tMedium);
			}
			TargetHeading_TextView.setTextColor(Color.WHITE);
			TargetHeading_TextView.setTypeface(tf_Gillson);

			// Margins are a hundredth of each screen dimension; on a 1080 by 1920 screen that is
			// 10 pixels left and 19 pixels top.
			RelativeLayout.LayoutParams RLparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RLparams.addRule(RelativeLayout.BELOW, locationNameTextView.getId());
			RLparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			RLparams.setMargins(dScreenSizeWidth / 100,
					dScreenSizeHeight / 100, 0, 0);
			rl_CompassNavigationLayout.addView(TargetHeading_TextView, RLparams);

			TargetHeading_TextValue = new TextView(this);
			TargetHeading_TextValue.setId(R.id.tv_compass_targetheading_value);
			TargetHeading_TextValue.setTextAppearance(this,
					R.style.style_tMedium);
			TargetHeading_TextValue.setTypeface(null, Typeface.BOLD);
			TargetHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
			TargetHeading_TextValue.setTextColor(Color.WHITE);

			RLparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RLparams.addRule(RelativeLayout.BELOW, TargetHeading_TextView.getId());
			RLparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			RLparams.setMargins(dScreenSizeWidth / 100,
					dScreenSizeHeight / 100, 0, 0);
			rl_CompassNavigationLayout.addView(TargetHeading_TextValue, RLparams);

			TextView MyHeading_TextView = new TextView(this);
			MyHeading_TextView.setId(R.id.tv_compass_myheading);
			MyHeading_TextView.setText(getResources().getString(
					R.string.text_Compass_MyHeadding));
			MyHeading_TextView.setTypeface(null, Typeface.ITALIC);

			if ((large || xlarge)) {
				MyHeading_TextView.setTextAppearance(this,
						R.style.style_tLarge);
			} else {
				MyHeading_TextView.setTextAppearance(this,
						R.style.style_tMedium);
			}
			MyHeading_TextView.setTextColor(Color.WHITE);
			MyHeading_TextView.setTypeface(tf_Gillson);

			RLparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RLparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, rl_CompassNavigationLayout.getId());
			RLparams.addRule(RelativeLayout.BELOW, locationNameTextView.getId());
			RLparams.setMargins(0, dScreenSizeHeight / 100,
					dScreenSizeWidth / 100, 0);
			rl_CompassNavigationLayout.addView(MyHeading_TextView, RLparams);

			MyHeading_TextValue = new TextView(this);
			MyHeading_TextValue.setId(R.id.tv_compass_myheading_value);
			MyHeading_TextValue.setTextAppearance(this, R.style.style_tMedium);
			MyHeading_TextValue.setTypeface(null, Typeface.BOLD);
			MyHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
			MyHeading_TextValue.setTextColor(Color.WHITE);

			RLparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			RLparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, rl_CompassNavigationLayout.getId());
			RLparams.addRule(RelativeLayout.BELOW, MyHeading_TextView.getId());
			RLparams.setMargins(0, dScreenSizeHeight / 100, dScreenSizeWidth / 100, 0);
			rl_CompassNavigationLayout.addView(MyHeading_TextValue, RLparams);

			// The three centred images are stacked in the order they are added, so the needle ends
			// up on top of the dial. Their starting sizes equal the COMPASS-mode sizes that
			// ModifyCompassView sets again.
			InnerLayer_compass = new ImageView(this);

			InnerLayer_compass.setScaleType(ImageView.ScaleType.CENTER);
			InnerLayer_compass.setBackgroundResource(R.drawable.centerbg);
			RLparams = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.6),
					(int) (dScreenSizeWidth * 0.6));
			RLparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_CompassNavigationLayout.addView(InnerLayer_compass, RLparams);

			// The dial. onSensorChanged rotates it by the negative heading, so its north mark
			// keeps facing magnetic north as the phone turns.
			outerLayer_compass = new ImageView(this);

			outerLayer_compass.setBackgroundResource(R.drawable.mainbg);
			outerLayer_compass.setScaleType(ImageView.ScaleType.CENTER);
			RLparams = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.8),
					(int) (dScreenSizeWidth * 0.8));
			RLparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_CompassNavigationLayout.addView(outerLayer_compass, RLparams);

			// The needle. In TARGET mode it is rotated to the bearing of the parked spot relative
			// to where the phone points.
			needle_imageview = new ImageView(this);
			needle_imageview.setBackgroundResource(R.drawable.needle);
			needle_imageview.setScaleType(ImageView.ScaleType.CENTER);
			RLparams = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.37),
					(int) (dScreenSizeWidth * 0.5));
			RLparams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rl_CompassNavigationLayout.addView(needle_imageview, RLparams);

			Log.e("sensor purpose", MyHeading_TextValue.getText() + "");

			// Bottom row of the compass pane, which setAltitudeValue fills. The rows above it
			// stack upward with ABOVE rules: altitude, divider, distance, divider, coordinates,
			// divider. Each text row is 10% of the screen width tall.
			targetValueTextView = new TextView(this);
			targetValueTextView.setId(R.id.tv_tagetvalue);
			targetValueTextView.setGravity(Gravity.CENTER);
			targetValueTextView.setTextColor(Color.WHITE);
			if ((large || xlarge)) {
				targetValueTextView.setTextSize(30);
			} else {
				targetValueTextView.setTextSize(15);
			}

			RLparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (dScreenSizeWidth * 0.1));
			RLparams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rl_CompassNavigationLayout.addView(targetValueTextView, RLparams);

			// One-pixel black divider between the altitude and distance rows.
			View targetvalueView = new View(this);
			targetvalueView.setId(R.id.view_targetvalue);
			targetvalueView.setBackgroundColor(getResources().getColor(
					R.color.black));
			RLparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			RLparams.addRule(RelativeLayout.ABOVE, targetValueTextView.getId());
			rl_CompassNavigationLayout.addView(targetvalueView, RLparams);

			// Distance row, which setDistanceValue fills. It starts with a placeholder until both
			// positions are known.
			gpsvalueTextView = new TextView(this);
			gpsvalueTextView.setId(R.id.tv_gpsvalue);
			gpsvalueTextView.setTextColor(Color.WHITE);
			gpsvalueTextView.setText("-- Mi /  -- Km");
			if ((large || xlarge)) {
				gpsvalueTextView.setTextSize(25);
			} else {
				gpsvalueTextView.setTextSize(15);
			}
			gpsvalueTextView.setGravity(Gravity.CENTER);
			RLparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (dScreenSizeWidth * 0.1));
			RLparams.addRule(RelativeLayout.ABOVE, targetvalueView.getId());
			rl_CompassNavigationLayout.addView(gpsvalueTextView, RLparams);

			View gpsvalueView = new View(this);
			gpsvalueView.setId(R.id.view_gpsvalue);
			gpsvalueView.setBackgroundColor(getResources().getColor(
					R.color.black));
			RLparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			RLparams.addRule(RelativeLayout.ABOVE, gpsvalueTextView.getId());
			rl_CompassNavigationLayout.addView(gpsvalueView, RLparams);

			// Coordinate row, which calculateLatLng fills in degrees, minutes and seconds.
			latlanValueTextView = new TextView(this);
			latlanValueTextView.setId(R.id.tv_latlng);
			latlanValueTextView.setGravity(Gravity.CENTER);
			latlanValueTextView.setTextColor(Color.WHITE);
			if ((large || xlarge)) {
				latlanValueTextView.setTextSize(25);
			} else {
				latlanValueTextView.setTextSize(15);
			}

			RLparams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (dScreenSizeWidth * 0.1));
			RLparams.addRule(RelativeLayout.ABOVE, gpsvalueView.getId());
			rl_CompassNavigationLayout.addView(latlanValueTextView, RLparams);

			View latlngvalueView = new View(this);
			latlngvalueView.setId(R.id.view_latlng);
			latlngvalueView.setBackgroundColor(getResources().getColor(
					R.color.black));
			RLparams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
			RLparams.addRule(RelativeLayout.ABOVE, latlanValueTextView.getId());
			rl_CompassNavigationLayout.addView(latlngvalueView, RLparams);

			// Hidden at first. initializeMapCompass shows it when no orientation sensor exists and
			// the compass pane is on screen.
			sensor_warning = new TextView(this);
			sensor_warning.setId(R.id.tv_warning_sensor);
			sensor_warning.setBackgroundResource(R.drawable.shape_compassbar);
			sensor_warning.setGravity(Gravity.CENTER);
			sensor_warning.setTextColor(Color.RED);
			sensor_warning.setVisibility(View.GONE);
			sensor_warning.setText(getResources().getString(
					R.string.text_Compass_Sensornotfound));
			if ((large || xlarge)) {
				sensor_warning.setTextSize(25);
			} else {
				sensor_warning.setTextSize(15);
			}

			RLparams = new RelativeLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, (int) (dScreenSizeWidth * 0.1));
			RLparams.addRule(RelativeLayout.ABOVE, latlanValueTextView.getId());
			rl_CompassNavigationLayout.addView(sensor_warning, RLparams);

		}

		// The map pane, the second half of the vertical split.
		rl_MapNavigationLayout = new RelativeLayout(this);
		rl_MapNavigationLayout.bringToFront();
		rl_MapNavigationLayout.setId(R.id.rl_nav_map);
		LinearLayout.LayoutParams ll_params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		ll_params1.weight = 0.50f;
		ll_MainNavigationLayout.addView(rl_MapNavigationLayout, ll_params1);

		// Map View Buttons Layout start
		LinearLayout ll_MapViewButtonsLayout = new LinearLayout(this);
		// Bar of three equal buttons along the bottom of the map pane: search nearby parking,
		// locate the parked spot, and draw the route there. Each is a ninth of the screen width
		// tall.
		ll_MapViewButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
		ll_MapViewButtonsLayout.setId(R.id.ll_MapViewButtons);
		RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rl_MapNavigationLayout.addView(ll_MapViewButtonsLayout, params2);

		ib_SearchParking = new ImageButton(this);
		ib_SearchParking.setId(R.id.ib_SearchParking);
		ib_SearchParking.setImageResource(R.drawable.icon_parkingsearch);
		ib_SearchParking.setBackgroundResource(R.drawable.shape_insdialog);
		ib_SearchParking.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ib_SearchParking.bringToFront();
		ib_SearchParking.setOnClickListener(this);
		LinearLayout.LayoutParams ll_params2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dScreenSizeWidth / 9);
		ll_params2.weight = 0.5f;
		ll_MapViewButtonsLayout.addView(ib_SearchParking, ll_params2);

		ib_LocateParking = new ImageButton(this);
		ib_LocateParking.setId(R.id.ib_LocateParking);
		ib_LocateParking.setImageResource(R.drawable.icon_parkinglocate);
		ib_LocateParking.setBackgroundResource(R.drawable.shape_insdialog);
		ib_LocateParking.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ib_LocateParking.bringToFront();
		ib_LocateParking.setOnClickListener(this);
		LinearLayout.LayoutParams ll_params3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dScreenSizeWidth / 9);
		ll_params3.weight = 0.5f;
		ll_MapViewButtonsLayout.addView(ib_LocateParking, ll_params3);

		ib_NavigateParking = new ImageButton(this);
		ib_NavigateParking.setId(R.id.ib_NavigateParking);
		ib_NavigateParking.setImageResource(R.drawable.icon_parkingnavigate);
		ib_NavigateParking.setBackgroundResource(R.drawable.shape_insdialog);
		ib_NavigateParking.setScaleType(ImageView.ScaleType.FIT_CENTER);
		ib_NavigateParking.bringToFront();
		ib_NavigateParking.setOnClickListener(this);
		LinearLayout.LayoutParams ll_params4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, dScreenSizeWidth / 9);
		ll_params4.weight = 0.5f;
		ll_MapViewButtonsLayout.addView(ib_NavigateParking, ll_params4);

		// Holds the map fragment and sits above the button bar, so the buttons never cover the
		// map.
		RelativeLayout rl_MapViewLayout = new RelativeLayout(this);
		rl_MapViewLayout.setId(R.id.rl_mapview);
		RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rlParams.addRule(RelativeLayout.ABOVE, ll_MapViewButtonsLayout.getId());
		rl_MapNavigationLayout.addView(rl_MapViewLayout, rlParams);

		// After a configuration change the fragment manager may already hold the map fragment
		// under this tag. Reusing it avoids stacking a second map.
		SupportMapFragment mapFragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
		if (mapFragment == null) {
			mapFragment = SupportMapFragment.newInstance();
			FragmentTransaction fragmentTransaction = this.getSupportFragmentManager().beginTransaction();
			fragmentTransaction.add(rl_MapViewLayout.getId(), mapFragment, MAP_FRAGMENT_TAG);
			fragmentTransaction.commit();
		}
		// onMapReady runs later. Until then parkingMapView is null, which drawParkedMarker,
		// EnableMapTraffic and alertdialog_DisplayMapModes check for.
		mapFragment.getMapAsync(this);

		// Drawer panel holding the inflated title view and list. Its gravity decides which side it
		// opens from.
		parking_ll_leftDrawer = new LinearLayout(this);
		parking_ll_leftDrawer.setId(R.id.ll_parking_leftDrawer);
		parking_ll_leftDrawer.setBackgroundColor(getResources().getColor(R.color.list_background));
		parking_ll_leftDrawer.setOrientation(LinearLayout.VERTICAL);
		parking_ll_leftDrawer.setGravity(Gravity.START);
		DrawerLayout.LayoutParams leftdrawParams = new DrawerLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT, parking_gravity_dirction);

		parking_mDrawerLayout.addView(parking_ll_leftDrawer, leftdrawParams);

		// Titles and icons come from two parallel resource arrays read by index. A list position
		// is the same index that displayView switches on. getResourceId returns -1 for an icon
		// slot that is missing.
		navMenuTitles = getResources().getStringArray(R.array.parking_MoreData);
		navMenuIcons = getResources().obtainTypedArray(R.array.parking_array_options_icon);
		LayoutInflater title_inflater = (LayoutInflater) this
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View title_view = title_inflater.inflate(R.layout.parkingnavigationdrawer, null);
		TextView navMenuSectionTitle = (TextView) title_view.findViewById(R.id.navmenusection_title);
		navMenuSectionTitle.setText(getResources().getString(R.string.appName));

		parking_ll_leftDrawer.addView(title_view);
		parking_mDrawerList = (ListView) title_view.findViewById(R.id.parkingleft_drawer_list);
		parking_mDrawerList.setBackgroundColor(getResources().getColor(R.color.transparent));
		parking_navDrawerItems = new ArrayList<NavDrawerItem>();

		for (int i = 0; i < navMenuTitles.length; i++) {
			parking_navDrawerItems.add(new NavDrawerItem(i, navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
		}

		// TypedArray objects are pooled by the framework, so this one is handed back once the icon
		// ids have been copied out.
		navMenuIcons.recycle();

		nav_adapter = new Parking_NavDrawerListAdapter(this, parking_navDrawerItems);
		parking_mDrawerList.setAdapter(nav_adapter);
		parking_mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// setupToolbar assigns actionBar, which ModifyCompassView and setMapModeVisible
		// dereference below, so it has to run before them.
		setupToolbar();

		parking_mDrawerLayout.setDrawerShadow(R.drawable.drawer_shadow, Gravity.START);
		// The toggle draws the drawer icon on the toolbar and animates it as the drawer opens.
		// syncState matches the icon to the drawer's current state.
		ActionBarDrawerToggle mtoggle = new ActionBarDrawerToggle(this, parking_mDrawerLayout, toolbar,
				R.string.open_drawer, R.string.close_drawer);
		parking_mDrawerLayout.setDrawerListener(mtoggle);
		mtoggle.syncState();
		// A stored spot has the form "lat,lng", for example "12.5,77.25", and is split at the
		// comma. The SET mode makes SaveDeleteParkingPlace show the spot without touching
		// Preferences or sending analytics. The map is not ready yet, so drawParkedMarker only
		// builds targetLocation here, and onMapReady draws the marker later.
		String sLocation = Preferences.getActiveParkingLatLng(this);
		if (sLocation != null) {
			String[] sLatLng = sLocation.split(",");
			Log.v("startLocation", "lat = "+sLatLng[0]+", lng = "+sLatLng[1]);

			activeParkingLatLng = new LatLng(Double.parseDouble(sLatLng[0]), Double.parseDouble(sLatLng[1]));
			mSaveDeleteMode = SaveDeleteMode.SET;
			SaveDeleteParkingPlace();
		}
		// Sizes and shows the compass for mViewMode and mCompassMode as they stand now. With
		// DATAUNAVAILABLE this switches to map-only mode.
		ModifyCompassView();
		// Wraps the existing default handler once, unless a reporter is already installed, so
		// uncaught crashes reach Analytics and then the previous handler.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(mTracker, Thread.getDefaultUncaughtExceptionHandler(), getApplicationContext()));

	}

	/**
	 * Makes the code-built toolbar the action bar, hides the title and switches to list
	 * navigation. It then builds the three drop-down entries and sets the callbacks again with the
	 * filled adapter. The entry order defines the positions handled in onNavigationItemSelected.
	 */
	private void setupToolbar() {
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.show();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);

		// Drop down on Action Bar for the view formats
		// (Compass + Map / Map / Compass)
		mapViewFormatNavSpinner = new ArrayList<SpinnerMapViewFormatNavItem>();
		// Position 0: compass and map together, which ViewMode.ALL shows.
		mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
				getResources().getString(
						R.string.text_Mapview_MapandCompassmode),
				R.drawable.ic_icon_parkingcompassmap));
		mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
				getResources().getString(R.string.text_Mapview_Mapmode),
				R.drawable.ic_icon_parkingmap));
		mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(
				getResources().getString(R.string.text_Mapview_Compassmode),
				R.drawable.ic_icon_parkingcompass));

		// Adding Drop down Elements to the Action Bar
		mapViewFormatNavAdapter = new MapViewFormatNavigationAdapter(
				getApplicationContext(), mapViewFormatNavSpinner);
		// After this call the drop-down shows the three entries and reports selections to
		// onNavigationItemSelected.
		actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);

	}

	/**
	 * Keeps the inflated menu so SaveDeleteParkingPlace can change the icon of item 0 outside the
	 * menu callbacks.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.parking_activity_main_actions, menu);
		actionbar_menu = menu;
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Preparing the menu also closes an open drawer, so the menu never opens on top of it.
		closeLeftNavigationDrawer();
		// Runs whenever the menu is prepared. Once the stored spot is shown, only menu item 0 gets
		// the delete icon; otherwise the SET step shows the stored marker.
		String sLocation = Preferences.getActiveParkingLatLng(this);
		if (sLocation != null && mSaveDeleteMode == SaveDeleteMode.DELETE) {
			menu.getItem(0).setIcon(getResources().getDrawable(R.drawable.ic_icon_parkingdelete));
		} else if(sLocation != null ){
			String[] sLatLng = sLocation.split(",");
			Log.v("startLocation", "lat = "+sLatLng[0]+", lng = "+sLatLng[1]);

			// With the menu now present, the SET path of SaveDeleteParkingPlace can swap item 0's
			// icon itself. It leaves the mode as DELETE, so later calls take the first branch
			// above.
			activeParkingLatLng = new LatLng(Double.parseDouble(sLatLng[0]), Double.parseDouble(sLatLng[1]));
			mSaveDeleteMode = SaveDeleteMode.SET;
			SaveDeleteParkingPlace();
		}
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * The open check uses the panel view, while the close uses GravityCompat.START. Nothing
	 * happens when the drawer is already closed.
	 */
	public void closeLeftNavigationDrawer() {
		boolean drawerOpen = parking_mDrawerLayout.isDrawerOpen(parking_ll_leftDrawer);

		if (drawerOpen == true) {
			parking_mDrawerLayout.closeDrawer(GravityCompat.START);
		}
	}

	/**
	 * Slide menu item click listener
	 * */
	private class SlideMenuClickListener implements
			AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			// display view for selected nav drawer item
			displayView(position, view);
		}
	}

	/**
	 * Handles drawer rows by position, in the order of the parking_MoreData array. Positions 1 and
	 * 3 close the drawer before opening their dialog. Position 2 toggles traffic without a dialog,
	 * and positions above 7 do nothing.
	 */
	public void displayView(int position, View view) {

		switch (position) {

			// Position 0 opens the full-screen help dialog over the drawer.
			case 0:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking Help").build());
				dialog_DisplayParkingHelp();
				break;
			// Position 1 opens the map-type chooser.
			case 1:
				closeLeftNavigationDrawer();
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking Map Modes").build());
				alertdialog_DisplayMapModes();
				break;
			// Position 2 switches the traffic layer on or off. EnableMapTraffic sends its own
			// analytics event.
			case 2:
				EnableMapTraffic();
				break;
			case 3:
				closeLeftNavigationDrawer();
				alertdialog_DisplayTravelModes();
				break;
			case 4:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Share Parking Address").build());
				ShareParking_Address();
				break;
			case 5:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking rate us").build());
				RateUsIntent();
				break;
			case 6:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking More Apps").build());
				MoreAppIntent();
				break;
			case 7:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking Share App").build());
				ShareApp();
				break;

		}

	}

	/**
	 * Tells Analytics the activity became visible. onStop reports the matching stop.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Ends the activity straight away rather than using the default back handling.
	 */
	@Override
	public void onBackPressed() {
		Log.d("CDA", "onBackPressed Called");
		finish();
	}

	/**
	 * The timer runnable posts itself again every second, so it is removed here to stop it
	 * updating dialog views after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		customHandler.removeCallbacks(updateTimerThread);
		if (parkingObject == this)
			parkingObject = null;
		finish();
	}

	/**
	 * Registers the compass sensor and starts the shared tracker each time the screen comes to the
	 * front. onPause undoes both, so neither keeps running in the background.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		initializeMapCompass();
		gps_tracker.setLocationsProvider();

	}

	/**
	 * Unregisters the sensor listener and stops GPS updates, in that order, while the screen is
	 * not in front.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		mSensorManager.unregisterListener(this);
		gps_tracker.stopUsingGPS();

	}

	/**
	 * The home button toggles the drawer on the side set by parking_gravity_dirction. The
	 * save/delete action refuses to save with no known position and returns false. Otherwise it
	 * falls back to the current position when no spot is set. In DELETE mode the spot is already
	 * set, so the action goes straight to the confirmation dialog.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean proceed_status = true;

		switch (item.getItemId()) {
			case android.R.id.home:
				if (parking_mDrawerLayout.isDrawerVisible(parking_gravity_dirction))
					parking_mDrawerLayout.closeDrawer(parking_gravity_dirction);
				else
					parking_mDrawerLayout.openDrawer(parking_gravity_dirction);

				break;
			case R.id.action_parking_notes:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking Notes").build());
				dialog_DisplayParkingNotes();
				break;
			case R.id.action_parking_timer:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Parking Timer").build());
				dialog_DisplayParkingTime();
				break;
			// SAVE with no activeSourceLatLng: nothing can be parked, so the user sees a toast and
			// the action reports that it was not handled.
			case R.id.action_delete_parking_marker:
				if (mSaveDeleteMode == SaveDeleteMode.SAVE
						&& activeSourceLatLng == null) {
					proceed_status = false;
					Toast.makeText(this,
							getResources()
									.getString(R.string.text_MyLocationNotFound),
							Toast.LENGTH_LONG).show();
					break;
				}
				// Tapping save with no chosen spot parks at the current position; a long press on
				// the map would have set activeParkingLatLng already.
				if (activeParkingLatLng == null)
					activeParkingLatLng = activeSourceLatLng;
				SaveDeleteParkingPlace();
				break;

			default:
				proceed_status = super.onOptionsItemSelected(item);

		}

		return proceed_status;

	}

	/**
	 * Stores a new position as both a Location and a LatLng. On the first call after no location
	 * was known, CheckCompassMode runs before the fields are assigned. It switches the screen back
	 * to both panes and picks TARGET or DIRECTION.
	 */
	public void updateLocationChanged(Location location) {
		if (!isLocationAvailable) {
			CheckCompassMode();
			isLocationAvailable = true;
		}
		currentUserLocation = location;
		activeSourceLatLng = new LatLng(location.getLatitude(),
				location.getLongitude());
	}

	/**
	 * Configures the map once it exists. The my-location layer is turned on, and the
	 * SecurityException thrown without location permission is caught, so the rest of the setup
	 * still runs. The stored map type is applied, the parked marker is drawn if a spot is known,
	 * and info-window taps and long presses are wired to AlertParkingAddPlace.
	 */
	@Override
	public void onMapReady(GoogleMap googleMap) {

		this.parkingMapView = googleMap;

		try {
			this.parkingMapView.setMyLocationEnabled(true);
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		this.parkingMapView.getUiSettings().setZoomControlsEnabled(true);
		this.parkingMapView.getUiSettings().setMapToolbarEnabled(false);
		this.parkingMapView.setOnMyLocationButtonClickListener(this);

		// The stored map-type index: 0 for normal, 1 for hybrid, 2 for terrain. setMapViewMode
		// resets any other value to 0.
		int iMapMode = Preferences.getParkingMapMode(this);
		setMapViewMode(iMapMode);

		// Parked Marker
		if (activeParkingLatLng != null)
			drawParkedMarker(activeParkingLatLng);
		// The custom adapter renders the info window of both the parked marker and the
		// search-result markers.
		this.parkingMapView
				.setInfoWindowAdapter(new ParkingMapCustomInfoWindowAdapter(
						this));
		this.parkingMapView
				.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick(Marker marker) {

						// Snippets have the form "index@##@saved@##@kind". The third field is 0
						// for search results, written by drawPlacesParkingMarker, and 1 for the
						// parked marker, written by drawParkedMarker. Only kind 0 offers to park
						// at the tapped marker. Markers without a snippet are ignored.
						String mSnippet = marker.getSnippet();

						if (mSnippet != null) {
							String[] snippet_id = mSnippet.split("@##@");
							if (snippet_id[2].equals("0")) {
								AlertParkingAddPlace(marker.getPosition());
								marker.hideInfoWindow();
							} else {
								marker.hideInfoWindow();

							}
						}
					}

				});
		// A long press anywhere on the map offers to park at that point.
		this.parkingMapView.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {

			@Override
			public void onMapLongClick(LatLng latLng) {
				Log.i("Info", "Map long click event");
				AlertParkingAddPlace(latLng);
			}
		});
	}

	/**
	 * Returns false so the map still does its default move to the user's location. The toast only
	 * tells the user that no position is known yet.
	 */
	@Override
	public boolean onMyLocationButtonClick() {

		if (currentUserLocation == null) {
			Toast.makeText(this,
					getResources().getString(R.string.text_MyLocationNotFound),
					Toast.LENGTH_SHORT).show();
		}
		// Returning false lets the map's own my-location behaviour run as well.
		return false;
	}

	// Set View Mode of Google Map
	public void setMapViewMode(int iMapMode) {
		// Index order is normal, hybrid, terrain, the same order as the items in
		// alertdialog_DisplayMapModes, so a stored selection maps straight to a type.
		switch (iMapMode) {
			case 0:
				parkingMapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				this.parkingMapView.setBuildingsEnabled(true);
				break;
			case 1:
				parkingMapView.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				this.parkingMapView.setBuildingsEnabled(true);
				break;
			case 2:
				parkingMapView.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
				this.parkingMapView.setBuildingsEnabled(true);
				break;
			// Any other stored value falls back to the normal map and overwrites the preference
			// with 0, so the next read is valid.
			default:
				parkingMapView.setMapType(GoogleMap.MAP_TYPE_NORMAL);
				this.parkingMapView.setBuildingsEnabled(true);
				Preferences.saveParkingMapMode(this, 0);
				break;
		}
	}

	// Alert Dialog for storing the long clicked place as parking spot
	public void AlertParkingAddPlace(final LatLng latLng) {
		// Asks before parking at a chosen point. The message is the add text in SAVE mode and the
		// replace text once a spot exists.
		AlertDialog.Builder ParkLongClickAlert = new AlertDialog.Builder(this);
		int i = mSaveDeleteMode == SaveDeleteMode.SAVE ? R.string.text_ParkingMode_AddMsg
				: R.string.text_ParkingMode_ReplaceMsg;
		ParkLongClickAlert.setMessage(getResources().getString(i));
		ParkLongClickAlert.setCancelable(true);
		ParkLongClickAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Park),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						// Parking here always goes through the SAVE branch, even when replacing a
						// spot. That branch writes a new start time, clears the notes and alarm,
						// and stores the new coordinate.
						activeParkingLatLng = latLng;
						mSaveDeleteMode = SaveDeleteMode.SAVE;
						SaveDeleteParkingPlace();
						// Search markers are removed so the new parked marker is not mixed with
						// results of the earlier search.
						clearPlacesParkingMarker();
						dialog.cancel();
						// Launch rating alert box
						RateThisAppDialog.reviewDialogLastOpenedCheck(
								ParkingNavigationActivity.this, 3, mTracker);
					}
				});
		ParkLongClickAlert.setNegativeButton(getResources().getString(
						R.string.text_AlertOption_Cancel),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});
		ParkLongClickAlert.show();
	}

	/**
	 * Dispatches the map-pane buttons and the notes button by view id. Unmatched ids show a "Click
	 * again" toast.
	 */
	@Override
	public void onClick(View v) {

		int viewID = v.getId();

		// The search button toggles between searching and clearing, using mParkingMarker. With a
		// known position the state turns to CLEARMARKER whether or not the internet check let the
		// search start, so the next press clears.
		if (viewID == ib_SearchParking.getId()) {

			if (mParkingMarker == ParkingMarker.SEARCHMARKER) {
				if (activeSourceLatLng != null) {
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("ParkingScreenButton")
							.setAction("Click")
							.setLabel("Search Nearby Parking").build());
					isInternetPresent = cDetector.isConnectingToInternet();
					if (!isInternetPresent)
						alert.showInternetAlertMessage(context);
					else
						new GooglePlaces_AsyncTask().execute();
					mParkingMarker = ParkingMarker.CLEARMARKER;
				} else
					Toast.makeText(
							this,
							getResources().getString(
									R.string.text_MyLocationNotFound),
							Toast.LENGTH_LONG).show();
			} else {
				// The clear branch repeats the internet alert when the last check found no
				// connection, then removes the result markers and resets the state.
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Clear Nearby Parking").build());
				if (!isInternetPresent) {
					alert.showInternetAlertMessage(context);
				}
				clearPlacesParkingMarker();
				mParkingMarker = ParkingMarker.SEARCHMARKER;
			}

		} else if (viewID == ib_LocateParking.getId()) {

			// Centres the camera on the parked spot at zoom 18, a street-level view.
			if (activeParkingLatLng != null) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Locate Parking").build());
				CameraUpdate cameraUpdate = CameraUpdateFactory
						.newLatLngZoom(activeParkingLatLng, 18);
				parkingMapView.animateCamera(cameraUpdate);
			} else
				Toast.makeText(
						this,
						getResources().getString(
								R.string.text_ParkingMode_parkingMiss),
						Toast.LENGTH_SHORT).show();
		} else if (viewID == ib_NavigateParking.getId()) {
			// GetRoutePath checks both positions before it starts the route task.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("ParkingScreenButton").setAction("Click")
					.setLabel("Navigate Parking").build());
			GetRoutePath();
		} else if (viewID == parkingNotesAddMore_Imageview.getId()) {
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("ParkingScreenButton").setAction("Click")
					.setLabel("Parking Notes").build());
			dialog_DisplayParkingNotes();
		} else
			Toast.makeText(this, "Click again", Toast.LENGTH_SHORT).show();

	}

	/**
	 * Chooses the compass mode and registers the first orientation sensor when the device has one.
	 * DATAUNAVAILABLE is kept, and otherwise the mode is TARGET with a parked spot and DIRECTION
	 * without. With no sensor the mode is UNAVAILABLE. If the compass pane would be on screen, the
	 * warning is shown and the view switches to map-only. A "true" screenshot-mode string resource
	 * keeps the compass in DIRECTION instead.
	 */
	public void initializeMapCompass() {
		if (mySensors.size() > 0) {
			if (mCompassMode != CompassMode.DATAUNAVAILABLE) {
				if (activeParkingLatLng != null)
					mCompassMode = CompassMode.TARGET;
				else
					mCompassMode = CompassMode.DIRECTION;
			}
			sensor_warning.setVisibility(View.GONE);
			// SENSOR_DELAY_GAME delivers readings quickly enough for the dial to follow the phone
			// smoothly.
			mSensorManager.registerListener(this, mySensors.get(0),
					SensorManager.SENSOR_DELAY_GAME);

		} else {
			mCompassMode = CompassMode.UNAVAILABLE;
			if (mViewMode == ViewMode.COMPASS || mViewMode == ViewMode.ALL) {
				sensor_warning.setVisibility(View.VISIBLE);
				// The screenshot-mode resource hides the warning and forces DIRECTION, so the
				// compass pane stays visible on a device without a sensor.
				if (getResources().getString(R.string.text_ScreenShotMode)
						.equals("true")) {
					sensor_warning.setVisibility(View.GONE);
					mCompassMode = CompassMode.DIRECTION;
				} else {
					Log.d("SENSOR", " Not Running");
					mViewMode = ViewMode.MAP;
					rl_CompassNavigationLayout.setVisibility(View.GONE);
					rl_MapNavigationLayout.setVisibility(View.VISIBLE);
					ib_ParkedPlaceViewOption
							.setImageResource(R.drawable.icon_parkingmap);

				}

			}
		}
	}

	/**
	 * values[0] of the orientation sensor is the azimuth in degrees, 0 to 359, with 0 for magnetic
	 * north. TARGET needs both positions and the user's Location. Example: heading 90 and
	 * declination 2 give a true heading of 92. A bearing of -45 becomes 315, and 315 - 92 = 223
	 * rotates the needle. The target text gets 90 + 223 = 313, which shows as NW.
	 */
	@Override
	public void onSensorChanged(SensorEvent event) {

		// DIRECTION turns only the dial and shows "Nil" as the target heading. UNAVAILABLE and
		// DATAUNAVAILABLE rotate nothing and only refresh the text rows.
		if (mCompassMode == CompassMode.TARGET) {

			Location userLoccation;
			float heading;
			// Any of the three inputs may still be null, for example before the first location
			// fix, so the event is dropped rather than risking a null dereference.
			if (activeSourceLatLng == null || activeParkingLatLng == null
					|| currentUserLocation == null)
				return;

			// Math.round gives whole degrees, so the heading text has no fractional part.
			heading = Math.round(event.values[0]);

			userLoccation = currentUserLocation;
			// The declination depends on position, altitude and time, so a new GeomagneticField is
			// built from the user's current fix on each event.
			GeomagneticField geoField = new GeomagneticField(Double.valueOf(
					userLoccation.getLatitude()).floatValue(), Double.valueOf(
					userLoccation.getLongitude()).floatValue(), Double.valueOf(
					userLoccation.getAltitude()).floatValue(),
					System.currentTimeMillis());
			// Only the bearing to the target uses the declination-corrected heading
			float trueHeading = heading + geoField.getDeclination();
			// bearingTo returns -180 to 180. Adding 360 to negative values gives 0 to 360,
			// matching the heading range.
			float bearing = userLoccation.bearingTo(targetLocation);
			if (bearing < 0)
				bearing = bearing + 360;
			// The needle angle is the target bearing relative to the direction the phone faces.
			// Adding 360 keeps it from 0 up to, but not including, 360: 10 - 92 = -82 becomes 278.
			float bearingHeading = bearing - trueHeading;
			if (bearingHeading < 0)
				bearingHeading = bearingHeading + 360;

			try {
				// setRotation needs API 11, so the API level selects the path. The older path
				// animates with RotateAnimation and keeps the end angle in currentDegree and
				// currentDegreeNeedle as the next start.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					// The dial turns by the negative heading so its north keeps pointing north
					// while the phone turns. The needle is a child of the same pane and gets the
					// relative bearing directly.
					outerLayer_compass.setRotation(-heading);
					needle_imageview.setRotation(bearingHeading);
				} else {
					outerLayer_compass.startAnimation(CalculateRotateAnimation(
							currentDegree, -heading));
					needle_imageview
							.startAnimation(CalculateRotateAnimation(
									currentDegreeNeedle, bearingHeading));
					currentDegree = -heading;
					currentDegreeNeedle = bearingHeading;
				}

			} catch (Exception ex) {
				outerLayer_compass.startAnimation(CalculateRotateAnimation(
						currentDegree, -heading));
				needle_imageview.startAnimation(CalculateRotateAnimation(
						currentDegreeNeedle, bearingHeading));
				currentDegree = -heading;
				currentDegreeNeedle = bearingHeading;
			}
			// The target text receives heading plus relative bearing, which
			// AssignTargetHeadingValue brings back into 0 to 360.
			AssignMyHeadingValue(heading);
			AssignTargetHeadingValue(heading + bearingHeading);
		} else if (mCompassMode == CompassMode.DIRECTION) {
			// Same heading source as TARGET, but no location is needed, since only the dial moves.
			float heading;
			heading = Math.round(event.values[0]);

			try {
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
					outerLayer_compass.setRotation(-heading);
				} else {
					outerLayer_compass.startAnimation(CalculateRotateAnimation(
							currentDegree, -heading));
					currentDegree = -heading;
				}

			} catch (Exception ex) {
				outerLayer_compass.startAnimation(CalculateRotateAnimation(
						currentDegree, -heading));
				currentDegree = -heading;
			}

			AssignMyHeadingValue(heading);
			// -1 makes AssignTargetHeadingValue show "Nil", because no target is tracked in this
			// mode.
			AssignTargetHeadingValue(-1f);
		}

		// Runs on each sensor event in every mode, so the coordinate, distance and altitude rows
		// refresh at sensor rate rather than on location changes.
		AssaignValestoFields();

	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	/**
	 * Brings the dial and needle back to 0 degrees before a compass-mode change, so no angle from
	 * the old mode stays on screen. On the animation path only the needle is animated back.
	 */
	public void resetImageRotation() {
		try {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				outerLayer_compass.setRotation(0);
				needle_imageview.setRotation(0);
			} else {
				needle_imageview.startAnimation(CalculateRotateAnimation(
						currentDegreeNeedle, 0f));
				currentDegreeNeedle = 0f;
			}

		} catch (Exception ex) {
			needle_imageview.startAnimation(CalculateRotateAnimation(
					currentDegreeNeedle, 0f));
			currentDegreeNeedle = 0f;
		}
	}

	// Rotate Animation calculation
	public RotateAnimation CalculateRotateAnimation(float fromDegree,
													float toDegreee) {
		// Pivots at the view's centre (0.5 of its own width and height) and runs for 210 ms. That
		// is short enough for the next SENSOR_DELAY_GAME reading to start a new animation soon
		// after.
		RotateAnimation ra = new RotateAnimation(fromDegree, toDegreee,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		ra.setDuration(210);
		// A view animation does not change the view's real rotation, so fill-after is needed to
		// keep the end angle on screen until the next animation.
		ra.setFillAfter(true);
		return ra;
	}

	// Compass angle calculation and updating angle to my Heading text value
	public void AssignMyHeadingValue(float degree) {

		// Splits the circle into eight 45-degree sectors centred on the compass points, with N
		// covering 337.5 to 360 and 0 to 22.5. Example: 100 gives "100° E" and 200 gives "200° S".
		// Negative input shows "?".
		if ((degree >= 337.5 && degree <= 360) || (degree >= 0 && degree < 22.5))
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree)
					+ "° N");
		else if (degree >= 22.5 && degree < 67.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° NE");
		else if (degree >= 67.5 && degree < 112.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° E");
		else if (degree >= 112.5 && degree < 157.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° SE");
		else if (degree >= 157.5 && degree < 202.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° S");
		else if (degree >= 202.5 && degree < 247.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° SW");
		else if (degree >= 247.5 && degree < 292.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° W");
		else if (degree > 292.5 && degree < 337.5)
			MyHeading_TextValue.setText(new DecimalFormat("###.##")
					.format(degree) + "° NW");
		else
			MyHeading_TextValue.setText("?");
	}

	// Target Angle calculation and updating target Heading textvalue
	public void AssignTargetHeadingValue(float targetheadingDegree) {

		// The heading is at most 360 and the relative bearing is below 360, so the sum is below
		// 720 and one subtraction brings it back into range. Example: 90 + 300 = 390 becomes 30,
		// which shows as NE.
		if (targetheadingDegree > 360)
			targetheadingDegree = targetheadingDegree - 360;

		if ((targetheadingDegree >= (337.5f) && targetheadingDegree <= 360)
				|| (targetheadingDegree >= 0 && targetheadingDegree < 22.5))
			TargetHeading_TextValue
					.setText(new DecimalFormat("###.#").format(targetheadingDegree)
							+ "° N");
		else if (targetheadingDegree >= 22.5 && targetheadingDegree < 67.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° NE");
		else if (targetheadingDegree >= 67.5 && targetheadingDegree < 112.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° E");
		else if (targetheadingDegree >= 112.5 && targetheadingDegree < 157.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° SE");
		else if (targetheadingDegree >= 157.5 && targetheadingDegree < 202.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° S");
		else if (targetheadingDegree >= 202.5 && targetheadingDegree < 247.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° SW");
		else if (targetheadingDegree >= 247.5 && targetheadingDegree < 292.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° W");
		else if (targetheadingDegree > 292.5 && targetheadingDegree < 337.5)
			TargetHeading_TextValue.setText(new DecimalFormat("###.#")
					.format(targetheadingDegree) + "° NW");
		else if (targetheadingDegree < 0)
			TargetHeading_TextValue.setText("Nil");
		else
			TargetHeading_TextValue.setText("?");

	}

	// converting latlng in to angles
	public void calculateLatLng(double lat, double lng) {

		// Converts decimal degrees to degrees, minutes and seconds. Example: 12.5125 gives deg 12,
		// fraction 0.5125, 30.75 minutes, so min 30 and sec 0.75 × 60 = 45, which shows as
		// 12°30'45" N.
		int deg = (int) lat;
		float dif = (float) (lat - deg);
		int min = (int) (dif * 60.0);
		float sec = (float) (((dif * 60.0) - min) * 60.0);
		// For negative coordinates the cast truncates toward zero, so the fraction, minutes and
		// seconds come out negative and are flipped here. The hemisphere letter carries the sign
		// instead.
		if (min < 0)
			min = min * -1;
		if (sec < 0)
			sec = sec * -1;
		int deg1 = (int) lng;
		float dif1 = (float) (lng - deg1);
		int min1 = (int) (dif1 * 60.0);
		float sec1 = (float) (((dif1 * 60.0) - min1) * 60.0);
		if (min1 < 0)
			min1 = min1 * -1;
		if (sec1 < 0)
			sec1 = sec1 * -1;

		// The sign is taken from the original value rather than from deg, because deg is 0 for
		// values between -1 and 0 and would lose it.
		boolean isSouth = (lat < 0);
		boolean isWest = (lng < 0);
		latlanValueTextView.setText(Math.abs(deg)
				+ "°"
				+ min
				+ "\'"
				+ new DecimalFormat("###.###").format(sec)
				+ "\" "
				+ (isSouth ? "S" : "N")
				+ "    "
				+ Math.abs(deg1)
				+ "°"
				+ min1
				+ "\'"
				+ new DecimalFormat("###.###").format(sec1)
				+ "\" "
				+ (isWest ? "W" : "E"));
	}

	// Show the distance to the parking spot in feet and meters
	public void setDistanceValue() {

		// A negative result is the -1 that GetDistancebetweenLocations returns when either
		// position is missing, and it shows the placeholder.
		double distance_meter = GetDistancebetweenLocations();
		// Example: 100 m shows "328.08 Ft / 100 Meters", since 100 × 3.28084 = 328.084 and the
		// pattern keeps at most two decimals.
		if (distance_meter >= 0) {
			double distance_km = (distance_meter * 0.001);
			double distance_mile = (distance_meter * 0.0006213);
			double distance_feet = (distance_meter * 3.28084);
			DecimalFormat df = new DecimalFormat("###.##");
			String distance_str = df.format(distance_feet) + " Ft / "
					+ df.format(distance_meter) + " Meters";
			gpsvalueTextView.setText(distance_str);

		} else
			gpsvalueTextView.setText("-- Ft /  -- Meters");
	}

	// Display the Altitude in Meters(m) , Feets(Ft)
	public void setAltitudeValue() {
		// Uses the altitude of the user's last fix, or 0 when there is none. Example: 100 m shows
		// as 100 M with 328.08 Ft, since 100 × 3.2808 = 328.08.
		float alt_meter = (float) (currentUserLocation != null ? currentUserLocation
				.getAltitude() : 0);
		String alt_feet = new DecimalFormat("###.### ").format(alt_meter * 3.2808);
		targetValueTextView
				.setText(getResources().getString(R.string.text_Compass_Altitude)
						+ " "
						+ new DecimalFormat("###.### ").format(alt_meter)
						+ "M (" + alt_feet + " Ft)");
	}

	// Calculate the distance between two location latlng (My Location, Target
	// Location)
	public double GetDistancebetweenLocations() {

		Location near_locations, selected_location;
		// -1 marks a missing position, which setDistanceValue turns into the placeholder text.
		double distance_meter = -1;
		if (activeSourceLatLng != null && activeParkingLatLng != null) {
			selected_location = new Location("locationA");
			selected_location.setLatitude(activeSourceLatLng.latitude);
			selected_location.setLongitude(activeSourceLatLng.longitude);
			near_locations = new Location("locationA");
			near_locations.setLatitude(activeParkingLatLng.latitude);
			near_locations.setLongitude(activeParkingLatLng.longitude);
			// Location.distanceTo measures along the WGS84 ellipsoid and returns meters.
			distance_meter = selected_location.distanceTo(near_locations);
		} else
			distance_meter = -1;

		return distance_meter;

	}

	// Change the size of the imageview of gps compass
	public void ModifyCompassView() {
		// Sets the compass size and the visible rows for mViewMode. Without a usable compass it
		// switches to map-only mode. COMPASS uses the large sizes and shows the info rows and the
		// saved notes. ALL shrinks the images and hides the rows so they fit half the screen. MAP
		// changes no sizes. Every path ends by refreshing the text rows.
		if (mCompassMode == CompassMode.UNAVAILABLE
				|| CompassMode.DATAUNAVAILABLE == mCompassMode) {
			setMapModeVisible();
		} else if (mViewMode == ViewMode.COMPASS) {
			// Keeps the drop-down showing position 2, the compass-only entry, in step with the
			// mode.
			actionBar.setSelectedNavigationItem(2);
			RelativeLayout.LayoutParams _layoutParams1 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.6),
					(int) (dScreenSizeWidth * 0.6));
			_layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
			InnerLayer_compass.setLayoutParams(_layoutParams1);
			RelativeLayout.LayoutParams _layoutParams2 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.8),
					(int) (dScreenSizeWidth * 0.8));
			_layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
			outerLayer_compass.setLayoutParams(_layoutParams2);
			_layoutParams2 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.37),
					(int) (dScreenSizeWidth * 0.5));
			_layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
			needle_imageview.setLayoutParams(_layoutParams2);
			locationNameTextView.setVisibility(View.VISIBLE);
			parkingNotesAddMore_Imageview.setVisibility(View.VISIBLE);
			latlanValueTextView.setVisibility(View.VISIBLE);
			gpsvalueTextView.setVisibility(View.VISIBLE);
			targetValueTextView.setVisibility(View.VISIBLE);
			// Notes are stored with the spot. When there are none, the label keeps its current
			// text.
			String parkingNotes = Preferences.getActiveParkingNotes(this);
			if(parkingNotes != null) {
				locationNameTextView.setText(parkingNotes);
			}
		} else if (mViewMode == ViewMode.ALL) {
			// Keeps the drop-down on position 0, compass plus map.
			actionBar.setSelectedNavigationItem(0);
			// On a 1080-pixel screen the combined view uses 486-pixel inner and 648-pixel outer
			// rings and a 291 by 399 needle. The cast truncates 291.6 and 399.6.
			RelativeLayout.LayoutParams _layoutParams1 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.45),
					(int) (dScreenSizeWidth * 0.45));
			_layoutParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
			InnerLayer_compass.setLayoutParams(_layoutParams1);
			RelativeLayout.LayoutParams _layoutParams2 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.6),
					(int) (dScreenSizeWidth * 0.6));
			_layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
			outerLayer_compass.setLayoutParams(_layoutParams2);
			_layoutParams2 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.27),
					(int) (dScreenSizeWidth * 0.37));
			_layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
			needle_imageview.setLayoutParams(_layoutParams2);
			// These rows would crowd the half-height pane, so they are hidden, and COMPASS mode
			// shows them again.
			locationNameTextView.setVisibility(View.GONE);
			parkingNotesAddMore_Imageview.setVisibility(View.GONE);
			latlanValueTextView.setVisibility(View.GONE);
			gpsvalueTextView.setVisibility(View.GONE);
			targetValueTextView.setVisibility(View.GONE);
		}
		// Refreshes the text rows at once so a mode change shows current values before the next
		// sensor event.
		AssaignValestoFields();
	}

	/**
	 * Forces map-only mode and explains why with a toast. UNAVAILABLE also moves the drop-down to
	 * position 1. DATAUNAVAILABLE only shows the location-not-found message, because a later first
	 * location can still bring the compass back.
	 */
	public void setMapModeVisible() {
		mViewMode = ViewMode.MAP;
		rl_CompassNavigationLayout.setVisibility(View.GONE);
		rl_MapNavigationLayout.setVisibility(View.VISIBLE);
		ib_ParkedPlaceViewOption.setImageResource(R.drawable.icon_parkingmap);
		if (CompassMode.UNAVAILABLE == mCompassMode) {
			actionBar.setSelectedNavigationItem(1);
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.text_ParkingMode_SensorMiss),
					Toast.LENGTH_SHORT).show();
		} else if (CompassMode.DATAUNAVAILABLE == mCompassMode) {
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.text_MyLocationNotFound),
					Toast.LENGTH_SHORT).show();
		}
	}

	public void AssaignValestoFields() {
		// In TARGET mode the coordinate row shows the parked spot; in DIRECTION mode it shows the
		// user's own position. In other modes the row keeps its last text.
		if (mCompassMode == CompassMode.TARGET) {
			if (activeParkingLatLng != null)
				calculateLatLng(activeParkingLatLng.latitude,
						activeParkingLatLng.longitude);
		} else if (mCompassMode == CompassMode.DIRECTION) {
			if (activeSourceLatLng != null)
				calculateLatLng(activeSourceLatLng.latitude,
						activeSourceLatLng.longitude);
		}
		// Distance and altitude check their own inputs, so they run in every mode.
		setDistanceValue();
		setAltitudeValue();
	}

	public void CheckCompassMode() {
		// Only UNAVAILABLE stops here. DATAUNAVAILABLE passes, which is how a late first location
		// brings the compass back.
		if (mCompassMode == CompassMode.UNAVAILABLE)
			return;
		// Both branches reset the needle, show both panes and rebuild the sizes. They differ only
		// in the mode: TARGET when a parked spot exists, DIRECTION otherwise.
		if (activeParkingLatLng != null) {
			resetImageRotation();
			mCompassMode = CompassMode.TARGET;
			mViewMode = ViewMode.ALL;
			rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
			rl_MapNavigationLayout.setVisibility(View.VISIBLE);
			ib_ParkedPlaceViewOption
					.setImageResource(R.drawable.icon_parkingcompass);
			ModifyCompassView();
		} else {
			resetImageRotation();
			mCompassMode = CompassMode.DIRECTION;
			mViewMode = ViewMode.ALL;
			rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
			rl_MapNavigationLayout.setVisibility(View.VISIBLE);
			ib_ParkedPlaceViewOption
					.setImageResource(R.drawable.icon_parkingcompass);
			ModifyCompassView();
		}
	}

	public void modifyCompassMode(CompassMode cMode) {
		// The two unusable modes cannot be left through this method. Only CheckCompassMode, or
		// initializeMapCompass for DATAUNAVAILABLE, changes them.
		if (mCompassMode != CompassMode.UNAVAILABLE
				&& mCompassMode != CompassMode.DATAUNAVAILABLE) {
			resetImageRotation();
			mCompassMode = cMode;
		}
	}

	/**
	 * Steps the save/delete state. SET shows a spot that is already stored. SAVE stores
	 * activeParkingLatLng and needs it non-null, which callers make sure of. DELETE asks first,
	 * and Yes clears the stored spot, notes, times and alarm. Each path that keeps a spot ends in
	 * DELETE mode with the delete icon, and a confirmed delete ends in SAVE mode with the save
	 * icon.
	 */
	public void SaveDeleteParkingPlace() {

		// Called from onCreate and onPrepareOptionsMenu for a coordinate already in Preferences.
		// It only updates the display and sends no analytics.
		if (mSaveDeleteMode == SaveDeleteMode.SET) {
			mSaveDeleteMode = SaveDeleteMode.DELETE;
			ib_ParkingSaveDelete
					.setImageResource(R.drawable.icon_parkingdelete);
			// Menu item 0 is the save/delete action. The menu may not exist yet;
			// onPrepareOptionsMenu sets the icon once it does.
			if (actionbar_menu != null)
				actionbar_menu
						.getItem(0)
						.setIcon(getResources().getDrawable(R.drawable.ic_icon_parkingdelete));
			drawParkedMarker(activeParkingLatLng);
			modifyCompassMode(CompassMode.TARGET);
		} else if (mSaveDeleteMode == SaveDeleteMode.SAVE) {
			// Starts a new parking session. The start time is now, the alarm time 0 means no
			// alarm, and the notes are cleared. The coordinate is stored as "lat,lng", the form
			// onCreate and onPrepareOptionsMenu split at the comma.
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("ParkingScreenButton").setAction("Click")
					.setLabel("Parking Saved by button").build());
			mSaveDeleteMode = SaveDeleteMode.DELETE;
			ib_ParkingSaveDelete
					.setImageResource(R.drawable.icon_parkingdelete);
			if (actionbar_menu != null)
				actionbar_menu
						.getItem(0)
						.setIcon(getResources().getDrawable(R.drawable.ic_icon_parkingdelete));
			Date d = new Date();
			Preferences.saveActiveParkingStartTime(this, d.getTime());
			Preferences.saveAlertParkingStartTime(this, 0);
			Preferences.saveActiveParkingNotes(this, null);
			// Double's string form keeps full precision, so reading the value back gives the same
			// coordinate: 12.5 and 77.25 are stored as "12.5,77.25".
			Preferences.saveActiveParkingLatLng(this, activeParkingLatLng.latitude+","+activeParkingLatLng.longitude);
			drawParkedMarker(activeParkingLatLng);
			modifyCompassMode(CompassMode.TARGET);
			// -1 cancels any alarm left from an earlier session, so it cannot go off for the new
			// spot.
			alarm_representaion(-1);
			// Asks StandardRouteActivity to update its parking button icon for the new state.
			StandardRouteActivity.mapObject.changeImageForParkingIcon(); //Updating home Screen button icon

		} else if (mSaveDeleteMode == SaveDeleteMode.DELETE) {
			// Deletion goes through a Yes/No dialog. No only dismisses it and leaves the spot, the
			// mode and the Preferences unchanged.
			AlertDialog.Builder deleteAlert = new AlertDialog.Builder(this);
			deleteAlert.setMessage(getResources().getString(R.string.text_Marker_DeleteMsg));
			deleteAlert.setCancelable(true);
			deleteAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							mTracker.send(new HitBuilders.EventBuilder()
									.setCategory("ParkingScreenButton")
									.setAction("Click")
									.setLabel("Parking Deleted").build());
							// Clearing activeParkingLatLng makes later actions treat the screen as
							// having no spot: save falls back to the current location, and locate
							// and navigate show the missing-spot toast.
							activeParkingLatLng = null;
							mSaveDeleteMode = SaveDeleteMode.SAVE;
							ib_ParkingSaveDelete.setImageResource(R.drawable.icon_parkingsave);
							if (actionbar_menu != null)
								actionbar_menu.getItem(0).setIcon(
										getResources().getDrawable(
												R.drawable.ic_icon_parkingsave));
							Preferences.saveAlertParkingStartTime(ParkingNavigationActivity.this, 0);
							Preferences.saveActiveParkingStartTime(ParkingNavigationActivity.this, 0);
							Preferences.saveActiveParkingNotes(ParkingNavigationActivity.this, null);
							Preferences.saveActiveParkingLatLng(ParkingNavigationActivity.this, null);
							// null removes the parked marker and any drawn route, and adds no new
							// marker.
							drawParkedMarker(null);
							modifyCompassMode(CompassMode.DIRECTION);
							locationNameTextView.setText(getResources().getString(R.string.text_LeftPanel_ParkingMode));
							alarm_representaion(-1);
							StandardRouteActivity.mapObject.changeImageForParkingIcon(); //Updating home Screen button icon
							dialog.dismiss();
						}
					});
			deleteAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							dialog.dismiss();
						}
					});
			deleteAlert.show();
		}

	}

	// Draw Parked marker on Current parked position
	public void drawParkedMarker(LatLng latLng) {

		// A route drawn for the earlier spot is removed first, so it never points at a spot that
		// has moved. The old marker is removed before a new one is added.
		removePolyLine();
		if (markerParked != null)
			markerParked.remove();
		// targetLocation is set even when the map is not ready yet, so the compass can point at
		// the spot before onMapReady draws the marker.
		if (latLng != null) {
			targetLocation = new Location("Parked Spot");
			targetLocation.setLatitude(latLng.latitude);
			targetLocation.setLongitude(latLng.longitude);
			if (this.parkingMapView != null) {
				// Third field 1 marks the parked marker, so tapping its info window does not offer
				// to park there again.
				String sSnippet = 0 + "@##@" + 0 + "@##@" + 1;
				markerParked = this.parkingMapView.addMarker(new MarkerOptions()
						.position(latLng)
						.title(getResources().getString(R.string.text_ParkingMode_Myparking))
						.snippet(sSnippet)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker_parking))
						.draggable(false));
				// Frames the user and the spot together when both are known.
				zoomRoute();
			}
		}
	}

	/**
	 * Removes the search-result markers and sets the search button back to its search icon. The
	 * marker list is empty afterwards.
	 */
	public void clearPlacesParkingMarker() {

		if (markerPublicParking.size() > 0) {
			for (Marker mMarker : markerPublicParking) {
				mMarker.remove();
			}
			markerPublicParking.clear();
		}
		ib_SearchParking.setImageResource(R.drawable.icon_parkingsearch);

	}

	/**
	 * Draws at most ten search results. Results whose name, latitude and longitude text all match
	 * an entry from getAllplacesData get the saved pin and status 1; the others get the unsaved
	 * pin. A result at exactly the parked coordinate is skipped so it does not cover the parked
	 * marker. When places_array is null nothing is drawn and the icon stays on search.
	 */
	public void drawPlacesParkingMarker() {

		// Markers from an earlier search are removed first, so results never add up across
		// searches.
		if (markerPublicParking.size() > 0) {
			for (Marker mMarker : markerPublicParking) {
				mMarker.remove();
			}
			markerPublicParking.clear();
		}

		if (places_array != null) {
			ArrayList<Places> DB_NearestPlaceList = db.getAllplacesData();
			// With 25 results the loop runs 10 times, and with 4 it runs 4 times.
			for (int i = 0; i < (places_array.size() > 10 ? 10 : places_array
					.size()); i++) {
				LatLng places_marker_postion = new LatLng(Double
						.parseDouble(places_array.get(i).latitude),
						Double.parseDouble(places_array.get(i).longitude));
				int markerPin = R.drawable.marker_parkingunsaved;
				int status = 0;
				// The loop stops at the first match. A non-match keeps status 0, so a result is
				// marked saved only when a match is found.
				for (Places places : DB_NearestPlaceList) {
					if (places.getPlacename().equals(
							places_array.get(i).Place_name)
							&& places.getlatitude().equals(
							places_array.get(i).latitude)
							&& places.getLongitude().equals(
							places_array.get(i).longitude)) {
						markerPin = R.drawable.marker_parkingsaved;
						status = 1;
						break;
					} else
						status = 0;
				}
				// The index is the result's position in places_array, and 0 in the third field
				// lets an info-window tap offer to park at this result.
				String sSnippet = i + "@##@" + status + "@##@" + 0;
				if (activeParkingLatLng == null
						|| places_marker_postion.latitude != activeParkingLatLng.latitude
						|| places_marker_postion.longitude != activeParkingLatLng.longitude)
					markerPublicParking.add(this.parkingMapView
							.addMarker(new MarkerOptions()
									.position(places_marker_postion)
									.snippet(sSnippet)
									.title(places_array.get(i).Place_name)
									.draggable(false)
									.icon(BitmapDescriptorFactory
											.fromResource(markerPin))));
			}
			// Searching moves the camera to frame the new markers and turns the button into a
			// clear button.
			zoomMarkers_places();

			ib_SearchParking
					.setImageResource(R.drawable.icon_parkingmarkerclear);

		}

	}

	public void zoomMarkers_places() {
		if (markerPublicParking.size() > 0) {

			// The fragment was added under this tag in onCreate, so it is found here.
			final View mView = this.getSupportFragmentManager()
					.findFragmentByTag(MAP_FRAGMENT_TAG).getView();
			if (mView.getViewTreeObserver().isAlive()) {
				// newLatLngBounds fails while the map view has no size, so the bounds are built on
				// the next layout pass, and the listener removes itself after its first run.
				mView.getViewTreeObserver().addOnGlobalLayoutListener(
						new ViewTreeObserver.OnGlobalLayoutListener() {

							@SuppressLint("NewApi")
							@Override
							public void onGlobalLayout() {

								try {
									LatLngBounds.Builder builder = new LatLngBounds.Builder();
									for (Marker mMarker : markerPublicParking) {
										builder.include(mMarker.getPosition());
									}
									LatLngBounds bounds = builder.build();
									// Below API 16 the removal method has its older name.
									if (android.os.Build.VERSION.SDK_INT < 16)
										mView.getViewTreeObserver()
												.removeGlobalOnLayoutListener(
														this);
									else
										mView.getViewTreeObserver()
												.removeOnGlobalLayoutListener(
														this);
									// Padding is an eighth of the screen width, 135 pixels on a
									// 1080-pixel screen, so markers at the edge of the bounds stay
									// clear of the frame.
									int padding = dScreenSizeWidth / 8;
									CameraUpdate cu = CameraUpdateFactory
											.newLatLngBounds(bounds, padding);
									parkingMapView.animateCamera(cu);
								} catch (Exception e) {
									Log.i("Catch Error Log ", "Zoom Markers method");
									e.printStackTrace();
								}

							}
						});
			}
		}
	}

	public void zoomRoute() {
		// With both points the camera frames the two using padding of a quarter of the width, 270
		// pixels on a 1080-pixel screen. With one point it centres on that point at zoom 18. With
		// neither the camera does not move.
		if (activeSourceLatLng != null && activeParkingLatLng != null) {
			try {
				LatLngBounds.Builder builder = new LatLngBounds.Builder();
				builder.include(activeSourceLatLng);
				builder.include(activeParkingLatLng);
				LatLngBounds bounds = builder.build();
				int padding = dScreenSizeWidth / 4;
				CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
						padding);
				parkingMapView.animateCamera(cu);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (activeSourceLatLng != null) {
			// Only the user's position is known, so the camera shows it at street level.
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
					activeSourceLatLng, 18);
			parkingMapView.animateCamera(cameraUpdate);
		} else if (activeParkingLatLng != null) {
			CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
					activeParkingLatLng, 18);
			parkingMapView.animateCamera(cameraUpdate);
		}
	}

	/**
	 * Asks for a route from the user to the parked spot. The old route lines are removed before
	 * the task starts, so only one route is on the map. A missing user position is reported before
	 * a missing spot.
	 */
	public void GetRoutePath() {
		if (activeSourceLatLng != null && activeParkingLatLng != null) {
			removePolyLine();
			new ParkingRouteNavigationAsyncTask().execute();
		} else if (activeSourceLatLng == null)
			Toast.makeText(
					this,
					getResources().getString(R.string.text_MyLocationNotFound),
					Toast.LENGTH_SHORT).show();
		else if (activeParkingLatLng == null)
			Toast.makeText(
					this,
					getResources().getString(
							R.string.text_ParkingMode_parkingMiss),
					Toast.LENGTH_SHORT).show();
	}

	public void drawPath(ArrayList<Step> steps) {

		// A new list replaces the old one. Lines from an earlier route must already be off the
		// map, which GetRoutePath and drawParkedMarker do through removePolyLine.
		polyLine_Route = new ArrayList<Polyline>();
		int col = Color.BLUE;
		// Each step becomes its own polyline, drawn in blue.
		for (Step stepPoints : steps) {
			drawPolyLine(stepPoints.pDetails, col);
			col = Color.BLUE;

		}

	}

	private void drawPolyLine(ArrayList<LatLng> points, int color) {

		// Line width is 1/80 of the screen width, 13 pixels on a 1080-pixel screen.
		PolylineOptions rectLine = new PolylineOptions()
				.width(dScreenSizeWidth / 80).color(color);
		rectLine.addAll(points);

		Polyline polylins = this.parkingMapView.addPolyline(rectLine);
		polyLine_Route.add(polylins);
	}

	public void removePolyLine() {
		if (polyLine_Route != null) {
			for (Polyline polylins : polyLine_Route) {
				polylins.remove();
			}
		}
	}

	/**
	 * Shows the parking timer when a spot is stored, that is, when the start time is above 0.
	 * Elapsed time ticks once a second from updateTimerThread. With an alarm set, the dialog shows
	 * the countdown and an Edit button. Otherwise it shows a minutes field and a Set button.
	 */
	public void dialog_DisplayParkingTime() {

		// Create Alert Dialog Box
		final long parkingStartTime = Preferences.getActiveParkingStartTime(this);
		// The dialog's mode depends on this copy. Edit changes only the copy, and the stored alarm
		// stays until a new one is set.
		alert_ParkingTime_in_milliseconds = Preferences.getAlertParkingStartTime(this);
		if (parkingStartTime > 0) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			final View v_iew = inflater.inflate(R.layout.dialog_parkingtimer, null);
			builder.setView(v_iew);
			String fontPath;
			Typeface tf;
			fontPath = "fonts/DigitalRegular.ttf";
			tf = Typeface.createFromAsset(getAssets(), fontPath);
			tvParkingTimer_DisplayTime = (TextView) v_iew.findViewById(R.id.tvParkingTimer_DisplayTime);
			tvParkingTimer_DisplayTime.setTypeface(tf);

			// Removing before posting keeps a single copy of the runnable running when the dialog
			// is opened again.
			customHandler.removeCallbacks(updateTimerThread);
			customHandler.postDelayed(updateTimerThread, 0);
			etParkeredTime = (EditText) v_iew.findViewById(R.id.etParkeredTime);
			llParkedTimer_DisplayParkedTime = (LinearLayout) v_iew.findViewById(R.id.llParkedTimer_DisplayParkedTime);
			tvParkedTimer_ParkedTime = (TextView) v_iew.findViewById(R.id.tvParkedTimer_ParkedTime);
			tvParkedTimer_ParkedTime.setTypeface(tf);
			tvParkedTimer_text = (TextView) v_iew.findViewById(R.id.tvParkedTimer_text);
			String positiveBtn;
			// A non-zero alarm hides the input and shows the countdown row; zero does the
			// opposite.
			if (alert_ParkingTime_in_milliseconds != 0) {
				llParkedTimer_DisplayParkedTime.setVisibility(LinearLayout.VISIBLE);
				etParkeredTime.setVisibility(EditText.GONE);
				positiveBtn = getResources().getString(R.string.text_AlertOption_Edit);
			} else {
				llParkedTimer_DisplayParkedTime.setVisibility(LinearLayout.GONE);
				etParkeredTime.setEnabled(true);
				etParkeredTime.setVisibility(EditText.VISIBLE);
				positiveBtn = getResources().getString(R.string.text_AlertOption_Set);
			}
			// The builder needs a listener for the button to exist. The real handler is attached
			// after show(), because an AlertDialog closes as soon as a builder button is pressed,
			// which would close it on a validation error.
			builder.setPositiveButton(positiveBtn, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int id) {
					Dialog d = (Dialog) dialog;

				}
			})
					.setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									customHandler.removeCallbacks(updateTimerThread);
									dialog.dismiss();
								}
							});

			final AlertDialog dialog = builder.create();
			// However the dialog closes — Cancel, Set, back key or an outside tap — the per-second
			// updates stop.
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialogInterface) {
					customHandler.removeCallbacks(updateTimerThread);
				}
			});

			dialog.show();
			// The button exists only after show(), so it is looked up here and its listener
			// replaced. The dialog then stays open until this code calls dismiss.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Entry mode reads the minutes field. Countdown mode, after Edit, switches the
					// dialog back to entry mode.
					if (alert_ParkingTime_in_milliseconds == 0) {

						if (etParkeredTime.getText() == null
								|| etParkeredTime.getText().length() == 0) {
							etParkeredTime.setError(getResources().getString(R.string.text_ParkingMode_AlarmError));
						} else {

							int parkingTime = Integer.parseInt(etParkeredTime.getText().toString());
							// Minutes become milliseconds in long arithmetic: 30 minutes gives 30
							// × 60 × 1000 = 1,800,000.
							long ParkingTime_in_milliseconds = parkingTime * 60L * 1000;

							// The alarm is scheduled relative to now, then the absolute alarm time
							// is stored for the countdown display.
							alarm_representaion(ParkingTime_in_milliseconds);
							Date d = new Date();
							ParkingTime_in_milliseconds += d.getTime();
							Preferences.saveAlertParkingStartTime(ParkingNavigationActivity.this,
									ParkingTime_in_milliseconds);
							dialog.dismiss();
						}
					} else {
						// Switches the open dialog to entry mode: Set label, empty field, hint
						// shown. Setting the copy to 0 makes the next press read the field.
						dialog
								.getButton(DialogInterface.BUTTON_POSITIVE)
								.setText(
										getResources().getString(
												R.string.text_AlertOption_Set));
						llParkedTimer_DisplayParkedTime
								.setVisibility(LinearLayout.GONE);
						etParkeredTime.setVisibility(EditText.VISIBLE);
						etParkeredTime.setEnabled(true);
						etParkeredTime.setText("");
						etParkeredTime
								.setHint(getResources()
										.getString(
												R.string.text_ParkingMode_ParkingAlarm));
						alert_ParkingTime_in_milliseconds = 0;
					}
				}
			});
		} else {
			Toast.makeText(
					this,
					getResources().getString(
							R.string.text_ParkingMode_parkingMiss),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Created when the activity is built on the UI thread, so the runnable posted to it can update
	 * views directly.
	 */
	private Handler customHandler = new Handler();

	/**
	 * Each run formats the time since parking as days plus hh:mm:ss. While an alarm copy is set it
	 * also shows the time left until the stored alarm, in green, or the time past it, in red. It
	 * then posts itself again one second later. Example: 90,061,000 ms elapsed shows "1 Days" and
	 * "01:01:01".
	 */
	private Runnable updateTimerThread = new Runnable() {

		public void run() {
			long parkingStartTime = Preferences.getActiveParkingStartTime(ParkingNavigationActivity.this);
			Date d = new Date();
			// Elapsed milliseconds since the stored start time. Each unit is taken by division and
			// the rest is kept with the remainder.
			long timeInMilliseconds = d.getTime() - parkingStartTime;

			long seconds = 1000;
			long minutes = seconds * 60;
			long hours = minutes * 60;
			long days = hours * 24;

			long days_active_park = (timeInMilliseconds / days);
			timeInMilliseconds %= days;
			long hours_active_park = (timeInMilliseconds / hours);
			timeInMilliseconds %= hours;
			long minutes_active_park = (timeInMilliseconds / minutes);
			timeInMilliseconds %= minutes;
			long seconds_active_park = (timeInMilliseconds / seconds);

			// The day line appears only when at least one day has passed, and each other field is
			// zero-padded to two digits.
			String active_parkeredTime = (days_active_park > 0 ? days_active_park
					+ " Days\n"
					: "")
					+ String.format("%02d", hours_active_park)
					+ ":"
					+ String.format("%02d", minutes_active_park)
					+ ":"
					+ String.format("%02d", seconds_active_park);
			tvParkingTimer_DisplayTime.setText(active_parkeredTime);

			if (alert_ParkingTime_in_milliseconds != 0) {
				long alertparkingStartTime = Preferences.getAlertParkingStartTime(ParkingNavigationActivity.this);
				// Time left until the alarm is negative once the alarm time has passed. Example:
				// 65 s late gives -65,000, so minutes -1 and seconds -5.
				timeInMilliseconds =  (alertparkingStartTime - d.getTime()) ;
				days_active_park = (timeInMilliseconds / days);
				timeInMilliseconds %= days;
				hours_active_park = (timeInMilliseconds / hours);
				timeInMilliseconds %= hours;
				minutes_active_park = (timeInMilliseconds / minutes);
				timeInMilliseconds %= minutes;
				seconds_active_park = (timeInMilliseconds / seconds);

				active_parkeredTime = (days_active_park > 0 ? days_active_park
						+ " Days\n"
						: "")
						+ String.format("%02d", hours_active_park)
						+ ":"
						+ String.format("%02d", minutes_active_park)
						+ ":"
						+ String.format("%02d", seconds_active_park);
				// The sign is read from the remainder after minutes are taken off. The overtime
				// text shows the magnitudes, so the -1 and -5 above show as 00:01:05.
				if (timeInMilliseconds < 0) {
					active_parkeredTime = (days_active_park > 0 ? days_active_park
							+ " Days\n"
							: "")
							+ String.format("%02d", Math.abs(hours_active_park))
							+ ":"
							+ String.format("%02d", Math.abs(minutes_active_park))
							+ ":"
							+ String.format("%02d", Math.abs(seconds_active_park));
					tvParkedTimer_text.setText(getResources().getString(R.string.text_ParkingMode_AlarmOverTime));
					tvParkedTimer_text.setTextColor(Color.RED);

					tvParkedTimer_ParkedTime.setText(active_parkeredTime);
					tvParkedTimer_ParkedTime.setTextColor(Color.RED);

				} else {
					tvParkedTimer_text.setText(getResources().getString(R.string.text_ParkingMode_AlarmRemainingTime));
					tvParkedTimer_ParkedTime.setText(active_parkeredTime);
					tvParkedTimer_text.setTextColor(Color.parseColor("#008000"));
					tvParkedTimer_ParkedTime.setTextColor(Color.parseColor("#008000"));
				}

			}

			// Keeps the ticker going; removeCallbacks in the dialog's dismiss handling and in
			// onDestroy stops it.
			customHandler.postDelayed(this, 1000);
		}

	};

	/**
	 * Edits the note attached to the stored spot and needs a stored coordinate. The field starts
	 * with the saved note. A blank or whitespace-only note shows an error and keeps the dialog
	 * open. A saved note is stored and also becomes the compass pane's top label.
	 */
	public void dialog_DisplayParkingNotes() {

		String parkingNotes = Preferences.getActiveParkingNotes(this);
		String parkinglatlng = Preferences.getActiveParkingLatLng(this);
		if (parkinglatlng != null){
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			LayoutInflater inflater = getLayoutInflater();
			final View v_iew = inflater.inflate(R.layout.dialog_parkingnotes,
					null);
			builder.setView(v_iew);
			final EditText etParkingNotes_InputNotes = (EditText) v_iew
					.findViewById(R.id.etParkingNotes_InputNotes);
			// Clears the error as soon as the user types, so it does not stay after the field is
			// no longer empty.
			etParkingNotes_InputNotes.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start,
										  int before, int count) {
					if (s != null && s.length() > 0
							&& etParkingNotes_InputNotes.getError() != null) {
						etParkingNotes_InputNotes.setError(null);
					}

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
											  int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			if (parkingNotes != null) {
				etParkingNotes_InputNotes.setText(parkingNotes);
			}
			builder.setPositiveButton(getResources().getString(R.string.text_AlertOption_Save),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							Dialog d = (Dialog) dialog;

						}
					})
					.setNegativeButton(getResources().getString(R.string.text_AlertOption_Cancel),
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.dismiss();
								}
							});

			final AlertDialog dialog = builder.create();

			dialog.show();
			// Replacing the listener after show() keeps the dialog open when the note is rejected,
			// as in the timer dialog.
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String place_name = etParkingNotes_InputNotes.getText().toString();
					// trim() rejects a note made only of spaces.
					if (place_name == null || place_name.trim().length() == 0) {
						etParkingNotes_InputNotes.setError(getResources().getString(R.string.text_ParkingMode_ParkingNotesHint));
						etParkingNotes_InputNotes.requestFocus();
					} else {
						Preferences.saveActiveParkingNotes(ParkingNavigationActivity.this, place_name);
						locationNameTextView.setText(place_name);
						dialog.dismiss();
					}
				}
			});
		} else{
			Toast.makeText(
					this,
					getResources().getString(
							R.string.text_ParkingMode_parkingMiss),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * A dialog form of the drawer menu. It uses the same string array and the same positions as
	 * displayView. Map modes, traffic, travel modes, rate and more apps close this dialog. Help,
	 * share address and share app leave it open behind the next screen, and positions without a
	 * case close it.
	 */
	public void dialog_DisplayParkingMore() {

		final Dialog dialog = new Dialog(ParkingNavigationActivity.this, R.style.InstructionDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_parkingmore);

		// Same array as the drawer titles, so a list position here means the same action as in
		// displayView.
		String tParkingMore[] = getResources().getStringArray(R.array.parking_MoreData);
		ArrayList<String> arralist_ParkingMore = new ArrayList<String>(Arrays.asList(tParkingMore));

		TextView tvParkingMore_Version = (TextView) dialog.findViewById(R.id.tvParkingMore_Version);
		tvParkingMore_Version.setText(getResources().getString(R.string.appVersion) + " "
				+ getResources().getString(R.string.appVersionName));
		ImageView ivParkingMore_Close = (ImageView) dialog.findViewById(R.id.ivParkingMore_Close);
		ivParkingMore_Close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		ListView listview_ParkingMoreData = (ListView) dialog.findViewById(R.id.listview_ParkingMoreData);
		ParkingMoreAdapter adapterParkingMore = new ParkingMoreAdapter(
				ParkingNavigationActivity.this, arralist_ParkingMore);
		listview_ParkingMoreData.setAdapter(adapterParkingMore);
		listview_ParkingMoreData.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				switch (position) {
					case 0:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click").setLabel("Parking Help")
								.build());
						dialog_DisplayParkingHelp();
						break;
					case 1:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click")
								.setLabel("Parking Map Modes").build());
						alertdialog_DisplayMapModes();
						dialog.cancel();
						break;
					case 2:
						EnableMapTraffic();
						dialog.cancel();
						break;
					case 3:
						alertdialog_DisplayTravelModes();
						dialog.cancel();
						break;
					case 4:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click")
								.setLabel("Share Parking Address").build());
						ShareParking_Address();
						break;
					case 5:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click").setLabel("Parking rate us")
								.build());
						RateUsIntent();
						dialog.cancel();
						break;
					case 6:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click")
								.setLabel("Parking More Apps").build());
						MoreAppIntent();
						dialog.cancel();
						break;
					case 7:
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click")
								.setLabel("Parking Share App").build());
						ShareApp();
						break;
					default:
						dialog.cancel();
						break;
				}

			}

		});

		// now that the dialog is set up, it's time to show it
		dialog.show();
	}

	public void dialog_DisplayParkingHelp() {
		// A full-screen dialog that is not cancelable, so only the close icon dismisses it.
		final Dialog dialog = new Dialog(this,
				android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_parkinghelp);
		dialog.setCancelable(false);

		TextView tvParkingHelp_Version = (TextView) dialog.findViewById(R.id.tvParkingHelp_Version);
		tvParkingHelp_Version.setText(getResources().getString(R.string.appVersion) + " "
				+ getResources().getString(R.string.appVersionName));
		ImageView ivParkingHelp_Close = (ImageView) dialog.findViewById(R.id.ivParkingHelp_Close);
		ivParkingHelp_Close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();

			}
		});
		String webdata = "<html><head><meta name=\"format-detection\" content=\"telephone=no\"/></head><body>"
				+ "<h4 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_Developer_DesignDevelop)
				+ " <br>by</br>"
				+ "</font></h4>"
				+ "<p align=\"center\"><img src=\"file:///android_res/drawable/vmlogo.png\"/></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_HowToUse)
				+ " </font></h2>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\">"
				+ getResources().getString(R.string.text_ParkingHelp_HowToUseIns)
				+ " </font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SaveParking)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/help_parkingsave.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 8 /dScreenDisplayMetrics + "\"  />   <img border=\"0\" src=\"file:///android_res/drawable/icon_parkinglongclick.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 8 /dScreenDisplayMetrics + "\"  />  </p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SaveParkingIns)
				+ " </font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_Timer)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/help_parkingtimer.png\" alt=\"Faild to load image\" width=\""
				+  dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_TimerIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_Notes)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/help_parkingnotes.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_NotesIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ViewMode)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/help_parkingcompass.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /><img border=\"0\" src=\"file:///android_res/drawable/help_parkingmap.png\" alt=\"Faild to load image\" width=\""
				+dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /><img border=\"0\" src=\"file:///android_res/drawable/help_parkingmapcompass.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ViewModeCompassIns)
				+ " </font></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ViewModeMapIns)
				+ " </font></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ViewModeAllIns)
				+ " </font></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ViewModeNoteIns)
				+ " </font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_MyLocation)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/mylocation_normal.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_MyLocationIns)
				+ " </font></p>"

				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ParkingLocation)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_parkinglocate.png\" alt=\"Faild to load image\" width=\""
				+  dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ParkingLocationIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SearchParking)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_parkingsearch.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SearchParkingIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SearchParkingMarkers)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/marker_parkingunsaved.png\" alt=\"Faild to load image\" width=\""
				+  dScreenSizeWidth/ 10  /dScreenDisplayMetrics + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SearchParkingMarkersIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SavedMarker)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/marker_parking.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics  + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_SavedMarkerIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ClearMap)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_parkingmarkerclear.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics  + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_ClearMapIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_NavigateParking)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/icon_parkingnavigate.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 10 /dScreenDisplayMetrics  + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_NavigateParkingIns)
				+ " </font></p>"
				+ "<h2 align=\"center\"><font color=\"#D6E646\"> "
				+ getResources().getString(R.string.text_ParkingHelp_DeleteParking)
				+ " </font></h2>"
				+ "<p align=\"center\"><img border=\"0\" src=\"file:///android_res/drawable/help_parkingdelete.png\" alt=\"Faild to load image\" width=\""
				+ dScreenSizeWidth/ 8 /dScreenDisplayMetrics  + "\"  /></p>"
				+ "<p align=\"justify\"><font color=\"#FFFFFF\"> "
				+ getResources().getString(R.string.text_ParkingHelp_DeleteParkingIns)
				+ " </font></p>"
				+ "</body></html>";
		WebView wvParkingHelp_HelpText = (WebView) dialog.findViewById(R.id.wvParkingHelp_HelpText);
		wvParkingHelp_HelpText.getSettings();
		// The asset folder as base URL gives the page a file: origin for resolving its local image
		// references.
		wvParkingHelp_HelpText.loadDataWithBaseURL("file:///android_asset/",
				webdata, "text/html", "UTF-8", null);
		wvParkingHelp_HelpText.setBackgroundColor(Color.parseColor("#A1887F"));
		wvParkingHelp_HelpText.invalidate();
		dialog.show();
	}

	// Alert dialog to show different map modes
	public void alertdialog_DisplayMapModes() {

		// Item order matches the index mapping in setMapViewMode: standard, satellite, terrain.
		CharSequence items[] = new CharSequence[]{
				getResources().getString(R.string.text_StandardView),
				getResources().getString(R.string.text_SatelliteView),
				getResources().getString(R.string.text_TerrainView)};
		// The stored index marks the current choice as already checked.
		int iMapMode = Preferences.getParkingMapMode(this);
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.text_Map_Mode));
		// Each tap saves the choice and applies it at once; OK only closes the dialog.
		builder.setSingleChoiceItems(items, iMapMode,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						final int map_mode_type = item;

						// With no map yet the dialog closes with a toast. The choice is still
						// saved, so onMapReady applies it when the map arrives.
						if (parkingMapView == null) {
							Toast.makeText(
									ParkingNavigationActivity.this,
									getResources().getString(
											R.string.text_ParkingMapError),
									Toast.LENGTH_SHORT).show();
							mAlertDialog.dismiss();
						}
						Preferences.saveParkingMapMode(ParkingNavigationActivity.this,
								map_mode_type);
						if (parkingMapView != null)
							setMapViewMode(map_mode_type);

					}
				});

		builder.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mAlertDialog.dismiss();
					}
				});

		// Kept in a field so the item and OK handlers can dismiss this dialog.
		mAlertDialog = builder.create();
		mAlertDialog.show();
	}

	/**
	 * Toggles the traffic layer and flips mTrafficView to name the next action. Only turning
	 * traffic on sends an analytics event. With no map yet it shows a toast and changes nothing.
	 */
	public void EnableMapTraffic() {

		if (this.parkingMapView == null) {
			Toast.makeText(this, getResources().getString(R.string.text_ParkingMapError), Toast.LENGTH_SHORT).show();
		} else if (mTrafficView == TrafficView.ENABLE) {
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("ParkingScreenButton").setAction("Click")
					.setLabel("Enable Traffic").build());
			mTrafficView = TrafficView.DISABLE;
			this.parkingMapView.setTrafficEnabled(true);
		} else {
			mTrafficView = TrafficView.ENABLE;
			this.parkingMapView.setTrafficEnabled(false);
		}
	}

	// Alert dialog to show Travel / Routing modes
	public void alertdialog_DisplayTravelModes() {

		// Item order is driving, walking, bicycling, the same order the switch below stores as
		// strings.
		CharSequence items[] = new CharSequence[]{
				getResources().getString(R.string.text_Route_TravelMode_Driving),
				getResources().getString(R.string.text_Route_TravelMode_Walking),
				getResources().getString(R.string.text_Route_TravelMode_Bicycling)};
		// Walking, index 1, is preselected when the stored mode matches none of the three strings.
		int iTravelMode = 1;
		String sTravelMode = Preferences.getParkingTravelMode(this);
		if (sTravelMode.equals("driving")) {
			iTravelMode = 0;
		} else if (sTravelMode.equals("walking")) {
			iTravelMode = 1;
		} else if (sTravelMode.equals("bicycling")) {
			iTravelMode = 2;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.text_Route_TravelMode));
		builder.setSingleChoiceItems(items, iTravelMode,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int item) {
						final int route_mode_type = item;
						// The stored string is the travel mode that
						// ParkingRouteNavigationAsyncTask passes to the directions request.
						switch (route_mode_type) {
							case 0:
								Preferences.saveParkingTravelMode(ParkingNavigationActivity.this,
										"driving");
								break;
							case 1:
								Preferences.saveParkingTravelMode(ParkingNavigationActivity.this,
										"walking");
								break;
							case 2:
								Preferences.saveParkingTravelMode(ParkingNavigationActivity.this,
										"bicycling");
								break;
							default:
								Preferences.saveParkingTravelMode(ParkingNavigationActivity.this,
										"walking");
								break;
						}
						mTracker.send(new HitBuilders.EventBuilder()
								.setCategory("ParkingScreenButton")
								.setAction("Click")
								.setLabel("Parking Travel Mode")
								.build());


					}
				});

		builder.setPositiveButton(getResources().getString(R.string.text_AlertOption_Ok),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						mAlertDialog.dismiss();
					}
				});

		mAlertDialog = builder.create();
		mAlertDialog.show();
	}

	/**
	 * Shares the parked spot with its street address. It needs a connection and a stored spot and
	 * reports whichever is missing. It asks the geocoder for one address and builds the share text
	 * from its first three lines. An empty result shows the same address-not-found message as an
	 * IOException.
	 */
	public void ShareParking_Address() {
		if (cDetector.isConnectingToInternet()) {
			if (activeParkingLatLng != null) {
				List<Address> addresses;
				try {
					// The Geocoder lookup runs on the UI thread and asks for one result. An
					// IOException shows the address-not-found message, and nothing is shared.
					addresses = mGeocoder.getFromLocation(
							activeParkingLatLng.latitude,
							activeParkingLatLng.longitude, 1);

					if (addresses != null && addresses.size() != 0) {
						final String address = ShareLocationManager.lineOrEmpty(addresses.get(0), 0);
						final String city = ShareLocationManager.lineOrEmpty(addresses.get(0), 1);
						final String country = ShareLocationManager.lineOrEmpty(addresses.get(0), 2);
						shareMessageParkingspot(address, city, country);
					} else
						alert.showAlertDialogInfo(
								ParkingNavigationActivity.this,
								getResources().getString(R.string.text_Title_Info),
								getResources().getString(R.string.text_ParkingMode_AddressNotFoundAlert),
								true);
				} catch (IOException e) {
					e.printStackTrace();
					alert.showAlertDialogInfo(
							ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_ParkingMode_AddressNotFoundAlert),
							true);
				}

			} else
				Toast.makeText(
						this,
						getResources().getString(
								R.string.text_ParkingMode_parkingMiss),
						Toast.LENGTH_LONG).show();

		} else
			alert.showInternetAlertMessage(ParkingNavigationActivity.parkingObject);
	}

	/**
	 * Builds the plain-text message and opens the system chooser. The text holds the coordinates,
	 * the approximate address, a map link for the coordinate and the app's store text.
	 */
	public void shareMessageParkingspot(String address, String city, String country) {

		String share_parking_LocationURL = "\n To view this location on google maps :  \n"
				+ "https://maps.google.com/maps?q="
				+ activeParkingLatLng.latitude
				+ ","
				+ activeParkingLatLng.longitude
				+ " ( My Parking Spot )";

		String sharing_Address = "\nApproximate Address \n - - - - - - - - - - - - - - - - - - -\n\t "
				+ address
				+ ","
				+ city
				+ ","
				+ country
				+ "\n";

		String sharing_latlng = "\n\tLatitude : " + activeParkingLatLng.latitude
				+ "\n\tLongitude : " + activeParkingLatLng.longitude + "\n";

		String sharing_text = "\n\n\n\n\nThis Location details was shared through '"
				+ getResources().getString(R.string.appName)
				+ "' app.\n To view and download that app click the following Link \n"
				+ getResources().getString(R.string.share_play_text);

		// Order in the message: header, coordinates, address, map link, then the app text after
		// blank lines.
		String shareLocationURL = "I was Parked at this Location  "
				+ sharing_latlng + "" + sharing_Address
				+ share_parking_LocationURL + "\n" + sharing_text;
		// ACTION_SEND with text/plain lets any app that accepts plain text receive the message.
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, " My Parking Spot Details from "
				+ getResources().getString(R.string.appName) + " App");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLocationURL);
		startActivity(Intent.createChooser(sharingIntent, "Share Parking Spot using "));

	}

	/**
	 * Opens the store page held in the app_play_text resource.
	 */
	public void RateUsIntent() {
		Intent rateusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.app_play_text)));
		startActivity(rateusIntent);
	}

	public void MoreAppIntent() {
		Intent moreappsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.moreapp_play_text)));
		startActivity(moreappsIntent);
	}

	/**
	 * Shares the app's store text with a short description through the chooser.
	 */
	public void ShareApp() {

		String shareLocationURL = getResources().getString(R.string.share_play_text)
				+ "\n This app is easy to find the locations and finding the location details ";
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLocationURL);
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getResources().getString(R.string.appName));
		startActivity(Intent.createChooser(sharingIntent, "Share Application using "));
	}

	/**
	 * Schedules or cancels the parking alarm broadcast to ParkingNotification. A positive time
	 * sets a wake-up alarm that many milliseconds from now. Zero or a negative value cancels.
	 */
	public void alarm_representaion(long time) {
		AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
		Intent intent = new Intent(this, ParkingNotification.class);
		// The intent and request code 0 are the same on each call, so the cancel branch matches
		// the alarm set earlier.
		final PendingIntent pIntent = PendingIntent.getBroadcast(this, 0,
				intent, PendingIntent.FLAG_ONE_SHOT);
		// Example: a 30-minute timer passes 1,800,000 and the alarm fires 30 minutes after this
		// call; -1 from SaveDeleteParkingPlace cancels.
		if (time > 0) {
			am.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + time, pIntent);
		} else {
			am.cancel(pIntent);
		}
	}

	private IBinder getWindowToken() {
		return null;
	}

	/**
	 * Fetches a route from the user to the parked spot off the UI thread. onPreExecute shows a
	 * non-cancelable progress dialog. doInBackground stores the routes in PlaceRouteList.
	 * onPostExecute closes the dialog, then either frames and draws the first route or shows the
	 * unable-to-find message.
	 */
	public class ParkingRouteNavigationAsyncTask extends AsyncTask<String, Void, Void> {

		ProgressDialog mProgressDialog;

		@Override
		protected Void doInBackground(String... url) {

			try {

				String sTravelMode = Preferences.getParkingTravelMode(ParkingNavigationActivity.this);
				// Origin and destination are sent as "lat lng" with a space, in the travel mode
				// chosen in alertdialog_DisplayTravelModes and the language code of
				// StandardRouteActivity. Errors are only logged, and onPostExecute decides what to
				// show.
				PlaceRouteList = new GetDirectionAPI(activeSourceLatLng.latitude + " "
						+ activeSourceLatLng.longitude, activeParkingLatLng.latitude + " "
						+ activeParkingLatLng.longitude, sTravelMode,
						StandardRouteActivity.language_code, false, false).getResult();
				Log.e("Route finder", " sucessfully route finded");

			} catch (Exception e) {
				Log.v("route finder error", "" + e);
			}
			return null;
		}

		@SuppressLint("NewApi")
		@Override
		protected void onPostExecute(Void result) {
			try {
				Log.e("ParkingRouteNavigationAsyncTask", "sucess Preexected");
				mProgressDialog.dismiss();
				// Only the first route's steps are drawn; an empty or missing list shows the info
				// dialog instead.
				if (PlaceRouteList != null && PlaceRouteList.size() != 0) {
					zoomRoute();
					drawPath(PlaceRouteList.get(0).steps);
				} else
					alert.showAlertDialogParkingRoute(
							ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Route_UnabletoFind),
							true);

			} catch (Exception e) {
				Log.e("PostExecute error", " " + e);

			}

		}

		@Override
		protected void onPreExecute() {

			try {

				mProgressDialog = new ProgressDialog(ParkingNavigationActivity.this);
				mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			} catch (Exception e) {
				Log.e("Pre Exception Error", " " + e);
			}
		}

	}

	/**
	 * Looks up parking places near the user off the UI thread and leaves the results in
	 * places_array. onPostExecute closes the progress dialog and either draws markers or shows a
	 * message for the status in mPublicPlace_ServerStatus.
	 */
	class GooglePlaces_AsyncTask extends AsyncTask<String, Void, Void> {

		ProgressDialog mProgressDialog;

		@Override
		protected Void doInBackground(String... url) {

			try {
				String language_code = StandardRouteActivity.language_code;

				// The search is centred on the user's position as "lat,lng", with the place type
				// "parking" and the language code of StandardRouteActivity.
				places_array = new GetPlacesList(getResources().getString(
						R.string.Places_api), activeSourceLatLng.latitude + ","
						+ activeSourceLatLng.longitude, "parking", language_code).getResult();
				Log.e("Places Value", places_array.size() + "");
				Log.e("Get Places", " sucessfully Places finded");
			} catch (Exception e) {
				Log.v("route finder error", "" + e);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {

				// The progress dialog is closed before any marker drawing or alert, so the alert
				// is not shown under it.
				mProgressDialog.cancel();

				// Each status string selects a message. Any value not listed, or OK without
				// results, shows the unknown-error text.
				if (mPublicPlace_ServerStatus.equals("OK") && places_array != null) {
					Log.e("MyAsyncTask", "sucess Preexected");
					mProgressDialog.cancel();
					drawPlacesParkingMarker();

				} else if (mPublicPlace_ServerStatus.equals("ZERO_RESULTS")) {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_NotFound),
							false);
				} else if (mPublicPlace_ServerStatus.equals("UNKNOWN_ERROR")) {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_UnknownError),
							false);
				} else if (mPublicPlace_ServerStatus.equals("OVER_QUERY_LIMIT")) {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_OverQueryLimit),
							false);
				} else if (mPublicPlace_ServerStatus.equals("REQUEST_DENIED")) {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_RequestDenied),
							false);
				} else if (mPublicPlace_ServerStatus.equals("INVALID_REQUEST")) {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_InvalidRequest),
							false);
				} else {
					alert.showAlertDialog(ParkingNavigationActivity.this,
							getResources().getString(R.string.text_Title_Info),
							getResources().getString(R.string.text_Places_UnknownError),
							false);
				}

			} catch (Exception e) {
				Log.e("PostExecute error", " " + e);
			}
		}

		@Override
		protected void onPreExecute() {
			try {
				mProgressDialog = new ProgressDialog(ParkingNavigationActivity.this);
				mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();

			} catch (Exception e) {
				Log.e("Pre Exception Error", " " + e);
			}
		}

	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {

	}

	/**
	 * Handles the three drop-down entries. For positions 0 and 2 with no usable compass, the
	 * drop-down is moved back to position 1. The requested mode is still set, and
	 * ModifyCompassView then falls back to map-only through setMapModeVisible. Each handled
	 * position returns true; any other returns false.
	 */
	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {

		closeLeftNavigationDrawer();

		switch (itemPosition) {
			case 0:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Compass + Map View Shown").build());
				if (mCompassMode == CompassMode.UNAVAILABLE
						|| CompassMode.DATAUNAVAILABLE == mCompassMode)
					actionBar.setSelectedNavigationItem(1);
				mViewMode = ViewMode.ALL;
				rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
				rl_MapNavigationLayout.setVisibility(View.VISIBLE);
				ib_ParkedPlaceViewOption.setImageResource(R.drawable.icon_parkingcompass);
				ModifyCompassView();
				return true;
			case 1:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Map View Shown").build());
				// Map-only: the compass pane is hidden. ModifyCompassView has no size branch for
				// MAP, so it only refreshes the text rows.
				mViewMode = ViewMode.MAP;
				rl_CompassNavigationLayout.setVisibility(View.GONE);
				rl_MapNavigationLayout.setVisibility(View.VISIBLE);
				ib_ParkedPlaceViewOption.setImageResource(R.drawable.icon_parkingcompassmap);
				ModifyCompassView();
				return true;
			case 2:
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("ParkingScreenButton").setAction("Click")
						.setLabel("Compass View Shown").build());
				// Compass-only needs a working sensor and a location; otherwise the drop-down is
				// moved back to the map entry.
				if (mCompassMode == CompassMode.UNAVAILABLE
						|| CompassMode.DATAUNAVAILABLE == mCompassMode) {
					actionBar.setSelectedNavigationItem(1);
				}
				mViewMode = ViewMode.COMPASS;
				rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
				rl_MapNavigationLayout.setVisibility(View.GONE);
				ib_ParkedPlaceViewOption.setImageResource(R.drawable.icon_parkingmap);
				ModifyCompassView();
				return true;
			default:
				return false;
		}

	}

}
