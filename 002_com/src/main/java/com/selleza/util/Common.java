/*
 * Static helpers for network state and response logging. The three checks share getActiveNetwork
 * and all answer false when no network is active. printInputStream logs a whole body before
 * handing it on.
 */
package com.selleza.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 公共方法: network state and a debug print of a response stream.
 */
public class Common {
	private static final String TAG = "net";

	/**
	 * Logs the whole stream and returns its bytes as a new stream for the parser.
	 */
	public static InputStream printInputStream(InputStream is) throws IOException {
		if (is == null) {
			return null;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[1024];
		int len;
		// Reads to end of stream with the whole body held in memory, then closes the source.
		while ((len = is.read(buf)) > 0) {
			out.write(buf, 0, len);
		}
		is.close();
		byte[] data = out.toByteArray();
		Log.d(TAG, new String(data, "UTF-8"));
		// The source is used up, so callers read this in-memory copy instead.
		return new ByteArrayInputStream(data);
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which each check tests first.
		return cm.getActiveNetworkInfo();
	}

	/** 是否有网络连接 */
	public static boolean checkNetWorkState(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/** 当前是否wifi连接 */
	public static boolean isWifiAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_WIFI;
	}

	/** 当前是否移动网络连接 */
	public static boolean isMobileAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected()
				&& info.getType() == ConnectivityManager.TYPE_MOBILE;
	}
}
