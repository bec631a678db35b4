/*
 * Binds a list of friend records to rows built from the myfriendsdata layout. Each row shows the
 * friend's nickname and full name, plus a bullet coloured by the friend's visibility flag. Rows
 * are recycled through a holder stored as the view's tag, so the child views are looked up only
 * when a row is first inflated.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.MyFriendsDetails;

import java.util.ArrayList;

public class MyFriendsAdapter extends ArrayAdapter<MyFriendsDetails> {

	/**
	 * Same list handed to the superclass; getView reads entries from it by position.
	 */
	private ArrayList<MyFriendsDetails> list;
	private LayoutInflater inflator;

	public MyFriendsAdapter(Activity context, ArrayList<MyFriendsDetails> list) {

		super(context, R.layout.myfriendsdata, list);
		this.list = list;
		inflator = context.getLayoutInflater();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder = null;
		if(convertView == null)
		{
			convertView = inflator.inflate(R.layout.myfriendsdata, null);
			holder = new ViewHolder();

			holder.friendNameTextView = (TextView) convertView.findViewById(R.id.friendNameTextView);
			holder.friendIDTextView = (ImageView) convertView.findViewById(R.id.friendIDTextView);


			convertView.setTag(holder);
			// Each child is also stored under its own id key, so it can be fetched from the row by
			// that id.
			convertView.setTag(R.id.friendNameTextView,holder.friendNameTextView);
			convertView.setTag(R.id.friendIDTextView, holder.friendIDTextView);

		}
		else
		{
			holder=(ViewHolder) convertView.getTag();
		}

		// A friend with nickname Nick, first name Ann and last name Lee shows as "Nick (Ann Lee)".
		holder.friendNameTextView.setText(list.get(position).getFriendNickName()+" ("+list.get(position).getFriendFirstName()+" "+list.get(position).getFriendLastName()+")");


		// True shows a green bullet and false a red one. Both branches set a background, so a
		// recycled row never keeps the previous friend's colour.
		if(list.get(position).getFriendVisibilityStatus())
		{
			holder.friendIDTextView.setBackgroundResource(R.drawable.bullet_green);

		}
		else
		{
			holder.friendIDTextView.setBackgroundResource(R.drawable.bullet_red);
		}

		return convertView;
	}



	static class ViewHolder {
		protected TextView friendNameTextView;
		protected ImageView friendIDTextView;

	}



}
