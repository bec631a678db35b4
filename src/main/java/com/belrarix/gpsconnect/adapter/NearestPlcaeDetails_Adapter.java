/*
 * Lists nearby places with name, coordinates, address and distance, and lets the user save a place
 * as a favourite from its row. The constructor loads the stored places from DatabaseHandler. Each
 * bind compares the row's place with that list and shows either an unclickable added icon or a
 * clickable add icon. Clicking add stores a FAVORITE_PLACES record, reloads the stored list,
 * refreshes favourites and markers through the static mapObject and LocationActivity.locationObj,
 * and shows a confirmation dialog, so both objects must exist while the list is in use.
 */
package com.belrarix.gpsconnect.adapter;

import static com.belrarix.gpsconnect.activity.StandardRouteActivity.mapObject;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.maps.model.LatLng;
import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.LocationActivity;
import com.belrarix.gpsconnect.helper.AlertDialogManager;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.FAVORITE_PLACES;
import com.belrarix.gpsconnect.vmlocation.Places;

import java.util.ArrayList;

public class NearestPlcaeDetails_Adapter  extends ArrayAdapter<Places>{

	private Context context;
	private LayoutInflater inflator;
	public ArrayList<Places> Nearest_Places_List;

	DatabaseHandler db;
	/**
	 * Snapshot of the stored places, used to choose each row's favourite icon. It is refreshed
	 * after each add so later binds see the new entry.
	 */
	public ArrayList<Places>  DB_NearestPlaceList;

	AlertDialogManager alert;
	int dScreenSizeWidth;
	int  dScreenSizeHeight;


