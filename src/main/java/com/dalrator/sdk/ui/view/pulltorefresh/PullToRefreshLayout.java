package com.dalrator.sdk.ui.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.dalrator.sdk.ui.view.pulltorefresh.pullableview.Pullable;

/**
 * Holds a Pullable list: a pull down at its top refreshes, a pull up at its
 * bottom loads more. No header or footer is drawn.
 */
public class PullToRefreshLayout extends RelativeLayout {

	public interface OnRefreshListener {
		void onRefresh(PullToRefreshLayout pullToRefreshLayout);

		void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
	}

	private OnRefreshListener mListener;
	private boolean refreshing;
	private boolean loading;
	/** where the pull is counted from */
	private float downY;

	public PullToRefreshLayout(Context context) {
		super(context);
	}

	public PullToRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnRefreshListener(OnRefreshListener listener) {
		mListener = listener;
	}

	/** Ends a refresh; pulls work again. The result is not shown. */
	public void refreshFinish(int result) {
		refreshing = false;
	}

	/** Ends a load; pulls work again. The result is not shown. */
	public void loadmoreFinish(int result) {
		loading = false;
	}

	private Pullable getPullable() {
		for (int i = 0; i < getChildCount(); i++) {
			if (getChildAt(i) instanceof Pullable) {
				return (Pullable) getChildAt(i);
			}
		}
		return null;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		Pullable pullable = getPullable();
		if (pullable == null || refreshing || loading) {
			return super.dispatchTouchEvent(ev);
		}
		float y = ev.getY();
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			// While the list still scrolls this way, the pull starts later.
			if ((y > downY && !pullable.canPullDown())
			        || (y < downY && !pullable.canPullUp())) {
				downY = y;
			}
			break;
		case MotionEvent.ACTION_UP:
			int threshold = getHeight() > 0 ? getHeight() / 8 : 100;
			boolean refresh = y - downY > threshold && pullable.canPullDown();
			boolean loadMore = downY - y > threshold && pullable.canPullUp();
			if (refresh || loadMore) {
				// The list gets a cancel, so the pull does not click a row.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				if (refresh) {
					refreshing = true;
					if (mListener != null) {
						mListener.onRefresh(this);
					}
				} else {
					loading = true;
					if (mListener != null) {
						mListener.onLoadMore(this);
					}
				}
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(ev);
	}
}
