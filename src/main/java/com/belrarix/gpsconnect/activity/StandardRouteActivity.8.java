package com.belrarix.gpsconnect.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.ViewFlipper;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.maprouteview.Step;
import com.belrarix.gpsconnect.util.Preferences;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
		TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
		GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

	public enum ActivityToOpen {
		APPLOADING, SEARCH, SEARCHRETURN, COMPASS, LOCATION, PARKING, ABOUTUS, EXITAPP, NONE;
	}

	final Context context = this;
	protected GoogleApiClient mGoogleApiClient;
	private ActionBar actionBar;
	public TextToSpeech mTextToSpeech;
	public static String language_code;
	Dialog dialog_adloading;
	private InterstitialAd interstitialAd;
	Runnable runnableAdLoading;
	Handler handlerAdLoading;
	LinearLayout adView_smartbanner_ll;
	boolean mScreenShotMode = false;
	SensorManager mySensorManager;
	ViewFlipper mViewFlipper;

	public GoogleMap mapView;
	/**
	 * changeSelectedLanguage reaches the tracker through this static field.
	 */
	public static StandardRouteActivity mapObject;
	ArrayList<MyPath> placeal;
	Bitmap myImg;
	public GPSTracker gps_tracker;
	ArrayList<Polyline> polyLine_Route;
	public int dScreenSizeWidth;

	AnimationDrawable frameAnimation_Marker;

	boolean isSensorRunning = false;

	float newCompassWidth = 0, newCompassHeight = 0;

	public int stepsIndex = 0;
	boolean isPaused = false;
	// For displaying AD
	int appFocusCount = 5;
	int AdShownCount = 0;
	// Analytics tracking
	public Tracker mTracker;
	/* Used for setting up the direction of the Views */
	public int gravity_dirction = Gravity.LEFT;
	ArrayList<Polyline> Route_Polyline_optional_Path = new ArrayList<Polyline>();

	Marker Quickroutemarker;

	boolean mIsPremium = false;

	/**
	 * Set before displayAd and consumed by LoadActivities, which resets it to NONE.
	 */
	ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

	public class ToastAdListener extends AdListener {
		private Context mContext;

		public ToastAdListener(Context context) {
			this.mContext = context;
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
			}

			Log.d(" SMART_BANNER AdMob ads Details(or)AdMob Interstitial ads Details",
					"onAdFailedToLoad:" + errorReason);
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

	public void SetAppLanguage() {
		language_code = Preferences.getSelectedLanguage(context);
		// When no language was chosen, the device language is taken and saved, so later launches
		// read it back.
		if (language_code == null) {
			language_code = Preferences.getDeviceLanguageCode(this);
			Preferences.saveSelectedLanguage(this, language_code);
		}

		gravity_dirction = Gravity.LEFT;
		// Right-aligned gravity is used only for "ar" and only on API 17 and above, where layout
		// direction is supported.
		if (android.os.Build.VERSION.SDK_INT > 16) {
			if (language_code.equals("ar")) {
				gravity_dirction = Gravity.RIGHT;
			}
		}

		Locale locale = new Locale(language_code);
		Locale.setDefault(locale);
		Configuration config = new Configuration();
		config.locale = locale;
		getBaseContext().getResources().updateConfiguration(config,
				getBaseContext().getResources().getDisplayMetrics());

	}

	public void changeSelectedLanguage() {
		final Dialog dialog = new Dialog(this, R.style.InstructionDialog);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		// Depends on the static mapObject being assigned. The label records language_code before
		// it is re-read below.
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
		// Placing the bar above the text relies on the text view's id set earlier.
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

		// The activity restarts through TransitionActivity so its views are inflated under the new
		// locale.
		Intent in = new Intent(this, TransitionActivity.class);
		startActivity(in);
		finish();
	}

	/**
	 * A single marker is reused: it is created on the first call and only moved afterwards. Its
	 * snippet fields are joined with "@##@".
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
	 * Speech is stopped before the routes are cleared so no old instruction is read over the new
	 * map.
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
	 * The first step is drawn green and the rest red. The list is replaced, not appended, so
	 * removePolyLine must run first or the old lines stay on the map. List positions follow step
	 * order, which selectPolyLine relies on.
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

	private void drawPolyLine(ArrayList<LatLng> points, int color, int number) {
		PolylineOptions rectLine = new PolylineOptions()
				.width(dScreenSizeWidth / 80).color(color);

		int a = Math.abs(number);
		rectLine.addAll(points);
		// Main lines sit at |number| and optional lines at -number. For a positive number,
		// optional paths are therefore drawn beneath the route.
		rectLine.zIndex(a);
		Polyline polylins = mapView.addPolyline(rectLine);
		polyLine_Route.add(polylins);
	}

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
	 * Requires drawPath to have run, and stepsIndex must be below the number of drawn steps, or
	 * get() throws.
	 */
	public void selectPolyLine() {

		for (Polyline polyline : polyLine_Route) {
			polyline.setColor(Color.RED);
		}
		polyLine_Route.get(stepsIndex).setColor(Color.GREEN);
	}

	/**
	 * Removes the lines from the map but keeps them in the list; drawPath replaces the list
	 * afterwards.
	 */
	public void removePolyLine() {

		if (polyLine_Route != null) {
			for (Polyline polylins : polyLine_Route) {
				polylins.remove();
			}
		}
	}

	public void removePolyLine_optionalRoute() {
		try {
			if (Route_Polyline_optional_Path != null) {
				for (Polyline polylins : Route_Polyline_optional_Path) {
					polylins.remove();
				}
				// Cleared here because this list is created once and reused for every redraw.
				Route_Polyline_optional_Path.clear();
			}
		} catch (Exception e) {
			Log.e("remove optional route", "" + e);
		}
	}

	public void initializeMapCompass() {
		mySensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		List<Sensor> mySensors = mySensorManager
				.getSensorList(Sensor.TYPE_ORIENTATION);

		// Uses the orientation sensor. Every screen-size branch sets the same scale and image.
		// isSensorRunning records whether a listener was registered.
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

			mySensorManager.registerListener(myMapSensorEventListener, mySensors
					.get(0), SensorManager.SENSOR_DELAY_GAME);

			isSensorRunning = true;
		} else {
			isSensorRunning = false;
			Log.d("SENSOR", "Map Sensor Not Running");
		}

	}

	public RotateAnimation CalculateRotateAnimation(float fromDegree,
			float toDegree) {// CalculateDegree when rotate
		// The pivot is the view centre. fillAfter keeps the final angle after the 210 ms rotation.
		RotateAnimation ra = new RotateAnimation(fromDegree, toDegree,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);

		ra.setDuration(210);
		ra.setFillAfter(true);
		return ra;
	}

	public void create_MapFields() {

		// Runs only while the flipper is not on child 1. The ad-loading callback is cancelled
		// before the map is built, and showPrevious then switches to the map view.
		if (mViewFlipper.getDisplayedChild() != 1) {
			if (frameAnimation_Marker != null) {
				frameAnimation_Marker.stop();
			}

			handlerAdLoading.removeCallbacks(runnableAdLoading);
			assignLocationDetails();
			createMapFielsds();
			actionBar.show();
			checkfirst();
			mViewFlipper.showPrevious();
			showAdRemovedSucessDialog();
			zoomMyLocation();

		}
	}

	/**
	 * getDate() is the day of the month (1 to 31). The 30 delay runs on first launch and whenever
	 * that day differs from the stored one. On first launch ads are created regardless of
	 * mIsPremium.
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
					// A failed load requests another ad right away.
					show_ads(1);
				}

				@Override
				public void onAdOpened() {
					// The loading dialog cannot be cancelled by the user, so it is closed here
					// once the ad covers the screen.
					if (dialog_adloading != null) {
						if (dialog_adloading.isShowing()) {
							dialog_adloading.dismiss();
						}
					}
				}

				@Override
				public void onAdClosed() {
					// Order matters here. The map is rebuilt first, and the count is incremented
					// before LoadActivities so the analytics label carries the new total. The next
					// ad is then preloaded, and the focus count is reset so another ad waits for
					// it to pass 5 again.
					create_MapFields();
					AdShownCount++;
					LoadActivities(true);
					show_ads(1);
					appFocusCount = 0;
				}
			});

			// On the very first counted load the count is only set to 1 and no ad is requested.
			// Every later load increments it and requests one.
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
	 * The stored shown time is in milliseconds and the interval in seconds. For example, an ad
	 * shown at 1,000,000 ms with an interval of 60 is due again after 1,060,000 ms. A zero or
	 * unset value for either skips the check.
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

	public void show_ads(int typeofAd) {
		switch (typeofAd) {
		case 1:
			// Request a new interstitial ad
			if (interstitialAd != null) {
				AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
				// The location is attached only when the tracker can supply one.
				if (gps_tracker.canGetLocation()) {
					adRequestBuilder.setLocation(gps_tracker.location);
				}
				adRequestBuilder.addTestDevice("957AE414EAD4D6F296793E7CE7E3C515");
				adRequestBuilder
						.addTestDevice("D53EFB60CE344B647FEDB30C53CAC3FB");
				adRequestBuilder
						.addTestDevice("16E922F0B5C95CE0C33E5C9E97F37E97");
				adRequestBuilder
						.addTestDevice("F6462002864C7D62B188E5AFAAC44E10");
				adRequestBuilder
						.addTestDevice("9F6E47715FD8727B0540EC36A6432E91");
				adRequestBuilder
						.addTestDevice("DD06E22598BE5A25E582D68C7DAFEED6");
				AdRequest adRequest = adRequestBuilder.build();
				interstitialAd.loadAd(adRequest);
			}
			break;
		default:
			break;
		}
	}

	public void displayAd() {
		// Check if interstitialAd has been loaded successfully
		if (interstitialAd != null && interstitialAd.isLoaded() && !isPaused
				&& appFocusCount > 5 && !mIsPremium && !isAppAddRemoved()) {
			Preferences.getAdShownTime(this);
			Date currentTime = new Date();
			dialogAdLoading();

			interstitialAd.show();
			// The time is taken just before show() and saved right after it, so CheckAdTimer
			// measures the interval from this moment.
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
	 * Dispatches the navigation that was waiting on the ad. APPLOADING, SEARCHRETURN and EXITAPP
	 * only log. ABOUTUS also logs a click even when no ad was shown.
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

		// Reset so a later call with no new selection opens nothing.
		eSelectedActivity = ActivityToOpen.NONE;
	}

	@Override
	protected void onStart() {
		super.onStart();
		GoogleAnalytics.getInstance(this).reportActivityStart(this);

		// mGoogleApiClient must already be built when the activity starts.
		mGoogleApiClient.connect();

	}

}
