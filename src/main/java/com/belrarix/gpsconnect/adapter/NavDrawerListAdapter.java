/*
 * Builds the rows of a navigation drawer from NavDrawerItem entries and turns some of them into
 * on/off switches for map features. Items whose counter visibility is set get a toggle image. The
 * item's title, compared with string resources, picks which stored preference it mirrors: sound
 * icon, 3D map view, speed alert or traffic. Each getView draws the toggle from Preferences and
 * attaches a click listener that flips the preference and pushes the change into the shared
 * mapObject from StandardRouteActivity, so that object must be set before rows are shown or
 * clicked.
 */
package com.belrarix.gpsconnect.adapter;

import static com.belrarix.gpsconnect.activity.StandardRouteActivity.mapObject;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.NavDrawerItem;
import com.belrarix.gpsconnect.util.Preferences;

import java.util.ArrayList;

public class NavDrawerListAdapter extends ArrayAdapter<NavDrawerItem> {

	private Context context;
	private LayoutInflater inflator;
	/**
	 * Public backing list; the positions passed to getView and captured by the click listener
	 * index into it.
	 */
	public ArrayList<NavDrawerItem> navDrawerItems;
	
	/**
	 * Screen size in pixels and the size-class flags below are read once, when the adapter is
	 * built.
	 */
	int dScreenSizeWidth;
	int  dScreenSizeHeight;

	Boolean xlarge;
	Boolean large;

	public NavDrawerListAdapter(Activity context,
			ArrayList<NavDrawerItem> navDrawerItems) {
		super(context, R.layout.drawer_list_item, navDrawerItems);
		this.context = context;
		this.navDrawerItems = navDrawerItems;
		inflator = context.getLayoutInflater();

		DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

		// The mask isolates the size bits of screenLayout, so at most one of these flags can be
		// true; on a normal-size screen both are false.
		xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = inflator.inflate(R.layout.drawer_list_item, null);
			holder = new ViewHolder();
			
			holder.imgIcon = (ImageView) convertView.findViewById(R.id.icon);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.title);
			holder.on_off = (ImageView) convertView.findViewById(R.id.on_off_imageview);


