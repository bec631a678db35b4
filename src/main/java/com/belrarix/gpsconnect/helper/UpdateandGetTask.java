/*
 * Keeps the map screen's two friend tables, its friend markers and each row's distance label in
 * step with a text payload the server sends on each refresh. executeAsyncTask starts
 * UpdateandGetAsyncTask. That task restores the saved visible and hidden friend ID lists once,
 * downloads and splits the payload off the UI thread, then on the UI thread passes each friend to
 * checkActiveorInactiveFriend to add or update rows and markers; removeUnFriendTableRow then drops
 * friends that were not returned. The static ID lists mirror the row order of the activity's
 * tables and are saved through Preferences. A popup on each row follows or unfollows a friend,
 * moves the row between tables, or unfriends through a POST, while helper tasks fetch driving
 * distances and mark stale friends offline.
 */
package com.belrarix.gpsconnect.helper;

import static com.belrarix.gpsconnect.activity.StandardRouteActivity.mapObject;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TableRow.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.data.MyFriendsDetails;
import com.belrarix.gpsconnect.data.SharedLocationDetails;
import com.belrarix.gpsconnect.model.ActionItem;
import com.belrarix.gpsconnect.model.QuickAction;
import com.belrarix.gpsconnect.parser.JSONParser;
import com.belrarix.gpsconnect.parser.Request;
import com.belrarix.gpsconnect.parser.XMLParser;
import com.belrarix.gpsconnect.util.Constans;
import com.belrarix.gpsconnect.util.Preferences;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-helper state (followingID, sysDate, the per-pass ID lists) sits on the instance, while the
 * friend details and the visible and hidden ID lists are static, so they outlive any single helper
 * and can be reached through the class.
 */
public class UpdateandGetTask {
	
	/**
	 * Creates an idle task up front so that executeAsyncTask can query getStatus on the first
	 * call; a PENDING task is not RUNNING, so the first call goes ahead and starts a fresh task.
	 */
	public UpdateandGetTask(Context context) {
		super();
		this.context = context;
		db = new DatabaseHandler(this.context);
		oUpdateandGetAsyncTask = new UpdateandGetAsyncTask();
	}

	/**
	 * Static, so the context given to the most recently constructed helper is the one every
	 * instance uses for dialogs, views and Preferences.
	 */
	static Context context;
	ArrayList<Integer> myFriends_ArrayList;
	DistanceUpdateAsyncTask oDistanceUpdateAsyncTask;
	/**
	 * Set by executeAsyncTask. It is parsed in logoutFriend with the pattern yyyy-MM-dd HH:mm:ss
	 * and written into each friend marker's snippet.
	 */
	String sysDate;
	public MyFriendsDetails myFriendDetailsforRoute;
	/**
	 * ID of the friend currently followed, and 0 when there is none; it is compared with TableRow
	 * ids, which are set from friend IDs, and saved with saveFollowingID whenever it changes.
	 */
	public int followingID = 0;
	/**
	 * Action IDs for the row popup; onItemClick compares the chosen actionId against these three
	 * values.
	 */
	private static final int ID_SHOW_HIDE = 1;
	private static final int ID_FOLLLOW_UNFOLLOW = 2;
	private static final int ID_UNFRIEND = 3;
	DatabaseHandler db;
	

	/**
	 * Replaced as a whole by splitFriendsData on each download; while it is still null,
	 * onPostExecute skips all table work.
	 */
	public static ArrayList<MyFriendsDetails> myFriendsDetails_ArrayList = null;
	public static ArrayList<SharedLocationDetails> sharedLocations_ArrayList = null;
	/**
	 * Ordered ID lists: position i is expected to match child i+2 of activeFriend_table or
	 * inActiveFriend_table, which lets checkActiveorInactiveFriend find a friend's row by index
	 * instead of searching.
	 */
	static ArrayList<Integer> activeFriends_ArrayList = new ArrayList<Integer>();
	static ArrayList<Integer> inActiveFriends_ArrayList = new ArrayList<Integer>();
	
	
	/**
	 * Rebuilt on every onPostExecute with the IDs seen in that response; removeUnFriendTableRow
	 * treats any row or stored ID missing from them as a friend who is gone.
	 */
	ArrayList<Integer> tActiveFriends_ArrayList;
	ArrayList<Integer> tInActiveFriends_ArrayList;
	
	UpdateandGetAsyncTask oUpdateandGetAsyncTask;
	public void executeAsyncTask(String url,String date){
		// An AsyncTask instance can run only once, so a new one is built each time. A call made
		// while the previous download is still RUNNING starts nothing and drops its url.
		Log.i("Update and get status :","is Status : "+oUpdateandGetAsyncTask.getStatus()+", url = "+url);
		if (oUpdateandGetAsyncTask.getStatus()!= AsyncTask.Status.RUNNING) {
			// Re-enables distance lookups for the coming pass; updateDistance may switch this off
			// again partway through the pass.
			isDistanceStatus=true;
			oUpdateandGetAsyncTask = new UpdateandGetAsyncTask();
			oUpdateandGetAsyncTask.execute(url);
		}
		// Assigned after execute even when no task started. onPostExecute runs later on the UI
		// thread, so the value is in place before logoutFriend and the marker snippets read it.
		sysDate=date;
	}
	
