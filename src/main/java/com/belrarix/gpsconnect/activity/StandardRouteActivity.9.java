package com.belrarix.gpsconnect.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.iaputil.IabHelper;
import com.belrarix.gpsconnect.iaputil.Purchase;
import com.belrarix.gpsconnect.promotion.RateThisAppDialog;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationTable;

import java.io.IOException;
import java.text.DecimalFormat;
import java.util.List;
import java.util.Locale;

//*************************************************************************************************
/*
  This class will hold all the common functions of Standard mode Activity
 */
//*************************************************************************************************

public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener, TextToSpeech.OnInitListener, ActionBar.OnNavigationListener, GoogleApiClient.OnConnectionFailedListener,OnMapReadyCallback {

    final Context context = this;
    // Have instance of GPSTracker class.
    public GPSTracker gps_tracker;
    //flag for Internet connection status
    boolean isInternetPresent = false;
    // Connection detector class
    ConnectionDetector cd;
    // Alert Dialog Manager
    AlertDialogManager alert = new AlertDialogManager();
    //Network or GPS flag
    public boolean isNetworkorGPSChanged = false;
    // Sensor Runing Flag
    boolean isSensorRunning = false;
    /**
     * Static, so one Geocoder is shared by every instance of this activity.
     */
    public static Geocoder gcd;
    SensorManager mySensorManager;
    MediaPlayer mpSpeedAlert_Sound = null;
    Handler handlerAdLoading;
    Runnable runnableAdLoading;
    boolean isRFProgress = false;
    boolean isPaused = false;
    int appFocusCount = 5;
    DatabaseHandler db;
    String address = null, city = null, country = null;
    public boolean isActiveTargetChanged = false;
    public static LatLng activeTargetLatLng;
    public static LatLng MyLocationLatLng;
    public static Location currentUserLocation;
    /**
     * Static reference used by the rate-us dialog listeners.
     */
    public static StandardRouteActivity mapObject;
    // Google Analytic Tag For In App Purchase
    String IAP_Analytic_TAG = "GDR_AdremovalSubscription";
    public static String language_code;
    IabHelper mHelper;
    /**
     * Subscription product id passed to the purchase flow.
     */
    static String SKU_PREMIUM = "product_id";
    // Google Analytic Tracker
    public Tracker mTracker;
    protected GoogleApiClient mGoogleApiClient;

    public enum SpeedAlertMode {
        BLINKMODESET,
        BLINKMODERUNNING,
        BLINKMODECLEAR,
        SOUNDMODESET,
        SOUNDMODERUNNING,
        SOUNDMODECLEAR,
        VIBRATIONMODESET,
        VIBRATIONMODERUNNING,
        VIBRATIONMODECLEAR,
        NONESET
    }

    /**
     * Reset to NONESET on every pause.
     */
    SpeedAlertMode mSoundMode = SpeedAlertMode.NONESET;
    // Text to Speech
    public TextToSpeech mTextToSpeech;
    public String Speak_instruction;
    //Text To Speech Icon //3D Map Icon
    public ImageView iconTextToSpeech, imageView_stepType;

    public enum ActivityToOpen {
        APPLOADING,
        SEARCH,
        SEARCHRETURN,
        COMPASS,
        LOCATION,
        PARKING,
        ABOUTUS,
        EXITAPP,
        NONE
    }

    /**
     * Set to EXITAPP when back is pressed.
     */
    ActivityToOpen eSelectedActivity = ActivityToOpen.NONE;

    @Override
    protected void onStop() {
        super.onStop();
        GoogleAnalytics.getInstance(this).reportActivityStop(this);

        // Disconnects only when connected. mGoogleApiClient must be non-null by the time onStop
        // runs.
        if (mGoogleApiClient.isConnected()) {
            mGoogleApiClient.disconnect();
        }
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Unregister sensor listener event
        if (isSensorRunning)
            mySensorManager.unregisterListener(myMapSensorEventListener);

        // Speed Alert Dialog Stop Alarm
        if (mpSpeedAlert_Sound != null && mpSpeedAlert_Sound.isPlaying()) {
            if (mpSpeedAlert_Sound.isPlaying())
                mpSpeedAlert_Sound.stop();

            // The player is reset, released and set to null so a later null check treats the alarm
            // as gone. A player that is not playing is kept.
            mpSpeedAlert_Sound.reset();
            mpSpeedAlert_Sound.release();
            mpSpeedAlert_Sound = null;
        }
        // Any speed alert state is dropped on pause, so alerts start from NONESET after resume.
        mSoundMode = SpeedAlertMode.NONESET;
        isPaused = true;
        mTextToSpeech.stop();
        // Location updates stop while paused, and onResume sets the provider again.
        gps_tracker.stopUsingGPS();
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Starts at 5 and increases by one on every resume.
        appFocusCount++;
        isPaused = false;
        // Location updates are restarted here, after being stopped in onPause.
        gps_tracker.setLocationsProvider();
        //Check If Purchased  Ad Removal Version
        showAdRemovedSucessDialog();

        // is Redraw necessary
        if (isNetworkorGPSChanged) {
            final Handler handler = new Handler();
            // The redraw runs 1000 ms after resume. If isRFProgress is set at that moment, the
            // redraw is skipped, but the flag is still cleared and no retry is scheduled.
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
        initializeMapCompass();
    }
    //*******************************************************************************
    // Rate Us Dialog
    //*******************************************************************************
    public void rate_us_dialog() {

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
                // These listeners go through the static mapObject, so it must be set before the
                // dialog is clicked.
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

                // GPS updates are stopped before the activity finishes.
                mapObject.gps_tracker.stopUsingGPS();
                mapObject.finish();
                dialog.dismiss();
            }
        });

        linearLayout_CheckoutGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the store link can throw when nothing handles the URL. The dialog is
                // dismissed on both paths.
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

        rate_us_dialog();// to show the rate us dialog
        // The exit target is recorded before displayAd runs.
        eSelectedActivity = ActivityToOpen.EXITAPP;
        displayAd();//to show the ads
    }

    //*******************************************************************************
    // Called when the activity is about to be destroyed.
    //*******************************************************************************
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the pending ad runnable so it cannot fire after the activity is gone.
        // handlerAdLoading must already be set by this point.
        handlerAdLoading.removeCallbacks(runnableAdLoading);
        // The saved ad-shown time is reset to 0 when the activity is destroyed.
        Preferences.saveAdShownTime(this, 0);

        gps_tracker.stopUsingGPS();
        Log.v("ondestroy", "destroy map");
        if (isSensorRunning && mySensorManager != null) {

            mySensorManager.unregisterListener(myMapSensorEventListener);
        }

        Log.d("GPS Route Activity", "Destroying helper.");

        // dispose may throw IllegalArgumentException. mHelper is set to null on both paths, so
        // AdRemovalButtonClicked and onActivityResult skip it afterwards.
        try {
            if (mHelper != null) {
                mHelper.dispose();
                mHelper = null;
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            mHelper = null;
        }

        // Any speech in progress is stopped before the engine is shut down.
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
        // The view's tag must hold an Integer key id, otherwise the cast fails.
        LocationTable LocationDataStatus = db.getLocationDataUsingId(keyId);
        if (LocationDataStatus != null) {
            // Acts only when the chosen location is not already active. Selecting the active one
            // again does nothing.
            if (LocationDataStatus.getLocationStatusId() == 0) {
                // All statuses are cleared to 0 before the chosen row is set to 1, so only one
                // location is active at a time. The chosen row is updated only if the clear
                // touched at least one row.
                int AllLocationStatusUpdated = db.updateAllLocationStatusId(0);
                if (AllLocationStatusUpdated > 0) {
                    int row_Updated = db.updateLocationStatusId(keyId, 1);
                    if (row_Updated > 0) {
                        isActiveTargetChanged = true;
                        dialog_SelectTravelMode();
                        // This runs after dialog_SelectTravelMode has been called, and only when
                        // the status update succeeded.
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
        // currentUserLocation must be non-null here. address, city and country are the fields
        // filled by current_address.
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
        if (bStatus) {
            iconTextToSpeech.setVisibility(View.VISIBLE);
            // When the icon is shown, its image is synced to the saved sound preference. Hiding it
            // leaves the preference alone.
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
        // QUEUE_FLUSH drops any instruction that is still queued, so only the latest one is
        // spoken.
        mTextToSpeech.speak(Speak_instruction, TextToSpeech.QUEUE_FLUSH, null);
    }

    //***************************************************************************************
    // This Function used to set 3D Map View Icon Visible or Invisible.
    //****************************************************************************************
    public void Enable_MapView3DIcon(boolean bStatus) {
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
        String payload = "belrarix";

        if (mHelper != null)
            mHelper.launchSubscriptionPurchaseFlow(this, SKU_PREMIUM, 10001, mPurchaseFinishedListener, payload);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        Log.d("GPS Route Activity", "onActivityResult(" + requestCode + "," + resultCode + "," + data);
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
        String payload = p.getDeveloperPayload();
        // The payload must equal the string passed in AdRemovalButtonClicked.
        return payload.equals("belrarix");
    }

    // Logs an error and shows it in an alert
    void complain(String message) {
        // Logs the message and then shows it to the user through alert.
        Log.e("GPS Route Activity", "**** TrivialDrive Error: " + message);
        alert("Error: " + message);
    }

    // Shows a simple alert with the given message
    void alert(String message) {
        // A single OK button with no listener, so it only closes the dialog.
        AlertDialog.Builder bld = new AlertDialog.Builder(this);
        bld.setMessage(message);
        bld.setNeutralButton(getResources().getString(R.string.text_AlertOption_Ok), null);
        Log.d("GPS Route Activity", "Showing alert dialog: " + message);
        bld.create().show();
    }

    //To provide alertBox for Ad Removal with In App Purchase
    public void AlertIAPAdRemoval() {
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
        runOnUiThread(new Runnable() {
            public void run() {
                // The Handler is created inside runOnUiThread so it binds to the main looper and
                // the alert is shown on the UI thread.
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
    public double GetDistancebetweenLocations(){
        double DistanceMeters = 0;
        // Returns 0 when either point is unknown, so 0 can mean either "same place" or "no data".
        if (MyLocationLatLng != null && activeTargetLatLng != null) {
            // The provider name is only a label and plays no part in the distance.
            Location selected_location = new Location("locationA");
            selected_location.setLatitude(MyLocationLatLng.latitude);
            selected_location.setLongitude(MyLocationLatLng.longitude);
            Location near_locations = new Location("locationA");
            near_locations.setLatitude(activeTargetLatLng.latitude);
            near_locations.setLongitude(activeTargetLatLng.longitude);
            // Location.distanceTo gives meters as a float, which is widened to double here.
            DistanceMeters = selected_location.distanceTo(near_locations);
        }

        return DistanceMeters;
    }

    //******************************************************************************
    // Getting buddy's current address details & open alert dialog to share
    //******************************************************************************
    public void current_address() {
        // Internet is checked before anything else, because the geocoder lookup below needs the
        // network.
        isInternetPresent = cd.isConnectingToInternet();
        if (isInternetPresent) {

            if (currentUserLocation != null) {

                double latitude = currentUserLocation.getLatitude();
                double longitude = currentUserLocation.getLongitude();

                Log.e("targetLetitude", "" + latitude);
                Log.e("targetLetitude", "" + longitude);
                List<Address> addresses;
                try {
                    // At most one result is asked for. An IOException from the lookup ends in a
                    // toast rather than a dialog.
                    addresses = gcd.getFromLocation(latitude, longitude, 1);
                    if (addresses.size() != 0) {
                        // Address lines are read by position into address, city and country. The
                        // "" + turns each into a string before showAlertDialog_noFriends reads
                        // them.
                        address = "" + addresses.get(0).getAddressLine(0);
                        city = "" + addresses.get(0).getAddressLine(1);
                        country = "" + addresses.get(0).getAddressLine(2);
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

    public String calculateLatLng_degree(double lat, double lng) {

        // Casting truncates toward zero, so for a negative input the minutes and seconds come out
        // negative too. They are flipped to positive below, and the hemisphere letter is taken
        // from the sign of the input. Example: 12.5, 77.25 gives "( 12°30'0\" N    77°15'0\" E )".
        int deg = (int) lat;
        float dif = (float) (lat - deg);
        int min = (int) (dif * 60);
        float sec = (float) ((dif * 60 - min) * 60);

        if (min < 0)
            min *= -1;
        if (sec < 0)
            sec *= -1.0;

        int deg1 = (int) lng;
        float dif1 = (float) (lng - deg1);
        int min1 = (int) (dif1 * 60);
        float sec1 = (float) ((dif1 * 60 - min1) * 60);

        if (min1 < 0)
            min1 *= -1;
        if (sec1 < 0)
            sec1 *= -1.0;

        boolean south = lat < 0;// get the hemisphere
        boolean west = lng < 0;// get the hemisphere

        String degree_latlng = "( "+deg + "°" + min + "'"
                + new DecimalFormat("###.###").format(sec) + "\" "
                + (south ? "S" : "N") + "    " + deg1 + "°" + min1 + "'"
                + new DecimalFormat("###.###").format(sec1) + "\" "
                + (west ? "W" : "E")+" )";

        return degree_latlng;

    }


}
