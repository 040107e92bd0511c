/*
 * Builds a WebViewPageController inside a bare Robolectric activity and drives its WebView through
 * the shadow's clients. The first test walks a page through loading, progress, a load error and a
 * successful reload, then feeds HTML to the JavaScript bridge and checks the image URLs it
 * extracts. The second test checks that a bridge call made on another thread reaches
 * obtainWebElement on the main thread, and which share URL it sets. The controller is expected to
 * add a view with id webview and a progress panel to the layout given to its constructor.
 */
package com.selleza.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.selleza.selleza.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewPageControllerTest {
	@Test
	public void loadsAPageWithItsProgressAndErrorPanel() {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout base = new FrameLayout(act), box = new FrameLayout(act);
		box.setId(R.id.container_webview_page);
		base.addView(box);
		act.setContentView(base);
		WebViewPageController c = new WebViewPageController(act, base, true);
		WebView web = base.findViewById(R.id.webview);
		View panel = base.findViewById(R.id.progress);
		TextView text = base.findViewById(R.id.loading_progress_text);
		String url = "http://127.0.0.1:9/n/news.html";
		c.loadUrl(url);
		// The controller is expected to append ver and did query parameters; only the prefix up to
		// did= is checked.
		assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(url + "?ver=1.07&did="));
		assertEquals(View.GONE, panel.getVisibility());
		// At 40% progress the web view is expected to be hidden and the loading text to be shown.
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		assertEquals(View.GONE, web.getVisibility());
		assertEquals("正在加载…", text.getText().toString());
		WebViewClient client = shadowOf(web).getWebViewClient();
		// Error code -2 is expected to show the panel with the bar hidden and the load_news_fail
		// text, and the following onPageFinished must not hide the panel again.
		client.onReceivedError(web, -2, "x", url);
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(View.GONE, base.findViewById(R.id.loading_progress_bar).getVisibility());
		assertEquals(act.getString(R.string.load_news_fail), text.getText().toString());
		client.onPageFinished(web, url);
		assertEquals(View.VISIBLE, panel.getVisibility());
		// A fresh load clears the error state, so this time finishing the page shows the web view
		// and hides the panel.
		c.loadUrl(url);
		shadowOf(web).getWebChromeClient().onProgressChanged(web, 40);
		client.onPageFinished(web, url);
		assertEquals(View.VISIBLE, web.getVisibility());
		assertEquals(View.GONE, panel.getVisibility());
		((WebViewPageController.InJavaScriptLocalObj) shadowOf(web).getJavascriptInterface("local_obj"))
				.showSource("<html><head><meta name=\"wap_url\" content=\"w.html\"></head><body><img src=\"a.jpg\">"
						+ "<a x_type=\"big_img\" href=\"http://b/1.jpg?x_type=big_img\"></a></body></html>");
		assertEquals("http://127.0.0.1:9/n/a.jpg", c.getmWebElement().firstImgUrl);
		assertEquals("[http://b/1.jpg?x_type=big_img]", c.getmWebElement().mBigImgsUrls.toString());
	}

	@Test
	public void theBridgeReadsThePageOnTheMainThreadAndSharesAPageWithoutHtmlInItsUrl() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout base = new FrameLayout(act), box = new FrameLayout(act);
		box.setId(R.id.container_webview_page);
		base.addView(box);
		act.setContentView(base);
		// A one-slot array lets the anonymous override record which thread obtainWebElement ran
		// on.
		final Thread[] readOn = new Thread[1];
		WebViewPageController c = new WebViewPageController(act, base, true) {
			@Override
			public void obtainWebElement(WebPageElementInfo info) {
				readOn[0] = Thread.currentThread();
			}
		};
		WebView web = base.findViewById(R.id.webview);
		String url = "http://127.0.0.1:9/n/news.php?id=7";
		c.loadUrl(url);
		Object bridge = shadowOf(web).getJavascriptInterface("local_obj");
		// the page's script calls the bridge on a thread of its own
		Thread js = new Thread(() -> ((WebViewPageController.InJavaScriptLocalObj) bridge)
				.showSource("<html><head></head><body><p>x</p></body></html>"));
		js.start();
		js.join();
		// Runs the tasks the bridge posted to the main looper, so obtainWebElement has run before
		// the asserts.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(Looper.getMainLooper().getThread(), readOn[0]);
		// The page has no wap_url meta and its URL has no .html, so the share URL is expected to
		// be the loaded URL itself, without the appended ver parameter.
		assertEquals(url, c.getmWebElement().wapShareUrl);
	}
}
