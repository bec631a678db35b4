/*
 * Runs the contacts-friends screen. displayContactsFriendResult inflates the layout, wires a row
 * click, an add button and a sync button, and posts a Runnable to a Handler; that Runnable reloads
 * the saved contact list from Preferences once no sync is running. The sync button sets
 * isContactFriendProcess and starts SendContactDataAsyncTask, whose onPostExecute clears the flag
 * and posts the Runnable, so the list is reread, sorted by name and bound to a new adapter. The
 * add button sends the selected contacts to the server in SendRequestAsyncTask, which removes the
 * accepted IDs from the shared list and saves the list back. Tapping a row runs
 * GetProfileAsyncTask, which fills the profile fields, builds the detail page in code and flips
 * the ViewFlipper to it. displayContactsFriendResult has to run before any of these paths, because
 * it sets the flipper, the profile container and the Runnable they use.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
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
 * Holds the state shared by its AsyncTasks and listeners: the contact list, its adapter, the
 * fetched profile and the views that show them. It is not itself a View; it hands its inflated
 * content view back to the caller.
 */
public class ContactFriendProcess {

    /**
     * Found in the inflated layout by displayContactsFriendResult. displayFriendsProfileView moves
     * it forward and the Back button moves it back, so both need that method to have run first.
     */
    ViewFlipper mViewFlipper;
    /**
     * True while a contact sync runs. The sync button sets it,
     * SendContactDataAsyncTask.onPostExecute clears it, and the polling Runnable reads it to
     * choose between re-posting itself in 500 ms and reloading the list.
     */
    public boolean isContactFriendProcess = false;
    private String url;
    XMLParser parser;
    String xml;
    String UserID = null;

    /**
     * Receives the selected contacts as a single POST form field in SendRequestAsyncTask.
     */
    private final String URL_Contacts_Requsts = "https://api.service.example/registeremail1.php";
    /**
     * Queried with GET and a userid parameter by getProfileFromURL.
     */
    private final String URL_Get_Profile_Process = "https://api.service.example/getprofile_android.php";

    /**
     * One parser instance, called from the background threads of both SendRequestAsyncTask and
     * GetProfileAsyncTask.
     */
    JSONParser jsonParser = new JSONParser();
    /**
     * The list behind the ListView. The Runnable reloads it from Preferences, the row click
     * indexes it by position, the add button scans it for selections, and
     * SendRequestAsyncTask.onPostExecute trims accepted IDs from it. It stays null until a reload
     * finds saved contacts.
     */
    List<ContactNameEmail> contactResponseArrayList;
    ArrayList<ContactNameEmail> ContactsFreiendArrayList;
    /**
     * Rebuilt on every reload, so notifyDataSetChanged in SendRequestAsyncTask reaches the adapter
     * created by the most recent reload.
     */
    ContactNameEmailAdapter objAdapter;

    /**
     * Used for building views, showing dialogs, Preferences access and reading the window size.
     */
    Context contactContext;
    /**
     * GetProfileAsyncTask.doInBackground replaces this with a fresh object before
     * getProfileFromURL fills it, and onPostExecute reads it back. getProfileFromURL therefore
     * relies on that assignment having happened.
     */
    MyProfileDetails profileDetails;
    /**
     * Container that displayFriendsProfileView empties and refills with each newly built profile
     * page.
     */
    RelativeLayout profileRelativeLayout;

    /**
     * Values printed on the profile page. They start as "Nil" and change only when a profile load
     * returns "success!", so after a failed load they still hold the last successful friend's
     * data.
     */
    String sEmailID 	= "Nil";
    String sFirstName 	= "Nil";
    String sLastName 	= "Nil";
    String sNickName 	= "Nil";
    String sGender 		= "Nil";
    String sCity 		= "Nil";

    /**
     * Screen size in pixels, read once in the constructor. Every padding and margin on the profile
     * page is a fraction of these; for example, a width of 1080 gives 1080/50 = 21 px side margins
     * and 1080/30 = 36 px button padding.
     */
    int dScreenSizeWidth;
    int dScreenSizeHeight;

