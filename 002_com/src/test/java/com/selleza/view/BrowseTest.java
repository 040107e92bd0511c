/*
 * Drives the app's browsing screens through Robolectric: the today tab, the history tab, the
 * category list and the real-cases page. Small static helpers find a screen's list, build a row
 * through its adapter, read a view's background resource id and pull the screen's
 * PullToRefreshBase. The tests combine these helpers and wait on row counts between pulls, so each
 * assertion sees a list that the replies have already filled. Tabs are reached through
 * MainActivity's buttons and looked up as its children, while the detail, cases and picture
 * screens are read as started activities.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;

import com.selleza.selleza.R;
import com.telbevio.zooming.utils.ImageDisplayPage;

public class BrowseTest extends AppTestBase {
	/**
	 * Every list screen these tests touch keeps its list under z_mag_grid, so one lookup serves
	 * the today, history, category and cases screens.
	 */
	static ListView list(Activity a) {
		return (ListView) a.findViewById(R.id.z_mag_grid);
	}

	/**
	 * Passing a null convertView builds a fresh row on each call, so a row made earlier never
	 * shows later adapter changes; that is why the favourite check builds row 1 again after the
	 * click.
	 */
	static View row(Activity a, int i) {
		ListView l = list(a);
		return l.getAdapter().getView(i, null, l);
	}

	/** Waits for n rows, pulls the screen's list (down = reload) and waits until it holds then rows. */
	static void pull(Activity a, int n, boolean down, int then) {
		// Waiting for n first keeps a pull from starting before the current page's reply is in.
		waitFor(n + " rows", () -> list(a).getAdapter().getCount() == n);
		((PullToRefreshBase<?>) a.findViewById(R.id.CustomScrollView)).setRefreshing(down);
		waitFor(then + " rows", () -> list(a).getAdapter().getCount() == then);
	}

	/** Pulls up until the screen says all are loaded. */
	static void pageToEnd(Activity a, int... counts) {
		// Each neighbouring pair of counts is one pull-up; for counts 10, 20, 23 it pulls from 10
		// to 20, then from 20 to 23.
		for (int i = 1; i < counts.length; i++)
			pull(a, counts[i - 1], false, counts[i]);
		// One more pull-up at the last count must leave the count unchanged, and the screen then
		// answers with the all-loaded toast asserted next.
		pull(a, counts[counts.length - 1], false, counts[counts.length - 1]);
		assertEquals("数据已经全部加载完毕...", ShadowToast.getTextOfLatestToast());
	}

	/**
	 * Compares badges and stars by the drawable resource id their background was made from, not by
	 * pixels.
	 */
	static int res(View v) {
		return shadowOf(v.getBackground()).getCreatedFromResId();
	}

	@Test
	public void todayTabPagesLiveGoodsAndOpensTheDetail() throws Exception {
		MainActivity main = startApp();
		login(main, "user03", "123456");
		// The today rows include the user's own bid (我的竞价), so the bid history is awaited before
		// the tab opens.
		waitFor("my bids", () -> App.mUserMyauctionhistoryListResult != null);
		main.findViewById(R.id.goujiang_btn).performClick();
		MainFristActivity today = child(main, MainFristActivity.class);
		pageToEnd(today, 10, 20, 23);
		// Pulling down reloads from page one, so the 23 rows drop back to 10.
		pull(today, 23, true, 10);
		View first = row(today, 0), second = row(today, 1);
		assertEquals("佳能 EOS 5D Mark IV 机身\n起报价:￥8000.00\n当前价:￥8100.00\n我的竞价:￥8100.00\n20\n2\n",
				screenText(first));
		waitFor("the picture", () -> ((ImageView) first.findViewById(R.id.grid_img)).getDrawable() != null);
		// Only the first row carries a state badge; the second row's badge view is hidden.
		assertEquals(R.drawable.tab_jimai2x, res(first.findViewById(R.id.grid_state)));
		assertEquals(View.GONE, second.findViewById(R.id.grid_state).getVisibility());
		second.findViewById(R.id.grid_favorite).performClick();
		// The row is built again after the click, because the earlier view would not show the
		// changed star.
		assertEquals(R.drawable.btn_star2x_o, res(row(today, 1).findViewById(R.id.grid_favorite)));
		// Position 1 is the second goods item, so the started detail carries lotoid 102 and that
		// item's name.
		list(today).performItemClick(null, 1, 1);
		Intent detail = shadowOf(today).getNextStartedActivity();
		assertEquals(HeMaiInfoViewActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("102/尼康 D850 机身", detail.getStringExtra("lotoid") + "/" + detail.getStringExtra("name"));
	}

	@Test
	public void historyTabPagesFinishedGoods() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.hemai_btn).performClick();
		HemaiWebView history = child(main, HemaiWebView.class);
		waitFor("page 1", () -> list(history).getAdapter().getCount() == 10);
		// onCreate asks for page 1 twice; the later reply must be in before paging on
		Thread.sleep(500);
		pullOffline(history);
		// The history tab holds 12 finished goods: one pull-up goes from 10 to 12, and a second
		// one brings the end toast.
		pageToEnd(history, 10, 12);
		assertTrue(screenText(row(history, 0)).startsWith("徕卡 M6 胶片机\n起报价:￥100.00\n当前价:￥130.00"));
		assertEquals(R.drawable.tab_yipaimai2x, res(row(history, 1).findViewById(R.id.grid_state)));
		assertEquals(R.drawable.tab_liupai2x, res(row(history, 4).findViewById(R.id.grid_state)));
		// This test never logs in, so the favourite tap is refused with a toast and the favourite
		// list stays empty.
		row(history, 4).findViewById(R.id.grid_favorite).performClick();
		assertEquals("未登录账号...", ShadowToast.getTextOfLatestToast());
		assertTrue(App.mFavoriteList.isEmpty());
		// a row recycled for goods without a picture shows none
		View recycled = row(history, 0);
		ImageView image = (ImageView) recycled.findViewById(R.id.grid_img);
		waitFor("the picture", () -> image.getDrawable() != null);
		// Row 0's view, built for goods with a picture, is rebound at position 1 after that item's
		// pic is emptied; the image must then be cleared rather than keep row 0's picture.
		history.mList.get(1).pic = "";
		list(history).getAdapter().getView(1, recycled, list(history));
		assertNull(image.getDrawable());
	}

	/** Opens the category list on the tab, taps row, expects n goods, and back shows all again. */
	static void filter(MainActivity main, Activity tab, int row, String name, int n) {
		// The title menu button shows the category list as a child of main; a second press closes
		// it and the back key brings it up again.
		main.findViewById(R.id.ii_title_info_memu).performClick();
		MainTradeInfoListActivity cats = child(main, MainTradeInfoListActivity.class);
		waitFor("categories", () -> list(cats).getAdapter().getCount() == 8);
		assertEquals(name, screenText(row(cats, row)).trim());
		list(cats).performItemClick(null, row, row);
		// Tapping a category narrows the tab to n goods, and going back must restore the 10 rows
		// of the first page.
		waitFor(name, () -> list(tab).getAdapter().getCount() == n);
		main.findViewById(R.id.ii_title_info_memu).performClick();
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		waitFor("all goods", () -> list(tab).getAdapter().getCount() == 10);
		waitFor("the reopened list's categories", () -> list(cats).getAdapter().getCount() == 8);
	}

	@Test
	public void categoryFiltersTheTabAndBackShowsAllAgain() throws Exception {
		MainActivity main = startApp();
		// On the today tab, category row 5 (镜头) leaves 9 goods; on the history tab, row 2 (单反相机)
		// leaves 6.
		filter(main, child(main, MainFristActivity.class), 5, "镜头", 9);
		main.findViewById(R.id.hemai_btn).performClick();
		filter(main, child(main, HemaiWebView.class), 2, "单反相机", 6);
	}

	@Test
	public void categoriesPulledDownWhileLoadingShowEachOnce() throws Exception {
		MainActivity main = startApp();
		main.findViewById(R.id.ii_title_info_memu).performClick();
		MainTradeInfoListActivity cats = child(main, MainTradeInfoListActivity.class);
		// pulled down before the first reply is in
		((PullToRefreshBase<?>) cats.findViewById(R.id.CustomScrollView)).setRefreshing(true);
		ListView l = list(cats);
		waitFor("categories", () -> l.getAdapter().getCount() == 8);
		// The sleep gives a second reply time to arrive, and the always-true wait passes through
		// waitFor once more before the rows are read, so a reply applied twice would show up as
		// repeated names.
		Thread.sleep(300);
		waitFor("the replies", () -> true);
		StringBuilder names = new StringBuilder();
		for (int i = 0; i < l.getAdapter().getCount(); i++)
			names.append(screenText(row(cats, i)).trim()).append(',');
		// Eight names, each appearing once, matching the eight rows awaited above.
		assertEquals("全部,相机,单反相机,微单相机,便携相机,镜头,定焦镜头,变焦镜头,", names.toString());
	}

	@Test
	public void realCasesPageAndShowThePictureZoomable() throws Exception {
		MainActivity main = startApp();
		// Unlike the tabs, the cases page is started as its own activity and is read with next
		// rather than child.
		main.findViewById(R.id.ii_title_menu).performClick();
		InfoShowViewActivity cases = next(InfoShowViewActivity.class);
		waitFor("page 1", () -> list(cases).getAdapter().getCount() == 10);
		pullOffline(cases);
		pageToEnd(cases, 10, 13);
		assertEquals("西湖晨雾\n尼康 D850 + AF-S 70-200mm f/2.8E\n", screenText(row(cases, 1)));
		list(cases).performItemClick(null, 1, 1);
		ImageDisplayPage page = next(ImageDisplayPage.class);
		ImageView image = (ImageView) page.findViewById(R.id.image);
		waitFor("the picture", () -> image.getDrawable() != null);
		// The picture page must request a fullscreen window.
		assertTrue((page.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		float[] fit = new float[9], zoomed = new float[9];
		image.getImageMatrix().getValues(fit);
		long t = SystemClock.uptimeMillis();
		// Four events at the same point alternate down and up 100 ms apart, making two taps in
		// quick succession, a double tap.
		for (int i = 0; i < 4; i++)
			image.dispatchTouchEvent(MotionEvent.obtain(t, t + 100 * i, i % 2 == 0 ? MotionEvent.ACTION_DOWN
					: MotionEvent.ACTION_UP, 100, 100, 0));
		image.getImageMatrix().getValues(zoomed);
		// Index 0 of the matrix is the x scale, so a double tap must triple the fitted scale; for
		// example, a fit of 0.5 must become 1.5.
		assertEquals(3 * fit[0], zoomed[0], 0.01);
	}
}
