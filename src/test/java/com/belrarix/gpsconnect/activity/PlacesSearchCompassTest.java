package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Saved places, nearby places, favourites, place search and the compass, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class PlacesSearchCompassTest {

    @BeforeClass
    public static void up() throws Exception {
        AppDriver.startServer();
        AppDriver.register("places@example.com", "secret12", "Pia", "Pia", "Female", "Mountain View");
    }

    @AfterClass
    public static void down() {
        AppDriver.stopServer();
    }

    /** The app's update timer outlives its map (a process would end); it must not reach the next test. */
    @After
    public void end() throws Exception {
        AppDriver.reset();
    }

    @Test
    public void myLocationsAreSharedAndDeletedAndTheActiveOneClearsTheRoute() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        save(map, "Home", 37.40, -122.08, false);
        save(map, "Work", 37.41, -122.09, true);
        LocationActivity locations = locations(map);
        TableLayout table = locations.myLocation_TableLayout;
        assertEquals(8, table.getChildCount());

        shadowOf(StandardRouteActivity.gcd).setFromLocation(Arrays.asList(address("1 Main St", 37.40, -122.08)));
        AppDriver.click(((TableRow) table.getChildAt(2)).getChildAt(2));
        String text = shared(locations);
        assertTrue(text, text.contains("1 Main St") && !text.contains("null") && text.contains("https://maps.google.com/maps?q=37.4,-122.08(Home)"));

        AppDriver.click(((TableRow) table.getChildAt(1)).getChildAt(2));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, table.getChildCount());
        assertEquals("[My location, Work]", titles(map.mapView));
        assertEquals(new LatLng(37.41, -122.09), StandardRouteActivity.activeTargetLatLng);

        AppDriver.click(((TableRow) table.getChildAt(1)).getChildAt(2));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, table.getChildCount());
        assertEquals("[My location]", titles(map.mapView));
        assertNull(StandardRouteActivity.activeTargetLatLng);
        assertNull(Preferences.getTargetLocation(map));
        assertNull(map.SelectedTargetLocation);
    }

    @Test
    public void nearbyPlacesShowAsListAndMapAndOneBecomesAFavourite() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        LocationActivity locations = locations(map);
        AppDriver.click(((ViewGroup) locations.findViewById(R.id.swipeytabs)).getChildAt(1));

        // Offline: the search fails with a message.
        AppDriver.online(false);
        locations.listView_PublicPlacesCategoery.performItemClick(null, 0, 0);
        AlertDialog failed = AppDriver.dialog();
        assertEquals(locations.getString(R.string.text_Places_UnknownError), shadowOf(failed).getMessage());
        AppDriver.click(failed.getButton(DialogInterface.BUTTON_POSITIVE));
        AppDriver.online(true);

        // Airport: none near; the server says ZERO_RESULTS.
        locations.listView_PublicPlacesCategoery.performItemClick(null, 0, 0);
        AlertDialog alert = AppDriver.dialog();
        assertEquals("No places found nearby.", shadowOf(alert).getMessage());
        AppDriver.click(alert.getButton(DialogInterface.BUTTON_POSITIVE));

        // Restaurant, below Police, finds the two restaurants.
        locations.listView_PublicPlacesCategoery.performItemClick(null, 14, 14);
        Dialog restaurants = AppDriver.dialog();
        assertEquals("Nearest Restaurant", ((TextView) restaurants.findViewById(R.id.heading)).getText().toString());
        assertEquals(2, locations.listview_RouteInfo.getAdapter().getCount());
        AppDriver.click(restaurants.findViewById(R.id.closeImageview));

        locations.listView_PublicPlacesCategoery.performItemClick(null, 11, 11);
        Dialog places = AppDriver.dialog();
        assertEquals("Nearest Parking", ((TextView) places.findViewById(R.id.heading)).getText().toString());
        assertEquals(4, locations.listview_RouteInfo.getAdapter().getCount());
        AppDriver.click(places.findViewById(R.id.mapview_button));
        GoogleMap placesMap = locations.mapView_PublicPlaces;
        assertEquals("[My location, Amphitheatre Parkway Lot, Shoreline Lot C, Bryant Street Parking, Castro Street Garage]",
                titles(placesMap));

        Marker lot = placesMap.getMarkers().get(2);
        placesMap.getOnInfoWindowClickListener().onInfoWindowClick(lot);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("1@##@1", lot.getSnippet());
        assertEquals(1, locations.listView_MyFavourite.getAdapter().getCount());
        assertEquals("[Shoreline Lot C]", titles(map.mFavPlacesMarker));
    }

    @Test
    public void favouritesAreHiddenShownSharedAndDeleted() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        // Stored as a nearby place's "add to favourites" stores and draws it.
        new DatabaseHandler(map).addfavourteplacesdata(new FAVORITE_PLACES("cafe", "Castro Cafe", "Castro St, Mountain View",
                "37.3924", "-122.079", "icon", 1));
        map.drawPublicPlacesMarker();
        LocationActivity locations = locations(map);
        View row = favourite(locations);
        assertEquals("Castro Cafe", ((TextView) row.findViewById(R.id.place_nameTextview)).getText().toString());

        AppDriver.click(row.findViewById(R.id.visibility_button));
        assertEquals("[]", titles(map.mFavPlacesMarker));
        AppDriver.click(row.findViewById(R.id.visibility_button));
        assertEquals("[Castro Cafe]", titles(map.mFavPlacesMarker));

        AppDriver.click(row.findViewById(R.id.share_button));
        assertTrue(shared(locations).contains("https://maps.google.com/maps?q=37.3924,-122.079 ( Castro Cafe )"));

        // Made the target on the main map, then deleted on a new visit: the route goes with it.
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(map.mFavPlacesMarker.get(0));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        shadowOf(map).getNextStartedActivity();
        assertEquals(new LatLng(37.3924, -122.079), StandardRouteActivity.activeTargetLatLng);
        locations = locations(map);
        AppDriver.click(favourite(locations).findViewById(R.id.delete_button));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, locations.listView_MyFavourite.getAdapter().getCount());
        assertEquals("[]", titles(map.mFavPlacesMarker));
        assertNull(StandardRouteActivity.activeTargetLatLng);
        assertNull(Preferences.getTargetLocation(map));
    }

    @Test
    @Config(shadows = NamedGeocoder.class)
    public void searchSuggestsSubmitsAndKeepsRecentPlaces() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        // Not reviewed, first run six days ago (as a first run stores it): the search screen asks for a review.
        Preferences.saveAppReviewStatus(map, false);
        Preferences.saveAppReviewScreenShownDate(map, System.currentTimeMillis() - 6 * 24 * 3600 * 1000L);
        final SearchActivity search = AppDriver.menu(map, R.id.action_search);
        boolean asked = false;
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            asked |= dialog instanceof AlertDialog && "Do you like this app?".equals(shadowOf((AlertDialog) dialog).getMessage());
        assertTrue(asked);

        NamedGeocoder.answers = Arrays.asList(address("Castro St, Mountain View", 37.3935, -122.079),
                address("Castro Valley", 37.694, -122.086));
        search.mSearchview.setQuery("Cas", false);
        AppDriver.waitUntil(() -> search.listview_SearchResult.getAdapter() != null
                && search.pb_PlacesSearch.getVisibility() == View.GONE);
        assertEquals(2, search.listview_SearchResult.getAdapter().getCount());
        search.listview_SearchResult.performItemClick(null, 1, 1);
        AppDriver.waitUntil(search::isFinishing);
        assertEquals("Castro Valley", map.markerSearch.getTitle());
        assertEquals(new LatLng(37.694, -122.086), map.markerSearch.getPosition());

        final SearchActivity again = AppDriver.menu(map, R.id.action_search);
        NamedGeocoder.answers = new ArrayList<>();
        again.mSearchview.setQuery("Nowhere", true);
        assertEquals("This place could not be found.", shadowOf((AlertDialog) AppDriver.dialog()).getMessage());
        NamedGeocoder.answers = Arrays.asList(address("Shoreline Park", 37.43, -122.08));
        again.mSearchview.setQuery("Shoreline", true);
        AppDriver.waitUntil(again::isFinishing);
        assertEquals("Shoreline", map.markerSearch.getTitle());
        assertEquals(new LatLng(37.43, -122.08), map.markerSearch.getPosition());

        SearchActivity recent = AppDriver.menu(map, R.id.action_search);
        ListView recents = recent.RecentsearchPlacesListView;
        assertEquals(2, recents.getAdapter().getCount());
        recents.performItemClick(null, 1, 1);
        assertTrue(recent.isFinishing());
        assertEquals("Castro Valley", map.markerSearch.getTitle());
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(map.markerSearch);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Castro Valley", new DatabaseHandler(map).getLocationDataUsingStatusId(1).getLocationName());
        assertEquals(new LatLng(37.694, -122.086), StandardRouteActivity.activeTargetLatLng);

        // Left for another app and back, the screen still suggests.
        while (shadowOf(map).getNextStartedActivity() != null) ;
        shadowOf(map).clickMenuItem(R.id.action_search);
        ActivityController<SearchActivity> back = Robolectric.buildActivity(SearchActivity.class, AppDriver.started(map)).setup();
        AppDriver.idle(100);
        back.pause().stop().restart().start().resume();
        AppDriver.idle(100);
        back.get().mSearchview.setQuery("Cas", false);
        AppDriver.waitUntil(() -> back.get().listview_SearchResult.getAdapter() != null
                && back.get().pb_PlacesSearch.getVisibility() == View.GONE);
        assertEquals(1, back.get().listview_SearchResult.getAdapter().getCount());
    }

    @Test
    public void compassPointsToTheActivatedPlace() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        save(map, "Work", 37.41, -122.09, true);
        String screen = text(AppDriver.next(map).getWindow().getDecorView());
        assertTrue(screen, screen.contains("Your location -> Work|"));
        assertTrue(screen, screen.contains("37°24'36\" N    122°5'24\" W|"));
        assertTrue(screen, screen.contains("4693.49 Ft / 1430.58 Meters|"));
    }

    @Test
    public void compassPointsToTheFollowedFriend() throws Exception {
        StandardRouteActivity map = AppDriver.startAndLogin("places@example.com", "secret12", 37.4220, -122.0841);
        // Following Ann, as the friends drawer's Follow action leaves it.
        MyFriendsDetails ann = new MyFriendsDetails();
        ann.setFriendID("7");
        ann.setFriendNickName("Ann");
        ann.setFriendCurrentLatitute("37.5");
        ann.setFriendCurrentLongitude("-122.25");
        map.objUpdateandGetTask.myFriendDetailsforRoute = ann;
        map.objUpdateandGetTask.followingID = 7;
        save(map, "Work", 37.41, -122.09, true);
        String screen = text(AppDriver.next(map).getWindow().getDecorView());
        assertTrue(screen, screen.contains("Your location -> Ann|"));
        assertTrue(screen, screen.contains("37°30'0\" N    122°15'0\" W|"));
        assertTrue(screen, screen.contains("55906.19 Ft / 17040.21 Meters|"));
    }

    /** The main map's save dialog for a long-pressed point: "add", or "add and activate". */
    static void save(StandardRouteActivity map, String name, double lat, double lng, boolean activate) {
        map.mapClickLatLng = new LatLng(lat, lng);
        map.alert_saveLocation(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.addPoint_edittext_placeName)).setText(name);
        AppDriver.click(dialog.findViewById(activate ? R.id.addPoint_button_addactivate : R.id.addPoint_button_add));
    }

    /** The locations screen as the main map's Locations item opens it. */
    static LocationActivity locations(StandardRouteActivity map) {
        while (shadowOf(map).getNextStartedActivity() != null) ;
        map.eSelectedActivity = StandardRouteActivity.ActivityToOpen.LOCATION;
        map.LoadActivities(false);
        LocationActivity locations = (LocationActivity) AppDriver.next(map);
        AppDriver.idle(500);
        return locations;
    }

    static View favourite(LocationActivity locations) {
        AppDriver.click(((ViewGroup) locations.findViewById(R.id.swipeytabs)).getChildAt(2));
        AppDriver.idle(500);
        return locations.listView_MyFavourite.getChildAt(0);
    }

    static String shared(android.app.Activity activity) {
        Intent chooser = AppDriver.started(activity);
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getStringExtra(Intent.EXTRA_TEXT);
    }

    static String titles(GoogleMap map) {
        return titles(map.getMarkers());
    }

    static String titles(List<Marker> markers) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers)
            titles.add(marker.getTitle());
        return titles.toString();
    }

    static String text(View view) {
        StringBuilder text = new StringBuilder();
        if (view instanceof TextView)
            text.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                text.append(text(((ViewGroup) view).getChildAt(i)));
        return text.toString();
    }

    static Address address(String line, double lat, double lng) {
        Address address = new Address(Locale.US);
        address.setAddressLine(0, line);
        address.setFeatureName(line);
        address.setLatitude(lat);
        address.setLongitude(lng);
        return address;
    }

    /** The host's Geocoder with answers by name for the blocking call too (Robolectric's answers only the listener form). */
    @Implements(Geocoder.class)
    public static class NamedGeocoder {
        static List<Address> answers;

        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            return new ArrayList<>(answers.subList(0, Math.min(max, answers.size())));
        }

        @Implementation
        protected void getFromLocationName(String name, int max, Geocoder.GeocodeListener listener) {
            listener.onGeocode(getFromLocationName(name, max));
        }
    }
}
