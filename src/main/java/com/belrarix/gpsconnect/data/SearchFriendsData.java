/*
 * Holds one search result's id and display name, plus a selection flag that stays false until
 * setSelected is called.
 */
package com.belrarix.gpsconnect.data;

public class SearchFriendsData {

	private String searchFriendID;
	private String searchFriendName;
	private boolean selected;

	public String getSearchFriendID() {
		return searchFriendID;
	}
	public void setSearchFriendID(String searchFriendID) {
		this.searchFriendID = searchFriendID;
	}
	public String getSearchFriendName() {
		return searchFriendName;
	}
	public void setSearchFriendName(String searchFriendName) {
		this.searchFriendName = searchFriendName;
	}
	public boolean isSelected() {
		return selected;
	}
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	
}
