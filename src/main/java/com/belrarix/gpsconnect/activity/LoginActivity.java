/*
 * Builds a login and registration screen in code and sends every sign-in path through one
 * background task. Two nested ViewFlippers handle navigation. The outer one switches between the
 * login area and a profile form. The inner one steps through welcome, login options, email entry
 * and password entry. The Google, Facebook and manual email paths each build a string array whose
 * first element names the login type, then pass it to LoginProcessAsyncTask. The task's result
 * code picks the next page or launches StandardRouteActivity. Lifecycle callbacks connect the
 * Google client and schedule an automatic login when a saved login state exists.
 */
package com.belrarix.gpsconnect.activity;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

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
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.plus.Plus;
import com.google.android.gms.plus.model.people.Person;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.GPSConnectUtils;
import com.belrarix.gpsconnect.util.Preferences;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own GoogleApiClient connection callback and failure listener, so onConnected
 * and onConnectionFailed receive the events of the client built in initGooglePlus. Most state is
 * kept in package-private fields that the many anonymous listeners created in onCreate read and
 * write, so the order in which those listeners fire decides what the fields hold.
 */
public class LoginActivity extends AppCompatActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener{

    // Google analytics
    public Tracker mTracker;

    /**
     * Set to this activity in onCreate. Used as the context for the alert dialogs, the
     * forgot-password dialog and every LoginProcess created in doInBackground.
     */
    Context loginContext;
    /**
     * Assigned in onCreate. getInstance returns null until an instance has been created, and
     * afterwards the most recently created one.
     */
    public static LoginActivity loginObject;

    AlertDialogManager alert = new AlertDialogManager();

    Toolbar toolbar;
    ActionBar actionBar;

    /**
     * Raw pixel size of the default display, read once in onCreate. Nearly every margin, padding
     * and view size below is an integer fraction of these values. For example, a height of 1920
     * gives margins of 1920 / 50 = 38 and 1920 / 100 = 19, because int division drops the
     * remainder.
     */
    int dScreenSizeWidth = 0;
    int dScreenSizeHeight = 0;
    /**
     * density sets the icon size of the Facebook and manual login buttons, which are 42 dp
     * converted to pixels. The other two density values are read but the layout uses only density.
     */
    float dDensity = 0;
    float dScaledDensity = 0;
    int dDensityDpi = 0;

    XMLParser parser = new XMLParser();
    JSONParser jsonParser = new JSONParser();

    /**
     * Template whose {0} marker is replaced with the URL-encoded address in
     * getEmailId_ForgotPassword before it is handed to ForgotPasswordAsyncTask.
     */
    private final String URL_ForgotPassword = "http://service.example/forgotpassword.php?email={0}";
    private String url;
    /**
     * Written by ForgotPasswordAsyncTask on its background thread and returned as the task result,
     * so it holds either the server reply or the fixed connectivity message.
     */
    String xml;

    /**
     * Outer flipper and the content view. Child 0 is mRelativeLayout with all login pages. Child 1
     * is the profile form, shown when the server answers REGISTER_REQUIRED.
     */
    ViewFlipper mViewFlipper_LoginRegister;
    RelativeLayout mRelativeLayout;
    EditText gPasswordEditText;

    ImageView imageviewClose;
    /**
     * Inner flipper. Children are added in this order: 0 welcome with automatic login, 1 login
     * options, 2 email entry, 3 password entry. updateUI, the close icon, lRunnable and
     * onPostExecute all rely on these indexes, so adding or reordering pages changes their
     * behaviour.
     */
    ViewFlipper mViewFlipper_LoginOptions;
    TextView textviewWelcomePassword;
    Button buttonLoginRegister;
    CheckBox checkbox_RememberMe;
    Button buttonContinue;
    EditText edittextEmailID;
    EditText edittextPassword;

    String fontPath = "fonts/algerian1.ttf";
    Typeface fTypeface;

    /**
     * Both defaults are compared with equals in onCreate to choose between a hint and a prefilled
     * field. The same strings are written back to Preferences when Remember Me is unticked.
     * Afterwards sEmailID holds the address the user typed.
     */
    String sEmailID = "xxxx@yyy.zz";
    String sPassword = "******";

    // register input details
    EditText gFirstNameEditText;
    EditText gLastNameEditText;
    EditText gNickNameEditText;
    EditText gCityNameEditText;

    // Scroll View
    ScrollView mScrollView;
    //Register- Details
    RelativeLayout buttonsRelativeLayout;

    //Register Details
    TextView dEmailTextView;
    /**
     * Filled from the profile form in callRegisterProfileClicked just before the registration
     * request. They keep their last values between attempts.
     */
    String sFirstName = "Nil";
    String sLastName = "Nil";
    String sNickName = "Nil";
    String sGender = "Nil";
    String sCity = "Nil";
    private TextView facebook_LogIn;
    // Gmail Login
    public GoogleApiClient mGoogleApiClient;
    private SignInButton gmail_SignIn;
    // Gender
    RadioGroup genderRadioGroup;
    RadioButton genderMaleRadioButton;
    RadioButton genderFemaleRadioButton;

    /********* Profile Details ***********/
    String cDisplayName = null;
    String cFamilyName = null;
    String cGivenName = null;
    String cNickName = null;

    /**
     * Callback object for Facebook
     */
    CallbackManager callbackManager;
    /**
     * Main-thread handler that schedules lRunnable. onStart removes pending posts before
     * rescheduling, and onStop removes them so no automatic login fires while the activity is
     * stopped.
     */
    private Handler lHandler;

    /**
     * Last failure with a resolution that was reported to onConnectionFailed. resolveSignInError
     * starts the resolution stored here, and onActivityResult drops it after the Play services
     * error dialog.
     */
    private ConnectionResult mGoogleConnectionResult;
    /**
     * Set when the user taps the Google button, so that a later onConnected or resolvable
     * onConnectionFailed continues the sign-in. It is cleared once the profile is read, or when
     * the resolution activity returns without RESULT_OK.
     */
    private boolean mGoogleLoginClicked;
    /**
     * The single activity-level progress dialog used by showProgressDialog and
     * dismissProgressDialog. ForgotPasswordAsyncTask keeps its own dialog instead.
     */
    ProgressDialog mProgressDialog;
    /**
     * A flag indicating that a PendingIntent is in progress and prevents us from
     * starting further intents.
     */
    private boolean mGoogleIntentInProgress;

    /**
     * When set, onStart waits 5 seconds before checking connectivity. The delayed check resets it.
     */
    boolean isNetworkChanged = false;
    boolean isNetworkShowing = false;
    boolean isLoginScreen = true;
    /**
     * Set by the Continue handler when Remember Me is ticked. Only a SUCCESS result then saves the
     * email and password, and each failure branch of onPostExecute clears it.
     */
    boolean isCheckboxChecked = false;
    /**
     * Set by callLoginIntent. onStop reads it to keep the Google client connected while the route
     * screen takes over.
     */
    boolean isLoginIntentCalled = false;
    /**
     * Set by the Sign in or Register button just before updateUI, which reads them to choose the
     * email-page button text and analytics event, then resets both.
     */
    boolean isVmSigninClicked = false;
    boolean isVmRegisterClicked = false;
    boolean isInternetPresent = false;
    ConnectionDetector cd;
    Activity gContext;
    private static final int RC_SIGN_IN = 9001;

    public static final String RC_GOOGLE_LOGIN_TKEN = "token";
    static final String TAG = "LoginActivity";
    /**
     * Request code of the Play services error dialog shown by onConnectionFailed. onActivityResult
     * reconnects the client when that dialog returns.
     */
    static final int REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR = 1001;

    /**
     * Recreated for every LoginProcessAsyncTask run, on the background thread.
     */
    LoginProcess objLoginProcess;
    /**
     * Request code for the resolution started in resolveSignInError. onActivityResult matches it
     * to resume the Google connection.
     */
    public static final int RC_GOOGLE_LOGIN = 1;

