/*
 * Fetches an XML page from the URL given as the first execute argument, parses it with
 * PageTypeXmlParser into an XmlPage and keeps the parsed object in memory inside the returned
 * AsyncTaskResult instead of writing it to disk. doInBackground turns every outcome, success or
 * failure, into a result through handlexcetionResult. onPostExecute then hands that result to the
 * IAsyncTaskHandler on the main thread. The stored file name only labels the result.
 */
package com.selleza.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.selleza.net.ConnectionException;
import com.selleza.net.NetConnection;
import com.selleza.util.Common;
import com.selleza.xmlparser.IXmlParser;
import com.selleza.xmlparser.PageTypeXmlParser;
import com.selleza.xmlparser.data.XmlObject;
import com.selleza.xmlparser.data.XmlPage;

import java.io.IOException;
import java.io.InputStream;

/**
 * 
 * @ClassName: CacheChannelAsynTask
 * @Description: 缓存网络Xml文档的AsynTask,缓存在内存
 */
public class CacheChannelAsynTask extends
		AsyncTask<String, Integer, AsyncTaskResult> {

	/** 作用上下文 **/
	private Context mContext;
	/** 异步任务处理接口 **/
	private IAsyncTaskHandler mHandler;
	
	private String mFileName;
	
	private static final String TAG_CCT = "cct"; 
	
	/**
	 * The handler is called later from onPostExecute without a null check, so it must not be null.
	 */
	public CacheChannelAsynTask(Context context, IAsyncTaskHandler handler, String filename) {
		mContext = context;
		mHandler = handler;
		mFileName = filename;
	}

	/**
	 * params[0] must hold the URL. A connection error, a null stream, a parse error and an empty
	 * response each end in a result with flag false and an exception, so callers get a result here
	 * rather than a thrown error.
	 */
	@Override
	protected AsyncTaskResult doInBackground(String... params) {
		NetConnection conn = new NetConnection(mContext);
		InputStream is = null;
		try {
			Log.d(TAG_CCT, "------------------------CacheXmlAsynTask doInBackground() ---------------------------------------------");
			Log.d(TAG_CCT, "cache xml url = " + params[0]);
			is = Common.printInputStream(conn.requestGetInputStream(params[0]));
		} catch (ConnectionException e) {
			e.printStackTrace();
			Log.w(
					TAG_CCT,
					"NetworkConnectionException occurs when execute the download xml task! + MsgType = "
							+ e.getMsgType());
			return handlexcetionResult(false, mFileName, null,
					null, e);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(TAG_CCT,
					"Exception occurs when execute the download xml task!");
			return handlexcetionResult(false, mFileName, null,
					null, e);
		}

		if (is == null) {
			Log.w(TAG_CCT, "make the connection failure when load the xml");
			return handlexcetionResult(false, mFileName, null,
					null, new Exception());
		}
		XmlPage info = null;
		try {
			IXmlParser xmlParser = new PageTypeXmlParser();
			info = (XmlPage) xmlParser.parse(is);
		} catch (Exception e) {
			e.printStackTrace();
			Log.w(TAG_CCT,
					"Parser the xml failure when load the paper info");
			// The parser's own exception is replaced by a ConnectionException carrying the URL and
			// code 1016, so the handler sees a connection-style error for bad XML.
			return handlexcetionResult(false, mFileName, null,
					null, new ConnectionException(params[0], 1016));
		} finally {
			// 最终需要将InputStream关闭掉
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		// A page that parsed but whose isResponse() is false is treated like no page at all.
		if (info == null || !info.isResponse()) {
			Log.w(TAG_CCT,
					"The response contains no data when load the subscribe enter entry category");
			return handlexcetionResult(false, mFileName, null,
					null, new Exception());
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

	/**
	 * 
	 * @Description: 处理异步任务返回的结果异常Bean对象
	 * @param flag
	 *            执行是否成功标志
	 * @param cacheFileName
	 *            缓存的文件名称
	 * @param xmlObject
	 *            Xml对象的集合
	 * @param bmp
	 *            下载的位图对象
	 * @param e
	 *            异常
	 * @return AsyncTaskResult 异步任务执行结果Bean
	 */
	private AsyncTaskResult handlexcetionResult(boolean flag,
			String cacheFileName, XmlObject xmlObject, Bitmap bmp,
			Exception e) {
		AsyncTaskResult result = new AsyncTaskResult(flag);
		result.setCacheFileName(cacheFileName);
		result.setXmlObject(xmlObject);
		result.setBitmap(bmp);
		result.setException(e);
		return result;
	}

}
