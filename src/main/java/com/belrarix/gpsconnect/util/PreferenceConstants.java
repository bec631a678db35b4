/*
 * Holds the name of the preferences store, the default values, and the key string for each stored
 * setting. Fields declared in an interface are implicitly public, static and final, so the
 * explicit modifiers add nothing and any class can reference them through PreferenceConstants.
 * Each key string identifies data already saved on devices, so changing one leaves the old value
 * under the former key, where it is never read again.
 */
package com.belrarix.gpsconnect.util;

/**
 * The Interface Preferences Constants
 */
public interface PreferenceConstants {

	/**
	 * Renaming the store name has that same effect on every setting at once.
	 */
	public static final String SHARED_PREFERENCES_NAME = "GPSConnect_preferences";
	/**
	 * Generic defaults by type; PREF_DEFAULT_NULL lets a string lookup report absence as null.
	 */
	public static final boolean PREF_DEFAULT_TRUE = true;
	public static final boolean PREF_DEFAULT_FALSE = false;
	public static final int PREF_DEFAULT_INT = 0;
	public static final long PREF_DEFAULT_LONG = 0;
	public static final String PREF_DEFAULT_NULL = null;

	/**
	 * Speed unit and travel mode defaults; the parking mode default differs from the general one.
	 */
	public static final String PREF_DEFAULT_SPEEDFORMAT = "KPH";

	public static final String PREF_DEFAULT_TRAVELMODE = "driving";
	public static final String PREF_DEFAULT_PARKING_TRAVELMODE = "walking";

	public static final String PREF_DATE = "Date";
	public static final String PREF_DATE_LONG = "Date_Long";

	public static final String PREF_SELECTED_LANGUAGE = "language_code";

	public static final String PREF_DEVICE_LANGUAGE_CODE = "device_language_code";
	public static final String PREF_DEVICE_LANGUAGE_NAME = "device_language_name";
	/**
	 * Fallback device language as a code and a display name, matching the code and name keys
	 * above.
	 */
	public static final String PREF_DEFAULT_DEVICE_LANGUAGE_CODE = "en";
	public static final String PREF_DEFAULT_DEVICE_LANGUAGE_NAME = "English";

	public static final String PREF_FIRSTLAUNCH = "firstload";
	public static final String PREF_3D_MAPVIEW_ICON_ENABLE = "3d_map_Icon_enable";
	public static final String PREF_SOUND_ICON_ENABLE = "sound_icon_enable";

	public static final String PREF_NOTIFY_STATE = "notify_state";
	public static final String PREF_UPDATE_NOTIFY_STATE = "update_notify_state";
	public static final String PREF_DISPLAYQUALITY_ID = "displayquality_id";

	/**
	 * Active and inactive friends use separate keys, so each list is stored and changed
	 * independently.
	 */
	public static final String PREF_ACTIVE_FRIENDS = "active_friends";
	public static final String PREF_INACTIVE_FRIENDS = "inactive_friends";
	/**
	 * The friend-list default is a one-character string rather than empty, and the user id
	 * defaults are the string "0", not an int.
	 */
	public static final String PREF_FRIENDS_LIST_DEFAULT = "_";
	public static final String PREF_CHECK_USERID = "check_userid";
	public static final String PREF_CHECK_USERID_DEFAULT = "0";
	public static final String PREF_PREVIOUS_USERID = "previous_userid";
	public static final String PREF_PREVIOUS_USERID_DEFAULT = "0";

	public static final String PREF_SOURCE_LOCATION = "source_location";
	public static final String PREF_TARGET_LOCATION = "targetlocation";
	public static final String PREF_TARGET_NAME = "targetName";
	public static final String PREF_TARGET_LATLNG = "tergetLatLng";
	public static final String PREF_WAYPOINTS = "waypoints";
	public static final String PREF_TRAVEL_MODE = "Travel_Mode";
	public static final String PREF_PARKING_TRAVELMODE = "parkingtravelmode";
	public static final String PREF_LOGIN_STATUS = "login_status";
	public static final String PREF_PASSWORD = "login_password";

