package com.selleza.util;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.selleza.core.AsyncTaskResult;
import com.selleza.core.DownLoadFileAsyncTask;

/**
 * 下载服务: downloads the file at the "urlStr" extra (the client update) into the app's cache
 * folder, tells the user when it is done, then stops.
 */
public class DownloadServices extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		String url = intent.getStringExtra("urlStr");
		DownLoadFileAsyncTask task = new DownLoadFileAsyncTask(this) {
			@Override
			protected void onPostExecute(AsyncTaskResult result) {
				super.onPostExecute(result);
				Toast.makeText(DownloadServices.this, result.isSuccess() ? "下载完成" : "下载失败",
						Toast.LENGTH_LONG).show();
				stopSelf(startId);
			}
		};
		task.setShowProgressDialog(false);
		task.setSaveFileName(Uri.parse(url).getLastPathSegment());
		task.execute(url);
		return START_NOT_STICKY;
	}
}
