/*
 * Loads the current user's sent and received friend requests from a web service, shows them in a
 * two-section header list, and lets the user accept, reject or remove a request or open the other
 * person's profile. callRequestAsyncTask starts two background fetches; each splits a delimited
 * text response into FriendIDNameData records and hands the new list to
 * FriendsTabActivity.friendsTabObj on the main thread. A Handler poll built in
 * displayFriendRequestResult rebuilds the list once both running flags are cleared. Row buttons
 * store a request URL in the shared url field and the row index in posOfList before starting an
 * action task, whose onPostExecute removes that row on success. Tapping a row fetches a profile as
 * JSON into profileDetails, copies it into the s* display fields and flips to a profile view built
 * in code.
 */
package com.belrarix.gpsconnect.fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;
import com.belrarix.gpsconnect.adapter.HeaderSectionAdapter;
import com.belrarix.gpsconnect.data.FriendIDNameData;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.model.HeaderListView;
import com.belrarix.gpsconnect.model.SwipeyTabs;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * One instance owns the whole request screen, and its fields carry state between click handlers,
 * async tasks and the poll runnable. displayFriendRequestResult must therefore run before
 * refresh_List or any row action, because it creates the handler, poll, progress bar, flipper and
 * list those paths use.
 */
public class FriendRequestProcess {

    /**
     * Used only by getProfileFromURL(String), which needs a parsed JSON reply; the XMLParser below
     * returns raw response text for every other request.
     */
    JSONParser jsonParser = new JSONParser();

    XMLParser parser = new XMLParser();

    /**
     * The URL templates hold {0} and {1} placeholders that are filled with String.replace and
     * URL-encoded IDs, not with MessageFormat.
     */
    private final String URL_SEND = "http://api.friends.example/sentrequests.php?userid={0}";

    private final String URL_RECEIVE = "http://api.friends.example/getfriendrequests.php?userid={0}";

    /**
     * {0} receives the signed-in user's profile ID and {1} the ID of the user whose request is
     * being accepted.
     */
    private final String URL_ACCEPT = "http://api.friends.example/acceptfriendrequest.php?fromuser={0}&addfriendid={1}";

    /**
     * {0} is the request's sender and {1} its receiver. Reject fills {0} with the friend's ID and
     * {1} with the user's own ID; remove does the reverse.
     */
    private final String URL_DELETEREMOVE = "http://api.friends.example/deletefriendrequest.php?fromuser={0}&touser={1}";

    /**
     * Unlike the other endpoints, the user ID is sent as a "userid" GET parameter through
     * JSONParser rather than placed into the URL text.
     */
    private final String URL_Get_Profile_Process = "http://api.friends.example/getprofile_android.php";

    /**
     * url is shared by the accept, reject and remove tasks and by the no-argument
     * getProfileFromURL. A click handler must assign it before calling execute, because each task
     * reads it in doInBackground. urlSend and urlreceive are rebuilt by every callRequestAsyncTask
     * call.
     */
    private String url, urlSend, urlreceive;

    Context requestContext;

    /**
     * Copied into profileDetails as the profile ID by separateProfileXMLData.
     */
    String UserID = null;

    /**
     * Pixel size of the default display, captured once in the constructor. Every margin, padding
     * and icon size built in code is an integer fraction of these two values.
     */
    int dScreenSizeWidth = 0;
    int dScreenSizeHeight = 0;
    int mLayoutWidth = 0;
    int mLayoutHeight = 0;
    int mLayoutSize = 0;

    /**
     * Text shown by displayFriendsProfileView. These fields start as "Nil" and are overwritten by
     * GetProfileAsyncTask on each successful load, with the email masked by hideEmail first.
     */
    String sEmailID="Nil";
    String sFirstName=  "Nil";
    String sLastName= "Nil";
    String sNickName= "Nil";
    String sGender= "Nil";
    String sCity= "Nil";

    /**
     * Container, inside the flipper, that receives the profile view built in code; it is cleared
     * before each new profile is added.
     */
    RelativeLayout requstsProfileRelativeLayout;

    ProgressBar progressBar_request;

    /**
     * Both flags are set true together by callRequestAsyncTask before either task starts, and each
     * is cleared by its own task's onPostExecute. The poll and refresh_List treat the screen as
     * loading while either one is true.
     */
    public boolean isRequestsSendbyMeRunning = false;
    public boolean isRequestsReceivedtoMeRunning = false;

    /**
     * Replaced by a fresh MyProfileDetails at the start of every GetProfileAsyncTask and filled on
     * the background thread before onPostExecute reads it.
     */
    MyProfileDetails profileDetails;

    AlertDialogManager alert = new AlertDialogManager();

    /**
     * requestHandler is bound to the looper of the thread that calls displayFriendRequestResult.
     * runableSearch is the poll that re-posts itself every 500 ms until loading ends.
     */
    Handler requestHandler;
    Runnable runableSearch;

    /**
     * The most recently created HeaderListView. Action tasks call refreshAdapter on it after
     * removing a row, and each poll rebuild replaces it.
     */
    HeaderListView list;

    /**
     * Switches between the request list and the profile view: showNext opens a profile and
     * showPrevious returns to the list.
     */
    ViewFlipper mViewFlipper;

    /**
     * Row index of the last tapped action button. The action task's onPostExecute uses it to
     * remove that entry from the matching list.
     */
    int posOfList;

    /**
     * Display.getWidth and getHeight give the default display's size in pixels; all later layout
     * fractions are taken from these two values.
     */
    public FriendRequestProcess(Context context) {
        requestContext = context;

        Display display = ((WindowManager) requestContext.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        dScreenSizeWidth = display.getWidth();
        dScreenSizeHeight = display.getHeight();
    }

    /**
     * The flags are set before the tasks run, so a poll posted right after this call sees loading
     * in progress on its first check.
     */
    public void callRequestAsyncTask() {

        isRequestsSendbyMeRunning = true;
        isRequestsReceivedtoMeRunning = true;

        urlSend = URL_SEND;
        // The profile ID comes from Preferences each time, so a refresh always uses the currently
        // stored user.
        urlSend = urlSend.replace("{0}", URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));

        urlreceive = URL_RECEIVE;
        urlreceive  = urlreceive.replace("{0}", URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));

