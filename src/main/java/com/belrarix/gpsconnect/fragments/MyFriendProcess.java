/*
 * Shows a list of friends and, when a row is tapped, a profile page built in code, both inside one
 * ViewFlipper whose child 0 is the list and whose child 1 holds the profile. displayMyFriendsList
 * inflates the list layout, wires the row click, and starts a Handler-posted runnable. That
 * runnable polls every three seconds until the static UpdateandGetTask.myFriendsDetails_ArrayList
 * exists, then fills the ListView from it. A tap copies that friend's values into this object's s*
 * fields, resolves an address on a worker thread with findAddress, then on the Handler's thread
 * formats the update age with friendLoginStatus and calls displayFriendsProfileView, which reads
 * those same fields.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ActionBar;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Geocoder;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.text.Html;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.android.gms.maps.model.LatLng;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.adapter.MyFriendsAdapter;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.helper.ConnectionDetector;
import com.belrarix.gpsconnect.helper.UpdateandGetTask;
import com.belrarix.gpsconnect.parser.XMLParser;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyFriendProcess{

     XMLParser parser = new XMLParser();
     MyFriendsAdapter objAdapter;
     /**
      * Created with no argument, so it is bound to the Looper of the thread that constructs this
      * object; both the polling runnable and the profile build run on that thread.
      */
     final Handler h = new Handler();
     /**
      * Profile values of the most recently tapped friend. They hold "Nil" until the first tap and
      * are read later by displayFriendsProfileView and by the map button's click handler.
      */
     String sEmailID="Nil";
     String sFirstName="Nil";
     String sLastName="Nil";
     String sNickName="Nil";
     String sGender="Nil";
     String sCity="Nil";
     String sLat="Nil";
     String sLng="Nil";
     String sTime="Nil";
     ViewFlipper mViewFlipper;
     // Counts friend row taps so that only the latest tap's lookup builds the profile page.
     int iProfileRequest = 0;

    /**
     * The value is neither read nor assigned anywhere in this class.
     */
    ArrayList<String> myFreiendArrayList;
    RelativeLayout profileRelativeLayout;
    Runnable runableMyFriends;
    Context myFriendContext;
     /**
      * Screen size in pixels, read once at construction; every margin and padding on the profile
      * page is an integer fraction of these two values.
      */
     int dScreenSizeWidth, dScreenSizeHeight;

    public MyFriendProcess(Context context) {
        myFriendContext = context;
        // Display.getWidth and getHeight report the size at this moment, so a later rotation does
        // not change the stored values.
        Display display = ((WindowManager) myFriendContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dScreenSizeWidth = display.getWidth();
        dScreenSizeHeight = display.getHeight();
    }

    /**
     * Returns the inflated list screen; the caller must attach it. Calling this again replaces
     * mViewFlipper, profileRelativeLayout and runableMyFriends with the new layout's views.
     */
    public ViewGroup displayMyFriendsList(LayoutInflater inflater) {
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.myfriends_list, null);
        // The detector is built from FriendsTabActivity's static instance, not from
        // myFriendContext.
        final ConnectionDetector cd = new ConnectionDetector(FriendsTabActivity.friendsTabObj);
        mViewFlipper = (ViewFlipper) root.findViewById(R.id.view_flipper);
        profileRelativeLayout = (RelativeLayout) root.findViewById(R.id.profileRelativeLayout);
        TextView TextView_MyFriends = (TextView) root.findViewById(R.id.TextView_MyFriends);
        ListView listview = (ListView) root.findViewById(R.id.listview_MyFriends);
        // The click position indexes the same static list that the polling runnable hands to
        // MyFriendsAdapter, so row positions and list indexes line up while that list is
        // unchanged.
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    // The connectivity check runs first because the address lookup goes through
                    // the platform Geocoder, which needs the network.
                    if(cd.isConnectingToInternet()) {
                        final MyFriendsDetails objItem =  UpdateandGetTask.myFriendsDetails_ArrayList.get(position);
                        // These fields are written at tap time, before the lookup finishes, and
                        // the profile page reads them later from the fields rather than from
                        // objItem.
                        sEmailID = objItem.getFriendEmailID();
                        sFirstName = objItem.getFriendFirstName();
                        sLastName = objItem.getFriendLastName();
                        sNickName = objItem.getFriendNickName();
                        sGender = objItem.getFriendGender();
                        sLat = objItem.getFriendCurrentLatitute();
						sLng = objItem.getFriendCurrentLongitude();
                        // Local copies keep the worker's lookup tied to this tap even if a later
                        // tap overwrites sLat and sLng while the lookup is running.
                        final String sLookupLat = sLat;
                        final String sLookupLng = sLng;
                        // The pre-increment gives this tap its own number. For example, two quick
                        // taps get numbers 1 and 2, and only the result carrying 2 passes the
                        // check inside the posted runnable.
                        final int iRequest = ++iProfileRequest;
                        // The address lookup runs on a worker thread; the page is built back on
                        // the Handler's thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    String sFoundCity;
                                    // With either coordinate blank, the geocoder is skipped and
                                    // the fixed message becomes the city text instead. That text
                                    // is not null, so the page shows it rather than the raw
                                    // coordinates.
                                    if (objItem.getFriendCurrentLatitute().trim().length() != 0 && objItem.getFriendCurrentLongitude().trim().length() != 0) {
                                        // A non-numeric coordinate makes findAddress throw
                                        // NumberFormatException; the catch below logs it, and this
                                        // tap gets no page.
                                        sFoundCity = MyFriendProcess.this.findAddress(sLookupLat, sLookupLng);
                                    } else {
                                        sFoundCity = "Oops! your friend location missing";
                                    }
                                    final String sResultCity = sFoundCity;
                                    // Views may only be touched on the thread that owns them, so
                                    // the result is passed back through h instead of being applied
                                    // here.
                                    h.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // If a newer tap happened meanwhile, its values are
                                            // already in the fields. Letting this older result
                                            // through would put the old friend's address onto the
                                            // newer friend's page, so it is dropped.
                                            if (iRequest != iProfileRequest) {
                                                return;
                                            }
                                            try {
                                                sCity = sResultCity;
                                                // A blank update time leaves sTime null, which hides
                                                // the status row on the page. Otherwise
                                                // friendLoginStatus may still return null, with the
                                                // same effect.
                                                if (objItem.getFriendLastUpdateTime().trim().length() != 0) {
                                                    sTime = MyFriendProcess.this.friendLoginStatus(objItem.getFriendVisibilityStatus(), objItem.getFriendLastUpdateTime());
                                                } else {
                                                    sTime = null;
                                                }
                                                MyFriendProcess.this.displayFriendsProfileView(objItem.getFriendVisibilityStatus());
                                                // Left animations pair with showNext to slide from
                                                // the list to the profile; the Back button uses the
                                                // right pair to slide back.
                                                mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.left_in));
                                                mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.left_out));
                                                mViewFlipper.showNext();
                                            } catch (Exception ee) {
                                                Log.v("error", "Unable to display friends data");
                                                ee.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (Exception ee) {
                                    Log.v("error", "Unable to display friends data");
                                    ee.printStackTrace();
                                }
                            }
                        }).start();
                    } else {
                        // Offline taps only show this toast; the fields stay as the previous tap
                        // left them.
                        Toast.makeText(FriendsTabActivity.friendsTabObj, "Network not connected", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ee) {
                    Log.v("error", "Unable to display friends data");
                    ee.printStackTrace();
                }
            }
        });
        // Runs once per posting. It reposts itself only while the shared list is still null, so
        // after the list appears, a further refresh needs another call to callrunnable.
        runableMyFriends = new Runnable() {
            @Override
            public void run() {
                if (UpdateandGetTask.myFriendsDetails_ArrayList == null) {
                    // The 3000 ms delay is the polling interval while waiting for the shared list
                    // to be created.
                    h.postDelayed(runableMyFriends, 3000);
                } else {
                    // If the profile page is open when the list arrives, the flipper jumps back to
                    // the list without animation.
                    if (mViewFlipper.getDisplayedChild() == 1) {
                        mViewFlipper.setDisplayedChild(0);
                    }
                    // For an empty list, no adapter is set and the placeholder TextView keeps its
                    // layout visibility. For a non-empty list, a new adapter replaces any earlier
                    // one.
                    if (UpdateandGetTask.myFriendsDetails_ArrayList.size() > 0) {
                        TextView_MyFriends.setVisibility(View.GONE);
                        objAdapter = new MyFriendsAdapter(FriendsTabActivity.friendsTabObj, UpdateandGetTask.myFriendsDetails_ArrayList);
                        listview.setAdapter(objAdapter);
                    }
                }
            }
        };
        // Starts the first check at once. A null list at this point starts the three-second
        // polling.
        callrunnable();
        return root;
    }

	    /**
	     *
	     * call the run friend list method
	     */
    public void callrunnable() {
        // A delay of 0 still queues the runnable, so it runs after the current message on h's
        // thread finishes, not inside this call.
        h.postDelayed(runableMyFriends, 0);
    }

	/**
	 *
	 * @param slatitude
	 * @param slongitude
	 * @return : String value address, city, country, or null if the lookup fails
	 */
    public String findAddress(String slatitude, String slongitude) {
        String sAddress;
        String sCity;
        String sCountry;
        StringBuffer sb = new StringBuffer();
        try {
            double lat = Double.parseDouble(slatitude);
            double lng = Double.parseDouble(slongitude);
            Geocoder geocoder = new Geocoder(myFriendContext, Locale.getDefault());
            // Asks for at most one result; only the first result's first three address lines are
            // used.
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            // An empty or null result returns null, and the profile page then falls back to
            // showing the raw latitude and longitude.
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            // Address.getAddressLine returns null for a line the result does not have, so the City
            // and Country rows are added only when their line exists.
            sAddress = addresses.get(0).getAddressLine(0);
            sCity = addresses.get(0).getAddressLine(1);
            sCountry = addresses.get(0).getAddressLine(2);

           // The result is HTML that displayFriendsProfileView renders with Html.fromHtml. The
           // Address row is always present; for example, a result with two address lines yields
           // Address and City rows and no Country row.
           sb.append("<br><b>Address : </b>"+sAddress+"</br>");
           if (sCity != null) {
               sb.append("<br><b>City : </b>"+sCity+"</br>");
           }
           if (sCountry != null) {
               sb.append("<br><b>Country : </b>"+sCountry+"</br>");
           }

        } catch (IOException e) {
            e.printStackTrace();
			// Only IOException is caught here. A NumberFormatException from the parsing above is
			// not caught, so it reaches the caller.
			sb = null;
        }
        // Null reports a failed lookup; any other return value is the formatted HTML.
        return sb == null ? null : sb.toString();
    }

	    /**
	     *
	     * @param status : friend's current status
	     * @param updateTime : friend's updated time
	     * @return : if status - true return "Now", If status - false return the time elapsed since updateTime
	     *           such as "2d  3h  before", or null if it can't be computed
	     */
    public String friendLoginStatus(boolean status, String updateTime)  {
        String sTime = null;

        if (status) {
            sTime = "Now";
        } else {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date udate = new Date();
            Date sdate = new Date();
            try {
               // Without a server time there is nothing to subtract from, so the result stays null
               // and the page hides the status row.
               if(StandardRouteActivity.mapObject.sysDate == null) {
                   sTime = null;
               } else {
                   sdate = simpleDateFormat.parse(StandardRouteActivity.mapObject.sysDate);
                   udate = simpleDateFormat.parse(updateTime);
                   // The difference is in milliseconds. Both strings are parsed in the same
                   // default time zone, so the offset cancels out.
                   long difference = sdate.getTime() - udate.getTime();
                   Log.v("dates", " sdate : "+sdate + ", udate : "+udate + ", diff : "+difference + ", sysdate"+ StandardRouteActivity.mapObject.sysDate + ", serdate"+updateTime);
                   // Splits the milliseconds into whole days, then the hours left over, then the
                   // minutes left over. For example, 184,200,000 ms gives 2 days, 11,400,000 ms
                   // left, so 3 hours, then 600,000 ms left, so 10 minutes.
                   long diffDays = (difference / (24 * 60 * 60 * 1000));
                   long diffHours = (difference - diffDays * 24 * 60 * 60 * 1000)
                           / (60 * 60 * 1000);
                   long diffMinutes = (difference - diffDays * 24 * 60 * 60
                           * 1000 - diffHours * 60 * 60 * 1000)
                           / (60 * 1000);
                   int days = (int)diffDays;
                   int hours = (int)diffHours;
                   int min = (int)diffMinutes;
                   // Only the two largest nonzero units are shown. The example above gives "2d  3h
                   // before"; 0 days, 5 hours and 0 minutes gives "5h    before".
                   if(days>100){
                       sTime=" > 100d before";
                   }else if(days>0) {
                       sTime = (days)+"d  "+(hours>0?(hours)+"h":"")+"  before";
                   }else if(hours>0){
                       sTime =(hours)+"h  "+(min>0?(min)+"m":"")+"  before";
                   }else if(min>0){
                       // A difference under one minute, or a negative one, passes none of these
                       // tests and leaves sTime null, which hides the status row.
                       sTime =(min)+"m  before";
                   }
               }
            } catch (ParseException ex) {
                ex.printStackTrace();
            } catch(Exception e){
                e.printStackTrace();
            }

        }

        return sTime;
    }

    /**
     * Rebuilds the whole profile page from the current s* fields on each call and swaps it into
     * profileRelativeLayout. Status picks the green or red bullet and the location label; a null
     * sTime hides the status row, and a null sCity shows raw coordinates instead of an address.
     */
    public void displayFriendsProfileView(boolean status) {
          /* MAIN LINEAR LAYOUT*/
        LinearLayout mLinearLayout = new LinearLayout(myFriendContext);
        // Each view gets an id so the RelativeLayout rules below, such as RIGHT_OF and BELOW, can
        // point at sibling views.
        mLinearLayout.setId(R.id.MyFriends_rl_Main);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLinearLayout.setLayoutParams(mLLParams);

        /* LABEL TEXTVIEW FOR PROFILE DETAILS*/
        TextView lProfileDetailsTextView = new TextView(myFriendContext);
        lProfileDetailsTextView.setId(R.id.MyFriends_tv_ProfileDetail);
        lProfileDetailsTextView.setText("Profile Details");
        lProfileDetailsTextView.setTextAppearance(myFriendContext, android.R.style.TextAppearance_DeviceDefault_Large);
        lProfileDetailsTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        // Sizes are integer fractions of the screen. On a 1920-pixel-high screen this top margin
        // is 1920 / 50 = 38 pixels.
        mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);
        mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

        /* BUTTON BACK*/
        Button backButton = new Button(myFriendContext);
        backButton.setId(R.id.MyFriends_btn_Back);
        backButton.setText("Back");
        backButton.setBackgroundResource(R.drawable.border_black);
        // On a 1080-pixel-wide screen this is 36 pixels left and right and 14 pixels top and
        // bottom.
        backButton.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 75, dScreenSizeWidth / 30, dScreenSizeWidth / 75);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Right animations with showPrevious slide back to the list in child 0.
                mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.right_in));
                mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(myFriendContext, R.anim.right_out));
                mViewFlipper.showPrevious();
            }
        });
        LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mLLParams2.gravity = Gravity.RIGHT;
        mLLParams2.setMargins( dScreenSizeWidth / 50,dScreenSizeWidth / 50, dScreenSizeWidth / 50, dScreenSizeWidth / 50);
        mLinearLayout.addView(backButton, mLLParams2);

        /* SCROLL VIEW*/
        ScrollView mScrollView = new ScrollView(myFriendContext);
        mScrollView.setId(R.id.MyFriends_sv_Main);
        mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100, dScreenSizeWidth / 100);
        LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mLLParams3.setMargins( dScreenSizeWidth / 50,dScreenSizeWidth / 50, dScreenSizeWidth / 50, dScreenSizeWidth / 50);
       mLinearLayout.addView(mScrollView, mLLParams3);

        /* CARD VIEW*/
        CardView mCardView = new CardView(myFriendContext);
        mCardView.setId(R.id.MyFriends_cv_Main);
        LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        // A ScrollView holds one direct child, so the card holds the row container, and every row
        // is added to that container.
        mScrollView.addView(mCardView, mLLParams4);

        /* SCROLL VIEW LINEAR LAYOUT*/
        LinearLayout mSVLinearLayout = new LinearLayout(myFriendContext);
        mSVLinearLayout.setId(R.id.MyFriends_ll_ScrollView);
        mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
        FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mSVParams.gravity = Gravity.TOP;
        mCardView.addView(mSVLinearLayout, mSVParams);

        /* Email id RELATIVE LAYOUT*/
        RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(myFriendContext);
        emailDetailsRelativeLayout.setId(R.id.MyFriends_rl_EmailDetail);
        LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams5.setMargins( 0,dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams5);

        /*Email id LABEL TEXT VIEW*/
        TextView lEmailTextView = new TextView(myFriendContext);
        lEmailTextView.setId(R.id.MyFriends_tv_LabelEmail);
        lEmailTextView.setText("Email ID : ");
        lEmailTextView.setGravity(Gravity.CENTER);
        lEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);

        /*Email DATA TEXT VIEW*/
        TextView dEmailTextView = new TextView(myFriendContext);
        dEmailTextView.setId(R.id.MyFriends_tv_DataEmail);
        dEmailTextView.setText(sEmailID);
        dEmailTextView.setGravity(Gravity.CENTER);
        dEmailTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The value sits right of its label and is also pinned to the parent's right edge, so it
        // fills the space between them. The same two rules are repeated for each label and value
        // pair below.
        mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
        mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams1.setMargins(0, 0, dScreenSizeWidth / 25, 0);
        emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

        /*FIRST NAME RELATIVE LAYOUT*/
        RelativeLayout firstNameRelativeLayout = new RelativeLayout(myFriendContext);
        firstNameRelativeLayout.setId(R.id.MyFriends_rl_FirstName);
        LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams6.setMargins( 0,dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams6);

        /*FIRST NAME LABEL TEXT VIEW*/
        TextView lFirstNameTextView = new TextView(myFriendContext);
        lFirstNameTextView.setId(R.id.MyFriends_tv_LabelFirstName);
        lFirstNameTextView.setText("First Name : ");
        lFirstNameTextView.setGravity(Gravity.CENTER);
        lFirstNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams2.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);

        /*FIRST NAME DATA TEXT VIEW*/
        TextView dFirstNameTextView = new TextView(myFriendContext);
        dFirstNameTextView.setId(R.id.MyFriends_tv_DataFirstName);
        dFirstNameTextView.setText(sFirstName);
        dFirstNameTextView.setGravity(Gravity.CENTER);
        dFirstNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
        mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams3.setMargins(0, 0, dScreenSizeWidth / 25, 0);
        firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

        /*LAST NAME RELATIVE LAYOUT*/
        RelativeLayout lastNameRelativeLayout = new RelativeLayout(myFriendContext);
        lastNameRelativeLayout.setId(R.id.MyFriends_rl_LastName);
        LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams7);

        /*LAST NAME LABEL TEXT VIEW*/
        TextView lLastNameTextView = new TextView(myFriendContext);
        lLastNameTextView.setId(R.id.MyFriends_tv_LabelLastName);
        lLastNameTextView.setText("Last Name : ");
        lLastNameTextView.setGravity(Gravity.CENTER);
        lLastNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams4.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        lastNameRelativeLayout.addView(lLastNameTextView, mRLParams4);

        /*LAST NAME DATA TEXT VIEW*/
        TextView dLastNameTextView = new TextView(myFriendContext);
        dLastNameTextView.setId(R.id.MyFriends_tv_DataLastName);
        dLastNameTextView.setText(sLastName);
        dLastNameTextView.setGravity(Gravity.CENTER);
        dLastNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
        mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams5.setMargins(0, 0, dScreenSizeWidth / 25, 0);
        lastNameRelativeLayout.addView(dLastNameTextView, mRLParams5);

        /*NICK NAME RELATIVE LAYOUT*/
        RelativeLayout nickNameRelativeLayout = new RelativeLayout(myFriendContext);
        nickNameRelativeLayout.setId(R.id.MyFriends_rl_NickName);
        LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams8);

        /*NICK NAME LABEL TEXT VIEW*/
        TextView lNickNameTextView = new TextView(myFriendContext);
        lNickNameTextView.setId(R.id.MyFriends_tv_LabelNickName);
        lNickNameTextView.setText("Nick Name : ");
        lNickNameTextView.setGravity(Gravity.CENTER);
        lNickNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams6.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        nickNameRelativeLayout.addView(lNickNameTextView, mRLParams6);

        /*NICK NAME DATA TEXT VIEW*/
        TextView dNickNameTextView = new TextView(myFriendContext);
        dNickNameTextView.setId(R.id.MyFriends_tv_DataNickName);
        dNickNameTextView.setText(sNickName);
        dNickNameTextView.setGravity(Gravity.CENTER);
        dNickNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
        mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams7.setMargins(0, 0, dScreenSizeWidth / 25, 0);
        nickNameRelativeLayout.addView(dNickNameTextView, mRLParams7);

        /*GENDER RELATIVE LAYOUT*/
        RelativeLayout genderRelativeLayout = new RelativeLayout(myFriendContext);
        genderRelativeLayout.setId(R.id.MyFriends_rl_Gender);
        LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(genderRelativeLayout, mLLParams9);


        /*GENDER LABEL TEXT VIEW*/
        TextView lGenderTextView = new TextView(myFriendContext);
        lGenderTextView.setId(R.id.MyFriends_tv_LabelGender);
        lGenderTextView.setText("Gender :         ");
        lGenderTextView.setGravity(Gravity.CENTER);
        lGenderTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams8.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        genderRelativeLayout.addView(lGenderTextView, mRLParams8);

        /*GENDER DATA TEXT VIEW*/
        TextView dGenderTextView = new TextView(myFriendContext);
        dGenderTextView.setId(R.id.MyFriends_tv_DataGender);
        dGenderTextView.setText(sGender);
        dGenderTextView.setGravity(Gravity.CENTER);
        dGenderTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
        mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams9.setMargins(0, 0, dScreenSizeWidth / 25, 0);
        genderRelativeLayout.addView(dGenderTextView, mRLParams9);

        /*CITY RELATIVE LAYOUT*/
        RelativeLayout cityRelativeLayout = new RelativeLayout(myFriendContext);
        cityRelativeLayout.setId(R.id.MyFriends_rl_City);
        LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mLLParams10.setMargins(0, dScreenSizeHeight / 50, 0, 0);
        mSVLinearLayout.addView(cityRelativeLayout, mLLParams10);

        /*LABEL CITY TEXT VIEW*/
        TextView lCityNameTextView = new TextView(myFriendContext);

        lCityNameTextView.setId(R.id.MyFriends_tv_LabelCity);

        // Online friends get "Current Location". Others get "Last Known Location", since their
        // coordinates come from the last update.
        if(status)
        {
            lCityNameTextView.setText("Current Location : ");
        }else
        {
            lCityNameTextView.setText("Last Known Location : ");
        }

        lCityNameTextView.setGravity(Gravity.CENTER);
        lCityNameTextView.setPadding(dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams10.setMargins(dScreenSizeWidth / 50, 0, 0, 0);
        cityRelativeLayout.addView(lCityNameTextView, mRLParams10);

        /*RELATIVE LAYOUT TIME TEXT VIEW*/
        RelativeLayout timeRelativeLayout = new RelativeLayout(myFriendContext);
        timeRelativeLayout.setId(R.id.MyFriends_rl_Time);
        timeRelativeLayout.setGravity(Gravity.CENTER);
        // A null sTime hides the whole status row, including the green or red bullet.
        if(sTime == null)
        {
            timeRelativeLayout.setVisibility(View.GONE);
        }
        RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The status row sits under the location label, and the address text sits under the status
        // row.
        mRLParams11.addRule(RelativeLayout.BELOW, lCityNameTextView.getId());
        mRLParams11.setMargins( dScreenSizeWidth / 50,0,dScreenSizeWidth / 50, 0);
        cityRelativeLayout.addView(timeRelativeLayout, mRLParams11);


        /*FRIENDS STATUS IMAGE VIEW*/
        ImageView imageviewFriendStatus = new ImageView(myFriendContext);
        imageviewFriendStatus.setId(R.id.MyFriends_iv_FriendStatus);
        imageviewFriendStatus.setImageResource(status ? R.drawable.bullet_green:R.drawable.bullet_red);
        RelativeLayout.LayoutParams mRLParams12 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        timeRelativeLayout.addView(imageviewFriendStatus, mRLParams12);


        /*TIME DATA TEXT VIEW*/
        TextView timeTextView = new TextView(myFriendContext);
        timeTextView.setId(R.id.MyFriends_tv_DataTime);
        // Shows "Now" for online friends, or the elapsed time from friendLoginStatus, such as "2d
        // 3h  before".
        timeTextView.setText(sTime);
        timeTextView.setTextColor(myFriendContext.getResources().getColor(R.color.color_buttontext));
        timeTextView.setTypeface(Typeface.SERIF);
        timeTextView.setGravity(Gravity.START);

        RelativeLayout.LayoutParams mRLParams13 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams13.addRule(RelativeLayout.RIGHT_OF, imageviewFriendStatus.getId());
        mRLParams13.setMargins(dScreenSizeWidth / 25, 0, 0, 0);
        timeRelativeLayout.addView(timeTextView, mRLParams13);

        /*CITY NAME DATA TEXT VIEW*/
        TextView dCityNameTextView = new TextView(myFriendContext);

        dCityNameTextView.setId(R.id.MyFriends_tv_DataCity);

        // Any non-null sCity is rendered as HTML. That covers findAddress output and the plain
        // missing-location message. Null, from a failed or empty lookup, falls back to the
        // coordinates.
        if (sCity != null) {

            dCityNameTextView.setText(Html.fromHtml(sCity));
        } else {
            dCityNameTextView.setText("Latitude : " + sLat + "\n" + "Longitude : " + sLng);
        }

        dCityNameTextView.setTextColor(myFriendContext.getResources().getColor(R.color.color_buttontext));
        dCityNameTextView.setTypeface(Typeface.SERIF);

        dCityNameTextView.setGravity(Gravity.LEFT);
        dCityNameTextView.setPadding(dScreenSizeHeight / 100, 0, dScreenSizeHeight / 100, dScreenSizeHeight / 100);
        RelativeLayout.LayoutParams mRLParams14 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams14.addRule(RelativeLayout.BELOW, timeRelativeLayout.getId());
        mRLParams14.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams14.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);

        cityRelativeLayout.addView(dCityNameTextView, mRLParams14);

        //Button to show on map
        Button btnShoMap = new Button(myFriendContext);
        btnShoMap.setId(R.id.MyFriends_btn_ShowMap);
        btnShoMap.setText("Show On Map");
        btnShoMap.setBackgroundResource(R.drawable.border_black);
        RelativeLayout.LayoutParams mRLParams15 = new RelativeLayout.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT);
        mRLParams15.addRule(RelativeLayout.BELOW, dCityNameTextView.getId());

        mRLParams15.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mRLParams15.setMargins(dScreenSizeWidth / 25, 0, dScreenSizeWidth / 25, 0);
        cityRelativeLayout.addView(btnShoMap, mRLParams15);

        btnShoMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads sLat and sLng when clicked, so it uses the coordinates of the friend whose
                // page is currently built. Blank or null values only show a toast.
                if (!(sLat == null || sLat.trim().length() == 0) && !(sLng == null || sLng.trim().length() == 0)) {
                    LatLng friendLocation = new LatLng(Double.valueOf(sLat), Double.valueOf(sLng));
                    // Hands the point to the map held by StandardRouteActivity's static mapObject,
                    // then finishes FriendsTabActivity so that map screen is shown again.
                    StandardRouteActivity.mapObject.showFriendLocationOnMap(friendLocation);
                    FriendsTabActivity.friendsTabObj.finish();
                } else {
                    Toast.makeText(myFriendContext, "Sorry, Location not found!!!", Toast.LENGTH_SHORT).show();
                }


            }
        });
        // Clearing first means each tap replaces the previous profile instead of stacking pages in
        // the container.
        profileRelativeLayout.removeAllViews();
        profileRelativeLayout.addView(mLinearLayout);
    }

}