	public NearestPlcaeDetails_Adapter(Activity context, ArrayList<Places> NearestPlaces) {

		super(context, R.layout.list_item, NearestPlaces);
		this.context = context;
		this.Nearest_Places_List = NearestPlaces;
		inflator = context.getLayoutInflater();

		db = new DatabaseHandler(context);
		DB_NearestPlaceList = db.getAllplacesData();
		alert = new AlertDialogManager();

		DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = inflator.inflate(R.layout.list_item, null);
			holder = new ViewHolder();

			// Sizes come from mapObject's screen size, not from this adapter's own fields.
			int sWidth = mapObject.dScreenSizeWidth;
			int sHeight = mapObject.dScreenSizeHeight;

			holder.NameTextView = (TextView) convertView.findViewById(R.id.name);
			holder.LatLngTextView = (TextView) convertView.findViewById(R.id.location);
			holder.AddressTextView =(TextView)convertView.findViewById(R.id.address);
			holder.Add_Imageview = (ImageView)convertView.findViewById(R.id.add_imagebutton);
			holder.Add_Imageview.setVisibility(View.VISIBLE);


			// The add button is a square one tenth of the screen width. At 1080 by 1920 pixels
			// that is 108 pixels, with margins of 10 pixels left and right and 19 top and bottom.
			RelativeLayout.LayoutParams mRLParams = new RelativeLayout.LayoutParams(
					sWidth/10, sWidth/10);
			mRLParams.addRule(RelativeLayout.CENTER_VERTICAL);
			mRLParams.setMargins(sWidth/100, sHeight/100, sWidth/100, sHeight/100);
			holder.Add_Imageview.setLayoutParams(mRLParams);

			holder.DistanceTextview = (TextView) convertView.findViewById(R.id.t_dista);

			boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
			boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

			// Large and extra-large screens get text styles one step bigger; the distance text
			// keeps the medium style on both.
			if (xlarge ||large) {

				holder.NameTextView.setTextAppearance(context, R.style.style_tLarge);
				holder.NameTextView.setTypeface(null, Typeface.BOLD);

				holder.LatLngTextView.setTextAppearance(context, R.style.style_tMedium);
				
				holder.AddressTextView.setTextAppearance(context, R.style.style_tMedium);

				holder.DistanceTextview.setTextAppearance(context, R.style.style_tMedium);
				holder.DistanceTextview.setTypeface(null, Typeface.BOLD);
			}
			else{

				holder.NameTextView.setTextAppearance(context, R.style.style_tMedium);
				holder.NameTextView.setTypeface(null, Typeface.BOLD);

				holder.LatLngTextView.setTextAppearance(context, R.style.style_tSmall);

				holder.AddressTextView.setTextAppearance(context, R.style.style_tSmall);

				holder.DistanceTextview.setTextAppearance(context, R.style.style_tMedium);
				holder.DistanceTextview.setTypeface(null, Typeface.BOLD);
			}

			holder.NameTextView.setTextColor(Color.BLACK);
			holder.LatLngTextView.setTextColor(Color.WHITE);
			
			holder.AddressTextView.setTextColor(Color.WHITE);
			
			holder.DistanceTextview.setTextColor(Color.parseColor("#FFE34D"));


			// The listener is attached once per inflated row. It therefore reads the position from
			// the button's tag, which each bind updates, instead of capturing one.
			holder.Add_Imageview.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					int getPosition = (Integer) v.getTag(); 

					Log.i("", Nearest_Places_List.get(getPosition).Place_name+","+
							Nearest_Places_List.get(getPosition).address+","+
							Nearest_Places_List.get(getPosition).latitude+","+
							Nearest_Places_List.get(getPosition).longitude+","+
							Nearest_Places_List.get(getPosition).icon);

					// The saved record uses the category currently selected in LocationActivity,
					// and the final argument here is always 1.
					FAVORITE_PLACES favoritplaces = new FAVORITE_PLACES(
							LocationActivity.locationObj.mPublicPlace_SelectedCategoery,
							Nearest_Places_List.get(getPosition).Place_name,
							Nearest_Places_List.get(getPosition).address,
							Nearest_Places_List.get(getPosition).latitude,
							Nearest_Places_List.get(getPosition).longitude,
							Nearest_Places_List.get(getPosition).icon,1);

					db.addfavourteplacesdata(favoritplaces);

					 ImageView img =(ImageView)v;
					img.setImageResource(R.drawable.icon_favadded);  
					// Disables the button at once, so the same row cannot add the place again
					// before its next bind.
					v.setClickable(false);

					LocationActivity.locationObj.display_favourite_Places();

					mapObject.drawPublicPlacesMarker();
					LocationActivity.locationObj.draw_marker_places();

					// Reloading the stored list lets the comparison in getView mark this place as
					// added when rows are redrawn.
					DB_NearestPlaceList = db.getAllplacesData();

					alert.showAlertDialogInfo(
							context,
							context.getResources().getString(R.string.text_Title_Info),
							context.getResources().getString(R.string.text_Places_AddFavouritePlaceSuccess),false);



					// [START - Tracker Class - Places]
					mapObject.mTracker.send(new HitBuilders.EventBuilder()
					.setCategory("MapButton")
					.setAction("Adding Places")
					.setLabel("My fav added(from List)")
					.build());
					//[END - Tracker Class - Places]
				}
			});

			// Besides the holder, each child is tagged under its own id key.
			convertView.setTag(holder);
			convertView.setTag(R.id.name,holder.NameTextView);
			convertView.setTag(R.id.location,holder.LatLngTextView);
			convertView.setTag(R.id.address, holder.AddressTextView);
			convertView.setTag(R.id.add_imagebutton, holder.Add_Imageview);
			convertView.setTag(R.id.t_dista, holder.DistanceTextview);

		}
		else
		{
			holder=(ViewHolder) convertView.getTag();
		}

		// Latitude and longitude are strings; a value that does not parse as a number throws
		// NumberFormatException here.
		LatLng Targetlatlng = new LatLng(Double.parseDouble(Nearest_Places_List.get(position).latitude),Double.parseDouble(Nearest_Places_List.get(position).longitude));

		Log.e("Testing foe text", ""+Nearest_Places_List.get(position).Place_name);

		holder.NameTextView.setText(Html.fromHtml(Nearest_Places_List.get(position).Place_name));
		holder.AddressTextView.setText(Html.fromHtml(Nearest_Places_List.get(position).address));

		holder.LatLngTextView.setText(Html.fromHtml("("+Nearest_Places_List.get(position).latitude+","+Nearest_Places_List.get(position).longitude+")"));
		// The distance text comes from FavouritePlacesCustomInfoWindowAdapter.calculate_distance
		// for the parsed target position.
		holder.DistanceTextview.setText(Html.fromHtml(FavouritePlacesCustomInfoWindowAdapter.calculate_distance(Targetlatlng)));

		// Must be set on every bind so the click listener saves the place the row now shows.
		holder.Add_Imageview.setTag(position);

		// A stored place matches only when its name, latitude and longitude strings are all equal
		// to the row's. The first match sets the added state and stops the loop, while each
		// non-match sets the add state. With a non-empty list, the final state therefore shows
		// whether any stored place matched. With an empty list the loop does nothing, and the
		// button keeps its previous image and clickability.
		for (Places places : DB_NearestPlaceList) {

			if(places.getPlacename().equals(Nearest_Places_List.get(position).Place_name)
					&&places.getlatitude().equals(Nearest_Places_List.get(position).latitude)
					&& places.getLongitude().equals(Nearest_Places_List.get(position).longitude)){

				holder.Add_Imageview.setImageResource(R.drawable.icon_favadded);    
				holder.Add_Imageview.setClickable(false); 
				break;

			}
			else{
				holder.Add_Imageview.setImageResource(R.drawable.icon_favadd); 
				holder.Add_Imageview.setClickable(true);


			}

		}

		return convertView;
	}


	static class ViewHolder {
		protected TextView NameTextView;
		protected TextView LatLngTextView;
		protected TextView AddressTextView;
		protected ImageView Add_Imageview;

		protected TextView DistanceTextview;

	}


}
