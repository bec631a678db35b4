/*
 * Holds the six text fields that describe one promoted app; GetAppPromotionAsyncTask builds one
 * per entry of the server's data array through the six-argument constructor, and the getters read
 * the values back.
 */
package com.belrarix.gpsconnect.promotion;

public class CheckOutAppsData {

	String appID;

	String appName;

	String bundleID;

	String description;

	String appURL;

	String iconURL;

	/**
	 * Leaves every field null until the setters fill it.
	 */
	public CheckOutAppsData() {

	}

	/**
	 * Argument order matters: the task passes appid, appname, bundleid, description, downloadurl
	 * and iconurl in that order, so appURL receives the download link.
	 */
	public CheckOutAppsData(String appID, String appName, String bundleID,
			String description, String appURL, String iconURL) {
		super();
		this.appID = appID;
		this.appName = appName;
		this.bundleID = bundleID;
		this.description = description;
		this.appURL = appURL;
		this.iconURL = iconURL;
	}

	public void setAppID(String appID) {
		this.appID = appID;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setBundleID(String bundleID) {
		this.bundleID = bundleID;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setAppURL(String appURL) {
		this.appURL = appURL;
	}

	public void setIconURL(String iconURL) {
		this.iconURL = iconURL;
	}

	public String getAppID() {
		return appID;
	}

	public String getAppName() {
		return appName;
	}

	public String getBundleID() {
		return bundleID;
	}

	public String getDescription() {
		return description;
	}

	public String getAppURL() {
		return appURL;
	}

	public String getIconURL() {
		return iconURL;
	}
}
