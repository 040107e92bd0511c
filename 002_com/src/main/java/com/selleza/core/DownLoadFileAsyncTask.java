/*
 * Downloads one file from the URL passed to execute into a local path, optionally showing a
 * horizontal ProgressDialog. download streams the HTTP body to the path from buildCachedFilePath
 * and publishes byte counts. onProgressUpdate turns those counts into dialog progress and, at each
 * multiple of five percent, an upgrade broadcast. Setters must be called before execute. On
 * success, onPostExecute closes the dialog and passes the saved path to the listener.
 */
package com.selleza.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.selleza.net.ConnectionException;
import com.selleza.net.NetConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.security.InvalidAlgorithmParameterException;

public class DownLoadFileAsyncTask extends
		AsyncTask<String, Integer, AsyncTaskResult> {
	/**
	 * Set by onCancelled on the main thread and polled by the copy loop, together with
	 * isCancelled(), to stop early.
	 */
	private boolean mCancelled = false;
	private Context mContext;
	private ProgressDialog mProgress = null;
	private boolean mShowProgress = true;
	/**
	 * Number of evenly spaced progress updates wanted; zero means an update after every chunk.
	 */
	private int mUpdateTimes;
	private String mFileName;
	private String mCachePath;
	private onDownloadFinishedListener mListener;

	/**
	 * The dialog starts with a maximum of 100, which download replaces with the file size when
	 * progress is shown.
	 */
	public DownLoadFileAsyncTask(Context context) {
		this.mContext = context;
		mProgress = new ProgressDialog(mContext);
		mProgress.setCancelable(false);
		mProgress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgress.setIndeterminate(false);
		mProgress.setMax(100);

	}

	public interface onDownloadFinishedListener {
		void onDownloadFinished(String filePath);
	}

	public void setFinishedListener(onDownloadFinishedListener listener) {
		mListener = listener;
	}

	public void setShowProgressDialog(boolean show) {
		mShowProgress = show;
	}

	public void setTitle(String title) {
		if (mProgress != null) {
			mProgress.setTitle(title);
		}

	}

	public void setMessage(String message) {
		if (mProgress != null) {
			mProgress.setMessage(message);
		}

	}

	public void setCachePath(String path) {
		mCachePath = path;
	}

	public void setSaveFileName(String fileName) {
		mFileName = fileName;
	}

	private void sendBroadcast() {
		Intent i = new Intent();
		i.setAction(IReceiverAction.INTENT_ACTION_CLIENT_UPGRADE);
		mContext.sendBroadcast(i);
	}

	@Override
	protected AsyncTaskResult doInBackground(String... params) {
		AsyncTaskResult result = null;
		// With no URL, the task fails without touching the network. Only the three checked
		// exceptions from download become failures.
		if (params.length < 1) {
			result = new AsyncTaskResult(false,
					new InvalidAlgorithmParameterException(
							"params less than 1"));
		} else {
			String url = params[0];
			try {
				download(url);
			} catch (InvalidAlgorithmParameterException e) {
				return new AsyncTaskResult(false, e);
			} catch (IOException e) {
				return new AsyncTaskResult(false, e);
			} catch (ConnectionException e) {
				return new AsyncTaskResult(false, e);
			}

			result = new AsyncTaskResult(true);
		}

		return result;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
		mCancelled = true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);

		if (mShowProgress && mProgress != null) {
			int max = mProgress.getMax();
			// Example: after setMax(1000000), 500000 bytes gives 500000*100/1000000 = 50 percent,
			// a multiple of 5, so the broadcast is sent. The long multiply keeps bytes*100 from
			// overflowing int.
			int percent = (int) (values[0] * 100L / max);
			mProgress.setProgress(values[0]);
			mProgress.setSecondaryProgress(percent);
			mProgress.show();
			if (percent % 5 == 0) {
				sendBroadcast();
			}
		}
	}

	@Override
	protected void onPostExecute(AsyncTaskResult result) {
		super.onPostExecute(result);
		if (mProgress != null && mProgress.isShowing()) {
			mProgress.dismiss();
		}
		if (mListener != null && result.isSuccess()) {
			mListener.onDownloadFinished(buildCachedFilePath());
		}
	}

	private void download(String url) throws IOException, ConnectionException,
			InvalidAlgorithmParameterException {
		if (TextUtils.isEmpty(mFileName)) {
			mFileName = "download.temp";
		}
		NetConnection net = new NetConnection(mContext);
		HttpURLConnection conn = net.requestURLConnection(url);
		int respCode = conn.getResponseCode();
		// Any 2xx status passes: 200 or 206 divide to 2, while 304 gives 3 and throws.
		if (respCode / 100 == 2) {
			InputStream is = conn.getInputStream();
			long fileSize = conn.getContentLength();

			// getContentLength returns -1 when the server sends no length, so downloads of unknown
			// size are rejected.
			if (fileSize <= 0) {
				throw new ConnectionException("Unknow file size");
			}

			if (is == null) {
				throw new ConnectionException("InputStream is null");
			}

			if (mShowProgress) {
				this.publishProgress(0);
			}

			// Building the path here also fills in mCachePath, so onPostExecute later builds the
			// same path for the listener.
			String saveFilePath = buildCachedFilePath();

			File file = new File(saveFilePath);
			if (file.exists()) {
				file.delete();
			}

			FileOutputStream fos = new FileOutputStream(file);
			if (mShowProgress && mProgress != null && fileSize > 0) {
				mProgress.setMax((int) fileSize);
			}
			int nextUpdateSize = 0;
			byte[] buf = new byte[1024];
			int readSize = -1;
			int finishedSize = 0;
			while (!mCancelled && !isCancelled() && (readSize = is.read(buf)) > 0) {
				fos.write(buf, 0, readSize);
				finishedSize += readSize;
				if (mShowProgress) {
					if (mUpdateTimes > 0) {
						// Example: with fileSize 1000 and mUpdateTimes 4, progress is published at
						// the first chunk, then once finishedSize reaches 250, 500 and 750.
						if (finishedSize >= nextUpdateSize) {
							publishProgress(finishedSize);
							nextUpdateSize += fileSize / mUpdateTimes;
						}
					} else {
						publishProgress(finishedSize);
					}
				}
			}
			is.close();
			fos.close();
		} else {
			Log.e("down", "Bad respose code:" + String.valueOf(respCode));
			throw new ConnectionException("Bad respose code:" + String.valueOf(respCode));
		}
	}
	
	private String buildCachedFilePath(){
		// An empty path falls back to the cache directory. A slash is added only if it is missing,
		// so dir and a.apk give dir/a.apk.
		if(TextUtils.isEmpty(mCachePath)){
			File cacheDir = mContext.getCacheDir();
			mCachePath = cacheDir.getAbsolutePath();
		}
		StringBuilder sbTmp = new StringBuilder();
		sbTmp.append(mCachePath);
		if(!mCachePath.endsWith("/")){
			sbTmp.append("/");
		}
		sbTmp.append(mFileName);
		return sbTmp.toString();
	}
}