    /**
     * Bound to the Looper of the thread that constructs this object. The polling Runnable and the
     * post from SendContactDataAsyncTask both run through it.
     */
    Handler handlerContactsFriends= new Handler();
    AlertDialogManager alert = new AlertDialogManager();
    /**
     * Assigned in displayContactsFriendResult, so that method must run before
     * SendContactDataAsyncTask completes and posts it.
     */
    Runnable runableContactsFriends;
    /**
     * Reads the display width and height once from the window manager. From then on,
     * displayFriendsProfileView scales its layout from these stored values.
     */
    public ContactFriendProcess(Context context){
        contactContext		= context;
        Context context1	= contactContext; Context context2 =contactContext;
        Display display 	= ((WindowManager)context1.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        dScreenSizeWidth 	= display.getWidth();
        dScreenSizeHeight 	= display.getHeight();
        parser 				= new XMLParser();
    }
    /**
     * Starts one contact sync. The sync button sets isContactFriendProcess before calling this, so
     * the Runnable keeps waiting until onPostExecute clears the flag.
     */
    void callAsyncTask() {
        new SendContactDataAsyncTask().execute();
    }
    /**
     * Reads contacts in the background and, once done, hands control back to the polling Runnable
     * so it reloads the saved list.
     */
    public class SendContactDataAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPostExecute(String result) {
            // The flag must be cleared before the post, so that the Runnable takes its reload
            // branch instead of re-posting itself.
            isContactFriendProcess = false;
            // A delay of 0 runs the reload on the handler's next turn, whatever status string came
            // back.
            handlerContactsFriends.postDelayed(runableContactsFriends,0);
            if(result.equals("success!")){

            }else{
            }
        }

        @Override
        protected void onPreExecute() {

        }

        @Override
        protected String doInBackground(String... param) {

            try{
                // LoginProcess is built around StandardRouteActivity.mapObject. The status string
                // from its readContacts becomes the task result passed to onPostExecute.
                LoginProcess objLoginProcess= new LoginProcess(StandardRouteActivity.mapObject);
                String status=objLoginProcess.readContacts();
                return status;
            }
            finally{

            }
        }
    }
    /**
     * Posts the selected contacts to the server and removes the ones it confirms. The list to scan
     * is passed as the single execute argument, and a new instance is created per click, so
     * accepted IDs never carry over between sends.
     */
    public class SendRequestAsyncTask extends AsyncTask< List<ContactNameEmail>, Void, String[]> {
        ProgressDialog mProgressDialog;
        /**
         * Filled in doInBackground from the server reply, then read in onPostExecute on the UI
         * thread after doInBackground has returned.
         */
        List<String> acceptedFriendIDs = new ArrayList<String>();

        /**
         * One-element fallback, returned for JSON build errors, unknown statuses and parse errors.
         * onPostExecute shows result[0] whenever it is neither SUCCESS nor FAILED, so this text is
         * what the user sees in those cases.
         */
        String[] cResultArrayCF ={"Sorry, there may be lack of network connectivity or server "
                + "problem while adding friends. Please check it and try again later!!!"};

        @Override
        protected void onPostExecute(String[] result) {
            // Dismissed first, so the alert shown below is not covered by the progress dialog.
            mProgressDialog.dismiss();
            // Removes the contacts the server accepted on the UI thread, then refreshes the list.
            if(result[0].equals("SUCCESS")){
                // Walking backwards keeps the unvisited indices valid as items are removed. For
                // example, in a list of 5, removing index 3 leaves indices 0 to 2, still to be
                // checked, unchanged.
                for (int j = contactResponseArrayList.size() - 1; j >= 0; j--) {
                    if(acceptedFriendIDs.contains(contactResponseArrayList.get(j).getFriendID())){
                        contactResponseArrayList.remove(j);
                    }
                }
                // The trimmed list is written back, so the next reload from Preferences does not
                // bring the accepted contacts back.
                Preferences.saveContactFriend(contactContext, contactResponseArrayList);
            }
            // Runs on every outcome, not only on success.
            objAdapter.notifyDataSetChanged();
            // SUCCESS and FAILED results carry the server message at index 1. Any other result is
            // the one-element fallback, so its text is at index 0.
            if(result[0].equals("SUCCESS")){
                alert.showAlertDialog(contactContext, "Info", result[1],true);
            } else if(result[0].equals("FAILED")) {
                alert.showAlertDialog(contactContext, "Info", result[1],false);
            } else{
                alert.showAlertDialog(contactContext, "Info", result[0],false);
            }
        }

