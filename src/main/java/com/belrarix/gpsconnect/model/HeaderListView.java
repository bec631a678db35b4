package com.belrarix.gpsconnect.model;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.belrarix.gpsconnect.adapter.HeaderSectionAdapter;

/**
 * A list of sections with headers, filling its parent. A row click goes to the adapter's
 * onRowItemClick with the row's section and index.
 */
public class HeaderListView extends FrameLayout {

	private ListView listView;
	private HeaderSectionAdapter adapter;

	public HeaderListView(Context context) {
		super(context);
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		listView = new ListView(context);
		addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setAdapter(HeaderSectionAdapter adapter) {
		this.adapter = adapter;
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(adapter);
	}

	public void refreshAdapter() {
		adapter.notifyDataSetChanged();
	}
}
