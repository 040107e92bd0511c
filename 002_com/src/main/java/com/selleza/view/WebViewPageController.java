/*
 * Hosts a WebView page and, after each page finishes, pulls details out of its HTML.
 * onPageFinished injects a script that hands the document's markup to the local_obj bridge.
 * showSource then parses it with Jsoup on the UI thread, fills the shared mWebElement with title,
 * first image, online URL, share URL and big-image links, and passes it to obtainWebElement. The
 * error flag set by onReceivedError and cleared by loadUrl decides whether the page or the error
 * text is shown.
 */
package com.selleza.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selleza.selleza.R;
import com.selleza.net.NetConnection;

import java.util.ArrayList;
import java.util.Iterator;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 网页视图
 */
public class WebViewPageController extends ViewBaseController {

	private WebView mWebview;

	private LinearLayout mProgressLayout;
	private ProgressBar mLoadingProgressBar;
	private TextView mLoadingProgressText;

	public String url = null;

	/**
	 * Fields are overwritten each time a page's source is parsed; mBigImgsUrls is null when no
	 * element carries a matching x_type.
	 */
	public static class WebPageElementInfo {
		public String webTitle;
		public String  firstImgUrl,wapShareUrl,magOnlineUrl;
		public ArrayList<String>mBigImgsUrls;
	}

	private WebPageElementInfo mWebElement;
	private boolean isLoadError = false;

	public WebViewPageController(Activity act, View mBaseView,boolean isInflater) {
		// Passes -1 in place of a layout id when isInflater is false.
		super(act, mBaseView, R.id.container_webview_page, isInflater ? R.layout.webview_page : -1);
	}

	@Override
	protected void initView() {
		initWebView();
		initLogin();
	}

	private void initLogin() {
	}

	/**
	 * 初始化网页视图
	 */
	@SuppressLint("SetJavaScriptEnabled")
	private void initWebView() {
		mProgressLayout = (LinearLayout) mView.findViewById(R.id.progress);
		mLoadingProgressBar = (ProgressBar) mView.findViewById(R.id.loading_progress_bar);
		mLoadingProgressText = (TextView) mView.findViewById(R.id.loading_progress_text);

		mWebview = (WebView) mView.findViewById(R.id.webview);
		final WebSettings settings = mWebview.getSettings();
		settings.setSupportZoom(false);
		settings.setJavaScriptEnabled(true);
		settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// Registers the bridge under local_obj, the name the script injected in onPageFinished
		// calls.
		mWebview.addJavascriptInterface(new InJavaScriptLocalObj(), "local_obj");

		mWebview.setWebChromeClient(new WebChromeClient() {	
			
			@Override
			public void onProgressChanged(WebView webView, int newProgress) {
				super.onProgressChanged(webView, newProgress);
				// Only progress from 6 to 99 switches to the loading view; showWebView switches
				// back.
				if(newProgress>5&&newProgress<100){
					showProgressInfoView(true);
				}
			}

			@Override
			public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
				boolean res = false;
				// 监听JavaScript弹框
				if (!TextUtils.isEmpty(message)) {
					// The finally block confirms the alert even if parsing throws, so the page's
					// script is not left waiting; returning true means no dialog is shown.
					try {
						InJavaScriptLocalObj jsObj = new InJavaScriptLocalObj();
						jsObj.showSource(message);
					} finally {
						result.confirm();
					}
					res = true;
				} else {
					res = super.onJsAlert(view, url, message, result);
				}

				return res;
			}

		});

