// Stands in for the swipe-menu ListView library com.swipemenulistview (not served): a small working
// version with the members the app calls. Swiping a row left by more than half its menu width, or
// openMenu(position), shows the row's menu; a tap on a menu item calls the
// OnMenuItemClickListener with (position, menu, index) and closes the menu. Inside a scroll view it
// takes the full height of its rows.
package com.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

	public static interface OnMenuItemClickListener {
		void onMenuItemClick(int position, SwipeMenu menu, int index);
	}

	public static interface OnSwipeListener {
		void onSwipeStart(int position);

		void onSwipeEnd(int position);
	}

	private SwipeMenuCreator mMenuCreator;
	private OnMenuItemClickListener mOnMenuItemClickListener;
	private OnSwipeListener mOnSwipeListener;
	private SwipeMenuLayout mOpenRow;
	private SwipeMenuLayout mTouchRow;
	private int mTouchPosition;
	private boolean mSwiping;
	private float mDownX;
	private float mDownY;
	private int mStartX;
	private int mTouchSlop;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(SwipeMenuCreator menuCreator) {
		mMenuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		mOnMenuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		mOnSwipeListener = listener;
	}

	@Override
	public void setAdapter(final ListAdapter adapter) {
		super.setAdapter(new ListAdapter() {
			public View getView(int position, View convertView, ViewGroup parent) {
				SwipeMenuLayout row = (SwipeMenuLayout) convertView;
				View content = adapter.getView(position, row == null ? null : row.mContentView, parent);
				if (row == null || content != row.mContentView) {
					SwipeMenu menu = new SwipeMenu(getContext());
					if (mMenuCreator != null)
						mMenuCreator.create(menu);
					row = new SwipeMenuLayout(SwipeMenuListView.this, content, menu);
				}
				row.swipe(0);
				row.mPosition = position;
				return row;
			}

			public int getCount() { return adapter.getCount(); }
			public Object getItem(int position) { return adapter.getItem(position); }
			public long getItemId(int position) { return adapter.getItemId(position); }
			public boolean hasStableIds() { return adapter.hasStableIds(); }
			public int getItemViewType(int position) { return adapter.getItemViewType(position); }
			public int getViewTypeCount() { return adapter.getViewTypeCount(); }
			public boolean isEmpty() { return adapter.isEmpty(); }
			public boolean areAllItemsEnabled() { return adapter.areAllItemsEnabled(); }
			public boolean isEnabled(int position) { return adapter.isEnabled(position); }
			public void registerDataSetObserver(DataSetObserver observer) { adapter.registerDataSetObserver(observer); }
			public void unregisterDataSetObserver(DataSetObserver observer) { adapter.unregisterDataSetObserver(observer); }
		});
	}

	/** Shows the menu of the row at position, as a swipe does; closes any other open row. */
	public void openMenu(int position) {
		View child = getChildAt(position - getFirstVisiblePosition());
		if (child instanceof SwipeMenuLayout) {
			if (mOpenRow != null && mOpenRow != child)
				mOpenRow.swipe(0);
			mOpenRow = (SwipeMenuLayout) child;
			mOpenRow.swipe(mOpenRow.getMenuWidth());
		}
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		if (mOnMenuItemClickListener != null)
			mOnMenuItemClickListener.onMenuItemClick(row.mPosition, row.mMenu, index);
		row.swipe(0);
		mOpenRow = null;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED)
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			mDownX = ev.getX();
			mDownY = ev.getY();
			mSwiping = false;
			mTouchPosition = pointToPosition((int) mDownX, (int) mDownY);
			View child = getChildAt(mTouchPosition - getFirstVisiblePosition());
			mTouchRow = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
			if (mOpenRow != null && mOpenRow != mTouchRow) {
				mOpenRow.swipe(0);
				mOpenRow = null;
			}
			mStartX = mTouchRow == null ? 0 : mTouchRow.getScrollX();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			return true;
		}
		return super.onInterceptTouchEvent(ev);
	}

	private boolean startSwipe(MotionEvent ev) {
		float dx = ev.getX() - mDownX;
		if (!mSwiping && mTouchRow != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
			mSwiping = true;
			getParent().requestDisallowInterceptTouchEvent(true);
			MotionEvent cancel = MotionEvent.obtain(ev);
			cancel.setAction(MotionEvent.ACTION_CANCEL);
			super.onTouchEvent(cancel);
			cancel.recycle();
			if (mOnSwipeListener != null)
				mOnSwipeListener.onSwipeStart(mTouchPosition);
		}
		return mSwiping;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int action = ev.getActionMasked();
		if (action == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
			mTouchRow.swipe(mStartX - (int) (ev.getX() - mDownX));
			return true;
		}
		if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mSwiping) {
			mSwiping = false;
			if (mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2)
				openMenu(mTouchPosition);
			else
				mTouchRow.swipe(0);
			if (mOnSwipeListener != null)
				mOnSwipeListener.onSwipeEnd(mTouchPosition);
			return true;
		}
		return super.onTouchEvent(ev);
	}
}
