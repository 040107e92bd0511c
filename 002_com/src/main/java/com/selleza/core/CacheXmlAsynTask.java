/*
 * Downloads the document at the first execute argument and writes it byte for byte to a file. When
 * isParser is true, it then reopens that file and parses it with PageTypeXmlParser into an
 * XmlPage. The target directory is mFilePath if it was set before execute, otherwise the app cache
 * directory; the file name comes from the constructor. Every outcome becomes an AsyncTaskResult
 * built by handlexcetionResult and is passed to the IAsyncTaskHandler in onPostExecute on the main
 * thread.
 */
package com.selleza.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import com.selleza.net.ConnectionException;
import com.selleza.net.NetConnection;
import com.selleza.util.Common;
import com.selleza.xmlparser.IXmlParser;
import com.selleza.xmlparser.PageTypeXmlParser;
import com.selleza.xmlparser.data.XmlObject;
import com.selleza.xmlparser.data.XmlPage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CacheXmlAsynTask extends AsyncTask<String, Integer, AsyncTaskResult> {

	private String mFileName;
	private Context mContext;
	private IAsyncTaskHandler mHandler;
	/**
	 * Must be set through setmFilePath before execute to change the saved location; empty or null
	 * means the cache directory.
	 */
	private String mFilePath;
	/**
	 * When false, the task stops after saving the file and reports success with no parsed object.
	 */
	private boolean isParser;
	
	public CacheXmlAsynTask(Context context, IAsyncTaskHandler handler, String filename, boolean isParser) {
		mContext = context;
		mHandler = handler;
		mFileName = filename;
		this.isParser = isParser;
	}

	@Override
	protected AsyncTaskResult doInBackground(String... params) {
		NetConnection conn = new NetConnection(mContext);
		InputStream is = null;
		try {
			is = Common.printInputStream(conn.requestGetInputStream(params[0]));
		} catch (ConnectionException e) {
			e.printStackTrace();
			Log.w("file", "NetworkConnectionException occurs when execute the download xml task! + MsgType = " + e.getMsgType());
			return handlexcetionResult(false, mFileName, null, null, e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("file", "Exception occurs when execute the download xml task!");
			return handlexcetionResult(false, mFileName, null, null, e);
		}
		
		if (is == null) {
			Log.w("file", "make the connection failure when load the xml");
			return handlexcetionResult(false, mFileName, null, null, new Exception());
		}
		// Example: with mFilePath empty and file name page.xml, the path is the cache directory,
		// then the platform separator, then page.xml.
		StringBuilder sbCachePath = new StringBuilder();
		if(TextUtils.isEmpty(mFilePath)){
			sbCachePath.append(mContext.getCacheDir().getAbsolutePath());
			sbCachePath.append(File.separator);
			sbCachePath.append(mFileName);			
		}else{
			sbCachePath.append(mFilePath);
			sbCachePath.append(File.separator);
			sbCachePath.append(mFileName);		
		}
		
		try {
			File file = new File(sbCachePath.toString());
			Log.e("file","---------------save file " + mFileName +" file exists = " + file.exists());
			Log.e("file","---------------save file path = " + sbCachePath);
			// Any old file at the path is deleted first, so the new download replaces it.
			if (file.exists()) {
				file.delete();
				file = new File(sbCachePath.toString());
			}

			if (!file.exists()) {
				file.createNewFile();
			}

			FileOutputStream fos = new FileOutputStream(file);
			byte[] buffer = new byte[2048];
			int len = -1;
			// Copies in 2048-byte chunks until read returns -1 at the end of the stream.
			while ((len = is.read(buffer)) > 0) {
				fos.write(buffer, 0, len);
				
			}
			fos.flush();
			fos.close();
			is.close();
			
			Log.e("file","--------after-------save file " + mFileName + " file exists = " + file.exists());
			
		} catch (Exception e) {
			e.printStackTrace();
			return handlexcetionResult(false, mFileName, null, null, e);
		}
		if(!isParser){
			Log.e("file","---------Don't need parser = "+isParser);
			return handlexcetionResult(true, mFileName, null, null, null);
		}
		InputStream cacheStream = null;
		XmlPage info = null;
		try {
			// Parsing reads back the saved file rather than the network stream, because that
			// stream was already consumed and closed by the copy.
			cacheStream = new FileInputStream(sbCachePath.toString());
			IXmlParser xmlParser = new PageTypeXmlParser();
			info = (XmlPage) xmlParser.parse(cacheStream);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w("file", "Parser the xml failure when load the paper info");
			// As with a bad download, a parse failure is reported as a ConnectionException with
			// the URL and code 1016, not as the parser's exception.
			return handlexcetionResult(
					false,
					mFileName,
					null,
					null,
					new ConnectionException(params[0], 1016));
		} finally {
			// 缓存文件可能未能打开
			if (cacheStream != null) {
				try {
					cacheStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// A parsed page whose isResponse() is false counts as a failure, even though the file
		// stays saved.
		if (info == null || !info.isResponse()) {
			Log.w("file", "The response contains no data when load the subscribe enter entry category");
			return handlexcetionResult(false, mFileName, null, null, new Exception());
		} else {
			// 表示解析正常
			return handlexcetionResult(true, mFileName, info, null, null);
		}
	}

	@Override
	protected void onPostExecute(AsyncTaskResult result) {
		super.onPostExecute(result);
		mHandler.handleResult(result);
	}
	
	private AsyncTaskResult handlexcetionResult(boolean flag,
			String cacheFileName, XmlObject xmlObject, Bitmap bmp, Exception e) {
		
		AsyncTaskResult result = new AsyncTaskResult(flag);
		result.setCacheFileName(cacheFileName);
		result.setXmlObject(xmlObject);
		result.setBitmap(bmp);
		result.setException(e);
		return result;
	}

	public boolean isParser() {
		return isParser;
	}

	public void setParser(boolean isParser) {
		this.isParser = isParser;
	}

	public String getmFilePath() {
		return mFilePath;
	}

	public void setmFilePath(String mFilePath) {
		this.mFilePath = mFilePath;
	}



}