        @Override
        protected void onPreExecute() {
            // Non-cancelable, so it stays up until onPostExecute dismisses it.
            mProgressDialog = new ProgressDialog(contactContext);
            mProgressDialog.setMessage("Processing...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        @Override
        protected String[] doInBackground(List<ContactNameEmail>... cFriendlist) {
            String friendID;
            String emailValue;

            // Only the first varargs element is used. The whole list is scanned, and only entries
            // marked isSelected go into the request.
            List<ContactNameEmail> responseArrayList = cFriendlist[0];

            // Request shape: {"userID": profile ID, "contactsFriendList": [{"contactFriendID": …,
            // "contactEmail": …}, …]}.
            final JSONObject jObject_1 = new JSONObject();

            try {
                // The sender's ID comes from the profile stored in Preferences, not from the
                // contact list.
                jObject_1.put("userID",Preferences.getObject(contactContext).getProfileID());

                JSONArray jArray = new JSONArray();

                for(int i=0;i<responseArrayList.size();i++){

                    // With no selected entries the array stays empty. The add button only starts
                    // this task after finding at least one selected entry.
                    if(responseArrayList.get(i).isSelected()){
                        friendID       	= responseArrayList.get(i).getFriendID();
                        emailValue  	= responseArrayList.get(i).getContactEmail();
                        JSONObject jObject_2=new JSONObject();
                        jObject_2.put("contactFriendID", friendID);
                        jObject_2.put("contactEmail",emailValue);
                        jArray.put(jObject_2);
                    }

                }
                jObject_1.put("contactsFriendList", jArray);
            } catch (JSONException e1) {
                e1.printStackTrace();
                // A failure while building the request returns before any network call is made.
                return cResultArrayCF;
            }

            Log.i("Json add friends Details : ",jObject_1.toString());
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
            // The whole JSON document travels as one form field named contactFriendsdata.
            nameValuePair.add(new BasicNameValuePair("contactFriendsdata", jObject_1.toString()));

            JSONObject jsonContact = jsonParser.makeHttpRequest(URL_Contacts_Requsts, "POST",
                    nameValuePair);
            try{
                if(jsonContact.toString() == null){
                    return cResultArrayCF;
                }
                Log.d("Create Response add friends", jsonContact.toString());
                JSONObject jObject = new JSONObject(jsonContact.toString());

                // The reply must have status and message. On SUCCESS it must also have a
                // contactsFriendList array whose contactFriendID values mark the accepted
                // contacts. A missing key throws JSONException and leads to the fallback.
                if(jObject.getString("status").equals("SUCCESS")){

                    JSONArray contactsFriendList = jObject.getJSONArray("contactsFriendList");

                    for (int i = 0; i < contactsFriendList.length(); i++) {
                        JSONObject json = contactsFriendList.getJSONObject(i);
                        String friendId  = json.getString("contactFriendID");

                        // Collected here, because the shared list may only be changed in
                        // onPostExecute on the UI thread.
                        acceptedFriendIDs.add(friendId);

                    }

                    // Two elements, status then message, matching the indices onPostExecute reads.
                    String[] cResultArrayCFSuccess ={jObject.getString("status"),jObject.getString("message")};
                    return cResultArrayCFSuccess;
                } else if(jObject.getString("status").equals("FAILED")) {
                    String[] cResultArrayCFFailed ={jObject.getString("status"),jObject.getString("message")};
                    return cResultArrayCFFailed;
                } else {
                    return cResultArrayCF;
                }
            }
            catch(JSONException e){
                e.printStackTrace();
            }
            // Reached only after a JSONException, in which case IDs gathered before the error are
            // not removed, because the result is not SUCCESS.
            return cResultArrayCF;
        }
    }
    /**
     * Blocking call, used from GetProfileAsyncTask.doInBackground. It fetches the profile for
     * strUserID and copies its fields into profileDetails. It returns "success!", a fixed
     * server-problem message for FAILED, an empty string for any other status, or a network
     * message when anything throws, such as a missing key. onPostExecute compares against these
     * exact strings, so the two methods must change together.
     */
    public String getProfileFromURL(String strUserID) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        String result;
        try {
            params.add(new BasicNameValuePair("userid", strUserID));
            JSONObject json = jsonParser.makeHttpRequest(URL_Get_Profile_Process, "GET", params);

            if(json.getString("status").equals("SUCCESS")){
                // If a later getString throws, the catch overwrites this with the network message,
                // so a partly filled profile is never reported as success.
                result = "success!";
                profileDetails.setProfileID(strUserID);
                profileDetails.setProfileEmailID(json.getString("loginEmail"));
                profileDetails.setProfileFirstName(json.getString("firstName"));
                profileDetails.setProfileLastName(json.getString("lastName"));
                profileDetails.setProfileNickName(json.getString("nickName"));
                profileDetails.setProfileGender(json.getString("gender"));
                profileDetails.setProfileVisibility(json.getString("visibility"));
                profileDetails.setProfileCity(json.getString("city"));
                // Set only after every field has been read, so it stays false on any failure.
                profileDetails.setProfileAvailableStatus(true);
            }else if(json.getString("status").equals("FAILED")){
                result= "Server problem on getting profile data. Please try again!";
            }else{
                // An unknown status maps to the empty string, which onPostExecute handles with its
                // own generic alert.
                result="";
            }

        } catch (Exception e) {
            Log.w("get Profile Details : ", "Get profile url failed catch");
            e.printStackTrace();
            result = "Sorry, there may be lack of network connectivity or server problem while "
                    + "getting profile details. Please check it and try again later!!!";
        }
        return result;
    }
    /**
     * Takes the friend ID as its single argument, loads that profile in the background, then
     * either shows the profile page or an alert.
     */
    public class GetProfileAsyncTask  extends AsyncTask<String, Void, String> {
        ProgressDialog mProgressDialog;