		mWebview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning true tells the WebView not to load the requested URL, and nothing else
				// is done with it, so links tapped in the page do not navigate.
				return true;
			}

			@Override
			public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
				super.onReceivedError(webView, errorCode, description, failingUrl);
				isLoadError = true;
				showLoadError();
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				if (!isLoadError) {
					showWebView();
				}
				// Runs whether or not loading failed, wrapping the html element's innerHTML in
				// html tags and passing it to showSource.
				view.loadUrl("javascript:window.local_obj.showSource('<html>'" + "+document.getElementsByTagName('html')[0].innerHTML+'</html>');");
				onWebPageFinished();
			}

		});
	}
	public WebSettings.TextSize getFontType(){
		return null;
	}

	/**
	 * 获得基础URL
	 *@param url
	 *@return
	 */
	String getBasicUrlFromFullUrl(String url) {
		// 返回string的字符串形式
		return url.indexOf("html") < 0 ? url : url.subSequence(0, url.indexOf("html") + 4).toString();
	}

	/**
	 * 从文档中提取出大图的网址集
	 *@param doc
	 *@return
	 */
	public ArrayList<String>getBigImgUrlsFromDoc(Document doc){
		// Keeps the trimmed href of each element whose x_type contains big_img and whose href
		// contains x_type=big_img; returns null, not an empty list, when no element matches the
		// attribute.
		Elements mElements=doc.getElementsByAttributeValueContaining("x_type", "big_img");
		ArrayList<String> mUrls = null;
		String mHref;
		if(null!=mElements&&!mElements.isEmpty()){
			mUrls = new ArrayList<String>();
			Iterator<Element> mIter = mElements.iterator();
			while (mIter.hasNext()) {
				Element mElement = mIter.next();
				mHref = mElement.attr("href");
				if(mHref!=null&&mHref.contains("x_type=big_img")){
					mUrls.add(mHref.trim());
				}
			}
		}
		return mUrls;
	}

	private String getWebFirstImgUrlFromDoc(Document doc) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		// Relative sources are joined to url cut at its last slash: url "x/a/p.html" with src
		// "img/1.jpg" gives "x/a/img/1.jpg", while http or https sources are returned unchanged.
		String host = url.substring(0, url.lastIndexOf('/'));
		Elements eles = doc.body().select("img");
		Element srcElem = eles.first();
		if (null == srcElem) {
			return null;
		}
		String webimgurl = srcElem.attr("src");
		if (TextUtils.isEmpty(webimgurl)) {
			return null;
		}
		if (webimgurl.startsWith("http://") || webimgurl.startsWith("https://")) {
			return webimgurl;
		}
		return host + "/" + webimgurl;
	}

	/**
	 * Uses the first META whose name is online, ignoring case; returns null when there is none.
	 */
	private String getWebOnlineUrlFromDoc(Document doc) {
		org.jsoup.select.Elements metas = doc.head().select("META");
		for (org.jsoup.nodes.Element meta : metas) {
			if ("online".equalsIgnoreCase(meta.attr("name"))) {
				return cutOutUrlFromContent(meta.attr("content"));
			}
		}
		return null;
	}
	private String cutOutUrlFromContent(String content){
		// Keeps content up to and including the marker: "id=3&x_type=online&z=1" gives
		// "id=3&x_type=online", and content without it gives an empty string.
		int  index = content.indexOf("&x_type=online");
		if (index >= 0) {
			return content.subSequence(0, index + "&x_type=online".length()).toString();
		} else {
			return "";
		}
	}
	private String getWebUrlFromDoc(Document doc) {
		// The host comes from the WebView's current URL, which can differ from url after a
		// redirect, but the fallback below still uses url.
		String currentUrl = url;
		if(null!=mWebview){
			currentUrl = mWebview.getUrl();
			Log.d("share", "getWebUrlFromDoc() currentUrl = "+currentUrl);
		}
		String host = currentUrl.substring(0, currentUrl.lastIndexOf('/'));
		Elements metas = doc.head().select("META");
		for (org.jsoup.nodes.Element meta : metas) {
			if ("wap_url".equalsIgnoreCase(meta.attr("name"))) {
				return host + "/" + meta.attr("content");
			}
		}
		// getBasicUrlFromFullUrl keeps url up to the end of its first "html", so "x/p.html?a=1"
		// becomes "x/p.html"; a url without "html" is returned unchanged.
		return getBasicUrlFromFullUrl(url);
	}

	public void loadUrl(String url) {
		this.url = url;
		// Cleared before each load so an earlier error does not keep onPageFinished from showing
		// the new page.
		isLoadError = false;
		// The WebView loads the address from buildHttpParams, while url keeps the address as
		// passed for the parsing helpers.
		String parameterUrl = new NetConnection(mActivity).buildHttpParams(url);
		mWebview.loadUrl(parameterUrl);
		showWebView();
	}

	public void showProgressInfoView(boolean isShow){
		mWebview.setVisibility(isShow ? View.GONE : View.VISIBLE);
		mProgressLayout.setVisibility(isShow ? View.VISIBLE : View.GONE);
		// Restores the bar and loading text that showLoadError and setInfo replace.
		mLoadingProgressBar.setVisibility(View.VISIBLE);
		mLoadingProgressText.setText(R.string.loading);
	}
	/**
	 * 显示网页加载错误
	 */
	public void showLoadError() {
		mWebview.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.VISIBLE);
		mLoadingProgressBar.setVisibility(View.GONE);
		mLoadingProgressText.setText(R.string.load_news_fail);
	}

	/**
	 * 设置网页加载信息
	 */
	public void setInfo(String text) {
		mWebview.setVisibility(View.GONE);
		mProgressLayout.setVisibility(View.VISIBLE);
		mLoadingProgressBar.setVisibility(View.GONE);
		mLoadingProgressText.setText(text);
	}

	/**
	 * 显示网页
	 */
	public void showWebView() {
		mProgressLayout.setVisibility(View.GONE);
		mWebview.setVisibility(View.VISIBLE);
	}
	public void obtainWebElement(WebPageElementInfo mWebElement){
		
	}
	public void onWebPageFinished() {

	}
	
	final class InJavaScriptLocalObj {
		@JavascriptInterface
		public void showSource(final String html) {
			// Bridge calls arrive off the UI thread, so the work, WebView.getTitle included, is
			// posted to it.
			mActivity.runOnUiThread(new Runnable() {
				public void run() {
					// Skips parsing until loadUrl has set url.
					if (TextUtils.isEmpty(url)) {
						return;
					}
					if(null == mWebElement){
						mWebElement = new WebPageElementInfo();
					}
					Document doc = Jsoup.parse(html);
					mWebElement.webTitle = mWebview.getTitle();
					mWebElement.firstImgUrl = getWebFirstImgUrlFromDoc(doc);
					mWebElement.magOnlineUrl = getWebOnlineUrlFromDoc(doc);
					mWebElement.wapShareUrl  = getWebUrlFromDoc(doc);
					mWebElement.mBigImgsUrls = getBigImgUrlsFromDoc(doc);
					obtainWebElement(mWebElement);
				}
			});
		}
	}
	public WebPageElementInfo getmWebElement() {
		return mWebElement;
	}

	public void setmWebElement(WebPageElementInfo mWebElement) {
		this.mWebElement = mWebElement;
	}
}
