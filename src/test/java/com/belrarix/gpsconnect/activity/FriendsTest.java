package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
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
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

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
    public void stopTimer() throws Exception {
        AppDriver.reset();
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

    /** A friend's app sharing its position, last updated the given seconds ago. */
    static void share(String id, double lat, double lng, int secondsAgo) throws Exception {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        get("updateandget.php?userid=" + id + "&lat=" + lat + "&lon=" + lng + "&heading=0&lastupdated="
                + URLEncoder.encode(f.format(new Date(System.currentTimeMillis() - secondsAgo * 1000L)), "UTF-8") + "&visibility=1&os=android");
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
        AppDriver.befriend(me, bob);
        AppDriver.befriend(me, cat);
        share(bob, 48.86, 2.35, 0);
        share(cat, 48.80, 2.30, 0);
        StandardRouteActivity map = AppDriver.startAndLogin("share@example.com", "pw1234", 48.85, 2.34);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, bob) != null && ((TextView) row(map, true, 0).getChildAt(2)).getText().toString().endsWith(" km"));
        assertEquals("Bob", ((TextView) row(map, true, 0).getChildAt(1)).getText().toString());
        assertEquals("1.33 km", ((TextView) row(map, true, 0).getChildAt(2)).getText().toString());
        assertEquals("Cat", ((TextView) row(map, false, 0).getChildAt(1)).getText().toString());
        assertEquals(1, map.mMyFriendsMarker.size());
        assertEquals("Visible Friends : 1", map.textview_CountAF.getText().toString());
        assertEquals("Total Friends : 2", map.textview_CountTF.getText().toString());
        assertTrue(map.mDrawer.isOpened());

        share(bob, 48.87, 2.36, 0);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, bob).getPosition().equals(new LatLng(48.87, 2.36)));
        assertEquals(R.drawable.pin6, marker(map, bob).getIcon().getResourceId());

        share(bob, 48.87, 2.36, 150);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, bob).getIcon().getResourceId() == R.drawable.pin6_off);
        assertEquals("0", marker(map, bob).getSnippet().split("@##@")[3]);
        assertEquals(0, row(map, true, 0).getChildAt(0).getTag());
    }

    @Test
    public void myFriends() throws Exception {
        String me = user("mia@example.com", "Mia", "Paris"), dan = user("dan@example.com", "Dan", "Paris");
        AppDriver.befriend(me, dan);
        share(dan, 48.86, 2.35, 0);
        StandardRouteActivity map = AppDriver.startAndLogin("mia@example.com", "pw1234", 48.85, 2.34);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, dan) != null);
        FriendsTabActivity tabs = AppDriver.menu(map, R.id.action_friends);
        tab(tabs, 0);
        ListView list = tabs.findViewById(R.id.listview_MyFriends);
        assertEquals("Dan (DanFirst Test)", text(list.getChildAt(0), R.id.friendNameTextView));
        shadowOf(list).performItemClick(0);
        AppDriver.waitUntil(() -> flipper(list).getDisplayedChild() == 1);
        View profile = flipper(list).getCurrentView();
        assertEquals("dan@example.com", text(profile, R.id.MyFriends_tv_DataEmail));
        assertEquals("Now", text(profile, R.id.MyFriends_tv_DataTime));
        AppDriver.click(profile.findViewById(R.id.MyFriends_btn_ShowMap));
        assertEquals(new LatLng(48.86, 2.35), map.mapView.getCameraPosition().target);
        assertTrue(tabs.isFinishing());
        map.mapView.getOnInfoWindowClickListener().onInfoWindowClick(marker(map, dan));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(new LatLng(48.86, 2.35), StandardRouteActivity.activeTargetLatLng);
    }

    @Test
    public void searchPeople() throws Exception {
        String me = user("sid@example.com", "Sid", "Lyon"), eve = user("eve@example.com", "Eve", "Lyon");
        user("fay@example.com", "Fay", "Lyon");
        FriendsTabActivity tabs = AppDriver.menu(AppDriver.startAndLogin("sid@example.com", "pw1234", 48.85, 2.34), R.id.action_friends);
        ListView list = tabs.findViewById(R.id.listview_SearchFriends);
        EditText name = tabs.findViewById(R.id.editText_Search);
        AppDriver.waitUntil(() -> text(tabs.getWindow().getDecorView(), R.id.textView_RecordsCount).equals("2 People found!"));
        name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("Pelase enter name!!", name.getError().toString());
        for (String search : new String[]{"eve", "zed", "eve"}) {
            AppDriver.type(name, search);
            name.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppDriver.waitUntil(() -> tabs.findViewById(R.id.progressBar_Search).getVisibility() == View.GONE);
            assertEquals((search.equals("zed") ? 0 : 1) + " People found!", text(tabs.getWindow().getDecorView(), R.id.textView_RecordsCount));
        }
        assertEquals("No record Found", ShadowToast.getTextOfLatestToast());
        assertEquals("EveFirst Test", text(list.getChildAt(0), R.id.friendNameTextView));
        shadowOf(list).performItemClick(0);
        AppDriver.waitUntil(() -> flipper(list).getDisplayedChild() == 1);
        assertEquals("e**@example.com", text(flipper(list).getCurrentView(), R.id.SearchFriends_tv_DataEmail));
        AppDriver.click(tabs.findViewById(R.id.SearchFriends_btn_Back));
        AppDriver.click(list.getChildAt(0).findViewById(R.id.friendSelectCheckbox));
        shadowOf(tabs).clickMenuItem(R.id.action_request);
        AppDriver.waitUntil(() -> AppDriver.alertText().equals("Friend request send successfully"));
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
        FriendsTabActivity tabs = AppDriver.menu(AppDriver.startAndLogin("rex@example.com", "pw1234", 48.85, 2.34), R.id.action_friends);
        tab(tabs, 2);
        AppDriver.waitUntil(() -> loaded(tabs) && requestList(tabs).getAdapter().getCount() == 5);
        assertEquals("2 Received friend requests", text(requestList(tabs).getChildAt(0), android.R.id.text2));
        assertEquals("GusFirst Test", text(requestList(tabs).getChildAt(1), R.id.textView_FriendName));
        tapRequest(tabs, 1, R.id.imageView_requestAcceptReceived);
        AppDriver.waitUntil(() -> AppDriver.alertText().equals("Friend request accepted successfully"));
        assertTrue(get("updateandget.php?userid=" + gus).contains(me + "##@##Rex##@##"));
        tapRequest(tabs, 1, R.id.imageView_requestRejectRemove);
        AppDriver.waitUntil(() -> AppDriver.alertText().equals("Friend request rejected successfully"));
        assertEquals("HalFirst Test", text(requestList(tabs).getChildAt(2), R.id.textView_FriendName));
        tapRequest(tabs, 2, R.id.imageView_requestRejectRemove);
        AppDriver.waitUntil(() -> AppDriver.alertText().equals("Friend request removed successfully"));
        assertEquals("", get("getfriendrequests.php?userid=" + me) + get("sentrequests.php?userid=" + me));

        assertTrue(tabs.option_menu.findItem(R.id.action_refresh).isVisible());
        get("sendfriendrequest.php?from=" + jon + "&to=" + me + "_");
        shadowOf(tabs).clickMenuItem(R.id.action_refresh);
        AppDriver.waitUntil(() -> loaded(tabs) && requestList(tabs).getAdapter().getCount() == 3);
        get("deletefriendrequest.php?fromuser=" + jon + "&touser=" + me);
        shadowOf(tabs).clickMenuItem(R.id.action_refresh);
        AppDriver.waitUntil(() -> loaded(tabs));
        assertEquals(2, requestList(tabs).getAdapter().getCount());
        assertTrue(ShadowToast.showedToast("Received friend request list contains zero records"));
    }

    @Test
    public void friendOptions() throws Exception {
        String me = user("oli@example.com", "Oli", "Lille"), kim = user("kim@example.com", "Kim", "Lille");
        String lea = user("lea@example.com", "Lea", "Lille");
        AppDriver.befriend(me, kim);
        AppDriver.befriend(me, lea);
        share(kim, 48.86, 2.35, 0);
        share(lea, 48.80, 2.30, 0);
        StandardRouteActivity map = AppDriver.startAndLogin("oli@example.com", "pw1234", 48.85, 2.34);
        poll(map);
        AppDriver.waitUntil(() -> map.inActiveFriend_table.getChildCount() == 3);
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
        assertTrue(AppDriver.alertText().startsWith("Now you are following your friend(Lea)"));
        AppDriver.answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(AppDriver.next(map) instanceof FollowActivity);
        options(row(map, false, 0));
        choose("Follow Friend");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.next(map) instanceof FollowActivity);
        assertEquals(Integer.parseInt(kim), Preferences.getFollowingID(map));
        options(row(map, false, 0));
        choose("Dont Follow");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(0, Preferences.getFollowingID(map));

        options(row(map, true, 0));
        choose("Do Unfriend");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> AppDriver.alertText().equals(" Unfriend successfull!!"));
        assertEquals(2, map.activeFriend_table.getChildCount());
        assertTrue(!get("updateandget.php?userid=" + lea).contains(me));
    }

    @Test
    public void follow() throws Exception {
        AppDriver.compass();
        String me = user("ted@example.com", "Ted", "Paris"), max = user("max@example.com", "Max", "Paris");
        AppDriver.befriend(me, max);
        share(max, 48.86, 2.34, 0);
        StandardRouteActivity map = AppDriver.startAndLogin("ted@example.com", "pw1234", 48.85, 2.34);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, max) != null);
        share(max, 48.85, 2.36, 0);
        poll(map);
        AppDriver.waitUntil(() -> marker(map, max).getPosition().longitude == 2.36);
        options(row(map, true, 0));
        choose("Follow Friend");
        AppDriver.answer(DialogInterface.BUTTON_NEUTRAL);
        FollowActivity follow = (FollowActivity) AppDriver.next(map);
        AppDriver.idle(100);
        assertEquals(new LatLng(48.85, 2.36), follow.followMapView.getCameraPosition().target);
        AppDriver.turn(0);
        assertTrue(follow.TargetHeading_TextValue.getText().toString().endsWith(" E"));
        AppDriver.fix(48.85, 2.38, 0);
        AppDriver.idle(100);
        AppDriver.turn(0);
        assertTrue(follow.TargetHeading_TextValue.getText().toString().endsWith(" W"));
    }

    @Test
    public void visibleAndHiddenFriendsKeptForTheNextRun() throws Exception {
        String me = user("una@example.com", "Una", "Metz"), vic = user("vic@example.com", "Vic", "Metz");
        String wes = user("wes@example.com", "Wes", "Metz");
        AppDriver.befriend(me, vic);
        AppDriver.befriend(me, wes);
        StandardRouteActivity map = AppDriver.startAndLogin("una@example.com", "pw1234", 48.85, 2.34);
        poll(map);
        AppDriver.waitUntil(() -> map.inActiveFriend_table.getChildCount() == 3);
        assertEquals(Integer.parseInt(vic), row(map, true, 0).getId());
        options(row(map, true, 0));
        choose("Hide Friend");
        options(row(map, false, 0));
        choose("Show Friend");
        StandardRouteActivity again = AppDriver.restart(48.85, 2.34);
        poll(again);
        AppDriver.waitUntil(() -> again.activeFriend_table.getChildCount() == 3 && again.inActiveFriend_table.getChildCount() == 3);
        assertEquals(Integer.parseInt(wes), row(again, true, 0).getId());
        assertEquals(Integer.parseInt(vic), row(again, false, 0).getId());
    }
}
