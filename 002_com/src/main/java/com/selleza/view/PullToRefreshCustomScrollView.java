package com.selleza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * PullToRefreshBase around a CustomScrollView; the XML child goes into the scroll view, which
 * takes one child only.
 */
public class PullToRefreshCustomScrollView extends PullToRefreshBase<CustomScrollView> {

	public PullToRefreshCustomScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected CustomScrollView createRefreshableView(Context context) {
		return new CustomScrollView(context);
	}

	@Override
	protected boolean isReadyForPullDown() {
		return mRefreshableView.getScrollY() == 0;
	}

	@Override
	protected boolean isReadyForPullUp() {
		View child = mRefreshableView.getChildAt(0);
		return child == null || mRefreshableView.getScrollY() + mRefreshableView.getHeight() >= child.getHeight();
	}
}
