/*
 * Fetches a URL off the UI thread, parses the reply as XML and passes an AsyncTaskResult to a
 * handler. The constructor can show a cancelable progress dialog straight away. doInBackground
 * downloads the reply and chooses a parser by the request type. onPostExecute and onCancelled both
 * close the dialog, but only onPostExecute passes the result on.
 */
package com.selleza.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;

import com.selleza.selleza.R;
import com.selleza.net.ConnectionException;
import com.selleza.net.NetConnection;
import com.selleza.util.Common;
import com.selleza.xmlparser.IXmlParser;
import com.selleza.xmlparser.PageTypeXmlParser;
import com.selleza.xmlparser.ResponseTypeXmlParser;
import com.selleza.xmlparser.data.XmlObject;
import com.selleza.xmlparser.data.XmlPage;
import com.selleza.xmlparser.data.XmlResponse;

import java.io.InputStream;

public class NetworkRequestAsyncTask extends AsyncTask<String, Void, AsyncTaskResult> {
	
	/**
	 * TYPE_PAGE selects the page parser; any other value, not only TYPE_RESPONSE, selects the
	 * response parser.
	 */
	public static final int TYPE_PAGE = 1;
	public static final int TYPE_RESPONSE = 2;
	
	private Context context;
	private IAsyncTaskHandler mHandler;
	private boolean showLoading = false;
	private int type;
	
	private ProgressDialog mProgressDialog = null;
	
	/**
	 * When showL is true the dialog is created and shown here, so the task must be built on the UI
	 * thread, before execute is called.
	 */
	public NetworkRequestAsyncTask(Context context, IAsyncTaskHandler handler, boolean showL, int requestType) {
		this.context = context;
		this.mHandler = handler;
		this.showLoading = showL;
		this.type = requestType;
		
		if (showLoading) {
			mProgressDialog = new ProgressDialog(context);
			
			mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
			});
			mProgressDialog.setCancelable(true);
			mProgressDialog.setMessage(context.getResources().getString(R.string.z_check_version_loading));
			mProgressDialog.show();
		}
	}

	@Override
	protected AsyncTaskResult doInBackground(String... params) {
		// Only the first argument is read, as the URL, so execute needs at least one argument.
		String url = params[0];
		NetConnection nc = new NetConnection(context);
		InputStream is;
		
		// A ConnectionException is passed back as it is; any other failure is wrapped as
		// ConnectionException(0).
		try {
			is = Common.printInputStream(nc.requestGetInputStream(url));
		} catch(ConnectionException nec) {
			nec.printStackTrace();
			return new AsyncTaskResult(false, nec);
		} catch(Exception e) {
			e.printStackTrace();
			return new AsyncTaskResult(false, new ConnectionException(0));
		}
		
		IXmlParser xmlParser;
		if (type == TYPE_PAGE) {
			xmlParser = new PageTypeXmlParser();
		} else {
			xmlParser = new ResponseTypeXmlParser();
		}
		
		XmlObject xo = null;
		AsyncTaskResult result;
		// Three cases give the same failure code 1016: a parser exception, a null result, or an
		// object that is neither an XmlPage nor an XmlResponse. Only those two types succeed.
		try {
			xo = xmlParser.parse(is);
		} catch (Exception e) {
			result = new AsyncTaskResult(false, new ConnectionException(1016));
			return result;
		}
		
		if (xo == null) {
			result = new AsyncTaskResult(false, new ConnectionException(1016));
		} else if (xo instanceof XmlPage || xo instanceof XmlResponse) {
			result = new AsyncTaskResult(true);
			result.setXmlObject(xo);
		} else {
			result = new AsyncTaskResult(false, new ConnectionException(1016));
		}
		
		return result;
	}

	@Override
	protected void onCancelled() {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}

	@Override
	protected void onPostExecute(AsyncTaskResult result) {
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		
		// With a null handler the result is dropped.
		if (mHandler != null) {
			mHandler.handleResult(result);
		}
	}
	
}
