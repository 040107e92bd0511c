/*
 * On each down, onInterceptTouchEvent notes the start Y, and it takes over the gesture once a move
 * passes the touch slop in a direction the subclass reports as ready. onTouchEvent then labels the
 * pull, and on a release past mThreshold it calls setRefreshing. mRefreshing blocks new pulls and
 * label updates until onRefreshComplete clears it, so callers must call it when their load ends.
 */
package com.selleza.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 下拉/上拉刷新容器: a header label, the refreshable view and a footer label, top to bottom.
 * Children given in XML go into the refreshable view. Pulling down while the view is at its top,
 * or up while it is at its bottom, further than the threshold and letting go calls the listener;
 * onRefreshComplete ends the refresh.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public static interface OnRefreshListener2<V extends View> {
		public void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		public void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	T mRefreshableView;
	private TextView mHeader;
	private TextView mFooter;
	private OnRefreshListener2<T> mOnRefreshListener;
	private boolean mRefreshing;
	private float mInitialY;
	private int mTouchSlop;
	private int mThreshold;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// 50 dp in pixels: at density 2.0 the release threshold is 100 px.
		mThreshold = (int) (50 * context.getResources().getDisplayMetrics().density);
		// Created after mTouchSlop is read, because newLabel uses it as padding.
		mHeader = newLabel(context);
		mFooter = newLabel(context);
		// Called from this constructor, before a subclass's own fields are set, so
		// createRefreshableView must not rely on them.
		mRefreshableView = createRefreshableView(context);
		// super.addView bypasses the override below, which would put these views into the
		// refreshable view. Height 0 with weight 1 gives the refreshable view all the space left
		// between the two labels.
		super.addView(mHeader, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		super.addView(mRefreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(mFooter, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	private TextView newLabel(Context context) {
		TextView label = new TextView(context);
		label.setGravity(Gravity.CENTER);
		label.setPadding(0, mTouchSlop, 0, mTouchSlop);
		label.setVisibility(View.GONE);
		return label;
	}

	protected abstract T createRefreshableView(Context context);

	protected abstract boolean isReadyForPullDown();

	protected abstract boolean isReadyForPullUp();

	/**
	 * Children from XML land in the refreshable view, which must be a ViewGroup for this cast to
	 * hold.
	 */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		((ViewGroup) mRefreshableView).addView(child, index, params);
	}

	public void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener = listener;
	}

	/** Starts a refresh as a released pull does: down = true reloads, false loads more. */
	public void setRefreshing(boolean down) {
		// Set before the listener runs, so a listener that ends the refresh at once leaves it
		// cleared.
		mRefreshing = true;
		showLabel(down ? mHeader : mFooter, down ? "正在刷新..." : "正在加载...");
		if (mOnRefreshListener != null) {
			if (down)
				mOnRefreshListener.onPullDownToRefresh(this);
			else
				mOnRefreshListener.onPullUpToRefresh(this);
		}
	}

	public void onRefreshComplete() {
		mRefreshing = false;
		mHeader.setVisibility(View.GONE);
		mFooter.setVisibility(View.GONE);
	}

	private void showLabel(TextView label, String text) {
		label.setText(text);
		label.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mInitialY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing) {
			float dy = ev.getY() - mInitialY;
			// With a slop of 16 px, a 20 px downward move is taken over at the top of the view;
			// the same move upward is taken only when the view is at its bottom.
			if (Math.abs(dy) > mTouchSlop && (dy > 0 ? isReadyForPullDown() : isReadyForPullUp()))
				return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		float dy = ev.getY() - mInitialY;
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			mInitialY = ev.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			if (!mRefreshing) {
				String text = Math.abs(dy) > mThreshold ? "松开刷新" : (dy > 0 ? "下拉刷新" : "上拉加载更多");
				// Both labels are hidden first, so reversing direction mid-gesture leaves just one
				// shown.
				mHeader.setVisibility(View.GONE);
				mFooter.setVisibility(View.GONE);
				showLabel(dy > 0 ? mHeader : mFooter, text);
			}
			return true;
		case MotionEvent.ACTION_UP:
			if (!mRefreshing) {
				// The sign of dy picks the direction: with a 100 px threshold, +120 reloads, -120
				// loads more, and 60 either way only hides the label.
				if (Math.abs(dy) > mThreshold)
					setRefreshing(dy > 0);
				else
					onRefreshComplete();
			}
			return true;
		case MotionEvent.ACTION_CANCEL:
			if (!mRefreshing)
				onRefreshComplete();
			return true;
		}
		return false;
	}
}
