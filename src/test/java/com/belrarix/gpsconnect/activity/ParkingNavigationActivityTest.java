package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.hardware.GeomagneticField;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.util.Preferences;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** The parking screen's jobs, opened from the main map as the user does. */
@RunWith(RobolectricTestRunner.class)
public class ParkingNavigationActivityTest {

    static final double LAT = 37.42, LNG = -122.08;

    @BeforeClass
    public static void startServer() throws Exception {
        AppDriver.startServer();
        AppDriver.register("parking@example.com", "secret12", "Pat", "Pat", "Male", "Mountain View");
    }

    @AfterClass
    public static void stopServer() {
        AppDriver.stopServer();
    }

    /** The app's end: its main map's update timer (a thread that outlives a test) stops. */
    @After
    public void endRun() throws Exception {
        AppDriver.reset();
    }

    /** From the launcher through the login to the parking screen. */
    static ParkingNavigationActivity open() throws Exception {
        return AppDriver.menu(AppDriver.startAndLogin("parking@example.com", "secret12", LAT, LNG), R.id.action_parkingmode);
    }

    static List<LatLng> markers(ParkingNavigationActivity parking) {
        List<LatLng> at = new ArrayList<>();
        for (Marker marker : parking.parkingMapView.getMarkers())
            at.add(marker.getPosition());
        return at;
    }

    @Test
    public void savesTheSpotKeepsItAcrossRestartsAndDeletesIt() throws Exception {
        ParkingNavigationActivity parking = open();
        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        assertEquals(LAT + "," + LNG, Preferences.getActiveParkingLatLng(parking));

        // A later run: the login remembered, the app goes on to the map by itself.
        parking = AppDriver.menu(AppDriver.restart(LAT, LNG), R.id.action_parkingmode);
        assertEquals(1, markers(parking).size());
        assertEquals(new LatLng(LAT, LNG), markers(parking).get(0));
        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertNull(Preferences.getActiveParkingLatLng(parking));
        assertTrue(markers(parking).isEmpty());

        LatLng pressed = new LatLng(37.43, -122.09);
        parking.parkingMapView.getOnMapLongClickListener().onMapLongClick(pressed);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("37.43,-122.09", Preferences.getActiveParkingLatLng(parking));
        assertEquals(pressed, markers(parking).get(0));
    }

    @Test
    public void theCompassPointsAtTheSpotInTheViewChosen() throws Exception {
        AppDriver.compass();
        ParkingNavigationActivity parking = open();
        // Parked 1 km due north: true bearing 0.
        parking.parkingMapView.getOnMapLongClickListener().onMapLongClick(new LatLng(LAT + 0.00899322, LNG));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.turn(0);
        float declination = new GeomagneticField((float) LAT, (float) LNG, 0, System.currentTimeMillis()).getDeclination();
        // Facing magnetic north, which lies east of true north by the declination, the spot is left of ahead.
        assertEquals("0° N", parking.MyHeading_TextValue.getText().toString());
        assertEquals(new DecimalFormat("###.#").format(360 - declination) + "° N", parking.TargetHeading_TextValue.getText().toString());
        assertEquals("37°25'44.376\" N    122°4'48\" W", parking.latlanValueTextView.getText().toString());
        assertEquals("3274.67 Ft / 998.12 Meters", parking.gpsvalueTextView.getText().toString());

        parking.actionBar.setSelectedNavigationItem(2);
        AppDriver.idle(100);
        assertEquals(View.GONE, parking.rl_MapNavigationLayout.getVisibility());
        parking.actionBar.setSelectedNavigationItem(1);
        AppDriver.idle(100);
        assertEquals(View.GONE, parking.rl_CompassNavigationLayout.getVisibility());
        parking.actionBar.setSelectedNavigationItem(0);
        AppDriver.idle(100);
        assertTrue(parking.rl_CompassNavigationLayout.isShown() && parking.rl_MapNavigationLayout.isShown());
    }

