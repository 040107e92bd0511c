/*
 * Tests the member centre's money screens: balance, credit, orders, bids, withdrawal and recharge.
 * centre logs in from a fresh start and stores MainActivity in the field main, which tixian, hub
 * and the title checks then use, so each test calls centre, directly or through them, before
 * touching main. The recharge answer comes from Fiap.answerPaidForTest, and the @After reset keeps
 * a paid answer from reaching later tests. back hands the amount page's result to the hub by hand.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.selleza.selleza.R;
import com.telbevio.zooming.utils.ImageDisplayPage;

public class MoneyTest extends AppTestBase {
	/**
	 * Null until centre runs in the current test.
	 */
	MainActivity main;

	@After
	public void unpaid() {
		// Runs after every test, including failing ones, so each test starts with recharges
		// answered unpaid.
		Fiap.answerPaidForTest(false);
	}

	/** The member centre of a user logged in from the app's start, with its replies in. */
	AccountMainViewActivity centre(String user) throws Exception {
		main = startApp();
		login(main, user, "123456");
		AccountMainViewActivity c = child(main, AccountMainViewActivity.class);
		// The pattern needs digits followed by 分 at the end, as in "信誉 120分"; a credit line
		// without a number keeps the wait going.
		waitFor("the credit", () -> text(c, R.id.id_mycredit).matches(".*\\d+分"));
		return c;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A list screen opened from the member centre's entry, once its rows are in. */
	static String rows(Activity from, int entry, Class<? extends Activity> screen) {
		from.findViewById(entry).performClick();
		Activity a = next(screen);
		ListView list = (ListView) a.findViewById(R.id.z_mag_grid);
		// Any row is enough to show that the reply is in.
		waitFor("the rows", () -> list.getAdapter().getCount() > 0);
		// Reads the whole window rather than the list, so header values such as the balances are
		// part of the returned text.
		return screenText(a.getWindow().getDecorView());
	}

	@Test
	public void memberCentreShowsNameBalanceAndCredit() throws Exception {
		AccountMainViewActivity c = centre("user01");
		waitFor("the balance", () -> text(c, R.id.yue_info).contains("¥100.00元"));
		assertEquals("我的竞买", text(main, R.id.ii_title_content));
		assertEquals("user01", text(c, R.id.accunt_name));
		assertEquals("信誉 120分", text(c, R.id.id_mycredit));
		assertNotNull(((ImageView) c.findViewById(R.id.frist_message_img)).getDrawable());
	}

	@Test
	public void balanceRowShowsTheBalancesAndTheirHistory() throws Exception {
		String s = rows(centre("user01"), R.id.yue_info, TradeRecordShowViewActivity.class);
		// The account balance of 150.00 is the available 100.00 plus the frozen 50.00.
		assertTrue(s, s.contains("账号余额:  ￥150.00") && s.contains("可用资金:  ￥100.00") && s.contains("冻结资金 : ￥50.00"));
		// (?s) lets .* cross line breaks, and 20\d\d- matches the year that starts the record's
		// date.
		assertTrue(s, s.matches("(?s).*支付拍品货款\n-80\\.00\n20\\d\\d-.*"));
	}

	@Test
	public void creditShowsTheValueAndEachChange() throws Exception {
		String s = rows(centre("user01"), R.id.id_mycredit, CreditShowViewActivity.class);
		assertTrue(s, s.contains("信誉 120分") && s.matches("(?s).*完成交易\n100\n20\\d\\d-.*"));
	}

	@Test
	public void ordersShowPricesStateDateNumberAndCourier() throws Exception {
		String s = rows(centre("user01"), R.id.id_accuntinfo, MainTradeDingDanActivity.class);
		// Unpaid order O201 shows an empty payment date and an empty courier.
		assertTrue(s, s.contains("徕卡 M6 胶片机\n底  价:￥100.00\n支付价格:￥130.00\n支付情况:待支付\n支付日期:\n订单号:O201\n快递公司:"));
		assertTrue(s, s.contains("支付情况:已支付") && s.contains("订单号:O202"));
	}

	@Test
	public void myBidsShowStartCurrentAndOwnPrice() throws Exception {
		String s = rows(centre("user01"), R.id.id_loadmorerecord, MainAuctionhistoryActivity.class);
		assertTrue(s, s.contains("徕卡 M6 胶片机\n起报价:￥100.00\n当前价:￥130.00\n我的竞价:￥130.00"));
	}

	@Test
	public void biddingFlowPictureOpens() throws Exception {
		centre("user01").findViewById(R.id.id_liucheng).performClick();
		ImageDisplayPage p = next(ImageDisplayPage.class);
		assertEquals("assets://liucheng.jpg", p.getIntent().getStringExtra("url"));
		waitFor("the picture", () -> ((ImageView) p.findViewById(R.id.image)).getDrawable() != null);
	}

	/** Sends a withdrawal from the withdraw page and waits for its answer. */
	static String send(AccountTiXianViewActivity t, String amount, String password) {
		((TextView) t.findViewById(R.id.jine_edit)).setText(amount);
		((TextView) t.findViewById(R.id.mima_edit)).setText(password);
		// Without the reset, a toast from an earlier send would end the wait at once; the refusal
		// test sends twice.
		ShadowToast.reset();
		t.findViewById(R.id.btn_take).performClick();
		waitFor("the answer", () -> ShadowToast.getTextOfLatestToast() != null);
		return ShadowToast.getTextOfLatestToast();
	}

	AccountTiXianViewActivity tixian() throws Exception {
		centre("user01").findViewById(R.id.id_takemoney).performClick();
		return child(main, AccountTiXianViewActivity.class);
	}

	@Test
	public void withdrawDebitsTheBalanceAndWritesHistory() throws Exception {
		// Withdrawing 30 from the available 100 must leave 70.
		assertEquals("提款申请已提交", send(tixian(), "30", "123456"));
		AccountMainViewActivity c = child(main, AccountMainViewActivity.class);
		waitFor("the new balance", () -> text(c, R.id.yue_info).contains("¥70.00元"));
		String s = rows(c, R.id.yue_info, TradeRecordShowViewActivity.class);
		assertTrue(s, s.contains("提现\n-30.00\n") && s.contains("可用资金:  ￥70.00"));
	}

	@Test
	public void withdrawWithWrongPasswordOrOverTheBalanceIsRefused() throws Exception {
		AccountTiXianViewActivity t = tixian();
		assertEquals("密码错误", send(t, "30", "654321"));
		// 100.01 is one fen over the available 100.00, so the amount check refuses it.
		assertEquals("可提现余额不足", send(t, "100.01", "123456"));
	}

	/** The recharge hub, shown as MainActivity's accunt_chongzhi_view case shows it. */
	AccountChongzhiViewActivity hub(String user) throws Exception {
		centre(user);
		// Calls ChangeView directly with the hub's view id.
		main.ChangeView(R.id.accunt_chongzhi_view);
		return child(main, AccountChongzhiViewActivity.class);
	}

	/** The amount page from the hub's 支付宝充值. */
	static ChongzhiTakePageActivity amountPage(AccountChongzhiViewActivity h) {
		h.findViewById(R.id.id_zhifubao).performClick();
		return next(ChongzhiTakePageActivity.class);
	}

	static void send(ChongzhiTakePageActivity p, String amount) {
		((TextView) p.findViewById(R.id.chongzhi_edit)).setText(amount);
		p.findViewById(R.id.btn_take).performClick();
	}

	/** Hands the amount page's result to the hub, as MainActivity (an ActivityGroup) does. */
	static void back(AccountChongzhiViewActivity h, ChongzhiTakePageActivity p) {
		// The amount page has set its result only once it is finishing.
		assertTrue(p.isFinishing());
		// Passes the page's result code and intent to the hub's onActivityResult under request
		// code 10000.
		shadowOf(h).callOnActivityResult(10000, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
	}

	@Test
	public void rechargeIsToldUnpaidAndKeepsTheBalance() throws Exception {
		AccountChongzhiViewActivity h = hub("user01");
		assertEquals("充值", text(main, R.id.ii_title_content));
		assertTrue(screenText(h.getWindow().getDecorView()).contains("user01\n账号余额: ¥100.00"));
		ChongzhiTakePageActivity p = amountPage(h);
		send(p, "10");
		assertEquals("支付未完成", ShadowToast.getTextOfLatestToast());
		// An unpaid answer leaves the amount page open.
		assertFalse(p.isFinishing());
		p.findViewById(R.id.ii_title_goback).performClick();
		((TextView) h.findViewById(R.id.yue_info)).setText("");
		back(h, p);
		waitFor("the balance read again", () -> text(h, R.id.yue_info).contains("¥100.00"));
	}

	@Test
	public void rechargeAnsweredPaidClosesWith1000AndRefreshesTheBalance() throws Exception {
		AccountChongzhiViewActivity h = hub("user01");
		Fiap.answerPaidForTest(true);
		ChongzhiTakePageActivity p = amountPage(h);
		send(p, "10");
		// A paid answer finishes the page with result code 1000; the balance then goes from 100 to
		// 110.
		assertEquals(1000, shadowOf(p).getResultCode());
		back(h, p);
		waitFor("the new balance", () -> text(h, R.id.yue_info).contains("¥110.00"));
	}

	@Test
	public void rechargeUnder2YuanGetsTheToast() throws Exception {
		centre("user01").findViewById(R.id.id_chongzhi).performClick();
		// 1.99 is just under the 2-yuan minimum.
		send(next(ChongzhiTakePageActivity.class), "1.99");
		assertEquals("请输入充值金额,至少2元", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void rechargeWithIncompleteProfileAsksToCompleteItAndWeChatIsNotOpenYet() throws Exception {
		// user02's profile lacks a real name and a phone number, so 支付宝充值 starts the profile page
		// instead of the amount page.
		AccountChongzhiViewActivity h = hub("user02");
		h.findViewById(R.id.id_zhifubao).performClick();
		assertEquals("请先完善真实姓名和手机号码", ShadowToast.getTextOfLatestToast());
		next(AccountMakeInfo2ViewActivity.class);
		h.findViewById(R.id.id_loadweixin).performClick();
		assertEquals("尚未开通微信支付功能", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		// Going back from the hub restores the member centre's title.
		main.findViewById(R.id.ii_title_goback).performClick();
		assertEquals("我的竞买", text(main, R.id.ii_title_content));
	}
}
