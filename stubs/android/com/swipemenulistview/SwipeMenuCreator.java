// Stands in for the swipe-menu ListView library com.swipemenulistview (not served): a small working
// version with the members the app calls. Fills the menu of each new row.
package com.swipemenulistview;

public interface SwipeMenuCreator {

	void create(SwipeMenu menu);
}
