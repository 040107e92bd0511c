// Stands in for the swipe-menu ListView library com.swipemenulistview (not served): a small working
// version with the members the app calls. The items shown when a row is swiped left.
package com.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

	List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

	public SwipeMenu(Context context) {
	}

	public void addMenuItem(SwipeMenuItem item) {
		mItems.add(item);
	}
}
