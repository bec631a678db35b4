package com.belrarix.gpsconnect.activity;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.gson.Gson;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuWidget;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.MainMapCustomInfoWindowAdapter;
import com.belrarix.gpsconnect.adapter.MapViewFormatNavigationAdapter;
import com.belrarix.gpsconnect.adapter.NavDrawerListAdapter;
import com.belrarix.gpsconnect.adapter.RouteInfoAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.data.SpinnerMapViewFormatNavItem;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.CustomDialogManager;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.helper.Send_Report;
import com.belrarix.gpsconnect.helper.ShareLocationManager;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.iaputil.IabHelper;
import com.belrarix.gpsconnect.iaputil.IabResult;
import com.belrarix.gpsconnect.iaputil.Inventory;
import com.belrarix.gpsconnect.iaputil.Purchase;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.maprouteview.Step;
import com.belrarix.gpsconnect.model.DrawerArrowDrawable;
import com.belrarix.gpsconnect.model.MultiDirectionSlidingDrawer;
import com.belrarix.gpsconnect.parser.GetDirectionAPI;
import com.belrarix.gpsconnect.parser.Request;
import com.belrarix.gpsconnect.promotion.GetAppPromotionAsyncTask;
import com.belrarix.gpsconnect.promotion.RateThisAppDialog;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.GPSConnectUtils;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Map route screen that also receives clicks, text-to-speech start-up, action bar navigation, Play
 * services connection failures and the map-ready callback.
 * <p>
 * Route screen built on a Google Map. Marker info-window clicks are dispatched on a code carried
 * in each marker's snippet, and most of them clear the current route before changing which saved
 * place is active.
 * <p>
 * Standard route activity: manages the map markers for saved locations,
 * favourite places and friends, and handles camera zooming to fit the route
 * and its markers.
 * <p>
 * Screen that shows one route out of placeal and steps through its legs on a Google map. Route_No
 * picks the route and stepsIndex picks the step; every method here expects both to be valid
 * indexes.
 * <p>
 * Main map screen, which is also the listener for its own clicks, TTS start-up, the Google API
 * client's connection failures and the async map callback. Other classes reach the live instance
 * through the static mapObject.
 * <p>
 * Main map screen. It handles the drawer menu, the map-type list in the action bar, route options
 * and step-by-step route browsing. Several screen changes are not started directly: the handler
 * records the target in eSelectedActivity and then calls displayAd().
 * <p>
 * Map screen for choosing a source and target, saving places and adding up to 8 waypoints; marker
 * snippets carry "@##@"-separated fields that handlers parse back.
 * <p>
 * Screen for planning a standard route between a source and a target location. It also posts the
 * user's position to the update service on a timer and hosts the privacy policy and review
 * dialogs.
 */
