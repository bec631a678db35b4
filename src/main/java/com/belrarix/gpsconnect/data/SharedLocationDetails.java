/*
 * Holds a friend's name with one named shared location, and keeps the location's coordinates as
 * unparsed strings.
 */
package com.belrarix.gpsconnect.data;

public class SharedLocationDetails {

	private String shareFriendName;
	private String shareLocationName;
	private String shareLocationLatitute;
	private String shareLocationLongitude;
	
	public String getShareFriendName() {
		return shareFriendName;
	}
	public void setShareFriendName(String shareFriendName) {
		this.shareFriendName = shareFriendName;
	}
	public String getShareLocationName() {
		return shareLocationName;
	}
	public void setShareLocationName(String shareLocationName) {
		this.shareLocationName = shareLocationName;
	}
	/**
	 * The coordinate accessors use the prefix "SharedLocation", while the fields they read and
	 * write are named "shareLocation…".
	 */
	public String getSharedLocationLatitute() {
		return shareLocationLatitute;
	}
	public void setSharedLocationLatitute(String shareLocationLatitute) {
		this.shareLocationLatitute = shareLocationLatitute;
	}
	public String getSharedLocationLongitude() {
		return shareLocationLongitude;
	}
	public void setSharedLocationLongitude(String shareLocationLongitude) {
		this.shareLocationLongitude = shareLocationLongitude;
	}
	
	
}
