/*
 * Shows a full-screen follow view for one friend, with a compass panel above a map panel in one
 * column. It takes its inputs from the route screen's shared object,
 * StandardRouteActivity.mapObject, which supplies the friend details, the GPS tracker and the
 * server time. onCreate builds every view in code, picks a CompassMode from whether an orientation
 * sensor, a device location and the friend's position exist, and requests the map asynchronously.
 * Orientation events then reach onSensorChanged, which rotates the dial and needle and refreshes
 * the heading, coordinate, distance and altitude texts through AssaignValestoFields. onResume and
 * onPause register and unregister the sensor listener and start and stop the tracker.
 */
package com.belrarix.gpsconnect.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.GeomagneticField;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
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
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.ParkingMapCustomInfoWindowAdapter;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.util.Preferences;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Implements the map, click, sensor, map-ready and connection-failure listener interfaces itself,
 * so the map fragment, the sensor manager and the map can call back into this instance. Mutable
 * state is held in instance fields, apart from the static followObject, currentUserLocation and
 * mGeocoder, which outlive any one instance.
 */
public class FollowActivity extends AppCompatActivity implements GoogleMap.OnMyLocationButtonClickListener,
        View.OnClickListener, SensorEventListener, OnMapReadyCallback,
        GoogleApiClient.OnConnectionFailedListener{

    /**
     * Points at the live instance from onCreate onward; onDestroy clears it only if it still
     * refers to that same instance. It is public and static, so other classes can reach the
     * current screen through it.
     */
    public static FollowActivity followObject = null;

    /**
     * Decides what onSensorChanged does: TARGET turns both the dial and the needle toward the
     * friend, and DIRECTION turns only the dial. In either unavailable state no view is rotated,
     * and ModifyCompassView falls back to the map-only layout.
     */
    public enum CompassMode {
        UNAVAILABLE, // Sensor is not available
        DATAUNAVAILABLE,// GPS not available
        DIRECTION,// Sensor available and activespot is not available
        TARGET // Sensor available and activespot is available

    }

    /**
     * Selects the panel layout. ALL shows the compass and map halves, with a smaller dial and the
     * coordinate, distance and altitude rows hidden. COMPASS uses a larger dial with those rows
     * shown. MAP hides the compass panel.
     */
    public enum ViewMode {
        COMPASS, MAP, ALL
    }

    Toolbar toolbar;
    public ActionBar actionBar;
    final Context context = this;

    RelativeLayout rl_CompassNavigationLayout;
    RelativeLayout rl_MapNavigationLayout;

    /**
     * The single friend marker; drawParkedMarker removes it before adding a new one, so at most
     * one exists at a time.
     */
    Marker markerFollow;

    TextView locationNameTextView;
    ImageView InnerLayer_compass, outerLayer_compass;
    public ImageView needle_imageview;
    TextView targetValueTextView, latlanValueTextView, gpsvalueTextView;
    TextView TargetHeading_TextValue, MyHeading_TextValue;
    TextView sensor_warning;
    TextView myFriendDetail;

    /**
     * Friend position, parsed once in onCreate. It stays null when no friend details were passed,
     * which makes initializeMapCompass choose DIRECTION instead of TARGET.
     */
    public LatLng activeFollowLatLng;
    /**
     * Device position, replaced by each updateLocationChanged call; the distance row and the
     * DIRECTION-mode coordinates read it.
     */
    public LatLng activeSourceLatLng;

    /**
     * Start angle for the next dial animation on the RotateAnimation path. A RotateAnimation needs
     * an explicit start angle, so this holds the last end angle and is updated after each
     * animation starts.
     */
    private float currentDegree = 0f;
    /**
     * Same as currentDegree but for the needle; resetImageRotation sets it back to 0 when it
     * animates the needle home.
     */
    private float currentDegreeNeedle = 0f;

    private SensorManager mSensorManager;
    /**
     * Orientation sensors found at create time. An empty list leads to UNAVAILABLE; otherwise the
     * first entry is the one registered.
     */
    List<Sensor> mySensors;

    /**
     * Null until onMapReady runs. drawParkedMarker checks it, so a marker request made before then
     * only sets targetLocation.
     */
    public GoogleMap followMapView;

    Display display;
    /**
     * Screen size in pixels. Most view sizes and margins below are fractions of the width, which
     * keeps the dial square on any screen.
     */
    int dScreenSizeWidth, dScreenSizeHeight;

    /**
     * The 1.5 default is replaced by the real density in onCreate before any use.
     */
    float dScreenDisplayMetrics = 1.5f, dDensity = 0;
    /**
     * Screen-size class flags; when either is true, text views use the larger font sizes.
     */
    boolean xlarge = false;
    boolean large = false;

    public static Geocoder mGeocoder;

    Tracker mTracker;
    Bitmap bMapRotate;
    BitmapDrawable newBitmap;
    AlertDialog mAlertDialog;

    Typeface tf_Gillson, tf_RobotoBlack, tf_RobotoItalic, tf_RobotoCondensed_Regular, tf_RobotoCondensed_Light;
    String fontPath_RobotoBlack, fontPath_RobotoItalic, fontPath_RobotoCondensed_Regular, fontPath_RobotoCondensed_Light, fontPath_Gillson;
    /**
     * Latest device location, held statically. onSensorChanged reads it for the declination and
     * bearingTo, and setAltitudeValue reads its altitude.
     */
    public static Location currentUserLocation;
    GPSTracker gps_tracker;
    /**
     * Friend position as a Location, so that bearingTo can use it. In this file it is set only in
     * drawParkedMarker, which is called only from onMapReady, so TARGET updates are skipped until
     * the map is ready.
     */
    Location targetLocation;

    /**
     * Tag used to find an existing map fragment after the activity is recreated, so a second
     * fragment is not added.
     */
    private static final String MAP_FRAGMENT_TAG = "map";

    MyFriendsDetails myFriendDetailsforFollow;

    AlertDialogManager alert = new AlertDialogManager();

    /**
     * Last-update text for the friend strip. It stays "Nil" when friendLoginStatus returns null.
     */
    String sTime = "Nil";

    /**
     * Kilometre and mile text written by setDistanceValue. It stays "Nil" while either position is
     * unknown.
     */
    String sDistance = "Nil";

    /**
     * Starts in the combined layout. initializeMapCompass and ModifyCompassView may switch it to
     * MAP.
     */
    ViewMode mViewMode  = ViewMode.ALL;
    /**
     * Provisional value only. onCreate sets DATAUNAVAILABLE when there is no location, and
     * initializeMapCompass then settles on TARGET, DIRECTION or UNAVAILABLE.
     */
    CompassMode mCompassMode = CompassMode.DIRECTION;

    /**
     * Becomes true with the first location. updateLocationChanged checks it so that
     * CheckCompassMode runs only for the first location that arrives after a start without one.
     */
    boolean isLocationAvailable = false;

    public FollowActivity() {

    }

    /**
     * The order of steps matters. Shared state is read first, and every view exists before
     * initializeMapCompass and ModifyCompassView touch them. The friend strip text is set only
     * after ModifyCompassView has had the chance to fill sDistance.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        outerLayer_compass = null;
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        followObject =this;

        // Records a screen view on the application's tracker and turns on its exception reporting.
        // The same tracker is reused at the end for the uncaught-exception handler.
        GPSFriendsLocatorGoogleAnalytics application = (GPSFriendsLocatorGoogleAnalytics) getApplication();
        mTracker = application.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
        mTracker.setScreenName("GC_P_Follow Activity");
        mTracker.send(new HitBuilders.AppViewBuilder().build());
        mTracker.enableExceptionReporting(true);

        // Requires StandardRouteActivity.mapObject to be set already; if it is null, this throws
        // before any view exists.
        myFriendDetailsforFollow = StandardRouteActivity.mapObject.objUpdateandGetTask.myFriendDetailsforRoute;

        if(myFriendDetailsforFollow !=null)
        {
            // Latitude and longitude arrive as strings. A value that Double.parseDouble cannot
            // read throws NumberFormatException and aborts onCreate.
            activeFollowLatLng = new LatLng(Double.parseDouble(myFriendDetailsforFollow.getFriendCurrentLatitute()), Double.parseDouble(myFriendDetailsforFollow.getFriendCurrentLongitude()));
        }

        this.gps_tracker = StandardRouteActivity.mapObject.gps_tracker;
        // isLocationAvailable is set before updateLocationChanged is called, so that call skips
        // CheckCompassMode, which would touch views that do not exist yet.
        if (gps_tracker.compass_current_Loccation != null) {
            isLocationAvailable = true;
            updateLocationChanged(gps_tracker.compass_current_Loccation);
        } else {
            // Without a location the compass cannot be used. ModifyCompassView later sees this
            // mode and shows the map-only layout with a toast.
            mCompassMode = CompassMode.DATAUNAVAILABLE;
        }

        mGeocoder = new Geocoder(this, Locale.getDefault());

        fontPath_RobotoBlack = "fonts/Roboto-Black.ttf";
        tf_RobotoBlack = Typeface.createFromAsset(getAssets(), fontPath_RobotoBlack);

        fontPath_RobotoItalic = "fonts/Roboto-Italic.ttf";
        tf_RobotoItalic = Typeface.createFromAsset(getAssets(), fontPath_RobotoItalic);

        fontPath_RobotoCondensed_Regular = "fonts/RobotoCondensed-Regular.ttf";
        tf_RobotoCondensed_Regular = Typeface.createFromAsset(getAssets(), fontPath_RobotoCondensed_Regular);

        fontPath_RobotoCondensed_Light = "fonts/RobotoCondensed-Light.ttf";
        tf_RobotoCondensed_Light = Typeface.createFromAsset(getAssets(), fontPath_RobotoCondensed_Light);

        fontPath_Gillson = "fonts/gillsons.ttf";
        tf_Gillson = Typeface.createFromAsset(getAssets(), fontPath_Gillson);

        // Root container. Everything below is built in code, so each view gets an id from
        // resources; RelativeLayout rules need those ids to position views against each other.
        RelativeLayout follow_MainRelative = new RelativeLayout(this);
        follow_MainRelative.setId(R.id.Follow_mainRelative);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.setContentView(follow_MainRelative, mainParams);

        toolbar = new Toolbar(this);
        toolbar.setId(R.id.Follow_toolbar);
        Toolbar.LayoutParams toolBarParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(toolBarParams);
        // Toolbar uses the primary colour. It is added to the inner layout before setupToolbar
        // runs, and the navigation column is placed below it by id.
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
        toolbar.setVisibility(View.VISIBLE);


        RelativeLayout MainRelative_Layout = new RelativeLayout(this);
        MainRelative_Layout.setBackgroundResource(R.drawable.bg_layout);
        MainRelative_Layout.setId(R.id.rl_main);
        RelativeLayout.LayoutParams mainrlParams = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        follow_MainRelative.addView(MainRelative_Layout, mainrlParams);

        MainRelative_Layout.addView(toolbar);


        // Keeps the display on while this window is shown, so the compass stays visible during
        // use.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // TYPE_ORIENTATION reports the azimuth in degrees in values[0], which onSensorChanged uses
        // directly as the device heading.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mySensors = mSensorManager.getSensorList(
                Sensor.TYPE_ORIENTATION);

        // Masks out the size bits of screenLayout to compare against the large and xlarge size
        // classes.
        xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        DisplayMetrics dDisplayMetrics = this.getResources().getDisplayMetrics();

        dScreenDisplayMetrics = dDisplayMetrics.density;

        dScreenSizeWidth = dDisplayMetrics.widthPixels;
        dScreenSizeHeight = dDisplayMetrics.heightPixels;

        dDensity = dDisplayMetrics.density;

        // Must run after the toolbar exists and is attached, because setupToolbar hands it to the
        // support action bar.
        setupToolbar();

        LinearLayout ll_MainNavigationLayout = new LinearLayout(this);
        ll_MainNavigationLayout.setOrientation(LinearLayout.VERTICAL);
        ll_MainNavigationLayout.setId(R.id.Follow_ll_nav_main);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // The column fills the space under the toolbar and holds the compass panel and then the
        // map panel.
        params.addRule(RelativeLayout.BELOW, toolbar.getId());

        MainRelative_Layout.addView(ll_MainNavigationLayout, params);


        ///////////***************Compass Layout******************///////////////////

        rl_CompassNavigationLayout = new RelativeLayout(this);
        rl_CompassNavigationLayout.setId(R.id.Follow_ll_nav_compass);
        LinearLayout.LayoutParams ll_params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // Both panels use MATCH_PARENT height with weight 0.5, so the column is split evenly
        // between the compass and the map.
        ll_params.weight = 0.50f;

        ll_MainNavigationLayout.addView(rl_CompassNavigationLayout, ll_params);

        locationNameTextView = new TextView(this);
        locationNameTextView.setId(R.id.Follow_tv_locationname);
        locationNameTextView.setText(getResources().getString(R.string.text_LeftPanel_ParkingMode));
        locationNameTextView.setTextColor(Color.WHITE);
        locationNameTextView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        locationNameTextView.setTypeface(tf_RobotoCondensed_Regular);
        locationNameTextView.setBackgroundResource(R.drawable.bg_card);


        if (large || xlarge) {
            locationNameTextView.setTextSize(25f);
        } else {
            locationNameTextView.setTextSize(15f);
        }

        // The header height is 16% of the screen width; for example, 1080 px wide gives 172 px.
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (dScreenSizeWidth * 0.16));

        params1.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rl_CompassNavigationLayout.addView(locationNameTextView, params1);

        TextView TargetHeading_TextView = new TextView(this);
        TargetHeading_TextView
                .setId(R.id.Follow_tv_compass_targetheading);
        TargetHeading_TextView.setText(getResources().getString(
                R.string.text_Compass_TargetHeadding));
        TargetHeading_TextView.setTypeface(null, Typeface.ITALIC);
        if (xlarge || large) {
            // setTextAppearance applies the style's attributes, so the colour and the Gillson
            // typeface are set after it to take precedence. The Gillson call also replaces the
            // ITALIC setting made above.
            TargetHeading_TextView.setTextAppearance(this, R.style.style_tLarge);
        } else {
            TargetHeading_TextView.setTextAppearance(this, R.style.style_tMedium);

        }
        TargetHeading_TextView.setTextColor(Color.WHITE);
        TargetHeading_TextView.setTypeface(tf_Gillson);
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params2.addRule(RelativeLayout.BELOW, locationNameTextView.getId());
        params2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // Margins are 1% of the width and 1% of the height, for example 10 px and 19 px on a 1080
        // x 1920 screen.
        params2.setMargins(dScreenSizeWidth / 100,
                dScreenSizeHeight / 100, 0, 0);

        rl_CompassNavigationLayout.addView(TargetHeading_TextView, params2);

        TargetHeading_TextValue = new TextView(this);
        TargetHeading_TextValue
                .setId(R.id.Follow_tv_compass_targetheading_value);

        TargetHeading_TextValue.setTextAppearance(this, R.style.style_tMedium);
        TargetHeading_TextValue.setTypeface(null, Typeface.BOLD);
        // The Roboto italic typeface with BOLD replaces the plain BOLD setting on the line before.
        TargetHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
        TargetHeading_TextValue.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params3.addRule(RelativeLayout.BELOW,
                TargetHeading_TextView.getId());
        params3.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        params3.setMargins(dScreenSizeWidth / 100,
                dScreenSizeHeight / 100, 0, 0);

        rl_CompassNavigationLayout.addView(TargetHeading_TextValue, params3);

        TextView MyHeading_TextView = new TextView(this);
        MyHeading_TextView.setId(R.id.Follow_tv_compass_myheading);
        MyHeading_TextView.setText(getResources().getString(
                R.string.text_Compass_MyHeadding));
        MyHeading_TextView.setTypeface(null, Typeface.ITALIC);
        if (xlarge || large) {
            MyHeading_TextView.setTextAppearance(this, R.style.style_tLarge);
        } else {
            MyHeading_TextView.setTextAppearance(this, R.style.style_tMedium);

        }
        MyHeading_TextView.setTextColor(Color.WHITE);
        MyHeading_TextView.setTypeface(tf_Gillson);
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                rl_CompassNavigationLayout.getId());
        params4.addRule(RelativeLayout.BELOW, locationNameTextView.getId());
        params4.setMargins(0, dScreenSizeHeight / 100,
                dScreenSizeWidth / 100, 0);

        rl_CompassNavigationLayout.addView(MyHeading_TextView, params4);

        MyHeading_TextValue = new TextView(this);
        MyHeading_TextValue.setId(R.id.Follow_tv_compass_myheading_value);
        MyHeading_TextValue.setTextAppearance(this, R.style.style_tMedium);
        MyHeading_TextValue.setTypeface(null, Typeface.BOLD);
        MyHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
        MyHeading_TextValue.setTextColor(Color.WHITE);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
                rl_CompassNavigationLayout.getId());
        params5.addRule(RelativeLayout.BELOW,
                MyHeading_TextView.getId());
        params5.setMargins(0, dScreenSizeHeight / 100,
                dScreenSizeWidth / 100, 0);

        rl_CompassNavigationLayout.addView(MyHeading_TextValue, params5);

        InnerLayer_compass = new ImageView(this);
        InnerLayer_compass.setScaleType(ScaleType.CENTER);
        InnerLayer_compass.setBackgroundResource(R.drawable.centerbg);


        // Inner dial at 60% of the width. ModifyCompassView resizes it right after creation to
        // suit the view mode, so these sizes are the COMPASS-mode values.
        RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                (int) (dScreenSizeWidth * 0.6),
                (int) (dScreenSizeWidth * 0.6));
        params6.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_CompassNavigationLayout.addView(InnerLayer_compass, params6);

        outerLayer_compass = new ImageView(this);
        outerLayer_compass.setBackgroundResource(R.drawable.mainbg);
        outerLayer_compass.setScaleType(ScaleType.CENTER);


        // Outer ring at 80% of the width. This is the layer onSensorChanged turns opposite to the
        // heading.
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                (int) (dScreenSizeWidth * 0.8),
                (int) (dScreenSizeWidth * 0.8));
        params7.addRule(RelativeLayout.CENTER_IN_PARENT);

        rl_CompassNavigationLayout.addView(outerLayer_compass, params7);

        needle_imageview = new ImageView(this);
        needle_imageview.setBackgroundResource(R.drawable.needle);
        needle_imageview.setScaleType(ScaleType.CENTER);

        // Needle box at 37% x 50% of the width, taller than it is wide. It is centred, so rotating
        // it about its centre keeps it over the dial.
        RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(
                (int) (dScreenSizeWidth * 0.37),
                (int) (dScreenSizeWidth * 0.5));
        params8.addRule(RelativeLayout.CENTER_IN_PARENT);

        rl_CompassNavigationLayout.addView(needle_imageview, params8);

        // Bottom row; setAltitudeValue writes the altitude here.
        targetValueTextView = new TextView(this);
        targetValueTextView.setId(R.id.Follow_tv_tagetvalue);
        targetValueTextView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        targetValueTextView.setTextColor(Color.WHITE);
        if (large || xlarge) {
            targetValueTextView.setTextSize(30f);
        } else {
            targetValueTextView.setTextSize(15f);
        }
        // The three info rows are each 10% of the width high and stack upward from the bottom.
        // Each has a 1-px black divider placed directly above it.
        RelativeLayout.LayoutParams params9 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (dScreenSizeWidth * 0.10));
        params9.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        rl_CompassNavigationLayout.addView(targetValueTextView, params9);

        View targetvalueView = new View(this);
        targetvalueView.setId(R.id.Follow_view_targetvalue);
        targetvalueView.setBackgroundColor(getResources().getColor(
                R.color.black));
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params10.addRule(RelativeLayout.ABOVE,
                targetValueTextView.getId());
        rl_CompassNavigationLayout.addView(targetvalueView, params10);

        gpsvalueTextView = new TextView(this);
        gpsvalueTextView.setId(R.id.Follow_tv_gpsvalue);
        gpsvalueTextView.setTextColor(Color.WHITE);
        // Placeholder only; setDistanceValue replaces it with feet and metres on the first
        // refresh.
        gpsvalueTextView.setText("-- Mi /  -- Km");
        if (large || xlarge) {
            gpsvalueTextView.setTextSize(25f);
        } else {
            gpsvalueTextView.setTextSize(15f);
        }
        gpsvalueTextView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (dScreenSizeWidth * 0.10));
        params11.addRule(RelativeLayout.ABOVE, targetvalueView.getId());
        rl_CompassNavigationLayout.addView(gpsvalueTextView, params11);

        View gpsvalueView = new View(this);
        gpsvalueView.setId(R.id.Follow_view_gpsvalue);
        gpsvalueView.setBackgroundColor(getResources()
                .getColor(R.color.black));
        RelativeLayout.LayoutParams params12 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params12.addRule(RelativeLayout.ABOVE, gpsvalueTextView.getId());
        rl_CompassNavigationLayout.addView(gpsvalueView, params12);

        latlanValueTextView = new TextView(this);
        latlanValueTextView.setId(R.id.Follow_tv_latlng);
        latlanValueTextView.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        latlanValueTextView.setTextColor(Color.WHITE);

        if (large || xlarge) {
            latlanValueTextView.setTextSize(25f);
        } else {
            latlanValueTextView.setTextSize(15f);
        }
        RelativeLayout.LayoutParams params13 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (dScreenSizeWidth * 0.10));
        params13.addRule(RelativeLayout.ABOVE, gpsvalueView.getId());
        rl_CompassNavigationLayout.addView(latlanValueTextView, params13);

        View latlngvalueView = new View(this);
        latlngvalueView.setId(R.id.Follow_view_latlng);
        latlngvalueView.setBackgroundColor(getResources().getColor(
                R.color.black));
        RelativeLayout.LayoutParams params14 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params14.addRule(RelativeLayout.ABOVE, latlanValueTextView.getId());
        rl_CompassNavigationLayout.addView(latlngvalueView, params14);

        // Hidden by default; initializeMapCompass shows it when no orientation sensor exists. It
        // is anchored above the coordinates row, in the same spot as that row's divider.
        sensor_warning = new TextView(this);
        sensor_warning.setId(R.id.Follow_tv_warning_sensor);
        sensor_warning.setBackgroundResource(R.drawable.shape_compassbar);
        sensor_warning.setGravity(Gravity.CENTER_HORIZONTAL
                | Gravity.CENTER_VERTICAL);
        sensor_warning.setTextColor(Color.RED);
        sensor_warning.setVisibility(View.GONE);
        sensor_warning.setText(getResources().getString(
                R.string.text_Compass_Sensornotfound));
        if (large || xlarge) {
            sensor_warning.setTextSize(25f);
        } else {
            sensor_warning.setTextSize(15f);
        }
        RelativeLayout.LayoutParams params15 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                (int) (dScreenSizeWidth * 0.10));
        params15.addRule(RelativeLayout.ABOVE, latlanValueTextView.getId());
        rl_CompassNavigationLayout.addView(sensor_warning, params15);

