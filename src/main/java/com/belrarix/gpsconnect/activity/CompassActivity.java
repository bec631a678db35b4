/*
 * Shows a compass screen whose needle points from the user toward a chosen target: a stored
 * target, the route's source point, or a friend being followed. It also shows both headings, the
 * target's coordinates, the distance and the altitude. onCreate builds the whole view tree in code
 * and resolves the target from state held by StandardRouteActivity (mapObject, its task's friend
 * details and followingID, the shared GPS tracker and the current and target positions). onResume
 * subscribes to orientation events and starts the tracker, and onPause undoes both. Every
 * orientation event rotates the dial and the needle, then rewrites the heading, coordinate,
 * distance and altitude texts.
 */
package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.helper.GPSTracker;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;

import java.text.DecimalFormat;
import java.util.Timer;

/**
 * The activity is its own SensorEventListener, so orientation events reach onSensorChanged only
 * between the register call in onResume and the unregister call in onPause.
 */
@SuppressLint("NewApi")
public class CompassActivity extends AppCompatActivity implements SensorEventListener {

    /**
     * Both value views are rewritten on every sensor event, by AssignTargetHeadingValue and
     * AssignMyHeadingValue.
     */
    public TextView TargetHeading_TextValue, MyHeading_TextValue;
    /**
     * The outer dial is turned against the device heading so its north mark stays on north, while
     * the needle is turned by the target's angle relative to the device.
     */
    public ImageView outerLayer_compass = null, needle_imageview;
    ImageView InnerLayer_compass;
    /**
     * Static, so it outlives any one activity instance; setDistanceValue writes into it and
     * onDestroy clears it only when it belongs to the instance being destroyed.
     */
    public static TextView gpsvalueTextView;
    TextView targetValueTextView, latlanValueTextView;
    /**
     * Taken from the map activity's context and used here only to ask whether an orientation
     * sensor exists; listener registration goes through mSensorManager instead.
     */
    private static SensorManager mySensorManager;
    int dScreenSizeHeight, dScreenSizeWidth;
    float dDensity = 0;
    /**
     * Stays null until the end of onCreate resolves a target; while it is null, onSensorChanged
     * refreshes the distance and returns before touching the compass.
     */
    Location targetLocation;
    /**
     * Start angles for the next RotateAnimation on the animation path, each set to the angle the
     * previous animation ended at; the setRotation path neither reads nor writes them.
     */
    private float currentDegree = 0f;
    private float currentDegreeNeedle = 0f;
    private SensorManager mSensorManager;
    Display display;
    double bearing;
    public MyFriendsDetails myFriendDetailsforCompass;
    /**
     * Copied from the map task; 0 means no friend is followed and the stored target is used, any
     * other value makes the friend's current position drive the target, coordinates and distance.
     */
    int followingID;
    Dialog dialog_adview;
    Animation animationScale;
    LocationSeleted selectedSourceLocation;
    /**
     * Built in onCreate from the stored preference string or from the friend's details; it stays
     * null when the stored string is missing or splits into neither 6 nor 7 fields.
     */
    LocationSeleted SelectedTargetLocation;
    Timer adTimer;
    ActionBar actionBar;
    String fontPath_RobotoBlack;
    String fontPath_RobotoItalic;
    String fontPath_RobotoCondensed_Regular;
    String fontPath_Gillson;
    String fontPath_RobotoCondensed_Light;
    Typeface tf_RobotoBlack;
    Typeface tf_RobotoItalic;
    Typeface tf_RobotoCondensed_Regular;
    Typeface tf_Gillson;
    Typeface tf_RobotoCondensed_Light;
    GPSTracker gps_tracker;

    Bitmap bMapRotate;
    BitmapDrawable newBitmap;

    /**
     * Builds the full layout in code, reads shared state from StandardRouteActivity, and resolves
     * the target. StandardRouteActivity.mapObject and its task must already be set when this
     * activity starts, because they are dereferenced without a check.
     */
    @SuppressLint("NewApi")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flags are applied before setContentView, so the screen is laid out fullscreen
        // from the start.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Every view is built in code and gets an id from R.id, because the RelativeLayout rules
        // below (BELOW, ABOVE) refer to sibling views by id.
        RelativeLayout MainRelative_Layout = new RelativeLayout(this);
        MainRelative_Layout.setId(R.id.Compass_rl_MainLayout);
        RelativeLayout.LayoutParams mainParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        setContentView(MainRelative_Layout, mainParams);

