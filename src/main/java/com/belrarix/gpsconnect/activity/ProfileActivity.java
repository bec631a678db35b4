/*
 * Builds a profile screen entirely in code and switches it between a read-only display mode and an
 * edit mode. onCreate reads the display size, sets up the analytics tracker, builds the view tree
 * with contentProfileDetails, and only then loads the stored profile, because the loading methods
 * change views created there. The string fields sEmailID through sVisibility are the shared state:
 * setDataToVariables fills them from Preferences, visibleDisplayView and visibleEditView copy them
 * into the widgets, and the update methods read them back from the widgets before handing them to
 * ProfileDetailsProcess. A static reference exposes the live instance to other code until
 * onDestroy clears it. Separate dialogs handle password changes and show the stored password after
 * social logins.
 */
package com.belrarix.gpsconnect.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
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
import android.widget.ToggleButton;

import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.belrarix.gpsconnect.GPSFriendsLocatorGoogleAnalytics;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.data.ProfileDetailsProcess;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;

/**
 * Activity whose whole layout comes from contentProfileDetails rather than an XML file. Every view
 * field is assigned inside that method, so any method that touches a view (onCallProfile,
 * visibleDisplayView, visibleEditView, the update methods) must run after it.
 */
public class ProfileActivity extends AppCompatActivity {

	/**
	 * Analytics tracker fetched from the application object in onCreate. The same instance is
	 * passed to the ExceptionReporter, so crash reports and screen hits go through one tracker.
	 */
	public Tracker mTracker;
	// Instance object of ProfileDetailsProcess class
	ProfileDetailsProcess PDProcess = new ProfileDetailsProcess();

	/**
	 * Pixel size of the default display, read in onCreate before the layout is built. Nearly every
	 * margin, padding and button size is an integer fraction of these values. For example, a width
	 * of 1080 gives a margin of 1080 / 25 = 43 px, and a toggle of 1080 / 5 = 216 by 1080 / 13 =
	 * 83 px.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	float dScreenDisplayMetrics = 1.5F;

	// Variables for styling
	String fontPath = "fonts/DigitalRegular.ttf";

	// Variables from View
	String sEmailID = "Nil", sFirstName = "Nil", sLastName = "Nil", sNickName = "Nil", sGender = "Nil",
			sCity = "Nil", sVisibility = "Nil";

	// Layouts
	RelativeLayout mRelativeLayout, infoRelativeLayout, VisibilityRelativeLayout1, VisibilityRelativeLayout2,
			buttonsRelativeLayout;

	// Text Views
	TextView welcomeUserTextView;
	/**
	 * Value views (d prefix) that show the loaded profile in display mode. The email value is
	 * never hidden, so the email row appears in both modes. The other five are hidden by
	 * visibleEditView.
	 */
	TextView dEmailTextView, dFirstNameTextView, dLastNameTextView, dNickNameTextView, dGenderTextView, dCityNameTextView;
	/**
	 * Labels for the editable rows. They are shown and hidden together with their value views, so
	 * in edit mode the row holds only the input field with its floating hint.
	 */
	TextView lFirstNameTextView, lLastNameTextView, lNickNameTextView, lCityNameTextView;

	// Edit Texts
	EditText gFirstNameEditText, gLastNameEditText, gNickNameEditText, gCityNameEditText;

	// ImageViews
	ImageView editProfileImageView;

	TextView likeCountTextView;
	/**
	 * Toggle 1 sits in the display-mode visibility row and sends an update as soon as the user
	 * confirms. Toggle 2 sits in the edit form; its state is read only when Update is pressed.
	 */
	ToggleButton visibilityToggleButton1,visibilityToggleButton2;
	/**
	 * Support action bar obtained after the code-built toolbar is installed in
	 * contentProfileDetails.
	 */
	ActionBar actionBar;

	// Other UI elements
	RadioButton genderMaleRadioButton, genderFemaleRadioButton;
	/**
	 * Gender radio group, shown only in edit mode. callUpdateProfileClicked turns its checked id
	 * back into "Male" or "Female".
	 */
	RadioGroup genderRadioGroup;
	ProgressBar fbLikeProgressBar;
	/**
	 * Scrolling container for the profile rows. It is added to the main vertical layout under the
	 * visibility row.
	 */
	ScrollView mScrollView;

	/**
	 * Static handle to the running instance. It is set in onCreate and cleared in onDestroy, so
	 * getInstance returns null whenever no instance is alive.
	 */
	public static ProfileActivity profileObject;
	/**
	 * Returns the most recently created live instance, or null before onCreate or after that
	 * instance's onDestroy. Callers must check for null.
	 */
	public static ProfileActivity getInstance() {
		return profileObject;
	}

	/**
	 * Profile object loaded from Preferences. onCallProfile and setDataToVariables replace it with
	 * a fresh copy. setDataToObjects writes into it, so it must have been loaded first, which
	 * onCreate guarantees through onCallProfile.
	 */
	MyProfileDetails myProfileDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The instance is published before the layout is built, so getInstance already returns
		// this activity while the rest of onCreate runs.
		profileObject = this;
		/////// -  Initialize Variables and Start - ///////

		// Get ScreenSize
		Display dDisplay = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		// Set ScreenSizes
		dScreenSizeWidth = dDisplay.getWidth();
		dScreenSizeHeight = dDisplay.getHeight();

		// Obtain the shared Tracker instance.
		GPSFriendsLocatorGoogleAnalytics application = (GPSFriendsLocatorGoogleAnalytics) getApplication();
		// Screen name and a view hit are sent on every run of onCreate, including recreations of
		// the activity, so each opening of the screen is counted.
		mTracker = application.getTracker(GPSFriendsLocatorGoogleAnalytics.TrackerName.APP_TRACKER);
		mTracker.setScreenName("GC_P_Profile Activity" );
		mTracker.send(new HitBuilders.AppViewBuilder().build());
		mTracker.enableExceptionReporting(true);

		/////// -  Initialize Variables and End - ///////

		// Set Layout
		setContentView(contentProfileDetails());

		// Must follow setContentView(contentProfileDetails()). onCallProfile changes the
		// visibility of the overlay and the rows, and those fields are still null until the layout
		// is built.
		onCallProfile();
		Log.v("isLoginProfileCheck", "" + Constans.isLoginProfileCheck);
		// When the login flag is set, this runs after onCallProfile and forces edit mode, whatever
		// mode onCallProfile chose. The same flag was read during layout building to hide the
		// Cancel button.
		if (Constans.isLoginProfileCheck) {
			onCallProfileFromLogin();
		}

		// Runs on every creation of the activity, so the password dialog reappears each time the
		// screen opens while its conditions hold.
		showPasswrodInfo();

