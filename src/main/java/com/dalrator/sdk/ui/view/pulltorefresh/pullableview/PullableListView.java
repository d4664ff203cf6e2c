/*
 * Tells PullToRefreshLayout whether the list is scrolled to its very top or very bottom, judging
 * from the positions of the first and last laid-out rows; an empty adapter allows both pulls.
 */
package com.dalrator.sdk.ui.view.pulltorefresh.pullableview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * A ListView for PullToRefreshLayout.
 */
public class PullableListView extends ListView implements Pullable {

	public PullableListView(Context context) {
		super(context);
	}

	public PullableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean canPullDown() {
		// An empty list has nothing to scroll, so a pull either way may start.
		if (getCount() == 0) {
			return true;
		}
		// Rows not laid out yet: the list is at its top.
		View first = getChildAt(0);
		// A first row partly scrolled off (top < 0) means the list can still scroll up.
		return getFirstVisiblePosition() == 0
		        && (first == null || first.getTop() >= 0);
	}

	@Override
	public boolean canPullUp() {
		if (getCount() == 0) {
			return true;
		}
		if (getLastVisiblePosition() != getCount() - 1) {
			return false;
		}
		// Child indices count from the first visible row, so with positions 7 to 9 visible the
		// last row is child 2; it must end inside the measured height.
		View last = getChildAt(getLastVisiblePosition()
		        - getFirstVisiblePosition());
		return last != null && last.getBottom() <= getMeasuredHeight();
	}
}
