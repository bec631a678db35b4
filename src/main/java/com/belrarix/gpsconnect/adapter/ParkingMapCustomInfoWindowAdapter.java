/*
 * Builds the complete info window for a parking map marker from one view that is inflated once and
 * refilled for each marker. Because getInfoWindow returns that view, the map shows it as the whole
 * window, so getInfoContents is not used for content. The title is drawn in red and the position
 * is shown as formatted coordinates in blue. The marker snippet, split on "@##@", picks the status
 * text and badge, and a marker without a snippet hides both.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belrarix.gpsconnect.R;

import java.text.DecimalFormat;

public class ParkingMapCustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        /**
         * One view shared by every marker, so render must overwrite each field it shows before the
         * view is returned.
         */
        private final View mWindow;
        private final Context context;


        public ParkingMapCustomInfoWindowAdapter(Activity activity) {

            mWindow = activity.getLayoutInflater().inflate(R.layout.custom_info_window, null);
            context = activity;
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
                SpannableString titleText = new SpannableString(title);
                titleText.setSpan(new ForegroundColorSpan(Color.RED), 0,
                        titleText.length(), 0);
                titleUi.setText(titleText);
            } else {
                // A marker with no title shows the localized unknown-marker text, so the shared
                // view does not keep the previous marker's title.
                titleUi.setText(context.getResources().getString(R.string.text_Markers_Unknown));
            }

            TextView snippet = ((TextView) view.findViewById(R.id.snippet));

            // Gives up to six fraction digits, drops trailing zeros and keeps every integer digit:
            // 12.3456789 becomes 12.345679, and -122.4194 stays -122.4194.
            DecimalFormat df = new DecimalFormat("##.######");
            String slatlng = df.format(marker.getPosition().latitude) + ", " + df.format(marker.getPosition().longitude);
            snippet.setText(slatlng);

            snippet.setTextColor(Color.BLUE);
            TextView info = ((TextView) view.findViewById(R.id.info));
            ImageView badge = ((ImageView) view.findViewById(R.id.badge));





            String mSnippet = marker.getSnippet();
            if (mSnippet != null) {
                info.setVisibility(View.VISIBLE);


                badge.setVisibility(View.VISIBLE);

                // The part at index 2 is the status flag. 1 and 0 set the parked and
                // not-yet-parked text, color and badge, and 2 reads index 3, where 1 shows Online.
                // The snippet needs at least three parts, or four for flag 2, or the array index
                // throws. Any other flag changes neither the text nor the badge.
                String[] snipptDetails = mSnippet.split("@##@");
                Log.i("Snipt check", "value :" + mSnippet);
                if (snipptDetails[2].equals("1")){
                   // parked

                    info.setText(context.getResources().getString(R.string.text_ParkingMode_MarkerParked));
                    info.setTextColor(Color.parseColor("#008A00"));
                    badge.setImageResource(R.drawable.icon_parkingactive);
                }else if (snipptDetails[2].equals("0")){
                    // yet park


                    info.setText(context.getResources().getString(R.string.text_ParkingMode_MarkerPark));
                    info.setTextColor(Color.parseColor("#A37227"));
                    badge.setImageResource(R.drawable.icon_parkinginactive);

                }else if (snipptDetails[2].equals("2")){
                 // user parking

                    if (snipptDetails[3].equals("1")){

                        info.setText("Online");
                    }else {
                        info.setText("Offline");
                    }

                    info.setTextColor(Color.parseColor("#A37227"));
                }



            } else {

                // These are hidden rather than cleared, so the shared view drops the status it
                // showed for the previous marker.
                info.setVisibility(View.GONE);
                badge.setVisibility(View.GONE);
            }

        }
    }
