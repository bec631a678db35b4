package com.belrarix.gpsconnect.activity;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuWidget;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.MapViewFormatNavigationAdapter;
import com.belrarix.gpsconnect.adapter.NavDrawerListAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.data.SpinnerMapViewFormatNavItem;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.iaputil.IabHelper;
import com.belrarix.gpsconnect.iaputil.IabResult;
import com.belrarix.gpsconnect.iaputil.Inventory;
import com.belrarix.gpsconnect.iaputil.Purchase;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.model.DrawerArrowDrawable;
import com.belrarix.gpsconnect.model.MultiDirectionSlidingDrawer;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;

/**
 * Map route screen that also receives clicks, text-to-speech start-up, action bar navigation, Play
 * services connection failures and the map-ready callback.
 */
public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback
{
    final Context context = this;

    // Variable for check Internet connection
    ConnectionDetector cd;
    boolean isInternetPresent = false;

    /**
     * The DrawerToggle acts as the DrawerListener to receive updates and connect the interaction between the DrawerLayout and the ActionBar
     */
    private ActionBarDrawerToggle actionBarDrawerToggle;

    // Google Map
    public GoogleMap mapView;

    //Toolbar
    private Toolbar mToolbar;

    // Information of my Place
    String address = null, city = null, country = null;
    public static LatLng MyLocationLatLng;


    // For Search
    public Marker markerSearch;

    Boolean isWaypoint_Present = false;
    Boolean ignore_Waypoints = false;

    /**
     * Tracks whether the compass listener is registered, so it is not registered or unregistered
     * twice.
     */
    boolean isSensorRunning = false;
    // Markers
    Marker Quickroutemarker, tempMarker, markerMyLocation, markerEnd;
    public Marker markerStart;
    //the Compass image
    ImageView magnectic_compass;
    TextView show_speed;
    private static final String LOG_TAG = "AdMob Interstitial ads Details";
    private static final String LOG_TAG_SMART_BANNER = " SMART_BANNER AdMob ads Details";


    AlertDialogManager alert = new AlertDialogManager();


    public static Geocoder gcd;
    Geocoder geoCoder;
    boolean isRouteAvailable = false;
    public String Speak_instruction;
    public boolean isNetworkorGPSChanged = false;

    public LocationSeleted selectedSourceLocation, SelectedTargetLocation;
    public static Location currentUserLocation;
    public static LatLng stating_point, activeSourceLatLng, activeTargetLatLng, In_activeTargetlatlng;
    public String sScreenSize = null;

    // For OptPath/Alternative path in Map
    public static int Route_No = 0;
    ArrayList<MyPath> placeal;
    ArrayList<Polyline> polyLine_Route;

    // Bitmap
    Bitmap myImg, rotated;
    BitmapDrawable newBitmap;

    /**
     * Static references to this activity and its locations outlive the instance. Anything that
     * reads them after the activity is gone sees stale values.
     */
    public static StandardRouteActivity mapObject; // To refer StandardRouteActivity Object
    Timer timerUpdateandGet;
    public static String language_code;

    // Recheck Route
    UpdateandGetTask objUpdateandGetTask;
    LoginProcess objLoginProcess;

    // Objects
    public static String activeLocationName, activeTargetLocationName, activeTargetLocationId;
    public TextToSpeech mTextToSpeech;
    DatabaseHandler db;
    Gson gson;
    protected GoogleApiClient mGoogleApiClient;

    // SmartBanner
    LinearLayout adView_smartbanner_ll;
    private InterstitialAd interstitialAd;

    //  For Voice Directions
    public int stepsIndex = 0;

    public GPSTracker gps_tracker;
    public String travelMode;

    public DrawerLayout mDrawerLayout;
    public ListView mDrawerList;
    public ArrayList<NavDrawerItem> navDrawerItems;
    public NavDrawerListAdapter nav_adapter;
    static final String TAG = "GPS Route Activity";

    public LinearLayout ll_leftDrawer;
    private ActionBar actionBar;
    private DrawerArrowDrawable drawerArrowDrawable;
    private float offset;
    private boolean flipped;
    public TextView tv_StartingPlaceName, tv_EndPlaceName;
    public ImageView iconTextToSpeech, imageview_HandleImage, imageview_clear_route;
    ImageView imageview_parkingIcon;

    // Calculate Speed Alerts
    float mAlertVolume = 0;
    AnimationDrawable frameAnimation_Marker;
    SensorManager mySensorManager;

    // IndexAlerts
    ImageView ivSpeedAlert_WarningAlert, pbLoading;
    MediaPlayer mpSpeedAlert_Sound;

    public MultiDirectionSlidingDrawer mDrawer;
    RelativeLayout magnectic_compass_bg;

    TextView textviewDistance, textviewRouteIns; // Directions in slide up panel

    ImageView imageView_myLocation, imageView_poweredby, imageView_warning_map;
    public ImageView imageView_stepType;

    public TableLayout activeFriend_table, inActiveFriend_table;
    public TextView textview_CountAF, textview_CountTF;

    public int dScreenSizeWidth, dScreenSizeHeight; // To get Screen Width and Height

    MenuItem action_NoAds;

    ImageButton ib_showimage_kmp, ib_showimage_mph;
    ImageView iv_Interchange, iv_LeftArrow, iv_RightArrow,
            iv_bicycling, iv_walking, iv_driving;

    public RelativeLayout layout_show_distance, layout_show_speed; // in slide up panel
    public LinearLayout layout_show_Instruction, ll_appname_linear; // in slide up panel

    Animation myScaleAnimation, myFadeInAnimation, animRotate;

    boolean mScreenShotMode = false;
    boolean isInfoShown = false;
    boolean isFound = false;
    ViewFlipper mViewFlipper;
    private float currentDegree = 0f;
    /**
     * The list reference is final and never replaced. Its markers are added and removed in place.
     */
    public final ArrayList<Marker> mMyFriendsMarker = new ArrayList<Marker>();
    LinearLayout llMain_SelectRouteOption;
    TextView tv_FindRoute;
    public int gravity_dirction = Gravity.LEFT;
    public boolean isDrawerOpen = false;
    public String sysDate = null;
    public boolean isReadSP = false;

    // Activity to open from the navigation
    public enum ActivityToOpen
    {
        APPLOADING, SEARCH, SEARCHRETURN, COMPASS, LOCATION, PARKING, ABOUTUS, EXITAPP, NONE
    }

    /**
     * NONE means no navigation target is pending.
     */
    ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

    // Alerts
    public enum SpeedAlertMode
    {
        BLINKMODESET, BLINKMODERUNNING, BLINKMODECLEAR, SOUNDMODESET,
        SOUNDMODERUNNING, SOUNDMODECLEAR, VIBRATIONMODESET, VIBRATIONMODERUNNING, VIBRATIONMODECLEAR, NONESET
    }

    SpeedAlertMode mBlinkMode = SpeedAlertMode.NONESET;
    SpeedAlertMode mSoundMode = SpeedAlertMode.NONESET;
    SpeedAlertMode mVibrationMode = SpeedAlertMode.NONESET;


    String version;

    // Adhandler
    Handler handlerAdLoading;
    Runnable runnableAdLoading;
    Dialog dialog_adloading;

    public Boolean check_update = false;

    LatLngBounds mLatLngBounds;


    LatLng mapClickLatLng;
    Circle myLocationCircle;

    private final ArrayList<Marker> mLocationMarker = new ArrayList<Marker>();
    // Check target changed(Search activity) or target changed internally(in drawer list)
    public boolean isActiveTargetChanged = false;

    //Draw Polyline (For Other Routes (ALT Ro -1 & 2, etc..)
    ArrayList<Polyline> Route_Polyline_optional_Path = new ArrayList<Polyline>();
    public Boolean alternatives = false;

    // For Favourite Places
    public final ArrayList<Marker> mFavPlacesMarker = new ArrayList<Marker>();


    // For IAP
    // SKU for our product: remove ads
    static String SKU_PREMIUM = "product_id";
    // Does the user have the premium upgrade?
    boolean mIsPremium = false;
    public Tracker mTracker;
    String IAP_Analytic_TAG = "GDR_AdremovalSubscription";
    //Font
    String fontPath = "fonts/DigitalRegular.ttf";
    Typeface tf;
    long mExipiryDate;

    // For Navigation Drawer
    private String[] navMenuTitles;
    private TypedArray navMenuIcons;

    static final int RC_REQUEST = 10001;

    /**
     * Marker Array for Waypoints
     */
    ArrayList<Marker> waypointMarker = new ArrayList<Marker>();
    public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();

    Boolean avoid_tollways = false;

    public CheckBox cb_EnableavoidTollWays, cb_ignorewaypoints;
    CheckBox checkbox_EnableAlternative;
    public int WaypointCount = 0;
    public String isMapStatus = "OK";
    public int count = 0;
    private RadialMenuWidget piePlacesMenu;
    public RadialMenuItem pieMenuItem, PieMenuItemPlacesAction, pieMenuset_waypoint, pieMenuItemClose, pieMenuItemSave, pieMenuRoute;
    public Boolean travelmode_close = false;
    private List<RadialMenuItem> listPieMenuItemChild = new ArrayList<RadialMenuItem>();

    /**
     * Eight waypoint icons, one for each position from 1 to 8.
     */
    int[] Waypointsmarkericons = {R.drawable.waypoint_1, R.drawable.waypoint_2, R.drawable.waypoint_3,
            R.drawable.waypoint_4, R.drawable.waypoint_5, R.drawable.waypoint_6, R.drawable.waypoint_7, R.drawable.waypoint_8};

    // For Magnetic Compass
    float newCompassWidth = 0, newCompassHeight = 0;

    boolean isRFProgress = false;// For Auto RF searching progress

    boolean isAutoRoutefind = true; // Allow the check only for auto-Refind

    private MapViewFormatNavigationAdapter mapViewFormatNavAdapter;
    private ArrayList<SpinnerMapViewFormatNavItem> mapViewFormatNavSpinner;

    int appFocusCount = 5, AdShownCount = 0;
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
                // Unreliable readings are only logged, so the compass keeps its last angle until a
                // usable reading arrives.
                Log.d("SENSOR", "SENSOR STATUS UNRELIABLE ");
            }
            else
            {
                float degree = event.values[0];
                // The image turns against the heading so that north stays put. A heading of 90
                // becomes -90, then 360 - 90 = 270. A heading of 0 stays 0.
                degree = 0 - degree;

                // Keep the angle within 0..360
                if (degree < 0)
                    degree = 360 + degree;

                try
                {
                    // Only the first character of the release string is read, so "4.4.2" gives 4.
                    // An empty or non-numeric string throws, and the catch below handles it.
                    float getReleaseVersion = Float.parseFloat(Build.VERSION.RELEASE.substring(0, 1));
                    if (getReleaseVersion >= 3.0)
                    {
                        magnectic_compass.setRotation(degree);
                    }
                    else
                    {
                        // The animation runs from the last drawn angle, so currentDegree must be
                        // updated after every animated turn. The setRotation path never reads it.
                        magnectic_compass.startAnimation(CalculateRotateAnimation(currentDegree, degree));
                        currentDegree = degree;
                    }

                }
                catch (Exception e)
                {
                    // Any failure in the version check ends up on the animated path, which works
                    // on every API level.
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
        public void onTick(long millisUntilFinished)
        {

        }

        public void onFinish()
        {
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
        // Sets the premium flag from the owned purchases, then handles the expiry notice. The
        // notice is shown once when flagged and then repeated every seventh day.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory)
        {
            Log.d(TAG, "Query inventory finished.");

            // Have we been disposed of in the meantime? If so, quit.
            if (mHelper == null)
            {
                // The helper is set to null when disposed, and a late callback must not touch it.
                return;
            }

            // Is it a failure?
            if (result.isFailure())
            {
                complain("Failed to query inventory: " + result);
                return;
            }

            Log.d(TAG, "Query inventory was successful.");

            // Do we have the premium upgrade?
            Purchase premiumPurchase = inventory.getPurchase(SKU_PREMIUM);
            // Both an owned purchase and a passing payload check are needed. Otherwise the user is
            // treated as not premium.
            mIsPremium = (premiumPurchase != null && verifyDeveloperPayload(premiumPurchase));

            Check_IAPAdremoval();

            if (mIsPremium)
            {
                reloadLeftNavigationItem();
            }

            // The flag is set after a successful purchase. When no purchase is found later, it is
            // read as an expired subscription. The flag is cleared here so this notice shows only
            // once, and the notice time is saved for the weekly reminders below.
            if(premiumPurchase==null && Preferences.getSubscriptionExpiryStatus(StandardRouteActivity.this))
            {
                alert.showAlertDialogInfo(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Subscription_Expired), true);
                Preferences.setSubscriptionExpiryStatus(StandardRouteActivity.this, false);

                Date date = new Date();
                Log.i("Date","day : "+date.getDay()+", hours : "+date.getHours()+", minutes : "+date.getMinutes()+", month : "+date.getMonth()+", time : "+date.getTime()+", date : "+date.getDate()+", year : "+date.getYear());
                Preferences.saveInfoDate_Subscription(StandardRouteActivity.this, date.getTime());
            }

            // 0 means no notice time has been saved, and the weekly reminder is skipped.
            mExipiryDate=Preferences.getInfoDate_Subscription(StandardRouteActivity.this);
            Log.e("EXP DATE",""+mExipiryDate);
            if(premiumPurchase==null && mExipiryDate!=0)
            {
                Date expirydate=new Date();
                expirydate.setTime(mExipiryDate);
                Date currentdate=new Date();
                long duration = currentdate.getTime() - expirydate.getTime();
                // Whole days are counted by integer division of milliseconds by 86,400,000, so 15
                // days and 3 hours gives 15.
                int diffInDays = (int) (duration / (24 * 60 * 60 * 1000));

                System.out.println("Differance between days::\t "+ diffInDays +" days.");

                // The reminder falls on days 7, 14, 21 and so on after the first notice. Day 0 is
                // also a multiple of 7.
                if(diffInDays%7==0)
                {
                    // On day 0 this keeps the notice from showing again on the same calendar date
                    // it was first shown.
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
        // Handles the result of the ad-removal purchase. Every failure returns early, so the
        // payload check and success path run only for a successful result.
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
                // Response -1005 is tracked as a user cancel and gets no error dialog. Every other
                // failure code is tracked as a failed purchase and shown to the user.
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
                    // This grant comes after the failure was already tracked and, for this code,
                    // shown as an error. The return below then skips the payload check.
                    mIsPremium = true;
                    Check_IAPAdremoval();
                    // This screen may not exist. The shared reference is checked so an open About
                    // screen refreshes its premium state.
                    if(AboutusActivity.aboutusObject!=null)
                    {
                        AboutusActivity.aboutusObject.updateUI();
                    }

                    reloadLeftNavigationItem();
                }

                return;
            }

            if (!verifyDeveloperPayload(purchase))
            {
                complain("Error purchasing. Authenticity verification failed.");
                return;
            }

            Log.d(TAG, "Purchase successful.");

            // A verified purchase of any other SKU is accepted without effect.
            if (purchase.getSku().equals(SKU_PREMIUM))
            {
                // bought the premium upgrade!
                Log.d(TAG, "Purchase is Ad removal upgrade. Congratulating user.");
                alert("Thank you for upgrading to Ad removal!");
                mTracker.send(new HitBuilders.EventBuilder().setCategory(IAP_Analytic_TAG).setAction("Ad Removal Purchase").setLabel("Purchase Successful").build());
                // Uses the static mapObject, which must point to a live instance of this activity
                // when this runs.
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
                // Marks the subscription as active. A later inventory query that finds no purchase
                // then shows the expiry notice once.
                Preferences.setSubscriptionExpiryStatus(StandardRouteActivity.this, true);
            }
        }
    };

}
