package com.belrarix.gpsconnect.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.parser.GetDirectionAPI;
import com.belrarix.gpsconnect.parser.Request;
import com.belrarix.gpsconnect.util.Preferences;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener, GoogleApiClient.OnConnectionFailedListener,
        OnMapReadyCallback {

    final Context context = this;
    ArrayList<MyPath> placeal;

    AlertDialogManager alert = new AlertDialogManager();

    boolean isAutoRoutefind = true;


    public static String language_code;
    boolean isRouteAvailable = false;
    boolean isRFProgress = false;
    public String travelMode;

    public Tracker mTracker;
    Marker markerEnd;

    String version;


    Boolean avoid_tollways = false;
    public Boolean check_update = false;
    public Boolean alternatives = false;
    public static LatLng activeSourceLatLng = null;
    public static LatLng activeTargetLatLng = null;



    public ArrayList<NavDrawerItem> navDrawerItems;
    ImageView imageView_poweredby,imageView_warning_map;
    public ImageView imageView_stepType, imageview_clear_route, iconTextToSpeech;
    public LinearLayout layout_show_Instruction;
    public RelativeLayout layout_show_distance;
    /**
     * This is static, so the selected route index is shared by every instance of this activity.
     */
    public static int Route_No = 0;

    public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();
    Boolean isWaypoint_Present = false;
    Boolean ignore_Waypoints = false;

    // True while the stored review date still lies in the future.
    private boolean isAppAddRemoved() {
        // A null date means no review was stored, so the result stays false.
        boolean isAppReviewed = false;
        String reviewDate = Preferences.getAppReviewedDate(this);
        try {
            if (reviewDate != null) {
                Calendar cal_review = Calendar.getInstance(Locale.ENGLISH);
                // A date that is not a number throws NumberFormatException. The empty catch then
                // leaves the result false.
                cal_review.setTimeInMillis(Long.parseLong(reviewDate));

                Calendar current = Calendar.getInstance();

                // When the current time equals the stored time, the date counts as passed.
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

    private void showAdRemovedSucessDialog() {
        // The flag is saved before the dialog is shown, so the message appears at most once, even
        // if showing it fails.
        final boolean isDialogShown = Preferences.getAppReviewSuccessDialogShown(this);
        if (!isDialogShown) {
            Preferences.saveAppReviewSuccessDialogShown(this, true);
            showAlertDialog(getResources().getString(R.string.text_review_success_message));
        }
    }

    public void showAlertDialog(String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setCancelable(true);
        alertDialog.setMessage(message);

        // The handler is empty because AlertDialog dismisses itself after a button click.
        alertDialog.setButton(getResources().getString(R.string.text_AlertOption_Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

            }
        });

        alertDialog.show();
    }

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

                    // Versions are compared by padding the shorter one with "0" parts, joining all
                    // parts into one number and comparing those numbers. For example, app "2.1"
                    // and server "2.1.3" become 210 and 213, so an update is offered.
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

                    // A part that is not a number makes parseInt throw. The catch below then only
                    // dismisses the progress dialog, and no alert is shown.
                    int iLocaleVersion = Integer.parseInt(sLocale);
                    int iServerVersion = Integer.parseInt(sServer);
                    boolean isUpdate = false;
                    if (iServerVersion > iLocaleVersion) {
                        isUpdate = true;
                    }


                    // The dialog exists only when check_update was set in onPreExecute, so it may
                    // be null here.
                    if (mProgressDialog != null && mProgressDialog.isShowing()) {
                        mProgressDialog.dismiss();
                    }

                    if (isUpdate) {
                        alert.show_update_alert(StandardRouteActivity.this, StandardRouteActivity.this.version);

                    } else {
                        // The "up to date" message appears only for a check the user asked for.
                        // Clearing the flag keeps later automatic checks silent.
                        if (check_update) {
                            alert.showAlertDialog(StandardRouteActivity.this, getResources().getString(R.string.text_Title_Info), getResources().getString(R.string.text_Update_StatusMsg), true);
                            check_update = false;
                        }
                    }
                } else {
                    // When no version string was received, the check ends without any message.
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
                // Only a check the user asked for shows a blocking progress dialog.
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
            // The storename parameter of the version request depends on the storeName_text
            // resource.
            if (getResources().getString(R.string.storeName_text).equals("allStore")) {
                request = new Request("http://api.versioninfo.example/versioninfo.php?appname=gpsconnect&storename=googleplay");

            } else {
                request = new Request("http://api.versioninfo.example/versioninfo.php?appname=gpsconnect&storename=samsung");
            }
            // Runs off the main thread. The result is read in onPostExecute through the shared
            // version field.
            version = request.sendRequest();

            return null;
        }

    }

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
            // Only these four codes get a reason. Any other code is logged with an empty reason.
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

    public enum ActivityToOpen {APPLOADING, SEARCH, SEARCHRETURN, COMPASS, LOCATION, PARKING, ABOUTUS, EXITAPP, NONE}

    public enum SpeedAlertMode {
        BLINKMODESET, BLINKMODERUNNING, BLINKMODECLEAR,
        SOUNDMODESET, SOUNDMODERUNNING, SOUNDMODECLEAR,
        VIBRATIONMODESET, VIBRATIONMODERUNNING, VIBRATIONMODECLEAR,
        NONESET
    }

    public enum LocationFrom {YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE}


    public class MyAsyncTask extends AsyncTask<String, Void, Void> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(Void result) {
            try {
                Log.e("MyAsyncTask", "sucess Preexected");
                // Any exception in this block is logged and skips the remaining UI steps.
                // isRFProgress is still cleared after the catch.
                mProgressDialog.dismiss();
                // A null or empty route list hides all route controls. It also reports the source
                // and target coordinates to analytics as a non-fatal exception.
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
                    isAutoRoutefind = true;
                    imageView_warning_map.clearAnimation();
                    imageView_warning_map.setVisibility(View.GONE);
                    displaySpeed();
                    // Route_No must be reset before the calls below, because they all use it to
                    // pick the route from placeal. The first route is shown by default.
                    Route_No = 0;

                    routeMarker();
                    redraw_optionalRoute();
                    setTargetDistanceValue(Route_No);
                    isRouteAvailable = true;
                    imageView_poweredby.setVisibility(View.VISIBLE);
                    drawPath(placeal.get(Route_No).steps, Route_No);


                    Log.e("Placeal Route ", placeal + "");

                    if (alternatives) {

                    }

                    // Tag "0" goes with the mapnormal image, so the step-type toggle starts from
                    // its normal state.
                    imageView_stepType.setTag("0");
                    imageView_stepType.setImageResource(R.drawable.mapnormal);

                }
            } catch (Exception e) {
                Log.e("PostExecute error", " " + e);
            }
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
                // The waypoint request is used only when waypoints are present and not ignored.
                // Otherwise the plain request runs.
                if (!ignore_Waypoints && isWaypoint_Present) {

                    // Waypoints are joined as "lat,lng|" pairs
                    String total_WayPoints = "";
                    // Every pair ends with "|", including the last. For example, two waypoints
                    // give "1.0,2.0|3.0,4.0|".
                    for (int i = 0; i < waypoints_ArrayList.size(); i++) {
                        total_WayPoints += waypoints_ArrayList.get(i).getWaypointLatitude() + "," + waypoints_ArrayList.get(i).getWaypointLongitude() + "|";
                    }

                    // activeSourceLatLng and activeTargetLatLng are static and must be set before
                    // this task runs. A null value throws, and the catch below leaves placeal as
                    // it was before.
                    GetDirectionAPI getdirectionAPI = new GetDirectionAPI(activeSourceLatLng.latitude + " " + activeSourceLatLng.longitude, activeTargetLatLng.latitude + " " + activeTargetLatLng.longitude, travelMode, alternatives, total_WayPoints, language_code, avoid_tollways);
                    placeal = getdirectionAPI.getWayPointResult();


                } else {

                    // This constructor takes language_code before alternatives, which is the
                    // reverse of the waypoint constructor above.
                    GetDirectionAPI getdirectionAPI = new GetDirectionAPI(activeSourceLatLng.latitude + " " + activeSourceLatLng.longitude, activeTargetLatLng.latitude + " " + activeTargetLatLng.longitude, travelMode, language_code, alternatives, avoid_tollways);
                    placeal = getdirectionAPI.getResult();
                    Log.e("Route finder", " sucessfully route finded");
                }

            } catch (Exception e) {
                Log.v("route finder error", "" + e);
            }

            return null;
        }


    }


    private class SlideMenuClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // displayView receives the item's own id, not its position in the list. Reordering the
            // drawer items therefore does not change which view opens.
            int item_position = navDrawerItems.get(position).getId();
            displayView(item_position, view);

        }
    }

}