    @Test
    public void searchesParkingParksAtAResultLocatesAndNavigatesToIt() throws Exception {
        final ParkingNavigationActivity parking = open();
        AppDriver.click(parking.ib_SearchParking);
        AppDriver.waitUntil(() -> parking.parkingMapView.getMarkers().size() > 0);
        assertEquals("Shoreline Lot C", parking.parkingMapView.getMarkers().get(0).getTitle());
        assertEquals(4, markers(parking).size());
        AppDriver.click(parking.ib_SearchParking);
        assertTrue(markers(parking).isEmpty());

        AppDriver.click(parking.ib_SearchParking);
        AppDriver.waitUntil(() -> parking.parkingMapView.getMarkers().size() > 0);
        Marker result = parking.parkingMapView.getMarkers().get(0);
        parking.parkingMapView.getOnInfoWindowClickListener().onInfoWindowClick(result);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        LatLng spot = new LatLng(37.4249, -122.0812);
        assertEquals("37.4249,-122.0812", Preferences.getActiveParkingLatLng(parking));
        assertEquals(Arrays.asList(spot), markers(parking));

        AppDriver.click(parking.ib_LocateParking);
        assertEquals(spot, parking.parkingMapView.getCameraPosition().target);
        assertEquals(18, parking.parkingMapView.getCameraPosition().zoom, 0);
        AppDriver.click(parking.ib_NavigateParking);
        AppDriver.waitUntil(() -> parking.parkingMapView.getPolylines().size() > 0);
        List<Polyline> route = parking.parkingMapView.getPolylines();
        List<LatLng> end = route.get(route.size() - 1).getPoints();
        assertEquals(spot.longitude, end.get(end.size() - 1).longitude, 1e-5);
        // The camera takes in both ends of the route.
        assertEquals((LAT + spot.latitude) / 2, parking.parkingMapView.getCameraPosition().target.latitude, 1e-4);

        // Offline: a new search fails with a message.
        AppDriver.online(false);
        AppDriver.click(parking.ib_SearchParking);
        AppDriver.click(parking.ib_SearchParking);
        assertEquals(parking.getString(R.string.text_Places_UnknownError), shadowOf((AlertDialog) AppDriver.dialog()).getMessage());
        AppDriver.online(true);
    }

    @Test
    public void keepsNotesAndRaisesTheTimersAlarm() throws Exception {
        ParkingNavigationActivity parking = open();
        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        shadowOf(parking).clickMenuItem(R.id.action_parking_notes);
        AlertDialog notes = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.type((EditText) notes.findViewById(R.id.etParkingNotes_InputNotes), "Level 2, row F");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Level 2, row F", Preferences.getActiveParkingNotes(parking));
        assertEquals("Level 2, row F", parking.locationNameTextView.getText().toString());

        shadowOf(parking).clickMenuItem(R.id.action_parking_timer);
        AlertDialog timer = ShadowAlertDialog.getLatestAlertDialog();
        AppDriver.type((EditText) timer.findViewById(R.id.etParkeredTime), "30");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        long due = System.currentTimeMillis() + 30 * 60 * 1000;
        assertEquals(due, Preferences.getAlertParkingStartTime(parking), 1000);
        AlarmManager alarms = (AlarmManager) parking.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        assertEquals(due, alarm.getTriggerAtMs(), 1000);

        alarm.operation.send();
        AppDriver.idle(100);
        NotificationManager notifications = (NotificationManager) parking.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals(parking.getString(R.string.text_ParkingMode_AlarmOverTime), shadowOf(shown).getContentText());
    }

    /** The drawer item at that position, tapped. */
    static void drawer(ParkingNavigationActivity parking, int position) {
        ListView list = parking.parking_mDrawerList;
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppDriver.idle(100);
    }

