package com.belrarix.gpsconnect.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Email;
import android.provider.ContactsContract.CommonDataKinds.StructuredName;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.util.Preferences;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The login screen's jobs, from the app's start against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @BeforeClass
    public static void server() throws Exception {
        AppDriver.startServer();
    }

    @AfterClass
    public static void stop() {
        AppDriver.stopServer();
    }

    @After
    public void signOut() {
        System.clearProperty("gpsconnect.signin.facebook");
        System.clearProperty("gpsconnect.signin.google");
    }

    /** The phone's contacts: one person, found by the email given. */
    public static class Contacts extends ContentProvider {
        static final String EMAIL = "carl@example.com";

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            if (uri.equals(Email.CONTENT_URI)) {
                MatrixCursor emails = new MatrixCursor(projection);
                if (args[0].equals(EMAIL))
                    emails.addRow(new Object[]{"7", "Carl Dunn", EMAIL});
                return emails;
            }
            // StructuredName: display, given, family name; Nickname: name, type
            MatrixCursor data = new MatrixCursor(new String[]{"data1", "data2", "data3"});
            data.addRow(args[1].equals(StructuredName.CONTENT_ITEM_TYPE) ? new Object[]{"Carl Dunn", "Carl", "Dunn"} : new Object[]{"Charly", "1", null});
            return data;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    static String alertMessage() throws Exception {
        AppDriver.dialog();
        return AppDriver.alertText();
    }

    /** Sign in, then the email page, checked by the server. */
    static void checkEmail(final LoginActivity login, String email, final int page) throws Exception {
        AppDriver.click(login.findViewById(R.id.Login_btn_ManualLogin));
        AppDriver.type(login.edittextEmailID, email);
        AppDriver.click(login.buttonLoginRegister);
        AppDriver.waitUntil(() -> login.mViewFlipper_LoginOptions.getDisplayedChild() == page
                || login.mViewFlipper_LoginRegister.getDisplayedChild() == 1);
    }

    /** The main map is started; returns the profile stored. */
    static MyProfileDetails loggedIn(LoginActivity login) throws Exception {
        AppDriver.waitUntil(() -> login.isLoginIntentCalled);
        assertEquals(StandardRouteActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        return Preferences.getObject(login);
    }

    @Test
    public void aRememberedUserGoesOnToTheMapByItself() throws Exception {
        AppDriver.register("auto@example.com", "auto1234", "Ann", "Annie", "Female", "Paris");
        LoginActivity login = AppDriver.start();
        AppDriver.login(login, "auto@example.com", "auto1234");
        // the map keeps the login (the next run stops its friends' timer)
        AppDriver.next(login);
        // the app again, its permissions held
        final LoginActivity again = AppDriver.start();
        assertEquals(0, again.mViewFlipper_LoginOptions.getDisplayedChild());
        assertEquals("Welcome back Ann", ((TextView) again.findViewById(R.id.Login_tv_LoginWelcome)).getText().toString());
        AppDriver.idle(2900);
        assertTrue(!again.isLoginIntentCalled);
        AppDriver.idle(100);
        loggedIn(again);
    }

    @Test
    public void aPasswordLoginWithRememberMeOpensTheMap() throws Exception {
        AppDriver.register("bob@example.com", "bob12345", "Bob", "Bobby", "Male", "Rome");
        LoginActivity login = AppDriver.start();
        checkEmail(login, "bob@example.com", 3);
        assertEquals("Welcome back Bob", login.textviewWelcomePassword.getText().toString());
        AppDriver.type(login.edittextPassword, "wrong123");
        AppDriver.click(login.buttonContinue);
        assertEquals("Incorrect Password!", alertMessage());
        AppDriver.type(login.edittextPassword, "bob12345");
        AppDriver.click(login.buttonContinue);
        assertEquals("Bob", loggedIn(login).getProfileFirstName());
        assertEquals("bob@example.com", Preferences.getLoginEmailID(login));
        assertEquals("bob12345", Preferences.getLoginPassword(login));
    }

    @Test
    public void anUnknownEmailRegistersFromAFormPrefilledFromContacts() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        LoginActivity login = AppDriver.start();
        checkEmail(login, Contacts.EMAIL, 3);
        assertEquals(1, login.mViewFlipper_LoginRegister.getDisplayedChild());
        assertEquals("Carl", login.gFirstNameEditText.getText().toString());
        assertEquals("Dunn", login.gLastNameEditText.getText().toString());
        assertEquals("Charly", login.gNickNameEditText.getText().toString());
        AppDriver.type(login.gPasswordEditText, "abc");
        AppDriver.type(login.gCityNameEditText, "Oslo");
        AppDriver.click(login.findViewById(R.id.Login_ib_Update));
        assertEquals("Password should be atleast 4 characters", login.gPasswordEditText.getError().toString());
        AppDriver.type(login.gPasswordEditText, "carl1234");
        AppDriver.click(login.findViewById(R.id.Login_ib_Update));
        assertEquals("Oslo", loggedIn(login).getProfileCity());
        // the server keeps the account
        assertEquals("SUCCESS", new com.belrarix.gpsconnect.helper.LoginProcess(login).callLoginURL("manuallogin",
                Contacts.EMAIL, "carl1234", null, null, null, null, null, true, true)[0]);
    }

    @Test
    public void forgotPasswordShowsTheServersReply() throws Exception {
        AppDriver.register("dan@example.com", "dan12345", "Dan", "Dan", "Male", "Kyiv");
        LoginActivity login = AppDriver.start();
        checkEmail(login, "dan@example.com", 3);
        AppDriver.click(login.findViewById(R.id.Login_tv_ForgotPassword));
        Dialog dialog = ShadowDialog.getLatestDialog();
        AppDriver.type((EditText) dialog.findViewById(R.id.et_ForgotPassword), "dan@example.com");
        AppDriver.click(dialog.findViewById(R.id.okButton_forgotpassword));
        assertEquals("Your password has been sent to dan@example.com.", alertMessage());
    }

    @Test
    public void facebookLoginRegistersTheAccountAndACancelSaysSo() throws Exception {
        LoginActivity login = AppDriver.start();
        AppDriver.click(login.findViewById(R.id.Login_tv_fblogin));
        assertEquals("FB Login Canceled", ShadowToast.getTextOfLatestToast());
        assertNull(AppDriver.next(login));
        System.setProperty("gpsconnect.signin.facebook",
                "id=7;email=eve@example.com;name=Eve Max Lee;first_name=Eve;middle_name=Max;last_name=Lee;gender=female;location=Lima");
        AppDriver.click(login.findViewById(R.id.Login_tv_fblogin));
        MyProfileDetails profile = loggedIn(login);
        assertEquals("Eve Lee Max Female Lima", profile.getProfileFirstName() + " " + profile.getProfileLastName() + " "
                + profile.getProfileNickName() + " " + profile.getProfileGender() + " " + profile.getProfileCity());
        assertEquals("facebooklogin", Preferences.getLoginType(login));
    }

    /** SignInActivity (started by nothing) asks Facebook for the same fields. */
    @Test
    public void signInActivitysFacebookLoginReadsTheWholeProfile() throws Exception {
        AppDriver.reset();
        System.setProperty("gpsconnect.signin.facebook", "email=fia@example.com;first_name=Fia;last_name=Ng;gender=female;location=Pune");
        final SignInActivity signIn = AppDriver.launch(SignInActivity.class, new Intent(Intent.ACTION_MAIN));
        AppDriver.click(signIn.findViewById(R.id.fab_facebook));
        AppDriver.waitUntil(() -> signIn.isLoginIntentCalled);
        MyProfileDetails profile = Preferences.getObject(signIn);
        assertEquals("Fia Female Pune", profile.getProfileFirstName() + " " + profile.getProfileGender() + " " + profile.getProfileCity());
    }

    @Test
    public void googlePlusLoginRegistersTheAccount() throws Exception {
        System.setProperty("gpsconnect.signin.google", "email=gus@example.com;first_name=Gus;last_name=Hall;gender=male;location=Bonn");
        LoginActivity login = AppDriver.start();
        AppDriver.idle(100);
        AppDriver.click(login.findViewById(R.id.Login_gmailSignInButton));
        MyProfileDetails profile = loggedIn(login);
        assertEquals("gus@example.com Gus Bonn", profile.getProfileEmailID() + " " + profile.getProfileFirstName() + " " + profile.getProfileCity());
        assertEquals("googleplus", Preferences.getLoginType(login));
    }

    @Test
    public void theFormsRefuseAnInvalidEmailAndAShortPassword() throws Exception {
        AppDriver.register("fay@example.com", "fay12345", "Fay", "Fay", "Female", "Nice");
        LoginActivity login = AppDriver.start();
        checkEmail(login, "fay@example", 2);
        assertEquals("Email ID not valid", login.edittextEmailID.getError().toString());
        AppDriver.type(login.edittextEmailID, "fay@example.com");
        AppDriver.click(login.buttonLoginRegister);
        AppDriver.waitUntil(() -> login.mViewFlipper_LoginOptions.getDisplayedChild() == 3);
        AppDriver.type(login.edittextPassword, "fay");
        AppDriver.click(login.buttonContinue);
        assertEquals("Password should be atleast 4 characters", login.edittextPassword.getError().toString());
        AppDriver.idle(1000);
        assertTrue(!login.isLoginIntentCalled);

        // A long top-level domain is valid.
        AppDriver.register("gil@example.museum", "gil12345", "Gil", "Gil", "Male", "Nice");
        LoginActivity again = AppDriver.start();
        checkEmail(again, "gil@example.museum", 3);
        assertEquals(3, again.mViewFlipper_LoginOptions.getDisplayedChild());
    }
}
