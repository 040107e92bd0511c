package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selleza.stubs.server.AuctionServer;

/** The host's part for tests: the server stand-in, the launcher start, and waiting for replies. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static AuctionServer server;
	/** The launcher activity the last startApp() started. */
	protected static Activity splash;

	@BeforeClass
	public static void startServer() throws Exception {
		server = AuctionServer.start(80);
	}

	@Before
	public void hostSetUp() throws Exception {
		server.reset();
		// android-all 15 turns on an SDK-sandbox flag whose check needs a system context Robolectric
		// lacks; LocalActivityManager (MainActivity's tabs) goes through it. A device answers false.
		Class<?> ff = Class.forName("com.android.sdksandbox.flags.FeatureFlags");
		ReflectionHelpers.setStaticField(Class.forName("com.android.sdksandbox.flags.Flags"), "FEATURE_FLAGS",
				Proxy.newProxyInstance(ff.getClassLoader(), new Class<?>[] { ff }, (o, m, a) -> false));
		// a new process starts with App's statics fresh; Robolectric keeps them between tests
		App.mUserLoginInfoResult = null;
		App.mtoken = App.mAccount = App.mUsePass = App.ImageUrl = "";
		App.mFavoriteList.clear();
		App.mInfoData = null;
		App.mAddressInfoData = null;
		App.mUserMyPayGoodsListResult = null;
		App.mUserMyauctionhistoryListResult = null;
	}

	/** Runs the main looper until the condition holds (replies come from android-query's threads). */
	public static void waitFor(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				throw new AssertionError("timed out waiting for " + what);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** The activity an app's screen started last, created the way Android does. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T next(Class<T> expected) {
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		if (intent == null || !intent.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to start, got " + intent);
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Starts the manifest's launcher and goes on as the app does until MainActivity shows. */
	public static MainActivity startApp() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName())
				.asSubclass(Activity.class);
		splash = Robolectric.buildActivity(launcher, launch).setup().get();
		waitFor("the splash to go on", () -> {
			ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
			return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
		});
		MainActivity main = next(MainActivity.class);
		waitFor("the first tab", () -> child(main, MainFristActivity.class) != null);
		return main;
	}

	/** The embedded screen that MainActivity shows under that class. */
	public static <T extends Activity> T child(MainActivity main, Class<T> screen) {
		return screen.cast(main.getLocalActivityManager().getActivity(screen.getSimpleName()));
	}

	/** Logs in through the 我的 tab as a user does. */
	public static void login(MainActivity main, String user, String password) {
		main.findViewById(com.selleza.selleza.R.id.self_btn).performClick();
		AccountViewActivity login = child(main, AccountViewActivity.class);
		((TextView) login.findViewById(com.selleza.selleza.R.id.accunt_edit)).setText(user);
		((TextView) login.findViewById(com.selleza.selleza.R.id.password_edit)).setText(password);
		login.findViewById(com.selleza.selleza.R.id.btn_login).performClick();
		waitFor("login", () -> App.mUserLoginInfoResult != null);
	}

	/** Pulls up once while the network is off, as when the connection drops for a moment. */
	static void pullOffline(Activity a) {
		ConnectivityManager cm = (ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo on = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		((PullToRefreshBase<?>) a.findViewById(com.selleza.selleza.R.id.CustomScrollView)).setRefreshing(false);
		assertEquals("网络异常！请检查网络", ShadowToast.getTextOfLatestToast());
		shadowOf(cm).setActiveNetworkInfo(on);
	}

	/** The text that a view tree shows, one shown TextView a line. */
	public static String screenText(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}
}
