/*
 * Shows the signed-in user's pending friend requests in two sections, received and sent, and lets
 * the user accept, reject or withdraw them or open the other person's profile. Two background
 * tasks download the two lists into lists held on FriendsTabActivity.friendsTabObj. A Handler
 * runnable polls two running flags every 500 ms and rebuilds the sectioned list once both flags
 * are cleared. Row buttons store the target index in posOfList and the request address in url,
 * then start one of three action tasks that read those fields and, on a reply of "1", drop the row
 * and refresh the adapter. Tapping a row fetches the profile as JSON and flips a ViewFlipper to a
 * profile page built in code.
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
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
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
 * The nested AsyncTasks and anonymous listeners share state through this fragment's fields instead
 * of passing values, so the order in which those fields are written matters.
 */
public class FriendRequestFragment extends Fragment {

	public static FriendRequestFragment mFriendRequestFragment = null;
	
	/**
	 * The sectioned list most recently built by createHeaderListView; the accept, reject and
	 * remove tasks call refreshAdapter on whichever list is stored here when they finish.
	 */
	HeaderListView list;
	/**
	 * The hosting activity, captured in onCreate; it is used for every dialog, toast, preference
	 * lookup and view built in code.
	 */
	Context requestContext;
	ProgressBar progressBar_request;
	/**
	 * Created on the main thread in onCreateView, so runnables posted to it run on the same thread
	 * as AsyncTask.onPostExecute, where the running flags are cleared.
	 */
	Handler requestHandler;
	/**
	 * The polling runnable defined in onCreateView; it reposts itself, and refresh_List starts it
	 * again after a reload.
	 */
	Runnable runableSearch;
	
	JSONParser jsonParser = new JSONParser();
	XMLParser parser = new XMLParser();
		
	/**
	 * The address for the next accept, reject or remove task. A row click listener sets it just
	 * before execute(), and the task reads it later in doInBackground.
	 */
	private String url;
	/**
	 * Filled in by callRequestAsyncTask with the user's encoded profile ID before each download.
	 */
	private String urlSend;
	private String urlreceive;
	/**
	 * The {0} and {1} placeholders in these templates are filled with String.replace using
	 * URL-encoded values, not by a message formatter.
	 */
	private final String URL_SEND = "http://server.example/iphone/gpsconnect/sentrequests.php?userid={0}";
	private final String URL_RECEIVE = "http://server.example/iphone/gpsconnect/getfriendrequests.php?userid={0}";
	private final String URL_ACCEPT = "http://server.example/iphone/gpsconnect/acceptfriendrequest.php?fromuser={0}&addfriendid={1}";
	private final String URL_DELETEREMOVE = "http://server.example/iphone/gpsconnect/deletefriendrequest.php?fromuser={0}&touser={1}";
	/**
	 * Queried with an HTTP GET and a userid parameter; unlike the other endpoints it answers in
	 * JSON.
	 */
	private final String URL_Get_Profile_Process = "http://server.example/iphone/gpsconnect/getprofile_android.php";
	/**
	 * The row index within the list that the pending action targets. On success onPostExecute
	 * removes this index, so it must still point at the same entry when the task finishes.
	 */
	int posOfList;
	
	/**
	 * Read only by separateProfileXMLData, which stores it as the profile ID.
	 */
	String UserID = null;
	
	/**
	 * Switches between the request list and the profile page that displayFriendsProfileView places
	 * in requstsProfileRelativeLayout.
	 */
	ViewFlipper mViewFlipper;
	RelativeLayout requstsProfileRelativeLayout;
	/**
	 * The display size in pixels, taken in onCreate. Every margin, padding and row image size in
	 * this class is a fraction of these two values.
	 */
	int dScreenSizeWidth=0,dScreenSizeHeight=0;
	int mLayoutWidth=0, mLayoutHeight=0, mLayoutSize=0;
	
	//Profile Attribute
	MyProfileDetails profileDetails;
	/**
	 * Values shown on the profile page. They stay "Nil" until the first successful profile load
	 * and afterwards hold the last loaded profile.
	 */
	String sEmailID = "Nil", sFirstName = "Nil", sLastName = "Nil", sNickName = "Nil", sGender = "Nil",sCity = "Nil";
	
	AlertDialogManager alert = new AlertDialogManager();
	
	/**
	 * Starts both downloads before any view exists, so the running flags are already true when
	 * onCreateView decides whether to show the progress bar.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setHasOptionsMenu(true);
		requestContext = FriendRequestFragment.this.getActivity();
		mFriendRequestFragment = new FriendRequestFragment();

		// Display.getWidth and getHeight return the display size in raw pixels; the result is kept
		// for sizing views built in code.
		Display dMetrics = ((WindowManager) requestContext.getSystemService(requestContext.WINDOW_SERVICE)).getDefaultDisplay(); 
		dScreenSizeWidth = dMetrics.getWidth();
		dScreenSizeHeight = dMetrics.getHeight();
		
		callRequestAsyncTask();
				
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// Bound to the main looper because onCreateView runs on the main thread.
		requestHandler = new Handler();
	
	
		
	     ViewGroup root = (ViewGroup) inflater.inflate(R.layout.requestfriends_list, null);
	        
	    // Shown while either download is still running and hidden by the polling runnable after
	    // the rebuild.
	    progressBar_request=(ProgressBar)root.findViewById(R.id.progressBar_Request);
	    
	    requstsProfileRelativeLayout = ((RelativeLayout)root.findViewById(R.id.requstsProfileRelativeLayout));
	    
	    mViewFlipper = (ViewFlipper)root.findViewById(R.id.view_flipper);
    
	    
	    
	    
	    // The list is shown at once with whatever the shared lists already hold. Drawing it reads
	    // the sizes of both lists, so they must be non-null before the first layout pass; this
	    // class assigns them only when a download returns.
	    final RelativeLayout rlRequestList = (RelativeLayout) root.findViewById(R.id.rlRequestList);
	    rlRequestList.removeAllViews();
	    rlRequestList.addView(createHeaderListView());
	    // Rebuilds the list once both request downloads have finished, polling every 500 ms until then
	    runableSearch = new Runnable() {
	    	
	    	@Override
			public void run() {
	    		
	    		// Each task clears its flag at the start of onPostExecute on the main thread, the
	    		// same thread this runnable runs on, so this check sees settled values.
	    		if(!isRequestsReceivedtoMeRunning && !isRequestsSendbyMeRunning)
	    		{
	    			
					// Replaces the whole list view. The adapter reads the shared list fields on
					// every call, so the new view shows the freshly downloaded entries.
					progressBar_request.setVisibility(View.GONE);
				    rlRequestList.removeAllViews();
				    rlRequestList.addView(createHeaderListView());
				    	
	    		}
	    		else
	    		{
	    			// Reschedules itself until both downloads have reported. Each task clears its
	    			// flag whatever its result, so the loop also ends after a failed download.
	    			requestHandler.postDelayed(runableSearch,500);
	    		}
			}
		};
	    
    	// If both downloads have already finished, for example when the view is created again
    	// after they completed, the rebuild is posted with no delay. Otherwise the spinner appears
    	// and polling starts.
    	if(!isRequestsReceivedtoMeRunning && !isRequestsSendbyMeRunning)
    		requestHandler.postDelayed(runableSearch,0);
    	else
    	{
	    	progressBar_request.setVisibility(View.VISIBLE);
			requestHandler.postDelayed(runableSearch,500);
    	}
	    	
			
			
			
	      return root;        	        

	}
	

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// Makes the refresh action visible; a tap on it is handled in onOptionsItemSelected.
		inflater.inflate(R.menu.friendspage_menu, menu);
		menu.findItem(R.id.action_refresh).setVisible(true);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setHasOptionsMenu(true);
	}
	
	/**
	 * The refresh item reloads both lists; any other item falls through to the default Fragment
	 * handling.
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result;

		switch (item.getItemId()) {
		case R.id.action_refresh:
			refresh_List();
			result = true;
			break;
		default:
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}


	/**
	 * Both flags are set together in callRequestAsyncTask and each is cleared by its own
	 * download's onPostExecute. Both false means no download is in flight, which gates the list
	 * rebuild and refresh_List.
	 */
	public boolean isRequestsSendbyMeRunning = false;
	public boolean isRequestsReceivedtoMeRunning = false;

