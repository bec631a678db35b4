/*
 * Runs a place-search screen whose chosen result is handed to
 * StandardRouteActivity.mapObject.drawSearchPlaceMarker with a position, name and address, after
 * which the screen finishes. Typing in the toolbar SearchView starts SearchPlacesAsyncTask, which
 * calls getAutocomplete for Places predictions and shows them through SearchPlacesResultAdapter.
 * Tapping a prediction fetches its details, which arrive in mUpdatePlaceDetailsCallback. A
 * submitted query goes through the platform Geocoder in SearchAddGeoCodeAsyncTask instead, and the
 * saved recent-search list hands over its stored coordinates directly. The category buttons change
 * mPlaceFilter and rerun the query, while onStart and onStop connect and disconnect the shared
 * GoogleApiClient that getAutocomplete needs.
 */
package com.belrarix.gpsconnect.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.places.AutocompleteFilter;
import com.google.android.gms.location.places.AutocompletePrediction;
import com.google.android.gms.location.places.AutocompletePredictionBuffer;
import com.google.android.gms.location.places.Place;
import com.google.android.gms.location.places.PlaceBuffer;
import com.google.android.gms.location.places.Places;
import com.google.android.gms.maps.model.LatLng;
import com.squareup.picasso.Picasso;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.RecentsearchPlacesAdapter;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ShareLocationManager;
import com.belrarix.gpsconnect.imageloader.ImageLoader;
import com.belrarix.gpsconnect.parser.Request;
import com.belrarix.gpsconnect.promotion.CheckOutAppsData;
import com.belrarix.gpsconnect.promotion.CheckOutAppsList;
import com.belrarix.gpsconnect.promotion.RateThisAppDialog;
import com.belrarix.gpsconnect.util.GPSConnectUtils;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements
		OnClickListener, SearchView.OnQueryTextListener, SearchView.OnCloseListener,
		GoogleApiClient.ConnectionCallbacks,
		GoogleApiClient.OnConnectionFailedListener{
	/**
	 * Assigned only in onCreateOptionsMenu, so it stays null until the options menu has been
	 * built; onNewIntent and closeSearchView dereference it.
	 */
	public SearchView mSearchview;
	static final String TAG = "GPS Driving Route Search";
	/**
	 * Static handle to the most recently created instance, assigned in onCreate.
	 */
	public static SearchActivity searchObject = null;
	/**
	 * Set in onCreate to 90% of the display size in pixels; for example, a 1080 px wide screen
	 * gives 1080 - 108 = 972.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	/**
	 * The 1.5 default holds only until onCreate replaces it with the real display density.
	 */
	float dScreenDisplayMetrics = 1.5f;
	/**
	 * Static, written by SearchAddAsyncTask just before it draws the marker, so it holds the last
	 * formatted address that task parsed.
	 */
	public static String search_formatted_address;
	AlertDialogManager alert = new AlertDialogManager();
	public Typeface tf;
	/**
	 * Cleared in onCreate and set in onDestroy; the geocode task reads it so that it shows no
	 * dialog or toast for a destroyed activity.
	 */
	boolean isActivityDestroyed = false;
	/**
	 * Latest query text, set on every text change and on ACTION_SEARCH intents; callSearchTask
	 * reads it and the category buttons reuse it.
	 */
	String searchString = null;
	Geocoder geoCoder;
	LinearLayout llMain_PlacesSearch;
	ListView listview_SearchResult;
	ProgressBar pb_PlacesSearch;
	String Place_Name;
	/**
	 * Replaced only when an autocomplete task delivers a non-null list, and always together with
	 * the adapter built from that same list, so row positions in the click handler index the list
	 * shown on screen.
	 */
	ArrayList<PlaceAutocomplete> searchAutocomplete_PlacesResult_arraylist;
	// Google API client
	protected GoogleApiClient SearchGoogleApiClient;

	LinearLayout ll_SearchCategory;
	Button button_SearchAll, button_SearchLocality, button_SearchBusinessPlace;
	/**
	 * Null means autocomplete runs with no type filter; onClick sets it for the Locality and
	 * Business buttons.
	 */
	AutocompleteFilter mPlaceFilter = null;
	RelativeLayout rl_recentsearchPlaces;
	ListView RecentsearchPlacesListView;
	DatabaseHandler db;

	// Toolbar
	Toolbar toolbar;
	ActionBar actionBar;

	// Font
	String fontPath = "fonts/gillsons.ttf";

	Tracker mTracker;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);
		searchObject = this;
		db = new DatabaseHandler(this);

		// Resizes the layout around the keyboard and asks for the keyboard to be shown when the
		// screen opens, so the results list stays visible above it.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		isActivityDestroyed = false;

		// Get tracker.
		mTracker = ((GPSFriendsLocatorGoogleAnalytics) getApplication())
				.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
		RateThisAppDialog.reviewDialogLastOpenedCheck(this, 5, mTracker);

		// For Google Analytics
		mTracker.setScreenName("GC_P_Search Activity");
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);

		setupToolbar();

		tf = Typeface.createFromAsset(getAssets(), fontPath);
		DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();
		dScreenDisplayMetrics = dDisplayMetrics.density;
		// Subtracts a tenth of each dimension, keeping 90% of it.
		dScreenSizeWidth = dDisplayMetrics.widthPixels
				- (dDisplayMetrics.widthPixels / 10);
		dScreenSizeHeight = dDisplayMetrics.heightPixels
				- (dDisplayMetrics.heightPixels / 10);
		int screenSize = getResources().getConfiguration().screenLayout
				& Configuration.SCREENLAYOUT_SIZE_MASK;

		// The client is built with only the Places GEO_DATA_API and connects here without waiting;
		// until the connection completes, getAutocomplete returns null and typed queries show
		// nothing.
		SearchGoogleApiClient = new GoogleApiClient.Builder(this)
				.addApi(Places.GEO_DATA_API).build();
		SearchGoogleApiClient.connect();


		llMain_PlacesSearch = (LinearLayout) findViewById(R.id.llMain_PlacesSearch);
		listview_SearchResult = (ListView) findViewById(R.id.listview_SearchResult);
		pb_PlacesSearch = (ProgressBar) findViewById(R.id.pb_PlacesSearch);


		ll_SearchCategory = (LinearLayout) findViewById(R.id.ll_SearchCategory);
		button_SearchAll = (Button) findViewById(R.id.button_SearchAll);
		button_SearchLocality = (Button) findViewById(R.id.button_SearchLocality);
		button_SearchBusinessPlace = (Button) findViewById(R.id.button_SearchBusinessPlace);
		rl_recentsearchPlaces = (RelativeLayout) findViewById(R.id.rl_HistoryPlacesSearch);
		RecentsearchPlacesListView = (ListView) findViewById(R.id.listview_HistorySearchLocations);


		// Starts in recent-searches mode, with the category bar and the results list hidden.
		enable_disable_RecentPlaces(true);

		geoCoder = new Geocoder(this);

		// Set clickListeners
		button_SearchAll.setOnClickListener(this);
		button_SearchLocality.setOnClickListener(this);
		button_SearchBusinessPlace.setOnClickListener(this);

		// Marks "All" as selected, which matches mPlaceFilter's initial null.
		setSelectedState(1);
		// Loaded once and captured as final, so the click handler below indexes the same list the
		// adapter shows.
		final ArrayList<Recent_Locations> RecentsearchLocation = db.getallRecentSearch();

		RecentsearchPlacesAdapter recentSearchLocationAdapter = new RecentsearchPlacesAdapter(SearchActivity.this,
		RecentsearchLocation);
		RecentsearchPlacesListView.setAdapter(recentSearchLocationAdapter);
		RecentsearchPlacesListView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Saved coordinates are stored as strings and parsed here; a value that is not
				// numeric throws NumberFormatException out of this handler.
				LatLng tempLatLng = new LatLng(Double.parseDouble(RecentsearchLocation.get(position).getLocationLatitude()), Double.parseDouble(RecentsearchLocation.get(position).getLocationLongitude()));
				StandardRouteActivity.mapObject.drawSearchPlaceMarker(tempLatLng,RecentsearchLocation.get(position).getLocationName(), RecentsearchLocation.get(position).getLocationAddress());
				finish();
			}
		});

		// Tapping a prediction starts an asynchronous details lookup by place id instead of using
		// the prediction text directly, because only the Place result carries coordinates and an
		// address.
		listview_SearchResult.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, final View view, final int position, long id) {
					try {
					final String placeId = String.valueOf(searchAutocomplete_PlacesResult_arraylist.get(position).placeId);

					Log.i("Search Activity", "item clicked: " + searchAutocomplete_PlacesResult_arraylist.get(position).description);
					Place_Name = searchAutocomplete_PlacesResult_arraylist.get(position).description.toString();
					// The progress bar shown here is hidden on every path of
					// mUpdatePlaceDetailsCallback.
					pb_PlacesSearch.setVisibility(View.VISIBLE);
					PendingResult<PlaceBuffer> placeResult = Places.GeoDataApi.getPlaceById(SearchGoogleApiClient, placeId);
					placeResult.setResultCallback(mUpdatePlaceDetailsCallback);


					} catch (Exception e) {
					Log.e("Search Activity", e + "");

					}
              }
		});

		LinearLayout linearLayout_CheckoutGame = (LinearLayout) findViewById(R.id.linearLayout_CheckoutGame);
		ImageView imageView_CheckoutGame_image = (ImageView) findViewById(R.id.imageView_CheckoutGame_image);
		TextView textView_CheckoutGame_name = (TextView) findViewById(R.id.textView_CheckoutGame_name);
		TextView textView_CheckoutGame = (TextView) findViewById(R.id.textView_CheckoutGame);

		final CardView cardView_CheckoutGame = (CardView) findViewById(R.id.cardView_CheckoutGame);
		// Show the first promoted app that is not yet installed
		if (CheckOutAppsList.checkOutAppsDataArrayList != null && CheckOutAppsList.checkOutAppsDataArrayList.size() > 0) {
			for (int i = 0; i < CheckOutAppsList.checkOutAppsDataArrayList.size(); i++) {
				CheckOutAppsData checkOutAppsData = CheckOutAppsList.checkOutAppsDataArrayList.get(i);
				if (!GPSConnectUtils.appInstalledOrNot(SearchActivity.this, checkOutAppsData.getBundleID())) {
					// The launcher drawable is set as the background and also passed as Picasso's
					// placeholder and error image, so a default icon shows while loading or after
					// a failed load.
					imageView_CheckoutGame_image.setBackgroundResource(R.drawable.default_app_launcher);
					Uri imageUri = Uri.parse(checkOutAppsData.getIconURL());
					Picasso.with(SearchActivity.this)
							.load(imageUri)
							.placeholder(R.drawable.default_app_launcher)
							.error(R.drawable.default_app_launcher)
							.into(imageView_CheckoutGame_image, new com.squareup.picasso.Callback.EmptyCallback() {
								@Override
								public void onSuccess() {

								}

								@Override
								public void onError() {

								}
							});
					textView_CheckoutGame_name.setText(checkOutAppsData.getAppName());
					textView_CheckoutGame.setText(checkOutAppsData.getDescription());
					cardView_CheckoutGame.setVisibility(View.VISIBLE);
					break;
				}
			}
		}

		linearLayout_CheckoutGame.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				try {
					// Opens the Play Store link from string resources; if startActivity throws,
					// for example when no app can handle the URI, the catch shows a toast and
					// sends a failure event.
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.VM_checkout_playStore_App)));
					startActivity(browserIntent);
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("App promotion")
							.setAction("Open from search activity")
							.setLabel("Check out this game - Success")
							.build());
				} catch (Exception e) {
					Toast.makeText(SearchActivity.this, "Error Try again later", Toast.LENGTH_LONG).show();
					mTracker.send(new HitBuilders.EventBuilder()
							.setCategory("App promotion")
							.setAction("Open from search activity")
							.setLabel("Check out this game - Failed")
							.build());
				}
			}
		});



		// Wraps the current default handler rather than replacing it. Uncaught exceptions are
		// reported to the tracker and then passed on to the previous handler.
		// No layer is added when the current handler is already a reporter.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter)) {
			Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(
					mTracker, // Currently used Tracker.
					Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception handler.
					getApplicationContext()); // Context.

