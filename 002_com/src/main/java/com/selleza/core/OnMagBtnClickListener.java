/*
 * Click callback that receives the clicked view and the item position.
 */
package com.selleza.core;

import android.view.View;

public interface OnMagBtnClickListener {
	public void OnClick(View v, int pos);
}