        @Override
        protected void onPostExecute(String result) {
            mProgressDialog.dismiss();

            // Each branch matches one exact string that getProfileFromURL can return.
            if(result.equals("success!")) {
                // Getting profile detail
                sEmailID 	= profileDetails.getProfileEmailID();
                sFirstName 	= profileDetails.getProfileFirstName();
                sLastName 	= profileDetails.getProfileLastName();
                sNickName 	= profileDetails.getProfileNickName();
                sGender 	= profileDetails.getProfileGender();
                sCity 		= profileDetails.getProfileCity();

                // Builds the page from the fields just copied and flips the ViewFlipper forward to
                // it.
                displayFriendsProfileView();

            } else if(result.trim().equals("Server problem on getting profile data. Please try again!")){
                alert.showAlertDialog(contactContext, "Info", result.trim(),false);
                profileDetails.setProfileAvailableStatus(false);
            } else if(result.trim().equals("")||result==null) {
                alert.showAlertDialog(contactContext, "Info", "Sorry, unable to get friend profile "
                        + "details. Try Again", false);
                profileDetails.setProfileAvailableStatus(false);
            } else if(("Sorry, there may be lack of network connectivity or server problem while "
                    + "getting profile details. Please check it and try again later!!!").
                    equals(result.trim())){
                alert.showAlertDialog(contactContext, "Info", result,false);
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
        protected String doInBackground(String... UserID) {
            String strUserID = UserID[0];
            // A fresh object per load keeps the previous friend's fields out. Availability starts
            // false, and only a fully read successful reply sets it true.
            profileDetails= new MyProfileDetails();
            profileDetails.setProfileAvailableStatus(false);
            String msg = getProfileFromURL(strUserID);
            return msg;
        }
    }
    public String hideEmail(String sEmail) {
        String 		mRsltStr;
        String[] 	mHCheck = sEmail.split("@");
        String 		mIDPrt	= mHCheck[0];
        int		mHideLen = mIDPrt.length();
        if(mHideLen>9)
        {
            // More than 9 characters: everything except the last 5 is kept, and exactly 5
            // asterisks replace those.
            mIDPrt = mIDPrt.substring(0, mHideLen-5);
            mIDPrt +="*****";
            mRsltStr = mIDPrt+"@"+mHCheck[1];
        }
        else if(mHideLen>2 && mHideLen<10)
        {
            // For lengths 3 to 9, the first half rounded down stays and the remainder, 2 to 5
            // characters, is replaced by as many asterisks. For example, 9 keeps 4 and adds 5; 3
            // keeps 1 and adds 2.
            int Llen = mHideLen/2;
            mIDPrt = mIDPrt.substring(0, Llen);
            mIDPrt +=(mHideLen-Llen)==2? "**": (mHideLen-Llen)==3? "***":
                (mHideLen-Llen)==4? "****":"*****";
            mRsltStr = mIDPrt+"@"+mHCheck[1];
        }
        else
        {
            mRsltStr = sEmail;
        }
        return mRsltStr;
    }
    /**
     * Builds the profile page in code: a vertical layout with a title, a right-aligned Back
     * button, and a ScrollView holding a CardView with one label/value row per field. Sizes are
     * fractions of the screen; on a 1080 x 1920 screen, rows get a 1920/50 = 38 px top margin and
     * 1920/100 = 19 px padding. The page replaces the contents of profileRelativeLayout before the
     * flipper moves, so repeated calls do not stack pages.
     */
    public void displayFriendsProfileView(){

        LinearLayout mLinearLayout  = new LinearLayout(contactContext);
        mLinearLayout.setId(R.id.ContactFragment_rl_Main);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLinearLayout.setLayoutParams(mLLParams);

        TextView lProfileDetailsTextView = new TextView(contactContext);
        lProfileDetailsTextView.setId(R.id.ContactFragment_tv_ProfileDetail);
        lProfileDetailsTextView.setText("Profile Details");
        lProfileDetailsTextView.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams1.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

        Button backButton = new Button(contactContext);
        backButton.setId(R.id.ContactFragment_btn_Back);
        backButton.setText("Back");
        backButton.setBackgroundResource(R.drawable.border_black);
        backButton.setPadding(dScreenSizeWidth/30, dScreenSizeWidth/75,
                dScreenSizeWidth/30, dScreenSizeWidth/75);


        // Flips back using right-side animations, the mirror of the left-side ones used when this
        // page was shown.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(contactContext, R.anim.right_in));
							/* Choosing the Animation when a view move out of the ViewFlipper */
                mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(contactContext, R.anim.right_out));
                mViewFlipper.showPrevious();
            }
        });
        LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Places the Back button at the right edge of the vertical layout.
        mLLParams2.gravity=Gravity.RIGHT;
        mLLParams2.setMargins(dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50);
        mLinearLayout.addView(backButton,mLLParams2);


