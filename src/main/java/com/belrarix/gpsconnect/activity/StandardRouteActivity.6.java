package com.belrarix.gpsconnect.activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuItem;
import com.touchmenotapps.widget.radialmenu.menu.v1.RadialMenuWidget;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.NavDrawerListAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.model.MultiDirectionSlidingDrawer;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Main map screen, which is also the listener for its own clicks, TTS start-up, the Google API
 * client's connection failures and the async map callback. Other classes reach the live instance
 * through the static mapObject.
 */
public class StandardRouteActivity extends AppCompatActivity implements
        View.OnClickListener,TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener,  OnMapReadyCallback
{

	static String SKU_PREMIUM = "product_id";
	String IAP_Analytic_TAG = "GDR_AdremovalSubscription";


	public static String activeLocationName;
    public static String language_code;
	public static LatLng activeSourceLatLng,activeTargetLatLng;
	public static Location currentUserLocation;
	final Context context = this;
	public String travelMode;
    /**
     * Set to the newest instance in onCreate, so after a recreation it points at the new activity,
     * not the one that built the earlier state.
     */
    public static StandardRouteActivity mapObject;

	
	DatabaseHandler db;
	
	public int dScreenSizeWidth;
	public int dScreenSizeHeight;
	
	//Location finding
	public static Geocoder gcd;
	Geocoder geoCoder;

	public GPSTracker gps_tracker ;

	public LocationSeleted SelectedTargetLocation,selectedSourceLocation;

	public TextToSpeech mTextToSpeech;

	protected GoogleApiClient mGoogleApiClient;
	
	// PieMenu Variables
	public RadialMenuItem pieMenuset_waypoint, pieMenuItemSave,pieMenuItemClose,pieMenuRoute,pieMenuItem;
	public RadialMenuItem PieMenuItemPlacesAction; 
	private List<RadialMenuItem> listPieMenuItemChild = new ArrayList<RadialMenuItem>();
	private RadialMenuWidget piePlacesMenu;

	ArrayList<MyPath> placeal;
	
	LinearLayout llMain_SelectRouteOption;
	public TextView tv_StartingPlaceName, tv_EndPlaceName;

	//Screen shot Mode
	boolean mScreenShotMode = false;


	public String sScreenSize = null;
	ImageButton ib_showimage_kmp,ib_showimage_mph;
	
	ConnectionDetector cd;

	/*********	Navigation Gravity variables Start *******/
  public int gravity_dirction = Gravity.LEFT;
	
	//Check Box Enable Alternative
	CheckBox checkbox_EnableAlternative;
	public CheckBox cb_EnableavoidTollWays;
	
	//Way point
	public CheckBox cb_ignorewaypoints;
	
	public ImageView iconTextToSpeech;
			
	// ListView Driving,Walking and Biking  images 
	ImageView iv_driving,iv_walking,iv_bicycling;

    ViewFlipper mViewFlipper;
			
	TextView tv_FindRoute;

    Handler handlerAdLoading;
    Runnable runnableAdLoading;
    public int count = 0;

    private Toolbar mToolbar;
	ImageView iv_Interchange;
	
	RelativeLayout magnectic_compass_bg;
	ImageView magnectic_compass;
	
	public RelativeLayout layout_show_distance,layout_show_speed;
		
	public LinearLayout layout_show_Instruction;
	TextView textviewDistance, show_speed,textviewRouteIns;

	Typeface tf;
	String fontPath = "fonts/DigitalRegular.ttf";
	
  //Animation
	Animation animRotate, myFadeInAnimation, myScaleAnimation;
  public ImageView imageView_stepType;
	ImageView iv_LeftArrow, iv_RightArrow,imageView_myLocation;
	ImageView pbLoading;
	
	//ImageView  for display warning
	ImageView imageView_warning_map,imageview_parkingIcon,ivSpeedAlert_WarningAlert,imageView_poweredby;

	// Navigation drawer
	public DrawerLayout mDrawerLayout;
	public ListView mDrawerList;
	public LinearLayout ll_leftDrawer;
	public LinearLayout ll_appname_linear;
	private ActionBarDrawerToggle actionBarDrawerToggle;
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	public ArrayList<NavDrawerItem> navDrawerItems;
	public NavDrawerListAdapter nav_adapter;

	// Friends sliding drawer
	public MultiDirectionSlidingDrawer mDrawer;
	public TextView textview_CountAF, textview_CountTF;
	public ImageView imageview_HandleImage;
	public TableLayout activeFriend_table, inActiveFriend_table;
	public boolean isDrawerOpen = false;
	public boolean isReadSP = false;
	UpdateandGetTask objUpdateandGetTask;

	///////////////////////////////////////////////////////
	//Location from enumeration
	
	public enum LocationFrom{
		YOURLOCATION,SAVEDLOCATION,SAVEDFAVOURITE,QUICKLOCATION,NONE
	};
	
//************** Activity Main Method Start ******************************		
	public ImageView imageview_clear_route;

public Tracker mTracker;

	/**
	 * Order matters: the device language is saved before SetAppLanguage runs, static route state
	 * is cleared before any listener can read it, and the drawer and popups are wired only after
	 * setContentView.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window flags are applied before setContentView so the first layout pass already runs
		// fullscreen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		// Fallbacks stored when the system package's resources cannot be read.
		String mDeviceDefaultDisplayLanguage="English";
		String mDeviceDefaultLanguageCode="en";
		PackageManager mPackageManager = context.getPackageManager();
		Resources mDeviceDefaultResources;
		try {
			// Reading the locale from the "android" package's resources gives the device's system
			// setting rather than this app's own resource configuration.
			mDeviceDefaultResources =
					mPackageManager.getResourcesForApplication("android");
			mDeviceDefaultLanguageCode=mDeviceDefaultResources.getConfiguration().locale.getLanguage();
			// The language name is always rendered in English, e.g. code "de" becomes "German".
			mDeviceDefaultDisplayLanguage=mDeviceDefaultResources.getConfiguration().locale.getDisplayLanguage(Locale.ENGLISH);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		Preferences.saveDeviceLanguageCode(StandardRouteActivity.this, mDeviceDefaultLanguageCode);
		Preferences.saveDeviceLanguageName(StandardRouteActivity.this, mDeviceDefaultDisplayLanguage);
		
		setContentView(R.layout.activity_standard_route);
        mapObject = this;

		SetAppLanguage();
		// Get tracker.
		mTracker = ((GPSFriendsLocatorGoogleAnalytics) getApplication()).getTracker(
				GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);

		// Set screen name.
		mTracker.setScreenName("GC_P_Main Map Activity");

		// Send a screen view.
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);

		// enableAutoManage ties connect and disconnect to this activity's lifecycle and sends
		// unresolved failures to onConnectionFailed here. Only one auto-managed client may be
		// registered per activity, so this must not be built twice.
		mGoogleApiClient = new GoogleApiClient.Builder(this)
				.enableAutoManage(this,this)
				.addApi(LocationServices.API)
				.build();
		// Replaces the static default, so every instance reads the same resource value after this
		// point.
		SKU_PREMIUM =  getResources().getString(R.string.app_adRemoval_Productid);
		IAP_Analytic_TAG = getResources().getString(R.string.app_IAP_Analytics_Tag);
		
		Preferences.saveLoginStatus(StandardRouteActivity.this, true);
		
			
		// Screenshot mode is enabled only when the resource is exactly "true"; any other text
		// leaves it off.
		if(getResources().getString(R.string.text_ScreenShotMode).equals("true"))
		{
			mScreenShotMode = true;
		}
		
		pbLoading = (ImageView)findViewById(R.id.pbLoading);
		gps_Animation();
		imageview_clear_route = (ImageView)findViewById(R.id.imageview_clear_route);
		imageview_clear_route.setOnClickListener(this);
		// Get Travel mode stored value
		travelMode = Preferences.get_TravelMode(StandardRouteActivity.this);
		
		// Kept on only while this activity's window is visible, which suits turn-by-turn use.
		getWindow().addFlags(android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


		getResources().getString(R.string.base64EncodedPublicKey);
		Log.d("GPS Route Activity", "Creating IAB helper.");
		getResources().getString(R.string.storeName_text);
		db= new DatabaseHandler(StandardRouteActivity.this);
		mTextToSpeech = new TextToSpeech(this, this);
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenSizeWidth=dDisplayMetrics.widthPixels;
		dScreenSizeHeight=dDisplayMetrics.heightPixels;
		
		// The mask keeps only the size bits of screenLayout. Undefined or unknown sizes fall to
		// "NORMAL".
		int screenSize = getResources().getConfiguration().screenLayout &
				Configuration.SCREENLAYOUT_SIZE_MASK;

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


		// createFromAsset throws if the font file is absent from assets, which would abort
		// onCreate.
		tf = Typeface.createFromAsset(StandardRouteActivity.this.getAssets(), fontPath);

		// Animation
		myScaleAnimation = AnimationUtils.loadAnimation(this, R.anim.scale_animation);
		myFadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.shape_alpha);

		gps_tracker = new GPSTracker(StandardRouteActivity.this); 
		cd = new ConnectionDetector(context); 
		cd.Authentication_process("all");

		// These are static, so values left by an earlier instance are cleared before this one's
		// listeners can read them.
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
        // Splash box is two thirds of the screen width and a tenth of its height. On 1080x1920
        // that is 720x192 px, centred in the loading layout.
        android.widget.RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth/1.5), dScreenSizeHeight/10);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        rl_appLoading.addView(ImageView_VMSplash,params);

		imageView_poweredby = (ImageView)findViewById(R.id.imageView_poweredby);

		mToolbar = (Toolbar) findViewById(R.id.toolbar_StandardRoute); 
		setupToolbar();
		

         // The map is not ready in onCreate; onMapReady on this activity is called later, so map
         // work belongs there.
         SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
		mapFragment.getMapAsync(this);
		setZoomControlPostion();
		
		geoCoder = new Geocoder(StandardRouteActivity.this);
		
		// Shared static geocoder using the default locale at creation time; a later locale change
		// does not update it.
		gcd = new Geocoder(StandardRouteActivity.this, Locale.getDefault());
		
	//pie menu initialization
	piePlacesMenu = new RadialMenuWidget(StandardRouteActivity.this);
	
	//********************* pie menu with Places menu **********************
	
			pieMenuItemClose = new RadialMenuItem("close",null);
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
					// With a route already drawn and at least one end chosen, the user is asked to
					// delete it first. Otherwise the quick-route flow starts through
					// alert_saveLocation with 1, where the save item passes 0.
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
			piePlacesMenu.setAnimationSpeed(10L);
			piePlacesMenu.setIconSize(45, 45);
			piePlacesMenu.setOutlineColor(0xFF000000, 180);
			piePlacesMenu.setInnerRingColor(0x9688, 180);
			piePlacesMenu.setOuterRingColor(0x99CC, 180);
			// The close item sits in the centre; the three outer entries below appear in the order
			// they are added.
			piePlacesMenu.setCenterCircle(pieMenuItemClose);
			piePlacesMenu.setSourceLocation(0, 0);
			// Entry order here sets the order of the outer ring: save, waypoint, quick route.
			piePlacesMenu.addMenuEntry(new ArrayList<RadialMenuItem>() {{
				add(pieMenuItemSave);
				add(pieMenuset_waypoint);
				add(pieMenuRoute);
			}});
			
			piePlacesMenu.setFocusableInTouchMode(true);
			// Losing focus while the menu is hidden covers a touch outside it, so the temporary
			// marker is removed then too.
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
		
		cb_ignorewaypoints = (CheckBox)findViewById(R.id.checkbox_Enablewaypoint);
		cb_ignorewaypoints.setOnClickListener(this);
		cb_ignorewaypoints.setGravity(gravity_dirction);
		
		animRotate = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
		
		magnectic_compass_bg = (RelativeLayout) findViewById(R.id.rl_compass_bg);
		
		 magnectic_compass = (ImageView) findViewById(R.id.iv_compass_img);
		 
		 // The compass is a square of one seventh of the screen width. On 1080x1920: 154 px
		 // square, 21 px from the left and 160 px from the top, by integer division.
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
		show_speed.setText("0 Kph");
		show_speed.setTypeface(tf);
		
		ib_showimage_kmp = (ImageButton) findViewById(R.id.ib_showimage_kmp);
		ib_showimage_mph = (ImageButton) findViewById(R.id.ib_showimage_mph);
		ib_showimage_kmp.setOnClickListener(this);
		ib_showimage_mph.setOnClickListener(this);
		
		ivSpeedAlert_WarningAlert = (ImageView) findViewById(R.id.ivSpeedAlert_WarningAlert);
		
		textviewDistance = (TextView)findViewById(R.id.textviewDistance);
		textviewRouteIns = (TextView)findViewById(R.id.textviewRouteIns);
		
		// Padding is one fiftieth of the width on every side, 21 px on a 1080 px screen.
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
		changeImageForParkingIcon();

		iconTextToSpeech = (ImageView)findViewById(R.id.imageview_sound_on);
		iconTextToSpeech.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The language is checked on every tap. An unsupported or missing language only
				// shows a toast; the sound toggle still goes ahead.
				Locale locale = new Locale(language_code);
				int result=mTextToSpeech.setLanguage(locale);
				Log.e("", "language not suppport" +TextToSpeech.LANG_NOT_SUPPORTED+" missing data "+TextToSpeech.LANG_MISSING_DATA+" total languages"+TextToSpeech.LANG_AVAILABLE);
				if(result==TextToSpeech.LANG_NOT_SUPPORTED||result==TextToSpeech.LANG_MISSING_DATA){
					Toast.makeText(StandardRouteActivity.this, getResources().getString(R.string.text_TTS_NotSupport), Toast.LENGTH_SHORT).show();}
				// Flips the stored sound setting. Turning it off also stops any speech in
				// progress; turning it on speaks the current instruction again.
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
                // Each run either shows the ad or reschedules itself, never both, so call_add runs
                // exactly once per chain.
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

        handlerAdLoading = new Handler();
        Preferences.getAppLoadedCount(StandardRouteActivity.this);
        handlerAdLoading.postDelayed(runnableAdLoading, 3000);
        // The first run is 3 s away on this thread, so count is always 3 before it first executes.
        // With no location it reruns at 4, 5, 6, 7 and 8 s, and at 9 s count reaches 9, forcing
        // call_add with or without a location.
        count = 3;
        createAds();

        Log.d("App","Loaded.......................");

		// The previous default handler is passed in so uncaught exceptions are reported to
		// Analytics and then still reach it. This replaces the handler for every thread in the
		// process.
		Thread.setDefaultUncaughtExceptionHandler(new ExceptionReporter(
				mTracker,
				Thread.getDefaultUncaughtExceptionHandler(),
				this));
		//Checking for Update
		version_update.start();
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
		// The empty listener makes the drawer clickable so taps on its blank area are consumed
		// instead of reaching the map underneath.
		left_drawer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();
		for(int i = 0; i < navMenuTitles.length;i++)
		{
			// Entries at positions 1 and 2 are built with the extra two flags; all others use the
			// shorter constructor.
			if(i==1||i==2)
			{
				// getResourceId returns -1 when the icon array has no resource at that index. The
				// icon array should be at least as long as the titles array.
				navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1),true,true));
			}
			else
			{
				navDrawerItems.add(new NavDrawerItem(i,navMenuTitles[i], navMenuIcons.getResourceId(i, -1)));
			}
		}

		// The TypedArray must not be used after recycle, so all icon ids are read in the loop
		// above.
		navMenuIcons.recycle();
		nav_adapter = new NavDrawerListAdapter(mapObject,navDrawerItems);
		mDrawerList.setAdapter(nav_adapter);

		// setting the nav drawer list item click listener
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// The last two ids are accessibility descriptions for the open and close states.
		actionBarDrawerToggle = new ActionBarDrawerToggle(StandardRouteActivity.this, // host Activity
				mDrawerLayout,         // DrawerLayout object
				mToolbar,  // nav drawer icon to replace 'Up' caret
				R.string.open_drawer,  // "open drawer" description
				R.string.close_drawer  // "close drawer" description
		);

		mDrawerLayout.setDrawerListener(actionBarDrawerToggle);
		// syncState comes after the listener is set so the indicator matches the drawer's current
		// state.
		actionBarDrawerToggle.syncState();

		actionBarDrawerToggle.setDrawerIndicatorEnabled(true);
		makeActionOverflowMenuShown();

		tv_StartingPlaceName.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View view) {

				mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("MapButton")
						.setAction("click")
						.setLabel("From Location")
						.build());

				// Item ids: 0 to 2 are recent locations with id equal to list index, 5 is the more
				// or saved entry, and yourLocation comes from the inflated menu. The switch
				// depends on those ids; order 4 puts entry 5 after the recents.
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

					if ((LocationsList != null && LocationsList.size() != 0) || favorite_PLACES != null || favorite_PLACES.size() != 0) {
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
						// The start point is compared with the chosen destination so both ends
						// cannot be the same place; a match only shows a toast.
						LatLng templatlng = new LatLng(0.0,0.0);
						// Runs before any change to the start point, on every selection including
						// ones rejected as duplicates.
						ignoreWaypoint_checked();
						if(SelectedTargetLocation!= null)
						{templatlng = new LatLng(Double.parseDouble(SelectedTargetLocation.getLocationLatitude()),Double.parseDouble(SelectedTargetLocation.getLocationLongitude()));}
						switch (item.getItemId()) {
							case 0:
								LatLng templatlng1 = new LatLng(Double.parseDouble(last3_locations.get(0).getLocationLatitude()),Double.parseDouble(last3_locations.get(0).getLocationLongitude()));
								if(templatlng.equals(templatlng1))
								{
									show_changeLocationToast();
								}
								else
								{
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) +" "+ last3_locations.get(0).getLocationName());
									// A recent location's address field holds a LocationFrom name,
									// which valueOf turns back into the enum.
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
								// The device position cannot be both start and destination.
								if (SelectedTargetLocation != null && SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
									show_changeLocationToast();
								} else if (currentUserLocation != null) {
									tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation));
									// Id -1 marks the live position, which has no database row.
									// Coordinates are stored as text via string concatenation.
									selectedSourceLocation = new LocationSeleted(-1,
											getResources().getString(
													R.string.text_yourLocation),
											null, currentUserLocation.getLatitude()
											+ "", currentUserLocation
											.getLongitude() + "", 1,
											LocationFrom.YOURLOCATION);

								} else {
									// The "unavailable" label is set only if the destination does
									// not already show it, so at most one end carries it. The
									// check compares displayed text, so it must be built exactly
									// as the label in the destination handler.
									if (!tv_EndPlaceName.getText().toString().equals(getResources().getString(R.string.text_RouteIns_To) + " " + getResources().getString(R.string.text_yourLocation_unavailable))) {
										tv_StartingPlaceName.setText(getResources().getString(R.string.text_RouteIns_From) + " " + getResources().getString(R.string.text_yourLocation_unavailable));
										selectedSourceLocation = null;
									} else {
										show_changeLocationToast();
									}
								}
								break;
						}
						// Returning false leaves the click to the default menu handling; the popup
						// still closes.
						return false;
					}
				});
				popup.show();
			}
		});

		// Mirror of the start-point popup with the roles of start and destination swapped.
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

					if ((LocationsList != null && LocationsList.size() != 0) || favorite_PLACES != null || favorite_PLACES.size() != 0) {
						popup.getMenu()
								.add(0, 5, 4,
										getResources().getString(R.string.text_savedLocations));
					}
				}

				// Same id scheme as the start-point popup: 0 to 2 recents, 5 for the saved list,
				// and yourLocation.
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
								// The live position may be chosen for only one end; if the start
								// already uses it, only a toast is shown.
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
									// Same single-"unavailable" rule as the start point; the text
									// must match the start handler's label exactly.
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
		
		callUpdateandGetAsyn();
		
		// Sliding Drawer Find Friends
		
		mDrawer = (MultiDirectionSlidingDrawer) findViewById(R.id.drawer);
		
		textview_CountAF = (TextView)findViewById(R.id.TextView_CountAF);
		textview_CountTF = (TextView)findViewById(R.id.TextView_CountTF);
		imageview_HandleImage = (ImageView)findViewById(R.id.imageview_HandleImage);
		
		// Both flags are set before the friend tables are looked up.
		isDrawerOpen = true;
		isReadSP = true;
		activeFriend_table = (TableLayout) findViewById(R.id.activeFriend_table);
		inActiveFriend_table = (TableLayout) findViewById(R.id.inActiveFriend_table);
		
		objUpdateandGetTask = new UpdateandGetTask(StandardRouteActivity.this);
		objUpdateandGetTask.followingID = Preferences.getFollowingID(StandardRouteActivity.this);
		
		// a friend is being followed when followingID is set
		if(objUpdateandGetTask.followingID > 0)
		{
			// Friend alerts are switched off while a friend is followed.
			Preferences.saveFriendAlert(context, false);
			objUpdateandGetTask.myFriendDetailsforRoute = Preferences.getFollowingFriend(StandardRouteActivity.this); 
		}

		// One-shot flag: consumed by the first onCreate that sees it, so a later instance finds it
		// false.
		if(Constans.isDirectLogin){
			Constans.isDirectLogin = false;
		}
	}

	/**
	 * Translates the clicked row to the id kept in its NavDrawerItem, so displayView receives that
	 * id, not the list position.
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
			// display view for selected nav drawer item
			int item_position = navDrawerItems.get(position).getId();
			displayView(item_position,view);

		}
	}



}
