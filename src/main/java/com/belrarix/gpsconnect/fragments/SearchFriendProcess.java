/*
 * Drives the friend search screen. It fetches search results from a server in the background and
 * shows them in a list sorted by name. Picking a person loads that profile into the second page of
 * a ViewFlipper, and the checked entries can be sent friend requests. Results go into two lists on
 * FriendsTabActivity.friendsTabObj, one for the default listing and one for typed searches, and
 * the isDefault flag chooses which list is filled and shown. The search task never touches the
 * list view; displaySearchResult polls isSearchProcess every 500 ms and rebuilds the adapter once
 * the flag is false. displaySearchResult must run before a profile is shown or a request is sent,
 * because it assigns the flipper, the profile container and the displayed list those steps use.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.analytics.HitBuilders;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;
import com.belrarix.gpsconnect.adapter.SearchFriendsAdapter;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.data.SearchFriendsData;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.model.SwipeyTabs;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Holds the state that its three AsyncTask inner classes share with the views built in
 * displaySearchResult. Each task reads and writes the outer fields directly, so one instance
 * serves one search screen.
 */
public class SearchFriendProcess {

	String UserID = null;
	/**
	 * True while a typed search is running. It is set in the editor action before the task starts,
	 * cleared in SearchFriendsProcessAsyncTask.onPostExecute, and polled by runableSearch to
	 * decide when to show results.
	 */
	public boolean isSearchProcess = false;

	XMLParser parser = new XMLParser();
	/**
	 * {0} takes the caller's own profile ID and {1} the search text. Both are URL-encoded and
	 * filled by String.replace in callAsyncTask.
	 */
	private final String URL_search_Process = "http://api.friends.example/searchfriendsnew.php?userid={0}&type=0&searchname={1}";
	private final String URL_Get_Profile_Process = "http://api.friends.example/getprofile_android.php";
	/**
	 * {0} takes the sender's profile ID and {1} the underscore-joined IDs of the checked people,
	 * filled in send_frind_request.
	 */
	private final String URL_Send_Friend_Request_Process = "http://api.friends.example/sendfriendrequest.php?from={0}&to={1}";

	/**
	 * Friend-request URL built by send_frind_request and read later by getRquestResponse on the
	 * background thread, so it must be set before that task runs.
	 */
	private String url;
	/**
	 * Raw response of the last search or friend-request call, written by both callSearch and
	 * getRquestResponse.
	 */
	String xml;

	JSONParser jsonParser = new JSONParser();
	/**
	 * Replaced with a fresh object at the start of each profile or request task. It is filled by
	 * getProfileFromURL and read in GetProfileAsyncTask.onPostExecute.
	 */
	MyProfileDetails profileDetails;

	/**
	 * Profile values shown by displayFriendsProfileView. They read "Nil" until a profile loads
	 * successfully, and after that they hold the last loaded person's data.
	 */
	String sEmailID = "Nil";
	String sFirstName = "Nil";
	String sLastName = "Nil";
	String sNickName = "Nil";
	String sGender = "Nil";
	String sCity = "Nil";

	AlertDialogManager alert = new AlertDialogManager();

	/**
	 * Chooses which shared list results are parsed into and which list the view shows: true for
	 * defaultSearchFriendArrayList, false for searchFriendArrayList.
	 */
	public boolean isDefault = false;
	/**
	 * Adapter built by runableSearch. SendFriendRequestProcessAsyncTask notifies it after removing
	 * sent entries, so results must have been shown first.
	 */
	SearchFriendsAdapter objAdapter;

	/**
	 * Context used for every view, dialog and toast this class creates.
	 */
	Context searchContext;
	/**
	 * Display size in pixels, the base for every margin and padding in displayFriendsProfileView.
	 */
	int dScreenSizeWidth;
	int dScreenSizeHeight;

