/*
 * Callback for a click on a child view within a list row.
 */
package com.selleza.view.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface OnItemSubViewClickListener {
	
	public void onItemSubViewClick(View subview, int action, View convertView, ViewGroup parent, Object item);

}
