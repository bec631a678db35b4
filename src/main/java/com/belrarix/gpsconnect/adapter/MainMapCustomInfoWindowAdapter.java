/*
 * Builds the single info-window view shown for any map marker, filling the title, the coordinates
 * and an optional status line and badge from the marker's title and its "@##@"-separated snippet.
 * The Maps library calls getInfoWindow, which calls render on the one inflated view, so each
 * marker overwrites what the previous marker left there. Snippets with more than three fields are
 * friend markers, and friendLoginStatus turns their fields 3 and 5 into a "last updated" age.
 * Other snippets pick a layout from the flag in field 1. Text gravity and the reference time come
 * from the shared static StandardRouteActivity.mapObject, which must be set before any marker is
 * tapped.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MainMapCustomInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

	/**
	 * One layout inflated in the constructor and reused for every marker, so render must set or
	 * hide every part it uses.
	 */
	private final View mWindow;
	private final Context context;
	
	public MainMapCustomInfoWindowAdapter(final Activity context) {
		mWindow = context.getLayoutInflater().inflate(R.layout.custom_info_window, null);
		this.context =context;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		//UI CODE for window
		render(marker, mWindow);
		return mWindow;
	}

	@Override
	public View getInfoContents(Marker marker) {
		return null;
	}
	
	
	private void render(Marker marker, View view) {
		
		String title = marker.getTitle();
		TextView tv_Title = ((TextView) view.findViewById(R.id.title));
		// Gravity follows the map activity's gravity_dirction so text lines up with the current
		// layout direction.
		tv_Title.setGravity(StandardRouteActivity.mapObject.gravity_dirction);
		if (title != null) {
			SpannableString titleText = new SpannableString(title);
			titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
			tv_Title.setText(titleText);
		} else {
			tv_Title.setText(context.getResources().getString(R.string.text_Markers_Unknown));
		}
		
		TextView snippet = ((TextView) view.findViewById(R.id.snippet));
		// DecimalFormat "##.######" keeps at most six decimals and drops trailing zeros, e.g.
		// 12.3456789 becomes 12.345679 and 12.5 stays 12.5.
		String slatlng = new DecimalFormat("##.######").format(marker.getPosition().latitude)
				+ ", " + new DecimalFormat("##.######").format(marker.getPosition().longitude);
		snippet.setText(slatlng);
		snippet.setTextColor(Color.BLUE);
		
		TextView tvInfo = ((TextView) view.findViewById(R.id.info));
		ImageView badge = ((ImageView) view.findViewById(R.id.badge));
		
		String mSnippet = marker.getSnippet();
		tvInfo.setGravity(StandardRouteActivity.mapObject.gravity_dirction);
		
		if (mSnippet != null) {
			// Visibility is restored here because an earlier render of the shared view may have
			// left these views GONE.
			tvInfo.setVisibility(View.VISIBLE);
			badge.setVisibility(View.VISIBLE);
			// Field 0 is free text, field 1 a flag, field 3 "1" for online, and field 5 a
			// "yyyy-MM-dd HH:mm:ss" time or "NAN".
			String[] snipptDetails =mSnippet.split("@##@");
			Log.i("Snipt check", "value :"+mSnippet);
			// Friends Marker check
			if(snipptDetails.length>3)//For friends length above 3 ,else for other normal makers
			{
			  String sTime="";
			  sTime=friendLoginStatus(mSnippet);
			  
			  // Friend with flag 1: the title stays red and the badge image is left as set before;
			  // only the online or offline text and green colour change.
			  if(snipptDetails[1].equals("1")) // Flag = 1
			  {					
					if(snipptDetails[3].equals("1"))
					{
						tvInfo.setText("Online");
					}
					else{
						tvInfo.setText("Offline");	
					}
					tvInfo.setTextColor(Color.parseColor("#008A00"));
					snippet.setText("Last Updated :"+sTime);	
			  }
			  else{
					
					if(snipptDetails[3].equals("1")) // For Friend Status
					{
						tvInfo.setText("Online");
						badge.setImageResource(R.drawable.status_active);
						
						// Here the title is recoloured green or red by online status, replacing
						// the red title set above.
						SpannableString titleText = new SpannableString(title);
						titleText.setSpan(new ForegroundColorSpan(Color.GREEN), 0, titleText.length(), 0);
						tv_Title.setText(titleText);		
							
					}
					else
					{
						tvInfo.setText("Offline");
						badge.setImageResource(R.drawable.status_inactive);
						
						SpannableString titleText = new SpannableString(title);
						titleText.setSpan(new ForegroundColorSpan(Color.RED), 0, titleText.length(), 0);
						tv_Title.setText(titleText);	
						
					}		
					tvInfo.setTextColor(Color.parseColor("#A37227"));
					snippet.setText("Last Updated :"+sTime);
			}
			  
		   }		
			else //Other markers, by flag
				{
					// Markers with three or fewer fields, such as the favourite markers whose
					// snippet is locationid, status and 1, land here with field 1 as the flag.
					if(snipptDetails[1].equals("1")) // Flag = 1
					{ 
						tvInfo.setText(context.getResources().getString(R.string.text_Markers_Active));
						tvInfo.setTextColor(Color.parseColor("#008A00"));
						badge.setImageResource(R.drawable.status_active);
					}
					else if(snipptDetails[1].equals("-1")) // Flag = -1
					{ 
						// Flag -1 replaces the coordinate line with field 0 and hides the status
						// row entirely.
						snippet.setText(snipptDetails[0]);
						tvInfo.setVisibility(View.GONE);
						badge.setVisibility(View.GONE);		
					} 
					else if(snipptDetails[1].equals("2")) // Flag = 2
					{ 
						String slatlng1 = new DecimalFormat("##.######").format(marker.getPosition().latitude)
								+ ", " + new DecimalFormat("##.######").format(marker.getPosition().longitude);
						snippet.setText(slatlng1);
						
						tvInfo.setTextColor(Color.parseColor("#A37227"));
						tvInfo.setVisibility(View.GONE);
						badge.setVisibility(View.GONE);
					}
					else if(snipptDetails[1].equals("3")) // Flag = 3
					{ 
						badge.setImageResource(R.drawable.status_active);
						tvInfo.setVisibility(View.GONE);
					}
					else if(snipptDetails[1].equals("4")) // Flag = 4, deletable waypoint
					{ 
						tvInfo.setText(context.getResources().getString(R.string.text_waypoint_delete));
						tvInfo.setTextColor(Color.RED);
						badge.setImageResource(R.drawable.delete_waypoint);
					}
					
					else
					{ 
						tvInfo.setTextColor(Color.parseColor("#A37227"));
						tvInfo.setVisibility(View.GONE);
							badge.setImageResource(R.drawable.status_inactive);						
					}
				}
		} else {
			// Its just Title Marker
			tvInfo.setVisibility(View.GONE);
			badge.setVisibility(View.GONE);
		}
		
		
	}
	
	/**
	 * Turns a friend snippet into a short age label: "Now" when online, "NAN" when the server sent
	 * no time, otherwise the gap between mapObject.sysDate and field 5. Expects at least six
	 * fields whenever field 3 is not "1".
	 */
	public String friendLoginStatus(String oSnippet)
	{
		String sTime=null;
		String[] snippetDetails =oSnippet.split("@##@");
		//For LastActive time 
		if(snippetDetails[3].equals("1"))
		{
			sTime="Now";
		}
		else if(snippetDetails[5].equals("NAN"))
		{
			sTime="NAN";
		}
		else{
			Date sdate = null,udate = null;
			String serdate=snippetDetails[5];
			SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

			try {
				// With no reference time, sTime stays null.
				if(StandardRouteActivity.mapObject.sysDate == null)
				{
					// No system time to compare against
				}
				else
				{
					sdate=sd.parse(StandardRouteActivity.mapObject.sysDate);
					udate=sd.parse(serdate); //contains  Last updatedtime from Server 					

					long diff = sdate.getTime() - udate.getTime();
					Log.v("dates", " sdate : "+sdate+", udate : "+udate+", diff : "+diff + ", sysdate"+StandardRouteActivity.mapObject.sysDate+", serdate"+serdate);
					// Worked example: diff = 90,000,000 ms gives 1 day, (90,000,000 − 86,400,000)
					// / 3,600,000 = 1 hour and 0 minutes, so the label is "1d  1h  before".
					long diffDays = diff / (24 * 60 * 60 * 1000);
					// Remaining hours and minutes after the whole days
					long diffHours = (diff - (24 * 60 * 60 * 1000L) * diffDays) / (60 * 60 * 1000);
					long diffMinutes = (diff - (24 * 60 * 60 * 1000L) * diffDays - (60 * 60 * 1000L) * diffHours) / (60 * 1000);


					diffDays=(int)diffDays;
					diffHours=(int)diffHours;
					diffMinutes=(int)(diffMinutes);
					// Only the two largest non-zero units are shown, and any gap over 100 days
					// collapses to one fixed label.
					if(diffDays > 100)
					{
						sTime=" > 100d before";
					}
					else if(diffDays>0)
					{
						String lastHour1 = null;
						if(diffHours > 0) {
							lastHour1 = diffHours+"h";
						}else
							lastHour1 ="";
						sTime=diffDays+"d  "+lastHour1+"  before";
					}
					else if(diffHours>0){
						String lastMin2 = null; 
						if(diffMinutes > 0) {
							lastMin2 = diffMinutes+"m";
						}else
							lastMin2 ="";
						sTime=diffHours+"h  "+lastMin2+"  before";
					}
					else if(diffMinutes>0){
						sTime=diffMinutes+"m  before";
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();	
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Null when sysDate is missing, when parsing fails, or when the difference is under one
		// minute or negative.
		return sTime;	
	}

}
