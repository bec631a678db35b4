/*
 * Fills each row of a recent-search list with a saved location's name and address, reusing
 * inflated rows through a holder kept in the view's tag. Rows take their typeface from the static
 * search activity object, so that object and its font must be set before any row is bound. The
 * constructor also creates a database handler and records the screen size and size class.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.SearchActivity;
import com.belrarix.gpsconnect.vmlocation.DatabaseHandler;
import com.belrarix.gpsconnect.vmlocation.Recent_Locations;

import java.util.ArrayList;

public class RecentsearchPlacesAdapter extends ArrayAdapter<Recent_Locations> {

	/**
	 * This is the same list given to the superclass, and getView reads each row's location from it
	 * by position.
	 */
	public ArrayList<Recent_Locations> Recent_search_Locations;

	private LayoutInflater inflator;

	private Context context;
	int dScreenSizeWidth, dScreenSizeHeight;
	DatabaseHandler db;
	Boolean xlarge, large;
	


	public RecentsearchPlacesAdapter(Activity context,
			ArrayList<Recent_Locations> Recent_search_Locations) {
		super(context, R.layout.listview_recentplaces,
				Recent_search_Locations);
		this.context = context;
		this.Recent_search_Locations = Recent_search_Locations;
		inflator = context.getLayoutInflater();
		db = new DatabaseHandler(context);
		DisplayMetrics dDisplayMetrics = context.getResources()
				.getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

		// The size class is worked out once here rather than on each bind; 4 is compared as a raw
		// value.
		xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.listview_recentplaces, null);

			viewHolder = new ViewHolder();

			viewHolder.tv_locationName = (TextView) convertView
					.findViewById(R.id.tv_locationName);

			viewHolder.tv_locationAddress = (TextView) convertView
					.findViewById(R.id.tv_Locationaddress);

			// The untagged holder is what the recycled branch reads back; the keyed tags also
			// store each text view under its own id.
			convertView.setTag(viewHolder);
			convertView.setTag(R.id.tv_locationName,
					viewHolder.tv_locationName);
			convertView.setTag(R.id.tv_Locationaddress,
					viewHolder.tv_locationAddress);
		} 
		else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The typeface is applied on every bind, not only at inflation. If the static search
		// object is null at this point, the field access throws.
		viewHolder.tv_locationName.setTypeface(SearchActivity.searchObject.tf);
		viewHolder.tv_locationAddress.setTypeface(SearchActivity.searchObject.tf);

		viewHolder.tv_locationName.setText(Recent_search_Locations.get(position)
				.getLocationName());
		viewHolder.tv_locationAddress
				.setText(Recent_search_Locations.get(position)
						.getLocationAddress());

		return convertView;
	}

	static class ViewHolder {
		protected TextView tv_locationName, tv_locationAddress;

	}

}
