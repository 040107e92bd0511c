/*
 * Reads app settings from the private "config" preferences, each with a default when unset:
 * network allowed, wifi-only off, and empty strings for the channel values. It also reads the
 * version name and screen size from the context.
 */
package com.selleza.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager.NameNotFoundException;

/**
 * 配置管理: the user's network switches and the channel values sent with each request, kept in
 * the "config" preferences, plus the software version and screen size.
 */
public class ConfigManager {
	private static final String PREFS_NAME = "config";

	private Context mContext;
	/**
	 * Opened once in the constructor; every getter reads from it.
	 */
	private SharedPreferences mPrefs;

	public ConfigManager(Context context) {
		mContext = context;
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	/** 是否允许联网 */
	public boolean isNetworkOpen() {
		return mPrefs.getBoolean("network_open", true);
	}

	/** 是否仅在wifi下联网 */
	public boolean isWifiOnly() {
		return mPrefs.getBoolean("wifi_only", false);
	}

	public String getSoftwareVersion() {
		try {
			// Returns null if the package manager cannot find this package.
			return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionName;
		} catch (NameNotFoundException e) {
			return null;
		}
	}

	public int getWidthPixels() {
		// Pixel sizes come from the resources' current display metrics.
		return mContext.getResources().getDisplayMetrics().widthPixels;
	}

	public int getHeightPixels() {
		return mContext.getResources().getDisplayMetrics().heightPixels;
	}

	public String getCt() {
		return mPrefs.getString("ct", "");
	}

	public String getMlevel() {
		return mPrefs.getString("mlevel", "");
	}

	public String getCrbt() {
		return mPrefs.getString("crbt", "");
	}

	public String getFrom() {
		return mPrefs.getString("from", "");
	}

	/** 渠道号 */
	public String getCH() {
		return mPrefs.getString("ch", "");
	}

	/** 子渠道号 */
	public String getSubCH() {
		return mPrefs.getString("subch", "");
	}
}
