package com.dalrator.sdk.ui.view.pulltorefresh.pullableview;

/**
 * A view that can say whether a pull down or a pull up may start.
 */
public interface Pullable {
	/** true when the view shows its top, so a pull down refreshes */
	boolean canPullDown();

	/** true when the view shows its bottom, so a pull up loads more */
	boolean canPullUp();
}
