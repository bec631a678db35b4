/*
 * Holds one saved favourite place as plain values: a category, a name, an address, coordinates
 * kept as text, an image file name, and integer visibility, status and location id. Objects are
 * filled either through one of the two constructors or field by field through the setters. Nothing
 * here checks or converts any value, so whatever strings and numbers the caller passes are stored
 * and returned unchanged.
 */
package com.belrarix.gpsconnect.vmlocation;

public class FAVORITE_PLACES {

	
  String category;
  String place_name;
  String address;
  String Latitude;
  String Longitude;
  String imagefile;
  int visibility;
  int status;
  int Locationid;
  
  public FAVORITE_PLACES(){
	  
  }
  /**
   * Used when the location id and status are not yet known, so both stay at the int default 0
   * until setlocationid and setstatus assign them.
   */
  public FAVORITE_PLACES(String category,String place_name,String address,String Latitude,String Longitude,String image_file,int visibility){
	  
	  this.category = category;
	  this.place_name = place_name;
	  this.address=address;
	  this.Latitude=Latitude;
	  this.Longitude=Longitude;
	  this.imagefile=image_file;
	  this.visibility=visibility;
  }
  
  /**
   * Sets every field. The argument order differs from the shorter constructor: LocationId,
   * visibility and Status come before image_file here, while the shorter form puts image_file
   * before visibility, so callers must match positions carefully.
   */
  public  FAVORITE_PLACES(String category,String place_name,String address,String Latitude,String Longitude,int LocationId,int visibility,int Status,String image_file){
	  this.category = category;
	  this.place_name = place_name;
	  this.address=address;
	  this.Latitude=Latitude;
	  this.Longitude=Longitude;
	  this.imagefile=image_file;
	  this.visibility=visibility;
	  this.Locationid=LocationId;
	  this.status=Status;
  }
  public String getcategory(){
		 return category;
	 }
	 
	 public void setcategory(String category){
		 this.category = category;
	 }
	 public String getPlacename(){
		 return place_name;
	 }
	  
	 public void setPlacename(String place_name){
		 this.place_name = place_name;
	 }
	 
	 public String getaddress(){
		 return address;
	 }
	 public void setaddress(String address){
		 this.address =address;
	 }
	 
	 /**
	  * Latitude and Longitude are returned as the stored strings, so callers must parse them
	  * before doing any arithmetic on them.
	  */
	 public String getLatitude(){
		 return Latitude;
	 }
	 
	 public void setLatitude(String Latitude){
		 this.Latitude = Latitude;
	 }
	 public String getLongitude(){
		 return Longitude;
	 }
	 
	 public void setLongitude(String Longitude){
		 this.Longitude = Longitude;
	 }
	 public String getImagefile(){
		 return imagefile;
	 }
	 
	 public void setImagefile(String imagefile){
		 this.imagefile =imagefile;
	 }
		 
	 public int getVisibiltiy(){
			 return visibility;	 
	 }
	 
	 public void setvisibilty(int visibility){
		 this.visibility = visibility;
	 }
	 public int getstatus(){
		 return status;
	 }
	 
	 public void setstatus(int status){
		 this.status = status;
	 }
	 
	 public int getlocationid(){
		 return Locationid;
	 }
	 
	 public void setlocationid(int locationid){
		 this.Locationid = locationid;
	 }
}
