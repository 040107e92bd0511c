/*
 * Each page is the view createViewItem builds for its position, added to the pager's container
 * when instantiated and removed when destroyed. That same view is the page's key object, which is
 * why isViewFromObject compares by identity.
 */
package com.selleza.view.adapter;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * PagerAdapter over a list: one page a list entry, each page's view made by createViewItem.
 */
public abstract class ArrayListPagerAdapter<T> extends PagerAdapter {

	protected ArrayList<T> mList;
	protected Activity mContext;

	public ArrayListPagerAdapter(Activity context) {
		mContext = context;
	}

	public void setList(ArrayList<T> list) {
		mList = list;
		// Notifying here makes the pager re-read getCount after the list is swapped.
		notifyDataSetChanged();
	}

	public abstract View createViewItem(int position);

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view = createViewItem(position);
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
}
