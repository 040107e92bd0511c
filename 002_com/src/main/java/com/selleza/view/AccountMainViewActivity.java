/*
 * Shows the signed-in user's account page, with name, avatar, balance and credit score, and links
 * to recharge, withdrawal, logout, orders, bid history, favourites, help, addresses and settings.
 * onCreate starts the remote queries in initData, wires every view in initView, then fills the
 * text in loadData. The result callbacks are named by the string passed to each RemoteApi call.
 * They copy successful results into the shared App.mUserLoginInfoResult or App list fields, and
 * some then call loadData to redraw. onResume repeats most of these queries so the page refreshes
 * whenever it comes back to the front.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.telbevio.zooming.utils.ImageDisplayPage;
import com.net.result.GetAuctionHistorylistResult;
import com.net.result.GetCreditPiclistResult;
import com.net.result.GetPayBidslistResult;
import com.net.result.UserBalanceInfoResult;
import com.net.result.UserLoginInfoResult;
import com.net.result.UserLoginResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 登录账号界面
 */
public class AccountMainViewActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, OnClickListener

{

	// 登录Edite
	EditText mAccountEdit;
	EditText mPassEdit;

	/**
	 * Assigned only in initView; onResume treats a non-null value as the sign that the layout has
	 * been bound.
	 */
	ImageView mUserImage;

	/**
	 * setContentView must run before initView and loadData, because both look views up by id. The
	 * requests started in initData report back through callbacks that call loadData, which reads
	 * those same views.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Registers this activity with the application under its class name.
		App.getApp().addMapActivityList(
				AccountMainViewActivity.class.getName(), this);
		setContentView(R.layout.main_tab_usernewinfo);

		initData();

		initView();

		loadData();
	}

	void UpdateData()
	{

	}

	/**
	 * Re-requests user info, balance, paid bids and auction history, but not trust history. Each
	 * last argument names the public callback method below that matches it.
	 */
	@Override
	protected void onResume()
	{
		super.onResume();

		if (mUserImage != null)
		{

			RemoteApi.appUserinfo(App.aq, this,
					"appUserInfoQueryResultCallback");
			RemoteApi.appUserbalance(App.aq, this,
					"appBalancehistoryResultCallback");
			RemoteApi.appMypaybidslist(App.aq, this,
					"appUserPayListResultCallback");
			RemoteApi.appMyauctionhistory(App.aq, this, "1", "200",
					"appMyauctionhistoryListResultCallback");
		}

	}

	// 异步获取用户信息
	public void appUserInfoQueryResultCallback(String url,
			UserLoginInfoResult result, AjaxStatus status)
	{

		// Integer.valueOf throws NumberFormatException if error_code is not numeric. Only zero
		// counts as success.
		if (result != null
				&& Integer.valueOf(result.error_code).intValue() == 0)
		{
			// Copies only these four fields into the shared object and does not redraw. The new
			// values appear the next time loadData runs.
			App.mUserLoginInfoResult.alipay = result.alipay;
			App.mUserLoginInfoResult.real_name = result.real_name;
			App.mUserLoginInfoResult.mobile = result.mobile;
			App.mUserLoginInfoResult.username = result.username;

		}
	}

	/**
	 * Unlike onResume, this requests trust history and skips the user-info query.
	 */
	void initData()
	{

		RemoteApi.appUserbalance(App.aq, this,
				"appBalancehistoryResultCallback");
		RemoteApi.appTrusthistory(App.aq, this, "1", "1",
				"appTrusthistoryResultCallback");
		RemoteApi.appMypaybidslist(App.aq, this, "appUserPayListResultCallback");
		RemoteApi.appMyauctionhistory(App.aq, this, "1", "200",
				"appMyauctionhistoryListResultCallback");
	}

	public void appUserPayListResultCallback(String url,
			GetPayBidslistResult result, AjaxStatus status)
	{
		if (result != null
				&& Integer.valueOf(result.error_code).intValue() == 0)
		{
			// Replaces the shared list result as a whole. A failed or null response leaves the
			// previous list in place.
			App.mUserMyPayGoodsListResult = result;

		}

	}

	public void appMyauctionhistoryListResultCallback(String url,
			GetAuctionHistorylistResult result, AjaxStatus status)
	{
		if (result != null
				&& Integer.valueOf(result.error_code).intValue() == 0)
		{
			App.mUserMyauctionhistoryListResult = result;

		}

	}

