package com.belrarix.gpsconnect.data;

/**
 * A phone contact with an email, kept in the preferences (Gson) for adding friends.
 */
public class ContactNameEmail {

    String friendID;
    String contactName;
    String contactEmail;
    boolean selected;

    public ContactNameEmail() {
    }

    public ContactNameEmail(String friendID, String contactName, String contactEmail) {
        this.friendID = friendID;
        this.contactName = contactName;
        this.contactEmail = contactEmail;
    }

    public String getFriendID() {
        return friendID;
    }

    public String getContactName() {
        return contactName;
    }

    public String getContactEmail() {
        return contactEmail;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
