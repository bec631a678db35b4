/*
 * Tracks the device position through the fused location client and passes each fix on to the
 * active screens. The constructor records whether the GPS or network provider is enabled, then
 * builds and connects a GoogleApiClient. Once onConnected fires it requests high-accuracy updates
 * with a zero interval, and onLocationChanged caches each fix for the getters before forwarding
 * it. The object is created with a Context rather than bound, since onBind returns null.
 * stopUsingGPS disconnects the client and removes this listener from the LocationManager.
 */
package com.belrarix.gpsconnect.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.belrarix.gpsconnect.activity.FollowActivity;
import com.belrarix.gpsconnect.activity.ParkingNavigationActivity;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

/**
 * Receives fixes from the fused location client and forwards each one to the route screen, and to
 * the parking and follow screens when they exist.
 */
public class GPSTracker extends Service implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener, LocationListener,android.location.LocationListener
 {
	
	 private GoogleApiClient mGoogleApiClient;
	 /**
	  * Shared by all instances; a zero interval and zero fastest interval ask for fixes as often
	  * as the provider delivers them.
	  */
	 private final static LocationRequest REQUEST = LocationRequest.create().setInterval(0)
				.setFastestInterval(0)
				.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
	 
	 public Location compass_current_Loccation;
	 
	 // flag for GPS status
	 boolean isGPSEnabled = false;
	 // flag for network status
	 boolean isNetworkEnabled = false;
	 // flag for GPS status
	 boolean canGetLocation = false;
	 public Location location = null; 
	 double latitude; 
	 double longitude; 
	 
	 // The minimum distance to change Updates in meters
	 private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 0;
	 
	 // The minimum time between updates in milliseconds
	 private static final long MIN_TIME_BW_UPDATES = 0;
	 
	 // Declaring a Location Manager
	 protected LocationManager locationManager;
	 
	 Context context;
	 
	 
	 public GPSTracker(Context context) {
			this.context=context;
			setLocationsProvider();
		   
	 }
	 
	 private void setUpLocationClientIfNeeded() {
	        if (mGoogleApiClient == null) {
	            mGoogleApiClient = new GoogleApiClient.Builder(context)
	                    .addApi(LocationServices.API)
	                    .addConnectionCallbacks(this)
	                    .addOnConnectionFailedListener(this)
	                    .build();
	        }
	    }
	 
	 public void setLocationsProvider(){
		 
	        try{   
	        	// If this or a provider check throws, the catch also skips building and connecting
	        	// the client, so no fixes will arrive.
	        	locationManager = (LocationManager) context.getSystemService(LOCATION_SERVICE);
	 	 
				// getting GPS status
				isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
	 	 
				// getting network status
				isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
	 
				// canGetLocation is set only here. onProviderEnabled and onProviderDisabled only
				// log, so the flag keeps the state seen at the last call to this method.
				if (!isGPSEnabled && !isNetworkEnabled) {
					// no network provider is enabled
					this.canGetLocation = false;
					Log.d("Network & GPS", "Network & GPS  Disabled");
				} else {
					this.canGetLocation = true;
				}
				// The client is built even when both providers are off, and a repeat call reuses
				// the existing client. connect() returns at once, and updates start later in
				// onConnected.
				setUpLocationClientIfNeeded();
				mGoogleApiClient.connect(); 
			
			
	        }catch(Exception e){
	         e.printStackTrace();
	        }
	    }
	 
	 public void stopUsingGPS(){
		 
	        if(mGoogleApiClient != null){
	            mGoogleApiClient.disconnect();
	        }
	        
	        if(locationManager != null){
	            locationManager.removeUpdates(this);
	        }       
	    } 
	  
	    public boolean canGetLocation() {
	        return this.canGetLocation;
	    }
	 
	    /**
	     * Returns the last cached latitude, or 0.0 before the first fix, since the field keeps its
	     * default.
	     */
	    public double getLatitude(){
	        if(location != null){
	            latitude = location.getLatitude();
	        }
	        // return latitude
	        return latitude;
	    }
	    /**
	     * Null until onLocationChanged has run once.
	     */
	    public Location getLocation(){
	        if(location != null){
	            return location;
	        }
	        return location;
	    }
     
    /**
     * Same caching as getLatitude: 0.0 until a fix has arrived.
     */
    public double getLongitude(){
        if(location != null){
            longitude = location.getLongitude();
        }
        // return longitude
        return longitude;
    }
    @Override
	 public IBinder onBind(Intent intent) {
		return null;
	 }
	
	@Override
	    public void onLocationChanged(Location location) {
		   
  	    	// Both fields receive the same fix; location is the one the getters read.
  	    	this.location=location;
		    // COMPASS
			compass_current_Loccation=location;
			// The parking and follow screens are skipped when null. StandardRouteActivity.mapObject is called
			// unconditionally and must already be set.
			if(ParkingNavigationActivity.parkingObject!=null){
				ParkingNavigationActivity.parkingObject.updateLocationChanged(location);
			}
			if(FollowActivity.followObject!=null){
				FollowActivity.followObject.updateLocationChanged(location);
			}
	        StandardRouteActivity.mapObject.updateLocationChanged(location);
	         
	 }
	 @Override
	    public void onStatusChanged(final String provider, final int status, final Bundle extras) {
	        Log.v("TAG", provider + "   " + status);
	    }
	 
	    @Override
	    public void onProviderEnabled(final String change) {
	        Log.v("TAG", change);
	    }
	 
	    @Override
	    public void onProviderDisabled(final String change) {
	        Log.v("TAG", change);
	    }

	
	  /**
	   * Left empty, so after a failed connect no updates are requested and no retry is made here.
	   */
	  @Override
	    public void onConnectionFailed(final ConnectionResult connectionResult) {
	        
	    }
	  
	    @Override
	    public void onConnected(final Bundle bundle){
	    	LocationServices.FusedLocationApi.requestLocationUpdates(mGoogleApiClient, REQUEST, this);  // LocationListener
	    }
	    
	    @Override
	    public void onConnectionSuspended(final int cause) {
	        
	    }
	
	    /**
	     * Queries the fused provider directly instead of reading the cached field.
	     * mGoogleApiClient must be built and connected, so this belongs after onConnected.
	     */
	    public Location getlastLocation(){
	    	Location LastLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient);
	    	return LastLocation;
	       
		}
	     
	  
}