	public void appBalancehistoryResultCallback(String url,
			UserBalanceInfoResult result, AjaxStatus status)
	{
		if (result != null)
		{
			// On a non-zero code the server's error_desc is shown as a toast. A null result is
			// ignored silently.
			if (Integer.valueOf(result.error_code).intValue() == 0)
			{
				App.mUserLoginInfoResult.total_balance = result.total_balance;
				App.mUserLoginInfoResult.balance = result.balance;
				App.mUserLoginInfoResult.freeze_balance = result.freeze_balance;
				// Redraws so the new balance replaces the text set earlier.
				loadData();
			} else
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT)
						.show();

		}

	}

	public void appTrusthistoryResultCallback(String url,
			GetCreditPiclistResult result, AjaxStatus status)
	{

		if (result != null
				&& Integer.valueOf(result.error_code).intValue() == 0)
		{
			// The credit score shown by loadData comes from this result's value field.
			App.mUserLoginInfoResult.score = result.value;
			loadData();

		}
	}

	/**
	 * Same as appLoginUserQueryResultCallback, but it also shows a success toast.
	 */
	public void appLoginUserQueryResultCallback2(String url,
			UserLoginResult result, AjaxStatus status)
	{
		UserLoginResult ret = result;
		if (ret != null && ret.getMsg())
		{
			// The whole shared object is replaced by ret.info, so the nickname is saved first and
			// restored afterwards. Without that it would be lost.
			String nickName = App.mUserLoginInfoResult.nickname;
			App.mUserLoginInfoResult = ret.info;
			App.mUserLoginInfoResult.nickname = nickName;
			loadData();
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.myself_update_ok),
					Toast.LENGTH_SHORT).show();
		} else
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.myself_update_error),
					Toast.LENGTH_SHORT).show();
	}

	public void appLoginUserQueryResultCallback(String url,
			UserLoginResult result, AjaxStatus status)
	{
		UserLoginResult ret = result;
		if (ret != null && ret.getMsg())
		{
			String nickName = App.mUserLoginInfoResult.nickname;
			App.mUserLoginInfoResult = ret.info;
			App.mUserLoginInfoResult.nickname = nickName;
			loadData();

		} else
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.myself_update_error),
					Toast.LENGTH_SHORT).show();
	}

	void initView()
	{

		mUserImage = (ImageView) findViewById(R.id.frist_message_img);

		// An empty App.ImageUrl falls back to the bundled default photo.
		if (App.ImageUrl.length() > 0)
		{
			ImageLoader.getInstance().displayImage(App.ImageUrl, mUserImage,
					App.mOptions);
		}

		else
			mUserImage.setImageResource(R.drawable.ico_photo);

		TextView tv = (TextView) findViewById(R.id.accunt_name);
		tv.setText(App.mUserLoginInfoResult.username);
		tv.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				App.getApp().getMainActivity()
						.ChangeView(R.id.id_accountpage_info_view);
			}
		});
		ImageButton ibt = (ImageButton) findViewById(R.id.id_chongzhi);
		ibt.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Recharge is only opened once user info exists. The recharge page is told which
				// class to show through the "classtype" extra, with request code 10000.
				if (App.mUserLoginInfoResult == null)
				{
					Toast.makeText(
							AccountMainViewActivity.this,
							App.getApp().getApplicationContext()
									.getString(R.string.zhifunoloading),
							Toast.LENGTH_SHORT).show();
				} else
				{
					Intent intent = new Intent(AccountMainViewActivity.this,
							ChongzhiTakePageActivity.class);

					intent.putExtra("classtype",
							AccountChongzhiViewActivity.class.getName());
					startActivityForResult(intent, 10000);

				}
			}
		});

		ImageButton ibt1 = (ImageButton) findViewById(R.id.id_takemoney);
		ibt1.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// With no user info the user is sent to the info page instead of the withdrawal
				// page.
				if (App.mUserLoginInfoResult == null)
				{

					App.getApp().getMainActivity()
							.ChangeView(R.id.make_info_view);
				} else
				{
					App.getApp().getMainActivity()
							.ChangeView(R.id.tikuang_page_view);
				}
			}
		});

		((TextView) findViewById(R.id.id_logout))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// The dialog is built on the main activity, not on this one.
						new AlertDialog.Builder(App.getApp().getMainActivity())
								.setTitle("退出账号")
								.setMessage("你确定要退出当前账号?")

								.setPositiveButton("确定",
										new DialogInterface.OnClickListener()
										{
											public void onClick(
													DialogInterface dialog,
													int which)
											{
												// An empty callback name is passed, so this activity
												// does not handle the logout response.
												com.net.util.RemoteApi
														.appLogout(
																App.aq,
																AccountMainViewActivity.this,
																"");
												// Outside a temporary login the account name is kept
												// and the other two values are cleared. For a
												// temporary login all three are cleared.
												if (!App.isTempLogin)
													App.saveUserInfo(
															App.mAccount, "", "");
												else
													App.saveUserInfo("", "", "");
												// Clears the shared login data and then switches the
												// main activity back to the view with id self_btn.
												App.UserLogOutClearData();

												// 返回主界面
												App.getApp()
														.getMainActivity()
														.ChangeView(
																R.id.self_btn);

											}
										})
								.setNegativeButton("取消",
										new DialogInterface.OnClickListener()
										{
											public void onClick(
													DialogInterface dialog,
													int which)
											{
												dialog.dismiss();
											}
										}).show();

					}
				});

		((TextView) findViewById(R.id.id_accuntinfo))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								MainTradeDingDanActivity.class);
						intent.putExtra("classtype", "订单记录");
						startActivity(intent);

					}
				});

		((TextView) findViewById(R.id.id_loadmorerecord))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								MainAuctionhistoryActivity.class);
						intent.putExtra("classtype", "竞买记录");
						startActivity(intent);

					}
				});

		((TextView) findViewById(R.id.id_loadmore))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								MainFavotieActivity.class);
						intent.putExtra("classtype", "收藏记录");
						startActivity(intent);

					}
				});

		((TextView) findViewById(R.id.id_guizhe))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								HelpActivity.class);
						intent.putExtra("classtype",
								AccountMainViewActivity.class.getName());
						startActivity(intent);

					}
				});

		((TextView) findViewById(R.id.id_liucheng))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								ImageDisplayPage.class);
						// Opens a bundled asset image. The reorder flag brings an existing
						// instance of the page to the front instead of stacking a new one.
						intent.putExtra("url", "assets://liucheng.jpg");
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

						startActivity(intent);

					}
				});

		tv = (TextView) findViewById(R.id.yue_info);

		// Any balance text containing "null" is shown as ¥0.00. This text has no 元 suffix, but
		// loadData runs right after initView in onCreate and overwrites it.
		if (App.mUserLoginInfoResult.balance.contains("null"))
			tv.setText(Html.fromHtml("余额   <font color='#F36700'> ¥0.00 元</font>"));
		else
			tv.setText(Html.fromHtml("余额   <font color='#F36700'> ¥"
					+ App.mUserLoginInfoResult.balance + "</font>"));

		tv.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				Intent intent = new Intent(AccountMainViewActivity.this,
						TradeRecordShowViewActivity.class);
				intent.putExtra("classtype", "余額");
				startActivity(intent);

			}
		});

		((TextView) findViewById(R.id.id_load_address))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								AddressShowViewActivity.class);
						intent.putExtra("type", "0");
						startActivity(intent);

					}
				});

		((TextView) findViewById(R.id.id_load_setting))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								SettingPageActivity.class);
						intent.putExtra("classtype", "设置");
						startActivity(intent);

					}
				});

		tv = (TextView) findViewById(R.id.id_mycredit);
		// Example: a score of "85" renders as 信誉 85分 with the number in orange. A score containing
		// "null" renders as 0.
		if (App.mUserLoginInfoResult.score.contains("null"))
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'> 0</font>分"));
		else
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'>"
					+ App.mUserLoginInfoResult.score + "</font>分"));

		((TextView) findViewById(R.id.id_mycredit))
				.setOnClickListener(new OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(
								AccountMainViewActivity.this,
								CreditShowViewActivity.class);
						startActivity(intent);

					}
				});

	}

	/**
	 * Redraws the name, balance and credit lines from App.mUserLoginInfoResult. It requires that
	 * object and its nickname, balance and score strings to be non-null.
	 */
	void loadData()
	{

		TextView tv = (TextView) findViewById(R.id.accunt_name);
		// The nickname is used only when it is non-empty and does not contain "null"; otherwise
		// the username is shown. For example, nickname "" gives the username, and nickname "Lee"
		// gives "Lee".
		if (App.mUserLoginInfoResult.nickname.length() > 0)
		{
			if (!App.mUserLoginInfoResult.nickname.contains("null"))
				tv.setText(App.mUserLoginInfoResult.nickname);
			else
			{
				tv.setText(App.mUserLoginInfoResult.username);
			}

		} else
		{
			tv.setText(App.mUserLoginInfoResult.username);
		}

		tv = (TextView) findViewById(R.id.yue_info);
		// Example: balance "12.50" renders as 余额 ¥12.50元 in orange.
		if (App.mUserLoginInfoResult.balance.contains("null"))
			tv.setText(Html.fromHtml("余额    <font color='#F36700'> ¥0.00 元</font>"));
		else
			tv.setText(Html
					.fromHtml("余额    <font color='#F36700'> ¥"
							+ App.mUserLoginInfoResult.balance + "元</font>"));

		tv = (TextView) findViewById(R.id.id_mycredit);
		if (App.mUserLoginInfoResult.score.contains("null"))
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'> 0</font>分"));
		else
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'>"
					+ App.mUserLoginInfoResult.score + "</font>分"));
	}

	/**
	 * Required by AutoLoadCallBack; it has no body, so scrolling to the bottom loads nothing here.
	 */
	@Override
	public void onScrollBottom()
	{

	}

	@Override
	public void onClick(View v)
	{

	}

	/**
	 * Required by IAsyncTaskHandler but empty, because the results arrive through the named
	 * callbacks above.
	 */
	@Override
	public void handleResult(AsyncTaskResult result)
	{

	}
}
