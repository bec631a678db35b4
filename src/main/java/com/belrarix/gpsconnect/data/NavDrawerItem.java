package com.belrarix.gpsconnect.data;

/**
 * One row of a navigation drawer: its id, title and icon. Rows made with the two flags show
 * the on/off image (counter) and keep an on/off state.
 */
public class NavDrawerItem {

	private int id;
	private String title;
	private int icon;
	private boolean isCounterVisible = false;
	private boolean on_off = false;

	public NavDrawerItem(int id, String title, int icon) {
		this.id = id;
		this.title = title;
		this.icon = icon;
	}

	public NavDrawerItem(int id, String title, int icon, boolean isCounterVisible, boolean on_off) {
		this(id, title, icon);
		this.isCounterVisible = isCounterVisible;
		this.on_off = on_off;
	}

	public int getId() {
		return id;
	}

	public String getTitle() {
		return title;
	}

	public int getIcon() {
		return icon;
	}

	public boolean getCounterVisibility() {
		return isCounterVisible;
	}

	public void seton_off(boolean on_off) {
		this.on_off = on_off;
	}
}
