/*
 * Holds one recently used location: an integer id, a name, coordinates kept as text and an
 * address. Values are set through a constructor or through the setters and are returned unchanged,
 * with no checks or conversion.
 */
package com.belrarix.gpsconnect.vmlocation;

public class Recent_Locations {

	int LocationID;
	String LocationName;
	String Latitude;
	String Longitude;
	String Location_address;

	public Recent_Locations() {
	}

	/**
	 * The arguments follow the field order: id, name, latitude, longitude, then address.
	 */
	public Recent_Locations(int Locationid, String Location_name, String Location_latitude, String LocationLongitude, String Locationaddress) {
		this.LocationName = Location_name;
		this.Latitude = Location_latitude;
		this.Longitude = LocationLongitude;
		this.LocationID = Locationid;
		this.Location_address = Locationaddress;
	}

	/**
	 * Leaves LocationID at the int default 0 until setLocationID assigns one, so from this class
	 * alone a missing id looks the same as a real id of 0.
	 */
	public Recent_Locations(String Location_name, String Location_latitude, String LocationLongitude, String Locationaddress) {
		this.LocationName = Location_name;
		this.Latitude = Location_latitude;
		this.Longitude = LocationLongitude;
		this.Location_address = Locationaddress;
	}

	public int getLocationID() {
		return this.LocationID;
	}

	public void setLocationID(int id) {
		this.LocationID = id;
	}

	public String getLocationName() {
		return this.LocationName;
	}

	public void setLocationName(String name) {
		this.LocationName = name;
	}

	/**
	 * Latitude and longitude come back as the stored strings, so callers must parse them before
	 * using them as numbers.
	 */
	public String getLocationLatitude() {
		return this.Latitude;
	}

	public void setLocationLatitude(String latitude) {
		this.Latitude = latitude;
	}

	public String getLocationLongitude() {
		return this.Longitude;
	}

	public void setLocationLongitude(String longitude) {
		this.Longitude = longitude;
	}

	public String getLocationAddress() {
		return this.Location_address;
	}

	public void setLocationAddress(String address) {
		this.Location_address = address;
	}
}
