package com.belrarix.gpsconnect.model;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.belrarix.gpsconnect.adapter.SwipeyTabsAdapter;

/**
 * The row of tabs above a ViewPager. It listens to the pager's page changes, keeps the current
 * page in mCurrentPos and highlights that page's tab.
 */
public class SwipeyTabs extends LinearLayout implements ViewPager.OnPageChangeListener {

	public static int mCurrentPos = 0;

	public SwipeyTabs(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Builds one tab per page; the pager starts on page 0. */
	public void setAdapter(SwipeyTabsAdapter adapter) {
		removeAllViews();
		for (int i = 0; i < adapter.getCount(); i++) {
			addView(adapter.getTab(i, this), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		onPageSelected(0);
	}

	@Override
	public void onPageSelected(int position) {
		mCurrentPos = position;
		for (int i = 0; i < getChildCount(); i++) {
			View tab = getChildAt(i);
			tab.setSelected(i == position);
			tab.setAlpha(i == position ? 1f : 0.5f);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
