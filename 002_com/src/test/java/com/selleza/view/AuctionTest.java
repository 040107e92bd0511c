/*
 * Walks through bidding and buying: goods detail, the bid screen and its price steps, the bid
 * record, paying for a won lot, and favourites. open, bid, send and back chain the screens. A list
 * tap starts the detail, the detail's button starts the bid screen, and a finished screen's result
 * is handed back so that the detail reloads. App.mInfoData and the login result's balance are
 * cleared first, so waitFor only passes on a fresh reply. Prices, balances and counts are read
 * from the screen text.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.net.result.GoodsInfoResult;
import com.selleza.selleza.R;

public class AuctionTest extends AppTestBase {
	/**
	 * All visible text of the activity's window, one TextView per line.
	 */
	static String text(Activity a) {
		return screenText(a.getWindow().getDecorView());
	}

	static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	/** Taps the goods' row in a goods list and waits for its detail to load. */
	static HeMaiInfoViewActivity open(Activity list, List<GoodsInfoResult> items, String id) {
		// The list loads from the server, so it has to have rows before it is scanned.
		waitFor("the goods list", () -> !items.isEmpty());
		for (int i = 0; i < items.size(); i++)
			if (items.get(i).goodsid.equals(id))
				((ListView) list.findViewById(R.id.z_mag_grid)).performItemClick(null, i, i);
		HeMaiInfoViewActivity d = next(HeMaiInfoViewActivity.class);
		// A non-null mInfoData means the detail's reply has arrived, since hostSetUp and back
		// clear it.
		waitFor("the goods", () -> App.mInfoData != null);
		return d;
	}

	/** Hands a finished screen's result back to the screen that started it; a detail reloads. */
	static void back(Activity from, Activity to) {
		// Only a detail reloads on a result; clearing its data first makes the wait below see the
		// new load.
		if (to instanceof HeMaiInfoViewActivity)
			App.mInfoData = null;
		shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
		// For any other screen mInfoData is left as it was, so the wait passes at once if it is
		// already set.
		waitFor("the goods", () -> App.mInfoData != null);
	}

	/** From the app's start: logs in, opens the live goods and its bid screen. */
	static MainTradeJoinActivity join(String user, String id, HeMaiInfoViewActivity[] detail) throws Exception {
		MainActivity main = startApp();
		login(main, user, "123456");
		// goujiang_btn shows the tab with the live goods.
		click(main, R.id.goujiang_btn);
		MainFristActivity list = child(main, MainFristActivity.class);
		// detail is an out-parameter, so the caller still has the detail screen after join
		// returns.
		detail[0] = open(list, list.mList, id);
		return bid(detail[0]);
	}

	static MainTradeJoinActivity bid(HeMaiInfoViewActivity detail) {
		// Cleared so the wait below only passes on the balance that the bid screen fetches.
		App.mUserLoginInfoResult.balance = null;
		click(detail, R.id.btn_clickbt);
		MainTradeJoinActivity join = next(MainTradeJoinActivity.class);
		waitFor("the balance", () -> App.mUserLoginInfoResult.balance != null);
		return join;
	}

	static void send(MainTradeJoinActivity join, HeMaiInfoViewActivity detail) {
		click(join, R.id.btn_clickbt);
		// The bid screen finishes once the server accepts the bid.
		waitFor("the bid", join::isFinishing);
		back(join, detail);
	}

	@Test
	public void detailShowsTheGoodsAndAsksForALoginBeforeBidding() throws Exception {
		MainActivity main = startApp();
		MainFristActivity list = child(main, MainFristActivity.class);
		HeMaiInfoViewActivity d = open(list, list.mList, "101");
		// The detail loaded the goods whose id was tapped.
		assertEquals("101", App.mInfoData.id);
		String s = text(d);
		for (String part : new String[] { "编号:101", "起报价:￥8000.00", "当前价:￥8100.00", "加价幅度:￥100.00", "保证金:￥50.00",
				"竞买次数:2", "浏览次数:21", "状态:竞买中", "参与竞买" })
			assertTrue(part + " in " + s, s.contains(part));
		// The picture loads in the background, so it is awaited.
		waitFor("the picture", () -> ((ImageView) d.findViewById(R.id.goods_img)).getDrawable() != null);
		click(d, R.id.btn_clickbt);
		// Without a login, the detail's button starts the login screen instead of the bid screen.
		next(AccountView2Activity.class);
		// the bid screen itself, opened without a login, sends its bid to the login too
		click(Robolectric.buildActivity(MainTradeJoinActivity.class, new Intent().putExtra("models", 0)).setup().get(),
				R.id.btn_clickbt);
		next(AccountView2Activity.class);
	}

	@Test
	public void aFirstBidFreezesTheDepositAndRaisesThePrice() throws Exception {
		HeMaiInfoViewActivity[] d = new HeMaiInfoViewActivity[1];
		MainTradeJoinActivity join = join("user01", "102", d);
		String s = text(join);
		// user01 has 100.00 available; a first bid on goods 102 asks a 50.00 deposit and proposes
		// 3000.0.
		assertTrue(s, s.contains("可用资金 :  ￥100.00") && s.contains("您将缴纳￥:50.00元保证金,将以￥:3000.0元"));
		assertEquals("3000.0", ((TextView) join.findViewById(R.id.point_jine_edit)).getText().toString());
		send(join, d[0]);
		s = text(d[0]);
		assertTrue(s, s.contains("当前价:￥3000.00") && s.contains("竞买次数:1") && s.contains("我的竞价:￥3000.00"));
		s = text(bid(d[0]));
		// After the bid, 50.00 is left available and frozen funds show 100.00.
		assertTrue(s, s.contains("可用资金 :  ￥50.00") && s.contains("冻结资金 : ￥100.00"));
	}

	@Test
	public void laterBidsProposeTenStepsAboveTheCurrentPriceAndFreezeNoMoreDeposit() throws Exception {
		HeMaiInfoViewActivity[] d = new HeMaiInfoViewActivity[1];
		MainTradeJoinActivity join = join("user03", "101", d);
		String before = App.mUserLoginInfoResult.balance;
		TextView price = (TextView) join.findViewById(R.id.point_jine_edit);
		// The proposed price is the current 8100 plus one step of 100.
		assertEquals("8200.0", price.getText().toString());
		// Tapping the price opens a popup list of step prices.
		price.performClick();
		ListView steps = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.userfromlist);
		assertEquals(10, steps.getAdapter().getCount());
		// Item i is 8100 + (i+1) × 100, so item 9 is 9100.0 and item 2, picked below, is 8400.0.
		assertEquals("9100.0", steps.getAdapter().getItem(9));
		steps.performItemClick(null, 2, 2);
		// user03 has already paid the deposit on goods 101, so the text only states the price.
		assertTrue(text(join), text(join).contains("您已缴纳保证金,将以￥:8400.0元"));
		send(join, d[0]);
		assertTrue(text(d[0]), text(d[0]).contains("当前价:￥8400.00"));
		bid(d[0]);
		// The balance is unchanged, so no further deposit was taken.
		assertEquals(before, App.mUserLoginInfoResult.balance);
	}

	@Test
	public void aBidWithTooLittleBalanceOpensTheRecharge() throws Exception {
		MainTradeJoinActivity join = join("user02", "102", new HeMaiInfoViewActivity[1]);
		click(join, R.id.btn_clickbt);
		// The server refuses user02's bid; the toast is awaited because it follows that reply.
		waitFor("the refusal", () -> "余额不足,请充值".equals(ShadowToast.getTextOfLatestToast()));
		// After the refusal the bid screen starts the recharge screen.
		next(ChongzhiTakePageActivity.class);
	}

	@Test
	public void theRulesPageOpensFromTheBidScreen() throws Exception {
		click(join("user01", "102", new HeMaiInfoViewActivity[1]), R.id.ii_title_help_image);
		HelpActivity help = next(HelpActivity.class);
		assertTrue(text(help).contains("竞买规则"));
		// The rules page loads a local asset into its WebView.
		assertEquals("file:///android_asset/dlt.htm", shadowOf((WebView) help.findViewById(R.id.MyWebview)).getLastLoadedUrl());
	}

	@Test
	public void theBidRecordListsEveryBidNewestFirst() throws Exception {
		MainActivity main = startApp();
		MainFristActivity list = child(main, MainFristActivity.class);
		click(open(list, list.mList, "101"), R.id.goods_record);
		MainTradeRecordListActivity record = next(MainTradeRecordListActivity.class);
		waitFor("the bids", () -> record.mMXList.size() == 2);
		String s = text(record);
		// The pattern needs 8100.00 before 8000.00, each followed by a date, so the newest bid is
		// listed first.
		assertTrue(s, s.matches("(?s).*8100.00\n\\d{4}-.*8000.00\n\\d{4}-.*"));
	}

	/** user01 opens the goods 201 that he won from the 历史成交 tab and goes on to pay for it. */
	static MainTradeZhifuActivity pay(MainActivity main, HeMaiInfoViewActivity[] d) {
		login(main, "user01", "123456");
		// hemai_btn shows the history tab, where goods 201 is listed.
		click(main, R.id.hemai_btn);
		HemaiWebView history = child(main, HemaiWebView.class);
		d[0] = open(history, history.mList, "201");
		// A won lot's detail offers the pay button.
		assertTrue(text(d[0]).contains("立即支付"));
		click(d[0], R.id.btn_clickbt);
		return next(MainTradeZhifuActivity.class);
	}

	/** Pays, and waits for the balance that the member centre then shows. */
	static void paid(MainActivity main, MainTradeZhifuActivity pay, HeMaiInfoViewActivity d, String balance) {
		click(pay, R.id.btn_clickbt);
		// The payment screen finishes once the server accepts the payment.
		waitFor("the payment", pay::isFinishing);
		back(pay, d);
		assertTrue(text(d), text(d).contains("状态:已成交"));
		click(main, R.id.self_btn);
		AccountMainViewActivity centre = child(main, AccountMainViewActivity.class);
		// Waits until the member centre shows the expected balance.
		waitFor("the balance", () -> text(centre).contains("¥" + balance + "元"));
	}

	@Test
	public void aWonLotIsPaidWithDeliveryToAPickedAddress() throws Exception {
		MainActivity main = startApp();
		HeMaiInfoViewActivity[] d = new HeMaiInfoViewActivity[1];
		MainTradeZhifuActivity pay = pay(main, d);
		// The favourite button on the payment screen adds goods 201 to the favourites.
		click(pay, R.id.grid_favorite);
		assertTrue(App.isTakeUpFavorite("201"));
		// The radioFemale button chooses delivery, which adds 10.00 shipping.
		click(pay, R.id.radioFemale);
		assertTrue(text(pay), text(pay).contains("您将以￥130.00元支付该器材 ,并支付￥10.00元快递费"));
		// With delivery chosen and no address yet, the pay button opens the address picker first.
		click(pay, R.id.btn_clickbt);
		AddressShowViewActivity addresses = next(AddressShowViewActivity.class);
		waitFor("the addresses", () -> addresses.mMXList.size() == 2);
		((ListView) addresses.findViewById(R.id.listView)).performItemClick(null, 1, 1);
		// Hands the picked address back to the payment screen.
		shadowOf(pay).receiveResult(addresses.getIntent(), shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
		assertTrue(text(pay), text(pay).contains("上海市浦东新区世纪大道100号"));
		paid(main, pay, d[0], "10.00"); // 100 + the deposit 50 back - 130 - shipping 10
	}

	@Test
	public void pickUpPaysMyPriceWithoutShipping() throws Exception {
		MainActivity main = startApp();
		HeMaiInfoViewActivity[] d = new HeMaiInfoViewActivity[1];
		MainTradeZhifuActivity pay = pay(main, d);
		assertTrue(text(pay), text(pay).contains("您将以￥130.00元支付该器材\n"));
		// Pick-up costs no shipping: 100 + the 50 deposit back - 130 = 20.00.
		paid(main, pay, d[0], "20.00");
	}

	@Test
	public void favouritesAreListedAndKeptOverALogoutAndLogin() throws Exception {
		MainActivity main = startApp();
		login(main, "user01", "123456");
		click(main, R.id.goujiang_btn);
		MainFristActivity list = child(main, MainFristActivity.class);
		waitFor("the goods list", () -> !list.mList.isEmpty());
		((ListView) list.findViewById(R.id.z_mag_grid)).getChildAt(0).findViewById(R.id.grid_favorite).performClick();
		// Opens the member centre to log out there.
		click(main, R.id.self_btn);
		AccountMainViewActivity centre = child(main, AccountMainViewActivity.class);
		click(centre, R.id.id_logout);
		// Confirms the logout dialog; the favourite should survive the new login below.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		login(main, "user01", "123456");
		// id_loadmore in the member centre opens the favourites list.
		click(child(main, AccountMainViewActivity.class), R.id.id_loadmore);
		MainFavotieActivity fav = next(MainFavotieActivity.class);
		waitFor("the favourites", () -> text(fav).contains("当前价:￥8100.00"));
		((ListView) fav.findViewById(R.id.z_mag_grid)).getChildAt(0).findViewById(R.id.grid_favorite).performClick();
		// Removing the only favourite from the list empties the favourites in memory.
		assertTrue(App.mFavoriteList.isEmpty());
	}

	@Test
	public void favouritesPulledDownWhileLoadingAreListedOnce() throws Exception {
		MainActivity main = startApp();
		login(main, "user01", "123456");
		click(main, R.id.goujiang_btn);
		MainFristActivity list = child(main, MainFristActivity.class);
		// Waits for the full first page of 10 rows.
		waitFor("the goods list", () -> list.mList.size() == 10);
		ListView goods = (ListView) list.findViewById(R.id.z_mag_grid);
		// getView builds rows straight from the adapter, so favourites can be set on rows without
		// scrolling to them.
		for (int i = 0; i < 3; i++)
			goods.getAdapter().getView(i, null, goods).findViewById(R.id.grid_favorite).performClick();
		click(main, R.id.self_btn);
		click(child(main, AccountMainViewActivity.class), R.id.id_loadmore);
		// pulled down as soon as it is made, before the reply to its first request is in
		MainFavotieActivity fav = Robolectric.buildActivity(MainFavotieActivity.class,
				shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).create().get();
		((PullToRefreshBase<?>) fav.findViewById(R.id.CustomScrollView)).setRefreshing(true);
		// At least 3, since a pull during the first load could add rows twice.
		waitFor("the favourites", () -> fav.mList.size() >= 3);
		// The pause lets any late reply arrive, and the idle pass in waitFor then delivers it.
		Thread.sleep(300);
		waitFor("the replies", () -> true);
		List<String> ids = new ArrayList<>();
		for (GoodsInfoResult g : fav.mList)
			ids.add(g.id);
		// The ids match the stored favourites in order with no repeats, so each favourite is
		// listed once.
		assertEquals(App.mFavoriteList, ids);
	}
}
