/*
 * Static UI helpers: a network check that reads App's application context, short toasts, and
 * hiding the soft keyboard for a view's window.
 */
package com.net.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.selleza.util.Common;
import com.selleza.view.App;

/**
 * 界面工具: network check on the application's context, toasts and the soft keyboard.
 */
public class ActivityUtil {

	/** 检查网络是否可用 */
	public static boolean isNetworkAvailable() {
		// Needs App.onCreate to have run, since getApp returns null before it.
		return Common.checkNetWorkState(App.getApp());
	}

	public static void showToast(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** 隐藏键盘 */
	public static void hideSoftKeyboard(View view) {
		InputMethodManager imm = (InputMethodManager) view.getContext()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
