/*
 * Holds one place returned by a places search: its name, vicinity address, coordinates kept as
 * text, an icon value and a reference token. The fields are public, so callers may read them
 * directly or through the accessors.
 */
package com.belrarix.gpsconnect.vmlocation;

public class Places {
	
	public  String Place_name;
	public String address;
	public String latitude;
	public String longitude;
	public String icon;
	public String reference;
	public Places(){
		
	}
	
	/**
	 * The five-argument form leaves reference null. GetPlacesList uses the six-argument form
	 * below, which fills it as well.
	 */
	public Places(String Place_name,String address,String latitude,String longitude,String icon){
		this.Place_name = Place_name;
		this.address=address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.icon = icon;
	}
	
	/**
	 * The refernce argument is stored in the reference field, which getReference returns.
	 */
	public Places(String Place_name,String address,String latitude,String longitude,String icon,String refernce){
		this.Place_name = Place_name;
		this.address=address;
		this.latitude = latitude;
		this.longitude = longitude;
		this.icon = icon;
		this.reference=refernce;
	}

	public String getPlacename(){
		 return Place_name;
	 }
	 
	public void setPlacename(String placename){
		 this.Place_name =placename ;
	 }
	
	 public String getaddress(){
		 return address;
	 }
	 
	 public void setAddress(String address){
		 this.address =address;
	 }
	 
	 public String getlatitude(){
		 return latitude;
	 }
	 
	 public void setLatitude(String Latitude){
		 this.latitude =Latitude;
	 }
	 
	 public String getLongitude(){
		 return longitude;
	 }
	 
	 public void setLongitude(String Longitude){
		 this.longitude = Longitude;
	 }
	 
	 public String getIcon(){
		 return icon;
	 }
	 
	 public void setIcon(String Icon){
		 this.icon = Icon;
	 }
	 
	 public String getReference(){
		 return reference;
	 }
	 
	 public void setReference(String refernce){
		 this.reference=refernce;
	 }
	
	

}
