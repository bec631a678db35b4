/*
 * Shows searched friends, each row with a name, an id and a checkbox whose state is written back
 * to the matching item's selected flag. The checkbox listener is attached once when a row is
 * inflated. It finds its item through the position stored in the checkbox tag, which each bind
 * refreshes before the checked state is restored from the model.
 */
package com.belrarix.gpsconnect.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.belrarix.gpsconnect.R;
import com.belrarix.gpsconnect.data.SearchFriendsData;

import java.util.List;

public class SearchFriendsAdapter extends ArrayAdapter<SearchFriendsData> {

    private List<SearchFriendsData> list;

    private LayoutInflater inflator;

    public SearchFriendsAdapter(Activity context,
                                List<SearchFriendsData> list) {
        super(context, R.layout.searchfriendsdata,
                list);
        this.list = list;
        inflator = context.getLayoutInflater();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflator.inflate(R.layout.searchfriendsdata,
                    null);

            viewHolder = new ViewHolder();

            viewHolder.friendNameTextView = (TextView) convertView
                    .findViewById(R.id.friendNameTextView);
            viewHolder.friendIDTextView = (TextView) convertView
                    .findViewById(R.id.friendIDTextView);
            viewHolder.friendSelectCheckbox = (CheckBox) convertView
                    .findViewById(R.id.friendSelectCheckbox);

            // There is one listener per inflated row. Because rows are recycled, it cannot capture
            // a position and instead reads it from the tag at the time of the change.
            viewHolder.friendSelectCheckbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton view,
                                                     boolean isChecked) {
                            // Reads the tag set on the latest bind, so the change lands on the
                            // item the row currently shows.
                            int getPosition = (Integer) view.getTag();

                            list.get(getPosition).setSelected(
                                    view.isChecked());

                        }
                    });

            convertView.setTag(viewHolder);
            convertView.setTag(R.id.friendNameTextView,
                    viewHolder.friendNameTextView);
            convertView.setTag(R.id.friendIDTextView,
                    viewHolder.friendIDTextView);
            convertView.setTag(R.id.friendSelectCheckbox,
                    viewHolder.friendSelectCheckbox);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The tag must be set before setChecked below. setChecked fires the listener when the
        // state changes, and with a stale tag the listener would write this row's state into the
        // item the view showed before.
        viewHolder.friendSelectCheckbox.setTag(position);
        viewHolder.friendNameTextView.setText(list.get(position).getSearchFriendName());
        viewHolder.friendIDTextView
                .setText(list.get(position).getSearchFriendID());

        // Restores the checkbox from the model so a recycled row shows this item's selection, not
        // the previous item's.
        viewHolder.friendSelectCheckbox.setChecked(list.get(position)
                .isSelected());

        return convertView;
    }

    static class ViewHolder {
        protected TextView friendNameTextView, friendIDTextView;
        protected CheckBox friendSelectCheckbox;

    }

}
