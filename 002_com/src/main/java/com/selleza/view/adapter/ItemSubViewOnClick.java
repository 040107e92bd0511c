/*
 * Base click listener that keeps the row view, its position and its parent, so subclasses know
 * which row's child was clicked.
 */
package com.selleza.view.adapter;

import android.view.View;
import android.view.ViewGroup;

public abstract class ItemSubViewOnClick implements View.OnClickListener {
	protected View convertView;
	protected int position;
	protected ViewGroup parent;
	
	public ItemSubViewOnClick(View convertView, int position, ViewGroup parent) {
		this.convertView = convertView;
		this.position = position;		
		this.parent = parent;
	}

}
