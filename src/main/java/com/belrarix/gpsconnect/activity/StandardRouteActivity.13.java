package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.NavDrawerListAdapter;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.GPSConnectUtils;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Screen for planning a standard route between a source and a target location. It also posts the
 * user's position to the update service on a timer and hosts the privacy policy and review
 * dialogs.
 */
public class StandardRouteActivity extends AppCompatActivity implements OnMapReadyCallback, View.OnClickListener,
		TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
		GoogleApiClient.OnConnectionFailedListener {
	final Context context = this;
	/**
	 * Static, so one value is shared by every instance. The timer only posts a position while this
	 * is non-null.
	 */
	public static Location currentUserLocation;
	public TextView tv_StartingPlaceName,tv_EndPlaceName;
	ImageView iv_Interchange;
	Animation animRotate;
	public LocationSeleted selectedSourceLocation, SelectedTargetLocation;
	public int dScreenSizeHeight;
	public CheckBox cb_ignorewaypoints;
	ArrayList<MyPath> placeal;

	/**
	 * Where a picked location came from. YOURLOCATION is shown with the localized "your location"
	 * text instead of the location's own name.
	 */
	public enum LocationFrom {
		YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
	}

	/**
	 * Swaps the From and To locations and relabels both text views. If only one side is set, it
	 * moves to the other side, and the emptied side's label drops back to its bare "From"/"To"
	 * prefix. If neither is set, nothing changes and a toast is shown.
	 */
	public void interchage_src_to_des() {

		if (selectedSourceLocation != null && SelectedTargetLocation != null) {
			iv_Interchange.startAnimation(animRotate);

			// Plain three-step swap through temp. Both fields are non-null here, so the
			// _locationFrom reads below cannot be null.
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

			// Only the source is set, so it becomes the target and the source is cleared.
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

			// Only the target is set, so it becomes the source and the target is cleared.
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

	public GoogleMap mapView;
	public Tracker mTracker;
	public ArrayList<NavDrawerItem> navDrawerItems;
	public NavDrawerListAdapter nav_adapter;

	@Override
	public void onConnectionFailed(ConnectionResult arg0) {

	}

	/**
	 * Lifts the map's zoom control above the bottom 30% of the screen. With dScreenSizeHeight =
	 * 2000 the bottom margin is (int)(0.3 * 2000) = 600 px, plus 10 px on the right.
	 */
	public void setZoomControlPostion() {
		try {
			View mapFragmentView = getSupportFragmentManager().findFragmentById(
					R.id.map).getView();
			View zoomControls = mapFragmentView.findViewById(R.id.zoomcontrol);
			// The rules are applied only when the control sits in a RelativeLayout. Any other
			// parent leaves the control where it is.
			if (zoomControls != null
					&& zoomControls.getLayoutParams() instanceof RelativeLayout.LayoutParams) {

				RelativeLayout.LayoutParams params123 = (RelativeLayout.LayoutParams) zoomControls.getLayoutParams();
				params123.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				params123.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				params123.setMargins(0, 0, 10, (int) (0.3 * (double) dScreenSizeHeight));
			}
		} catch (Exception e) {
			// Any failure, such as the map fragment or its view being absent, falls back to
			// padding the map's bottom by the same 30%. This relies on mapView already being set.
			mapView.setPadding(0, 0, 0, (int) (0.3 * (double) dScreenSizeHeight));
		}
	}

	/**
	 * Only ever turns the checkbox on. A null or empty placeal leaves it unchanged, and it is
	 * never unchecked here.
	 */
	public void ignoreWaypoint_checked() {
		if (placeal != null) {
			if (placeal.size() != 0) {
				cb_ignorewaypoints.setChecked(true);
			}
		}
	}

	/**
	 * Drops the first drawer entry. The list must not be empty, or remove(0) throws
	 * IndexOutOfBoundsException.
	 */
	public void reloadLeftNavigationItem() {
		navDrawerItems.remove(0);
		nav_adapter.notifyDataSetChanged();
	}

	UpdateandGetTask objUpdateandGetTask;
	Timer timerUpdateandGet;

	/**
	 * Starts a Timer whose first run is immediate and which then repeats every 20000 ms. Every
	 * call creates and schedules a new Timer.
	 */
	public void callUpdateandGetAsyn() {
		timerUpdateandGet = new Timer();
		timerUpdateandGet.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// The timer thread hands the work to the UI thread because the warning ImageView
				// is changed below.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {

						if (GPSConnectUtils.hasGpsNetworkEnabled(StandardRouteActivity.this)) {

							String updateandget_string = null;
							SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Date date = new Date();
							// The timestamp is formatted in GMT, e.g. "2024-01-05 14:03:09", so it
							// does not depend on the device's time zone.
							sd.setTimeZone(TimeZone.getTimeZone("GMT"));

							Log.v("date update", "----" + sd.format(date));
							// Without a known position nothing is sent, but the warning icon is
							// still hidden because GPS/network is on.
							if (currentUserLocation != null) {

								Log.v("data update std", "--currentUserLocation--");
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
								// Keeps the exact timestamp that was sent, so the async task and
								// later readers see the same value.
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

	public String sysDate = null;

	ImageView imageView_warning_map;

	ConnectionDetector cd;
	MenuItem action_NoAds;

	/**
	 * Builds one header row of six centered cells: Status, Friend Name, Distance, Follow, an
	 * untitled fifth cell and Msg.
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
	 * Adds a heading row spanning 5 columns for active friends, then one five-cell row with fixed
	 * sample text.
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
	 * Same layout as the active table, but the heading is centered horizontally only and its row
	 * params fill the parent's width.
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
	 * Opens the privacy policy only when a connection is available. Otherwise it shows the
	 * internet error toast and no dialog is made.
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
					// The progress bar stays visible until the page finishes loading.
					pb_privacypolicy.setVisibility(View.GONE);
				}

				@Override
				public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
					super.onReceivedError(view, request, error);
					// A load error closes the whole dialog and asks the user to retry, so a partly
					// loaded page is never left on screen.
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
	 * The dialog cannot be cancelled by back or an outside tap, so the user has to choose OK or
	 * Later. Later only closes it, leaving the stored review state as it was.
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
						// The review state is stored before the store page is opened, so it is
						// saved even if starting that activity fails.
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
	 * Runs at most once per app version code. It stores "now + 30 days" in epoch milliseconds as a
	 * string, records the current version, hides the No Ads menu item, and resets the review
	 * success dialog flag. action_NoAds must already be set.
	 */
	public void setReviewedDateAndStatus() {
		if (getAppVersionCode() != Preferences.getAppVersionNo(this)) {

			Calendar cal = Calendar.getInstance();
			// For example, an instant of 1700000000000 ms is stored as 1702592000000 ms (30 ×
			// 86400000 ms later).
			cal.add(Calendar.DAY_OF_YEAR, 30);
			Log.e("After 30 daysDate", "" + cal.getTimeInMillis());

			Preferences.setAppReviewedDate(StandardRouteActivity.this, "" + cal.getTimeInMillis());

			Preferences.setAppVersionNo(this, getAppVersionCode());
			action_NoAds.setVisible(false);
			Preferences.saveAppReviewSuccessDialogShown(StandardRouteActivity.this, false);

		}

	}

	/**
	 * Returns 0 if the package info cannot be read. 0 is then compared like any real version code.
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

}
