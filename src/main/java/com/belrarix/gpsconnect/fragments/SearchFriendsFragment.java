/*
 * Searches for people through a server, lists the results sorted by name, opens a tapped person's
 * profile on a second page of a view flipper, and sends friend requests for list items marked as
 * selected. Each search runs in a background task that writes its results into lists held by
 * FriendsTabActivity.friendsTabObj. A runnable on the UI thread polls the isSearchProcess flag
 * every 500 ms and binds the matching list once the task clears the flag. Profile loading fills
 * profileDetails in the background, copies its fields into the s* strings, and then builds the
 * profile page in code. onCreate must set searchContext before any search starts, because every
 * request URL reads the profile ID through it.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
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
import android.widget.Toast;
import android.widget.ViewFlipper;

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
 * State is shared between the UI thread and background tasks. isSearchProcess, url, xml and
 * profileDetails are written by tasks and read by the polling runnable or by onPostExecute
 * handlers.
 */
public class SearchFriendsFragment extends Fragment {

	/**
	 * The hosting activity, captured in onCreate. URL building, dialogs and view construction all
	 * use it, so it must be set before callAsyncTask or any task runs.
	 */
	Context searchContext;

	ViewFlipper mViewFlipper;
	RelativeLayout profileRelativeLayout;

	/**
	 * Screen size in pixels, read once in onCreate. displayFriendsProfileView derives margins and
	 * paddings from it with integer division; for example, a width of 1080 gives 1080/50 = 21 px
	 * margins.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	ProgressBar progressBar_Search;

	/**
	 * The polling runnable built in onCreateView. It re-posts itself until the running search
	 * finishes, then binds the results.
	 */
	Runnable runableSearch;
	public static SearchFriendsFragment ObjSearchFriends;

	/**
	 * Points at one of the activity's two lists, not at a copy. Sorting it or removing items from
	 * it changes the activity's list directly.
	 */
	ArrayList<SearchFriendsData> searchFreiendArrayList;
	SearchFriendsAdapter objAdapter;

	/**
	 * The last request URL built. Searches and friend requests both overwrite it;
	 * getRquestResponse reads it from the background thread.
	 */
	private String url;
	/**
	 * True while a search is in flight. Callers set it before starting the task, onPostExecute
	 * clears it, and the runnable polls it to decide when to bind.
	 */
	public boolean isSearchProcess = false;
	String xml, UserID = null;
	XMLParser parser = new XMLParser();
	/**
	 * Chooses where results go and which list is shown: true means the default list, seeded from
	 * the profile city; false means the list for a name the user typed.
	 */
	public boolean isDefault;

	AlertDialogManager alert = new AlertDialogManager();

	/**
	 * {0} is replaced with the URL-encoded profile ID and {1} with the URL-encoded search text.
	 */
	private final String URL_search_Process = "http://api.example/iphone/gpsconnect/searchfriendsnew.php?userid={0}&type=0&searchname={1}";
	private final String URL_Get_Profile_Process = "http://api.example/iphone/gpsconnect/getprofile_android.php";
	/**
	 * {1} receives the underscore-joined IDs of the selected list items.
	 */
	private final String URL_Send_Friend_Request_Process = "http://api.example/iphone/gpsconnect/sendfriendrequest.php?from={0}&to={1}";

	// Constructor
	public SearchFriendsFragment() {
		// True when the activity has no cached default results yet. This requires friendsTabObj to
		// exist already, and onCreate sets the flag to true regardless.
		isDefault = FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
				.size() <= 0 ? true : false;
	}

