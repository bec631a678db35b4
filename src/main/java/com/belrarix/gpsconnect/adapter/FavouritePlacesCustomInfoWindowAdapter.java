/*
 * Supplies a custom map info window, reusing one inflated view that render refills for each
 * marker. The title shows in red, or a fallback string when missing; the snippet line shows the
 * distance from StandardRouteActivity.MyLocationLatLng. The marker snippet is read as
 * "text@##@flag": "1" shows an already-there note, "-1" replaces the distance with the text and
 * hides note and badge, and any other flag shows an add-places note. Because getInfoWindow returns
 * a view, the map uses it as the whole window and does not ask getInfoContents.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.location.Location;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

import java.text.DecimalFormat;

public class FavouritePlacesCustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    /**
     * One view serves every marker, so render must set each text and visibility on every call or
     * values from the previous marker would show through.
     */
    private final View mWindow;

    private final Context context;

    public FavouritePlacesCustomInfoWindowAdapter(Activity activity) {
        this.context = activity;
        mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        render(marker, mWindow);
        return mWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    private void render(Marker marker, View view) {
        String title = marker.getTitle();
        TextView titleUi = ((TextView) view.findViewById(R.id.title));
        if (title != null) {
            // Spannable string allows us to edit the formatting of the text.
            SpannableString titleText = new SpannableString(title);
            // The span runs from index 0 to the full length, so the whole title is red.
            titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
            titleUi.setText(titleText);
        } else {
            titleUi.setText(context.getResources().getString(R.string.text_Markers_Unknown));
        }

        TextView snippet = ((TextView) view.findViewById(R.id.snippet));
        LatLng markerlatlng = new LatLng(marker.getPosition().latitude, marker.getPosition().longitude);
        String sDistance="" + calculate_distance(markerlatlng);
        snippet.setText(sDistance);
        snippet.setTextColor(Color.BLUE);

        TextView info = (TextView) view.findViewById(R.id.info);
        ImageView badge = (ImageView) view.findViewById(R.id.badge);

        String mSnippet = marker.getSnippet();
        if (mSnippet != null) {
            info.setVisibility(View.VISIBLE);
            badge.setVisibility(View.VISIBLE);

            // The snippet must contain the separator, since index 1 is read; e.g. "Home@##@-1"
            // splits into ["Home", "-1"].
            String snipptDetails[] = mSnippet.split("@##@");
            Log.i("Snipt check","value :"+mSnippet);
            if (snipptDetails[1].equals("1")) {
                info.setText(context.getResources().getString(R.string.text_FavouritesTab_AlreadyThere));
                info.setTextColor(Color.parseColor("#008A00"));
            } else if(snipptDetails[1].equals("-1")) {
                // Overwrites the distance text set above with the part before the separator.
                snippet.setText(snipptDetails[0]);
                info.setVisibility(View.GONE);

                badge.setVisibility(View.GONE);

            } else{
                info.setText(context.getResources().getString(R.string.text_FavouritesTab_AddPlaces));
                info.setTextColor(Color.parseColor("#A37227"));

            }

        } else {
            info.setVisibility(View.GONE);
            badge.setVisibility(View.GONE);
        }
    }

    /** Function to calculate the distance in between two NearBy locations **/
    public static String calculate_distance(LatLng targetplace){

        Location selected_location=new Location("locationA");
        // Reads a static field of StandardRouteActivity, which must be set before any info window
        // is shown.
        selected_location.setLatitude(StandardRouteActivity. MyLocationLatLng.latitude);
        selected_location.setLongitude(StandardRouteActivity. MyLocationLatLng.longitude);

        Location near_locations=new Location("locationA");
        near_locations.setLatitude(targetplace.latitude);
        near_locations.setLongitude(targetplace.longitude);

        // distanceTo returns metres.
        double distance_meter = (selected_location.distanceTo(near_locations));

        // Metres are scaled by 0.001 for kilometres and 0.0006213 for miles; with "###.##" no
        // leading zero is forced, so 1609 m gives "1 Mi / 1.61 Km *" and 500 m gives ".31 Mi / .5
        // Km *".
        double kilometers = distance_meter *0.001;
        double miles = distance_meter *0.0006213;
        DecimalFormat df = new DecimalFormat("###.##");
        String distance_str=(df.format(miles)+" Mi / "+df.format(kilometers)+" Km *");

        return distance_str;
    }
}
