/*
 * Holds one friend's record as plain strings set through setters, with no parsing or checking of
 * any value. The only derived value is the visibility flag, which is recomputed on every read from
 * the visibility and status strings, so both of those must be set before the flag is read.
 */
package com.belrarix.gpsconnect.data;

public class MyFriendsDetails {

	private String friendID;
	private String friendNickName;
	/**
	 * Coordinates and heading are kept as text exactly as set; nothing here converts them or
	 * checks their range.
	 */
	private String friendCurrentLatitute;
	private String friendCurrentLongitude;
	private String friendHeading;
	private String friendTargetLatitute;
	/**
	 * Read and written only through getFriendTargetLongitude and setFriendTargetLongitude, whose
	 * names are spelled differently from this field.
	 */
	private String frientTargetLongitude;
	private String friendVisibility;
	private String friendTargetVisibility;
	private String friendStatus;
	/**
	 * Has no setter; getFriendVisibilityStatus overwrites it on each call, so it only ever holds
	 * the result of the last read.
	 */
	private boolean friendVisibilityStatus;
	private String friendLastUpdateTime;
	private String friendGender;
	private String friendEmailID;
	private String friendFirstName;
	private String friendLastName;
	/**
	 * Kept as a String like the other fields, so callers must convert it themselves if they need a
	 * number.
	 */
	private String friendMessageLength;
	
	public String getFriendID() {
		return friendID;
	}
	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}
	public String getFriendNickName() {
		return friendNickName;
	}
	public void setFriendNickName(String friendNickName) {
		this.friendNickName = friendNickName;
	}
	public String getFriendCurrentLatitute() {
		return friendCurrentLatitute;
	}
	public void setFriendCurrentLatitute(String latitute) {
		this.friendCurrentLatitute = latitute;
	}
	public String getFriendCurrentLongitude() {
		return friendCurrentLongitude;
	}
	public void setFriendCurrentLongitude(String longitude) {
		this.friendCurrentLongitude = longitude;
	}
	public String getFriendHeading() {
		return friendHeading;
	}
	public void setFriendHeading(String friendHeading) {
		this.friendHeading = friendHeading;
	}
	public String getFriendTargetLatitute() {
		return friendTargetLatitute;
	}
	public void setFriendTargetLatitute(String friendTargetLatitute) {
		this.friendTargetLatitute = friendTargetLatitute;
	}
	public String getFriendTargetLongitude() {
		return frientTargetLongitude;
	}
	public void setFriendTargetLongitude(String friendTargetLongitude) {
		this.frientTargetLongitude = friendTargetLongitude;
	}
	public String getFriendVisibility() {
		return friendVisibility;
	}
	public void setFriendVisibility(String visibility) {
		this.friendVisibility = visibility;
	}
	public String getFriendTargetVisibility() {
		return friendTargetVisibility;
	}
	public void setFriendTargetVisibility(String friendTargetVisibility) {
		this.friendTargetVisibility = friendTargetVisibility;
	}
	public String getFriendStatus() {
		return friendStatus;
	}
	public void setFriendStatus(String status) {
		this.friendStatus = status;
	}
	public String getFriendLastUpdateTime() {
		return friendLastUpdateTime;
	}
	public void setFriendLastUpdateTime(String lastUpdateTime) {
		this.friendLastUpdateTime = lastUpdateTime;
	}
	public String getFriendGender() {
		return friendGender;
	}
	public void setFriendGender(String friendGender) {
		this.friendGender = friendGender;
	}
	public String getFriendEmailID() {
		return friendEmailID;
	}
	public void setFriendEmailID(String friendEmailID) {
		this.friendEmailID = friendEmailID;
	}
	public String getFriendFirstName() {
		return friendFirstName;
	}
	public void setFriendFirstName(String friendFirstName) {
		this.friendFirstName = friendFirstName;
	}
	public String getFriendLastName() {
		return friendLastName;
	}
	public void setFriendLastName(String friendLastName) {
		this.friendLastName = friendLastName;
	}
	public String getFriendMessageLength() {
		return friendMessageLength;
	}
	public void setFriendMessageLength(String friendMessageLength) {
		this.friendMessageLength = friendMessageLength;
	}
	
	public boolean getFriendVisibilityStatus() {
		// The flag is true only when both strings are exactly "1"; for example, visibility "1"
		// with status "0" gives false. Because of short-circuit evaluation, friendStatus is
		// checked only when visibility is "1". friendVisibility must be non-null, or equals throws
		// NullPointerException.
		if (friendVisibility.equals("1") && friendStatus.equals("1")){
			friendVisibilityStatus = true;
		}else{
			friendVisibilityStatus = false;
		}
		return friendVisibilityStatus;
	}
	
}
