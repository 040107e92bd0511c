/*
 * Process-wide list of open activities, kept by putActivity and removeActivity, so that exit can
 * finish and drop them all.
 */
package com.selleza.view;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 界面管理: keeps the open screens so that exit() can close them all.
 */
public class ActivityManager {
	private static ActivityManager mInstance;
	private List<Activity> mActivityList = new ArrayList<Activity>();

	/**
	 * Ignores its argument and creates the single instance on the first call.
	 */
	public static ActivityManager getActivityManager(Activity activity) {
		if (mInstance == null) {
			mInstance = new ActivityManager();
		}
		return mInstance;
	}

	public void putActivity(Activity activity) {
		mActivityList.add(activity);
	}

	public void removeActivity(Activity activity) {
		mActivityList.remove(activity);
	}

	public void exit() {
		// Walks a copy, so removals made during finish cannot alter the list being iterated.
		for (Activity activity : new ArrayList<Activity>(mActivityList)) {
			activity.finish();
		}
		mActivityList.clear();
	}
}
