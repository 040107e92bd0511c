/*
 * Result holder handed back by an async task. The success flag is fixed by the constructor. The
 * exception, cache file name, parsed XML object and bitmap are set afterwards and stay null until
 * then.
 */
package com.selleza.core;

import android.graphics.Bitmap;

import com.selleza.xmlparser.data.XmlObject;

/**
 * 异步任务执行结果Bean: whether the task succeeded, and what it produced or the exception that
 * stopped it.
 */
public class AsyncTaskResult {
	/**
	 * There is no setter, so a result's success state cannot change after construction.
	 */
	private boolean mSuccess;
	private Exception mException;
	private String mCacheFileName;
	private XmlObject mXmlObject;
	private Bitmap mBitmap;

	public AsyncTaskResult(boolean success) {
		mSuccess = success;
	}

	public AsyncTaskResult(boolean success, Exception e) {
		mSuccess = success;
		mException = e;
	}

	public boolean isSuccess() {
		return mSuccess;
	}

	public Exception getException() {
		return mException;
	}

	public void setException(Exception e) {
		mException = e;
	}

	public String getCacheFileName() {
		return mCacheFileName;
	}

	public void setCacheFileName(String cacheFileName) {
		mCacheFileName = cacheFileName;
	}

	public XmlObject getXmlObject() {
		return mXmlObject;
	}

	public void setXmlObject(XmlObject xmlObject) {
		mXmlObject = xmlObject;
	}

	public Bitmap getBitmap() {
		return mBitmap;
	}

	public void setBitmap(Bitmap bitmap) {
		mBitmap = bitmap;
	}
}
