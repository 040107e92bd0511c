/*
 * Runs each async task against a LocalHttp server and checks the AsyncTaskResult its handler
 * receives. Success should bring a parsed page or response, while HTTP errors, malformed XML or a
 * refused connection should bring a ConnectionException code. The handler only stores the result,
 * and await idles the main looper so onPostExecute can run and deliver it. Cache tasks are also
 * checked for the file they write, and the download task for its dialog, file and broadcast.
 */
package com.selleza.core;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.ProgressDialog;
import android.os.Looper;

import com.selleza.net.ConnectionException;
import com.selleza.net.LocalHttp;
import com.selleza.xmlparser.data.XmlPage;
import com.selleza.xmlparser.data.XmlResponse;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {
	/**
	 * One block holding one item, so a parsed page has exactly one top-level element.
	 */
	static final String PAGE = "<page result=\"0\"><block type=\"2\"><item title=\"t\"/></block></page>";
	Application app = RuntimeEnvironment.getApplication();
	LocalHttp http;
	AtomicReference<AsyncTaskResult> got = new AtomicReference<>();
	IAsyncTaskHandler handler = got::set;

	@Before
	public void start() throws Exception {
		http = new LocalHttp().put("/p.xml", PAGE).put("/r.xml", "<response result=\"0\"><item msgId=\"5\"/></response>")
				.put("/bad.xml", "<page><block></page>").put("/fail.xml", "<page result=\"1\"/>");
		// /e has no stored body, so the server answers 500 with a short status text.
		http.codes.put("/e", 500);
	}

	@After
	public void stop() {
		http.server.stop(0);
	}

	/**
	 * Polls every 10 ms for up to 10 s, idling the main looper each round so posted results get
	 * delivered. getAndSet(null) clears the slot, so the next await in the same test waits for a
	 * new result.
	 */
	static <T> T await(AtomicReference<T> ref) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; ref.get() == null; Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			assertTrue("timed out", System.currentTimeMillis() < end);
		}
		return ref.getAndSet(null);
	}

	static int code(AsyncTaskResult r) {
		assertFalse(r.isSuccess());
		// The cast fails the test if the exception is of another type; its message type is the
		// error code compared below.
		return ((ConnectionException) r.getException()).getMsgType();
	}

	@Test
	public void networkRequestParsesAPageOrAResponse() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		new NetworkRequestAsyncTask(act, handler, true, NetworkRequestAsyncTask.TYPE_PAGE).execute(http.url("/p.xml"));
		// Given an Activity and true, the task shows a progress dialog while it runs and has
		// dismissed it once the result arrives.
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		AsyncTaskResult r = await(got);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertTrue(r.isSuccess());
		assertEquals(1, ((XmlPage) r.getXmlObject()).getElements().size());
		new NetworkRequestAsyncTask(app, handler, false, NetworkRequestAsyncTask.TYPE_RESPONSE).execute(http.url("/r.xml"));
		r = await(got);
		assertEquals("5", ((XmlResponse) r.getXmlObject()).getElements().get(0).getMsgId());
	}

	@Test
	public void networkRequestFailures() throws Exception {
		new NetworkRequestAsyncTask(app, handler, false, NetworkRequestAsyncTask.TYPE_PAGE).execute(http.url("/e"));
		// HTTP 500 gives 1002; unbalanced XML gives 1016.
		assertEquals(1002, code(await(got)));
		new NetworkRequestAsyncTask(app, handler, false, NetworkRequestAsyncTask.TYPE_PAGE).execute(http.url("/bad.xml"));
		assertEquals(1016, code(await(got)));
	}

	@Test
	public void cacheXmlSavesTheFileAndParsesIt() throws Exception {
		File dir = Files.createTempDirectory("cx").toFile();
		CacheXmlAsynTask t = new CacheXmlAsynTask(app, handler, "p.xml", true);
		t.setmFilePath(dir.getPath());
		t.execute(http.url("/p.xml"));
		AsyncTaskResult r = await(got);
		assertTrue(r.isSuccess());
		assertEquals("p.xml", r.getCacheFileName());
		assertEquals(PAGE, new String(Files.readAllBytes(new File(dir, "p.xml").toPath()), "UTF-8"));
		assertTrue(((XmlPage) r.getXmlObject()).isResponse());
		new CacheXmlAsynTask(app, handler, "f.xml", false).execute(http.url("/fail.xml"));
		// With the last argument false, a page whose result is 1 still succeeds and is written to
		// the app cache directory, which is used when no path is set.
		assertTrue(await(got).isSuccess());
		assertTrue(new File(app.getCacheDir(), "f.xml").exists());
	}

	@Test
	public void cacheXmlFailures() throws Exception {
		// With true, the same page fails and no object is returned.
		new CacheXmlAsynTask(app, handler, "f.xml", true).execute(http.url("/fail.xml"));
		AsyncTaskResult r = await(got);
		assertFalse(r.isSuccess());
		assertNull(r.getXmlObject());
		new CacheXmlAsynTask(app, handler, "b.xml", true).execute(http.url("/bad.xml"));
		assertEquals(1016, code(await(got)));
		CacheXmlAsynTask t = new CacheXmlAsynTask(app, handler, "p.xml", false);
		t.setmFilePath(new File(app.getCacheDir(), "none").getPath());
		t.execute(http.url("/p.xml"));
		// A target directory that does not exist makes the task fail.
		assertFalse(await(got).isSuccess());
	}

	@Test
	public void cacheChannelParsesInMemory() throws Exception {
		new CacheChannelAsynTask(app, handler, "ch").execute(http.url("/p.xml"));
		AsyncTaskResult r = await(got);
		assertTrue(r.isSuccess());
		assertEquals("ch", r.getCacheFileName());
		assertEquals(1, ((XmlPage) r.getXmlObject()).getElements().size());
		String url = http.url("/p.xml");
		http.server.stop(0);
		new CacheChannelAsynTask(app, handler, "ch").execute(url);
		// With the server stopped the connection is refused, giving 1000.
		assertEquals(1000, code(await(got)));
	}

	DownLoadFileAsyncTask download(Activity act, AtomicReference<String> path) throws Exception {
		DownLoadFileAsyncTask t = new DownLoadFileAsyncTask(act) {
			@Override
			protected void onPostExecute(AsyncTaskResult result) {
				// super runs before the result is stored, so whatever the task's own onPostExecute
				// does is done by the time await returns.
				super.onPostExecute(result);
				got.set(result);
			}
		};
		t.setSaveFileName("app.apk");
		t.setCachePath(Files.createTempDirectory("dl").toString());
		t.setFinishedListener(path::set);
		return t;
	}

	@Test
	public void downloadLandsWholeWithProgress() throws Exception {
		byte[] data = new byte[5000];
		// The cast wraps i every 256 values, so the bytes are not all equal and a misplaced chunk
		// would show.
		for (int i = 0; i < data.length; i++)
			data[i] = (byte) i;
		http.pages.put("/app.apk", data);
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<String> path = new AtomicReference<>();
		download(act, path).execute(http.url("/app.apk"));
		assertTrue(await(got).isSuccess());
		assertArrayEquals(data, Files.readAllBytes(new File(path.get()).toPath()));
		ProgressDialog pd = (ProgressDialog) ShadowDialog.getLatestDialog();
		// The dialog's maximum and final progress both equal the 5000-byte body length.
		assertEquals(5000, pd.getMax());
		assertEquals(5000, pd.getProgress());
		assertFalse(pd.isShowing());
		assertEquals(IReceiverAction.INTENT_ACTION_CLIENT_UPGRADE,
				shadowOf(app).getBroadcastIntents().get(0).getAction());
	}

	@Test
	public void failedDownloadIsReportedAsFailed() throws Exception {
		Activity act = Robolectric.buildActivity(Activity.class).setup().get();
		AtomicReference<String> path = new AtomicReference<>();
		download(act, path).execute(http.url("/missing.apk"));
		assertFalse(await(got).isSuccess());
		// On a 404 the finished listener is never called, so no path is stored.
		assertNull(path.get());
	}
}
