/*
 * Persists app settings and user state in one private SharedPreferences file, with a static getter
 * and setter pair per key. Getters read through a lazily created preferences handle and fall back
 * to a fixed default when the key is absent. Setters write through a single shared Editor and
 * commit at once, so each value is written out before the setter returns. Waypoints, profile,
 * followed friend and contact lists are stored as Gson JSON strings and rebuilt with Gson on read.
 * No call order is required, since both cached handles are created on first use by whichever
 * method runs first.
 */
package com.belrarix.gpsconnect.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.belrarix.gpsconnect.data.ContactNameEmail;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.data.MyProfileDetails;
import com.belrarix.gpsconnect.data.Waypoints;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Has only static members; implementing PreferenceConstants lets PREF_DEFAULT_NULL be used here
 * without qualification.
 */
public class Preferences implements PreferenceConstants {

    /**
     * Cached handle built from the Context passed on the first call; once it is set, later Context
     * arguments play no part in which file is read.
     */
    private static SharedPreferences mINSTANCE = null;
    /**
     * One Editor reused by every setter. Sharing it works because each setter commits right after
     * its put, so no staged edit is left for the next caller to commit by accident.
     */
    private static SharedPreferences.Editor mEDITORINSTANCE = null;

    /**
     * Lazy creation uses a plain null check with no locking. MODE_PRIVATE limits the file to this
     * app's own user id.
     */
    private static SharedPreferences getInstance(Context ctx) {
        if (mINSTANCE == null) {
            mINSTANCE = ctx.getSharedPreferences("GPSConnect_preferences"
                    , Context.MODE_PRIVATE);
        }
        return mINSTANCE;
    }

    /**
     * Built from getInstance, so the preferences handle is created first if it does not exist yet.
     */
    private static SharedPreferences.Editor getEditorInstance(Context ctx) {
        if (mEDITORINSTANCE == null) {
            mEDITORINSTANCE = getInstance(ctx).edit();
        }
        return mEDITORINSTANCE;
    }

    /**
     * Defaults to true, so a fresh install reads as a first launch until saveFirstLaunch stores
     * false.
     */
    public static boolean getFirstLaunch(Context ctx) {
        return getInstance(ctx).getBoolean("firstload", true);
    }

    public static void saveFirstLaunch(Context ctx, boolean aFirstLaunch) {
        // commit() writes synchronously and returns a success flag, which is discarded here and in
        // every other setter below.
        getEditorInstance(ctx).putBoolean("firstload", aFirstLaunch).commit();
    }

    public static String getTargetLatLng(Context ctx) {
        // The key literal tergetLatLng must match saveTargetLatLng exactly; changing it in one
        // place would leave values saved under the old key unreachable.
        return getInstance(ctx).getString("tergetLatLng",PREF_DEFAULT_NULL);
    }

    public static void saveTargetLatLng(Context ctx, String aTargetLatLng) {
        getEditorInstance(ctx).putString("tergetLatLng", aTargetLatLng).commit();
    }

    public static String getTargetName(Context ctx) {
        return getInstance(ctx).getString("targetName",PREF_DEFAULT_NULL);
    }

    public static void saveTargetName(Context ctx, String aTargetName) {
        getEditorInstance(ctx).putString("targetName", aTargetName).commit();
    }

    public static boolean getIAPAdRemovalGoogleStatus(Context ctx) {
        return getInstance(ctx).getBoolean("IAPAdRemovalGoogle", false);
    }

    public static void saveIAPAdRemovalGoogleStatus(Context ctx, boolean aIAPAdRemovalStatus) {
        getEditorInstance(ctx).putBoolean("IAPAdRemovalGoogle", aIAPAdRemovalStatus).commit();
    }

    public static int getInfoDate(Context ctx) {
        // An int stored under Date, kept apart from the long under Date_Long that the subscription
        // date methods use.
        return getInstance(ctx).getInt("Date",0);
    }

    public static void saveInfoDate(Context ctx, int aDate) {
        getEditorInstance(ctx).putInt("Date", aDate).commit();
    }

    public static int getAppLoadedCount(Context ctx) {
        // Reads 0 until a count is saved; this counter and the ad-removal one below are
        // independent keys and are updated separately.
        return getInstance(ctx).getInt("apploadcount",0);
    }