        new RequestsSendbyMeAsyncTask().execute();
        new RequestsReceivedtoMeAsyncTask().execute();
    }

    /**
     * Runs callRequestSendbyMeXML off the main thread. The result is "success!", the blank raw
     * response, or the fixed network error message.
     */
    public class RequestsSendbyMeAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        // Getting requests sent by me in background thread
        @Override
        protected String doInBackground(String... url) {

            return callRequestSendbyMeXML();
        }

        @Override
        protected void onPostExecute(String result) {

            // The flag is cleared before any toast or alert so the poll can rebuild the list even
            // when a message follows.
            isRequestsSendbyMeRunning = false;

            // On success the list was already posted to the main thread during the background
            // work, so nothing remains to do here.
            if (result.equals("success!")) {
                // List was already filled in the background thread
            } else {
                // A blank or whitespace-only response means no sent requests. The list is reset to
                // empty so entries from an earlier load do not stay on screen, and the toast
                // appears only when SwipeyTabs.mCurrentPos equals 2.
                if (result.trim().equals("")) {
                    FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList = new ArrayList<>();
                    if(SwipeyTabs.mCurrentPos==2)
                    Toast.makeText(requestContext,"Send friend request list contains zero records",Toast.LENGTH_SHORT).show();
                } else if ("Sorry, there may be lack of network connectivity or server problem while getting friend requests send by me. Please check it and try again later!!!".equals(result.trim())) {
                    // The alert repeats the exact error text returned by callRequestSendbyMeXML,
                    // and it also appears only when SwipeyTabs.mCurrentPos equals 2.
                    if(SwipeyTabs.mCurrentPos==2)
                    alert.showAlertDialog(requestContext, "Info", result, false);
                }
            }
        }
    }

    /**
     * Counterpart of the sent-request task for requests received by the user; it writes
     * requestReceivedtoMeArrayList and clears isRequestsReceivedtoMeRunning.
     */
    public class RequestsReceivedtoMeAsyncTask extends AsyncTask<String, Void, String> {

        @Override
        protected void onPreExecute() {

        }

        // Getting requests received to me in background thread
        @Override
        protected String doInBackground(String... url) {

            return callRequestsReceivedtoMeXML();
        }

        @Override
        protected void onPostExecute(String result) {

            // The flag is cleared first so the waiting poll can rebuild the list whatever message
            // follows.
            isRequestsReceivedtoMeRunning = false;

            if (result.equals("success!")) {
                // List was already filled in the background thread
            } else {
                // A blank response resets the received list to empty; the toast appears only when
                // SwipeyTabs.mCurrentPos equals 2.
                if (result.trim().equals("")) {
                    FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList = new ArrayList<>();
                    if(SwipeyTabs.mCurrentPos==2)
                    Toast.makeText(requestContext,"Received friend request list contains zero records",Toast.LENGTH_SHORT).show();
                } else if ("Sorry, there may be lack of network connectivity or server problem while getting friend requests received to me. Please check it and try again later!!!".equals(result.trim())) {
                    // The alert appears only for the network error text produced by
                    // callRequestsReceivedtoMeXML.
                    if(SwipeyTabs.mCurrentPos==2)
                    alert.showAlertDialog(requestContext, "Info", result, false);
                }
            }
        }
    }

    /**
     * Fetches and parses the sent-request list on the calling background thread. Any exception,
     * including one thrown while splitting a record that has no ID part, becomes the network error
     * message that onPostExecute compares against.
     */
    public String callRequestSendbyMeXML() {
        try {
            String xmlURLString = parser.getXmlFromUrl(urlSend);

            String status = parseRequestSendbyMeData(xmlURLString);
            return status;
        } catch (Exception e) {
            Log.w("Request send by Me Details : ", "get Request send by Me failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while getting friend requests send by me. Please check it and try again later!!!";
        }
    }

    /**
     * A response with any non-blank text is parsed and reported as "success!". A blank one is
     * returned unchanged, and onPostExecute treats it as an empty list.
     */
    public String parseRequestSendbyMeData(String xmlURLString) {

        if (!xmlURLString.trim().equals("") && xmlURLString != null) {
            separateRequestSendbyMeXMLData(xmlURLString);
            return "success!";
        }

        return xmlURLString;
    }

    public void separateRequestSendbyMeXMLData(String xmlString) {
        final ArrayList<FriendIDNameData> requestSendbyMeList = new ArrayList<>();

        String[] RequestSendbyMeNameList = xmlString
                .split("@@#@@");

        // split drops trailing empty strings, so a response made only of separators gives zero
        // parts and an empty list.
        if (RequestSendbyMeNameList.length > 0) {
            for (int i = 0; i < RequestSendbyMeNameList.length; i++) {

                String[] RequestSendbyMeDetailedList = RequestSendbyMeNameList[i]
                        .split("[$][$][*][$][$]");

                FriendIDNameData fData = new FriendIDNameData();
                // Index 1 must exist; a record without "$$*$$" throws here, and
                // callRequestSendbyMeXML catches it.
                fData.setFriendID(RequestSendbyMeDetailedList[1].trim());
                fData.setFriendName(RequestSendbyMeDetailedList[0].trim());
                requestSendbyMeList.add(fData);
            }
        }
        // The finished list is assigned on the main looper, where the adapter also reads it. The
        // whole list is swapped for a new object instead of being changed in place, and the post
        // is queued before doInBackground returns.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList = requestSendbyMeList;
            }
        });
    }

    /**
     * Same fetch-and-parse flow as the sent list, using urlreceive; any exception becomes the
     * received-side network message.
     */
    public String callRequestsReceivedtoMeXML() {
        try {
            String xmlURLString = parser.getXmlFromUrl(urlreceive);

            String status = parseRequestsReceivedtoMeData(xmlURLString);
            return status;
        } catch (Exception e) {
            Log.w("Requests Received to Me Details : ", "get requests Received to Me failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while getting friend requests received to me. Please check it and try again later!!!";
        }
    }

    /**
     * Non-blank text is parsed and reported as "success!", and blank text is returned unchanged
     * for onPostExecute to treat as an empty list.
     */
    public String parseRequestsReceivedtoMeData(String xmlURLString) {

        if (!xmlURLString.trim().equals("") && xmlURLString != null) {
            separateRequestsReceivedtoMeXMLData(xmlURLString);
            return "success!";
        }

        return xmlURLString;
    }

    /**
     * Uses the same record format as the sent list: "@@#@@" between records, and name then ID
     * split by a literal "$$*$$".
     */
    public void separateRequestsReceivedtoMeXMLData(String xmlString) {
        final ArrayList<FriendIDNameData> requestReceivedtoMeList = new ArrayList<>();

        //split all requests received to ME
        String[] RequestReceivedtoMeNameList = xmlString
                .split("@@#@@");
        // A response made only of separators gives zero parts after split, so the posted list is
        // empty.
        if (RequestReceivedtoMeNameList.length > 0) {
            for (int i = 0; i < RequestReceivedtoMeNameList.length; i++) {

                String[] RequestReceivedtoMeDetailedList = RequestReceivedtoMeNameList[i]
                        .split("[$][$][*][$][$]");
                FriendIDNameData fData = new FriendIDNameData();
                fData.setFriendID(RequestReceivedtoMeDetailedList[1].trim());
                fData.setFriendName(RequestReceivedtoMeDetailedList[0].trim());
                requestReceivedtoMeList.add(fData);
            }
        }
        // The new list is posted to the main looper so the UI thread swaps the shared reference
        // the adapter reads.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList = requestReceivedtoMeList;
            }
        });
    }

    /**
     * Background Async Task to accept a friend request by making HTTP Request
     */
    public class AcceptRequestProcessAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Non-cancelable dialog shown for the whole request; onPostExecute dismisses it before
         * showing any alert.
         */
        ProgressDialog mProgressDialog;

        // Before starting background thread Show Progress Dialog

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(requestContext);
            mProgressDialog.setMessage("Processing...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        // Accepting request in background thread
        @Override
        protected String doInBackground(String... url) {

            // Reads the shared url that the accept click handler filled just before calling
            // execute.
            String responseMessage = getAcceptRquestResponse();
            return responseMessage;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();

            // On success the row at posOfList is removed from the received list and the adapter is
            // refreshed, so the row and the header count both update.
            if (result.equals("success!")) {
                alert.showAlertDialog(requestContext, "Info", "Friend request accepted successfully", true);
                FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.remove(posOfList);
                list.refreshAdapter();
            } else if (result.trim().equals("failed!")) {
                alert.showAlertDialog(requestContext, "Info", "Sorry, problem in accepting friend request", false);
            } else if ("Sorry, there may be lack of network connectivity or server problem while accepting friend request. Please check it and try again later!!!".equals(result.trim())) {
                alert.showAlertDialog(requestContext, "Info", result, false);
            }
        }
    }

    /**
     * Background Async Task to reject a received friend request by making HTTP Request
     */
    public class RejectRequestProcessAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        // Before starting background thread Show Progress Dialog

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before doInBackground, so the dialog blocks further taps while
            // the request is in flight.
            mProgressDialog = new ProgressDialog(requestContext);
            mProgressDialog.setMessage("Processing...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        // Rejecting request in background thread
        @Override
        protected String doInBackground(String... url) {

            // Uses the url set by the reject branch of the row listener, with the friend as sender
            // and the user as receiver.
            String responseMessage = getRejectRquestResponse();
            return responseMessage;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();

            // On success the rejected entry at posOfList is removed from the received list, and
            // the adapter is refreshed.
            if (result.equals("success!")) {
                alert.showAlertDialog(requestContext, "Info", "Friend request rejected successfully", true);
                FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.remove(posOfList);
                list.refreshAdapter();
            } else if (result.trim().equals("failed!")) {
                alert.showAlertDialog(requestContext, "Info", "Sorry, problem in rejecting friend request", false);
            } else if ("Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!".equals(result.trim())) {
                alert.showAlertDialog(requestContext, "Info", result, false);
            }
        }
    }

    /**
     * Background Async Task to remove a sent friend request by making HTTP Request
     */
    public class RemoveRequestProcessAsyncTask extends AsyncTask<String, Void, String> {

        ProgressDialog mProgressDialog;

        // Before starting background thread Show Progress Dialog

        @Override
        protected void onPreExecute() {
            // Same blocking dialog as the other action tasks, shown before the request starts.
            mProgressDialog = new ProgressDialog(requestContext);
            mProgressDialog.setMessage("Processing...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        // Removing request in background thread
        @Override
        protected String doInBackground(String... url) {

            // Uses the url set by the remove branch of the row listener, with the user as sender
            // and the friend as receiver.
            String responseMessage = getRemoveRquestResponse();
            return responseMessage;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();

            // A removed request comes from the sent list, so the entry at posOfList is taken out
            // of requestSendbyMeArrayList instead.
            if (result.equals("success!")) {
                alert.showAlertDialog(requestContext, "Info", "Friend request removed successfully", true);
                FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.remove(posOfList);
                list.refreshAdapter();
            } else if (result.trim().equals("failed!")) {
                alert.showAlertDialog(requestContext, "Info", "Sorry, problem in removing friend request", false);
            } else if ("Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!".equals(result.trim())) {
                alert.showAlertDialog(requestContext, "Info", result, false);
            }
        }
    }

    /**
     * Success requires the response to equal "1" exactly, with equals and no trim; any other reply
     * becomes "failed!". A thrown exception becomes the accept-specific network message.
     */
    public String getAcceptRquestResponse() {
        try {
            String xmlURLString = parser.getXmlFromUrl(url);

            if (xmlURLString.equals("1"))
                return "success!";
            else
                return "failed!";
        } catch (Exception e) {
            Log.w("get Profile Details : ", "Get profile url failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while accepting friend request. Please check it and try again later!!!";
        }
    }

    /**
     * Same success rule as accept: only a reply of exactly "1" counts. The reply is also logged.
     */
    public String getRejectRquestResponse() {
        try {

            String xmlURLString = parser.getXmlFromUrl(url);
            Log.i("get profile xml Details : ", xmlURLString);

            if (xmlURLString.equals("1"))
                return "success!";
            else
                return "failed!";
        } catch (Exception e) {
            Log.w("Reject received : ", "error in reject received request url failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!";
        }
    }

    /**
     * Same success rule, using the delete endpoint filled for a sent request.
     */
    public String getRemoveRquestResponse() {
        try {
            String xmlURLString = parser.getXmlFromUrl(url);

            if (xmlURLString.equals("1"))
                return "success!";
            else
                return "failed!";
        } catch (Exception e) {
            Log.w("Remove Send: ", "Error in remove send request url failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!";
        }
    }

    /**
     * Requests the profile for userID as JSON. A "SUCCESS" status fills profileDetails, and
     * "FAILED" returns the server-problem text that GetProfileAsyncTask matches. Any other status
     * returns "", which triggers the generic alert. A missing key or a failed request throws and
     * becomes the network message.
     */
    public String getProfileFromURL(String userID) {

        try {
            // Building Parameters
            List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

            // userid
            nameValuePair.add(new BasicNameValuePair("userid",userID));

            JSONObject json = jsonParser.makeHttpRequest(URL_Get_Profile_Process, "GET", nameValuePair);

            // Checking for SUCCESS TAG
            String status = json.getString("status");

            // profileDetails must already exist here; GetProfileAsyncTask creates it just before
            // calling this method.
            if (status.equals("SUCCESS")) {

                profileDetails.setProfileID(userID);
                profileDetails.setProfileEmailID(json.getString("loginEmail"));
                profileDetails.setProfileFirstName(json.getString("firstName"));
                profileDetails.setProfileLastName(json.getString("lastName"));
                profileDetails.setProfileNickName(json.getString("nickName"));
                profileDetails.setProfileGender(json.getString("gender"));
                profileDetails.setProfileVisibility(json.getString("visibility"));
                profileDetails.setProfileCity(json.getString("city"));

                // The available flag marks the profile as loaded; GetProfileAsyncTask starts it at
                // false.
                profileDetails.setProfileAvailableStatus(true);

                return "success!";
            }
            else if (status.equals("FAILED"))
            {
                return "Server problem on getting profile data. Please try again!";
            }
            return "";
        } catch (Exception e) {
            Log.w("get Profile Details : ", "Get profile url failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
        }
    }

    /**
     * Text-based variant that reads the shared url and splits a delimited reply instead of JSON. A
     * blank reply is returned unchanged.
     */
    public String getProfileFromURL() {
        try {
            String xmlURLString = parser.getXmlFromUrl(url);
            Log.i("get profile xml Details : ", xmlURLString);

            if (!xmlURLString.trim().equals("") && xmlURLString != null) {
                separateProfileXMLData(xmlURLString);
                return "success!";
            }
            return xmlURLString;
        } catch (Exception e) {
            Log.w("get Profile Details : ", "Get profile url failed catch");
            e.printStackTrace();
            return "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
        }
    }

    /**
     * Fields are separated by a literal "##@##" and read by position as email, first name, last
     * name, nick name, gender, visibility and city. A reply with fewer than seven fields throws on
     * the missing index, and the caller's catch reports it.
     */
    public void separateProfileXMLData(String xmlString) {

        String[] stringProfileDetails = xmlString
                .split("[#][#][@][#][#]");

        profileDetails.setProfileID(UserID);
        profileDetails.setProfileEmailID(stringProfileDetails[0]);
        profileDetails.setProfileFirstName(stringProfileDetails[1]);
        profileDetails.setProfileLastName(stringProfileDetails[2]);
        profileDetails.setProfileNickName(stringProfileDetails[3]);
        profileDetails.setProfileGender(stringProfileDetails[4]);
        profileDetails.setProfileVisibility(stringProfileDetails[5]);
        profileDetails.setProfileCity(stringProfileDetails[6]);

        profileDetails.setProfileAvailableStatus(true);

        Log.v("get profile info", " Email " +
                stringProfileDetails[0]
                + " Name " +
                stringProfileDetails[1] + stringProfileDetails[2] +
                stringProfileDetails[3] + "gender  " + stringProfileDetails[4] +
                stringProfileDetails[5] + stringProfileDetails[6]);

    }

    /**
     * Builds the profile screen in code: a vertical LinearLayout holding a title, a right-aligned
     * Back button, and a ScrollView that wraps a CardView with six label and value rows. All sizes
     * scale with the screen; on 1080×1920 the title margin is 1920/50 = 38 px, Back padding is 36
     * by 14 px, and text padding is 19 px.
     */
    public void displayFriendsProfileView() {

        LinearLayout mLinearLayout = new LinearLayout(requestContext);
        // IDs come from resources so each value view's RIGHT_OF rule can refer to its label's ID.
        mLinearLayout.setId(R.id.FriendRequest_rl_Main);
        mLinearLayout.setOrientation(LinearLayout.VERTICAL);
        mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);

        LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mLinearLayout.setLayoutParams(mLLParams);

        //Profile Details TextView
        TextView lProfileDetailsTextView = new TextView(requestContext);
        lProfileDetailsTextView.setId(R.id.FriendRequest_tv_ProfileDetail);
        lProfileDetailsTextView.setText("Profile Details");
        lProfileDetailsTextView.setTextAppearance(requestContext, android.R.style.TextAppearance_DeviceDefault_Large);
        lProfileDetailsTextView.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams1.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mLinearLayout.addView(lProfileDetailsTextView, mLLParams1);

        //Back button

        Button backButton = new Button(requestContext);
        backButton.setId(R.id.FriendRequest_btn_Back);
        backButton.setText("Back");
        backButton.setBackgroundResource(R.drawable.border_black);
        backButton.setPadding(dScreenSizeWidth / 30, dScreenSizeWidth / 75, dScreenSizeWidth / 30, dScreenSizeWidth / 75);

        backButton.setOnClickListener(new View.OnClickListener() {

            // Reverses the opening transition: right-side animations, then showPrevious returns to
            // the request list.
            public void onClick(View v) {

                //called animation method
                mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requestContext,
                        R.anim.right_in));
                mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requestContext,
                        R.anim.right_out));
                mViewFlipper.showPrevious();
            }
        });

        LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // Gravity RIGHT on the child params pushes the Back button to the right edge of the
        // vertical layout.
        mLLParams2.gravity = Gravity.RIGHT;

        mLLParams2.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
                dScreenSizeWidth / 50, dScreenSizeWidth / 50);

        // Set Back button view in Profile view
        mLinearLayout.addView(backButton, mLLParams2);

        //Main Details ScrollView
        ScrollView mScrollView = new ScrollView(requestContext);
        mScrollView.setId(R.id.FriendRequest_sv_Main);

        mScrollView.setPadding(dScreenSizeWidth / 100, dScreenSizeWidth / 100,
                dScreenSizeWidth / 100, dScreenSizeWidth / 100);

        LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        mLLParams3.setMargins(dScreenSizeWidth / 50, dScreenSizeWidth / 50,
                dScreenSizeWidth / 50, dScreenSizeWidth / 50);

        mLinearLayout.addView(mScrollView, mLLParams3);

        //Main Details CardView
        CardView mCardView = new CardView(requestContext);
        mCardView.setId(R.id.FriendRequest_cv_Main);
        LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // A ScrollView takes a single child, so the card holds every row.
        mScrollView.addView(mCardView, mLLParams4);

        //Main Details LinearLayout
        LinearLayout mSVLinearLayout = new LinearLayout(requestContext);
        mSVLinearLayout.setId(R.id.FriendRequest_ll_ScrollView);
        mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
        // FrameLayout params are used because CardView extends FrameLayout.
        FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        mSVParams.gravity = Gravity.TOP;

        mCardView.addView(mSVLinearLayout, mSVParams);

        // EmailID RelativeLayout
        RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(requestContext);
        emailDetailsRelativeLayout.setId(R.id.FriendRequest_rl_EmailDetail);
        LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams5.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(emailDetailsRelativeLayout, mLLParams5);

        // EmailID TextView
        TextView lEmailTextView = new TextView(requestContext);
        lEmailTextView.setId(R.id.FriendRequest_tv_LabelEmail);
        lEmailTextView.setText("Email ID : ");
        lEmailTextView.setGravity(Gravity.CENTER);
        lEmailTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // In each row the label is pinned left, and the value sits RIGHT_OF the label while also
        // aligned to the parent's right. The value therefore spans the remaining width, with a
        // right margin of width/25, which is 43 px at 1080.
        mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        emailDetailsRelativeLayout.addView(lEmailTextView, mRLParams);

        // sEmailID TextView
        TextView dEmailTextView = new TextView(requestContext);
        dEmailTextView.setId(R.id.FriendRequest_tv_DataEmail);

        dEmailTextView.setText(sEmailID);
        dEmailTextView.setGravity(Gravity.CENTER);
        dEmailTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        // RIGHT_OF refers to the label by ID, so the label's setId must happen first.
        mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
        mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams1.setMargins(0,0,dScreenSizeWidth/25,0);

        emailDetailsRelativeLayout.addView(dEmailTextView, mRLParams1);

        //FirstName RelativeLayout
        RelativeLayout firstNameRelativeLayout = new RelativeLayout(requestContext);
        firstNameRelativeLayout.setId(R.id.FriendRequest_rl_FirstName);
        LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams6.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(firstNameRelativeLayout, mLLParams6);

        // FirstName TextView
        TextView lFirstNameTextView = new TextView(requestContext);
        lFirstNameTextView.setId(R.id.FriendRequest_tv_LabelFirstName);
        lFirstNameTextView.setText("First Name : ");
        lFirstNameTextView.setGravity(Gravity.CENTER);
        lFirstNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams2.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        firstNameRelativeLayout.addView(lFirstNameTextView, mRLParams2);

        // sFirstName TextView
        TextView dFirstNameTextView = new TextView(requestContext);
        dFirstNameTextView.setId(R.id.FriendRequest_tv_DataFirstName);

        dFirstNameTextView.setText(sFirstName);
        dFirstNameTextView.setGravity(Gravity.CENTER);
        dFirstNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
        mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams3.setMargins(0,0,dScreenSizeWidth/25,0);

        firstNameRelativeLayout.addView(dFirstNameTextView, mRLParams3);

        //LastName RelativeLayout
        RelativeLayout lastNameRelativeLayout = new RelativeLayout(requestContext);
        lastNameRelativeLayout.setId(R.id.FriendRequest_rl_LastName);
        LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams7.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(lastNameRelativeLayout, mLLParams7);

        // LastName TextView
        TextView lLastNameTextView = new TextView(requestContext);
        lLastNameTextView.setId(R.id.FriendRequest_tv_LabelLastName);
        lLastNameTextView.setText("Last Name : ");
        lLastNameTextView.setGravity(Gravity.CENTER);
        lLastNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams4.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        lastNameRelativeLayout.addView(lLastNameTextView, mRLParams4);

        // sLastName TextView
        TextView dLastNameTextView = new TextView(requestContext);
        dLastNameTextView.setId(R.id.FriendRequest_tv_DataLastName);

        dLastNameTextView.setText(sLastName);
        dLastNameTextView.setGravity(Gravity.CENTER);
        dLastNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
        mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams5.setMargins(0,0,dScreenSizeWidth/25,0);

        lastNameRelativeLayout.addView(dLastNameTextView, mRLParams5);

        //NickName RelativeLayout
        RelativeLayout nickNameRelativeLayout = new RelativeLayout(requestContext);
        nickNameRelativeLayout.setId(R.id.FriendRequest_rl_NickName);
        LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams8.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(nickNameRelativeLayout, mLLParams8);

        // NickName TextView
        TextView lNickNameTextView = new TextView(requestContext);
        lNickNameTextView.setId(R.id.FriendRequest_tv_LabelNickName);
        lNickNameTextView.setText("Nick Name : ");
        lNickNameTextView.setGravity(Gravity.CENTER);
        lNickNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams6.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        nickNameRelativeLayout.addView(lNickNameTextView, mRLParams6);

        // sNickName TextView
        TextView dNickNameTextView = new TextView(requestContext);
        dNickNameTextView.setId(R.id.FriendRequest_tv_DataNickName);

        dNickNameTextView.setText(sNickName);
        dNickNameTextView.setGravity(Gravity.CENTER);
        dNickNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
        mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams7.setMargins(0,0,dScreenSizeWidth/25,0);

        nickNameRelativeLayout.addView(dNickNameTextView, mRLParams7);

        //Gender RelativeLayout
        RelativeLayout genderRelativeLayout = new RelativeLayout(requestContext);
        genderRelativeLayout.setId(R.id.FriendRequest_rl_Gender);
        LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams9.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(genderRelativeLayout, mLLParams9);

        // Gender TextView
        TextView lGenderTextView = new TextView(requestContext);
        lGenderTextView.setId(R.id.FriendRequest_tv_LabelGender);
        lGenderTextView.setText("Gender :       ");
        lGenderTextView.setGravity(Gravity.CENTER);
        lGenderTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams8.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        genderRelativeLayout.addView(lGenderTextView, mRLParams8);

        // sGender TextView
        TextView dGenderTextView = new TextView(requestContext);
        dGenderTextView.setId(R.id.FriendRequest_tv_DataGender);

        dGenderTextView.setText(sGender);
        dGenderTextView.setGravity(Gravity.CENTER);
        dGenderTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
        mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams9.setMargins(0,0,dScreenSizeWidth/25,0);

        genderRelativeLayout.addView(dGenderTextView, mRLParams9);

        //City RelativeLayout
        RelativeLayout cityRelativeLayout = new RelativeLayout(requestContext);
        cityRelativeLayout.setId(R.id.FriendRequest_rl_City);
        LinearLayout.LayoutParams mLLParams10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        mLLParams10.setMargins(0, dScreenSizeHeight / 50, 0, 0);

        mSVLinearLayout.addView(cityRelativeLayout, mLLParams10);

        // City TextView
        TextView lCityNameTextView = new TextView(requestContext);
        lCityNameTextView.setId(R.id.FriendRequest_tv_LabelCity);
        lCityNameTextView.setText("City :          ");
        lCityNameTextView.setGravity(Gravity.CENTER);
        lCityNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        mRLParams10.setMargins(dScreenSizeWidth / 50, 0, 0, 0);

        cityRelativeLayout.addView(lCityNameTextView, mRLParams10);

        // sCity TextView
        TextView dCityNameTextView = new TextView(requestContext);
        dCityNameTextView.setId(R.id.FriendRequest_tv_DataCity);

        dCityNameTextView.setText(sCity);
        dCityNameTextView.setGravity(Gravity.CENTER);
        dCityNameTextView.setPadding(dScreenSizeHeight / 100,
                dScreenSizeHeight / 100, dScreenSizeHeight / 100,
                dScreenSizeHeight / 100);

        RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        mRLParams11.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
        mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        mRLParams11.setMargins(0,0,dScreenSizeWidth/25,0);

        cityRelativeLayout.addView(dCityNameTextView, mRLParams11);

        // Clearing first keeps only the latest profile in the container when several rows are
        // opened in turn.
        requstsProfileRelativeLayout.removeAllViews();
        requstsProfileRelativeLayout.addView(mLinearLayout);

        //called animation method
        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.left_in));
        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.left_out));
        mViewFlipper.showNext();
    }

    /**
     * Must run on a thread with a looper, normally the UI thread, because new Handler() binds to
     * that looper. The method inflates the screen, shows a list built from current data, and sets
     * up the poll that replaces it once loading ends.
     */
    public ViewGroup displayFriendRequestResult(LayoutInflater inflater) {

        // instantiate the handler
        requestHandler = new Handler();

        ViewGroup rootView = (ViewGroup) inflater.inflate(
                R.layout.requestfriends_list, null);

        progressBar_request = (ProgressBar) rootView.findViewById(R.id.progressBar_Request);

        final RelativeLayout rlRequestList = (RelativeLayout) rootView.findViewById(R.id.rlRequestList);
        // The first list is built from whatever lists exist now, so the screen shows earlier data
        // while a fetch runs.
        rlRequestList.removeAllViews();
        rlRequestList.addView(createHeaderListView());

        requstsProfileRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.requstsProfileRelativeLayout);

        mViewFlipper = (ViewFlipper) rootView.findViewById(R.id.view_flipper);

        // Polls until both request lists are loaded, then rebuilds the list
        runableSearch = new Runnable() {
            public void run() {
                // Once both flags are false, the poll hides the progress bar and replaces the list
                // view with a fresh one. Otherwise it checks again after 500 ms; with fetches
                // finishing at 1.2 s, checks run at 0.5, 1.0 and 1.5 s, and the rebuild happens at
                // 1.5 s.
                if (!isRequestsReceivedtoMeRunning && !isRequestsSendbyMeRunning) {

                    progressBar_request.setVisibility(View.GONE);
                    rlRequestList.removeAllViews();
                    rlRequestList.addView(createHeaderListView());
                } else {
                    requestHandler.postDelayed(runableSearch, 500);
                }
            }
        };

        // With nothing loading, the poll still runs once on the next pass of the loop, so the list
        // is rebuilt immediately.
        if (!isRequestsReceivedtoMeRunning && !isRequestsSendbyMeRunning) {
            requestHandler.postDelayed(runableSearch, 0);
        } else {
            progressBar_request.setVisibility(View.VISIBLE);
            requestHandler.postDelayed(runableSearch, 500);
        }
        return rootView;
    }

    /**
     * Ignores the request while any fetch runs. Otherwise it restarts both fetches and then the
     * poll, and because the flags are already true the first check waits.
     */
    public void refresh_List() {

        if (isRequestsReceivedtoMeRunning || isRequestsSendbyMeRunning) {
            Toast.makeText(requestContext, "Wait.....", Toast.LENGTH_SHORT).show();
        } else {
            progressBar_request.setVisibility(View.VISIBLE);
            callRequestAsyncTask();
            requestHandler.postDelayed(runableSearch, 500);
        }
    }

    /**
     * Section 0 holds received requests and section 1 holds sent ones. The adapter reads both
     * lists from friendsTabObj on every call, so it sees whichever list objects the fetch tasks
     * assigned last.
     */
    public HeaderListView createHeaderListView() {

        list = new HeaderListView(requestContext);

        list.setAdapter(new HeaderSectionAdapter() {

            @Override
            public int numberOfSections() {
                return 2;
            }

            @Override
            public int numberOfRows(int section) {
                // Row counts follow the current list sizes; any other section index has no rows.
                if (section == 0) {
                    return FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size();

                } else if (section == 1) {
                    return FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size();

                }
                return 0;
            }

            @Override
            public Object getRowItem(int section, int row) {
                // Returns no item; row clicks and bindings read the lists directly by section and
                // row.
                return null;
            }

            @Override
            public boolean hasSectionHeaderView(int section) {
                return true;
            }

            @Override
            public View getRowView(int section, int row, View convertView,
                                   ViewGroup parent) {

                // si is used only in the reuse log message below.
                int si = 0;
                if (section == 0) {
                    si = FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size();

                } else if (section == 1) {
                    si = FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size();

                }

                final ViewHolder holder;
                // A new row inflates its layout, sizes both action icons and attaches their click
                // listeners once. A reused row takes its holder from the plain tag and keeps those
                // listeners.
                if (convertView == null) {
                    holder = new ViewHolder();

                    convertView = FriendsTabActivity.friendsTabObj.getLayoutInflater().inflate(
                            R.layout.requestreceivedsendfriendsdata, null);

                    holder.textView_FriendName = (TextView) convertView
                            .findViewById(R.id.textView_FriendName);

                    holder.imageView_requestRejectRemove = (ImageView) convertView.findViewById(R.id.imageView_requestRejectRemove);

                    // Icon size is width/6.5 by width/14; on a 1080 px screen the cast truncates
                    // 166.15 to 166, giving a 166×77 px icon.
                    RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth / 6.5), dScreenSizeWidth / 14);

                    mRLParams.setMargins(0,dScreenSizeHeight/50,dScreenSizeWidth/50,dScreenSizeHeight/50);
                    mRLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRLParams.addRule(RelativeLayout.CENTER_VERTICAL);

                    holder.imageView_requestRejectRemove.setLayoutParams(mRLParams);

                    holder.imageView_requestRejectRemove.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The listener reads section and row from keyed tags set at bind time,
                            // not from variables captured at creation. The same view is rebound to
                            // other rows as the list scrolls, so captured values would be wrong.
                            int getSection = (int) view.getTag(R.id.imageView_requestRejectRemove);
                            int getPosition = (int) view.getTag(R.id.imageView_requestAcceptReceived);

                            // In a received request the friend is the sender, so the friend's ID
                            // fills {0}. A sent request puts the user's own ID in {0}.
                            if (getSection == 0) {
                                posOfList = getPosition;
                                url = URL_DELETEREMOVE;
                                url = url.replace("{0}", URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(getPosition).getFriendID()));
                                url = url.replace("{1}", URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));

                                new RejectRequestProcessAsyncTask().execute();
                            } else if (getSection == 1) {
                                posOfList = getPosition;
                                url = URL_DELETEREMOVE;
                                url = url.replace("{0}", URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
                                url = url.replace("{1}", URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(getPosition).getFriendID()));

                                new RemoveRequestProcessAsyncTask().execute();
                            }
                        }
                    });

                    holder.imageView_requestAcceptReceived = (ImageView) convertView.findViewById(R.id.imageView_requestAcceptReceived);

                    RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams((int) (dScreenSizeWidth / 6.5), dScreenSizeWidth / 14);

                    mRLParams1.setMargins(0, dScreenSizeHeight / 50, dScreenSizeWidth / 50, dScreenSizeHeight / 50);
                    // The accept icon is placed LEFT_OF the reject/remove icon, using that icon's
                    // ID from the inflated layout.
                    mRLParams1.addRule(RelativeLayout.LEFT_OF, holder.imageView_requestRejectRemove.getId());
                    mRLParams1.addRule(RelativeLayout.CENTER_VERTICAL);

                    holder.imageView_requestAcceptReceived.setLayoutParams(mRLParams1);

                    holder.imageView_requestAcceptReceived.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            // The accept icon stores its row index in the plain tag set during
                            // binding.
                            int getPosition = (int) view.getTag();
                            posOfList = getPosition;
                            url = URL_ACCEPT;

                            url = url.replace("{0}", URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
                            url = url.replace("{1}", URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(getPosition).getFriendID()));

                            new AcceptRequestProcessAsyncTask().execute();

                        }
                    });

                    // The holder goes in the plain tag that the reuse branch reads back; the keyed
                    // tags map the same child views under their IDs.
                    convertView.setTag(holder);
                    convertView.setTag(R.id.textView_FriendName, holder.textView_FriendName);
                    convertView.setTag(R.id.imageView_requestRejectRemove, holder.imageView_requestRejectRemove);
                    convertView.setTag(R.id.imageView_requestAcceptReceived, holder.imageView_requestAcceptReceived);
                } else {
                    Log.i("section Details",
                            "value : " + section + " data : " + si
                                    + " convertView.getTag() : "
                                    + convertView.getTag() + " view reused");

                    holder = (ViewHolder) convertView.getTag();
                }

                // Binding runs for new and reused rows alike, so tags and icons always match the
                // current row. Section 0 shows the reject icon and the accept button, and section
                // 1 shows the remove icon with accept hidden.
                if (section == 0) {

                    if (holder.imageView_requestRejectRemove != null) {
                        holder.imageView_requestRejectRemove.setBackgroundResource(R.drawable.reject);
                        holder.imageView_requestRejectRemove.setTag(R.id.imageView_requestRejectRemove, section);
                        holder.imageView_requestRejectRemove.setTag(R.id.imageView_requestAcceptReceived, row);
                    }

                    if (holder.imageView_requestAcceptReceived != null) {
                        holder.imageView_requestAcceptReceived.setVisibility(View.VISIBLE);
                        holder.imageView_requestAcceptReceived.setTag(row);

                    }

                    if (holder.textView_FriendName != null) {
                        holder.textView_FriendName.setText(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(row)
                                .getFriendName());
                    }
                } else {

                    if (holder.imageView_requestRejectRemove != null) {
                        holder.imageView_requestRejectRemove.setBackgroundResource(R.drawable.remove);

                        holder.imageView_requestRejectRemove.setTag(R.id.imageView_requestRejectRemove, section);
                        holder.imageView_requestRejectRemove.setTag(R.id.imageView_requestAcceptReceived, row);

                    }

                    if (holder.imageView_requestAcceptReceived != null) {
                        holder.imageView_requestAcceptReceived.setVisibility(View.GONE);
                        holder.imageView_requestAcceptReceived.setTag(row);

                    }

                    if (holder.textView_FriendName != null) {
                        holder.textView_FriendName.setText(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(row)
                                .getFriendName());
                    }
                }

                return convertView;
            }

            @Override
            public int getSectionHeaderViewTypeCount() {
                // Two header types; section % 2 gives type 0 for received and 1 for sent.
                return 2;
            }

            @Override
            public int getSectionHeaderItemViewType(int section) {
                return section % 2;
            }

            @Override
            public View getSectionHeaderView(int section, View convertView,
                                             ViewGroup parent) {
                // A fresh simple_list_item_2 is inflated on every call instead of reusing
                // convertView. text1 carries the title with the user's nickname, and text2 shows
                // the list size right-aligned in green.
                View view = FriendsTabActivity.friendsTabObj.getLayoutInflater()
                        .inflate(
                                requestContext.getResources().getLayout(
                                        android.R.layout.simple_list_item_2), null);

                if (getSectionHeaderItemViewType(section) == 0) {
                    ((TextView) view.findViewById(android.R.id.text1))
                            .setText("Received to "
                                    + Preferences.getObject(requestContext).getProfileNickName());
                    ((TextView) view.findViewById(android.R.id.text2)).setGravity(Gravity.RIGHT);
                    ((TextView) view.findViewById(android.R.id.text2))
                            .setText(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size()
                                    + " Received friend requests");
                    ((TextView) view.findViewById(android.R.id.text2)).setTextColor(requestContext.getResources().getColor(R.color.dark_green));

                } else if (getSectionHeaderItemViewType(section) == 1) {
                    ((TextView) view.findViewById(android.R.id.text1))
                            .setText("Sent by "
                                    + Preferences.getObject(requestContext).getProfileNickName());
                    ((TextView) view.findViewById(android.R.id.text2)).setGravity(Gravity.RIGHT);
                    ((TextView) view.findViewById(android.R.id.text2))
                            .setText(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size()
                                    + " Sent friend requests");
                    ((TextView) view.findViewById(android.R.id.text2)).setTextColor(requestContext.getResources().getColor(R.color.dark_green));
                }

                // The background colour is chosen by section index; both sections in use get the
                // same translucent grey.
                switch (section) {
                    case 0:
                        view.setBackgroundColor(requestContext.getResources().getColor(R.color.light_grey_transperent));
                        break;
                    case 1:
                        view.setBackgroundColor(requestContext.getResources().getColor(R.color.light_grey_transperent));
                        break;
                    case 2:
                        view.setBackgroundColor(requestContext.getResources().getColor(R.color.holo_red_light));
                        break;
                    case 3:
                        view.setBackgroundColor(requestContext.getResources().getColor(R.color.holo_blue_light));
                        break;
                }

                return view;
            }

            @Override
            public void onRowItemClick(AdapterView<?> parent, View view,
                                       int section, int row, long id) {
                // Loads the profile of the friend in the tapped row, using the list that matches
                // the section.
                super.onRowItemClick(parent, view, section, row, id);
                if (section == 0) {
                    new GetProfileAsyncTask().execute(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(row).getFriendID());
                } else if (section == 1) {
                    new GetProfileAsyncTask().execute(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(row).getFriendID());
                }
            }
        });

        return list;
    }

    /**
     * Caches a row's child views so a reused row skips findViewById.
     */
    static class ViewHolder {

        protected TextView textView_FriendName;

        protected ImageView imageView_requestAcceptReceived, imageView_requestRejectRemove;
    }

    /**
     * Background Async Task to Load Profile details by making HTTP Request
     */
    public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {

        /**
         * Blocking dialog shown from onPreExecute until the profile reply arrives.
         */
        ProgressDialog mProgressDialog;

        // Before starting background thread Show Progress Dialog

        @Override
        protected void onPreExecute() {
            mProgressDialog = new ProgressDialog(requestContext);
            mProgressDialog.setMessage("Loading...");
            mProgressDialog.setCancelable(false);
            mProgressDialog.show();
        }

        // Getting profile details in background thread
        @Override
        protected String doInBackground(String... url) {
            // A new object for each run keeps a failed load from showing values left over from an
            // earlier profile; the available flag stays false until success.
            profileDetails = new MyProfileDetails();

            profileDetails.setProfileAvailableStatus(false);

            // url[0] is the friend ID passed to execute by onRowItemClick.
            String responseMessage = getProfileFromURL(url[0]);
            return responseMessage;
        }

        @Override
        protected void onPostExecute(String result) {

            mProgressDialog.dismiss();

            // Values are copied into the display fields, with the email masked, before the profile
            // view is built from them.
            if (result.equals("success!")) {
                // Successfully got profile details

                sEmailID = hideEmail(profileDetails.getProfileEmailID());
                sFirstName = profileDetails.getProfileFirstName();
                sLastName = profileDetails.getProfileLastName();
                sNickName = profileDetails.getProfileNickName();
                sGender = profileDetails.getProfileGender();
                sCity = profileDetails.getProfileCity();

                displayFriendsProfileView();
            } else if (result.trim().equals("Server problem on getting profile data. Please try again!")) {
                alert.showAlertDialog(requestContext, "Info", result.trim(), false);
                profileDetails.setProfileAvailableStatus(false);
            } else if (result.trim().equals("")
                    || result == null) {
                // A blank result comes from a status that is neither SUCCESS nor FAILED.
                alert.showAlertDialog(requestContext, "Info", "Sorry, unable to get friend profile details. Try Again", false);
                profileDetails.setProfileAvailableStatus(false);
            } else {
                // Only the exact network error text from getProfileFromURL is shown here.
                if ("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!".equals(result.trim())) {
                    alert.showAlertDialog(requestContext, "Info", result, false);
                }
            }
        }
    }

    /**
     * Masks the part before the first "@" and re-appends the second split piece after an "@". A
     * local part over 9 characters keeps all but its last 5 and adds five asterisks, so 12
     * characters keep 7. A local part of 0 to 2 characters is returned unchanged.
     */
    public String hideEmail(String sEmailID) {
        String[] splitString = sEmailID.split("@");

        String email = splitString[0];

        int sLength = email.length();
        if (sLength > 9) {
            int remaining = sLength - 5;
            email = email.substring(0, remaining);
            email = email + "*****";
            sEmailID = email + "@" + splitString[1];
        } else if (sLength > 2 && sLength < 10) {
            // For 3 to 9 characters, half is kept with integer division: 7 keeps 3, and 4 hidden
            // characters become "****". A length of 3 keeps 1 and adds "**".
            int remaining = sLength / 2;

            email = email.substring(0, remaining);

            // Hidden counts for lengths 3 to 9 run from 2 to 5, so the five-asterisk fallback is
            // reached only at length 9.
            String rem = (sLength - remaining) == 2 ? "**" :
                    (sLength - remaining) == 3 ? "***" :
                            (sLength - remaining) == 4 ? "****" :
                                    "*****";
            email = email + rem;
            sEmailID = email + "@" + splitString[1];
        }

        return sEmailID;
    }
}
