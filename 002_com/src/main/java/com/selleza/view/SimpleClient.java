package com.selleza.view;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

/**
 * 同步HTTP请求: a form POST that waits for the reply body. The request itself runs on a thread of
 * its own, as Android allows no network on the UI thread.
 */
public class SimpleClient {
	private static HttpClient mHttpClient;

	public static synchronized HttpClient getHttpClient() {
		if (mHttpClient == null) {
			mHttpClient = new DefaultHttpClient();
		}
		return mHttpClient;
	}

	public static String doPost(final String url, final List<NameValuePair> params) throws Exception {
		FutureTask<String> task = new FutureTask<String>(new Callable<String>() {
			@Override
			public String call() throws Exception {
				HttpPost post = new HttpPost(url);
				post.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
				HttpResponse response = getHttpClient().execute(post);
				return EntityUtils.toString(response.getEntity(), "UTF-8");
			}
		});
		new Thread(task).start();
		return task.get();
	}
}