    public static void saveAppLoadedCount(Context ctx, int aAppLoadedCount) {
        getEditorInstance(ctx).putInt("apploadcount", aAppLoadedCount).commit();
    }

    public static int getAppLoadedCountforAdRemoval(Context ctx) {
        return getInstance(ctx).getInt("apploadcount_adremoval_alert",0);
    }

    public static void saveAppLoadedCountforAdRemoval(Context ctx, int aAppLoadedCount) {
        getEditorInstance(ctx).putInt("apploadcount_adremoval_alert", aAppLoadedCount).commit();
    }

    public static int getAdIntervalTime(Context ctx) {
        return getInstance(ctx).getInt("adintervaltime",0);
    }

    public static void saveAdIntervalTime(Context ctx, int aAdIntervalTime) {
        getEditorInstance(ctx).putInt("adintervaltime", aAdIntervalTime).commit();
    }

    public static long getAdShownTime(Context ctx) {
        // The key adshownime is shared with saveAdShownTime; an absent value reads as 0, which
        // matches an explicitly stored 0.
        return getInstance(ctx).getLong("adshownime",0);
    }

    public static void saveAdShownTime(Context ctx, long aAdShownTime) {
        getEditorInstance(ctx).putLong("adshownime", aAdShownTime).commit();
    }

    public static boolean getSound_volume_on(Context ctx) {
        // Sound defaults to on, as do the sound and 3D map icon visibility flags that follow.
        return getInstance(ctx).getBoolean("Sound_ON", true) ;
    }

    public static void setSound_volume_on(Context ctx, boolean sound_on) {
        getEditorInstance(ctx).putBoolean("Sound_ON", sound_on).commit();
    }

    public static boolean getSound_Icon_visible(Context ctx) {
        return getInstance(ctx).getBoolean("sound_icon_enable", true) ;
    }

    public static void setSound_Icon_visible(Context ctx, boolean sound_icon_enable) {
        getEditorInstance(ctx).putBoolean("sound_icon_enable", sound_icon_enable).commit();
    }

    public static boolean get3dmapview_Icon_visible(Context ctx) {
        return getInstance(ctx).getBoolean("3d_map_Icon_enable", true) ;
    }

    public static void set3dmapview_Icon_visible(Context ctx, boolean mapview_icon_enable) {
        getEditorInstance(ctx).putBoolean("3d_map_Icon_enable", mapview_icon_enable).commit();
    }

    public static String get_TravelMode(Context ctx) {
        // Defaults to driving; the parking travel mode is a separate key that defaults to walking,
        // so changing one never changes the other.
        return getInstance(ctx).getString("Travel_Mode","driving") ;
    }

    public static void set_TravelMode(Context ctx, String travel_mode) {
        getEditorInstance(ctx).putString("Travel_Mode", travel_mode).commit();
    }

    public static boolean get_radius_in_km_mi(Context ctx) {
        // One boolean holds the distance unit choice; with nothing saved it reads true.
        return getInstance(ctx).getBoolean("Radius_value", true) ;
    }

    public static void setradius_in_km_mi(Context ctx, boolean radius_km_mi) {
        getEditorInstance(ctx).putBoolean("Radius_value", radius_km_mi).commit();
    }

    public static String getSpeedFormat(Context ctx) {
        // Speed unit is stored as a string and reads KPH when none is saved.
        return getInstance(ctx).getString("speedformat","KPH");
    }

    public static void saveSpeedFormat(Context ctx, String aSpeedFormat) {
        getEditorInstance(ctx).putString("speedformat", aSpeedFormat).commit();
    }

    public static String getSelectedLanguage(Context ctx) {
        // The user's chosen language is kept apart from the device language below and has no
        // concrete default, only PREF_DEFAULT_NULL.
        return getInstance(ctx).getString("language_code",PREF_DEFAULT_NULL);
    }

    public static void saveSelectedLanguage(Context ctx, String aLanguage) {
        getEditorInstance(ctx).putString("language_code", aLanguage).commit();
    }

