/*
 * Abstract pager adapter built on ArrayListPagerAdapter for an activity, whose createViewItem
 * returns null for every position.
 */
package com.widget.cycleviewpager;

import android.app.Activity;
import android.view.View;

import com.selleza.view.adapter.ArrayListPagerAdapter;

public abstract class CyclePagerAdapter<T> extends ArrayListPagerAdapter {

	public CyclePagerAdapter(Activity context) {
		super(context);
	}

	@Override
	public View createViewItem(int position) {
		return null;
	}
}
