package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.Callable;

/** The friends' jobs from the app's start, with the friends played through the server. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class FriendsTest {

    @BeforeClass
    public static void up() throws Exception {
        AppDriver.startServer();
    }

    /** The map's 20 s timer would run on into the next test. */
    @After
    public void stopTimer() {
        if (StandardRouteActivity.mapObject != null)
            StandardRouteActivity.mapObject.timerUpdateandGet.cancel();
    }

    @AfterClass
    public static void down() {
        AppDriver.stopServer();
    }

    static String get(String endpoint) throws Exception {
        return new XMLParser().getXmlFromUrl("http://api.friends.example/" + endpoint);
    }

    static String user(String email, String nick, String city) throws Exception {
        return AppDriver.register(email, "pw1234", nick + "First", nick, "Male", city).getString("userID");
    }

    /** b asks a to be friends and a accepts, as their apps would. */
    static void befriend(String a, String b) throws Exception {
        get("sendfriendrequest.php?from=" + b + "&to=" + a + "_");
        get("acceptfriendrequest.php?fromuser=" + a + "&addfriendid=" + b);
    }

    /** A friend's app sharing its position, last updated the given seconds ago. */
    static void share(String id, double lat, double lng, int secondsAgo) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        get("updateandget.php?userid=" + id + "&lat=" + lat + "&lon=" + lng + "&heading=0&lastupdated="
                + URLEncoder.encode(f.format(new Date(System.currentTimeMillis() - secondsAgo * 1000L)), "UTF-8") + "&visibility=1&os=android");
    }

    /** From the launcher to the main map, as AppDriver.startAndLogin, letting the map's 3 s start delay pass. */
    static StandardRouteActivity map(String email) throws Exception {
        LoginActivity login = AppDriver.start();
        AppDriver.login(login, email, "pw1234");
        return ready((StandardRouteActivity) AppDriver.next(login));
    }

    static StandardRouteActivity ready(StandardRouteActivity map) throws Exception {
        AppDriver.fix(48.85, 2.34, 0);
        until(() -> map.mViewFlipper.getDisplayedChild() == 1);
        return map;
    }

    /** Lets time pass on the main looper until the condition holds (background work included). */
    static void until(Callable<Boolean> condition) throws Exception {
        for (long end = System.currentTimeMillis() + 15000; !condition.call(); Thread.sleep(10)) {
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            AppDriver.idle(100);
        }
    }

    /** The 20 s position timer's next run, now. */
    static void poll(StandardRouteActivity map) {
        map.timerUpdateandGet.cancel();
        map.callUpdateandGetAsyn();
    }

    static Marker marker(StandardRouteActivity map, String id) {
        for (Marker m : map.mMyFriendsMarker)
            if (m.getSnippet().startsWith(id + "@##@"))
                return m;
        return null;
    }

    static TableRow row(StandardRouteActivity map, boolean visible, int i) {
        return (TableRow) (visible ? map.activeFriend_table : map.inActiveFriend_table).getChildAt(i + 2);
    }

    /** The main map's toolbar item Friends. */
    static FriendsTabActivity friends(StandardRouteActivity map) {
        shadowOf(map).clickMenuItem(R.id.action_friends);
        FriendsTabActivity tabs = (FriendsTabActivity) AppDriver.next(map);
        AppDriver.idle(100);
        return tabs;
    }

    static void tab(FriendsTabActivity tabs, int page) {
        AppDriver.click(((ViewGroup) tabs.findViewById(R.id.swipeytabs)).getChildAt(page));
        AppDriver.idle(100);
    }

    static ViewFlipper flipper(View v) {
        while (!(v instanceof ViewFlipper))
            v = (View) v.getParent();
        return (ViewFlipper) v;
    }

    static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps the item with that title in the popup last shown. */
    static void choose(String title) {
        ViewGroup items = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getChildCount(); i++)
            if (((TextView) items.getChildAt(i)).getText().toString().equals(title))
                AppDriver.click(items.getChildAt(i));
    }

    static String alert() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    static void answer(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        AppDriver.idle(100);
    }

    static ListView requestList(FriendsTabActivity tabs) {
        return (ListView) ((ViewGroup) ((ViewGroup) tabs.findViewById(R.id.rlRequestList)).getChildAt(0)).getChildAt(0);
    }

    static boolean loaded(FriendsTabActivity tabs) {
        return tabs.findViewById(R.id.progressBar_Request).getVisibility() == View.GONE;
    }

    /** Taps the image of the request list's row. */
    static void tapRequest(FriendsTabActivity tabs, int row, int image) {
        AppDriver.click(requestList(tabs).getChildAt(row).findViewById(image));
    }

    /** The options icon of a friend's row in the drawer. */
    static void options(TableRow row) {
        AppDriver.click(row.getChildAt(4));
    }

    @Test
    public void sharingPositions() throws Exception {
        String me = user("share@example.com", "Sam", "Paris");
        String bob = user("bob@example.com", "Bob", "Paris"), cat = user("cat@example.com", "Cat", "Paris");
        befriend(me, bob);
        befriend(me, cat);
        share(bob, 48.86, 2.35, 0);
        share(cat, 48.80, 2.30, 0);
        StandardRouteActivity map = map("share@example.com");
        poll(map);
        until(() -> marker(map, bob) != null && ((TextView) row(map, true, 0).getChildAt(2)).getText().toString().endsWith(" km"));
        assertEquals("Bob", ((TextView) row(map, true, 0).getChildAt(1)).getText().toString());
        assertEquals("1.33 km", ((TextView) row(map, true, 0).getChildAt(2)).getText().toString());
        assertEquals("Cat", ((TextView) row(map, false, 0).getChildAt(1)).getText().toString());
        assertEquals(1, map.mMyFriendsMarker.size());
        assertEquals("Visible Friends : 1", map.textview_CountAF.getText().toString());
        assertEquals("Total Friends : 2", map.textview_CountTF.getText().toString());
        assertTrue(map.mDrawer.isOpened());

        share(bob, 48.87, 2.36, 0);
        poll(map);
        until(() -> marker(map, bob).getPosition().equals(new LatLng(48.87, 2.36)));
        assertEquals(R.drawable.pin6, marker(map, bob).getIcon().getResourceId());

        share(bob, 48.87, 2.36, 150);
        poll(map);
        until(() -> marker(map, bob).getIcon().getResourceId() == R.drawable.pin6_off);
        assertEquals("0", marker(map, bob).getSnippet().split("@##@")[3]);
        assertEquals(0, row(map, true, 0).getChildAt(0).getTag());
    }

    @Test
    public void myFriends() throws Exception {
        String me = user("mia@example.com", "Mia", "Paris"), dan = user("dan@example.com", "Dan", "Paris");
        befriend(me, dan);
        share(dan, 48.86, 2.35, 0);
        StandardRouteActivity map = map("mia@example.com");
        poll(map);
        until(() -> marker(map, dan) != null);
        FriendsTabActivity tabs = friends(map);
        tab(tabs, 0);
        ListView list = tabs.findViewById(R.id.listview_MyFriends);
        assertEquals("Dan (DanFirst Test)", text(list.getChildAt(0), R.id.friendNameTextView));
        shadowOf(list).performItemClick(0);
        View profile = flipper(list).getCurrentView();
        assertEquals("dan@example.com", text(profile, R.id.MyFriends_tv_DataEmail));
        assertEquals("Now", text(profile, R.id.MyFriends_tv_DataTime));
        AppDriver.click(profile.findViewById(R.id.MyFriends_btn_ShowMap));
        assertEquals(new LatLng(48.86, 2.35), map.mapView.getCameraPosition().target);
        assertTrue(tabs.isFinishing());
    }

    @Test
    public void searchPeople() throws Exception {
        String me = user("sid@example.com", "Sid", "Lyon"), eve = user("eve@example.com", "Eve", "Lyon");
        user("fay@example.com", "Fay", "Lyon");
        FriendsTabActivity tabs = friends(map("sid@example.com"));
        ListView list = tabs.findViewById(R.id.listview_SearchFriends);
        EditText name = tabs.findViewById(R.id.editText_Search);
        until(() -> text(tabs.getWindow().getDecorView(), R.id.textView_RecordsCount).equals("2 People found!"));
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Pelase enter name!!", name.getError().toString());
        for (String search : new String[]{"eve", "zed", "eve"}) {
            AppDriver.type(name, search);
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            until(() -> tabs.findViewById(R.id.progressBar_Search).getVisibility() == View.GONE);
            assertEquals((search.equals("zed") ? 0 : 1) + " People found!", text(tabs.getWindow().getDecorView(), R.id.textView_RecordsCount));
        }
        assertEquals("No record Found", ShadowToast.getTextOfLatestToast());
        assertEquals("EveFirst Test", text(list.getChildAt(0), R.id.friendNameTextView));
        shadowOf(list).performItemClick(0);
        until(() -> flipper(list).getDisplayedChild() == 1);
        assertEquals("e**@example.com", text(flipper(list).getCurrentView(), R.id.SearchFriends_tv_DataEmail));
        AppDriver.click(tabs.findViewById(R.id.SearchFriends_btn_Back));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.friendSelectCheckbox));
        shadowOf(tabs).clickMenuItem(R.id.action_request);
        until(() -> alert().equals("Friend request send successfully"));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("EveFirst Test$$*$$" + eve, get("sentrequests.php?userid=" + me));
    }

    @Test
    public void requests() throws Exception {
        String me = user("rex@example.com", "Rex", "Nantes"), gus = user("gus@example.com", "Gus", "Nantes");
        String ivy = user("ivy@example.com", "Ivy", "Nantes"), hal = user("hal@example.com", "Hal", "Nantes");
        String jon = user("jon@example.com", "Jon", "Nantes");
        get("sendfriendrequest.php?from=" + gus + "&to=" + me + "_");
        get("sendfriendrequest.php?from=" + ivy + "&to=" + me + "_");
        get("sendfriendrequest.php?from=" + me + "&to=" + hal + "_");
        FriendsTabActivity tabs = friends(map("rex@example.com"));
        tab(tabs, 2);
        until(() -> loaded(tabs) && requestList(tabs).getAdapter().getCount() == 5);
        assertEquals("2 Received friend requests", text(requestList(tabs).getChildAt(0), android.R.id.text2));
        assertEquals("GusFirst Test", text(requestList(tabs).getChildAt(1), R.id.textView_FriendName));
        tapRequest(tabs, 1, R.id.imageView_requestAcceptReceived);
        until(() -> alert().equals("Friend request accepted successfully"));
        assertTrue(get("updateandget.php?userid=" + gus).contains(me + "##@##Rex##@##"));
        tapRequest(tabs, 1, R.id.imageView_requestRejectRemove);
        until(() -> alert().equals("Friend request rejected successfully"));
        assertEquals("HalFirst Test", text(requestList(tabs).getChildAt(2), R.id.textView_FriendName));
        tapRequest(tabs, 2, R.id.imageView_requestRejectRemove);
        until(() -> alert().equals("Friend request removed successfully"));
        assertEquals("", get("getfriendrequests.php?userid=" + me) + get("sentrequests.php?userid=" + me));

        assertTrue(tabs.option_menu.findItem(R.id.action_refresh).isVisible());
        get("sendfriendrequest.php?from=" + jon + "&to=" + me + "_");
        shadowOf(tabs).clickMenuItem(R.id.action_refresh);
        until(() -> loaded(tabs) && requestList(tabs).getAdapter().getCount() == 3);
        get("deletefriendrequest.php?fromuser=" + jon + "&touser=" + me);
        shadowOf(tabs).clickMenuItem(R.id.action_refresh);
        until(() -> loaded(tabs));
        assertEquals(2, requestList(tabs).getAdapter().getCount());
        assertTrue(ShadowToast.showedToast("Received friend request list contains zero records"));
    }

    @Test
    public void friendOptions() throws Exception {
        String me = user("oli@example.com", "Oli", "Lille"), kim = user("kim@example.com", "Kim", "Lille");
        String lea = user("lea@example.com", "Lea", "Lille");
        befriend(me, kim);
        befriend(me, lea);
        share(kim, 48.86, 2.35, 0);
        share(lea, 48.80, 2.30, 0);
        StandardRouteActivity map = map("oli@example.com");
        poll(map);
        until(() -> map.inActiveFriend_table.getChildCount() == 3);
        options(row(map, false, 0));
        choose("Show Friend");
        assertEquals("Visible Friends : 2", map.textview_CountAF.getText().toString());
        assertTrue(marker(map, lea) != null);
        options(row(map, true, 0));
        choose("Hide Friend");
        assertEquals(null, marker(map, kim));
        assertEquals(Integer.parseInt(kim), row(map, false, 0).getId());

        options(row(map, true, 0));
        choose("Follow Friend");
        assertTrue(alert().startsWith("Now you are following your friend(Lea)"));
        answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(AppDriver.next(map) instanceof FollowActivity);
        options(row(map, false, 0));
        choose("Follow Friend");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.next(map) instanceof FollowActivity);
        assertEquals(Integer.parseInt(kim), Preferences.getFollowingID(map));
        options(row(map, false, 0));
        choose("Dont Follow");
        answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Preferences.getFollowingID(map));

        options(row(map, true, 0));
        choose("Do Unfriend");
        answer(DialogInterface.BUTTON_POSITIVE);
        until(() -> alert().equals(" Unfriend successfull!!"));
        assertEquals(2, map.activeFriend_table.getChildCount());
        assertTrue(!get("updateandget.php?userid=" + lea).contains(me));
    }

    @Test
    public void follow() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor compass = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        shadowOf(sensors).addSensor(compass);
        String me = user("ted@example.com", "Ted", "Paris"), max = user("max@example.com", "Max", "Paris");
        befriend(me, max);
        share(max, 48.86, 2.34, 0);
        StandardRouteActivity map = map("ted@example.com");
        poll(map);
        until(() -> marker(map, max) != null);
        share(max, 48.85, 2.36, 0);
        poll(map);
        until(() -> marker(map, max).getPosition().longitude == 2.36);
        options(row(map, true, 0));
        choose("Follow Friend");
        answer(DialogInterface.BUTTON_NEUTRAL);
        FollowActivity follow = (FollowActivity) AppDriver.next(map);
        AppDriver.idle(100);
        assertEquals(new LatLng(48.85, 2.36), follow.followMapView.getCameraPosition().target);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{0, 0, 0}).build());
        assertTrue(follow.TargetHeading_TextValue.getText().toString().endsWith(" E"));
        AppDriver.fix(48.85, 2.38, 0);
        AppDriver.idle(100);
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(compass, new float[]{0, 0, 0}).build());
        assertTrue(follow.TargetHeading_TextValue.getText().toString().endsWith(" W"));
    }

    @Test
    public void visibleAndHiddenFriendsKeptForTheNextRun() throws Exception {
        String me = user("una@example.com", "Una", "Metz"), vic = user("vic@example.com", "Vic", "Metz");
        String wes = user("wes@example.com", "Wes", "Metz");
        befriend(me, vic);
        befriend(me, wes);
        StandardRouteActivity map = map("una@example.com");
        poll(map);
        until(() -> map.inActiveFriend_table.getChildCount() == 3);
        assertEquals(Integer.parseInt(vic), row(map, true, 0).getId());
        options(row(map, true, 0));
        choose("Hide Friend");
        options(row(map, false, 0));
        choose("Show Friend");
        stopTimer();
        AppDriver.reset();
        SplashActivity splash = AppDriver.launch(SplashActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.idle(1000);
        LoginActivity login = (LoginActivity) AppDriver.next(splash);
        until(() -> login.isLoginIntentCalled);
        StandardRouteActivity again = ready((StandardRouteActivity) AppDriver.next(login));
        poll(again);
        until(() -> again.activeFriend_table.getChildCount() == 3 && again.inActiveFriend_table.getChildCount() == 3);
        assertEquals(Integer.parseInt(wes), row(again, true, 0).getId());
        assertEquals(Integer.parseInt(vic), row(again, false, 0).getId());
    }
}