    public static String getDeviceLanguageCode(Context ctx) {
        // The device language code and name are separate keys with defaults en and English; saving
        // one does not update the other, so callers must save both to keep them matched.
        return getInstance(ctx).getString("device_language_code","en");
    }

    public static void saveDeviceLanguageCode(Context ctx, String aLanguageCode) {
        getEditorInstance(ctx).putString("device_language_code", aLanguageCode).commit();
    }

    public static String getDeviceLanguageName(Context ctx) {
        return getInstance(ctx).getString("device_language_name","English");
    }

    public static void saveDeviceLanguageName(Context ctx, String aLanguageName) {
        getEditorInstance(ctx).putString("device_language_name", aLanguageName).commit();
    }

    public static boolean getSwiping_alertMessage_visible(Context ctx) {
        return getInstance(ctx).getBoolean("Swiping_Message_visible", true) ;
    }

    public static void setSwiping_alertMessage_visible(Context ctx, boolean Message_enable) {
        getEditorInstance(ctx).putBoolean("Swiping_Message_visible", Message_enable).commit();
    }

    public static String getActiveParkingLatLng(Context ctx) {
        return getInstance(ctx).getString("activeparkingLatLng",PREF_DEFAULT_NULL);
    }

    public static void saveActiveParkingLatLng(Context ctx, String aActiveParkingLatLng) {
        getEditorInstance(ctx).putString("activeparkingLatLng", aActiveParkingLatLng).commit();
    }

    public static long getActiveParkingStartTime(Context ctx) {
        // An absent start time reads 0, the same as a start time saved as 0.
        return getInstance(ctx).getLong("activeparkingstarttime",0);
    }

    public static void saveActiveParkingStartTime(Context ctx, long aActiveParkingStartTime) {
        getEditorInstance(ctx).putLong("activeparkingstarttime", aActiveParkingStartTime).commit();
    }

    public static String getActiveParkingNotes(Context ctx) {
        return getInstance(ctx).getString("activeparkingNotes",PREF_DEFAULT_NULL);
    }

    public static void saveActiveParkingNotes(Context ctx, String aActiveParkingNotes) {
        getEditorInstance(ctx).putString("activeparkingNotes", aActiveParkingNotes).commit();
    }

    public static int getParkingMapMode(Context ctx) {
        // Map mode is an int defaulting to 0; its meaning is decided by the code that reads it.
        return getInstance(ctx).getInt("parkingmapmode",0);
    }

    public static void saveParkingMapMode(Context ctx, int aParkingMapMode) {
        getEditorInstance(ctx).putInt("parkingmapmode", aParkingMapMode).commit();
    }

    public static String getParkingTravelMode(Context ctx) {
        return getInstance(ctx).getString("parkingtravelmode","walking");
    }

    public static void saveParkingTravelMode(Context ctx, String aParkingTravelMode) {
        getEditorInstance(ctx).putString("parkingtravelmode", aParkingTravelMode).commit();
    }

    public static long getAlertParkingStartTime(Context ctx) {
        return getInstance(ctx).getLong("parking_alert_time",0);
    }

    public static void saveAlertParkingStartTime(Context ctx, long aAlertParkingStartTime) {
        getEditorInstance(ctx).putLong("parking_alert_time", aAlertParkingStartTime).commit();
    }

    public static int getSpeedAlertOnOff(Context ctx) {
        // Speed alert settings are stored as ints rather than booleans, and all read 0 when absent
        // except the light setting.
        return getInstance(ctx).getInt("speedalert_statusonoff",0);
    }

    public static void saveSpeedAlertOnOff(Context ctx, int aSpeedAlertOnOff) {
        getEditorInstance(ctx).putInt("speedalert_statusonoff", aSpeedAlertOnOff).commit();
    }

    public static int getSpeedAlertSpeed(Context ctx) {
        return getInstance(ctx).getInt("speedalert_speed",0);
    }

    public static void saveSpeedAlertSpeed(Context ctx, int aSpeedAlertSpeed) {
        getEditorInstance(ctx).putInt("speedalert_speed", aSpeedAlertSpeed).commit();
    }

    public static int getSpeedAlertLight(Context ctx) {
        // The one speed alert setting that defaults to 1 instead of 0.
        return getInstance(ctx).getInt("speedalert_statuslight",1);
    }

