/*
 * Exercises the address-book screens against the AuctionServer: listing, adding, editing,
 * swipe-deleting, picking an address for payment, and paging. The list is opened from the member
 * centre. Each form it starts is taken with next, filled and submitted, and its result is passed
 * back through back, as Android would on return. The list then reloads, and checks read both
 * mMXList and the drawn rows through shown. Stored changes are checked again in a newly opened
 * list, whose rows come from the server.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.net.HttpURLConnection;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.content.Intent;
import android.database.DataSetObserver;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selleza.selleza.R;
import com.swipemenulistview.SwipeMenuListView;

public class AddressTest extends AppTestBase {
	/** Logs in and opens 地址管理 from the member centre; waits for n rows. */
	static AddressShowViewActivity openList(MainActivity main, int n) {
		// The member centre must already be showing, so the caller logs in first.
		child(main, AccountMainViewActivity.class).findViewById(R.id.id_load_address).performClick();
		AddressShowViewActivity list = next(AddressShowViewActivity.class);
		// Waiting for an exact count, and not for a non-empty list, lets n be 0 for a user with no
		// addresses.
		waitFor(n + " addresses", () -> list.mMXList.size() == n);
		return list;
	}

	static MainActivity loggedIn(String user) throws Exception {
		MainActivity main = startApp();
		login(main, user, "123456");
		return main;
	}

	static String shown(AddressShowViewActivity list) {
		// Rows are drawn after the data arrives; waiting until the child count equals mMXList
		// keeps a half-built list from being read.
		waitFor("rows drawn", () -> ((ViewGroup) list.findViewById(R.id.listView)).getChildCount() == list.mMXList.size());
		return screenText(list.findViewById(R.id.listView));
	}

	static void fill(android.app.Activity a, String name, String mobile, String zip, String address) {
		((TextView) a.findViewById(R.id.name_input)).setText(name);
		((TextView) a.findViewById(R.id.mobile_input)).setText(mobile);
		((TextView) a.findViewById(R.id.zip_input)).setText(zip);
		((TextView) a.findViewById(R.id.address_input)).setText(address);
		// The form only closes after the server replies, so this wait also covers the request.
		a.findViewById(R.id.id_addbt).performClick();
		waitFor("the form to close", a::isFinishing);
	}

	/** The form's answer handed back to the list, as Android does on return. */
	static void back(AddressShowViewActivity list, android.app.Activity form) {
		// Robolectric does not deliver results by itself; this replays the form's result code and
		// intent into the list's onActivityResult.
		shadowOf(list).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
	}

	static void add(AddressShowViewActivity list, String name, String mobile, String zip, String address) {
		// The size before adding, so the wait below can tell when exactly one row has been added.
		int n = list.mMXList.size();
		// The list's title button opens the input form.
		list.findViewById(R.id.ii_title_menu).performClick();
		AddressInputPageActivity in = next(AddressInputPageActivity.class);
		fill(in, name, mobile, zip, address);
		back(list, in);
		waitFor("the list to reload", () -> list.mMXList.size() == n + 1);
	}

	static void swipeDelete(AddressShowViewActivity list, int position) {
		SwipeMenuListView lv = (SwipeMenuListView) list.findViewById(R.id.listView);
		// getChildAt counts only visible rows, so the row view is found by its offset from the
		// first visible position.
		lv.openMenu(position);
		ViewGroup row = (ViewGroup) lv.getChildAt(position - lv.getFirstVisiblePosition());
		((ViewGroup) row.getChildAt(1)).getChildAt(0).performClick();
	}

	@Test
	public void listShowsTheUsersAddresses() throws Exception {
		AddressShowViewActivity list = openList(loggedIn("user01"), 2);
		String text = shown(list);
		// The first row shows the stored name, phone, zip and address, one field per line.
		assertTrue(text, text.contains("姓名:张三\n电话:13800000001\n邮编:100080\n地址:北京市海淀区中关村大街1号"));
		assertTrue(text, text.contains("邮编:200120\n地址:上海市浦东新区世纪大道100号"));
	}

	@Test
	public void addedAddressIsStoredAndListed() throws Exception {
		MainActivity main = loggedIn("user03");
		AddressShowViewActivity list = openList(main, 0);
		add(list, "李四", "13900000003", "310000", "杭州市西湖区文三路9号");
		assertTrue(shown(list).contains("姓名:李四\n电话:13900000003\n邮编:310000\n地址:杭州市西湖区文三路9号"));
		// A second list opened from the member centre loads from the server and shows the new row.
		assertTrue(shown(openList(main, 1)).contains("杭州市西湖区文三路9号"));
	}

	@Test
	public void editedAddressIsStoredAndShown() throws Exception {
		MainActivity main = loggedIn("user01");
		AddressShowViewActivity list = openList(main, 2);
		shown(list);
		SwipeMenuListView lv = (SwipeMenuListView) list.findViewById(R.id.listView);
		// Tapping the first row opens the editor, filled with that address.
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		AddressEditPageActivity edit = next(AddressEditPageActivity.class);
		assertEquals("编辑地址\n张三\n13800000001\n100080\n北京市海淀区中关村大街1号\n编 辑\n",
				screenText(edit.findViewById(android.R.id.content)));
		fill(edit, "王五", "13700000000", "100000", "北京市东城区1号");
		back(list, edit);
		assertTrue(shown(list).contains("姓名:王五\n电话:13700000000\n邮编:100000\n地址:北京市东城区1号"));
		// The reopened list still has two rows, with the first one now edited.
		assertTrue(shown(openList(main, 2)).contains("姓名:王五\n电话:13700000000\n邮编:100000\n地址:北京市东城区1号"));
	}

	@Test
	public void swipedRowIsDeletedOnTheStandIn() throws Exception {
		MainActivity main = loggedIn("user01");
		AddressShowViewActivity list = openList(main, 2);
		shown(list);
		// A one-element array, so the anonymous observer can count into it.
		int[] changes = { 0 };
		list.listAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				changes[0]++;
			}
		});
		swipeDelete(list, 0);
		// The row vanishes without waiting for the server.
		assertFalse(shown(list).contains("北京市"));
		// the row goes at once; the reply reaches the screen's callback
		waitFor("the delete reply on the screen", () -> changes[0] == 2);
		// A newly opened list confirms the server deleted the first address.
		String text = shown(openList(main, 1));
		assertTrue(text, text.contains("上海市") && !text.contains("北京市"));
	}

	@Test
	public void pickReturnsAddressTextAndIdAndSavesItAsDefault() throws Exception {
		loggedIn("user01");
		// as the payment screen starts it
		AddressShowViewActivity pick = Robolectric.buildActivity(AddressShowViewActivity.class,
				new Intent().putExtra("type", "1")).setup().get();
		waitFor("addresses", () -> pick.mMXList.size() == 2);
		shown(pick);
		SwipeMenuListView lv = (SwipeMenuListView) pick.findViewById(R.id.listView);
		// The second row is the address with id 2.
		lv.performItemClick(lv.getChildAt(1), 1, 1);
		assertTrue(pick.isFinishing());
		assertEquals(1000, shadowOf(pick).getResultCode());
		Intent r = shadowOf(pick).getResultIntent();
		String text = "姓名:张三 电话:13800000001 邮编:200120 地址:上海市浦东新区世纪大道100号";
		// The result joins the address fields into one line, separated by spaces, and carries the
		// id as a separate extra.
		assertEquals(text + "/2", r.getStringExtra("address") + "/" + r.getStringExtra("addressid"));
		String token = App.mUserLoginInfoResult.token;
		// Picking also saves the address as the default under the login token.
		assertEquals(text + "/2", App.getUserAddress(token) + "/" + App.getUserAddressID(token));
	}

	@Test
	public void deleteClearsTheSavedDefaultOnlyWhenItWasThatOne() throws Exception {
		MainActivity main = loggedIn("user01");
		String token = App.mUserLoginInfoResult.token;
		// Makes id 1 the saved default before the list opens.
		App.SaveUserAddress(token, "姓名:张三", "1");
		AddressShowViewActivity list = openList(main, 2);
		add(list, "李四", "13900000003", "310000", "杭州市西湖区文三路9号");
		shown(list);
		swipeDelete(list, 2); // id 1000, which holds the default's "1"
		// The default survives, so ids are compared whole.
		assertEquals("1", App.getUserAddressID(token));
		shown(list);
		// The first row is the saved default; deleting it empties both the saved address and the
		// saved id.
		swipeDelete(list, 0);
		assertEquals("/", App.getUserAddress(token) + "/" + App.getUserAddressID(token));
	}

	@Test
	public void pullUpAfterAPageFailedOfflineAsksForThatPageAgain() throws Exception {
		MainActivity main = loggedIn("user03");
		for (int i = 0; i < 250; i++) { // more than the screen's page of 200, straight to the stand-in
			HttpURLConnection c = (HttpURLConnection) new URL(server.base() + "/appuc/addaddress").openConnection();
			c.setDoOutput(true);
			// Each POST adds one address for user03, named A0 to A249 in order.
			c.getOutputStream().write(("token=" + App.mUserLoginInfoResult.token + "&true_name=N" + i + "&mobile=1&zip_code=1&address=A" + i).getBytes());
			assertEquals(200, c.getResponseCode());
		}
		// The first page holds 200 of the 250 rows.
		AddressShowViewActivity list = openList(main, 200);
		// pullOffline fails one pull-up with the network off, so page 2 is not loaded.
		pullOffline(list);
		((PullToRefreshBase<?>) list.findViewById(R.id.CustomScrollView)).setRefreshing(false);
		// A second pull-up with the network back asks for the page that failed, giving 250 rows
		// rather than skipping a page.
		waitFor("page 2 after page 1", () -> list.mMXList.size() == 250);
		// The last row is the last one posted, so the order was kept.
		assertEquals("A249", list.mMXList.get(249).address);
	}
}
