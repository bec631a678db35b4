/*
 * Binds a list of ContactNameEmail items to rows showing name, email and a selection checkbox,
 * recycling row views through a ViewHolder kept in each row's tag. The checkbox writes its state
 * back into the item it currently shows, so selection lives in the shared list rather than in the
 * recycled views.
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
import com.belrarix.gpsconnect.data.ContactNameEmail;

import java.util.List;

public class ContactNameEmailAdapter extends ArrayAdapter<ContactNameEmail> {

	private List<ContactNameEmail> list;
	private LayoutInflater inflator;

	public ContactNameEmailAdapter(Activity context, List<ContactNameEmail> list) {
		super(context, R.layout.contactsemaildetails, list);
		this.list = list;
		inflator = context.getLayoutInflater();
	}

	public View getView(final int position,View convertView, ViewGroup parent) {

		final ViewHolder viewHolder;

		if (convertView == null) {
			convertView = inflator.inflate(R.layout.contactsemaildetails, null);
			viewHolder = new ViewHolder();
			viewHolder.contactNameTextView=(TextView) convertView.findViewById(R.id.contactNameTextView);
			viewHolder.contactEmailTextView=(TextView) convertView.findViewById(R.id.contactEmailTextView);
			viewHolder.contactSelectCheckbox = (CheckBox) convertView.findViewById(R.id.contactSelectCheckbox);
			
			// Attached once per inflated row, the listener looks up the item through the position
			// kept in the checkbox tag, because a recycled row can show a different position each
			// time.
			viewHolder.contactSelectCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton view, boolean isChecked) {
					int getPosition = (Integer) view.getTag();
					list.get(getPosition).setSelected(view.isChecked());        
				}
			});
			// The plain tag holds the ViewHolder that the else branch reads back when a row is
			// reused.
			convertView.setTag(viewHolder);
			convertView.setTag(R.id.contactNameTextView, viewHolder.contactNameTextView);
			convertView.setTag(R.id.contactEmailTextView, viewHolder.contactEmailTextView);
			convertView.setTag(R.id.contactSelectCheckbox, viewHolder.contactSelectCheckbox);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// The tag is set before setChecked below because setChecked can fire the listener, which
		// reads the tag; doing it in this order makes that callback write to the current item
		// rather than the row's previous one.
		viewHolder.contactSelectCheckbox.setTag(position); 
		viewHolder.contactNameTextView.setText(list.get(position).getContactName());
		viewHolder.contactEmailTextView.setText(list.get(position).getContactEmail());
		viewHolder.contactSelectCheckbox.setChecked(list.get(position).isSelected());
		return convertView;
	}
	
	static class ViewHolder {
		protected TextView contactNameTextView;
		protected TextView contactEmailTextView;
		protected CheckBox contactSelectCheckbox;
	}

}
