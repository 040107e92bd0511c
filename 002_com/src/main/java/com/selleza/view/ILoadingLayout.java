package com.selleza.view;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

/**
 * Labels, icon and font for a pull-to-refresh loading layout. Each label belongs to one pull
 * state: pulling, ready to release, or refreshing. The drawable and typeface setters may have no
 * effect in some implementations.
 */
public interface ILoadingLayout {

	/**
	 * Change the Label showing when the Layout was last updated
	 * 
	 * @param lastUpdatedLabel
	 *            - Label
	 */
	void setLastUpdatedLabel(CharSequence lastUpdatedLabel);

	/**
	 * Set Drawable to be used in the Progress Bar though this may be ignored if
	 * the implementation has no need for a Progress Bar
	 * 
	 * @param imageDrawable
	 */
	void setLoadingDrawable(Drawable imageDrawable);

	/**
	 * Change the Label showed when user has not pulled the Layout enough to
	 * refresh yet
	 * 
	 * @param pullLabel
	 *            - Label
	 */
	void setPullLabel(CharSequence pullLabel);

	/**
	 * Change the Label showed when user is currently refreshing
	 * 
	 * @param refreshingLabel
	 *            - Label
	 */
	void setRefreshingLabel(CharSequence refreshingLabel);

	/**
	 * Change the Label showed when user has pulled the Layout enough to refresh
	 * 
	 * @param releaseLabel
	 *            - Label
	 */
	void setReleaseLabel(CharSequence releaseLabel);

	/**
	 * Set the Typeface that should be used for the Text in this LoadingLayout.
	 * Note: This call may be ignored by some implementations.
	 * 
	 * @param tf
	 *            - Typeface to use
	 */
	 void setTextTypeface(Typeface tf);

}