	/** For Locations **/
	/* Draw place markers on map */
	public void drawPlaceMarkeronMap(MyFriendsDetails myFriendsDetails){
		// The saved target location is an "@@"-separated string. The one-element default makes the
		// length > 3 test below fail when nothing is saved, so no friend gets the active pin.
		String TargetLocation[] = { "" };
		String activeTargetLocation_data = "";
		if (Preferences.getTargetLocation(context) != null) {
			activeTargetLocation_data = Preferences.getTargetLocation(context);
			TargetLocation = activeTargetLocation_data.split("@@");
		}
		LatLng locValues;
		// If either coordinate is blank, the marker is placed at 0,0 rather than skipped, so the
		// friend still has exactly one marker to update later.
		if (myFriendsDetails.getFriendCurrentLatitute().trim().length() != 0 && myFriendsDetails.getFriendCurrentLongitude().trim().length() != 0) {
			locValues = new LatLng(Double.parseDouble(myFriendsDetails.getFriendCurrentLatitute()),
					Double.parseDouble(myFriendsDetails.getFriendCurrentLongitude()));
		} else {
			locValues = new LatLng(0, 0);
		}
		String title = "";
		if (myFriendsDetails.getFriendNickName().trim().length() != 0) {
			title = myFriendsDetails.getFriendNickName().trim();
		} else if (myFriendsDetails.getFriendFirstName().trim().length() != 0) {
			title = myFriendsDetails.getFriendFirstName();
		}
		String gender = myFriendsDetails.getFriendGender().trim();
		boolean fStatus = myFriendsDetails.getFriendVisibilityStatus();
		// The marker is drawn from the resource ID, not from the drawable: pin6 for Male, pin7 for
		// Female, the _off variant when the friend is not visible, and pin6_off for any other
		// gender value.
		int myFrindMarkerImage = R.drawable.pin6;
		Drawable markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6);
		if (gender.equals("Male") && fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6);
			myFrindMarkerImage = R.drawable.pin6;
		} else if (gender.equals("Male") && !fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6_off);
			myFrindMarkerImage = R.drawable.pin6_off;
		} else if (gender.equals("Female") && fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin7);
			myFrindMarkerImage = R.drawable.pin7;
		} else if (gender.equals("Female") && !fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin7_off);
			myFrindMarkerImage = R.drawable.pin7_off;
		} else {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6_off);
			myFrindMarkerImage = R.drawable.pin6_off;
		}

		// Friend who is the current target location gets the active pin
		String friendFrag = "";
		// The snippet carries the friend ID, then a flag of 1 for the target friend or 5
		// otherwise, a 0, visibility as 1 or 0, sysDate, and the last update time or NAN, all
		// joined by "@##@". For friend 42, visible, not the target and with no update time, it
		// starts "42@##@5@##@0@##@1@##@" and ends "@##@NAN".
		if (TargetLocation.length > 3 && TargetLocation[0].equals(myFriendsDetails.getFriendID())) {
			friendFrag = "" + myFriendsDetails.getFriendID() + "@##@" + "1" + "@##@" + "0"+"@##@" + (myFriendsDetails.getFriendVisibilityStatus() ? 1 : 0)+"@##@"+sysDate+"@##@"+ (myFriendsDetails.getFriendLastUpdateTime().trim().length() == 0 ? "NAN" : myFriendsDetails.getFriendLastUpdateTime());
			myFrindMarkerImage = R.drawable.pin_active;
		} else {
			friendFrag = "" + myFriendsDetails.getFriendID() + "@##@" + "5" + "@##@" + "0"+"@##@" + (myFriendsDetails.getFriendVisibilityStatus() ? 1 : 0)+"@##@"+sysDate+"@##@"+ (myFriendsDetails.getFriendLastUpdateTime().trim().length() == 0 ? "NAN" : myFriendsDetails.getFriendLastUpdateTime());
		}
		Log.d("FriendsMarker", "" + myFriendsDetails.getFriendID());
		boolean iD = false;
		// Markers are matched only by the first snippet field. Drawing the same friend twice
		// therefore leaves one marker, and an existing marker is left where it is; moving it is
		// updatePlaceMarkeronMap's job.
		if (mapObject.mMyFriendsMarker.size() > 0) {
			for (Marker mMarker : mapObject.mMyFriendsMarker) {
				String mSnippet = mMarker.getSnippet();
				if (mSnippet != null && mSnippet.split("@##@")[0].equals(myFriendsDetails.getFriendID().trim())) {
					iD = true;
				}
			}
			if (!iD) {
				Log.d("FriendsMarker Added", "" + myFriendsDetails.getFriendID());
				mapObject.mMyFriendsMarker.add(mapObject.mapView.addMarker(new MarkerOptions().position(locValues).title(myFriendsDetails.getFriendNickName())
						.snippet(friendFrag).draggable(false)
						.icon(BitmapDescriptorFactory.fromResource(myFrindMarkerImage))));
			}
		} else {
			Log.d("FriendsMarker Added", "" + myFriendsDetails.getFriendID());
			mapObject.mMyFriendsMarker.add(mapObject.mapView.addMarker(new MarkerOptions().position(locValues).title(myFriendsDetails.getFriendNickName())
					.snippet(friendFrag).draggable(false).icon(BitmapDescriptorFactory.fromResource(myFrindMarkerImage))));
		}
	}
	
	/* Update place markers on map */
	public void updatePlaceMarkeronMap(int index,MyFriendsDetails myFriendsDetails){
		// Same derivation of target, position, pin and snippet as drawPlaceMarkeronMap, so a
		// marker built by either method carries the same snippet format.
		String TargetLocation[] = { "" };
		String activeTargetLocation_data = "";
		if (Preferences.getTargetLocation(context) != null) {
			activeTargetLocation_data = Preferences.getTargetLocation(context);
			TargetLocation = activeTargetLocation_data.split("@@");
		}
		LatLng locValues;
		if (myFriendsDetails.getFriendCurrentLatitute().trim().length() != 0 && myFriendsDetails.getFriendCurrentLongitude().trim().length() != 0) {
			locValues = new LatLng(Double.parseDouble(myFriendsDetails.getFriendCurrentLatitute()),
					Double.parseDouble(myFriendsDetails.getFriendCurrentLongitude()));
		} else {
			locValues = new LatLng(0, 0);
		}
		String title = "";
		if (myFriendsDetails.getFriendNickName().trim().length() != 0) {
			title = myFriendsDetails.getFriendNickName().trim();
		} else if (myFriendsDetails.getFriendFirstName().trim().length() != 0) {
			title = myFriendsDetails.getFriendFirstName();
		}
		String gender = myFriendsDetails.getFriendGender().trim();
		boolean fStatus = myFriendsDetails.getFriendVisibilityStatus();
		int myFrindMarkerImage = R.drawable.pin6;
		Drawable markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6);
		if (gender.equals("Male") && fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6);
			myFrindMarkerImage = R.drawable.pin6;
		} else if (gender.equals("Male") && !fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6_off);
			myFrindMarkerImage = R.drawable.pin6_off;
		} else if (gender.equals("Female") && fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin7);
			myFrindMarkerImage = R.drawable.pin7;
		} else if (gender.equals("Female") && !fStatus) {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin7_off);
			myFrindMarkerImage = R.drawable.pin7_off;
		} else {
			markerIcon = mapObject.getResources().getDrawable(R.drawable.pin6_off);
			myFrindMarkerImage = R.drawable.pin6_off;
		}

		// Friend who is the current target location gets the active pin
		String friendFrag = "";
		if (TargetLocation.length > 3 && TargetLocation[0].equals(myFriendsDetails.getFriendID())) {
			friendFrag = "" + myFriendsDetails.getFriendID() + "@##@" + "1" + "@##@" + "0"+"@##@" + (myFriendsDetails.getFriendVisibilityStatus() ? 1 : 0)+"@##@"+sysDate+"@##@"+ (myFriendsDetails.getFriendLastUpdateTime().trim().length() == 0 ? "NAN" : myFriendsDetails.getFriendLastUpdateTime());
			myFrindMarkerImage = R.drawable.pin_active;
		} else {
			friendFrag = "" + myFriendsDetails.getFriendID() + "@##@" + "5" + "@##@" + "0"+"@##@" + (myFriendsDetails.getFriendVisibilityStatus() ? 1 : 0)+"@##@"+sysDate+"@##@"+ (myFriendsDetails.getFriendLastUpdateTime().trim().length() == 0 ? "NAN" : myFriendsDetails.getFriendLastUpdateTime());
		}
		Log.d("FriendsMarker", "" + myFriendsDetails.getFriendID());
		boolean iD = false;
		if (mapObject.mMyFriendsMarker.size() > 0) {
			// Every marker whose snippet ID matches is moved, re-iconed and given the new snippet;
			// the match is by ID, not by the index argument.
			for (Marker mMarker : mapObject.mMyFriendsMarker) {
				String mSnippet = mMarker.getSnippet();
				if (mSnippet != null && mSnippet.split("@##@")[0].equals(myFriendsDetails.getFriendID().trim())) {
					iD = true;
					mMarker.setPosition(locValues);
					mMarker.setIcon(BitmapDescriptorFactory.fromResource(myFrindMarkerImage));
					mMarker.setSnippet(friendFrag);
				}
			}
			// Adds a marker when none matched, for example after hiding the friend removed its
			// marker.
			if (!iD) {
				Log.d("FriendsMarker Added", "" + myFriendsDetails.getFriendID());
				mapObject.mMyFriendsMarker.add(mapObject.mapView.addMarker(new MarkerOptions().position(locValues).title(myFriendsDetails.getFriendNickName())
						.snippet(friendFrag).draggable(false)
						.icon(BitmapDescriptorFactory.fromResource(myFrindMarkerImage))));
			}
		} else {
			Log.d("FriendsMarker Added", "" + myFriendsDetails.getFriendID());
			mapObject.mMyFriendsMarker.add(mapObject.mapView.addMarker(new MarkerOptions().position(locValues).title(myFriendsDetails.getFriendNickName())
					.snippet(friendFrag).draggable(false).icon(BitmapDescriptorFactory.fromResource(myFrindMarkerImage))));
		}
	}
	
	/* Remove place markers on map */
	public void removePlaceMarkeronMap(int keyId){
		// The ID is compared as text against the first snippet field. The loop breaks straight
		// after removing, so the for-each iterator is never advanced over the changed list.
		if(mapObject.mMyFriendsMarker.size()>0){
			for(Marker mMarker:mapObject.mMyFriendsMarker){
				String mSnippet = mMarker.getSnippet();
				if(mSnippet!=null){
					if (mSnippet.split("@##@")[0].equals("" + keyId)) {
						mapObject.mMyFriendsMarker.remove(mMarker);
						mMarker.remove();
						break;
					}
				}
			}
		}
	}
	
	public void readFromSP(){
		// Saved lists are restored only when the stored owner ID equals the current profile ID.
		// Otherwise all cached friend data is cleared, so one user's lists are never shown to
		// another.
		String spID = Preferences.getCheckUserID(context);
		String uID = Preferences.getObject(context).getProfileID();
		Log.i("Friends List userid"," Id : "+spID+", "+uID+" bool : "+spID.equals(uID));
		if(spID.equals(uID)){
			String fData = Preferences.getActiveFriends(context);
			// Stored as IDs each followed by "_". For example, "3_5_" splits to 3 and 5, while "_"
			// splits to no tokens, so an empty saved list restores as empty. A token that is not a
			// number makes parseInt throw, and the caller in onPreExecute catches it.
			String fList[] = fData.split("_");
			Log.i("Friends List active",fData+", List : "+Arrays.toString(fList)+", size : "+fList.length);
			activeFriends_ArrayList.clear();
			for(int i=0;i<fList.length;i++){
				activeFriends_ArrayList.add(Integer.parseInt(fList[i]));
			}
			fData = Preferences.getInActiveFriends(context);
			fList = fData.split("_");
			Log.i("Friends List in active",fData+", List : "+Arrays.toString(fList)+", size : "+fList.length);
			inActiveFriends_ArrayList.clear();
			for(int i=0;i<fList.length;i++){
				inActiveFriends_ArrayList.add(Integer.parseInt(fList[i]));
			}
			
		}else{
			// Different owner: the friend and shared-location lists are emptied in place, so
			// holders of the same list objects see them empty too.
			if (myFriendsDetails_ArrayList != null){
				myFriendsDetails_ArrayList.clear();
			}
			if (sharedLocations_ArrayList != null) {
				sharedLocations_ArrayList.clear();
			}
			activeFriends_ArrayList.clear();
			inActiveFriends_ArrayList.clear();
		}
	}
	
	public void saveToSP(){
		// Records which profile the lists belong to, so readFromSP can tell whether they may be
		// restored.
		Preferences.saveCheckUserID(context, Preferences.getObject(context).getProfileID());
		String fData = null;
		// Builds "id_" per entry, so [3, 5] is saved as "3_5_". A null fData means the list was
		// empty and is saved as "_", which readFromSP reads back as no IDs.
		for(int i=0;i<activeFriends_ArrayList.size();i++){
			if(fData==null){
				fData = String.valueOf(activeFriends_ArrayList.get(i))+"_";
			}else {
				fData += String.valueOf(activeFriends_ArrayList.get(i))+"_";
			}
		}
		if(fData == null){
			Preferences.saveActiveFriends(context, "_");
		}else {
			Preferences.saveActiveFriends(context, fData);
		}
		fData = null;
		for(int i=0;i<inActiveFriends_ArrayList.size();i++){
			if(fData==null){
				fData = String.valueOf(inActiveFriends_ArrayList.get(i))+"_";
			}else {
				fData += String.valueOf(inActiveFriends_ArrayList.get(i))+"_";
			}
		}
		if(fData == null){
			Preferences.saveInActiveFriends(context, "_");
		}else{
			Preferences.saveInActiveFriends(context, fData);
		}
	}
	
	public void sortFriendsData(){
		if(activeFriends_ArrayList.size()>0){ 
			// Ascending numeric order. The comparator returns -1, 0 or 1, giving the same order as
			// the natural Integer order.
			Collections.sort(activeFriends_ArrayList, new Comparator<Integer>() {

				@Override
				public int compare(Integer d1, Integer d2) {
					return (d1>d2?1:(d1<d2?-1:0));
				}
			});
		}
		if(inActiveFriends_ArrayList.size()>0){ 
			Collections.sort(inActiveFriends_ArrayList, new Comparator<Integer>() {

				@Override
				public int compare(Integer d1, Integer d2) {
					return (d1>d2?1:(d1<d2?-1:0));
				}
			});
		}
	}
	
	/**
	 * Routes one friend from the response. A known visible ID updates its row and marker, a known
	 * hidden ID updates its row only, and an unknown ID is added as hidden. Each routed ID is
	 * recorded in the per-pass seen lists.
	 */
	public void checkActiveorInactiveFriend(MyFriendsDetails myFriendsDetails){
		int tcCount = 0;
		int i=0;
		int fID = Integer.parseInt(myFriendsDetails.getFriendID());
		// Only the first friend of a completely empty start takes this branch. Once its ID is
		// added, later unknown IDs in the same pass fall to the last branch and start hidden.
		if(activeFriends_ArrayList.size()==0 && inActiveFriends_ArrayList.size()==0){
			mapObject.activeFriend_table = addRowToTable(mapObject.activeFriend_table,myFriendsDetails);
			activeFriends_ArrayList.add(fID);
			tActiveFriends_ArrayList.add(fID);
			drawPlaceMarkeronMap(myFriendsDetails);
		}else {
			if (activeFriends_ArrayList.contains(fID)) {
				// Number of friend rows now in the table, which is also the list position a newly
				// appended row will line up with.
				tcCount = mapObject.activeFriend_table.getChildCount()-2;
				for (i = 0; i < activeFriends_ArrayList.size(); i++) {
					if (activeFriends_ArrayList.get(i) == fID) {
						if (mapObject.activeFriend_table.getChildAt(i + 2) != null) {
							TableRow uTableRow = (TableRow) mapObject.activeFriend_table.getChildAt(i + 2);
							// The row at the expected position belongs to this friend, so it is
							// updated in place. Otherwise the list and table disagree. For
							// example, with list [4,7,9] and rows for 4 and 9 only (tcCount 2),
							// friend 7 at i=1 finds row 9; swapList(1,2,true) gives [4,9,7], and
							// appending row 7 makes the table order 4,9,7 match.
							if (uTableRow.getId() == fID) {
								updateTableRow(uTableRow, myFriendsDetails);
								updatePlaceMarkeronMap(i,myFriendsDetails);
							} else {
								swapList(i,tcCount,true);
								mapObject.activeFriend_table = addRowToTable(mapObject.activeFriend_table, myFriendsDetails);
								drawPlaceMarkeronMap(myFriendsDetails);
							}
						} else {
							swapList(i, tcCount, true);
							mapObject.activeFriend_table = addRowToTable(mapObject.activeFriend_table, myFriendsDetails);
							drawPlaceMarkeronMap(myFriendsDetails);
						}
						break;
					}
				}
				tActiveFriends_ArrayList.add(fID);
			} else if (inActiveFriends_ArrayList.contains(fID)) {
				for (i = 0; i < inActiveFriends_ArrayList.size(); i++) {
					if (inActiveFriends_ArrayList.get(i) == fID) {
						// Hidden friends get the same row reconciliation as visible ones, but no
						// marker is drawn or updated for them.
						tcCount = mapObject.inActiveFriend_table.getChildCount()-2;
						if (mapObject.inActiveFriend_table.getChildAt(i + 2) != null) {
							TableRow uTableRow = (TableRow) mapObject.inActiveFriend_table.getChildAt(i + 2);
							if (uTableRow.getId() == fID) {
								updateTableRow(uTableRow, myFriendsDetails);
							} else {
								swapList(i, tcCount, false);
								mapObject.inActiveFriend_table = addRowToTable(mapObject.inActiveFriend_table, myFriendsDetails);
							}
						} else {
							swapList(i, tcCount, false);
							mapObject.inActiveFriend_table = addRowToTable(mapObject.inActiveFriend_table, myFriendsDetails);
						}
						break;
					}
				}
				tInActiveFriends_ArrayList.add(fID);
			} else {
				// Unknown ID: the row goes to the hidden table with no marker, and the ID is
				// appended so the list position matches the new last row.
				mapObject.inActiveFriend_table = addRowToTable(mapObject.inActiveFriend_table, myFriendsDetails);
				inActiveFriends_ArrayList.add(fID);
				tInActiveFriends_ArrayList.add(fID);
			}
		}
		// Redraws both tables once after any row has been added or changed.
		mapObject.activeFriend_table.invalidate();
		mapObject.activeFriend_table.refreshDrawableState();
		mapObject.inActiveFriend_table.invalidate();
		mapObject.inActiveFriend_table.refreshDrawableState();
	}
	
	/**
	 * Moves the ID at position i to position tcCount of the active list (tType true) or the hidden
	 * list. The add throws IndexOutOfBoundsException if tcCount exceeds the length of the
	 * shortened list.
	 */
	public void swapList(int i,int tcCount,boolean tType){
		Log.i("Sizes : ","i : "+i+", tccount : "+tcCount+", act size : "+activeFriends_ArrayList.size()+", inact size : "+inActiveFriends_ArrayList.size()+", type : "+tType);
		// When i equals tcCount the ID already sits where the row about to be appended will be, so
		// nothing moves.
		if(i==tcCount){	
			
		}else if(tType){
			int tVal = activeFriends_ArrayList.get(i);
			activeFriends_ArrayList.remove(i);
			Log.i("Sizes : ","i : "+i+", tccount : "+tcCount+", act size : "+activeFriends_ArrayList.size()+", type : "+tType);
			activeFriends_ArrayList.add(tcCount, tVal);
		}else{
			int tVal = inActiveFriends_ArrayList.get(i);
			inActiveFriends_ArrayList.remove(i);
			Log.i("Sizes : ","i : "+i+", tccount : "+tcCount+", inact size : "+inActiveFriends_ArrayList.size()+", type : "+tType);
			inActiveFriends_ArrayList.add(tcCount, tVal);
		}
	}
	
	/**
	 * Every active ID is expected to have a row at child i+2. Only the row whose id equals
	 * followingID gets a green follow bullet with tag 1; all others become red with tag 0.
	 */
	public void refreshTableRow(){
		for(int i=0;i<activeFriends_ArrayList.size();i++){
			TableRow uTableRow = (TableRow)mapObject.activeFriend_table.getChildAt(i+2);
			ImageView followImageView = (ImageView) uTableRow.getChildAt(3);
			if(followingID == uTableRow.getId()){ 
				followImageView.setImageResource(R.drawable.bullet_green);
				followImageView.setTag(1);
			}else{
				followImageView.setImageResource(R.drawable.bullet_red);
				followImageView.setTag(0);
			}
		}
	}

	public void updateTableRow(TableRow uTableRow,MyFriendsDetails myFriendsDetails){
		// The tag is replaced first, so popup actions and removal alerts read the newest details
		// for this row.
		uTableRow.setTag(myFriendsDetails);
		updateDistance(uTableRow, myFriendsDetails);
		logoutFriend(myFriendsDetails);
		// Child 0 is the status bullet, and its tag (1 or 0) mirrors its color for code that reads
		// tags instead of images.
		ImageView uStatusImageView = (ImageView) uTableRow.getChildAt(0);
		if(myFriendsDetails.getFriendVisibilityStatus()){ 
			uStatusImageView.setImageResource(R.drawable.bullet_green);
			uStatusImageView.setTag(1);
		}else{
			uStatusImageView.setImageResource(R.drawable.bullet_red);
			uStatusImageView.setTag(0);
		}
		ImageView followImageView = (ImageView) uTableRow.getChildAt(3);
		// Only resets bullets for rows that are not followed; turning the followed row green is
		// left to refreshTableRow and the follow actions.
		if(followingID != uTableRow.getId()){
			followImageView.setImageResource(R.drawable.bullet_red);
			followImageView.setTag(0);
		}
		
	}
	public TableLayout addRowToTable(TableLayout table,MyFriendsDetails myFriendsDetails){
		/* Logout friend if last update is 2 or more minutes old */
		logoutFriend(myFriendsDetails);
		
		// The row id is the numeric friend ID, which all later lookups use; a non-numeric ID makes
		// parseInt throw here. The five children are status, name, distance, follow and options,
		// in that order, and other methods reach them by these indexes.
		final TableRow rowFriend = new TableRow(context);
		rowFriend.setTag(myFriendsDetails);
		rowFriend.setId(Integer.parseInt(myFriendsDetails.getFriendID()));
		LayoutParams colParams ;
		
		ImageView statusImageView = new ImageView(context);
		if(myFriendsDetails.getFriendVisibilityStatus()){
			statusImageView.setTag(1);
			statusImageView.setImageResource(R.drawable.bullet_green);
		}else{
			statusImageView.setTag(0);
			statusImageView.setImageResource(R.drawable.bullet_red);
		}
		colParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		colParams.gravity = Gravity.CENTER;
		colParams.setMargins(1, 1, 1, 1);
		rowFriend.addView(statusImageView,colParams);
		
		TextView friendNameTextView = new TextView(context);
		friendNameTextView.setTextColor(Color.BLACK);
		friendNameTextView.setSingleLine(true);
		// Name shown falls back from trimmed nickname to first name to last name, and to "No Name"
		// when all are blank.
		String rName = myFriendsDetails.getFriendNickName().trim().length() != 0 ? myFriendsDetails.getFriendNickName().trim() : myFriendsDetails
				.getFriendFirstName().trim().length() != 0 ? myFriendsDetails.getFriendFirstName() : myFriendsDetails.getFriendLastName().trim().length() != 0 ? myFriendsDetails
						.getFriendLastName() : "No Name";		
		friendNameTextView.setText(rName);
		friendNameTextView.setHint("Friend Name");
		friendNameTextView.setGravity(Gravity.CENTER);
		friendNameTextView.setBackgroundColor(Color.parseColor("#66ffffff"));
		
		friendNameTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
			}
		});
	
		colParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f);
		colParams.gravity = Gravity.CENTER;
		colParams.setMargins(1, 1, 1, 1);
		rowFriend.addView(friendNameTextView,colParams);
		
		// Starts as N/A with tag 0; DistanceUpdateAsyncTask later writes the figure and tag 1 when
		// a distance arrives.
		TextView distanceTextView = new TextView(context);
		distanceTextView.setTextColor(Color.BLACK);
		distanceTextView.setText("N/A");
		distanceTextView.setTag(0);
		distanceTextView.setSingleLine(true);
		distanceTextView.setHint("Distance");
		distanceTextView.setGravity(Gravity.CENTER);
		distanceTextView.setBackgroundColor(Color.parseColor("#66ffffff"));
		colParams = new TableRow.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT, 1f);
		colParams.gravity = Gravity.CENTER;
		colParams.setMargins(1, 1, 1, 1);
		rowFriend.addView(distanceTextView,colParams);
		
		ImageView followImageView = new ImageView(context);
		// A followed friend who is no longer visible loses the follow. followingID is reset to 0
		// and saved, so no followed friend stays offline.
		if(followingID == rowFriend.getId()){
			if (myFriendsDetails.getFriendVisibilityStatus()) {
				followImageView.setImageResource(R.drawable.bullet_green);
				followImageView.setTag(1);
			} else {
				followImageView.setImageResource(R.drawable.bullet_red);
				followImageView.setTag(0);
				followingID = 0;
				Preferences.saveFollowingID(context, this.followingID);
			}
		}else{
			followImageView.setImageResource(R.drawable.bullet_red);
			followImageView.setTag(0);
		}
		colParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		colParams.gravity = Gravity.CENTER;
		colParams.setMargins(1, 0, 1, 0);
		rowFriend.addView(followImageView,colParams);
		
		ImageView optionsImageView = new ImageView(context);
		optionsImageView.setImageResource(R.drawable.actions);
		colParams = new TableRow.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 1f);
		colParams.gravity = Gravity.CENTER;
		colParams.setMargins(1, 0, 1, 0);
		optionsImageView.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The popup receives the row itself, so every action can read its id, parent table
				// and tagged details at click time.
				optionImageViewOnClick(v, rowFriend);
			}
		});
		rowFriend.addView(optionsImageView,colParams);
		
		// updateDistance runs after the row is complete because DistanceUpdateAsyncTask reads
		// child 2 in its constructor.
		table.addView(rowFriend);
		updateDistance(rowFriend, myFriendsDetails);
		return table;
	}

	public void optionImageViewOnClick(final View v,final TableRow rowFriend){
		String textShowHide;
		// The labels depend on which table currently holds the row, so a row moved between tables
		// offers the opposite show or hide action next time.
		if (rowFriend.getParent() == mapObject.activeFriend_table) {
			textShowHide = "Hide Friend";
		} else {
			textShowHide = "Show Friend";
		}
		Drawable imageShowHide;
		if (rowFriend.getParent() == mapObject.activeFriend_table){
			imageShowHide = mapObject.getResources().getDrawable(R.drawable.hideicon);
		}else{
			imageShowHide = mapObject.getResources().getDrawable(R.drawable.showicon);
		}
		String s;
		if(rowFriend.getId() == followingID){
			s = "Dont Follow";
		}else{
			s = "Follow Friend";
		}
		ActionItem itemFollow = new ActionItem(ID_FOLLLOW_UNFOLLOW, s, mapObject.getResources().getDrawable(R.drawable.followicon));
		ActionItem itemShowHide = new ActionItem(ID_SHOW_HIDE, textShowHide, imageShowHide);	        
        ActionItem itemUnFriend = new ActionItem(ID_UNFRIEND, "Do Unfriend", mapObject.getResources().getDrawable(R.drawable.unfriendicon));
        
        final QuickAction quickAction = new QuickAction(mapObject, 1);
        
        quickAction.addActionItem(itemFollow);    
        // A visible friend who is being followed (follow bullet tag 1) is offered only the follow
        // item, so it cannot be hidden or unfriended until it is unfollowed.
        if(!(rowFriend.getParent() == mapObject.activeFriend_table && rowFriend.getChildAt(3).getTag().equals(1))){
        	quickAction.addActionItem(itemShowHide);
        }
        if(!(rowFriend.getParent() == mapObject.activeFriend_table && rowFriend.getChildAt(3).getTag().equals(1))){
        	quickAction.addActionItem(itemUnFriend);
        }
        
        quickAction.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {			
			@Override
			public void onItemClick(QuickAction source, int pos, int actionId) {
				
				quickAction.getActionItem(pos);
				// Read from the row tag at click time, so the action uses the details from the
				// latest refresh.
				myFriendDetailsforRoute = (MyFriendsDetails)rowFriend.getTag();
				String fName = myFriendDetailsforRoute.getFriendFirstName() + " " + myFriendDetailsforRoute.getFriendLastName() + " (" + myFriendDetailsforRoute.getFriendNickName()
						+ ")";
				if (actionId == ID_FOLLLOW_UNFOLLOW) { // Follow to this friend
					// The followed friend's details are saved only when nobody is followed or this
					// same friend is; switching to another friend saves them in the confirm
					// handler instead.
					if (followingID == 0 || followingID == rowFriend.getId()) {
						Preferences.saveFollowingFriend(context, myFriendDetailsforRoute);
					}
					// Starting a follow clears any saved target location and resets location and
					// favourite-place statuses in the database before the marker refresh calls. It
					// then sets followingID before refreshTableRow, so only this row keeps a green
					// bullet.
					if (followingID == 0) {
						mapObject.SelectedTargetLocation = null;
						Preferences.saveTargetLocation(mapObject, null);
						StandardRouteActivity.activeTargetLatLng = null;
						db.updateAllLocationStatusId(0);
						db.updateAllFavouriteplacesStatusId(0);
						mapObject.updateMarker();
						mapObject.update_Place_Marker();
						mapObject.update_myFriends_Marker();

						((ImageView) rowFriend.getChildAt(3)).setImageResource(R.drawable.bullet_green);

						followingID = rowFriend.getId();
						String fNickName = myFriendDetailsforRoute.getFriendNickName();
						Preferences.saveFollowingID(context, followingID);
						Preferences.saveFriendAlert(context, true);
						mapObject.redrawMap();
						refreshTableRow();
                        showFollowAlertMessage(fNickName);

					} else if (followingID == rowFriend.getId()) {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
						alertDialog.setTitle("Info");
						alertDialog.setMessage("Do you want to unfollow " + fName + "?");
						alertDialog.setIcon(R.drawable.tab_info_light);
						alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								((ImageView) rowFriend.getChildAt(3)).setImageResource(R.drawable.bullet_red);
								
								followingID = 0;
								Preferences.saveFollowingID(context, followingID);
								mapObject.redrawMap();
								refreshTableRow();
							}
						});
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						alertDialog.show();

					} else {
						AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
						alertDialog.setTitle("Info");
						alertDialog.setMessage("Already You are following one of your friend. Do you want to unfollow friend and follow new friend " + fName);
						alertDialog.setIcon(R.drawable.tab_info_light);
						alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								((ImageView) rowFriend.getChildAt(3)).setImageResource(R.drawable.bullet_green);
								followingID = rowFriend.getId();
								Preferences.saveFollowingFriend(context, (MyFriendsDetails) rowFriend.getTag());
								Preferences.saveFollowingID(context, followingID);
								Preferences.saveFriendAlert(context, true);
								mapObject.redrawMap();
								refreshTableRow();
								mapObject.callFollowActivity();
								dialog.cancel();
							}
						});
						alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								dialog.cancel();
							}
						});
						alertDialog.show();
					}
				}else if(actionId == ID_SHOW_HIDE){ // Hide or show friend
					
					// Hiding removes the ID and the marker, then moves the row to the end of the
					// hidden table while the ID is appended to the hidden list, so list order and
					// row order stay aligned.
					if(rowFriend.getParent()==mapObject.activeFriend_table){
						Integer id = rowFriend.getId();
						activeFriends_ArrayList.indexOf(id);
						// remove with an Integer removes by value, not by index, and returns false
						// when the ID is absent, in which case the row is left where it is.
						if(activeFriends_ArrayList.remove(id)){
							removePlaceMarkeronMap(id);
							inActiveFriends_ArrayList.add(rowFriend.getId());
							rowFriend.setVisibility(View.GONE);
							ViewGroup vg = (ViewGroup) rowFriend.getParent();
							vg.removeViewInLayout(rowFriend);							
							mapObject.inActiveFriend_table.addView(rowFriend);
							rowFriend.setVisibility(View.VISIBLE);
						}
					}else if (rowFriend.getParent() == mapObject.inActiveFriend_table) {
						Integer id = rowFriend.getId();
						if (inActiveFriends_ArrayList.remove(id)) {
							drawPlaceMarkeronMap((MyFriendsDetails)rowFriend.getTag());
							activeFriends_ArrayList.add(rowFriend.getId());
							rowFriend.setVisibility(View.GONE);
							ViewGroup vg = (ViewGroup) rowFriend.getParent();
							vg.removeViewInLayout(rowFriend);
							mapObject.activeFriend_table.addView(rowFriend);
							rowFriend.setVisibility(View.VISIBLE);
						}
					}
					// Saved after either move; only the visible count label changes, since the
					// total stays the same.
					saveToSP();
					mapObject.activeFriend_table.invalidate();
					mapObject.activeFriend_table.refreshDrawableState();
					mapObject.inActiveFriend_table.invalidate();
					mapObject.inActiveFriend_table.refreshDrawableState();
					mapObject.textview_CountAF.setText("Visible Friends : " + activeFriends_ArrayList.size());
				}else if(actionId == ID_UNFRIEND){ // Unfriend friend
					// Unfriending needs confirmation; on Yes the row is handed to
					// UnFriendAsyncTask, which removes it only after the server replies.
					AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
					alertDialog.setTitle("Info");
					alertDialog.setMessage("Do you want to unfriend " + fName + "?");
					alertDialog.setIcon(R.drawable.tab_info_light);

					alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							UnFriendAsyncTask oUnFriendAsyncTask = new UnFriendAsyncTask();
							oUnFriendAsyncTask.execute(rowFriend);
							
						}
					});
					alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							dialog.cancel();
						}
					});
					alertDialog.show();
				}
			}
		});
        
        quickAction.setOnDismissListener(new QuickAction.OnDismissListener() {			
			@Override
			public void onDismiss() {
			}
		});
        
        quickAction.show(v);
        quickAction.setAnimStyle(4);	
	}

    /**
     * Not cancelable, so the follow activity opens only through the Ok button.
     */
    public void showFollowAlertMessage(String fName) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setCancelable(false);
        alertDialog.setIcon(R.drawable.tab_info_light);
        alertDialog.setTitle("Info");
        alertDialog.setMessage("Now you are following your friend(" + fName + ") and our compass will show the direction towards his/her Location!!");
        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                mapObject.callFollowActivity();
                dialog.cancel();
            }
        });
        alertDialog.show();
    }

	public void showOfflineAlertMessage(String fName){
  		 AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
  	        alertDialog.setTitle("Info");
  	        alertDialog.setMessage("Your following friend( "+fName+" ) went offline. So compass direction may not work properly!!!");
  	        alertDialog.setIcon(R.drawable.tab_info_light);
  	        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
  	            public void onClick(DialogInterface dialog, int which) {
  	            	dialog.cancel();
  	            }
  	        });
  	        alertDialog.show();
  	}
	
	/**
	 * Compares the rows against the IDs seen in this pass. It removes rows, list entries and
	 * markers for missing friends, clears the follow if that friend was followed, and shows one
	 * alert naming all removed friends.
	 */
	public void removeUnFriendTableRow(){
		/* Remove rows of friends missing from the received friends list */
		int tableRowCount = mapObject.activeFriend_table.getChildCount()-2;
		int activeFriendCount = tActiveFriends_ArrayList.size();
		String friendsName = null;
		// Runs only when the table has more friend rows than IDs seen, for example 5 rows against
		// 4 seen IDs.
		if(tableRowCount>activeFriendCount){
			for(int i=0;i<mapObject.activeFriend_table.getChildCount()-2;i++){
				TableRow rowFriend = (TableRow)mapObject.activeFriend_table.getChildAt(i+2);
				if(!tActiveFriends_ArrayList.contains(rowFriend.getId())){
					MyFriendsDetails unFriendDetails = (MyFriendsDetails)rowFriend.getTag();
					String fName = unFriendDetails.getFriendFirstName() + " " + unFriendDetails.getFriendLastName() + " (" + unFriendDetails.getFriendNickName()
							+ ")";
					if (friendsName == null) {
						friendsName = fName;
					} else {
						friendsName += ", " + fName;
					}
					Integer id = rowFriend.getId();
					activeFriends_ArrayList.indexOf(id);
					if(activeFriends_ArrayList.remove(id)){
						removePlaceMarkeronMap(id);
						rowFriend.setVisibility(View.GONE);
						ViewGroup vg = (ViewGroup) rowFriend.getParent();
						vg.removeViewInLayout(rowFriend);
						if(followingID == id){
							followingID = 0;
							Preferences.saveFollowingID(context, followingID);
							mapObject.redrawMap();
						}
						// Removing a row shifts the following rows down one child, so the index
						// steps back to examine the row that moved into this slot.
						i--;
					}
					// Stops as soon as the row count equals the seen count, since no further
					// missing rows can remain.
					if(mapObject.activeFriend_table.getChildCount()-2 == tActiveFriends_ArrayList.size()){
						break;
					}
				}
			}
		}
		tableRowCount = mapObject.inActiveFriend_table.getChildCount()-2;
		int inActiveFriendCount = tInActiveFriends_ArrayList.size();
		if(tableRowCount>inActiveFriendCount){
			for(int i=0;i<mapObject.inActiveFriend_table.getChildCount()-2;i++){
				TableRow rowFriend = (TableRow)mapObject.inActiveFriend_table.getChildAt(i+2);
				if(!tInActiveFriends_ArrayList.contains(rowFriend.getId())){
					MyFriendsDetails unFriendDetails = (MyFriendsDetails)rowFriend.getTag();
					String fName = unFriendDetails.getFriendFirstName() + " " + unFriendDetails.getFriendLastName() + " (" + unFriendDetails.getFriendNickName()
							+ ")";
					if (friendsName == null) {
						friendsName = fName;
					} else {
						friendsName += ", " + fName;
					}
					Integer id = rowFriend.getId();
					inActiveFriends_ArrayList.indexOf(id);
					if(inActiveFriends_ArrayList.remove(id)){
						rowFriend.setVisibility(View.GONE);
						ViewGroup vg = (ViewGroup) rowFriend.getParent();
						vg.removeViewInLayout(rowFriend);
						i--;
					}
					if(mapObject.inActiveFriend_table.getChildCount()-2 == tInActiveFriends_ArrayList.size()){
						break;
					}
				}
			}
		}
		if(friendsName!=null){
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
	        alertDialog.setTitle("Info");
	        alertDialog.setMessage("Oops! Your friend(s) "+friendsName+" have just removed you from their friends list.");
	        alertDialog.setIcon(R.drawable.tab_info_light);
	        alertDialog.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
	            public void onClick(DialogInterface dialog, int which) {
	            	dialog.cancel();
	            }
	        });
	        alertDialog.show();
		}
		// Prunes stored IDs that were not seen even when they had no row, stepping the index back
		// after each removal for the same shifting reason.
		for(int i=0;i<activeFriends_ArrayList.size();i++){
			if(!tActiveFriends_ArrayList.contains(activeFriends_ArrayList.get(i))){
				activeFriends_ArrayList.remove(i);
				i--;
			}
		}
		for(int i=0;i<inActiveFriends_ArrayList.size();i++){
			if(!tInActiveFriends_ArrayList.contains(inActiveFriends_ArrayList.get(i))){
				inActiveFriends_ArrayList.remove(i);
				i--;
			}
		}
	}
	
	/**
	 * Sends a distance request for the row only when the user's own location is known. If it is
	 * unknown, the label keeps its current text.
	 */
	public void updateDistance(TableRow uTableRow,MyFriendsDetails myFriendsDetails){
		/* distance calculation */
		boolean isRead = true;
		if(mapObject.currentUserLocation!=null){
			// isDistanceStatus is false: this pass is not allowed lookups, so the label shows N/A.
			// If the previous distance reply failed (Constans flag false), one request is still
			// sent as a probe, and the pass is switched off so later rows in the same pass show
			// N/A.
			if(!isDistanceStatus){
				((TextView)uTableRow.getChildAt(2)).setText("N/A");
				isRead = false;
			}else if(!Constans.isDistanceStatus){
				isRead = true;
				isDistanceStatus = false;
			}
			if(isRead){
				url = URL_GET_DISTANCE;
				// {0} becomes the user's "lat,lng" and {1} the friend's "lat,lng" in the request
				// to the Google Distance Matrix service.
				url = url.replace("{0}", mapObject.currentUserLocation.getLatitude() + "," + mapObject.currentUserLocation.getLongitude());
				url = url.replace("{1}", myFriendsDetails.getFriendCurrentLatitute() + "," + myFriendsDetails.getFriendCurrentLongitude());
				oDistanceUpdateAsyncTask = new DistanceUpdateAsyncTask(uTableRow);
				oDistanceUpdateAsyncTask.execute(url);
			}
		}
	}
	
	/**
	 * Driving-mode Distance Matrix query with the origin and destination placeholders filled in by
	 * updateDistance.
	 */
	private final String URL_GET_DISTANCE = "http://maps.googleapis.com/maps/api/distancematrix/json?origins={0}&destinations={1}&mode=driving&language=us-EN&sensor=false";
	/**
	 * Allows distance lookups for the current refresh; executeAsyncTask sets it true, and
	 * updateDistance or an OVER_QUERY_LIMIT reply sets it false.
	 */
	boolean isDistanceStatus = false;
	
	private String url ;
	 /**
     * Background Async Task to get distance
     * */
	public class DistanceUpdateAsyncTask extends AsyncTask<String, Void, String> {
		/**
		 * The row and its child 2 distance label are captured at construction, so onPostExecute
		 * writes to this row even if other rows change meanwhile.
		 */
		TableRow uTableRow;
		TextView dTextView;
		DistanceUpdateAsyncTask(TableRow uTableRow){
			this.uTableRow = uTableRow;
			this.dTextView = (TextView)uTableRow.getChildAt(2);
		}

		@Override
		protected void onPreExecute() {
		}

		/**
		 * getting distance
		 * */
		@Override
		protected String doInBackground(String... url) {
			// Returns the distance in meters as text, taken from the first element of the first
			// row, or N/A on any non-OK status, null body or JSON error.
			String result = "N/A";

			try {
				Request request = new Request(url[0]);
				String jString;
				jString = request.sendRequest();
				if (jString != null) {
					JSONObject jObject = new JSONObject(jString);

					String status = jObject.getString("status");
					// A top-level OK sets the global flag, so later updateDistance calls request
					// distances for every row instead of probing with one.
					if (status.equals("OK")) {
						Constans.isDistanceStatus = true;
						JSONArray elementsArray = jObject.getJSONArray("rows").getJSONObject(0).getJSONArray("elements");
						String dstatus = elementsArray.getJSONObject(0).getString("status");
						if (dstatus.equals("OK")) {
							result = elementsArray.getJSONObject(0).getJSONObject("distance").getString("value");
						} else {
							Log.v("Distance log 1 :", "result : " + elementsArray.getJSONObject(0).getString("status"));
							result = "N/A";
						}
					} else {
						// OVER_QUERY_LIMIT also turns off lookups for the rest of this helper's
						// pass; any other non-OK status only clears the global flag.
						if (status.equals("OVER_QUERY_LIMIT")) {
							isDistanceStatus = false;
						}
						Constans.isDistanceStatus = false;
						Log.v("Distance log 2 :", "result : " + jObject.getString("status"));
						result = "N/A";
					}
				} else {
					Log.v("Distance log 3 :", "result : Jstring null");
					result = "N/A";
				}
			} catch (JSONException e) {
				e.printStackTrace();
				Log.v("Distance log 4 :", "result : Exception");
				result = "N/A";
			}

			return result;

		}
		/** After completing background task updating the distance text view **/
		protected void onPostExecute(String result) {

			// N/A resets the tag to 0; a numeric result is shown in km with a tag of 1.
			if(result.equals("N/A")){
				dTextView.setText("N/A");
				dTextView.setTag(0);
			}else{
				double distance = Double.parseDouble(result) / 1000;
				String sDistance = "";
				// Precision drops with distance. For example, 2500000 m gives 2500 with no
				// decimals, 150370 m gives 150.4, 12340 m gives 12.34, and values under 1 km use
				// up to three decimals. Exactly 99 km is not over the first limit, so it takes the
				// two-decimal branch.
				if (distance / 99 > 1){
					if(distance / 999 > 1){
						sDistance = new DecimalFormat("##").format(distance);
					} else{
						sDistance = new DecimalFormat("##.#").format(distance);
					}
				} else if (distance < 1){
					sDistance = new DecimalFormat("#.###").format(distance);
				} else {
					sDistance = new DecimalFormat("##.##").format(distance);
				}
				sDistance+= " km";
				dTextView.setText(sDistance);
				dTextView.setTag(1);
			}
		}
	}
	
	/**
	 * Only friends currently marked visible are checked. A stale one is set to status "0" locally,
	 * and the server is told to mark it offline.
	 */
	public void logoutFriend(MyFriendsDetails myFriendsDetails){
		/* If last update is 2 or more minutes old then make offline */
		
		if(myFriendsDetails.getFriendVisibilityStatus()){
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Date sDate = new Date();
			Date uDate = new Date();
			try {
				sDate = sd.parse(sysDate);
				uDate = sd.parse(myFriendsDetails.getFriendLastUpdateTime());
				// The gap is split into whole days, hours and minutes. For example, 119 s gives 1
				// minute and nothing changes, while 120 s gives 2 minutes and the friend goes
				// offline. A negative gap or an unparsable time leaves the friend untouched.
				long difference = sDate.getTime() - uDate.getTime();
				long days = difference / (1000 * 60 * 60 * 24);
				long hours = (difference - (1000 * 60 * 60 * 24 * days)) / (1000 * 60 * 60);
				long mints = (difference - (1000 * 60 * 60 * 24 * days) - (1000 * 60 * 60 * hours)) / (1000 * 60);
				if (mints > 1 || hours > 0 || days > 0) {
					myFriendsDetails.setFriendStatus("0");
					String url_Logout = URL_User_Update_Offline;
					// The friend ID and status 0 are URL-encoded into the {0} and {1} placeholders
					// of the offline endpoint.
					url_Logout = url_Logout.replace("{0}", URLEncoder.encode(myFriendsDetails.getFriendID()));
					url_Logout = url_Logout.replace("{1}", URLEncoder.encode("0"));
					makeOfflineAsyncTask moAsyncTask = new makeOfflineAsyncTask();
					moAsyncTask.execute(url_Logout);
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	
	/**
	 * Endpoint template; logoutFriend replaces {0} with the friend ID and {1} with the status.
	 */
	private final String URL_User_Update_Offline = "http://offline.example/makeoffline.php?userid={0}&status={1}";
	
	/* Asynchronously mark a friend offline on the server */
	public class makeOfflineAsyncTask extends AsyncTask<String, Void, Void>{
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}
		
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
		}
		
		@Override
		protected Void doInBackground(String... url) {
			// The server's reply is read but not used, and any failure is only logged, so the
			// local status change stands either way.
			try {
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url[0]);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}
	}
	
		
	/*Asnycroniously updation and getting data form server */
	public class UpdateandGetAsyncTask extends AsyncTask<String, Void, Void>{
		
		@Override
		protected void onPreExecute() {
			// Runs on the UI thread before the download. The saved lists are read only while the
			// activity's isReadSP flag is set, and the flag is then cleared so later refreshes
			// keep the in-memory lists.
			try {
				if(mapObject.isReadSP){
					readFromSP();
					mapObject.isReadSP = false;
				}
			} catch (Exception e) {
				Log.w("data update Exception", " error");
				e.printStackTrace();
			}
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// Fresh seen lists are made each pass before any friend is routed, because
			// checkActiveorInactiveFriend appends to them.
			if(myFriendsDetails_ArrayList!= null){
				tActiveFriends_ArrayList = new ArrayList<Integer>();
				tInActiveFriends_ArrayList = new ArrayList<Integer>();
				myFriends_ArrayList = new ArrayList<Integer>();
				for(MyFriendsDetails myFriendsDetails: myFriendsDetails_ArrayList){
					checkActiveorInactiveFriend(myFriendsDetails);
					myFriends_ArrayList.add(Integer.parseInt(myFriendsDetails.getFriendID()));
				}
				// An empty friend list skips removal, counters and saving, so the existing rows
				// stay as they were.
				if(myFriendsDetails_ArrayList.size()>0){
					removeUnFriendTableRow();
					// The drawer is opened at most once per isDrawerOpen request, and only if it
					// is not already open.
					if(!mapObject.mDrawer.isOpened() && mapObject.isDrawerOpen){
						mapObject.mDrawer.animateOpen();
					}
					mapObject.isDrawerOpen = false;
					mapObject.textview_CountAF.setVisibility(View.VISIBLE);
					mapObject.textview_CountTF.setVisibility(View.VISIBLE);
					mapObject.textview_CountAF.setText("Visible Friends : "+activeFriends_ArrayList.size());
					mapObject.textview_CountTF.setText("Total Friends : "+(activeFriends_ArrayList.size()+inActiveFriends_ArrayList.size()));
					// Saves the reconciled order, so the next readFromSP restores lists whose
					// positions match the rows as built.
					saveToSP();
				}
			}
		}

		@Override
		protected Void doInBackground(String... url) {
			// Any exception, including a malformed friend record, is logged here. The static lists
			// then keep whatever splitFriendsData had assigned before the failure.
			try {
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(url[0]); // getting XML from URL
				if (xml != null) {
					splitFriendsData(xml);
				}
			} catch (Exception e) {
				Log.w("data update Exception", " error");
				e.printStackTrace();
			}
			return null;
		}
		
		public void splitFriendsData(String xml) {
			// The payload is the shared-locations section, then "@#*#@", then the friends section.
			// The split length is 0 only when the text consists entirely of that separator.
			String[] shredPlacesandFriendsData = xml.split("[@][#][*][#][@]");
			if (shredPlacesandFriendsData.length > 0) {
				if (shredPlacesandFriendsData[0] != null) {
					sharedLocations_ArrayList = new ArrayList<SharedLocationDetails>();
					// Shared locations are separated by "##@##" and their fields by "@@#@@".
					// Friends use the same two separators the other way round.
					String[] allSharedLocationsData = shredPlacesandFriendsData[0].split("[#][#][@][#][#]");
					if (allSharedLocationsData != null) {
						for (int i = 0; i < allSharedLocationsData.length; i++) {
							String[] sSharedLocationsDetails = allSharedLocationsData[i].split("@@#@@");
							// A shared location needs exactly four fields: friend name, location
							// name, latitude and longitude. Any other count skips the record
							// silently.
							if (sSharedLocationsDetails.length == 4) {
								SharedLocationDetails sharedLocationDetails = new SharedLocationDetails();
								sharedLocationDetails.setShareFriendName(sSharedLocationsDetails[0]);
								sharedLocationDetails.setShareLocationName(sSharedLocationsDetails[1]);
								sharedLocationDetails.setSharedLocationLatitute(sSharedLocationsDetails[2]);
								sharedLocationDetails.setSharedLocationLongitude(sSharedLocationsDetails[3]);
								sharedLocations_ArrayList.add(sharedLocationDetails);
							}
						}
					}
				}
				if (shredPlacesandFriendsData.length > 1 && shredPlacesandFriendsData[1] != null) {
					ArrayList<MyFriendsDetails> friends = new ArrayList<MyFriendsDetails>();
					String[] allMyFriendsData = shredPlacesandFriendsData[1].split("@@#@@");
					if (allMyFriendsData != null) {
						for (int i = 0; i < allMyFriendsData.length; i++) {
							// A friend record needs at least 16 fields, from ID at index 0 to
							// message length at index 15. A shorter record throws, and because the
							// list is assigned only after the loop, the previous friend list is
							// kept.
							String[] sMyFriendDetails = allMyFriendsData[i].split("[#][#][@][#][#]");
							Log.v("My Friend details", Arrays.toString(sMyFriendDetails));
							MyFriendsDetails myFriendsDetails = new MyFriendsDetails();
							myFriendsDetails.setFriendID(sMyFriendDetails[0]);
							myFriendsDetails.setFriendNickName(sMyFriendDetails[1]);
							myFriendsDetails.setFriendCurrentLatitute(sMyFriendDetails[2]);
							myFriendsDetails.setFriendCurrentLongitude(sMyFriendDetails[3]);
							myFriendsDetails.setFriendHeading(sMyFriendDetails[4]);
							myFriendsDetails.setFriendTargetLatitute(sMyFriendDetails[5]);
							myFriendsDetails.setFriendTargetLongitude(sMyFriendDetails[6]);
							myFriendsDetails.setFriendVisibility(sMyFriendDetails[7]);
							myFriendsDetails.setFriendTargetVisibility(sMyFriendDetails[8]);
							myFriendsDetails.setFriendStatus(sMyFriendDetails[9]);
							myFriendsDetails.setFriendLastUpdateTime(sMyFriendDetails[10]);
							myFriendsDetails.setFriendGender(sMyFriendDetails[11]);
							myFriendsDetails.setFriendEmailID(sMyFriendDetails[12]);
							myFriendsDetails.setFriendFirstName(sMyFriendDetails[13]);
							myFriendsDetails.setFriendLastName(sMyFriendDetails[14]);
							myFriendsDetails.setFriendMessageLength(sMyFriendDetails[15]);
							friends.add(myFriendsDetails);
						}
					}
					// The whole list is swapped in at once, so the UI thread sees either the old
					// list or the complete new one.
					myFriendsDetails_ArrayList = friends;
				} else {
					myFriendsDetails_ArrayList = new ArrayList<MyFriendsDetails>();
				}
			}else{
				// Both lists are emptied in place when the payload had no sections.
				if (myFriendsDetails_ArrayList != null){
					myFriendsDetails_ArrayList.clear();
				}
				if (sharedLocations_ArrayList != null) {
					sharedLocations_ArrayList.clear();
				}
			}
		}
	}
	
	/* Unfriend friend delete friend from friend list */
	public class UnFriendAsyncTask extends AsyncTask<TableRow, Void, String[]> {

		ProgressDialog mProgressDialog;
		TableRow rowFriend;
		AlertDialogManager alert = new AlertDialogManager();
		/**
		 * One-element fallback; when it is returned, onPostExecute shows its only entry as the
		 * alert text.
		 */
		String[] cResultArrayCF = { "Sorry, there may be lack of network connectivity or server problem during "
				+ " unfriend. Please check it and try again later!!!" };
		// url to make a request
		private final String URL_Unfriend = "http://friends.example/unfriend.php?";

		@Override
		protected void onPreExecute() {
			// Not cancelable, so the user waits on the dialog until onPostExecute dismisses it.
			mProgressDialog = new ProgressDialog(context);
			mProgressDialog.setMessage("Processing...");
			mProgressDialog.setCancelable(false);
			mProgressDialog.show();
		}

		@Override
		protected String[] doInBackground(TableRow... url) {
			// The row is kept so onPostExecute can remove it, and its id is the friend ID sent to
			// the server.
			rowFriend = url[0];
			
			JSONObject jObject_1 = new JSONObject();

			try {
				Log.i("Friends ID Details : ", "From : "+Preferences.getObject(context).getProfileID()+"To : "+rowFriend.getId());
				jObject_1.put("userID", Preferences.getObject(context).getProfileID());
				jObject_1.put("friendID", String.valueOf(rowFriend.getId()));
			} catch (JSONException e1) {
				e1.printStackTrace();
				return cResultArrayCF;
			}

			Log.i("Json add friends Details : ", jObject_1.toString());

			List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
			// The user and friend IDs go as a JSON string in the single form field unfriend_data
			// of a POST.
			nameValuePair.add(new BasicNameValuePair("unfriend_data",jObject_1.toString()));
			
			JSONParser jsonParser = new JSONParser();
			JSONObject jsonContact = jsonParser.makeHttpRequest(URL_Unfriend, "POST", nameValuePair); 
			String[] cResultArray = null;
			try {
				if (jsonContact.toString() == null) {
					cResultArray = cResultArrayCF;
				} else {
					Log.d("Create Response add friends", jsonContact.toString());
					JSONObject jObject = new JSONObject(jsonContact.toString());
					// SUCCESS and FAILED produce [status, message]; any other status, or a JSON
					// error, produces the one-element fallback.
					if(jObject.getString("status").equals("SUCCESS")){
						cResultArray = new String[] { jObject.getString("status"),jObject.getString("message")};
					}else if(jObject.getString("status").equals("FAILED")){
						cResultArray = new String[] { jObject.getString("status"),jObject.getString("message")};
					}else{
						cResultArray = cResultArrayCF;
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
				cResultArray = cResultArrayCF;
			}
			return cResultArray;
		}

		@Override
		protected void onPostExecute(String[] result) {
			mProgressDialog.dismiss();
			if(result[0].equals("SUCCESS")){
				removeItemFromFRIENDSLIST(rowFriend);
			}else {
				if(result[0].equals("FAILED")){
					// A FAILED reply saying the ID is not in a friend list is treated as done, and
					// the row is removed locally as on SUCCESS.
					if(result[1].equals("One of the friend list not contain given id")){
						removeItemFromFRIENDSLIST(rowFriend);
					}else{
						alert.showAlertDialog(context, "Info", result[1], false);
					}
				}else{
					alert.showAlertDialog(context, "Info", result[0], false);
				}
			}
		}
	}
	/*-----------------------------------------------------
		Remove item from friends list 
	-------------------------------------------------------*/
	private void removeItemFromFRIENDSLIST(TableRow rowFriend){
		AlertDialogManager alert = new AlertDialogManager();
		// Removes the row from whichever table holds it, together with its ID, and the marker for
		// visible friends. It then saves the lists, redraws both tables, refreshes both counters
		// and confirms to the user.
		if (rowFriend.getParent() == mapObject.activeFriend_table) {
			Integer id = rowFriend.getId();
			activeFriends_ArrayList.indexOf(id);
			// Removal is by value; if the ID is not in the list, the row stays in the table, but
			// the lists are still saved and the counters refreshed.
			if (activeFriends_ArrayList.remove(id)) {
				removePlaceMarkeronMap(id);
				rowFriend.setVisibility(View.GONE);
				ViewGroup vg = (ViewGroup) rowFriend.getParent();
				vg.removeViewInLayout(rowFriend);
			}
		} else if (rowFriend.getParent() == mapObject.inActiveFriend_table) {
			Integer id = rowFriend.getId();
			if (inActiveFriends_ArrayList.remove(id)) {
				rowFriend.setVisibility(View.GONE);
				ViewGroup vg = (ViewGroup) rowFriend.getParent();
				vg.removeViewInLayout(rowFriend);
			}
		}
		saveToSP();
		mapObject.activeFriend_table.invalidate();
		mapObject.activeFriend_table.refreshDrawableState();
		mapObject.inActiveFriend_table.invalidate();
		mapObject.inActiveFriend_table.refreshDrawableState();
		mapObject.textview_CountAF.setText("Visible Friends : " + activeFriends_ArrayList.size());
		mapObject.textview_CountTF.setText("Total Friends : " + (activeFriends_ArrayList.size() + inActiveFriends_ArrayList.size()));
		TextView childAt = (TextView) rowFriend.getChildAt(1);
		alert.showAlertDialog(context, "Info", " Unfriend successfull!!", true);
	}
}
