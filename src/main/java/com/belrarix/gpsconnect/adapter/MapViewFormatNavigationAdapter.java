package com.belrarix.gpsconnect.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrarix.gpsconnect.data.SpinnerMapViewFormatNavItem;

import java.util.ArrayList;

/**
 * The action bar's list of map view formats: each entry is its icon and title.
 */
public class MapViewFormatNavigationAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<SpinnerMapViewFormatNavItem> spinnerNavItem;

	public MapViewFormatNavigationAdapter(Context context, ArrayList<SpinnerMapViewFormatNavItem> spinnerNavItem) {
		this.context = context;
		this.spinnerNavItem = spinnerNavItem;
	}

	@Override
	public int getCount() {
		return spinnerNavItem.size();
	}

	@Override
	public Object getItem(int position) {
		return spinnerNavItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** The toolbar leaves the selected entry little room, so it shows its title alone, on one line and
	 * without side padding, in the toolbar's white. */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) getDropDownView(position, convertView, parent);
		row.setSingleLine(true);
		row.setCompoundDrawables(null, null, null, null);
		row.setPadding(0, row.getPaddingTop(), 0, row.getPaddingBottom());
		row.setTextColor(Color.WHITE);
		return row;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) convertView;
		if (row == null) {
			int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
			row = new TextView(context);
			row.setGravity(Gravity.CENTER_VERTICAL);
			row.setPadding(padding, padding, padding, padding);
			row.setCompoundDrawablePadding(padding);
		}
		row.setText(spinnerNavItem.get(position).getTitle());
		row.setCompoundDrawablesWithIntrinsicBounds(spinnerNavItem.get(position).getIcon(), 0, 0, 0);
		return row;
	}
}