public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback
{
    /**
     * The activity itself, kept in a final field so anonymous listeners, popups and dialogs can
     * use it as a Context without writing StandardRouteActivity.this.
     */
    final Context context = this;

    // Variable for check Internet connection
    // Connection detector class
    ConnectionDetector cd;
    //flag for Internet connection status
    boolean isInternetPresent = false;

    /**
     * The DrawerToggle acts as the DrawerListener to receive updates and connect the interaction between the DrawerLayout and the ActionBar
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;

    // Google Map
    public GoogleMap mapView;//GoogleMap Object

    //Toolbar
    private Toolbar mToolbar;

    // Information of my Place
    String address = null, city = null, country = null;
    /**
     * Filled by drawMylocationMarker from currentUserLocation, or replaced by a fixed point in
     * screenshot mode. It stays null until the first fix, which is why the zoom, parking and
     * compass handlers test it for null before use.
     */
    public static LatLng MyLocationLatLng;


    // For Search
    public Marker markerSearch;

    /**
     * Tells MyAsyncTask to call the waypoint form of the directions request. DrawWayPointMarker
     * and adding_waypoints set it true, and the clearing paths set it false together with emptying
     * waypoints_ArrayList.
     */
    Boolean isWaypoint_Present = false;
    /**
     * Mirrors the ignore-waypoints checkbox. When true, MyAsyncTask requests a plain route even
     * though waypoints remain saved and drawn.
     */
    Boolean ignore_Waypoints = false;

    // Sensor Runing Flag
    boolean isSensorRunning = false;
    // Markers
    Marker Quickroutemarker, tempMarker, markerMyLocation, markerEnd;
    /**
     * Placed by routeMarker only when the source is the user's own location, at the start of the
     * route's first step. The clearing paths remove it, and createMapFielsds removes it before
     * each new search.
     */
    public Marker markerStart;
    //the Compass image
    ImageView magnectic_compass;
    /**
     * Speed readout. displaySpeed writes the number with the digital font, and colorset or
     * CheckSpeedAlert then recolour it by speed.
     */
    TextView show_speed;
    private static final String LOG_TAG = "AdMob Interstitial ads Details";
    private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER AdMob ads Details";


    // Alert Dialog Manager
    AlertDialogManager alert = new AlertDialogManager();


    //Location finding
    public static Geocoder gcd;
    /**
     * Default-locale Geocoder created in onCreate. Address lookups in current_address go through
     * the static gcd instead.
     */
    Geocoder geoCoder;
    /**
     * Set true by MyAsyncTask.onPostExecute once a route has been drawn.
     */
    boolean isRouteAvailable = false;
    /**
     * Plain-text form of the current step's HTML instruction. displayBottomRouteInfo builds it,
     * and SpeakOut_TextToSpeech reads it aloud.
     */
    public String Speak_instruction;
    //Network or GPS flag
    public boolean isNetworkorGPSChanged = false;

    //CUSTOM UI Fields_Top
    public LocationSeleted selectedSourceLocation, SelectedTargetLocation;
    /**
     * Static, so these location values are shared through the class rather than held per instance.
     *
     * Static fields are shared by every instance of this activity. call_add fills
     * currentUserLocation from GPSTracker when it is null.
     *
     * Static, so one value is shared by every instance. The timer only posts a position while this
     * is non-null.
     */
    public static Location currentUserLocation;//Last Found Current User Location
    /**
     * These static fields are shared by every instance of this class. The activation handlers null
     * or overwrite them, so they always describe the most recently activated target.
     *
     * These static fields are shared by every instance of this activity and outlive any single
     * one.
     *
     * Static, so the active source and target are shared by every instance of this activity.
     */
    public static LatLng stating_point, activeSourceLatLng, activeTargetLatLng, In_activeTargetlatlng;
    /**
     * One of "SMALL", "NORMAL", "LARGE" or "XLARGE", taken from the screenLayout size bits in
     * onCreate. An undefined size falls back to "NORMAL".
     */
    public String sScreenSize = null;

    // For OptPath/Alternative path in Map
    /**
     * Index into placeal for the selected route. The step arrows read that route's steps list.
     *
     * This is static, so the selected route index is shared by every instance of this activity.
     */
    public static int Route_No = 0;
    /**
     * Routes returned by GetDirectionAPI, main route first. redrawMap sets it to null before each
     * search, and the worker thread in MyAsyncTask fills it. Many handlers treat "null or empty"
     * as "no route on screen", for example adding_waypoints and the quick-route menu item.
     */
    ArrayList<MyPath> placeal;
    /**
     * One polyline per step of the route being shown, in step order. selectPolyLine can therefore
     * index it directly with stepsIndex. drawPath replaces the list on each new route.
     */
    ArrayList<Polyline> polyLine_Route;

    // Bitmap
    Bitmap myImg, rotated;
    BitmapDrawable newBitmap;

    /**
     * Static references to this activity and its locations outlive the instance. Anything that
     * reads them after the activity is gone sees stale values.
     *
     * Set to the newest instance in onCreate, so after a recreation it points at the new activity,
     * not the one that built the earlier state.
     *
     * Static reference to the activity. The traffic toggle goes through mapObject.mapView when
     * enabling traffic.
     *
     * changeSelectedLanguage reaches the tracker through this static field.
     *
     * Static reference used by the rate-us dialog listeners.
     */
    public static StandardRouteActivity mapObject; // To refer StandardRouteActivity Object
    /**
     * Created by callUpdateandGetAsyn in onCreate and cancelled in onDestroy, so position posting
     * stops with the activity.
     */
    Timer timerUpdateandGet;
    /**Static vars****/
    public static String language_code;

    // Recheck Route
    UpdateandGetTask objUpdateandGetTask;
    LoginProcess objLoginProcess;

    // Objects
    public static String activeLocationName, activeTargetLocationName, activeTargetLocationId;
    // Text to Speech
    public TextToSpeech mTextToSpeech;
    /**
     * SQLite helper holding saved locations, favourites, recent places and recent searches. Status
     * ids in its tables mark the active place with 1 and every other place with 0, and most
     * handlers reset all rows to 0 before setting one row to 1.
     */
    DatabaseHandler db;
    Gson gson;
    /**
     * Built in onCreate with enableAutoManage, which ties it to this activity and sends failures
     * to onConnectionFailed. onStart connects it and onStop disconnects it.
     */
    protected GoogleApiClient mGoogleApiClient;

    // SmartBanner
    LinearLayout adView_smartbanner_ll;
    /**
     * Built by createAds unless screenshot mode is on. It stays null otherwise, so the ad methods
     * check for null before loading or showing it.
     */
    private InterstitialAd interstitialAd;//Interstitial Ad Object

    //  For Voice Directions
    /**
     * Reset to 0 whenever the route is cleared, because it indexes into a route that no longer
     * exists.
     *
     * Index of the shown step within the selected route. The arrow handlers keep it between 0 and
     * steps.size() - 1.
     */
    public int stepsIndex = 0;

    // Have instance of GPSTracker class.
    public GPSTracker gps_tracker;
    /**
     * One of "driving", "walking" or "bicycling", as written by the click handlers and the
     * travel-mode dialog. It is passed unchanged to GetDirectionAPI and persisted through
     * Preferences.set_TravelMode.
     */
    public String travelMode;//Travel Mode Driving/Walking

    // Navigation drawer
    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    /**
     * Drawer rows built in onCreate. Rows 1 and 2 carry an on/off flag. reloadLeftNavigationItem
     * removes row 0, which shifts positions, but clicks are dispatched on each row's own id, so
     * the actions stay the same.
     */
    public ArrayList<NavDrawerItem> navDrawerItems;
    public NavDrawerListAdapter nav_adapter;
    static final String TAG = "GPS Route Activity";

    /**
     * The drawer view that is tested and closed. closeLeftNavigationDrawer checks it before
     * closing by gravity.
     */
    public LinearLayout ll_leftDrawer;
    /**
     * Hidden in setupToolbar while the loading screen shows, and shown again by create_MapFields
     * once the map screen takes over.
     */
    private ActionBar actionBar;
    private DrawerArrowDrawable drawerArrowDrawable;
    private float offset;
    private boolean flipped;
    /**
     * From/To labels of the route-option panel. Besides showing names, the popup handlers compare
     * their text against the "unavailable" wording to stop both ends being unavailable at once.
     */
    public TextView tv_StartingPlaceName, tv_EndPlaceName;
    //Text To Speech Icon //3D Map Icon
    public ImageView iconTextToSpeech, imageview_HandleImage, imageview_clear_route;
    /**
     * Parking shortcut. changeImageForParkingIcon swaps its image depending on whether a parking
     * position is saved in Preferences.
     */
    ImageView imageview_parkingIcon;

    // Calculate Speed Alerts
    float mAlertVolume = 0;
    /**
     * Frame animation of the loading image, started by gps_Animation and stopped by
     * create_MapFields when the map screen is shown.
     */
    AnimationDrawable frameAnimation_Marker;
    SensorManager mySensorManager;

    // IndexAlerts
    ImageView ivSpeedAlert_WarningAlert, pbLoading;
    /**
     * Looping warning beep. ShowSpeedAlert creates it when the sound state is SOUNDMODESET and
     * releases it on SOUNDMODECLEAR, and onPause also releases it. It is null whenever no beep is
     * held.
     */
    MediaPlayer mpSpeedAlert_Sound;

    // Friends sliding drawer
    public MultiDirectionSlidingDrawer mDrawer;
    /**
     * Compass background. onCreate sizes it to a square of one seventh of the screen width,
     * anchored to the top left.
     */
    RelativeLayout magnectic_compass_bg;

    /**
     * textviewDistance shows the whole route length in miles and kilometres
     * (setTargetDistanceValue). textviewRouteIns shows the current step, and tapping it opens the
     * full instruction list.
     */
    TextView textviewDistance, textviewRouteIns; // Directions in slide up panel

    //ImageView  for display warning
    ImageView imageView_myLocation, imageView_poweredby, imageView_warning_map;
    /**
     * zoomStep reads this tag to choose between the tilted, bearing-aligned camera and a plain
     * bounds fit. The tag is set back to "0" whenever a new route is drawn.
     */
    public ImageView imageView_stepType; // tag "1" = tilted step view, "0" = normal view

    public TableLayout activeFriend_table, inActiveFriend_table;
    public TextView textview_CountAF, textview_CountTF;

    public int dScreenSizeWidth, dScreenSizeHeight; // To get Screen Width and Height

    MenuItem action_NoAds;

    /**
     * The selected unit button carries tag "1". displaySpeed reads only the kph button's tag, so
     * exactly one of the two must hold "1" for the readout to match the highlighted button.
     */
    ImageButton ib_showimage_kmp, ib_showimage_mph;
    // ListView Driving,Walking and Biking  images
    ImageView iv_Interchange, iv_LeftArrow, iv_RightArrow,
            iv_bicycling, iv_walking, iv_driving;

    public RelativeLayout layout_show_distance, layout_show_speed; // in slide up panel
    public LinearLayout layout_show_Instruction, ll_appname_linear; // in slide up panel

    //Animation
    Animation myScaleAnimation, myFadeInAnimation, animRotate;

    //Screen shot Mode
    boolean mScreenShotMode = false;
    /**
     * Becomes true in checkfirst after the first-launch check. getGPSLocation only shows its
     * "location not found" toast once this is set, so the toast does not compete with the language
     * dialog on first launch.
     */
    boolean isInfoShown = false;
    /**
     * Set true by createMapFielsds whenever a target exists.
     */
    boolean isFound = false;
    /**
     * Child 0 is shown while the app loads. call_add shows the launch ad only while child 0 is
     * displayed, and create_MapFields switches with showPrevious only while child 1 is not
     * displayed, which makes it run its setup once.
     */
    ViewFlipper mViewFlipper;
    /**
     * Angle the last rotate animation ended at. On the animation path the next animation starts
     * from here, so the compass turns smoothly instead of jumping back to 0.
     */
    private float currentDegree = 0f;
    /**
     * Friend markers. Their snippets carry six fields, with field 1 being "5" for inactive
     * (activation offered) and "1" after activation.
     */
    public final ArrayList<Marker> mMyFriendsMarker = new ArrayList<Marker>();
    /**
     * Route-option panel holding from/to, travel mode and options. findRoute hides it once a
     * search starts, and the RouteOption menu item toggles it.
     */
    LinearLayout llMain_SelectRouteOption;
    TextView tv_FindRoute;
    /*********	Navigation Gravity variables Start *******/
    /* Used for setting up the direction of the Views */
    public int gravity_dirction = Gravity.LEFT;
    public boolean isDrawerOpen = false;
    /**
     * GMT timestamp "yyyy-MM-dd HH:mm:ss" of the last position sent by the update timer, passed
     * along to UpdateandGetTask.
     */
    public String sysDate = null;
    public boolean isReadSP = false;

    // Activity to open from the navigation
    public enum ActivityToOpen
    {
        /**
         * LoadActivities opens a screen for SEARCH, COMPASS, LOCATION, ABOUTUS and PARKING.
         * APPLOADING, SEARCHRETURN and EXITAPP only send an analytics event when an ad was shown,
         * and NONE does nothing.
         */
        APPLOADING, SEARCH, SEARCHRETURN, COMPASS, LOCATION, PARKING, ABOUTUS, EXITAPP, NONE
    }

    /**
     * NONE means no navigation target is pending.
     *
     * Set before displayAd and consumed by LoadActivities, which resets it to NONE.
     *
     * Set to EXITAPP when back is pressed.
     */
    ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

    // Alerts
    public enum SpeedAlertMode
    {
        /**
         * Each alert channel goes from a ...SET state, requested by CheckSpeedAlert or the alert
         * dialog, to ...RUNNING once ShowSpeedAlert starts the blink or beep. It moves to ...CLEAR
         * when the speed drops or the alert is turned off, and back to NONESET after
         * ShowSpeedAlert stops it.
         */
        BLINKMODESET, BLINKMODERUNNING, BLINKMODECLEAR, SOUNDMODESET,
        SOUNDMODERUNNING, SOUNDMODECLEAR, VIBRATIONMODESET, VIBRATIONMODERUNNING, VIBRATIONMODECLEAR, NONESET
    }

    /*** for Speed Alert */
    SpeedAlertMode mBlinkMode = SpeedAlertMode.NONESET;
    /**
     * Sound channel of the speed alert. It follows the same SET, RUNNING, CLEAR, NONESET cycle as
     * mBlinkMode, and onPause forces it to NONESET after releasing the player.
     */
    SpeedAlertMode mSoundMode = SpeedAlertMode.NONESET;
    SpeedAlertMode mVibrationMode = SpeedAlertMode.NONESET;


    /**
     * Version string fetched by Getupdate_AsyncTask.doInBackground and compared in onPostExecute.
     * When the request returns nothing, it is null and no comparison is made.
     */
    String version;

    // Adhandler
    Handler handlerAdLoading;
    Runnable runnableAdLoading;
    /**
     * Full-screen "ad loading" dialog. displayAd shows it just before interstitialAd.show(), and
     * the listener's onAdOpened dismisses it once the ad covers the screen.
     */
    Dialog dialog_adloading;

    /**
     * True only when the user asked for an update check from the drawer. Only then does
     * Getupdate_AsyncTask show a progress dialog and an "up to date" message, while the 30-second
     * automatic check stays silent.
     */
    public Boolean check_update = false;

    /**
     * Visible map region saved just before the search screen is opened from the action bar.
     */
    LatLngBounds mLatLngBounds;


    /**
     * Point of the last long press. alert_saveLocation and adding_waypoints read it after the
     * radial menu choice, so it must be set before either runs.
     */
    LatLng mapClickLatLng;
    /**
     * Accuracy circle around the user's marker. Its radius is the fix accuracy in metres, and
     * drawMylocationMarker removes it and sets it to null when no location is known.
     */
    Circle myLocationCircle;

    private final ArrayList<Marker> mLocationMarker = new ArrayList<Marker>();
    // Check target changed(Search activity) or target changed internally(in drawer list)
    public boolean isActiveTargetChanged = false;

    //Draw Polyline (For Other Routes (ALT Ro -1 & 2, etc..)
    ArrayList<Polyline> Route_Polyline_optional_Path = new ArrayList<Polyline>();
    /**
     * Asks GetDirectionAPI for alternative routes. findRoute and createMapFielsds set it true, and
     * the travel-mode dialog sets it from its checkbox before redrawing.
     */
    public Boolean alternatives = false;

    // For Favourite Places
    public final ArrayList<Marker> mFavPlacesMarker = new ArrayList<Marker>();


    // For IAP
    // SKU for our product: remove ads
    static String SKU_PREMIUM = "product_id";
    // Does the user have the premium upgrade?
    boolean mIsPremium = false;
    // Analytics tracking
    // Google Analytic Tracker
    public Tracker mTracker;
    // Google Analytic Tag For In App Purchase
    String IAP_Analytic_TAG = "GDR_AdremovalSubscription";
    //Font
    String fontPath = "fonts/DigitalRegular.ttf";
    /**
     * Digital font from assets, applied to the speed readout each time displaySpeed writes it.
     */
    Typeface tf;
    /**
     * Milliseconds timestamp saved when a lapsed subscription was first noticed. It is 0 when none
     * was recorded, which skips the weekly reminder.
     */
    long mExipiryDate;

    // For Navigation Drawer
    private String[] navMenuTitles;
    /**
     * Icon resource ids for the drawer rows, read by index and recycled once the rows are built.
     */
    private TypedArray navMenuIcons;

    /**
     * Same value as the literal request code passed to launchSubscriptionPurchaseFlow in
     * AdRemovalButtonClicked.
     */
    static final int RC_REQUEST = 10001;

    /**
     * Marker Array for Waypoints
     *
     * Holds the waypoint markers in the same order as waypoints_ArrayList.
     */
    ArrayList<Marker> waypointMarker = new ArrayList<Marker>();
    /**
     * Persisted with Preferences.saveWaypoints. The list order gives the waypoint number, and each
     * waypoint marker's snippet stores its index here, so removing an entry must be followed by
     * DrawWayPointMarker to renumber.
     */
    public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();

    /**
     * Mirrors the avoid-tolls checkbox and is passed to both forms of the directions request.
     */
    Boolean avoid_tollways = false;

    //Way point
    public CheckBox cb_EnableavoidTollWays, cb_ignorewaypoints;
    //Check Box Enable Alternative
    CheckBox checkbox_EnableAlternative;
    /**
     * Number of waypoint markers on the map. DrawWayPointMarker sets it to the list size, and
     * adding_waypoints uses it as the next icon index, keeping it below 8.
     */
    public int WaypointCount = 0;
    /**
     * updateLocationChanged only starts an automatic redraw while this equals "OK".
     */
    public String isMapStatus = "OK";
    /**
     * Retry counter for runnableAdLoading. onCreate sets it to 3, so with a retry each second the
     * runnable gives up waiting for a location after six retries, about 9 seconds after launch,
     * and calls call_add anyway.
     */
    public int count = 0;
    /**
     * Radial menu shown at a long-pressed point. onMapLongClick adds it to the map fragment's
     * parent view, and each item dismisses it.
     */
    private RadialMenuWidget piePlacesMenu;
    // PieMenu Variables
    public RadialMenuItem pieMenuItem, PieMenuItemPlacesAction, pieMenuset_waypoint, pieMenuItemClose, pieMenuItemSave, pieMenuRoute;
    /** for find path options */
    public Boolean travelmode_close = false;
    /**
     * Child list given to the action item. It stays empty because no code adds to it.
     */
    private List<RadialMenuItem> listPieMenuItemChild = new ArrayList<RadialMenuItem>();

    /**
     * Eight waypoint icons. Index i draws waypoint number i+1, and this size is the reason
     * adding_waypoints stops at 8.
     */
    int[] Waypointsmarkericons = {R.drawable.waypoint_1, R.drawable.waypoint_2, R.drawable.waypoint_3,
            R.drawable.waypoint_4, R.drawable.waypoint_5, R.drawable.waypoint_6, R.drawable.waypoint_7, R.drawable.waypoint_8};

    // For Magnetic Compass
    float newCompassWidth = 0, newCompassHeight = 0;

    /**
     * True from the start of a route search in createMapFielsds until MyAsyncTask.onPostExecute
     * ends, failure included. While set, updateLocationChanged and onResume skip their automatic
     * redraws.
     */
    boolean isRFProgress = false;// For Auto RF searching progress

    /**
     * Cleared when a search finds nothing or the user changes places by hand, and set again when a
     * route is found. This keeps updateLocationChanged from retrying a search the user has just
     * replaced.
     */
    boolean isAutoRoutefind = true; // Allow the check only for auto-Refind

    /**
     * Adapter for the map-type list in the action bar. Its positions 0 to 3 map to the cases in
     * onNavigationItemSelected.
     */
    private MapViewFormatNavigationAdapter mapViewFormatNavAdapter;
    private ArrayList<SpinnerMapViewFormatNavItem> mapViewFormatNavSpinner;

    // For displaying AD
    int appFocusCount = 5, AdShownCount = 0;
    boolean isPaused = false;   //Flag to check app state (resumed or paused)
    /**
     * In-app billing helper. onDestroy disposes of it and sets it to null, and the inventory and
     * purchase listeners return early on null, so late callbacks do nothing.
     */
    IabHelper mHelper;


    SensorEventListener myMapSensorEventListener = new SensorEventListener()
    {
        @TargetApi(Build.VERSION_CODES.HONEYCOMB)
        @Override
        public void onSensorChanged(SensorEvent event)
        {
            // Rotates the compass to the current heading
            if (event.accuracy == SensorManager.SENSOR_STATUS_UNRELIABLE)
            {
                Log.d("SENSOR", "SENSOR STATUS UNRELIABLE ");
            }
            else
            {
                // values[0] of the orientation sensor is the azimuth in degrees. Negating it turns
                // the compass image against the device heading, so its north keeps pointing north.
                float degree = event.values[0];
                // Example: a heading of 90 gives -90, which the next step turns into 270.
                degree = 0 - degree;

                // Keep the angle within 0..360
                if (degree < 0)
                    degree = 360 + degree;

                // Any failure of setRotation falls through to the same rotate animation used on
                // old SDKs, so the compass still turns.
                try
                {
                    // setRotation exists only from Android 3.0; the SDK level chooses between it
                    // and the animation path, which the catch below also uses.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                    {
                        magnectic_compass.setRotation(degree);
                    }
                    else
                    {
                        // The animation starts at the previous angle and, with fill-after, stays
                        // at the new one.
                        magnectic_compass.startAnimation(CalculateRotateAnimation(currentDegree, degree));
                        // Stored so the next reading animates from here rather than from 0.
                        currentDegree = degree;
                    }

                }
                catch (Exception e)
                {
                    // Same fallback as the pre-3.0 branch, so currentDegree also stays in step
                    // here.
                    magnectic_compass.startAnimation(CalculateRotateAnimation(currentDegree, degree));
                    currentDegree = degree;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy)
        {

        }
    };

    /**
     * Checks for a version update when the timer finishes
     */
    CountDownTimer version_update = new CountDownTimer(30000, 1000)
    {
        // Ticks once a second for 30 seconds. Only the finish is used.
        public void onTick(long millisUntilFinished)
        {

        }

        // Runs once, 30 seconds after onCreate starts the timer, and checks for a newer version
        // only when the device is online.
        public void onFinish()
        {
            // Refreshes the shared connectivity flag before deciding.
            isInternetPresent = cd.isConnectingToInternet();
            if (isInternetPresent)
            {
                new Getupdate_AsyncTask().execute();
            }
        }
    };

    // Listener that's called when we finish querying the items and subscriptions we own
    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener()
    {
        // Called after startSetup succeeds. It decides whether the user is premium and therefore
        // whether ads are created, and handles a lapsed subscription.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
            {
                return;
            }

            // Is it a failure?
            if (result.isFailure())
            {
                // complain both logs the failure and shows it in an alert. mIsPremium then keeps
                // its previous value.
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            // Premium needs both an owned purchase of the configured SKU and a matching developer
            // payload.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));

            // Runs after mIsPremium is updated, so it decides on ads and the purchase prompt with
            // the fresh value.
            Check_IAPAdremoval();

            if (mIsPremium)
            {
                // Premium users lose the first drawer row.
                reloadLeftNavigationItem();
            }

            // No purchase, but the expiry flag set after an earlier purchase is still true, so the
            // subscription has lapsed. The alert is shown once, the flag is cleared so it is not
            // repeated, and today's time is stored as the expiry date for the weekly reminder
            // below.
            if(premiumPurchase==null && Preferences.getSubscriptionExpiryStatus(StandardRouteActivity.this))
            {
                alert.showAlertDialogInfo(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Subscription_Expired), true);
                Preferences.setSubscriptionExpiryStatus(StandardRouteActivity.this, false);

                Date date = new Date();
                Log.i("Date","day : "+date.getDay()+", hours : "+date.getHours()+", minutes : "+date.getMinutes()+", month : "+date.getMonth()+", time : "+date.getTime()+", date : "+date.getDate()+", year : "+date.getYear());
                Preferences.saveInfoDate_Subscription(StandardRouteActivity.this, date.getTime());
            }

            // 0 means no lapse has been recorded, and the reminder block is then skipped.
            mExipiryDate=Preferences.getInfoDate_Subscription(StandardRouteActivity.this);
            Log.e("EXP DATE",""+mExipiryDate);
            if(premiumPurchase==null && mExipiryDate!=0)
            {
                Date expirydate=new Date();
                expirydate.setTime(mExipiryDate);
                Date currentdate=new Date();
                // Whole days since the lapse: for example 1,209,600,000 ms / 86,400,000 ms per day
                // = 14 days.
                long duration = currentdate.getTime() - expirydate.getTime();
                int diffInDays = (int) (duration / (24 * 60 * 60 * 1000));

                System.out.println("Differance between days::\t "+ diffInDays +" days.");

                // A multiple of 7 days, for example day 7, 14 or 21, brings the reminder back.
                if(diffInDays%7==0)
                {
                    // Day 0 is also a multiple of 7. This date comparison skips the reminder on
                    // the calendar day of the lapse itself, when the alert above has just been
                    // shown.
                    if(expirydate.getDate()!=currentdate.getDate() || expirydate.getMonth()!=currentdate.getMonth() || expirydate.getYear()!=currentdate.getYear())
                    {
                        alert.showAlertDialogInfo(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Subscription_Expired), true);
                    }
                }
            }

            Log.d(TAG, "User is " + (mIsPremium ? "PREMIUM" : "NOT PREMIUM"));
        }
    };

    // Callback for when a purchase is finished
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener()
    {
        // Result of launchSubscriptionPurchaseFlow, delivered after onActivityResult hands the
        // data to mHelper.
        public void onIabPurchaseFinished(IabResult result, Purchase purchase)
        {
            Log.d(TAG, "Purchase finished: " + result + ", purchase: " + purchase);

            // if we were disposed of in the meantime, quit.
            if (mHelper == null)
            {
                return;
            }

            if (result.isFailure())
            {
                Log.e(TAG, "" + result.getResponse());
                // -1005 is the code this flow treats as the user backing out, so it is logged as a
                // cancel and shows no error dialog. Any other failure is reported and shown.
                if (result.getResponse() != -1005)
                {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory(IAP_Analytic_TAG).setAction("Ad Removal Purchase").setLabel("Purchase Failed").build());
                    complain("Error purchasing: " + result);
                }
                else
                {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory(IAP_Analytic_TAG).setAction("Ad Removal Purchase").setLabel("User Canceled").build());
                }

                // Item already owned
                if (result.getResponse() == 7)
                {
                    // An already-owned item is treated like a successful purchase: premium is set,
                    // ads are re-evaluated, the About screen is refreshed if open, and the drawer
                    // row is dropped.
                    mIsPremium = true;
                    Check_IAPAdremoval();
                    if(AboutusActivity.aboutusObject!=null)
                    {
                        AboutusActivity.aboutusObject.updateUI();
                    }

                    reloadLeftNavigationItem();
                }

                return;
            }

            // A purchase whose payload does not match the one sent is rejected and premium is not
            // granted.
            if (!verifyDeveloperPayload(purchase))
            {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // Only the configured SKU unlocks premium. Other SKUs are accepted silently.
            if (purchase.getSku().equals(SKU_PREMIUM))
            {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is Ad removal upgrade. Congratulating user.");
                alert("Thank you for upgrading to Ad removal!");
                mTracker.send(new HitBuilders.EventBuilder().setCategory(IAP_Analytic_TAG).setAction("Ad Removal Purchase").setLabel("Purchase Successful").build());
                // Reports the conversion with ids read from resources, using the application
                // context of the live instance.
                AdWordsConversionReporter
                        .reportWithConversionId(mapObject.getApplicationContext(), getResources().getString(R.string.app_conversion_tracking_id),
                                getResources().getString(R.string.app_conversion_tracking_label), getResources().getString(R.string.app_conversion_tracking_value), true);

                mIsPremium = true;
                Check_IAPAdremoval();
                if(AboutusActivity.aboutusObject!=null)
                {
                    AboutusActivity.aboutusObject.updateUI();
                }

                reloadLeftNavigationItem();
                // Recorded so that mGotInventoryListener can later tell a lapsed subscription from
                // a user who never bought.
                Preferences.setSubscriptionExpiryStatus(StandardRouteActivity.this, true);
            }
        }
    };

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Called once the fragment's map is ready. mapView is null before this, so code that runs
        // earlier must not use it.
        mapView = googleMap;
        // Starts from an empty map. Markers are added later by create_MapFields and the location
        // updates.
        mapView.clear();
        // The bottom padding keeps map controls and the camera's centre above the route panel: on
        // a 1920-pixel-high screen, 0.20 gives 384 pixels.
        mapView.setPadding(0, 0, 0, (int) (dScreenSizeHeight * 0.20));
        mapView.getUiSettings().setZoomControlsEnabled(true);
        mapView.getUiSettings().setMapToolbarEnabled(false);
        mapView.getUiSettings().setCompassEnabled(false);
        // The traffic layer follows the saved drawer setting, so it survives restarts.
        if (Preferences.getMainMap_Traffic_enabled(context)) {
            mapView.setTrafficEnabled(true);
        } else {
            mapView.setTrafficEnabled(false);
        }
        // The custom adapter draws the info windows whose clicks are handled below.
        mapView.setInfoWindowAdapter(new MainMapCustomInfoWindowAdapter(StandardRouteActivity.this));
        // Dispatch on snippet field 1: "0" is an inactive saved place or favourite, "2" a search
        // result, "3" the quick-route point, "4" a waypoint and "5" a friend. Other values such as
        // "1" (already active) or "-1" (own location) match no branch and do nothing.
        mapView.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(final Marker marker) {
                // Markers without a snippet, such as the temporary long-press marker, are ignored.
                String mSnippet = marker.getSnippet();
                if (mSnippet != null) {
                    // Snippet fields are separated by "@##@"; the second one selects the action
                    final String snipptDetails[] = mSnippet.split("@##@");
                    // Inactive saved place or favourite: after confirmation it becomes the only
                    // active place and the new target.
                    if (snipptDetails[1].equals("0")) {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(StandardRouteActivity.this);
                        alertDialog.setTitle(getResources().getString(R.string.text_Title_Attention));
                        // A positive followingID means a friend is being followed. The message
                        // then warns that activating a place will stop following.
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

                                // Stops following: the id is reset, persisted and the friends
                                // table refreshed.
                                if (objUpdateandGetTask.followingID > 0) {
                                    objUpdateandGetTask.followingID = 0;
                                    Preferences.saveFollowingID(StandardRouteActivity.this, objUpdateandGetTask.followingID);
                                    objUpdateandGetTask.refreshTableRow();
                                }

                                RemoveQuickRouteMarker();

                                // The current route is discarded in full: selections, persisted
                                // strings, step index, route list, speech and both sets of
                                // polylines.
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
                                // Prevents updateLocationChanged from starting its own search in
                                // between. The new search comes from setActiveSelectedLocation at
                                // the end of this handler.
                                isAutoRoutefind = false;
                                // Route panel, speech, clear, attribution and tilt controls are
                                // hidden until a new route is drawn.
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

                                // Every location and favourite is set inactive first, so exactly
                                // one row is active after the update below.
                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                // Field 2 names the table: "0" for saved locations and "1" for
                                // favourites. The id in field 0 is looked up in that table.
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
                                // Any markers still showing as active revert to inactive icons
                                // before this one is marked.
                                updateMarker();
                                update_Place_Marker();
                                update_myFriends_Marker();
                                // The snippet now carries status 1, so a second tap finds no
                                // matching branch and updateMarker can reset the marker later. The
                                // third field is written as "0" for either kind.
                                marker.setSnippet(snipptDetails[0] + "@##@1@##@0");
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
                                marker.hideInfoWindow();
                                activeTargetLocationId = snipptDetails[0];
                                activeTargetLocationName = marker.getTitle();
                                activeTargetLatLng = marker.getPosition();
                                // The origin kind decides which marker list drawMarker or
                                // drawPublicPlacesMarker later matches the target against.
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

                                // Persists the target, sets activeTargetLatLng, redraws the route
                                // and then offers the compass screen.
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
                        // While a friend is followed, the message says that activation will stop
                        // following.
                        if (objUpdateandGetTask.followingID != 0) {
                            alertdialog.setMessage(getResources().getString(R.string.text_Marker_Search_Following_ActivateMsg));
                        } else {
                            alertdialog.setMessage(getResources().getString(R.string.text_Places_AddMyLocation));
                        }
                        alertdialog.setIcon(R.drawable.tab_info_light);
                        alertdialog.setPositiveButton(getResources().getString(R.string.save_activate), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                if (objUpdateandGetTask.followingID != 0) {
                                    objUpdateandGetTask.followingID = 0;
                                    Preferences.saveFollowingID(StandardRouteActivity.this, objUpdateandGetTask.followingID);
                                    objUpdateandGetTask.refreshTableRow();
                                }


                                // The search marker is replaced by a normal saved-location marker
                                // at the same point.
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

                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                String latitude = String.valueOf((marker.getPosition()).latitude);
                                String longitude = String.valueOf((marker.getPosition()).longitude);

                                // Status 1 makes the new row active. Every other row was set to 0
                                // just above.
                                LocationTable activeLocationData = new LocationTable(place_name, latitude, longitude, 1);

                                try {
                                    db.addLocationData(activeLocationData);
                                    // Reads the new row back by its active status. This works
                                    // because all other rows were reset to 0 first, and it is how
                                    // the handler learns the generated id.
                                    activeLocationData = db.getLocationDataUsingStatusId(1);
                                    if (activeLocationData != null) {

                                        updateMarker();
                                        update_Place_Marker();
                                        update_myFriends_Marker();
                                        // Snippet for an active saved location: id, status, then
                                        // "0" for the locations table.
                                        String sSnippt = activeLocationData.getLocationID() + "@##@" + activeLocationData.getLocationStatusId() + "@##@0";
                                        Log.i("ADD ACTIVATE", sSnippt);
                                        mLocationMarker.add(mapView.addMarker(new MarkerOptions().position(marker.getPosition()).title(place_name)
                                                .snippet(sSnippt).draggable(true).
                                                        icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active))));
                                        activeTargetLocationId = ("" + activeLocationData.getLocationID());
                                        activeTargetLocationName = place_name;
                                        activeTargetLatLng = marker.getPosition();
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
                        // Save without activating: the route and selection are left unchanged.
                        alertdialog.setNeutralButton(getResources().getString(R.string.save), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (markerSearch != null) {
                                    markerSearch.remove();
                                }

                                String place_name = marker.getTitle();

                                String latitude = String.valueOf((marker.getPosition()).latitude);
                                String longitude = String.valueOf((marker.getPosition()).longitude);

                                // Status 0 keeps the new place inactive.
                                LocationTable locationData = new LocationTable(place_name, latitude, longitude, 0);

                                try {
                                    db.addLocationData(locationData);

                                    List<LocationTable> AllLocationData = db.getAllLocationsData();
                                    // The last row of the full list is taken as the one just
                                    // inserted, to read its id for the marker snippet.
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
                        alertdialog.show();

                    } else if (snipptDetails[1].equals("3")) {
                        // Quick-route point: the user names it and it is saved as a normal
                        // location at the same coordinates.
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
                        // Up to seven decimals with no trailing zeros: 12.345678912 is shown as
                        // 12.3456789.
                        final DecimalFormat df = new DecimalFormat("###.#######");
                        addpoint_dialog_textview_latitude.setText(getResources().getString(R.string.text_Markers_Latitude)
                                + df.format(Latitude1));
                        addpoint_dialog_textview_longitude.setText(getResources().getString(R.string.text_Markers_Longitude)
                                + df.format(Longitude1));

                        final EditText inputEdittext = (EditText) dialog_marker
                                .findViewById(R.id.addPoint_edittext_placeName);

                        final Button addpoint_dialog_button_add_active = (Button) dialog_marker
                                .findViewById(R.id.addPoint_button_addactivate);
                        // Only the plain "add" button is offered here. Activation depends on the
                        // route state below.
                        addpoint_dialog_button_add_active.setVisibility(View.GONE);
                        Button addpoint_dialog_button_add = (Button) dialog_marker
                                .findViewById(R.id.addPoint_button_add);
                        addpoint_dialog_button_add.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View arg0) {
                                String place_name = inputEdittext.getText().toString();

                                // A blank or whitespace-only name is refused with an error on the
                                // field and the dialog stays open.
                                if (place_name != null && place_name.trim().length() != 0) {
                                    String latitude = String.valueOf(latlng_addPlace.latitude);
                                    String longitude = String.valueOf(latlng_addPlace.longitude);

                                    LocationTable locationData = new LocationTable(place_name, latitude, longitude, 1);

                                    try {
                                        db.addLocationData(locationData);
                                        List<LocationTable> AllLocationData = db.getAllLocationsData();
                                        locationData = AllLocationData.get(AllLocationData.size() - 1);
                                        String sSnippt = locationData.getLocationID() + "@##@" + locationData.getLocationStatusId() + "@##@0";
                                        int markerpin;
                                        // If the quick point is the current source, the saved
                                        // place replaces the source. Otherwise it replaces the
                                        // target.
                                        if (selectedSourceLocation != null && selectedSourceLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
                                            selectedSourceLocation = new LocationSeleted(
                                                    locationData.getLocationID(), place_name, null, ""
                                                    + latlng_addPlace.latitude, ""
                                                    + latlng_addPlace.longitude, locationData
                                                    .getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                                            tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From)
                                                    + " " + place_name);
                                            // With a route on screen, the source string is
                                            // persisted so a later redraw keeps the saved place,
                                            // and the marker shows the origin pin. Without a
                                            // route, the place is stored inactive with an inactive
                                            // pin.
                                            if (placeal != null && placeal.size() != 0) {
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
                                                db.updateLocationStatusId(locationData.getLocationID(), 0);
                                                sSnippt = locationData.getLocationID() + "@##@0@##@0";
                                                markerpin = R.drawable.pin_inactive;

                                            }
                                        } else {

                                            SelectedTargetLocation = new LocationSeleted(
                                                    locationData.getLocationID(), place_name, null, ""
                                                    + latlng_addPlace.latitude, ""
                                                    + latlng_addPlace.longitude, locationData.getLocationStatusId(), LocationFrom.SAVEDLOCATION);
                                            tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To)
                                                    + " " + place_name);
                                            // Same rule as for the source: with a route drawn the
                                            // target is persisted and shown as the destination,
                                            // otherwise the row is set back to inactive.
                                            if (placeal != null && placeal.size() != 0) {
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
                                                sSnippt = locationData.getLocationID() + "@##@0@##@0";
                                                markerpin = R.drawable.pin_inactive;

                                            }
                                        }
                                        mLocationMarker.add(mapView.addMarker(new MarkerOptions().
                                                position(latlng_addPlace).title(place_name).snippet(sSnippt).draggable(true).
                                                        icon(BitmapDescriptorFactory.fromResource(markerpin))));
                                        // The quick-route marker is removed because the new saved
                                        // marker now occupies the same point.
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
                        // Waypoint marker: tapping its info window deletes that waypoint.
                        delete_waypoint(marker);
                    } else if (snipptDetails[1].equals("5")) {
                        // Friend marker: after confirmation the friend's position becomes the
                        // active target.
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


                                db.updateAllLocationStatusId(0);
                                db.updateAllFavouriteplacesStatusId(0);

                                Log.i("info window click", snipptDetails[0] + ",  " + snipptDetails[1]);
                                updateMarker();
                                update_Place_Marker();
                                update_myFriends_Marker();
                                // Rewrites field 1 to "1" (active) and keeps friend fields 3 to 5,
                                // so update_myFriends_Marker can later restore the inactive form.
                                marker.setSnippet(snipptDetails[0] + "@##@1@##@0@##@" + snipptDetails[3] + "@##@" + snipptDetails[4] + "@##@" + snipptDetails[5]);
                                marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
                                marker.hideInfoWindow();
                                activeTargetLocationId = snipptDetails[0];
                                activeTargetLocationName = marker.getTitle();
                                activeTargetLatLng = marker.getPosition();

                                // Origin NONE keeps routeMarker and drawMarker from matching this
                                // target against saved-location or favourite markers.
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
                        alertDialog.show();


                    }
                }
            }
        });
        // A long press marks the point and opens the radial menu on it: save, waypoint, quick route.
        mapView.setOnMapLongClickListener(new GoogleMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // Saved for the radial menu's actions, which run after this handler has returned.
                mapClickLatLng = latLng;
                removeTempMarker();
                // Temporary pin at the pressed point. The menu's actions and its close button
                // remove it.
                tempMarker = mapView.addMarker(new MarkerOptions().position(latLng).icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_inactive)));
                // The projection converts the map point to screen pixels, so the radial menu
                // centres on the finger.
                Point point = mapView.getProjection().toScreenLocation(latLng);
                piePlacesMenu.setSourceLocation(point.x, point.y);
                // The menu is dismissed first and then added again to the map fragment's parent
                // view at the new position.
                piePlacesMenu.dismiss();
                ((ViewGroup) getSupportFragmentManager().findFragmentById(R.id.map).getView().getParent()).addView(piePlacesMenu);
            }
        });
    }

    /**
     * Records where a selected location came from. Its constant names are written into the
     * "@@"-joined preference strings, so renaming a constant changes what gets stored.
     *
     * Constant names are stored as text in Preferences and read back with valueOf. Renaming one
     * breaks saved locations.
     *
     * Tags where a selected source or target came from. SAVEDLOCATION selections are matched
     * against mLocationMarker and SAVEDFAVOURITE ones against mFavPlacesMarker. YOURLOCATION and
     * QUICKLOCATION selections get standalone markers in routeMarker.
     *
     * This is where a chosen place came from. YOURLOCATION and QUICKLOCATION are kept out of
     * recent locations, and picks from the saved list use SAVEDLOCATION or SAVEDFAVOURITE.
     *
     * Where a picked location came from. YOURLOCATION is shown with the localized "your location"
     * text instead of the location's own name.
     */
    public enum LocationFrom {
        YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
    }

    /**
     * Shows the connection warning: when a provider is available but there is no fix, a toast
     * appears (only after the first-launch check); with a fix, the warning icon blinks while
     * offline; with no provider, the warning blinks and the speed box hides.
     */
    public void getGPSLocation() {
        if (gps_tracker.canGetLocation()) {
            if (currentUserLocation == null) {
                if (isInfoShown) {
                    Toast.makeText(this, getResources().getString(R.string.text_MyLocationNotFound), Toast.LENGTH_LONG)
                            .show();
                    layout_show_speed.setVisibility(View.GONE);
                }
            } else {
                isInternetPresent = cd.isConnectingToInternet();
                if (!isInternetPresent) {
                    imageView_warning_map.setVisibility(View.VISIBLE);
                    imageView_warning_map.startAnimation(myFadeInAnimation);

                } else {
                    imageView_warning_map.clearAnimation();
                    imageView_warning_map.setVisibility(View.GONE);
                }
            }
        } else {
            imageView_warning_map.setVisibility(View.VISIBLE);
            imageView_warning_map.startAnimation(myFadeInAnimation);
            layout_show_speed.setVisibility(View.GONE);
        }
    }

    /**
     * Takes a new fix: stores it, moves the user's marker and circle, refreshes the speed, and may
     * start an automatic route search.
     */
    public void updateLocationChanged(Location location) {
        currentUserLocation = location;
        GetDistancebetweenLocations();
        drawMylocationMarker(true);
        displaySpeed();

        isInternetPresent = cd.isConnectingToInternet();
        // An automatic search runs only when no route is drawn, no search is running and auto-find
        // is allowed, and only if a target exists, the device is online and the map status is
        // "OK". A lost route therefore comes back on a later location update.
        if (!(placeal != null && placeal.size() != 0) && !isRFProgress && isAutoRoutefind) {
            if (activeTargetLatLng != null && isInternetPresent && isMapStatus.equals("OK")) {
                redrawMap();
            }
        }
    }

    /**
     * Shows the fix's speed in the unit chosen by the kph/mph buttons, or hides the box when the
     * fix has no speed.
     */
    public void displaySpeed() {
        if (currentUserLocation != null && currentUserLocation.hasSpeed()) {

            // Speed in m/s times 3600/1000: 10 m/s gives 36 km/h.
            double speedkmph = (currentUserLocation.getSpeed() * 3600) / 1000;
            // m/s to mph
            double speedmph = currentUserLocation.getSpeed() * 2.2369;

            layout_show_speed.setVisibility(View.VISIBLE);
            if (mScreenShotMode) {
                // Screenshot mode shows a random whole value from 50 to 79, the same number in
                // both units.
                speedkmph = new Random().nextInt(80 - 50) + 50;
                speedmph = speedkmph;
            }
            // Tag "1" on the kph button selects km/h. The mph branch below otherwise applies.
            if (ib_showimage_kmp.getTag().equals("1")) {

                show_speed.setText(new DecimalFormat("##.##").format(speedkmph) + " Kph");
                show_speed.setTypeface(tf);
                colorset((int) speedkmph);
            } else {

                show_speed.setText(new DecimalFormat("##.##").format(speedmph) + " Mph");
                show_speed.setTypeface(tf);
                // The colour is always chosen from the km/h value, so the colour bands mean the
                // same speeds in both units.
                colorset((int) speedkmph);
            }

            CheckSpeedAlert(speedkmph, speedmph);

            Log.v("displaySpeed", speedkmph + "KMph  : " + speedmph + " Mph");

        } else {
            layout_show_speed.setVisibility(View.GONE);
        }
    }

    /**
     * Maps a whole km/h speed to a text colour: green moving to yellow up to 63, yellow moving
     * towards red up to 126, and pure red above.
     */
    public void colorset(int speeddata) {
        if (speeddata <= 63)
        {
            // from green to yellow
            int red, green, blue;
            red = 0;
            green = 254;
            blue = 0;
            int step = speeddata;
            // Red grows 4 per km/h: 30 km/h gives rgb(120, 254, 0), and 63 gives rgb(252, 254, 0).
            red += step * 4;
            show_speed.setTextColor(Color.rgb(red, green, blue));

        } else if (speeddata > 63 && speeddata <= 126)
        {
            // from yellow to orange
            int red, green, blue;
            red = 255;
            green = 255;
            blue = 0;
            int step = speeddata - 63;
            // Green falls 4 per km/h past 63: 100 km/h gives 255 - 37*4 = 107, so rgb(255, 107,
            // 0).
            green -= step * 4;
            show_speed.setTextColor(Color.rgb(red, green, blue));
        } else // red
        {
            int red, green, blue;
            red = 255;
            green = 0;
            blue = 0;
            show_speed.setTextColor(Color.rgb(red, green, blue));
        }
    }

    /**
     * Compares the current speed, in the unit saved with the alert, to the alert speed. It sets
     * the requested blink and sound states and the text colour, then lets ShowSpeedAlert act on
     * them.
     */
    public void CheckSpeedAlert(double speedKMPH, double speedMPH) {


        // No alerts while the screen is in the background. onPause has already silenced the beep.
        if (isPaused)
            return;

        // Alerts off: only the normal speed colouring applies.
        if (Preferences.getSpeedAlertOnOff(this) == 0) {
            colorset((int) speedKMPH);
            return;
        } else {

            int alertLight = Preferences.getSpeedAlertLight(this);
            int alertSound = Preferences.getSpeedAlertSound(this);
            Preferences.getSpeedAlertVibration(this);
            int alertSpeed = Preferences.getSpeedAlertSpeed(this);
            String sFormat = Preferences.getSpeedFormat(this);

            int currentSpeed = (int) speedKMPH;
            if (sFormat.equals("MPH"))
                currentSpeed = (int) speedMPH;

            // The warning band starts about 9% below the limit: an alert speed of 110 gives a
            // start of 100 and a band width of 10.
            float AlertStartSpeed = alertSpeed / 1.1f;
            float AlertSpeedVariation = alertSpeed - AlertStartSpeed;

            if (alertLight == 1) {
                // The graded band is used only when it is at least 2 units wide, which needs an
                // alert speed of 22 or more (22/1.1 = 20, width 2).
                if ((AlertSpeedVariation >= 2) && currentSpeed > AlertStartSpeed) {
                    if (mBlinkMode != SpeedAlertMode.BLINKMODERUNNING)
                        mBlinkMode = SpeedAlertMode.BLINKMODESET;

                    if ((currentSpeed > AlertStartSpeed) && (currentSpeed < (AlertStartSpeed + AlertSpeedVariation))) {
                        // Inside the band, green falls from 255 to 0 across it: at 105 with a band
                        // from 100 to 110, 255 - 5*25.5 gives 127, so rgb(255, 127, 0).
                        int speeddata = (int) (255.0f - (currentSpeed - AlertStartSpeed) * (255.0f / AlertSpeedVariation));
                        ivSpeedAlert_WarningAlert.setBackgroundColor(Color.rgb(255, speeddata, 0));
                        show_speed.setTextColor(Color.rgb(255, speeddata, 0));
                    } else {
                        ivSpeedAlert_WarningAlert.setBackgroundColor(Color.rgb(255, 0, 0));
                        show_speed.setTextColor(Color.rgb(255, 0, 0));
                    }
                } else if (currentSpeed >= alertSpeed) {
                    if (mBlinkMode != SpeedAlertMode.BLINKMODERUNNING)
                        mBlinkMode = SpeedAlertMode.BLINKMODESET;

                    ivSpeedAlert_WarningAlert.setBackgroundColor(Color.rgb(255, 0, 0));
                    show_speed.setTextColor(Color.rgb(255, 0, 0));
                } else {
                    // Back under the band: a running blink is asked to stop.
                    if (mBlinkMode == SpeedAlertMode.BLINKMODERUNNING)
                        mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;

                    // Below the band, red rises with speed towards yellow: 50 with a start of 100
                    // gives 127, so rgb(127, 255, 0).
                    int speeddata = (int) (currentSpeed * (255.0f / AlertStartSpeed));
                    show_speed.setTextColor(Color.rgb(speeddata, 255, 0));
                }

            } else {
                mBlinkMode = SpeedAlertMode.NONESET;
            }

            if (alertSound == 1) {
                // The sound starts only at or above the alert speed, not in the warning band.
                if (currentSpeed >= alertSpeed) {
                    if (currentSpeed >= alertSpeed && currentSpeed < (alertSpeed + AlertSpeedVariation)) {
                        // This always evaluates to 0.5, so the beep plays at half volume up to
                        // alert speed plus band width and at full volume beyond: with 110 and a
                        // band of 10, speeds 110 to 119 get 0.5 and 120 or more get 1.0.
                        mAlertVolume = (AlertSpeedVariation) / (2 * AlertSpeedVariation);
                    } else {
                        mAlertVolume = 1.0f;
                    }

                    // A beep not yet playing is requested. One already playing just has its volume
                    // changed.
                    if (mSoundMode != SpeedAlertMode.SOUNDMODERUNNING)
                        mSoundMode = SpeedAlertMode.SOUNDMODESET;
                    else if (mSoundMode == SpeedAlertMode.SOUNDMODERUNNING) {
                        if (mpSpeedAlert_Sound != null) {
                            mpSpeedAlert_Sound.setVolume(mAlertVolume, mAlertVolume);
                        }
                    }
                } else {
                    // Dropping below the limit asks ShowSpeedAlert to stop the beep.
                    if (mSoundMode == SpeedAlertMode.SOUNDMODERUNNING)
                        mSoundMode = SpeedAlertMode.SOUNDMODECLEAR;
                }
            } else {
                mSoundMode = SpeedAlertMode.NONESET;
            }
        }
        // Applies whatever states were chosen above.
        ShowSpeedAlert();
    }

    /**
     * Carries out the state changes requested by CheckSpeedAlert or the alert dialog, moving SET
     * to RUNNING and CLEAR to NONESET.
     */
    public void ShowSpeedAlert() {
        if (mBlinkMode == SpeedAlertMode.BLINKMODESET) {
            ivSpeedAlert_WarningAlert.setVisibility(View.VISIBLE);
            ivSpeedAlert_WarningAlert.startAnimation(myFadeInAnimation);
            mBlinkMode = SpeedAlertMode.BLINKMODERUNNING;
        } else if (mBlinkMode == SpeedAlertMode.BLINKMODECLEAR) {
            ivSpeedAlert_WarningAlert.clearAnimation();
            ivSpeedAlert_WarningAlert.setVisibility(View.GONE);

            mBlinkMode = SpeedAlertMode.NONESET;
        }

        if (mSoundMode == SpeedAlertMode.SOUNDMODESET) {
            try {
                // A new looping player for each start. SOUNDMODECLEAR and onPause release it.
                mpSpeedAlert_Sound = MediaPlayer.create(this, R.raw.warningbeep);
                mpSpeedAlert_Sound.start();
                mpSpeedAlert_Sound.setLooping(true);
                mpSpeedAlert_Sound.setVolume(mAlertVolume, mAlertVolume);
                mSoundMode = SpeedAlertMode.SOUNDMODERUNNING;
            } catch (Exception e) {
                e.printStackTrace();
                // On failure the state goes back to NONESET, so the next speed check over the
                // limit tries again.
                mSoundMode = SpeedAlertMode.NONESET;

            }
        } else if (mSoundMode == SpeedAlertMode.SOUNDMODECLEAR) {
            if ((mpSpeedAlert_Sound != null) && mpSpeedAlert_Sound.isPlaying()) {
                if (mpSpeedAlert_Sound.isPlaying())
                    mpSpeedAlert_Sound.stop();

                mpSpeedAlert_Sound.reset();
                mpSpeedAlert_Sound.release();
                mpSpeedAlert_Sound = null;
            }
            mSoundMode = SpeedAlertMode.NONESET;
        }
    }

    /**
     * Moves or creates the user's marker and accuracy circle, or removes both when no location is
     * known. isfound false draws them grey, as call_add does for a last-known fix.
     */
    public void drawMylocationMarker(boolean isfound) {
        if (currentUserLocation != null) {
            MyLocationLatLng = new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude());

            // Screenshot mode replaces the real fix with a fixed point chosen by the language
            // code. Codes without an entry keep the real position.
            if (mScreenShotMode) {
                if (language_code.equals("ar"))
                {
                    MyLocationLatLng = new LatLng(25.189228, 55.262949);
                }
                else if (language_code.equals("en"))
                {
                    MyLocationLatLng = new LatLng(40.714671, -74.000085);
                }
                else if (language_code.equals("de"))
                {
                    MyLocationLatLng = new LatLng(52.51496, 13.373166);
                }
                else if (language_code.equals("es"))
                {
                    MyLocationLatLng = new LatLng(40.408141, -3.689171);
                }
                else if (language_code.equals("fr"))
                {
                    MyLocationLatLng = new LatLng(48.856366, 2.352290);
                }
                else if (language_code.equals("hi"))
                {
                    MyLocationLatLng = new LatLng(19.055782, 72.925397);
                }
                else if (language_code.equals("in"))
                {
                    MyLocationLatLng = new LatLng(-6.204304,106.814283);
                }
                else if (language_code.equals("it"))
                {
                    MyLocationLatLng = new LatLng(41.893989, 12.497149);
                }
                else if (language_code.equals("ja"))
                {
                    MyLocationLatLng = new LatLng(35.695837, 139.697042);
                }
                else if (language_code.equals("ko"))
                {
                    MyLocationLatLng = new LatLng(37.549995, 126.992554);
                }
                else if (language_code.equals("ms"))
                {
                    MyLocationLatLng = new LatLng(3.154706, 101.708646);
                }
                else if (language_code.equals("pt"))
                {
                    MyLocationLatLng = new LatLng(-15.818659, -47.929479);
                }
                else if (language_code.equals("ro"))
                {
                    MyLocationLatLng = new LatLng(44.432675,  26.105656);
                }
                else if (language_code.equals("ru"))
                {
                    MyLocationLatLng = new LatLng(55.760657, 37.619808);
                }
                else if (language_code.equals("th"))
                {
                    MyLocationLatLng =  new LatLng(13.735106, 100.542474);
                }
                else if (language_code.equals("vi"))
                {
                    MyLocationLatLng = new LatLng(21.038960,105.829582);
                }
                else if (language_code.equals("zh")) {
                    MyLocationLatLng = new LatLng(39.880404, 116.320404);
                }
                else {
                    MyLocationLatLng = new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude());
                }
            }

            String sAccuracy = "";

            // The snippet ends with "-1" fields, so the info-window click handler finds no action
            // for the user's own marker.
            if (currentUserLocation.hasAccuracy())
                sAccuracy = getResources().getString(R.string.text_Markers_AccurateTo) + currentUserLocation.getAccuracy()
                        + getResources().getString(R.string.text_Markers_AccurateTo_Meters) + "@##@" + "-1@##@" + "-1";

            int stroke_color;
            int fillcolor;
            int markercolor;

            // Found fixes use the normal dot and colours. A stale fix uses grey colours and a grey
            // dot.
            if (isfound) {
                stroke_color = 1611957455;
                fillcolor = 270115839;
                markercolor = R.drawable.mylocationdot;
            } else {
                stroke_color = Color.parseColor("#9F9F9F");
                fillcolor = Color.parseColor("#4D9F9F9F");
                markercolor = R.drawable.mylocationdot_gray;
            }

            // Created on first use and moved afterwards. Its icon is chosen only at creation.
            if (markerMyLocation == null) {
                markerMyLocation = mapView.addMarker(new MarkerOptions().position(MyLocationLatLng).anchor(0.5f, 0.5f)
                        .title(getResources().getString(R.string.text_Markers_MyLocation)).snippet(sAccuracy)
                        .icon(BitmapDescriptorFactory.fromResource(markercolor)).draggable(false));
            } else {
                markerMyLocation.setPosition(MyLocationLatLng);
                markerMyLocation.setSnippet(sAccuracy);
            }

            if (myLocationCircle == null) {
                myLocationCircle = mapView.addCircle(new CircleOptions().center(MyLocationLatLng)
                        .radius(currentUserLocation.getAccuracy()).strokeWidth(2).strokeColor(stroke_color)
                        .fillColor(fillcolor));
            } else {
                myLocationCircle.setCenter(MyLocationLatLng);
                myLocationCircle.setRadius(currentUserLocation.getAccuracy());
            }

        } else {
            // Both are removed and set to null, so the next fix creates them again.
            if (markerMyLocation != null) {
                markerMyLocation.remove();
                markerMyLocation = null;
            }

            if (myLocationCircle != null) {
                myLocationCircle.remove();
                myLocationCircle = null;
            }
        }
    }

    /**
     * Rebuilds the source and target from their "@@"-joined preference strings when they are not
     * in memory, then reloads waypoints and draws their markers.
     */
    public void assignLocationDetails() {

        String activesourceLocation_data = Preferences.getSourceLocation(this);
        // The source is read from Preferences only when the target is also missing in memory, so a
        // source chosen in the panel is not overwritten.
        if (SelectedTargetLocation == null && activesourceLocation_data != null) {

            String[] sourceLocation = activesourceLocation_data.split("@@");

            // Six fields is the form without an id (name, address, latitude, longitude, status,
            // origin). Seven fields starts with the numeric id, as setActiveSelectedLocation and
            // findRoute write it.
            if (sourceLocation.length == 6) {
                selectedSourceLocation = new LocationSeleted(sourceLocation[0], sourceLocation[1], sourceLocation[2],
                        sourceLocation[3], Integer.parseInt(sourceLocation[4]), LocationFrom.valueOf(sourceLocation[5]));

            } else if (sourceLocation.length == 7) {
                selectedSourceLocation = new LocationSeleted(Integer.parseInt(sourceLocation[0]), sourceLocation[1],
                        sourceLocation[2], sourceLocation[3], sourceLocation[4], Integer.parseInt(sourceLocation[5]),
                        LocationFrom.valueOf(sourceLocation[6]));
            }

            // A source that is the user's own location follows the live position when one is
            // known, instead of the stored coordinates.
            if (selectedSourceLocation._locationFrom == LocationFrom.YOURLOCATION && MyLocationLatLng != null) {
                activeSourceLatLng = MyLocationLatLng;
            } else {

                activeSourceLatLng = new LatLng(Double.parseDouble(selectedSourceLocation._latitude),
                        Double.parseDouble(selectedSourceLocation._longitude));
            }

        }

        if (SelectedTargetLocation == null) {

            String activeTargetLocation_data = Preferences.getTargetLocation(this);
            if (activeTargetLocation_data != null) {

                String[] TargetLocation = activeTargetLocation_data.split("@@");
                if (TargetLocation.length == 6) {
                    SelectedTargetLocation = new LocationSeleted(TargetLocation[0], TargetLocation[1], TargetLocation[2],
                            TargetLocation[3], Integer.parseInt(TargetLocation[4]), LocationFrom.valueOf(TargetLocation[5]));
                } else if (TargetLocation.length == 7) {
                    SelectedTargetLocation = new LocationSeleted(Integer.parseInt(TargetLocation[0]), TargetLocation[1],
                            TargetLocation[2], TargetLocation[3], TargetLocation[4], Integer.parseInt(TargetLocation[5]),
                            LocationFrom.valueOf(TargetLocation[6]));
                }

                if (SelectedTargetLocation._locationFrom == LocationFrom.YOURLOCATION && MyLocationLatLng != null) {
                    activeTargetLatLng = MyLocationLatLng;
                } else {

                    activeTargetLatLng = new LatLng(Double.parseDouble(SelectedTargetLocation._latitude),
                            Double.parseDouble(SelectedTargetLocation._longitude));
                }
            }
        }

        if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
            // Waypoints come from Preferences only if none are held in memory.
            waypoints_ArrayList = (ArrayList<Waypoints>) Preferences.getWaypoints(this);

        }

        if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
            Log.e("Waypoints", "Way Points are present");
            // No saved waypoints: an empty list is kept so later code can add to it without null
            // checks.
            waypoints_ArrayList = new ArrayList<Waypoints>();
            isWaypoint_Present = false;
        } else {
            // Saved waypoints are drawn, which also sets isWaypoint_Present and WaypointCount.
            DrawWayPointMarker();
        }
    }

    /**
     * Resets the route panel and, when both a source and a target are selected, starts MyAsyncTask
     * to fetch the route.
     */
    public void createMapFielsds() {
        getGPSLocation();
        if (markerStart != null) {
            markerStart.remove();
        }

        layout_show_distance.setVisibility(View.GONE);
        imageView_stepType.setVisibility(View.GONE);
        layout_show_Instruction.setVisibility(View.GONE);
        iconTextToSpeech.setVisibility(View.GONE);
        imageview_clear_route.setVisibility(View.GONE);
        imageView_poweredby.setVisibility(View.GONE);

        if (SelectedTargetLocation != null) {

            isFound = true;

            if (selectedSourceLocation != null) {

                // Marks a search as running so location updates and onResume do not start another
                // one before onPostExecute.
                isRFProgress = true;
                alternatives = true;

                if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
                    Log.e("Waypoints", "Way Points are present");
                    waypoints_ArrayList = new ArrayList<Waypoints>();
                    isWaypoint_Present = false;
                } else {

                    // Waypoints in the list make the search use the waypoint request, unless the
                    // user chose to ignore them.
                    isWaypoint_Present = true;
                }

                new MyAsyncTask().execute();
            }
        }
        isInternetPresent = cd.isConnectingToInternet();
        if (!isInternetPresent) {

            layout_show_distance.setVisibility(View.GONE);
            layout_show_Instruction.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds every saved-location marker from the database. The selected source or target,
     * matched by id when its origin is SAVEDLOCATION, gets an origin or destination pin while a
     * route exists and the active pin otherwise, and cannot be dragged.
     */
    public void drawMarker() {

        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {
                mMarker.remove();
            }
            mLocationMarker.clear();
        }
        // The end marker of an earlier quick route is dropped before the markers are redrawn.
        RemoveQuickRouteEndMarker();
        List<LocationTable> locationDatas = db.getAllLocationsData();
        Boolean drag = true;
        if (locationDatas.size() > 0) {

            for (LocationTable locationData : locationDatas) {
                LatLng markerPosition = new LatLng(
                        Double.parseDouble(locationData.getLocationLatitude()),
                        Double.parseDouble(locationData.getLocationLongitude()));
                int markerPin = R.drawable.pin_inactive;
                String sSnippt = locationData.getLocationID() + "@##@" + "0"
                        + "@##@" + "0";

                drag = true;
                if (selectedSourceLocation != null) {
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (selectedSourceLocation.getLocationID() == locationData.getLocationID()) {
                            sSnippt = locationData.getLocationID() + "@##@" + "1"
                                    + "@##@" + "0";
                            if (placeal != null) {
                                markerPin = (R.drawable.pin_origin);
                            } else {
                                markerPin = (R.drawable.pin_active);
                            }
                            drag = false;
                        }
                    }
                }
                if (SelectedTargetLocation != null) {
                    if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (SelectedTargetLocation.getLocationID() == locationData.getLocationID()) {
                            sSnippt = locationData.getLocationID() + "@##@" + "1"
                                    + "@##@" + "0";
                            if (placeal != null) {
                                markerPin = (R.drawable.pin_destination);
                            } else {
                                markerPin = (R.drawable.pin_active);
                            }
                            drag = false;
                        }
                    }
                }
                mLocationMarker.add(this.mapView
                        .addMarker(new MarkerOptions()
                                .position(markerPosition)
                                .title(locationData.getLocationName())
                                .snippet(sSnippt)
                                .draggable(drag)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(markerPin))));
            }
        }
    }

    /**
     * Rebuilds favourite markers. Only favourites with visibility 1 are drawn, and a favourite
     * chosen as source or target is forced visible in the database so it stays on the map.
     */
    public void drawPublicPlacesMarker() {

        if (mFavPlacesMarker.size() > 0) {
            for (Marker mMarker : mFavPlacesMarker) {

                mMarker.remove();
            }
            mFavPlacesMarker.clear();
        }
        List<FAVORITE_PLACES> favourite_Places = db
                .getAllFavoriteplacesData();
        if (favourite_Places.size() > 0) {

            for (FAVORITE_PLACES fav_places : favourite_Places) {
                LatLng markerPosition = new LatLng(
                        Double.parseDouble(fav_places.getLatitude()),
                        Double.parseDouble(fav_places.getLongitude()));

                int markerpin = R.drawable.favourite_marker;
                // Inactive favourite snippet: id, status 0, kind "1" for the favourites table.
                String sSnippt = fav_places.getlocationid() + "@##@" + "0"
                        + "@##@" + "1";
                if (selectedSourceLocation != null) {
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (selectedSourceLocation.getLocationID() == fav_places
                                .getlocationid()) {
                            sSnippt = fav_places.getlocationid() + "@##@" + "1"
                                    + "@##@" + "1";

                            db.updateFavouritePlaceVisibility(
                                    fav_places.getlocationid(), 1);
                            db.updateFavouriteStatusId(
                                    fav_places.getlocationid(), 1);
                            fav_places.setvisibilty(1);

                            if (placeal != null) {
                                markerpin = (R.drawable.pin_origin);
                            } else {

                                markerpin = (R.drawable.pin_active);
                            }
                        }
                    }
                }

                if (SelectedTargetLocation != null) {
                    if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (SelectedTargetLocation.getLocationID() == fav_places
                                .getlocationid()) {
                            sSnippt = fav_places.getlocationid() + "@##@" + "1"
                                    + "@##@" + "1";

                            db.updateFavouritePlaceVisibility(
                                    fav_places.getlocationid(), 1);
                            db.updateFavouriteStatusId(
                                    fav_places.getlocationid(), 1);
                            fav_places.setvisibilty(1);

                            if (placeal != null) {
                                markerpin = (R.drawable.pin_destination);
                            } else {

                                markerpin = (R.drawable.pin_active);
                            }
                        }
                    }
                }
                if (fav_places.getVisibiltiy() == 1) {
                    mFavPlacesMarker
                            .add(this.mapView.addMarker(new MarkerOptions()
                                    .position(markerPosition)
                                    .title(fav_places.getPlacename())
                                    .snippet(sSnippt).draggable(false)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(markerpin))));
                }
            }
        }
    }

    /**
     * Puts every active saved-location marker back to the inactive snippet and pin. It is used
     * before another place is activated, so only one shows as active.
     */
    public void updateMarker() {

        RemoveQuickRouteEndMarker();
        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {

                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "0"
                                + "@##@" + "0");
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin_inactive));
                    }
                }

            }

        }
    }

    /**
     * Same reset for favourites, which go back to the favourite icon with kind "1".
     */
    public void update_Place_Marker() {

        RemoveQuickRouteEndMarker();
        if (mFavPlacesMarker.size() > 0) {

            for (Marker mMarker : mFavPlacesMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "0"
                                + "@##@" + "1");
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.favourite_marker));
                    }

                }
            }
        }
    }

    /**
     * Same reset for friends: field 1 returns to "5" and fields 3 to 5 are kept, so the friend can
     * be activated again.
     */
    public void update_myFriends_Marker() {
        RemoveQuickRouteEndMarker();
        if (mMyFriendsMarker.size() > 0) {

            for (Marker mMarker : mMyFriendsMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "5" + "@##@" + "0" + "@##@"
                                + snipptDetails[3] + "@##@" + snipptDetails[4]
                                + "@##@" + snipptDetails[5]);
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin6_off));
                    }
                }
            }
        }
    }

    /**
     * Centres the map on a friend at street-level zoom 15.5, north up and with no tilt.
     */
    public void showFriendLocationOnMap(LatLng latlngFriendPlace) {
        try {
            CameraPosition CP_SearchValues = new CameraPosition.Builder()
                    .target(latlngFriendPlace).zoom(15.50f).bearing(0.0f)
                    .tilt(0.0f).build();
            CameraUpdate CU_NewSearchValues = CameraUpdateFactory
                    .newCameraPosition(CP_SearchValues);
            this.mapView.animateCamera(CU_NewSearchValues);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    void RemoveQuickRouteEndMarker() {

        if (markerEnd != null) {
            markerEnd.remove();
            markerEnd = null;
        }

    }

    public void drawQuickRouteMarker() {

    }

    public void RemoveQuickRouteMarker() {
        if (Quickroutemarker != null) {
            Quickroutemarker.remove();
            Quickroutemarker = null;
        }

    }

    /**
     * Removes the saved-location marker whose snippet id equals keyId. The loop breaks right after
     * removing from the list, so the iterator is never advanced over the changed list.
     */
    public void RemoveLocationMarker(int keyId) {
        if (mLocationMarker.size() > 0) {
            Iterator<Marker> iterator = mLocationMarker.iterator();
            while (iterator.hasNext()) {
                Marker mMarker = iterator.next();
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[0].equals("" + keyId)) {
                        mLocationMarker.remove(mMarker);
                        mMarker.remove();
                        break;
                    }

                }
            }
        }
    }

    /**
     * Same removal for favourite markers, matched on snippet field 0.
     */
    public void Remove_Place_Marker(int keyId) {

        if (mFavPlacesMarker.size() > 0) {
            Iterator<Marker> iterator = mFavPlacesMarker.iterator();
            while (iterator.hasNext()) {
                Marker mMarker = iterator.next();
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");

                    if (snipptDetails[0].equals("" + keyId)) {
                        mFavPlacesMarker.remove(mMarker);
                        mMarker.remove();
                        break;
                    }

                }
            }
        }
    }

    /**
     * Marks the ends of a freshly found route: own-location and quick-route ends get their own
     * markers, and saved places and favourites used as ends are recoloured in their lists. It
     * finishes by fitting the camera. It expects placeal, the source and the target to be set.
     */
    public void routeMarker() {
        // When the target is the user's own location, only an end marker is added. A start marker
        // is added only when the source is the own location.
        if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
            markerEnd = this.mapView
                    .addMarker(new MarkerOptions()
                            .position(activeTargetLatLng)
                            .title(getResources().getString(
                                    R.string.text_Markers_DestinationPlace))
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination)));
        } else {
            if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
                // The start marker sits where the route's first step begins, which can differ
                // slightly from the stored source coordinates.
                this.markerStart = this.mapView
                        .addMarker(new MarkerOptions()
                                .position(
                                        placeal.get(Route_No).steps.get(0).startLocation)
                                .title(getResources().getString(
                                        R.string.text_Markers_StartingPlace))
                                .draggable(false)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_origin)));
            }
        }
        // A quick-route point keeps its one marker and only changes pin: destination when it is
        // the target, origin when it is the source.
        if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
            if (Quickroutemarker != null) {
                Quickroutemarker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.pin_destination));
            } else {

                Quickroutemarker = this.mapView
                        .addMarker(new MarkerOptions()
                                .position(activeTargetLatLng)
                                .title(getResources().getString(
                                        R.string.text_QuickRoute))
                                .draggable(false)
                                .snippet(
                                        "-1" + "@##@" + "3" + "@##@" + "2")
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_destination)));
            }
        } else {
            if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
                if (Quickroutemarker != null) {
                    Quickroutemarker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_origin));
                } else {
                    Quickroutemarker = this.mapView
                            .addMarker(new MarkerOptions()
                                    .position(activeSourceLatLng)
                                    .title(getResources().getString(
                                            R.string.text_QuickRoute))
                                    .draggable(false)
                                    .snippet(
                                            "-1" + "@##@" + "3" + "@##@"
                                                    + "2")
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.pin_origin)));
                }
            }
        }
        // Shared with other screens as the start of the drawn route.
        stating_point = placeal.get(Route_No).steps.get(0).startLocation;
        Log.e("Test start", "" + stating_point);
        Log.e("test marker ", "the fav place" + mFavPlacesMarker.size());
        Log.e("test marker ", " the location place marker"
                + mLocationMarker.size());

        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (selectedSourceLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        // A saved place matching the source becomes active in the database, gets
                        // the origin pin and can no longer be dragged.
                        if (selectedSourceLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {
                            db.updateLocationStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_origin));
                            mMarker.setDraggable(false);
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            // Skips the target check, so one marker never gets both pins.
                            continue;
                        }
                    }
                    if (SelectedTargetLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (SelectedTargetLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {
                            db.updateLocationStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination));
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setDraggable(false);

                            mMarker.setSnippet(sSnippt);
                        }

                    }
                }
            }
        }
        if (mFavPlacesMarker.size() > 0) {
            for (Marker mMarker : mFavPlacesMarker) {
                String mSnippet = mMarker.getSnippet();

                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (selectedSourceLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {

                            db.updateFavouriteStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_origin));
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            mMarker.setDraggable(false);
                            continue;
                        }
                    }
                    if (SelectedTargetLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (SelectedTargetLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {

                            db.updateFavouriteStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination));

                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            mMarker.setDraggable(false);
                        }
                    }
                }
            }
        }
        // Fits source and target, or falls back to the saved markers.
        zoomRoute();
    }

    /**
     * Fits all saved-location markers plus the user's position, once the map view has been laid
     * out.
     */
    public void zoomMarkers() {

        if (mLocationMarker.size() > 0) {
            if (getSupportFragmentManager().findFragmentById(R.id.map)
                    .getView().getViewTreeObserver().isAlive()) {
                final View mView = getSupportFragmentManager()
                        .findFragmentById(R.id.map).getView();
                if (mView.getViewTreeObserver().isAlive()) {
                    // newLatLngBounds needs the map view's size, so the camera move waits for a
                    // layout pass instead of running at once.
                    mView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        for (Marker mMarker : mLocationMarker) {
                                            builder.include(mMarker
                                                    .getPosition());
                                        }
                                        if (MyLocationLatLng != null) {
                                            builder.include(MyLocationLatLng);

                                        }

                                        // Built before the listener is removed, so a marker list
                                        // that empties in between still reaches the catch below.
                                        LatLngBounds bounds = builder.build();
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            // The listener removes itself on the first layout, so
                                            // the fit runs once per call.
                                            mView.getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(
                                                            this);
                                        } else {
                                            mView.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(
                                                            this);
                                        }
                                        // The padding keeps markers away from the edges: a third
                                        // of a 1080-pixel width is 360 pixels.
                                        int padding = dScreenSizeWidth / 3;
                                        CameraUpdate cu = CameraUpdateFactory
                                                .newLatLngBounds(bounds,
                                                        padding);
                                        mapView.animateCamera(cu);
                                    } catch (Exception e) {
                                        Log.i("Catch Error Log ",
                                                "Zoom Markers method");
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    /**
     * Re-centres on the target, then on the source, keeping the current zoom. When both exist, the
     * second animation replaces the first, so the source wins.
     */
    public void zoomPoints() {


        if (activeTargetLatLng != null) {
            float zoomLevel = this.mapView.getCameraPosition().zoom;

            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(activeTargetLatLng, zoomLevel);
            mapView.animateCamera(cameraUpdate);
        }

        if (activeSourceLatLng != null) {
            float zoomLevel = this.mapView.getCameraPosition().zoom;

            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(activeSourceLatLng, zoomLevel);
            mapView.animateCamera(cameraUpdate);
        }
    }

    /**
     * Fits the route's two ends with a padding of 27% of the screen width, 291 pixels at 1080.
     */
    public void zoomRoute() {

        try {
            final LatLng sLatLng = activeSourceLatLng;
            final LatLng eLatLng = activeTargetLatLng;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            // A null end makes include throw, which sends the method to the marker-fitting
            // fallback.
            builder.include(sLatLng);
            builder.include(eLatLng);
            LatLngBounds bounds = builder.build();
            int padding = (int) (dScreenSizeWidth * 0.27);
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
                    padding);
            this.mapView.animateCamera(cu);
        } catch (Exception e) {
            // No valid route bounds: fall back to fitting the saved location markers
            zoomMarkers();
        }
    }

    /**
     * Frames the current step. In tilted mode the camera looks along the step from its start; in
     * normal mode it fits the step's two ends.
     */
    public void zoomStep() {
        LatLng startingLatLng = placeal.get(Route_No).steps.get(stepsIndex).startLocation;
        LatLng endingLatLng = placeal.get(Route_No).steps.get(stepsIndex).endLocation;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startingLatLng);
        builder.include(endingLatLng);
        LatLngBounds bounds = builder.build();
        // Normal mode keeps the step a quarter of the width from the edges: 270 pixels at 1080.
        int padding = dScreenSizeWidth / 4; // offset from edges of the map in pixels
        // Tilted mode scrolls the camera by a third of the width so the road ahead fills the
        // screen: -360 pixels at 1080.
        int paddingneg = -(dScreenSizeWidth / 3); // vertical scroll in pixels


        if (imageView_stepType.getTag().equals("1")) {


            Location startingLocation = new Location("starting point");
            startingLocation.setLatitude(startingLatLng.latitude);
            startingLocation.setLongitude(startingLatLng.longitude);
            Location endingLocation = new Location("ending point");
            endingLocation.setLatitude(endingLatLng.latitude);
            endingLocation.setLongitude(endingLatLng.longitude);


            // Compass bearing from the step's start to its end, so the tilted view faces along the
            // step.
            float targetBearing = startingLocation.bearingTo(endingLocation);
            // An instant bounds fit with no padding is made only to learn the zoom that fits the
            // step.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            mapView.moveCamera(cu);
            float zoomMax = mapView.getMaxZoomLevel();
            float zoomValue = mapView.getCameraPosition().zoom;
            // Tilt grows with zoom: at zoom 16 with a maximum of 21, 90 / (21/16) gives about 68.6
            // degrees.
            float tiltValue = 90 / (zoomMax / zoomValue);

            mapView.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(startingLatLng)
                    .zoom(mapView.getCameraPosition().zoom)
                    .bearing(targetBearing)
                    .tilt(tiltValue)
                    .build()));
            // The step is highlighted before the scroll animation starts.
            selectPolyLine();
            mapView.animateCamera(CameraUpdateFactory.scrollBy(0, paddingneg));

        } else {
            try {
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                mapView.animateCamera(cu);
                selectPolyLine();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }


    /**
     * Writes the current step's instruction, distance and time into the bottom panel, updates the
     * step arrows and, if sound is on, speaks the instruction.
     */
    public void displayBottomRouteInfo() {
        float km = 0, miles = 0, meter;

        // The step distance is in metres and its duration in seconds, both stored as strings.
        meter = Float.valueOf(placeal.get(Route_No).steps.get(stepsIndex).distance);
        km = (float) (meter * 0.001);
        miles = (float) (meter * 0.000621371);
        float seconds = Float.valueOf(placeal.get(Route_No).steps.get(stepsIndex).duration);

        String dur, dis = null;
        // Under 500 metres the distance is shown in metres. Otherwise miles and kilometres: 1500 m
        // gives 0.93 Mi (1.5 Km).
        if (meter < 500) // if less than 500 meter than show in meter
            dis = "<br> <b>" + getResources().getString(R.string.text_RouteIns_Distance) + new DecimalFormat("##.##").format(meter) + "</b>" + getResources().getString(R.string.text_RouteIns_Meters) + " </br> ";
        else
            dis = "<br> <b>" + getResources().getString(R.string.text_RouteIns_Distance) + new DecimalFormat("##.##").format(miles) + "</b> Mi ( <b>" + new DecimalFormat("##.##").format(km) + "</b> Km ) </br>";

        // Split into parts: 3725 seconds gives 1 hour, 2 minutes and 5 seconds.
        int hours = (int) (seconds / 3600);
        int mins = (int) ((seconds % 3600) / 60);
        int sec = (int) (seconds % 60);

        // Under a minute only seconds are shown, under an hour minutes and seconds, otherwise all
        // three parts.
        if (seconds < 60)
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + sec + "</b>" + getResources().getString(R.string.text_RouteIns_Seconds) + "</br>";
        else if (seconds < 3600)
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + mins + "</b> " + getResources().getString(R.string.text_RouteIns_Minutes) + " <b>" + sec +
                    "</b> " + getResources().getString(R.string.text_RouteIns_Seconds) + " </br>";
        else
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + hours + "</b>  " + getResources().getString(R.string.text_RouteIns_Hour)
                    + " <b>" + mins + "</b> " + getResources().getString(R.string.text_RouteIns_Minutes) + "<b>" + sec + "</b> " + getResources().getString(R.string.text_RouteIns_Seconds) + "</br>";

        // Steps are numbered from 1 for display while stepsIndex counts from 0.
        String ins = "<div> <b>" + (stepsIndex + 1) + ".</b> " + placeal.get(Route_No).steps.get(stepsIndex).html_instructions + "</div>" + dis + dur;

        Spanned plainInstruction = Html.fromHtml(placeal.get(Route_No).steps.get(stepsIndex).html_instructions);
        Spanned spd = Html.fromHtml(ins);

        // The same instruction without HTML tags is kept for speech.
        Speak_instruction = "" + plainInstruction;
        textviewRouteIns.setText(spd);

        // On the first step the back arrow shows the start icon and is disabled, so stepsIndex
        // cannot go below 0.
        if (stepsIndex == 0) {
            iv_LeftArrow.setImageResource(R.drawable.icon_start);
            iv_LeftArrow.setEnabled(false);
        } else {
            // Gravity value 5 is right-to-left mode, set for Arabic, where the arrow images swap
            // so that back still points toward the start.
            if (5 == gravity_dirction)
                iv_LeftArrow.setImageResource(R.drawable.icon_right_arrow);
            else
                iv_LeftArrow.setImageResource(R.drawable.icon_left_arrow);

            iv_LeftArrow.setEnabled(true);

        }

        // On the last step the forward arrow shows the finish icon and is disabled.
        if (stepsIndex == placeal.get(Route_No).steps.size() - 1) {

            iv_RightArrow.setImageResource(R.drawable.icon_finish);
            iv_RightArrow.setEnabled(false);

        } else {
            if (5 == gravity_dirction)
                iv_RightArrow.setImageResource(R.drawable.icon_left_arrow);
            else
                iv_RightArrow.setImageResource(R.drawable.icon_right_arrow);

            iv_RightArrow.setEnabled(true);

        }
        if (Preferences.getSound_volume_on(this)) {
            SpeakOut_TextToSpeech();
        }
    }


    /**
     * Opens the full route dialog with totals and a scrollable list of steps. Picking a step jumps
     * to it on the map.
     */
    public void dialogRouteinfo() {

        mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("Shown").setLabel("Full Route Instruction").build());
        final Dialog dialog = new Dialog(StandardRouteActivity.this, R.style.InstructionDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.showroute);


        // Size value 4 is the extra-large screen bucket. Large and extra-large screens get the
        // medium text style in black.
        boolean xlarge = ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

        TextView tvFrom = (TextView) dialog.findViewById(R.id.tvFrom);
        TextView tvTo = (TextView) dialog.findViewById(R.id.tvTo);
        TextView tvVia = (TextView) dialog.findViewById(R.id.tvVia);
        TextView tvDistance = (TextView) dialog.findViewById(R.id.tvDistance);
        TextView tvDuration = (TextView) dialog.findViewById(R.id.tvDuration);

        if (large || xlarge) {
            tvFrom.setTextAppearance(this, R.style.style_tMedium);
            tvTo.setTextAppearance(this, R.style.style_tMedium);
            tvVia.setTextAppearance(this, R.style.style_tMedium);
            tvDistance.setTextAppearance(this, R.style.style_tMedium);
            tvDuration.setTextAppearance(this, R.style.style_tMedium);
            tvFrom.setTextColor(Color.BLACK);
            tvTo.setTextColor(Color.BLACK);
            tvVia.setTextColor(Color.BLACK);
            tvDistance.setTextColor(Color.BLACK);
            tvDuration.setTextColor(Color.BLACK);

        }

        tvFrom.setText(Html.fromHtml("<b>" + getResources().getString(R.string.text_RouteIns_From) + "</b><i>" + placeal.get(Route_No).getRoute().start_address + "</i>"));
        tvTo.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_To) + " </b><i>" + placeal.get(Route_No).getRoute().end_address + "</i>"));
        tvVia.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_Via) + "</b><i>" + placeal.get(Route_No).getRoute().summary + "</i>"));

        float km = 0, miles = 0;
        // The route distance is in metres: 12,345 m gives 12.345 Km and 7.671 Mi with three
        // decimals.
        km = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.001);
        miles = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.000621371);

        tvDistance.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_Distance) + " " + new DecimalFormat("##.###").format(miles) + "</b> Mi ( <b>" + new DecimalFormat("##.###").format(km) + "</b> Km )"));
        tvDuration.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_Duration) + "" + placeal.get(Route_No).getRoute().duration + "</b>"));


        final ListView listview_RouteInfo = (ListView) dialog.findViewById(R.id.listview_RouteInfo);
        final RouteInfoAdapter insAdapter = new RouteInfoAdapter(StandardRouteActivity.this, placeal.get(Route_No).steps);
        listview_RouteInfo.setAdapter(insAdapter);
        // The list opens at the current step, a tenth of the screen height below the top.
        listview_RouteInfo.setSelectionFromTop(stepsIndex, dScreenSizeHeight / 10);
        insAdapter.notifyDataSetChanged();


        listview_RouteInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Route Step in Dialog").build());
                // The chosen step becomes current, its map view and panel are refreshed, and the
                // dialog closes.
                stepsIndex = position;
                zoomStep();
                displayBottomRouteInfo();
                dialog.dismiss();

            }
        });


        ImageView imageView_ins_close = (ImageView) dialog.findViewById(R.id.imageView_ins_close);
        imageView_ins_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled tilt view and back in normal...
                imageView_stepType.setTag("0");
                imageView_stepType.setImageResource(R.drawable.mapnormal);
                zoomRoute();
                dialog.dismiss();
            }
        });


        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // onClick disabled the instruction text while the dialog is open; it is re-enabled
                // however the dialog closes.
                textviewRouteIns.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * On first launch the language picker is shown and the flag is cleared. Later launches mark
     * the info check as done.
     */
    public void checkfirst() {
        boolean checkFirstLoad = Preferences.getFirstLaunch(this);
        if (checkFirstLoad) {
            CustomDialogManager.customdialogchooselanguage(this, true);
            Preferences.saveFirstLaunch(this, false);
        } else {
            if (!isFound && !isInfoShown) {
            }

            isInfoShown = true;
        }
    }

    /**
     * Moves a target saved in an earlier preference format ("lat,lng") into the locations table as
     * the active place, named "No Name" if no name was kept.
     */
    public void changeSPtoDB() {
        String target_LatLng = Preferences.getTargetLatLng(this);
        //if there is any data saved in previous format then only convert and add it
        if (target_LatLng != null) {

            String[] sLatLng = target_LatLng.split(",");
            String latitude = sLatLng[0];
            String longitude = sLatLng[1];

            String place_name = Preferences.getTargetName(this);
            if (place_name == null)
                place_name = "No Name";
            LocationTable activeLocationData = new LocationTable(place_name, latitude, longitude, 1);
            // The old key is cleared before the insert, so a failed insert is not retried on the
            // next run.
            Preferences.saveTargetLatLng(this,null);
            try {
                db.addLocationData(activeLocationData);
            } catch (Exception e) {
                Log.i("Sqlite exception", "Error while inserting data...");
            }
        }
    }

