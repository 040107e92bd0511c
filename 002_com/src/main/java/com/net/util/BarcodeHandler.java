/*
 * Contract that supplies a title, a short description, links and info rows, and reacts to an item
 * click by its position.
 */
package com.net.util;

import java.util.ArrayList;
import java.util.HashMap;

public interface BarcodeHandler {
	String getTitle();
	String getShortDesc();
	String[] getLinks();
	ArrayList<HashMap<String, Object>> getInfos();
	void onItemClick(int position);
}