	public static final String PREF_LOGINPASSWORD_GOOGLE = "login_password_google";
	public static final String PREF_SUBSCRIPTION_EXPIRY_STATUS = "subscription_expiry";
	public static final String PREF_FOLLOWING_ID = "following_id";
	/**
	 * An int default, so the following id is handled as a number rather than as a string like the
	 * user ids.
	 */
	public static final int PREF_FOLLOWING_ID_DEFAULT = 0;
	public static final String PREF_FOLLOWING_FRIEND = "following_friend";

	public static final String PREF_ACTIVE_PARKING_NOTES = "activeparkingNotes";
	public static final String PREF_PARKING_STARTTIME = "activeparkingstarttime";
	public static final String PREF_ACTIVE_PARKING_LATLNG = "activeparkingLatLng";

	/**
	 * These are placeholder values rather than null for the password and email entries.
	 */
	public static final String PREF_PASSWORD_DEFAULT = "******";
	public static final String PREF_EMAILID = "login_emailid";
	public static final String PREF_EMAILID_DEFAULT = "xxxx@yyy.zz";
	public static final String PREF_MYPROFILE_DETAILS = "myprofile_details";

	public static final String PREF_CONTACT_FRIEND = "contacts_friend";
	public static final String PREF_LOGIN_TYPE = "login_type";
	public static final String PREF_LOGIN_TYPE_DEFAULT = "0";

	public static final String PREF_SWIPING_ALERT_MESSAGE = "Swiping_Message_visible";

	public static final String PREF_FRIEND_ALERT = "friend_alert";
	public static final String PREF_SOUND_ON = "Sound_ON";

	public static final String PREF_SPEEDFORMAT = "speedformat";

	public static final String PREF_RADIUS_VALUE = "Radius_value";

	/**
	 * Review state is split across these three keys and the two date keys further down; each is a
	 * separate entry, so clearing the review state means clearing each one.
	 */
	public static final String PREF_APP_PREVIOUS_VERSION = "app_previous_version";
	public static final String PREF_APP_REVIEW_STATUS = "app_review_status";
	public static final String PREF_APP_REVIEW_SUCCESS = "app_review_success_dialog_shown";

	public static final String PREF_PARKING_ALERT_TIME = "parking_alert_time";

	public static final String PREF_PARKING_MAPMODE = "parkingmapmode";

	public static final String PREF_ADSHOWN_TIME = "adshownime";
	public static final String PREF_ADINTERVAL_TIME = "adintervaltime";

	/**
	 * Five separate speed-alert keys, each stored and read on its own.
	 */
	public static final String PREF_SPEEDALERT_STATUSONOFF = "speedalert_statusonoff";
	public static final String PREF_SPEEDALERT_STATUSVIBRATION = "speedalert_statusvibration";
	public static final String PREF_SPEEDALERT_STATUSSOUND = "speedalert_statussound";
	public static final String PREF_SPEEDALERT_STATUSLIGHT = "speedalert_statuslight";
	public static final String PREF_SPEEDALERT_ALERT_SPEED = "speedalert_speed";

	/**
	 * Two review dates, kept apart from the review status key above.
	 */
	public static final String PREF_APP_REVIEW_SCREEN_SHOWN_DATE = "app_review_screen_shown_date";
	public static final String PREF_APP_REVIEWED_DATE = "app_reviewed_date";

	public static final String PREF_CONTACT_READ_STATUS = "contactread_status";
	/**
	 * The two counters share a prefix but are distinct keys, so each is read and reset on its own.
	 */
	public static final String PREF_APPLOADCOUNT = "apploadcount";

	public static final String PREF_APPLOADCOUNT_ADREMOVAL_ALERT = "apploadcount_adremoval_alert";

	public static final String PREF_IAPADREMOVAL_GOOGLE_STATUS = "IAPAdRemovalGoogle";

}
