package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.LocationTable;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/** The main map's location, routes, places and radial menu, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MapRoutesTest {

    static final LatLng HOME = new LatLng(37.422, -122.0841), OFFICE = new LatLng(37.43, -122.07),
            STOP = new LatLng(37.426, -122.077), FAR = new LatLng(37.42, -122.06);
    static int users;
    StandardRouteActivity map;

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    @After
    public void quit() throws Exception {
        // On a device the app's process ends between runs; here its 20 s timer thread would live on.
        AppDriver.reset();
    }

    /** From the launcher to the map at HOME (the splash gives way to the map after 3 s on a first run). */
    StandardRouteActivity open() throws Exception {
        String email = "route" + ++users + "@example.com";
        AppDriver.register(email, "secret12", "Ann", "Ann", "Female", "Mountain View");
        return map = AppDriver.startAndLogin(email, "secret12", HOME.latitude, HOME.longitude);
    }

    static DatabaseHandler db() {
        return new DatabaseHandler(RuntimeEnvironment.getApplication());
    }

    static void savedPlace(String name, LatLng at, int status) {
        db().addLocationData(new LocationTable(name, "" + at.latitude, "" + at.longitude, status));
    }

    Marker marker(String title) {
        for (Marker marker : map.mapView.getMarkers())
            if (title.equals(marker.getTitle()))
                return marker;
        return null;
    }

    /** The user pans to the point, long-presses it and taps item i of the radial menu (save, waypoint, quick route). */
    void radial(LatLng point, int item) {
        map.mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(point, 15));
        map.mapView.getOnMapLongClickListener().onMapLongClick(point);
        AppDriver.idle(100);
        ViewGroup parent = (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView().getParent();
        View menu = parent.getChildAt(parent.getChildCount() - 1);
        // The stand-in lays three items clockwise from the top, midway between its 45 dp centre and 135 dp rim.
        double angle = Math.toRadians(-90 + 120 * (item + 0.5));
        float radius = 90 * map.getResources().getDisplayMetrics().density;
        float x = menu.getWidth() / 2f + radius * (float) Math.cos(angle), y = menu.getHeight() / 2f + radius * (float) Math.sin(angle);
        long now = SystemClock.uptimeMillis();
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        menu.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        AppDriver.idle(100);
    }

    /** Taps the From or To label, then the popup's item. */
    static void pick(TextView label, int item) {
        AppDriver.click(label);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        AppDriver.idle(100);
    }

    /** Taps a row of the list in the latest dialog. */
    static void row(int list, int position) {
        ListView view = ShadowDialog.getLatestDialog().findViewById(list);
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        AppDriver.idle(100);
    }

    void findRoute() throws Exception {
        AppDriver.click(map.tv_FindRoute);
        AppDriver.waitUntil(() -> !map.isRFProgress);
    }

    String spoken() {
        return shadowOf(map.mTextToSpeech).getLastSpokenText();
    }

    @Test
    public void opensOnMyLocationWithSavedPlaces() throws Exception {
        savedPlace("Office", OFFICE, 0);
        open();
        AppDriver.fix(37.423, -122.085, 10);
        AppDriver.idle(100);
        assertEquals(new LatLng(37.423, -122.085), marker("My location").getPosition());
        assertEquals(10, map.mapView.getCircles().get(0).getRadius(), 0);
        assertEquals("36 Kph", map.show_speed.getText().toString());
        assertEquals(OFFICE, marker("Office").getPosition());
        assertEquals(HOME, map.mapView.getCameraPosition().target);
    }

    @Test
    public void findsStepsThroughAndClearsARoute() throws Exception {
        savedPlace("Office", OFFICE, 0);
        open();
        radial(STOP, 1);
        shadowOf(map).clickMenuItem(R.id.action_RouteOption);
        pick(map.tv_StartingPlaceName, R.id.yourLocation);
        pick(map.tv_EndPlaceName, R.id.yourLocation);
        assertEquals(map.getString(R.string.text_toast_cannot_same), ShadowToast.getTextOfLatestToast());
        pick(map.tv_EndPlaceName, 5);
        row(R.id.listview_savedlocations, 0);
        AppDriver.click(map.iv_Interchange);
        assertEquals("From: Office", map.tv_StartingPlaceName.getText().toString());
        assertEquals("To: Your location", map.tv_EndPlaceName.getText().toString());
        AppDriver.click(map.iv_walking);
        AppDriver.click(map.cb_ignorewaypoints);
        findRoute();
        assertFalse(map.avoid_tollways);
        assertEquals(3, map.mapView.getPolylines().size());
        assertEquals(OFFICE, map.placeal.get(0).steps.get(0).startLocation);
        assertEquals("0.95 Mi\n1.53 Km", map.textviewDistance.getText().toString());
        assertTrue(map.textviewRouteIns.getText().toString().startsWith("1. Head southwest"));
        AppDriver.click(map.iv_RightArrow);
        assertTrue(map.textviewRouteIns.getText().toString().startsWith("2. Continue southwest"));
        assertEquals("Continue southwest", spoken());
        AppDriver.click(map.textviewRouteIns);
        assertEquals("Duration: 18 mins", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDuration)).getText().toString().trim());
        row(R.id.listview_RouteInfo, 2);
        assertEquals("Continue southwest to 37.42200, -122.08410", spoken());
        assertFalse(map.iv_RightArrow.isEnabled());
        AppDriver.click(map.imageview_clear_route);
        AppDriver.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, map.mapView.getPolylines().size());
        assertEquals(View.GONE, map.layout_show_Instruction.getVisibility());
    }

    @Test
    public void radialMenuSavesAddsAWaypointAndRoutesQuickly() throws Exception {
        savedPlace("Park", FAR, 1);
        open();
        radial(OFFICE, 0);
        AppDriver.type((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.addPoint_edittext_placeName), "Office");
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.addPoint_button_addactivate));
        assertEquals("Office", db().getLocationDataUsingStatusId(1).getLocationName());
        assertTrue(Preferences.getTargetLocation(map).contains("@@Office@@"));
        radial(STOP, 1);
        assertEquals(STOP, marker("Waypoint 1").getPosition());
        radial(FAR, 2);
        assertEquals("To: Quick route", map.tv_EndPlaceName.getText().toString());
        findRoute();
        assertEquals(6, map.mapView.getPolylines().size());
        assertEquals(FAR, map.placeal.get(0).steps.get(5).endLocation);
    }

    @Test
    public void markerInfoWindowsTargetNameAndDelete() throws Exception {
        savedPlace("Park", OFFICE, 0);
        open();
        radial(STOP, 1);
        radial(FAR, 2);
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(marker("Quick route"));
        AppDriver.type((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.addPoint_edittext_placeName), "Cafe");
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.addPoint_button_add));
        assertEquals(FAR, marker("Cafe").getPosition());
        assertNull(marker("Quick route"));
        assertEquals("To: Cafe", map.tv_EndPlaceName.getText().toString());
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(marker("Waypoint 1"));
        assertNull(marker("Waypoint 1"));
        assertEquals(0, Preferences.getWaypoints(map).size());
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(marker("Park"));
        AppDriver.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Park", db().getLocationDataUsingStatusId(1).getLocationName());
        assertTrue(Preferences.getTargetLocation(map).contains("@@Park@@"));
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(marker("Cafe"));
        AppDriver.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Cafe", db().getLocationDataUsingStatusId(1).getLocationName());
    }

    @Test
    public void recentLocationsKeepElevenAndRecentSearchesStay() throws Exception {
        savedPlace("Office", OFFICE, 0);
        for (int i = 0; i < 11; i++)
            db().addRecendsavedLocationData(new Recent_Locations(i, "Old " + i, "37.41", "" + (-122.09 + i / 1000.0), "SAVEDLOCATION"));
        db().addRecentSearchLocationData(new Recent_Locations(1, "Searched", "2", "2", "Searched street"));
        open();
        shadowOf(map).clickMenuItem(R.id.action_RouteOption);
        pick(map.tv_StartingPlaceName, 0);
        assertEquals("From: Old 10", map.tv_StartingPlaceName.getText().toString());
        pick(map.tv_EndPlaceName, 5);
        row(R.id.listview_savedlocations, 0);
        findRoute();
        assertEquals(11, (int) db().getRecentSavedLocations_Count());
        assertEquals("Office", db().getlast_3_Recentsaved_Locations().get(0).getLocationName());
        assertEquals("Old 10", db().getlast_3_Recentsaved_Locations().get(1).getLocationName());
        assertEquals(1, (int) db().getRecentSearchPlaces_Count());
    }

    @Test
    public void atMostEightWaypoints() throws Exception {
        open();
        for (int i = 0; i < 9; i++)
            radial(new LatLng(37.40 + i / 100.0, -122.05), 1);
        assertEquals(8, Preferences.getWaypoints(map).size());
        assertNull(marker("Waypoint 9"));
        assertEquals(map.getString(R.string.text_alert_maximum_waypoint_reached), AppDriver.alertText());
    }

    @Test
    public void mapTypeStepViewSoundUnitsAndZoom() throws Exception {
        open();
        AppDriver.fix(HOME.latitude, HOME.longitude, 10);
        AppDriver.click(map.ib_showimage_mph);
        assertEquals("22.37 Mph", map.show_speed.getText().toString());
        ViewGroup toolbar = map.findViewById(R.id.toolbar_StandardRoute);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof Spinner)
                ((Spinner) toolbar.getChildAt(i)).setSelection(2);
        AppDriver.idle(100);
        assertEquals(GoogleMap.MAP_TYPE_SATELLITE, map.mapView.getMapType());
        map.mapView.moveCamera(CameraUpdateFactory.newLatLngZoom(FAR, 10));
        AppDriver.click(map.imageView_myLocation);
        assertEquals(HOME, map.mapView.getCameraPosition().target);
        assertEquals(18, map.mapView.getCameraPosition().zoom, 0);
        radial(FAR, 2);
        findRoute();
        AppDriver.click(map.imageView_stepType);
        assertTrue(map.mapView.getCameraPosition().tilt > 0);
        AppDriver.click(map.imageView_stepType);
        assertEquals(0, map.mapView.getCameraPosition().tilt, 0);
        assertEquals("Head east", spoken());
        AppDriver.click(map.iconTextToSpeech);
        shadowOf(map.mTextToSpeech).clearLastSpokenText();
        AppDriver.click(map.iv_RightArrow);
        assertNull(spoken());
        AppDriver.click(map.iconTextToSpeech);
        assertEquals("Continue east", spoken());
    }
}
