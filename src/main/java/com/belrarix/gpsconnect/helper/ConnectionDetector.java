/*
 * Checks whether any network is connected and whether location providers are on, and shows the
 * matching AlertDialogManager prompt for each check that fails. The location check uses the
 * GPSTracker held by StandardRouteActivity.mapObject, captured once in the constructor.
 */
package com.belrarix.gpsconnect.helper;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

public class ConnectionDetector {

	private Context _context;
	public boolean isInternetPresent = false;
	AlertDialogManager alert = new AlertDialogManager();
	
	GPSTracker gps;
	public ConnectionDetector(Context context){
        this._context = context;
        try {
            // If the route screen is not set up yet this throws, the trace is printed and gps
            // stays null.
            gps=StandardRouteActivity.mapObject.gps_tracker;
        } catch (Exception e) {
            e.printStackTrace();
        }
       }
	
	@SuppressWarnings("deprecation")
	public boolean isConnectingToInternet(){
	         ConnectivityManager connectivity = (ConnectivityManager)
	                           _context.getSystemService(Context.CONNECTIVITY_SERVICE);
	          if (connectivity != null)
	          {
	              // Returns true at the first network in the CONNECTED state; a missing service, a
	              // null array or no connected entry all give false.
	              NetworkInfo[] info = connectivity.getAllNetworkInfo();
	              if (info != null)
	                  for (int i = 0; i < info.length; i++)
	                      if (info[i].getState() == NetworkInfo.State.CONNECTED)
	                      {
	                          return true;
	                      }
	       }
	         return false;
	       }
	
	public void Authentication_process(String athType){
		// "net" runs only the network check and "gps" only the location check. Any other value
		// runs both, each with its own alert, so two dialogs can appear. isInternetPresent is
		// refreshed only when the network check runs.
		if(athType.equals("net")){
		isInternetPresent = isConnectingToInternet();
		if (!isInternetPresent)
         alert.showInternetAlertMessage(_context);	     
		}
		else if(athType.equals("gps")){
		if(!gps.canGetLocation())
	      alert.showGPSAlertMessage(_context,_context.getResources().getString(R.string.action_settings),_context.getResources().getString(R.string.text_Location_Diabled));
		}
		else{
		isInternetPresent = isConnectingToInternet();
		if (!isInternetPresent)
         alert.showInternetAlertMessage(_context);	
		if(!gps.canGetLocation())
	      alert.showGPSAlertMessage(_context,_context.getResources().getString(R.string.action_settings),_context.getResources().getString(R.string.text_Location_Diabled));
		}
	}

  
}
