/*
 * Gathers string keys, fixed user-facing messages and mutable process-wide state in static fields,
 * so any class can read or change them without passing objects around. The final fields are
 * compile-time constants. The non-final ones, such as the location fields and login flags, are
 * plain statics with no synchronization; they start at the values shown each time the class loads,
 * and this class does not save them anywhere.
 */
package com.belrarix.gpsconnect.util;

import android.location.Location;

public class Constans {

	public static final String BASE_URL = "http://backend.example/";//Base url

	/**
	 * Three titles in a fixed order; adding or moving one changes what sits at each position.
	 */
	public static final String[] TITLES = { "My Locations", "Search Places", "My Favourites"};
	/**
	 * Mutable, unlike the constants around it; any class may reassign it.
	 */
	public static int TYPEOFAD = 1;

	public static final String USER_ID = "userID";

	/**
	 * LOGIN_TYPE names the entry, and the four LOGIN_TYPE_ values are distinct strings, so a login
	 * type can be told apart by comparing strings with equals.
	 */
	public static final String LOGIN_EMAIL = "loginEmail";
	public static final String LOGIN_PASSWORD = "loginPassword";
	public static final String LOGIN_TYPE = "loginType";
	public static final String LOGIN_TYPE_MANUAL = "manuallogin";
	public static final String LOGIN_TYPE_FACEBOOK = "facebooklogin";
	public static final String LOGIN_TYPE_GOOGLE = "googleplus";
	public static final String LOGIN_TYPE_MANUALREGISTER = "manualregister";
	public static final String VERIFY_NEEDED = "isVerifyNeeded";

	/**
	 * Contact and profile field names; changing a value changes the key that every user of the
	 * constant sends or reads.
	 */
	public static final String CONTACTS_EMAIL = "contactEmail";
	public static final String CONTACTS_NAME = "contactName";
	public static final String CONTACTS_FRIENDID = "contactFriendID";

	public static final String USER_FIRSTNAME = "firstName";
	public static final String USER_LASTNAME = "lastName";
	public static final String USER_NICKNAME = "nickName";
	public static final String USER_CITY = "city";
	public static final String USER_GENDER = "gender";
	public static final String USER_VISIBILITY = "visibility";
	public static final String FRIEND_ID = "friendID";

	public static final String VERIFY_PASSWORD = "verifyPassword";
	public static final String STORE_NAME = "storeName";

	public static final String APP_VERSION = "appVersion";
	/**
	 * Runtime flags: these are false unless code sets them, except isExitMsg and isDistanceStatus,
	 * which start true.
	 */
	public static boolean isLoginProfileCheck = false;
	/**
	 * The locations start null and stay null until code assigns them, so readers must handle null.
	 */
	public static Location currentUserLocation = null;
	public static Location activeSourceLocation = null;
	/**
	 * The active target is spread over three fields (id, name and Location), each assigned
	 * separately, so code that changes the target must update all three to keep them consistent.
	 */
	public static String activeTargetLocationId = null;
	public static String activeTargetLocationName = null;
	public static Location activeTargetLocation = null;
	public static boolean isExitMsg = true;// Service exit msg
	public static boolean isDirectLogin = false;
	public static boolean isFacebookLogin = false;
	public static boolean isDistanceStatus = true;

	// ---Alert for user---//
	public static final String INCORRCECTDATA_CHANGEPASSWORD = "Sorry, error occured during change password. Please try again!!";

	/**
	 * The CONNECTIONFAILURE_ messages share one wording and differ only in the action they name.
	 */
	public static final String CONNECTIONFAILURE_ADDCONTACTFRIENDS = "Sorry, there may be lack of network connectivity or server problem while adding friends. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_SENDFRIENDREQUEST = "Sorry, there may be lack of network connectivity or server problem while sending friend request. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_ACCEPTFRIENDREQUEST = "Sorry, there may be lack of network connectivity or server problem while accepting friend request. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_DELETEFRIENDREQUEST = "Sorry, there may be lack of network connectivity or server problem while deleting friend request. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_SENDEDREQUEST = "Sorry, there may be lack of network connectivity or server problem while getting friend requests send by me. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_RECEIVEDREQUEST = "Sorry, there may be lack of network connectivity or server problem while getting friend requests received to me. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_CHANGEPASSWORD = "Sorry, there may be lack of network connectivity or server problem during password change. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_IGNORELOCATION = "Sorry, there may be lack of network connectivity or server problem while ignoring Location. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_UNFRIENDS = "Sorry, there may be lack of network connectivity or server problem during  unfriend. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_ADDLOCATION = "Sorry, there may be lack of network connectivity or server problem while adding location. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_SHARELOCATIONS = "Sorry, there may be lack of network connectivity or server problem while sharing location. Please check it and try again later!!!";

	public static final String CONNECTIONFAILURE_PASSWORD = "Sorry, there may be lack of network connectivity or server problem while getting password. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_SEARCHFRIENDS = "Sorry, there may be lack of network connectivity or server problem while search friends. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_GETPROFILE = "Sorry, there may be lack of network connectivity or server problem while getting profile details. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_UPDATEPROFILE = "Sorry, there may be lack of network connectivity or server problem while updating profile details. Please check it and try again later!!!";
	public static final String CONNECTIONFAILURE_LOGIN = "Sorry, there may be lack of network connectivity or server problem during login. Please check it and try again later!!!";
	/**
	 * Login has three separate messages (a connection failure, an unregistered email and a wrong
	 * password), so the caller must pick one by cause.
	 */
	public static final String INCORRCECTEMAILID_LOGIN = "This email id has not been registered yet. Please do register or check the email id you entered!!!";
	public static final String INCORRCECTEPASSWORD_LOGIN = "Incorrect Password!";
	public static final String CONNECTIONFAILURE_REGISTER = "Sorry, there may be lack of network connectivity or server problem during register. Please check it and try again later!!!";

}
