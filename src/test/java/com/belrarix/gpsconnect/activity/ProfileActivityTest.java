package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen's jobs from the app's start, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfileActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    /** The map's 20 s position sharing would go on into the next test, which has no profile stored. */
    @After
    public void closeTheMap() throws Exception {
        AppDriver.online(true);
        AppDriver.reset();
    }

    static StandardRouteActivity registerAndLogin(String email) throws Exception {
        AppDriver.register(email, "pw1234", "Ann", "Annie", "Female", "Oslo");
        return AppDriver.startAndLogin(email, "pw1234", 37.4220, -122.0841);
    }

    static JSONObject serverProfile(String id) throws Exception {
        return new JSONObject(get("http://api.profile.example/getprofile_android.php?userid=" + id));
    }

    static String get(String url) throws Exception {
        return new XMLParser().getXmlFromUrl(url);
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        AppDriver.idle(100);
    }

    static String id(StandardRouteActivity map) {
        return Preferences.getObject(map).getProfileID();
    }

    @Test
    public void viewFetchesTheProfileWhenNoneIsStored() throws Exception {
        StandardRouteActivity map = registerAndLogin("view@example.com");
        unavailable(map);
        get("http://api.profile.example/updateprofilenew.php?userid=" + id(map)
                + "&email=view@example.com&firstname=Vera&lastname=Vik&nickname=Vee&gender=Female&visibility=1&city=Bergen");
        final ProfileActivity profile = AppDriver.menu(map, R.id.action_profile);
        AppDriver.waitUntil(() -> profile.dNickNameTextView.getText().toString().equals("Vee"));
        assertEquals("view@example.com", profile.dEmailTextView.getText().toString());
        assertEquals("Bergen", profile.dCityNameTextView.getText().toString());
        assertEquals(View.VISIBLE, profile.dFirstNameTextView.getVisibility());
        assertTrue(Preferences.getObject(map).getProfileAvailableStatus());
        assertEquals("Vik", Preferences.getObject(map).getProfileLastName());
    }

    /** The stored profile is marked as not available, as a failed fetch leaves it. */
    static void unavailable(StandardRouteActivity map) {
        MyProfileDetails stored = Preferences.getObject(map);
        stored.setProfileAvailableStatus(false);
        Preferences.saveObject(map, stored);
    }

    @Test
    public void aFailedFetchKeepsTheUserSoTheNextOpenFetches() throws Exception {
        final StandardRouteActivity map = registerAndLogin("refetch@example.com");
        String id = id(map);
        unavailable(map);
        AppDriver.online(false);
        AppDriver.menu(map, R.id.action_profile);
        AppDriver.dialog();
        AppDriver.online(true);
        assertFalse(Preferences.getObject(map).getProfileAvailableStatus());
        assertEquals(id, Preferences.getObject(map).getProfileID());
        final ProfileActivity profile = AppDriver.menu(map, R.id.action_profile);
        AppDriver.waitUntil(() -> profile.dNickNameTextView.getText().toString().equals("Annie"));
    }

    @Test
    public void editAndUpdateKeepsTheProfileOnTheServer() throws Exception {
        StandardRouteActivity map = registerAndLogin("edit@example.com");
        final ProfileActivity profile = AppDriver.menu(map, R.id.action_profile);
        AppDriver.click(profile.editProfileImageView);
        AppDriver.type(profile.gFirstNameEditText, "Berit");
        AppDriver.type(profile.gLastNameEditText, "Lund");
        AppDriver.type(profile.gNickNameEditText, "Bee");
        AppDriver.click(profile.genderMaleRadioButton);
        AppDriver.type(profile.gCityNameEditText, "Bergen");
        AppDriver.click(profile.findViewById(R.id.Profile_ib_Update));
        AppDriver.waitUntil(() -> profile.dNickNameTextView.isShown());
        assertEquals("Bergen", profile.dCityNameTextView.getText().toString());
        JSONObject server = serverProfile(id(map));
        assertEquals("Berit Lund Bee Male Bergen", server.getString("firstName") + " " + server.getString("lastName") + " "
                + server.getString("nickName") + " " + server.getString("gender") + " " + server.getString("city"));
        assertEquals("Bergen", Preferences.getObject(map).getProfileCity());
    }

    @Test
    public void updateNeedsEveryFieldAndStaysInEditWhenTheServerFails() throws Exception {
        StandardRouteActivity map = registerAndLogin("checks@example.com");
        ProfileActivity profile = AppDriver.menu(map, R.id.action_profile);
        AppDriver.click(profile.editProfileImageView);
        AppDriver.type(profile.gNickNameEditText, "Nix");
        AppDriver.type(profile.gCityNameEditText, "");
        AppDriver.click(profile.findViewById(R.id.Profile_ib_Update));
        assertEquals("City name?", profile.gCityNameEditText.getError());
        assertNull(profile.gFirstNameEditText.getError());
        AppDriver.type(profile.gCityNameEditText, "Oslo");
        AppDriver.type(profile.gFirstNameEditText, " ");
        AppDriver.click(profile.findViewById(R.id.Profile_ib_Update));
        assertEquals("First name?", profile.gFirstNameEditText.getError());
        assertEquals("Annie", serverProfile(id(map)).getString("nickName"));

        AppDriver.type(profile.gFirstNameEditText, "Ann");
        AppDriver.online(false);
        AppDriver.click(profile.findViewById(R.id.Profile_ib_Update));
        AppDriver.dialog();
        assertTrue(profile.gNickNameEditText.isShown());
        assertEquals("Annie", Preferences.getObject(map).getProfileNickName());
    }

    @Test
    public void goingOfflineIsWhatThePositionSharingSends() throws Exception {
        String friend = AppDriver.register("friend@example.com", "pw1234", "Finn", "Finn", "Male", "Oslo").getString("userID");
        String me = AppDriver.register("offline@example.com", "pw1234", "Ann", "Annie", "Female", "Oslo").getString("userID");
        AppDriver.befriend(me, friend);
        final StandardRouteActivity map = AppDriver.startAndLogin("offline@example.com", "pw1234", 37.4220, -122.0841);
        ProfileActivity profile = AppDriver.menu(map, R.id.action_profile);
        assertTrue(profile.visibilityToggleButton1.isChecked());
        AppDriver.click(profile.visibilityToggleButton1);
        answer(DialogInterface.BUTTON_POSITIVE);
        AppDriver.waitUntil(() -> Preferences.getObject(map).getProfileVisibility().equals("0"));
        final String before = seenByFriend(friend)[10];
        long end = System.currentTimeMillis() + 30000;
        while (seenByFriend(friend)[10].equals(before) && System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle();
        String[] seen = seenByFriend(friend);
        assertFalse("no position sent since", seen[10].equals(before));
        assertEquals("0", seen[7]);
    }

    /** My record as my friend's position sharing receives it. */
    static String[] seenByFriend(String friend) throws Exception {
        Thread.sleep(200);
        String reply = get("https://api.routes.example/updateandget.php?userid=" + friend
                + "&lat=59.9&lon=10.7&heading=0&lastupdated=2000-01-01+00%3A00%3A00&visibility=1&os=android");
        return reply.split("@#\\*#@")[1].split("##@##");
    }

    @Test
    public void cancelKeepsTheVisibility() throws Exception {
        ProfileActivity profile = AppDriver.menu(registerAndLogin("cancel@example.com"), R.id.action_profile);
        AppDriver.click(profile.visibilityToggleButton1);
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(profile.visibilityToggleButton1.isChecked());
    }

    @Test
    public void changedPasswordLogsIn() throws Exception {
        ProfileActivity profile = AppDriver.menu(registerAndLogin("password@example.com"), R.id.action_profile);
        AppDriver.click(profile.findViewById(R.id.Profile_Btn_ChangePassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.type((EditText) dialog.findViewById(R.id.newPasswordEditText), "new5678");
        AppDriver.type((EditText) dialog.findViewById(R.id.confirmPasswordEditText), "new5678");
        AppDriver.click(dialog.findViewById(R.id.okButton_cp));
        AppDriver.dialog();
        LoginActivity login = AppDriver.start();
        AppDriver.click(login.findViewById(R.id.Login_tv_LoginDifferentUser));
        AppDriver.login(login, "password@example.com", "new5678");
        AppDriver.map(login, 37.4220, -122.0841);
    }

    @Test
    public void newPasswordNeedsFourCharactersAndTheSameConfirmation() throws Exception {
        ProfileActivity profile = AppDriver.menu(registerAndLogin("mismatch@example.com"), R.id.action_profile);
        AppDriver.click(profile.findViewById(R.id.Profile_Btn_ChangePassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText password = (EditText) dialog.findViewById(R.id.newPasswordEditText);
        EditText confirm = (EditText) dialog.findViewById(R.id.confirmPasswordEditText);
        AppDriver.type(password, "abc");
        AppDriver.type(confirm, "abc");
        AppDriver.click(dialog.findViewById(R.id.okButton_cp));
        assertEquals("Password should be atleast 4 characters", password.getError());
        AppDriver.type(password, "abcd");
        AppDriver.type(confirm, "abce");
        AppDriver.click(dialog.findViewById(R.id.okButton_cp));
        assertEquals("Confirm password mismatch", confirm.getError());
        assertTrue(dialog.isShowing());
    }
}
