package com.belrarix.gpsconnect.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.location.Location;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.adapter.RouteInfoAdapter;
import com.belrarix.gpsconnect.helper.CustomDialogManager;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Screen that shows one route out of placeal and steps through its legs on a Google map. Route_No
 * picks the route and stepsIndex picks the step; every method here expects both to be valid
 * indexes.
 */
public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    public static int Route_No = 0;
    ArrayList<MyPath> placeal;
    public int dScreenSizeWidth, dScreenSizeHeight;
    TextView textviewRouteIns;
    ImageView iv_RightArrow;
    ImageView iv_LeftArrow;
    public String Speak_instruction;
    public Tracker mTracker;
    public GoogleMap mapView;
    DatabaseHandler db;
    public int stepsIndex = 0;
    public int gravity_dirction = 3;
    boolean isInfoShown = false, isFound = false;

    public ImageView imageView_stepType; // tag "1" = tilted step view, "0" = normal view

    /**
     * Frames the current step on the map. Tag "1" gives a tilted view facing along the step, and
     * any other tag fits the step's two ends with padding. The tag must be set before this is
     * called.
     */
    public void zoomStep() {
        LatLng startingLatLng = placeal.get(Route_No).steps.get(stepsIndex).startLocation;
        LatLng endingLatLng = placeal.get(Route_No).steps.get(stepsIndex).endLocation;

        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(startingLatLng);
        builder.include(endingLatLng);
        LatLngBounds bounds = builder.build();
        // For example, a 1080 px wide screen gives 270 px of padding and a 360 px scroll.
        int padding = dScreenSizeWidth / 4; // offset from edges of the map in pixels
        int paddingneg = -(dScreenSizeWidth / 3); // vertical scroll in pixels


        if (imageView_stepType.getTag().equals("1")) {


            Location startingLocation = new Location("starting point");
            startingLocation.setLatitude(startingLatLng.latitude);
            startingLocation.setLongitude(startingLatLng.longitude);
            Location endingLocation = new Location("ending point");
            endingLocation.setLatitude(endingLatLng.latitude);
            endingLocation.setLongitude(endingLatLng.longitude);


            float targetBearing = startingLocation.bearingTo(endingLocation);
            // This first move, with no padding, only finds the zoom that fits the step. The
            // position built next reuses that zoom.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, 0);
            mapView.moveCamera(cu);
            float zoomMax = (float) mapView.getMaxZoomLevel();
            float zoomValue = (float) mapView.getCameraPosition().zoom;
            // Tilt grows with zoom. With zoomMax 21 and zoomValue 14, the tilt is 90 / 1.5 = 60
            // degrees.
            float tiltValue = 90 / (zoomMax / zoomValue);

            mapView.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition.Builder()
                    .target(startingLatLng)
                    .zoom(mapView.getCameraPosition().zoom)
                    .bearing(targetBearing)
                    .tilt(tiltValue)
                    .build()));
            selectPolyLine();
            // A negative y moves the camera towards the top of the screen. In the tilted view this
            // lowers the step start on the screen.
            mapView.animateCamera(CameraUpdateFactory.scrollBy(0, paddingneg));

        } else {
            // newLatLngBounds with only a padding throws if the map has no size yet. The catch
            // keeps that from ending the activity.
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
     * Fills the bottom panel with the current step's text, distance and time, and sets the arrow
     * buttons. The step's distance is read as metres and its duration as seconds. Both must parse
     * as numbers, or Float.valueOf throws.
     */
    public void displayBottomRouteInfo() {
        float km = 0, miles = 0, meter;

        meter = Float.valueOf(placeal.get(Route_No).steps.get(stepsIndex).distance);
        km = (float) (meter * 0.001);
        miles = (float) (meter * 0.000621371);
        float seconds = Float.valueOf(placeal.get(Route_No).steps.get(stepsIndex).duration);

        String dur, dis = null;
        // Under 500 m the distance shows in metres. Otherwise it shows in miles and km, e.g. 1609
        // m shows as 1 Mi (1.61 Km).
        if (meter < 500) // if less than 500 meter than show in meter
            dis = "<br> <b>" + getResources().getString(R.string.text_RouteIns_Distance) + new DecimalFormat("##.##").format(meter) + "</b>" + getResources().getString(R.string.text_RouteIns_Meters) + " </br> ";
        else
            dis = "<br> <b>" + getResources().getString(R.string.text_RouteIns_Distance) + new DecimalFormat("##.##").format(miles) + "</b> Mi ( <b>" + new DecimalFormat("##.##").format(km) + "</b> Km ) </br>";

        // For example, 3725 s splits into 1 h 2 min 5 s.
        int hours = (int) (seconds / 3600);
        int mins = (int) ((seconds % 3600) / 60);
        int sec = (int) (seconds % 60);

        if (seconds < 60)
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + sec + "</b>" + getResources().getString(R.string.text_RouteIns_Seconds) + "</br>";
        else if (seconds < 3600)
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + mins + "</b> " + getResources().getString(R.string.text_RouteIns_Minutes) + " <b>" + sec +
                    "</b> " + getResources().getString(R.string.text_RouteIns_Seconds) + " </br>";
        else
            dur = "<br><b>" + getResources().getString(R.string.text_RouteIns_Duration) + hours + "</b>  " + getResources().getString(R.string.text_RouteIns_Hour)
                    + " <b>" + mins + "</b> " + getResources().getString(R.string.text_RouteIns_Minutes) + "<b>" + sec + "</b> " + getResources().getString(R.string.text_RouteIns_Seconds) + "</br>";

        String ins = "<div> <b>" + (stepsIndex + 1) + ".</b> " + placeal.get(Route_No).steps.get(stepsIndex).html_instructions + "</div>" + dis + dur;

        Spanned plainInstruction = Html.fromHtml(placeal.get(Route_No).steps.get(stepsIndex).html_instructions);
        Spanned spd = Html.fromHtml(ins);

        // Only the bare instruction is kept for speech; the distance and duration lines are not
        // spoken.
        Speak_instruction = "" + plainInstruction;
        textviewRouteIns.setText(spd);

        // The first step disables the back arrow and the last step disables the forward arrow. A
        // route with one step disables both.
        if (stepsIndex == 0) {
            iv_LeftArrow.setImageResource(R.drawable.icon_start);
            iv_LeftArrow.setEnabled(false);
        } else {
            // When gravity_dirction is 5 the two arrow images are swapped.
            if (5 == gravity_dirction)
                iv_LeftArrow.setImageResource(R.drawable.icon_right_arrow);
            else
                iv_LeftArrow.setImageResource(R.drawable.icon_left_arrow);

            iv_LeftArrow.setEnabled(true);

        }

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
     * Opens the full instruction list for the current route, scrolled to the current step.
     */
    public void dialogRouteinfo() {

        mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("Shown").setLabel("Full Route Instruction").build());
        final Dialog dialog = new Dialog(StandardRouteActivity.this, R.style.InstructionDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.showroute);


        // 4 is the XLARGE screen size value.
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
        km = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.001);
        miles = (float) (Float.valueOf(placeal.get(Route_No).getRoute().distance) * 0.000621371);

        tvDistance.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_Distance) + " " + new DecimalFormat("##.###").format(miles) + "</b> Mi ( <b>" + new DecimalFormat("##.###").format(km) + "</b> Km )"));
        tvDuration.setText(Html.fromHtml("<b> " + getResources().getString(R.string.text_RouteIns_Duration) + "" + placeal.get(Route_No).getRoute().duration + "</b>"));


        final ListView listview_RouteInfo = (ListView) dialog.findViewById(R.id.listview_RouteInfo);
        final RouteInfoAdapter insAdapter = new RouteInfoAdapter(StandardRouteActivity.this, placeal.get(Route_No).steps);
        listview_RouteInfo.setAdapter(insAdapter);
        // Puts the current step a tenth of the screen height below the top of the list.
        listview_RouteInfo.setSelectionFromTop(stepsIndex, dScreenSizeHeight / 10);
        insAdapter.notifyDataSetChanged();


        listview_RouteInfo.setOnItemClickListener(new AdapterView.OnItemClickListener() {


            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {

                mTracker.send(new HitBuilders.EventBuilder().setCategory("MapButton").setAction("click").setLabel("Route Step in Dialog").build());
                // stepsIndex must change first, because zoomStep and displayBottomRouteInfo both
                // read it.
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
                // Resetting the tag to "0" makes later zoomStep calls use the flat view.
                imageView_stepType.setImageResource(R.drawable.mapnormal);
                zoomRoute();
                dialog.dismiss();
            }
        });


        // This runs on every kind of dismissal, including a list tap, the close button and back.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                textviewRouteIns.setEnabled(true);
            }
        });
        dialog.show();
    }

    /**
     * On the first launch this shows the language chooser once and clears the flag. Later launches
     * only set isInfoShown.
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
     * Moves a target saved in preferences into the database. The value must be "lat,lng"; without
     * a comma, sLatLng[1] throws.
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
            // The preference is cleared before the insert. If the insert fails, the next call has
            // nothing left to move.
            Preferences.saveTargetLatLng(this,null);
            try {
                db.addLocationData(activeLocationData);
            } catch (Exception e) {
                Log.i("Sqlite exception", "Error while inserting data...");
            }
        }
    }

}
