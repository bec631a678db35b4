package com.belrarix.gpsconnect.data;

/**
 * One entry of the map view format list in the action bar: a title and an icon.
 */
public class SpinnerMapViewFormatNavItem {

	private String title;
	private int icon;

	public SpinnerMapViewFormatNavItem(String title, int icon) {
		this.title = title;
		this.icon = icon;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}
}
