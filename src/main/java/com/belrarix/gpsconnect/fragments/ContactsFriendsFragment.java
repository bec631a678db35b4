/*
 * Shows the user's contacts as a selectable list and lets the user sync it, add the selected
 * contacts as friends, or open one contact's profile. The sync button sets isContactFriendProcess
 * and starts SendContactDataAsyncTask, which reads contacts in the background. A Runnable on the
 * main-thread Handler re-posts itself every 500 ms while that flag is set. Once the flag clears,
 * it reloads the saved list from Preferences, sorts it by name and binds it to the ListView.
 * Tapping a row runs GetProfileAsyncTask, which fills a MyProfileDetails, copies it into string
 * fields and builds a profile page that the ViewFlipper slides to. The add button posts the
 * selected contacts through SendRequestAsyncTask, which saves and shows only the contacts the
 * server did not report back.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.adapter.ContactNameEmailAdapter;
import com.belrarix.gpsconnect.data.ContactNameEmail;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.helper.LoginProcess;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The tasks and the UI thread share state through fields: contactResponseArrayList,
 * profileDetails, the profile strings and the isContactFriendProcess flag.
 */
public class ContactsFriendsFragment extends Fragment {

	/**
	 * Host activity captured in onCreate; used as the Context for dialogs, dynamically built
	 * views, animations and Preferences access.
	 */
	Context contactContext;
	RelativeLayout profileRelativeLayout;
	ViewFlipper mViewFlipper;
	/**
	 * Display size in pixels, read once in onCreate; displayFriendsProfileView derives paddings
	 * and margins as fractions of these values.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	ArrayList<ContactNameEmail> ContactsFreiendArrayList;
	/**
	 * Backs the ListView; replaced with a fresh list from Preferences each time the runnable
	 * reloads. It stays null until a saved list exists, and while it is null the add button does
	 * nothing.
	 */
	List<ContactNameEmail> contactResponseArrayList;

	String UserID = null;
	/**
	 * True while a contact sync runs; the runnable keeps polling until
	 * SendContactDataAsyncTask.onPostExecute sets it back to false. It is a fragment field, so it
	 * outlives a destroyed view, and onCreateView checks it.
	 */
	public boolean isContactFriendProcess = false;
	XMLParser parser = new XMLParser();
	private final String URL_Contacts_Requsts = "http://gpsconnect.example/iphone/gpsconnect/registeremail1.php";
	private final String URL_Get_Profile_Process = "http://gpsconnect.example/iphone/gpsconnect/getprofile_android.php";
	private String url;
	JSONParser jsonParser = new JSONParser();
	String xml;
	/**
	 * Created fresh in GetProfileAsyncTask.doInBackground before each fetch, filled by
	 * getProfileFromURL on the background thread, then read in onPostExecute on the UI thread.
	 */
	MyProfileDetails profileDetails;
	/**
	 * Values shown by displayFriendsProfileView; they read "Nil" until a successful fetch and
	 * afterwards keep the last fetched friend's data.
	 */
	String sEmailID = "Nil", sFirstName = "Nil", sLastName = "Nil",
			sNickName = "Nil", sGender = "Nil", sCity = "Nil";
	/**
	 * Created by the runnable over contactResponseArrayList; SendRequestAsyncTask.onPostExecute
	 * calls notifyDataSetChanged on it after trimming that list.
	 */
	ContactNameEmailAdapter objAdapter;
	Runnable runableContactsFriends;
	/**
	 * Created with the fragment on the main thread, so every post of runableContactsFriends runs
	 * on the UI thread and may touch views.
	 */
	Handler handlerContactsFriends = new Handler();
	AlertDialogManager alert = new AlertDialogManager();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		contactContext = getActivity();
		// Screen size is taken once here, before any view exists, so the profile page built later
		// scales to the device.
		Display display = ((WindowManager) contactContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		dScreenSizeWidth = display.getWidth();
		dScreenSizeHeight = display.getHeight();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		Log.v("displayContactsFriends", "displayContactsFriends called");

		ViewGroup rootView = (ViewGroup) inflater.inflate(
				R.layout.contactsfriendslist, null);

		mViewFlipper = (ViewFlipper) rootView.findViewById(R.id.view_flipper);
		profileRelativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.profileRelativeLayout);
		final ProgressBar progressBar_SyncContacts = (ProgressBar) rootView
				.findViewById(R.id.progressBar_SyncContacts);
		final ListView myContactsListView = (ListView) rootView
				.findViewById(R.id.myContactsListView);
		Button button_AddContacts = (Button) rootView
				.findViewById(R.id.addContactsButton);
		ImageButton imageButton_SyncContacts = (ImageButton) rootView
				.findViewById(R.id.syncImageButton);

