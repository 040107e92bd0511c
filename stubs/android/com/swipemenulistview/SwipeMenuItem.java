// Stands in for the swipe-menu ListView library com.swipemenulistview (not served): a small working
// version with the members the app calls. One menu item: background, width in px, icon.
package com.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {

	Drawable mBackground;
	int mWidth;
	int mIcon;

	public SwipeMenuItem(Context context) {
	}

	public void setBackground(Drawable background) {
		mBackground = background;
	}

	public void setWidth(int width) {
		mWidth = width;
	}

	public void setIcon(int resId) {
		mIcon = resId;
	}
}
