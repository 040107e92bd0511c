package com.selleza.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 本地设置: the id of this installation, sent as the device/user id of requests. Made once and kept.
 */
public class MagPrefs {
	private static final String PREFS_NAME = "magprefs";
	private static final String KEY_UID = "uid";

	private SharedPreferences mPrefs;

	public MagPrefs(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	public String getUID() {
		String uid = mPrefs.getString(KEY_UID, null);
		if (uid == null) {
			uid = UUID.randomUUID().toString().replace("-", "");
			mPrefs.edit().putString(KEY_UID, uid).commit();
		}
		return uid;
	}
}
