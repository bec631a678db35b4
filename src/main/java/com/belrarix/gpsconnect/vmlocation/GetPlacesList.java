/*
 * Builds a Google Places search URL, sends it through Request and turns the JSON reply into a list
 * of Places. A caller picks one of the two constructors, which fill the placeholders of a URL
 * template, and then calls getResult. While parsing, the reply's status string is also copied into
 * the static LocationActivity and ParkingNavigationActivity objects when they exist.
 */
package com.belrarix.gpsconnect.vmlocation;

import android.util.Log;

import com.belrarix.gpsconnect.activity.LocationActivity;
import com.belrarix.gpsconnect.activity.ParkingNavigationActivity;
import com.belrarix.gpsconnect.parser.Request;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPlacesList {
	private final String URL_GET_PLACES_LIST = "https://maps.googleapis.com/maps/api/place/search/json?key={0}&location={1}&radius={2}&sensor=true&types={3}&language={4}";
	private final String URL_GET_PLACES_LIST_RANKBY_DISTANCE = "https://maps.googleapis.com/maps/api/place/nearbysearch/json?key={0}&location={1}&rankby=distance&sensor=true&types={3}&language={4}";

	 /**
	  * Defaults to the rank-by-distance template. The field initializer runs before either
	  * constructor body, so the four-argument constructor fills this template, while the
	  * five-argument one swaps in the radius template first.
	  */
	 private String url =URL_GET_PLACES_LIST_RANKBY_DISTANCE;
	 
	public GetPlacesList(String key,String Location,String radius,String types,String lang){
		url = URL_GET_PLACES_LIST;
		url = url.replace("{0}",key);
	    url = url.replace("{1}",Location);
	    url = url.replace("{2}",radius);
	    // Only the types value is URL-encoded, so restaurant|cafe becomes restaurant%7Ccafe. The
	    // key, location and language values are inserted as given.
	    url = url.replace("{3}",URLEncoder.encode(types));
	    url = url.replace("{4}",lang);
	     Log.e("Replacing","replacing sucessfully");
	 }
	
/**
 * The rank-by-distance template has no {2} placeholder, so this form takes no radius and sends
 * none.
 */
public GetPlacesList(String key,String Location,String types,String lang){
	url = url.replace("{0}",key);
	    url = url.replace("{1}",Location);
	    url = url.replace("{3}",URLEncoder.encode(types));
	    url = url.replace("{4}",lang);
	     Log.e("Replacing","replacing sucessfully");
	 }
	 
	 public ArrayList<Places> getResult(){
		 
		 Request request=new Request(url);
		 
		 String jString=request.sendRequest();
		 
		// Starts as an empty list, so a JSONException leaves the caller with an empty list. A null
		// reply makes parseDirection return null, and that null is passed on to the caller.
		ArrayList<Places> p=new ArrayList<Places>();
		try {
			 p= parseDirection(jString);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		 return p;
	 }
	 
	 private ArrayList<Places> parseDirection(String jString) throws JSONException{
       
			
				
    	 if(jString==null)  
			return null;
    	
       JSONObject jObject=new JSONObject(jString);
       // Status is written only when the activity object exists and its field is already non-null,
       // so a null field is never filled here.
       if (LocationActivity.locationObj != null && LocationActivity.locationObj.mPublicPlace_ServerStatus != null) 
       {
    	   LocationActivity.locationObj.mPublicPlace_ServerStatus  = jObject.getString("status");
       }
       if (ParkingNavigationActivity.parkingObject != null && ParkingNavigationActivity.parkingObject.mPublicPlace_ServerStatus != null) 
       {
    	   ParkingNavigationActivity.parkingObject.mPublicPlace_ServerStatus  = jObject.getString("status");
       }
		
    	JSONArray results=jObject.getJSONArray("results");
    	
    	ArrayList<Places> p=new ArrayList<Places>();
    	
    	for(int i=0;i<results.length();i++){
    		
    		Log.e("JSON PARSER",""+results.length());
    		
    		 JSONObject Location = results.getJSONObject(i).getJSONObject("geometry").getJSONObject("location");
    		
    		  String lat=Location.getString("lat");
    		  String lng=Location.getString("lng");
    		  
    		  // getString throws JSONException when a result lacks name, vicinity, icon or
    		  // reference, and that aborts the whole parse instead of skipping just that entry.
    		  String name=results.getJSONObject(i).getString("name");
    		  String address=results.getJSONObject(i).getString("vicinity");
    		  String imagefile=results.getJSONObject(i).getString("icon");
    		 String refernce=results.getJSONObject(i).getString("reference");
    		 
    		 Log.i("Places JSON Parser",name+" address "+address+" lacations "+lat+" "+lng+" , "+refernce);
    		  
    		  Places places=new Places(name, address, lat, lng, imagefile,refernce);
    		  
    		  p.add(places);
    	}
    		Log.e("JSON PARSER_testing",""+p.size());
		return p;
	 }

}