    public static void saveSpeedAlertLight(Context ctx, int aSpeedAlertLight) {
        getEditorInstance(ctx).putInt("speedalert_statuslight", aSpeedAlertLight).commit();
    }

    public static int getSpeedAlertSound(Context ctx) {
        return getInstance(ctx).getInt("speedalert_statussound",0);
    }

    public static void saveSpeedAlertSound(Context ctx, int aSpeedAlertSound) {
        getEditorInstance(ctx).putInt("speedalert_statussound", aSpeedAlertSound).commit();
    }

    public static int getSpeedAlertVibration(Context ctx) {
        return getInstance(ctx).getInt("speedalert_statusvibration",0);
    }

    public static void saveSpeedAlertVibration(Context ctx, int aSpeedAlertVibration) {
        getEditorInstance(ctx).putInt("speedalert_statusvibration", aSpeedAlertVibration).commit();
    }

    public static boolean getMainMap_Traffic_enabled(Context ctx) {
        // Traffic display is the one map overlay flag here that defaults to off.
        return getInstance(ctx).getBoolean("mainmap_traffic_enabled", false) ;
    }

    public static void setMainMap_Traffic_enabled(Context ctx, boolean Message_enable) {
        getEditorInstance(ctx).putBoolean("mainmap_traffic_enabled", Message_enable).commit();
    }

    public static void saveSourceLocation(Context ctx, String sourceLocation) {
        getEditorInstance(ctx).putString("source_location", sourceLocation).commit();
    }

    public static String getSourceLocation(Context ctx) {
        return getInstance(ctx).getString("source_location",PREF_DEFAULT_NULL);
    }

    public static void saveTargetLocation(Context ctx, String targetLocation) {
        getEditorInstance(ctx).putString("targetlocation", targetLocation).commit();
    }

    public static String getTargetLocation(Context ctx) {
        return getInstance(ctx).getString("targetlocation",PREF_DEFAULT_NULL);
    }

    /**
     * Returns null, not an empty list, when nothing was saved, because Gson.fromJson on the empty
     * default string yields null. The anonymous TypeToken subclass keeps the generic
     * List<Waypoints> type, which a plain class literal would lose to erasure.
     */
    public static List<Waypoints> getWaypoints(Context ctx) {
        Type type = new TypeToken<List<Waypoints>>(){}.getType();
        Gson gson = new Gson();
        String json = getInstance(ctx).getString("waypoints", "");
        List<Waypoints> obj = gson.fromJson(json, type);
        return obj;
    }

    /**
     * Serializes the whole list and replaces any earlier value; a null list is stored as the JSON
     * text null, which reads back as null.
     */
    public static void saveWaypoints(Context ctx, List<Waypoints> myobject) {
        Gson gson = new Gson();
        String json = gson.toJson(myobject);
        // The put and the commit go through two getEditorInstance calls. This works only because
        // both return the same cached Editor; a fresh editor on the second call would commit
        // nothing.
        getEditorInstance(ctx).putString("waypoints", json);
        getEditorInstance(ctx).commit();
    }

    public static boolean getSubscriptionExpiryStatus(Context ctx) {
        return getInstance(ctx).getBoolean("subscription_expiry", false) ;
    }

    public static void setSubscriptionExpiryStatus(Context ctx, boolean Message_enable) {
        getEditorInstance(ctx).putBoolean("subscription_expiry", Message_enable).commit();
    }

    public static long getInfoDate_Subscription(Context ctx) {
        // A long under Date_Long, independent of the int under Date read by getInfoDate.
        return getInstance(ctx).getLong("Date_Long",0);
    }

    public static void saveInfoDate_Subscription(Context ctx, long aDate) {
        getEditorInstance(ctx).putLong("Date_Long", aDate).commit();
    }

    public static String getLoginEmailID(Context ctx) {
        // Every read of the login email also writes 0 to following_id and commits it, so calling
        // this clears the value getFollowingID returns.
        saveFollowingID(ctx,0);
        return getInstance(ctx).getString("login_emailid","xxxx@yyy.zz");
    }

