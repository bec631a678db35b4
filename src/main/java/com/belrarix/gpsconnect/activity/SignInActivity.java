/*
 * Runs the sign-in screen, offering Google+, Facebook and an email-and-password flow, and passes
 * each identity to LoginProcess.callLoginURL on a background task, opening StandardRouteActivity
 * when the server answers SUCCESS. Social sign-ins build a positional string array (type, email,
 * first, last and nick names, gender, city) from the provider profile. The email flow first sends
 * the email alone, then the password, and opens a registration dialog when the server reports the
 * email unknown. Only one card is visible at a time, and the loginPage field records which one so
 * that onBackPressed can step back. Click handlers share the sEmailID and sPassword fields, so the
 * email step must run before the password or registration step that reads them, while the mGoogle*
 * flags carry Google connection state across onConnectionFailed, onActivityResult and onConnected.
 */
package com.belrarix.gpsconnect.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own Google API connection listener, so the client built in initGoogle reports
 * connects and failures back to this activity.
 */
public class SignInActivity extends AppCompatActivity implements
        GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {
    /**
     * Request code for a Google sign-in resolution started by startResolutionForResult;
     * onActivityResult matches on it to reconnect afterwards.
     */
    public static final int RC_GOOGLE_LOGIN = 1;
    public static final String RC_GOOGLE_LOGIN_TKEN = "token";
    private static final int RC_SIGN_IN = 9001;
    static final String TAG = "SignIninActivity";
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;
    public GoogleApiClient mGoogleApiClient;
    /**
     * True while a Google resolution screen is showing, so onConnectionFailed does not start a
     * second one on top of it.
     */
    private boolean mGoogleIntentInProgress;
    /**
     * Set when the user taps the Google button and cleared once the profile is read or the
     * resolution is not OK. It stops the automatic connect in onCreate from signing the user in
     * without a tap.
     */
    private boolean mGoogleLoginClicked;
    /**
     * Last failure that has a resolution, kept so a later tap on the Google button can start that
     * resolution; cleared after a Play Services error dialog returns.
     */
    private ConnectionResult mGoogleConnectionResult;
    /**
     * Static handle to the current activity, passed to LoginProcess and used as the context for
     * some dialogs and toasts.
     */
    public static SignInActivity signinObject;
    /**
     * Receives Facebook login results; onActivityResult must forward every result to it, or the
     * Facebook callback registered in onCreate is never called.
     */
    CallbackManager callbackManager;
    Context signinContext;

    FloatingActionButton fab_google, fab_belrarix, fab_facebook;
    LinearLayout ll_main_login, ll_main_vmLogin;
    CardView cardView_VMLoginFirst, cardView_VMLoginSecond,
            cardView_VMLoginRegistration, cardView_VMLoginForgotPassword;
    AppCompatButton bt_VM_Signin, bt_VM_Register, bt_sendEmail,
            bt_signIn_next;

    EditText et_VMRgistration, et_AlternateEmailID, et_RegisteredVM_UserName;

    EditText et_VM_UserName, et_VM_password;
    TextInputLayout txt_input_VMusername, txt_input_VMpassword,
            txt_input_VMRgistration, txt_input_AltrnateEmailID;
    TextView tv_createaccount, tv_forgotpassword;
    ConnectionDetector cd;
    ProgressDialog mProgressDialog;
    LoginProcess objLoginProcess;
    // For GA
    public Tracker mTracker;

    /**
     * Tracks which card is showing, so onBackPressed knows where to step back to. NONE only holds
     * until onCreate sets LOGIN_MAINPAGE.
     */
    public enum LoginPage {
        LOGIN_MAINPAGE,
        VM_EMAIL_VERIFICATION,
        VM_REGISTER,
        VM_FORGOTPASSWORD,
        VM_LOGIN,
        NONE;
    }

    int dScreenSizeWidth = 0, dScreenSizeHeight = 0;
    float dDensity = 0.0f, dScaledDensity = 0;
    int dDensityDpi = 0;

    Typeface fTypeface;
    String fontPath = "fonts/algerian1.ttf";
    Dialog dialog_RegistrationForm;
    boolean isCheckboxChecked = false;
    /**
     * Set to true by callLoginIntent just before the next screen starts.
     */
    boolean isLoginIntentCalled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The static handle and context field are set first, because tasks and dialogs created
        // later read them.
        signinObject = this;
        signinContext = this;
        cd = new ConnectionDetector(this);
        setContentView(R.layout.loginpage);
        // Display screen size information
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        dScreenSizeWidth = display.getWidth();
        dScreenSizeHeight = display.getHeight();
        dDensity = getResources().getDisplayMetrics().density;
        dDensityDpi = getResources().getDisplayMetrics().densityDpi;
        dScaledDensity = getResources().getDisplayMetrics().scaledDensity;
        // Builds the Google client and connects at once. Any failure with a resolution is stored
        // in onConnectionFailed, ready for the Google button.
        initGoogle(this, true);

        // Get tracker.
        mTracker = ((GPSFriendsLocatorGoogleAnalytics) getApplication())
                .getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);

        // Set screen name. Where path is a String representing the screen name.
        mTracker.setScreenName("GC_P_Login Activity");

        // Send a screen view.
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        fab_google = (FloatingActionButton) findViewById(R.id.fab_Google);
        fab_facebook = (FloatingActionButton) findViewById(R.id.fab_facebook);
        fab_belrarix = (FloatingActionButton) findViewById(R.id.fab_belrarix);

        fab_google.setBackgroundTintList(ColorStateList.valueOf(Color.WHITE));
        fab_facebook.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.com_facebook_button_background_color)));
        fab_belrarix.setBackgroundTintList(ColorStateList.valueOf(Color.BLACK));

        ll_main_login = (LinearLayout) findViewById(R.id.ll_main_login);
        ll_main_vmLogin = (LinearLayout) findViewById(R.id.ll_main_vmLogin);

        cardView_VMLoginFirst = (CardView) findViewById(R.id.cardView_VMLoginFirst);
        cardView_VMLoginSecond = (CardView) findViewById(R.id.cardView_VMLoginSecond);
        cardView_VMLoginRegistration = (CardView) findViewById(R.id.cardView_VMLoginRegistration);
        cardView_VMLoginForgotPassword = (CardView) findViewById(R.id.cardView_VMLoginForgotPassword);

        txt_input_VMusername = (TextInputLayout) findViewById(R.id.txt_input_VMusername);
        txt_input_VMpassword = (TextInputLayout) findViewById(R.id.txt_input_VMpassword);
        txt_input_VMRgistration = (TextInputLayout) findViewById(R.id.txt_input_VMRgistration);
        txt_input_AltrnateEmailID = (TextInputLayout) findViewById(R.id.txt_input_AltrnateEmailID);

        et_VM_UserName = (EditText) findViewById(R.id.et_VM_UserName);
        et_RegisteredVM_UserName = (EditText) findViewById((R.id.et_RegisteredVM_UserName));
        et_VM_password = (EditText) findViewById(R.id.et_VM_password);
        et_VMRgistration = (EditText) findViewById(R.id.et_VMRgistration);
        et_AlternateEmailID = (EditText) findViewById(R.id.et_AlternateEmailID);

        bt_signIn_next = (AppCompatButton) findViewById(R.id.bt_signIn_next);
        bt_VM_Signin = (AppCompatButton) findViewById(R.id.bt_VM_Signin);
        bt_VM_Register = (AppCompatButton) findViewById(R.id.bt_VM_Register);
        bt_sendEmail = (AppCompatButton) findViewById(R.id.bt_sendEmail);
        tv_createaccount = (TextView) findViewById(R.id.tv_createaccount);
        tv_forgotpassword = (TextView) findViewById(R.id.tv_forgotpassword);

        // Start on the main page with the three provider buttons; each handler below moves this
        // state as it swaps cards.
        loginPage = LoginPage.LOGIN_MAINPAGE;

        // Click event for Google Login
        fab_google.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(SignInActivity.this, "Wait!", Toast.LENGTH_LONG).show();
                // Marks the tap so that onConnected, or a resolution that returns OK, goes on to
                // read the profile.
                mGoogleLoginClicked = true;
                // When not yet connected, the stored failure is resolved instead. If no failure
                // has been stored yet, resolveSignInError throws inside its try, logs the error
                // and does nothing else.
                if (!mGoogleApiClient.isConnected()) {
                    resolveSignInError();
                    // Stores a false login status here; success is later recorded through the
                    // login type that onPostExecute saves.
                    Preferences.saveLoginStatus(SignInActivity.this, false);
                } else {
                    getGmailProfileInformation();
                }
            }
        });
        // Click event for Facebook Login
        fab_facebook.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the shared Constans flag to mark that a Facebook sign-in was started.
                Constans.isFacebookLogin = true;
                // Asks only for read permissions on the public profile and email.
                // buildUserInfoDisplay needs the email, so a user who refuses it gets a toast and
                // no login.
                LoginManager.getInstance().logInWithReadPermissions(
                        SignInActivity.this,
                        Arrays.asList("public_profile", "email"));
                Preferences.saveLoginStatus(SignInActivity.this, false);
            }
        });
        // Click event for belrarix Login
        fab_belrarix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches from the provider buttons to the email card and sets the state so Back
                // returns to the main page.
                ll_main_login.setVisibility(View.GONE);
                ll_main_vmLogin.setVisibility(View.VISIBLE);
                cardView_VMLoginFirst.setVisibility(View.VISIBLE);
                cardView_VMLoginSecond.setVisibility(View.GONE);
                loginPage = LoginPage.VM_EMAIL_VERIFICATION;
            }
        });
        // Click event for signin_next
        bt_signIn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed before checking and stored in the shared field, which the later password
                // and registration steps reuse.
                sEmailID = et_VM_UserName.getText().toString().trim();
                et_VM_UserName.invalidate();
                if (!isEmailValid(sEmailID)) {
                    txt_input_VMusername.setError("Email ID not valid");
                } else {
                    // The state moves to VM_LOGIN before the server replies, so Back from here
                    // returns to the email card even if the password card never appears.
                    loginPage = LoginPage.VM_LOGIN;
                    InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    in.hideSoftInputFromWindow(
                            et_VM_UserName.getWindowToken(), 0);
                    // Email-only check: the null password and the "false" flag tell doInBackground
                    // to send no password, and the server replies PASSWORD_REQUIRED,
                    // REGISTER_REQUIRED or another status.
                    String str[] = {"manuallogin", sEmailID, null, "false"};
                    LoginProcessAsyncTask loginprocess = new LoginProcessAsyncTask();
                    loginprocess.execute(str);
                }
            }
        });
        // Click event for signin
        bt_VM_Signin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed, so the password is sent as typed; only the length check below trims
                // it.
                sPassword = et_VM_password.getText().toString();
                // An empty field gets its own message before the length rule runs.
                if (sPassword.equals("") || sPassword.length() == 0) {
                    txt_input_VMpassword.setError("Enter password");
                    txt_input_VMpassword.requestFocus();
                } else {
                    // password length minimum 4 digits
                    if (sPassword.trim().length() < 4) {
                        // Input "  ab  " trims to length 2 and is rejected, while " abcd" trims to
                        // 4 and is sent with its leading space.
                        txt_input_VMpassword
                                .setError("Password should be atleast 4 characters");
                        txt_input_VMpassword.requestFocus();
                    } else {
                        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(
                                et_VM_password.getWindowToken(), 0);
                        // The "true" flag marks a request that carries a password; it reuses
                        // sEmailID from the email step.
                        String str[] = {"manuallogin", sEmailID, sPassword,
                                "true"};
                        LoginProcessAsyncTask loginprocess = new LoginProcessAsyncTask();
                        loginprocess.execute(str);
                    }

                }
            }
        });
        // Click event for Register
        bt_VM_Register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not trimmed here, unlike the email step, so leading or trailing spaces fail the
                // email check.
                sEmailID = et_VMRgistration.getText().toString();
                // The null test has to come first, because isEmailValid would throw on null.
                if ((sEmailID == null || !isEmailValid(sEmailID))) {
                    txt_input_VMRgistration.setError("Please fill this field");
                } else {
                    // The registration card first sends the same email-only check as a login;
                    // LoginRegisterAsyncTask then opens the registration form only when the server
                    // answers REGISTER_REQUIRED.
                    String str[] = {"manuallogin", sEmailID, null,
                            "false"};
                    LoginRegisterAsyncTask loginprocess = new LoginRegisterAsyncTask();
                    loginprocess.execute(str);
                }
            }
        });

        // Click event for sendEmail
        bt_sendEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The alternate email overwrites sEmailID, so a later sign-in on the password card
                // uses this address.
                sEmailID = et_AlternateEmailID.getText().toString();
                if (!isEmailValid(sEmailID)) {
                    txt_input_AltrnateEmailID.setError("Email ID not valid");
                    txt_input_AltrnateEmailID.requestFocus();
                } else {
                    String URL = URL_ForgotPassword;
                    // Escape the email id.
                    URL = URL.replace("{0}",
                            URLEncoder.encode(sEmailID));
                    ForgotPasswordAsyncTask downloadTask = new ForgotPasswordAsyncTask();
                    downloadTask.execute(new String[]{URL});
                }
            }
        });
        // Click event for create account
        tv_createaccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the registration card and hides every other card.
                ll_main_login.setVisibility(View.GONE);
                ll_main_vmLogin.setVisibility(View.VISIBLE);
                cardView_VMLoginFirst.setVisibility(View.GONE);
                cardView_VMLoginSecond.setVisibility(View.GONE);
                cardView_VMLoginRegistration.setVisibility(View.VISIBLE);
                cardView_VMLoginForgotPassword.setVisibility(View.GONE);
                loginPage = LoginPage.VM_REGISTER;
            }
        });
        // Click event for forgot password
        tv_forgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the forgot-password card; Back from it goes to the password card, not to
                // the email card.
                ll_main_login.setVisibility(View.GONE);
                ll_main_vmLogin.setVisibility(View.VISIBLE);
                cardView_VMLoginFirst.setVisibility(View.GONE);
                cardView_VMLoginSecond.setVisibility(View.GONE);
                cardView_VMLoginRegistration.setVisibility(View.GONE);
                cardView_VMLoginForgotPassword.setVisibility(View.VISIBLE);
                loginPage = LoginPage.VM_FORGOTPASSWORD;
            }
        });
        // The Facebook SDK is started before its callback manager is created and registered. Taps
        // cannot arrive before onCreate returns, so the click handler above cannot run before this
        // point.
        FacebookSdk.sdkInitialize(getApplicationContext());
        callbackManager = CallbackManager.Factory.create();
        // A single callback is registered; it is reached through callbackManager.onActivityResult
        // after the Facebook login screen returns.
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        // Lists the Graph fields to fetch; buildUserInfoDisplay reads email,
                        // first_name, middle_name, last_name, name, gender and location from them.
                        Bundle parameters = new Bundle();
                        parameters.putString(
                                "fields",
                                "id,name,first_name,middle_name,last_name,link,email,picture,gender,location");
                        // A second, asynchronous request for the profile is needed because the
                        // login result carries only the access token.
                        GraphRequest request = GraphRequest.newMeRequest(
                                loginResult.getAccessToken(),
                                new GraphRequest.GraphJSONObjectCallback() {
                                    // This method gives the User information
                                    @Override
                                    public void onCompleted(
                                            JSONObject object,
                                            GraphResponse response) {
                                        String user = "";
                                        // Get facebook data from login.
                                        mTracker.send(new HitBuilders.EventBuilder()
                                                .setCategory("Login")
                                                .setAction("Facebook Login")
                                                .setLabel("Facebook Login - success")
                                                .build());
                                        try {
                                            // A failed Graph call can deliver a null object; in
                                            // that case nothing is sent and no message is shown.
                                            if (object != null) {
                                                buildUserInfoDisplay(object);
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                        Log.e("User string", "*****" + user);
                                    }
                                });
                        // The fields bundle must be attached before executeAsync, or the default
                        // field set is returned.
                        request.setParameters(parameters);
                        request.executeAsync();
                    }

                    // If the User cancel the Login
                    @Override
                    public void onCancel() {
                        // A cancelled login is only tracked and shown as a toast; the screen stays
                        // as it is.
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Login")
                                .setAction("Facebook Login")
                                .setLabel("Facebook Login - User Canceled")
                                .build());
                        Toast.makeText(SignInActivity.this, "FB Login Canceled",
                                Toast.LENGTH_SHORT).show();
                    }

                    // If the Authentication failed
                    @Override
                    public void onError(FacebookException exception) {
                        exception.printStackTrace();
                        mTracker.send(new HitBuilders.EventBuilder()
                                .setCategory("Login")
                                .setAction("Facebook Login")
                                .setLabel("Facebook Login - Failed")
                                .build());
                        // Errors show a generic retry dialog built from string resources; the
                        // exception itself is only printed.
                        AlertDialogManager alertdisplay = new AlertDialogManager();
                        alertdisplay
                                .showAlertDialog(
                                        SignInActivity.this,
                                        getResources()
                                                .getString(
                                                        R.string.text_Title_Info),
                                        getResources()
                                            .getString(
                                                    R.string.text_ErrorTryLater),
                                        true);
                    }
                });
        // Loads the font from assets into fTypeface.
        fTypeface = Typeface.createFromAsset(getAssets(), fontPath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to the Facebook callback manager first, so Facebook logins are
        // dispatched no matter which request code arrives.
        super.onActivityResult(requestCode, resultCode, data);
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_GOOGLE_LOGIN) {
            // A cancelled or failed resolution clears the tap flag, so a later automatic connect
            // does not read the profile by itself.
            if (resultCode != RESULT_OK) {
                mGoogleLoginClicked = false;
            }
            // The resolution screen has closed, so a new failure may start another one.
            mGoogleIntentInProgress = false;
            // Reconnects to pick up the result of the resolution; when it connects and the tap
            // flag is still set, onConnected reads the profile.
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }
        } else if (requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR) {
            // The Play Services error dialog has closed: the old failure is dropped and a fresh
            // connect reports the new state.
            mGoogleConnectionResult = null;
            mGoogleApiClient.connect();
        }
    }

    @Override
    public void onConnected(@Nullable Bundle arg0) {
        // Reads the profile only after a user tap. getGmailProfileInformation already clears the
        // flag, so the line after it repeats that.
        if (mGoogleLoginClicked) {
            getGmailProfileInformation();
            mGoogleLoginClicked = false;

        }
    }

    /**
     * Suspensions are ignored; no state is reset here.
     */
    @Override
    public void onConnectionSuspended(int arg0) {
    }

    // Error handling method : Google
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {

        // Without a resolution the only step is Play Services' own error dialog, whose result
        // returns to onActivityResult with the recovery request code.
        if (!result.hasResolution()) {
            // show the localized error dialog.
            try {
                // Shown through the static activity handle; any exception while building or
                // showing the dialog is only printed.
                GooglePlayServicesUtil
                        .getErrorDialog(result.getErrorCode(), signinObject,
                                REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // While a resolution screen is up, further failures are ignored so that it is not started
        // twice.
        if (!mGoogleIntentInProgress) {
            // store mConnectionResult
            mGoogleConnectionResult = result;
            // If the user has already tapped, resolution starts at once; otherwise the failure is
            // only logged and kept until the next tap.
            if (mGoogleLoginClicked) {
                // The user has already clicked 'sign-in' so we attempt to
                // resolve all
                // errors until the user is signed in, or they cancel.
                resolveSignInError();
            } else {
                Log.e("123", "Error Manual");
                Log.e(TAG, result.toString());
            }
        }
    }

    // Google API initialization
    public void initGoogle(final Activity gContext, boolean val) {
        // Call Google Api initialization.
        mGoogleApiClient = new GoogleApiClient.Builder(gContext)
                .addConnectionCallbacks(this).addOnConnectionFailedListener(this)
                .addApi(Plus.API).addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
        // When val is false the client is built but not connected, and a later connect() call is
        // needed before it can be used.
        if (val) {
            mGoogleApiClient.connect();
        }
    }

    /**
     * Fetching user's information name, email, profile pic
     */
    private void getGmailProfileInformation() {
        // Cleared first, so a second onConnected or tap does not read and send the profile twice.
        mGoogleLoginClicked = false;
        try {
            // Null means the Plus people API returned no profile; a toast reports this and nothing
            // is sent.
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi
                        .getCurrentPerson(mGoogleApiClient);
                // Seven slots in the order LoginProcessAsyncTask expects: type, email, first name,
                // last name, nick name, gender, city.
                String str[] = new String[7];
                str[0] = "googleplus";
                String personPhotoUrl = "";
                int personGender = 0;

                // Everything, including the send, happens only with GET_ACCOUNTS granted; without
                // it no request is made and no message is shown.
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.GET_ACCOUNTS) == PackageManager.PERMISSION_GRANTED) {
                    str[1] = Plus.AccountApi.getAccountName(mGoogleApiClient)
                            .trim();
                    Person.Name name = currentPerson.getName();
                    // First name falls back to the display name, then to "". A profile with only
                    // display name D gets D in both name slots and "" as nick name.
                    if (name.hasGivenName()) {
                        str[2] = name.getGivenName();
                    } else if (currentPerson.hasDisplayName()) {
                        str[2] = currentPerson.getDisplayName();
                    } else {
                        str[2] = "";
                    }
                    // Last name tries the family name, then the middle name, then the display
                    // name.
                    if (name.hasFamilyName()) {
                        str[3] = name.getFamilyName();
                    } else if (name.hasMiddleName()) {
                        str[3] = name.getMiddleName();
                    } else if (currentPerson.hasDisplayName()) {
                        str[3] = currentPerson.getDisplayName();
                    } else {
                        str[3] = "";
                    }
                    // Nick name tries the nickname, then given, family and middle names, in that
                    // order.
                    if (currentPerson.hasNickname())
                        str[4] = currentPerson.getNickname();
                    else if (name.hasGivenName()) {
                        str[4] = name.getGivenName();
                    } else if (name.hasFamilyName()) {
                        str[4] = name.getFamilyName();
                    } else if (name.hasMiddleName()) {
                        str[4] = name.getMiddleName();
                    } else {
                        str[4] = "";
                    }
                    // Plus reports gender as an int: 1 maps to "Female", and any other value or a
                    // missing gender maps to "Male".
                    if (currentPerson.hasGender()) {
                        personGender = currentPerson.getGender();
                        str[5] = (personGender == 1 ? "Female" : "Male");
                    } else {
                        str[5] = "Male";
                    }
                    // City uses the current location when present, otherwise a place lived; if
                    // neither exists, str[6] stays null.
                    if (currentPerson.hasCurrentLocation()) {
                        str[6] = currentPerson.getCurrentLocation();
                    } else if (currentPerson.hasPlacesLived()) {
                        // k is declared outside the loop so the check below can tell whether it
                        // stopped on a primary place or ran to the end.
                        int k = 0;
                        Person.PlacesLived places;
                        for (k = 0; k < currentPerson.getPlacesLived().size(); k++) {
                            places = currentPerson.getPlacesLived().get(k);
                            if (places.isPrimary()) {
                                str[6] = places.getValue();
                                break;
                            }
                        }
                        // No primary place: fall back to the first one
                        if (k == currentPerson.getPlacesLived().size()) {
                            // With three places and none primary, k ends at 3, equal to the size,
                            // and index 0 is used; if index 1 is primary, the loop breaks with k=1
                            // and this fallback is skipped.
                            if (currentPerson.getPlacesLived().size() > 0) {
                                places = currentPerson.getPlacesLived().get(0);
                                str[6] = places.getValue();

                            }
                        }
                    }
                    // Logs the fields and calls getAccountName again, so both this line and str[1]
                    // need the permission checked above.
                    Log.i(TAG, " Type: " + str[0] + ",\n Email: " + str[1]
                            + ", ori : "
                            + Plus.AccountApi.getAccountName(mGoogleApiClient).trim()
                            + ",\n First Name: " + str[2] + ",\n Nick Name: "
                            + str[4] + ",\n Gender: " + str[5] + ",\n City: "
                            + str[6]);
                    // Get google data after login.
                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Login")
                            .setAction("Google+ Login")
                            .setLabel("Google+ Login - success")
                            .build());
                    // The send starts here, before the photo URL is read below; an exception
                    // thrown after this point still tracks a failed Google event while the request
                    // goes on.
                    LoginProcessAsyncTask loginprocess = new LoginProcessAsyncTask();
                    loginprocess.execute(str);

                    // getImage() is read without a null check; any exception it raises is caught
                    // below and tracked as a failed login.
                    personPhotoUrl = currentPerson.getImage().getUrl();

                    // Strip the last two characters of the photo URL
                    personPhotoUrl = personPhotoUrl.substring(0,
                            personPhotoUrl.length() - 2);
                }
            } else {
                Log.v(TAG, "Person information is null");
                Toast.makeText(this, "Person information is null",
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception from the Plus calls above ends in a tracked failure event and a
            // printed stack trace, with no message to the user.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Login")
                    .setAction("Google+ Login")
                    .setLabel("Google+ Login - Failed").build());
            e.printStackTrace();
        }
    }

    /**
     * Starts the resolution stored by onConnectionFailed. The result comes back to
     * onActivityResult under RC_GOOGLE_LOGIN.
     */
    private void resolveSignInError() {
        try {
            // A result without a resolution does nothing here; a null stored result throws and is
            // caught by the outer catch.
            if (mGoogleConnectionResult.hasResolution()) {
                try {
                    // The flag is set before the intent starts, so a failure reported meanwhile
                    // does not start another resolution.
                    mGoogleIntentInProgress = true;
                    mGoogleConnectionResult.startResolutionForResult(this,
                            RC_GOOGLE_LOGIN);
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent. Return to the
                    // default
                    // state and attempt to connect to get an updated
                    // ConnectionResult.
                    mGoogleIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Facebook login
    private void buildUserInfoDisplay(JSONObject user)
            throws JSONException {
        // Same seven-slot layout as the Google array, so LoginProcessAsyncTask handles both the
        // same way.
        String[] str = new String[7];
        str[0] = "facebooklogin";

        // The email is required; if it is missing, a toast asks for the permissions and nothing is
        // sent.
        if (!user.has("email")) {
            Toast.makeText(
                    this,
                    "Facebook profile information missing, please provide required all permission and try again",
                    Toast.LENGTH_SHORT).show();
        } else {
            str[1] = user.getString("email");
            // First name falls back to last_name, then name. A profile with only name N gets N in
            // the first, last and nick name slots.
            if (user.has("first_name")) {
                str[2] = user.getString("first_name");
            } else if (user.has("last_name")) {
                str[2] = user.getString("last_name");
            } else if (user.has("name")) {
                str[2] = user.getString("name");
            } else {
                str[2] = "";
            }
            // Last name mirrors the first-name chain in reverse: last_name, then first_name, then
            // name.
            if (user.has("last_name")) {
                str[3] = user.getString("last_name");
            } else if (user.has("first_name")) {
                str[3] = user.getString("first_name");
            } else if (user.has("name")) {
                str[3] = user.getString("name");
            } else {
                str[3] = "";
            }
            // Nick name uses middle_name when present, then first_name, last_name and name.
            if (user.has("middle_name")) {
                str[4] = user.getString("middle_name");
            } else if (user.has("first_name")) {
                str[4] = user.getString("first_name");
            } else if (user.has("last_name")) {
                str[4] = user.getString("last_name");
            } else if (user.has("name")) {
                str[4] = user.getString("name");
            } else {
                str[4] = "";
            }
            // Gender is lowercased and only "male" or "female" are kept, with the first letter
            // capitalised, so "FEMALE" becomes "Female"; any other value or a missing gender
            // becomes "Male".
            if (user.has("gender")) {
                String gender = user.getString("gender").toString()
                        .toLowerCase();
                if (gender.equals("male") || gender.equals("female")) {
                    gender = gender.substring(0, 1).toUpperCase()
                            + gender.substring(1);
                    str[5] = gender;
                } else {
                    str[5] = "Male";
                }
            } else {
                str[5] = "Male";
            }
            // City needs both a location object and a name inside it; otherwise it is "".
            if (user.has("location")
                    && user.getJSONObject("location").has(
                    "name")) {
                str[6] = user.getJSONObject("location").getString("name").toString();
            } else {
                str[6] = "";
            }
            Log.i(TAG, " Type: " + str[0] + ",\n Email: " + str[1]
                    + ",\n First Name: " + str[2] + ",\n Last Name: " + str[3]
                    + ",\n Nick Name: " + str[4] + ",\n Gender: " + str[5]
                    + ",\n City: " + str[6]);
            // send the user information to the server.
            LoginProcessAsyncTask loginProcess = new LoginProcessAsyncTask();
            loginProcess.execute(str);
        }
    }

    // To show progress bar
    public void showProgressDialog(String text) {
        // Any dialog already showing is dismissed first, so only one progress dialog is open at a
        // time.
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(text);
        // Not cancelable, so the user cannot dismiss it before the task's onPostExecute calls
        // dismissProgressDialog.
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();

    }

    // To dismiss progress bar
    public void dismissProgressDialog() {
        // Safe to call when no dialog was ever created or it is already gone.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    // Display for email correct or not
    static public boolean isEmailValid(String email) {
        boolean isValid = false;
        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        String inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    // Forgot password request to the server
    public class ForgotPasswordAsyncTask extends
            AsyncTask<String, Void, String> {
        // Downloading data in non-ui thread
        @Override
        protected String doInBackground(String... url) {
            // For storing data from web service
            String data = "";

            try {

                // Fetching the data from web service
                XMLParser parser = new XMLParser();
                // Returns whatever text the parser reads from the URL; ForgotPasswordAsyncTask
                // shows that text to the user as it is.
                data = parser.getXmlFromUrl(url[0]);

            } catch (Exception e) {
                e.printStackTrace();
                // Any failure is replaced by a fixed message, so onPostExecute receives a string
                // to show either way.
                data = "Sorry, there may be lack of network connectivity or server problem while getting password. Please check it and try again later!!!";
            }
            return data;
        }

        // Executes in UI thread, after the execution of
        // doInBackground()
        @Override
        protected void onPostExecute(String result) {
            // Dismisses the dialog that onPreExecute opened, before any result is shown.
            dismissProgressDialog();
            // On a non-null result the message is shown and the password card opens, so the user
            // can sign in right after resetting.
            if (result != null) {
                alert.showAlertDialog(SignInActivity.this, "Info", result,
                        null);
                ll_main_login.setVisibility(View.GONE);
                ll_main_vmLogin.setVisibility(View.VISIBLE);
                cardView_VMLoginFirst.setVisibility(View.GONE);
                cardView_VMLoginRegistration.setVisibility(View.GONE);
                cardView_VMLoginSecond.setVisibility(View.VISIBLE);
                cardView_VMLoginForgotPassword.setVisibility(View.GONE);
                // The state becomes VM_LOGIN, so Back from the password card goes to the email
                // card.
                loginPage = LoginPage.VM_LOGIN;
            }
        }

        @Override
        protected void onPreExecute() {
            // The progress dialog opens on the UI thread before the request starts.
            showProgressDialog("wait...");
        }
    }

    // Login process for site
    public class LoginProcessAsyncTask extends
            AsyncTask<String, Void, String[]> {
        // Download JSON data in non-UI thread
        @Override
        protected String[] doInBackground(String... url) {
            // A new LoginProcess is built for each task and stored in the shared field, replacing
            // the one from any earlier task.
            objLoginProcess = new LoginProcess(signinObject);
            String[] DD;
            // url[0] selects the request shape: the two social types send their seven-slot array
            // with no password.
            if (url[0].equals("googleplus")) {
                DD = objLoginProcess.callLoginURL(url[0], url[1], null, url[2],
                        url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("facebooklogin")) {
                DD = objLoginProcess.callLoginURL(url[0], url[1], null, url[2],
                        url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("manuallogin")) {
                // url[3] is the password flag for manual login: "false" means an email-only check,
                // "true" means the password in url[2] is sent.
                if (url[3].equals("false")) {
                    // For an email-only check the ninth argument is false when the email matches
                    // the one saved by an earlier remembered login, and true otherwise.
                    if (url[1].equals(Preferences
                            .getLoginEmailID(SignInActivity.this))) {
                        DD = objLoginProcess.callLoginURL(url[0], url[1], null,
                                null, null, null, null, null, false, false);
                    } else {
                        DD = objLoginProcess.callLoginURL(url[0], url[1], null,
                                null, null, null, null, null, true, false);
                    }
                } else {
                    // Only this path passes true as the last argument, and it is the only
                    // manual-login call that includes the password.
                    DD = objLoginProcess.callLoginURL(url[0], url[1], url[2],
                            null, null, null, null, null, true, true);
                }
            } else if (url[0].equals("manualregister")) {
                // Registration sends eight slots: type, email, password, first, last and nick
                // names, gender, city.
                DD = objLoginProcess.callLoginURL(url[0], url[1], url[2],
                        url[3], url[4], url[5], url[6], url[7], true, false);
            } else {
                // An unknown type makes no request and yields null.
                DD = null;
            }
            return DD;
        }

        // onPostExecute displays the results of the AsyncTask.
        @Override
        protected void onPostExecute(String[] result) {
            dismissProgressDialog();

            // The server's status is in result[0]; on SUCCESS result[1] holds the login type saved
            // below.
            if (result[0].equals("SUCCESS")) {
                Log.i("Login activity : ", "Inside Success login");
                // Email and password are stored for reuse only when isCheckboxChecked is set, and
                // the flag is cleared after each use.
                if (isCheckboxChecked) {
                    // for remember password
                    Preferences.saveLoginEmailID(SignInActivity.this, sEmailID);
                    Preferences.saveLoginPassword(SignInActivity.this, sPassword);
                    isCheckboxChecked = false;
                }
                // after successful login save the used login type.
                Preferences.saveLoginType(SignInActivity.this, result[1]);
                // if the regristration dialog is showing
                if (dialog_RegistrationForm != null
                        && dialog_RegistrationForm.isShowing()) {
                    // Registration submits go through this task, so a successful registration
                    // closes its dialog before the next screen opens.
                    dialog_RegistrationForm.dismiss();
                }
                // out call login intent function
                callLoginIntent();
            } else if (result[0].equals("REGISTER_REQUIRED")) {
                // The email is unknown to the server, so the message appears on the email field.
                txt_input_VMusername
                        .setError("User name is incorrect");
            } else if (result[0].equals("PASSWORD_REQUIRED")) {
                // The email exists and needs a password: the password card opens with the email
                // shown above it.
                cardView_VMLoginFirst.setVisibility(View.GONE);
                cardView_VMLoginSecond.setVisibility(View.VISIBLE);
                et_RegisteredVM_UserName.setText(sEmailID);
            } else if (result[0].equals("PASSWORD_INCORRECT")) {
                txt_input_VMpassword
                        .setError("password is incorrect");
            } else if (result[0].equals("FAILED")) {
                // result[1] holds the server's message for the dialog.
                isCheckboxChecked = false;
                alert.showAlertDialog(signinContext, "Info", result[1],
                        false);
            } else if (result[0].equals("FAILED_USERID")) {
                // FAILED_USERID only shows a toast asking for another tap; nothing else changes.
                Toast.makeText(signinObject,
                        "Click again to login", Toast.LENGTH_SHORT).show();
            } else if ("Sorry, there may be lack of network connectivity or server problem during login. Please check it and try again later!!!"
                    .equals(result[0].trim())) {
                // Matches only the exact network-error text, after trimming; any other status text
                // falls to the final "Try again!" toast.
                isCheckboxChecked = false;
                alert.showAlertDialog(signinObject, "Info", result[0],
                        false);
            } else {
                isCheckboxChecked = false;
                Toast.makeText(signinObject,
                        "Try again!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            // The dialog text comes from a string resource; showProgressDialog closes any dialog
            // left open first.
            showProgressDialog(getResources().getString(
                    R.string.text_ProgressBar_Loading));
        }
    }

    /*
         * This method is used register to the server
         */
    public class LoginRegisterAsyncTask extends
            AsyncTask<String, Void, String[]> {
        // To download JSON data in non-ui thread
        @Override
        protected String[] doInBackground(String... url) {
            // Builds requests the same way as LoginProcessAsyncTask.doInBackground, but an unknown
            // type leaves DD at its initial null.
            objLoginProcess = new LoginProcess(signinObject);
            String[] DD = null;
            // In case of google plus
            if (url[0].equals("googleplus")) {
                DD = objLoginProcess.callLoginURL(url[0], url[1], null, url[2],
                        url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("facebooklogin")) {
                DD = objLoginProcess.callLoginURL(url[0], url[1], null, url[2],
                        url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("manuallogin")) {
                // In case of normal login
                if (url[3].equals("false")) {
                    // Same email comparison as the login task: the ninth argument is false only
                    // when the email matches the saved one.
                    if (url[1].equals(Preferences
                            .getLoginEmailID(SignInActivity.this))) {
                        DD = objLoginProcess.callLoginURL(url[0], url[1], null,
                                null, null, null, null, null, false, false);
                    } else {
                        DD = objLoginProcess.callLoginURL(url[0], url[1], null,
                                null, null, null, null, null, true, false);
                    }
                } else {
                    DD = objLoginProcess.callLoginURL(url[0], url[1], url[2],
                            null, null, null, null, null, true, true);
                }
            } else if (url[0].equals("manualregister")) {
                DD = objLoginProcess.callLoginURL(url[0], url[1], url[2],
                        url[3], url[4], url[5], url[6], url[7], true, false);
            }
            return DD;
        }

        // Display the login status
        @Override
        protected void onPostExecute(String[] result) {
            dismissProgressDialog();
            // The registration card sends an email-only check, so REGISTER_REQUIRED here means the
            // email is free and the form opens with it filled in.
            if (result[0].equals("REGISTER_REQUIRED")) {
                show_RegistrationDialog(sEmailID);
            } else if (result[0].equals("PASSWORD_REQUIRED")) {
                // PASSWORD_REQUIRED means the email already has an account, so registration is
                // refused on that field.
                txt_input_VMRgistration
                        .setError("Already present this email id");
            } else if (result[0].equals("FAILED")) {
                alert.showAlertDialog(SignInActivity.this, "Info", result[1],
                        false);
            } else if (result[0].equals("FAILED_USERID")) {
                Toast.makeText(SignInActivity.this,
                        "Click again to login", Toast.LENGTH_SHORT).show();
            } else if ("Sorry, there may be lack of network connectivity or server problem during login. Please check it and try again later!!!"
                    .equals(result[0].trim())) {
                alert.showAlertDialog(SignInActivity.this, "Info", result[0],
                        false);
            } else {
                Toast.makeText(SignInActivity.this,
                        "Try again!", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onPreExecute() {
            showProgressDialog(getResources().getString(
                    R.string.text_ProgressBar_Loading));
        }
    }

    // Call login intent
    public void callLoginIntent() {
        // Marks that navigation has started, then opens the next screen.
        isLoginIntentCalled = true;
        Intent mainIntent = new Intent(SignInActivity.this,
                StandardRouteActivity.class);
        startActivity(mainIntent);
        // Finishing removes the sign-in screen from the back stack, so Back from the next screen
        // does not return here.
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back from the main page closes the activity; with NONE, Back does nothing.
        if (loginPage == LoginPage.LOGIN_MAINPAGE) {
            finish();
        } else if (loginPage == LoginPage.VM_LOGIN) {
            // From the password card, Back returns to the email card.
            ll_main_login.setVisibility(View.GONE);
            ll_main_vmLogin.setVisibility(View.VISIBLE);
            cardView_VMLoginRegistration.setVisibility(View.GONE);
            cardView_VMLoginFirst.setVisibility(View.VISIBLE);
            cardView_VMLoginSecond.setVisibility(View.GONE);
            cardView_VMLoginForgotPassword.setVisibility(View.GONE);
            loginPage = LoginPage.VM_EMAIL_VERIFICATION;
        } else if (loginPage == LoginPage.VM_EMAIL_VERIFICATION) {
            // From the email card, Back returns to the provider buttons.
            ll_main_login.setVisibility(View.VISIBLE);
            ll_main_vmLogin.setVisibility(View.GONE);
            cardView_VMLoginRegistration.setVisibility(View.GONE);
            cardView_VMLoginFirst.setVisibility(View.GONE);
            cardView_VMLoginSecond.setVisibility(View.GONE);
            cardView_VMLoginForgotPassword.setVisibility(View.GONE);
            loginPage = LoginPage.LOGIN_MAINPAGE;
        } else if (loginPage == LoginPage.VM_REGISTER) {
            // From the registration card, Back goes straight to the provider buttons, not to the
            // email card.
            ll_main_login.setVisibility(View.VISIBLE);
            ll_main_vmLogin.setVisibility(View.GONE);
            cardView_VMLoginRegistration.setVisibility(View.GONE);
            cardView_VMLoginFirst.setVisibility(View.GONE);
            cardView_VMLoginSecond.setVisibility(View.GONE);
            cardView_VMLoginForgotPassword.setVisibility(View.GONE);
            loginPage = LoginPage.LOGIN_MAINPAGE;
        } else if (loginPage == LoginPage.VM_FORGOTPASSWORD) {
            // From forgot-password, Back opens the password card and sets VM_LOGIN, so a second
            // Back reaches the email card.
            ll_main_login.setVisibility(View.GONE);
            ll_main_vmLogin.setVisibility(View.VISIBLE);
            cardView_VMLoginRegistration.setVisibility(View.GONE);
            cardView_VMLoginFirst.setVisibility(View.GONE);
            cardView_VMLoginSecond.setVisibility(View.VISIBLE);
            cardView_VMLoginForgotPassword.setVisibility(View.GONE);
            loginPage = LoginPage.VM_LOGIN;
        }
    }

    /*
         * Display the registration dialog.
         */
    private void show_RegistrationDialog(String emailID) {
        // The dialog is kept in a field so that the login task's SUCCESS branch can close it.
        dialog_RegistrationForm = new Dialog(SignInActivity.this, R.style.AppTheme);
        dialog_RegistrationForm
                .setContentView(R.layout.layout_registration_form);
        // Find all layout id
        final EditText et_emailID = (EditText) dialog_RegistrationForm
                .findViewById(R.id.et_emailID);
        final EditText et_password = (EditText) dialog_RegistrationForm
                .findViewById(R.id.et_password);
        final EditText et_Persion_firstName = (EditText) dialog_RegistrationForm
                .findViewById(R.id.et_Persion_firstName);
        final EditText etBusiness_Persion_LastName = (EditText) dialog_RegistrationForm
                .findViewById(R.id.etBusiness_Persion_LastName);
        final EditText et_persion_NickName = (EditText) dialog_RegistrationForm
                .findViewById(R.id.et_persion_NickName);
        final EditText et_Persion_locatoion = (EditText) dialog_RegistrationForm
                .findViewById(R.id.et_Persion_locatoion);
        final TextInputLayout textInputLayout_password = (TextInputLayout) dialog_RegistrationForm
                .findViewById(R.id.textInputLayout_password);
        final TextInputLayout textInputLayout_Persion_FirstName = (TextInputLayout) dialog_RegistrationForm
                .findViewById(R.id.textInputLayout_Persion_FirstName);
        final TextInputLayout textInputLayout_Last_Name = (TextInputLayout) dialog_RegistrationForm
                .findViewById(R.id.textInputLayout_Last_Name);
        final TextInputLayout textInputLayout_Persion_NickName = (TextInputLayout) dialog_RegistrationForm
                .findViewById(R.id.textInputLayout_Persion_NickName);
        final TextInputLayout textInputLayout_Persion_location = (TextInputLayout) dialog_RegistrationForm
                .findViewById(R.id.textInputLayout_Persion_location);
        AppCompatButton bt_form_cancel = (AppCompatButton) dialog_RegistrationForm
                .findViewById(R.id.bt_form_cancel);
        AppCompatButton bt_form_register = (AppCompatButton) dialog_RegistrationForm
                .findViewById(R.id.bt_form_register);
        final RadioGroup rg_gender = (RadioGroup) dialog_RegistrationForm
                .findViewById(R.id.rg_gender);
        final RadioButton rd_gender_male = (RadioButton) dialog_RegistrationForm
                .findViewById(R.id.rd_gender_male);
        final RadioButton rd_gender_female = (RadioButton) dialog_RegistrationForm
                .findViewById(R.id.rd_gender_female);
        // Male is checked by default, matching the "Male" fallback in the register handler.
        rd_gender_male.setChecked(true);
        // Fills in the checked email for display only; the submit sends sEmailID, not this field's
        // contents.
        et_emailID.setText(emailID);
        // To cancel the registration form.
        bt_form_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the form; the email and state on the card behind it stay as
                // they were.
                dialog_RegistrationForm.dismiss();
            }
        });
        // to update details.
        bt_form_register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Form values go into shared fields, and the last submit's values stay there after
                // the dialog closes.
                sPassword = et_password.getText().toString();
                sFirstName = et_Persion_firstName.getText().toString();
                sLastName = etBusiness_Persion_LastName
                        .getText().toString();
                sNickName = et_persion_NickName.getText().toString();
                sCity = et_Persion_locatoion.getText().toString();
                // Defaults to "Male" and only changes if the female radio button is the checked
                // one.
                sGender = "Male";
                int selectedId = rg_gender.getCheckedRadioButtonId();
                if (selectedId == rd_gender_male.getId()) {
                    sGender = "Male";
                } else if (selectedId == rd_gender_female.getId()) {
                    sGender = "Female";
                }
                et_password.invalidate();
                et_Persion_firstName.invalidate();
                etBusiness_Persion_LastName.invalidate();
                et_persion_NickName.invalidate();
                et_Persion_locatoion.invalidate();
                // The password needs at least 4 characters after trimming and every other field
                // must be non-blank; the password itself is sent untrimmed.
                if (sPassword != null && sPassword.trim().length() >= 4
                        && sFirstName != null
                        && sFirstName.trim().length() != 0
                        && sLastName != null && sLastName.trim().length() != 0
                        && sNickName != null && sNickName.trim().length() != 0
                        && sCity != null && sCity.trim().length() != 0
                        && sGender != null && sGender.trim().length() != 0) {
                    Log.v("Update Details", "EmailID : " + sEmailID
                            + " FirstName : "
                            + sFirstName + " LastName : " + sLastName
                            + " NickName : " + sNickName + " CityName : "
                            + sCity + " Gender : " + sGender);

                    // Order must match the manualregister branch of doInBackground: email,
                    // password, first, last and nick names, gender, city.
                    String str[] = {"manualregister", sEmailID, sPassword,
                            sFirstName, sLastName, sNickName, sGender, sCity};
                    // Runs through the login task, so SUCCESS closes this dialog and opens the
                    // next screen.
                    LoginProcessAsyncTask loginprocess = new LoginProcessAsyncTask();
                    loginprocess.execute(str);
                } else {
                    // Checks run from city up to password, and each failing one calls
                    // requestFocus, so focus ends on the last failure: with first name and city
                    // both empty, focus lands on first name.
                    if (sCity == null || sCity.trim().length() == 0) {
                        textInputLayout_Persion_location
                                .setError("City name?");
                        textInputLayout_Persion_location.requestFocus();
                    }
                    if (sNickName == null || sNickName.trim().length() == 0) {
                        textInputLayout_Persion_NickName
                                .setError("Nick name?");
                        textInputLayout_Persion_NickName.requestFocus();
                    }
                    if (sLastName == null || sLastName.trim().length() == 0) {
                        textInputLayout_Last_Name.setError("Last name?");
                        textInputLayout_Last_Name.requestFocus();
                    }
                    if (sFirstName == null || sFirstName.trim().length() == 0) {
                        textInputLayout_Persion_FirstName
                                .setError("First name?");
                        textInputLayout_Persion_FirstName.requestFocus();
                    }
                    if (sPassword == null || sPassword.equals("")
                            || sPassword.trim().length() < 4) {
                        textInputLayout_password
                                .setError("Password should be atleast 4 characters");
                        textInputLayout_password.requestFocus();
                    }
                }
            }
        });
        // The dialog is shown only after all listeners are attached.
        dialog_RegistrationForm.show();
    }

    /**
     * Template for the forgot-password request; the sendEmail handler replaces {0} with the
     * URL-encoded email.
     */
    private final String URL_ForgotPassword = "http://api.service.example/forgotpassword.php?email={0}";
    /**
     * Shared by the tasks to show server messages and errors.
     */
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Field initialisers run before onCreate, so this starts as NONE until onCreate sets
     * LOGIN_MAINPAGE.
     */
    LoginPage loginPage = LoginPage.NONE;
    /**
     * Overwritten by the email, register or send-email handler before any request reads it; later
     * steps and the SUCCESS branch read the latest value.
     */
    String sEmailID = "xxxx@yyy.zz";
    String sPassword = "******";
    /**
     * The name, gender and city fields keep their initial values until the registration form's
     * submit handler overwrites them.
     */
    String sFirstName = "Nil";
    String sLastName = "Nil";
    String sNickName = "Nil";
    String sGender = "Nil";
    String sCity = "Nil";
}