// Make myHandler the new default uncaught exception handler.
			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		}

	}

	/**
	 * Must run after setContentView, because the toolbar is looked up from the inflated layout;
	 * the up arrow enabled here is handled in onOptionsItemSelected by finishing.
	 */
	private void setupToolbar(){
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setDisplayShowTitleEnabled(false);
	}

	/**
	 * Handles the three category buttons, and also taps on the SearchView, which is registered
	 * through setOnSearchClickListener; its id has no case, so it falls to default and does
	 * nothing.
	 */
	@Override
	public void onClick(View v) {
		List<Integer> filter = new ArrayList<>();
		switch (v.getId()) {
		case R.id.button_SearchAll:
			// Each case updates the button highlight, replaces the filter and reruns the current
			// searchString, so switching category refreshes the results without retyping.
			setSelectedState(1);
			mPlaceFilter = null;
			callSearchTask();
			break;
		case R.id.button_SearchLocality:
			setSelectedState(2);
			filter.add(1007);
			mPlaceFilter = new AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_CITIES).build();
			callSearchTask();
			break;
		case R.id.button_SearchBusinessPlace:
			setSelectedState(3);
			filter.add(34);
			mPlaceFilter = new AutocompleteFilter.Builder().setTypeFilter(AutocompleteFilter.TYPE_FILTER_ESTABLISHMENT).build();
			callSearchTask();
			break;

		default:
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.activity_menu_search, menu);

		// Search Place
		SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
		// The SearchView exists only after the menu has been inflated, which is why mSearchview is
		// assigned here and not in onCreate.
		mSearchview = (SearchView) menu.findItem(R.id.action_menu_search)
				.getActionView();
		mSearchview.setSearchableInfo(searchManager
				.getSearchableInfo(getComponentName()));
		mSearchview.setQueryHint(getResources().getString(R.string.text_SearchHint));
		mSearchview.setOnSearchClickListener(this);
		mSearchview.setOnQueryTextListener(this);
		mSearchview.setOnCloseListener(this);
		// Un-iconifying expands the field at once, so the user can type without first tapping the
		// search icon.
		mSearchview.setIconified(false);
		return super.onCreateOptionsMenu(menu);
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result = super.onOptionsItemSelected(item);
				break;
		}
		return result;
	}

	/**
	 * Copies an ACTION_SEARCH query into the field and runs autocomplete on it; this relies on
	 * mSearchview already having been set by onCreateOptionsMenu.
	 */
	@Override
	protected void onNewIntent(Intent intent) {
		if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
			String query = intent.getStringExtra(SearchManager.QUERY);
			mSearchview.setQuery(query, false);
			searchString = query;
			callSearchTask();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// The check avoids a second connect call while the one started in onCreate is still
		// pending on the first start.
		if (!SearchGoogleApiClient.isConnected() && !SearchGoogleApiClient.isConnecting()) {
			SearchGoogleApiClient.connect();
		}
		GoogleAnalytics.getInstance(this).reportActivityStart(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		// After a disconnect, autocomplete queries return null until onStart connects again.
		if(SearchGoogleApiClient.isConnected()){
			SearchGoogleApiClient.disconnect();
		}
		GoogleAnalytics.getInstance(this).reportActivityStop(this);
	}

	/**
	 * Values 1, 2 and 3 select All, Locality and Business; any other value behaves like 1.
	 */
	public void setSelectedState(int isSelected) {
		switch (isSelected) {
		case 1:
			button_SearchAll.setSelected(true);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(false);
			break;
		case 2:
			button_SearchAll.setSelected(false);
			button_SearchLocality.setSelected(true);
			button_SearchBusinessPlace.setSelected(false);
			break;
		case 3:
			button_SearchAll.setSelected(false);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(true);
			break;

		default:
			button_SearchAll.setSelected(true);
			button_SearchLocality.setSelected(false);
			button_SearchBusinessPlace.setSelected(false);
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		isActivityDestroyed = true;
	}

	@Override
	public boolean onQueryTextChange(String newText) {
		// Each keystroke starts a task only when callSearchTask's length rule passes; for example,
		// "ab" starts nothing and "abc" starts a query, and every later keystroke starts another.
		searchString = newText;
		callSearchTask();
		// Typing switches from recent searches to the category bar and live results.
		if (rl_recentsearchPlaces.getVisibility() == View.VISIBLE) {
			enable_disable_RecentPlaces(false);
		}
		// Clearing the text switches back to recent searches, which also detaches the results
		// adapter.
		if (newText.length() == 0) {
			enable_disable_RecentPlaces(true);
		}
		// Returning false leaves the SearchView's default text-change handling in place.
		return false;
	}

	@Override
	public boolean onQueryTextSubmit(String query) {
		// search with the query
		if (query == null || query.trim().length() == 0) {
			Toast.makeText(getBaseContext(), "Place name wrong!!", Toast.LENGTH_SHORT).show();
		} else {
			new SearchAddGeoCodeAsyncTask().execute(query);
		}
		// Returning true tells the SearchView the submit is handled, so it does not launch its own
		// search intent.
		return true;
	}

	public void closeSearchView() {
		// Collapses and clears the field only while it is on screen.
		if (mSearchview.isShown()) {
			mSearchview.onActionViewCollapsed();
			mSearchview.setQuery("", false);
		}
	}

	@Override
	public boolean onClose() {
		// Closing the search field restores the recent-searches view, and returning false lets the
		// SearchView carry out its normal close.
		enable_disable_RecentPlaces(true);
		return false;
	}

	/**
	 * Expects two parameters, a request URL in index 0 and the display name in index 1; with
	 * fewer, the array access throws inside the try, jString stays null and onPostExecute shows
	 * the network-error toast.
	 */
	public class SearchAddAsyncTask extends AsyncTask<String, Void, Void> {
		String jString;
		ProgressDialog mProgressDialog;
		String place_name;

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(SearchActivity.this);
			mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Searching));
			// The dialog cannot be cancelled, so the screen is blocked until onPostExecute
			// dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... url) {
			try {
				place_name = url[1];
				Request request = new Request(url[0]);
				jString = request.sendRequest();
			} catch (Exception e) {
				jString = null;
				// Exceptions are reported to the tracker as non-fatal, and the null jString sends
				// onPostExecute down the error branch.
				mTracker.send(new HitBuilders.ExceptionBuilder()
						.setDescription(
								new StandardExceptionParser(SearchActivity.this, null) // Context and optional collection of package names to be used in reporting the exception.
										.getDescription(Thread.currentThread().getName(), // The name of the thread on which the exception occurred.
												e)) // The exception.
						.setFatal(false) // False indicates a caught exception.
						.build());
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			if (jString == null) {
				Toast.makeText(
						SearchActivity.this,
						getResources().getString(R.string.text_Search_NetworkError),
						Toast.LENGTH_LONG).show();
			} else {
				try {
					JSONObject jObject = new JSONObject(jString);
					// NOT_FOUND and ZERO_RESULTS show an info alert and leave the screen open; any
					// other status reads the first element of "results", so an empty or missing
					// array throws JSONException and shows the network-error toast.
					if (jObject.getString("status").equals("NOT_FOUND") ||
							jObject.getString("status").equals("ZERO_RESULTS")) {
						alert.showAlertDialog(SearchActivity.this,
								getResources().getString(R.string.text_Title_Info),
								getResources().getString(R.string.text_Search_WrongPlace), false);
					} else {
						// Latitude, longitude and formatted_address all come from results[0]; any
						// further results are ignored.
						double longitute = ((JSONArray) jObject.get("results"))
								.getJSONObject(0).getJSONObject("geometry")
								.getJSONObject("location").getDouble("lng");
						double latitude = ((JSONArray) jObject.get("results"))
								.getJSONObject(0).getJSONObject("geometry")
								.getJSONObject("location").getDouble("lat");
						LatLng result_SearchValues = new LatLng(latitude, longitute);
						search_formatted_address = ((JSONArray) jObject
								.get("results")).getJSONObject(0).getString(
								"formatted_address");
						StandardRouteActivity.mapObject.drawSearchPlaceMarker(result_SearchValues, place_name, search_formatted_address);
						finish();
					}
				} catch (JSONException e) {
					mTracker.send(new HitBuilders.ExceptionBuilder()
							.setDescription(
									new StandardExceptionParser(SearchActivity.this, null) // Context and optional collection of package names to be used in reporting the exception.
											.getDescription(Thread.currentThread().getName(), // The name of the thread on which the exception occurred.
													e)) // The exception.
							.setFatal(false) // False indicates a caught exception.
							.build());
					Toast.makeText(
							SearchActivity.this,
							getResources().getString(R.string.text_Search_NetworkError),
							Toast.LENGTH_LONG).show();
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Geocodes the submitted text on a background thread, asking for at most one match, and on the
	 * main thread either draws it on the map or reports that the place was not found.
	 */
	public class SearchAddGeoCodeAsyncTask extends
			AsyncTask<String, Void, Void> {
		public List<Address> address_search_Location;
		ProgressDialog mProgressDialog;
		String place_name;

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(SearchActivity.this);
			mProgressDialog.setMessage(getResources().getString(R.string.text_ProgressBar_Searching));
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected Void doInBackground(String... url) {
			try {
				place_name = url[0];
				address_search_Location = geoCoder.getFromLocationName(
						place_name, 1);
			} catch (IOException e) {
				e.printStackTrace();
				// A null list makes size() throw in onPostExecute, and the catch there turns that
				// into the network-error toast.
				address_search_Location = null;
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			try {
			if (address_search_Location.size() > 0) {
				LatLng result_SearchValues = new LatLng(address_search_Location.get(0).getLatitude(), address_search_Location.get(0).getLongitude());
				String Location_address = address_search_Location.get(0).getAddressLine(0) + ShareLocationManager.lineOrEmpty(address_search_Location.get(0), 1);
				// The dialog is dismissed before drawSearchPlaceMarker and finish, so it does not
				// outlive the activity.
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
				StandardRouteActivity.mapObject.drawSearchPlaceMarker(result_SearchValues, place_name, Location_address);
				finish();
			} else {
				alert.showAlertDialog(SearchActivity.this,
						getResources().getString(R.string.text_Title_Info),
						getResources().getString(R.string.text_Search_WrongPlace), false);
				if (mProgressDialog != null && mProgressDialog.isShowing()) {
					mProgressDialog.dismiss();
				}
			}
			}catch (Exception e){
				// When the activity has already been destroyed, the dialog is left alone and no
				// toast is shown.
				if(!isActivityDestroyed){
					if (mProgressDialog != null && mProgressDialog.isShowing()) {
						mProgressDialog.dismiss();
					}
					Toast.makeText(SearchActivity.this,getResources().getString(R.string.text_Search_NetworkError), Toast.LENGTH_LONG).show();
							e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Caches the row's text view so that recycled rows skip findViewById.
	 */
	static class ViewHolder {
		protected TextView SerachPlaceResult_TextView;
	}

	/**
	 * An inner class, so every row uses the activity's tf typeface loaded in onCreate.
	 */
	public class SearchPlacesResultAdapter extends ArrayAdapter<PlaceAutocomplete> {

		private Context context;
		ArrayList<PlaceAutocomplete> searchPlacesResult_arraylist;
		int dScreenSizeWidth, dScreenSizeHeight;
		private LayoutInflater inflator;

		public SearchPlacesResultAdapter(Activity context,
				ArrayList<PlaceAutocomplete> searchPlacesResult_arraylist) {
			super(context, R.layout.list_item2, searchPlacesResult_arraylist);
			this.context = context;
			inflator = context.getLayoutInflater();
			this.searchPlacesResult_arraylist = searchPlacesResult_arraylist;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;
			ViewHolder holder;
			// A null convertView inflates a new row and attaches a holder; otherwise the recycled
			// row's holder is read back from its tag.
			if (convertView == null) {
				view = inflator.inflate(R.layout.list_item2, null);
				// Do some initialization
				holder = new ViewHolder();
				holder.SerachPlaceResult_TextView = (TextView) view
						.findViewById(R.id.search_result_name);
				view.setTag(holder);
				// Also stores the text view under the id key, separately from the holder kept in
				// the default tag.
				view.setTag(R.id.search_result_name,
						holder.SerachPlaceResult_TextView);

			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			// Only large and extra-large screens get style_tMedium and black text; the typeface is
			// set again after setTextAppearance because the style can set its own typeface.
			boolean isSizeFour = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE;
			boolean isSizeThree = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE;
			holder.SerachPlaceResult_TextView.setTypeface(tf);
			if (isSizeFour || isSizeThree) {
				holder.SerachPlaceResult_TextView.setTextAppearance(context, R.style.style_tMedium);
				holder.SerachPlaceResult_TextView.setTextColor(Color.BLACK);
				holder.SerachPlaceResult_TextView.setTypeface(tf);
			}
			// Each row's text view is tagged with its current position, which changes when the row
			// is recycled.
			holder.SerachPlaceResult_TextView.setTag(position);
			holder.SerachPlaceResult_TextView.setText(
					searchPlacesResult_arraylist.get(position).description);
			return view;
		}
	}


	/**
	 * Runs when getPlaceById completes. On failure it hides the progress bar, shows the status in
	 * a toast, releases the buffer and keeps the screen open; on success it draws the first place
	 * and finishes.
	 */
	public ResultCallback<PlaceBuffer> mUpdatePlaceDetailsCallback = new ResultCallback<PlaceBuffer>() {
		@Override
		public void onResult(PlaceBuffer places) {
			if (!places.getStatus().isSuccess()) {
				pb_PlacesSearch.setVisibility(View.GONE);
				Toast.makeText(SearchActivity.this, getResources().getString(R.string.text_Places_UnknownError) + " " + places.getStatus().toString(), Toast.LENGTH_LONG).show();
				Log.e(TAG, "Place query did not complete. Error: " + places.getStatus().toString());
				places.release();
				return;
			}else{
				Log.e(TAG, "Places count----:" + places.getCount());
				try {
					// A successful lookup with zero places draws nothing, but the finally block
					// still hides the bar and releases the buffer, and the screen stays open.
					if (places.getCount() > 0) {
						final Place place = places.get(0);
						pb_PlacesSearch.setVisibility(View.GONE);
						// A place with a null name or address throws here; the catch shows the
						// unknown-error toast instead of finishing.
						StandardRouteActivity.mapObject.drawSearchPlaceMarker(
								place.getLatLng(),place.getName().toString(),
								place.getAddress().toString());

						Log.i(TAG, "Place details received: " + place.getName());
						finish();
					}
				} catch (Exception e) {
					e.printStackTrace();
					Toast.makeText(SearchActivity.this, getResources().getString(R.string.text_Places_UnknownError), Toast.LENGTH_LONG).show();
				} finally {
					pb_PlacesSearch.setVisibility(View.GONE);
					// Release happens in finally, so the buffer is freed whether drawing succeeds
					// or throws.
					places.release();
				}
			}
		}
	};

	@Override
	public void onConnected(Bundle bundle) {
	}

	@Override
	public void onConnectionSuspended(int i) {
	}

	@Override
	public void onConnectionFailed(ConnectionResult connectionResult) {
	}

	public void callSearchTask(){
		// Only queries of at least three non-blank characters reach the Places API; for example, "
		// ab " trims to length 2 and is skipped.
		if (searchString != null
				&& searchString.trim().length() >= 3) {
			new SearchPlacesAsyncTask().execute(searchString);
		}

	}

	/**
	 * Shows the progress bar while getAutocomplete runs off the main thread, then replaces the
	 * list; a null result keeps the previous list and adapter.
	 */
	public class SearchPlacesAsyncTask extends AsyncTask<String, Void, ArrayList<PlaceAutocomplete>> {

		@Override
		protected void onPreExecute() {
			pb_PlacesSearch.setVisibility(View.VISIBLE);
		}

		@Override
		protected ArrayList<PlaceAutocomplete> doInBackground(String... url) {
			// The field read by the result-row click handler is set in onPostExecute.
			return getAutocomplete(url[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<PlaceAutocomplete> result) {
			pb_PlacesSearch.setVisibility(View.GONE);
			if (result != null) {
				searchAutocomplete_PlacesResult_arraylist = result;
				SearchPlacesResultAdapter searchAdapter = new SearchPlacesResultAdapter(SearchActivity.this, result);
				listview_SearchResult.setAdapter(searchAdapter);
			}
		}
	}

	/** Queries Places autocomplete predictions for the given text; returns null on failure. */
	public ArrayList<PlaceAutocomplete> getAutocomplete(CharSequence constraint) {
		// Must run off the main thread, because await blocks for up to 60 seconds. Predictions are
		// biased to mapObject.mLatLngBounds and restricted by mPlaceFilter, and a disconnected
		// client skips the query and returns null.
		ArrayList<PlaceAutocomplete> resultList = null;
		if (SearchGoogleApiClient.isConnected()) {
			Log.i(TAG, "Starting autocomplete query for: " + constraint);
			Log.e("LATLNGBOUNDS_ERROR",""+ StandardRouteActivity.mapObject.mLatLngBounds);
			// Submit the query to the autocomplete API and retrieve a
			// PendingResult that will
			// contain the results when the query completes.
			PendingResult<AutocompletePredictionBuffer> results = Places.GeoDataApi
					.getAutocompletePredictions(
							SearchGoogleApiClient,
							constraint.toString(),
							StandardRouteActivity.mapObject.mLatLngBounds,
							mPlaceFilter);

			// Wait for predictions, set the timeout.
			AutocompletePredictionBuffer autocompletePredictions = results.await(
					60, TimeUnit.SECONDS);
			// A failed status releases the buffer before returning null, so the buffer is never
			// leaked.
			final Status status = autocompletePredictions.getStatus();
			if (!status.isSuccess()) {
				Log.e(TAG,
						"Error getting autocomplete prediction API call: "
								+ status.toString());
				autocompletePredictions.release();
				return null;
			}

			Log.i(TAG,
					"Query completed. Received "
							+ autocompletePredictions.getCount()
							+ " predictions.");
			// Each prediction's id and full text are copied into plain objects before release,
			// since a released buffer's entries can no longer be read; passing null to getFullText
			// gives unstyled text.
			Iterator<AutocompletePrediction> iterator = autocompletePredictions
					.iterator();
			resultList = new ArrayList<PlaceAutocomplete>(
					autocompletePredictions.getCount());
			while (iterator.hasNext()) {
				AutocompletePrediction prediction = iterator.next();
				resultList.add(new PlaceAutocomplete(prediction.getPlaceId(), prediction
						.getFullText(null)));
			}
			// Buffer release
			autocompletePredictions.release();
		} else {
			Log.e(TAG, "Google API client is not connected for autocomplete query.");
		}
		return resultList;
	}


	/**
	 * Holds the copied prediction fields; toString returns the description, so the adapter and
	 * logs show the place text.
	 */
	class PlaceAutocomplete {

		public CharSequence placeId;
		public CharSequence description;

		PlaceAutocomplete(CharSequence placeId, CharSequence description) {
			this.placeId = placeId;
			this.description = description;
		}

		@Override
		public String toString() {
			// Throws NullPointerException if the description is null.
			return description.toString();
		}
	}

	/**
	 * True shows recent searches and hides the category bar and results, clearing the adapter;
	 * false does the reverse. searchAutocomplete_PlacesResult_arraylist is left unchanged either
	 * way.
	 */
	public void enable_disable_RecentPlaces(Boolean enable) {
		if (enable) {
			ll_SearchCategory.setVisibility(View.GONE);
			rl_recentsearchPlaces.setVisibility(View.VISIBLE);
			listview_SearchResult.setVisibility(View.GONE);
			listview_SearchResult.setAdapter(null);

		} else {
			ll_SearchCategory.setVisibility(View.VISIBLE);
			rl_recentsearchPlaces.setVisibility(View.GONE);
			listview_SearchResult.setVisibility(View.VISIBLE);

		}

	}

	/**
	 * A null URI sets the default drawable directly; otherwise the URL string and the default id
	 * are passed to ImageLoader.DisplayImage.
	 */
	public void loadImageFromURL(Uri personPhoto, ImageView uPhoto,
			int defaultImageId) {
		// Load Image
		if (personPhoto == null) {
			uPhoto.setImageResource(defaultImageId);
		} else {
			String image_url = personPhoto.toString();
			ImageLoader imgLoader = new ImageLoader(SearchActivity.this);
			imgLoader.DisplayImage(image_url, uPhoto, defaultImageId);
		}
	}

}
