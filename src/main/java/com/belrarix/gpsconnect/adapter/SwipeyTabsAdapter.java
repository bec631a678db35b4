/*
 * Declares what a swipeable tab strip draws from: how many tabs there are, and the text view for
 * the tab at a given index, built against the root tabs view.
 */
package com.belrarix.gpsconnect.adapter;

import android.widget.TextView;

import com.belrarix.gpsconnect.model.SwipeyTabs;

public interface SwipeyTabsAdapter {
    public int getCount();
    public TextView getTab(final int index, SwipeyTabs root);
}
