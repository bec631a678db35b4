package com.belrarix.gpsconnect.data;

/**
 * A friend request entry: the other user's id and name.
 */
public class FriendIDNameData {

	private String friendID;
	private String friendName;

	public String getFriendID() {
		return friendID;
	}

	public void setFriendID(String friendID) {
		this.friendID = friendID;
	}

	public String getFriendName() {
		return friendName;
	}

	public void setFriendName(String friendName) {
		this.friendName = friendName;
	}
}