		// The clicked position indexes contactResponseArrayList directly. That works because the
		// adapter was built over this same list after it was sorted.
		myContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The friend ID is passed to the task, which fetches the profile off the UI thread
				// and then shows it.
				ContactNameEmail objItem = contactResponseArrayList
						.get(position);
				// Retrieve Profile Details of Friends
				new GetProfileAsyncTask().execute(objItem.getFriendID());
			}
		});

		button_AddContacts.setOnClickListener(new Button.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Send userID and Add friend ID to Server
				if (contactResponseArrayList != null) {
					// Scans for the first selected contact. With three contacts and only index 2
					// selected, the loop stops at i = 2 < 3 and the request is sent. With none
					// selected, i reaches 3, equal to the size, and the alert is shown.
					int i = 0;
					while ((i < contactResponseArrayList.size())
							&& !contactResponseArrayList.get(i).isSelected())
						i++;
					if (i < contactResponseArrayList.size()) {
						// The whole list is passed; doInBackground itself picks out the selected
						// entries.
						new SendRequestAsyncTask()
								.execute(contactResponseArrayList);
					} else {
						alert.showAlertDialog(
								contactContext,
								"Info",
								"Select one or more friends from List to add",
								false);
					}
				}
			}
		});

		// Sync contacts using Async Task
		imageButton_SyncContacts.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The flag is set before the task starts, so any pending run of the runnable keeps
				// polling instead of reloading a stale list.
				isContactFriendProcess = true;
				progressBar_SyncContacts.setVisibility(View.VISIBLE);
				callAsyncTask();
			}
		});

		// Polls until the sync finishes: while the flag is set it re-posts itself after 500 ms;
		// otherwise it hides the spinner and rebuilds the list from saved data.
		runableContactsFriends = new Runnable() {

			@Override
			public void run() {
				if (isContactFriendProcess) {
					handlerContactsFriends.postDelayed(runableContactsFriends, 500);
				} else {
					progressBar_SyncContacts.setVisibility(View.GONE);
					// Reloads the saved contacts each time, so changes saved by a sync or by an
					// add request appear here.
					contactResponseArrayList = Preferences
							.getContactFriend(contactContext);

					// Populate Listview
					if (contactResponseArrayList != null) {

						// String.compareTo is case-sensitive and compares character codes, so
						// "Zoe" sorts before "adam" because uppercase letters have lower codes.
						Collections.sort(contactResponseArrayList,
								new Comparator<ContactNameEmail>() {

									@Override
									public int compare(ContactNameEmail lhs,
											ContactNameEmail rhs) {

										return lhs.getContactName().compareTo(
												rhs.getContactName());
									}
								});

						// A new adapter is built over the freshly loaded list on each reload,
						// rather than the old adapter being updated.
						objAdapter = new ContactNameEmailAdapter(
								FriendsTabActivity.friendsTabObj,
								contactResponseArrayList);
						myContactsListView.setAdapter(objAdapter);
					}
				}

			}
		};

		// If a sync started before this view was created is still running, polling resumes after
		// 500 ms. Otherwise the saved list is shown at once.
		if (isContactFriendProcess) {
			handlerContactsFriends.postDelayed(runableContactsFriends, 500);
		} else {
			handlerContactsFriends.postDelayed(runableContactsFriends, 0);
		}

		return rootView;
	}

	@Override
	public void onDestroyView() {
		// Drops pending runs so the runnable does not touch views from the hierarchy being
		// destroyed.
		handlerContactsFriends.removeCallbacks(runableContactsFriends);
		super.onDestroyView();
	}

	/**
	 * Runs on the background thread from GetProfileAsyncTask and needs profileDetails to be
	 * non-null. It sends a GET with the userid parameter. On status SUCCESS it copies each field
	 * into profileDetails and returns "success!"; on FAILED it returns a server-problem message;
	 * any other status returns "". Any exception, including a missing key, returns the
	 * connectivity message. onPostExecute matches these exact strings.
	 */
	public String getProfileFromURL(String userID) {
		String profileStatus = "";
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("userid", userID));
			JSONObject jsonProfile = jsonParser.makeHttpRequest(
					URL_Get_Profile_Process, "GET", nameValuePair);
			if (jsonProfile.getString("status").equals("SUCCESS")) {
				profileDetails.setProfileID(userID);
				profileDetails
						.setProfileEmailID(jsonProfile.getString("loginEmail"));
				profileDetails.setProfileFirstName(jsonProfile
						.getString("firstName"));
				profileDetails.setProfileLastName(jsonProfile
						.getString("lastName"));
				profileDetails.setProfileNickName(jsonProfile
						.getString("nickName"));
				profileDetails.setProfileGender(jsonProfile.getString("gender"));
				profileDetails.setProfileVisibility(jsonProfile
						.getString("visibility"));
				profileDetails.setProfileCity(jsonProfile.getString("city"));
				// Only this path sets the available flag to true; doInBackground resets it to
				// false before each fetch.
				profileDetails.setProfileAvailableStatus(true);
				profileStatus = "success!";
			} else if (jsonProfile.getString("status").equals("FAILED")) {
				profileStatus = "Server problem on getting profile data. Please try again!";
			}
		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			profileStatus = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
		}
		return profileStatus;
	}

	/**
	 * Masks the part before '@' and keeps the domain. If that part is longer than 9 characters,
	 * its last 5 are replaced: "abcdefghijk" (11) becomes "abcdef*****". For 3 to 9 characters it
	 * keeps the first half (integer division) and stars the rest: "abcde" (5) keeps 2 and becomes
	 * "ab***". For 2 or fewer characters the input is returned unchanged. In the masking branches
	 * the input needs an '@', or splitString[1] throws.
	 */
	public String hideEmail(String sEmailID) {
		String sEmail, splitString[];
		splitString = sEmailID.split("@");
		int sLength, end;
		sEmail = splitString[0];
		sLength = sEmail.length();
		if (sLength > 9) {
			end = sLength - 5;
			sEmail = sEmail.substring(0, end);
			sEmail += "*****";
			sEmailID = sEmail + "@" + splitString[1];
		} else if (sLength > 2 && sLength < 10) {
			end = sLength / 2;
			sEmail = sEmail.substring(0, end);
			// The star count equals the characters removed, sLength - end, which is 2 to 5 for
			// lengths 3 to 9. Length 9 gives end 4 and 5 stars.
			sEmail += (sLength - end == 2 ? "**"
					: (sLength - end == 3 ? "***" : (sLength - end == 4 ? "****"
							: "*****")));
			sEmailID = sEmail + "@" + splitString[1];

		}
		return sEmailID;
	}

	/**
	 * Builds the profile page in code. A vertical LinearLayout holds a title, a Back button and a
	 * ScrollView with six label/value rows filled from the s* fields. The page replaces the
	 * contents of profileRelativeLayout, and the flipper slides forward to it. It must run on the
	 * UI thread after those fields are set, as GetProfileAsyncTask.onPostExecute does.
	 */
	public void displayFriendsProfileView() {
		LinearLayout mLinearLayout;
		mLinearLayout = new LinearLayout(contactContext);
		// Each view gets a resource ID so RelativeLayout RIGHT_OF rules can point at the label in
		// the same row.
		mLinearLayout.setId(R.id.ContactFragment_rl_Main);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		LayoutParams mLLParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);

		TextView lProfileDetailsTextView = new TextView(contactContext);
		lProfileDetailsTextView
				.setId(R.id.ContactFragment_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mLinearLayout.addView(lProfileDetailsTextView, mLLParams);

		Button backButton = new Button(contactContext);
		backButton.setId(R.id.ContactFragment_btn_Back);
		backButton.setText("Back");
		backButton.setBackgroundResource(R.drawable.border_black);
		// Sizes scale with screen width: at 720 px wide the horizontal padding is 24 px and the
		// vertical padding 9 px.
		backButton.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 75,
				dScreenSizeWidth / 30, dScreenSizeWidth / 75);

		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back slides the flipper to the previous child with the right-hand animations.
				// The profile page stays in profileRelativeLayout until the next call replaces it.
				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(
						contactContext, R.anim.right_in));
				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
						contactContext, R.anim.right_out));
				mViewFlipper.showPrevious();
			}
		});

		mLLParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams.gravity = Gravity.RIGHT;
		// Margins of width/50, which is 14 px on a 720 px screen.
		mLLParams.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
				dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(backButton, mLLParams);

		ScrollView mScrollView = new ScrollView(contactContext);
		mScrollView.setId(R.id.ContactFragment_sv_Main);
		mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100,
				dScreenSizeWidth / 100, dScreenSizeWidth / 100);
		mScrollView.setBackgroundResource(R.drawable.shape_white);
		LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		mLLParams1.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
				dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(mScrollView, mLLParams1);

		LinearLayout mSVLinearLayout;
		mSVLinearLayout = new LinearLayout(contactContext);
		mSVLinearLayout.setId(R.id.ContactFragment_ll_ScrollView);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// FrameLayout params are used because ScrollView extends FrameLayout, so its child must
		// carry that params type.
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT, Gravity.TOP);
		mScrollView.addView(mSVLinearLayout, mSVParams);

		// Layout - 1 for email details
		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(
				contactContext);
		emailDetailsRelativeLayout.setId(R.id.ContactFragment_rl_EmailDetail);
		LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams2.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams2);
		TextView lEmailTextView = new TextView(contactContext);
		lEmailTextView.setId(R.id.ContactFragment_tv_LabelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setGravity(Gravity.CENTER);
		// Label padding scales with screen height (height/100), while the left margin below scales
		// with width.
		lEmailTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);
		TextView dEmailTextView = new TextView(contactContext);
		dEmailTextView.setId(R.id.ContactFragment_tv_DataEmail);
		dEmailTextView.setText(sEmailID); // Details to EmailID
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each value view sits right of its own label and is also pinned to the parent's right
		// edge. It fills the rest of the row, with a right margin of width/25 (28 px at 720 px).
		mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams1.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

		// Layout - 2 for first name details
		RelativeLayout firstNameRelativeLayout = new RelativeLayout(
				contactContext);
		firstNameRelativeLayout.setId(R.id.ContactFragment_rl_FirstName);
		LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams3.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams3);
		TextView lFirstNameTextView = new TextView(contactContext);
		lFirstNameTextView.setId(R.id.ContactFragment_tv_LabelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams2.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);
		TextView dFirstNameTextView = new TextView(contactContext);
		dFirstNameTextView.setId(R.id.ContactFragment_tv_DataFirstName);
		dFirstNameTextView.setText(sFirstName); // Details of Friends First
												// Name
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams3.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

		// Layout - 3 for last name details
		RelativeLayout lastNameRelativeLayout = new RelativeLayout(
				contactContext);
		lastNameRelativeLayout.setId(R.id.ContactFragment_rl_LastName);
		LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams4.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams4);
		TextView lLastNameTextView = new TextView(contactContext);
		lLastNameTextView.setId(R.id.ContactFragment_tv_LabelLastName);
		lLastNameTextView.setText("Last Name : ");
		lLastNameTextView.setGravity(Gravity.CENTER);
		lLastNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams4.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		lastNameRelativeLayout.addView(lLastNameTextView, mRLParams4);
		TextView dLastNameTextView = new TextView(contactContext);
		dLastNameTextView.setId(R.id.ContactFragment_tv_DataLastName);
		dLastNameTextView.setText(sLastName); // Details of Friends last Name
		dLastNameTextView.setGravity(Gravity.CENTER);
		dLastNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
		mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams5.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		lastNameRelativeLayout.addView(dLastNameTextView, mRLParams5);

		// Layout - 4 for nick name details
		RelativeLayout nickNameRelativeLayout = new RelativeLayout(
				contactContext);
		nickNameRelativeLayout.setId(R.id.ContactFragment_rl_NickName);
		LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams5);
		TextView lNickNameTextView = new TextView(contactContext);
		lNickNameTextView.setId(R.id.ContactFragment_tv_LabelNickName);
		lNickNameTextView.setText("Nick Name : ");
		lNickNameTextView.setGravity(Gravity.CENTER);
		lNickNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams6.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		nickNameRelativeLayout.addView(lNickNameTextView, mRLParams6);
		TextView dNickNameTextView = new TextView(contactContext);
		dNickNameTextView.setId(R.id.ContactFragment_tv_DataNickName);
		dNickNameTextView.setText(sNickName); // Details of Friends Nick Name
		dNickNameTextView.setGravity(Gravity.CENTER);
		dNickNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
		mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams7.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		nickNameRelativeLayout.addView(dNickNameTextView, mRLParams7);

		// Layout - 5 for gender details
		RelativeLayout genderRelativeLayout = new RelativeLayout(contactContext);
		genderRelativeLayout.setId(R.id.ContactFragment_rl_Gender);
		LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(genderRelativeLayout, mLLParams6);
		TextView lGenderTextView = new TextView(contactContext);
		lGenderTextView.setId(R.id.ContactFragment_tv_LabelGender);
		lGenderTextView.setText("Gender :       ");
		lGenderTextView.setGravity(Gravity.CENTER);
		lGenderTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams8.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		genderRelativeLayout.addView(lGenderTextView, mRLParams8);
		TextView dGenderTextView = new TextView(contactContext);
		dGenderTextView.setId(R.id.ContactFragment_tv_DataGender);
		dGenderTextView.setText(sGender); // Details of Friends Gender
		dGenderTextView.setGravity(Gravity.CENTER);
		dGenderTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
		mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams9.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		genderRelativeLayout.addView(dGenderTextView, mRLParams9);

		// Layout - 6 for city name details
		RelativeLayout cityRelativeLayout = new RelativeLayout(contactContext);
		cityRelativeLayout.setId(R.id.ContactFragment_rl_City);
		LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(cityRelativeLayout, mLLParams7);
		TextView lCityNameTextView = new TextView(contactContext);
		lCityNameTextView.setId(R.id.ContactFragment_tv_LabelCity);
		lCityNameTextView.setText("City :          ");
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams10.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
		cityRelativeLayout.addView(lCityNameTextView, mRLParams10);
		TextView dCityNameTextView = new TextView(contactContext);
		dCityNameTextView.setId(R.id.ContactFragment_tv_DataCity);
		dCityNameTextView.setText(sCity); // Details of Friends City Name
		dCityNameTextView.setGravity(Gravity.CENTER);
		dCityNameTextView.setPadding(dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams11.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
		mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams11.setMargins(0, 0, dScreenSizeWidth / 25, 0);
		cityRelativeLayout.addView(dCityNameTextView, mRLParams11);

		// Clears any page from an earlier tap so pages do not stack.
		profileRelativeLayout.removeAllViews();
		profileRelativeLayout.addView(mLinearLayout);
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(contactContext,
				R.anim.left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(
				contactContext, R.anim.left_out));
		// Moves the flipper to the next child, the profile holder, with the left-hand animations.
		mViewFlipper.showNext();

	}

	/**
	 * A new task object is created on each call because an AsyncTask instance can be executed only
	 * once.
	 */
	void callAsyncTask() {
		SendContactDataAsyncTask contactDataTask = new SendContactDataAsyncTask();
		contactDataTask.execute();
	}

	/**
	 * Fetches one friend's profile. A non-cancelable dialog blocks input during the request,
	 * doInBackground fills profileDetails, and onPostExecute picks the reaction from the exact
	 * returned string.
	 */
	public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// The fetched values are copied into the fields before the view is built, because
			// displayFriendsProfileView reads only those fields.
			if (result.equals("success!")) {
				sEmailID = profileDetails.getProfileEmailID();
				sFirstName = profileDetails.getProfileFirstName();
				sLastName = profileDetails.getProfileLastName();
				sNickName = profileDetails.getProfileNickName();
				sGender = profileDetails.getProfileGender();
				sCity = profileDetails.getProfileCity();
				displayFriendsProfileView();
			} else if (result
					.trim()
					.equals("Server problem on getting profile data. Please try again!")) {
				// Reached when the server answered with status FAILED.
				alert.showAlertDialog(contactContext, "Info", result.trim(),
						false);
				profileDetails.setProfileAvailableStatus(false);
			} else if (result.trim().equals("") || result == null) {
				alert.showAlertDialog(contactContext, "Info",
						"Sorry, unable to get friend profile details. Try Again",
						false);
				profileDetails.setProfileAvailableStatus(false);
			} else if ("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!"
					.equals(result.trim())) {
				// Reached when getProfileFromURL caught an exception during the request or
				// parsing.
				alert.showAlertDialog(contactContext, "Info", result,
						false);
			}
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(contactContext);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... params) {
			// A new object per fetch, so a failed fetch cannot show fields left from an earlier
			// friend.
			profileDetails = new MyProfileDetails();
			profileDetails.setProfileAvailableStatus(false);
			String result = getProfileFromURL(params[0]);
			return result;
		}

	}

	/**
	 * Sends the selected contacts as friend requests. The result array holds either one error
	 * message, or a status ("SUCCESS"/"FAILED") with the server message at index 1.
	 */
	public class SendRequestAsyncTask extends
			AsyncTask<List<ContactNameEmail>, Void, String[]> {
		String cResultArrayCF[] = { "Sorry, there may be lack of network connectivity or server problem while adding friends. Please check it and try again later!!!" };
		List<ContactNameEmail> remainingList;
		ProgressDialog mProgressDialog;

		@Override
		protected void onPostExecute(String[] result) {
			mProgressDialog.dismiss();
			// remainingList is set only on SUCCESS. retainAll then drops from the shown list every
			// contact the server reported, matching by ContactNameEmail.equals, and leaves the
			// list unchanged otherwise.
			if (remainingList != null) {
				contactResponseArrayList.retainAll(remainingList);
			}
			// Needed because the adapter's list was changed in place.
			objAdapter.notifyDataSetChanged();
			// A one-element array carries an error text in index 0; the two-element forms show the
			// server's message, and the final flag passed to showAlertDialog differs between
			// success and failure.
			if (result[0].equals("SUCCESS")) {
				alert.showAlertDialog(contactContext, "Info", result[1], true);
			} else if (result[0].equals("FAILED")) {
				alert.showAlertDialog(contactContext, "Info", result[1], false);
			} else {
				alert.showAlertDialog(contactContext, "Info", result[0], false);
			}
		}

		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(contactContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String[] doInBackground(List<ContactNameEmail>... params) {
			// The default single-element result is returned if building or parsing the JSON fails,
			// or if the server status is neither SUCCESS nor FAILED.
			String cResultArray[] = { "Sorry, there may be lack of network connectivity or server problem while adding friends. Please check it and try again later!!!" };
			List<ContactNameEmail> responseArrayList = params[0];

			JSONObject jObject_1 = new JSONObject();
			try {
				// The sender is the stored profile's ID. The payload has the shape {"userID": ...,
				// "contactsFriendList": [{"contactFriendID": ..., "contactEmail": ...}]}.
				jObject_1.put("userID",
						Preferences.getObject(contactContext).getProfileID());
				JSONArray jArray = new JSONArray();
				for (int i = 0; i < responseArrayList.size(); i++) {
					// Only selected contacts go into the request; unselected ones are skipped.
					if (responseArrayList.get(i).isSelected()) {
						String friendID = responseArrayList.get(i)
								.getFriendID();
						String emailValue = responseArrayList.get(i)
								.getContactEmail();
						JSONObject jObject_2 = new JSONObject();
						jObject_2.put("contactFriendID", friendID);
						jObject_2.put("contactEmail", emailValue);
						jArray.put(jObject_2);
					}
				}
				jObject_1.put("contactsFriendList", jArray);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return cResultArray;
			}
			Log.i("Json add friends Details : ", jObject_1.toString());
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			// The whole JSON document is sent as the single form field contactFriendsdata in a
			// POST.
			nameValuePair.add(new BasicNameValuePair("contactFriendsdata",
					jObject_1.toString()));

			JSONObject jsonContact = jsonParser.makeHttpRequest(
					URL_Contacts_Requsts, "POST", nameValuePair);
			int i = 0, j = 0;
			try {
				if (jsonContact.toString() != null) {
					Log.d("Create Response add friends", jsonContact.toString());
					JSONObject jObject = new JSONObject(jsonContact.toString());
					if (jObject.getString("status").equals("SUCCESS")) {
						JSONArray contactsFriendList = jObject
								.getJSONArray("contactsFriendList");
						// Copied from the full displayed list, not just the selected items. It
						// ends up holding every contact the server did not report back.
						remainingList = new ArrayList<ContactNameEmail>(
								contactResponseArrayList);
						// For each friend ID in the response, entries in the copy with that ID are
						// removed.
						for (i = 0; i < contactsFriendList.length(); i++) {
							String friendId = contactsFriendList
									.getJSONObject(i).getString(
											"contactFriendID");
							for (j = 0; j < remainingList.size(); j++) {
								ContactNameEmail objItem = remainingList
										.get(j);
								if (objItem.getFriendID().equals(friendId)) {
									remainingList.remove(j);
								}
							}
						}
						/*
						 * Saving the left over contacts of response array list
						 * to shared preferences
						 */
						Preferences.saveContactFriend(contactContext,
								remainingList);
						// On SUCCESS and FAILED the server's status and message replace the
						// default one-element result.
						cResultArray = new String[2];
						cResultArray[0] = jObject.getString("status");
						cResultArray[1] = jObject.getString("message");
					} else if (jObject.getString("status").equals("FAILED")) {
						cResultArray = new String[2];
						cResultArray[0] = jObject.getString("status");
						cResultArray[1] = jObject.getString("message");
					}
				} else
					return cResultArray;
			} catch (JSONException e) {
				e.printStackTrace();
				return cResultArray;
			}
			return cResultArray;
		}

	}

	/**
	 * Syncs contacts in the background through LoginProcess.readContacts. When it finishes, it
	 * clears the sync flag and posts the runnable at once so the saved list is reloaded.
	 */
	public class SendContactDataAsyncTask extends AsyncTask<String, Void, String> {

		@Override
		protected void onPostExecute(String result) {
			// The flag is cleared before posting, so the runnable takes its reload branch instead
			// of polling again.
			isContactFriendProcess = false;
			handlerContactsFriends.postDelayed(runableContactsFriends, 0);
			if (result.equals("success!")) {

			}
		}

		@Override
		protected void onPreExecute() {

		}

		@Override
		protected String doInBackground(String... params) {
			LoginProcess objLoginProcess = new LoginProcess(
					StandardRouteActivity.mapObject);
			String result = objLoginProcess.readContacts();
			return result;
		}
	}

}
