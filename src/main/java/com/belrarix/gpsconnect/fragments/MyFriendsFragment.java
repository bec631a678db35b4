/*
 * Shows the user's friends from the list held in UpdateandGetTask.myFriendsDetails_ArrayList.
 * Tapping a friend builds a profile page in code and flips the ViewFlipper to it. A Runnable on
 * the fragment's Handler re-posts itself every 3 seconds while that list is still null and
 * SwipeyTabs reports position 1. Once the list is ready, it binds a MyFriendsAdapter to the
 * ListView, and callrunnable schedules the same pass after one second. The click listener copies
 * the chosen friend into the s* fields and fills sCity and sTime through findAddress and
 * friendLoginStatus. Only then does it call displayFriendsProfileView, which reads those fields,
 * so that order must hold.
 */
package com.belrarix.gpsconnect.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;
import com.belrarix.gpsconnect.adapter.MyFriendsAdapter;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.model.SwipeyTabs;
import com.belrarix.gpsconnect.parser.XMLParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyFriendsFragment extends Fragment {
	ViewFlipper mViewFlipper;
	RelativeLayout profileRelativeLayout;
	Context myFriendContext;
	/**
	 * Screen size in pixels, read once in onCreate; every margin and padding on the profile page
	 * is a fraction of these, so a 720 px wide screen gives width/50 = 14 px side margins and
	 * width/25 = 28 px right margins on value texts.
	 */
	int dScreenSizeWidth, dScreenSizeHeight;
	XMLParser parser = new XMLParser();
	MyFriendsAdapter objAdapter;
	/**
	 * Created without a Looper argument, so it posts to the Looper of the thread that constructs
	 * the fragment; the Runnable touches views, so it must run on the thread that owns them.
	 */
	final Handler h = new Handler();
	Runnable runableMyFriends;
	/**
	 * These fields pass the tapped friend's data from the click listener to
	 * displayFriendsProfileView; the "Nil" defaults are replaced on every tap before the page is
	 * built.
	 */
	String sEmailID = "Nil";
	String sFirstName = "Nil";
	String sLastName = "Nil";
	String sNickName = "Nil";
	String sGender = "Nil";
	String sCity = "Nil";
	String sLat = "Nil";
	String sLng = "Nil";
	String sTime = "Nil";
	
	ArrayList<String> myFreiendArrayList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Without this flag the host does not call onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
		myFriendContext = getActivity();
		Display lDisplay = ((WindowManager) myFriendContext
				.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();

		// Whole display size, not the size of this fragment's container; the profile page scales
		// from it regardless of the space the fragment really has.
		dScreenSizeWidth = lDisplay.getWidth();
		dScreenSizeHeight = lDisplay.getHeight();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ViewGroup index = (ViewGroup) inflater.inflate(
				R.layout.myfriends_list, null);
		// Child 0 of the flipper holds the list; the profile page is reached with showNext and
		// left with showPrevious.
		mViewFlipper=(ViewFlipper)index.findViewById(R.id.view_flipper);
		// Container the profile page is rebuilt into on each tap; displayFriendsProfileView clears
		// it first.
		profileRelativeLayout = (RelativeLayout) index.findViewById(R.id.profileRelativeLayout);
		
		final TextView TextView_MyFriends = (TextView) index
				.findViewById(R.id.TextView_MyFriends);
		final ListView listview = (ListView) index
				.findViewById(R.id.listview_MyFriends);

		/**
		 * Creating Runnable object
		 */
		runableMyFriends = new Runnable() {
			// Waits for the shared list: while it is null, the runnable re-posts itself after 3
			// seconds, but only while tab position 1 is current. On any other tab the chain ends.
			// Within this class, only onCreateView and callrunnable post it again.
			public void run() {
				if (SwipeyTabs.mCurrentPos == 1) {
					if (UpdateandGetTask.myFriendsDetails_ArrayList == null)
						h.postDelayed(runableMyFriends, 3000);
					else 
					{
						// Returns to the list if a profile page is showing, so a refresh always
						// lands on the list view.
						if(mViewFlipper.getDisplayedChild()==1)
							mViewFlipper.setDisplayedChild(0);
						// With an empty list, the empty-state TextView stays visible and no new
						// adapter is set, so any earlier adapter remains on the ListView.
						if (UpdateandGetTask.myFriendsDetails_ArrayList.size() > 0) {
							TextView_MyFriends.setVisibility(View.GONE);
							// The adapter is handed the shared list reference itself, and
							// FriendsTabActivity.friendsTabObj as its context rather than this
							// fragment's context.
							objAdapter = new MyFriendsAdapter(
									FriendsTabActivity.friendsTabObj, 
									UpdateandGetTask.myFriendsDetails_ArrayList);
							listview.setAdapter(objAdapter);
						}
						
					}
				}
			}
		};
		
		// Same check as the runnable, run once right away, so a list already loaded shows without
		// the 3 second wait; a null list starts the polling chain instead.
		if (UpdateandGetTask.myFriendsDetails_ArrayList == null)
			h.postDelayed(runableMyFriends, 3000);
		else 
		{
			
				if(mViewFlipper.getDisplayedChild()==1)
					mViewFlipper.setDisplayedChild(0);
				if (UpdateandGetTask.myFriendsDetails_ArrayList.size() > 0) {
					TextView_MyFriends.setVisibility(View.GONE);
					objAdapter = new MyFriendsAdapter(
							FriendsTabActivity.friendsTabObj, 
							UpdateandGetTask.myFriendsDetails_ArrayList);
					listview.setAdapter(objAdapter);
				}
				
			
		}
		
		
		listview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Any failure in the lookup below is logged, and the flipper stays on the list.
				// This covers a NullPointerException from trim() on a null field and a
				// NumberFormatException thrown by findAddress for a bad coordinate string.
				try {
					// Getting details
					MyFriendsDetails objItem = UpdateandGetTask.myFriendsDetails_ArrayList
							.get(position);
					// position is used against the shared list, the same list given to the
					// adapter, so both must hold the same order.
					sEmailID = objItem.getFriendEmailID();
					sFirstName = objItem.getFriendFirstName();
					sLastName = objItem.getFriendLastName();
					sNickName = objItem.getFriendNickName();
					sGender = objItem.getFriendGender();
					sLat = objItem.getFriendCurrentLatitute();
					sLng = objItem.getFriendCurrentLongitude();

					// Both coordinates must be non-blank to geocode. findAddress can still return
					// null, and the profile page then shows the raw latitude and longitude
					// instead.
					if (objItem.getFriendCurrentLatitute().trim().length() != 0
							&& objItem.getFriendCurrentLongitude().trim()
									.length() != 0) {
						sCity = findAddress(sLat, sLng);
					} else {
						sCity = "Oops! your friend location missing";
					}
					// A blank update time gives a null sTime, which hides the time row on the
					// profile page. friendLoginStatus can also return null, for example when under
					// a minute has passed.
					if (objItem.getFriendLastUpdateTime().trim().length() != 0)
						sTime = friendLoginStatus(objItem
								.getFriendVisibilityStatus(),objItem.getFriendLastUpdateTime());
					else
						sTime = null;

					// Showing the profile page
					displayFriendsProfileView(objItem.getFriendVisibilityStatus());
					// Animations are set on each tap because the back button leaves the right_in
					// and right_out pair on the flipper.
					mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.left_in));
					mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.left_out));
					mViewFlipper.showNext();
				} catch (Exception e) {
					Log.v("error", "Unable to display friends data");
					e.printStackTrace();
				}
			}
		});

		return index;
	}
	
	@Override
	public void onDestroyView() {
		// Drops any pending run so the runnable does not touch the ListView and flipper of a view
		// hierarchy that is being destroyed.
		h.removeCallbacks(runableMyFriends);
		super.onDestroyView();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		Log.e("Menu", "on oncretedActivity in my friend activity");
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		Log.e("Menu", "on create option menu created in my friend activity");
		inflater.inflate(R.menu.friendspage_menu, menu);
		// Adds the items from friendspage_menu with the refresh item forced visible.
		// onOptionsItemSelected returns true for every item, so any selection counts as handled by
		// this fragment.
		menu.findItem(R.id.action_refresh).setVisible(true);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		return true;
	}
	/**
	 * Schedules the friends list refresh after a short delay
	 */
	public void callrunnable() 
	{
		// Each call queues another run even if one is already pending, so repeated calls give
		// repeated passes. The runnable must already exist from onCreateView.
		h.postDelayed(runableMyFriends, 1000);
	}

	public String findAddress(String slatitude, String slongitude) {
		double latitude, longitude;
		String sAddress = null;
		try {
			latitude = Double.parseDouble(slatitude);
			longitude = Double.parseDouble(slongitude);

			Geocoder geocoder = new Geocoder(myFriendContext, Locale.getDefault());
			// Asks for at most one result, since only the first address is used.
			List<Address> addresses = geocoder.getFromLocation(latitude,longitude, 1);

			// No address known for this position: caller falls back to coordinates
			if (addresses == null || addresses.isEmpty())
				return null;

			String address = addresses.get(0).getAddressLine(0);
			String city = addresses.get(0).getAddressLine(1);
			String country = addresses.get(0).getAddressLine(2);

			// Built as HTML because the profile page renders sCity with Html.fromHtml, which turns
			// the b and br tags into bold labels and line breaks.
			sAddress = "<br><b>Address : </b>" + address
					+ "</br><br><b>City : </b>" + city
					+ "</br><br><b>Country : </b>" + country + "</br>";

		} catch (IOException e) {
			e.printStackTrace();
		}

		return sAddress;
	}
	
	/**
	 * Returns "Now" when status is true, whatever the time. Otherwise it gives a rough age of
	 * LastVisibleTime, or null for a parse failure, an age under one minute or a time in the
	 * future. In those cases every unit works out to zero or less, so no branch assigns sTime.
	 */
	public String friendLoginStatus(boolean status,String LastVisibleTime) {
		String sTime = null;

		if (status)
			sTime = "Now";
		else {

			// Parsed in the device's default time zone, so the stored time is read as local time.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			Date currentDate = new Date();
			Date lastDate = new Date();
			try {
				lastDate = simpleDateFormat.parse(LastVisibleTime);
				long diff = currentDate.getTime() - lastDate.getTime();
				// Splits the gap into whole days, leftover hours and leftover minutes. A gap of
				// 98,400,000 ms gives 1 day (86,400,000), 3 hours (10,800,000) and 20 minutes
				// (1,200,000).
				long diffDays = diff / (24 * 60 * 60 * 1000);
				long diffHour = (diff - (diffDays * 24 * 60 * 60 * 1000))
						/ (60 * 60 * 1000);
				long diffMinutes = (diff - (diffDays * 24 * 60 * 60 * 1000)
						- (diffHour * 60 * 60 * 1000)) / (60 * 1000);

				int tDays, tHours, tMin;
				tDays = (int) diffDays;
				tHours = (int) diffHour;
				tMin = (int) diffMinutes;

				// Over 100 days collapses to a fixed text. When days are present, minutes are
				// dropped: the example above gives "1d  3h  before". Two hours five minutes gives
				// "2h  5m  before", and five minutes alone gives "5m  before".
				if (tDays > 100) {
					sTime = " > 100d before";
				} else {
					if (tDays > 0)
						sTime = "" + tDays + "d " + " "
								+ ((tHours > 0) ? tHours + "h" : "")+ " "+ " before";
					else if(tHours>0)
						sTime = "" + tHours + "h  "
						+ ((tMin > 0) ? tMin + "m" : "") + "  before";
					else if(tMin >0)
						sTime = "" + tMin + "m"+ "  before";
				}

			} catch (ParseException e) {
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return sTime;
	}
	
	/**
	 * Builds the whole profile page in code from the s* fields, so it must run after the click
	 * listener sets them. The boolean is the friend's visibility status. True gives the "Current
	 * Location" label and green bullet; false gives "Last Known Location" and a red bullet. The
	 * tree is a vertical LinearLayout with a title and a back button. Below them, a ScrollView
	 * holds five label and value rows plus a location block.
	 */
	public void displayFriendsProfileView(boolean LastVisibleTime) {
		// Main layout
		LinearLayout mLinearLayout = new LinearLayout(myFriendContext);
		// Ids come from R.id so the RelativeLayout rules further down can refer to sibling views
		// by id.
		mLinearLayout.setId(R.id.MyFriends_rl_Main);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		mLinearLayout.setLayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		// Label Profile Detail
		TextView lProfileDetailsTextView = new TextView(myFriendContext);
		lProfileDetailsTextView.setId(R.id.MyFriends_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView
				.setTextAppearance(myFriendContext, android.R.style.TextAppearance_DeviceDefault_Large);

		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		LayoutParams mLLParams1 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		// Top margin of one fiftieth of the screen height, for example 1280 / 50 = 25 px.
		mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

		// Back Button
		Button backButton = new Button(myFriendContext);
		backButton.setId(R.id.MyFriends_btn_Back);
		backButton.setText("Back");
		backButton.setPadding(dScreenSizeWidth/30, dScreenSizeWidth/75, dScreenSizeWidth/30, dScreenSizeWidth/75);
		// Goes back to the list with the right_* animations. The profile views stay attached until
		// the next tap replaces them.
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.right_in));
				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.right_out));
				mViewFlipper.showPrevious();
			}
		});

		LayoutParams mLLParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Right gravity in a vertical LinearLayout places the button at the right edge, on its own
		// row under the title.
		mLLParams2.gravity = Gravity.RIGHT;
		mLLParams2.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
				dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(backButton, mLLParams2);

		// ScrollView
		ScrollView mScrollView = new ScrollView(myFriendContext);
		mScrollView.setId(R.id.MyFriends_sv_Main);
		mScrollView.setPadding(dScreenSizeWidth / 100,dScreenSizeWidth / 100, dScreenSizeWidth / 100,dScreenSizeWidth / 100);
		mScrollView.setBackgroundResource(R.drawable.shape_white);
		LayoutParams mLLParams3 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		mLLParams3.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,dScreenSizeWidth / 50, dScreenSizeWidth / 50);
		mLinearLayout.addView(mScrollView, mLLParams3);

		// LinearLayout in Scrollview
		LinearLayout mSVLinearLayout = new LinearLayout(myFriendContext);
		mSVLinearLayout.setId(R.id.MyFriends_ll_ScrollView);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		mSVParams.gravity = Gravity.TOP;

		// The ScrollView is a FrameLayout subclass, hence FrameLayout.LayoutParams for its single
		// child.
		mScrollView.addView(mSVLinearLayout, mSVParams);

		// Email Details
		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(myFriendContext);
		emailDetailsRelativeLayout.setId(R.id.MyFriends_rl_EmailDetail);
		LayoutParams mLLParams4 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		mLLParams4.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams4);

		TextView lEmailTextView = new TextView(myFriendContext);
		lEmailTextView.setId(R.id.MyFriends_tv_LabelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setGravity(Gravity.CENTER);
		lEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100,dScreenSizeHeight / 100, dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each row has a label pinned to the left and a value view to its right; the same pattern
		// repeats for the first name, last name, nickname and gender rows below.
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

		emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);

		TextView dEmailTextView = new TextView(myFriendContext);
		dEmailTextView.setId(R.id.MyFriends_tv_DataEmail);
		dEmailTextView.setText(sEmailID);
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// RIGHT_OF resolves through the label's id, which is set above; an unset id would leave
		// the value without an anchor. With ALIGN_PARENT_RIGHT as well, the value spans from the
		// label's end to the right edge, and CENTER gravity centres its text in that span.
		mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams1.setMargins(0, 0, dScreenSizeWidth / 25, 0);

		emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

		// First Name
		RelativeLayout firstNameRelativeLayout = new RelativeLayout(myFriendContext);
		firstNameRelativeLayout.setId(R.id.MyFriends_rl_FirstName);
		LayoutParams mLLParams5 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams5);

		TextView lFirstNameTextView = new TextView(myFriendContext);
		lFirstNameTextView.setId(R.id.MyFriends_tv_LabelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding(dScreenSizeHeight / 100,dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);

		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams2.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

		firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);

		TextView dFirstNameTextView = new TextView(myFriendContext);
		dFirstNameTextView.setId(R.id.MyFriends_tv_DataFirstName);
		dFirstNameTextView.setText(sFirstName);
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);

		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams3.setMargins(0, 0, dScreenSizeWidth / 25, 0);

		firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

		// Last Name
		RelativeLayout lastNameRelativeLayout = new RelativeLayout(
				myFriendContext);
		lastNameRelativeLayout.setId(R.id.MyFriends_rl_LastName);
		LayoutParams mLLParams6 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams6);

		TextView lLastNameTextView = new TextView(myFriendContext);
		lLastNameTextView.setId(R.id.MyFriends_tv_LabelLastName);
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

		TextView dLastNameTextView = new TextView(myFriendContext);
		dLastNameTextView.setId(R.id.MyFriends_tv_DataLastName);
		dLastNameTextView.setText(sLastName);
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

		// Nick Name
		RelativeLayout nickNameRelativeLayout = new RelativeLayout(
				myFriendContext);
		nickNameRelativeLayout.setId(R.id.MyFriends_rl_NickName);
		LayoutParams mLLParams7 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams7);

		TextView lNickNameTextView = new TextView(myFriendContext);
		lNickNameTextView.setId(R.id.MyFriends_tv_LabelNickName);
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

		TextView dNickNameTextView = new TextView(myFriendContext);
		dNickNameTextView.setId(R.id.MyFriends_tv_DataNickName);
		dNickNameTextView.setText(sNickName);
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

		// Gender
		RelativeLayout genderRelativeLayout = new RelativeLayout(
				myFriendContext);
		genderRelativeLayout.setId(R.id.MyFriends_rl_Gender);
		LayoutParams mLLParams8 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(genderRelativeLayout, mLLParams8);

		TextView lGenderTextView = new TextView(myFriendContext);
		lGenderTextView.setId(R.id.MyFriends_tv_LabelGender);
		lGenderTextView.setText("Gender :         ");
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

		TextView dGenderTextView = new TextView(myFriendContext);
		dGenderTextView.setId(R.id.MyFriends_tv_DataGender);
		dGenderTextView.setText(sGender);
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

		// Current city name
		RelativeLayout cityRelativeLayout = new RelativeLayout(myFriendContext);
		cityRelativeLayout.setId(R.id.MyFriends_rl_City);
		LayoutParams mLLParams9 = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);

		mSVLinearLayout.addView(cityRelativeLayout, mLLParams9);

		TextView lCityNameTextView = new TextView(myFriendContext);
		lCityNameTextView.setId(R.id.MyFriends_tv_LabelCity);
		// The visibility flag only changes wording and bullet colour here; sCity is computed the
		// same way for both.
		if(LastVisibleTime)
		   lCityNameTextView.setText("Current Location : ");
		else
		   lCityNameTextView.setText("Last Known Location : ");
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100);

		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams10.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

		cityRelativeLayout.addView(lCityNameTextView, mRLParams10);
		
		RelativeLayout timeRelativeLayout = new RelativeLayout(myFriendContext);
		timeRelativeLayout.setId(R.id.MyFriends_rl_Time);
		timeRelativeLayout.setGravity(Gravity.CENTER);
		// A null sTime hides the whole row of bullet and age. RelativeLayout then lets the city
		// text, placed BELOW this row, follow the row's own anchor and sit under the label.
		if(sTime == null)
		{
			timeRelativeLayout.setVisibility(View.GONE);
		}
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// The time row sits under the location label, and the city text sits under the time row,
		// so the block reads label, status, address.
		mRLParams11.addRule(RelativeLayout.BELOW, lCityNameTextView.getId());
		mRLParams11.setMargins(dScreenSizeWidth / 50, 0, dScreenSizeWidth / 50, 0);

		cityRelativeLayout.addView(timeRelativeLayout, mRLParams11);
		
		ImageView imageviewFriendStatus= new ImageView(myFriendContext);
		imageviewFriendStatus.setId(R.id.MyFriends_iv_FriendStatus);
		if(LastVisibleTime)
		   imageviewFriendStatus.setImageResource(R.drawable.bullet_green);
		else
		   imageviewFriendStatus.setImageResource(R.drawable.bullet_red);

		RelativeLayout.LayoutParams mRLParams12 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);

		timeRelativeLayout.addView(imageviewFriendStatus, mRLParams12);
		
		//Time TextView
		TextView timeTextView = new TextView(myFriendContext);
		timeTextView.setId(R.id.MyFriends_tv_DataTime);
		// Shows the string from friendLoginStatus, such as "Now" or "2h  5m  before", next to the
		// status bullet.
		timeTextView.setText(sTime);
		timeTextView.setTextColor(myFriendContext.getResources().getColor(R.color.color_buttontext));
		timeTextView.setTypeface(Typeface.SERIF);
		timeTextView.setGravity(Gravity.LEFT);

		RelativeLayout.LayoutParams mRLParams13 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams13.addRule(RelativeLayout.RIGHT_OF, imageviewFriendStatus.getId());
		mRLParams13.setMargins(dScreenSizeWidth / 25, 0, 0, 0);

		timeRelativeLayout.addView(timeTextView, mRLParams13);

		TextView dCityNameTextView = new TextView(myFriendContext);
		dCityNameTextView.setId(R.id.MyFriends_tv_DataCity);
		// A non-null sCity is either the HTML from findAddress or the plain missing-location
		// message, and both go through Html.fromHtml. A null sCity means the geocoder found
		// nothing, so the raw latitude and longitude are shown on two lines.
		if (sCity != null)
			dCityNameTextView.setText(Html.fromHtml(sCity));
		else
			dCityNameTextView.setText("Latitude : " + sLat + "\nLongitude : "
					+ sLng);
		dCityNameTextView.setTextColor(myFriendContext.getResources().getColor(R.color.color_buttontext));
		dCityNameTextView.setTypeface(Typeface.SERIF);
		dCityNameTextView.setGravity(Gravity.LEFT);
		dCityNameTextView.setPadding(dScreenSizeHeight / 100, 0,
				dScreenSizeHeight / 100, dScreenSizeHeight / 100);

		RelativeLayout.LayoutParams mRLParams14 = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams14.addRule(RelativeLayout.BELOW, timeRelativeLayout.getId());
		mRLParams14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams14.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);

		cityRelativeLayout.addView(dCityNameTextView, mRLParams14);
		
		// Clears the previous page so the container holds only the latest friend's profile; every
		// tap rebuilds all of these views.
		profileRelativeLayout.removeAllViews();
		profileRelativeLayout.addView(mLinearLayout);
	}
}
