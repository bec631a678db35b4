package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.helper.Send_Report;
import com.belrarix.gpsconnect.util.Preferences;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.util.Collections;
import server.StandInServer;
import java.util.Locale;

/** The main map's drawer, toolbar, speed alert, parking, exit and ads, from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class MainMapTest {
    static int accounts;

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    /** A new user logs in; the map shows once its splash is over (3 s) and the GPS has a fix. */
    StandardRouteActivity map() throws Exception {
        String email = "map" + ++accounts + "@example.com";
        AppDriver.register(email, "secret12", "Ann", "Ann", "Female", "Pune");
        StandardRouteActivity map = AppDriver.startAndLogin(email, "secret12", 18.52, 73.85);
        // The beep's sound file, as the media player sees it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + map.getPackageName() + "/" + R.raw.warningbeep),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        while (shadowOf(map).getNextStartedActivity() != null) ;
        return map;
    }

    /** The map's 20 s position timer runs until the process ends; it must not reach the next test. */
    @After
    public void stopTimer() throws Exception {
        AppDriver.reset();
    }

    /** Taps the drawer row at the position. */
    static void drawer(StandardRouteActivity map, int position) {
        shadowOf(map.mDrawerList).performItemClick(position);
        AppDriver.idle(100);
    }

    static String opened(StandardRouteActivity map) {
        Intent intent = AppDriver.started(map);
        return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
    }

    /** Sets the speed alert in the drawer's dialog, light and sound on. */
    static void speedAlert(StandardRouteActivity map, String limit, int unit) {
        drawer(map, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.type((EditText) dialog.findViewById(R.id.etSpeedAlert_InputSpeed), limit);
        AppDriver.click(dialog.findViewById(unit));
        AppDriver.click(dialog.findViewById(R.id.checkbox_EnableSoundAlert));
        AppDriver.click(dialog.findViewById(R.id.btSpeedAlert_Set));
    }

    static boolean blinks(StandardRouteActivity map) {
        return map.ivSpeedAlert_WarningAlert.getVisibility() == View.VISIBLE;
    }

    static boolean beeps(StandardRouteActivity map) {
        return map.mpSpeedAlert_Sound != null && map.mpSpeedAlert_Sound.isPlaying();
    }

    static void drive(float metresPerSecond) {
        AppDriver.fix(18.52, 73.85, metresPerSecond);
        AppDriver.idle(100);
    }

    @Test
    public void speedAlertBlinksAndBeepsOverTheLimit() throws Exception {
        StandardRouteActivity map = map();
        speedAlert(map, "50", R.id.rbSpeedAlert_FormatKMPH);
        drive(11f);   // 39.6 Kph
        assertFalse(blinks(map));
        assertFalse(beeps(map));
        drive(17f);   // 61.2 Kph
        assertTrue(blinks(map));
        assertTrue(beeps(map));
    }

    @Test
    public void speedAlertInMilesLightsUpJustBelowTheLimitAndBeepsFromIt() throws Exception {
        StandardRouteActivity map = map();
        speedAlert(map, "50", R.id.rbSpeedAlert_FormatMPH);
        drive(16.7f);   // 60 Kph, 37 Mph
        assertFalse(blinks(map));
        drive(20.6f);   // 46 Mph: within the band below 50
        assertTrue(blinks(map));
        assertFalse(beeps(map));
        drive(22.4f);   // 50 Mph
        assertTrue(beeps(map));
    }

    @Test
    public void drawerLanguageRestartsTheApp() throws Exception {
        StandardRouteActivity map = map();
        drawer(map, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (View radio : dialog.findViewById(R.id.radiogroup_chooselanguage).getTouchables())
            if (((TextView) radio).getText().equals("French"))
                AppDriver.click(radio);
        AppDriver.click(dialog.findViewById(R.id.imageView_close_chooselanguage));
        assertEquals("fr", Preferences.getSelectedLanguage(map));
        assertEquals(".activity.TransitionActivity", opened(map));
        assertTrue(map.isFinishing());
    }

    @Test
    public void drawerTrafficKeepsItsOwnSetting() throws Exception {
        StandardRouteActivity map = map();
        Preferences.setSwiping_alertMessage_visible(map, false);
        drawer(map, 1);
        assertTrue(map.mapView.isTrafficEnabled());
        assertTrue(Preferences.getMainMap_Traffic_enabled(map));
        assertFalse(Preferences.getSwiping_alertMessage_visible(map));
        drawer(map, 1);
        assertFalse(map.mapView.isTrafficEnabled());
    }

    @Test
    public void drawerItemsOpenTheirScreensAndDialogs() throws Exception {
        StandardRouteActivity map = map();
        drawer(map, 3);
        assertEquals(".activity.ProfileActivity", opened(map));
        drawer(map, 5);
        assertEquals(".activity.AboutusActivity", opened(map));

        Address address = new Address(Locale.ENGLISH);
        address.setAddressLine(0, "1 Main Road");
        shadowOf(StandardRouteActivity.gcd).setFromLocation(Collections.singletonList(address));
        drawer(map, 4);
        Intent share = AppDriver.started(map).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("1 Main Road"));

        drawer(map, 6);
        AppDriver.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && AppDriver.alertText().equals("You have the latest version."));
        // Google Play's version is what the check asks for; Yes opens its store page.
        StandInServer.VERSIONS.put("gpsconnect/googleplay", "2.0");
        drawer(map, 6);
        AppDriver.waitUntil(() -> AppDriver.alertText().startsWith("A new version (2.0)"));
        StandInServer.VERSIONS.put("gpsconnect/googleplay", "1.0");
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(map.getString(R.string.app_play_text), AppDriver.started(map).getDataString());

        drawer(map, 7);
        AppDriver.type(Send_Report.name_EditTextview, "Ann");
        AppDriver.type(Send_Report.mobile_model_EditTextview, "Pixel");
        AppDriver.type(Send_Report.messsage_EditTextview, "The map froze");
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.ReportError_bt_send));
        AppDriver.waitUntil(() -> "Your report sent successfully!".equals(ShadowToast.getTextOfLatestToast()));

        drawer(map, 8);
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.webView_Business_coupon_terms_condition));

        drawer(map, 9);
        assertEquals(".activity.HelpActivity", opened(map));
    }

    @Test
    public void toolbarItemsOpenTheirScreens() throws Exception {
        StandardRouteActivity map = map();
        int[] items = {R.id.action_search, R.id.action_location, R.id.action_parkingmode, R.id.action_friends, R.id.action_profile, R.id.action_aboutus};
        String[] screens = {"Search", "Location", "ParkingNavigation", "FriendsTab", "Profile", "Aboutus"};
        for (int i = 0; i < items.length; i++) {
            shadowOf(map).clickMenuItem(items[i]);
            assertEquals(".activity." + screens[i] + "Activity", opened(map));
        }
        shadowOf(map).clickMenuItem(R.id.action_RouteOption);
        assertEquals(View.VISIBLE, map.llMain_SelectRouteOption.getVisibility());
        shadowOf(map).clickMenuItem(R.id.action_compass);
        assertEquals("You Must follow any one of your friend!!!", AppDriver.alertText());
    }

    @Test
    public void parkingIconParksHereThenOpensParking() throws Exception {
        StandardRouteActivity map = map();
        AppDriver.click(map.imageview_parkingIcon);
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("18.52,73.85", Preferences.getActiveParkingLatLng(map));
        AppDriver.click(map.imageview_parkingIcon);
        assertEquals(".activity.ParkingNavigationActivity", opened(map));
    }

    @Test
    public void backOffersTheExit() throws Exception {
        StandardRouteActivity map = map();
        map.onBackPressed();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_exit));
        assertTrue(map.isFinishing());
    }

    @Test
    public void aReviewFromTheBackDialogTurnsAdsOffFor30Days() throws Exception {
        StandardRouteActivity map = map();
        assertTrue(map.action_NoAds.isVisible());
        map.onBackPressed();
        AppDriver.click(ShadowDialog.getLatestDialog().findViewById(R.id.textView_rate_us));
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);   // likes the app
        AppDriver.answer(DialogInterface.BUTTON_POSITIVE);   // rates it
        assertEquals(Intent.ACTION_VIEW, opened(map));
        long days = Math.round((Long.parseLong(Preferences.getAppReviewedDate(map)) - System.currentTimeMillis()) / 86400000.0);
        assertEquals(30, days);
        assertFalse(map.action_NoAds.isVisible());
    }

    @Test
    public void anEarlierVersionsReviewKeepsAdsOffUntilItsDateHasPassed() throws Exception {
        AppDriver.reset();
        Preferences.setAppReviewedDate(RuntimeEnvironment.getApplication(), "" + (System.currentTimeMillis() + 60000));
        assertFalse(map().action_NoAds.isVisible());
    }

    @Test
    public void thePurchaseCheckAnswersUnpaidSoAdsStay() throws Exception {
        StandardRouteActivity map = map();
        assertFalse(map.mIsPremium);
        AppDriver.idle(30 * 60000);
        assertEquals("Remove the ads with a purchase?", AppDriver.alertText());
    }
}
