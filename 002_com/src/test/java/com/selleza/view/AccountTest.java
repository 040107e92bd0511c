/*
 * Drives the account screens under Robolectric against the AuctionServer that AppTestBase starts:
 * login from the 我的 tab and from a bid screen, registration, re-login after a restart, logout,
 * password change and profile completion. Each test starts the app with startApp and taps views
 * with performClick. Where a screen answers at once, the latest toast is read straight away.
 * Replies that arrive from background threads are awaited with waitFor or the toast helper.
 * Results are checked in App's static fields and also by posting straight to the server with post,
 * so a change is seen the way another client would see it.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.selleza.selleza.R;

public class AccountTest extends AppTestBase {
	/**
	 * Sets a field's text directly, as typing would; the view with that id must be a TextView or
	 * the cast throws.
	 */
	static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	static String text(Activity a, int id) {
		// Reads a field's current text back as a plain String so it can be compared with equals.
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The stand-in's reply to a form post, as a client on another device would get it. */
	static String post(String path, String form) throws Exception {
		// Opens a new connection for each call; setDoOutput(true) makes HttpURLConnection send a
		// POST, and the caller passes the form already encoded, because it is written as is.
		HttpURLConnection c = (HttpURLConnection) new URL(server.base() + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
		// Reading the input stream is what sends the request; for an HTTP error status
		// getInputStream throws, so post only ever returns bodies of successful replies.
		return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
	}

	static void toast(String what) {
		// Polls until the newest toast is exactly this text, for toasts raised only after a
		// network reply and not at the click.
		waitFor("toast " + what, () -> what.equals(ShadowToast.getTextOfLatestToast()));
	}

	/** A new process: App's statics start over, the prefs stay. */
	static MainActivity restart() throws Exception {
		// Clears the same statics as hostSetUp except mInfoData and mAddressInfoData, then
		// launches again, so startup has to rebuild the login from what was saved.
		App.mUserLoginInfoResult = null;
		App.mtoken = App.mAccount = App.mUsePass = App.ImageUrl = "";
		App.mFavoriteList.clear();
		App.mUserMyPayGoodsListResult = null;
		App.mUserMyauctionhistoryListResult = null;
		return startApp();
	}

	@Test
	public void logsInFromTheMyTabAndLoadsTheUsersData() throws Exception {
		// Saves a favourite for user01 and then empties the list in memory, so the assertion below
		// shows that the login reloads favourites from storage.
		App.mFavoriteList.add("105");
		App.SaveUserFavorite("user01");
		App.mFavoriteList.clear();
		MainActivity main = startApp();
		main.findViewById(R.id.self_btn).performClick();
		AccountViewActivity login = child(main, AccountViewActivity.class);
		login.findViewById(R.id.btn_login).performClick();
		// An empty form is refused with no request, so the toast can be read without waiting.
		assertEquals("账号密码不能为空", ShadowToast.getTextOfLatestToast());
		login(main, "user01", "123456");
		AccountMainViewActivity centre = child(main, AccountMainViewActivity.class);
		// The balance text only appears after a reply, so it is awaited rather than read at once.
		waitFor("the balance", () -> screenText(centre.getWindow().getDecorView()).contains("¥100.00元"));
		assertTrue(screenText(main.getWindow().getDecorView()).contains("我的竞买\nuser01"));
		assertEquals("[105]", App.mFavoriteList.toString());
		// Blanks the credentials in memory and reads them back with getUserInfo, which shows that
		// the login stored both the account and the password.
		App.mAccount = App.mUsePass = "";
		App.getUserInfo();
		assertEquals("user01/123456", App.mAccount + "/" + App.mUsePass);
	}

	@Test
	public void aWrongPasswordKeepsTheUserLoggedOut() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.self_btn).performClick();
		AccountViewActivity login = child(main, AccountViewActivity.class);
		type(login, R.id.accunt_edit, "user01");
		type(login, R.id.password_edit, "654321");
		login.findViewById(R.id.btn_login).performClick();
		// Only the server knows the password is wrong, so the toast is awaited; afterwards no
		// login result may be kept.
		toast("用户名或密码错误");
		assertNull(App.mUserLoginInfoResult);
	}

	@Test
	public void loginFromABidScreenReturnsToIt() throws Exception {
		startApp();
		// The classtype extra names the screen to return to after login, here the bid screen.
		Intent intent = new Intent().putExtra("classtype", MainTradeJoinActivity.class.getName());
		AccountView2Activity login = Robolectric.buildActivity(AccountView2Activity.class, intent).setup().get();
		type(login, R.id.accunt_edit, "user03");
		type(login, R.id.password_edit, "123456");
		login.findViewById(R.id.btn_login).performClick();
		// Success shows as the login screen finishing, because there is no tab here to switch to.
		waitFor("the login screen to close", login::isFinishing);
		assertEquals("user03", App.mUserLoginInfoResult.username);
	}

	@Test
	public void registersFromTheTitleButtonUnderTheCodesRules() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.self_btn).performClick();
		// This title button on the 我的 tab opens the registration screen.
		main.findViewById(R.id.ii_title_menu3).performClick();
		AccountRegisterViewActivity reg = child(main, AccountRegisterViewActivity.class);
		// Each row holds account, password, confirmation and the expected toast. All rows are
		// refused without a request. The second and third rows show that 123456 and abc_12 both
		// fail the password rule, while newuser passes the account check.
		String[][] refused = { { "ab", "abc123", "abc123", "请输入正确的账号名" },
				{ "newuser", "123456", "123456", "密码必须为6-12小写字母/数字/下划线组成" },
				{ "newuser", "abc_12", "abc_12", "密码必须为6-12小写字母/数字/下划线组成" },
				{ "newuser", "abc123", "abc124", "请确认密码输入一致" } };
		for (String[] r : refused) {
			type(reg, R.id.accunt_edit, r[0]);
			type(reg, R.id.mima_edit, r[1]);
			type(reg, R.id.querenmima_edit, r[2]);
			reg.findViewById(R.id.btn_login).performClick();
			// The failure message names the row's account and password.
			assertEquals(r[0] + "/" + r[1], r[3], ShadowToast.getTextOfLatestToast());
		}
		((CheckBox) reg.findViewById(R.id.checkbox_remember)).setChecked(false);
		// The fields still hold the last row, whose confirmation does not match, yet the toast is
		// about the agreement box, so that check runs before the confirmation check.
		reg.findViewById(R.id.btn_login).performClick();
		assertEquals("请确认同意用户使用协议", ShadowToast.getTextOfLatestToast());
		((CheckBox) reg.findViewById(R.id.checkbox_remember)).setChecked(true);
		// Only the account and the confirmation change; the password field still holds abc123 from
		// the last row, so now both match.
		type(reg, R.id.accunt_edit, "user01");
		type(reg, R.id.querenmima_edit, "abc123");
		reg.findViewById(R.id.btn_login).performClick();
		// A taken name can only be found by the server, so the toast is awaited.
		toast("该用户名已被注册");
		// new_user contains an underscore and is still accepted as an account name.
		type(reg, R.id.accunt_edit, "new_user");
		reg.findViewById(R.id.btn_login).performClick();
		// A successful registration also logs in and moves on to the member centre.
		waitFor("the member centre", () -> child(main, AccountMainViewActivity.class) != null);
		assertEquals("new_user", App.mUserLoginInfoResult.username);
		// error_code 0 from a direct login shows that the server stored the account with that
		// password.
		assertTrue(post("/passport/applogin", "username=new_user&password=abc123").contains("\"error_code\":\"0\""));
	}

	@Test
	public void theStandaloneRegisterFormAndItsOkScreenWork() throws Exception {
		startApp();
		// Built straight from its class with no intent extras.
		AccountRegister2ViewActivity reg = Robolectric.buildActivity(AccountRegister2ViewActivity.class).setup().get();
		type(reg, R.id.accunt_edit, "newuser01");
		reg.findViewById(R.id.btn_login).performClick();
		// This form refuses newuser01, and the 11-digit number below passes, so its account rule
		// differs from the tab form, which let newuser through.
		assertEquals("请输入正确的账号名", ShadowToast.getTextOfLatestToast());
		type(reg, R.id.accunt_edit, "13812345678");
		type(reg, R.id.mima_edit, "abc123");
		type(reg, R.id.querenmima_edit, "abc123");
		reg.findViewById(R.id.btn_login).performClick();
		waitFor("the form to close", reg::isFinishing);
		assertTrue(post("/passport/applogin", "username=13812345678&password=abc123").contains("\"error_code\":\"0\""));
		// The success screen is built directly, not taken from what the form started.
		Activity ok = Robolectric.buildActivity(AccountRegister2OKViewActivity.class).setup().get();
		assertTrue(screenText(ok.getWindow().getDecorView()).contains("注册成功"));
	}

	@Test
	public void aRestartSignsInAgainWithTheSavedToken() throws Exception {
		login(startApp(), "user01", "123456");
		// The login copies its token into App.mtoken, which restart blanks below.
		String token = App.mUserLoginInfoResult.token;
		assertEquals(token, App.mtoken);
		// After restart the login result carries the same token, so startup reused the saved token
		// rather than getting a new one.
		MainActivity main = restart();
		assertEquals("user01/" + token, App.mUserLoginInfoResult.username + "/" + App.mUserLoginInfoResult.token);
		main.findViewById(R.id.self_btn).performClick();
		assertNotNull(child(main, AccountMainViewActivity.class));
	}

	@Test
	public void aTokenTheServerForgotStartsLoggedOutAndTheSavedPasswordSignsInAgain() throws Exception {
		login(startApp(), "user01", "123456");
		// Resetting the server drops its tokens, so the saved token fails at the next start.
		server.reset();
		restart();
		assertNull(App.mUserLoginInfoResult);
		// Opened with no extras, the login screen signs in by itself with the saved account and
		// password and then finishes.
		AccountView2Activity login = Robolectric.buildActivity(AccountView2Activity.class).setup().get();
		waitFor("the automatic login", login::isFinishing);
		assertEquals("user01", App.mUserLoginInfoResult.username);
	}

	@Test
	public void logsOutFromTheMemberCentre() throws Exception {
		MainActivity main = startApp();
		login(main, "user01", "123456");
		String token = App.mUserLoginInfoResult.token;
		child(main, AccountMainViewActivity.class).findViewById(R.id.id_logout).performClick();
		// Confirms the logout dialog through its positive button.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("the logout", () -> App.mUserLoginInfoResult == null);
		AccountViewActivity login = child(main, AccountViewActivity.class);
		// After logout the account stays filled in and the password field is empty.
		assertEquals("user01/", text(login, R.id.accunt_edit) + "/" + text(login, R.id.password_edit));
		// Polls until the server answers error_code 2 for the old token, which shows that logout
		// ended it on the server too.
		waitFor("the server to forget the token",
				() -> ex(() -> post("/appuc/userinfo", "token=" + token)).contains("\"error_code\":\"2\""));
		// After a new start the user stays logged out, but the login field still shows the saved
		// account.
		main = restart();
		assertNull(App.mUserLoginInfoResult);
		main.findViewById(R.id.self_btn).performClick();
		assertEquals("user01", text(child(main, AccountViewActivity.class), R.id.accunt_edit));
	}

	/**
	 * A call that may throw a checked exception, for use with ex.
	 */
	interface Call {
		String run() throws Exception;
	}

	/**
	 * Wraps any checked exception in RuntimeException so that a waitFor condition, a
	 * BooleanSupplier, can call post.
	 */
	static String ex(Call c) {
		try {
			return c.run();
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	@Test
	public void changesThePasswordFromTheDetailsPage() throws Exception {
		MainActivity main = startApp();
		login(main, "user01", "123456");
		// Tapping the account name in the member centre opens the details page.
		child(main, AccountMainViewActivity.class).findViewById(R.id.accunt_name).performClick();
		AccountInfoPageActivity info = child(main, AccountInfoPageActivity.class);
		assertTrue(screenText(info.getWindow().getDecorView())
				.contains("账号:user01\n姓名: 张三\n手机号码: 13800000001\n支付宝: user01@example.com"));
		info.findViewById(R.id.btn_login).performClick();
		// The password screen is a separate activity, taken from the application with next.
		AccountResetPWDViewActivity pwd = next(AccountResetPWDViewActivity.class);
		// Rows are old password, new password, confirmation and expected toast, all refused
		// without a request: an empty old password, a mismatch, then abcdef, which has only
		// letters.
		String[][] refused = { { "", "abc123", "abc123", "请输入正确的原始密码" },
				{ "123456", "abc123", "abc124", "请确认新密码输入一致" },
				{ "123456", "abcdef", "abcdef", "密码必须为6-12小写字母/数字/下划线组成" } };
		for (String[] r : refused) {
			type(pwd, R.id.mima_edit, r[0]);
			type(pwd, R.id.newmima_edit, r[1]);
			type(pwd, R.id.querenmima_edit, r[2]);
			pwd.findViewById(R.id.btn_login).performClick();
			assertEquals(r[3], ShadowToast.getTextOfLatestToast());
		}
		type(pwd, R.id.mima_edit, "111111");
		type(pwd, R.id.newmima_edit, "abc123");
		type(pwd, R.id.querenmima_edit, "abc123");
		pwd.findViewById(R.id.btn_login).performClick();
		// A wrong old password is only caught by the server, so the toast is awaited.
		toast("原密码错误");
		// Only the old password changes; the new password and confirmation still hold abc123.
		type(pwd, R.id.mima_edit, "123456");
		pwd.findViewById(R.id.btn_login).performClick();
		waitFor("the screen to close", pwd::isFinishing);
		// The success toast is already showing by the time the screen finishes.
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// The server now takes the new password with error_code 0 and refuses the old one with 1.
		assertTrue(post("/passport/applogin", "username=user01&password=abc123").contains("\"error_code\":\"0\""));
		assertTrue(post("/passport/applogin", "username=user01&password=123456").contains("\"error_code\":\"1\""));
	}

	@Test
	public void completesTheProfileAndShowsItOnTheDetailsPage() throws Exception {
		MainActivity main = startApp();
		login(main, "user02", "123456");
		child(main, AccountMainViewActivity.class).findViewById(R.id.accunt_name).performClick();
		// The title button in the main window opens the profile form.
		main.findViewById(R.id.ii_title_menu2).performClick();
		AccountMakeInfoViewActivity form = child(main, AccountMakeInfoViewActivity.class);
		assertTrue(form.findViewById(R.id.card_edit).isEnabled());
		type(form, R.id.name_edit, "王五");
		type(form, R.id.phone_edit, "14800000002");
		form.findViewById(R.id.btn_login).performClick();
		// 14800000002 fails the phone check, while 13800000002 below passes.
		assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
		type(form, R.id.phone_edit, "13800000002");
		type(form, R.id.zhifubao_edit, "user02@example.com");
		type(form, R.id.mima_edit, "abc123");
		type(form, R.id.querenmima_edit, "abc124");
		form.findViewById(R.id.btn_login).performClick();
		// The mismatch is refused without a request.
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(form, R.id.querenmima_edit, "abc123");
		form.findViewById(R.id.btn_login).performClick();
		toast("资料保存成功");
		AccountInfoPageActivity info = child(main, AccountInfoPageActivity.class);
		// After saving, the details page reloads from the server, so its text is awaited.
		waitFor("the details from the server", () -> screenText(info.getWindow().getDecorView())
				.contains("姓名: 王五\n手机号码: 13800000002\n支付宝: user02@example.com"));
		assertTrue(post("/appuc/userinfo", "token=" + App.mtoken).contains("\"real_name\":\"王五\""));
	}

	@Test
	public void completesTheProfileOnTheStandaloneForm() throws Exception {
		login(startApp(), "user02", "123456");
		// The standalone form is built directly after logging in, not through the tabs.
		AccountMakeInfo2ViewActivity form = Robolectric.buildActivity(AccountMakeInfo2ViewActivity.class).setup().get();
		assertTrue(form.findViewById(R.id.card_edit).isEnabled());
		type(form, R.id.name_edit, "王五");
		type(form, R.id.card_edit, "110101199001011234");
		type(form, R.id.phone_edit, "13800000002");
		type(form, R.id.mima_edit, "abc123");
		type(form, R.id.querenmima_edit, "abc123");
		type(form, R.id.zhifubao_edit, "user02@example.com");
		type(form, R.id.email_edit, "user02@example.com");
		form.findViewById(R.id.btn_login).performClick();
		waitFor("the form to close", form::isFinishing);
		// Saving updates the login result in memory as well as on the server.
		assertEquals("王五/13800000002/user02@example.com", App.mUserLoginInfoResult.real_name + "/"
				+ App.mUserLoginInfoResult.mobile + "/" + App.mUserLoginInfoResult.alipay);
		assertTrue(post("/appuc/userinfo", "token=" + App.mtoken).contains("\"mobile\":\"13800000002\""));
	}
}