//************** Activity Main Method Start ******************************
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Full-screen window: the app draws its own toolbar and panels.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		String mDeviceDefaultDisplayLanguage="English";
		String mDeviceDefaultLanguageCode="en";
		// The system package's resources report the device language even after the app changes its
		// own locale, so the real device language is saved for SetAppLanguage to fall back on.
		PackageManager mPackageManager = context.getPackageManager();
		Resources mDeviceDefaultResources;
		try {
			mDeviceDefaultResources =
					mPackageManager.getResourcesForApplication("android");
			mDeviceDefaultLanguageCode=mDeviceDefaultResources.getConfiguration().locale.getLanguage();
			mDeviceDefaultDisplayLanguage=mDeviceDefaultResources.getConfiguration().locale.getDisplayLanguage(Locale.ENGLISH);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Preferences.saveDeviceLanguageCode(StandardRouteActivity.this, mDeviceDefaultLanguageCode);
		Preferences.saveDeviceLanguageName(StandardRouteActivity.this, mDeviceDefaultDisplayLanguage);
		
		setContentView(R.layout.activity_standard_route);
        // Set after setContentView so other classes that reach the live screen through mapObject
        // find its views.
        mapObject = this;

		// Sets language_code, which speech, directions requests and screenshot mode read.
		SetAppLanguage();
		// Get tracker.
		mTracker = ((GPSFriendsLocatorGoogleAnalytics) getApplication()).getTracker(
				GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);

		// Set screen name.
		mTracker.setScreenName("GC_P_Main Map Activity");

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);

		// Auto-managed client: it connects and disconnects with this activity and reports failures
		// to onConnectionFailed.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this,this)
				.addApi(LocationServices.API)
				.build();
		// Replaces the placeholder SKU with the product id from resources, before any billing call
		// uses it.
		SKU_PREMIUM =  getResources().getString(R.string.app_adRemoval_Productid);
		IAP_Analytic_TAG = getResources().getString(R.string.app_IAP_Analytics_Tag);
		
		// Marks the user as logged in, so later launches know a profile exists.
		Preferences.saveLoginStatus(StandardRouteActivity.this, true);
		// Fills the promoted app list that the search screen's card reads.
		new GetAppPromotionAsyncTask().execute();
		
			
		// Screenshot mode is switched by a resource string. It suppresses ads, fakes speed and
		// places the user at a fixed point.
		if(getResources().getString(R.string.text_ScreenShotMode).equals("true"))
		{
			mScreenShotMode = true;
		}
		
		pbLoading = (ImageView)findViewById(R.id.pbLoading);
		// Starts the loading animation while the map and location are being prepared.
		gps_Animation();
		imageview_clear_route = (ImageView)findViewById(R.id.imageview_clear_route);
		imageview_clear_route.setOnClickListener(this);
		// Get Travel mode stored value
		travelMode = Preferences.get_TravelMode(StandardRouteActivity.this);
		
		// Keeps the display on while this screen is open.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		String base64EncodedPublicKey = getResources().getString(R.string.base64EncodedPublicKey);
		Log.d("GPS Route Activity", "Creating IAB helper.");
		// Billing setup is asynchronous. Premium status is unknown, and false, until
		// mGotInventoryListener runs.
		mHelper = new IabHelper(this, base64EncodedPublicKey);
		// Once set up, the owned purchases go to mGotInventoryListener, which sets mIsPremium.
		mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
			public void onIabSetupFinished(IabResult result) {
				// Disposed of meanwhile, or no billing on this device: ads stay.
				if (mHelper == null || result.isFailure())
					return;
				mHelper.queryInventoryAsync(mGotInventoryListener);
			}
		});
		getResources().getString(R.string.storeName_text);
		// Database helper created before any handler reads places.
		db= new DatabaseHandler(StandardRouteActivity.this);
		// Speech starts initialising at once. onInit sets its language once it is ready.
		mTextToSpeech = new TextToSpeech(this, this);
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth=dDisplayMetrics.widthPixels;
		dScreenSizeHeight=dDisplayMetrics.heightPixels;
		
		int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

		// Maps the size bits to a name. Unknown sizes count as NORMAL.
		switch(screenSize) {
		case Configuration.SCREENLAYOUT_SIZE_LARGE:
			sScreenSize = "LARGE";
			break;
		case Configuration.SCREENLAYOUT_SIZE_NORMAL:
			sScreenSize ="NORMAL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_SMALL:
			sScreenSize ="SMALL";
			break;
		case Configuration.SCREENLAYOUT_SIZE_XLARGE:
			sScreenSize ="XLARGE";
			break;
		default:
			sScreenSize ="NORMAL";
		}


		// The font is loaded once here and reused for each speed update.
		tf = Typeface.createFromAsset(StandardRouteActivity.this.getAssets(), fontPath);

		// Animation
		myScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
		myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.shape_alpha);

		// Location provider for the screen. It is stopped in onPause and onDestroy and re-enabled
		// in onResume.
		gps_tracker = new GPSTracker(StandardRouteActivity.this); 
		cd = new ConnectionDetector(context); 
		cd.Authentication_process("all");

		// These statics can still hold values from an earlier instance of this screen. Clearing
		// them makes the route and markers come only from Preferences and the database.
		currentUserLocation = null;
		activeSourceLatLng = null;
		activeTargetLatLng = null;
		activeLocationName = null;
		
		mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);
		// Splash image centered in the loading layout
		RelativeLayout rl_appLoading = (RelativeLayout)findViewById(R.id.rl_appLoading);
        ImageView ImageView_VMSplash = new ImageView(StandardRouteActivity.this);
        ImageView_VMSplash.setBackgroundResource(R.drawable.splash);
        ImageView_VMSplash.setScaleType(ImageView.ScaleType.CENTER);
        // The splash image is two thirds of the width and a tenth of the height: 720 by 192 pixels
        // on a 1080 by 1920 screen.
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth/1.5), dScreenSizeHeight/10);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_appLoading.addView(ImageView_VMSplash,params);

		imageView_poweredby = (ImageView)findViewById(R.id.imageView_poweredby);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_StandardRoute); 
		// The toolbar becomes the action bar and is kept hidden until loading ends.
		setupToolbar();
		

         SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		// The map arrives later in onMapReady. Until then mapView is null.
		mapFragment.getMapAsync(this);
		// Moves the built-in zoom buttons above the bottom panel.
		setZoomControlPostion();
		
		geoCoder = new Geocoder(StandardRouteActivity.this);
		
		gcd = new Geocoder(StandardRouteActivity.this, Locale.getDefault());
		
	//pie menu initialization
	piePlacesMenu = new RadialMenuWidget(StandardRouteActivity.this);
	
	//********************* pie menu with Places menu **********************
	
			pieMenuItemClose = new RadialMenuItem("close",null);
			// The centre close item only removes the temporary pin and hides the menu.
			pieMenuItemClose.setDisplayIcon(android.R.drawable.ic_menu_close_clear_cancel);
			pieMenuItemClose.setOnMenuItemPressed(new RadialMenuItem.RadialMenuItemClickListener() {
				public void execute()
				{
					removeTempMarker();
					piePlacesMenu.dismiss();
				}
			});
			
			pieMenuItem = new RadialMenuItem("normal","normal");
			pieMenuItem.setOnMenuItemPressed(new RadialMenuItem.RadialMenuItemClickListener() {
				public void execute()
				{
					removeTempMarker();
					piePlacesMenu.dismiss();
				}
			});
			pieMenuItemSave = new RadialMenuItem("save",null);
			pieMenuItemSave.setDisplayIcon(R.drawable.save);
			pieMenuItemSave.setOnMenuItemPressed(new RadialMenuItem.RadialMenuItemClickListener() {
				public void execute()
				{
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("RadialMenu")
							.setAction("click")
							.setLabel("Save")
							.build());
					removeTempMarker();
					// Opens the name dialog for saving the pressed point.
					alert_saveLocation(0);
					piePlacesMenu.dismiss();
				}
			});
			
			pieMenuset_waypoint = new RadialMenuItem("Way_point",null);
			pieMenuset_waypoint.setDisplayIcon(R.drawable.waypoint);
			pieMenuset_waypoint.setOnMenuItemPressed(new RadialMenuItem.RadialMenuItemClickListener() {
				public void execute()
				{
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("RadialMenu")
							.setAction("click")
							.setLabel("WayPoint")
							.build());
					removeTempMarker();
					// Adds the pressed point as a waypoint, which is allowed only while no route
					// is drawn.
					adding_waypoints();
					piePlacesMenu.dismiss();
				}
			});
			pieMenuRoute = new RadialMenuItem("Quick_Route",null);
			pieMenuRoute.setDisplayIcon(R.drawable.navigation);
			pieMenuRoute.setOnMenuItemPressed(new RadialMenuItem.RadialMenuItemClickListener() {
				public void execute()	{
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("RadialMenu")
							.setAction("click")
							.setLabel("Quick Route")
							.build());
					// With a route drawn and a place selected, the user is first asked to clear
					// the route. Confirming calls alert_saveLocation(1) afterwards.
					if(placeal != null && placeal.size() != 0 && (selectedSourceLocation != null || SelectedTargetLocation != null))
					{
						alert_deleteRoute(1);
					}
					else
						alert_saveLocation(1);
					
					removeTempMarker();
					piePlacesMenu.dismiss();
				}
			});
			
			
			PieMenuItemPlacesAction = new RadialMenuItem("action","action");
			
			//Set Children
			PieMenuItemPlacesAction.setMenuChildren(listPieMenuItemChild);
			// Menu look: a fast open animation, 45-pixel icons, and ring colours with alpha 180.
			piePlacesMenu.setAnimationSpeed(10L);
			piePlacesMenu.setIconSize(45, 45);
			piePlacesMenu.setOutlineColor(0xFF000000, 180);
			piePlacesMenu.setInnerRingColor(0x9688, 180);
			piePlacesMenu.setOuterRingColor(0x99CC, 180);
			piePlacesMenu.setCenterCircle(pieMenuItemClose);
			piePlacesMenu.setSourceLocation(0, 0);
			// The outer ring holds save, waypoint and quick route, in that order.
			piePlacesMenu.addMenuEntry(new ArrayList<RadialMenuItem>() {{
				add(pieMenuItemSave);
				add(pieMenuset_waypoint);
				add(pieMenuRoute);
			}});
			
			// Focus changes tell when the menu has gone: a touch outside that hides it also
			// removes the temporary pin.
			piePlacesMenu.setFocusableInTouchMode(true);
			piePlacesMenu.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					Log.e("Focusing","Touch outside");
					if (!piePlacesMenu.isShown()) {
						removeTempMarker();
					}
				}
			});
		// End of pie menu	
		
		llMain_SelectRouteOption = (LinearLayout) findViewById(R.id.llMain_SelectRouteOption);
		// Starting and end place name text view...
		tv_StartingPlaceName = (TextView) findViewById(R.id.tv_StartingPlaceName);
		tv_EndPlaceName = (TextView) findViewById(R.id.tv_EndPlaceName);
						
		//checkbox EnableAlternative
		checkbox_EnableAlternative = (CheckBox)findViewById(R.id.checkbox_EnableAlternative);
		
		// Travel-mode icons. onClick saves the chosen mode and highlights it through
		// setSelectedTravelMode.
		iv_driving = (ImageView)findViewById(R.id.iv_driving);
		iv_walking = (ImageView)findViewById(R.id.iv_walking);
		iv_bicycling = (ImageView)findViewById(R.id.iv_bicycling);
		iv_driving.setOnClickListener(this);
		iv_walking.setOnClickListener(this);
		iv_bicycling.setOnClickListener(this);
		
		travelMode = Preferences.get_TravelMode(StandardRouteActivity.this);
		
		tv_FindRoute = (TextView)findViewById(R.id.tv_FindRoute);
		tv_FindRoute.setOnClickListener(this);
	
		
		iv_Interchange = (ImageView)findViewById(R.id.iv_Interchange);
		iv_Interchange.setOnClickListener(this);
		
		// Shown only when waypoints exist. Its state sets ignore_Waypoints.
		cb_ignorewaypoints = (CheckBox)findViewById(R.id.checkbox_Enablewaypoint);
		cb_ignorewaypoints.setOnClickListener(this);
		cb_ignorewaypoints.setGravity(gravity_dirction);
		
		// Rotation played on the swap button when source and target change places.
		animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		
		magnectic_compass_bg = (RelativeLayout) findViewById(R.id.rl_compass_bg);
		
		 magnectic_compass = (ImageView) findViewById(R.id.iv_compass_img);
		 
		 // The compass is a square of a seventh of the width, placed a fiftieth of the width from
		 // the left and a twelfth of the height from the top: 154 pixels, with margins of 21 and
		 // 160 on a 1080 by 1920 screen.
		 RelativeLayout.LayoutParams rlParams = new RelativeLayout.LayoutParams(dScreenSizeWidth/7,dScreenSizeWidth/7);
		 rlParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		 rlParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		 rlParams.setMargins(dScreenSizeWidth/50, dScreenSizeHeight/12, 0, 0);
		 magnectic_compass_bg.setLayoutParams(rlParams);
		 
		 
		 RelativeLayout.LayoutParams rlParams1 = new RelativeLayout.LayoutParams(dScreenSizeWidth/7,dScreenSizeWidth/7);
		 rlParams1.addRule(RelativeLayout.CENTER_IN_PARENT);
		 magnectic_compass.setLayoutParams(rlParams1);
		
		imageView_myLocation = (ImageView)findViewById(R.id.imageView_myLocation);
		imageView_myLocation.setOnClickListener(this);
		
		layout_show_speed = (RelativeLayout) findViewById(R.id.layout_show_speed);
		layout_show_distance = (RelativeLayout)findViewById(R.id.layout_show_distance);
		layout_show_Instruction = (LinearLayout) findViewById(R.id.layout_show_Instruction);
		show_speed = (TextView)findViewById(R.id.show_speed);
		// The speed box starts at zero in km/h until the first fix.
		show_speed.setText("0 Kph");
		show_speed.setTypeface(tf);
		
		ib_showimage_kmp = (ImageButton) findViewById(R.id.ib_showimage_kmp);
		ib_showimage_mph = (ImageButton) findViewById(R.id.ib_showimage_mph);
		ib_showimage_kmp.setOnClickListener(this);
		ib_showimage_mph.setOnClickListener(this);
		
		ivSpeedAlert_WarningAlert = (ImageView) findViewById(R.id.ivSpeedAlert_WarningAlert);
		
		textviewDistance = (TextView)findViewById(R.id.textviewDistance);
		textviewRouteIns = (TextView)findViewById(R.id.textviewRouteIns);
		
		// Equal padding of a fiftieth of the width on each side: 21 pixels at 1080.
		textviewRouteIns.setPadding(dScreenSizeWidth/50,dScreenSizeWidth/50,dScreenSizeWidth/50,dScreenSizeWidth/50);
		textviewRouteIns.setOnClickListener(this);
		// Navigating arrow [Clockwise or Anticlockwise into a roundabout]
		iv_LeftArrow = (ImageView)findViewById(R.id.iv_LeftArrow);
		iv_RightArrow = (ImageView)findViewById(R.id.iv_RightArrow);
		
		iv_LeftArrow.setOnClickListener(this);
		iv_RightArrow.setOnClickListener(this);
		
		imageView_stepType = (ImageView)findViewById(R.id.imageView_stepType);
		imageView_stepType.setOnClickListener(this);
		imageView_warning_map = (ImageView)findViewById(R.id.imageView_warning_map);
		imageView_warning_map.setOnClickListener(this);
		
		cb_EnableavoidTollWays = (CheckBox) findViewById(R.id.checkbox_EnableavoidTollWays);
		cb_EnableavoidTollWays.setGravity(gravity_dirction);
		
		cb_EnableavoidTollWays.setOnClickListener(this);
		
		imageview_parkingIcon = (ImageView) findViewById(R.id.imageview_Icon_parking);
		imageview_parkingIcon.setOnClickListener(this);
		// The parking icon reflects any parking position kept from an earlier session.
		changeImageForParkingIcon();

		iconTextToSpeech = (ImageView)findViewById(R.id.imageview_sound_on);
		// Toggles spoken directions: it sets the speech language, warns if it is not supported,
		// flips the saved setting and icon, and speaks the current instruction when turning sound
		// on.
		iconTextToSpeech.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Locale locale = new Locale(language_code);
				int result=mTextToSpeech.setLanguage(locale);
				Log.e("", "language not suppport" +TextToSpeech.LANG_NOT_SUPPORTED+" missing data "+TextToSpeech.LANG_MISSING_DATA+" total languages"+TextToSpeech.LANG_AVAILABLE);
				if(result==TextToSpeech.LANG_NOT_SUPPORTED||result==TextToSpeech.LANG_MISSING_DATA){
					Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_TTS_NotSupport), Toast.LENGTH_SHORT).show();}
				boolean sound_settings_status =Preferences.getSound_volume_on(StandardRouteActivity.this);
				if(sound_settings_status)
				{
					SoundOnOff_TextToSpeech(false);
					Preferences.setSound_volume_on(StandardRouteActivity.this, false);
					mTextToSpeech.stop();
				}
				else
				{
					SoundOnOff_TextToSpeech(true);
					Preferences.setSound_volume_on(StandardRouteActivity.this, true);
					SpeakOut_TextToSpeech();
				}
			}
		});

        // Retries the ad request every second until a location is known, at most up to count 9
        runnableAdLoading = new Runnable()
        {
            @Override
            public void run()
            {
                if(count<9)
                {
                    if(currentUserLocation!=null)
                    {
                        call_add();
                    }
                    else
                    {
                        handlerAdLoading.postDelayed(runnableAdLoading,1000);
                        count++;

                    }
                }
                else
                {
                    call_add();
                }
            }

        };

        // The first try comes 3 seconds after launch.
        handlerAdLoading = new Handler();
        Preferences.getAppLoadedCount(StandardRouteActivity.this);
        handlerAdLoading.postDelayed(runnableAdLoading, 3000);
        // Starting the retry counter at 3 limits the wait to six one-second retries.
        count = 3;
        // Builds the interstitial and, from the second app launch on, requests the first ad.
        createAds();

        Log.d("App","Loaded.......................");

		// The previous default handler is passed in so uncaught exceptions are reported to
		// Analytics and then still reach it. This replaces the handler for every thread in the
		// process, once: a reporter already installed stays.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter))
			Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
					mTracker,
					Thread.getDefaultUncaughtExceptionHandler(),
					getApplicationContext()));
		//Checking for Update
		version_update.start();
		// An intent extra "paramName" equal to "open_parking" opens the parking screen straight
		// away. onNewIntent repeats the same check for later intents.
		Bundle extras = getIntent().getExtras();
		if (extras != null)
		{
			try {
				String myParam = extras.getString("paramName");
				Log.e("Get the value", ""+myParam);
				//The key argument here must match that used in the other activity
				if (myParam != null && myParam.equals("open_parking")) {
					callParkingActivity();
				}
			}
			catch (Exception e)
			{
				Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_SHORT).show();
			}
		}
		else
		{
			Log.e("Get the value", ""+extras);
		}

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		ll_leftDrawer = (LinearLayout) findViewById(R.id.left_drawer);
		ll_appname_linear = (LinearLayout)findViewById(R.id.ll_app_name);
		ll_appname_linear.setOnClickListener(this);

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.array_options_name);

		// nav drawer icons from resources
		navMenuIcons = getResources()
				.obtainTypedArray(R.array.array_options_icon);

		LinearLayout left_drawer = (LinearLayout)findViewById(R.id.left_drawer);
		left_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Rows 1 and 2 are built with the extra on/off flags. Other rows are plain entries.
		for(int i = 0; i < navMenuTitles.length;i++)
		{
			if(i==1||i==2)
			{
				navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1),true,true));
			}
			else
			{
				navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
			}
		}

		// The typed array is released once the icon ids have been copied into the rows.
		navMenuIcons.recycle();
		nav_adapter = new NavDrawerListAdapter(mapObject,navDrawerItems);
		mDrawerList.setAdapter(nav_adapter);

		// setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// The toggle links the drawer to the toolbar's hamburger icon and animates it as the
		// drawer slides.
		actionBarDrawerToggle = new ActionBarDrawerToggle(StandardRouteActivity.this, // host Activity
				mDrawerLayout,         // DrawerLayout object
				mToolbar,  // nav drawer icon to replace 'Up' caret
				R.string.open_drawer,  // "open drawer" description
				R.string.close_drawer  // "close drawer" description
		);

		mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
		actionBarDrawerToggle.syncState();

		actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
		// Forces the overflow button on devices with a hardware menu key.
		makeActionOverflowMenuShown();

		// The From label opens a popup with up to three recent places, a "more" or "saved places"
		// entry and the user's own location, and sets the source from the choice.
		tv_StartingPlaceName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("MapButton")
						.setAction("click")
						.setLabel("From Location")
						.build());

				PopupMenu popup = new PopupMenu(context, view);
				/** Adding menu items to the popumenu */
				popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());
				// Get all saved Recent location
				final List<Recent_Locations> last3_locations = db
						.getlast_3_Recentsaved_Locations();
				// Recent places take item ids 0, 1 and 2, which the switch below uses as indexes
				// into the same list.
				for (int L = 0; L < last3_locations.size(); L++) {
					popup.getMenu().add(L, L, L,
							last3_locations.get(L).getLocationName());
				}
				// Item id 5 opens the full saved list. It is labelled "more" when recent places
				// exist and "saved places" when only saved or favourite places exist.
				if (last3_locations.size() != 0) {
					popup.getMenu()
							.add(0, 5, 4,
									getResources().getString(R.string.text_moreLocations));
				} else {
					ArrayList<FAVORITE_PLACES> favorite_PLACES = db.getAllFavoriteplacesData();
					List<LocationTable> LocationsList = db.getAllLocationsData();

					if ((LocationsList != null && LocationsList.size() != 0) || (favorite_PLACES != null && favorite_PLACES.size() != 0)) {
						popup.getMenu()
								.add(0, 5, 4,
										getResources().getString(R.string.text_savedLocations));
					}
				}

				ArrayList<FAVORITE_PLACES> favorite_PLACES = db.getAllFavoriteplacesData();
				List<LocationTable> LocationsList = db.getAllLocationsData();
				if ((LocationsList != null && LocationsList.size() != 0) || favorite_PLACES != null || favorite_PLACES.size() == 0) {
				}

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						// With no target, 0,0 is used for the comparison, so any real place
						// passes.
						LatLng templatlng = new LatLng(0.0,0.0);
						// With a route drawn, the ignore-waypoints box is ticked as soon as an end
						// is changed.
						ignoreWaypoint_checked();
						if(SelectedTargetLocation!= null)
						{templatlng = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));}
						switch (item.getItemId()) {
							case 0:
								LatLng templatlng1 = new LatLng(Double.parseDouble(last3_locations.get(0).getLocationLatitude()),Double.parseDouble(last3_locations.get(0).getLocationLongitude()));
								// Choosing the same coordinates as the target is refused with a
								// toast.
								if(templatlng.equals(templatlng1))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) +" "+ last3_locations.get(0).getLocationName());
									// The origin kind is read back from the recent row's address
									// field, where findRoute stores the enum name.
									selectedSourceLocation = new LocationSeleted(last3_locations.get(0).getLocationID(),last3_locations.get(0).getLocationName(), null, last3_locations.get(0).getLocationLatitude(), last3_locations.get(0).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(0).getLocationAddress()));
								}
								break;
							case 1:
								LatLng templatlng2 = new LatLng(Double.parseDouble(last3_locations.get(1).getLocationLatitude()),Double.parseDouble(last3_locations.get(1).getLocationLongitude()));
								if(templatlng.equals(templatlng2))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) +" "+ last3_locations.get(1).getLocationName());
									selectedSourceLocation = new LocationSeleted(last3_locations.get(1).getLocationID(),last3_locations.get(1).getLocationName(), null, last3_locations.get(1).getLocationLatitude(), last3_locations.get(1).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(1).getLocationAddress()));
								}
								break;
							case 2:
								LatLng templatlng3 = new LatLng(Double.parseDouble(last3_locations.get(2).getLocationLatitude()),Double.parseDouble(last3_locations.get(2).getLocationLongitude()));
								if(templatlng.equals(templatlng3))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) +" "+ last3_locations.get(2).getLocationName());
									selectedSourceLocation = new LocationSeleted(last3_locations.get(2).getLocationID(),last3_locations.get(2).getLocationName(), null, last3_locations.get(2).getLocationLatitude(), last3_locations.get(2).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(2).getLocationAddress()));
								}
								break;
							case 5:
								show_SavedLocationsList(true);
								break;

							case R.id.yourLocation:
								// Own location cannot be both source and target.
								if (SelectedTargetLocation != null && SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
									show_changeLocationToast();
								} else if (currentUserLocation != null) {
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation));
									selectedSourceLocation = new LocationSeleted(-1,
											getResources().getString(
													R.string.text_yourLocation),
											null, currentUserLocation.getLatitude()
											+ "", currentUserLocation
											.getLongitude() + "", 1,
											LocationFrom.YOURLOCATION);

								} else {
									// With no fix, the source becomes "unavailable" unless the
									// target already shows that state, in which case the toast
									// refuses the choice.
									if (!tv_EndPlaceName.getText().toString().equals(getResources().getString(R.string.text_RouteIns_To) + " " + getResources().getString(R.string.text_yourLocation_unavailable))) {
										tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation_unavailable));
										selectedSourceLocation = null;
									} else {
										show_changeLocationToast();
									}
								}
								break;
						}
						return false;
					}
				});
				popup.show();
			}
		});

		// Mirror of the From popup for the target, checking against the source.
		tv_EndPlaceName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("MapButton")
						.setAction("click")
						.setLabel("To Location")
						.build());
				PopupMenu popup = new PopupMenu(context, view);
				/** Adding menu items to the popumenu */
				popup.getMenuInflater().inflate(R.menu.popupmenu, popup.getMenu());
				// Get all saved Recent location
				final List<Recent_Locations> last3_locations = db
						.getlast_3_Recentsaved_Locations();
				for (int L = 0; L < last3_locations.size(); L++) {
					popup.getMenu().add(L, L, L,
							last3_locations.get(L).getLocationName());
				}
				if (last3_locations.size() != 0) {
					popup.getMenu()
							.add(0, 5, 4,
									getResources().getString(R.string.text_moreLocations));
				} else {
                    ArrayList<FAVORITE_PLACES> favorite_PLACES = db.getAllFavoriteplacesData();
					List<LocationTable> LocationsList = db.getAllLocationsData();

					if ((LocationsList != null && LocationsList.size() != 0) || (favorite_PLACES != null && favorite_PLACES.size() != 0)) {
						popup.getMenu()
								.add(0, 5, 4,
										getResources().getString(R.string.text_savedLocations));
					}
				}

				popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
					@Override
					public boolean onMenuItemClick(MenuItem item) {
						LatLng templatlng = new LatLng(0.0,0.0);
						ignoreWaypoint_checked();
						if(selectedSourceLocation!= null)
						{templatlng = new LatLng(Double.parseDouble(selectedSourceLocation.getLocationLatitude()),Double.parseDouble(selectedSourceLocation.getLocationLongitude()));}
						switch (item.getItemId()) {
							case 0:
								LatLng templatlng1 = new LatLng(Double.parseDouble(last3_locations.get(0).getLocationLatitude()),Double.parseDouble(last3_locations.get(0).getLocationLongitude()));
								if(templatlng.equals(templatlng1))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) +" "+ last3_locations.get(0).getLocationName());
									SelectedTargetLocation = new LocationSeleted(last3_locations.get(0).getLocationID(),last3_locations.get(0).getLocationName(), null, last3_locations.get(0).getLocationLatitude(), last3_locations.get(0).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(0).getLocationAddress()));
								}
								break;
							case 1:
								LatLng templatlng2 = new LatLng(Double.parseDouble(last3_locations.get(1).getLocationLatitude()),Double.parseDouble(last3_locations.get(1).getLocationLongitude()));
								if(templatlng.equals(templatlng2))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) +" "+ last3_locations.get(1).getLocationName());
									SelectedTargetLocation = new LocationSeleted(last3_locations.get(1).getLocationID(),last3_locations.get(1).getLocationName(), null, last3_locations.get(1).getLocationLatitude(), last3_locations.get(1).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(1).getLocationAddress()));
								}
								break;
							case 2:
								LatLng templatlng3 = new LatLng(Double.parseDouble(last3_locations.get(2).getLocationLatitude()),Double.parseDouble(last3_locations.get(2).getLocationLongitude()));
								if(templatlng.equals(templatlng3))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) +" "+ last3_locations.get(2).getLocationName());
									SelectedTargetLocation = new LocationSeleted(last3_locations.get(2).getLocationID(),last3_locations.get(2).getLocationName(), null, last3_locations.get(2).getLocationLatitude(), last3_locations.get(2).getLocationLongitude(), 1,LocationFrom.valueOf(last3_locations.get(2).getLocationAddress()));
								}
								break;
							case 5:
								show_SavedLocationsList(false);
								break;

							case R.id.yourLocation:
								if (selectedSourceLocation != null && selectedSourceLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
									show_changeLocationToast();
								} else if (currentUserLocation != null) {
									tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + getResources().getString(R.string.text_yourLocation));
									SelectedTargetLocation = new LocationSeleted(-1,
											getResources().getString(
													R.string.text_yourLocation),
											null, currentUserLocation.getLatitude()
											+ "", currentUserLocation
											.getLongitude() + "", 1,
											LocationFrom.YOURLOCATION);

								} else {
									if (!tv_StartingPlaceName.getText().toString().equals(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation_unavailable))) {
										tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + getResources().getString(R.string.text_yourLocation_unavailable));
										SelectedTargetLocation = null;
									} else {
										show_changeLocationToast();
									}
								}
								break;
						}
						return false;
					}
				});
				popup.show();

			}
		});
		
		// Starts posting the user's position every 20 seconds.
		callUpdateandGetAsyn();
		
		// Sliding Drawer Find Friends
		
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		
		textview_CountAF = (TextView)findViewById(R.id.TextView_CountAF);
		textview_CountTF = (TextView)findViewById(R.id.TextView_CountTF);
		imageview_HandleImage = (ImageView)findViewById(R.id.imageview_HandleImage);
		
		isDrawerOpen = true;
		isReadSP = true;
		activeFriend_table = (TableLayout) findViewById(R.id.activeFriend_table);
		inActiveFriend_table = (TableLayout) findViewById(R.id.inActiveFriend_table);
		
		// The timer's first tick is posted to the UI thread, which is still busy with onCreate, so
		// this assignment happens before that tick reads the task.
		objUpdateandGetTask = new UpdateandGetTask(StandardRouteActivity.this);
		// A friend followed in an earlier session stays followed. Friend alerts are turned off and
		// the friend's details restored for routing.
		objUpdateandGetTask.followingID = Preferences.getFollowingID(StandardRouteActivity.this);
		
		// a friend is being followed when followingID is set
		if(objUpdateandGetTask.followingID > 0)
		{
			Preferences.saveFriendAlert(context, false);
			objUpdateandGetTask.myFriendDetailsforRoute = Preferences.getFollowingFriend(StandardRouteActivity.this); 
		}

		// The direct-login flag is used up here so it applies to one launch only.
		if(Constans.isDirectLogin){
			Constans.isDirectLogin = false;
		}
	}

	private class SlideMenuClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
			// display view for selected nav drawer item
			// displayView receives the item's own id, not its position in the list. Reordering the
			// drawer items therefore does not change which view opens.
			int item_position = navDrawerItems.get(position).getId();
			displayView(item_position,view);

		}
	}

    /**
     * Makes the toolbar the action bar in list mode for choosing the map type, and keeps it hidden
     * until loading ends.
     */
    private void setupToolbar() {
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.hide();

        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
        // The adapter is created just below, and the registration at the end of this method is the
        // one that carries the map-type list.
        actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);
        mapViewFormatNavSpinner = new ArrayList<SpinnerMapViewFormatNavItem>();
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_StandardView), R.drawable.ic_action_normal));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_hybridView), R.drawable.ic_action_hybrid));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_SatelliteView), R.drawable.ic_action_satallite));
        mapViewFormatNavSpinner.add(new SpinnerMapViewFormatNavItem(getResources().getString(R.string.text_TerrainView), R.drawable.ic_action_terrain));

        mapViewFormatNavAdapter = new MapViewFormatNavigationAdapter(getApplicationContext(), mapViewFormatNavSpinner);
        actionBar.setListNavigationCallbacks(mapViewFormatNavAdapter, this);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.activity_main_actions, menu);
        // The no-ads item is kept so setReviewedDateAndStatus can hide it after a review.
        action_NoAds = menu.findItem(R.id.action_NoAds);

        // The item shows only when this version has not been reviewed and no ad-free review period
        // is running.
        if (Preferences.getAppVersionNo(this) != getAppVersionCode() && !isAppAddRemoved()) {
            action_NoAds.setVisible(true);
        } else {
            action_NoAds.setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Opening the options menu closes the drawer.
        closeLeftNavigationDrawer();
        return super.onPrepareOptionsMenu(menu);
    }

    // Close Left NavigationDrawer
    public void closeLeftNavigationDrawer() {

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
                // The home button opens or closes the drawer.
                if (mDrawerLayout.isDrawerVisible(Gravity.START)) {
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else {
                    mDrawerLayout.openDrawer(Gravity.START);
                }
                break;


            case R.id.action_search:
                closeLeftNavigationDrawer();

                // The visible region is saved before the search screen opens.
                mLatLngBounds = mapView.getProjection().getVisibleRegion().latLngBounds;
                eSelectedActivity = ActivityToOpen.SEARCH;
                // Opens search directly, or after an interstitial when displayAd decides to show
                // one.
                displayAd();


                break;


            // The saved and public places screen, asked for as SEARCH is.
            case R.id.action_location:
                closeLeftNavigationDrawer();
                eSelectedActivity = ActivityToOpen.LOCATION;
                displayAd();
                break;

            case R.id.action_NoAds:
                mTracker.send(new HitBuilders.EventBuilder().setCategory("App Review").setAction("Review").setLabel("NoAds - Clicked").build());
                dialog_APP_Playstore_Review(StandardRouteActivity.this);

                break;

            case R.id.action_RouteOption:
                // The route options item toggles the option panel.
                if (llMain_SelectRouteOption.getVisibility() == View.VISIBLE) {
                    llMain_SelectRouteOption.setVisibility(View.GONE);
                } else {
                    closeLeftNavigationDrawer();
                    selectRouteOption();
                }
                break;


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
        // Positions follow the order of the list built in setupToolbar: standard, hybrid,
        // satellite, terrain.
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
                bStatus = false;
        }
        return bStatus;
    }

    /**
     * Handles taps on the drawer entries at positions 0 to 9. view is the tapped row, and it is
     * used to update that row's on/off icon.
     */
    public void displayView(int position, View view) {
        // Case numbers are the drawer rows' ids, not their positions.
        switch (position) {
            case 0:
                CustomDialogManager.customdialogchooselanguage(StandardRouteActivity.this, false);
                break;

            case 1:
                // The traffic layer and the row's on/off icon are toggled, and the choice is saved
                // for onMapReady.
                if (Preferences.getMainMap_Traffic_enabled(this)) {
                    Preferences.setMainMap_Traffic_enabled(this, false);
                    if (mapView != null) {
                        mapView.setTrafficEnabled(false);
                        ((ImageView) view.findViewById(R.id.on_off_imageview)).setImageResource(R.drawable.icon_off);

                    }
                } else {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Traffic Map").build());
                    Preferences.setMainMap_Traffic_enabled(this, true);
                    if (mapView != null) {
                        mapObject.mapView.setTrafficEnabled(true);
                        mapObject.mapView.setBuildingsEnabled(false);
                    }

                    ((ImageView) view.findViewById(R.id.on_off_imageview)).setImageResource(R.drawable.icon_on);

                }
                break;

            case 2:
                // The row view is handed to the dialog so it can show the chosen speed in the row
                // title.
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

                // A drawer-initiated check sets check_update, so the result is reported even when
                // no update exists.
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
            case 9:
                startActivity(new Intent(StandardRouteActivity.this, HelpActivity.class));
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;

            default:
                break;
        }

    }

    /**
     * Click handler for the screen's own views, dispatched on view id.
     */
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
                // Each travel-mode icon saves its mode at once. The route is fetched only when
                // Find Route is pressed.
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


            case R.id.checkbox_Enablewaypoint:
                if (cb_ignorewaypoints.isChecked()) {
                    ignore_Waypoints = true;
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
                mDrawerLayout.closeDrawer(ll_leftDrawer);
                break;

            case R.id.tv_FindRoute:

                // The saved travel mode is sent as the analytics label.
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel(Preferences.get_TravelMode(this)).build());
                findRoute();
                break;


            case R.id.ib_showimage_kmp:

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Speed Kph").build());

                // Tag "1" marks the chosen unit. displaySpeed reads it straight away.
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

                // Counts toward the interaction threshold that displayAd needs before it shows an
                // ad.
                appFocusCount++;
                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Mylocation Image").build());

                if (MyLocationLatLng != null) {

                    // Zoom 18 shows the user's surroundings at street detail.
                    CameraUpdate CU = CameraUpdateFactory.newLatLngZoom(MyLocationLatLng, 18);
                    mapView.animateCamera(CU);
                } else {

                    Toast.makeText(StandardRouteActivity.this,
                            getResources().getString(R.string.text_MyLocationNotAvailable), Toast.LENGTH_SHORT).show();
                }

                break;

            case R.id.iv_LeftArrow:

                // Stepping back stops at the first step.
                if (stepsIndex > 0) {
                    stepsIndex--;
                    zoomStep();
                    displayBottomRouteInfo();
                }

                break;

            case R.id.textviewRouteIns:
                // Disabled until the dialog is dismissed, so a second tap cannot open another
                // copy.
                textviewRouteIns.setEnabled(false);
                dialogRouteinfo();
                break;
            case R.id.iv_RightArrow:

                // Stepping forward stops at the last step of the shown route.
                if (stepsIndex < placeal.get(Route_No).steps.size() - 1) {

                    stepsIndex++;
                    zoomStep();
                    displayBottomRouteInfo();
                }

                break;


            case R.id.imageView_stepType:

                // Tag "0" switches to the tilted view of the current step. Tag "1" switches back
                // and fits the whole route.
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

                // Tapping the warning icon hides it and re-runs the connection check.
                cd.Authentication_process("all");


                break;
            //---------- imageview_Icon_parking Icon Click------------//
            case R.id.imageview_Icon_parking:
                if (MyLocationLatLng != null) {
                    mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Map Parking icon").build());

                    // With no parking position saved, the user is asked to park here. Otherwise
                    // the parking screen opens.
                    String sLocation = Preferences.getActiveParkingLatLng(this);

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

                // -1 makes the dialog only clear the route, without opening the save dialog
                // afterwards.
                alert_deleteRoute(-1);
                break;


            default:
                break;
        }
    }


    /**
     * Shows a place returned from search: it records it in the recent searches, drops a search
     * marker with its info window open, and flies there. It also counts as an ad opportunity.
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

            // Field 0 holds the point's text form and field 1 the search code "2" that the
            // info-window handler acts on.
            String sSnippt = latlngSearhPlace + "@##@2@##@2";

            Recent_Locations recent_data = new Recent_Locations(place_name,
                    Double.toString(latlngSearhPlace.latitude), Double.toString(latlngSearhPlace.longitude),
                    places_address);
            // A name already in recent searches is deleted and added again, so it moves to the
            // newest position.
            if (db.isRecentsearchPlaceFound(place_name)) {

                db.deleteRecentSearchPlacesUsingName(place_name);
                db.addRecentSearchLocationData(recent_data);

            } else {

                // New names are added while fewer than 11 exist. Otherwise the oldest row is
                // deleted first, so the list never exceeds 11.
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

    /**
     * Opens the compass screen, possibly after an ad, when the user's position is known and there
     * is a target or a followed friend.
     */
    public void prepareCompassActivity() {

        mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Compass Image").build());


        if (currentUserLocation != null && MyLocationLatLng != null) {
            // With no target and no followed friend, an information dialog is shown instead.
            if (activeTargetLatLng == null && objUpdateandGetTask.followingID == 0) {
                alert.showAlertDialogInfo(StandardRouteActivity.this,
                        getResources().getString(R.string.text_Title_Info),
                        getResources().getString(R.string.text_LocationActivationAlert), false);

            } else {

                // Speech stops before leaving the map.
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

        // Following needs a chosen friend. The review prompt check runs before the follow screen
        // opens.
        if (objUpdateandGetTask.followingID != 0) {
            RateThisAppDialog.reviewDialogLastOpenedCheck(StandardRouteActivity.this,5,mTracker);
            Intent call_follow = new Intent(StandardRouteActivity.this, FollowActivity.class);
            startActivity(call_follow);
        } else {
            alert.showAlertDialog(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), "You Must follow any one of your friend!!!", false);
        }


    }

	/**
	 * Applies the saved language, or the device language saved in onCreate, to this context and
	 * sets text direction.
	 */
	public void SetAppLanguage() {
		language_code = Preferences.getSelectedLanguage(context);
		if (language_code == null) {
			language_code = Preferences.getDeviceLanguageCode(this);
			Preferences.saveSelectedLanguage(this, language_code);
		}

		gravity_dirction = Gravity.LEFT;
		// Right-aligned drawer and checkboxes for Arabic only on API level 17 and above, where
		// right-to-left layout exists.
		if (android.os.Build.VERSION.SDK_INT > 16) {
			if (language_code.equals("ar")) {
				gravity_dirction = Gravity.RIGHT;
			}
		}

		Locale locale = new Locale(language_code);
		// Sets both the JVM default locale and the resources' configuration, so later string
		// lookups use the chosen language.
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	/**
	 * Applies a newly chosen language by restarting: it shows a transition screen, sets the
	 * locale, starts TransitionActivity and finishes this one.
	 */
	public void changeSelectedLanguage() {
		final Dialog dialog = new Dialog(this, R.style.InstructionDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		mapObject.mTracker
				.send(new HitBuilders.EventBuilder()
						.setCategory("Language Button").setAction("Click")
						.setLabel("Language changed to : " + language_code)
						.build());

		LayoutParams mRLParams;
		// Creating main relative layout
		RelativeLayout relativeLayout_TransitionMain = new RelativeLayout(this);
		relativeLayout_TransitionMain.setBackgroundResource(R.drawable.shape_insdialog);
		mRLParams = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		relativeLayout_TransitionMain.setLayoutParams(mRLParams);

		// Creating text view loading
		TextView TextView_Loading = new TextView(this);
		TextView_Loading.setId(R.id.language_choose_tv);
		TextView_Loading
				.setText(getResources().getString(R.string.text_TransitionMsg));
		TextView_Loading.setTextAppearance(this, R.style.style_tLarge);
		TextView_Loading.setTextColor(Color.BLACK);

		TextView_Loading.setTypeface(Typeface.SERIF, Typeface.BOLD);
		TextView_Loading.setGravity(Gravity.CENTER);
		mRLParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		relativeLayout_TransitionMain.addView(TextView_Loading, mRLParams);

		ProgressBar ProgressBar_Loading = new ProgressBar(this, null,
				android.R.attr.progressBarStyleLarge);
		mRLParams = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRLParams.addRule(RelativeLayout.ABOVE, TextView_Loading.getId());
		relativeLayout_TransitionMain.addView(ProgressBar_Loading, mRLParams);

		dialog.setContentView(relativeLayout_TransitionMain);
		dialog.show();

		// read the selected language code from the preferences.
		language_code = Preferences.getSelectedLanguage(context);

		Locale locale = new Locale(language_code);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

		Intent in = new Intent(this, TransitionActivity.class);
		startActivity(in);
		finish();
	}

	/**
	 * Places or moves the quick-route marker. Its snippet uses code "3", so a tap offers to save
	 * the point.
	 */
	public void DrawQuickRoute(LatLng latlng_addPlace) {

		if (Quickroutemarker == null) {
			Quickroutemarker = mapView.addMarker(new MarkerOptions()
					.position(latlng_addPlace)
					.title(getResources().getString(R.string.text_QuickRoute))
					.draggable(false).snippet("-1@##@3@##@" + 2)
					.icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active)));
		} else {
			Quickroutemarker.setPosition(latlng_addPlace);
			Quickroutemarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
		}
	}

	/**
	 * Discards the drawn route and starts a fresh search from the saved places.
	 * assignLocationDetails must run before createMapFielsds because the search reads the
	 * coordinates it fills in.
	 */
	public void redrawMap() {
		stepsIndex = 0;
		placeal = null;

		if (mTextToSpeech != null) {
			mTextToSpeech.stop();
		}
		stepsIndex = 0;
		removePolyLine();
		removePolyLine_optionalRoute();
		assignLocationDetails();
		createMapFielsds();
	}

	/**
	 * Draws the main route one polyline per step: the first step green and the rest red, so the
	 * start is highlighted before any stepping.
	 */
	public void drawPath(ArrayList<Step> steps, int number) {
		polyLine_Route = new ArrayList<Polyline>();
		int col = Color.GREEN;
		for (Step stepPoints : steps) {
			drawPolyLine(stepPoints.pDetails, col, number);
			col = Color.RED;
		}
	}

	public void drawPath_optional(ArrayList<Step> steps, int number) {
		int col = Color.GRAY;
		for (Step stepPoints : steps) {
			drawPolyLine_optionalPath(stepPoints.pDetails, col, number);
		}
	}

	/**
	 * Line width is a eightieth of the screen width, 13 pixels at 1080. The route index as z-index
	 * keeps the main route above the grey alternatives.
	 */
	private void drawPolyLine(ArrayList<LatLng> points, int color, int number) {
		PolylineOptions rectLine = new PolylineOptions()
				.width(dScreenSizeWidth / 80).color(color);

		int a = Math.abs(number);
		rectLine.addAll(points);
		rectLine.zIndex(a);
		Polyline polylins = mapView.addPolyline(rectLine);
		polyLine_Route.add(polylins);
	}

	/**
	 * Alternatives are narrower (a hundredth of the width) and drawn with a negative z-index, so
	 * they stay under the main route.
	 */
	private void drawPolyLine_optionalPath(ArrayList<LatLng> points, int color,
			int number) {
		PolylineOptions rectLine = new PolylineOptions()
				.width(dScreenSizeWidth / 100).color(color);

		rectLine.addAll(points);
		rectLine.zIndex(-number);
		Polyline polylins = mapView.addPolyline(rectLine);
		Route_Polyline_optional_Path.add(polylins);
	}

	/**
	 * Paints every step red, then the current one green. It relies on polyLine_Route having one
	 * entry per step in order.
	 */
	public void selectPolyLine() {

		for (Polyline polyline : polyLine_Route) {
			polyline.setColor(Color.RED);
		}
		polyLine_Route.get(stepsIndex).setColor(Color.GREEN);
	}

	public void removePolyLine() {

		if (polyLine_Route != null) {
			for (Polyline polylins : polyLine_Route) {
				polylins.remove();
			}
		}
	}

	/**
	 * Removes all grey alternatives and empties their list. Failures are only logged.
	 */
	public void removePolyLine_optionalRoute() {
		try {
			if (Route_Polyline_optional_Path != null) {
				for (Polyline polylins : Route_Polyline_optional_Path) {
					polylins.remove();
				}
				Route_Polyline_optional_Path.clear();
			}
		} catch (Exception e) {
			Log.e("remove optional route", "" + e);
		}
	}

	/**
	 * Registers the orientation sensor for the compass when the device has one. onResume calls it
	 * and onPause unregisters it.
	 */
	public void initializeMapCompass() {
		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> mySensors = mySensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);

		if (mySensors.size() > 0) {
			Log.d("SENSOR", "Map Sensor Running");
			// check what type of device screen size(PH, TAB, TV etc.)
			int screenSize = getResources().getConfiguration().screenLayout
					& Configuration.SCREENLAYOUT_SIZE_MASK;
			if (screenSize == Configuration.SCREENLAYOUT_SIZE_XLARGE) {

				newCompassWidth = 1.0f;
				newCompassHeight = 1.0f;
				myImg = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_showcompass);

			} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_LARGE) {

				newCompassWidth = 1.0f;
				newCompassHeight = 1.0f;
				myImg = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_showcompass);

			} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_NORMAL) {

				newCompassWidth = 1.0f;
				newCompassHeight = 1.0f;
				myImg = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_showcompass);

			} else if (screenSize == Configuration.SCREENLAYOUT_SIZE_SMALL) {

				newCompassWidth = 1.0f;
				newCompassHeight = 1.0f;
				myImg = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_showcompass);

			} else {

				newCompassWidth = 1.0f;
				newCompassHeight = 1.0f;

				myImg = BitmapFactory.decodeResource(getResources(),
						R.drawable.icon_showcompass);

			}

			// The game delay gives frequent heading updates for smooth compass turns.
			mySensorManager.registerListener(myMapSensorEventListener, mySensors
					.get(0), SensorManager.SENSOR_DELAY_GAME);

			isSensorRunning = true;
		} else {
			isSensorRunning = false;
			Log.d("SENSOR", "Map Sensor Not Running");
		}

	}

	/**
	 * 210-millisecond turn about the image centre. Fill-after keeps the image at the end angle.
	 */
	public RotateAnimation CalculateRotateAnimation(float fromDegree,
			float toDegree) {// CalculateDegree when rotate
		RotateAnimation ra = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		ra.setDuration(210);
		ra.setFillAfter(true);
		return ra;
	}

	/**
	 * Switches from the loading screen to the map once: it loads saved places, draws markers,
	 * starts any saved route, shows the action bar and zooms to the user.
	 */
	public void create_MapFields() {

		// The displayed-child check makes later calls, from the ad listener or call_add, do
		// nothing once the map is shown.
		if (mViewFlipper.getDisplayedChild() != 1) {
			if (frameAnimation_Marker != null) {
				frameAnimation_Marker.stop();
			}

			// The ad retry runnable stops, because the map is now showing.
			handlerAdLoading.removeCallbacks(runnableAdLoading);
			assignLocationDetails();
			drawMarker();
			createMapFielsds();
			actionBar.show();
			checkfirst();
			mViewFlipper.showPrevious();
			showAdRemovedSucessDialog();
			zoomMyLocation();

		}
	}

	/**
	 * Decides whether to create ads and when to offer ad removal: on first launch, and once per
	 * new calendar day for non-premium users, a purchase prompt is scheduled 30 minutes later.
	 * Premium users get no ads.
	 */
	public void Check_IAPAdremoval() {
		boolean checkFirstLoad = Preferences.getFirstLaunch(this);
		if (checkFirstLoad) {
			Date todayDate = new Date();
			Log.i("Date", "day : " + todayDate.getDay() + ", hours : "
					+ todayDate.getHours() + ", minutes : "
					+ todayDate.getMinutes() + ", month : "
					+ todayDate.getMonth() + ", time : " + todayDate.getTime()
					+ ", date : " + todayDate.getDate() + ", year : "
					+ todayDate.getYear());
			Preferences.saveIAPAdRemovalGoogleStatus(this, false);
			// Only the day of the month (1 to 31) is kept. A different day of the month counts as
			// a new day.
			Preferences.saveInfoDate(this, todayDate.getDate());
			MakeDelay(30);
			createAds();
		} else {
			if (!mIsPremium) {
				int tDate = Preferences.getInfoDate(this);
				Date todayDate = new Date();
				if (todayDate.getDate() != tDate) {
					Preferences.saveInfoDate(this, todayDate.getDate());
					MakeDelay(30);
				}

				createAds();
			}
		}
	}

	/**
	 * Builds the interstitial and its listener. From the second app launch on, it also requests an
	 * ad, so the first launch shows none.
	 */
	public void createAds() {
		if (!mScreenShotMode) {
			adView_smartbanner_ll = (LinearLayout) findViewById(R.id.adView_smartbanner_ll);
			getResources().getString(R.string.adMob_customsize_id);

			// Create an ad.
			String AdMob_InterstitialID = getResources().getString(
					R.string.adMob_interstitialid);
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(AdMob_InterstitialID);
			// Set the AdListener.
			interstitialAd.setAdListener(new ToastAdListener(this) {
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}

				@Override
				public void onAdFailedToLoad(int errorCode) {
					super.onAdFailedToLoad(errorCode);
					Log.d("AdMob Interstitial ads Details", "onAdFailedToLoad:"
							+ errorCode);
					// A failed load is retried at once with a new request.
					show_ads(1);
				}

				@Override
				public void onAdOpened() {
					if (dialog_adloading != null) {
						if (dialog_adloading.isShowing()) {
							dialog_adloading.dismiss();
						}
					}
				}

				@Override
				public void onAdClosed() {
					// After an ad closes, the map setup runs if it is still pending, the waiting
					// navigation target opens, the next ad is preloaded and the interaction count
					// restarts.
					create_MapFields();
					AdShownCount++;
					LoadActivities(true);
					show_ads(1);
					appFocusCount = 0;
				}
			});

			// The launch count decides whether to preload: count 0 becomes 1 without a request,
			// and later launches increase it and request an ad.
			int mAppLoadedCount = Preferences.getAppLoadedCount(this);
			if (mAppLoadedCount == 0) {
				Preferences.saveAppLoadedCount(this, 1);
			} else {
				mAppLoadedCount++;
				Preferences.saveAppLoadedCount(this, mAppLoadedCount);
				Log.e("app_opened", "" + mAppLoadedCount);
				show_ads(1);
			}
		}

	}

	/**
	 * Requests a new ad once the saved interval, in seconds, has passed since the last ad: shown
	 * at T with interval 60 gives a next time of T + 60,000 ms.
	 */
	public void CheckAdTimer() {
		if (interstitialAd != null) {
			long adShownTime = Preferences.getAdShownTime(this);
			int adIntervalTime = Preferences.getAdIntervalTime(this);
			if (adShownTime > 0 && adIntervalTime > 0) {
				Date currentTime = new Date();
				long nextAdTime = adShownTime + (adIntervalTime * 1000);
				if (currentTime.getTime() > nextAdTime) {
					show_ads(1);
				}
			}

		}
	}

	/**
	 * Type 1 loads a new interstitial, adding the current location to the request when one is
	 * available. Other types do nothing.
	 */
	public void show_ads(int typeofAd) {
		switch (typeofAd) {
		case 1:
			// Request a new interstitial ad
			if (interstitialAd != null) {
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				if (gps_tracker.canGetLocation()) {
					adRequestBuilder.setLocation(gps_tracker.location);
				}
				adRequestBuilder.addTestDevice("9566CFFA847D790ECFCD50D6168AFD9D");
				adRequestBuilder
						.addTestDevice("D53214BA1A4623838156EC744453F56B");
				adRequestBuilder
						.addTestDevice("1627F87482F9D34A5B988A574AF53336");
				adRequestBuilder
						.addTestDevice("F627C1810B93570A4001D7AF3C333E57");
				adRequestBuilder
						.addTestDevice("9F8A7EF113F99BA3E4D6F97E3060C3CB");
				adRequestBuilder
						.addTestDevice("DD96FC6A768C8EF15F558B3970E336A2");
				AdRequest adRequest = adRequestBuilder.build();
				interstitialAd.loadAd(adRequest);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Shows the interstitial before a screen change when it is loaded, the screen is in the
	 * foreground, more than five interactions have happened, the user is not premium and no review
	 * period is running. Otherwise the pending target opens at once. appFocusCount starts at 5, so
	 * the first onResume already passes that threshold.
	 */
	public void displayAd() {
		// Check if interstitialAd has been loaded successfully
		if (interstitialAd != null && interstitialAd.isLoaded() && !isPaused
				&& appFocusCount > 5 && !mIsPremium && !isAppAddRemoved()) {
			Preferences.getAdShownTime(this);
			Date currentTime = new Date();
			dialogAdLoading();

			interstitialAd.show();
			// The shown time feeds CheckAdTimer's interval check.
			Preferences.saveAdShownTime(this, currentTime.getTime());
		} else {
			LoadActivities(false);
		}
	}

	public void dialogAdLoading() {
		dialog_adloading = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog_adloading.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog_adloading.setContentView(R.layout.dialog_adloading);
		dialog_adloading.setCancelable(false);

		dialog_adloading.show();
	}

	/**
	 * Opens the screen waiting in eSelectedActivity. adShown only decides whether an analytics
	 * event records the ad.
	 */
	public void LoadActivities(boolean adShown) {
		switch (eSelectedActivity) {
		case APPLOADING:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From")
						.setAction("Loading Screen")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			break;
		case SEARCH:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Search")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			callSearchActivity();
			break;
		case SEARCHRETURN:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From")
						.setAction("Search Return Back")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			break;
		case COMPASS:

			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Compass")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			callCompassActivity();

			break;
		case LOCATION:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Location")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			callLocationActivity();

			break;
		case ABOUTUS:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Aboutus")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			callAboutUsActivity();
			mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("MapButton(Left Panel)").setAction("click")
					.setLabel("About Us").build());
			break;
		case PARKING:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Parking")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			callParkingActivity();
			break;
		case EXITAPP:
			if (adShown) {
				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("Ads Shown From").setAction("Exit app")
						.setLabel("Session Ads Count " + AdShownCount).build());
			}
			break;
		default:
			break;
		}

		// Cleared so that a later ad closing does not open the same screen again.
		eSelectedActivity = ActivityToOpen.NONE;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		// Connected while visible. onStop disconnects it.
		mGoogleApiClient.connect();

	}

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {

        // Stops everything that should not run in the background: compass sensor, warning beep,
        // speech and location updates. isPaused also blocks ads and speed alerts.
        super.onPause();
        // Unregister sensor listener event
        if (isSensorRunning)
            mySensorManager.unregisterListener(myMapSensorEventListener);

        // Speed Alert Dialog Stop Alarm
        if (mpSpeedAlert_Sound != null && mpSpeedAlert_Sound.isPlaying()) {
            if (mpSpeedAlert_Sound.isPlaying())
                mpSpeedAlert_Sound.stop();

            mpSpeedAlert_Sound.reset();
            mpSpeedAlert_Sound.release();
            mpSpeedAlert_Sound = null;
        }
        mSoundMode = SpeedAlertMode.NONESET;
        isPaused = true;
        mTextToSpeech.stop();
        gps_tracker.stopUsingGPS();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the screen counts toward the ad threshold.
        appFocusCount++;
        isPaused = false;
        // Location updates are switched back on after onPause stopped them.
        gps_tracker.setLocationsProvider();
        //Check If Purchased  Ad Removal Version
        showAdRemovedSucessDialog();

        // is Redraw necessary
        if (isNetworkorGPSChanged) {
            // After a network or GPS change, the route is rebuilt one second later, unless a
            // search is running. The flag is cleared either way.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (!isRFProgress) {
                        redrawMap();
                        Log.v("REDRAW", "is onresume redraw");
                    }
                    isNetworkorGPSChanged = false;
                    Log.v("REDRAW", "runnable check redraw");
                }

            }, 1000);
        }
        // The compass sensor is registered again after onPause unregistered it.
        initializeMapCompass();
    }
    //*******************************************************************************
    // Rate Us Dialog
    //*******************************************************************************
    public void rate_us_dialog() {

        // Dialog shown on back: more apps, share, rate, exit, and a promoted game. Only Exit
        // closes the screen.
        final Dialog dialog = new Dialog(context, android.R.style.Theme_DeviceDefault_Dialog_NoActionBar);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.rateus_dialog);

        final TextView moreAppsTextView = (TextView) dialog.findViewById(R.id.textView_more_Apps);
        final TextView shareusTextView = (TextView) dialog.findViewById(R.id.textView_share_us);
        final TextView rateusTextView = (TextView) dialog.findViewById(R.id.textView_rate_us);
        final TextView exitTextView = (TextView) dialog.findViewById(R.id.textView_exit);
        final LinearLayout linearLayout_CheckoutGame = (LinearLayout) dialog.findViewById(R.id.linearLayout_CheckoutGame);

        moreAppsTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("BackPressed")
                        .setAction("Click")
                        .setLabel("More Apps")
                        .build());
                Intent moreappsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.moreapp_play_text)));
                context.startActivity(moreappsIntent);
                dialog.dismiss();
            }
        });

        shareusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapObject.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("BackPressed")
                        .setAction("Click")
                        .setLabel("Share Us")
                        .build());

                String shareLocationURL = context.getResources().getString(R.string.share_play_text) + "\n This app is easy to find the locations and saving the location details ";
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareLocationURL);
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.appName));
                context.startActivity(Intent.createChooser(sharingIntent, "Share Location using "));
                dialog.dismiss();
            }
        });

        rateusTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapObject.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("BackPressed")
                        .setAction("Click")
                        .setLabel("Rate Us")
                        .build());

                RateThisAppDialog.dialogLikeThisApp(StandardRouteActivity.this, mTracker);
                dialog.dismiss();
            }
        });

        exitTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mapObject.mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("BackPressed")
                        .setAction("Click")
                        .setLabel("Exit")
                        .build());

                // Exit stops location updates and finishes the live instance.
                mapObject.gps_tracker.stopUsingGPS();
                mapObject.finish();
                dialog.dismiss();
            }
        });

        linearLayout_CheckoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.VM_checkout_playStore_App)));
                    startActivity(browserIntent);
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("App promotion")
                            .setAction("Open from beck pressed")
                            .setLabel("Check out this game - " + "Success")
                            .build());
                } catch (Exception e) {
                    Toast.makeText(StandardRouteActivity.this, "Error Try again later", Toast.LENGTH_LONG).show();
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("App promotion")
                            .setAction("Open from beck pressed")
                            .setLabel("Check out this game - " + "Failed").build());
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public void onBackPressed() {
        // Log so we know if it happened
        Log.d("CDA", "onBackPressed Called");

        // Back does not close the screen. It shows the rate dialog and may show an ad, and closing
        // is left to the dialog's Exit.
        rate_us_dialog();// to show the rate us dialog
        eSelectedActivity = ActivityToOpen.EXITAPP;
        displayAd();//to show the ads
    }

    //*******************************************************************************
    // Called when the activity is about to be destroyed.
    //*******************************************************************************
    @Override
    protected void onDestroy() {
        // Releases what this instance started: the ad runnable, location, both timers, the sensor,
        // the billing helper and speech.
        super.onDestroy();
        handlerAdLoading.removeCallbacks(runnableAdLoading);
        // The ad time resets to 0, and CheckAdTimer waits until a new ad time is saved.
        Preferences.saveAdShownTime(this, 0);

        gps_tracker.stopUsingGPS();
        timerUpdateandGet.cancel();
        version_update.cancel();
        Log.v("ondestroy", "destroy map");
        if (isSensorRunning && mySensorManager != null) {

            mySensorManager.unregisterListener(myMapSensorEventListener);
        }

        Log.d("GPS Route Activity", "Destroying helper.");

        try {
            if (mHelper != null) {
                // dispose can throw IllegalArgumentException when its service is already unbound.
                // The helper is set to null in both paths so late listeners return early.
                mHelper.dispose();
                mHelper = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mHelper = null;
        }

        if (mTextToSpeech != null) {

            if (mTextToSpeech.isSpeaking()) {
                mTextToSpeech.stop();
            }
            mTextToSpeech.shutdown();
        }
        finish();
    }
    //***********************************************************************************
    public void ActivateScelectedLocation(View v) {
        //Change Location Status to '1'
        int keyId = (int) (v.getTag());
        // The tapped view's tag holds the location id. Only an inactive place is activated: all
        // rows are reset, this one set active, favourites reset, and the travel-mode dialog
        // opened.
        LocationTable LocationDataStatus = db.getLocationDataUsingId(keyId);
        if (LocationDataStatus != null) {
            if (LocationDataStatus.getLocationStatusId() == 0) {
                int AllLocationStatusUpdated = db.updateAllLocationStatusId(0);
                if (AllLocationStatusUpdated > 0) {
                    int row_Updated = db.updateLocationStatusId(keyId, 1);
                    if (row_Updated > 0) {
                        isActiveTargetChanged = true;
                        dialog_SelectTravelMode();
                        db.updateAllFavouriteplacesStatusId(0);
                    }
                }
            }
        }
    }
    //*******************************************************************************
    //Show AlertBox for Sharing Location Using Mail
    //******************************************************************************
    public void showAlertDialog_noFriends() {
        // Builds the share text from the current coordinates and the address, city and country
        // found by current_address, then opens the system share chooser.
        String share_current_LocationURL = "\n To view this location on google maps :  \nhttps://maps.google.com/maps?q=" + currentUserLocation.getLatitude() + "," + currentUserLocation.getLongitude() + " ( Current Location )";
        String sharing_Address = "\nApproximate Address \n - - - - - - - - - - - - - - - - - - -\n\t " + address + "," + city + "," + country + "\n";
        String sharing_latlng = "\n\tLatitude : " + currentUserLocation.getLatitude() + "\n\tLongitude : " + currentUserLocation.getLongitude() + "\n";
        String sharing_text = "\n\n\n\n\nThis Location details was shared through '" + getResources().getString(R.string.appName) + "' app.\n To view and download that app click the following Link \n" +
                getResources().getString(R.string.share_play_text);

        String shareLocationURL = "I was at this Location  " + sharing_latlng + sharing_Address + share_current_LocationURL + "\n" + sharing_text;
        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        i.putExtra(Intent.EXTRA_SUBJECT, " Sharing Current Location ");
        i.putExtra(Intent.EXTRA_TEXT, shareLocationURL);
        Log.e("entering", "" + i);
        startActivity(Intent.createChooser(i, "Share Location using "));
    }

    //*******************************************************************************
    // Implementation of the OnInitListener for Text to Speech.
    //*******************************************************************************
    @Override
    public void onInit(int initStatus) {
        // Check if TextToSpeech initialization is successful
        if (initStatus == TextToSpeech.SUCCESS) {
            // Set language
            Locale loc = new Locale(language_code);
            // Runs once speech is ready. A missing or unsupported language is only logged, and the
            // speaker button shows a toast when tapped.
            int result = mTextToSpeech.setLanguage(loc);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.e("TTS", "Language is not supported");
            } else {
                Log.i("entering", "oninit");
            }
        }
    }

    //***************************************************************************************
    // This Function used to set Text To Speech icon Visible or Invisible.
    //****************************************************************************************
    public void Enable_TextToSpeechIcon(boolean bStatus) {
        // Shows the speaker button with its icon matching the saved sound setting, or hides it.
        if (bStatus) {
            iconTextToSpeech.setVisibility(View.VISIBLE);
            SoundOnOff_TextToSpeech(Preferences.getSound_volume_on(this));
        } else {
            iconTextToSpeech.setVisibility(View.GONE);
        }
    }
    //***************************************************************************************
    // This Function used to set Text To Speech icon in On or Off.
    //****************************************************************************************

    public void SoundOnOff_TextToSpeech(boolean bStatusON) {
        if (bStatusON)
            iconTextToSpeech.setImageResource(R.drawable.sound__on);
        else
            iconTextToSpeech.setImageResource(R.drawable.sound_off);
    }

    public void SpeakOut_TextToSpeech() {
        // Set language
        Locale loc = new Locale(language_code);
        mTextToSpeech.setLanguage(loc);
        // QUEUE_FLUSH drops any instruction still being spoken, so only the current step is heard.
        mTextToSpeech.speak(Speak_instruction, TextToSpeech.QUEUE_FLUSH, null);
    }

    //***************************************************************************************
    // This Function used to set 3D Map View Icon Visible or Invisible.
    //****************************************************************************************
    public void Enable_MapView3DIcon(boolean bStatus) {
        // Shows or hides the tilt toggle, which only makes sense while a route is drawn.
        if (bStatus) {
            imageView_stepType.setVisibility(View.VISIBLE);
        } else {
            imageView_stepType.setVisibility(View.GONE);
        }
    }

    //************************************************************************************