        // Keeps the display awake while the compass is shown, so the needle stays visible without
        // the user touching the screen.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Friend details and followingID are read once here; a later change to the map task's
        // fields does not change which branch this instance takes.
        myFriendDetailsforCompass = StandardRouteActivity.mapObject.objUpdateandGetTask.myFriendDetailsforRoute;
        followingID = StandardRouteActivity.mapObject.objUpdateandGetTask.followingID;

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

        // Large and extra-large screens get the larger text style and the bigger text sizes chosen
        // further down.
        boolean xlarge = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_XLARGE);
        boolean large = ((getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                == Configuration.SCREENLAYOUT_SIZE_LARGE);
        int screenSize = getResources().getConfiguration().screenLayout &
                Configuration.SCREENLAYOUT_SIZE_MASK;

        // The same tracker object the map screen uses; this activity starts it in onResume, stops
        // it in onPause, and reads its compass_current_Loccation on each sensor event.
        gps_tracker = StandardRouteActivity.mapObject.gps_tracker;

        DisplayMetrics dDisplayMetrics = getResources().getDisplayMetrics();

        // Width is the basis for most view sizes here, and height is the basis for the heading
        // labels' margins.
        dScreenSizeWidth = dDisplayMetrics.widthPixels;
        dScreenSizeHeight = dDisplayMetrics.heightPixels;
        dDensity = dDisplayMetrics.density;

        Preferences.getSourceLocation(this);

        // The field is still null on a fresh instance, so this block is where the target gets
        // resolved.
        if (SelectedTargetLocation == null) {
            if (followingID == 0) {
                // The stored target is a string of fields joined by "@@". Six fields hold four
                // strings, an int and a LocationFrom name; seven fields add a leading int id. For
                // example "a@@b@@c@@d@@1@@NONE" splits into 6 parts. A bad number or enum name
                // throws from parseInt or valueOf.
                String activeTargetLocation_data = Preferences.getTargetLocation(this);
                Log.e("Target Location", String.valueOf(activeTargetLocation_data));

                if (activeTargetLocation_data != null) {
                    String[] TargetLocation = activeTargetLocation_data.split("@@");

                    if (TargetLocation.length == 6) {
                        SelectedTargetLocation = new LocationSeleted(
                                TargetLocation[0], TargetLocation[1],
                                TargetLocation[2], TargetLocation[3],
                                Integer.parseInt(TargetLocation[4]), StandardRouteActivity.LocationFrom.valueOf(TargetLocation[5]));

                    } else if (TargetLocation.length == 7) {
                        SelectedTargetLocation = new LocationSeleted(
                                Integer.parseInt(TargetLocation[0]),
                                TargetLocation[1], TargetLocation[2],
                                TargetLocation[3], TargetLocation[4],
                                Integer.parseInt(TargetLocation[5]), StandardRouteActivity.LocationFrom.valueOf(TargetLocation[6]));
                    }
                }


            } else {
                // For a followed friend, the id is parsed from the friend's id string, the third
                // field is null, the int field is 1 and the source is LocationFrom.NONE.
                SelectedTargetLocation = new LocationSeleted(Integer.parseInt(myFriendDetailsforCompass.getFriendID()),
                        myFriendDetailsforCompass.getFriendNickName(), null,
                        myFriendDetailsforCompass.getFriendCurrentLatitute(),
                        myFriendDetailsforCompass.getFriendCurrentLongitude(), 1,
                        StandardRouteActivity.LocationFrom.NONE);
            }
        }

        // This manager is the one the listener is registered with in onResume and unregistered
        // from in onPause.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);


        // The toolbar is built in code and installed as the support action bar; its home-as-up
        // button is handled in onOptionsItemSelected, which finishes the activity.
        Toolbar toolbar = setupToolbar();
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
        actionBar.show();
        actionBar.setDisplayShowTitleEnabled(true);

        actionBar.setTitle(getResources().getString(R.string.action_compass));

        // The toolbar is added first so that lm, placed BELOW the toolbar's id, starts under it.
        MainRelative_Layout.addView(toolbar);

        RelativeLayout lm = new RelativeLayout(this);
        // A square 60% of the screen width for the inner dial; on a 1080 px wide screen that is
        // 648 by 648 px. Its centring rule is added further down, just before it is applied.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.6), (int) (dScreenSizeWidth * 0.6));
        lm.setBackgroundResource(R.drawable.bg_layout);
        lm.setId(R.id.Compass_rl_subLayout);
        RelativeLayout.LayoutParams mainParams1 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mainParams1.addRule(RelativeLayout.BELOW, toolbar.getId());

        // lm fills everything below the toolbar and holds the dial, the needle and all the text
        // rows.
        MainRelative_Layout.addView(lm, mainParams1);

        InnerLayer_compass = new ImageView(CompassActivity.this);
        InnerLayer_compass.setId(R.id.Compass_iv_InnerLayer);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        InnerLayer_compass.setScaleType(ScaleType.CENTER);
        InnerLayer_compass.setBackgroundResource(R.drawable.centerbg);
        InnerLayer_compass.setLayoutParams(params);
        lm.addView(InnerLayer_compass);

        outerLayer_compass = new ImageView(CompassActivity.this);
        outerLayer_compass.setId(R.id.Compass_iv_OuterLayer);

        outerLayer_compass.setBackgroundResource(R.drawable.mainbg);

        // The outer dial is a square 80% of the width (864 px at 1080 px). It is added after the
        // inner layer, so it is drawn over it.
        RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.8), (int) (dScreenSizeWidth * 0.8));
        params2.addRule(RelativeLayout.CENTER_IN_PARENT);
        outerLayer_compass.setScaleType(ScaleType.CENTER);
        outerLayer_compass.setLayoutParams(params2);
        lm.addView(outerLayer_compass);


        needle_imageview = new ImageView(CompassActivity.this);
        needle_imageview.setId(R.id.Compass_iv_needle);
        needle_imageview.setBackgroundResource(R.drawable.needle);
        // Needle box is 37% by 50% of the width (about 399 by 540 px at 1080 px); it is added last
        // of the three images, so it draws on top of both dial layers.
        RelativeLayout.LayoutParams params21 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth * 0.37), (int) (dScreenSizeWidth * 0.5));
        params21.addRule(RelativeLayout.CENTER_IN_PARENT);
        needle_imageview.setScaleType(ScaleType.CENTER);
        needle_imageview.setLayoutParams(params21);
        lm.addView(needle_imageview);

        TextView TargetHeading_TextView = new TextView(CompassActivity.this);
        TargetHeading_TextView.setId(R.id.Compass_tv_TargetHeading);
        RelativeLayout.LayoutParams params5 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TargetHeading_TextView.setText(getResources().getString(R.string.text_Compass_TargetHeadding));
        // Large screens get style_tLarge for the label and other screens get style_tMedium; the
        // white colour and Gillson face set next override what the style gives for those
        // attributes.
        if (xlarge || large) {
            TargetHeading_TextView.setTextAppearance(this, R.style.style_tLarge);
        } else TargetHeading_TextView.setTextAppearance(this, R.style.style_tMedium);
        TargetHeading_TextView.setTextColor(Color.WHITE);
        TargetHeading_TextView.setTypeface(tf_Gillson);
        // A top margin of 12% of the screen height (230 px at 1920 px) puts the label near the
        // upper edge of the dial area.
        params5.setMargins(0, (int) (dScreenSizeHeight * 0.12), 0, 0);
        TargetHeading_TextView.setLayoutParams(params5);
        lm.addView(TargetHeading_TextView);


        TextView MyHeading_TextView = new TextView(CompassActivity.this);
        MyHeading_TextView.setId(R.id.Compass_tv_MyHeading);
        RelativeLayout.LayoutParams params7 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        MyHeading_TextView.setText(getResources().getString(R.string.text_Compass_MyHeadding));
        if (xlarge || large) {
            MyHeading_TextView.setTextAppearance(this, R.style.style_tLarge);
        } else MyHeading_TextView.setTextAppearance(this, R.style.style_tMedium);
        MyHeading_TextView.setTextColor(Color.WHITE);
        MyHeading_TextView.setTypeface(tf_Gillson);
        // The label is pinned to the right edge of lm, mirroring the target label on the left.
        params7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
        params7.setMargins(0, (int) (dScreenSizeHeight * 0.12), 0, 0);
        MyHeading_TextView.setLayoutParams(params7);
        lm.addView(MyHeading_TextView);


        TargetHeading_TextValue = new TextView(CompassActivity.this);
        TargetHeading_TextValue.setId(R.id.Compass_tv_TargetHeadingValue);
        RelativeLayout.LayoutParams params10 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        TargetHeading_TextValue.setTextAppearance(this, R.style.style_tMedium);
        TargetHeading_TextValue.setTypeface(null, Typeface.BOLD);
        TargetHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
        TargetHeading_TextValue.setTextColor(Color.WHITE);
        // A top margin of 16% of the height puts the value just below its label, which sits at
        // 12%.
        params10.setMargins((int) (dScreenSizeHeight * 0.003), (int) (dScreenSizeHeight * 0.16), 0, 0);
        TargetHeading_TextValue.setLayoutParams(params10);
        lm.addView(TargetHeading_TextValue);


        MyHeading_TextValue = new TextView(CompassActivity.this);
        MyHeading_TextValue.setId(R.id.Compass_tv_MyHeadingValue);
        RelativeLayout.LayoutParams params11 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        MyHeading_TextValue.setTextAppearance(this, R.style.style_tMedium);
        params11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, lm.getId());
        MyHeading_TextValue.setTypeface(null, Typeface.BOLD);
        MyHeading_TextValue.setTypeface(tf_RobotoItalic, Typeface.BOLD);
        MyHeading_TextValue.setTextColor(Color.WHITE);
        // The same 16% top margin keeps the right-hand value row level with the left one.
        params11.setMargins((int) (dScreenSizeHeight * 0.42), (int) (dScreenSizeHeight * 0.16), 0, 0);
        MyHeading_TextValue.setLayoutParams(params11);
        lm.addView(MyHeading_TextValue);


        TextView locationNameTextView = new TextView(this);
        locationNameTextView.setId(R.id.Compass_tv_locationName);
        // Initial name text; when a target is resolved, the block at the end of onCreate replaces
        // it with "your location -> name".
        locationNameTextView.setText(StandardRouteActivity.activeTargetLocationName);
        Log.e("Location name", StandardRouteActivity.activeTargetLocationName + MyHeading_TextValue.getText());
        Log.e("sensor purpose", MyHeading_TextValue.getText() + "");

        // A top bar that spans the full width and is 15% of the width tall, pinned to the top of
        // lm.
        RelativeLayout.LayoutParams params111 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (dScreenSizeWidth * 0.15));
        params111.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        locationNameTextView.setTextColor(Color.WHITE);
        locationNameTextView.setGravity(Gravity.CENTER);
        locationNameTextView.setTypeface(tf_RobotoCondensed_Regular);
        locationNameTextView.setBackgroundResource(R.drawable.bg_card);

        if (!large && !xlarge) {
            locationNameTextView.setTextSize(15);
        } else locationNameTextView.setTextSize(25);


        lm.addView(locationNameTextView, params111);


        // Bottom row with the altitude in metres and feet. The "###.### " pattern ends in a space,
        // so 100 m reads "100 M (328.08  Ft)" after the label; setAltitudeValue rebuilds this text
        // on each sensor event.
        targetValueTextView = new TextView(CompassActivity.this);
        targetValueTextView.setId(R.id.Compass_tv_targetValue);
        //Altitude
        final double altitude = StandardRouteActivity.currentUserLocation.getAltitude();
        float alt_meter = (float) altitude;
        //Converting m to ft
        DecimalFormat altitude_df = new DecimalFormat("###.### ");
        String altitude_str_feet = altitude_df.format(alt_meter * 3.2808);
        targetValueTextView.setText(getResources().getString(R.string.text_Compass_Altitude) + altitude_df.format(alt_meter) + "M (" + altitude_str_feet + " Ft)");

        RelativeLayout.LayoutParams params112 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (dScreenSizeWidth * 0.10));
        // The bottom rows are stacked upward with ABOVE rules: altitude, divider, distance,
        // divider, coordinates, divider, and the sensor warning with its divider if it is shown.
        params112.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        targetValueTextView.setGravity(Gravity.CENTER);
        targetValueTextView.setTextColor(Color.WHITE);
        if (!large && !xlarge) {
            targetValueTextView.setTextSize(15);
        } else targetValueTextView.setTextSize(30);


        lm.addView(targetValueTextView, params112);


        // A 1 px black line used as a divider between rows.
        View targetvalueView = new View(CompassActivity.this);
        targetvalueView.setId(R.id.Compass_v_targetvalueView);
        targetvalueView.setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params1.addRule(RelativeLayout.ABOVE, targetValueTextView.getId());
        lm.addView(targetvalueView, params1);

        gpsvalueTextView = new TextView(CompassActivity.this);
        gpsvalueTextView.setId(R.id.Compass_tv_gpsvalue);
        gpsvalueTextView.setTextColor(Color.WHITE);
        // A placeholder that stays until setDistanceValue finds a positive distance; the call a
        // few lines below may replace it right away.
        gpsvalueTextView.setText("-- Mi /  -- Km");

        RelativeLayout.LayoutParams params113 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (dScreenSizeWidth * 0.1));
        params113.addRule(RelativeLayout.ABOVE, targetvalueView.getId());
        // Runs before the view is added to lm; it only sets the text, so the order does not
        // matter.
        setDistanceValue();

        if (!large && !xlarge) {
            gpsvalueTextView.setTextSize(15);
        } else gpsvalueTextView.setTextSize(25);


        gpsvalueTextView.setGravity(Gravity.CENTER);
        lm.addView(gpsvalueTextView, params113);

        View gpsvalueView = new View(CompassActivity.this);
        gpsvalueView.setId(R.id.Compass_v_gpsvalueView);
        gpsvalueView.setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams params3 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params3.addRule(RelativeLayout.ABOVE, gpsvalueTextView.getId());
        lm.addView(gpsvalueView, params3);


        latlanValueTextView = new TextView(CompassActivity.this);
        latlanValueTextView.setId(R.id.Compass_tv_latlanValue);
        latlanValueTextView.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams params114 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT,
                        (int) (dScreenSizeWidth * 0.1));
        params114.addRule(RelativeLayout.ABOVE, gpsvalueView.getId());
        // Coordinates of the stored target when no friend is followed, otherwise of the friend,
        // whose position is parsed from strings.
        if (followingID == 0) {
            calculateLatLng(StandardRouteActivity.activeTargetLatLng.latitude,
                    StandardRouteActivity.activeTargetLatLng.longitude);
        } else {
            calculateLatLng(Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLatitute()),
                    Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLongitude()));
        }


        latlanValueTextView.setTextColor(Color.WHITE);
        if (!large && !xlarge) {
            latlanValueTextView.setTextSize(15);
        } else latlanValueTextView.setTextSize(25);


        lm.addView(latlanValueTextView, params114);

        View latlngvalueView = new View(CompassActivity.this);
        latlngvalueView.setId(R.id.Compass_v_latlngvalueView);
        latlngvalueView.setBackgroundColor(getResources().getColor(R.color.black));
        RelativeLayout.LayoutParams params4 = new RelativeLayout.LayoutParams
                (RelativeLayout.LayoutParams.MATCH_PARENT, 1);
        params4.addRule(RelativeLayout.ABOVE, latlanValueTextView.getId());
        lm.addView(latlngvalueView, params4);


        // An empty sensor list for the orientation type adds a blinking red warning row above the
        // coordinates, and its own divider.
        mySensorManager = (SensorManager) StandardRouteActivity.mapObject.getSystemService(
                Context.SENSOR_SERVICE);

        if (mySensorManager.getSensorList(Sensor.TYPE_ORIENTATION).size() <= 0) {
            TextView sensor_warning = new TextView(CompassActivity.this);
            sensor_warning.setId(R.id.Compass_tv_sensorWarning);
            sensor_warning.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams params115 = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT,
                            (int) (dScreenSizeWidth * 0.1));
            params115.addRule(RelativeLayout.ABOVE, latlngvalueView.getId());
            if (!large && !xlarge) {
                sensor_warning.setTextSize(15);
            } else sensor_warning.setTextSize(25);


            sensor_warning.setTextColor(Color.RED);
            sensor_warning.setText(getResources().getString(R.string.text_Compass_Sensornotfound));
            // When the text_ScreenShotMode resource reads "true", the warning is hidden, but it is
            // still added and animated.
            if (getResources().getString(R.string.text_ScreenShotMode).equals("true")) {
                sensor_warning.setVisibility(View.GONE);
            }
            Log.d("SENSOR", " Not Running");

            Animation shape_alpha = AnimationUtils.loadAnimation(this, R.anim.anim_alpha);
            sensor_warning.startAnimation(shape_alpha);


            lm.addView(sensor_warning, params115);

            View sensorWaringView = new View(CompassActivity.this);
            sensorWaringView.setId(R.id.Compass_v_SensorWarningView);
            sensorWaringView.setBackgroundColor(getResources().getColor(R.color.black));
            RelativeLayout.LayoutParams params6 = new RelativeLayout.LayoutParams
                    (RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            params6.addRule(RelativeLayout.ABOVE, sensor_warning.getId());
            lm.addView(sensorWaringView, params6);
        }


        // targetLocation stays null when no target could be built, and onSensorChanged then leaves
        // the compass as it is.
        if (SelectedTargetLocation != null) {

            // A YOURLOCATION target aims at the route's source point; otherwise it aims at the
            // active target, or at the friend when one is followed. The name bar shows the
            // matching "your location -> name" text.
            if (SelectedTargetLocation._locationFrom == StandardRouteActivity.LocationFrom.YOURLOCATION) {
                targetLocation = new Location("ending point");
                targetLocation.setLatitude(StandardRouteActivity.activeSourceLatLng.latitude);
                targetLocation.setLongitude(StandardRouteActivity.activeSourceLatLng.longitude);
                locationNameTextView.setText(
                        getResources().getString(R.string.text_yourLocation)
                                + " -> " + StandardRouteActivity.mapObject.selectedSourceLocation.getLocationName());

            } else {
                targetLocation = new Location("ending point");

                if (followingID == 0) {
                    targetLocation.setLatitude(StandardRouteActivity.activeTargetLatLng.latitude);
                    targetLocation.setLongitude(StandardRouteActivity.activeTargetLatLng.longitude);
                    locationNameTextView.setText(
                            getResources().getString(R.string.text_yourLocation) +
                                    " -> " + StandardRouteActivity.mapObject.SelectedTargetLocation.getLocationName());
                } else {
                    targetLocation.setLatitude(Double.valueOf(
                            myFriendDetailsforCompass.getFriendCurrentLatitute()));
                    targetLocation.setLongitude(Double.valueOf(
                            myFriendDetailsforCompass.getFriendCurrentLongitude()));

                    locationNameTextView.setText(getResources().getString(R.string.text_yourLocation) +
                            " -> " + myFriendDetailsforCompass.getFriendNickName());
                }

            }
        }
    }

    /**
     * The Compass_toolbar id is set here because lm's BELOW rule in onCreate refers to it.
     */
    private Toolbar setupToolbar() {
        Toolbar toolbar = new Toolbar(this);
        toolbar.setId(R.id.Compass_toolbar);
        Toolbar.LayoutParams toolBarParams = new Toolbar.LayoutParams(Toolbar.LayoutParams.MATCH_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
        toolbar.setLayoutParams(toolBarParams);
        toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        toolbar.setTitleTextColor(getResources().getColor(R.color.white));
        toolbar.setPopupTheme(R.style.AppTheme);
        toolbar.setVisibility(View.VISIBLE);
        return toolbar;
    }

    @Override
    public void onBackPressed() {
        Log.d("CDA", "onBackPressed Called");
        finish();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Only this instance's own view is cleared, so a newer compass instance that replaced the
        // static field keeps its view, and the field stops pointing at a destroyed activity's
        // view.
        if (gpsvalueTextView != null && gpsvalueTextView.getContext() == this) {
            gpsvalueTextView = null;
        }
        finish();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_GAME delivers events often enough for smooth rotation; the listener is
        // active only while the activity is in the foreground.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION),
                SensorManager.SENSOR_DELAY_GAME);
        // The tracker is started together with the sensor and stopped together with it in onPause.
        gps_tracker.setLocationsProvider();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mSensorManager.unregisterListener(this);
        // The tracker stops when the screen leaves the foreground and restarts in onResume.
        gps_tracker.stopUsingGPS();

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean returnValue;

        // The toolbar's up arrow closes the compass; every other item goes to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                returnValue = true;
                break;

            default:
                returnValue = super.onOptionsItemSelected(item);
                break;
        }

        return returnValue;
    }


    @Override
    public void onSensorChanged(SensorEvent event) {
        // Distance is refreshed before the null check, so it keeps updating even when no target
        // was resolved.
        setDistanceValue();
        if (targetLocation == null) return;


        // values[0] of the orientation sensor is the azimuth from magnetic north in degrees; it is
        // rounded to a whole degree so the readout does not flicker.
        float degree = Math.round(event.values[0]);
        Location location = gps_tracker.compass_current_Loccation;

        // Falls back to the map's own position; a new Location has altitude 0, and that value goes
        // into the field model below.
        if (location == null) {
            location = new Location("Target Location");
            location.setLatitude(StandardRouteActivity.MyLocationLatLng.latitude);
            location.setLongitude(StandardRouteActivity.MyLocationLatLng.longitude);
        }

        // The geomagnetic model for this position and the current time gives the declination, the
        // angle between magnetic and true north.
        GeomagneticField geoField = new GeomagneticField(Double.valueOf(location.getLatitude()).floatValue(), Double
                .valueOf(location.getLongitude()).floatValue(), Double.valueOf(location.getAltitude()).floatValue(),
                System.currentTimeMillis());

        // true-north heading, used only for the needle direction
        float tDegree = degree;
        // Magnetic heading plus declination gives the true heading; for example a reading of 90
        // with 5 degrees of declination gives 95.
        tDegree = tDegree + geoField.getDeclination();

        // bearingTo returns a true-north bearing in the range -180 to 180; negative values are
        // moved into 0 to 360, so -30 becomes 330.
        float bearing = location.bearingTo(targetLocation);
        if (bearing < 0) bearing = 360 + bearing;
        // The target's angle clockwise from the device's top. With a bearing of 330 and a heading
        // of 95 it is 235; with a bearing of 30 it is -65, which wraps to 295.
        float direction = bearing - tDegree;
        if (direction < 0) direction = 360 + direction;

        try {
            // setRotation exists only from Android 3.0; the SDK level chooses between it and the
            // animation path, which the catch below also uses.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                // The dial turns by minus the magnetic heading, so its north follows magnetic
                // north; the needle turns by direction, so on screen it points at the target.
                outerLayer_compass.setRotation(-degree);
                needle_imageview.setRotation(direction);
            } else {
                // Each animation runs from the last end angle to the new one, and the new angles
                // are stored as the start of the next run.
                outerLayer_compass.startAnimation(CalculateRotateAnimation(currentDegree, -degree));
                needle_imageview.startAnimation(CalculateRotateAnimation(currentDegreeNeedle, direction));
                currentDegree = -degree;
                currentDegreeNeedle = direction;
            }
        } catch (Exception e) {
            // If the setRotation path throws, the same animation path is used, so the compass
            // still moves.
            outerLayer_compass.startAnimation(CalculateRotateAnimation(currentDegree, -degree));
            needle_imageview.startAnimation(CalculateRotateAnimation(currentDegreeNeedle, direction));
            currentDegree = -degree;
            currentDegreeNeedle = direction;
        }

        // The user's heading is shown as the rounded magnetic reading. degree plus direction comes
        // out as the bearing minus the declination, so 90 + 235 = 325 for a bearing of 330 with 5
        // degrees of declination.
        AssignMyHeadingValue(degree);
        AssignTargetHeadingValue(degree + direction);
        // Refreshes the coordinate, distance and altitude rows after each reading.
        AssaignValestoFields();

    }

    /**
     * Sorts the heading into eight 45-degree sectors centred on the compass points; north spans
     * the wrap from 337.5 through 360 to 22.5. For example 350 gives "350° N" and 100 gives "100°
     * E"; any value the branches do not cover shows "?".
     */
    public void AssignMyHeadingValue(float degree) {
        if (degree >= 337.5 && degree <= 360 || degree >= 0 && degree < 22.5) {
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 N");
        }

        else if (degree >= 22.5 && degree < 67.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 NE");

        else if (degree >= 67.5 && degree < 112.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 E");

        else if (degree >= 112.5 && degree < 157.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 SE");

        else if (degree >= 157.5 && degree < 202.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 S");

        else if (degree >= 202.5 && degree < 247.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 SW");

        else if (degree >= 247.5 && degree < 292.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 W");

        else if (degree > 292.5 && degree < 337.5)
            MyHeading_TextValue.setText(new DecimalFormat("###.##").format(degree) + "\u00b0 NW");

        else {
            MyHeading_TextValue.setText("?");
        }
    }

    /**
     * Takes off 360 once, so a value up to 720 lands back in range; 385 becomes 25 and shows "25°
     * NE". It uses one decimal place, shows "Nil" for negatives and "?" for anything else left
     * over.
     */
    public void AssignTargetHeadingValue(float targetheadingDegree) {
        if (targetheadingDegree > 360)
            targetheadingDegree = targetheadingDegree - 360;

        if (targetheadingDegree >= 337.5 && targetheadingDegree <= 360 || targetheadingDegree >= 0 && targetheadingDegree < 22.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 N");
        else if (targetheadingDegree >= 22.5 && targetheadingDegree < 67.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 NE");

        else if (targetheadingDegree >= 67.5 && targetheadingDegree < 112.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 E");

        else if (targetheadingDegree >= 112.5 && targetheadingDegree < 157.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 SE");

        else if (targetheadingDegree >= 157.5 && targetheadingDegree < 202.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 S");

        else if (targetheadingDegree >= 202.5 && targetheadingDegree < 247.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 SW");

        else if (targetheadingDegree >= 247.5 && targetheadingDegree < 292.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 W");

        else if (targetheadingDegree > 292.5 && targetheadingDegree < 337.5)
            TargetHeading_TextValue.setText(new DecimalFormat("###.#").format(targetheadingDegree) + "\u00b0 NW");

        else if (targetheadingDegree < 0)
            TargetHeading_TextValue.setText("Nil");
        else {
            TargetHeading_TextValue.setText("?");
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // ignored
    }

    /**
     * Builds a rotation about the view's centre (0.5 of its own width and height) from one angle
     * to another.
     */
    public RotateAnimation CalculateRotateAnimation(float fromDegree, float toDegree) {
        // rotation animation around the view's center
        RotateAnimation ra = new RotateAnimation(
                fromDegree,
                toDegree,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        // Each rotation takes 210 ms, which is short enough to keep up with frequent sensor
        // events.
        ra.setDuration(210);
        // fillAfter keeps the final angle after the animation ends, because this path never
        // changes the view's own rotation property.
        ra.setFillAfter(true);
        return ra;
    }

    /**
     * Rewrites the coordinate, distance and altitude rows, using the stored target or the followed
     * friend in the same way onCreate did.
     */
    public void AssaignValestoFields() {

        if (followingID == 0) {
            // The stored target may be missing here, in which case the coordinate row keeps its
            // last text.
            if (StandardRouteActivity.activeTargetLatLng != null) {
                calculateLatLng(StandardRouteActivity.activeTargetLatLng.latitude,
                        StandardRouteActivity.activeTargetLatLng.longitude);
            }
        } else {
            calculateLatLng(Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLatitute()),
                    Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLongitude()));
        }

        setDistanceValue();
        setAltitudeValue();
    }


    /**
     * Converts decimal degrees to degrees, minutes and seconds. The int cast truncates toward
     * zero, so all three parts share the sign of the input and their absolute values plus a
     * hemisphere letter give the result. For example -33.8688 gives deg -33, min -52 and sec about
     * -7.68, shown as 33°52'7.68" S.
     */
    public void calculateLatLng(double lat, double lng) {

        int deg = (int) lat;
        float dif = (float) (lat - deg);
        int min = (int) (dif * 60.0);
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

        boolean isSouth = false;
        boolean isWest = false;

        // The hemisphere comes from the raw value and not from deg, because a latitude such as
        // -0.5 truncates to deg 0 and would otherwise read as north.
        if (lat < 0) {
            isSouth = true;
        }

        if (lng < 0) {
            isWest = true;
        }

        latlanValueTextView.setText(Math.abs(deg) + "\u00b0"
                + min + "'" +
                new DecimalFormat("###.###").format(sec) + "\" " +
                (isSouth ? "S" : "N") + "    "

                + Math.abs(deg1) + "\u00b0"
                + min1 + "'" +
                new DecimalFormat("###.###").format(sec1) + "\" " +
                (isWest ? "W" : "E"));
    }

    /**
     * The distance defaults to the map's own distance figure, treated as metres; when a friend is
     * followed it is replaced by the straight-line distance from the user's position to the
     * friend's.
     */
    public void setDistanceValue() {
        double distance_meter = StandardRouteActivity.mapObject.GetDistancebetweenLocations();
        // Following a friend, the distance is to the friend, not to the main map's target.
        if (followingID != 0) {
            float[] friend_distance = new float[1];
            Location.distanceBetween(StandardRouteActivity.MyLocationLatLng.latitude, StandardRouteActivity.MyLocationLatLng.longitude,
                    Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLatitute()),
                    Double.valueOf(myFriendDetailsforCompass.getFriendCurrentLongitude()), friend_distance);
            distance_meter = friend_distance[0];
        }

        // Only a positive distance replaces the text; zero or a negative value leaves the previous
        // text, for example the "--" placeholder.
        if (distance_meter > 0) {
            //Converting m to Km
            double distance_km=0;
            distance_km = distance_meter * 0.001;

            //Converting m to Mi
            double distance_mi=0;
            distance_mi = distance_meter * 0.0006213;

            //Converting m to ft
            double distance_ft=0;
            distance_ft = distance_meter * 3.28084;

            DecimalFormat distance_df = new DecimalFormat("###.##");
            // The row shows feet and metres, for example 1500 m gives "4921.26 Ft / 1500 Meters".
            String distance_str_feet = distance_df.format(distance_ft) + " Ft / " + distance_df.format(distance_meter) + " Meters";

            gpsvalueTextView.setText(distance_str_feet);
        }
    }

    /**
     * Rebuilds the altitude row from the user's current location, and uses 0 m when there is no
     * location yet.
     */
    public void setAltitudeValue() {
        //Altitude
        float alt_meter = 0;
        if (StandardRouteActivity.currentUserLocation!=null) {
            alt_meter = (float) StandardRouteActivity.currentUserLocation.getAltitude();
        }
        //Converting m to ft
        DecimalFormat altitude_df = new DecimalFormat("###.### ");
        String altitude_str_feet = altitude_df.format(alt_meter * 3.2808);
        // Unlike the initial text in onCreate, this adds a space after the label before the metres
        // figure.
        targetValueTextView.setText(getResources().getString(R.string.text_Compass_Altitude) + " " + altitude_df.format(alt_meter) + "M (" + altitude_str_feet + " Ft)");
    }
}
