package com.selleza.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * APN管理: tells whether the mobile connection goes through the cmwap APN, read from the active
 * network's extra info (the APN name of a mobile connection).
 */
public class ApnManager {
	private Context mContext;

	public ApnManager(Context context) {
		mContext = context;
	}

	public boolean isCmwapDefaultApn() {
		ConnectivityManager cm = (ConnectivityManager) mContext
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && "cmwap".equalsIgnoreCase(info.getExtraInfo());
	}
}
