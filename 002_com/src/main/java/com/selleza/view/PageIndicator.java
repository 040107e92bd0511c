/*
 * Contract for an indicator bound to a ViewPager, optionally at a start position, which also takes
 * a separate page-change listener.
 */
package com.selleza.view;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends	ViewPager.OnPageChangeListener {
	public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

	public void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	public void notifyDataSetChanged();
	
	
}