    public static LoginActivity getInstance() {
        return loginObject;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The steps below depend on their order. Screen metrics come first because every layout
        // size is derived from them. The Facebook callback is registered before any login button
        // exists. The Google client is built before the layout, so lRunnable and onStart can use
        // it. setupToolbar runs last because it needs the toolbar created in between.
        super.onCreate(savedInstanceState);

        loginObject = this;
        loginContext = this;
        // ConnectionDetector serves the welcome page and its reload icon. lRunnable and onStart
        // check the network through GPSConnectUtils instead.
        cd = new ConnectionDetector(this);

        // screen size

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        //noinspection deprecation
        dScreenSizeWidth = display.getWidth();  // deprecated
        //noinspection deprecation
        dScreenSizeHeight = display.getHeight();  // deprecated

        //dpi
        dDensity = getResources().getDisplayMetrics().density;
        dDensityDpi = getResources().getDisplayMetrics().densityDpi;
        dScaledDensity = getResources().getDisplayMetrics().scaledDensity;


        // Track analytics
        // Obtain the shared Tracker instance.
        GPSFriendsLocatorGoogleAnalytics application = (GPSFriendsLocatorGoogleAnalytics) getApplication();
        mTracker = application.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
        mTracker.setScreenName("GC_P_Login Activity");
        mTracker.send(new HitBuilders.AppViewBuilder().build());

        // Facebook Login
        FacebookSdk.sdkInitialize(getApplicationContext());
        // sdkInitialize must run before CallbackManager and LoginManager are used. The callback
        // registered here receives the outcome of every Facebook login started by the
        // facebook_LogIn view.
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                loginResult.getAccessToken();

                // On success a Graph "me" request is made asynchronously with the listed fields.
                // Its callback runs later and passes the JSON to buildUserInfoDisplay, which
                // starts the server login.
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id,name,first_name,middle_name,last_name,link,email,picture,gender,location");

                /* make the API call */
                GraphRequest request = GraphRequest.newMeRequest(
                        loginResult.getAccessToken(),
                        new GraphRequest.GraphJSONObjectCallback() {
                            @Override
                            public void onCompleted(
                                    JSONObject object,
                                    GraphResponse response) {
                                /* handle the result */
                                String email = "";
                                // Success is counted as soon as the Graph response arrives, even
                                // when the object is null and only an error toast follows.
                                mTracker.send(new HitBuilders.EventBuilder()
                                        .setCategory("Login")
                                        .setAction("Facebook Login")
                                        .setLabel("Facebook Login - success")
                                        .build());
                                // A JSONException from buildUserInfoDisplay is only printed, so no
                                // login task starts and no message appears.
                                try {
                                    if (object != null)
                                        buildUserInfoDisplay(object);
                                    else
                                        Toast.makeText(LoginActivity.this, getResources().getString(R.string.text_ErrorTryLater), Toast.LENGTH_SHORT).show();
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                Log.e("User string", "*****" + email);
                            }
                        }
                );
                // The fields parameter limits the response to the profile keys that
                // buildUserInfoDisplay looks for: email, names, gender and location.
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                // Cancellation is tracked and shown as a toast. The inner flipper stays on the
                // login options page.
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Login")
                        .setAction("Facebook Login")
                        .setLabel("Facebook Login - User Canceled")
                        .build());
                Toast.makeText(LoginActivity.this, "FB Login Canceled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(FacebookException exception) {
                // Errors are printed, tracked and shown to the user as a generic try-later alert.
                exception.printStackTrace();
                mTracker.send(new HitBuilders.EventBuilder()
                        .setCategory("Login")
                        .setAction("Facebook Login")
                        .setLabel("Facebook Login - Failed")
                        .build());
                AlertDialogManager lAlert = new AlertDialogManager();
                lAlert.showAlertDialog(LoginActivity.this, getResources().getString(R.string.text_Title_Info),
                        getResources().getString(R.string.text_ErrorTryLater), true);

            }
        });

        // The font is loaded once from assets and applied to the app name, the developer label and
        // the three login option texts.
        fTypeface = Typeface.createFromAsset(getAssets(), fontPath);

        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();

        // With GET_ACCOUNTS granted, the first account of type com.google on the device is kept so
        // it can prefill the email field. Otherwise gmailName stays null and the field shows a
        // hint.
        String gmailName = null;
        AccountManager am = (AccountManager) getSystemService(ACCOUNT_SERVICE);
        if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
        } else {
            Account[] list = am.getAccounts();
            for (Account account : list) {
                Log.i("Registerd Accounts ", " " + account);
                if (account.type.equalsIgnoreCase("com.google")) {
                    gmailName = account.name;
                    break;
                }
            }
        }

            /********************************************** View code *******************************************/

            lHandler = new Handler();
            /*
            *  Google Plus Login
            * */
            initGooglePlus(LoginActivity.this, false);


            // The whole screen is built in code. This outer flipper becomes the content view and
            // every page is added beneath it. The Google client built just above does not connect
            // yet, because onStart connects it.
            mViewFlipper_LoginRegister = new ViewFlipper(LoginActivity.this);
            mViewFlipper_LoginRegister.setId(R.id.Login_vf_LoginRegister);
            mViewFlipper_LoginRegister.setBackgroundColor(Color.parseColor("#FFFFFF"));
            RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            setContentView(mViewFlipper_LoginRegister, mRLParams);

            mRelativeLayout = new RelativeLayout(LoginActivity.this);
            mRelativeLayout.setId(R.id.Login_rl_LoginRegister);
            RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginRegister.addView(mRelativeLayout, mRLParams1);

            RelativeLayout mRelativeLayout_Heading = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_Heading.setId(R.id.Login_rl_Header);
            mRelativeLayout_Heading.setGravity(Gravity.CENTER);
            // The header is one eighth of the screen height, for example 1920 / 8 = 240 px. It is
            // set to GONE further down, so the toolbar is the visible title.
            RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, dScreenSizeHeight / 8);
            mRLParams2.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 50, 0);
            mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            mRelativeLayout.addView(mRelativeLayout_Heading, mRLParams2);

            TextView mTextView_appName = new TextView(LoginActivity.this);
            mTextView_appName.setId(R.id.Login_tv_Appname);
            mTextView_appName.setText(getResources().getString(R.string.appName));
            mTextView_appName.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            mTextView_appName.setTextColor(Color.parseColor("#FFFFFF"));
            mTextView_appName.setShadowLayer(4, 2, 2, Color.parseColor("#A5DF00"));
            mTextView_appName.setTypeface(fTypeface, Typeface.BOLD);
            mTextView_appName.setGravity(Gravity.CENTER_HORIZONTAL);
            RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams3.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRelativeLayout_Heading.addView(mTextView_appName, mRLParams3);

            TextView mTextView_developerName = new TextView(LoginActivity.this);
            mTextView_developerName.setId(R.id.Login_tv_DeveloperName);
            mTextView_developerName.setText("by Example Developer");
            mTextView_developerName.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            mTextView_developerName.setTextColor(Color.parseColor("#FFFFFF"));
            mTextView_developerName.setShadowLayer(4, 2, 2, Color.parseColor("#A5DF00"));
            mTextView_developerName.setTypeface(fTypeface);
            mTextView_developerName.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRLParams4.addRule(RelativeLayout.BELOW, mTextView_appName.getId());
            mRelativeLayout_Heading.addView(mTextView_developerName, mRLParams4);


            // GONE keeps the header in the view tree but removes it from layout, so it takes no
            // space above the toolbar.
            mRelativeLayout_Heading.setVisibility(View.GONE);

        /****Toolbar******/
            toolbar = new Toolbar(this);
            toolbar.setId(R.id.Login_toolbar);

            Toolbar.LayoutParams toolBarParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.FILL_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);

            toolbar.setLayoutParams(toolBarParams);
            toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            toolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
            toolbar.setVisibility(View.VISIBLE);
            mRelativeLayout.addView(toolbar);

            mViewFlipper_LoginOptions = new ViewFlipper(LoginActivity.this);
            mViewFlipper_LoginOptions.setId(R.id.Login_vf_LoginOptions);
            mViewFlipper_LoginOptions.setBackgroundResource(R.drawable.border_black);
            mViewFlipper_LoginOptions.setPadding(10, 5, 10, 5);
            // The options flipper takes two thirds of the screen height, for example (int)(1920 /
            // 1.5) = 1280 px, and sits below the toolbar.
            RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (dScreenSizeHeight / 1.5));
            mRLParams5.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 100);
            mRLParams5.addRule(RelativeLayout.BELOW, toolbar.getId());

            mRelativeLayout.addView(mViewFlipper_LoginOptions, mRLParams5);

            RelativeLayout mRelativeLayout_LoginWelcome = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginWelcome.setId(R.id.Login_rl_LoginWelcome);
            RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginOptions.addView(mRelativeLayout_LoginWelcome, mRLParams6);

            TextView mTextView_LoginWelcome = new TextView(LoginActivity.this, null, android.R.attr.textAppearanceMedium);
            mTextView_LoginWelcome.setId(R.id.Login_tv_LoginWelcome);
            // Greets the stored profile's first name, trimmed, when Preferences returns a profile
            // object. Otherwise it shows only "Welcome back ".
            mTextView_LoginWelcome.setText("Welcome back " + (Preferences.getObject(LoginActivity.this) != null ? Preferences.getObject(LoginActivity.this).getProfileFirstName().trim() : ""));
            mTextView_LoginWelcome.setTypeface(Typeface.SERIF, Typeface.BOLD);
            mTextView_LoginWelcome.setTextColor(getResources().getColor(R.color.black));
            RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams7.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 25, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
            mRelativeLayout_LoginWelcome.addView(mTextView_LoginWelcome, mRLParams7);

            RelativeLayout mRelativeLayout_LoginWelcomeProgress = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginWelcomeProgress.setId(R.id.Login_rl_LoginWelcomeProgress);
            mRelativeLayout_LoginWelcomeProgress.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams8.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRelativeLayout_LoginWelcome.addView(mRelativeLayout_LoginWelcomeProgress, mRLParams8);

            // The spinner, progress text and reload icon are final locals so the reload listener
            // below can switch them between the loading and failed states.
            final ProgressBar progressBar;
            progressBar = new ProgressBar(LoginActivity.this, null, android.R.attr.progressBarStyleLarge);
            progressBar.setId(R.id.Login_pb_LoginWelcome);
            progressBar.setIndeterminate(true);
            RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams9.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayout_LoginWelcomeProgress.addView(progressBar, mRLParams9);

            final TextView mTextView_ProgressText;
            mTextView_ProgressText = new TextView(LoginActivity.this, null, android.R.attr.textAppearanceMedium);
            mTextView_ProgressText.setId(R.id.Login_tv_progressText);
            mTextView_ProgressText.setText(getResources().getString(R.string.text_ProgressBar_Loading));
            mTextView_ProgressText.setTypeface(Typeface.SERIF);
            mTextView_ProgressText.setTextColor(Color.parseColor("#000000"));
            mTextView_ProgressText.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams10.setMargins(dScreenSizeWidth / 100, 0, dScreenSizeHeight / 100, 0);
            mRLParams10.addRule(RelativeLayout.RIGHT_OF, progressBar.getId());
            mRLParams10.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayout_LoginWelcomeProgress.addView(mTextView_ProgressText, mRLParams10);

            final ImageView iv_reload = new ImageView(LoginActivity.this);
            iv_reload.setId(R.id.Login_iv_reload);
            iv_reload.setImageResource(R.drawable.ic_refresh_black_24dp);
            iv_reload.setPadding(50, 50, 50, 50);
            RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams11.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRLParams11.addRule(RelativeLayout.BELOW, mTextView_ProgressText.getId());
            mRLParams11.setMargins(50, 100, 50, 50);
            mRelativeLayout_LoginWelcomeProgress.addView(iv_reload, mRLParams11);

            // check internet connection
            isInternetPresent = cd.isConnectingToInternet();

            if (isInternetPresent) {
                progressBar.setVisibility(View.VISIBLE);
                mTextView_ProgressText.setText(getResources().getString(R.string.text_ProgressBar_Loading));
                iv_reload.setVisibility(View.GONE);
            } else {
                progressBar.setVisibility(View.GONE);
                mTextView_ProgressText.setText("Login Failed,No internet connection.Please try again later");
                iv_reload.setVisibility(View.VISIBLE);
            }

            iv_reload.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload checks connectivity again. When online it schedules the automatic
                    // login 10 seconds later and restores the spinner. When offline it only shows
                    // the internet alert, leaving the page as it is.
                    isInternetPresent = cd.isConnectingToInternet();
                    if (isInternetPresent) {
                        lHandler.postDelayed(lRunnable, 10 * 1000);
                        progressBar.setVisibility(View.VISIBLE);
                        mTextView_ProgressText.setText(getResources().getString(R.string.text_ProgressBar_Loading));
                        iv_reload.setVisibility(View.GONE);
                    } else {
                        AlertDialogManager lAlert = new AlertDialogManager();
                        lAlert.showInternetAlertMessage(LoginActivity.this);
                    }
                }
            });

            TextView mTextView_LoginDifferentUser = new TextView(LoginActivity.this, null, android.R.attr.textAppearanceSmall);
            mTextView_LoginDifferentUser.setId(R.id.Login_tv_LoginDifferentUser);
            mTextView_LoginDifferentUser.setTypeface(Typeface.SERIF, Typeface.BOLD);
            mTextView_LoginDifferentUser.setTextColor(Color.parseColor("#FFFFFF"));
            mTextView_LoginDifferentUser.setGravity(Gravity.CENTER);
            mTextView_LoginDifferentUser.setBackgroundResource(R.drawable.popup_background);
            mTextView_LoginDifferentUser.setPadding(dScreenSizeWidth / 100, dScreenSizeHeight / 100, dScreenSizeWidth / 100, dScreenSizeHeight / 100);
            // Underline, bold and italic each span the full text, from 0 to its length, so the
            // whole label looks like a link.
            SpannableString spanStringDU = new SpannableString("Login as different user");
            spanStringDU.setSpan(new UnderlineSpan(), 0, spanStringDU.length(), 0);
            spanStringDU.setSpan(new StyleSpan(Typeface.BOLD), 0, spanStringDU.length(), 0);
            spanStringDU.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanStringDU.length(), 0);
            mTextView_LoginDifferentUser.setText(spanStringDU);
            RelativeLayout.LayoutParams mRLParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams12.setMargins(dScreenSizeWidth / 10, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 25);
            mRLParams12.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            mRelativeLayout_LoginWelcome.addView(mTextView_LoginDifferentUser, mRLParams12);
            // Moves from the welcome page (child 0) to the login options (child 1). No flag is
            // set, so updateUI only hides the close icon. Leaving child 0 also makes any pending
            // lRunnable do nothing when it fires.
            mTextView_LoginDifferentUser.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mViewFlipper_LoginOptions.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                    mViewFlipper_LoginOptions.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                    mViewFlipper_LoginOptions.showNext();
                    updateUI();
                }
            });

            RelativeLayout mRelativeLayout_LoginOptions = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginOptions.setId(R.id.Login_rl_LoginOptions);
            mRelativeLayout_LoginOptions.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginOptions.addView(mRelativeLayout_LoginOptions, mRLParams13);

            RelativeLayout mRelativeLayout_LoginOptions_Buttons = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginOptions_Buttons.setId(R.id.Login_rl_LoginOptionsButtons);
            mRelativeLayout_LoginOptions_Buttons.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams14 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mRelativeLayout_LoginOptions.addView(mRelativeLayout_LoginOptions_Buttons, mRLParams14);


            // Gmail Login

            gmail_SignIn = new SignInButton(LoginActivity.this);
            gmail_SignIn.setId(R.id.Login_gmailSignInButton);
            // The Google button requests the Plus login scope, which matches the scope given to
            // the client in initGooglePlus.
            gmail_SignIn.setSize(SignInButton.SIZE_STANDARD);
            gmail_SignIn.setScopes(new Scope[]{Plus.SCOPE_PLUS_LOGIN});
            RelativeLayout.LayoutParams mRLParams15 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams15.setMargins(0, 0, 0, dScreenSizeHeight / 50);
            mRLParams15.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRelativeLayout_LoginOptions_Buttons.addView(gmail_SignIn, mRLParams15);

            gmail_SignIn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Toast.makeText(LoginActivity.this, "Wait!", Toast.LENGTH_LONG).show();
                    // If the client is connected, the profile is read at once. If not,
                    // resolveSignInError uses the last stored failure. Any exception there,
                    // including one from a result not yet stored, is printed and swallowed.
                    // Because mGoogleLoginClicked stays set, the next onConnectionFailed or
                    // onConnected carries the sign-in on.
                    mGoogleLoginClicked = true;
                    if (!mGoogleApiClient.isConnected()) {
                        resolveSignInError();
                        Preferences.saveLoginStatus(LoginActivity.this, false);
                    } else {
                        getGmailProfileInformation();
                    }
                }
            });


            // Facebook Login

            facebook_LogIn = new TextView(LoginActivity.this);
            facebook_LogIn.setId(R.id.Login_tv_fblogin);
            facebook_LogIn.setText("Login");
            facebook_LogIn.setTextColor(Color.parseColor("#FFFFFF"));
            facebook_LogIn.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            facebook_LogIn.setTypeface(fTypeface);
            facebook_LogIn.setGravity(Gravity.CENTER);

            Drawable img = getResources().getDrawable(R.drawable.logo_fb_login);
            // The icon is 42 dp in pixels, for example 126 at density 3.0, with bounds of 126 by
            // 122. setCompoundDrawables draws with the bounds already set, so setBounds must come
            // first.
            int vSize = (int) (42 * dDensity);
            img.setBounds(0, 0, vSize, vSize - 4);

            facebook_LogIn.setCompoundDrawables(img, null, null, null);

            facebook_LogIn.setBackgroundResource(R.drawable.shape_fb_login);
            facebook_LogIn.setTextColor(getResources().getColor(R.color.white));

            RelativeLayout.LayoutParams mRLParams16 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams16.setMargins(5, dScreenSizeHeight / 50, 5, dScreenSizeHeight / 50);
            mRLParams16.addRule(RelativeLayout.BELOW, gmail_SignIn.getId());
            mRelativeLayout_LoginOptions_Buttons.addView(facebook_LogIn, mRLParams16);
            facebook_LogIn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks the flow as a Facebook login in Constans, then starts LoginManager
                    // with the public_profile and email permissions. The result comes back through
                    // onActivityResult to callbackManager and the callback registered in onCreate.
                    Constans.isFacebookLogin = true;
                    LoginManager.getInstance().logInWithReadPermissions(LoginActivity.this, Arrays.asList("public_profile", "email"));
                    Preferences.saveLoginStatus(LoginActivity.this, false);
                }
            });


            TextView mButtonManualRegister = new TextView(LoginActivity.this);
            mButtonManualRegister.setId(R.id.Login_btn_ManualRegister);
            mButtonManualRegister.setText("Register");
            mButtonManualRegister.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            mButtonManualRegister.setTypeface(fTypeface);
            mButtonManualRegister.setGravity(Gravity.CENTER);

            Drawable img_VMLOGO = getResources().getDrawable(R.drawable.vmlogo_image);
            int vSize_VMLOGO = (int) (42 * dDensity);
            img_VMLOGO.setBounds(0, 0, vSize_VMLOGO, vSize_VMLOGO - 4);

            mButtonManualRegister.setCompoundDrawables(img_VMLOGO, null, null, null);

            mButtonManualRegister.setBackgroundResource(R.drawable.shape_vm_login);
            mButtonManualRegister.setTextColor(getResources().getColor(R.color.white));

            RelativeLayout.LayoutParams mRLParams17 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams17.setMargins(5, dScreenSizeHeight / 50, 5, dScreenSizeHeight / 50);
            mRLParams17.addRule(RelativeLayout.BELOW, facebook_LogIn.getId());
            mRelativeLayout_LoginOptions_Buttons.addView(mButtonManualRegister, mRLParams17);
            mButtonManualRegister.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Register and Sign in both move from options (child 1) to email entry (child
                    // 2). Their flags only decide the email button text and the analytics event
                    // chosen in updateUI.
                    isVmRegisterClicked = true;
                    mViewFlipper_LoginOptions.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                    mViewFlipper_LoginOptions.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                    mViewFlipper_LoginOptions.showNext();
                    updateUI();
                }
            });

            TextView mButtonManualLogin = new TextView(LoginActivity.this);
            mButtonManualLogin.setId(R.id.Login_btn_ManualLogin);
            mButtonManualLogin.setText("Sign in");
            mButtonManualLogin.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            mButtonManualLogin.setTypeface(fTypeface);
            mButtonManualLogin.setGravity(Gravity.CENTER);

            // The same Drawable object as the Register button is attached here with identical
            // bounds.
            img_VMLOGO.setBounds(0, 0, vSize_VMLOGO, vSize_VMLOGO - 4);

            mButtonManualLogin.setCompoundDrawables(img_VMLOGO, null, null, null);

            mButtonManualLogin.setBackgroundResource(R.drawable.shape_vm_login);
            mButtonManualLogin.setTextColor(getResources().getColor(R.color.white));

            RelativeLayout.LayoutParams mRLParams18 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams18.setMargins(5, dScreenSizeHeight / 50, 5, 0);
            mRLParams18.addRule(RelativeLayout.BELOW, mButtonManualRegister.getId());
            mRelativeLayout_LoginOptions_Buttons.addView(mButtonManualLogin, mRLParams18);
            mButtonManualLogin.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    isVmSigninClicked = true;
                    mViewFlipper_LoginOptions.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                    mViewFlipper_LoginOptions.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                    mViewFlipper_LoginOptions.showNext();
                    updateUI();
                }
            });

            RelativeLayout mRelativeLayout_LoginDataEmail = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginDataEmail.setId(R.id.Login_rl_LoginDataEmail);
            mRelativeLayout_LoginDataEmail.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams19 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginOptions.addView(mRelativeLayout_LoginDataEmail, mRLParams19);

            TextView textviewEmailID = new TextView(LoginActivity.this);
            textviewEmailID.setId(R.id.Login_tv_emailid);
            textviewEmailID.setTextColor(Color.BLACK);
            textviewEmailID.setText("Email Id");
            textviewEmailID.setTypeface(Typeface.SERIF, Typeface.BOLD);
            RelativeLayout.LayoutParams mRLParams20 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams20.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRelativeLayout_LoginDataEmail.addView(textviewEmailID, mRLParams20);

            edittextEmailID = new EditText(LoginActivity.this);
            edittextEmailID.setId(R.id.Login_et_emailid);
            edittextEmailID.setTextColor(Color.BLACK);
            // Prefill order: an address already in sEmailID wins, then the device Google account,
            // and otherwise the default appears only as a hint. On a new instance sEmailID still
            // holds its default, so the account name or the hint is used.
            if (sEmailID.equals("xxxx@yyy.zz"))
                if (gmailName != null)
                    edittextEmailID.setText(gmailName);
                else
                    edittextEmailID.setHint("xxxx@yyy.zz");
            else
                edittextEmailID.setText(sEmailID);
            edittextEmailID.setSingleLine();
            edittextEmailID.setSelectAllOnFocus(true);
            edittextEmailID.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            edittextEmailID.setImeOptions(EditorInfo.IME_ACTION_DONE);
            RelativeLayout.LayoutParams mRLParams21 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams21.addRule(RelativeLayout.BELOW, textviewEmailID.getId());
            mRLParams21.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 50);
            mRelativeLayout_LoginDataEmail.addView(edittextEmailID, mRLParams21);

            edittextEmailID.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });

            // This button has no text here. updateUI sets "Login" or "Register" depending on which
            // option led to the page.
            buttonLoginRegister = new Button(LoginActivity.this);
            buttonLoginRegister.setId(R.id.Login_btn_loginRegister);
            buttonLoginRegister.setTypeface(Typeface.SERIF, Typeface.BOLD);
            buttonLoginRegister.setBackgroundResource(R.drawable.border_black);
            buttonLoginRegister.setTextColor(getResources().getColor(R.color.color_buttontext));
            buttonLoginRegister.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 50, dScreenSizeWidth / 30, dScreenSizeWidth / 50);
            RelativeLayout.LayoutParams mRLParams22 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams22.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 20, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mRLParams22.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRLParams22.addRule(RelativeLayout.BELOW, edittextEmailID.getId());
            mRelativeLayout_LoginDataEmail.addView(buttonLoginRegister, mRLParams22);

            buttonLoginRegister.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Email step: the trimmed address is validated, then sent as {"manuallogin",
                    // email, null, "false"}. The "false" fourth element tells doInBackground this
                    // is the email-only check. The result code then opens the password page or the
                    // profile form, or shows an error.
                    sEmailID = edittextEmailID.getText().toString().trim();
                    edittextEmailID.invalidate();
                    if (!isEmailValid(sEmailID)) {
                        edittextEmailID.setError("Email ID not valid");
                        edittextEmailID.requestFocus();
                    } else {
                        // The keyboard is hidden before the task's progress dialog appears, so the
                        // dialog is not covered.
                        InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(edittextEmailID.getWindowToken(), 0);
                        // Call Remote service for checking user registered or not in gpscontacts server (Asynctask)
                        String[] str = {"manuallogin", sEmailID, null, "false"};
                        new LoginProcessAsyncTask().execute(str);
                    }
                }
            });

            RelativeLayout mRelativeLayout_LoginDataPassword = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_LoginDataPassword.setId(R.id.Login_rl_LoginDataPassword);
            mRelativeLayout_LoginDataPassword.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams23 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginOptions.addView(mRelativeLayout_LoginDataPassword, mRLParams23);

            // Its text is set in onPostExecute to greet the name the server returns with
            // PASSWORD_REQUIRED.
            textviewWelcomePassword = new TextView(LoginActivity.this);
            textviewWelcomePassword.setId(R.id.Login_tv_WelcomePassword);
            textviewWelcomePassword.setTypeface(Typeface.SERIF, Typeface.BOLD);
            textviewWelcomePassword.setTextColor(Color.BLACK);
            textviewWelcomePassword.setPadding(dScreenSizeWidth / 50, 0, 0, 0);
            RelativeLayout.LayoutParams mRLParams24 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams24.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 75, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRelativeLayout_LoginDataPassword.addView(textviewWelcomePassword, mRLParams24);

            TextView textviewForgotPassword = new TextView(LoginActivity.this);
            textviewForgotPassword.setId(R.id.Login_tv_ForgotPassword);
            textviewForgotPassword.setTextColor(Color.BLACK);
            textviewForgotPassword.setPadding(dScreenSizeWidth / 5, 0, dScreenSizeWidth / 10, 0);
            RelativeLayout.LayoutParams mRLParams25 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams25.addRule(RelativeLayout.BELOW, textviewWelcomePassword.getId());
            mRLParams25.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 75, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRelativeLayout_LoginDataPassword.addView(textviewForgotPassword, mRLParams25);
            SpannableString spanString = new SpannableString("Forgot Password ");
            spanString.setSpan(new UnderlineSpan(), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), 0);
            spanString.setSpan(new StyleSpan(Typeface.ITALIC), 0, spanString.length(), 0);
            textviewForgotPassword.setText(spanString);
            // Opens a separate dialog that asks for an address and calls the password reset
            // service. The password page stays in place.
            textviewForgotPassword.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    getEmailId_ForgotPassword();
                }
            });

            RelativeLayout mRelativeLayout_InputDataPassword = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_InputDataPassword.setId(R.id.Login_rl_InputDataPassword);
            mRelativeLayout_InputDataPassword.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams26 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams26.addRule(RelativeLayout.BELOW, textviewForgotPassword.getId());
            mRLParams26.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 75, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRelativeLayout_LoginDataPassword.addView(mRelativeLayout_InputDataPassword, mRLParams26);

            TextView textviewPassword = new TextView(LoginActivity.this);
            textviewPassword.setId(R.id.Login_tv_DataPassword);
            textviewPassword.setTextColor(Color.BLACK);
            textviewPassword.setText("Password");
            textviewPassword.setTypeface(Typeface.SERIF, Typeface.BOLD);
            textviewPassword.setGravity(Gravity.CENTER);
            // The label is a fixed fraction of screen width and the field to its right is another,
            // for example 1080 px gives (int)(1080 / 3.7) = 291 and 720, which fit on one row.
            RelativeLayout.LayoutParams mRLParams27 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth / 3.7), RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams27.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayout_InputDataPassword.addView(textviewPassword, mRLParams27);

            edittextPassword = new EditText(LoginActivity.this);
            edittextPassword.setTextColor(Color.BLACK);
            // On a new instance sPassword still holds its default, so this sets a hint. The real
            // prefill from Preferences happens in onPostExecute.
            if (sPassword.equals("******"))
                edittextPassword.setHint("******");
            else
                edittextPassword.setText(sPassword);
            edittextPassword.setSingleLine();
            edittextPassword.setSelectAllOnFocus(true);
            edittextPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            edittextPassword.setImeOptions(EditorInfo.IME_ACTION_DONE);
            RelativeLayout.LayoutParams mRLParams28 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth / 1.5), RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams28.addRule(android.widget.RelativeLayout.RIGHT_OF, textviewPassword.getId());
            mRelativeLayout_InputDataPassword.addView(edittextPassword, mRLParams28);

            RelativeLayout mRelativeLayout_InputDataRemember = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_InputDataRemember.setId(R.id.Login_rl_InputDataRemember);
            mRelativeLayout_InputDataRemember.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams29 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams29.addRule(RelativeLayout.BELOW, mRelativeLayout_InputDataPassword.getId());
            mRLParams29.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 75, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRelativeLayout_LoginDataPassword.addView(mRelativeLayout_InputDataRemember, mRLParams29);

            checkbox_RememberMe = new CheckBox(LoginActivity.this);
            checkbox_RememberMe.setId(R.id.Login_cb_RememberMe);
            checkbox_RememberMe.setTextColor(Color.BLACK);
            // Remember Me starts ticked, so the Continue handler arranges to save the credentials
            // on success unless the user unticks it.
            checkbox_RememberMe.setChecked(true);
            RelativeLayout.LayoutParams mRLParams30 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams30.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayout_InputDataRemember.addView(checkbox_RememberMe, mRLParams30);

            TextView textview_RememberMe = new TextView(LoginActivity.this);
            textview_RememberMe.setTextColor(Color.BLACK);
            textview_RememberMe.setText("Remember Me");
            RelativeLayout.LayoutParams mRLParams31 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams31.addRule(RelativeLayout.RIGHT_OF, checkbox_RememberMe.getId());
            mRLParams31.setMargins(dScreenSizeHeight / 50, 0, 0, 0);
            mRLParams31.addRule(RelativeLayout.CENTER_VERTICAL);
            mRelativeLayout_InputDataRemember.addView(textview_RememberMe, mRLParams31);

            buttonContinue = new Button(LoginActivity.this);
            buttonContinue.setId(R.id.Login_btn_Continue);
            buttonContinue.setText("Continue");
            buttonContinue.setTypeface(Typeface.SERIF, Typeface.BOLD);
            buttonContinue.setBackgroundResource(R.drawable.border_black);
            buttonContinue.setTextColor(getResources().getColor(R.color.color_buttontext));
            buttonContinue.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 50, dScreenSizeWidth / 30, dScreenSizeWidth / 50);
            // buttonClick is the listener field defined below. It checks that the clicked view is
            // this button before starting the login.
            buttonContinue.setOnClickListener(buttonClick);
            RelativeLayout.LayoutParams mRLParams32 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams32.setMargins(dScreenSizeHeight / 100, dScreenSizeHeight / 75, dScreenSizeHeight / 100, dScreenSizeHeight / 75);
            mRLParams32.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mRLParams32.addRule(RelativeLayout.BELOW, mRelativeLayout_InputDataRemember.getId());
            mRelativeLayout_LoginDataPassword.addView(buttonContinue, mRLParams32);

            // Close icon. It stays hidden until updateUI sees page 2 or 3, and steps the inner
            // flipper back one page.
            imageviewClose = new ImageView(LoginActivity.this);
            imageviewClose.setImageResource(R.drawable.cls);
            imageviewClose.setVisibility(View.GONE);
            RelativeLayout.LayoutParams mRLParams33 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 15, dScreenSizeWidth / 15);
            mRLParams33.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mRLParams33.addRule(RelativeLayout.ALIGN_TOP, mViewFlipper_LoginOptions.getId());
            mRLParams33.addRule(RelativeLayout.ALIGN_RIGHT, mViewFlipper_LoginOptions.getId());
            mRelativeLayout.addView(imageviewClose, mRLParams33);
            imageviewClose.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only pages 2 and 3 can step back: password goes to email entry, and email
                    // entry goes to options. Taps on the welcome and options pages are ignored.
                    if (mViewFlipper_LoginOptions.getDisplayedChild() >= 2) {
                        mViewFlipper_LoginOptions.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_in));
                        mViewFlipper_LoginOptions.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_out));
                        mViewFlipper_LoginOptions.showPrevious();
                        updateUI();
                    }
                }
            });


            /* About Us */
            ImageView imageviewInfo = new ImageView(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams34 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 15, dScreenSizeWidth / 15);
            mRLParams34.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mRLParams34.addRule(RelativeLayout.ALIGN_RIGHT, mViewFlipper_LoginOptions.getId());
            mRLParams34.addRule(RelativeLayout.ALIGN_BOTTOM, mViewFlipper_LoginOptions.getId());
            mRelativeLayout.addView(imageviewInfo, mRLParams34);
            imageviewInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the exit-message flag in Constans before the About screen opens.
                    Constans.isExitMsg = false;
                    Intent intent = new Intent(LoginActivity.this, AboutusActivity.class);
                    startActivity(intent);
                }
            });


            RelativeLayout mRelativeLayout_Statistics = new RelativeLayout(LoginActivity.this);
            mRelativeLayout_Statistics.setId(R.id.Login_rl_Statistics);
            // The statistics area below the options flipper is (int)(height / 2.8) tall, for
            // example 685 px on a 1920 px screen.
            RelativeLayout.LayoutParams mRLParams35 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, (int) (dScreenSizeHeight / 2.8));
            mRLParams35.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 75, dScreenSizeHeight / 50, dScreenSizeHeight / 75);
            mRLParams35.addRule(RelativeLayout.BELOW, mViewFlipper_LoginOptions.getId());
            mRelativeLayout.addView(mRelativeLayout_Statistics, mRLParams35);

            Spanned spd = Html.fromHtml("<div><b> Welcome to GPS Connect </b></div>");
            final TextView statsTextView = new TextView(LoginActivity.this);
            statsTextView.setText(spd);
            statsTextView.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            statsTextView.setGravity(Gravity.CENTER);
            statsTextView.setVisibility(View.GONE);

            RelativeLayout.LayoutParams mRLParams36 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mRLParams36.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRLParams36.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mRelativeLayout_Statistics.addView(statsTextView, mRLParams36);

            // read statistics from web.
            final WebView webviewStatistics = new WebView(LoginActivity.this);
            // The WebView loads the statistics page with JavaScript and DOM storage on. A load
            // error hides it and shows the static welcome text. It starts GONE with that text
            // visible.
            webviewStatistics.loadUrl("http://service.example/statistics.php");
            webviewStatistics.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
            webviewStatistics.getSettings().setBuiltInZoomControls(true);
            webviewStatistics.getSettings().setJavaScriptEnabled(true);
            webviewStatistics.getSettings().setDomStorageEnabled(true);
            webviewStatistics.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, int errorCode,
                                            String description, String failingUrl) {
                    webviewStatistics.setVisibility(View.GONE);
                    statsTextView.setVisibility(View.VISIBLE);
                }
            });
            webviewStatistics.setVisibility(View.GONE);
            statsTextView.setVisibility(View.VISIBLE);

            RelativeLayout.LayoutParams mRLParams37 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT);
            mRLParams37.addRule(RelativeLayout.CENTER_IN_PARENT);
            mRLParams37.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mRelativeLayout_Statistics.addView(webviewStatistics, mRLParams37);

            Log.v("check data", "state : " + Preferences.getLoginStatus(LoginActivity.this));
            // Chooses the first page. With a saved login status and a stored profile, the welcome
            // page stays and the automatic login is scheduled 10 seconds later. Otherwise the
            // options page appears at once. onStart may replace that 10-second schedule.
            if (Preferences.getLoginStatus(LoginActivity.this) && Preferences.getObject(LoginActivity.this) != null) {
                lHandler.postDelayed(lRunnable, 10 * 1000);
            } else {
                mViewFlipper_LoginOptions.setDisplayedChild(1);
            }


            /********************* Register View ********************/

            LinearLayout mLinearLayout = new LinearLayout(LoginActivity.this);
            // Second child of the outer flipper: the profile form, reached when the server answers
            // REGISTER_REQUIRED and left again with the Cancel button.
            mLinearLayout.setId(R.id.Login_ll_mainLoginRegister);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);
            mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            mViewFlipper_LoginRegister.addView(mLinearLayout, mLLParams);

            Toolbar botoolbar = new Toolbar(this);
            botoolbar.setId(R.id.Login_toolbar);
            Toolbar.LayoutParams registerToolBarParams = new Toolbar.LayoutParams(
                    Toolbar.LayoutParams.FILL_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);

            botoolbar.setLayoutParams(toolBarParams);
            botoolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            botoolbar.setPopupTheme(R.style.AppTheme_AppBarOverlay);
            botoolbar.setVisibility(View.VISIBLE);
            botoolbar.setTitle("Update Profile");
            botoolbar.setTitleTextColor(0xFFFFFFFF);
            mLinearLayout.addView(botoolbar, registerToolBarParams);


            TextView lProfileDetailsTextView = new TextView(LoginActivity.this);
            lProfileDetailsTextView.setId(R.id.Login_tv_ProfileDetailsTextView);
            lProfileDetailsTextView.setText("Update Profile");
            lProfileDetailsTextView.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Large);
            lProfileDetailsTextView.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);

            RelativeLayout DetailsRelativeLayout = new RelativeLayout(LoginActivity.this);
            DetailsRelativeLayout.setId(R.id.Login_rl_Detail);
            LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams2.setMargins(0, dScreenSizeHeight / 25, 0, 0);
            mLinearLayout.addView(DetailsRelativeLayout, mLLParams2);

            TextView profileNotesTextview = new TextView(LoginActivity.this);
            profileNotesTextview.setId(R.id.Login_tv_profileNotes);
            profileNotesTextview.setText("Important: Please update the profile details which will help your friends while searching you");
            profileNotesTextview.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Small);
            profileNotesTextview.setTextColor(Color.parseColor("#000000"));
            profileNotesTextview.setGravity(Gravity.CENTER);
            RelativeLayout.LayoutParams mRLParams38 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams38.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams38.addRule(RelativeLayout.CENTER_VERTICAL);
            mRLParams38.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
            DetailsRelativeLayout.addView(profileNotesTextview, mRLParams38);

            // Form rows sit in a vertical layout inside this ScrollView, in this order: email,
            // password, first name, last name, nickname, gender, city, buttons.
            // callRegisterProfileClicked checks them in the reverse order.
            mScrollView = new ScrollView(LoginActivity.this);
            mScrollView.setId(R.id.Login_sv_Scrollview);
            mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100);
            LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
            mLLParams3.setMargins(dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50, dScreenSizeHeight / 50);
            mLinearLayout.addView(mScrollView, mLLParams3);

            LinearLayout mSVLinearLayout = new LinearLayout(LoginActivity.this);
            mSVLinearLayout.setId(R.id.Login_ll_mSVLinearLayout);
            mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
            FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
            mSVParams.gravity = Gravity.TOP;
            mScrollView.addView(mSVLinearLayout, mSVParams);


            RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(LoginActivity.this);
            emailDetailsRelativeLayout.setId(R.id.Login_rl_emailDetails);
            LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams4.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams4);

            TextView lEmailTextView = new TextView(LoginActivity.this);
            lEmailTextView.setId(R.id.Login_tv_email);
            lEmailTextView.setText("Email ID : ");
            lEmailTextView.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            lEmailTextView.setGravity(Gravity.CENTER);
            lEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
            RelativeLayout.LayoutParams mRLParams39 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams39.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams39.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams39);

            // Shows the address being registered. updateRegisterView refreshes it before the form
            // is shown.
            dEmailTextView = new TextView(LoginActivity.this);
            dEmailTextView.setId(R.id.Login_tv_dataemail);
            dEmailTextView.setText(sEmailID);
            dEmailTextView.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            dEmailTextView.setGravity(Gravity.CENTER);
            dEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
            RelativeLayout.LayoutParams mRLParams40 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams40.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
            mRLParams40.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            mRLParams40.setMargins(0, 0, dScreenSizeWidth / 25, 0);
            emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams40);


            RelativeLayout passwordRelativeLayout = new RelativeLayout(LoginActivity.this);
            passwordRelativeLayout.setId(R.id.Login_rl_password);
            LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(passwordRelativeLayout, mLLParams5);

            // Each input sits in a TextInputLayout, so its hint floats above the field once text
            // is entered.
            TextInputLayout passwordTxtInputLayout = new TextInputLayout(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams44 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams44.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams44.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            passwordTxtInputLayout.setLayoutParams(mRLParams44);
            passwordTxtInputLayout.setHint("Enter Password:");
            passwordRelativeLayout.addView(passwordTxtInputLayout);

            gPasswordEditText = new EditText(LoginActivity.this);
            // The password input type masks the registration password. Its value is read untrimmed
            // on Update.
            gPasswordEditText.setInputType(InputType.TYPE_CLASS_TEXT
                    | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams6.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            gPasswordEditText.setLayoutParams(mLLParams6);
            passwordTxtInputLayout.addView(gPasswordEditText);

            RelativeLayout firstNameRelativeLayout = new RelativeLayout(LoginActivity.this);
            firstNameRelativeLayout.setId(R.id.Login_rl_FirstName);
            LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams7);

            TextInputLayout firstNameTxtInputLayout = new TextInputLayout(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams45 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams45.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams45.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            firstNameTxtInputLayout.setLayoutParams(mRLParams45);
            firstNameTxtInputLayout.setHint("Enter First Name:");
            firstNameRelativeLayout.addView(firstNameTxtInputLayout);

            gFirstNameEditText = new EditText(LoginActivity.this);
            LinearLayout.LayoutParams mRLParams110 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRLParams110.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            gFirstNameEditText.setLayoutParams(mRLParams110);
            firstNameTxtInputLayout.addView(gFirstNameEditText);


            RelativeLayout lastNameRelativeLayout = new RelativeLayout(LoginActivity.this);
            lastNameRelativeLayout.setId(R.id.Login_rl_LastName);
            LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams8);

            TextInputLayout LastNameTxtInputLayout = new TextInputLayout(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams46 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams46.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams46.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            LastNameTxtInputLayout.setLayoutParams(mRLParams46);
            LastNameTxtInputLayout.setHint("Enter Last Name:");
            lastNameRelativeLayout.addView(LastNameTxtInputLayout);

            gLastNameEditText = new EditText(LoginActivity.this);
            LinearLayout.LayoutParams mRLParams111 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRLParams111.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            gLastNameEditText.setLayoutParams(mRLParams111);
            LastNameTxtInputLayout.addView(gLastNameEditText);


            RelativeLayout nickNameRelativeLayout = new RelativeLayout(LoginActivity.this);
            nickNameRelativeLayout.setId(R.id.Login_rl_NickName);
            LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams9);

            TextInputLayout NickNameTxtInputLayout = new TextInputLayout(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams47 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams47.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams47.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            NickNameTxtInputLayout.setLayoutParams(mRLParams47);
            NickNameTxtInputLayout.setHint("Enter Nick Name:");
            nickNameRelativeLayout.addView(NickNameTxtInputLayout);

            gNickNameEditText = new EditText(LoginActivity.this);
            LinearLayout.LayoutParams mRLParams112 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRLParams112.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            gNickNameEditText.setLayoutParams(mRLParams112);
            NickNameTxtInputLayout.addView(gNickNameEditText);


            RelativeLayout genderRelativeLayout = new RelativeLayout(LoginActivity.this);
            genderRelativeLayout.setId(R.id.Login_rl_Gender);
            LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams10.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(genderRelativeLayout, mLLParams10);

            TextView lGenderTextView = new TextView(LoginActivity.this);
            lGenderTextView.setId(R.id.Login_tv_LabelGender);
            lGenderTextView.setText("Gender*         ");
            lGenderTextView.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            lGenderTextView.setGravity(Gravity.CENTER);
            lGenderTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
            RelativeLayout.LayoutParams mRLParams48 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams48.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams48.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            genderRelativeLayout.addView(lGenderTextView, mRLParams48);


            // Male and Female are the only choices. updateRegisterView checks Male, and
            // callRegisterProfileClicked treats "nothing checked" as Male.
            genderRadioGroup = new RadioGroup(LoginActivity.this);
            genderRadioGroup.setId(R.id.Login_rg_gender);
            genderRadioGroup.setGravity(Gravity.CENTER_HORIZONTAL);
            genderRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
            RelativeLayout.LayoutParams mRLParams49 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams49.addRule(RelativeLayout.BELOW, lGenderTextView.getId());
            mRLParams49.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            genderRelativeLayout.addView(genderRadioGroup, mRLParams49);

            genderMaleRadioButton = new RadioButton(LoginActivity.this);
            genderMaleRadioButton.setText("Male");
            genderMaleRadioButton.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            genderMaleRadioButton.setId(R.id.Login_rb_genderMale);
            RadioGroup.LayoutParams mRGParams = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            mRGParams.setMargins(0, 0, dScreenSizeWidth / 25, 0);
            genderRadioGroup.addView(genderMaleRadioButton, mRGParams);

            genderFemaleRadioButton = new RadioButton(LoginActivity.this);
            genderFemaleRadioButton.setText("Female");
            genderFemaleRadioButton.setTextAppearance(LoginActivity.this, android.R.style.TextAppearance_DeviceDefault_Medium);
            genderFemaleRadioButton.setId(R.id.Login_rb_genderFemale);
            RadioGroup.LayoutParams mRGParams1 = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            mRGParams1.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
            genderRadioGroup.addView(genderFemaleRadioButton, mRGParams1);


            RelativeLayout cityRelativeLayout = new RelativeLayout(LoginActivity.this);
            cityRelativeLayout.setId(R.id.Login_rl_City);
            LinearLayout.LayoutParams mLLParams11 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams11.setMargins(0, dScreenSizeHeight / 50, 0, 0);
            mSVLinearLayout.addView(cityRelativeLayout, mLLParams11);

            TextInputLayout CityTxtInputLayout = new TextInputLayout(LoginActivity.this);
            RelativeLayout.LayoutParams mRLParams410 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mRLParams410.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            mRLParams410.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
            CityTxtInputLayout.setLayoutParams(mRLParams410);
            CityTxtInputLayout.setHint("Enter Your City:");
            cityRelativeLayout.addView(CityTxtInputLayout);

            gCityNameEditText = new EditText(LoginActivity.this);
            LinearLayout.LayoutParams mRLParams113 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mRLParams113.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
            gCityNameEditText.setLayoutParams(mRLParams113);
            CityTxtInputLayout.addView(gCityNameEditText);


            buttonsRelativeLayout = new RelativeLayout(LoginActivity.this);
            buttonsRelativeLayout.setId(R.id.Login_rl_UpdateCancel);
            buttonsRelativeLayout.setGravity(Gravity.CENTER);
            LinearLayout.LayoutParams mLLParams12 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            mLLParams12.setMargins(0, dScreenSizeHeight / 25, 0, dScreenSizeHeight / 25);
            mSVLinearLayout.addView(buttonsRelativeLayout, mLLParams12);

            ImageButton updateImageButton = new ImageButton(LoginActivity.this);
            updateImageButton.setId(R.id.Login_ib_Update);
            updateImageButton.setBackgroundResource(R.drawable.update);
            updateImageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Update reads and validates the whole form, then sends the registration
                    // request.
                    callRegisterProfileClicked();
                }
            });
            RelativeLayout.LayoutParams mRLParams50 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5, dScreenSizeWidth / 13);
            mRLParams50.setMargins(dScreenSizeWidth / 50, 0, dScreenSizeWidth / 25, 0);
            buttonsRelativeLayout.addView(updateImageButton, mRLParams50);

            ImageButton cancelImageButton = new ImageButton(LoginActivity.this);
            cancelImageButton.setId(R.id.Login_ib_Cancel);
            cancelImageButton.setBackgroundResource(R.drawable.cancel);
            cancelImageButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cancel flips the outer flipper back to the login area. The inner flipper
                    // stays on the page it showed before.
                    mViewFlipper_LoginRegister.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_in));
                    mViewFlipper_LoginRegister.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.left_out));
                    mViewFlipper_LoginRegister.showPrevious();
                }
            });
            RelativeLayout.LayoutParams mRLParams51 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5, dScreenSizeWidth / 13);
            mRLParams51.addRule(RelativeLayout.RIGHT_OF, updateImageButton.getId());
            mRLParams51.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 50, 0);
            buttonsRelativeLayout.addView(cancelImageButton, mRLParams51);


            /********************* view code ends *********************/

            /*
            * Toolbar
            * */
            setupToolbar();

    }

    /**
     * Installs the toolbar built in onCreate as the support action bar, with no up or home button
     * and the app name as a white title. It runs at the end of onCreate because it needs that
     * toolbar.
     */
    private void setupToolbar() {

        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        actionBar.setDisplayHomeAsUpEnabled(false);
        actionBar.setHomeButtonEnabled(false);
        actionBar.show();
        toolbar.setTitle(getResources().getString(R.string.appName));
        toolbar.setTitleTextColor(0xFFFFFFFF);
        actionBar.setDisplayShowTitleEnabled(true);

    }

    /**
     * Runs after every move of the inner flipper. When a flag is set, it sends the manual login or
     * register analytics event and sets the email button text, with Sign in checked first. The
     * close icon is shown only on pages 2 and 3. Both flags are then reset, so a later move such
     * as going back keeps the current button text.
     */
    private void updateUI() {
        if (isVmSigninClicked) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Login")
                    .setAction("Manual Login")
                    .setLabel("Manual Login - Clicked")
                    .build());
            buttonLoginRegister.setText("Login");
        } else if (isVmRegisterClicked) {
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Login")
                    .setAction("Manual Register")
                    .setLabel("Manual Register - Clicked")
                    .build());
            buttonLoginRegister.setText("Register");
        }

        // Close button only on the pages after the login options
        if ((mViewFlipper_LoginOptions.getDisplayedChild() == 0) || (mViewFlipper_LoginOptions.getDisplayedChild() == 1)) {
            imageviewClose.setVisibility(View.GONE);
        } else
            imageviewClose.setVisibility(View.VISIBLE);

        isVmRegisterClicked = false;
        isVmSigninClicked = false;

    }

    public void callRegisterProfileClicked() {
        // Copies every form value into its field before validation. These fields are also the
        // source of the request array, so a failed check still leaves the last typed values in
        // them.
        sPassword = gPasswordEditText.getText().toString();
        sFirstName = gFirstNameEditText.getText().toString();
        sLastName = gLastNameEditText.getText().toString();
        sNickName = gNickNameEditText.getText().toString();
        sCity = gCityNameEditText.getText().toString();

        // Gender starts as Male and becomes Female only when that button is checked. A result of
        // -1, meaning nothing is checked, keeps Male.
        sGender = "Male";
        int selectedId = genderRadioGroup.getCheckedRadioButtonId();
        if (selectedId == genderMaleRadioButton.getId())
            sGender = "Male";
        else {
            if (selectedId == genderFemaleRadioButton.getId())
                sGender = "Female";
        }

        gPasswordEditText.invalidate();
        gFirstNameEditText.invalidate();
        gLastNameEditText.invalidate();
        gNickNameEditText.invalidate();
        gCityNameEditText.invalidate();

        // The password needs at least 4 characters after trimming, and every other value must be
        // non-blank. For example, "  ab " trims to "ab" and fails, while "abcd " passes and is
        // sent with its trailing space.
        if (sPassword == null || sPassword.trim().length() < 4 ||
                sFirstName == null || sFirstName.trim().length() == 0 ||
                sLastName == null || sLastName.trim().length() == 0 ||
                sNickName == null || sNickName.trim().length() == 0 ||
                sCity == null || sCity.trim().length() == 0 ||
                sGender == null || sGender.trim().length() == 0) {
            // Errors are set in the reverse of the form order and each one takes focus, so focus
            // ends on the highest invalid field. For example, a blank last name and a blank city
            // leave focus on last name.
            if (sGender == null || sGender.trim().length() == 0) {
                genderMaleRadioButton.setError("Select gender");
                genderRadioGroup.requestFocus();
            }
            if (sCity == null || sCity.trim().length() == 0) {
                gCityNameEditText.setError("City name?");
                gCityNameEditText.requestFocus();
            }
            if (sNickName == null || sNickName.trim().length() == 0) {
                gNickNameEditText.setError("Nick name?");
                gNickNameEditText.requestFocus();
            }
            if (sLastName == null || sLastName.trim().length() == 0) {
                gLastNameEditText.setError("Last name?");
                gLastNameEditText.requestFocus();
            }
            if (sFirstName == null || sFirstName.trim().length() == 0) {
                gFirstNameEditText.setError("First name?");
                gFirstNameEditText.requestFocus();
            }

            if (sPassword == null || sPassword.equals("") || sPassword.trim().length() < 4) {
                gPasswordEditText.setError("Password should be atleast 4 characters");
                gPasswordEditText.requestFocus();
            }
        } else {
            Log.v("Update Details", "EmailID : " + sEmailID +
                    " FirstName : " + sFirstName +
                    " LastName : " + sLastName +
                    " NickName : " + sNickName +
                    " CityName : " + sCity +
                    " Gender : " + sGender);

            // Element order is type, email, password, first name, last name, nickname, gender,
            // city. doInBackground reads it back as url[0] to url[7].
            String[] sArray = {"manualregister", sEmailID, sPassword, sFirstName, sLastName, sNickName, sGender, sCity};
            new LoginProcessAsyncTask().execute(sArray);
        }
    }

    /**
     * Handler for the password page's Continue. Both values are trimmed, then checked in order:
     * both invalid, email invalid, password empty, password shorter than 4. For example, a valid
     * address with "abc" gets the four-character error.
     */
    View.OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View v) {

            sEmailID = edittextEmailID.getText().toString().trim();
            sPassword = edittextPassword.getText().toString().trim();
            edittextEmailID.invalidate();
            edittextPassword.invalidate();
            // When both values are invalid, both fields get an error and the email field takes
            // focus last.
            if (!isEmailValid(sEmailID) && (sPassword.equals("") || sPassword.trim().length() < 4)) {
                edittextPassword.setError("Enter valid password");
                edittextPassword.requestFocus();
                edittextEmailID.setError("Email ID not valid");
                edittextEmailID.requestFocus();
            } else {
                if (!isEmailValid(sEmailID)) {
                    edittextEmailID.setError("Email ID not valid");
                    edittextEmailID.requestFocus();
                } else {
                    if (sPassword.equals("") || sPassword.length() == 0) {
                        edittextPassword.setError("Enter password");
                        edittextPassword.requestFocus();
                    } else {
                        if (sPassword.trim().length() < 4) {
                            edittextPassword.setError("Password should be atleast 4 characters");
                            edittextPassword.requestFocus();
                        } else {

                            // A ticked box only sets a flag, so saving waits for a SUCCESS in
                            // onPostExecute. An unticked box overwrites the saved email and
                            // password with the defaults at once, before the login result is
                            // known.
                            if (checkbox_RememberMe.isChecked())
                                isCheckboxChecked = true;
                            else {
                                Preferences.saveLoginEmailID(LoginActivity.this, "xxxx@yyy.zz");
                                Preferences.saveLoginPassword(LoginActivity.this, "******");
                            }

                            // The keyboard is hidden before the progress dialog appears.
                            InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                            in.hideSoftInputFromWindow(edittextPassword.getWindowToken(), 0);
                            if (v.getId() == buttonContinue.getId()) {

                                // "true" marks the full login with a password. doInBackground then
                                // passes the password and true, true to LoginProcess.
                                String[] str = {"manuallogin", sEmailID, sPassword, "true"};
                                new LoginProcessAsyncTask().execute(str);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Sets the flag that onStop reads to keep the Google connection. It then opens
     * StandardRouteActivity and finishes this activity, so Back does not return to the login
     * screen.
     */
    public void callLoginIntent() {
        isLoginIntentCalled = true;
        Intent intent = new Intent(LoginActivity.this, StandardRouteActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Fetches the reset URL in the background with XMLParser and shows the returned text in an
     * info alert. A non-cancelable dialog blocks input while the request runs.
     */
    public class ForgotPasswordAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(String result) {
            // The dialog created in onPreExecute belongs to this task and is separate from the
            // activity's mProgressDialog.
            mProgressDialog.dismiss();

            if (result != null) {
                alert.showAlertDialog(loginContext, "Info", result, null);
            }

        }

        @Override
        protected void onPreExecute() {
            //Displaying Progress dialog
            mProgressDialog = new ProgressDialog(LoginActivity.this);
            mProgressDialog.setMessage("Wait...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();

        }

        @Override
        protected String doInBackground(String... urls) {
            try {
                // The response body is the message shown. Any exception is replaced by a fixed
                // connectivity message, so onPostExecute receives text unless the parser returns
                // null.
                xml = parser.getXmlFromUrl(urls[0]);
                return xml;
            } catch (Exception e) {
                e.printStackTrace();
                xml = "Sorry, there may be lack of network connectivity or server problem while getting password. Please check it and try again later!!!";
                return xml;
            }
        }

    }

    public void getEmailId_ForgotPassword() {
        // Builds the dialog from R.layout.forgotpassword. Cancelable means Back or an outside tap
        // closes it without a request.
        final Dialog dialog_ForgotPassword = new Dialog(loginContext);
        dialog_ForgotPassword.setContentView(R.layout.forgotpassword);
        dialog_ForgotPassword.setCancelable(true);
        dialog_ForgotPassword.setTitle("Forgot Password");

        TextInputLayout layout = (TextInputLayout) dialog_ForgotPassword.findViewById(R.id.textInputLayout_ForgotPassword);

        final EditText emailidEditText_forgotpassword = (EditText) dialog_ForgotPassword.findViewById(R.id.et_ForgotPassword);

        Button okButton_forgotpassword = (Button) dialog_ForgotPassword.findViewById(R.id.okButton_forgotpassword);
        okButton_forgotpassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The address is validated untrimmed, so a trailing space fails the pattern. An
                // invalid address keeps the dialog open with an error on the field.
                String sEmailid = emailidEditText_forgotpassword.getText().toString();
                if (!isEmailValid(sEmailid)) {
                    emailidEditText_forgotpassword.setError("Email ID not valid");
                    emailidEditText_forgotpassword.requestFocus();
                } else {

                    url = URL_ForgotPassword;
                    url = url.replace("{0}", URLEncoder.encode(sEmailid));

                    // The task is started before the dialog closes, and its own progress dialog
                    // then takes over the screen.
                    new ForgotPasswordAsyncTask().execute(url);
                    dialog_ForgotPassword.dismiss();
                }

            }


        });

        Button cancelButton_forgotpassword = (Button) dialog_ForgotPassword.findViewById(R.id.cancelButton_forgotpassword);
        cancelButton_forgotpassword.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog_ForgotPassword.dismiss();

            }
        });

        dialog_ForgotPassword.show();

    }

    // Read details from the contacts for registration
    public void readProfileDetailsFromContactsForRegister() {

        // Results are reset so names from an earlier lookup never carry into a new form.
        cDisplayName = null;
        cFamilyName = null;
        cGivenName = null;
        cNickName = null;

        ContentResolver cr = getContentResolver();

        // Query and loop for every email
        String[] PROJECTION = new String[]{
                ContactsContract.CommonDataKinds.Email.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Email.DATA};

        String selection = ContactsContract.CommonDataKinds.Email.DATA + "= ?";

        // Finds email rows whose address equals sEmailID and reads back the contact id and
        // address. Only exact matches of the stored address count.
        Cursor emailCursor = cr.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI, PROJECTION, selection, new String[]{sEmailID}, null);

        if (emailCursor.getCount() > 0) {
            // For each matching contact, the structured names are read first and then the
            // nickname, stopping at the first contact that yields all three names.
            while (emailCursor.moveToNext()) {
                String id = emailCursor.getString(0);
                String email = emailCursor.getString(2);
                String where = ContactsContract.Data.CONTACT_ID + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // Query and loop for every structured name of the contact

                String[] params = new String[]{id, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};

                // Data rows are filtered by contact id and the StructuredName MIME type, so only
                // name rows of that contact are returned.
                Cursor nameDetails = cr.query(ContactsContract.Data.CONTENT_URI, null, where, params, null);

                while (nameDetails.moveToNext()) {
                    String DISPLAY_NAME = nameDetails.getString(nameDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME));
                    String FAMILY_NAME = nameDetails.getString(nameDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME));
                    String GIVEN_NAME = nameDetails.getString(nameDetails.getColumnIndex(ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME));

                    System.out.println("DISPLAY_NAME : " + DISPLAY_NAME + ",  FAMILY_NAME : " + FAMILY_NAME + ",  GIVEN_NAME : " + GIVEN_NAME);
                    // A row holding all three names is taken whole. Otherwise non-null parts are
                    // kept one at a time, ignoring a display name equal to the email, until all
                    // three are known from any mix of rows.
                    if ((DISPLAY_NAME != null) && (FAMILY_NAME != null) && (GIVEN_NAME != null)) {
                        cDisplayName = DISPLAY_NAME;
                        cFamilyName = FAMILY_NAME;
                        cGivenName = GIVEN_NAME;
                        break;
                    } else {
                        if (DISPLAY_NAME != null) {
                            if (DISPLAY_NAME.equals(email)) {
                            } else
                                cDisplayName = DISPLAY_NAME;
                        }
                        if (FAMILY_NAME != null) {
                            cFamilyName = FAMILY_NAME;
                        }
                        if (GIVEN_NAME != null) {
                            cGivenName = GIVEN_NAME;
                        }

                        System.out.println("DISPLAY_NAME : " + DISPLAY_NAME + ", " + cDisplayName + " FAMILY_NAME : " + FAMILY_NAME + ", " + cFamilyName + " GIVEN_NAME : " + GIVEN_NAME + ", " + cGivenName);

                        if (cDisplayName != null && cFamilyName != null && cGivenName != null) {
                            break;
                        }
                    }

                }
                nameDetails.close();

                where = ContactsContract.Data.CONTACT_ID + " = ?" + " AND " + ContactsContract.Data.MIMETYPE + " = ?";
                // Query and loop for every nick name of the contact

                String[] params1 = new String[]{id, ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE};

                // The first non-null nickname of this contact is kept. A later contact in the
                // outer loop can replace it.
                Cursor nickname = cr.query(ContactsContract.Data.CONTENT_URI, null, where, params1, null);

                while (nickname.moveToNext()) {
                    String nicknameName = nickname.getString(nickname.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME));
                    String nicknameType = nickname.getString(nickname.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.TYPE));
                    if (nicknameName != null) {
                        cNickName = nicknameName;
                        System.out.println("Nickname : " + nicknameName + " Nickname Type : " + nicknameType);

                        break;
                    }
                }
                nickname.close();

                // Stopping here means no further matching contacts are read once all three names
                // are known.
                if (cDisplayName != null && cFamilyName != null && cGivenName != null) {
                    break;
                }
            }
        }
        // The cursor is closed whether or not it had rows.
        emailCursor.close();

        System.out.println(" out DISPLAY_NAME : " + cDisplayName + " FAMILY_NAME : " + cFamilyName + " GIVEN_NAME : " + cGivenName + " NICK NAME : " + cNickName);
    }


    // Update Register View with Profile Details
    public void updateRegisterView() {
        // Prefill fallbacks: first name uses given, then display, then empty. Last name uses
        // family, then empty. Nickname uses nickname, then given, then empty. Gender resets to
        // Male and city is cleared. The form scrolls to the top and focuses the password, its
        // first field.
        dEmailTextView.setText(sEmailID);
        mScrollView.fullScroll(View.FOCUS_UP);

        gPasswordEditText.requestFocus();

        if (cGivenName != null)
            gFirstNameEditText.setText(cGivenName);
        else if (cDisplayName != null)
            gFirstNameEditText.setText(cDisplayName);
        else
            gFirstNameEditText.setText("");

        if (cFamilyName != null)
            gLastNameEditText.setText(cFamilyName);
        else
            gLastNameEditText.setText("");

        if (cNickName != null)
            gNickNameEditText.setText(cNickName);
        else if (cGivenName != null)
            gNickNameEditText.setText(cGivenName);
        else
            gNickNameEditText.setText("");

        genderMaleRadioButton.setChecked(true);
        gCityNameEditText.setText("");
    }

    public static boolean isEmailValid(String email) {
        boolean isValid = false;

        String expression = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,}$";
        CharSequence inputStr = email;

        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        if (matcher.matches()) {
            isValid = true;
        }
        return isValid;
    }

    // Logs in directly when the welcome page is shown and the network is available
    private Runnable lRunnable = new Runnable() {

        @Override
        public void run() {
            // Automatic login fires only while the welcome page (child 0) is shown and the network
            // is up. A user who has left the welcome page meanwhile is not logged in.
            Log.v("check data", " " + GPSConnectUtils.isInternetAvailable(LoginActivity.this) + ", " + !mGoogleApiClient.isConnecting() + ", " + Preferences.getLoginStatus(LoginActivity.this));
            if ((mViewFlipper_LoginOptions.getDisplayedChild() == 0) && GPSConnectUtils.isInternetAvailable(LoginActivity.this)) {
                // While the Google client is still connecting, the runnable posts itself again
                // every 5 seconds until it can launch StandardRouteActivity with the direct-login
                // flag set.
                if (!mGoogleApiClient.isConnecting()) {
                    Constans.isDirectLogin = true;
                    callLoginIntent();
                } else {
                    lHandler.postDelayed(lRunnable, 5 * 1000);
                }
            }

        }
    };

    // Login process Asyntask call

    public class LoginProcessAsyncTask extends AsyncTask<String, Void, String[]> {

        /**
         * Runs on the main thread after the server call. result[0] is a status code, and result[1]
         * carries a login type, a name or a message depending on that code.
         */
        @Override
        protected void onPostExecute(String[] result) {

            dismissProgressDialog();
            if (result[0].equals("SUCCESS")) {
                Log.i("Login activity : ", "Inside Success login");
                // Credentials are saved only on success and only when Remember Me was ticked. The
                // flag is then cleared so a later login does not reuse it.
                if (isCheckboxChecked) {
                    Preferences.saveLoginEmailID(LoginActivity.this, sEmailID);
                    Preferences.saveLoginPassword(LoginActivity.this, sPassword);
                    isCheckboxChecked = false;
                }
                // result[1] is stored as the login type before the route screen opens.
                Preferences.saveLoginType(LoginActivity.this, result[1]);
                callLoginIntent();
            } else if (result[0].equals("REGISTER_REQUIRED")) {

                // Takes the address from the manual email field, reads contact names for it and
                // prefills the form, all before the outer flipper slides to the profile form.
                sEmailID = edittextEmailID.getText().toString();
                readProfileDetailsFromContactsForRegister();
                updateRegisterView();
                mViewFlipper_LoginRegister.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                mViewFlipper_LoginRegister.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                mViewFlipper_LoginRegister.showNext();
            } else if ((result[0].equals("PASSWORD_REQUIRED"))) {

                // result[1] is the name in the greeting. The saved password is prefilled only when
                // the address equals the saved one.
                textviewWelcomePassword.setText("Welcome back " + result[1]);
                if (sEmailID.equals(Preferences.getLoginEmailID(LoginActivity.this)))
                    edittextPassword.setText(Preferences.getLoginPassword(LoginActivity.this));
                else {
                    edittextPassword.setText("");
                    edittextPassword.setHint("******");
                }
                // Moves from email entry (2) to password (3). The keyboard then opens on the
                // password field.
                mViewFlipper_LoginOptions.setInAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_in));
                mViewFlipper_LoginOptions.setOutAnimation(AnimationUtils.loadAnimation(LoginActivity.this, R.anim.right_out));
                mViewFlipper_LoginOptions.showNext();
                updateUI();
                edittextPassword.requestFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.showSoftInput(edittextPassword, 0);
            } else if (result[0].equals("PASSWORD_INCORRECT")) {
                // The server message is shown both as a dialog and as the password field's error,
                // and focus returns to that field.
                isCheckboxChecked = false;
                alert.showAlertDialog(loginContext, "Info", result[1], false);
                edittextPassword.setError(result[1]);
                edittextPassword.requestFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                in.showSoftInput(edittextPassword, 0);
            } else if (result[0].equals("FAILED")) {
                isCheckboxChecked = false;
                alert.showAlertDialog(loginContext, "Info", result[1], false);
            } else if (result[0].equals("FAILED_USERID")) {
                // FAILED_USERID returns to the options page, so the user starts the login again.
                Toast.makeText(LoginActivity.this, "Click again to login", Toast.LENGTH_SHORT).show();
                mViewFlipper_LoginOptions.setDisplayedChild(1);
                updateUI();
            } else if ("Sorry, there may be lack of network connectivity or server problem during login. Please check it and try again later!!!".equals(result[0].trim())) {
                isCheckboxChecked = false;
                alert.showAlertDialog(loginContext, "Info", result[0], false);
            } else {
                isCheckboxChecked = false;
                Toast.makeText(LoginActivity.this, "Try again!", Toast.LENGTH_SHORT).show();

            }
        }

        /**
         * Shows the shared dialog, replacing any dialog still showing, until onPostExecute
         * dismisses it.
         */
        @Override
        protected void onPreExecute() {
            //Showing the progress dialog
            showProgressDialog(getResources().getString(R.string.text_ProgressBar_Loading));

        }

        // doInBackground methods runs on background thread.
        @Override
        protected String[] doInBackground(String... url) {

            // Dispatches on url[0]. Google and Facebook arrays hold the email, names, gender and
            // city in url[1] to url[6]. A manual login with url[3] "false" sends only the email,
            // with the ninth argument false when it equals the saved email and true otherwise.
            // With "true" it sends the email and password plus true, true. manualregister passes
            // all eight values.
            objLoginProcess = new LoginProcess(loginContext);
            String[] str = null;
            if (url[0].equals("googleplus")) {
                str = objLoginProcess.callLoginURL(url[0], url[1], null, url[2], url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("facebooklogin")) {
                str = objLoginProcess.callLoginURL(url[0], url[1], null, url[2], url[3], url[4], url[5], url[6], true, false);
            } else if (url[0].equals("manuallogin")) {
                if (url[3].equals("false")) {
                    if (url[1].equals(Preferences.getLoginEmailID(LoginActivity.this)))
                        str = objLoginProcess.callLoginURL(url[0], url[1], null, null, null, null, null, null, false, false);
                    else
                        str = objLoginProcess.callLoginURL(url[0], url[1], null, null, null, null, null, null, true, false);
                } else {
                    str = objLoginProcess.callLoginURL(url[0], url[1], url[2], null, null, null, null, null, true, true);
                }
            } else if (url[0].equals("manualregister")) {
                str = objLoginProcess.callLoginURL(url[0], url[1], url[2], url[3], url[4], url[5], url[6], url[7], true, false);
            }

            return str;
        }
    }

    /**
     * Each start connects Google. When online, it schedules the automatic login 3 seconds later
     * for a saved session, or otherwise shows the options page. Removing pending posts first
     * replaces the 10-second schedule from onCreate. With isNetworkChanged set, the same check
     * runs after 5 seconds with a 2-second delay, about 7 seconds in total.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.v(TAG, "-------- onStart ---------");
        isLoginScreen = true;
        if (isNetworkChanged) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                public void run() {
                    isNetworkChanged = false;
                    if (GPSConnectUtils.isInternetAvailable(LoginActivity.this)) {
                        if (Preferences.getLoginStatus(LoginActivity.this) && Preferences.getObject(LoginActivity.this) != null) {
                            lHandler.removeCallbacks(lRunnable);
                            lHandler.postDelayed(lRunnable, 2 * 1000);
                        } else
                            mViewFlipper_LoginOptions.setDisplayedChild(1);
                    }
                }
            }, 5000);
        } else {
            if (GPSConnectUtils.isInternetAvailable(LoginActivity.this)) {
                if (Preferences.getLoginStatus(LoginActivity.this) && Preferences.getObject(LoginActivity.this) != null) {
                    lHandler.removeCallbacks(lRunnable);
                    lHandler.postDelayed(lRunnable, 3 * 1000);
                } else
                    mViewFlipper_LoginOptions.setDisplayedChild(1);
            }
        }
        // Google
        mGoogleApiClient.connect();
    }

    @Override
    protected void onStop() {
        // Cancels any pending automatic login so it cannot fire while the activity is stopped. The
        // Google client is disconnected only when callLoginIntent has not run.
        Log.v(TAG, "-------- onStop ---------");
        super.onStop();
        isLoginScreen = false;
        lHandler.removeCallbacks(lRunnable);
        // Google
        if (mGoogleApiClient.isConnected()) {
            if (!isLoginIntentCalled) {
                mGoogleApiClient.disconnect();
                isLoginIntentCalled = false;
            }
        }


    }

    //Google Plus Login

    @Override
    public void onConnected(@Nullable Bundle bundle) {

        // Continues the sign-in only after a Google button tap. Connections made by onStart alone
        // do nothing here.
        if (mGoogleLoginClicked) {
            getGmailProfileInformation();
            mGoogleLoginClicked = false;
        }

    }

    @Override
    public void onConnectionSuspended(int i) {

    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult result) {
        // A failure without a resolution shows the Play services error dialog on the activity
        // stored by initGooglePlus. onActivityResult handles its return.
        if (!result.hasResolution()) {
            // Show a localized error dialog.
            try {
                GooglePlayServicesUtil.getErrorDialog(result.getErrorCode(),
                        gContext, REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        // New failures are ignored while a resolution is running. Otherwise the failure is stored
        // for the next button tap, and resolved at once if the tap has already happened.
        if (!mGoogleIntentInProgress) {
            mGoogleConnectionResult = result;
            if (mGoogleLoginClicked) {
                resolveSignInError();
            } else
            {
                Log.e("123","Error Manual");
                Log.e(TAG,result.toString());
            }
        }
    }

    /**
     * Must be called from onCreate in for SignInButton
     *
     * @param val true means connect imidiately otherwise call connect() or
     *            disconnect() manually.
     */
    public void initGooglePlus(Activity gContext, boolean val) {
        // Stores the activity for the error dialog and builds the client with the Plus API and
        // login scope. With val false, as onCreate passes, the connection starts in onStart.
        this.gContext = gContext;
        mGoogleApiClient = new GoogleApiClient.Builder(gContext)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .addApi(Plus.API)
                .addScope(Plus.SCOPE_PLUS_LOGIN)
                .build();
        if (val) {
            mGoogleApiClient.connect();
        }
    }

    private void resolveSignInError() {

        try {
            // Starts the stored result's resolution screen with RC_GOOGLE_LOGIN and marks it as in
            // progress. A SendIntentException clears the mark and reconnects to get a fresh
            // result.
            if (mGoogleConnectionResult.hasResolution()) {
                try {
                    mGoogleIntentInProgress = true;
                    mGoogleConnectionResult.startResolutionForResult(this, RC_GOOGLE_LOGIN);
                } catch (IntentSender.SendIntentException e) {
                    // The intent was canceled before it was sent.  Return to the default
                    // state and attempt to connect to get an updated ConnectionResult.
                    mGoogleIntentInProgress = false;
                    mGoogleApiClient.connect();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Forwards results to Facebook and reconnects the Google client after a
     * sign-in resolution.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result goes to Facebook's callbackManager first. For RC_GOOGLE_LOGIN, a result
        // other than RESULT_OK cancels the pending tap. In every case the in-progress mark is
        // cleared and the client reconnects unless it is already connecting, so a successful
        // resolution ends in onConnected.
        super.onActivityResult(requestCode, resultCode, data);

        // Facebook
        callbackManager.onActivityResult(requestCode, resultCode, data);

        // Google
        if (requestCode == RC_GOOGLE_LOGIN) {
            if (resultCode != RESULT_OK) {
                mGoogleLoginClicked = false;
            }

            mGoogleIntentInProgress = false;
            if (!mGoogleApiClient.isConnecting()) {
                mGoogleApiClient.connect();
            }

        }
        else if (requestCode == REQUEST_CODE_RECOVER_FROM_PLAY_SERVICES_ERROR) {
            // After the error dialog the stored result is dropped and the client reconnects, so a
            // new failure is reported fresh.
            mGoogleConnectionResult = null;
            mGoogleApiClient.connect();
        }

    }

    private void gPlusLogin() {
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        startActivityForResult(signInIntent, RC_GOOGLE_LOGIN);
    }

    private void handleSignInResult(GoogleSignInResult result) {
        Log.d(TAG, "handleSignInResult:" + result.isSuccess());
        if (result.isSuccess()) {
            result.getSignInAccount();
            getGmailProfileInformation();
        } else {
            getGmailProfileInformation();
        }
    }

    /****************************************************
     * Reads the Google+ profile and starts the login process.
     */
    private void getGmailProfileInformation() {
        // The tap flag is cleared first so onConnected cannot run this a second time. The current
        // Plus person is then read into a seven-element googleplus array: type, account email,
        // first name, last name, nickname, gender, city.
        mGoogleLoginClicked = false;
        try {
            if (Plus.PeopleApi.getCurrentPerson(mGoogleApiClient) != null) {
                Person currentPerson = Plus.PeopleApi.getCurrentPerson(mGoogleApiClient);
                String[] sArray = new String[7];

                sArray[0] = "googleplus";

                // The array is filled and the task started only when GET_ACCOUNTS is granted.
                if (ActivityCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.GET_ACCOUNTS) != PackageManager.PERMISSION_GRANTED) {
                    // TODO: Consider calling
                    //    ActivityCompat#requestPermissions
                } else {
                    sArray[1] = Plus.AccountApi.getAccountName(mGoogleApiClient).trim();
                    Person.Name name = currentPerson.getName();
                    // Fallbacks: first name uses given, then display, then empty. Last name uses
                    // family, then middle, then display, then empty. Nickname uses nickname, then
                    // given, family, middle, then empty. For example, a profile with only a
                    // display name gets it as both first and last name, with an empty nickname.
                    if (name.hasGivenName())
                        sArray[2] = name.getGivenName();
                    else if (currentPerson.hasDisplayName())
                        sArray[2] = currentPerson.getDisplayName();
                    else
                        sArray[2] = "";

                    if (name.hasFamilyName())
                        sArray[3] = name.getFamilyName();
                    else if (name.hasMiddleName()) {
                        sArray[3] = name.getMiddleName();
                    } else if (currentPerson.hasDisplayName())
                        sArray[3] = currentPerson.getDisplayName();
                    else
                        sArray[3] = "";

                    if (currentPerson.hasNickname())
                        sArray[4] = currentPerson.getNickname();
                    else if (name.hasGivenName())
                        sArray[4] = name.getGivenName();
                    else if (name.hasFamilyName())
                        sArray[4] = name.getFamilyName();
                    else if (name.hasMiddleName())
                        sArray[4] = name.getMiddleName();
                    else
                        sArray[4] = "";

                    // Gender is Female only when the profile reports female, and Male in every
                    // other case, including no gender.
                    if (currentPerson.hasGender())
                        sArray[5] = (currentPerson.getGender() == Person.Gender.FEMALE) ? "Female" : "Male";
                    else
                        sArray[5] = "Male";

                    // City uses the current location, then the first primary place lived, then the
                    // first place lived. With neither a location nor places it stays null.
                    if (currentPerson.hasCurrentLocation())
                        sArray[6] = currentPerson.getCurrentLocation();
                    else if (currentPerson.hasPlacesLived()) {

                        int i;
                        for (i = 0; i < currentPerson.getPlacesLived().size(); i++) {
                            Person.PlacesLived places = currentPerson.getPlacesLived().get(i);
                            if (places.isPrimary()) {
                                sArray[6] = places.getValue();
                                break;
                            }
                        }
                        // Reaching the end of the loop means no place was primary, for example
                        // places [A, B] with none primary gives A.
                        if (i == currentPerson.getPlacesLived().size()) {
                            if (currentPerson.getPlacesLived().size() > 0) {
                                sArray[6] = currentPerson.getPlacesLived().get(0).getValue();
                            }
                        }
                    }
                    Log.i(TAG, " Type: " + sArray[0] + ",\n Email: " + sArray[1] + ", ori : " + Plus.AccountApi.getAccountName(mGoogleApiClient).trim() + ",\n First Name: " + sArray[2] + ",\n Nick Name: " + sArray[4] + ",\n Gender: " + sArray[5] + ",\n City: " + sArray[6]);

                    mTracker.send(new HitBuilders.EventBuilder()
                            .setCategory("Login")
                            .setAction("Google+ Login")
                            .setLabel("Google+ Login - success")
                            .build());
                    // Array layout matches what doInBackground expects for "googleplus" in url[1]
                    // to url[6].
                    new LoginProcessAsyncTask().execute(sArray);

                }
            } else {
                Log.v(TAG, "Person information is null");
                Toast.makeText(LoginActivity.this, "Person information is null", Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Any exception while reading the profile is tracked as a failed Google login and
            // printed. No task starts.
            mTracker.send(new HitBuilders.EventBuilder()
                    .setCategory("Login")
                    .setAction("Google+ Login")
                    .setLabel("Google+ Login - Failed")
                    .build());
            e.printStackTrace();
        }

    }

    //Facebook Login
    private void buildUserInfoDisplay(JSONObject user) throws JSONException {

        // Uses the same seven-element layout as the Google path, with type facebooklogin. Without
        // an email key only a toast appears and no request is made.
        String[] sArray = new String[7];

        sArray[0] = "facebooklogin";
        if (!user.has("email")) {
            Toast.makeText(LoginActivity.this, "Facebook profile information missing, please provide required all permission and try again", Toast.LENGTH_SHORT).show();
        } else {
            sArray[1] = user.getString("email");

            // First name uses first_name, then last_name, then name, then empty. Last name prefers
            // last_name and falls back the same way.
            if (user.has("first_name"))
                sArray[2] = user.getString("first_name");
            else if (user.has("last_name"))
                sArray[2] = user.getString("last_name");
            else if (user.has("name"))
                sArray[2] = user.getString("name");
            else
                sArray[2] = "";

            if (user.has("last_name"))
                sArray[3] = user.getString("last_name");
            else if (user.has("first_name"))
                sArray[3] = user.getString("first_name");
            else if (user.has("name"))
                sArray[3] = user.getString("name");
            else
                sArray[3] = "";

            // Nickname uses middle_name, then first_name, then last_name, then name, then empty.
            if (user.has("middle_name"))
                sArray[4] = user.getString("middle_name");
            else if (user.has("first_name"))
                sArray[4] = user.getString("first_name");
            else if (user.has("last_name"))
                sArray[4] = user.getString("last_name");
            else if (user.has("name"))
                sArray[4] = user.getString("name");
            else
                sArray[4] = "";

            // Gender is lowercased and capitalised, for example "FEMALE" becomes "Female". Any
            // other value, or no gender at all, gives "Male".
            if (user.has("gender")) {
                String gender = user.getString("gender").toString().toLowerCase();
                if (gender.equals("male") || gender.equals("female")) {
                    gender = Character.toUpperCase(gender.charAt(0)) + gender.substring(1);
                    sArray[5] = gender;
                } else
                    sArray[5] = "Male";
            } else
                sArray[5] = "Male";

            // City is location.name when both exist, otherwise empty.
            if (user.has("location") && (user.getJSONObject("location").has("name")))
                sArray[6] = user.getJSONObject("location").getString("name").toString();
            else
                sArray[6] = "";

            Log.i("LoginActivity", " Type: " + sArray[0] + ",\n Email: " + sArray[1] + ",\n First Name: " + sArray[2] + ",\n Last Name: " + sArray[3] + ",\n Nick Name: " + sArray[4] + ",\n Gender: " + sArray[5] + ",\n City: " + sArray[6]);

            new LoginProcessAsyncTask().execute(sArray);
        }
    }

    /**
     * Closes any dialog still showing before replacing the field, so only one is open and
     * dismissProgressDialog can reach it. It cannot be cancelled by the user.
     */
    public void showProgressDialog(String msg) {
        dismissProgressDialog();
        mProgressDialog = new ProgressDialog(LoginActivity.this);
        mProgressDialog.setMessage(msg);
        mProgressDialog.setCancelable(false);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog was created or it is already hidden.
     */
    public void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing())
            mProgressDialog.dismiss();
    }
}
