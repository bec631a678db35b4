/*
 * Holds the user's own profile as strings, plus two flags. The visibility flag is derived from the
 * visibility string on each read. The availability flag is set from outside: ProfileDetailsProcess
 * clears it before each fetch and sets it to true only after a successful one.
 */
package com.belrarix.gpsconnect.data;

public class MyProfileDetails {

	private String profileID;
	private String profileEmailID;
	private String profileFirstName;
	private String profileLastName;
	private String profileNickName;
	private String profileGender;
	private String profileVisibility;
	private String profileCity;
	/**
	 * Has no setter; getProfileVisibilityStatus rewrites it on every call.
	 */
	private boolean profileVisibilityStatus;
	/**
	 * Defaults to false; it becomes true only through setProfileAvailableStatus.
	 */
	private boolean profileAvailableStatus;
	
	
	
	public String getProfileID() {
		return profileID;
	}
	public void setProfileID(String profileID) {
		this.profileID = profileID;
	}
	public String getProfileEmailID() {
		return profileEmailID;
	}
	public void setProfileEmailID(String profileEmailID) {
		this.profileEmailID = profileEmailID;
	}
	public String getProfileFirstName() {
		return profileFirstName;
	}
	public void setProfileFirstName(String profileFirstName) {
		this.profileFirstName = profileFirstName;
	}
	public String getProfileLastName() {
		return profileLastName;
	}
	public void setProfileLastName(String profileLastName) {
		this.profileLastName = profileLastName;
	}
	public String getProfileNickName() {
		return profileNickName;
	}
	public void setProfileNickName(String profileNickName) {
		this.profileNickName = profileNickName;
	}
	public String getProfileGender() {
		return profileGender;
	}
	public void setProfileGender(String profileGender) {
		this.profileGender = profileGender;
	}
	public String getProfileVisibility() {
		return profileVisibility;
	}
	public void setProfileVisibility(String profileVisibility) {
		this.profileVisibility = profileVisibility;
	}
	public String getProfileCity() {
		return profileCity;
	}
	public void setProfileCity(String profileCity) {
		this.profileCity = profileCity;
	}
	
	public boolean getProfileVisibilityStatus() {
		// True only for the exact string "1"; "0", "" or " 1" all give false. A null
		// profileVisibility throws NullPointerException here.
		if (profileVisibility.equals("1")){
			profileVisibilityStatus = true;
		}else{
			profileVisibilityStatus = false;
		}
		return profileVisibilityStatus;
	}
	
	public boolean getProfileAvailableStatus() {
		return profileAvailableStatus;
	}
	public void setProfileAvailableStatus(boolean profileAvailableStatus) {
		this.profileAvailableStatus = profileAvailableStatus;
	}
	
	
}
