package com.belrarix.gpsconnect.vmlocation;

import com.belrarix.gpsconnect.activity.StandardRouteActivity;

/**
 * This class is used for maintaing  Locations like(name,address,lattitude and lognxitude,
 * _statusId,_locationId and _locationFrom(location added type) from where the location is added like from Recent or faavorate group
 */

public class LocationSeleted
{
	int _id;
	String _name;
	String _address;
	/**
	 * The coordinates and _locationFrom are public, so they can change without going through the
	 * setters. Coordinates are kept as text.
	 */
	public String _latitude;
	public String _longitude;
	int _statusId;
	public StandardRouteActivity.LocationFrom _locationFrom;

	// Empty constructor
	public LocationSeleted()
	{

	}

	// constructor
	public LocationSeleted(int id, String name, String address, String latitude, String longitude, int statusId, StandardRouteActivity.LocationFrom locationadded)
	{
		// The id is stored as given; nothing here checks that it is unique or positive.
		this._id = id;
		this._name = name;
		this._address = address;
		this._latitude = latitude;
		this._longitude = longitude;
		this._statusId = statusId;
		// _locationFrom records where the entry was added from. Nothing here checks it, so it may
		// be null.
		this._locationFrom = locationadded;
	}

	// constructor
	public LocationSeleted(String name, String address, String latitude, String longitude, int statusId, StandardRouteActivity.LocationFrom locationadded)
	{
		// _id is not set here and stays 0 until setLocationID is called.
		this._name = name;
		this._address = address;
		this._latitude = latitude;
		this._longitude = longitude;
		this._statusId = statusId;
		this._locationFrom = locationadded;
	}

	// getting ID
	public int getLocationID()
	{
		return this._id;
	}

	// setting id
	public void setLocationID(int id)
	{
		this._id = id;
	}

	// getting name
	public String getLocationName()
	{
		return this._name;
	}

	// setting name
	public void setLocationName(String name)
	{
		this._name = name;
	}

	// getting address
	public String getLocationAddress()
	{
		return this._address;
	}

	// setting address
	public void setLocationAddress(String address)
	{
		this._address = address;
	}

	// getting latitude
	public String getLocationLatitude()
	{
		return this._latitude;
	}

	// setting latitude
	public void setLocationLatitude(String latitude)
	{
		this._latitude = latitude;
	}

	// getting longitude
	public String getLocationLongitude()
	{
		return this._longitude;
	}

	// setting longitude
	public void setLocationLongitude(String longitude)
	{
		this._longitude = longitude;
	}

	// getting status
	public int getLocationStatusId()
	{
		return this._statusId;
	}

	// setting status
	public void setLocationStatusId(int statusId)
	{
		this._statusId = statusId;
	}

	// getting location added from
	public StandardRouteActivity.LocationFrom getLocationAddedFrom()
	{
		return this._locationFrom;
	}

	// setting location added from
	public void setLocationAddedFrom(StandardRouteActivity.LocationFrom locationadded)
	{
		this._locationFrom = locationadded;
	}
}
