/*
 * ScrollView with no added behaviour, built in code as the child of PullToRefreshCustomScrollView.
 */
package com.selleza.view;

import android.content.Context;
import android.widget.ScrollView;

/**
 * The scroll view inside PullToRefreshCustomScrollView.
 */
public class CustomScrollView extends ScrollView {

	public CustomScrollView(Context context) {
		super(context);
	}
}