			// Only the holder is tagged; the listener reaches the toggle through holder.on_off.
			convertView.setTag(holder);

		}
		else
		{
			holder = (ViewHolder) convertView.getTag();
		}

		// Stores the row position on the toggle image.
		holder.on_off.setTag(position);
		// The plain title is set first on every bind. A recycled row that showed the coloured
		// speed alert text is therefore reset before the branches below may replace it.
		holder.txtTitle.setText(navDrawerItems.get(position).getTitle());

		// displaying itemList image from itemList items
		holder.imgIcon.setImageResource(navDrawerItems.get(position).getIcon());



		// displaying count
		// check whether it set visible or not
		if (navDrawerItems.get(position).getCounterVisibility()) {

			// Gives the title a weight of 0.7 inside the row's LinearLayout, leaving room for the
			// toggle image.
			LayoutParams textParams =
					new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			textParams.weight = 0.7f;
			holder.txtTitle.setLayoutParams(textParams);

			// Items are matched by their display title, so a title must equal the matching string
			// resource exactly for its switch to work.
			if (navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_SoundIcon))){

				holder.on_off.setVisibility(View.VISIBLE);

				if(Preferences.getSound_Icon_visible(context)){
					holder.on_off.setImageResource(R.drawable.icon_on);
				}
				else{
					holder.on_off.setImageResource(R.drawable.icon_off);
				}
			}
			else if (navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_3DMapView))){

				holder.on_off.setVisibility(View.VISIBLE);

				if(Preferences.get3dmapview_Icon_visible(context)){
					holder.on_off.setImageResource(R.drawable.icon_on);
				}
				else{
					holder.on_off.setImageResource(R.drawable.icon_off);
				}
			}
			else if(navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_SpeedAlert))){

				holder.on_off.setVisibility(View.VISIBLE);

				// Speed alert state is an int, and only 1 counts as on.
				if( Preferences.getSpeedAlertOnOff(context)== 1){

					holder.on_off.setImageResource(R.drawable.icon_on);

					int alertSpeedValue =  Preferences.getSpeedAlertSpeed(context);
					// With a limit of 80, the title is drawn in white followed by "(80)" in red.
					String text = "<font color=#FFFFFF>"+navDrawerItems.get(position).getTitle()
							+"</font> <font color=#ff0000>("+alertSpeedValue+")</font>";

					holder.txtTitle.setText(Html.fromHtml(text));
				}
				else{
					holder.on_off.setImageResource(R.drawable.icon_off);
				}
			}
			else if(navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_Traffic))){

				holder.on_off.setVisibility(View.VISIBLE);

				// Besides drawing the icon, this branch applies the stored traffic setting to the
				// map view when one exists and writes the same value back. Every bind of this row
				// thus syncs the map with the preference.
				if(Preferences.getMainMap_Traffic_enabled(context)){

					holder.on_off.setImageResource(R.drawable.icon_on);

					if(mapObject.mapView != null){
						mapObject.mapView.setTrafficEnabled(true);
					}
					Preferences.setMainMap_Traffic_enabled(context,true);
				}
				else{
					holder.on_off.setImageResource(R.drawable.icon_off);

					if(mapObject.mapView != null){
						mapObject.mapView.setTrafficEnabled(false);
					}
					Preferences.setMainMap_Traffic_enabled(context,false);

				}

			}
		} 
		else {
			// hide the counter view
			holder.on_off.setVisibility(View.GONE);
		}





		// A new listener is attached on every bind and captures this call's position, so a
		// recycled toggle always acts for the row it now shows.
		holder.on_off.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				if (navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_SoundIcon))){

					// Turning sound off hides the text-to-speech icon at once. Turning it on shows
					// the icon only while the instruction layout is visible.
					if(Preferences.getSound_Icon_visible(context)){

						Preferences.setSound_Icon_visible(context,false);

						mapObject.Enable_TextToSpeechIcon(false);

						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_off);

					}
					else{
						Preferences.setSound_Icon_visible(context,true);

						if(mapObject.layout_show_Instruction.getVisibility() == View.VISIBLE){
							mapObject.Enable_TextToSpeechIcon(true);
						}
						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_on);
					}
				}

				else if (navDrawerItems.get(position).getTitle().equals(context.getResources().getString(R.string.text_LeftPanel_3DMapView))){

					// Same pattern as sound: off is applied immediately, on only while
					// instructions are showing.
					if(Preferences.get3dmapview_Icon_visible(context)){

						Preferences.set3dmapview_Icon_visible(context,false);

						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_off);

						mapObject.Enable_MapView3DIcon(false);


					}
					else{
						Preferences.set3dmapview_Icon_visible(context,true);

						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_on);

						if(mapObject.layout_show_Instruction.getVisibility() == View.VISIBLE){
							mapObject.Enable_MapView3DIcon(true);
						}

					}



				}
				else if(navDrawerItems.get(position).getTitle().equals(
						context.getResources().getString(R.string.text_LeftPanel_SpeedAlert))){

					// The speed alert click does not change the icon here. It hands the toggle's
					// parent row to mapObject, which stops the alert when it is on or opens the
					// speed alert dialog when it is off.
					if( Preferences.getSpeedAlertOnOff(context)== 1){

						ViewParent parentView = v.getParent();
						// Without a LinearLayout parent there is no row to pass, so the click is
						// logged and dropped.
						if (parentView == null)
						{
							Log.d("TEST", "this.getParent() is null");
							return;
						}
						if(parentView instanceof LinearLayout)
						{
							LinearLayout adapter_mainLinear = (LinearLayout)parentView;


							mapObject.stopSpeedAlert(adapter_mainLinear);

						}
						else
						{
							Log.d("TEST", "((ViewGroup) this.getParent()).getParent() is not a Linear layout");
							return;
						}
					}
					else{

						ViewParent parentView = v.getParent();
						if (parentView == null)
						{
							Log.d("TEST", "this.getParent() is null");
							return;
						}
						if(parentView instanceof LinearLayout)
						{
							LinearLayout adapter_mainLinear = (LinearLayout)parentView;


							mapObject.dialog_DisplaySpeedAlert(adapter_mainLinear);

						}
						else
						{
							Log.d("TEST", "((ViewGroup) this.getParent()).getParent() is not a Linear layout");
							return;
						}
					}
				}
				else if (navDrawerItems.get(position).getTitle().equals(
						context.getResources().getString(R.string.text_LeftPanel_Traffic))){


					// Either direction updates the preference, the map view if it exists, and the
					// icon. Only turning traffic on sends an analytics event.
					if(Preferences.getMainMap_Traffic_enabled(context)){

						
						Preferences.setMainMap_Traffic_enabled(context,false);

						if(mapObject.mapView != null){
							mapObject.mapView.setTrafficEnabled(false);
						}

						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_off);

					}
					else{


						mapObject.mTracker.send(new HitBuilders.EventBuilder()
						.setCategory("MapButton")
						.setAction("click")
						.setLabel("Traffic Map")
						.build());

						Preferences.setMainMap_Traffic_enabled(context,true);

						if(mapObject.mapView != null){
							mapObject.mapView.setTrafficEnabled(true);
						}


						ImageView img =(ImageView)v;
						img.setImageResource(R.drawable.icon_on);



					}

				}

			}
		});



		return convertView;



	}
	static class ViewHolder {
		protected ImageView imgIcon;
		protected TextView txtTitle;
		protected ImageView on_off;

	}


}