	public SearchFriendProcess(Context context, String UserID,
			String serachString) {
		// Starts in default mode only when the default list is still empty. The first load fills
		// that list, and later instances start as typed searches.
		isDefault = FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
				.size() > 0 ? false : true;
		this.searchContext = context;
		// The size is read once here and reused for every profile page this instance builds.
		Display display = ((WindowManager) searchContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		dScreenSizeWidth = display.getWidth();
		dScreenSizeHeight = display.getHeight();
	}

	public void callAsyncTask(String serachString, boolean isDefault) {
		// Must be set before the task is created, because SearchFriendsProcessAsyncTask copies
		// isDefault into searchDefault at construction.
		this.isDefault = isDefault;
		String searchUrl = URL_search_Process;
		// Both values are URL-encoded so spaces and symbols survive in the query; a search for
		// "ann lee" is sent as "ann+lee".
		searchUrl = searchUrl.replace("{0}", URLEncoder.encode(Preferences.getObject(
				searchContext).getProfileID()));
		searchUrl = searchUrl.replace("{1}", URLEncoder.encode(serachString));
		// callSearch runs off the UI thread, and its parsed data reaches the screen only through
		// the shared lists.
		new SearchFriendsProcessAsyncTask().execute(searchUrl);
	}

	/**
	 * Fetches the raw search response and parses it into the shared lists. Returns "success!" for
	 * a non-blank response, the blank response itself when nothing came back, or the fixed network
	 * message when any step throws, including a malformed record during parsing.
	 */
	public String callSearch(String searchUrl, boolean isDefault) {
		String result;
		try {
			xml = parser.getXmlFromUrl(searchUrl);
			Log.i("search xml Details : ", xml);
			result = parseSearchData(xml, isDefault);
		} catch (Exception e) {
			Log.w("search Details : ", "Search friends failed catch");
			e.printStackTrace();
			// onPostExecute compares against this exact text to decide on the alert, so the two
			// strings must stay identical.
			result = "Sorry, there may be lack of network connectivity or server problem while search friends. Please check it and try again later!!!";
		}
		return result;
	}

	/**
	 * Blank input is left unparsed and returned as is, which onPostExecute reads as "No record
	 * Found". Any other input is parsed and becomes "success!".
	 */
	public String parseSearchData(String xmlString, boolean isDefault) {
		// a search without a result shows an empty list
		if (!isDefault)
			FriendsTabActivity.friendsTabObj.searchFriendArrayList = new ArrayList<SearchFriendsData>();
		if (!xmlString.trim().equals("") && xmlString != null) {
			separateSearchXMLData(xmlString, isDefault);
			// The data now lives in the shared lists, so only the marker string goes back to the
			// task.
			xmlString = "success!";
		}
		return xmlString;
	}

	public void separateSearchXMLData(String searchXmlString, boolean isDefault) {

		// Typed searches start from an empty list, while default-mode entries are appended to
		// whatever the default list already holds.
		if (!isDefault) {
			FriendsTabActivity.friendsTabObj.searchFriendArrayList = new ArrayList<SearchFriendsData>();
		}
		String[] SearchNameList = searchXmlString.split("@&&@");
		if (SearchNameList.length > 0) {
			for (int i = 0; i < SearchNameList.length; i++) {
				String[] SearchNameDetailedList = SearchNameList[i].split("[#][#][@][#][#]");
				SearchFriendsData sfData = new SearchFriendsData();
	
					sfData.setSearchFriendID(SearchNameDetailedList[0].trim());
					sfData.setSearchFriendName(SearchNameDetailedList[1].trim());
					if (isDefault)
					FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
							.add(sfData);
					else
						FriendsTabActivity.friendsTabObj.searchFriendArrayList
						.add(sfData);
				

			}
		}
	}

	public class SearchFriendsProcessAsyncTask extends
			AsyncTask<String, Void, String> {
		/**
		 * Captured when the task is created, so the task keeps its own mode even if isDefault
		 * changes while it runs.
		 */
		private final boolean searchDefault = isDefault;

		@Override
		protected void onPostExecute(String result) {
			// Clears the busy flag only when this task's mode still matches the current one. If a
			// default load finishes after a typed search has begun, the flag stays set and
			// runableSearch keeps waiting for the typed search.
			if (searchDefault == isDefault)
				isSearchProcess = false;
			Log.i("Login activity : ",
					FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
							.size()
							+ " "
							+ FriendsTabActivity.friendsTabObj.searchFriendArrayList
									.size());
			// Successful and default-mode results need no action here; runableSearch picks up the
			// list on its next poll.
			if (searchDefault || result.equals("success!")) {

			} else if (result.trim().equals("")) {
				// The toast appears only while the tab at position 1 of SwipeyTabs is current, so
				// a search that finishes on another tab stays silent.
				if (SwipeyTabs.mCurrentPos == 1) {
					Toast.makeText(searchContext, "No record Found",
							Toast.LENGTH_SHORT).show();
				}
			}

			else if ("Sorry, there may be lack of network connectivity or server problem while search friends. Please check it and try again later!!!"
					.equals(result.trim())) {
				// The alert has the same tab check as the empty-result toast.
				if (SwipeyTabs.mCurrentPos == 1) {
					alert.showAlertDialog(searchContext, "Info", result, false);
				}
			}
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... url) {
			// Passes the captured mode rather than the live field, so parsing fills the list this
			// task was started for.
			return callSearch(url[0], searchDefault);
		}
	}

	/**
	 * Requests the profile for the given user ID with a GET and copies the JSON fields into
	 * profileDetails. Returns "success!" on status SUCCESS, the server-problem message on FAILED,
	 * "" on any other status, and the network message if the request or any field lookup throws.
	 * profileDetails must already exist, which doInBackground ensures.
	 */
	public String getProfileFromURL(String loginID) {
		// Building Parameters
		String result;
		try {
			List<NameValuePair> params = new ArrayList<NameValuePair>();
			params.add(new BasicNameValuePair("userid", loginID));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(
					URL_Get_Profile_Process, "GET", params);
			// JSONObject.getString throws when a key is missing, so an incomplete SUCCESS reply
			// falls into the catch and is reported as a network problem.
			if (json.getString("status").equals("SUCCESS")) {
				profileDetails.setProfileID(loginID);
				profileDetails.setProfileEmailID(json.getString("loginEmail"));
				profileDetails.setProfileFirstName(json.getString("firstName"));
				profileDetails.setProfileLastName(json.getString("lastName"));
				profileDetails.setProfileNickName(json.getString("nickName"));
				profileDetails.setProfileGender(json.getString("gender"));
				profileDetails.setProfileVisibility(json
						.getString("visibility"));
				profileDetails.setProfileCity(json.getString("city"));
				profileDetails.setProfileAvailableStatus(true);

				result = "success!";
			} else if (json.getString("status").equals("FAILED")) {
				result = "Server problem on getting profile data. Please try again!";
			} else {
				result = "";
			}

		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";

		}
		return result;
	}

	/**
	 * Loads one person's profile behind a non-cancellable progress dialog, then shows it on the
	 * flipper's next page.
	 */
	public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPostExecute(String result) {

			// Dismissed first so the dialog is gone before any alert or page flip.
			mProgressDialog.dismiss();

			if (result.equals("success!")) {

				// The email is masked by hideEmail before display, while the other fields are
				// shown unchanged.
				sEmailID = hideEmail(profileDetails.getProfileEmailID()); // hide
																			// emailID
				sFirstName = profileDetails.getProfileFirstName();
				sLastName = profileDetails.getProfileLastName();
				sNickName = profileDetails.getProfileNickName();
				sGender = profileDetails.getProfileGender();
				sCity = profileDetails.getProfileCity();
				displayFriendsProfileView();
			} else if (result
					.trim()
					.equals("Server problem on getting profile data. Please try again!")) {
				alert.showAlertDialog(searchContext, "Info", result.trim(),
						false);
				// Marks the profile as not loaded so code checking profileDetails does not treat
				// the failed fetch as usable.
				profileDetails.setProfileAvailableStatus(false);
			} else if (result.trim().equals("") || result == null) {
				alert.showAlertDialog(searchContext, "Info",
						"Sorry, unable to get friend profile details. Try Again",
						false);
				profileDetails.setProfileAvailableStatus(false);
			} else if ("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!"
					.equals(result.trim())) {
				// This branch leaves the availability flag as doInBackground set it, which is
				// already false.
				alert.showAlertDialog(searchContext, "Info", result, false);
			}

		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(searchContext);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// A fresh object per request keeps the fields of a previously loaded person from
			// surviving a failed load.
			profileDetails = new MyProfileDetails();
			profileDetails.setProfileAvailableStatus(false);
			String result = getProfileFromURL(url[0]);
			return result;
		}
	}

