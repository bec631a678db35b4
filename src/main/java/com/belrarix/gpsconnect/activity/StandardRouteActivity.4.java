package com.belrarix.gpsconnect.activity;

import android.annotation.SuppressLint;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.maprouteview.MyPath;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.LocationSeleted;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Standard route activity: manages the map markers for saved locations,
 * favourite places and friends, and handles camera zooming to fit the route
 * and its markers.
 */
public class StandardRouteActivity extends AppCompatActivity implements View.OnClickListener,
        TextToSpeech.OnInitListener, ActionBar.OnNavigationListener,
        GoogleApiClient.OnConnectionFailedListener, OnMapReadyCallback {
    /**
     * These static fields are shared by every instance of this activity and outlive any single
     * one.
     */
    public static LatLng activeTargetLatLng, activeSourceLatLng, stating_point;
    private final ArrayList<Marker> mLocationMarker = new ArrayList<>();
    public final ArrayList<Marker> mFavPlacesMarker = new ArrayList<>();
    public final ArrayList<Marker> mMyFriendsMarker = new ArrayList<>();
    public GoogleMap mapView;
    public LocationSeleted selectedSourceLocation, SelectedTargetLocation;
    public int dScreenSizeWidth;
    public Marker markerStart;
    public static LatLng MyLocationLatLng;
    public static int Route_No = 0;
    ArrayList<MyPath> placeal;
    DatabaseHandler db;
    Marker markerEnd;

    /**
     * Tags where a selected source or target came from. SAVEDLOCATION selections are matched
     * against mLocationMarker and SAVEDFAVOURITE ones against mFavPlacesMarker. YOURLOCATION and
     * QUICKLOCATION selections get standalone markers in routeMarker.
     */
    public enum LocationFrom {
        YOURLOCATION, SAVEDLOCATION, SAVEDFAVOURITE, QUICKLOCATION, NONE
    }

    Marker Quickroutemarker;

    /**
     * Rebuilds all saved-location markers from the database. Old markers are removed first, so
     * repeated calls do not stack duplicates.
     */
    public void drawMarker() {

        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {
                mMarker.remove();
            }
            mLocationMarker.clear();
        }
        RemoveQuickRouteEndMarker();
        List<LocationTable> locationDatas = db.getAllLocationsData();
        Boolean drag = true;
        if (locationDatas.size() > 0) {

            for (LocationTable locationData : locationDatas) {
                // Coordinates are stored as strings. A value that is not numeric makes parseDouble
                // throw NumberFormatException and stops the redraw partway.
                LatLng markerPosition = new LatLng(
                        Double.parseDouble(locationData.getLocationLatitude()),
                        Double.parseDouble(locationData.getLocationLongitude()));
                int markerPin = R.drawable.pin_inactive;
                String sSnippt = locationData.getLocationID() + "@##@" + "0"
                        + "@##@" + "0";

                // Reset for each record, so only markers matching the current source or target
                // become non-draggable.
                drag = true;
                if (selectedSourceLocation != null) {
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (selectedSourceLocation.getLocationID() == locationData.getLocationID()) {
                            sSnippt = locationData.getLocationID() + "@##@" + "1"
                                    + "@##@" + "0";
                            if (placeal != null) {
                                // A non-null placeal selects the origin or destination pin;
                                // otherwise the generic active pin is used.
                                markerPin = (R.drawable.pin_origin);
                            } else {
                                markerPin = (R.drawable.pin_active);
                            }
                            drag = false;
                        }
                    }
                }
                // This check runs after the source check, so a record selected as both source and
                // target ends up with the target's pin.
                if (SelectedTargetLocation != null) {
                    if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (SelectedTargetLocation.getLocationID() == locationData.getLocationID()) {
                            sSnippt = locationData.getLocationID() + "@##@" + "1"
                                    + "@##@" + "0";
                            if (placeal != null) {
                                markerPin = (R.drawable.pin_destination);
                            } else {
                                markerPin = (R.drawable.pin_active);
                            }
                            drag = false;
                        }
                    }
                }
                mLocationMarker.add(this.mapView
                        .addMarker(new MarkerOptions()
                                .position(markerPosition)
                                .title(locationData.getLocationName())
                                .snippet(sSnippt)
                                .draggable(drag)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(markerPin))));
            }
        }
    }

    /**
     * Rebuilds the favourite-place markers. Only records whose visibility is 1 after the selection
     * checks get a marker.
     */
    public void drawPublicPlacesMarker() {

        if (mFavPlacesMarker.size() > 0) {
            for (Marker mMarker : mFavPlacesMarker) {

                mMarker.remove();
            }
            mFavPlacesMarker.clear();
        }
        List<FAVORITE_PLACES> favourite_Places = db
                .getAllFavoriteplacesData();
        if (favourite_Places.size() > 0) {

            for (FAVORITE_PLACES fav_places : favourite_Places) {
                LatLng markerPosition = new LatLng(
                        Double.parseDouble(fav_places.getLatitude()),
                        Double.parseDouble(fav_places.getLongitude()));

                int markerpin = R.drawable.favourite_marker;
                String sSnippt = fav_places.getlocationid() + "@##@" + "0"
                        + "@##@" + "1";
                if (selectedSourceLocation != null) {
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (selectedSourceLocation.getLocationID() == fav_places
                                .getlocationid()) {
                            sSnippt = fav_places.getlocationid() + "@##@" + "1"
                                    + "@##@" + "1";

                            // A selected favourite is forced visible in the database and in this
                            // object, so it is drawn even if it was hidden.
                            db.updateFavouritePlaceVisibility(
                                    fav_places.getlocationid(), 1);
                            db.updateFavouriteStatusId(
                                    fav_places.getlocationid(), 1);
                            fav_places.setvisibilty(1);

                            if (placeal != null) {
                                markerpin = (R.drawable.pin_origin);
                            } else {

                                markerpin = (R.drawable.pin_active);
                            }
                        }
                    }
                }

                if (SelectedTargetLocation != null) {
                    if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (SelectedTargetLocation.getLocationID() == fav_places
                                .getlocationid()) {
                            sSnippt = fav_places.getlocationid() + "@##@" + "1"
                                    + "@##@" + "1";

                            db.updateFavouritePlaceVisibility(
                                    fav_places.getlocationid(), 1);
                            db.updateFavouriteStatusId(
                                    fav_places.getlocationid(), 1);
                            fav_places.setvisibilty(1);

                            if (placeal != null) {
                                markerpin = (R.drawable.pin_destination);
                            } else {

                                markerpin = (R.drawable.pin_active);
                            }
                        }
                    }
                }
                if (fav_places.getVisibiltiy() == 1) {
                    mFavPlacesMarker
                            .add(this.mapView.addMarker(new MarkerOptions()
                                    .position(markerPosition)
                                    .title(fav_places.getPlacename())
                                    .snippet(sSnippt).draggable(false)
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(markerpin))));
                }
            }
        }
    }

    /**
     * Returns every active saved-location marker to the inactive pin and clears its active flag.
     * Inactive markers are left untouched.
     */
    public void updateMarker() {

        RemoveQuickRouteEndMarker();
        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {

                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    // Snippets are split on "@##@" into id, active flag and kind, so this assumes
                    // at least two fields. A snippet with no separator makes index 1 throw
                    // ArrayIndexOutOfBoundsException. Only markers flagged "1" are reset to the
                    // inactive pin, and their id and kind are kept.
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "0"
                                + "@##@" + "0");
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin_inactive));
                    }
                }

            }

        }
    }

    /**
     * Returns every active favourite marker to the favourite pin while keeping its kind field "1".
     */
    public void update_Place_Marker() {

        RemoveQuickRouteEndMarker();
        if (mFavPlacesMarker.size() > 0) {

            for (Marker mMarker : mFavPlacesMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "0"
                                + "@##@" + "1");
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.favourite_marker));
                    }

                }
            }
        }
    }

    public void update_myFriends_Marker() {
        RemoveQuickRouteEndMarker();
        if (mMyFriendsMarker.size() > 0) {

            for (Marker mMarker : mMyFriendsMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    // Friend snippets must carry at least six fields, since fields 3 to 5 are
                    // copied through unchanged. On reset, field 1 is rewritten to "5" and field 2
                    // to "0". For example, "7@##@1@##@x@##@a@##@b@##@c" becomes
                    // "7@##@5@##@0@##@a@##@b@##@c".
                    if (snipptDetails[1].equals("1")) {
                        mMarker.setSnippet(snipptDetails[0] + "@##@" + "5" + "@##@" + "0" + "@##@"
                                + snipptDetails[3] + "@##@" + snipptDetails[4]
                                + "@##@" + snipptDetails[5]);
                        mMarker.setIcon(BitmapDescriptorFactory
                                .fromResource(R.drawable.pin6_off));
                    }
                }
            }
        }
    }

    /**
     * Centres on the friend at fixed zoom 15.5, facing north with no tilt. Failures are only
     * logged, so the camera may simply stay put.
     */
    public void showFriendLocationOnMap(LatLng latlngFriendPlace) {
        try {
            CameraPosition CP_SearchValues = new CameraPosition.Builder()
                    .target(latlngFriendPlace).zoom(15.50f).bearing(0.0f)
                    .tilt(0.0f).build();
            CameraUpdate CU_NewSearchValues = CameraUpdateFactory
                    .newCameraPosition(CP_SearchValues);
            this.mapView.animateCamera(CU_NewSearchValues);
        } catch (Exception e) {

            e.printStackTrace();

        }
    }

    /**
     * Nulling the field after removal makes repeated calls harmless. The draw and update methods
     * rely on this by calling it first every time.
     */
    void RemoveQuickRouteEndMarker() {

        if (markerEnd != null) {
            markerEnd.remove();
            markerEnd = null;
        }

    }

    public void drawQuickRouteMarker() {

    }

    /**
     * Nulling the field lets routeMarker create a fresh quick-route marker on its next call
     * instead of only re-iconing a removed one.
     */
    public void RemoveQuickRouteMarker() {
        if (Quickroutemarker != null) {
            Quickroutemarker.remove();
            Quickroutemarker = null;
        }

    }

    public void RemoveLocationMarker(int keyId) {
        if (mLocationMarker.size() > 0) {
            Iterator<Marker> iterator = mLocationMarker.iterator();
            while (iterator.hasNext()) {
                Marker mMarker = iterator.next();
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    if (snipptDetails[0].equals("" + keyId)) {
                        // This removes through the list rather than the iterator, which is only
                        // valid because the loop breaks immediately afterwards. Continuing the
                        // iteration after this call would throw ConcurrentModificationException.
                        // Only the first marker whose id field matches is removed.
                        mLocationMarker.remove(mMarker);
                        mMarker.remove();
                        break;
                    }

                }
            }
        }
    }

    public void Remove_Place_Marker(int keyId) {

        if (mFavPlacesMarker.size() > 0) {
            Iterator<Marker> iterator = mFavPlacesMarker.iterator();
            while (iterator.hasNext()) {
                Marker mMarker = iterator.next();
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");

                    if (snipptDetails[0].equals("" + keyId)) {
                        // Same rule as for location markers: the break right after removing from
                        // the list is what keeps the iterator from throwing
                        // ConcurrentModificationException.
                        mFavPlacesMarker.remove(mMarker);
                        mMarker.remove();
                        break;
                    }

                }
            }
        }
    }

    public void routeMarker() {
        // Requires both selections to be non-null, and placeal to hold a route at Route_No with at
        // least one step. Otherwise this method throws NullPointerException or
        // IndexOutOfBoundsException. A separate start marker is added only when the target is not
        // YOURLOCATION.
        if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
            markerEnd = this.mapView
                    .addMarker(new MarkerOptions()
                            .position(activeTargetLatLng)
                            .title(getResources().getString(
                                    R.string.text_Markers_DestinationPlace))
                            .draggable(false)
                            .icon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination)));
        } else {
            if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.YOURLOCATION) {
                this.markerStart = this.mapView
                        .addMarker(new MarkerOptions()
                                .position(
                                        placeal.get(Route_No).steps.get(0).startLocation)
                                .title(getResources().getString(
                                        R.string.text_Markers_StartingPlace))
                                .draggable(false)
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_origin)));
            }
        }
        if (SelectedTargetLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
            // An existing quick-route marker is only re-iconed, not moved, so it stays at the
            // position it was first created with.
            if (Quickroutemarker != null) {
                Quickroutemarker.setIcon(BitmapDescriptorFactory
                        .fromResource(R.drawable.pin_destination));
            } else {

                Quickroutemarker = this.mapView
                        .addMarker(new MarkerOptions()
                                .position(activeTargetLatLng)
                                .title(getResources().getString(
                                        R.string.text_QuickRoute))
                                .draggable(false)
                                .snippet(
                                        "-1" + "@##@" + "3" + "@##@" + "2")
                                .icon(BitmapDescriptorFactory
                                        .fromResource(R.drawable.pin_destination)));
            }
        } else {
            if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.QUICKLOCATION) {
                if (Quickroutemarker != null) {
                    Quickroutemarker.setIcon(BitmapDescriptorFactory
                            .fromResource(R.drawable.pin_origin));
                } else {
                    Quickroutemarker = this.mapView
                            .addMarker(new MarkerOptions()
                                    .position(activeSourceLatLng)
                                    .title(getResources().getString(
                                            R.string.text_QuickRoute))
                                    .draggable(false)
                                    .snippet(
                                            "-1" + "@##@" + "3" + "@##@"
                                                    + "2")
                                    .icon(BitmapDescriptorFactory
                                            .fromResource(R.drawable.pin_origin)));
                }
            }
        }
        // Records the first step's start of the chosen route, not activeSourceLatLng, as the
        // starting point.
        stating_point = placeal.get(Route_No).steps.get(0).startLocation;
        Log.e("Test start", "" + stating_point);
        Log.e("test marker ", "the fav place" + mFavPlacesMarker.size());
        Log.e("test marker ", " the location place marker"
                + mLocationMarker.size());

        if (mLocationMarker.size() > 0) {
            for (Marker mMarker : mLocationMarker) {
                String mSnippet = mMarker.getSnippet();
                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    // Re-marks the saved-location markers that match the current source or target,
                    // and writes status 1 for them to the database. Field 0 must parse as an int,
                    // or Integer.parseInt throws NumberFormatException.
                    if (selectedSourceLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (selectedSourceLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {
                            db.updateLocationStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_origin));
                            mMarker.setDraggable(false);
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            // A marker that matched the source skips the target check, so the same
                            // record never gets both pins here.
                            continue;
                        }
                    }
                    if (SelectedTargetLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDLOCATION) {
                        if (SelectedTargetLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {
                            db.updateLocationStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination));
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setDraggable(false);

                            mMarker.setSnippet(sSnippt);
                        }

                    }
                }
            }
        }
        if (mFavPlacesMarker.size() > 0) {
            for (Marker mMarker : mFavPlacesMarker) {
                String mSnippet = mMarker.getSnippet();

                if (mSnippet != null) {
                    String[] snipptDetails = mSnippet.split("@##@");
                    // Does the same for favourite markers, which are matched only when the
                    // selection came from SAVEDFAVOURITE.
                    if (selectedSourceLocation.getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (selectedSourceLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {

                            db.updateFavouriteStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_origin));
                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            mMarker.setDraggable(false);
                            continue;
                        }
                    }
                    if (SelectedTargetLocation
                            .getLocationAddedFrom() == LocationFrom.SAVEDFAVOURITE) {
                        if (SelectedTargetLocation.getLocationID() == Integer
                                .parseInt(snipptDetails[0])) {

                            db.updateFavouriteStatusId(
                                    Integer.parseInt(snipptDetails[0]), 1);
                            mMarker.setIcon(BitmapDescriptorFactory
                                    .fromResource(R.drawable.pin_destination));

                            String sSnippt = Integer
                                    .parseInt(snipptDetails[0])
                                    + "@##@"
                                    + "1"
                                    + "@##@"
                                    + "1";
                            mMarker.setSnippet(sSnippt);
                            mMarker.setDraggable(false);
                        }
                    }
                }
            }
        }
        // The camera moves only after all pins are updated. If the endpoints cannot be fitted,
        // zoomRoute falls back to zoomMarkers.
        zoomRoute();
    }

    public void zoomMarkers() {

        if (mLocationMarker.size() > 0) {
            if (getSupportFragmentManager().findFragmentById(R.id.map)
                    .getView().getViewTreeObserver().isAlive()) {
                final View mView = getSupportFragmentManager()
                        .findFragmentById(R.id.map).getView();
                if (mView.getViewTreeObserver().isAlive()) {
                    // newLatLngBounds with padding needs the map view to have a size. The fit is
                    // therefore deferred to the next global layout pass.
                    mView.getViewTreeObserver().addOnGlobalLayoutListener(
                            new ViewTreeObserver.OnGlobalLayoutListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onGlobalLayout() {
                                    try {
                                        LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                        for (Marker mMarker : mLocationMarker) {
                                            builder.include(mMarker
                                                    .getPosition());
                                        }
                                        if (MyLocationLatLng != null) {
                                            builder.include(MyLocationLatLng);

                                        }

                                        // The list may be emptied before layout runs. build() then
                                        // throws with no points, the removal below is skipped, and
                                        // the listener fires again on the next layout.
                                        LatLngBounds bounds = builder.build();
                                        // removeGlobalOnLayoutListener is the only removal method
                                        // before API 16. Removing the listener here makes the fit
                                        // run once per call rather than on every layout.
                                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                                            mView.getViewTreeObserver()
                                                    .removeGlobalOnLayoutListener(
                                                            this);
                                        } else {
                                            mView.getViewTreeObserver()
                                                    .removeOnGlobalLayoutListener(
                                                            this);
                                        }
                                        // Padding applies on every side. With a width of 1080 px
                                        // it is 1080 / 3 = 360 px, and integer division drops any
                                        // remainder.
                                        int padding = dScreenSizeWidth / 3;
                                        CameraUpdate cu = CameraUpdateFactory
                                                .newLatLngBounds(bounds,
                                                        padding);
                                        mapView.animateCamera(cu);
                                    } catch (Exception e) {
                                        Log.i("Catch Error Log ",
                                                "Zoom Markers method");
                                        e.printStackTrace();
                                    }
                                }
                            });
                }
            }
        }
    }

    public void zoomPoints() {


        // Both moves keep the current zoom. When both points are set, the second animateCamera
        // replaces the first, so the camera ends on the source.
        if (activeTargetLatLng != null) {
            float zoomLevel = this.mapView.getCameraPosition().zoom;

            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(activeTargetLatLng, zoomLevel);
            mapView.animateCamera(cameraUpdate);
        }

        if (activeSourceLatLng != null) {
            float zoomLevel = this.mapView.getCameraPosition().zoom;

            CameraUpdate cameraUpdate = CameraUpdateFactory
                    .newLatLngZoom(activeSourceLatLng, zoomLevel);
            mapView.animateCamera(cameraUpdate);
        }
    }

    public void zoomRoute() {

        try {
            // This reads both static endpoints, which may be null or unset when no route is
            // active. Any exception in this block sends the camera to the saved-location fit
            // instead.
            final LatLng sLatLng = activeSourceLatLng;
            final LatLng eLatLng = activeTargetLatLng;
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            builder.include(sLatLng);
            builder.include(eLatLng);
            LatLngBounds bounds = builder.build();
            // With a width of 1080 px this gives (int)(1080 * 0.27) = 291 px of padding on each
            // side, a tighter fit than the 1/3 used for markers.
            int padding = (int) (dScreenSizeWidth * 0.27);
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds,
                    padding);
            this.mapView.animateCamera(cu);
        } catch (Exception e) {
            // No valid route bounds: fall back to fitting the saved location markers
            zoomMarkers();
        }
    }

}
