/*
 * Lists the steps of a route. Each row shows the step number, its HTML instruction, the distance
 * and the duration, rendered through Html.fromHtml. Steps live in a static list shared by every
 * instance, so constructing an adapter replaces the list for all of them, and clear empties the
 * caller's own list. Row padding and the highlighted row come from the static map object of the
 * standard route activity, which must exist before rows are bound.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.StandardRouteActivity;
import com.belrarix.gpsconnect.maprouteview.Step;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class RouteInfoAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static, so every instance, including getCount, reads whichever list was passed in last.
	 */
	static ArrayList<Step> steps;
	private static LayoutInflater inflater = null;
	Boolean xlarge, large;

	public RouteInfoAdapter(Activity context, ArrayList<Step> stepList) {

		this.activity = context;
		steps = stepList;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		xlarge = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == 4);
		large = ((activity.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
	}

	public int getCount() {
		return steps.size();
	}

	/**
	 * Returns the position itself, not the Step at that position.
	 */
	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Empties the list that was passed in, then asks the list view to redraw.
	 */
	public void clear() {
		steps.clear();
		notifyDataSetChanged();

	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		String dur, dis;

		if (convertView == null)
			vi = inflater.inflate(R.layout.showroute_adapter, null);
		TextView textview_insAdaptor = (TextView) vi
				.findViewById(R.id.textview_insAdaptor);

		if (large || xlarge) {
			textview_insAdaptor.setTextAppearance(activity, R.style.style_tMedium);
			textview_insAdaptor.setTextColor(Color.BLACK);

		}
		// On a 1920 px tall screen the padding is 38, giving 19 px left and right and 38 px top
		// and bottom.
		int padding = StandardRouteActivity.mapObject.dScreenSizeHeight / 50;
		textview_insAdaptor.setPadding(padding/2, padding, padding/2,
				padding);

		// The distance is taken in meters and the duration in seconds; 1609 m gives 1.609 km and
		// about 0.9998 miles.
		float meter = Float.valueOf(steps.get(position).distance);
		float km = (float) (meter * 0.001);
		float miles = (float) (meter * 0.000621371);
		float seconds = Float.valueOf(steps.get(position).duration);


		// Under 500 m the distance is shown in meters; otherwise it is shown in miles and
		// kilometers, so 1609 m prints as 1 Mi ( 1.61 Km ).
		if (meter < 500) {
			dis = "<br> <b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Distance)
					+ new DecimalFormat("##.##").format(meter)
					+ "</b>"
					+ activity.getResources().getString(R.string.text_RouteIns_Meters)
					+ "  </br> ";
		} else {
			dis = "<br> <b>"
					+ activity.getResources().getString(R.string.text_RouteIns_Distance)

					+ new DecimalFormat("##.##").format(miles)
					+ "</b> Mi ( <b>"
					+ new DecimalFormat("##.##").format(km) + "</b> Km ) </br>";
		}

		// Splits the seconds: 3725 gives 1 hour, 125 / 60 = 2 minutes and 125 % 60 = 5 seconds.
		int hours = (int) (seconds / 3600);
		int minute = (int) ((seconds % 3600) / 60);
		int second = (int) ((seconds % 3600) % 60);

		// Under a minute only seconds are shown, under an hour minutes and seconds, and otherwise
		// hours, minutes and seconds.
		if (seconds < 60) {
			dur = "<br><b>"
					+ activity.getResources().getString(R.string.text_RouteIns_Duration)
					+ second + "</b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Seconds)
					+ " </br>";
		} else if (seconds < 3600) {
			dur = "<br><b>"
					+ activity.getResources().getString(R.string.text_RouteIns_Duration)
					+ minute + "</b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Minutes)
					+ " <b>" + second + "</b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Seconds)
					+ " </br>";
		} else {
			dur = "<br><b>"
					+ activity.getResources().getString(R.string.text_RouteIns_Duration)
					+ hours + "</b>  "
					+ activity.getResources().getString(R.string.text_RouteIns_Hour)
					+ " <b>"

					+ minute + "</b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Minutes)
					+ "<b>" + second + "</b> "
					+ activity.getResources().getString(R.string.text_RouteIns_Seconds)

					+ "</br>";

		}

		Spanned spd = Html.fromHtml("<div> <b>" + (position + 1) + ".</b> "
				+ steps.get(position).html_instructions + "</div>" + dis + dur);

		textview_insAdaptor.setText(spd);

		// The background is set on every bind in both branches, so a recycled row does not keep
		// the highlight of the step it showed before.
		if (StandardRouteActivity.mapObject.stepsIndex == position) {

			textview_insAdaptor.setBackgroundColor(activity.getResources().getColor(R.color.ins_list_selected_color));
		} else {
			textview_insAdaptor
			.setBackgroundResource(R.drawable.bg_ins_listitems_selector);

		}

		return vi;
	}
}
