/*
 * Declares one no-argument callback, onScrollBottom; every screen shown here implements it with an
 * empty body.
 */
package com.selleza.view;

public interface AutoLoadCallBack {

	public void onScrollBottom();
}
