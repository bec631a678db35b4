/*
 * Shows a list of place category names, one per row, reusing inflated rows through a holder kept
 * in the view's tag. On large screen layouts each bind applies a medium text style. Every row is
 * then forced to white text and filled with the string at its position.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;

import java.util.ArrayList;

public class PublicPlacesCategoryListAdapter extends ArrayAdapter<String> {
	ArrayList<String> Places;

	private LayoutInflater inflator;

	private Context context;
	int dScreenSizeWidth,dScreenSizeHeight;


	public PublicPlacesCategoryListAdapter(Activity context, ArrayList<String> places_arraylist) {
		super(context, R.layout.list_item1, places_arraylist);
		this.context = context;
		inflator = context.getLayoutInflater();
		this.Places = places_arraylist;

		DisplayMetrics dDisplayMetrics = context.getResources().getDisplayMetrics();
		dScreenSizeWidth = dDisplayMetrics.widthPixels;
		dScreenSizeHeight = dDisplayMetrics.heightPixels;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {


		ViewHolder viewHolder;
		// Only a fresh row needs its text view looked up; a recycled row gets the holder back from
		// its tag.
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.list_item1,
					null);

			viewHolder = new ViewHolder();

			viewHolder.Public_Place_NameTextView = (TextView) convertView
					.findViewById(R.id.name1);
			convertView.setTag(viewHolder);
			convertView.setTag(R.id.name1,
					viewHolder.Public_Place_NameTextView);

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The screen size bits are compared with the raw value 4 and with the LARGE constant, and
		// either match applies the medium style.
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);

		if (xlarge || large) {
			viewHolder.Public_Place_NameTextView.setTextAppearance(context, R.style.style_tMedium);

		}

		// Set after the text appearance so that any color in that style is overridden and every
		// row stays white.
		viewHolder.Public_Place_NameTextView.setTextColor(Color.WHITE);
		// A null entry shows as the text "null" because of the string concatenation.
		viewHolder.Public_Place_NameTextView.setText(""+ Places.get(position) );

		return convertView;
	}
	static class ViewHolder {
		protected TextView Public_Place_NameTextView;

	}


}