//  !!!!!!!!IN APP PURCHASE!!!!!!!!!!!
//*****************************************************************************

    public void AdRemovalButtonClicked() {
        Log.d("GPS Route Activity", "Upgrade button clicked; launching purchase flow for upgrade.");
        // A fixed payload string is sent with the purchase. verifyDeveloperPayload accepts a
        // purchase only when it comes back unchanged.
        String payload = "belrarix";

        if (mHelper != null)
            mHelper.launchSubscriptionPurchaseFlow(this, SKU_PREMIUM, 10001, mPurchaseFinishedListener, payload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.d("GPS Route Activity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
        // The billing helper sees each result first. Only results it does not handle go to the
        // default handling.
        if (mHelper != null) {
            // Pass on the activity result to the helper for handling
            if (!mHelper.handleActivityResult(requestCode, resultCode, data)) {
                // not handled, so handle it ourselves
                super.onActivityResult(requestCode, resultCode, data);
            } else {
                Log.d("GPS Route Activity", "onActivityResult handled by IABUtil.");
            }
        }
    }

    // Called to verify developer payload is same as the one you set or not
    boolean verifyDeveloperPayload(Purchase p) {
        // Compares the returned payload with the one sent in AdRemovalButtonClicked.
        String payload = p.getDeveloperPayload();
        return payload.equals("belrarix");
    }

    // Logs an error and shows it in an alert
    void complain(String message) {
        Log.e("GPS Route Activity", "**** TrivialDrive Error: " + message);
        // Errors are both logged and shown.
        alert("Error: " + message);
    }

    // Shows a simple alert with the given message
    void alert(String message) {
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        Log.d("GPS Route Activity", "Showing alert dialog: " + message);
        bld.create().show();
    }

    //To provide alertBox for Ad Removal with In App Purchase
    public void AlertIAPAdRemoval() {
        // Asks whether to buy ad removal. Yes starts the purchase flow.
        AlertDialog.Builder AdRemovalAlert = new AlertDialog.Builder(StandardRouteActivity.this);
        int msgStringID = R.string.text_AdRemovalIAPAlert;
        AdRemovalAlert.setMessage(getResources().getString(msgStringID));
        AdRemovalAlert.setCancelable(true);
        AdRemovalAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory(IAP_Analytic_TAG)
                        .setAction("Click")
                        .setLabel("AlertBox Ad Removal")
                        .build());
                AdRemovalButtonClicked();
                dialog.cancel();
            }
        });
        AdRemovalAlert.setNegativeButton(getResources().getString(R.string.text_AlertOption_No), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();

            }
        });
        AdRemovalAlert.show();
    }

    //************************************************************************************
    // Shows the in-app purchase alert after the given number of minutes
    //*************************************************************************************
    public void MakeDelay(int delayTime) {
        // Schedules the purchase prompt after delayTime minutes on the UI thread: 30 gives
        // 1,800,000 ms.
        runOnUiThread(new Runnable() {
            public void run() {
                final Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            alert.showIAPAlertMessage(StandardRouteActivity.this,
                                    getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Ads_PurchaseMsg));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 60000 * delayTime);
            }
        });
    }
    /**
     * Straight-line distance in metres between the user and the target. It is 0 when either is
     * unknown.
     */
    public double GetDistancebetweenLocations(){
        double DistanceMeters = 0;
        if (MyLocationLatLng != null && activeTargetLatLng != null) {
            Location selected_location = new Location("locationA");
            selected_location.setLatitude(MyLocationLatLng.latitude);
            selected_location.setLongitude(MyLocationLatLng.longitude);
            Location near_locations = new Location("locationA");
            near_locations.setLatitude(activeTargetLatLng.latitude);
            near_locations.setLongitude(activeTargetLatLng.longitude);
            DistanceMeters = selected_location.distanceTo(near_locations);
        }

        return DistanceMeters;
    }

    //******************************************************************************
    // Getting buddy's current address details & open alert dialog to share
    //******************************************************************************
    public void current_address() {
        // Looks up the current address online and opens the share dialog with it, or shows why it
        // cannot.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            if (currentUserLocation != null) {

                double latitude = currentUserLocation.getLatitude();
                double longitude = currentUserLocation.getLongitude();

                Log.e("targetLetitude", "" + latitude);
                Log.e("targetLetitude", "" + longitude);
                List<Address> addresses;
                try {
                    // Asks for a single result. An empty answer shows "address not found".
                    addresses = gcd.getFromLocation(latitude, longitude, 1);
                    if (addresses != null && addresses.size() != 0) {
                        // Address lines are read by position into address, city and country; a
                        // missing line is an empty string.
                        address = ShareLocationManager.lineOrEmpty(addresses.get(0), 0);
                        city = ShareLocationManager.lineOrEmpty(addresses.get(0), 1);
                        country = ShareLocationManager.lineOrEmpty(addresses.get(0), 2);
                        showAlertDialog_noFriends();

                    } else {
                        alert.showAlertDialogInfo(this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_AddressNotFoundAlert), true);
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                    Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_AddressNotFoundAlert), Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_MyLocationNotFound), Toast.LENGTH_LONG).show();
            }
        } else {
            // Internet Connection is not present
            //alert Dialog for enable Internet
            alert.showInternetAlertMessage(this);
        }
    }

    /**
     * Formats coordinates as degrees, minutes and seconds with hemisphere letters: latitude 12.5
     * and longitude -45.25 give "( 12°30'0" N    45°15'0" W )".
     */
    public String calculateLatLng_degree(double lat, double lng) {

        int deg = (int) lat;
        float dif = (float) (lat - deg);
        // The fraction of a degree times 60 gives minutes, and the rest times 60 gives seconds.
        // Negative parts for south or west are made positive below.
        int min = (int) (dif * 60);
        float sec = (dif * 60 - min) * 60;

        if (min < 0)
            min *= -1;
        if (sec < 0)
            sec *= -1.0;

        int deg1 = (int) lng;
        float dif1 = (float) (lng - deg1);
        int min1 = (int) (dif1 * 60);
        float sec1 = (dif1 * 60 - min1) * 60;

        if (min1 < 0)
            min1 *= -1;
        if (sec1 < 0)
            sec1 *= -1.0;

        boolean south = lat < 0;// get the hemisphere
        boolean west = lng < 0;// get the hemisphere

        String degree_latlng = "( "+Math.abs(deg) + "°" + min + "'"
                + new DecimalFormat("###.###").format(sec) + "\" "
                + (south ? "S" : "N") + "    " + Math.abs(deg1) + "°" + min1 + "'"
                + new DecimalFormat("###.###").format(sec1) + "\" "
                + (west ? "W" : "E")+" )";

        return degree_latlng;

    }

	/** update application */
	public void updat_appVersion() {
		// Opens the store page matching the build's store resource. A store value not listed does
		// nothing, and a failure shows a toast.
		try {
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
		// Redraws every route except the chosen one in grey. Its index sets how far below the main
		// route it is layered.
		try {
			removePolyLine_optionalRoute();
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

		// Opens the route panel for a quick route: it shows the target, makes the user's position
		// the source when known, restores the saved travel mode and shows the waypoint option only
		// when waypoints exist.
		llMain_SelectRouteOption.setVisibility(View.VISIBLE);
		llMain_SelectRouteOption.bringToFront();

		tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From));
		tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To));

		if (SelectedTargetLocation != null) {
			tv_EndPlaceName.setText(getResources().getString(R.string.text_RouteIns_To) + " " + SelectedTargetLocation.getLocationName());

			if (MyLocationLatLng != null) {
				// The own-location source gets id 0 here, while the popup menus use -1.
				selectedSourceLocation = new LocationSeleted(0, getResources().getString(R.string.text_yourLocation), null, "" + MyLocationLatLng.latitude, "" + MyLocationLatLng.longitude, 1, LocationFrom.YOURLOCATION);

				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation));

			} else {
				selectedSourceLocation = null;
				tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation_unavailable));

			}
		}

		travelMode = com.belrarix.gpsconnect.util.Preferences.get_TravelMode(StandardRouteActivity.this);

		// "Walking" is compared without case, so both spellings highlight the walking icon.
		if (travelMode.equals("driving")) {
			setSelectedTravelMode(1);
		} else if (travelMode.equalsIgnoreCase("Walking")) {
			setSelectedTravelMode(2);
		} else if (travelMode.equals("bicycling")) {
			setSelectedTravelMode(3);
		}

		if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
			cb_ignorewaypoints.setVisibility(View.GONE);
		} else {
			cb_ignorewaypoints.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Opens the route panel showing the current source, target and saved travel mode, without
	 * changing the selection.
	 */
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
	 * 1 is driving, 2 walking and 3 bicycling. Any other value falls back to driving.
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

	/**
	 * Travel-mode dialog shown after a place is activated. It sets the mode and whether to fetch
	 * alternatives, then redraws the route.
	 */
	public void dialog_SelectTravelMode() {
		final Dialog dialog = new Dialog(StandardRouteActivity.this, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_routefindoptions);
		dialog.setCancelable(false);

		final RadioGroup radiogroup_TravelMode = (RadioGroup) dialog.findViewById(R.id.radiogroup_TravelMode);

		final CheckBox checkbox_EnableAlternative = (CheckBox) dialog.findViewById(R.id.checkbox_EnableAlternative);
		final RelativeLayout alternative_RelativeLayout = (RelativeLayout) dialog.findViewById(R.id.alternative_RelativeLayout);
		ImageView close_imageview = (ImageView) dialog.findViewById(R.id.dialouge_imageview_close);
		// The close button shows only when a caller set travelmode_close, and the flag is used up
		// by this dialog.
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

		// Alternatives are offered only for trips under 400 km straight-line (400,000 m). An
		// unknown distance reads 0 and also shows the option.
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

				// No selection falls back to driving without saving it.
				default:
					travelMode = "driving";
					break;
				}

				if (checkbox_EnableAlternative.isChecked()) {
					alternatives = true;
				} else {
					alternatives = false;
				}

				redrawMap();

				dialog.dismiss();

			}
		});
		dialog.show();
	}

	/**
	 * Matches the parking icon and the drawer row at index 1 to whether a parking position is
	 * saved.
	 */
	public void changeImageForParkingIcon() {
		String sLocation = com.belrarix.gpsconnect.util.Preferences.getActiveParkingLatLng(StandardRouteActivity.this);
		if (sLocation == null) {
			imageview_parkingIcon.setImageResource(R.drawable.icon_parking_inactive);
			if (navDrawerItems != null) {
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

	/**
	 * Offers to save the user's current position as the parking spot. Accepting stores the start
	 * time, clears the reminder time and notes, and saves "lat,lng".
	 */
	public void AlertParkingAddPlace() {
		AlertDialog.Builder ParkLongClickAlert = new AlertDialog.Builder(this);
		ParkLongClickAlert.setMessage(getResources().getString(R.string.text_ParkingMode_AddMsgMylocation));
		ParkLongClickAlert.setCancelable(true);
		ParkLongClickAlert.setPositiveButton(getResources().getString(R.string.text_AlertOption_Park), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingStartTime(StandardRouteActivity.this, new Date().getTime());
				com.belrarix.gpsconnect.util.Preferences.saveAlertParkingStartTime(StandardRouteActivity.this, 0L);

				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingNotes(StandardRouteActivity.this, null);
				com.belrarix.gpsconnect.util.Preferences.saveActiveParkingLatLng(StandardRouteActivity.this, MyLocationLatLng.latitude + "," + MyLocationLatLng.longitude);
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
		// Replaces the stored intent so getIntent below sees the new extras.
		setIntent(intent);

		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			try {
				String myParam = extras.getString("paramName");

				Log.e("Get the value", "" + myParam);

				if (myParam != null) {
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
		if (alertSpeedValue > 0) {
			etSpeedAlert_InputSpeed.setText("" + alertSpeedValue);
		}

		/** to select Speed Alert Format */
		final RadioButton rbSpeedAlert_FormatKMPH = (RadioButton) dialog.findViewById(R.id.rbSpeedAlert_FormatKMPH);
		// km/h is ticked first and replaced by mph when that unit was saved. Each button saves its
		// unit as soon as it is tapped.
		rbSpeedAlert_FormatKMPH.setChecked(true);
		rbSpeedAlert_FormatKMPH.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				rbSpeedAlert_FormatKMPH.setChecked(true);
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

				// An empty limit is refused with an error on the field.
				if (inputSpeed == null || (inputSpeed.trim().length() == 0)) {
					etSpeedAlert_InputSpeed.setError(getResources().getString(R.string.text_SpeedAlert_WrongSpeedInput));
					etSpeedAlert_InputSpeed.requestFocus();

				} else if (!(checkbox_EnableLightAlert.isChecked()) && !(checkbox_EnableSoundAlert.isChecked())) {
					stopSpeedAlert(adapter_Linear);
					dialog.dismiss();
				} else {

					int val = Integer.parseInt(inputSpeed);
					// Limits below 15 are refused, for example 12.
					if (val >= 15) {

						/** save Speed Alert set options */
						if (checkbox_EnableLightAlert.isChecked()) {
							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertLight(StandardRouteActivity.this, 1);
							// A blink already running keeps running. Otherwise it is requested.
							if (mBlinkMode != SpeedAlertMode.BLINKMODERUNNING) {
								mBlinkMode = SpeedAlertMode.BLINKMODESET;
							}

						} else {
							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertLight(StandardRouteActivity.this, 0);
							mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;
						}

						if (checkbox_EnableSoundAlert.isChecked()) {

							com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertSound(StandardRouteActivity.this, 1);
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
						// The drawer title shows the limit in red after the label.
						String text = "<font color=#FFFFFF>" + getResources().getString(R.string.text_LeftPanel_SpeedAlert) + "</font>" + " " + "<font color=#ff0000>(" + val + ")</font>";
						tiltle_tv.setText(Html.fromHtml(text));
						com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertOnOff(StandardRouteActivity.this, 1);

						/** save speed value */
						com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertSpeed(StandardRouteActivity.this, val);

						// Acts on the new states at once: a requested blink or beep starts now,
						// and the next CheckSpeedAlert clears it if the speed is under the limit.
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

	/**
	 * Turns the speed alert off: the row is reset to its plain title and off icon, the setting
	 * saved, and any blink or beep stopped.
	 */
	public void stopSpeedAlert(LinearLayout adapter_Linear) {
		TextView tiltle_tv;

		tiltle_tv = (TextView) adapter_Linear.findViewById(R.id.title);
		ImageView onOffImageView = (ImageView) adapter_Linear.findViewById(R.id.on_off_imageview);
		onOffImageView.setImageResource(R.drawable.icon_off);
		tiltle_tv.setText(R.string.text_LeftPanel_SpeedAlert);
		com.belrarix.gpsconnect.util.Preferences.saveSpeedAlertOnOff(StandardRouteActivity.this, 0);

		mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;
		mSoundMode = SpeedAlertMode.SOUNDMODECLEAR;

		ShowSpeedAlert();

	}


    /*
     **********************
     * setActiveSelectedLocation method: saves the selected target and redraws the map
     **********************
      */
    public void setActiveSelectedLocation(){
        // Seven fields joined by "@@" (id, name, address, latitude, longitude, status, origin),
        // the form assignLocationDetails parses back.
        Preferences.saveTargetLocation(StandardRouteActivity.this, SelectedTargetLocation.getLocationID() + "@@" + SelectedTargetLocation.getLocationName() + "@@" + SelectedTargetLocation.getLocationAddress() + "@@"
                + SelectedTargetLocation.getLocationLatitude() + "@@" + SelectedTargetLocation.getLocationLongitude() + "@@" + SelectedTargetLocation.getLocationStatusId()
                + "@@" + SelectedTargetLocation.getLocationAddedFrom());
        activeTargetLatLng= new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
        // The route is rebuilt for the new target and the compass screen offered.
        redrawMap();
        prepareCompassActivity();

    }
    /*
     **********************
     * findRoute method: saves source, target and waypoints, then redraws the route
     **********************
      */
    public void findRoute() {
        // Starts a route search from the panel. It saves both ends and the waypoints, records the
        // ends in the recent list, then redraws and closes the panel. Both ends must be chosen.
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
                    // A name already in the recent list is moved to newest. Otherwise it is added,
                    // with the oldest row dropped once 11 are stored.
                    if (db.isRecentSavedLocationFound(selectedSourceLocation.getLocationName())) {
                        db.deleteRecentSavedPlacesUsingName(selectedSourceLocation.getLocationName());//Deleting the existing location
                        db.addRecendsavedLocationData(recent_data);
                    } else {
                        if (db.getRecentSavedLocations_Count() < 11) {//Limit the number of recent places
                            db.addRecendsavedLocationData(recent_data);
                        } else {//Drop the oldest row before adding
                            db.deleteTopRowinRecentSL();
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
                            db.deleteTopRowinRecentSL();
                            db.addRecendsavedLocationData(recent_data);
                        }
                    }
                }
                //*****Recent Locations END*************//
            }
            // No waypoints: the empty list is saved and the ignore option hidden.
            if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
                isWaypoint_Present = false;
                cb_ignorewaypoints.setVisibility(View.GONE);
                Preferences.saveWaypoints(StandardRouteActivity.this, waypoints_ArrayList);
            } else {
                if (isWaypoint_Present) {
                    Preferences.saveWaypoints(StandardRouteActivity.this, waypoints_ArrayList);
                }
                cb_ignorewaypoints.setVisibility(View.VISIBLE);
            }
            travelMode = Preferences.get_TravelMode(this);
            // The language is re-read so the directions request uses the current setting.
            language_code = Preferences.getSelectedLanguage(this);

            //call to draw route
            alternatives = true;
            redrawMap();
            llMain_SelectRouteOption.setVisibility(View.GONE);

        } else {

            Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_toast_formTo_isnotEmpty), Toast.LENGTH_SHORT).show();
        }
    }
    public void gps_Animation()
    {

        // Posted so it runs after the current UI work, when the view's frame animation background
        // is available.
        pbLoading.post(new Runnable() {
            @Override
            public void run() {
                frameAnimation_Marker=(AnimationDrawable)pbLoading.getBackground();
                frameAnimation_Marker.start();
            }
        });

    }

    /**
     * Sets the private menu-key flag through reflection, so the action bar shows its overflow
     * button on devices with a hardware menu key. Any failure is only logged.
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
     * Called when the launch ad wait ends. It shows a loaded ad over the loading screen when
     * allowed; otherwise it opens the map now. A missing fix is replaced by the last known
     * location, drawn grey.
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
            // Falls back to the last known fix so the map has a position, drawn grey to mark it as
            // old.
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
        // Zooms to the user at street level 18 when a position is known.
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
        // Lists saved locations first and favourites after them, and sets the chosen one as source
        // or target.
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
        // With nothing saved, a toast is shown and no dialog opens.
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

                // Positions below the location count are saved locations. Higher positions are
                // favourites at position minus that count: with 3 locations, position 4 is
                // favourite 1.
                if (LocationsList.size() > position) {
                    if (source) {
                        LatLng temp_des = new LatLng(0.0d, 0.0d);
                        if (SelectedTargetLocation != null) {
                            temp_des = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),
                                    Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));
                        }
                        LatLng temp2 = new LatLng(Double.parseDouble(LocationsList.get(position).getLocationLatitude()),
                                Double.parseDouble(LocationsList.get(position).getLocationLongitude()));
                        // A place equal to the other end is refused. With no other end, 0,0 is
                        // compared.
                        if (!temp_des.equals(temp2)) {
                            tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + LocationsList.get(position).getLocationName());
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
                dialog.dismiss();
            }
        });
        dialog.show();
    }

	/**
	 * Confirms clearing the route and selection. With option -1 it only clears; any other option
	 * reopens alert_saveLocation with it afterwards, which starts a quick route for 1.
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
						// Only one table is reset: locations when one of them is active,
						// favourites otherwise.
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
						// Waypoints are cleared and saved empty, and their markers redrawn, which
						// removes them.
						waypoints_ArrayList.clear();
						isWaypoint_Present = false;
						cb_ignorewaypoints.setVisibility(View.GONE);
						imageview_clear_route.setVisibility(View.GONE);
						imageView_poweredby.setVisibility(View.GONE);
						Preferences.saveWaypoints(
								StandardRouteActivity.this, waypoints_ArrayList);
						DrawWayPointMarker();
						redrawMap();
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

	/**
	 * Acts on the long-pressed point: option 1 makes it a quick-route target, and any other option
	 * opens the dialog to name and save it.
	 */
	public void alert_saveLocation(final int option) {
		final LatLng latlng_addPlace = mapClickLatLng;
		Log.i("Info", "Map long click event");
		removeTempMarker();
		if(option == 1){
			// The quick point has no id and is tagged QUICKLOCATION, so it stays out of the recent
			// list and gets its own marker.
			SelectedTargetLocation = new LocationSeleted(getResources().getString(R.string.text_QuickRoute), null, latlng_addPlace.latitude+"",
					latlng_addPlace.longitude+"", 1, LocationFrom.QUICKLOCATION);
			menu_selectRouteOption();
			DrawQuickRoute(latlng_addPlace);
			// The route is not fetched automatically. The user picks a source and presses Find
			// Route.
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
		DecimalFormat df = new DecimalFormat("###.#######");
		addpoint_dialog_textview_latitude.setText(getResources().getString(R.string.text_Markers_Latitude)
				+ df.format(Latitude1));
		addpoint_dialog_textview_longitude.setText(getResources().getString(R.string.text_Markers_Longitude)
				+ df.format(Longitude1));
		final EditText inputEdittext = (EditText) dialog_marker
				.findViewById(R.id.addPoint_edittext_placeName);
		Button addpoint_dialog_button_add_active = (Button) dialog_marker
				.findViewById(R.id.addPoint_button_addactivate);
		// Add and activate: everything is reset and cleared, the place is saved active, and it
		// becomes the new target.
		addpoint_dialog_button_add_active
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

								// Clears the old route before the new place exists, so no stale
								// route is drawn.
								redrawMap();

								LocationData = db
										.addandReturnLocationData(LocationData);
								if (LocationData != null) {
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
										// Persists the new target and starts a route to it.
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
		// Add only: the place is saved inactive with an inactive pin and the route is left alone.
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

	/**
	 * Deletes a waypoint by the list index stored in its snippet, saves the list and redraws the
	 * markers. Redrawing renumbers the rest: removing the second of three turns the third into
	 * index 1, named "2".
	 */
	public void delete_waypoint(Marker currentMarker){
		String mSnippet = currentMarker.getSnippet();
		if (mSnippet != null) {
		String[] marker_snippet_Values = mSnippet.split("@##@");
		int postion = Integer.parseInt(marker_snippet_Values[0]);
		waypoints_ArrayList.remove(postion);
		currentMarker.remove();
		Preferences.saveWaypoints(StandardRouteActivity.this,
				waypoints_ArrayList);
		DrawWayPointMarker();
		}
		// The ignore option hides once no waypoints remain.
		if(WaypointCount == 0 && cb_ignorewaypoints.getVisibility() == View.VISIBLE)
			cb_ignorewaypoints.setVisibility(View.GONE);
		
	}
	/**
	 * Redraws every waypoint from the list. Each one is renamed to its position and gets that
	 * position's icon and index in its snippet.
	 */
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
				waypoints_ArrayList.get(i).setWaypointName("" + (i + 1));
				LatLng markerPosition = new LatLng(Double.parseDouble(WayPointData
						.getWaypointLatitude()),
						Double.parseDouble(WayPointData
								.getWaypointLongitude()));

				int markerPin = Waypointsmarkericons[i];
				String sSnippt = i + "@##@" + "4" + "@##@" + "-1";
				waypointMarker.add(mapView.addMarker(new MarkerOptions()
						.position(markerPosition)
						.title(getResources().getString(R.string.text_waypoint)+" "+ WayPointData
								.getWaypointName()).snippet(sSnippt).draggable(false)
						.icon(BitmapDescriptorFactory.fromResource(markerPin))));

				i++;
			}

		}
		WaypointCount = i;
	}

	/**
	 * Adds the long-pressed point as the next waypoint while fewer than 8 exist and no route is
	 * drawn. It persists the list at once.
	 */
	public void adding_waypoints() {
		final LatLng WayPoint_LatLng = mapClickLatLng;

		// add waypoint for only limit 8
		if (WaypointCount < 8) {
			// Waypoints can only be added before a route is drawn. Otherwise an information dialog
			// explains why.
			if (placeal == null || placeal.size() == 0) {

				String sSnippt = WaypointCount + "@##@" + "4" + "@##@" + "-1";
				waypointMarker.add(mapView.addMarker(new MarkerOptions()
						.position(WayPoint_LatLng)
						.title(getResources().getString(R.string.text_waypoint)+" "+(WaypointCount + 1)).draggable(false)
						.snippet(sSnippt).anchor(0.5f, 0.5f)
						.icon(BitmapDescriptorFactory
								.fromResource(Waypointsmarkericons[WaypointCount]))));


				// The waypoint takes the next number and the same index as its marker.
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
	 * Shows the route's total length in both units: 10,000 m gives "6.21 Mi" and "10 Km".
	 */
	public void setTargetDistanceValue(int Route_no) {
		try{
		float distanceKM = (float) (Float.valueOf(
				this.placeal.get(Route_no).getRoute().distance)
				.floatValue() * 0.001);

		float distanceMiles = (float) (Float.valueOf(
				this.placeal.get(Route_no).getRoute().distance)
				.floatValue() * 0.000621371);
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
	 * Confirms and clears the route, resetting both place tables and removing the waypoints.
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

	/**
	 * Swaps source and target and their labels. If only one end is set, it moves to the other end.
	 */
	public void interchage_src_to_des() {

		if (selectedSourceLocation != null && SelectedTargetLocation != null) {
			iv_Interchange.startAnimation(animRotate);

			LocationSeleted temp = selectedSourceLocation;
			selectedSourceLocation = SelectedTargetLocation;
			SelectedTargetLocation = temp;
			// TO

			if (SelectedTargetLocation._locationFrom == StandardRouteActivity.LocationFrom.YOURLOCATION) {
				tv_EndPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_To)
						+ " "
						+ getResources().getString(
								R.string.text_yourLocation));
			} else {
				tv_EndPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_To)
						+ " " + SelectedTargetLocation.getLocationName());
			}
			// FROM
			if (selectedSourceLocation._locationFrom == StandardRouteActivity.LocationFrom.YOURLOCATION) {
				tv_StartingPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_From)
						+ " "
						+ getResources().getString(
								R.string.text_yourLocation));
			} else {
				tv_StartingPlaceName
						.setText(getResources().getString(
								R.string.text_RouteIns_From)
								+ " "
								+ selectedSourceLocation.getLocationName());
			}

		} else if (selectedSourceLocation != null
				&& SelectedTargetLocation == null) {
			iv_Interchange.startAnimation(animRotate);

			SelectedTargetLocation = selectedSourceLocation;
			selectedSourceLocation = null;
			// TO
			if (SelectedTargetLocation._locationFrom == StandardRouteActivity.LocationFrom.YOURLOCATION) {
				tv_EndPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_To)
						+ " "
						+ getResources().getString(
								R.string.text_yourLocation));
			} else {
				tv_EndPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_To)
						+ " " + SelectedTargetLocation.getLocationName());
			}
			tv_StartingPlaceName.setText(getResources().getString(
					R.string.text_RouteIns_From));

		} else if (selectedSourceLocation == null
				&& SelectedTargetLocation != null) {
			iv_Interchange.startAnimation(animRotate);

			selectedSourceLocation = SelectedTargetLocation;
			SelectedTargetLocation = null;
			// FROM
			if (selectedSourceLocation._locationFrom == StandardRouteActivity.LocationFrom.YOURLOCATION) {
				tv_StartingPlaceName.setText(getResources().getString(
						R.string.text_RouteIns_From)
						+ " "
						+ getResources().getString(
								R.string.text_yourLocation));
			} else {
				tv_StartingPlaceName
						.setText(getResources().getString(
								R.string.text_RouteIns_From)
								+ " "
								+ selectedSourceLocation.getLocationName());
			}
			tv_EndPlaceName.setText(getResources().getString(
					R.string.text_RouteIns_To));

		} else {

			// With neither end set there is nothing to swap, so only a toast is shown.
			Toast.makeText(
					StandardRouteActivity.this,
					getResources().getString(
							R.string.text_toast_formTo_isnotEmpty),
					Toast.LENGTH_SHORT).show();
		}

	}

	public void show_changeLocationToast() {
		Toast.makeText(StandardRouteActivity.this,
				getResources().getString(R.string.text_toast_cannot_same),
				Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	/**
	 * Moves the map's zoom buttons to the bottom right, 30% of the screen height up from the
	 * bottom (576 pixels at 1920). If that fails, bottom padding of the same size is applied to
	 * the map.
	 */
	public void setZoomControlPostion() {
		try {
			View mapFragmentView = getSupportFragmentManager().findFragmentById(
					R.id.map).getView();
			View zoomControls = mapFragmentView.findViewById(R.id.zoomcontrol);
			if (zoomControls != null
					&& zoomControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

				RelativeLayout.LayoutParams params123 = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
				params123.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params123.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params123.setMargins(0, 0, 10, (int) (0.3 * (double) dScreenSizeHeight));
			}
		} catch (Exception e) {
			mapView.setPadding(0, 0, 0, (int) (0.3 * (double) dScreenSizeHeight));
		}
	}

	/**
	 * With a route on screen, the ignore-waypoints box is ticked.
	 */
	public void ignoreWaypoint_checked() {
		if (placeal != null) {
			if (placeal.size() != 0) {
				cb_ignorewaypoints.setChecked(true);
			}
		}
	}

	/**
	 * Removes the first drawer row and refreshes the list.
	 */
	public void reloadLeftNavigationItem() {
		navDrawerItems.remove(0);
		nav_adapter.notifyDataSetChanged();
	}

	/**
	 * Every 20 seconds from now, on the UI thread: when location services are enabled and a fix
	 * exists, the position, heading, GMT time and visibility are sent through UpdateandGetTask,
	 * and the warning icon is hidden. When they are disabled, the warning shows.
	 */
	public void callUpdateandGetAsyn() {
		timerUpdateandGet = new Timer();
		timerUpdateandGet.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (GPSConnectUtils.hasGpsNetworkEnabled(StandardRouteActivity.this)) {

							String updateandget_string = null;
							SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date date = new Date();
							// Times are sent in GMT, formatted "yyyy-MM-dd HH:mm:ss", so the
							// server does not depend on the device time zone.
							sd.setTimeZone(TimeZone.getTimeZone("GMT"));

							Log.v("date update", "----" + sd.format(date));
							if (currentUserLocation != null) {

								Log.v("data update std", "--currentUserLocation--");
								// The request carries the profile id, latitude, longitude,
								// heading, the GMT time, the profile visibility and "android". The
								// text values are URL-encoded.
								updateandget_string = "https://api.routes.example/updateandget.php?userid="
										+ URLEncoder.encode(Preferences.getObject(StandardRouteActivity.this).getProfileID())
										+ "&lat="
										+ currentUserLocation.getLatitude()
										+ "&lon="
										+ currentUserLocation.getLongitude()
										+ "&heading="
										+ currentUserLocation.getBearing()
										+ "&lastupdated="
										+ URLEncoder.encode(sd.format(date))
										+ "&visibility="
										+ URLEncoder.encode(Preferences.getObject(StandardRouteActivity.this).getProfileVisibility())
										+ "&os=android";

								Log.v("data update std", "--currentUserLocation--"+updateandget_string);
								sysDate = sd.format(date);
								objUpdateandGetTask
										.executeAsyncTask(updateandget_string,
												sysDate);
							}
							imageView_warning_map.clearAnimation();
							imageView_warning_map.setVisibility(View.GONE);
						} else {
							imageView_warning_map.setVisibility(View.VISIBLE);
						}
					}// runOnUiTHread
				});
			}
		}, 0, 20000L); // repeat every 20 seconds
	}// callUpdateandGetAsyn()

	/**
	 * Appends a header row of six cells (status, name, distance, follow, a blank, message) to the
	 * given table and returns it.
	 */
	private TableLayout addRowToTable(TableLayout table) {
		// Create a new row to be added.
		TableRow row = new TableRow(context);

		TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
		rowParams.height = LayoutParams.WRAP_CONTENT;
		rowParams.width = LayoutParams.WRAP_CONTENT;

		// Cell 1
		TableRow.LayoutParams col1Params = new TableRow.LayoutParams();
		col1Params.height = LayoutParams.WRAP_CONTENT;
		col1Params.width = LayoutParams.WRAP_CONTENT;
		col1Params.gravity = Gravity.CENTER;
		TextView col1 = new TextView(context);
		col1.setTextColor(Color.BLACK);
		col1.setText(" Status ");
		row.addView(col1, col1Params);
		// Cell 2
		TableRow.LayoutParams col2Params = new TableRow.LayoutParams();
		col2Params.height = LayoutParams.WRAP_CONTENT;
		col2Params.width = LayoutParams.WRAP_CONTENT;
		col2Params.gravity = Gravity.CENTER;
		TextView col2 = new TextView(context);
		col2.setTextColor(Color.BLACK);
		col2.setText(" Friend Name ");
		row.addView(col2, col2Params);
		// Cell 3
		TableRow.LayoutParams col3Params = new TableRow.LayoutParams();
		col3Params.height = LayoutParams.WRAP_CONTENT;
		col3Params.width = LayoutParams.WRAP_CONTENT;
		col3Params.gravity = Gravity.CENTER;
		TextView col3 = new TextView(context);
		col3.setTextColor(Color.BLACK);
		col3.setText(" Distance ");
		row.addView(col3, col3Params);

		// Cell 4
		TableRow.LayoutParams col4Params = new TableRow.LayoutParams();
		col4Params.height = LayoutParams.WRAP_CONTENT;
		col4Params.width = LayoutParams.WRAP_CONTENT;
		col4Params.gravity = Gravity.CENTER;
		TextView col4 = new TextView(context);
		col4.setTextColor(Color.BLACK);
		col4.setText(" Follow ");
		row.addView(col4, col4Params);

		// Cell 5
		TableRow.LayoutParams col5Params = new TableRow.LayoutParams();
		col5Params.height = LayoutParams.WRAP_CONTENT;
		col5Params.width = LayoutParams.WRAP_CONTENT;
		col5Params.gravity = Gravity.CENTER;
		TextView col5 = new TextView(context);
		col5.setTextColor(Color.BLACK);
		row.addView(col5, col5Params);

		// Cell 6
		TableRow.LayoutParams col6Params = new TableRow.LayoutParams();
		col6Params.height = LayoutParams.WRAP_CONTENT;
		col6Params.width = LayoutParams.WRAP_CONTENT;
		col6Params.gravity = Gravity.CENTER;
		TextView col6 = new TextView(context);
		col6.setTextColor(Color.BLACK);
		col6.setText(" Msg ");
		row.addView(col6, col6Params);

		table.addView(row, rowParams);

		return table;
	}

	/**
	 * Appends an "Active Friends" heading spanning five columns and one row of fixed cell texts,
	 * and returns the table.
	 */
	private TableLayout addRowToActiveTable(TableLayout table) {
		// Create a new row to be added for Active Friends heading.
		TableRow row_heading = new TableRow(context);
		TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
		rowParams.height = LayoutParams.WRAP_CONTENT;
		rowParams.width = LayoutParams.WRAP_CONTENT;

		// heading for active friends
		TableRow.LayoutParams headtingActive_Params = new TableRow.LayoutParams();
		headtingActive_Params.height = LayoutParams.WRAP_CONTENT;
		headtingActive_Params.width = LayoutParams.FILL_PARENT;
		headtingActive_Params.span = 5;
		headtingActive_Params.gravity = Gravity.CENTER;
		TextView activeheating = new TextView(context);
		activeheating.setTextColor(Color.BLACK);
		activeheating.setText("Active Friends");
		row_heading.addView(activeheating, headtingActive_Params);
		table.addView(row_heading, rowParams);

		TableRow row = new TableRow(context);
		TableRow.LayoutParams rowParams1 = new TableRow.LayoutParams();
		rowParams1.height = LayoutParams.WRAP_CONTENT;
		rowParams1.width = LayoutParams.WRAP_CONTENT;
		// Cell 1
		TableRow.LayoutParams col1Params = new TableRow.LayoutParams();
		col1Params.height = LayoutParams.WRAP_CONTENT;
		col1Params.width = LayoutParams.WRAP_CONTENT;
		col1Params.gravity = Gravity.CENTER;
		TextView col1 = new TextView(context);
		col1.setTextColor(Color.BLACK);
		col1.setText("texttest1c1");
		row.addView(col1, col1Params);
		// Cell 2
		TableRow.LayoutParams col2Params = new TableRow.LayoutParams();
		col2Params.height = LayoutParams.WRAP_CONTENT;
		col2Params.width = LayoutParams.WRAP_CONTENT;
		col2Params.gravity = Gravity.CENTER;
		TextView col2 = new TextView(context);
		col2.setTextColor(Color.BLACK);
		col2.setText("test1c2");
		row.addView(col2, col2Params);
		// Cell 3
		TableRow.LayoutParams col3Params = new TableRow.LayoutParams();
		col3Params.height = LayoutParams.WRAP_CONTENT;
		col3Params.width = LayoutParams.WRAP_CONTENT;
		col3Params.gravity = Gravity.CENTER;
		TextView col3 = new TextView(context);
		col3.setTextColor(Color.BLACK);
		col3.setText("texttest1c3");
		row.addView(col3, col3Params);

		// Cell 4

		TableRow.LayoutParams col4Params = new TableRow.LayoutParams();
		col4Params.height = LayoutParams.WRAP_CONTENT;
		col4Params.width = LayoutParams.WRAP_CONTENT;
		col4Params.gravity = Gravity.CENTER;
		TextView col4 = new TextView(context);
		col4.setTextColor(Color.BLACK);
		col4.setText("text1c4");
		row.addView(col4, col4Params);

		// Cell 5

		TableRow.LayoutParams col5Params = new TableRow.LayoutParams();
		col5Params.height = LayoutParams.WRAP_CONTENT;
		col5Params.width = LayoutParams.WRAP_CONTENT;
		col5Params.gravity = Gravity.CENTER;
		TextView col5 = new TextView(context);
		col5.setTextColor(Color.BLACK);
		col5.setText("texttest1c5");
		row.addView(col5, col5Params);

		table.addView(row, rowParams1);

		return table;
	}

	/**
	 * Same layout as the active-friends builder, with an "Inactive Friends" heading.
	 */
	private TableLayout addRowToInActiveTable(TableLayout table) {
		// Create a new row to be added for Inactive Friends heading.
		TableRow row_heading = new TableRow(context);
		TableRow.LayoutParams rowParams = new TableRow.LayoutParams();
		rowParams.height = LayoutParams.WRAP_CONTENT;
		rowParams.width = LayoutParams.FILL_PARENT;

		// heading for inactive friends
		TableRow.LayoutParams headtingActive_Params = new TableRow.LayoutParams();
		headtingActive_Params.height = LayoutParams.WRAP_CONTENT;
		headtingActive_Params.width = LayoutParams.FILL_PARENT;
		headtingActive_Params.span = 5;
		headtingActive_Params.gravity = Gravity.CENTER_HORIZONTAL;
		TextView activeheating = new TextView(context);
		activeheating.setTextColor(Color.BLACK);
		activeheating.setText("Inactive Friends");
		row_heading.addView(activeheating, headtingActive_Params);
		table.addView(row_heading, rowParams);

		TableRow row = new TableRow(context);
		TableRow.LayoutParams rowParams1 = new TableRow.LayoutParams();
		rowParams1.height = LayoutParams.WRAP_CONTENT;
		rowParams1.width = LayoutParams.WRAP_CONTENT;
		// Cell 1
		TableRow.LayoutParams col1Params = new TableRow.LayoutParams();
		col1Params.height = LayoutParams.WRAP_CONTENT;
		col1Params.width = LayoutParams.WRAP_CONTENT;
		col1Params.gravity = Gravity.CENTER;
		TextView col1 = new TextView(context);
		col1.setTextColor(Color.BLACK);
		col1.setText("test1c1");
		row.addView(col1, col1Params);
		// Cell 2
		TableRow.LayoutParams col2Params = new TableRow.LayoutParams();
		col2Params.height = LayoutParams.WRAP_CONTENT;
		col2Params.width = LayoutParams.WRAP_CONTENT;
		col2Params.gravity = Gravity.CENTER;
		TextView col2 = new TextView(context);
		col2.setTextColor(Color.BLACK);
		col2.setText("texttest1c2");
		row.addView(col2, col2Params);
		// Cell 3
		TableRow.LayoutParams col3Params = new TableRow.LayoutParams();
		col3Params.height = LayoutParams.WRAP_CONTENT;
		col3Params.width = LayoutParams.WRAP_CONTENT;
		col3Params.gravity = Gravity.CENTER;
		TextView col3 = new TextView(context);
		col3.setTextColor(Color.BLACK);
		col3.setText("text1c3");
		row.addView(col3, col3Params);

		// Cell 4

		TableRow.LayoutParams col4Params = new TableRow.LayoutParams();
		col4Params.height = LayoutParams.WRAP_CONTENT;
		col4Params.width = LayoutParams.WRAP_CONTENT;
		col4Params.gravity = Gravity.CENTER;
		TextView col4 = new TextView(context);
		col4.setTextColor(Color.BLACK);
		col4.setText("texttext1c4");
		row.addView(col4, col4Params);

		// Cell 5

		TableRow.LayoutParams col5Params = new TableRow.LayoutParams();
		col5Params.height = LayoutParams.WRAP_CONTENT;
		col5Params.width = LayoutParams.WRAP_CONTENT;
		col5Params.gravity = Gravity.CENTER;
		TextView col5 = new TextView(context);
		col5.setTextColor(Color.BLACK);
		col5.setText("test1c5");
		row.addView(col5, col5Params);

		table.addView(row, rowParams1);

		return table;
	}

	/**
	 * Shows the privacy policy page in a full-screen dialog when online. The spinner hides when
	 * the page finishes, and a load error closes the dialog with a toast.
	 */
	private void dialog_PrivacyPolicy() {
		if (cd.isConnectingToInternet()) {
			final Dialog privacyPolicyDialog = new Dialog(StandardRouteActivity.this, android.R.style.Theme_NoTitleBar);

			privacyPolicyDialog.setContentView(R.layout.dialog_privacy_policy);

			privacyPolicyDialog.setCancelable(true);

			final WebView webView_privacypolicy;
			final ProgressBar pb_privacypolicy;

			webView_privacypolicy = (WebView) privacyPolicyDialog.findViewById(R.id.webView_Business_coupon_terms_condition);
			pb_privacypolicy = (ProgressBar) privacyPolicyDialog.findViewById(R.id.pbBusiness_coupon_terms_condition);

			webView_privacypolicy
					.loadUrl("http://www.app-vendor.example/privacypolicy.html");

			// Register for page finished observer
			webView_privacypolicy.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageFinished(WebView view, final String url) {
					pb_privacypolicy.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					privacyPolicyDialog.dismiss();
					Toast.makeText(StandardRouteActivity.this, getString(R.string.toastMsg_tryagain), Toast.LENGTH_SHORT).show();
				}
			});

			ImageView iv_privacypolicyClose = (ImageView) privacyPolicyDialog.findViewById(R.id.iv_privacypolicyClose);
			iv_privacypolicyClose.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					privacyPolicyDialog.dismiss();

				}
			});

			privacyPolicyDialog.show();

		} else {

			Toast.makeText(StandardRouteActivity.this,
					getResources().getString(R.string.text_Internet_Error),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Asks the user to review the app. Accepting records the review and opens the store page.
	 */
	public void dialog_APP_Playstore_Review(final Context context) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
		alertDialog.setCancelable(false);
		// Setting Dialog Message
		alertDialog.setMessage(context.getResources().getString(R.string.text_review_message));

		alertDialog.setPositiveButton(context.getResources().getString(R.string.text_AlertOption_okSure),
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						setReviewedDateAndStatus();
						Intent rateusIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(context.getResources().getString(R.string.app_play_text)));
						context.startActivity(rateusIntent);
						mTracker.send(new HitBuilders.EventBuilder().setCategory("App Review").setAction("Review").setLabel("Review - Done").build());
					}

				});

		alertDialog.setNegativeButton(context.getResources().getString(R.string.text_AlertOption_Later), new DialogInterface.OnClickListener() {
			@Override
			@SuppressLint("NewApi")
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Once per app version, starts a 30-day review period, which isAppAddRemoved reads to keep ads
	 * off. It also hides the no-ads item and arms the thank-you dialog for the next resume.
	 */
	public void setReviewedDateAndStatus() {
		if (getAppVersionCode() != Preferences.getAppVersionNo(this)) {

			Calendar cal = Calendar.getInstance();
			cal.add(Calendar.DAY_OF_YEAR, 30);
			Log.e("After 30 daysDate", "" + cal.getTimeInMillis());

			Preferences.setAppReviewedDate(StandardRouteActivity.this, "" + cal.getTimeInMillis());

			Preferences.setAppVersionNo(this, getAppVersionCode());
			action_NoAds.setVisible(false);
			Preferences.saveAppReviewSuccessDialogShown(StandardRouteActivity.this, false);

		}

	}

	/**
	 * Installed version code, or 0 if it cannot be read.
	 */
	private int getAppVersionCode() {
		int versionCode = 0;
		try {
			PackageManager manager = this.getPackageManager();
			PackageInfo pInfo = manager.getPackageInfo(this.getPackageName(), 0);
			versionCode = pInfo.versionCode;
		} catch (Exception e) {

		}
		return versionCode;
	}

    // True while the stored review date still lies in the future.
    private boolean isAppAddRemoved() {
        // A missing or unparsable date counts as no review period.
        boolean isAppReviewed = false;
        String reviewDate = Preferences.getAppReviewedDate(this);
        try {
            if (reviewDate != null) {
                Calendar cal_review = Calendar.getInstance(Locale.ENGLISH);
                cal_review.setTimeInMillis(Long.parseLong(reviewDate));

                Calendar current = Calendar.getInstance();

                if (current.getTimeInMillis() >= cal_review.getTimeInMillis()) {
                    isAppReviewed = false;
                } else {
                    Log.e("Reviewed ", current.getTimeInMillis() + "\t" + cal_review.getTimeInMillis());
                    isAppReviewed = true;
                }
            }
        } catch (final Exception exp) {
        }

        return isAppReviewed;

    }

    /**
     * Shows the thank-you dialog once each time setReviewedDateAndStatus arms it.
     */
    private void showAdRemovedSucessDialog() {
        final boolean isDialogShown = Preferences.getAppReviewSuccessDialogShown(this);
        if (!isDialogShown) {
            Preferences.saveAppReviewSuccessDialogShown(this, true);
            showAlertDialog(getResources().getString(R.string.text_review_success_message));
        }
    }

    /**
     * Simple message dialog whose OK button only closes it.
     */
    public void showAlertDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setMessage(message);

        alertDialog.setButton(getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

    /**
     * Fetches the latest version string for this build's store and, if it is newer, shows the
     * update dialog.
     */
    public class Getupdate_AsyncTask extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(Void result) {
            try {
                Log.e("MyAsyncTask", "sucess Preexected");
                String appVersionName = StandardRouteActivity.this.getResources().getString(R.string.appVersionName);

                if (version != null) {
                    //compare with version number
                    String[] localeVersion = appVersionName.trim().split("\\.");
                    String[] serverVersion = version.trim().split("\\.");
                    Log.v("test", version + " " + serverVersion.length + " " + appVersionName + localeVersion.length);

                    int length = 0;
                    if (localeVersion.length > serverVersion.length) {
                        length = localeVersion.length;
                    } else {
                        length = serverVersion.length;
                    }

                    String sLocale = new String();
                    String sServer = new String();
                    for (int i = 0; i < length; i++) {

                        if (i < localeVersion.length) {
                            sLocale = sLocale + localeVersion[i];
                        } else {
                            sLocale = sLocale + "0";
                        }

                        if (i < serverVersion.length) {
                            sServer = sServer + serverVersion[i];
                        } else {
                            sServer = sServer + "0";
                        }
                    }

                    int iLocaleVersion = Integer.parseInt(sLocale);
                    int iServerVersion = Integer.parseInt(sServer);
                    boolean isUpdate = false;
                    if (iServerVersion > iLocaleVersion) {
                        isUpdate = true;
                    }


                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (isUpdate) {
                        alert.show_update_alert(StandardRouteActivity.this, StandardRouteActivity.this.version);

                    } else {
                        // Reports "up to date" only for a check the user started, then clears the
                        // flag.
                        if (check_update) {
                            alert.showAlertDialog(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Update_StatusMsg), true);
                            check_update = false;
                        }
                    }
                } else {
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }
                }

            } catch (Exception e) {
                Log.e("PostExecute error", " " + e);

                if (mProgressDialog != null && mProgressDialog.isShowing()) {
                    mProgressDialog.dismiss();
                }
            }

        }

        @Override
        protected void onPreExecute() {
            try {
                // A progress dialog appears only for a check the user started.
                if (check_update) {
                    mProgressDialog = new ProgressDialog(StandardRouteActivity.this);
                    mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
                    mProgressDialog.setCancelable(false);
                    mProgressDialog.show();
                }
            } catch (Exception e) {

                Log.e("Pre Exception Error", " " + e);
            }
        }


        @Override
        protected Void doInBackground(String... params) {

            Request request;
            // The store resource selects which store's version is requested.
            if (getResources().getString(R.string.storeName_text).equals("allStore")) {
                request = new Request("http://api.versioninfo.example/versioninfo.php?appname=gpsconnect&storename=googleplay");

            } else {
                request = new Request("http://api.versioninfo.example/versioninfo.php?appname=gpsconnect&storename=samsung");
            }
            version = request.sendRequest();

            return null;
        }

    }

    /**
     * Listener base for ads. A failed load logs a readable reason; the other events do nothing
     * unless overridden, as createAds does.
     */
    public class ToastAdListener extends AdListener {
        private Context mContext;

        public ToastAdListener(Context context) {
            mContext = context;
        }

        @Override
        public void onAdLoaded() {

        }

        @Override
        public void onAdFailedToLoad(int errorCode) {
            String errorReason = "";
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
                default:
                    break;
            }
            Log.d(" SMART_BANNER AdMob ads Details(or)AdMob Interstitial ads Details", "onAdFailedToLoad:" + errorReason);


        }

        @Override
        public void onAdOpened() {

        }

        @Override
        public void onAdClosed() {

        }

        @Override
        public void onAdLeftApplication() {

        }
    }


    /**
     * Fetches routes off the UI thread, then draws the first route with its markers, alternatives
     * and step panel, or reports that none was found.
     */
    public class MyAsyncTask extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(Void result) {
            try {
                Log.e("MyAsyncTask", "sucess Preexected");
                mProgressDialog.dismiss();
                // No route: the route panel is hidden, a dialog is shown, the two ends are
                // reported to analytics and auto-find is turned off.
                if (placeal == null || placeal.size() == 0) {
                    isAutoRoutefind = false;
                    layout_show_distance.setVisibility(View.GONE);
                    layout_show_Instruction.setVisibility(View.GONE);
                    iconTextToSpeech.setVisibility(View.GONE);
                    imageview_clear_route.setVisibility(View.GONE);
                    imageView_poweredby.setVisibility(View.GONE);

                    alert.showAlertDialogRoute(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Route_UnabletoFind), true);

                    mTracker.send(new HitBuilders.ExceptionBuilder()
                            .setDescription("Location details : "+activeSourceLatLng +" : "+activeTargetLatLng)
                            .setFatal(false)
                            .build());
                    if (markerEnd != null) {
                        markerEnd.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.pin_active));
                    }

                } else {
                    // A found route re-enables automatic searching and hides the warning.
                    isAutoRoutefind = true;
                    imageView_warning_map.clearAnimation();
                    imageView_warning_map.setVisibility(View.GONE);
                    displaySpeed();
                    // The first route returned is shown first.
                    Route_No = 0;

                    // Markers are placed before the lines: routeMarker reads the first step of the
                    // chosen route and ends by fitting the camera.
                    routeMarker();
                    // Alternatives are drawn before the main route's polylines are added.
                    redraw_optionalRoute();
                    setTargetDistanceValue(Route_No);
                    isRouteAvailable = true;
                    imageView_poweredby.setVisibility(View.VISIBLE);
                    // Builds the per-step polylines that selectPolyLine and zoomStep rely on.
                    drawPath(placeal.get(Route_No).steps, Route_No);


                    Log.e("Placeal Route ", placeal + "");

                    if (alternatives) {

                    }

                    // A new route always opens in the normal, untilted view.
                    imageView_stepType.setTag("0");
                    imageView_stepType.setImageResource(R.drawable.mapnormal);
                    // The route bar opens on the first step.
                    layout_show_distance.setVisibility(View.VISIBLE);
                    layout_show_Instruction.setVisibility(View.VISIBLE);
                    imageview_clear_route.setVisibility(View.VISIBLE);
                    Enable_TextToSpeechIcon(true);
                    Enable_MapView3DIcon(true);
                    // Shows step 1, because redrawMap reset stepsIndex to 0.
                    displayBottomRouteInfo();

                }
            } catch (Exception e) {
                Log.e("PostExecute error", " " + e);
            }
            // Runs even after an error, so the next search is never blocked.
            isRFProgress = false;

        }

        @Override
        protected void onPreExecute() {
            try {
                mProgressDialog = new ProgressDialog(StandardRouteActivity.this);
                mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Loading));
                mProgressDialog.setCancelable(false);
                mProgressDialog.show();
            } catch (Exception e) {

                Log.e("Pre Exception Error", " " + e);
            }
        }


        @Override
        protected Void doInBackground(String... url) {


            try {
                // Waypoints are sent unless the user chose to ignore them.
                if (!ignore_Waypoints && isWaypoint_Present) {

                    // Waypoints are joined as "lat,lng|" pairs
                    String total_WayPoints = "";
                    // Each waypoint adds "lat,lng|": two waypoints give "1.0,2.0|3.0,4.0|".
                    for (int i = 0; i < waypoints_ArrayList.size(); i++) {
                        total_WayPoints += waypoints_ArrayList.get(i).getWaypointLatitude() + "," + waypoints_ArrayList.get(i).getWaypointLongitude() + "|";
                    }

                    GetDirectionAPI getdirectionAPI = new GetDirectionAPI(activeSourceLatLng.latitude + " " + activeSourceLatLng.longitude, activeTargetLatLng.latitude + " " + activeTargetLatLng.longitude, travelMode, alternatives, total_WayPoints, language_code, avoid_tollways);
                    // placeal is written here on the worker thread and read in onPostExecute on
                    // the UI thread.
                    placeal = getdirectionAPI.getWayPointResult();


                } else {

                    GetDirectionAPI getdirectionAPI = new GetDirectionAPI(activeSourceLatLng.latitude + " " + activeSourceLatLng.longitude, activeTargetLatLng.latitude + " " + activeTargetLatLng.longitude, travelMode, language_code, alternatives, avoid_tollways);
                    placeal = getdirectionAPI.getResult();
                    Log.e("Route finder", " sucessfully route finded");
                }

            } catch (Exception e) {
                // A failed request only logs the error. placeal then stays null from redrawMap,
                // and onPostExecute reports that no route was found.
                Log.v("route finder error", "" + e);
            }

            return null;
        }


    }

}