    public static void saveLoginEmailID(Context ctx, String aEmailID) {
        getEditorInstance(ctx).putString("login_emailid", aEmailID).commit();
    }

    public static String getLoginPassword(Context ctx) {
        // The stored password comes back as a plain string; with nothing saved a fixed masked
        // placeholder is returned instead.
        return getInstance(ctx).getString("login_password","******");
    }

    public static void saveLoginPassword(Context ctx, String aPassword) {
        getEditorInstance(ctx).putString("login_password", aPassword).commit();
    }

    public static boolean getLoginStatus(Context ctx) {
        return getInstance(ctx).getBoolean("login_status", false) ;
    }

    public static void saveLoginStatus(Context ctx, boolean aStatus) {
        getEditorInstance(ctx).putBoolean("login_status", aStatus).commit();
    }

    public static String getLoginType(Context ctx) {
        // Login type is a string whose default is the text 0, not an int.
        return getInstance(ctx).getString("login_type","0");
    }

    public static void saveLoginType(Context ctx, String aType) {
        getEditorInstance(ctx).putString("login_type", aType).commit();
    }

    public static boolean getContactReadStatus(Context ctx) {
        return getInstance(ctx).getBoolean("contactread_status", true) ;
    }

    public static void saveContactReadStatus(Context ctx, boolean aStatus) {
        getEditorInstance(ctx).putBoolean("contactread_status", aStatus).commit();
    }

    public static String getPreviousUserID(Context ctx) {
        // Previous and check user ids are both strings that default to the text 0.
        return getInstance(ctx).getString("previous_userid","0");
    }

    public static void savePreviousUserID(Context ctx, String aUserId) {
        getEditorInstance(ctx).putString("previous_userid", aUserId).commit();
    }

    public static String getLoginPassword_Google(Context ctx) {
        return getInstance(ctx).getString("login_password_google",PREF_DEFAULT_NULL);
    }

    public static void saveLoginPassword_Google(Context ctx, String aPassword) {
        getEditorInstance(ctx).putString("login_password_google", aPassword).commit();
    }

    /**
     * Gson fills MyProfileDetails from the saved JSON field by field; with no profile saved the
     * empty default makes this return null.
     */
    public static MyProfileDetails getObject(Context ctx) {
        Gson gson = new Gson();
        String json = getInstance(ctx).getString("myprofile_details", "");
        MyProfileDetails obj = gson.fromJson(json, MyProfileDetails.class);
        return obj;
    }

    /**
     * Writes the whole profile as one JSON string, replacing any earlier one; callers update a
     * single field by reading, changing and saving the full object.
     */
    public static void saveObject(Context ctx, MyProfileDetails myobject) {
        Gson gson = new Gson();
        String json = gson.toJson(myobject);
        getEditorInstance(ctx).putString("myprofile_details", json);
        getEditorInstance(ctx).commit();
    }

    public static String getCheckUserID(Context ctx) {
        return getInstance(ctx).getString("check_userid","0");
    }

    public static void saveCheckUserID(Context ctx, String aUserId) {
        getEditorInstance(ctx).putString("check_userid", aUserId).commit();
    }

    public static String getActiveFriends(Context ctx) {
        // Both friend list strings default to a single underscore rather than empty or null.
        return getInstance(ctx).getString("active_friends","_");
    }

    public static void saveActiveFriends(Context ctx, String activeFriendsList) {
        getEditorInstance(ctx).putString("active_friends", activeFriendsList).commit();
    }

    public static String getInActiveFriends(Context ctx) {
        return getInstance(ctx).getString("inactive_friends","_");
    }

    public static void saveInActiveFriends(Context ctx, String inActiveFriendsList) {
        getEditorInstance(ctx).putString("inactive_friends", inActiveFriendsList).commit();
    }

    public static int getFollowingID(Context ctx) {
        // Reads 0 when absent or after getLoginEmailID has reset it.
        return getInstance(ctx).getInt("following_id",0);
    }

    public static void saveFollowingID(Context ctx, int aFollowingID) {
        getEditorInstance(ctx).putInt("following_id", aFollowingID).commit();
    }

