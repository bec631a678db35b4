package com.belrarix.gpsconnect.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A drawer laid out as a LinearLayout: the first child is the handle, the other children are
 * the content. It starts closed (content hidden); a tap on the handle opens or closes it. The
 * layout's orientation and child order give the direction it opens in.
 */
public class MultiDirectionSlidingDrawer extends LinearLayout {

	private boolean mExpanded = false;

	public MultiDirectionSlidingDrawer(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		showContent(false);
		getChildAt(0).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				showContent(!mExpanded);
			}
		});
	}

	public boolean isOpened() {
		return mExpanded;
	}

	public void animateOpen() {
		showContent(true);
	}

	private void showContent(boolean expanded) {
		mExpanded = expanded;
		for (int i = 1; i < getChildCount(); i++) {
			getChildAt(i).setVisibility(expanded ? VISIBLE : GONE);
		}
	}
}
