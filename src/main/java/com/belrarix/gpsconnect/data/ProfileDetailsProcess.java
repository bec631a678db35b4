/*
 * Runs three network flows for the user's profile on AsyncTask: fetching it, updating it and
 * changing the password. Each call method stores a context and either builds the url field or
 * passes the user id, then starts a task. The task shows a progress dialog, runs a helper on the
 * background thread, and branches on that helper's returned text in onPostExecute. Results travel
 * as fixed marker strings such as "success!", so a helper's return texts and the comparisons in
 * onPostExecute must be kept in step. The update and password flows share the url and xml fields.
 */
package com.belrarix.gpsconnect.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.belrarix.gpsconnect.activity.ProfileActivity;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Preferences;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class ProfileDetailsProcess {

	AlertDialogManager alert = new AlertDialogManager();
	/**
	 * There is one context per flow, and each task builds its dialogs and alerts from its own
	 * context.
	 */
	Context getContext,updateContext,passwordContext;
	public boolean isSearchProcess = false;
	/**
	 * Loaded from Preferences in GetProfileAsyncTask.doInBackground, filled by getProfileFromURL,
	 * then saved back in onPostExecute.
	 */
	MyProfileDetails profileDetails;
	JSONParser jsonParser = new JSONParser();
	/**
	 * Holds the last raw reply from either the update or the password helper.
	 */
	String xml;
	XMLParser parser = new XMLParser();
	/**
	 * Written by callUpdateProfileAsyncTask and callChangePasswordAsyncTask, and read later on the
	 * background thread. A second call made before the first task reads the field replaces its
	 * target.
	 */
	private String url;
	private final String URL_Get_Profile_Process = "http://api.profile.example/getprofile_android.php";
	/**
	 * Placeholders {0} to {7} are filled by String.replace in callUpdateProfileAsyncTask.
	 */
	private final String URL_Update_Profile_Process = "http://api.profile.example/updateprofilenew.php?userid={0}&email={1}&firstname={2}&lastname={3}&nickname={4}&gender={5}&visibility={6}&city={7}" ;

	private final String URL_Change_Password_Process = "http://api.profile.example/changepassword.php?email={0}&password={1}" ;

	/**
	 * When false, the profile fetch runs silently: no dialog is shown, no alert appears and the
	 * screen is not refreshed, but the result is still saved to Preferences.
	 */
	public boolean isVisible = false;

	public ProfileDetailsProcess(){

	}

	public void callGetProfileAsyncTask(final Context context,String userID,boolean b){
		this.getContext = context;
		this.isVisible = b;
		new GetProfileAsyncTask().execute(userID);
	}

	public void callUpdateProfileAsyncTask(final Context context,String userID, String email, String fname, String lname, String nname, String gender, String visibility, String city){

		this.updateContext = context;

		// Each value is URL-encoded before substitution, so a first name "Ann Lee" becomes
		// "Ann+Lee", and an "&" inside a value cannot start a new query parameter.
		String fnameEncode = URLEncoder.encode(fname);
		String lnameEncode = URLEncoder.encode(lname);
		String nnameEncode = URLEncoder.encode(nname);
		String cityEncode = URLEncoder.encode(city);

		// Starts from the template on each call, so a previous call's substituted values are never
		// reused.
		this.url = URL_Update_Profile_Process;
		// Encoding turns "{" into "%7B", so a substituted value can never contain a later
		// placeholder such as "{2}" that the next replace would then match.
		this.url = url.replace("{0}",URLEncoder.encode(userID));
		this.url = url.replace("{1}",URLEncoder.encode(email));
		this.url = url.replace("{2}",fnameEncode);
		this.url = url.replace("{3}",lnameEncode);
		this.url = url.replace("{4}",nnameEncode);
		this.url = url.replace("{5}",URLEncoder.encode(gender));
		this.url = url.replace("{6}",URLEncoder.encode(visibility));
		this.url = url.replace("{7}",cityEncode);


		// No arguments are passed, because doInBackground ignores its varargs and reads the url
		// field.
		new UpdateProfileAsyncTask().execute();
	}


	public class UpdateProfileAsyncTask extends AsyncTask<String, Void, String> {

		ProgressDialog mProgressDialog;

		@Override
		protected String doInBackground(String... url) {
			String details = updateProfileFromURL(); 
			return details;
		}
		@Override
		protected void onPreExecute() {
			// The dialog is not cancelable and is dismissed in onPostExecute whatever the result.
			mProgressDialog = new ProgressDialog(updateContext);
			mProgressDialog.setMessage("Updating...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			Log.v("test profile asy", "details "+result);

			// The profile screen may have been closed meanwhile.
			if (ProfileActivity.profileObject == null)
				return;
			// Only "success!" returns the screen to its display view. "Failed!", a blank reply and
			// the connectivity message all show the alert and reopen the edit view.
			if (result.equals("success!")){
				ProfileActivity.profileObject.setDataToObjects();
				ProfileActivity.profileObject.visibleDisplayView();
			} else {
				alert.showAlertDialog(updateContext, "Info", "Sorry, there may be lack of network connectivity or server problem while updating profile details. Please check it and try again later!!!", false);
				ProfileActivity.profileObject.visibleEditView();
			}

		}
	}

	/**
	 * Maps the server reply to a marker. A reply that trims to "1" (for example " 1\n") gives
	 * "success!", any other non-blank text gives "Failed!", a blank reply is returned as is, and
	 * any exception gives the connectivity message.
	 */
	public String updateProfileFromURL(){
		String details = "";
		try {
			xml = parser.getXmlFromUrl(url);

			Log.i("updateProfile xml Details : ", xml);

			// trim() runs before the null test, so a null reply throws here and is handled by the
			// catch below.
			if (xml.trim().equals("") || xml == null){
				details = xml;
			}else{

				if (xml.trim().equals("1")){
					details = "success!";
				}else{
					details = "Failed!";
				}

			}

		} catch (Exception e) {
			Log.w("Update Profile Details : ", "Update profile url failed catch");
			e.printStackTrace();
			details = "Sorry, there may be lack of network connectivity or server problem while updating profile details. Please check it and try again later!!!";
		}
		return details;
	}

	public void callChangePasswordAsyncTask(final Context context,String email, String newPassword){

		this.passwordContext = context;
		// Uses the same url field as the update flow; the email and the new password are both
		// URL-encoded.
		this.url = URL_Change_Password_Process;
		this.url = url.replace("{0}",URLEncoder.encode(email));
		this.url = url.replace("{1}",URLEncoder.encode(newPassword));


		new ChangePasswordAsyncTask().execute();
	}

	public class ChangePasswordAsyncTask extends AsyncTask<String, Void, String> {

		ProgressDialog mProgressDialog;

		@Override
		protected String doInBackground(String... url) {
			String details = changePasswordFromURL(); 
			return details;
		}
		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(passwordContext);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();
			Log.v("test change password asy", "details "+result);

			// "Exception!" marks a caught failure, and a blank reply gets a generic error. Any
			// other text is shown trimmed as the server's answer, and the saved Google login
			// password is then set to null.
			if (result.equals("Exception!")){
				alert.showAlertDialog(passwordContext, "Info", "Sorry, there may be lack of network connectivity or server problem during password change. Please check it and try again later!!!", false);
			}else{

				if ((result.trim().equals("")) || (result == null)){
					alert.showAlertDialog(passwordContext, "Info", "Sorry, error occured during change password. Please try again!!", false);
				}else{
					alert.showAlertDialogInfo(passwordContext, "Info", result.trim(), false);
					Preferences.saveLoginPassword_Google(passwordContext, null);
				}

			}			
		}
	}

	/**
	 * Returns the reply unchanged, leaving every decision about it to onPostExecute.
	 */
	public String changePasswordFromURL(){
		String details = "";
		try {
			xml = parser.getXmlFromUrl(url);

			Log.i("changePassword xml Details : ", xml);
			details = xml;
		} catch (Exception e) {
			Log.w("Change Password Details : ", "Get profile url failed catch");
			e.printStackTrace();
			details = "Exception!";

		}
		return details;
	}	

	public class GetProfileAsyncTask extends AsyncTask<String, Void, String> {

		ProgressDialog mProgressDialog;

		@Override
		protected String doInBackground(String... url) {
			// Starts from the stored profile, so a failed fetch keeps the user's id and email
			profileDetails = Preferences.getObject(getContext);
			// Cleared before the request, so the stored profile counts as available only after a
			// SUCCESS response.
			profileDetails.setProfileAvailableStatus(false);
			// url[0] is the user id passed to execute by callGetProfileAsyncTask.
			String details = getProfileFromURL(url[0]); 
			return details;
		}
		@Override
		protected void onPreExecute() {
			mProgressDialog = new ProgressDialog(getContext);
			mProgressDialog.setMessage("Loading...");
			mProgressDialog.setCancelable(false);
			// The dialog is always created so that onPostExecute can dismiss it, but it is shown
			// only in visible mode.
			if (isVisible){
				mProgressDialog.show();
			}

		}

		@Override
		protected void onPostExecute(String result) {
			mProgressDialog.dismiss();

			if (result.equals("success!")){
				// The filled profile is saved even in silent mode; the screen is refreshed only
				// when it is visible and the activity object still exists.
				Preferences.saveObject(getContext, profileDetails);
				if (isVisible && ProfileActivity.profileObject != null){
					ProfileActivity.profileObject.setDataToVariables();
					ProfileActivity.profileObject.visibleDisplayView();
				}
			}else{
				// Each of the three failure strings that getProfileFromURL can return is matched
				// in one branch below, and each saves the profile with availability false.
				if ((result.trim().equals("Server problem on getting profile data. Please try again!")) || (result == null)){
					if (isVisible) {
						alert.showAlertDialog(getContext, "Info", "Sorry, unable to get profile details. Try Again", false);
					}
					profileDetails.setProfileAvailableStatus(false);
					Preferences.saveObject(getContext, profileDetails);
				}else{
					if ((result.trim().equals("")) || (result == null)){
						if (isVisible) {
							alert.showAlertDialog(getContext, "Info", "Sorry, unable to get profile details. Try Again", false);
						}
						profileDetails.setProfileAvailableStatus(false);
						Preferences.saveObject(getContext, profileDetails);
					}else if ("Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!".equals(result.trim())){
						if (isVisible) {
							alert.showAlertDialog(getContext, "Info", result, false);
						}
						profileDetails.setProfileAvailableStatus(false);
						Preferences.saveObject(getContext, profileDetails);
					}
				}

			}

		}
	}

	/**
	 * Sends a GET with a single userid parameter. Status "SUCCESS" copies seven fields into
	 * profileDetails, "FAILED" gives the server-problem text, any other status gives "", and any
	 * exception gives the connectivity text. If a key such as "city" is missing, getString throws
	 * part-way through; the fields already copied stay set, but availability stays false.
	 */
	public String getProfileFromURL(String userID){
		String details = "";
		try {
			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			nameValuePair.add(new BasicNameValuePair("userid", userID));

			// getting JSON string from URL
			JSONObject json = jsonParser.makeHttpRequest(URL_Get_Profile_Process, "GET", nameValuePair);

			if (json.getString("status").equals("SUCCESS")) {


				// The id comes from the request argument, not from the response.
				profileDetails.setProfileID(userID);

				profileDetails.setProfileEmailID(json.getString("loginEmail"));
				profileDetails.setProfileFirstName(json.getString("firstName"));
				profileDetails.setProfileLastName(json.getString("lastName"));
				profileDetails.setProfileNickName(json.getString("nickName"));
				profileDetails.setProfileGender(json.getString("gender"));
				profileDetails.setProfileVisibility(json.getString("visibility"));
				profileDetails.setProfileCity(json.getString("city"));
				profileDetails.setProfileAvailableStatus(true);

				Log.v("get profile info", " Email " + json.getString("loginEmail") + " Name " + json.getString("firstName") + "  " + json.getString("lastName") + "  " +
						json.getString("nickName") + " Gender  "+ json.getString("gender") + "  "+ json.getString("visibility")+ " City " + json.getString("city"));
				details = "success!";
			} else {
				if (json.getString("status").equals("FAILED")) {
					details = "Server problem on getting profile data. Please try again!";
				} else {
					details = "";
				}

			}
		} catch (Exception e) {
			Log.w("get Profile Details : ", "Get profile url failed catch");
			e.printStackTrace();
			details = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
		}
		return details;
	}

}
