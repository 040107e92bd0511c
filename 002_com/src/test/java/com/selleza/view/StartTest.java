/*
 * Checks that launching the app opens a screen showing 今日竞买 whose two tab buttons bring up the web
 * view and account screens, and that App keeps login details, favourites per account and an
 * address per token.
 */
package com.selleza.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.selleza.selleza.R;

public class StartTest extends AppTestBase {
	@Test
	public void startsFromTheLauncherAndSwitchesTabs() throws Exception {
		MainActivity main = startApp();
		assertTrue(screenText(main.getWindow().getDecorView()).contains("今日竞买"));
		main.findViewById(R.id.hemai_btn).performClick();
		assertNotNull(child(main, HemaiWebView.class));
		main.findViewById(R.id.self_btn).performClick();
		assertNotNull(child(main, AccountViewActivity.class));
	}

	@Test
	public void savedStateKeepsAccountFavouritesPerAccountAndAddressPerToken() {
		App.saveUserInfo("user01", "123456", "tok-1");
		// Blanking the fields first means the assert can only pass if getUserInfo reads the saved
		// values back.
		App.mtoken = App.mAccount = App.mUsePass = "";
		App.getUserInfo();
		assertEquals("user01/123456/tok-1", App.mAccount + "/" + App.mUsePass + "/" + App.mtoken);

		App.AddFavorite("101");
		App.SaveUserFavorite("user01");
		App.ClearFavorite("101");
		App.AddFavorite("102");
		App.SaveUserFavorite("user02");
		// user01 was saved holding only 101 and user02 holding only 102, so getting [101] shows
		// each account keeps its own list.
		App.getUserFavorite("user01");
		assertEquals("[101]", App.mFavoriteList.toString());

		assertEquals("", App.getUserAddressID("tok-1"));
		App.SaveUserAddress("tok-1", "北京", "5");
		assertEquals("", App.getUserAddress("tok-2"));
		assertEquals("5", App.getUserAddressID("tok-1"));
	}
}