    /**
     * Returns null when no followed friend has been saved, for the same empty-string reason as
     * getObject.
     */
    public static MyFriendsDetails getFollowingFriend(Context ctx) {
        Gson gson = new Gson();
        String json = getInstance(ctx).getString("following_friend", "");
        MyFriendsDetails obj = gson.fromJson(json, MyFriendsDetails.class);
        return obj;
    }

    public static void saveFollowingFriend(Context ctx, MyFriendsDetails myobject) {
        Gson gson = new Gson();
        String json = gson.toJson(myobject);
        getEditorInstance(ctx).putString("following_friend", json);
        getEditorInstance(ctx).commit();
    }

    /**
     * Same TypeToken approach as getWaypoints; a missing list comes back as null.
     */
    public static List<ContactNameEmail> getContactFriend(Context ctx) {
        Type type = new TypeToken<List<ContactNameEmail>>(){}.getType();
        Gson gson = new Gson();
        String json = getInstance(ctx).getString("contacts_friend", "");
        List<ContactNameEmail> obj = gson.fromJson(json, type);
        return obj;
    }

    /**
     * Replaces the stored contact list as a whole; there is no per-entry update.
     */
    public static void saveContactFriend(Context ctx, List<ContactNameEmail> myobject) {
        Gson gson = new Gson();
        String json = gson.toJson(myobject);
        getEditorInstance(ctx).putString("contacts_friend", json);
        getEditorInstance(ctx).commit();
    }

    public static boolean getFriendAlert(Context ctx) {
        // Friend alerts and both notification states default to true.
        return getInstance(ctx).getBoolean("friend_alert", true);
    }

    public static void saveFriendAlert(Context ctx, boolean aStatus) {
        getEditorInstance(ctx).putBoolean("friend_alert", aStatus).commit();
    }

    public static boolean getPreNotificationState(Context ctx) {
        return getInstance(ctx).getBoolean("notify_state", true);
    }

    public static void savePreNotificationState(Context ctx, boolean aNotifyState) {
        getEditorInstance(ctx).putBoolean("notify_state", aNotifyState).commit();
    }

    public static boolean getUpdateNotificationState(Context ctx) {
        return getInstance(ctx).getBoolean("update_notify_state", true);
    }

    public static void saveUpdateNotificationState(Context ctx, boolean aNotifyState) {
        getEditorInstance(ctx).putBoolean("update_notify_state", aNotifyState).commit();
    }

    public static long getAppReviewScreenShownDate(Context ctx) {
        return getInstance(ctx).getLong("app_review_screen_shown_date",0);
    }

    public static void saveAppReviewScreenShownDate(Context ctx, long aDate) {
        getEditorInstance(ctx).putLong("app_review_screen_shown_date", aDate).commit();
    }

    public static boolean getAppReviewStatus(Context ctx) {
        // Review status and the success dialog flag both read true when never saved.
        return getInstance(ctx).getBoolean("app_review_status", true);
    }

    public static void saveAppReviewStatus(Context ctx, boolean aAppReviewed) {
        getEditorInstance(ctx).putBoolean("app_review_status", aAppReviewed).commit();
    }

    public static boolean getAppReviewSuccessDialogShown(Context ctx) {
        return getInstance(ctx).getBoolean("app_review_success_dialog_shown", true);
    }

    public static void saveAppReviewSuccessDialogShown(Context ctx, boolean aAppReviewed) {
        getEditorInstance(ctx).putBoolean("app_review_success_dialog_shown", aAppReviewed).commit();
    }
    public static void setAppReviewedDate(Context ctx, String preference){
        getEditorInstance(ctx).putString("app_reviewed_date", preference).commit();
    }

    public static String getAppReviewedDate(Context ctx){
        // The reviewed date is held as a string, while the review screen shown date above is a
        // long.
        return getInstance(ctx).getString("app_reviewed_date",PREF_DEFAULT_NULL);
    }

    public static void setAppVersionNo(Context ctx, int preference){
        getEditorInstance(ctx).putInt("app_previous_version", preference).commit();
    }

    public static int getAppVersionNo(Context ctx){
        // Reads 0 until setAppVersionNo first stores a value.
        return getInstance(ctx).getInt("app_previous_version",0);
    }
}
