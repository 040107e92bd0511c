/*
 * Mutable holder for an application's name, package name, version code, version name and icon.
 */
package com.net.util;

import android.graphics.drawable.Drawable;

public class AppInfo {


	public int versionCode;

	public String appName;
	
	public String packageName;

	public String versionName;

	public Drawable appIcon;

}
