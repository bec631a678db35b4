package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the parking screen's drawer: icon and title, in the main drawer's row layout without
 * its on/off image.
 */
public class Parking_NavDrawerListAdapter extends ArrayAdapter<NavDrawerItem> {

	private LayoutInflater inflator;
	private ArrayList<NavDrawerItem> navDrawerItems;

	public Parking_NavDrawerListAdapter(Activity context, ArrayList<NavDrawerItem> navDrawerItems) {
		super(context, R.layout.drawer_list_item, navDrawerItems);
		this.navDrawerItems = navDrawerItems;
		inflator = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = inflator.inflate(R.layout.drawer_list_item, parent, false);
			convertView.findViewById(R.id.on_off_imageview).setVisibility(View.GONE);
		}
		((ImageView) convertView.findViewById(R.id.icon)).setImageResource(navDrawerItems.get(position).getIcon());
		((TextView) convertView.findViewById(R.id.title)).setText(navDrawerItems.get(position).getTitle());
		return convertView;
	}
}
