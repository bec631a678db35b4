package com.belrarix.gpsconnect.activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.Waypoints;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Random;

public class StandardRouteActivity extends AppCompatActivity implements
        View.OnClickListener, TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {

    boolean isInternetPresent = false;
    public GoogleMap mapView;
    public Marker markerStart;
    ImageView imageView_warning_map, imageView_poweredby;
    public ImageView imageview_clear_route;
    TextView show_speed;
    Animation myFadeInAnimation;
    public ImageView iconTextToSpeech;
    public ImageView imageView_stepType;
    ImageView ivSpeedAlert_WarningAlert;
    public RelativeLayout layout_show_speed;
    ImageButton ib_showimage_kmp;

    public LinearLayout layout_show_Instruction;
    public RelativeLayout layout_show_distance;

    public GPSTracker gps_tracker;
    public static Location currentUserLocation;
    public static LatLng MyLocationLatLng;
    Marker markerMyLocation;
    Circle myLocationCircle;

    public static LatLng activeTargetLatLng, activeSourceLatLng;

    public static String language_code;

    public LocationSeleted SelectedTargetLocation , selectedSourceLocation;

    ConnectionDetector cd;

    MediaPlayer mpSpeedAlert_Sound;
    ArrayList<MyPath> placeal;
    Typeface tf;
    boolean mScreenShotMode = false;
    boolean isInfoShown = false;
    boolean isFound = false;
    boolean isRFProgress = false;
    boolean isAutoRoutefind = true;
    public String isMapStatus = "OK";
    float mAlertVolume = 0.0f;
    boolean isPaused = false;
    public Boolean alternatives = false;
    public ArrayList<Waypoints> waypoints_ArrayList = new ArrayList<Waypoints>();
    Boolean isWaypoint_Present = false;
    SpeedAlertMode mBlinkMode = SpeedAlertMode.NONESET;
    SpeedAlertMode mSoundMode = SpeedAlertMode.NONESET;

    public void getGPSLocation() {
        if (gps_tracker.canGetLocation()) {
            // When GPS is usable but no fix has arrived yet, the toast and the hidden speed panel
            // appear only if isInfoShown is set.
            if (currentUserLocation == null) {
                if (isInfoShown) {
                    Toast.makeText(this, getResources().getString(R.string.text_MyLocationNotFound), Toast.LENGTH_LONG)
                            .show();
                    layout_show_speed.setVisibility(View.GONE);
                }
            } else {
                // With a fix, the warning icon now reflects connectivity instead of GPS state.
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
            // Without GPS the warning blinks and the speed panel is hidden.
            imageView_warning_map.setVisibility(View.VISIBLE);
            imageView_warning_map.startAnimation(myFadeInAnimation);
            layout_show_speed.setVisibility(View.GONE);
        }
    }

    public void updateLocationChanged(Location location) {
        currentUserLocation = location;
        GetDistancebetweenLocations();
        drawMylocationMarker(true);
        displaySpeed();

        isInternetPresent = cd.isConnectingToInternet();
        // An automatic route search only starts when no path is drawn, no search is running, auto
        // routing is on, a target is set, the device is online and the map status is "OK".
        if (!(placeal != null && placeal.size() != 0) && !isRFProgress && isAutoRoutefind) {
            if (activeTargetLatLng != null && isInternetPresent && isMapStatus.equals("OK")) {
                redrawMap();
            }
        }
    }

    public void displaySpeed() {
        if (currentUserLocation != null && currentUserLocation.hasSpeed()) {

            // The speed is in m/s. For 10 m/s that is 36 Kph and about 22.37 Mph.
            double speedkmph = (currentUserLocation.getSpeed() * 3600) / 1000;
            // m/s to mph
            double speedmph = currentUserLocation.getSpeed() * 2.2369;

            layout_show_speed.setVisibility(View.VISIBLE);
            if (mScreenShotMode) {
                // In screenshot mode a random whole speed from 50 to 79 is shown in either unit.
                speedkmph = new Random().nextInt(80 - 50) + 50;
                speedmph = speedkmph;
            }
            // Tag "1" on the unit button selects Kph display. Any other tag shows Mph.
            if (ib_showimage_kmp.getTag().equals("1")) {

                show_speed.setText(new DecimalFormat("##.##").format(speedkmph) + " Kph");
                show_speed.setTypeface(tf);
                colorset((int) speedkmph);
            } else {

                show_speed.setText(new DecimalFormat("##.##").format(speedmph) + " Mph");
                show_speed.setTypeface(tf);
                colorset((int) speedkmph);
            }

            CheckSpeedAlert(speedkmph, speedmph);

            Log.v("displaySpeed", speedkmph + "KMph  : " + speedmph + " Mph");

        } else {
            layout_show_speed.setVisibility(View.GONE);
        }
    }

    /**
     * This maps whole Kph to a text colour: green toward yellow up to 63, yellow toward orange up
     * to 126, red above that. The factor 4 keeps each channel within 0..255 over a 63-step band.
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
            // For 30 Kph, red is 120, giving rgb(120, 254, 0).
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
            // For 100 Kph the step is 37, so green is 255 - 148 = 107.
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

    public void CheckSpeedAlert(double speedKMPH, double speedMPH) {


        // While paused, no alert state changes and nothing is shown or played.
        if (isPaused)
            return;

        // With alerts off, only the colour is set. The method returns before ShowSpeedAlert, so
        // blink and sound states stay as they are.
        if (Preferences.getSpeedAlertOnOff(this) == 0) {
            colorset((int) speedKMPH);
            return;
        } else {

            int alertLight = Preferences.getSpeedAlertLight(this);
            int alertSound = Preferences.getSpeedAlertSound(this);
            Preferences.getSpeedAlertVibration(this);
            int alertSpeed = Preferences.getSpeedAlertSpeed(this);
            String sFormat = Preferences.getSpeedFormat(this);

            // The speed is truncated to whole units in the unit chosen in Preferences. This is
            // separate from the unit shown by the toggle button.
            int currentSpeed = (int) speedKMPH;
            if (sFormat.equals("MPH"))
                currentSpeed = (int) speedMPH;

            // The alert starts about 9% below the set speed. For alertSpeed 100, AlertStartSpeed
            // is about 90.91 and AlertSpeedVariation about 9.09. alertSpeed is compared in
            // whichever unit currentSpeed uses.
            float AlertStartSpeed = alertSpeed / 1.1f;
            float AlertSpeedVariation = alertSpeed - AlertStartSpeed;

            if (alertLight == 1) {
                // The colour ramp needs a band at least 2 units wide. Below an alertSpeed of about
                // 22 the band is narrower, so only the plain red at or above alertSpeed applies.
                if ((AlertSpeedVariation >= 2) && currentSpeed > AlertStartSpeed) {
                    // A running blink is never put back to SET, so the fade animation is not
                    // restarted on every location update.
                    if (mBlinkMode != SpeedAlertMode.BLINKMODERUNNING)
                        mBlinkMode = SpeedAlertMode.BLINKMODESET;

                    if ((currentSpeed > AlertStartSpeed) && (currentSpeed < (AlertStartSpeed + AlertSpeedVariation))) {
                        // This ramps green from 255 down to 0 across the band below alertSpeed. At
                        // 95 with alertSpeed 100: 255 - (95 - 90.91) * (255 / 9.09) ≈ 140, giving
                        // orange rgb(255, 140, 0).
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
                    if (mBlinkMode == SpeedAlertMode.BLINKMODERUNNING)
                        mBlinkMode = SpeedAlertMode.BLINKMODECLEAR;

                    // Below the band the text runs from green toward yellow. At 45 with
                    // AlertStartSpeed 90.91, red is 45 * 255 / 90.91 ≈ 126.
                    int speeddata = (int) (currentSpeed * (255.0f / AlertStartSpeed));
                    show_speed.setTextColor(Color.rgb(speeddata, 255, 0));
                }

            } else {
                mBlinkMode = SpeedAlertMode.NONESET;
            }

            if (alertSound == 1) {
                if (currentSpeed >= alertSpeed) {
                    if (currentSpeed >= alertSpeed && currentSpeed < (alertSpeed + AlertSpeedVariation)) {
                        // This always comes to 0.5: half volume inside the first band above
                        // alertSpeed, full volume beyond it.
                        mAlertVolume = (AlertSpeedVariation) / (2 * AlertSpeedVariation);
                    } else {
                        mAlertVolume = 1.0f;
                    }

                    // The sound state only moves to SET when nothing is playing yet, so
                    // ShowSpeedAlert creates the player once. A running player just gets its
                    // volume adjusted.
                    if (mSoundMode != SpeedAlertMode.SOUNDMODERUNNING)
                        mSoundMode = SpeedAlertMode.SOUNDMODESET;
                    else if (mSoundMode == SpeedAlertMode.SOUNDMODERUNNING) {
                        if (mpSpeedAlert_Sound != null) {
                            mpSpeedAlert_Sound.setVolume(mAlertVolume, mAlertVolume);
                        }
                    }
                } else {
                    if (mSoundMode == SpeedAlertMode.SOUNDMODERUNNING)
                        mSoundMode = SpeedAlertMode.SOUNDMODECLEAR;
                }
            } else {
                mSoundMode = SpeedAlertMode.NONESET;
            }
        }
        ShowSpeedAlert();
    }

    /**
     * This acts on the states set by CheckSpeedAlert. SET starts the blink or sound and moves it
     * to RUNNING. CLEAR stops it and moves it to NONESET. RUNNING and NONESET are left alone.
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
                mpSpeedAlert_Sound = MediaPlayer.create(this, R.raw.warningbeep);
                mpSpeedAlert_Sound.start();
                mpSpeedAlert_Sound.setLooping(true);
                mpSpeedAlert_Sound.setVolume(mAlertVolume, mAlertVolume);
                mSoundMode = SpeedAlertMode.SOUNDMODERUNNING;
            } catch (Exception e) {
                e.printStackTrace();
                // Falling back to NONESET lets the next over-speed update try to create the player
                // again.
                mSoundMode = SpeedAlertMode.NONESET;

            }
        } else if (mSoundMode == SpeedAlertMode.SOUNDMODECLEAR) {
            // The player is released and nulled, so a later SET creates a fresh one.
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

    public void drawMylocationMarker(boolean isfound) {
        if (currentUserLocation != null) {
            MyLocationLatLng = new LatLng(currentUserLocation.getLatitude(), currentUserLocation.getLongitude());

            // Screenshot mode replaces the real position with a fixed coordinate picked by
            // language code. Unlisted codes keep the real position.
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

            // The snippet is an "@##@"-delimited string whose last two fields are "-1". Without an
            // accuracy it stays empty.
            if (currentUserLocation.hasAccuracy())
                sAccuracy = getResources().getString(R.string.text_Markers_AccurateTo) + currentUserLocation.getAccuracy()
                        + getResources().getString(R.string.text_Markers_AccurateTo_Meters) + "@##@" + "-1@##@" + "-1";

            int stroke_color;
            int fillcolor;
            int markercolor;

            if (isfound) {
                stroke_color = 1611957455;
                fillcolor = 270115839;
                markercolor = R.drawable.mylocationdot;
            } else {
                stroke_color = Color.parseColor("#9F9F9F");
                fillcolor = Color.parseColor("#4D9F9F9F");
                markercolor = R.drawable.mylocationdot_gray;
            }

            // The marker and circle are created once and then moved. Colours and icon are only
            // applied when they are created.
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
            // With no location both map objects are removed and nulled, so the next fix recreates
            // them.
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

    public void assignLocationDetails() {

        String activesourceLocation_data = Preferences.getSourceLocation(this);
        // The source is only restored from Preferences while no target has been selected.
        if (SelectedTargetLocation == null && activesourceLocation_data != null) {

            // Stored locations are "@@"-separated with 6 or 7 fields. The 7-field form starts with
            // an integer. The last field must match a LocationFrom constant name, or valueOf
            // throws.
            String[] sourceLocation = activesourceLocation_data.split("@@");

            if (sourceLocation.length == 6) {
                selectedSourceLocation = new LocationSeleted(sourceLocation[0], sourceLocation[1], sourceLocation[2],
                        sourceLocation[3], Integer.parseInt(sourceLocation[4]), LocationFrom.valueOf(sourceLocation[5]));

            } else if (sourceLocation.length == 7) {
                selectedSourceLocation = new LocationSeleted(Integer.parseInt(sourceLocation[0]), sourceLocation[1],
                        sourceLocation[2], sourceLocation[3], sourceLocation[4], Integer.parseInt(sourceLocation[5]),
                        LocationFrom.valueOf(sourceLocation[6]));
            }

            // A source saved as YOURLOCATION follows the live position when it is known. Otherwise
            // it uses the stored coordinates.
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

        // Waypoints are only loaded from Preferences when none are held in memory.
        if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
            waypoints_ArrayList = (ArrayList<Waypoints>) Preferences.getWaypoints(this);

        }

        if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
            Log.e("Waypoints", "Way Points are present");
            waypoints_ArrayList = new ArrayList<Waypoints>();
            isWaypoint_Present = false;
        } else {
            DrawWayPointMarker();
        }
    }

    /**
     * This resets route-related UI, then starts a route search only when both target and source
     * are selected.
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

                // This is set before the task starts, so updateLocationChanged does not start a
                // second search meanwhile.
                isRFProgress = true;
                alternatives = true;

                if (waypoints_ArrayList == null || waypoints_ArrayList.size() == 0) {
                    Log.e("Waypoints", "Way Points are present");
                    waypoints_ArrayList = new ArrayList<Waypoints>();
                    isWaypoint_Present = false;
                } else {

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
     * Constant names are stored as text in Preferences and read back with valueOf. Renaming one
     * breaks saved locations.
     */
    public enum LocationFrom {
        YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE;
    }

    /**
     * Each of blink and sound moves from SET to RUNNING to CLEAR and back to NONESET, driven by
     * CheckSpeedAlert and ShowSpeedAlert.
     */
    public enum SpeedAlertMode {
        BLINKMODESET, BLINKMODERUNNING, BLINKMODECLEAR, SOUNDMODESET, SOUNDMODERUNNING, SOUNDMODECLEAR,
        VIBRATIONMODESET, VIBRATIONMODERUNNING, VIBRATIONMODECLEAR, NONESET
    }
}