	public String hideEmail(String sEmailID) {
		String[] splitString = sEmailID.split("@");
		String sEmail = splitString[0];

		int sLength = sEmail.length();
		if (sLength > 9) {
			sEmail = sEmail.substring(0, sLength - 5);
			sEmail = sEmail + "*****";
			sEmailID = sEmail + "@" + splitString[1];
		} else if (sLength > 2 && sLength < 10) {
			sEmail = sEmail.substring(0, sLength / 2);
			// The star count equals the characters dropped, sLength - sLength / 2, which runs from
			// 2 (length 3 or 4) to 5 (length 9).
			sEmail += (sLength - sLength / 2) == 2 ? "**" : (sLength
					- sLength / 2) == 3 ? "***"
					: (sLength - sLength / 2) == 4 ? "****" : "*****";
			sEmailID = sEmail + "@" + splitString[1];
		}
		return sEmailID;
	}

	RelativeLayout profileRelativeLayout;

	/**
	 * Builds the profile page in code. A vertical layout holds a title, a right-aligned Back
	 * button and a ScrollView containing a CardView with six label/value rows. Each row is a
	 * RelativeLayout with the label on the left and the value to its right. Every size is a
	 * fraction of the screen: on a 720 by 1280 display the row gap is 1280 / 50 = 25 px and the
	 * outer margins 720 / 50 = 14 px. Needs profileRelativeLayout and mViewFlipper from
	 * displaySearchResult.
	 */
	public void displayFriendsProfileView() {

		LinearLayout mLinearLayout = new LinearLayout(searchContext);
		mLinearLayout.setId(R.id.SearchFriends_rl_Main);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);