	/**
	 * The flags are raised before either task starts, so the poller cannot see both false in
	 * between. Both addresses put the stored profile ID into {0}; the one-argument
	 * URLEncoder.encode uses the platform default charset.
	 */
	void callRequestAsyncTask(){
		isRequestsSendbyMeRunning = true;
		isRequestsReceivedtoMeRunning = true;
		
		this.urlSend = URL_SEND;
		this.urlSend = this.urlSend.replace("{0}",URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
		
		this.urlreceive = URL_RECEIVE;
		this.urlreceive = this.urlreceive.replace("{0}",URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
		
		// With the platform's default executor these two tasks may run one after the other rather
		// than in parallel; neither the flags nor the polling depend on which one finishes first.
		new RequestsSendbyMeAsyncTask().execute();
		new RequestsReceivedtoMeAsyncTask().execute();
	}
	
	/**
	 * Downloads the requests the user has sent. Its result is one of three codes from
	 * callRequestSendbyMeXML: "success!", an empty string, or the long connectivity message.
	 */
	public class RequestsSendbyMeAsyncTask extends AsyncTask<String, Void, String> {
	
		@Override
		protected void onPreExecute() {
	
		}
	
	
		@Override
		protected String doInBackground(String... url) {
			// Runs off the main thread; the parse inside it replaces the shared sent list.
			String result = callRequestSendbyMeXML();
			return result;
		}
	
		@Override
		protected void onPostExecute(String result) {
			// The flag is cleared first so the poller can rebuild the list. User messages below
			// appear only while SwipeyTabs.mCurrentPos equals 3.
			isRequestsSendbyMeRunning = false;
			// Nothing to do on success, because the polling runnable rebuilds the list once both
			// flags are down.
			if (result.equals("success!")) {
			}
			else if(result.trim().equals(""))
			{
				if(SwipeyTabs.mCurrentPos == 3)
					  Toast.makeText(requestContext, "Send friend request list contains zero records", Toast.LENGTH_SHORT).show();
				
			}
			else if("Sorry, there may be lack of network connectivity or server problem while getting friend requests send by me. Please check it and try again later!!!".equals(result.trim()))
			{
				if(SwipeyTabs.mCurrentPos == 3)
			    	 alert.showAlertDialog(requestContext, "Info", result, false);
			}
		}
	}
	
	/**
	 * Fetches the raw text with XMLParser.getXmlFromUrl and parses it. Any exception, from the
	 * network or from a malformed record during parsing, becomes the long message that
	 * onPostExecute compares word for word, so the two strings must stay identical.
	 */
	public String callRequestSendbyMeXML() {
		String result = "failed!";
		try {
			       
			String xml = parser.getXmlFromUrl(urlSend);
			result = parseRequestSendbyMeData(xml);
			
		} catch (Exception e) {
			Log.w("Request send by Me Details : ", "get Request send by Me failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while getting friend requests send by me. Please check it and try again later!!!";
		}
		return result;
	}
	
	
	
	/**
	 * For a blank reply, resets the sent list to empty and returns the reply itself, which
	 * onPostExecute treats as "no records". Any other reply is parsed and "success!" is returned.
	 */
	public String parseRequestSendbyMeData(String xmlString) {
		String result = xmlString;
		if (xmlString.trim().equals("")) {
			FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList = new ArrayList<FriendIDNameData>();
			return result;
		}
		if (null != xmlString) {
				
			separateRequestSendbyMeXMLData(xmlString);
			result = "success!";
		} 
		return result;
	}
	
	public void separateRequestSendbyMeXMLData(String xmlString)
	{
		// A new list object replaces the old one before parsing starts. A record without the inner
		// separator throws ArrayIndexOutOfBoundsException and leaves the list holding only the
		// entries before it.
		FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList = new ArrayList<FriendIDNameData>();
		FriendIDNameData fData;
		String[] RequestSendbyMeNameList = xmlString.split("@@#@@");
		String[] RequestSendbyMeDetailedList;
		
		if (RequestSendbyMeNameList.length > 0){
			for (int i = 0; i < RequestSendbyMeNameList.length; i++){
				RequestSendbyMeDetailedList = RequestSendbyMeNameList[i].split("[$][$][*][$][$]");
				fData = new FriendIDNameData();
				fData.setFriendID(RequestSendbyMeDetailedList[1].trim());
				fData.setFriendName(RequestSendbyMeDetailedList[0].trim());
				FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.add(fData);
			}
		}
	}
	
	//Request Receive XML Parsing Process
	public class RequestsReceivedtoMeAsyncTask extends AsyncTask<String, Void, String> {

		/**
		 * Nothing to prepare, because onCreateView and refresh_List handle the progress bar.
		 */
		@Override
		protected void onPreExecute() {

		}


		@Override
		protected String doInBackground(String... url) {
			// Runs off the main thread; the parse inside it replaces the shared received list.
			String result = callRequestsReceivedtoMeXML();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// Mirrors the sent-list handler: it clears its own flag first and shows messages only
			// while SwipeyTabs.mCurrentPos equals 3.
			isRequestsReceivedtoMeRunning = false;
			if (result.equals("success!")) {
			}
			else if(result.trim().equals(""))
			{
				if(SwipeyTabs.mCurrentPos == 3)
					  Toast.makeText(requestContext, "Received friend request list contains zero records", Toast.LENGTH_SHORT).show();
				
			}
			else if("Sorry, there may be lack of network connectivity or server problem while getting friend requests received to me. Please check it and try again later!!!".equals(result.trim()))
			{
				if(SwipeyTabs.mCurrentPos == 3)
			    	 alert.showAlertDialog(requestContext, "Info", result, false);
			}
		}
	}
	
	/**
	 * Same flow as callRequestSendbyMeXML but for received requests. Its catch message must match
	 * the string tested in the received task's onPostExecute.
	 */
	public String callRequestsReceivedtoMeXML() {
		String result = "failed!";
		try {
			       
			String xml = parser.getXmlFromUrl(urlreceive);
			result = parseRequestsReceivedtoMeData(xml);
			
		} catch (Exception e) {
			Log.w("Requests Received to Me Details : ", "get requests Received to Me failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while getting friend requests received to me. Please check it and try again later!!!";
		}
		return result;
	}
	
	
	
	/**
	 * A blank reply empties the received list and is returned unchanged; any other reply is parsed
	 * and "success!" is returned.
	 */
	public String parseRequestsReceivedtoMeData(String xmlString) {
		String result = xmlString;
		if (xmlString.trim().equals("")) {
			FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList = new ArrayList<FriendIDNameData>();
			return result;
		}
		if (null != xmlString) {
				
			separateRequestsReceivedtoMeXMLData(xmlString);
			result = "success!";
		} 
		return result;
	}
	
	/**
	 * Same record format, field order and failure behaviour as separateRequestSendbyMeXMLData, but
	 * it fills the received list.
	 */
	public void separateRequestsReceivedtoMeXMLData(String xmlString)
	{
		FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList = new ArrayList<FriendIDNameData>();
		FriendIDNameData fData;
		String[] RequestReceivedtoMeNameList = xmlString.split("@@#@@");
		String[] RequestReceivedtoMeDetailedList;
		
		if (RequestReceivedtoMeNameList.length > 0){
			for (int i = 0; i < RequestReceivedtoMeNameList.length; i++){
				RequestReceivedtoMeDetailedList = RequestReceivedtoMeNameList[i].split("[$][$][*][$][$]");
				fData = new FriendIDNameData();
				fData.setFriendID(RequestReceivedtoMeDetailedList[1].trim());
				fData.setFriendName(RequestReceivedtoMeDetailedList[0].trim());
				FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.add(fData);
			}
		}
	}
	


	/**
	 * Accepts the received request at posOfList using the address in url. The dialog is shown from
	 * execute() and cannot be cancelled, which blocks further row taps until the reply arrives.
	 */
	public class AcceptRequestProcessAsyncTask extends AsyncTask<String, Void, String> {
		
		ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(requestContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// Reads the url field set by the accept click listener just before execute().
			String result = getAcceptRquestResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed before any branch runs, so it closes whatever the result.
			mProgressDialog.dismiss();
			if (result.equals("success!")) {
				   
				    alert.showAlertDialog(requestContext, "Info","Friend request accepted successfully", true);
				    
				    // Removing by index assumes the received list has not been replaced or
				    // reordered since the tap; refreshAdapter then redraws the rows and the header
				    // counts.
				    FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.remove(posOfList);
				    list.refreshAdapter();
				    
			}
			else if(result.trim().equals("failed!"))
			{
				   alert.showAlertDialog(requestContext, "Info", "Sorry, problem in accepting friend request", false);
			}
			else if("Sorry, there may be lack of network connectivity or server problem while accepting friend request. Please check it and try again later!!!".equals(result.trim()))
			{
			    	 alert.showAlertDialog(requestContext, "Info", result, false);
			}
		}
	}
	
	/**
	 * Success requires the reply to be exactly "1", with no trimming. Any other text, including
	 * "1" with surrounding whitespace, gives "failed!". Exceptions give the connectivity message
	 * that onPostExecute matches.
	 */
	public String getAcceptRquestResponse() {
		String result = "failed!";
		
		try{
			String xml = parser.getXmlFromUrl(url);
			if(xml.equals("1"))
				result = "success!";
		}catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while accepting friend request. Please check it and try again later!!!";
		}
			
		return result;
	}
	
	/**
	 * Rejects a received request. It uses the same url and posOfList handshake as the accept task
	 * and also removes the row from the received list on success.
	 */
	public class RejectRequestProcessAsyncTask extends AsyncTask<String, Void, String> {
		
		ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(requestContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// Reads the url field set by the reject branch of the click listener.
			String result = getRejectRquestResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// On success the received entry at posOfList is dropped; "failed!" means the server
			// replied with something other than "1".
			mProgressDialog.dismiss();
			if (result.equals("success!")) {
				   
				    alert.showAlertDialog(requestContext, "Info","Friend request rejected successfully", true);
				    
				    FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.remove(posOfList);
				    list.refreshAdapter();
				    
			}
			else if(result.trim().equals("failed!"))
			{
				   alert.showAlertDialog(requestContext, "Info", "Sorry, problem in rejecting friend request", false);
			}
			else if("Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!".equals(result.trim()))
			{
			    	 alert.showAlertDialog(requestContext, "Info", result, false);
			}
		}
	}
	
	/**
	 * Same "1"-means-success rule as getAcceptRquestResponse. The reply is logged at info level
	 * before it is checked.
	 */
	public String getRejectRquestResponse() {
		String result = "failed!";
		
		try{
			String xml = parser.getXmlFromUrl(url);
			Log.i("get profile xml Details : ", xml);
			if(xml.equals("1"))
				result = "success!";
		}catch (Exception e) {
			Log.w("Reject received : ", "error in reject received request url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!";
		}
			
		return result;
	}
	
	
	/**
	 * Withdraws a request the user sent. On success it removes posOfList from the sent list, not
	 * the received one.
	 */
	public class RemoveRequestProcessAsyncTask extends AsyncTask<String, Void, String> {
		
		ProgressDialog mProgressDialog;
		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(requestContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String doInBackground(String... url) {
			// Reads the url field set by the remove branch of the click listener.
			String result = getRemoveRquestResponse();
			return result;
		}

		@Override
		protected void onPostExecute(String result) {
			// The connectivity message tested here is the same text that getRemoveRquestResponse
			// and getRejectRquestResponse produce.
			mProgressDialog.dismiss();
			if (result.equals("success!")) {
				   
				    alert.showAlertDialog(requestContext, "Info","Friend request removed successfully", true);
				    
				    FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.remove(posOfList);
				    list.refreshAdapter();
				    
			}
			else if(result.trim().equals("failed!"))
			{
				   alert.showAlertDialog(requestContext, "Info", "Sorry, problem in removing friend request", false);
			}
			else if("Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!".equals(result.trim()))
			{
			    	 alert.showAlertDialog(requestContext, "Info", result, false);
			}
		}
	}
	
	/**
	 * Same "1"-means-success rule; the remove and reject paths use the same delete address
	 * template with the user IDs in swapped order.
	 */
	public String getRemoveRquestResponse() {
		String result = "failed!";
		
		try{
			String xml = parser.getXmlFromUrl(url);
			if(xml.equals("1"))
				result = "success!";
		}catch (Exception e) {
			Log.w("Remove Send: ", "Error in remove send request url failed catch");
			e.printStackTrace();
			result = "Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!";
		}
			
		return result;
	}
	
	//Get Profile from URL Process
		public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {
			
			/**
			 * Created in onPreExecute and dismissed in onPostExecute, so it covers the whole
			 * profile fetch.
			 */
			ProgressDialog mProgressDialog;
			@Override
			protected void onPreExecute() {
				mProgressDialog = new ProgressDialog(requestContext);
				mProgressDialog.setMessage("Loading...");
				mProgressDialog.setCancelable(false);
				mProgressDialog.show();
			}

			@Override
			protected String doInBackground(String... url) {
				// A fresh MyProfileDetails is made for every fetch, so fields from an earlier
				// profile never carry into a failed one. Its available flag starts false and
				// becomes true only after every field is read.
				profileDetails = new MyProfileDetails();
				profileDetails.setProfileAvailableStatus(false);
				// url[0] is the friend ID passed to execute() by onRowItemClick.
				String result = getProfileFromURL(url[0]);
				return result;
			}

			@Override
			protected void onPostExecute(String result) {
				// Only "success!" copies the profile into the display fields, masking the e-mail,
				// and opens the profile page. The other results show a dialog and leave the list
				// visible.
				mProgressDialog.dismiss();
				if (result.equals("success!")) {
					sEmailID  = hideEmail(profileDetails.getProfileEmailID());
					sFirstName = profileDetails.getProfileFirstName();
					sLastName = profileDetails.getProfileLastName();
					sNickName = profileDetails.getProfileNickName();
					sGender = profileDetails.getProfileGender();
					sCity = profileDetails.getProfileCity();
					
					displayFriendsProfileView();
				}
				else if(result.trim().equals("Server problem on getting profile data. Please try again!"))
				{
					  alert.showAlertDialog(requestContext, "Info", result.trim(), false);
					  profileDetails.setProfileAvailableStatus(false);
				}
				else if(result.trim().equals(""))
				{
					  alert.showAlertDialog(requestContext, "Info", "Sorry, unable to get friend profile details. Try Again", false);
					  profileDetails.setProfileAvailableStatus(false);
				}
				else if("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!".equals(result.trim()))
				{
					  alert.showAlertDialog(requestContext, "Info", result, false);
				}
			}
		}
		
		/**
		 * Sends a GET with the userid parameter. A status of "SUCCESS" fills every field and
		 * returns "success!", and "FAILED" returns the server-problem text. Any other status
		 * leaves the result empty, which the caller reports as unable to load. A missing key makes
		 * JSONObject.getString throw JSONException, which is handled as a connectivity problem.
		 */
		public String getProfileFromURL(String userID) {
			String result = "";
			
			
			try{
				
				List<NameValuePair> params = new ArrayList<NameValuePair>();
				params.add(new BasicNameValuePair("userid", userID));
	            JSONObject json = jsonParser.makeHttpRequest(URL_Get_Profile_Process, "GET", params);
	            
	            if(json.getString("status").equals("SUCCESS")){
	            	profileDetails.setProfileID(userID);
					profileDetails.setProfileEmailID(json.getString("loginEmail"));
					profileDetails.setProfileFirstName(json.getString("firstName"));
					profileDetails.setProfileLastName(json.getString("lastName"));
					profileDetails.setProfileNickName(json.getString("nickName"));
					profileDetails.setProfileGender(json.getString("gender"));
					profileDetails.setProfileVisibility(json.getString("visibility"));
					profileDetails.setProfileCity(json.getString("city"));
					profileDetails.setProfileAvailableStatus(true);
					result = "success!";
					
				} else if(json.getString("status").equals("FAILED")){
					result = "Server problem on getting profile data. Please try again!";
				}
			
				
			}catch (Exception e) {
				Log.w("get Profile Details : ", "Get profile url failed catch");
				e.printStackTrace();
				result = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
			}
				
			return result;
		}
		
		// Masks the trailing part of the e-mail's local part with asterisks
		public String hideEmail(String sEmailID)
		{
			// Expects the address to contain "@". For a local part longer than two characters
			// splitString[1] is read, so an address without "@" throws
			// ArrayIndexOutOfBoundsException.
			String[] splitString = sEmailID.split("@");
			String sEmail = splitString[0];
			
			int sLength = sEmail.length();
			
			// A local part of ten or more characters keeps all but its last five characters, then
			// gets five asterisks. For example, 12 characters keep 7.
			if(sLength>9)
			{
				sEmail=sEmail.substring(0, (sLength-5));
				sEmail= sEmail+"*****";
				sEmailID = sEmail+"@"+splitString[1];
			}else if(sLength>2 && sLength<10)
			{
				// For three to nine characters the first half, rounded down, is kept and each
				// removed character becomes one asterisk. For example, length 7 keeps 3 and adds
				// 4, length 9 keeps 4 and adds 5, and length 3 keeps 1 and adds 2. Local parts of
				// one or two characters come back unchanged.
				sEmail=sEmail.substring(0, (sLength/2));
				sEmail= sEmail+(sLength-(sLength/2)==2?"**":(sLength-(sLength/2)==3?"***":(sLength-(sLength/2)==4?"****":"*****")));
				sEmailID = sEmail+"@"+splitString[1];
			}
			
			return sEmailID;
			
		}

		
		/**
		 * An alternative profile loader that reads the delimited text reply at the url field
		 * instead of JSON. It returns the blank reply as is, "success!" after parsing, or the
		 * connectivity message on any exception.
		 */
		public String getProfileFromURL() {
			String result = "failed!";
			
			try{
				         
				String xml = parser.getXmlFromUrl(url);
				Log.i("get profile xml Details : ", xml);

				if (xml.trim().equals(""))
					return xml;

				if (null != xml) {
						
					separateProfileXMLData(xml);
					result = "success!";
				} 
			}catch (Exception e) {
				Log.w("get Profile Details : ", "Get profile url failed catch");
				e.printStackTrace();
				result = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
			}
				
			return result;
		}
		
		/**
		 * Splits on the literal "##@##" into seven fields in a fixed order: e-mail, first name,
		 * last name, nick name, gender, visibility and city. With fewer than seven fields it
		 * throws ArrayIndexOutOfBoundsException before setProfileAvailableStatus(true) runs.
		 */
		public void separateProfileXMLData(String xmlString){
			
			String[] stringProfileDetails = xmlString.split("[#][#][@][#][#]");
			
			profileDetails.setProfileID(UserID);
			profileDetails.setProfileEmailID(stringProfileDetails[0]);
			profileDetails.setProfileFirstName(stringProfileDetails[1]);
			profileDetails.setProfileLastName(stringProfileDetails[2]);
			profileDetails.setProfileNickName(stringProfileDetails[3]);
			profileDetails.setProfileGender(stringProfileDetails[4]);
			profileDetails.setProfileVisibility(stringProfileDetails[5]);
			profileDetails.setProfileCity(stringProfileDetails[6]);
			profileDetails.setProfileAvailableStatus(true);
			
			// Logs every parsed field at verbose level.
			Log.v("get profile info", " Email "+stringProfileDetails[0]+" Name "+stringProfileDetails[1]+stringProfileDetails[2]+stringProfileDetails[3]+"gender  "+stringProfileDetails[4]+stringProfileDetails[5]+stringProfileDetails[6]);
		}
	
	
	/**
	 * Builds the profile page in code each time a profile loads, replaces whatever the profile
	 * container held, and flips forward to it. It must run on the main thread after onCreateView,
	 * because it uses the flipper and container found there. Sizes are screen fractions: on a 720
	 * by 1280 screen the back button gets 24 px of horizontal and 9 px of vertical padding (720/30
	 * and 720/75 with integer division), and rows are spaced 25 px apart (1280/50).
	 */
	@SuppressWarnings("deprecation")
	public void displayFriendsProfileView(){
		
		LinearLayout mLinearLayout = new LinearLayout(requestContext);
		mLinearLayout.setId(R.id.FriendRequest_rl_Main);
		mLinearLayout.setOrientation(LinearLayout.VERTICAL);
		mLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams mLLParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLinearLayout.setLayoutParams(mLLParams);
		
		//Profile Details TextView
		TextView lProfileDetailsTextView = new TextView(requestContext);
		lProfileDetailsTextView.setId(R.id.FriendRequest_tv_ProfileDetail);
		lProfileDetailsTextView.setText("Profile Details");
		lProfileDetailsTextView.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams mLLParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams1.setMargins(0,dScreenSizeHeight/50,0,0);
		mLinearLayout.addView(lProfileDetailsTextView,mLLParams1);
		
		Button backButton = new Button(requestContext);
		backButton.setId(R.id.FriendRequest_btn_Back);
		backButton.setText("Back");
		backButton.setPadding(dScreenSizeWidth/30, dScreenSizeWidth/75, dScreenSizeWidth/30, dScreenSizeWidth/75);
		// Flips back to the list with the right-hand animations. The profile views stay in the
		// container until the next profile replaces them.
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.right_in));
				mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.right_out));
				mViewFlipper.showPrevious();
				
				
			}

		});
		LinearLayout.LayoutParams mLLParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		// Pins the back button to the right edge of the vertical layout.
		mLLParams2.gravity=Gravity.RIGHT;
		mLLParams2.setMargins(dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50);
		mLinearLayout.addView(backButton,mLLParams2);
		
		//ScrollView 
		ScrollView mScrollView = new ScrollView(requestContext);
		// The white shape background frames the scrolling details area below the title and the
		// back button.
		mScrollView.setId(R.id.FriendRequest_sv_Main);
		mScrollView.setPadding(dScreenSizeWidth/100, dScreenSizeWidth/100, dScreenSizeWidth/100, dScreenSizeWidth/100);
		mScrollView.setBackgroundResource(R.drawable.shape_white);
		LinearLayout.LayoutParams mLLParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		mLLParams3.setMargins(dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50, dScreenSizeWidth/50);
		mLinearLayout.addView(mScrollView,mLLParams3);
		
		LinearLayout mSVLinearLayout = new LinearLayout(requestContext);
		mSVLinearLayout.setId(R.id.FriendRequest_ll_ScrollView);
		mSVLinearLayout.setOrientation(LinearLayout.VERTICAL);
		// ScrollView is a FrameLayout, so its single child takes FrameLayout parameters.
		FrameLayout.LayoutParams mSVParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		mSVParams.gravity = Gravity.TOP;
		mScrollView.addView(mSVLinearLayout,mSVParams);
		
		
		//Email Relative Layout
		RelativeLayout emailDetailsRelativeLayout = new RelativeLayout(requestContext);
		emailDetailsRelativeLayout.setId(R.id.FriendRequest_rl_EmailDetail);
		LinearLayout.LayoutParams mLLParams4 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams4.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(emailDetailsRelativeLayout,mLLParams4);
		
		//Email TextView
		TextView lEmailTextView = new TextView(requestContext);
		lEmailTextView.setId(R.id.FriendRequest_tv_LabelEmail);
		lEmailTextView.setText("Email ID : ");
		lEmailTextView.setGravity(Gravity.CENTER);
		lEmailTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		emailDetailsRelativeLayout.addView(lEmailTextView,mRLParams);
		
		
		//Data Email TextView
		
		TextView dEmailTextView = new TextView(requestContext);
		dEmailTextView.setId(R.id.FriendRequest_tv_DataEmail);
		// Shows the masked address produced by hideEmail, not the raw one.
		dEmailTextView.setText(sEmailID);
		dEmailTextView.setGravity(Gravity.CENTER);
		dEmailTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Each row pairs a left-aligned label with a value placed right of the label and pinned to
		// the right edge. RIGHT_OF resolves through the label's view ID, which is why every view
		// here gets an ID from resources.
		mRLParams1.addRule(RelativeLayout.RIGHT_OF, lEmailTextView.getId());
		mRLParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams1.setMargins(0, 0, dScreenSizeWidth/25, 0);
		emailDetailsRelativeLayout.addView(dEmailTextView,mRLParams1);
		
		
		// FirstName Relative Layout
		RelativeLayout firstNameRelativeLayout = new RelativeLayout(requestContext);
		firstNameRelativeLayout.setId(R.id.FriendRequest_rl_FirstName);
		LinearLayout.LayoutParams mLLParams5 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams5.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(firstNameRelativeLayout,mLLParams5);
		
		//First Name TextView
		TextView lFirstNameTextView = new TextView(requestContext);
		lFirstNameTextView.setId(R.id.FriendRequest_tv_LabelFirstName);
		lFirstNameTextView.setText("First Name : ");
		lFirstNameTextView.setGravity(Gravity.CENTER);
		lFirstNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams2.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		firstNameRelativeLayout.addView(lFirstNameTextView,mRLParams2);
		
		
		//Data First Name TextView
		
		TextView dFirstNameTextView = new TextView(requestContext);
		dFirstNameTextView.setId(R.id.FriendRequest_tv_DataFirstName);
		// Set from the display fields, so these show "Nil" only if no profile has loaded.
		dFirstNameTextView.setText(sFirstName);
		dFirstNameTextView.setGravity(Gravity.CENTER);
		dFirstNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams3.addRule(RelativeLayout.RIGHT_OF, lFirstNameTextView.getId());
		mRLParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams3.setMargins(0, 0, dScreenSizeWidth/25, 0);
		firstNameRelativeLayout.addView(dFirstNameTextView,mRLParams3);
		
		
		//Last Name Relative Layout
		RelativeLayout lastNameRelativeLayout = new RelativeLayout(requestContext);
		lastNameRelativeLayout.setId(R.id.FriendRequest_rl_LastName);
		LinearLayout.LayoutParams mLLParams6 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams6.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(lastNameRelativeLayout,mLLParams6);
		
		
		//Last Name TextView
		TextView lLastNameTextView = new TextView(requestContext);
		lLastNameTextView.setId(R.id.FriendRequest_tv_LabelLastName);
		lLastNameTextView.setText("Last Name : ");
		lLastNameTextView.setGravity(Gravity.CENTER);
		lLastNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams4.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		
		lastNameRelativeLayout.addView(lLastNameTextView,mRLParams4);
		
		
		
		//Data Last Name TextView
		
		TextView dLastNameTextView = new TextView(requestContext);
		dLastNameTextView.setId(R.id.FriendRequest_tv_DataLastName);
		dLastNameTextView.setText(sLastName);
		dLastNameTextView.setGravity(Gravity.CENTER);
		dLastNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams5 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams5.addRule(RelativeLayout.RIGHT_OF, lLastNameTextView.getId());
		mRLParams5.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams5.setMargins(0, 0, dScreenSizeWidth/25, 0);
		lastNameRelativeLayout.addView(dLastNameTextView,mRLParams5);
		
		
		//Nick Name Relative Layout
		RelativeLayout nickNameRelativeLayout = new RelativeLayout(requestContext);
		nickNameRelativeLayout.setId(R.id.FriendRequest_rl_NickName);
		LinearLayout.LayoutParams mLLParams7 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams7.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(nickNameRelativeLayout,mLLParams7);
		
		
		//Nick Name TextView
		TextView lNickNameTextView = new TextView(requestContext);
		lNickNameTextView.setId(R.id.FriendRequest_tv_LabelNickName);
		lNickNameTextView.setText("Nick Name : ");
		lNickNameTextView.setGravity(Gravity.CENTER);
		lNickNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams6 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams6.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams6.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		nickNameRelativeLayout.addView(lNickNameTextView,mRLParams6);
		
		
		//Data Nick Name TextView
		
		TextView dNickNameTextView = new TextView(requestContext);
		dNickNameTextView.setId(R.id.FriendRequest_tv_DataNickName);
		dNickNameTextView.setText(sNickName);
		dNickNameTextView.setGravity(Gravity.CENTER);
		dNickNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams7 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams7.addRule(RelativeLayout.RIGHT_OF, lNickNameTextView.getId());
		mRLParams7.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams7.setMargins(0, 0, dScreenSizeWidth/25, 0);
		nickNameRelativeLayout.addView(dNickNameTextView,mRLParams7);
		
		
		//Gender Relative Layout
		RelativeLayout genderRelativeLayout = new RelativeLayout(requestContext);
		genderRelativeLayout.setId(R.id.FriendRequest_rl_Gender);
		LinearLayout.LayoutParams mLLParams8 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams8.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(genderRelativeLayout,mLLParams8);
		
		//Gender TextView
		TextView lGenderTextView = new TextView(requestContext);
		lGenderTextView.setId(R.id.FriendRequest_tv_LabelGender);
		lGenderTextView.setText("Gender :       ");
		lGenderTextView.setGravity(Gravity.CENTER);
		lGenderTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams8 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams8.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams8.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		genderRelativeLayout.addView(lGenderTextView,mRLParams8);
		
		
		//Data Gender TextView
		
		TextView dGenderTextView = new TextView(requestContext);
		dGenderTextView.setId(R.id.FriendRequest_tv_DataGender);
		dGenderTextView.setText(sGender);
		dGenderTextView.setGravity(Gravity.CENTER);
		dGenderTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams9 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams9.addRule(RelativeLayout.RIGHT_OF, lGenderTextView.getId());
		mRLParams9.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams9.setMargins(0, 0, dScreenSizeWidth/25, 0);
		genderRelativeLayout.addView(dGenderTextView,mRLParams9);
		
		
		//City Relative Layout
		RelativeLayout cityRelativeLayout = new RelativeLayout(requestContext);
		cityRelativeLayout.setId(R.id.FriendRequest_rl_City);
		LinearLayout.LayoutParams mLLParams9 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		mLLParams9.setMargins(0,dScreenSizeHeight/50,0,0);
		mSVLinearLayout.addView(cityRelativeLayout,mLLParams9);
		
		//City Name TextView
		TextView lCityNameTextView = new TextView(requestContext);
		lCityNameTextView.setId(R.id.FriendRequest_tv_LabelCity);
		lCityNameTextView.setText("City :          ");
		lCityNameTextView.setGravity(Gravity.CENTER);
		lCityNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams10 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams10.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		mRLParams10.setMargins(dScreenSizeWidth/50, 0, 0, 0);
		
		cityRelativeLayout.addView(lCityNameTextView,mRLParams10);
		
		//Data City Name TextView
		
		TextView dCityNameTextView = new TextView(requestContext);
		dCityNameTextView.setId(R.id.FriendRequest_tv_DataCity);
		dCityNameTextView.setText(sCity);
		dCityNameTextView.setGravity(Gravity.CENTER);
		dCityNameTextView.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100, dScreenSizeHeight/100);
		
		RelativeLayout.LayoutParams mRLParams11 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		mRLParams11.addRule(RelativeLayout.RIGHT_OF, lCityNameTextView.getId());
		mRLParams11.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		mRLParams11.setMargins(0, 0, dScreenSizeWidth/25, 0);
		cityRelativeLayout.addView(dCityNameTextView,mRLParams11);
		
		
		// Clearing first keeps only one profile page in the container.
		requstsProfileRelativeLayout.removeAllViews();
		requstsProfileRelativeLayout.addView(mLinearLayout);
		
		// Going forward uses the left animations; the Back button uses the right ones.
		mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.left_in));
		mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(requestContext, R.anim.left_out));
		mViewFlipper.showNext();

	}
	
	/**
	 * Starts a reload only when neither download is running; otherwise a toast asks the user to
	 * wait. Polling has to be restarted here because the runnable stopped rescheduling itself
	 * after the last rebuild.
	 */
	public void refresh_List()
	{
	     if(!isRequestsReceivedtoMeRunning && !isRequestsSendbyMeRunning)
	     {
	    	progressBar_request.setVisibility(View.VISIBLE);
	    	
	    	// Raises both flags and starts both tasks, so the runnable posted next keeps polling
	    	// until they report.
	    	callRequestAsyncTask();
			requestHandler.postDelayed(runableSearch,500);
	     }
	     else
	    	 Toast.makeText(requestContext, "Wait.....", Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Caches a row's name label and its two action images, so a reused row view skips the
	 * findViewById lookups.
	 */
	static class ViewHolder
    {
        protected TextView textView_FriendName;
        protected ImageView imageView_requestRejectRemove;
        protected ImageView imageView_requestAcceptReceived;
        
    }
	
	/**
	 * Creates a new HeaderListView with an anonymous adapter over the two shared lists: section 0
	 * holds requests the user received and section 1 requests the user sent. The adapter reads the
	 * lists through FriendsTabActivity.friendsTabObj on every call, so replacing those list
	 * objects takes effect on the next draw.
	 */
	public HeaderListView createHeaderListView()
	{
		   // Overwrites the list field, so later refreshAdapter calls go to this newest view.
		   list = new HeaderListView(requestContext);
		    list.setAdapter(new HeaderSectionAdapter()
		    {

		        @Override
		        public int numberOfSections()
		        {
		            return 2;
		        }

		        @Override
		        public int numberOfRows(int section)
		        {
		            // For example, 3 received and 2 sent requests give 3 rows under the first
		            // header and 2 under the second.
		            return section == 0 ? FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size() : (section == 1? FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size() : 0);
		        }

		        @Override
		        public boolean hasSectionHeaderView(int section)
		        {
		            return true;
		        }

		        @Override
		        public int getSectionHeaderViewTypeCount()
		        {
		            // Two header view types that alternate with section parity, so the received
		            // and sent headers are kept apart when recycled.
		            return 2;
		        }

		        @Override
		        public int getSectionHeaderItemViewType(int section)
		        {
		            return section % 2;
		        }

		    	@Override
		        public View getSectionHeaderView(int section, View view, ViewGroup parent)
		        {
		            // A new two-line platform layout is inflated on every call, overwriting the
		            // view passed in.
		            view = FriendsTabActivity.friendsTabObj.getLayoutInflater().inflate(requestContext.getResources().getLayout(android.R.layout.simple_list_item_2), null);

		            // The title shows the user's nickname from Preferences. The right-aligned
		            // green subtitle shows the list size, for example "2 Received friend
		            // requests".
		            if(getSectionHeaderItemViewType(section) == 0)
		            {
		                ((TextView) view.findViewById(android.R.id.text1)).setText("Received to "+Preferences.getObject(requestContext).getProfileNickName());
		                ((TextView) view.findViewById(android.R.id.text2)).setGravity(Gravity.RIGHT);
		                ((TextView) view.findViewById(android.R.id.text2)).setText(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size()+" Received friend requests");
		                ((TextView) view.findViewById(android.R.id.text2)).setTextColor(requestContext.getResources().getColor(R.color.dark_green));
		            }
		            else if(getSectionHeaderItemViewType(section) == 1)
		            {
		                ((TextView) view.findViewById(android.R.id.text1)).setText("Sent by "+Preferences.getObject(requestContext).getProfileNickName());
		                ((TextView) view.findViewById(android.R.id.text2)).setGravity(Gravity.RIGHT);
		                ((TextView) view.findViewById(android.R.id.text2)).setText(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size()+" Sent friend requests");
		                ((TextView) view.findViewById(android.R.id.text2)).setTextColor(requestContext.getResources().getColor(R.color.dark_green));
		            }

		            // Sections 0 and 1 get the same light brown background.
		            switch(section)
		            {
		                case 0:
		                    view.setBackgroundColor(requestContext.getResources().getColor(R.color.holo_brown_light));
		                    break;
		                case 1:
		                    view.setBackgroundColor(requestContext.getResources().getColor(R.color.holo_brown_light));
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
		        public Object getRowItem(int section, int row)
		        {
		            // Row data is read straight from the shared lists in getRowView and
		            // onRowItemClick, so no row object is returned here.
		            return null;
		        }

		    	// A row is inflated and wired only when no recycled view is passed in. Its click
		    	// listeners are attached once and read the section and row from view tags at click
		    	// time, which is why the tags are rewritten on every call below. si is used only
		    	// in the reuse log.
		    	@Override
		    	public View getRowView(int section, final int row, View convertView,ViewGroup parent) 
		    	{
		    		// Size of the list for this section, used only in the reuse log message.
		    		int si=0;
		    		if(section == 0)
		    			si= FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.size();
		    		else if(section == 1)
		    			si= FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.size();
		    		
		    		final ViewHolder viewHolder;
		    		 if (convertView == null) 
		    		 {
		    			 convertView = FriendsTabActivity.friendsTabObj.getLayoutInflater().inflate(R.layout.requestreceivedsendfriendsdata, null);

		    			 viewHolder = new ViewHolder();
		                 
		    			 viewHolder.textView_FriendName = (TextView) convertView.findViewById(R.id.textView_FriendName);
		                
		    			 viewHolder.imageView_requestRejectRemove = (ImageView) convertView.findViewById(R.id.imageView_requestRejectRemove);
		    			 // The reject or remove image is screen width / 6.5 by width / 14, for
		    			 // example 110 by 51 px on a 720-px-wide screen, pinned right and centred
		    			 // vertically.
		    			 RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth / 6.5),dScreenSizeWidth/14);
		    			 mRLParams.setMargins(0, dScreenSizeHeight/50, dScreenSizeWidth/50, dScreenSizeHeight/50);
		    			 mRLParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		    			 mRLParams.addRule(RelativeLayout.CENTER_VERTICAL);
		    			 viewHolder.imageView_requestRejectRemove.setLayoutParams(mRLParams);
		    			 // Section 0 rejects a received request, section 1 removes a sent one
		    			 viewHolder.imageView_requestRejectRemove.setOnClickListener(new View.OnClickListener() 
						  {
								
								@Override
								public void onClick(View view) 
								{
									// The section is stored under the reject image's own ID key
									// and the row under the accept image's ID key; the binding
									// code below sets both.
									int getSection = (Integer)view.getTag(R.id.imageView_requestRejectRemove);
									final int getPosition = (Integer)view.getTag(R.id.imageView_requestAcceptReceived);
									if(getSection == 0)
									{
										 // posOfList and url must be set before execute(), because
										 // the task reads them from the fragment fields.
										 posOfList=getPosition;
										 url = URL_DELETEREMOVE;
										 // For a received request the sender goes into {0} and the
										 // user into {1}. The sent branch swaps them, so the first
										 // placeholder always holds whoever sent the request.
										 url = url.replace("{0}",URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(getPosition).getFriendID()));
										 url = url.replace("{1}",URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
										 new RejectRequestProcessAsyncTask().execute();
									}
									else if(getSection == 1)
									{
										 posOfList=getPosition;
										 url = URL_DELETEREMOVE;
										 url = url.replace("{0}",URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
										 url = url.replace("{1}",URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(getPosition).getFriendID()));
										 new RemoveRequestProcessAsyncTask().execute();
									}
								}
								}
		    			 );
		    			        			 
		    			 
		                 
		    			 viewHolder.imageView_requestAcceptReceived = (ImageView) convertView.findViewById(R.id.imageView_requestAcceptReceived);
		    			 RelativeLayout.LayoutParams mRLParams1 = new RelativeLayout.LayoutParams((int)(dScreenSizeWidth / 6.5),dScreenSizeWidth/14);
		    			 mRLParams1.setMargins(0, dScreenSizeHeight/50, dScreenSizeWidth/50, dScreenSizeHeight/50);
		    			 // Places the accept image to the left of the reject image, resolved
		    			 // through that view's ID from the inflated layout.
		    			 mRLParams1.addRule(RelativeLayout.LEFT_OF,viewHolder.imageView_requestRejectRemove.getId());
		    			 mRLParams1.addRule(RelativeLayout.CENTER_VERTICAL);
		    			 viewHolder.imageView_requestAcceptReceived.setLayoutParams(mRLParams1);
		    			 viewHolder.imageView_requestAcceptReceived.setOnClickListener(new View.OnClickListener() 
		    			 {
		                	    


								 @Override
		    					 public void onClick(View view) 
								 {
										
									// The accept image carries only the plain row tag set during
									// binding. It is visible only in section 0, so this position
									// always indexes the received list.
									final int getPosition = (Integer)view.getTag();
									
									 posOfList=getPosition;
									 url = URL_ACCEPT;
									 // For an accept, the user goes into {0} and the sender of the
									 // request into {1}.
									 url = url.replace("{0}",URLEncoder.encode(Preferences.getObject(requestContext).getProfileID()));
									 url = url.replace("{1}",URLEncoder.encode(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(getPosition).getFriendID()));
									 new AcceptRequestProcessAsyncTask().execute();
		    					 }
		    					 }
		    			 );
		    			       			                 
		    			 // The holder is the plain tag read back when a view is reused; the keyed
		    			 // tags store the same views under their IDs.
		    			 convertView.setTag(viewHolder);
		    			 convertView.setTag(R.id.textView_FriendName, viewHolder.textView_FriendName);
		    			 convertView.setTag(R.id.imageView_requestRejectRemove, viewHolder.imageView_requestRejectRemove);
		    			 convertView.setTag(R.id.imageView_requestAcceptReceived, viewHolder.imageView_requestAcceptReceived);
		    		 } 
		    		 else 
		    		 {
		    			 Log.i("section Details","value : "+section+" data : "+si+" convertView.getTag() : "+convertView.getTag()+" view reused");
		    			 // A reused view may last have shown another section or row, so everything
		    			 // is bound again below.
		    			 viewHolder = (ViewHolder) convertView.getTag();
		    		 }
		    		 
		    		// Section 0 shows the reject image and the accept image. The else branch shows
		    		// the remove image and hides accept. Tags are written on every call because
		    		// the listeners read them only when clicked.
		    		if(section == 0)
		    		{
		    			if(viewHolder.imageView_requestRejectRemove!=null)
		    			{
		    				viewHolder.imageView_requestRejectRemove.setBackgroundResource(R.drawable.reject);
		    				viewHolder.imageView_requestRejectRemove.setTag(R.id.imageView_requestRejectRemove, section);
		    				viewHolder.imageView_requestRejectRemove.setTag(R.id.imageView_requestAcceptReceived, row);
		    			}
		    			
		    			if(viewHolder.imageView_requestAcceptReceived!=null)
		    			{
		    				viewHolder.imageView_requestAcceptReceived.setVisibility(View.VISIBLE);
		    				// The row tag is read as an Integer by the accept listener; leaving it
		    				// unset would make that cast fail.
		    				viewHolder.imageView_requestAcceptReceived.setTag(row);
		    			}
		    			
		    			if(viewHolder.textView_FriendName!=null)
		    				viewHolder.textView_FriendName.setText(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(row).getFriendName());
		    			
		    			
		    		}
		    		else
		    		{
		    			if(viewHolder.imageView_requestRejectRemove!=null)
		    			{
		    				viewHolder.imageView_requestRejectRemove.setBackgroundResource(R.drawable.remove);
		    				viewHolder.imageView_requestRejectRemove.setTag(R.id.imageView_requestRejectRemove, section);
		    				viewHolder.imageView_requestRejectRemove.setTag(R.id.imageView_requestAcceptReceived, row);
		    			}
		    			
		    			if(viewHolder.imageView_requestAcceptReceived!=null)
		    			{
		    				// Hiding the accept image in the sent section keeps its listener from
		    				// indexing the received list with a sent-list row.
		    				viewHolder.imageView_requestAcceptReceived.setVisibility(View.GONE);
		    				viewHolder.imageView_requestAcceptReceived.setTag(row);
		    			}
		    			
		    			if(viewHolder.textView_FriendName!=null)
		    				viewHolder.textView_FriendName.setText(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(row).getFriendName());
		    		}
		    		 
		    		 return convertView;
		    	}


		        // Opens the profile of the other person in the tapped request. The row indexes the
		        // list that matches the section, and the ID is passed to GetProfileAsyncTask as
		        // url[0].
		        @Override
		        public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id)
		        {
		            super.onRowItemClick(parent, view, section, row, id);
		           
		            if(section == 0)
		            {
		            	 new GetProfileAsyncTask().execute(FriendsTabActivity.friendsTabObj.requestReceivedtoMeArrayList.get(row).getFriendID());
		            }
		            else if(section == 1)
		            {
		            	new GetProfileAsyncTask().execute(FriendsTabActivity.friendsTabObj.requestSendbyMeArrayList.get(row).getFriendID());

		            }
		           
		        }
		    });
		    
		    return list;
	}
	
}