        ScrollView mScrollView = new ScrollView(contactContext);
        mScrollView.setId(R.id.ContactFragment_sv_Main);
        mScrollView.setPadding(dScreenSizeWidth/100, dScreenSizeWidth/100,
                dScreenSizeWidth/100, dScreenSizeWidth/100);
        LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mLLParams3.setMargins(dScreenSizeWidth/50, dScreenSizeWidth/50,
                dScreenSizeWidth/50, dScreenSizeWidth/50);
        mLinearLayout.addView(mScrollView,mLLParams3);

        CardView mCardView = new CardView(contactContext);
        mCardView.setId(R.id.ContactFragment_cv_Main);
        LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A ScrollView accepts only one direct child, so all rows go into the CardView's inner
        // layout rather than into the ScrollView.
        mScrollView.addView(mCardView,mLLParams4);

        LinearLayout mSVLinearLayout  = new LinearLayout(contactContext);
        mSVLinearLayout.setId(R.id.ContactFragment_ll_ScrollView);
        mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // FrameLayout parameters, because CardView is a FrameLayout and lays out its child that
        // way.
        FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSVParams.gravity=Gravity.TOP;
        mCardView.addView(mSVLinearLayout, mSVParams);

        /************************Email Layout***********************************************/

        RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(contactContext);
        emailDetailsRelativeLayout.setId(R.id.ContactFragment_rl_EmailDetail);
        LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams5.setMargins(0, dScreenSizeHeight/50, 0, 0);
        // Each row is a full-width RelativeLayout, spaced from the one above by a fraction of the
        // screen height.
        mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams5);

        TextView lEmailTextView = new TextView(contactContext);
        lEmailTextView.setId(R.id.ContactFragment_tv_LabelEmail);
        lEmailTextView.setText("Email ID : ");
        lEmailTextView.setGravity(Gravity.CENTER);
        lEmailTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100,
                dScreenSizeHeight/100, dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        emailDetailsRelativeLayout.addView(lEmailTextView,mRLParams);

        TextView dEmailTextView = new TextView(contactContext);
        dEmailTextView.setId(R.id.ContactFragment_tv_DataEmail);
        dEmailTextView.setText(sEmailID);
        dEmailTextView.setGravity(Gravity.CENTER);
        dEmailTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // RIGHT_OF needs the label's id set above; without that id the rule would have no anchor.
        mRLParams1.addRule(RelativeLayout.RIGHT_OF,lEmailTextView.getId());
        // Anchored both right of the label and to the parent's right edge, the value spans the
        // remaining width and centres its text within it.
        mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams1.setMargins(0, 0, dScreenSizeWidth/25, 0);
        emailDetailsRelativeLayout.addView(dEmailTextView,mRLParams1);

        /************************FirstName Layout***********************************************/

        RelativeLayout firstNameRelativeLayout = new RelativeLayout(contactContext);
        firstNameRelativeLayout.setId(R.id.ContactFragment_rl_FirstName);
        LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams6.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams6);

        TextView lFirstNameTextView = new TextView(contactContext);
        lFirstNameTextView.setId(R.id.ContactFragment_tv_LabelFirstName);
        lFirstNameTextView.setText("First Name : ");
        lFirstNameTextView.setGravity(Gravity.CENTER);
        lFirstNameTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams2.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        firstNameRelativeLayout.addView(lFirstNameTextView,mRLParams2);

        TextView dFirstNameTextView = new TextView(contactContext);
        dFirstNameTextView.setId(R.id.ContactFragment_tv_DataFirstName);
        dFirstNameTextView.setText(sFirstName);
        dFirstNameTextView.setGravity(Gravity.CENTER);
        dFirstNameTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams3.addRule(RelativeLayout.RIGHT_OF,lFirstNameTextView.getId());
        mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams3.setMargins(0, 0, dScreenSizeWidth/25, 0);
        firstNameRelativeLayout.addView(dFirstNameTextView,mRLParams3);

        /************************LastName Layout***********************************************/

        RelativeLayout lastNameRelativeLayout = new RelativeLayout(contactContext);
        lastNameRelativeLayout.setId(R.id.ContactFragment_rl_LastName);
        LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams7.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams7);

        TextView lLastNameTextView = new TextView(contactContext);
        lLastNameTextView.setId(R.id.ContactFragment_tv_LabelLastName);
        lLastNameTextView.setText("Last Name : ");
        lLastNameTextView.setGravity(Gravity.CENTER);
        lLastNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100,
                dScreenSizeHeight/100, dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams4.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        lastNameRelativeLayout.addView(lLastNameTextView,mRLParams4);

        TextView dLastNameTextView = new TextView(contactContext);
        dLastNameTextView.setId(R.id.ContactFragment_tv_DataLastName);
        dLastNameTextView.setText(sLastName);
        dLastNameTextView.setGravity(Gravity.CENTER);
        dLastNameTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,
                dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams5.addRule(RelativeLayout.RIGHT_OF,lLastNameTextView.getId());
        mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams5.setMargins(0, 0, dScreenSizeWidth/25, 0);
        lastNameRelativeLayout.addView(dLastNameTextView,mRLParams5);

        /************************NickName Layout***********************************************/

        RelativeLayout nickNameRelativeLayout = new RelativeLayout(contactContext);
        nickNameRelativeLayout.setId(R.id.ContactFragment_rl_NickName);
        LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams8.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams8);

        TextView lNickNameTextView = new TextView(contactContext);
        lNickNameTextView.setId(R.id.ContactFragment_tv_LabelNickName);
        lNickNameTextView.setText("Nick Name : ");
        lNickNameTextView.setGravity(Gravity.CENTER);
        lNickNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100,
                dScreenSizeHeight/100, dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams6.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        nickNameRelativeLayout.addView(lNickNameTextView,mRLParams6);

        TextView dNickNameTextView = new TextView(contactContext);
        dNickNameTextView.setId(R.id.ContactFragment_tv_DataNickName);
        dNickNameTextView.setText(sNickName);
        dNickNameTextView.setGravity(Gravity.CENTER);
        dNickNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100,
                dScreenSizeHeight/100, dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams7.addRule(RelativeLayout.RIGHT_OF,lNickNameTextView.getId());
        mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams7.setMargins(0, 0, dScreenSizeWidth/25, 0);
        nickNameRelativeLayout.addView(dNickNameTextView,mRLParams7);

        /************************Gender Layout***********************************************/

        RelativeLayout genderRelativeLayout = new RelativeLayout(contactContext);
        genderRelativeLayout.setId(R.id.ContactFragment_rl_Gender);
        LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams9.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mSVLinearLayout.addView(genderRelativeLayout, mLLParams9);

        TextView lGenderTextView = new TextView(contactContext);
        lGenderTextView.setId(R.id.ContactFragment_tv_LabelGender);
        // The trailing spaces in this label and the City label widen them, so their values start
        // closer to where the longer labels end.
        lGenderTextView.setText("Gender :       ");
        lGenderTextView.setGravity(Gravity.CENTER);
        lGenderTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,
                dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams8.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        genderRelativeLayout.addView(lGenderTextView,mRLParams8);

        TextView dGenderTextView = new TextView(contactContext);
        dGenderTextView.setId(R.id.ContactFragment_tv_DataGender);
        dGenderTextView.setText(sGender);
        dGenderTextView.setGravity(Gravity.CENTER);
        dGenderTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,
                dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams9.addRule(RelativeLayout.RIGHT_OF,lGenderTextView.getId());
        mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams9.setMargins(0, 0, dScreenSizeWidth/25, 0);
        genderRelativeLayout.addView(dGenderTextView,mRLParams9);

        /************************City Layout***********************************************/

        RelativeLayout cityRelativeLayout = new RelativeLayout(contactContext);
        cityRelativeLayout.setId(R.id.ContactFragment_rl_City);
        LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mLLParams10.setMargins(0, dScreenSizeHeight/50, 0, 0);
        mSVLinearLayout.addView(cityRelativeLayout, mLLParams10);

        TextView lCityNameTextView = new TextView(contactContext);
        lCityNameTextView.setId(R.id.ContactFragment_tv_LabelCity);
        lCityNameTextView.setText("City :          ");
        lCityNameTextView.setGravity(Gravity.CENTER);
        lCityNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100,
                dScreenSizeHeight/100, dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams10.setMargins(dScreenSizeWidth/50, 0, 0, 0);
        cityRelativeLayout.addView(lCityNameTextView,mRLParams10);

        TextView dCityNameTextView = new TextView(contactContext);
        dCityNameTextView.setId(R.id.ContactFragment_tv_DataCity);
        dCityNameTextView.setText(sCity);
        dCityNameTextView.setGravity(Gravity.CENTER);
        dCityNameTextView.setPadding(dScreenSizeHeight/100,dScreenSizeHeight/100,
                dScreenSizeHeight/100,dScreenSizeHeight/100);
        RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        mRLParams11.addRule(RelativeLayout.RIGHT_OF,lCityNameTextView.getId());
        mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams11.setMargins(0, 0, dScreenSizeWidth/25, 0);
        cityRelativeLayout.addView(dCityNameTextView,mRLParams11);

        // Clearing first ensures only the newest page sits in the container when the flipper shows
        // it.
        profileRelativeLayout.removeAllViews();
        profileRelativeLayout.addView(mLinearLayout);

        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(contactContext, R.anim.left_in));
			/* Choosing the Animation when a view move out of the ViewFlipper */
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(contactContext, R.anim.left_out));
        // Moves the flipper forward to the page that was just built.
        mViewFlipper.showNext();
    }
    /**
     * Inflates the list layout and wires everything later tasks depend on. A second call replaces
     * mViewFlipper, profileRelativeLayout and the Runnable with ones bound to the new views.
     */
    public  ViewGroup displayContactsFriendResult(LayoutInflater inflater){
        Log.v("displayContactsFriends", "displayContactsFriends called");
        ViewGroup mContentView = (ViewGroup) inflater.inflate(R.layout.contactsfriendslist, null);


        mViewFlipper = (ViewFlipper) mContentView.findViewById(R.id.view_flipper);
        profileRelativeLayout = (RelativeLayout) mContentView.findViewById(R.id.profileRelativeLayout);

        final ProgressBar progressBar_SyncContacts  = (ProgressBar)mContentView.findViewById(R.id.progressBar_SyncContacts);
        final ListView myContactsListView 			= (ListView)mContentView.findViewById(R.id.myContactsListView);
        final Button button_AddContacts 			= (Button)mContentView.findViewById(R.id.addContactsButton);
        ImageButton imageButton_SyncContacts 		= (ImageButton)mContentView.findViewById(R.id.syncImageButton);

        myContactsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes contactResponseArrayList directly. This matches the rows
                // because the adapter is built on that same sorted list.
                ContactNameEmail objItem= contactResponseArrayList.get(position);
                new GetProfileAsyncTask().execute(objItem.getFriendID());
            }
        });
        button_AddContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // i ends at the first selected index, or at size when nothing is selected. For
                // example, a list of 4 with no selection leaves i = 4, which the check below tells
                // apart from a selection.
                int i=0;
                // With a null list, nothing is sent and no alert is shown.
                if(contactResponseArrayList!=null){
                    for( i=0;i<contactResponseArrayList.size();i++){

                        if(contactResponseArrayList.get(i).isSelected()){

                            break;
                        }
                    }

                    if(i<contactResponseArrayList.size()){
                        // The whole list is passed; the task itself picks out the selected
                        // entries.
                        new SendRequestAsyncTask().execute(contactResponseArrayList);
                    } else{
                        alert.showAlertDialog(contactContext, "Info", "Select one or more friends from List to add", false);
                    }

                }
            }
        });

        imageButton_SyncContacts.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Set before the task starts, so the Runnable keeps waiting instead of reloading
                // stale data.
                isContactFriendProcess=true;
                progressBar_SyncContacts.setVisibility(View.VISIBLE);
                callAsyncTask();
            }
        });
        runableContactsFriends = new Runnable() {

            // While a sync runs, re-posts itself every 500 ms. Otherwise it hides the progress
            // bar, reloads the saved list, sorts it by contact name and installs a new adapter. If
            // nothing is saved, the ListView keeps its previous adapter.
            public void run() {
                if(isContactFriendProcess){
                    handlerContactsFriends.postDelayed(runableContactsFriends, 500);
                } else{
                    progressBar_SyncContacts.setVisibility(View.GONE);
                    contactResponseArrayList 	= Preferences.getContactFriend(contactContext);
                    if(contactResponseArrayList != null){

                        Collections.sort(contactResponseArrayList,
                                new Comparator<ContactNameEmail>() {
                                    @Override
                                    public int compare(ContactNameEmail o1, ContactNameEmail o2) {
                                        // String.compareTo orders by UTF-16 code unit, so
                                        // uppercase initials sort before lowercase ones; "Zoe"
                                        // comes before "adam".
                                        return o1.getContactName().compareTo(o2.getContactName());
                                    }
                                });

                        // The adapter takes FriendsTabActivity.friendsTabObj as its context, not
                        // contactContext.
                        objAdapter = new ContactNameEmailAdapter(FriendsTabActivity.friendsTabObj, contactResponseArrayList);
                        myContactsListView.setAdapter(objAdapter);

                    }

                }

            }
        };
        // If a sync is already running when the view is built, polling starts after 500 ms;
        // otherwise the saved list is loaded on the next handler turn.
        if(isContactFriendProcess){
            handlerContactsFriends.postDelayed(runableContactsFriends,500);
        } else{
            handlerContactsFriends.postDelayed(runableContactsFriends, 0);
        }

        return mContentView;
    }
}
