/*
 * Supplies the page view for a location tab chosen by its title. The title stored by newInstance
 * is matched against the first three Constans.TITLES entries. Each match maps to a view field on
 * LocationActivity.locationObj, which is built through the activity while the field is null and
 * returned as-is afterwards. Any other title gets a plain layout showing the title in white.
 */
package com.belrarix.gpsconnect.model;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.LocationActivity;
import com.belrarix.gpsconnect.util.Constans;

public class SwipeyTabFragment extends Fragment {
	public static Fragment newInstance(String title) {
		Log.e("swiping fragment", "" + title);
		SwipeyTabFragment mFragment = new SwipeyTabFragment();
		Bundle b = new Bundle();
		b.putString("title", title);
		mFragment.setArguments(b);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		ViewGroup vg;
		String title = getArguments().getString("title");
		// equals is called on the title itself, so the argument must be present, and it must match
		// a constant entry exactly to reach a location view.
		if (title.equals(Constans.TITLES[0])) {

			if (LocationActivity.locationObj.viewMyLocation == null) {
				vg = LocationActivity.locationObj
						.createViewMyLocation(inflater);
			} else {
				vg = LocationActivity.locationObj.viewMyLocation;
			}

		} else if (title.equals(Constans.TITLES[1])) {
			if (LocationActivity.locationObj.viewPublicPlacesList == null) {
				vg = LocationActivity.locationObj
						.createViewPublicPlaceList(inflater);
			} else {
				vg = LocationActivity.locationObj.viewPublicPlacesList;
			}
		} else if (title.equals(Constans.TITLES[2])) {
			if (LocationActivity.locationObj.viewMyFavourite == null) {
				vg = LocationActivity.locationObj
						.createViewMyFavouritePlaceList(inflater);
			} else {
				vg = LocationActivity.locationObj.viewMyFavourite;
			}
		} else {
			// Inflated with no parent, so the layout root's XML layout parameters are not applied
			// here.
			vg = (ViewGroup) inflater
					.inflate(R.layout.fragment_swipeytab, null);
			TextView text = ((TextView) vg.findViewById(R.id.text));
			text.setText(title);
			text.setTextColor(Color.WHITE);
		}
		return vg;
	}
}
