/*
 * Abstract base for background loads, with subclasses supplying doInBackground. It shows an
 * indeterminate loading dialog in onPreExecute while isShowLoading is true, which is the default.
 * The dialog is dismissed when the task finishes or is cancelled, and cancelling the dialog
 * cancels the task.
 */
package com.selleza.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.text.TextUtils;

// 描述：数据加载基类

public abstract class LoadDataBaseAsync extends
		AsyncTask<Void, Void, AsyncTaskResult> {
	public Context mContext;
	boolean isShowLoading = true;
	public String flag;
	public ProgressDialog dialog;
	public String showLoadingInfo;

	public LoadDataBaseAsync(Context mContext, String flag) {
		this.mContext = mContext;
		this.flag = flag;
	}

	public LoadDataBaseAsync(Context mContext, String showLoadingInfo,
			String flag) {
		this.mContext = mContext;
		this.showLoadingInfo = showLoadingInfo;
		this.flag = flag;
	}

	public LoadDataBaseAsync(Context mContext, boolean isShowLoading,
			String flag) {
		this.mContext = mContext;
		this.isShowLoading = isShowLoading;
		this.flag = flag;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		if (isShowLoading && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	/**
	 * Subclasses overriding this must call super, or the dialog stays on screen.
	 */
	@Override
	protected void onPostExecute(AsyncTaskResult result) {
		if (isShowLoading && dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

		if (isShowLoading) {
			if (dialog != null && dialog.isShowing()) {
				dialog.dismiss();
			}
			String loadingText = "\u6570\u636e\u52a0\u8f7d\ufffd?..";
			if (!TextUtils.isEmpty(showLoadingInfo)) {
				loadingText = showLoadingInfo;
			}
			// The title is empty and the dialog is cancelable; a touch outside is ignored, and
			// cancelling calls cancel(true), which may interrupt the background work.
			dialog = ProgressDialog.show(mContext, "", loadingText, true, true);
			dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

				@Override
				public void onCancel(DialogInterface dialog) {
					cancel(true);
					dialog.dismiss();
				}
			});

			dialog.setCanceledOnTouchOutside(false);
		}

	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

}