		// Report uncaught exceptions.
		if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof ExceptionReporter)) {
			// The handler is installed only when the current default is not already an
			// ExceptionReporter, so repeated creations do not wrap one reporter inside another.
			// The previous default handler is passed in so the reporter can chain to it.
			Thread.UncaughtExceptionHandler myHandler = new ExceptionReporter(mTracker, // Currently used Tracker.
					Thread.getDefaultUncaughtExceptionHandler(), // Current default uncaught exception
																 // handler.
					getApplicationContext()); // Context of your application.

			Thread.setDefaultUncaughtExceptionHandler(myHandler);
		}

	}

	@Override
	protected void onDestroy() {
		// Clears the static reference only if it still points to this instance. An older instance
		// being destroyed therefore cannot wipe the reference to a newer one that onCreate has
		// already stored.
		if (profileObject == this) {
			profileObject = null;
		}
		super.onDestroy();
	}

	/**
	 * Creates the toolbar in code and gives it the resource id Profile_toolbar.
	 * contentProfileDetails relies on that id to place the main layout BELOW the toolbar, so the
	 * id must be set before that rule is added.
	 */
	private Toolbar setupToolbar(){
		Toolbar toolbar = new Toolbar(this);
		toolbar.setId(R.id.Profile_toolbar);
		Toolbar.LayoutParams toolBarParams = new Toolbar.LayoutParams(
				Toolbar.LayoutParams.FILL_PARENT, Toolbar.LayoutParams.WRAP_CONTENT);
		toolbar.setLayoutParams(toolBarParams);
		toolbar.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
		toolbar.setTitleTextColor(getResources().getColor(R.color.white));
		toolbar.setPopupTheme(R.style.AppTheme);
		toolbar.setVisibility(View.VISIBLE);

		return toolbar;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				result = true;
				break;
			default:
				result= super.onOptionsItemSelected(item);
		}
		return result;
	}

	/*
	 * Layout for setting profile details
	 */
	public RelativeLayout contentProfileDetails() {
		// Root of the view tree, filling the window. It holds three children in this order: the
		// toolbar, the main vertical layout below it, and the full-size info overlay. Because the
		// overlay is added last, it draws above the main layout.
		mRelativeLayout = new RelativeLayout(this);
		mRelativeLayout.setId(R.id.Profile_rl_main);
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		mRelativeLayout.setLayoutParams(mRLParams);

		Toolbar toolbar = setupToolbar();
		// setSupportActionBar must come before getSupportActionBar. Otherwise the bar returned
		// would be null and the following calls would fail.
		setSupportActionBar(toolbar);
		actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.show();
		actionBar.setDisplayShowTitleEnabled(true);
		actionBar.setTitle("Profile Details");

		mRelativeLayout.addView(toolbar);

		LinearLayout mLinearLayout = new LinearLayout(this);
		mLinearLayout.setId(R.id.Profile_ll_main);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Anchors the main layout under the toolbar by its id, so the profile rows never sit
		// behind the toolbar.
		mRLParams1.addRule(RelativeLayout.BELOW, toolbar.getId());
		mRelativeLayout.addView(mLinearLayout, mRLParams1);

		// Profile details text view (hidden)
		TextView lProfileDetailsTextView = new TextView(this);
		lProfileDetailsTextView.setId(R.id.Profile_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Large);
		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		// The heading is built but set to GONE, so it takes no space in the vertical layout.
		lProfileDetailsTextView.setVisibility(View.GONE);
		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Top margin of one fiftieth of the screen height. For example, 1920 / 50 = 38 px.
		mLLParams.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mLinearLayout.addView(lProfileDetailsTextView, mLLParams);

		/*
		 * Information Relative Layout
		 */
		infoRelativeLayout = new RelativeLayout(this);
		infoRelativeLayout.setId(R.id.Profile_rl_Info);
		infoRelativeLayout.setGravity(Gravity.BOTTOM);
		// Any touch on the overlay hides it. The listener returns false, so the touch is not
		// consumed and the parent can still pass it on to the views underneath.
		infoRelativeLayout.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				infoRelativeLayout.setVisibility(View.GONE);
				return false;
			}
		});
		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Added after the main layout and filling the parent, so it covers the whole screen and
		// receives touches first while visible. onCallProfile decides whether it starts visible.
		mRelativeLayout.addView(infoRelativeLayout, mRLParams2);

		TextView lInfoTextView = new TextView(this);
		lInfoTextView.setId(R.id.Profile_tv_Info_Label);
		lInfoTextView.setText("Important: Please update the profile details which will help your friends while searching you");
		lInfoTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lInfoTextView.setGravity(Gravity.CENTER);

		lInfoTextView.setBackgroundColor(Color.parseColor("#BB000000"));
		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Pins the message to the bottom of the overlay, lifted by height / 50 from the edge.
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		mRLParams3.setMargins(0, 0, 0, dScreenSizeHeight / 50);
		infoRelativeLayout.addView(lInfoTextView, mRLParams3);

		/*
		 * Details section
		 */
		RelativeLayout DetailsRelativeLayout = new RelativeLayout(this);
		DetailsRelativeLayout.setId(R.id.Profile_rl_Detail);
		LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Row holding the greeting on the left and the Change Password button on the right, height
		// / 25 below the heading.
		mLLParams1.setMargins(0, dScreenSizeHeight / 25, 0, 0);
		mLinearLayout.addView(DetailsRelativeLayout, mLLParams1);

		welcomeUserTextView = new TextView(this);
		welcomeUserTextView.setId(R.id.Profile_tv_WelcomeUser);
		welcomeUserTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		welcomeUserTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams4.addRule(RelativeLayout.CENTER_VERTICAL);
		// The greeting text is set later by visibleDisplayView and visibleEditView from the
		// nickname field.
		mRLParams4.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
		DetailsRelativeLayout.addView(welcomeUserTextView, mRLParams4);

		Button ChangePasswordImageView = new Button(this);
		ChangePasswordImageView.setId(R.id.Profile_Btn_ChangePassword);
		ChangePasswordImageView.setText("Change Password");
		ChangePasswordImageView.setBackgroundResource(R.drawable.border_black);
		// Opens the password dialog built in callChangePassword. Nothing is validated until that
		// dialog's OK button is pressed.
		ChangePasswordImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				callChangePassword();
			}
		});
		RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams5.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams5.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		DetailsRelativeLayout.addView(ChangePasswordImageView, mRLParams5);

		/*
		 * Visibility section (Display)
		 */
		VisibilityRelativeLayout1 = new RelativeLayout(this);
		// Visibility row used in display mode: label, toggle 1 and the edit icon. visibleEditView
		// hides the whole row.
		VisibilityRelativeLayout1.setId(R.id.Profile_rl_visibility);
		VisibilityRelativeLayout1.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams2.setMargins(0, dScreenSizeHeight / 25, 0, 0);
		mLinearLayout.addView(VisibilityRelativeLayout1, mLLParams2);

		TextView lVisibilityTextView = new TextView(this);
		lVisibilityTextView.setId(R.id.Profile_tv_visibility);
		lVisibilityTextView.setText("Visibility ");
		lVisibilityTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lVisibilityTextView.setTextColor(getResources().getColor(R.color.black));
		lVisibilityTextView.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams6.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams6.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
		VisibilityRelativeLayout1.addView(lVisibilityTextView, mRLParams6);

		visibilityToggleButton1 = new ToggleButton(this);
		visibilityToggleButton1.setId(R.id.Profile_tb_visibility);
		// The button drawable is removed and both texts are empty, so the on and off states show
		// only through the bgtoggle background.
		visibilityToggleButton1.setButtonDrawable(null);
		visibilityToggleButton1.setTextOff("");
		visibilityToggleButton1.setTextOn("");
		visibilityToggleButton1.setBackgroundResource(R.drawable.bgtoggle);
		visibilityToggleButton1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// A ToggleButton flips its own checked state before onClick runs, so isChecked is
				// the state the user is asking for. The dialog text is built from it. Cancel sets
				// the opposite value to restore the previous state.
				final boolean isChecked = visibilityToggleButton1.isChecked();
				// Creating Alert Dialog
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileActivity.this);

				// Setting Dialog Icon
				alertDialog.setIcon(R.drawable.infocircle);

				// Setting Dialog Title
				alertDialog.setTitle("Info");

				// Setting Dialog Message
				String infoMessage = "Do you want to go " + (isChecked ? "'On Line'" : "'Off Line'");
				alertDialog.setMessage(infoMessage);

				// Setting Positive "Yes" Button
				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The dialog is closed before the update starts.
						// callUpdateVisibilityClicked reads the toggle again, which already holds
						// the confirmed state.
						dialog.cancel();
						callUpdateVisibilityClicked();
					}
				});

				// on pressing cancel button
				alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						dialog.cancel();
						// Reverting with setChecked does not trigger onClick again, so no second
						// dialog appears.
						visibilityToggleButton1.setChecked(!isChecked);
					}
				});

				// Showing Alert Message
				alertDialog.show();
			}
		});
		// Fixed toggle size of width / 5 by width / 13. On a 720 px wide screen this is 144 by 55
		// px.
		RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5,
				dScreenSizeWidth / 13);
		mRLParams7.addRule(RelativeLayout.RIGHT_OF, lVisibilityTextView.getId());
		mRLParams7.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams7.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		VisibilityRelativeLayout1.addView(visibilityToggleButton1, mRLParams7);

		/*
		 * EDIT ICON
		 */
		editProfileImageView = new ImageView(this);
		editProfileImageView.setId(R.id.Profile_iv_editProfile);
		editProfileImageView.setImageResource(R.drawable.edit);
		// Switches to edit mode using the current string fields as they are, without reloading
		// from Preferences.
		editProfileImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				visibleEditView();
			}
		});
		// Edit icon size of width / 6 by width / 12. On a 1080 px wide screen this is 180 by 90
		// px.
		RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 6,
				dScreenSizeWidth / 12);
		mRLParams8.addRule(RelativeLayout.RIGHT_OF, visibilityToggleButton1.getId());
		mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams8.addRule(RelativeLayout.CENTER_VERTICAL);
		mRLParams8.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		VisibilityRelativeLayout1.addView(editProfileImageView, mRLParams8);

		/*
		 * SCROLL VIEW SECTION
		 */
		mScrollView = new ScrollView(this);
		mScrollView.setId(R.id.Profile_sv_scrollView);
		// Inner padding of one hundredth of the width on every side. For example, 1080 / 100 = 10
		// px.
		mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100);
		LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		mLLParams3.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50, dScreenSizeWidth / 50, dScreenSizeWidth / 50);

		mLinearLayout.addView(mScrollView, mLLParams3);

		LinearLayout mSVLinearLayout = new LinearLayout(this);
		mSVLinearLayout.setId(R.id.Profile_ll_mainScrollViewLayout);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT);
		// Keeps the content at the top of the scroll view when it is shorter than the viewport.
		mSVParams.gravity = Gravity.TOP;

		// A ScrollView accepts one direct child, so every profile row below goes into this
		// vertical layout.
		mScrollView.addView(mSVLinearLayout, mSVParams);

		/*
		 * Email data
		 */
		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(this);
		emailDetailsRelativeLayout.setId(R.id.Profile_rl_emailDetail);
		LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Each profile row is separated by height / 50 from the one above.
		mLLParams4.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams4);

		TextView lEmailTextView = new TextView(this);
		lEmailTextView.setId(R.id.Profile_tv_labelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lEmailTextView.setGravity(Gravity.CENTER);
		lEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		lEmailTextView.setTextColor(getResources().getColor(R.color.black));
		RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams9.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams9);

		dEmailTextView = new TextView(this);
		dEmailTextView.setId(R.id.Profile_tv_dataEmail);
		// Shows "Nil" at this point, because the string fields are only loaded from Preferences
		// after the layout is built. visibleDisplayView and visibleEditView later overwrite the
		// text.
		dEmailTextView.setText(sEmailID);
		dEmailTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// The value sits right of its label and is also bound to the parent's right edge, so long
		// text stays within the row.
		mRLParams10.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams10.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams10);

		/*
		 * FirstName (Display)
		 */

		RelativeLayout firstNameRelativeLayout = new RelativeLayout(this);
		firstNameRelativeLayout.setId(R.id.Profile_rl_firstName);
		LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams5);

		lFirstNameTextView = new TextView(this);
		lFirstNameTextView.setId(R.id.Profile_tv_labelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams11.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams11);

		dFirstNameTextView = new TextView(this);
		dFirstNameTextView.setId(R.id.Profile_tv_dataFirstName);
		dFirstNameTextView.setText(sFirstName);
		dFirstNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams12 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams12.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams12.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams12.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams12);

		/*
		 * TextInputLayout (Edit Text for editing)
		 */
		TextInputLayout firstNameTxtInputLayout = new TextInputLayout(this);
		// The input layout is placed in the same row as the label and value. The two modes share
		// the row because one set is GONE while the other is visible.
		RelativeLayout.LayoutParams mRLParams13 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams13.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams13.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		firstNameTxtInputLayout.setLayoutParams(mRLParams13);
		// TextInputLayout shows this hint as a floating label above the field.
		firstNameTxtInputLayout.setHint("Enter First Name:");
		firstNameRelativeLayout.addView(firstNameTxtInputLayout);

		gFirstNameEditText = new EditText(this);
		gFirstNameEditText.setId(R.id.Profile_et_firstName);
		gFirstNameEditText.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		gFirstNameEditText.setSingleLine(true);
		// Single line with the Next action, so the keyboard moves focus on to the next field. Only
		// the city field uses Done.
		gFirstNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Starts hidden. visibleEditView reveals it and visibleDisplayView hides it again.
		gFirstNameEditText.setVisibility(View.GONE);
		LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		// LinearLayout parameters are used because TextInputLayout is itself a LinearLayout, and
		// it becomes this field's parent.
		gFirstNameEditText.setLayoutParams(mLLParams6);
		firstNameTxtInputLayout.addView(gFirstNameEditText);

		/*
		 * LastName (Display)
		 */
		RelativeLayout lastNameRelativeLayout = new RelativeLayout(this);
		// Last-name row, built the same way as the first-name row: label and value for display, a
		// hinted input for editing.
		lastNameRelativeLayout.setId(R.id.Profile_rl_lastName);
		LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams7);

		lLastNameTextView = new TextView(this);
		lLastNameTextView.setId(R.id.Profile_tv_labelLastName);
		lLastNameTextView.setText("Last Name : ");
		lLastNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lLastNameTextView.setGravity(Gravity.CENTER);
		lLastNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams14 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams14.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		lastNameRelativeLayout.addView(lLastNameTextView, mRLParams14);

		dLastNameTextView = new TextView(this);
		dLastNameTextView.setId(R.id.Profile_tv_dataLastName);
		dLastNameTextView.setText(sLastName);
		dLastNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dLastNameTextView.setGravity(Gravity.CENTER);
		dLastNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams15 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams15.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
		mRLParams15.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams15.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		lastNameRelativeLayout.addView(dLastNameTextView, mRLParams15);

		/*
		 * LastNameTxtInputLayout
		 */

		TextInputLayout LastNameTxtInputLayout = new TextInputLayout(this);
		RelativeLayout.LayoutParams mRLParams16 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams16.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams16.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		LastNameTxtInputLayout.setLayoutParams(mRLParams16);
		LastNameTxtInputLayout.setHint("Enter Last Name:");
		lastNameRelativeLayout.addView(LastNameTxtInputLayout);

		gLastNameEditText = new EditText(this);
		// The resource id lets callUpdateProfileClicked report errors on this exact field.
		gLastNameEditText.setId(R.id.Profile_et_LastName);
		gLastNameEditText.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		gLastNameEditText.setSingleLine(true);
		gLastNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		gLastNameEditText.setVisibility(View.GONE);
		LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams8.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		gLastNameEditText.setLayoutParams(mLLParams8);
		LastNameTxtInputLayout.addView(gLastNameEditText);
		/*
		 * NickName (Display)
		 */

		RelativeLayout nickNameRelativeLayout = new RelativeLayout(this);
		// Nickname row. The stored nickname also drives the greeting text.
		nickNameRelativeLayout.setId(R.id.Profile_rl_nickName);
		LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams9);

		lNickNameTextView = new TextView(this);
		lNickNameTextView.setId(R.id.Profile_tv_labelNickName);
		lNickNameTextView.setText("Nick Name : ");
		lNickNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lNickNameTextView.setGravity(Gravity.CENTER);
		lNickNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams17 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams17.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams17.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		nickNameRelativeLayout.addView(lNickNameTextView, mRLParams17);

		dNickNameTextView = new TextView(this);
		dNickNameTextView.setId(R.id.Profile_tv_dataNickName);
		dNickNameTextView.setText(sNickName);
		dNickNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dNickNameTextView.setGravity(Gravity.CENTER);
		dNickNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams18 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams18.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
		mRLParams18.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams18.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		nickNameRelativeLayout.addView(dNickNameTextView, mRLParams18);

		/*
		 * NickNameTxtInputLayout
		 */

		TextInputLayout NickNameTxtInputLayout = new TextInputLayout(this);
		RelativeLayout.LayoutParams mRLParams19 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams19.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams19.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		NickNameTxtInputLayout.setLayoutParams(mRLParams19);
		NickNameTxtInputLayout.setHint("Enter Nick Name:");
		nickNameRelativeLayout.addView(NickNameTxtInputLayout);

		gNickNameEditText = new EditText(this);
		gNickNameEditText.setId(R.id.Profile_et_NickName);
		gNickNameEditText.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		gNickNameEditText.setSingleLine(true);
		gNickNameEditText.setImeOptions(EditorInfo.IME_ACTION_NEXT);
		// Hidden until edit mode. Its text is the one callUpdateProfileClicked copies into
		// sNickName.
		gNickNameEditText.setVisibility(View.GONE);
		LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams10.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		gNickNameEditText.setLayoutParams(mLLParams10);
		NickNameTxtInputLayout.addView(gNickNameEditText);
		/*
		 * Gender (Display)
		 */

		RelativeLayout genderRelativeLayout = new RelativeLayout(this);
		// Gender row. Its label is never hidden, so in edit mode the radio group appears beneath
		// it.
		genderRelativeLayout.setId(R.id.Profile_rl_gender);
		LinearLayout.LayoutParams mLLParams11 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams11.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(genderRelativeLayout, mLLParams11);

		TextView lGenderTextView = new TextView(this);
		lGenderTextView.setId(R.id.Profile_tv_labelGender);
		lGenderTextView.setText("Gender :         ");
		lGenderTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lGenderTextView.setGravity(Gravity.CENTER);
		lGenderTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams20 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams20.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams20.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		genderRelativeLayout.addView(lGenderTextView, mRLParams20);

		dGenderTextView = new TextView(this);
		dGenderTextView.setId(R.id.Profile_tv_dataGender);
		// Shows the stored gender text as it is. visibleEditView hides it while the radio group is
		// shown.
		dGenderTextView.setText(sGender);
		dGenderTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dGenderTextView.setGravity(Gravity.CENTER);
		dGenderTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams21 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams21.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
		mRLParams21.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams21.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		genderRelativeLayout.addView(dGenderTextView, mRLParams21);

		genderRadioGroup = new RadioGroup(this);
		genderRadioGroup.setId(R.id.Profile_rg_Gender);
		genderRadioGroup.setGravity(Gravity.CENTER_HORIZONTAL);
		genderRadioGroup.setOrientation(RadioGroup.HORIZONTAL);
		// Hidden until edit mode. visibleEditView always checks one of its buttons.
		genderRadioGroup.setVisibility(View.GONE);
		RelativeLayout.LayoutParams mRLParams22 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// Places the radio group BELOW the gender label, so the label and the buttons stack in
		// edit mode.
		mRLParams22.addRule(RelativeLayout.BELOW, lGenderTextView.getId());
		mRLParams22.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		genderRelativeLayout.addView(genderRadioGroup, mRLParams22);

		genderMaleRadioButton = new RadioButton(this);
		genderMaleRadioButton.setText("Male");
		genderMaleRadioButton.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		// Fixed resource ids let callUpdateProfileClicked compare them with
		// getCheckedRadioButtonId.
		genderMaleRadioButton.setId(R.id.Profile_rb_genderMale);
		RadioGroup.LayoutParams mRGParams = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRGParams.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		genderRadioGroup.addView(genderMaleRadioButton, mRGParams);

		genderFemaleRadioButton = new RadioButton(this);
		genderFemaleRadioButton.setText("Female");
		genderFemaleRadioButton.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		genderFemaleRadioButton.setId(R.id.Profile_rb_genderFemale);
		RadioGroup.LayoutParams mRGParams1 = new RadioGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRGParams1.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
		genderRadioGroup.addView(genderFemaleRadioButton, mRGParams1);

		/*
		 * City (Display)
		 */

		RelativeLayout cityRelativeLayout = new RelativeLayout(this);
		// City row. It is the last text input, which is why its field uses the Done action.
		cityRelativeLayout.setId(R.id.Profile_rl_cityName);
		LinearLayout.LayoutParams mLLParams12 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams12.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(cityRelativeLayout, mLLParams12);

		lCityNameTextView = new TextView(this);
		lCityNameTextView.setId(R.id.Profile_tv_labelCityName);
		lCityNameTextView.setText("City :        ");
		lCityNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams23 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams23.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams23.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		cityRelativeLayout.addView(lCityNameTextView, mRLParams23);

		dCityNameTextView = new TextView(this);
		dCityNameTextView.setId(R.id.Profile_tv_dataCityName);
		dCityNameTextView.setText(sCity);
		dCityNameTextView.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		dCityNameTextView.setGravity(Gravity.CENTER);
		dCityNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams24 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams24.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
		mRLParams24.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams24.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		cityRelativeLayout.addView(dCityNameTextView, mRLParams24);

		/*
		 * CityTxtInputLayout
		 */

		TextInputLayout CityTxtInputLayout = new TextInputLayout(this);
		RelativeLayout.LayoutParams mRLParams25 = new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams25.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams25.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		CityTxtInputLayout.setLayoutParams(mRLParams25);
		CityTxtInputLayout.setHint("Enter Your City:");
		cityRelativeLayout.addView(CityTxtInputLayout);

		gCityNameEditText = new EditText(this);
		gCityNameEditText.setId(R.id.Profile_et_CityName);
		gCityNameEditText.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		gCityNameEditText.setSingleLine(true);
		// Done on the last field closes the keyboard action chain. It does not submit the form;
		// only the Update button does.
		gCityNameEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
		gCityNameEditText.setVisibility(View.GONE);
		LinearLayout.LayoutParams mLLParams13 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams13.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		gCityNameEditText.setLayoutParams(mLLParams13);
		CityTxtInputLayout.addView(gCityNameEditText);

		/*
		 * Visibility section (Edit View)
		 */
		VisibilityRelativeLayout2 = new RelativeLayout(this);
		// Visibility row inside the edit form, holding toggle 2. It is visible only in edit mode.
		VisibilityRelativeLayout2.setId(R.id.Profile_rl_UserVisibility);
		VisibilityRelativeLayout2.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams mLLParams14 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams14.setMargins(0, dScreenSizeHeight / 25, 0, 0);
		mSVLinearLayout.addView(VisibilityRelativeLayout2, mLLParams14);

		TextView lVisibilityTextView2 = new TextView(this);
		lVisibilityTextView2.setId(R.id.Profile_tv_UserVisibility);
		lVisibilityTextView2.setText("Visibility :");
		lVisibilityTextView2.setTextAppearance(this, android.R.style.TextAppearance_DeviceDefault_Medium);
		lVisibilityTextView2.setGravity(Gravity.LEFT);
		lVisibilityTextView2.setTextColor(getResources().getColor(R.color.black));
		RelativeLayout.LayoutParams mRLParams26 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mRLParams26.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams26.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
		VisibilityRelativeLayout2.addView(lVisibilityTextView2, mRLParams26);

		visibilityToggleButton2 = new ToggleButton(this);
		visibilityToggleButton2.setId(R.id.Profile_tb_UserVisibility);
		visibilityToggleButton2.setButtonDrawable(null);
		visibilityToggleButton2.setTextOff("");
		visibilityToggleButton2.setTextOn("");
		visibilityToggleButton2.setBackgroundResource(R.drawable.bgtoggle);
		visibilityToggleButton2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// As with toggle 1, isChecked is the already-flipped requested state. Yes leaves
				// it as it is; no request is sent until Update is pressed.
				final boolean isChecked = visibilityToggleButton2.isChecked();
				// Creating Alert Dialog
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(ProfileActivity.this);

				// Setting Dialog Icon
				alertDialog.setIcon(R.drawable.infocircle);

				// Setting Dialog Title
				alertDialog.setTitle("Info");

				// Setting Dialog Message
				String infoMessage = "Do you want to go " + (isChecked ? "'On Line'" : "'Off Line'");
				alertDialog.setMessage(infoMessage);

				// Setting Positive "Yes" Button; the new state is sent with the profile update
				alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

				// on pressing cancel button
				alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// Restores the state the toggle had before the click.
						visibilityToggleButton2.setChecked(!isChecked);
					}
				});

				// Showing Alert Message
				alertDialog.show();

			}
		});
		RelativeLayout.LayoutParams mRLParams27 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5,
				dScreenSizeWidth / 13);
		mRLParams27.addRule(RelativeLayout.CENTER_HORIZONTAL);
		mRLParams27.addRule(RelativeLayout.RIGHT_OF, lVisibilityTextView.getId());
		mRLParams27.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
		VisibilityRelativeLayout2.addView(visibilityToggleButton2, mRLParams27);

		/*
		 * Update Cancel section
		 */
		buttonsRelativeLayout = new RelativeLayout(this);
		buttonsRelativeLayout.setId(R.id.Profile_rl_UpdateCancel);
		buttonsRelativeLayout.setGravity(Gravity.CENTER);
		// Update and Cancel row, hidden until edit mode.
		buttonsRelativeLayout.setVisibility(View.GONE);

		LinearLayout.LayoutParams mLLParams15 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mLLParams15.setMargins(0, dScreenSizeHeight / 50, 0, dScreenSizeHeight / 50);
		mSVLinearLayout.addView(buttonsRelativeLayout, mLLParams15);

		/*
		 * Buttons
		 */

		ImageButton updateImageButton = new ImageButton(this);
		updateImageButton.setId(R.id.Profile_ib_Update);
		updateImageButton.setBackgroundResource(R.drawable.update);
		updateImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reads and validates all edit fields and sends them only if every required field
				// is non-empty.
				callUpdateProfileClicked();
			}
		});
		RelativeLayout.LayoutParams mRLParams28 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5,
				dScreenSizeWidth / 13);
		mRLParams28.setMargins(dScreenSizeWidth / 50, 0, dScreenSizeWidth / 50, 0);
		buttonsRelativeLayout.addView(updateImageButton, mRLParams28);

		ImageButton cancelImageButton = new ImageButton(this);
		cancelImageButton.setId(R.id.Profile_ib_Cancel);
		cancelImageButton.setBackgroundResource(R.drawable.cancel);
		// The login flag is read once while the layout is built. When it is set, the user is
		// offered only Update, with no way back to display mode through Cancel.
		if (Constans.isLoginProfileCheck) {
			cancelImageButton.setVisibility(View.GONE);
		} else {
			cancelImageButton.setVisibility(View.VISIBLE);
		}
		cancelImageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Reloads the fields from Preferences before showing display mode. Anything typed
				// into the edit fields is discarded from the string fields, and visibleEditView
				// writes the stored values back into the inputs next time.
				setDataToVariables();
				visibleDisplayView();
			}
		});
		RelativeLayout.LayoutParams mRLParams29 = new RelativeLayout.LayoutParams(dScreenSizeWidth / 5,
				dScreenSizeWidth / 13);
		mRLParams29.addRule(RelativeLayout.RIGHT_OF, updateImageButton.getId());
		mRLParams29.setMargins(dScreenSizeWidth / 50, 0, dScreenSizeWidth / 50, 0);
		buttonsRelativeLayout.addView(cancelImageButton, mRLParams29);

		return mRelativeLayout;
	}

	/*
	 * Function to call Profile details
	 */
	public void onCallProfile() {
		// Reads the stored profile. If it is not marked available, the profile is requested
		// through ProfileDetailsProcess with the stored id, and this branch neither fills the
		// string fields nor changes the mode.
		myProfileDetails = Preferences.getObject(this);
		Log.v("onCallProfile", "value " + myProfileDetails.getProfileAvailableStatus());
		if (!myProfileDetails.getProfileAvailableStatus()) {
			PDProcess.callGetProfileAsyncTask(this, myProfileDetails.getProfileID(), true);
		} else {
			setDataToVariables();
			// Display mode is chosen only when the stored first name, last name, nickname, gender
			// and city are all non-empty after trimming. For example, a city of "  " trims to
			// length 0, so the overlay message is shown and edit mode opens.
			if (Preferences.getObject(this).getProfileAvailableStatus()
					&& (Preferences.getObject(this).getProfileFirstName().trim().length() != 0)
					&& (Preferences.getObject(this).getProfileLastName().trim().length() != 0)
					&& (Preferences.getObject(this).getProfileNickName().trim().length() != 0)
					&& (Preferences.getObject(this).getProfileGender().trim().length() != 0)
					&& (Preferences.getObject(this).getProfileCity().trim().length() != 0)) {
				infoRelativeLayout.setVisibility(View.INVISIBLE);
				visibleDisplayView();
			} else {
				infoRelativeLayout.setVisibility(View.VISIBLE);
				visibleEditView();
			}
		}
	}

	/**
	 * Used when arriving from login: loads the stored values and opens the edit form directly,
	 * skipping the completeness check in onCallProfile.
	 */
	public void onCallProfileFromLogin() {
		setDataToVariables();
		visibleEditView();
	}

	/*
	 * Function to copy the stored profile data to the variables
	 */
	public void setDataToVariables() {
		// Replaces the held profile object with a fresh copy from Preferences and copies seven
		// values into the string fields. No views are touched, so callers follow it with
		// visibleDisplayView or visibleEditView.
		myProfileDetails = Preferences.getObject(this);
		Log.i("setDataToView", myProfileDetails.getProfileEmailID() + ", " + myProfileDetails.getProfileFirstName()
				+ ", " + myProfileDetails.getProfileLastName() + ", " + myProfileDetails.getProfileNickName() + ", "
				+ myProfileDetails.getProfileGender() + ", " + myProfileDetails.getProfileCity() + ", "
				+ myProfileDetails.getProfileVisibility());

		sEmailID = myProfileDetails.getProfileEmailID();
		sFirstName = myProfileDetails.getProfileFirstName();
		sLastName = myProfileDetails.getProfileLastName();
		sNickName = myProfileDetails.getProfileNickName();
		sGender = myProfileDetails.getProfileGender();
		sCity = myProfileDetails.getProfileCity();
		sVisibility = myProfileDetails.getProfileVisibility();

	}


	/**
	 * Writes the string fields back into the held profile object and saves it to Preferences, the
	 * reverse of setDataToVariables. myProfileDetails must already be non-null.
	 */
	public void setDataToObjects() {
		myProfileDetails.setProfileEmailID(sEmailID);
		myProfileDetails.setProfileFirstName(sFirstName);
		myProfileDetails.setProfileLastName(sLastName);
		myProfileDetails.setProfileNickName(sNickName);
		myProfileDetails.setProfileGender(sGender);
		myProfileDetails.setProfileCity(sCity);
		myProfileDetails.setProfileVisibility(sVisibility);
		// Save to Preference
		Preferences.saveObject(this, myProfileDetails);

		Log.i("setDataToView", myProfileDetails.getProfileEmailID() + ", " + myProfileDetails.getProfileFirstName()
				+ ", " + myProfileDetails.getProfileLastName() + ", " + myProfileDetails.getProfileNickName() + ", "
				+ myProfileDetails.getProfileGender() + ", " + myProfileDetails.getProfileCity() + ", "
				+ myProfileDetails.getProfileVisibility());

	}

	/*
	 * Function to display the views in the display view
	 */
	public void visibleDisplayView() {
		// "Nil" is the fields' initial value, so a nickname still at that value gives the bare
		// greeting "Hi. !".
		if (sNickName.equals("Nil")) {
			welcomeUserTextView.setText("Hi. !");
		} else {
			welcomeUserTextView.setText("Hi. " + sNickName + "!");
		}

		// Only the exact string "1" checks the toggle. "0", "Nil" or any other value leaves it
		// off. Unlike visibleEditView, there is no trimming here, so " 1" shows as off in this
		// mode.
		if (sVisibility.equals("1")) {
			visibilityToggleButton1.setChecked(true);
		} else {
			visibilityToggleButton1.setChecked(false);
		}
		dEmailTextView.setText(sEmailID);
		dFirstNameTextView.setText(sFirstName);
		dLastNameTextView.setText(sLastName);
		dNickNameTextView.setText(sNickName);
		dGenderTextView.setText(sGender);
		dCityNameTextView.setText(sCity);

		// Display mode: values and labels are shown, and inputs, radio group, buttons and the edit
		// visibility row are hidden. visibleEditView mirrors this list, so a new row must be added
		// to both methods.
		editProfileImageView.setVisibility(View.VISIBLE);
		VisibilityRelativeLayout1.setVisibility(View.VISIBLE);
		dFirstNameTextView.setVisibility(View.VISIBLE);
		dLastNameTextView.setVisibility(View.VISIBLE);
		dNickNameTextView.setVisibility(View.VISIBLE);
		dGenderTextView.setVisibility(View.VISIBLE);
		dCityNameTextView.setVisibility(View.VISIBLE);
		lFirstNameTextView.setVisibility(View.VISIBLE);
		lLastNameTextView.setVisibility(View.VISIBLE);
		lNickNameTextView.setVisibility(View.VISIBLE);
		lCityNameTextView.setVisibility(View.VISIBLE);

		gFirstNameEditText.setVisibility(View.GONE);
		gLastNameEditText.setVisibility(View.GONE);
		gNickNameEditText.setVisibility(View.GONE);
		gCityNameEditText.setVisibility(View.GONE);

		genderRadioGroup.setVisibility(View.GONE);
		buttonsRelativeLayout.setVisibility(View.GONE);
		VisibilityRelativeLayout2.setVisibility(View.GONE);
	}

	/*
	 * Function to display the views in the edit view
	 */
	public void visibleEditView() {

		// Edit mode: the exact mirror of visibleDisplayView's visibility settings.
		VisibilityRelativeLayout1.setVisibility(View.GONE);
		VisibilityRelativeLayout2.setVisibility(View.VISIBLE);
		editProfileImageView.setVisibility(View.GONE);
		dFirstNameTextView.setVisibility(View.GONE);
		dLastNameTextView.setVisibility(View.GONE);
		dNickNameTextView.setVisibility(View.GONE);
		dGenderTextView.setVisibility(View.GONE);
		dCityNameTextView.setVisibility(View.GONE);
		lFirstNameTextView.setVisibility(View.GONE);
		lLastNameTextView.setVisibility(View.GONE);
		lNickNameTextView.setVisibility(View.GONE);
		lCityNameTextView.setVisibility(View.GONE);

		gFirstNameEditText.setVisibility(View.VISIBLE);
		gLastNameEditText.setVisibility(View.VISIBLE);
		gNickNameEditText.setVisibility(View.VISIBLE);
		gCityNameEditText.setVisibility(View.VISIBLE);

		genderRadioGroup.setVisibility(View.VISIBLE);
		buttonsRelativeLayout.setVisibility(View.VISIBLE);

		// Puts the cursor in the first input so the user can start typing at the top of the form.
		gFirstNameEditText.requestFocus();

		// Email is only refreshed as text and has no input, so it cannot be edited here.
		dEmailTextView.setText(sEmailID);
		// Inputs are filled from the string fields. If the fields were never loaded, each input
		// shows "Nil".
		gFirstNameEditText.setText(sFirstName);
		gLastNameEditText.setText(sLastName);
		gNickNameEditText.setText(sNickName);
		gCityNameEditText.setText(sCity);

		if (sNickName.equals("Nil")) {
			welcomeUserTextView.setText("Hi. !");
		} else {
			welcomeUserTextView.setText("Hi. " + sNickName + "!");
		}

		// The gender string is trimmed and matched exactly. Anything other than "Male" or
		// "Female", including "Nil" or an empty value, checks Male, so the group always has a
		// selection in edit mode.
		if (sGender.trim().equals("Male")) {
			genderMaleRadioButton.setChecked(true);
		} else if (sGender.trim().equals("Female")) {
			genderFemaleRadioButton.setChecked(true);
		} else {
			genderMaleRadioButton.setChecked(true);
		}

		// Trimmed comparison: " 1" checks toggle 2, and any other value leaves it off.
		if (sVisibility.trim().equals("1")) {
			visibilityToggleButton2.setChecked(true);
		} else {
			visibilityToggleButton2.setChecked(false);
		}

	}

	/*
	 * Function for performing validation and save profile data's in the server
	 */
	public void callUpdateProfileClicked() {

		// Get data from view
		sFirstName = gFirstNameEditText.getText().toString();
		sLastName = gLastNameEditText.getText().toString();
		sNickName = gNickNameEditText.getText().toString();
		sCity = gCityNameEditText.getText().toString();

		// Get gender details
		sGender = "Male";
		// sGender starts as "Male". If neither button is checked, getCheckedRadioButtonId returns
		// -1, matches neither id, and sGender stays "Male". The gender test in the validation
		// below therefore does not fail on this path.
		int selectedId = genderRadioGroup.getCheckedRadioButtonId();
		if (selectedId == genderMaleRadioButton.getId()) {
			sGender = "Male";
		} else if (selectedId == genderFemaleRadioButton.getId()) {
			sGender = "Female";
		}

		boolean isChecked = visibilityToggleButton2.isChecked();
		// Visibility is encoded as "1" for on and "0" for off, the same values the display methods
		// test for.
		sVisibility = isChecked ? "1" : "0";

		// Redraw the edit fields
		gFirstNameEditText.invalidate();
		gLastNameEditText.invalidate();
		gNickNameEditText.invalidate();
		gCityNameEditText.invalidate();

		// Validate EditText fields; the first empty field ends up focused
		if ((sFirstName == null || sFirstName.trim().length() == 0)
				|| (sLastName == null || sLastName.trim().length() == 0)
				|| (sNickName == null || sNickName.trim().length() == 0)
				|| (sCity == null || sCity.trim().length() == 0)
				|| (sGender == null || sGender.trim().length() == 0)) {
			// Fields are checked from the bottom of the form upward, and each failing field calls
			// requestFocus, so the last call wins. For example, with an empty last name and an
			// empty city, both fields get errors and focus ends on the last name.
			if (sGender == null || sGender.trim().length() == 0) {
				// The error is attached to the Male button because the radio group itself has no
				// error display.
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

		} else {

			Log.v("Update Details", "EmailID : " + sEmailID + " FirstName : " + sFirstName + " LastName : " + sLastName
					+ " NickName : " + sNickName + " CityName : " + sCity + " Gender : " + sGender + " Visibility : "
					+ sVisibility);
			// Sends all seven values with the profile id read from Preferences and the email held
			// in memory. The string fields already hold the new input at this point, but this
			// method does not write Preferences.
			PDProcess.callUpdateProfileAsyncTask(this, Preferences.getObject(this).getProfileID(), sEmailID, sFirstName,
					sLastName, sNickName, sGender, sVisibility, sCity);
		}

	}

	/*
	 * Function for update visibility and other profile data
	 */
	public void callUpdateVisibilityClicked() {
		// Runs after the user confirms the toggle 1 dialog. It reads the toggle's confirmed state
		// into sVisibility before deciding how to send it.
		boolean isChecked = visibilityToggleButton1.isChecked();
		sVisibility = isChecked ? "1" : "0";

		// If any stored field is empty, the update cannot be sent as it is. The method opens edit
		// mode and runs the full update, and visibleEditView sets toggle 2 from the sVisibility
		// just assigned. For example, toggle 1 on gives "1", toggle 2 is checked,
		// callUpdateProfileClicked reads "1" back, and the empty fields are marked with errors.
		if ((sFirstName == null || sFirstName.trim().length() == 0)
				|| (sLastName == null || sLastName.trim().length() == 0)
				|| (sNickName == null || sNickName.trim().length() == 0)
				|| (sCity == null || sCity.trim().length() == 0)
				|| (sGender == null || sGender.trim().length() == 0)) {

			// Call Edit View
			visibleEditView();
			// Call Profile update method
			callUpdateProfileClicked();

		} else {

			Log.v("Update Details", "EmailID : " + sEmailID + " FirstName : " + sFirstName + " LastName : " + sLastName
					+ " NickName : " + sNickName + " CityName : " + sCity + " Gender : " + sGender + " Visibility : "
					+ sVisibility);
			// Every field is present, so the new visibility is sent at once together with the
			// unchanged profile values.
			PDProcess.callUpdateProfileAsyncTask(this, Preferences.getObject(this).getProfileID(), sEmailID, sFirstName,
					sLastName, sNickName, sGender, sVisibility, sCity);
		}
	}

	/*
	 * Function for change password
	 */
	public void callChangePassword() {
		// Builds the dialog from a layout resource. All views below are looked up by id inside
		// that layout, so the ids must exist there.
		final Dialog dialogChangePassword = new Dialog(this);
		dialogChangePassword.setContentView(R.layout.changepassword_dialog_layout);
		dialogChangePassword.setTitle("Password Change");
		dialogChangePassword.setCancelable(true);

		// TextInputLayout
		final TextInputLayout layout = (TextInputLayout) dialogChangePassword.findViewById(R.id.txt_InputLayout_newPassword);
		final TextInputLayout layout1 = (TextInputLayout) dialogChangePassword.findViewById(R.id.txt_InputLayout_confirmPassword);

		// Edit text variables
		final EditText newPasswordEditText, confirmPasswordEditText;

		// Initialize EditText
		newPasswordEditText = (EditText) dialogChangePassword.findViewById(R.id.newPasswordEditText);
		confirmPasswordEditText = (EditText) dialogChangePassword.findViewById(R.id.confirmPasswordEditText);

		// Button
		Button okButton_cp = (Button) dialogChangePassword.findViewById(R.id.okButton_cp);
		okButton_cp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Variables for validation
				String sNewPassword = newPasswordEditText.getText().toString().trim();
				String sConfirmPassword = confirmPasswordEditText.getText().toString().trim();

				String pError1 = "Password should be atleast 4 characters";
				String pError2 = "Confirm password mismatch";

				// Both inputs are trimmed and need at least 4 characters. New password is checked
				// last, so its field gets focus when both fail. For example, "abc" and "abcd" mark
				// only the new-password field.
				if ((sNewPassword == null || sNewPassword.trim().length() < 4)
						|| (sConfirmPassword == null || sConfirmPassword.trim().length() < 4)) {

					if (sConfirmPassword == null || sConfirmPassword.trim().length() < 4) {
						confirmPasswordEditText.setError(pError1);
						confirmPasswordEditText.requestFocus();
					}

					if (sNewPassword == null || sNewPassword.trim().length() < 4) {
						newPasswordEditText.setError(pError1);
						newPasswordEditText.requestFocus();
					}

				} else {
					// Lengths are valid at this point, so only equality is checked. A mismatch
					// marks the confirm field and keeps the dialog open.
					if (!sNewPassword.trim().equals(sConfirmPassword.trim())) {
						confirmPasswordEditText.setError(pError2);
						confirmPasswordEditText.requestFocus();
					} else {
						// Sends the stored email and the trimmed new password, hides the keyboard
						// tied to the confirm field's window, and closes the dialog right away
						// without waiting for the request's result.
						PDProcess.callChangePasswordAsyncTask(ProfileActivity.this,
								Preferences.getObject(ProfileActivity.this).getProfileEmailID(), sNewPassword.trim());
						InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(confirmPasswordEditText.getWindowToken(), 0);
						dialogChangePassword.dismiss();
					}
				}
			}
		});

		// Dismiss dialog on cancel button
		Button cancelButton_cp = (Button) dialogChangePassword.findViewById(R.id.cancelButton_cp);
		cancelButton_cp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Closes the dialog without sending anything. Any typed values are dropped with
				// it.
				dialogChangePassword.dismiss();
			}

		});

		dialogChangePassword.show();
	}

	/*
	 * Function to display password info
	 */
	public void showPasswrodInfo() {
		// The dialog appears only when the stored login type is "googleplus" or "facebooklogin"
		// and a stored password exists. The password value is placed into the message text.
		if ((Preferences.getLoginType(this).equals("googleplus")
				|| Preferences.getLoginType(this).equals("facebooklogin"))
				&& (Preferences.getLoginPassword_Google(this) != null)) {
			// Creating Alert Dialog
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

			// Setting Dialog Icon
			alertDialog.setIcon(R.drawable.tab_info_light);

			// Setting Dialog Title
			alertDialog.setTitle("Info");

			// Setting Dialog Message
			String infoMessage = "\t Your account password is " + Preferences.getLoginPassword_Google(this) + "." + "\n\n"
					+ "\t Please change by clicking 'change password'.\n\n"
					+ "\t You can use it for manual login.";
			alertDialog.setMessage(infoMessage);

			// Setting Neutral "Ok" Button
			alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Ok only closes the dialog. No stored value changes, so the same dialog
					// appears again on the next creation.
					dialog.cancel();
				}
			});

			// Showing Alert Message
			alertDialog.show();
		}
	}
}