//////////////////////**********************Map Layout*************************//////////////////////////////////////////
        rl_MapNavigationLayout = new RelativeLayout(this);
        rl_MapNavigationLayout.bringToFront();
        rl_MapNavigationLayout.setId(R.id.Follow_rl_nav_map);
        // Second half of the column, with the same 0.5 weight as the compass panel.
        LinearLayout.LayoutParams ll_params1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        ll_params1.weight = 0.50f;

        ll_MainNavigationLayout.addView(rl_MapNavigationLayout, ll_params1);


        // Black strip above the map showing distance and last-update time, written once at the end
        // of onCreate.
        myFriendDetail = new TextView(this);
        myFriendDetail.setId(R.id.Follow_tv_friendName);
        myFriendDetail.setTextAppearance(this,
                android.R.style.TextAppearance_DeviceDefault_Small);
        myFriendDetail.setBackgroundColor(getResources().getColor(R.color.black));
        myFriendDetail.setTextColor(getResources().getColor(R.color.white));
        myFriendDetail.setGravity(Gravity.CENTER_HORIZONTAL);
        RelativeLayout.LayoutParams params16 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        rl_MapNavigationLayout.addView(myFriendDetail, params16);


        RelativeLayout rl_MapViewLayout = new RelativeLayout(this);
        rl_MapViewLayout.setId(R.id.Follow_rl_mapview);
        RelativeLayout.LayoutParams params17 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params17.addRule(RelativeLayout.BELOW, myFriendDetail.getId());

        rl_MapNavigationLayout.addView(rl_MapViewLayout, params17);

        // Reuses a fragment restored by the fragment manager. A new one is added into the map
        // container only when none exists under the tag.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentByTag(MAP_FRAGMENT_TAG);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            FragmentTransaction fragmentTransaction =
                    getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(rl_MapViewLayout.getId(), mapFragment, MAP_FRAGMENT_TAG);
            fragmentTransaction.commit();
        }
        // The map arrives later through onMapReady, so followMapView stays null for the rest of
        // onCreate.
        mapFragment.getMapAsync(this);

        // Runs after the compass views exist, because it may show sensor_warning or hide the
        // compass panel.
        initializeMapCompass();

        // Applies the sizes for the chosen modes and, through AssaignValestoFields, computes
        // sDistance when both positions are known.
        ModifyCompassView();

        if (myFriendDetailsforFollow != null) {
            toolbar.setTitle("Following -> " + myFriendDetailsforFollow.getFriendNickName());
        }

        if (myFriendDetailsforFollow != null) {
            // Gives null when no whole minute has passed, when the server time is missing, or when
            // parsing fails; sTime then keeps "Nil".
            String sStatus = friendLoginStatus(myFriendDetailsforFollow.getFriendVisibilityStatus(), myFriendDetailsforFollow.getFriendLastUpdateTime());
            if (sStatus != null) {
                sTime = sStatus;
            }
        }
        // In this file the strip is written only here. Example with both positions 1500 m apart
        // and the friend visible: "( 1.5 Km / 0.93 Miles ) / Last updated:Now".
        myFriendDetail.setText(sDistance+" / Last updated:"+sTime);


        // Wraps the current default handler only if it is not already an ExceptionReporter, so
        // recreating the screen does not nest one reporter inside another.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter)) {
            Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
                    mTracker, // Currently used Tracker.
                    Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
                    getApplicationContext())); // Context of the application.
        }

    }

    /**
     * setSupportActionBar must come first; only after it does getSupportActionBar return the
     * toolbar-backed bar configured here.
     */
    private void setupToolbar() {
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();

        // Enabling Up / Back navigation
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.show();

        // Removing default title
        actionBar.setDisplayShowTitleEnabled(false);

        // onCreate replaces this title with the friend's nickname when friend details exist.
        toolbar.setTitle("Follow");
        // Changing toolbar title color
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Takes a new device location. The first one after a start without location calls
     * CheckCompassMode before storing it, so that refresh still sees the old activeSourceLatLng
     * and currentUserLocation. The next sensor event then refreshes the rows with the new values.
     */
    public void updateLocationChanged(android.location.Location current_Loccation) {
        if (!isLocationAvailable) {
            CheckCompassMode();
            isLocationAvailable = true;
        }
        currentUserLocation = current_Loccation;
        activeSourceLatLng = new LatLng(current_Loccation.getLatitude(), current_Loccation.getLongitude());
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs once the fragment's map exists; followMapView is non-null from here on.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {

        followMapView = googleMap;
        try{
        // Throws SecurityException when location permission has not been granted. The exception is
        // only printed, and the map works without the my-location layer.
        followMapView.setMyLocationEnabled(true);}
        catch (SecurityException se)
        {
            se.printStackTrace();
        }
        followMapView.getUiSettings().setZoomControlsEnabled(true);
        followMapView.getUiSettings().setMapToolbarEnabled(false);
        // The map's own compass is turned off; the panel's compass shows direction.
        followMapView.getUiSettings().setCompassEnabled(false);
        followMapView.setOnMyLocationButtonClickListener(this);
        if(activeFollowLatLng != null)
        {
            // Draws the friend marker and also sets targetLocation, which TARGET-mode sensor
            // updates need.
            drawParkedMarker(activeFollowLatLng);
        }
        followMapView.setInfoWindowAdapter(new ParkingMapCustomInfoWindowAdapter(this));
        followMapView.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {

            @Override
            public void onInfoWindowClick(Marker marker) {

                // Snippets use "@##@"-separated fields. The marker from drawParkedMarker carries
                // friend id, 0, 2 and a visibility flag, so its third field is "2". Both branches
                // below hide the info window.
                String mSnippet = marker.getSnippet();

                if (mSnippet != null) {
                    String[] sSnippets = mSnippet.split("@##@");
                    if (sSnippets[2].equals("0")) {
                        marker.hideInfoWindow();
                        return;
                    }
                    else
                    {
                        marker.hideInfoWindow();
                    }
                }
            }
        });

    }

    /**
     * Shows a toast when no device location has arrived yet. Returning false lets the map still
     * run its default move-to-my-location action.
     */
    @Override
    public boolean onMyLocationButtonClick() {

        if (currentUserLocation == null) {
            Toast.makeText(this, getResources().getString(R.string.text_MyLocationNotFound),
                    Toast.LENGTH_SHORT).show();
        }
        return false;
    }

    /**
     * Called for each orientation event while the listener is registered. Only TARGET and
     * DIRECTION rotate views; in the unavailable modes only the text rows are refreshed at the
     * end.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {

        if (mCompassMode == CompassMode.TARGET) {
            // All four values are needed: the device Location for the declination and bearingTo,
            // the target Location as the bearing's end point, and both LatLngs for the distance
            // row. targetLocation stays null until onMapReady has drawn the marker.
            if (activeSourceLatLng == null || activeFollowLatLng == null || currentUserLocation == null || targetLocation == null)
                return;

            // values[0] is the azimuth in degrees from magnetic north. Rounding keeps the
            // displayed heading a whole number.
            float degree = Math.round(event.values[0]);

            GeomagneticField geoField;
            // Builds the field model for the device's position, altitude and the current time, to
            // get the local magnetic declination.
            geoField = new GeomagneticField(Double.valueOf(currentUserLocation.getLatitude()).floatValue(), Double
                    .valueOf(currentUserLocation.getLongitude()).floatValue(),
                    Double.valueOf(currentUserLocation.getAltitude()).floatValue(),
                    System.currentTimeMillis());
            // True north heading, used only for the needle direction
            float tDegree = degree;
            tDegree += geoField.getDeclination();

            // bearingTo gives degrees east of true north in the range -180 to 180. Adding 360 to
            // negatives maps the result into 0 to 360.
            float bearing = currentUserLocation.bearingTo(targetLocation);

            if (bearing < 0)
                bearing += 360;

            // Relative bearing: how far clockwise from the device's true heading the friend lies.
            // Example: bearingTo -90 becomes 270; with azimuth 100 and declination 5, tDegree is
            // 105 and the needle turns 165 degrees.
            bearing = bearing - tDegree;

            if (bearing < 0)
                bearing += 360;

            try {
                // setRotation exists only from Android 3.0. The SDK level is used to choose
                // between it and a RotateAnimation. Any failure lands in the catch and uses
                // the animation path.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    // The ring turns opposite to the heading so its north mark points north. The
                    // needle, a separate view, is turned by the relative bearing.
                    outerLayer_compass.setRotation(-degree);
                    needle_imageview.setRotation((bearing));

                } else {
                    // Animation path: each RotateAnimation starts from the stored angle and ends
                    // at the new one, and the stored angles are then updated for the next event.
                    outerLayer_compass.startAnimation(CalculateRotateAnimation(
                            currentDegree, -degree));
                    needle_imageview.startAnimation(CalculateRotateAnimation(
                            currentDegreeNeedle, bearing));
                    currentDegree = -degree;
                    currentDegreeNeedle = bearing;
                }
            } catch (Exception e) {
                // Any failure on the setRotation path lands here and repeats the animation path.
                outerLayer_compass.startAnimation(CalculateRotateAnimation(
                        currentDegree, -degree));
                needle_imageview.startAnimation(CalculateRotateAnimation(
                        currentDegreeNeedle, bearing));
                currentDegree = -degree;
                currentDegreeNeedle = bearing;

            }


            AssignMyHeadingValue(degree);
            // degree + bearing works out to the friend's absolute bearing minus the declination,
            // modulo 360. Example: azimuth 300, declination 0 and absolute bearing 10 give a
            // relative bearing of 70 and a sum of 370, which AssignTargetHeadingValue reduces to
            // 10, shown as N.
            AssignTargetHeadingValue(degree + bearing);


        } else if (mCompassMode == CompassMode.DIRECTION) {
            // Without a target only the ring turns. The needle keeps its last rotation, which
            // CheckCompassMode and modifyCompassMode set back to 0 through resetImageRotation.
            float degree = Math.round(event.values[0]);

            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    outerLayer_compass.setRotation(-degree);
                } else {
                    outerLayer_compass.startAnimation(CalculateRotateAnimation(
                            currentDegree, -degree));

                    currentDegree = -degree;
                }
            } catch (Exception e) {

                outerLayer_compass.startAnimation(CalculateRotateAnimation(
                        currentDegree, -degree));

                currentDegree = -degree;

            }

            AssignMyHeadingValue(degree);
            // -1 signals that there is no target; AssignTargetHeadingValue shows "Nil" for
            // negative values.
            AssignTargetHeadingValue(-1.0f);

        }

        // Runs for each event in every mode, so coordinates, distance and altitude follow the
        // newest positions at sensor rate.
        AssaignValestoFields();
    }

    /**
     * Chooses the compass mode from sensor availability and registers the listener on the first
     * orientation sensor. It runs from onCreate and from onResume, and onPause unregisters the
     * listener.
     */
    public void initializeMapCompass() {
        if (mySensors.size() > 0) {
            // DATAUNAVAILABLE is kept while sensors exist. CheckCompassMode, run when the first
            // location arrives, is what moves it to TARGET or DIRECTION.
            if (mCompassMode != CompassMode.DATAUNAVAILABLE) {
                if (activeFollowLatLng != null) {
                    mCompassMode = CompassMode.TARGET;
                } else {
                    mCompassMode = CompassMode.DIRECTION;
                }
            }
            sensor_warning.setVisibility(View.GONE);

            // Game rate delivers events often enough for the ring to follow the device as it
            // turns.
            mSensorManager.registerListener(this, mySensors.get(0),
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            mCompassMode = CompassMode.UNAVAILABLE;

            if (mViewMode == ViewMode.COMPASS || mViewMode == ViewMode.ALL) {

                sensor_warning.setVisibility(View.VISIBLE);
                // When the string resource text_ScreenShotMode is "true", the warning is hidden
                // and DIRECTION is forced, so the compass layout stays on screen without a sensor.
                // Otherwise the screen switches to the map-only layout.
                if (getResources().getString(R.string.text_ScreenShotMode).equals("true")) {
                    sensor_warning.setVisibility(View.GONE);
                    mCompassMode = CompassMode.DIRECTION;
                } else {
                    Log.d("SENSOR", " Not Running");
                    mViewMode = ViewMode.MAP;
                    rl_CompassNavigationLayout.setVisibility(View.GONE);
                    rl_MapNavigationLayout.setVisibility(View.VISIBLE);
                }
            }

        }

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Returns the views to 0 before a mode change, so rotation left from the previous mode does
     * not carry over. The animation path resets only the needle.
     */
    public void resetImageRotation() {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                outerLayer_compass.setRotation(0f);
                needle_imageview.setRotation(0f);
            } else {
                needle_imageview.startAnimation(CalculateRotateAnimation(
                        currentDegreeNeedle, 0f));
                currentDegreeNeedle = 0f;
            }
        } catch (Exception e) {
            needle_imageview.startAnimation(CalculateRotateAnimation(
                    currentDegreeNeedle, 0f));
            currentDegreeNeedle = 0f;
        }

    }

    /**
     * Rotates about the view's centre (0.5 of its own width and height) over 210 ms. setFillAfter
     * keeps the end angle once the animation finishes, which is why the next animation starts from
     * the stored current angle.
     */
    public RotateAnimation CalculateRotateAnimation(float frompoint,
                                                    float tovalue) {
        RotateAnimation ra = new RotateAnimation(frompoint, tovalue,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);

        ra.setDuration(210);
        ra.setFillAfter(true);
        return ra;
    }

    /**
     * Maps a 0–360 heading to one of eight 45-degree sectors centred on the compass points and
     * writes text such as "45° NE". North wraps across 0, covering 337.5–360 and 0–22.5. Values
     * matching no sector, such as negatives or values above 360, show "?". At most two decimals
     * are printed, so a rounded azimuth prints as a whole number.
     */
    public void AssignMyHeadingValue(float heading) {
        if ((heading >= 337.5 && heading <= 360)
                || (heading >= 0 && heading < 22.5)) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " N");
        } else if (heading >= 22.5 && heading < 67.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " NE");

        } else if (heading >= 67.5 && heading < 112.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " E");

        } else if (heading >= 112.5 && heading < 157.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " SE");

        } else if (heading >= 157.5 && heading < 202.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " S");

        } else if (heading >= 202.5 && heading < 247.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " SW");

        } else if (heading >= 247.5 && heading < 292.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " W");

        } else if (heading > 292.5 && heading < 337.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##")
                    .format(heading) + (char) 0x00B0 + " NW");

        } else {
            MyHeading_TextValue.setText("?");
        }
    }

    /**
     * Uses the same sector mapping as AssignMyHeadingValue but prints one decimal. A value above
     * 360 is reduced once by 360, which covers the degree + bearing sums from onSensorChanged. A
     * negative value, the no-target signal, shows "Nil"; other unmatched values show "?".
     */
    public void AssignTargetHeadingValue(float targetheading) {
        if (targetheading > 360)
            targetheading = targetheading - 360;

        if ((targetheading >= 337.5f && targetheading <= 360)
                || (targetheading >= 0 && targetheading < 22.5)) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " N");
        } else if (targetheading >= 22.5 && targetheading < 67.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " NE");

        } else if (targetheading >= 67.5 && targetheading < 112.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " E");

        } else if (targetheading >= 112.5 && targetheading < 157.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " SE");

        } else if (targetheading >= 157.5 && targetheading < 202.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " S");

        } else if (targetheading >= 202.5 && targetheading < 247.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " SW");

        } else if (targetheading >= 247.5 && targetheading < 292.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " W");

        } else if (targetheading > 292.5 && targetheading < 337.5) {

            TargetHeading_TextValue.setText(new DecimalFormat("###.#")
                    .format(targetheading) + (char) 0x00B0 + " NW");

        } else {
            if (targetheading < 0) {
                TargetHeading_TextValue.setText("Nil");
            } else {
                TargetHeading_TextValue.setText("?");
            }

        }

    }

    /**
     * Converts decimal degrees to degrees, minutes and seconds for both axes and writes them to
     * the coordinates row. Casting to int truncates toward zero, so negative input gives negative
     * parts: minutes and seconds are made positive, degrees are printed with Math.abs, and the
     * sign becomes S or W.
     */
    public void calculateLatLng(double lat, double lng) {

        // Decimal Degrees = (Degrees + minutes/60 + seconds/3600)
        int deg = (int) lat;
        // Example: -33.8688 gives deg -33, dif -0.8688, min -52 and sec about -7.68, printed as
        // 33°52'7.68" S.
        float dif = (float) (lat - deg);
        int min = (int) (dif * 60.0);
        // Seconds are the fractional minutes left after the whole minutes, times 60.
        float sec = (float) ((dif * 60.0 - min) * 60.0);
        if (min < 0) {
            min = min * -1;
        }

        if (sec < 0) {
            sec = sec * -1;
        }

        int deg1 = (int) lng;

        float dif1 = (float) (lng - deg1);
        int min1 = (int) (dif1 * 60.0);
        float sec1 = (float) ((dif1 * 60.0 - min1) * 60.0);
        if (min1 < 0) {
            min1 = min1 * -1;
        }

        if (sec1 < 0) {
            sec1 = sec1 * -1;
        }

        boolean isSouth;
        if (lat < 0) {
            isSouth = true;
        } else {
            isSouth = false;
        }

        boolean isWest;
        if (lng < 0) {
            isWest = true;
        } else {
            isWest = false;
        }

        // Keeps up to three decimals of seconds; latitude and longitude are separated by four
        // spaces.
        latlanValueTextView.setText(Math.abs(deg) + "\u00b0" + min + "\'"
                + new DecimalFormat("###.###").format(sec) + "\"" + " "
                + (isSouth ? "S" : "N") + "    " + Math.abs(deg1) + "\u00b0" + min1
                + "\'" + new DecimalFormat("###.###").format(sec1) + "\""
                + " " + (isWest ? "W" : "E"));
    }


    /**
     * A negative distance is the -1 returned by GetDistancebetweenLocations when a position is
     * unknown, and shows placeholders. Example: 1500 m gives "4921.26 Ft / 1500 Meters" on the
     * panel and "( 1.5 Km / 0.93 Miles )" in sDistance.
     */
    public void setDistanceValue() {
        double distance_meter = GetDistancebetweenLocations();
        if (distance_meter >= 0) {
            double kilometers = distance_meter * 0.001;
            double miles = distance_meter * 0.0006213; // from meter convert to miles
            double feets = distance_meter * 3.28084;// 3.28084 from meter convert to feet
            DecimalFormat df = new DecimalFormat("###.##");
            String distance_str = df.format(feets) + " Ft" + " / "
                    + df.format(distance_meter) + " Meters";
            gpsvalueTextView.setText(distance_str);
            // sDistance feeds the friend strip, which this file writes only in onCreate.
            sDistance = "( "+df.format(kilometers)+" Km / "+df.format(miles)+" Miles )";
        } else {
            gpsvalueTextView.setText("-- Ft / " + " -- Meters");
        }

    }


    /**
     * Altitude in metres and feet from the latest device location, or 0 when there is none. The
     * pattern's trailing space separates number and unit. Example: 100 m is shown as 100 and as
     * 328.08 ft (100 x 3.2808) after the altitude label.
     */
    public void setAltitudeValue() {
        float alt_meter = currentUserLocation != null ? (float) currentUserLocation.getAltitude() : 0;
        String alt_feet = new DecimalFormat("###.### ").format(alt_meter * 3.2808);
        targetValueTextView.setText(getResources().getString(R.string.text_Compass_Altitude) + " " + new DecimalFormat("###.### ").format(alt_meter) + "M" + " (" + alt_feet + " Ft)");
    }

    /**
     * Builds two temporary Locations and uses Location.distanceTo, which returns the approximate
     * distance in metres on the WGS84 ellipsoid. Returns -1 when either point is unknown.
     */
    public double GetDistancebetweenLocations() {
        double distance_meter = -1.0;
        if (activeSourceLatLng != null && activeFollowLatLng != null) {
            Location selected_location = new Location("locationA");
            selected_location.setLatitude(activeSourceLatLng.latitude);
            selected_location.setLongitude(activeSourceLatLng.longitude);
            Location near_locations = new Location("locationA");
            near_locations.setLatitude(activeFollowLatLng.latitude);
            near_locations.setLongitude(activeFollowLatLng.longitude);

            distance_meter = selected_location.distanceTo(near_locations);// in meter
        }
        return distance_meter;
    }


    /**
     * When the mode is usable, resizes the dial, ring and needle for the current view mode;
     * otherwise it switches to the map layout. Either way it ends by refreshing the rows. Example
     * at 1080 px wide: COMPASS gives inner 648, ring 864 and needle 399 x 540; ALL gives 486, 648
     * and 291 x 399.
     */
    public void ModifyCompassView() {
        if (mCompassMode != CompassMode.UNAVAILABLE && CompassMode.DATAUNAVAILABLE != mCompassMode) {
            if (mViewMode == ViewMode.COMPASS) {
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.6),
                        (int) (dScreenSizeWidth * 0.6));
                params6.addRule(RelativeLayout.CENTER_IN_PARENT);
                InnerLayer_compass.setLayoutParams(params6);

                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.8),
                        (int) (dScreenSizeWidth * 0.8));
                params7.addRule(RelativeLayout.CENTER_IN_PARENT);
                outerLayer_compass.setLayoutParams(params7);


                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.37),
                        (int) (dScreenSizeWidth * 0.5));
                params8.addRule(RelativeLayout.CENTER_IN_PARENT);
                needle_imageview.setLayoutParams(params8);

                locationNameTextView.setVisibility(View.VISIBLE);
                latlanValueTextView.setVisibility(View.VISIBLE);
                gpsvalueTextView.setVisibility(View.VISIBLE);
                targetValueTextView.setVisibility(View.VISIBLE);

                // Stored notes replace the default header text when present.
                String parkingNotes = Preferences.getActiveParkingNotes(this);
                if (parkingNotes != null) {
                    locationNameTextView.setText(parkingNotes);
                }

            } else if (mViewMode == ViewMode.ALL) {
                RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.45),
                        (int) (dScreenSizeWidth * 0.45));
                params6.addRule(RelativeLayout.CENTER_IN_PARENT);
                InnerLayer_compass.setLayoutParams(params6);
                RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.6),
                        (int) (dScreenSizeWidth * 0.6));
                params7.addRule(RelativeLayout.CENTER_IN_PARENT);
                outerLayer_compass.setLayoutParams(params7);
                RelativeLayout.LayoutParams params8 = new RelativeLayout.LayoutParams(
                        (int) (dScreenSizeWidth * 0.27),
                        (int) (dScreenSizeWidth * 0.37));
                params8.addRule(RelativeLayout.CENTER_IN_PARENT);
                needle_imageview.setLayoutParams(params8);

                // In the combined layout the header and the three info rows are hidden to make
                // room for the smaller dial; their text is still updated.
                locationNameTextView.setVisibility(View.GONE);
                latlanValueTextView.setVisibility(View.GONE);
                gpsvalueTextView.setVisibility(View.GONE);
                targetValueTextView.setVisibility(View.GONE);
            }
        } else {
            setMapModeVisible();
        }
        AssaignValestoFields();
    }


    /**
     * Map-only fallback. The toast shows which of the two missing inputs, sensor or location,
     * caused it.
     */
    public void setMapModeVisible() {
        mViewMode = ViewMode.MAP;
        rl_CompassNavigationLayout.setVisibility(View.GONE);
        rl_MapNavigationLayout.setVisibility(View.VISIBLE);

        if (CompassMode.UNAVAILABLE == mCompassMode) {
            Toast.makeText(this, getResources().getString(R.string.text_ParkingMode_SensorMiss), Toast.LENGTH_SHORT).show();
        } else if (CompassMode.DATAUNAVAILABLE == mCompassMode) {
            Toast.makeText(this, getResources().getString(R.string.text_MyLocationNotFound), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * The coordinates row shows the friend in TARGET mode and the device in DIRECTION mode. In the
     * unavailable modes it is left as it was. Distance and altitude are refreshed on every call.
     */
    public void AssaignValestoFields() {
        if (mCompassMode == CompassMode.TARGET) {
            if (activeFollowLatLng != null)
                calculateLatLng(activeFollowLatLng.latitude, activeFollowLatLng.longitude);


        } else if (mCompassMode == CompassMode.DIRECTION) {
            if (activeSourceLatLng != null) {
                calculateLatLng(activeSourceLatLng.latitude, activeSourceLatLng.longitude);
            }
        }
        setDistanceValue();
        setAltitudeValue();

    }

    /**
     * Re-evaluates the mode once a location exists. With a friend position it enters TARGET,
     * otherwise DIRECTION; in both cases it resets rotations, shows both panels in the ALL layout
     * and reapplies sizes. It does nothing when the sensor is missing.
     */
    public void CheckCompassMode() {
        if (mCompassMode == CompassMode.UNAVAILABLE) {
            return;
        }
        if (activeFollowLatLng != null) {
            resetImageRotation();
            mCompassMode = CompassMode.TARGET;
            mViewMode = ViewMode.ALL;

            rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
            rl_MapNavigationLayout.setVisibility(View.VISIBLE);

            ModifyCompassView();
        } else {
            resetImageRotation();
            mCompassMode = CompassMode.DIRECTION;
            mViewMode = ViewMode.ALL;
            rl_CompassNavigationLayout.setVisibility(View.VISIBLE);
            rl_MapNavigationLayout.setVisibility(View.VISIBLE);
            ModifyCompassView();
        }
    }

    /**
     * Switches between the usable modes. It is ignored while the sensor or location is missing, so
     * those states are not overwritten. It changes neither the layout nor visibility.
     */
    public void modifyCompassMode(CompassMode cMode) {
        if (mCompassMode == CompassMode.UNAVAILABLE || mCompassMode == CompassMode.DATAUNAVAILABLE)
            return;
        resetImageRotation();
        mCompassMode = cMode;


    }

    /**
     * Replaces the friend marker. targetLocation is set even when the map is not ready yet.
     * Drawing the marker needs followMapView and myFriendDetailsforFollow; the latter is non-null
     * whenever activeFollowLatLng was parsed in onCreate.
     */
    public void drawParkedMarker(LatLng latLng) {
        if (markerFollow != null) {
            markerFollow.remove();
        }
        if (latLng != null) {
            targetLocation = new Location("Parked Spot");
            targetLocation.setLatitude(latLng.latitude);
            targetLocation.setLongitude(latLng.longitude);
            if (followMapView != null) {
                // The fields are friend id, 0, 2 and 1 or 0 for the visibility flag, joined by
                // "@##@"; the info-window listener in onMapReady splits on that separator.
                String sSnippet = myFriendDetailsforFollow.getFriendID()+ "@##@"+"0"+ "@##@"+"2"+
                        "@##@"+((myFriendDetailsforFollow.getFriendVisibilityStatus())?1:0);

                markerFollow = followMapView.addMarker(new MarkerOptions().position(latLng).title(myFriendDetailsforFollow.getFriendNickName()).snippet(sSnippet)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin6)).draggable(false));
                // Centres the camera on activeFollowLatLng at zoom 18. For the call from
                // onMapReady, this is the same point as latLng.
                CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(activeFollowLatLng, 18);
                followMapView.animateCamera(cameraUpdate);
            }


        }
    }

    /**
     * Frames both positions with padding of a quarter of the screen width (270 px at 1080). With
     * only one position known, it centres on that point at zoom 18; with neither, it does nothing.
     * It needs followMapView to be set.
     */
    public void zoomRoute() {
        if (activeSourceLatLng != null && activeFollowLatLng != null) {
            try {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                builder.include(activeSourceLatLng);
                builder.include(activeFollowLatLng);

                LatLngBounds bounds = builder.build();
                int padding = dScreenSizeWidth / 4;
                followMapView.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, padding));

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (activeSourceLatLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(activeSourceLatLng, 18);
            followMapView.animateCamera(cameraUpdate);
        } else if (activeFollowLatLng != null) {
            CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(activeFollowLatLng, 18);
            followMapView.animateCamera(cameraUpdate);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with reportActivityStop in onStop, so analytics sees when this screen is visible.
        GoogleAnalytics.getInstance(this).reportActivityStart(this);
    }


    @Override
    protected void onStop() {
        super.onStop();

        GoogleAnalytics.getInstance(this).reportActivityStop(this);
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        // Closes this screen directly instead of using the default back handling.
        finish();
    }

    /**
     * Clears followObject only if it still refers to this instance, so a newer instance that
     * already replaced it keeps its reference.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (followObject == this) {
            followObject = null;
        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the sensor listener again and calls the tracker's setLocationsProvider,
        // undoing what onPause stopped.
        initializeMapCompass();
        gps_tracker.setLocationsProvider();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops sensor events and calls the tracker's stopUsingGPS while the screen is not in the
        // foreground.
        mSensorManager.unregisterListener(this);
        gps_tracker.stopUsingGPS();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // The toolbar's up arrow closes this screen, the same as back.
            case android.R.id.home:
                // app icon in action bar clicked; close this screen
                finish();
                return true;

            default:
                return super.onOptionsItemSelected(item);

        }
    }

    /**
     * Turns the friend's visibility flag and last-update time into text such as "Now" or "1d  3h
     * before". Elapsed time is the shared server time sysDate minus the friend's update time. It
     * returns null when sysDate is null, when parsing fails, or when less than a whole minute has
     * passed or the difference is negative.
     */
    public String friendLoginStatus(boolean visibilitystatus, String strLastUpdatedTime)
    {
        String lastLoggedinStatus = null;
        if(visibilitystatus){
            lastLoggedinStatus = "Now";
        }
        else
        {
            // Both strings are parsed with the same format and the same default time zone, so the
            // zone cancels out in the difference.
            SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date sdate = new Date();
            Date udate = new Date();
            try {
                String sysdate;
                if(StandardRouteActivity.mapObject.sysDate==null)
                {
                    sysdate=null;
                    return sysdate;
                }
                else
                {
                    sysdate = StandardRouteActivity.mapObject.sysDate;
                    sdate = sd.parse(sysdate);
                }



                udate =sd.parse(strLastUpdatedTime);

                long difference = sdate.getTime() - udate.getTime();
                Log.v("dates", " sdate : " + sdate + ", udate : " + udate + ", diff : " + difference + ", sysdate"+StandardRouteActivity.mapObject.sysDate+ ", serdate"+strLastUpdatedTime);
                // Example: a difference of 98,400,000 ms gives 1 day, 3 hours and 20 minutes,
                // shown as "1d  3h  before"; minutes are dropped once days are shown.
                long days = difference / (24 * 60 * 60 * 1000);
                long hours = (difference - (days * 24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
                long min = (difference - (days * 24 * 60 * 60 * 1000) - (hours * 60 * 60 * 1000)) / (60 * 1000);
                days = (int) days;
                hours = (int) hours;
                min = (int) min;

                // More than 100 days collapses to one fixed text. A zero hour or minute count is
                // left out of the second slot, for example "2d    before".
                if (days > 100)
                    lastLoggedinStatus = " > 100d" + " before";
                else if (days > 0)
                    lastLoggedinStatus = days + "d  " + (hours > 0 ? hours + "h" : "") + "  before";
                else if (hours > 0)
                    lastLoggedinStatus = hours + "h  " + (min > 0 ? min + "m" : "") + "  before";
                else if (min > 0)
                    lastLoggedinStatus = min + "m " + " before";
                else
                    lastLoggedinStatus = null;
            }
            catch (ParseException e) {
                // A parse failure is only printed; lastLoggedinStatus stays null, so the caller
                // keeps its default text.
                e.printStackTrace();
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
        return lastLoggedinStatus;
    }

}
