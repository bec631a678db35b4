/*
 * Holds fixed web service addresses for version info, the promotion list and unfriend requests;
 * two end with a question mark, ready for query text.
 */
package com.belrarix.gpsconnect.util;

public class URLConstants {

    public static final String urlGetVersionInfo = "http://www.api.connect-service.example/versioninfo.php?";
    public static final String urlGetAppPromotionList = "http://api.promo-service.example/promotion/getapps.php";
    public static final String urlUnfriend = "http://www.api.connect-service.example/unfriend.php?";
}
