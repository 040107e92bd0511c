/*
 * Covers the settings and about pages, feedback, version checks with the download service, help
 * pages, the title bar's help button, the more menu and the exit dialog. dialog waits for
 * Robolectric's latest alert, and press clicks one of its buttons and then idles the main looper,
 * so the click's posted work runs before the next assertion. The feedback test reads the stub
 * server's stored feedback through reflection, and the version tests set server.latestVersion
 * before the check runs. Some tests build a single activity directly instead of starting the whole
 * app.
 */
package com.selleza.view;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selleza.selleza.R;
import com.selleza.util.DownloadServices;
import com.telbevio.zooming.utils.ImageDisplayPage;

public class SettingsTest extends AppTestBase {
	/**
	 * Reads the whole window, including the title bar.
	 */
	static String text(Activity a) {
		return screenText(a.getWindow().getDecorView());
	}

	static AlertDialog dialog(String what) {
		waitFor(what, () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
	}

	static void press(AlertDialog d, int which) {
		d.getButton(which).performClick();
		// The idle runs whatever the button's listener posted to the main thread before control
		// returns.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The member centre of a logged-in user01. */
	static AccountMainViewActivity centre(MainActivity main) {
		login(main, "user01", "123456");
		// child yields null until the centre is shown, so it is awaited before being returned.
		waitFor("the member centre", () -> child(main, AccountMainViewActivity.class) != null);
		return child(main, AccountMainViewActivity.class);
	}

	@Test
	public void settingsFromTheMemberCentreShowVersionAndOpenAbout() throws Exception {
		centre(startApp()).findViewById(R.id.id_load_setting).performClick();
		SettingPageActivity settings = next(SettingPageActivity.class);
		assertTrue(text(settings).contains("版本号:1.0"));
		settings.findViewById(R.id.id_about).performClick();
		AboutPageActivity about = next(AboutPageActivity.class);
		assertTrue(text(about).contains("竞买\n版本号:1.0"));
		settings.findViewById(R.id.ii_title_goback).performClick();
		// Going back finishes the settings page.
		assertTrue(settings.isFinishing());
	}

	@Test
	public void feedbackIsSentAndStored() throws Exception {
		centre(startApp()).findViewById(R.id.id_load_setting).performClick();
		next(SettingPageActivity.class).findViewById(R.id.id_feedback).performClick();
		FeekbackPageActivity page = next(FeekbackPageActivity.class);
		((EditText) page.findViewById(R.id.feekback_edit)).setText("拍卖很好");
		page.findViewById(R.id.feekback_btn).performClick();
		waitFor("the reply", page::isFinishing);
		assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
		// Reads the store field of the test server, then its feedback list, through reflection.
		List<?> stored = ReflectionHelpers.getField(ReflectionHelpers.getField(server, "store"), "feedback");
		assertTrue(stored.toString().contains("content=拍卖很好"));
	}

	@Test
	public void emptyFeedbackIsRefusedAndALoginIsAskedFirst() {
		// Built alone with no login, so an empty text is refused without starting anything, and a
		// filled one sends the user to the login page.
		FeekbackPageActivity page = Robolectric.buildActivity(FeekbackPageActivity.class).setup().get();
		page.findViewById(R.id.feekback_btn).performClick();
		assertEquals("请输入反馈内容...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(page).peekNextStartedActivity());
		((EditText) page.findViewById(R.id.feekback_edit)).setText("好");
		page.findViewById(R.id.feekback_btn).performClick();
		next(AccountView2Activity.class);
	}

	@Test
	public void newerVersionAtStartIsDownloadedWhole() throws Exception {
		// A server version of 2.0 is newer than the app's 1.0, so the update dialog appears at
		// start.
		server.latestVersion = "2.0";
		startApp();
		AlertDialog d = dialog("the update dialog");
		assertEquals("更新提示", shadowOf(d).getTitle());
		// In this app, the negative button is the one that starts the download service.
		press(d, DialogInterface.BUTTON_NEGATIVE);
		Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		String url = service.getStringExtra("urlStr");
		// Robolectric records started services without running them, so the service is built from
		// the recorded intent and its start command is run by hand.
		Robolectric.buildService(DownloadServices.class, service).create().startCommand(0, 1);
		waitFor("the download", () -> "下载完成".equals(ShadowToast.getTextOfLatestToast()));
		File apk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app.apk");
		// The cached app.apk must match the bytes served at the URL exactly, so a partial download
		// fails.
		assertArrayEquals(new URL(url).openStream().readAllBytes(), Files.readAllBytes(apk.toPath()));
	}

	@Test
	public void settingsCheckSaysCurrentUntilTheServerHasANewerOne() throws Exception {
		startApp();
		SettingPageActivity settings = Robolectric.buildActivity(SettingPageActivity.class).setup().get();
		settings.findViewById(R.id.id_update).performClick();
		waitFor("the answer", () -> "当前版本已经为最新版本...".equals(ShadowToast.getTextOfLatestToast()));
		// A current version gives only the toast and no dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// 1.0.1 is newer than 1.0, so the same button now opens the dialog.
		server.latestVersion = "1.0.1";
		settings.findViewById(R.id.id_update).performClick();
		dialog("the update dialog");
	}

	@Test
	public void helpPagesShowTheAgreementTheRulesAndTheProcessPicture() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.self_btn).performClick();
		main.findViewById(R.id.ii_title_menu3).performClick();
		// The register page's agreement line opens the help page.
		child(main, AccountRegisterViewActivity.class).findViewById(R.id.xieyi_line).performClick();
		HelpActivity help = next(HelpActivity.class);
		assertTrue(text(help).contains("用户使用协议"));
		// Both help pages load the same asset and differ only in their title text.
		assertEquals("file:///android_asset/dlt.htm",
				shadowOf((WebView) help.findViewById(R.id.MyWebview)).getLastLoadedUrl());
		AccountMainViewActivity centre = centre(main);
		centre.findViewById(R.id.id_takemoney).performClick();
		child(main, AccountTiXianViewActivity.class).findViewById(R.id.ii_xieyi).performClick();
		help = next(HelpActivity.class);
		assertTrue(text(help).contains("竞买规则"));
		assertEquals("file:///android_asset/dlt.htm",
				shadowOf((WebView) help.findViewById(R.id.MyWebview)).getLastLoadedUrl());
		centre.findViewById(R.id.id_liucheng).performClick();
		ImageDisplayPage page = next(ImageDisplayPage.class);
		ImageView image = page.findViewById(R.id.image);
		// liucheng.jpg is 320x300, the loading picture 48x48
		waitFor("the picture", () -> image.getDrawable() != null && image.getDrawable().getIntrinsicWidth() == 320);
	}

	@Test
	public void theTitleBarsHelpButtonShowsAndHides() {
		// Built as a bare BaseActivity and then given a layout that includes the title bar, so
		// TitleManager has a help image to show or hide.
		BaseActivity page = Robolectric.buildActivity(BaseActivity.class).setup().get();
		page.setContentView(R.layout.hemai_info_view);
		// The TitleManager singleton is bound to this page before its buttons are switched.
		TitleManager.getInstance().init(page);
		TitleManager.getInstance().showHelpBt(false);
		assertEquals(android.view.View.GONE, page.findViewById(R.id.ii_title_help_image).getVisibility());
		TitleManager.getInstance().showHelpBt(true);
		assertEquals(android.view.View.VISIBLE, page.findViewById(R.id.ii_title_help_image).getVisibility());
	}

	@Test
	public void moreMenuOpensSettingsOverTheMainScreenAndBackReturns() throws Exception {
		MainActivity main = startApp();
		// ii_title_help is never shown (every ChangeView hides it); its listener is the menu's only opener
		main.findViewById(R.id.ii_title_help).performClick();
		// The menu is shown as a PlayQueueActivity child of main, and its settings button shows
		// settings inside main.
		child(main, PlayQueueActivity.class).findViewById(R.id.setting_btn).performClick();
		SettingPageActivity settings = child(main, SettingPageActivity.class);
		assertTrue(text(main).contains("设置\n"));
		settings.findViewById(R.id.id_about).performClick();
		settings.findViewById(R.id.ii_title_goback).performClick();
		// Going back from settings restores the today tab's title.
		assertEquals("今日竞买", ((TextView) main.findViewById(R.id.ii_title_content)).getText());
		main.findViewById(R.id.ii_title_help).performClick();
		child(main, PlayQueueActivity.class).findViewById(R.id.setting_btn).performClick();
		// shown again, its rows are unmarked
		assertEquals(settings.getColor(R.color.white),
				((ColorDrawable) settings.findViewById(R.id.id_about_line).getBackground()).getColor());
		// Leaves the settings shown a second time before the menu is opened again.
		main.findViewById(R.id.ii_title_goback).performClick();
		main.findViewById(R.id.ii_title_help).performClick();
		child(main, PlayQueueActivity.class).findViewById(R.id.message_btn).performClick();
		// 留言板 has no screen in MainActivity: the main screen stays as it is
		assertTrue(text(main).contains("今日竞买"));
	}

	@Test
	public void backOnAMainTabAsksBeforeExitingAndSavesFavourites() throws Exception {
		MainActivity main = startApp();
		centre(main);
		// Adds a favourite before exiting, so the final check can show that the exit stored it.
		App.AddFavorite("101");
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		main.dispatchKeyEvent(back);
		AlertDialog d = dialog("the exit question");
		assertEquals("确定要退出竞买吗?", shadowOf(d).getMessage());
		// The positive button keeps the app open; only the negative button exits.
		press(d, DialogInterface.BUTTON_POSITIVE);
		assertFalse(main.isFinishing());
		main.dispatchKeyEvent(back);
		press(dialog("the exit question"), DialogInterface.BUTTON_NEGATIVE);
		// Exiting must both finish main and kill the process.
		assertTrue(main.isFinishing() && ShadowProcess.wasKilled(android.os.Process.myPid()));
		// Clears the in-memory list and reloads user01's stored favourites, which must hold only
		// the 101 added above.
		App.mFavoriteList.clear();
		App.getUserFavorite("user01");
		assertEquals("[101]", App.mFavoriteList.toString());
	}
}
