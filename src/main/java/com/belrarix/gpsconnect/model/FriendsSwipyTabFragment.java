/*
 * Builds the page view for one tab of the friends view pager. newInstance stores a title and a
 * position in the arguments bundle, and onCreateView reads them back. For positions 0 to 2, it
 * asks processors held by the static FriendsTabActivity.friendsTabObj for the friend list, search
 * result or friend request view. Other positions inflate simple layouts that show the title. That
 * static object must be set before any page is created, because every branch for positions 0 to 2,
 * and the logging for the rest, dereferences it.
 */
package com.belrarix.gpsconnect.model;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.activity.FriendsTabActivity;

import java.util.HashMap;
import java.util.List;

public class FriendsSwipyTabFragment extends Fragment{

	StableArrayAdapter adapter;
	Runnable runableMyFriends;

	public static Fragment newInstance(String title, int position){
		FriendsSwipyTabFragment mFragment = new FriendsSwipyTabFragment();
		Bundle b = new Bundle();
		b.putString("title", title);
		b.putInt("position", position);
		mFragment.setArguments(b);
		return mFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {

		ViewGroup vg = null;

		int val = getArguments().getInt("position");
		// Runs whenever the tab strip's current position is 1, before any view is chosen and
		// whatever position this fragment holds.
		if(SwipeyTabs.mCurrentPos==1)
		{
			FriendsTabActivity.friendsTabObj.myfProcess.callrunnable();
		}
		if(val==0){

			vg = FriendsTabActivity.friendsTabObj.myfProcess.displayMyFriendsList(inflater);
			
		}else if(val==1){
			vg = FriendsTabActivity.friendsTabObj.sfProcess.displaySearchResult(inflater);
			
		}else if(val==2){
			vg = FriendsTabActivity.friendsTabObj.frProcess.displayFriendRequestResult(inflater);
		}else if(val %2 ==0){
			Log.v("view ", "value called : "+val+", curr :"+FriendsTabActivity.friendsTabObj.mFriendsViewPager.getCurrentItem());
			vg = (ViewGroup) inflater.inflate(R.layout.fragment_swipeytab, null);
			String title = getArguments().getString("title");
			TextView text = ((TextView) vg.findViewById(R.id.text));
			text.setText(title);
		}else{
			Log.v(" view layout", "value called : "+val+", curr :"+FriendsTabActivity.friendsTabObj.mFriendsViewPager.getCurrentItem());
			vg = (ViewGroup) inflater.inflate(R.layout.testview_list, null);
			String title = getArguments().getString("title");
			TextView text = ((TextView) vg.findViewById(R.id.textview_title));
			text.setText(title);
			// A final copy lets the click listeners look up views inside this inflated layout.
			final ViewGroup group =vg;
			Button badd = (Button) vg.findViewById(R.id.addpoint_dialog_button_add);
			badd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EditText edittext=(EditText)group.findViewById(R.id.addpoint_dialog_edittext_placename);
					String val = edittext.getText().toString();
					TextView view =  ((TextView)group.findViewById(R.id.addpoint_dialog_textview_latitude));
					view.setText(val);
				}
			});
			Button brem = (Button) vg.findViewById(R.id.addpoint_dialog_button_cancel);
			
			brem.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					TextView view =  ((TextView)group.findViewById(R.id.addpoint_dialog_textview_latitude));
					view.setText("");
				}
			});
		}
		return vg;
	}

	/**
	 * Adapter whose item ids are each string's index in the list given to the constructor. With
	 * duplicate strings, the later index overwrites the earlier one, so both share an id.
	 */
	private class StableArrayAdapter extends ArrayAdapter<String> {

		HashMap<String, Integer> mIdMap = new HashMap<String, Integer>();

		public StableArrayAdapter(Context context, int textViewResourceId,
				List<String> objects) {
			super(context, textViewResourceId, objects);
			for (int i = 0; i < objects.size(); ++i) {
				mIdMap.put(objects.get(i), i);
			}
		}

		@Override
		public long getItemId(int position) {
			String item = getItem(position);
			// The id is looked up by the item's text rather than taken from the position, so it
			// only covers strings present when the adapter was built.
			return mIdMap.get(item);
		}

		@Override
		public boolean hasStableIds() {
			return true;
		}

	}
}
