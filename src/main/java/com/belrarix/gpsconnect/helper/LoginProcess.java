package com.belrarix.gpsconnect.helper;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.belrarix.gpsconnect.data.ContactNameEmail;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Login and registration against the backend, and the phone contacts who use the app.
 * The request is one form field holding a JSON object with the Constans keys; the reply is a
 * JSON object with "status", "message" and, for a known account, its profile.
 */
public class LoginProcess {

	private static final String URL_LOGIN = "http://api.service.example/login.php";
	private static final String URL_CONTACT_FRIENDS = "http://api.service.example/contactfriends.php";

	private final Context context;

	public LoginProcess(Context context) {
		this.context = context;
	}

	/**
	 * type: manuallogin, manualregister, googleplus or facebooklogin. isVerifyNeeded is false
	 * only for a check of the remembered email; verifyPassword true asks for a password login,
	 * false for a manuallogin only asks whether the email is registered.
	 * Returns {SUCCESS, type}, {PASSWORD_REQUIRED, first name}, {REGISTER_REQUIRED | PASSWORD_INCORRECT
	 * | FAILED | FAILED_USERID, message} or {Constans.CONNECTIONFAILURE_LOGIN}. SUCCESS stores the profile.
	 */
	public String[] callLoginURL(String type, String email, String password, String firstName, String lastName,
								 String nickName, String gender, String city, boolean isVerifyNeeded, boolean verifyPassword) {
		try {
			JSONObject data = new JSONObject();
			data.put(Constans.LOGIN_TYPE, type);
			data.put(Constans.LOGIN_EMAIL, email);
			data.put(Constans.LOGIN_PASSWORD, password);
			data.put(Constans.USER_FIRSTNAME, firstName);
			data.put(Constans.USER_LASTNAME, lastName);
			data.put(Constans.USER_NICKNAME, nickName);
			data.put(Constans.USER_GENDER, gender);
			data.put(Constans.USER_CITY, city);
			data.put(Constans.VERIFY_NEEDED, isVerifyNeeded);
			data.put(Constans.VERIFY_PASSWORD, verifyPassword);
			JSONObject reply = post(URL_LOGIN, "logindata", data);
			if (!reply.has("status"))
				return new String[]{Constans.CONNECTIONFAILURE_LOGIN};
			String status = reply.getString("status");
			if (status.equals("PASSWORD_REQUIRED"))
				return new String[]{status, reply.optString(Constans.USER_FIRSTNAME)};
			if (!status.equals("SUCCESS"))
				return new String[]{status, reply.optString("message")};
			if (reply.optString(Constans.USER_ID).length() == 0)
				return new String[]{"FAILED_USERID", reply.optString("message")};

			MyProfileDetails profile = new MyProfileDetails();
			profile.setProfileID(reply.getString(Constans.USER_ID));
			profile.setProfileEmailID(reply.getString(Constans.LOGIN_EMAIL));
			profile.setProfileFirstName(reply.getString(Constans.USER_FIRSTNAME));
			profile.setProfileLastName(reply.getString(Constans.USER_LASTNAME));
			profile.setProfileNickName(reply.getString(Constans.USER_NICKNAME));
			profile.setProfileGender(reply.getString(Constans.USER_GENDER));
			profile.setProfileCity(reply.getString(Constans.USER_CITY));
			profile.setProfileVisibility(reply.getString(Constans.USER_VISIBILITY));
			profile.setProfileAvailableStatus(true);
			Preferences.saveObject(context, profile);
			// Accounts made for a Google+/Facebook login get a generated password, shown on the profile.
			Preferences.saveLoginPassword_Google(context, reply.has(Constans.LOGIN_PASSWORD) ? reply.getString(Constans.LOGIN_PASSWORD) : null);
			return new String[]{status, type};
		} catch (Exception e) {
			e.printStackTrace();
			return new String[]{Constans.CONNECTIONFAILURE_LOGIN};
		}
	}

	/**
	 * Reads the phone's contacts that have an email and keeps those the backend knows as users
	 * (with their user id as friend id) for the contacts page. Returns "success!" or a message.
	 */
	public String readContacts() {
		try {
			JSONArray contacts = new JSONArray();
			Cursor c = context.getContentResolver().query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
					new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Email.ADDRESS},
					null, null, null);
			while (c != null && c.moveToNext()) {
				JSONObject contact = new JSONObject();
				contact.put(Constans.CONTACTS_NAME, c.getString(0) == null ? c.getString(1) : c.getString(0));
				contact.put(Constans.CONTACTS_EMAIL, c.getString(1));
				contacts.put(contact);
			}
			if (c != null)
				c.close();
			JSONObject data = new JSONObject();
			data.put(Constans.USER_ID, Preferences.getObject(context).getProfileID());
			data.put("contactsFriendList", contacts);
			JSONObject reply = post(URL_CONTACT_FRIENDS, "contactsdata", data);
			if (!reply.optString("status").equals("SUCCESS"))
				return Constans.CONNECTIONFAILURE_ADDCONTACTFRIENDS;
			JSONArray users = reply.getJSONArray("contactsFriendList");
			List<ContactNameEmail> list = new ArrayList<ContactNameEmail>();
			for (int i = 0; i < users.length(); i++) {
				JSONObject u = users.getJSONObject(i);
				list.add(new ContactNameEmail(u.getString(Constans.CONTACTS_FRIENDID),
						u.getString(Constans.CONTACTS_NAME), u.getString(Constans.CONTACTS_EMAIL)));
			}
			Preferences.saveContactFriend(context, list);
			return "success!";
		} catch (Exception e) {
			e.printStackTrace();
			return Constans.CONNECTIONFAILURE_ADDCONTACTFRIENDS;
		}
	}

	private static JSONObject post(String url, String field, JSONObject data) {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair(field, data.toString()));
		return new JSONParser().makeHttpRequest(url, "POST", params);
	}
}
