package com.belrarix.gpsconnect.vmlocation;

/**
 * This class is used for maintaing  Locations like(name,lattitude and lognxitude,_statusId,_locationId 
 * from where the location is added like from Recent or faavorate group
 */

public class LocationTable
{

	/**
	 * Like LocationSeleted but without address or source. _name and _statusId are public; the
	 * other fields go through the accessors.
	 */
	int _id;
	public String _name;
	String _latitude;
	String _longitude;
	public int _statusId;

	// Empty constructor
	public LocationTable()
	{

	}

	// constructor
	public LocationTable(int id, String name, String latitude, String longitude, int statusId)
	{
		this._id = id;
		this._name = name;
		this._latitude = latitude;
		this._longitude = longitude;
		this._statusId = statusId;

	}

	// constructor
	public LocationTable(String name, String latitude, String longitude, int status_id)
	{
		// _id stays 0 here until setLocationID assigns it.
		this._name = name;
		this._latitude = latitude;
		this._longitude = longitude;
		this._statusId = status_id;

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

}
