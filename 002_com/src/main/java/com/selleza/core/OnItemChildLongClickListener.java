/*
 * Callback for a long click on a child view inside the item at pos.
 */
package com.selleza.core;

import android.view.View;

public interface OnItemChildLongClickListener {
	public void onItemChildLongClick(View view, int pos);
}