		TextView lProfileDetailsTextView = new TextView(searchContext);
		lProfileDetailsTextView.setId(R.id.SearchFriends_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView
				.setTextAppearance(
						searchContext,
						android.R.style.TextAppearance_DeviceDefault_Large);
		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

		Button backButton = new Button(searchContext);
		backButton.setId(R.id.SearchFriends_btn_Back);
		backButton.setText("Back");
		backButton.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		backButton.setBackgroundResource(R.drawable.border_black);
		// Horizontal padding is width / 30 and vertical width / 75, for example 24 and 9 px on a
		// 720-px-wide screen.
		backButton.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 75,
				dScreenSizeWidth / 30, dScreenSizeWidth / 75);
		// Back flips to the previous page with the right-side animations, the reverse of the
		// left-side ones used when this page opened.
		backButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(
						searchContext, R.anim.right_in));
				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
						searchContext, R.anim.right_out));
				mViewFlipper.showPrevious();

			}
		});
		LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mLLParams2.gravity = Gravity.RIGHT;
		mLLParams2.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
				dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(backButton, mLLParams2);

		ScrollView mScrollView = new ScrollView(searchContext);
		mScrollView.setId(R.id.SearchFriends_sv_Main);
		mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100,
				dScreenSizeWidth / 100, dScreenSizeWidth / 100);
		LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLLParams3.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
				dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(mScrollView, mLLParams3);

		CardView mCardView = new CardView(searchContext);
		mCardView.setId(R.id.SearchFriends_cv_Main);
		LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mScrollView.addView(mCardView, mLLParams4);

		LinearLayout mSVLinearLayout = new LinearLayout(searchContext);
		mSVLinearLayout.setId(R.id.SearchFriends_ll_ScrollView);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// CardView is a FrameLayout, so its child takes FrameLayout parameters.
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mSVParams.gravity = Gravity.TOP;
		mCardView.addView(mSVLinearLayout, mSVParams);

		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(
				searchContext);
		emailDetailsRelativeLayout.setId(R.id.SearchFriends_rl_EmailDetail);
		LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams5);

		TextView lEmailTextView = new TextView(searchContext);
		lEmailTextView.setId(R.id.SearchFriends_tv_LabelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lEmailTextView.setGravity(Gravity.CENTER);
		lEmailTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);

		TextView dEmailTextView = new TextView(searchContext);
		dEmailTextView.setId(R.id.SearchFriends_tv_DataEmail);
		dEmailTextView.setText(sEmailID);
		dEmailTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// RIGHT_OF refers to the label's resource ID set above. Combined with ALIGN_PARENT_RIGHT,
		// the value fills the space between the label and the right edge.
		mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams1.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

		RelativeLayout firstNameRelativeLayout = new RelativeLayout(searchContext);
		firstNameRelativeLayout.setId(R.id.SearchFriends_rl_FirstName);
		LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams6);

		TextView lFirstNameTextView = new TextView(searchContext);
		lFirstNameTextView.setId(R.id.SearchFriends_tv_LabelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams2.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);

		TextView dFirstNameTextView = new TextView(searchContext);
		dFirstNameTextView.setId(R.id.SearchFriends_tv_DataFirstName);
		dFirstNameTextView.setText(sFirstName);
		dFirstNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams3.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

		RelativeLayout lastNameRelativeLayout = new RelativeLayout(searchContext);
		lastNameRelativeLayout.setId(R.id.SearchFriends_rl_LastName);
		LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams7);

		TextView lLastNameTextView = new TextView(searchContext);
		lLastNameTextView.setId(R.id.SearchFriends_tv_LabelLastName);
		lLastNameTextView.setText("Last Name : ");
		lLastNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lLastNameTextView.setGravity(Gravity.CENTER);
		lLastNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams4.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		lastNameRelativeLayout.addView(lLastNameTextView, mRLParams4);

		TextView dLastNameTextView = new TextView(searchContext);
		dLastNameTextView.setId(R.id.SearchFriends_tv_DataLastName);
		dLastNameTextView.setText(sLastName);
		dLastNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dLastNameTextView.setGravity(Gravity.CENTER);
		dLastNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
		mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams5.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		lastNameRelativeLayout.addView(dLastNameTextView, mRLParams5);

		RelativeLayout nickNameRelativeLayout = new RelativeLayout(searchContext);
		nickNameRelativeLayout.setId(R.id.SearchFriends_rl_NickName);
		LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams8);

		TextView lNickNameTextView = new TextView(searchContext);
		lNickNameTextView.setId(R.id.SearchFriends_tv_LabelNickName);
		lNickNameTextView.setText("Nick Name : ");
		lNickNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lNickNameTextView.setGravity(Gravity.CENTER);
		lNickNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams6.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		nickNameRelativeLayout.addView(lNickNameTextView, mRLParams6);

		TextView dNickNameTextView = new TextView(searchContext);
		dNickNameTextView.setId(R.id.SearchFriends_tv_DataNickName);
		dNickNameTextView.setText(sNickName);
		dNickNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dNickNameTextView.setGravity(Gravity.CENTER);
		dNickNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
		mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams7.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		nickNameRelativeLayout.addView(dNickNameTextView, mRLParams7);

		RelativeLayout genderRelativeLayout = new RelativeLayout(searchContext);
		genderRelativeLayout.setId(R.id.SearchFriends_rl_Gender);
		LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(genderRelativeLayout, mLLParams9);

		TextView lGenderTextView = new TextView(searchContext);
		lGenderTextView.setId(R.id.SearchFriends_tv_LabelGender);
		lGenderTextView.setText("Gender :       ");
		lGenderTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lGenderTextView.setGravity(Gravity.CENTER);
		lGenderTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams8.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		genderRelativeLayout.addView(lGenderTextView, mRLParams8);

		TextView dGenderTextView = new TextView(searchContext);
		dGenderTextView.setId(R.id.SearchFriends_tv_DataGender);
		dGenderTextView.setText(sGender);
		dGenderTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dGenderTextView.setGravity(Gravity.CENTER);
		dGenderTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
		mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams9.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		genderRelativeLayout.addView(dGenderTextView, mRLParams9);

		RelativeLayout cityRelativeLayout = new RelativeLayout(searchContext);
		cityRelativeLayout.setId(R.id.SearchFriends_rl_City);
		LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams10.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(cityRelativeLayout, mLLParams10);

		TextView lCityNameTextView = new TextView(searchContext);
		lCityNameTextView.setId(R.id.SearchFriends_tv_LabelCity);
		lCityNameTextView.setText("City :          ");
		lCityNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams10.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		cityRelativeLayout.addView(lCityNameTextView, mRLParams10);

		TextView dCityNameTextView = new TextView(searchContext);
		dCityNameTextView.setId(R.id.SearchFriends_tv_DataCity);
		dCityNameTextView.setText(sCity);
		dCityNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dCityNameTextView.setGravity(Gravity.CENTER);
		dCityNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		mRLParams11.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
		mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams11.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		cityRelativeLayout.addView(dCityNameTextView, mRLParams11);

		// Clears any earlier profile so only the newest one is attached before flipping forward.
		profileRelativeLayout.removeAllViews();
		profileRelativeLayout.addView(mLinearLayout);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(searchContext,
				R.anim.left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
				searchContext, R.anim.left_out));
		// Moves to the profile page; the list page stays in the flipper for the Back button to
		// return to.
		mViewFlipper.showNext();

	}

	/**
	 * Set by displaySearchResult; both the profile page and its Back button flip it.
	 */
	ViewFlipper mViewFlipper;
	/**
	 * Poll that waits for isSearchProcess to clear and then shows the results, reposting itself
	 * every 500 ms until then.
	 */
	Runnable runableSearch;
	/**
	 * The list currently backing the adapter, which is one of the two shared lists. Item taps and
	 * friend requests index into it, and it stays null until the first poll completes.
	 */
	ArrayList<SearchFriendsData> searchFreiendArrayList;

	/**
	 * Inflates the search page and wires the search box, the clear button and list taps. It then
	 * starts runableSearch, after 500 ms if a search is running and at once otherwise, and returns
	 * the inflated root for the caller to attach.
	 */
	public ViewGroup displaySearchResult(LayoutInflater li) {
		Log.v("displaySearchResult", "displaySearchResult called");
		// Handler bound to the calling thread's looper, so runableSearch runs on the UI thread and
		// may update views.
		final Handler h = new Handler();
		ViewGroup root = (ViewGroup) li.inflate(R.layout.searchfriends_list,
				null);

		mViewFlipper = (ViewFlipper) root.findViewById(R.id.view_flipper);
		profileRelativeLayout = (RelativeLayout) root
				.findViewById(R.id.profileRelativeLayout);
		final ProgressBar progressBar_Search = (ProgressBar) root
				.findViewById(R.id.progressBar_Search);
		final TextView textView_RecordsCount = (TextView) root
				.findViewById(R.id.textView_RecordsCount);
		final ListView listview_SearchFriends = (ListView) root
				.findViewById(R.id.listview_SearchFriends);
		// A tap loads that person's profile. The position matches searchFreiendArrayList because
		// the adapter was built from that same list.
		listview_SearchFriends
				.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						SearchFriendsData objItem = searchFreiendArrayList
								.get(position);
						new GetProfileAsyncTask().execute(objItem
								.getSearchFriendID());

					}
				});
		final EditText searchEditText = (EditText) root
				.findViewById(R.id.editText_Search);
		final ImageButton searchClearImageButton = (ImageButton) root
				.findViewById(R.id.searchClear);
		searchClearImageButton.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				searchEditText.setText("");
				searchClearImageButton.setVisibility(View.GONE);

			}
		});

		searchEditText.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Enables focus in touch mode on first touch; returning false lets the EditText
				// still handle the touch itself.
				searchEditText.setFocusableInTouchMode(true);
				return false;
			}
		});
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// The clear button is visible only while the box has text.
				if (!(searchEditText.getText().toString().length() > 0))
					searchClearImageButton.setVisibility(View.GONE);
				else
					searchClearImageButton.setVisibility(View.VISIBLE);
			}
		});

		searchEditText.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				boolean handled = false;
				// Only the keyboard's search action is handled here; other actions return false so
				// default handling runs.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					String place_name = searchEditText.getText().toString();
					// Whitespace-only input is refused with an inline error instead of a search.
					if (place_name != null
							&& !(place_name.trim().length() == 0)) {
						InputMethodManager in = (InputMethodManager) FriendsTabActivity.friendsTabObj
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						in.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
						// The flag is set before the task starts so the poll started below cannot
						// find it false before the search is done.
						isSearchProcess = true;
						// false selects a typed search, which replaces searchFriendArrayList with
						// fresh results.
						callAsyncTask(place_name, false);
						progressBar_Search.setVisibility(View.VISIBLE);
						h.postDelayed(runableSearch, 500);
					} else {
						searchEditText.setError("Pelase enter name!!");
						searchEditText.requestFocus();
					}
					handled = true;
				}
				return handled;
			}
		});
		runableSearch = new Runnable() {

			@Override
			public void run() {

				// Still busy, so the poll checks again in 500 ms.
				if (isSearchProcess) {

					h.postDelayed(runableSearch, 500);
				} else {
					progressBar_Search.setVisibility(View.GONE);
					// Reads isDefault when the search has finished; callAsyncTask set it for the
					// latest search.
					searchFreiendArrayList = (isDefault) ? FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
							: FriendsTabActivity.friendsTabObj.searchFriendArrayList;
					// Sorts in place by name with String.compareTo, which is case-sensitive, so
					// "Zoe" comes before "adam".
					Collections.sort(searchFreiendArrayList,
							new Comparator<SearchFriendsData>() {
								public int compare(SearchFriendsData object1,
										SearchFriendsData object2) {
									return object1.getSearchFriendName()
											.compareTo(
													object2.getSearchFriendName());
								}
							});
					// A new adapter is built each time the poll completes, bound to the freshly
					// sorted list.
					objAdapter = new SearchFriendsAdapter(
							FriendsTabActivity.friendsTabObj,
							searchFreiendArrayList);
					listview_SearchFriends.setAdapter(objAdapter);

					// For example, three matches show "3 People found!".
					textView_RecordsCount.setText(searchFreiendArrayList.size()
							+ " People found!");

				}

			}
		};
		if (isSearchProcess) {
			h.postDelayed(runableSearch, 500);
		} else
			h.postDelayed(runableSearch, 0);
		return root;
	}

	/**
	 * Collects the IDs of every checked entry, each followed by an underscore, so checked IDs 12
	 * and 15 give "12_15_". With no list shown yet it shows a "Please Wait..." toast, and with
	 * nothing checked an alert. Otherwise it logs an analytics event, builds the request URL and
	 * starts the send task.
	 */
	public void send_frind_request() {
		StringBuffer sb = new StringBuffer();
		if (searchFreiendArrayList != null) {
			for (SearchFriendsData objItem : searchFreiendArrayList) {
				if (objItem.isSelected()) {
					sb.append(objItem.getSearchFriendID());
					sb.append("_");
				}
			}
			String strFriendsList = sb.toString().trim();

			if (strFriendsList.trim().length() > 0) {

				// The label counts characters of the joined ID string, not people: "12_15_" gives
				// "6 Request sent".
				FriendsTabActivity.friendsTabObj.mTracker
						.send(new HitBuilders.EventBuilder()
								.setCategory("Search Friends")
								.setAction("Friend Request")
								.setLabel(
										strFriendsList.trim().length()
												+ " Request sent").build());
				// The URL goes into the shared field because SendFriendRequestProcessAsyncTask
				// takes no arguments and reads it from there.
				url = URL_Send_Friend_Request_Process;
				url = url.replace("{0}", URLEncoder.encode(Preferences
						.getObject(searchContext).getProfileID()));
				url = url.replace("{1}", URLEncoder.encode(strFriendsList));
				new SendFriendRequestProcessAsyncTask().execute();
			} else
				alert.showAlertDialog(searchContext, "Info",
						"Select one or more friends to send request", false);
		} else
			Toast.makeText(searchContext, "Please Wait...", Toast.LENGTH_LONG)
					.show();
	}

	/**
	 * Calls the stored friend-request URL. A body of exactly "1" means success, any other body
	 * "failed!", and a thrown exception the network message.
	 */
	public String getRquestResponse() {
		String result = "failed!";
		try {
			xml = parser.getXmlFromUrl(url);
			Log.i("get profile xml Details : ", xml);
			result = xml.equals("1") ? "success!" : "failed!";
		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			// onPostExecute matches this exact text, so both copies must stay identical.
			result = "Sorry, there may be lack of network connectivity or server problem while sending friend request. Please check it and try again later!!!";

		}
		return result;
	}

	/**
	 * Sends the request behind a non-cancellable progress dialog and, on success, drops the sent
	 * entries from the shown list.
	 */
	public class SendFriendRequestProcessAsyncTask extends
			AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPostExecute(String result) {

			mProgressDialog.dismiss();

			if (result.equals("success!")) {
				alert.showAlertDialog(searchContext, "Info",
						"Friend request send successfully", true);

				// searchFreiendArrayList points at one of the shared lists, so removing the sent
				// people here removes them from that shared list as well.
				for (int i = 0; i < searchFreiendArrayList.size(); i++) {

					SearchFriendsData objItem = searchFreiendArrayList.get(i);
					if (objItem.isSelected()) {
						searchFreiendArrayList.remove(i);
						// the next item has shifted into index i
						i--;
					}
				}
				// Refreshes the list view after the removals; objAdapter wraps the same list
				// object.
				objAdapter.notifyDataSetChanged();
			} else if (result.trim().equals("failed!")) {
				alert.showAlertDialog(searchContext, "Info",
						"Sorry, failed to send friend request", false);
			} else if ("Sorry, there may be lack of network connectivity or server problem while sending friend request. Please check it and try again later!!!"
					.equals(result.trim())) {
				alert.showAlertDialog(searchContext, "Info", result, false);
			}

		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(searchContext);
			mProgressDialog.setMessage("Sending...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// Resets profileDetails the same way the profile task does; the request's result comes
			// only from getRquestResponse.
			profileDetails = new MyProfileDetails();
			profileDetails.setProfileAvailableStatus(false);
			String result = getRquestResponse();
			return result;
		}
	}

}
