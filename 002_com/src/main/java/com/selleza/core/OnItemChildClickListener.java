/*
 * Callback for a click on a child view inside the item at pos.
 */
package com.selleza.core;

import android.view.View;

public interface OnItemChildClickListener {
	public void onItemChildClick(View view, int pos);
}