    /** The text or address the started (or chosen-through) intent carries. */
    static String started(ParkingNavigationActivity parking) {
        Intent intent = AppDriver.started(parking);
        if (Intent.ACTION_CHOOSER.equals(intent.getAction()))
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        return intent.getAction() + " " + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void theDrawersItemsDoTheirWork() throws Exception {
        ParkingNavigationActivity parking = open();
        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        drawer(parking, 0);
        WebView help = ShadowDialog.getLatestDialog().findViewById(R.id.wvParkingHelp_HelpText);
        assertTrue(shadowOf(help).getLastLoadDataWithBaseURL().data.contains("help_parkingsave.png"));

        drawer(parking, 1);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals(GoogleMap.MAP_TYPE_HYBRID, parking.parkingMapView.getMapType());
        assertEquals(1, Preferences.getParkingMapMode(parking));
        drawer(parking, 2);
        assertTrue(parking.parkingMapView.isTrafficEnabled());
        drawer(parking, 3);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("driving", Preferences.getParkingTravelMode(parking));

        Address address = new Address(Locale.US);
        address.setAddressLine(0, "1600 Amphitheatre Pkwy");
        shadowOf(ParkingNavigationActivity.mGeocoder).setFromLocation(Arrays.asList(address));
        drawer(parking, 4);
        String shared = started(parking);
        assertTrue(shared.contains("1600 Amphitheatre Pkwy") && shared.contains("https://maps.google.com/maps?q=" + LAT + "," + LNG));
        drawer(parking, 5);
        assertEquals(Intent.ACTION_VIEW + " " + parking.getString(R.string.app_play_text), started(parking));
        drawer(parking, 6);
        assertEquals(Intent.ACTION_VIEW + " " + parking.getString(R.string.moreapp_play_text), started(parking));
        drawer(parking, 7);
        assertTrue(started(parking).startsWith(Intent.ACTION_SEND + " " + parking.getString(R.string.share_play_text)));
    }

    @Test
    public void theTimerCountsTimeParkedAndTimeLeftThenOverdue() throws Exception {
        ParkingNavigationActivity parking = open();
        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        // Times as stored: parked 1 day, 2 h, 3 min and 4 s ago, the alert due in 5 min. The clock
        // is the wall clock, so a second may pass before the dialog shows them.
        Preferences.saveActiveParkingStartTime(parking, System.currentTimeMillis() - 93784000L);
        Preferences.saveAlertParkingStartTime(parking, System.currentTimeMillis() + 301000L);
        shadowOf(parking).clickMenuItem(R.id.action_parking_timer);
        AppDriver.idle(0);
        assertShows("1 Days\n02:03:0[45]", parking.tvParkingTimer_DisplayTime);
        assertShows("00:0(5:00|4:59)", parking.tvParkedTimer_ParkedTime);
        assertEquals(parking.getString(R.string.text_ParkingMode_AlarmRemainingTime), parking.tvParkedTimer_text.getText().toString());
        Preferences.saveAlertParkingStartTime(parking, System.currentTimeMillis() - 60000L);
        AppDriver.idle(1000);
        assertShows("00:01:0[01]", parking.tvParkedTimer_ParkedTime);
        assertEquals(parking.getString(R.string.text_ParkingMode_AlarmOverTime), parking.tvParkedTimer_text.getText().toString());
        assertEquals(Color.RED, parking.tvParkedTimer_text.getCurrentTextColor());

        // Edit: new minutes from now.
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.type(parking.etParkeredTime, "10");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(System.currentTimeMillis() + 10 * 60 * 1000, Preferences.getAlertParkingStartTime(parking), 1000);
    }

    static void assertShows(String pattern, TextView view) {
        assertTrue(view.getText() + " shown", view.getText().toString().matches(pattern));
    }

    /** A GPS fix with an altitude, as the host's location service reports it. */
    static void fix(double lat, double lng, double altitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAltitude(altitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
    }

    @Test
    public void theCompassTakesBearingAndDistanceFromWhereTheUserIs() throws Exception {
        AppDriver.compass();
        ParkingNavigationActivity parking = open();
        parking.actionBar.setSelectedNavigationItem(2);
        AppDriver.turn(300);
        // No spot: a plain compass on the user's own position.
        assertEquals("Nil", parking.TargetHeading_TextValue.getText().toString());
        assertEquals("-- Ft /  -- Meters", parking.gpsvalueTextView.getText().toString());
        assertEquals("37°25'12\" N    122°4'48\" W", parking.latlanValueTextView.getText().toString());

        shadowOf(parking).clickMenuItem(R.id.action_delete_parking_marker);
        // 1 km east of the spot, 10 m up, facing 300 (WNW).
        fix(LAT, LNG + 0.01131, 10);
        AppDriver.idle(1000);
        AppDriver.turn(300);
        float declination = new GeomagneticField((float) LAT, (float) (LNG + 0.01131), 10, System.currentTimeMillis()).getDeclination();
        assertEquals("300° NW", parking.MyHeading_TextValue.getText().toString());
        assertEquals(new DecimalFormat("###.#").format(270 - declination) + "° W", parking.TargetHeading_TextValue.getText().toString());
        assertEquals("3284.64 Ft / 1001.16 Meters", parking.gpsvalueTextView.getText().toString());
        assertEquals(parking.getString(R.string.text_Compass_Altitude) + " 10 M (32.808  Ft)", parking.targetValueTextView.getText().toString());
    }
}
