// Stands in for the swipe-menu ListView library com.swipemenulistview (not served): a small working
// version with the members the app calls. One row: the adapter's view, and right of it the menu,
// brought into sight by scrolling the row left.
package com.swipemenulistview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

class SwipeMenuLayout extends ViewGroup {

	View mContentView;
	LinearLayout mMenuView;
	SwipeMenu mMenu;
	int mPosition;

	SwipeMenuLayout(final SwipeMenuListView listView, View contentView, final SwipeMenu menu) {
		super(listView.getContext());
		mContentView = contentView;
		mMenu = menu;
		mMenuView = new LinearLayout(getContext());
		for (int i = 0; i < menu.mItems.size(); i++) {
			final int index = i;
			SwipeMenuItem item = menu.mItems.get(i);
			ImageView view = new ImageView(getContext());
			view.setBackground(item.mBackground);
			view.setImageResource(item.mIcon);
			view.setScaleType(ImageView.ScaleType.CENTER);
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					listView.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			mMenuView.addView(view, new LinearLayout.LayoutParams(item.mWidth, LayoutParams.MATCH_PARENT));
		}
		addView(contentView);
		addView(mMenuView);
	}

	int getMenuWidth() {
		return mMenuView.getMeasuredWidth();
	}

	/**
	 * Opening and closing also go through here, so a row jumps straight to its final offset; the
	 * library instead slides rows open and closed with a scroller.
	 */
	void swipe(int x) {
		scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		measureChild(mContentView, widthMeasureSpec, heightMeasureSpec);
		int height = mContentView.getMeasuredHeight();
		mMenuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		mContentView.layout(0, 0, width, mContentView.getMeasuredHeight());
		mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), mContentView.getMeasuredHeight());
	}
}