	/**
	 * Fills the URL template, then starts the search task. The task copies url and isDefault into
	 * final fields when it is constructed, so later writes to those fields do not affect it. For
	 * example, the search text "Ann Lee" is encoded as searchname=Ann+Lee.
	 */
	public void callAsyncTask(String serachString, boolean isDefault) {
		this.isDefault = isDefault;
		url = URL_search_Process;
		url = url.replace("{0}",
				URLEncoder.encode(Preferences.getObject(searchContext)
						.getProfileID()));
		url = url.replace("{1}", URLEncoder.encode(serachString));
		// The task is created only after url is assigned, so its searchUrl field captures this
		// exact URL.
		new SearchFriendsProcessAsyncTask().execute();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		searchContext = getActivity();

		Display display = ((WindowManager) searchContext
				.getSystemService(Context.WINDOW_SERVICE))
				.getDefaultDisplay();
		dScreenSizeWidth = display.getWidth();
		dScreenSizeHeight = display.getHeight();

		// Forces the first binding to use the default list.
		isDefault = true;
		// Starts the city-based default search only when no search is running and the activity has
		// no cached default results. Recreating the fragment with cached results therefore shows
		// them without a new request. The flag is set before the call so the runnable waits for
		// this search.
		if (!isSearchProcess
				&& FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
						.size() == 0) {
			isSearchProcess = true;
			callAsyncTask(
					Preferences
							.getObject(FriendsTabActivity.friendsTabObj)
							.getProfileCity(), true);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Created on the UI thread in onCreateView, so every runnable posted to it also runs on
		// the UI thread.
		final Handler handler = new Handler();
		View rootView = inflater.inflate(R.layout.searchfriends_list, container, false);

		mViewFlipper = (ViewFlipper) rootView.findViewById(R.id.view_flipper);
		profileRelativeLayout = (RelativeLayout) rootView
				.findViewById(R.id.profileRelativeLayout);
		progressBar_Search = (ProgressBar) rootView
				.findViewById(R.id.progressBar_Search);

		final TextView textView_RecordsCount = (TextView) rootView
				.findViewById(R.id.textView_RecordsCount);
		final ListView listview_SearchFriends = (ListView) rootView
				.findViewById(R.id.listview_SearchFriends);

		listview_SearchFriends
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> adapter, View view,
							int position, long arg3) {

						// Position indexes the same list the adapter was built from, so both stay
						// aligned. The profile task receives the friend's ID, not a URL.
						SearchFriendsData objItem = searchFreiendArrayList.get(position);
						// Load the selected friend's profile
						new GetProfileAsyncTask().execute(objItem
								.getSearchFriendID());
					}
				});

		final ImageButton searchClearImageButton = (ImageButton) rootView
				.findViewById(R.id.searchClear);
		final EditText searchEditText = (EditText) rootView
				.findViewById(R.id.editText_Search);

		searchClearImageButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Setting empty text also fires afterTextChanged, which hides the button as well.
				searchEditText.setText("");
				searchClearImageButton.setVisibility(View.GONE);
			}
		});

		// search edittext touch listener
		searchEditText.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false lets the EditText still handle the touch itself, such as placing
				// the cursor.
				searchEditText.setFocusableInTouchMode(true);
				return false;
			}
		});
		// search edittext text change event listener
		searchEditText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// An empty field hides the clear button, and any character shows it.
				if (searchEditText.getText().toString().length() <= 0) {// Hide
																		// the
																		// clear
																		// button
					searchClearImageButton.setVisibility(View.GONE);
				} else {// Show the clear button
					searchClearImageButton.setVisibility(View.VISIBLE);
				}
			}
		});

		// Listen the search button from keyboard
		searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {

				// Only the keyboard's search action is handled and consumed. Any other action
				// returns false so the default handling still applies.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {

					String place_name = searchEditText.getText().toString();
					// Exception handling for sending null or empty string to
					// server
					if (place_name == null || place_name.trim().length() == 0) {
						searchEditText.setError("Pelase enter name!!");
						searchEditText.requestFocus();
					} else {

						// Hiding soft keyboard
						InputMethodManager inputManager = (InputMethodManager) FriendsTabActivity.friendsTabObj
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						inputManager.hideSoftInputFromWindow(
								searchEditText.getWindowToken(), 0);

						// Raised before the task starts so the runnable, first run 500 ms later,
						// keeps waiting until onPostExecute clears it.
						isSearchProcess = true;
						// call asynctask to search friends by the entered name
						callAsyncTask(place_name, false);
						progressBar_Search.setVisibility(View.VISIBLE);
						handler.postDelayed(runableSearch, 500);
					}
				} else
					return false;
				return true;
			}
		});

		// While a search runs, this re-posts itself every 500 ms. Once the search is done it hides
		// the progress bar, picks a list by isDefault, sorts it, builds a new adapter and updates
		// the count. The background task fills the activity lists before onPostExecute clears the
		// flag, so they are complete when read here.
		runableSearch = new Runnable() {
			@Override
			public void run() {

				if (isSearchProcess) {
					handler.postDelayed(runableSearch, 500);
				} else {
					progressBar_Search.setVisibility(View.GONE);
					// Reads the field's current value, which the latest callAsyncTask set.
					if (isDefault) {
						searchFreiendArrayList = FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList;
					} else {
						searchFreiendArrayList = FriendsTabActivity.friendsTabObj.searchFriendArrayList;
					}
					// Sorting the array list in accending order
					Collections.sort(searchFreiendArrayList,
							new Comparator<SearchFriendsData>() {

								@Override
								public int compare(SearchFriendsData lhs,
										SearchFriendsData rhs) {
									// String.compareTo is case-sensitive, so uppercase sorts
									// first. For example, "Zoe", "amy", "Bob" become "Bob", "Zoe",
									// "amy".
									return lhs.getSearchFriendName().compareTo(
											rhs.getSearchFriendName());
								}
							});

					// Create an adapter from List
					objAdapter = new SearchFriendsAdapter(
							FriendsTabActivity.friendsTabObj,
							searchFreiendArrayList);

					// DataBind ListView with items from the adapter
					listview_SearchFriends.setAdapter(objAdapter);
					// For example, 3 results show "3 People found!".
					textView_RecordsCount.setText(searchFreiendArrayList.size()
							+ " " + "People found!");

				}
			}
		};
		// During a search the first check waits 500 ms. Otherwise a zero delay still queues the
		// runnable, so it binds after onCreateView has returned the view.
		if (isSearchProcess)
			handler.postDelayed(runableSearch, 500);
		else
			handler.postDelayed(runableSearch, 0);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.friendspage_menu, menu);
		MenuItem requestItem = menu.findItem(R.id.action_request);
		// Makes the request action visible in this fragment's menu.
		requestItem.setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}

	/**
	 * Builds the profile page entirely in code: a title, a Back button, and a scroll view with six
	 * label/value rows for email, first name, last name, nickname, gender and city, taken from the
	 * s* fields. It replaces the content of profileRelativeLayout and flips forward. Call it on
	 * the UI thread after the s* fields are set.
	 */
	@SuppressWarnings("deprecation")
	public void displayFriendsProfileView() {

		LinearLayout mLinearLayout = new LinearLayout(searchContext);
		// Resource IDs are assigned so the RelativeLayout RIGHT_OF rules below can refer to the
		// label views.
		mLinearLayout.setId(R.id.SearchFriends_rl_Main);

		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);

		// Friends Profile TextView
		TextView lProfileDetailsTextView = new TextView(searchContext);
		lProfileDetailsTextView.setId(R.id.SearchFriends_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Large);
		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// The top margin is 1/50 of the height; for example, 1920 gives 38 px.
		mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

		// Back button
		Button backButton = new Button(searchContext);
		backButton.setId(R.id.SearchFriends_btn_Back);
		backButton.setText("Back");
		backButton.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		// For example, a width of 720 gives 24 px horizontal and 9 px vertical padding (720/75 =
		// 9.6, truncated).
		backButton.setPadding(dScreenSizeWidth / 30,
				(dScreenSizeWidth / 75), dScreenSizeWidth / 30,
				(dScreenSizeWidth / 75));
		// Goes back to the previous flipper child with right-side animations, reversing the
		// left-side forward flip.
		backButton.setOnClickListener(new View.OnClickListener() {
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
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams2.gravity = Gravity.RIGHT;
		mLLParams2.setMargins((dScreenSizeWidth / 50), (dScreenSizeWidth / 50),
				(dScreenSizeWidth / 50), (dScreenSizeWidth / 50));
		mLinearLayout.addView(backButton, mLLParams2);

		// Scroll View
		ScrollView mScrollView = new ScrollView(searchContext);
		mScrollView.setId(R.id.SearchFriends_sv_Main);
		mScrollView.setPadding((dScreenSizeWidth / 100),
				(dScreenSizeWidth / 100), (dScreenSizeWidth / 100),
				(dScreenSizeWidth / 100));
		mScrollView.setBackgroundResource(R.drawable.shape_white);
		LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		mLLParams3.setMargins((dScreenSizeWidth / 50), (dScreenSizeWidth / 50),
				(dScreenSizeWidth / 50), (dScreenSizeWidth / 50));
		mLinearLayout.addView(mScrollView, mLLParams3);

		// Another LinearLayout Inside the ScrollView
		LinearLayout mSVLinearLayout = new LinearLayout(searchContext);
		mSVLinearLayout.setId(R.id.SearchFriends_ll_ScrollView);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// ScrollView is a FrameLayout, so its child takes FrameLayout parameters.
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mSVParams.gravity = Gravity.TOP;
		mScrollView.addView(mSVLinearLayout, mSVParams);

		// Email Details-----------------
		// Record Layout
		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(
				searchContext);
		emailDetailsRelativeLayout.setId(R.id.SearchFriends_rl_EmailDetail);
		LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams4.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout
				.addView(emailDetailsRelativeLayout, mLLParams4);

		// email label
		TextView lEmailTextView = new TextView(searchContext);
		lEmailTextView.setId(R.id.SearchFriends_tv_LabelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lEmailTextView.setGravity(Gravity.CENTER);
		// Paddings in the rows use height/100, while horizontal margins use width fractions.
		lEmailTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);

		TextView dEmailTextView = new TextView(searchContext);
		dEmailTextView.setId(R.id.SearchFriends_tv_DataEmail);
		// Already masked by hideEmail in GetProfileAsyncTask.
		dEmailTextView.setText(sEmailID);
		dEmailTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The value sits to the right of its label and against the parent's right edge, with a
		// right margin of 1/25 of the width.
		mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams1.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

		// FirstName Details-----------------
		// Record Layout
		RelativeLayout firstNameRelativeLayout = new RelativeLayout(
				searchContext);
		firstNameRelativeLayout.setId(R.id.SearchFriends_rl_FirstName);
		LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams5);

		// firstName label
		TextView lFirstNameTextView = new TextView(searchContext);
		lFirstNameTextView.setId(R.id.SearchFriends_tv_LabelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams2.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);

		TextView dFirstNameTextView = new TextView(searchContext);
		dFirstNameTextView.setId(R.id.SearchFriends_tv_DataFirstName);
		dFirstNameTextView.setText(sFirstName);
		dFirstNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams3.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

		// LastName Details-----------------
		// Record Layout
		RelativeLayout lastNameRelativeLayout = new RelativeLayout(searchContext);
		lastNameRelativeLayout.setId(R.id.SearchFriends_rl_LastName);
		LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(lastNameRelativeLayout,
				mLLParams6);

		// lastName label
		TextView lLastNameTextView = new TextView(searchContext);
		lLastNameTextView.setId(R.id.SearchFriends_tv_LabelLastName);
		lLastNameTextView.setText("Last Name : ");
		lLastNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lLastNameTextView.setGravity(Gravity.CENTER);
		lLastNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams4.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		lastNameRelativeLayout.addView(lLastNameTextView, mRLParams4);

		TextView dLastNameTextView = new TextView(searchContext);
		dLastNameTextView.setId(R.id.SearchFriends_tv_DataLastName);
		dLastNameTextView.setText(sLastName);
		dLastNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dLastNameTextView.setGravity(Gravity.CENTER);
		dLastNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
		mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams5.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		lastNameRelativeLayout.addView(dLastNameTextView, mRLParams5);

		// Nickname Details-----------------
		// Record Layout
		RelativeLayout nickNameRelativeLayout = new RelativeLayout(searchContext);
		nickNameRelativeLayout.setId(R.id.SearchFriends_rl_NickName);

		LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams7);

		// Nickname label
		TextView lNickNameTextView = new TextView(searchContext);
		lNickNameTextView.setId(R.id.SearchFriends_tv_LabelNickName);
		lNickNameTextView.setText("Nick Name : ");
		lNickNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lNickNameTextView.setGravity(Gravity.CENTER);
		lNickNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams6.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		nickNameRelativeLayout.addView(lNickNameTextView, mRLParams6);

		TextView dNickNameTextView = new TextView(searchContext);
		dNickNameTextView.setId(R.id.SearchFriends_tv_DataNickName);
		dNickNameTextView.setText(sNickName);
		dNickNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dNickNameTextView.setGravity(Gravity.CENTER);
		dNickNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
		mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams7.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		nickNameRelativeLayout.addView(dNickNameTextView, mRLParams7);

		// Gender Details-----------------
		// Record Layout
		RelativeLayout genderRelativeLayout = new RelativeLayout(searchContext);
		genderRelativeLayout.setId(R.id.SearchFriends_rl_Gender);

		LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(genderRelativeLayout, mLLParams8);

		// Gender label
		TextView lGenderTextView = new TextView(searchContext);
		lGenderTextView.setId(R.id.SearchFriends_tv_LabelGender);
		lGenderTextView.setText("Gender :       ");
		lGenderTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lGenderTextView.setGravity(Gravity.CENTER);
		lGenderTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams8.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		genderRelativeLayout.addView(lGenderTextView, mRLParams8);

		TextView dGenderTextView = new TextView(searchContext);
		dGenderTextView.setId(R.id.SearchFriends_tv_DataGender);
		dGenderTextView.setText(sGender);
		dGenderTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dGenderTextView.setGravity(Gravity.CENTER);
		dGenderTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
		mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams9.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		genderRelativeLayout.addView(dGenderTextView, mRLParams9);

		// City Details-----------------
		// Record Layout
		RelativeLayout cityRelativeLayout = new RelativeLayout(searchContext);
		cityRelativeLayout.setId(R.id.SearchFriends_rl_City);

		LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);
		mSVLinearLayout.addView(cityRelativeLayout, mLLParams9);

		// City label
		TextView lCityNameTextView = new TextView(searchContext);
		lCityNameTextView.setId(R.id.SearchFriends_tv_LabelCity);
		lCityNameTextView.setText("City :          ");
		lCityNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams10.setMargins((dScreenSizeWidth / 50), 0, 0, 0);
		cityRelativeLayout.addView(lCityNameTextView, mRLParams10);

		TextView dCityNameTextView = new TextView(searchContext);
		dCityNameTextView.setId(R.id.SearchFriends_tv_DataCity);
		dCityNameTextView.setText(sCity);
		dCityNameTextView.setTextAppearance(searchContext,
				android.R.style.TextAppearance_DeviceDefault_Medium);
		dCityNameTextView.setGravity(Gravity.CENTER);
		dCityNameTextView.setPadding((dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100), (dScreenSizeHeight / 100),
				(dScreenSizeHeight / 100));
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams11.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
		mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams11.setMargins(0, 0, (dScreenSizeWidth / 25), 0);
		cityRelativeLayout.addView(dCityNameTextView, mRLParams11);

		// Clears the previous profile so that opening profiles repeatedly replaces the page
		// instead of stacking pages.
		profileRelativeLayout.removeAllViews();
		profileRelativeLayout.addView(mLinearLayout);

		mViewFlipper
				.setInAnimation(AnimationUtils.loadAnimation(searchContext,
						R.anim.left_in));
		mViewFlipper.setOutAnimation((AnimationUtils.loadAnimation(
				searchContext, R.anim.left_out)));
		// Shows the flipper's next child with left-side animations; the Back button returns with
		// showPrevious.
		mViewFlipper.showNext();
	}

	/**
	 * Replaced by a new object in the background of both the friend-request and the profile tasks.
	 * getProfileFromURL fills it, and GetProfileAsyncTask.onPostExecute reads it.
	 */
	MyProfileDetails profileDetails;

	/**
	 * Async task that runs the friend search against the server
	 * */
	public class SearchFriendsProcessAsyncTask extends
			AsyncTask<String, Void, String> {
		/**
		 * These initializers run when the task object is created, on the caller's thread. They
		 * snapshot url and isDefault, so a friend request that overwrites url later does not
		 * redirect this search.
		 */
		private final String searchUrl = url;
		private final boolean searchDefault = isDefault;

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected String doInBackground(String... url) {
			// The varargs are ignored; the captured values drive the request.
			return callSearch(searchUrl, searchDefault);

		}

		@Override
		protected void onPostExecute(String result) {
			// Cleared on every outcome, so the runnable binds on its next tick even after a
			// failure.
			isSearchProcess = false;

			Log.i("Login activity : ",
					FriendsTabActivity.friendsTabObj.defaultSearchFriendArrayList
							.size()
							+ " "
							+ FriendsTabActivity.friendsTabObj.searchFriendArrayList
									.size());
			// Default searches report nothing. For typed searches, a blank response shows a toast
			// and the network message shows a dialog, both only when SwipeyTabs.mCurrentPos is 0.
			// A "success!" result shows neither.
			if (!searchDefault) {
				if (!result.equals("success!")) {
					if (result.trim().equals("")) {
						if (SwipeyTabs.mCurrentPos == 0) {
							Toast.makeText(searchContext, "No record Found",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						// This literal must stay identical to the one callSearch returns, or the
						// dialog never appears.
						if ("Sorry, there may be lack of network connectivity or server problem while search friends. Please check it and try again later!!!"
								.equals(result.trim())) {
							if (SwipeyTabs.mCurrentPos == 0) {
								alert.showAlertDialog(searchContext, "Info",
										result, false);
							}

						}
					}
				}
			}
		}
	}

	/**
	 * Async task that sends a friend request to the server
	 * */
	public class SendFriendRequestProcessAsyncTask extends
			AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// Joins the selected IDs with a trailing underscore; for example, items 12 and 40 give
			// "12_40_". The URL is rebuilt here on the UI thread before doInBackground reads it.
			StringBuffer sb = new StringBuffer();
			for (SearchFriendsData objItem : searchFreiendArrayList)
				if (objItem.isSelected())
					sb.append(objItem.getSearchFriendID() + "_");
			url = URL_Send_Friend_Request_Process;
			url = url.replace("{0}", URLEncoder.encode(Preferences
					.getObject(searchContext).getProfileID()));
			url = url.replace("{1}", URLEncoder.encode(sb.toString()));
			mProgressDialog = new ProgressDialog(searchContext);
			mProgressDialog.setMessage("Sending...");
			// Not cancelable, so it stays until onPostExecute dismisses it.
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			profileDetails = new MyProfileDetails();
			profileDetails.setProfileAvailableStatus(false);
			return getRquestResponse();

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// On success, selected items are removed from the shared list. For example, [A*, B*,
			// C]: at i=0 A is removed and i drops to -1, then B is removed at the next i=0, and C
			// stays.
			if (result.equals("success!")) {
				alert.showAlertDialog(searchContext, "Info",
						"Friend request send successfully", true);
				for (int i = 0; i < searchFreiendArrayList.size(); i++) {
					SearchFriendsData objItem = searchFreiendArrayList.get(i);
					if (objItem.isSelected()) {
						searchFreiendArrayList.remove(i);
						// stay on this index, the next item has shifted into it
						i--;
					}
				}
				// The adapter was built on this same list, so a notification is enough to refresh
				// the rows.
				objAdapter.notifyDataSetChanged();
			} else {
				// getRquestResponse returns only "success!", "failed!" or the network message;
				// each gets its own dialog.
				if (result.trim().equals("failed!")) {
					alert.showAlertDialog(searchContext, "Info",
							"Sorry, failed to send friend request", false);
				} else {
					if ("Sorry, there may be lack of network connectivity or server problem while sending friend request. Please check it and try again later!!!"
							.equals(result.trim())) {
						alert.showAlertDialog(searchContext, "Info", result,
								false);
					}
				}
			}
		}
	}

	/**
	 * Async task that loads a friend's profile from the server
	 * */
	public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {
		ProgressDialog mProgressDialog;

		@Override
		protected void onPreExecute() {
			// Shown before the background work starts, and dismissed first thing in onPostExecute.
			mProgressDialog = new ProgressDialog(searchContext);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// A new object for each load, so a failed load cannot show fields left over from an
			// earlier profile. The status stays false until parsing succeeds.
			profileDetails = new MyProfileDetails();
			profileDetails.setProfileAvailableStatus(false);
			// url[0] is the friend ID passed from onItemClick.
			return getProfileFromURL(url[0]);

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			// All six display strings are overwritten before the page is built, with the email
			// masked.
			if (result.equals("success!")) {
				sEmailID = hideEmail(profileDetails.getProfileEmailID());
				sFirstName = profileDetails.getProfileFirstName();
				sLastName = profileDetails.getProfileLastName();
				sNickName = profileDetails.getProfileNickName();
				sGender = profileDetails.getProfileGender();
				sCity = profileDetails.getProfileCity();

				displayFriendsProfileView();
			} else {
				// A FAILED status, a blank result and a network failure each show their own
				// dialog. A blank result comes from a status that is neither SUCCESS nor FAILED.
				if (result.trim().equals(
						"Server problem on getting profile data. Please try again!")) {
					alert.showAlertDialog(searchContext, "Info",
							result.trim(), false);
					profileDetails.setProfileAvailableStatus(false);
				} else {
					if (result.trim().equals("") || result == null) {
						alert.showAlertDialog(searchContext, "Info",
								"Sorry, unable to get friend profile details. Try Again",
								false);
						profileDetails.setProfileAvailableStatus(false);
					} else {
						if ("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!"
								.equals(result.trim())) {
							alert.showAlertDialog(searchContext, "Info",
									result, false);
						}
					}
				}
			}
		}
	}

	/**
	 * Display values for the profile page. They read "Nil" until the first successful load, and
	 * each success replaces all six.
	 */
	String sEmailID = "Nil";
	String sFirstName = "Nil";
	String sLastName = "Nil";
	String sNickName = "Nil";
	String sGender = "Nil";
	String sCity = "Nil";

	JSONParser jsonParser = new JSONParser();
	/**
	 * Runs on a background thread. It sends a GET with a userid parameter through JSONParser. On
	 * status SUCCESS it copies seven JSON fields into profileDetails and returns "success!". On
	 * FAILED it returns the server-problem message, and on any other status it returns "". Any
	 * exception, including a missing key, yields the network message.
	 */
	public String getProfileFromURL(String userID) {

		String result = "";
		try {

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("userid", userID));
			JSONObject json = jsonParser.makeHttpRequest(
					URL_Get_Profile_Process, "GET",
					nameValuePair);

			// org.json getString throws JSONException for a missing key, which lands in the catch
			// below.
			if (json.getString("status").equals("SUCCESS")) {
				profileDetails.setProfileID(userID);
				profileDetails.setProfileEmailID(json
						.getString("loginEmail"));
				profileDetails.setProfileFirstName(json
						.getString("firstName"));
				profileDetails.setProfileLastName(json
						.getString("lastName"));
				profileDetails.setProfileNickName(json
						.getString("nickName"));
				profileDetails.setProfileGender(json
						.getString("gender"));
				profileDetails.setProfileVisibility(json
						.getString("visibility"));
				profileDetails.setProfileCity(json
						.getString("city"));
				profileDetails.setProfileAvailableStatus(true);
				result = "success!";
			} else {
				if (json.getString("status").equals("FAILED")) {
					result = "Server problem on getting profile data. Please try again!";
				}
			}
		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
		}

		return result;
	}

	/**
	 * Masks the part before "@". Longer than 9 characters: the last 5 are replaced, so
	 * "abcdefghijk" becomes "abcdef*****". From 3 to 9 characters: the second half is replaced
	 * with one star per hidden character, so "abcdefg" becomes "abc****". Two characters or fewer:
	 * returned unchanged.
	 */
	public String hideEmail(String sEmailID) {

		String[] splitString = sEmailID.split("@");
		String sEmail = splitString[0];

		int sLength = sEmail.length();

		if (sLength > 9) {// hide last 5 characters
			int end = sLength - 5;
			sEmail = sEmail.substring(0, end);

			sEmail = sEmail + "*****";
			sEmailID = sEmail + "@" + splitString[1];
		} else {
			// The ternary's star count always equals sLength - end for lengths 3 to 9; for
			// example, 9 gives end 4 and five stars.
			if (sLength > 2 && sLength < 10) {// hide the second half
				int end = sLength / 2;
				sEmail = sEmail.substring(0, end);

				sEmail = sEmail
						+ (sLength - end == 2 ? "**"
								: sLength - end == 3 ? "***"
										: sLength - end == 4 ? "****"
												: "*****");
				sEmailID = sEmail + "@" + splitString[1];
			}
		}

		return sEmailID;
	}

	/**
	 * Uses the current field values, unlike the task, which uses the values it captured.
	 */
	public String callSearch() {
		return callSearch(url, isDefault);
	}

	/**
	 * Fetches through XMLParser, logs the response, and parses it into the activity lists. Any
	 * exception returns a fixed message that onPostExecute compares literally, so the two strings
	 * must stay identical.
	 */
	private String callSearch(String url, boolean isDefault) {
		String result = "";
		try {
			xml = parser.getXmlFromUrl(url); // fetch the raw search response
			Log.i("search xml Details : ", xml);
			result = parseSearchData(xml, isDefault);

		} catch (Exception e) {

			Log.w("search Details : ", "Search friends failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while search friends. Please check it and try again later!!!";
		}

		return result;
	}

	public String parseSearchData(String xmlString) {
		return parseSearchData(xmlString, isDefault);
	}

	private String parseSearchData(String xmlString, boolean isDefault) {
		// Non-blank XML is parsed and replaced by "success!". Blank input is returned as is, and
		// onPostExecute trims it to "" to show the "No record Found" toast.
		if (!xmlString.trim().equals("") && xmlString != null) {

			separateSearchXMLData(xmlString, isDefault);
			xmlString = "success!";
		}
		return xmlString;
	}

	public void separateSearchXMLData(String xmlString) {
		separateSearchXMLData(xmlString, isDefault);
	}

	private void separateSearchXMLData(String xmlString, boolean isDefault) {

		if (!isDefault)
			FriendsTabActivity.friendsTabObj.searchFriendArrayList = new ArrayList<SearchFriendsData>();

		String[] SearchNameList = xmlString.split("@&&@");
		// A record with no field separator yields a one-element array, so index 1 throws.
		// callSearch catches that and returns the network message.
		if (SearchNameList.length > 0) {

			for (int i = 0; i < SearchNameList.length; i++) {

				String[] SearchNameDetailedList = SearchNameList[i]
						.split("[#][#][@][#][#]");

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

	/**
	 * Runs on the background thread and uses the url that SendFriendRequestProcessAsyncTask built
	 * in onPreExecute. A response of exactly "1" means success, any other response means failed,
	 * and an exception gives the network message.
	 */
	public String getRquestResponse() {

		String result = "";
		try {
			xml = parser.getXmlFromUrl(url); // fetch the raw response
			Log.i("get profile xml Details : ", xml);
			if (xml.equals("1"))
				result = "success!";
			else
				result = "failed!";
		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while sending friend request. Please check it and try again later!!!";
		}

		return result;
	}
}
