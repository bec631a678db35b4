/*
 * Shows a list of plain strings, one per row, in a recycled row layout with a single text view.
 * Row padding comes from the screen height, which is read once in the constructor. Large screen
 * layouts get a larger text style each time a row is bound.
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

import java.util.ArrayList;

public class ParkingMoreAdapter  extends ArrayAdapter<String> {

	ArrayList<String> parkinMoreItem_ArrayList;

	private LayoutInflater inflator;
	private Context context;
	/**
	 * Screen size in pixels, read once at construction; only the height feeds the row padding.
	 */
	int dScreenSizeWidth,dScreenSizeHeight;

	public ParkingMoreAdapter(Activity context, ArrayList<String> places_arraylist) {
		super(context, R.layout.listitem_parkingmore, places_arraylist);
		this.context = context;
		inflator = context.getLayoutInflater();
		this.parkinMoreItem_ArrayList = places_arraylist;

		DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.listitem_parkingmore,
					null);

			viewHolder = new ViewHolder();

			viewHolder.tvParkingMore_ItemNames = (TextView) convertView
					.findViewById(R.id.tvParkingMore_ItemNames);
			// Padding scales with screen height: on a 1920 px tall screen it is 19 px left and
			// right and 38 px top and bottom. It is set only when a row is inflated, and recycled
			// rows keep it.
			viewHolder.tvParkingMore_ItemNames.setPadding(dScreenSizeHeight/100, dScreenSizeHeight/50,
					dScreenSizeHeight/100, dScreenSizeHeight/50);

			convertView.setTag(viewHolder);
			convertView.setTag(R.id.tvParkingMore_ItemNames,
					viewHolder.tvParkingMore_ItemNames);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The size bits of screenLayout are compared with the raw value 4 here and with the LARGE
		// constant below, and either match applies the large text style.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		if (xlarge || large) {
			viewHolder.tvParkingMore_ItemNames.setTextAppearance(context, R.style.style_tLarge);
		}
		// Concatenating with an empty string turns a null entry into the text "null" instead of
		// throwing.
		viewHolder.tvParkingMore_ItemNames.setText(""
				+ parkinMoreItem_ArrayList.get(position));
		return convertView;
	}
	static class ViewHolder {
		protected TextView tvParkingMore_ItemNames;

	}
}
