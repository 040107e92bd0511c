/*
 * Hosts several child activities inside one container view and switches between them to act as the
 * app's main screen with a shared title bar and bottom tab bar. ChangeView is the single switch
 * point: it records the screen id in mCurViewID, resets the title-bar controls, then per screen
 * sets the title, refreshes any already-registered child instance through App's activity map, and
 * calls updateView to swap that child's window into mContainer. GoBack and the back-key handler
 * read mCurViewID to pick the parent screen. onCreate also asks RemoteApi for an update, and
 * appUpdateCallback may prompt the user and start a download service.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.selleza.R;
import com.selleza.util.DownloadServices;
import com.net.result.ClientUpdateResult;
import com.net.result.UserLoginResult;
import com.net.util.MyQuery;
import com.net.util.RemoteApi;
import com.umeng.analytics.MobclickAgent;

public class MainActivity extends ActivityGroup {

	/**
	 * Child activities are started through this manager under the simple name of their class (see
	 * updateView and ShowPlayQueue).
	 */
	private LocalActivityManager mActivityManager;
	private RadioGroup mTabGroup;
	private Context mContext = null;
	private TextView mTitle = null;
	private TextView mTitleSub = null;
	private ImageView mGoBack = null;
	/**
	 * Holds the decor view of the current child, plus the play-queue view while ShowPlayQueue has
	 * it open; updateView empties it before adding a new child.
	 */
	private ViewGroup mContainer;
	private ImageView mTitleInfoMenu = null;
	private ImageView mTitleMenu = null; // 更多，公告列表
	private ImageView mTitleMenu2 = null; // 完善资料
	private ImageView mTitleMenu3 = null; // 注册

	private LinearLayout mToolbar_line;

	/**
	 * Mixes tab RadioButton ids and screen ids, since the tab listener passes some tab ids
	 * straight to ChangeView; it stays 0 until initView's final check() fires the first
	 * ChangeView.
	 */
	private int mCurViewID = 0;

	/**
	 * Removed by CloseCaiZhongQueue and reset to null by updateView, whose removeAllViews has
	 * already detached it.
	 */
	View HeMaiDecorView = null;

	/**
	 * Non-null exactly while the PlayQueueActivity window is added to mContainer on top of the
	 * current child; ShowPlayQueue toggles it.
	 */
	View PlayDecorView = null;

	MyQuery aq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MobclickAgent.setDebugMode(true);
		MobclickAgent.updateOnlineConfig(this);
		mContext = this;
		aq = new MyQuery(this);
		// Must be published before CheckVersion, which passes App.aq rather than the field to
		// RemoteApi.
		App.aq = aq;
		// initView ends by checking the goujiang tab, which fires ChangeView and loads the first
		// child, so the layout exists before anything below runs.
		initView();
		App.getApp().setMainActivity(this);
		CheckVersion();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (mContainer != null)
			mContainer.destroyDrawingCache();
		// Destroys every child activity this group started, so none outlive the host.
		if (mActivityManager != null)
			mActivityManager.removeAllActivities();
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any play-queue overlay is dropped on resume, so coming back to this activity shows only
		// the current child screen.
		ClosePlayQueue();
		MobclickAgent.onResume(this);
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Only the key-down of BACK is consumed here; every other event, including BACK's key-up,
		// goes to the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			// 是否存在返回项
			if (mGoBack.getVisibility() == ImageView.VISIBLE) {
				GoBack();
				return true;
			} else {
				// 彩金大厅
				if (mCurViewID == R.id.main_tab_trader_view)
				{
					// On the trader list with the goujiang tab checked, BACK returns to that tab's
					// screen; if MainFristActivity has a non-zero mTypeState, its category filter
					// is first reset with "-1","-1". True is returned even when no instance is
					// registered, so the exit dialog is not shown.
					if(mTabGroup.getCheckedRadioButtonId() == R.id.goujiang_btn)
					{
						Activity ac = App.getApp().getMapActivityList(MainFristActivity.class.getName());
						if(ac != null)
						{
							if(((MainFristActivity)ac).mTypeState == 0)
							{
								ChangeView(R.id.goujiang_btn);
							}
							else
							{
								((MainFristActivity)ac).UpdateDataByCat("-1", "-1");
								ChangeView(R.id.goujiang_btn);
							}
						}
						return true;
					}
					else if(mTabGroup.getCheckedRadioButtonId() == R.id.hemai_btn)
					{
						// Same handling for the hemai tab, using the registered HemaiWebView
						// instance.
						Activity ac = App.getApp().getMapActivityList(HemaiWebView.class.getName());
						if(ac != null)
						{
							if(((HemaiWebView)ac).mTypeState == 0)
							{
								ChangeView(R.id.hemai_btn);
							}
							else
							{
								((HemaiWebView)ac).UpdateDataByCat("-1", "-1");
								ChangeView(R.id.hemai_btn);
							}
						}
						return true;
					}
				}
				
				// Otherwise ask before quitting: the positive button (labelled with the cancel
				// string) does nothing, and the negative button (labelled with the OK string)
				// calls exitApp.
				new AlertDialog.Builder(
						MainActivity.this)
						.setTitle(R.string.common_alart)
						.setMessage(R.string.common_exit_message)
						.setPositiveButton(R.string.common_cancel,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								})
						.setNegativeButton(R.string.common_ok,
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int whichButton) {
										exitApp();
									}
								}).show();
				return true;
			}

		} else {
			return super.dispatchKeyEvent(event);
		}

			
		
	}

	/**
	 * Saves the account's favorites only when a login result exists, tells the analytics agent the
	 * process is ending, then kills this app's own process.
	 */
	private void exitApp() {
		if (App.mUserLoginInfoResult != null) {
			App.SaveUserFavorite(App.mAccount);
		}
		// 通知友盟统计进程结束
		MobclickAgent.onKillProcess(this);
		// 退出应用
		int pid = android.os.Process.myPid();
		android.os.Process.killProcess(pid);
		finish();
	}

	/**
	 * 显示或关闭播放队列
	 * */
	public void ShowPlayQueue() {
		// Works as a toggle: the first call starts PlayQueueActivity with this activity's extras
		// and stacks its window over the current child, so mContainer then holds two views; the
		// next call removes it again.
		if (PlayDecorView == null) {
			Bundle bExtras = getIntent().getExtras();
			Intent intent = new Intent(this, PlayQueueActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			if (bExtras != null) {
				intent.putExtras(bExtras);
			}
			Window w = mActivityManager.startActivity(
					PlayQueueActivity.class.getSimpleName(), intent);
			PlayDecorView = w.getDecorView();
			mContainer.addView(PlayDecorView);

		} else {
			mContainer.removeView(PlayDecorView);
			PlayDecorView = null;
		}
	}

	/**
	 * Unlike ShowPlayQueue this only closes; it does nothing when the queue is not shown.
	 */
	public void ClosePlayQueue() {
		if (PlayDecorView != null) {
			mContainer.removeView(PlayDecorView);
			PlayDecorView = null;
		}
	}

	public void UpdateTitle(String str) {
		mTitle.setText(str);
	}

	/**
	 * 更新标题，并广播通知合买队列更新
	 */
	public void UpdateCaiPiaoQueue(String caipiaoname, String code) {
		mTitle.setText(caipiaoname);
		Intent intent = new Intent();
		intent.setAction("updateheimaiqueue");
		intent.putExtra("code", code);
		sendBroadcast(intent);
	}

	public void CloseCaiZhongQueue() {
		if (HeMaiDecorView != null) {
			mContainer.removeView(HeMaiDecorView);
			HeMaiDecorView = null;
		}
	}

	public void UpdateData() {
	}

	/**
	 * Invoked with the result of a login query: on a non-null result whose getMsg() is true, the
	 * stored login info is replaced by object.info but keeps the previous nickname, so
	 * App.mUserLoginInfoResult must already be non-null then.
	 */
	@SuppressWarnings({ "unused" })
	public void appLoginUserQueryResultCallback2(String url,
			UserLoginResult object, AjaxStatus status) {

		if (object != null && object.getMsg()) {
			// 保留原昵称
			String strNickName = App.mUserLoginInfoResult.nickname;
			App.mUserLoginInfoResult = object.info;
			App.mUserLoginInfoResult.nickname = strNickName;
		}

	}

	protected void initView() {
		setContentView(R.layout.main);

		mContainer = (ViewGroup) findViewById(R.id.z_main_container);
		mActivityManager = getLocalActivityManager();

		mToolbar_line = (LinearLayout) findViewById(R.id.toolbar_line);
		// This is the same ii_title_help view later stored in mTitleSub; its click action depends
		// on the current screen and tab.
		TextView setting = (TextView) findViewById(R.id.ii_title_help);
		setting.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// mCurViewID equals goujiang_btn only after ChangeView(R.id.goujiang_btn), so the
				// play queue opens from the goujiang tab screen only, not from the trader list.
				if (mCurViewID == R.id.goujiang_btn)
					ShowPlayQueue();
				else if (mTabGroup.getCheckedRadioButtonId() == R.id.self_btn) {
					// On the self tab: member details go to the profile form, the own-purchases
					// screen refreshes its registered instance in place, and any other screen goes
					// to registration.
					if (mCurViewID == R.id.id_accountpage_info_view) // 会员详情
					{
						ChangeView(R.id.make_info_view);
					} else if (mCurViewID == R.id.myseft_caipiao_view) {
						// 刷新一下界面
						Activity ac = App.getApp().getMapActivityList(
								AccountMainViewActivity.class.getName());
						if (ac != null)
							((AccountMainViewActivity) ac).UpdateData();
					} else
					{
						ChangeView(R.id.zhuce_view);
					}
				}
			}
		});

		mTitle = (TextView) findViewById(R.id.ii_title_content);
		mTitleSub = (TextView) findViewById(R.id.ii_title_help);

		mGoBack = (ImageView) findViewById(R.id.ii_title_goback);
		mGoBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GoBack();
			}
		});

		// 功能菜单
		mTitleMenu = (ImageView) findViewById(R.id.ii_title_menu);
		mTitleMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(MainActivity.this,
						InfoShowViewActivity.class);
				startActivity(intent);
			}
		});
		// 完善资料
		mTitleMenu2 = (ImageView) findViewById(R.id.ii_title_menu2);
		mTitleMenu2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangeView(R.id.make_info_view);
			}
		});

		// 注册
		mTitleMenu3 = (ImageView) findViewById(R.id.ii_title_menu3);
		mTitleMenu3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ChangeView(R.id.zhuce_view);
			}
		});

		// 菜单按钮
		mTitleInfoMenu = (ImageView) findViewById(R.id.ii_title_info_memu);
		mTitleInfoMenu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Toggles between the trader list and the checked tab's own screen; any tab other
				// than goujiang maps back to hemai_btn.
				if (mCurViewID != R.id.main_tab_trader_view) {
					ChangeView(R.id.main_tab_trader_view);
				} else {
					if (mTabGroup.getCheckedRadioButtonId() == R.id.goujiang_btn) {
						ChangeView(R.id.goujiang_btn);
					} else {
						ChangeView(R.id.hemai_btn);
					}

				}
			}
		});

		// tab
		mTabGroup = (RadioGroup) findViewById(R.id.setting_type_menu_line);
		mTabGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {

						// The self tab opens the own-purchases screen when a login result exists
						// and the login screen (keyed by self_btn) otherwise; every other tab's id
						// is itself the screen id for ChangeView.
						if (mTabGroup.getCheckedRadioButtonId() == R.id.self_btn) {
							if (App.mUserLoginInfoResult != null) {
								ChangeView(R.id.myseft_caipiao_view);
							} else {
								ChangeView(R.id.self_btn);
							}

						} else {
							ChangeView(checkedId);
						}

					}
				});
		// Must stay last: checking a tab fires the listener and ChangeView, which needs every view
		// and listener above to be set.
		mTabGroup.check(R.id.goujiang_btn);
	}

	/**
	 * Maps the current screen to its parent screen; screens with no branch here, such as the tab
	 * home screens and kaijiang_list_info, leave BACK doing nothing.
	 */
	public void GoBack() {
		if (mCurViewID == R.id.zhuce_view) {
			ChangeView(R.id.self_btn);
		} else if (R.id.find_mima_view == mCurViewID) {
			ChangeView(R.id.self_btn);
		} else if (R.id.accunt_chongzhi_view == mCurViewID) {
			// Recharge returns to the checked tab's screen; the self tab and any unmatched tab
			// both lead to myseft_caipiao_view.
			if (mTabGroup.getCheckedRadioButtonId() == R.id.self_btn)
				ChangeView(R.id.myseft_caipiao_view);
			else if (mTabGroup.getCheckedRadioButtonId() == R.id.goujiang_btn) {
				ChangeView(R.id.goujiang_btn);
			} else if (mTabGroup.getCheckedRadioButtonId() == R.id.hemai_btn) {
				ChangeView(R.id.hemai_btn);
			} else
				ChangeView(R.id.myseft_caipiao_view);
		} else if (R.id.accuntpage_info_view == mCurViewID) {
			ChangeView(R.id.myseft_caipiao_view);
		} else if (R.id.register_ok_view == mCurViewID) {
			ChangeView(R.id.self_btn);
		} else if (R.id.register2_ok_view == mCurViewID) {
			ChangeView(R.id.id_accountpage_info_view);
		} else if (R.id.kaijiang_list_info == mCurViewID) // 彩票详细，不做处理
		{
		} else if (R.id.id_accountpage_info_view == mCurViewID) // 会员详情
		{
			// RadioGroup fires its listener only when the checked id changes, so check() is used
			// to switch tabs and ChangeView is called directly when the tab is already checked.
			// Example: on member details with goujiang checked, check(self_btn) fires the
			// listener, which opens myseft_caipiao_view if logged in, else the login screen.
			if (mTabGroup.getCheckedRadioButtonId() != R.id.self_btn)
				mTabGroup.check(R.id.self_btn);
			else
				ChangeView(R.id.myseft_caipiao_view);
		} else if (R.id.caipiao_record_pager_view == mCurViewID) // 我的彩票
		{
			if (mTabGroup.getCheckedRadioButtonId() != R.id.self_btn)
				mTabGroup.check(R.id.self_btn);
			else
				ChangeView(R.id.myseft_caipiao_view);
		} else if (R.id.messagebxo_pager_view == mCurViewID) // 留言板
		{
			if (mTabGroup.getCheckedRadioButtonId() != R.id.goujiang_btn)
				mTabGroup.check(R.id.goujiang_btn);
			else
				ChangeView(R.id.goujiang_btn);
		} else if (R.id.setting_pager_view == mCurViewID) // 设置
		{
			if (mTabGroup.getCheckedRadioButtonId() != R.id.goujiang_btn)
				mTabGroup.check(R.id.goujiang_btn);
			else
				ChangeView(R.id.goujiang_btn);
		} else if (R.id.make_info_view == mCurViewID) // 完善资料
		{
			if (mTabGroup.getCheckedRadioButtonId() != R.id.self_btn)
				mTabGroup.check(R.id.self_btn);
			else
				ChangeView(R.id.myseft_caipiao_view);
		} else if (R.id.tikuang_page_view == mCurViewID) // 提款
		{
			if (mTabGroup.getCheckedRadioButtonId() != R.id.self_btn)
				mTabGroup.check(R.id.self_btn);
			else
				ChangeView(R.id.myseft_caipiao_view);
		}
	}

	// 界面跳转
	void ChangeView(int id) {
		// Every call first restores the default title bar (text set to "更多", subtitle hidden, menu
		// and info menu shown, back arrow hidden, toolbar shown), then the matching case overrides
		// it. An id with no case, such as R.id.find_mima_view, only resets the bar and records the
		// id; the container keeps its current child.
		mCurViewID = id;
		mTitleSub.setText("更多");
		mTitleMenu.setVisibility(ImageView.VISIBLE);
		mTitleMenu2.setVisibility(ImageView.GONE);
		mTitleMenu3.setVisibility(ImageView.GONE);
		mTitleInfoMenu.setVisibility(ImageView.VISIBLE);
		mGoBack.setVisibility(ImageView.GONE);
		mTitleSub.setVisibility(TextView.GONE);
		mToolbar_line.setVisibility(LinearLayout.VISIBLE);
		switch (mCurViewID) {
		case R.id.main_tab_trader_view:
			// Tab selects the list mode: goujiang gives 0 (menu shown), any other tab gives 1
			// (menu hidden).
			int status1 = 0;
			if (mTabGroup.getCheckedRadioButtonId() == R.id.goujiang_btn) {
				mTitle.setText("今日竞买");
				
				mTitleMenu.setVisibility(ImageView.VISIBLE);
				status1 = 0;
			} else {
				mTitle.setText("历史成交");
				mTitleMenu.setVisibility(ImageView.GONE);
				status1 = 1;
			}
			Activity ac1 = App.getApp().getMapActivityList(
					MainTradeInfoListActivity.class.getName());
			// An existing instance is re-initialised before it is shown; the second lookup follows
			// updateView so it can find an instance that updateView has just started, and iType is
			// set after initData has run.
			if (ac1 != null)
				((MainTradeInfoListActivity) ac1).initData();
			updateView(MainTradeInfoListActivity.class);
			Activity ac2 = App.getApp().getMapActivityList(
					MainTradeInfoListActivity.class.getName());
			((MainTradeInfoListActivity) ac2).iType = status1;
			break;
		case R.id.register2_ok_view:
			mTitle.setText("注册成功");
			mTitleSub.setVisibility(TextView.GONE);
			mGoBack.setVisibility(ImageView.VISIBLE);
			updateView(AccountRegister2OKViewActivity.class);
			mToolbar_line.setVisibility(LinearLayout.GONE);
			break;
		case R.id.goujiang_btn: // 大厅
			mTitle.setText("今日竞买");
			Activity ac = App.getApp().getMapActivityList(
					MainFristActivity.class.getName());
			// Each case below refreshes the registered child instance, if any, before updateView
			// brings it to front; the refresh is skipped when none is registered.
			if (ac != null)
				((MainFristActivity) ac).updateinfo();
			updateView(MainFristActivity.class);
			break;
		case R.id.hemai_btn: // 历史成交
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitle.setText("历史成交");
			Activity ac5 = App.getApp().getMapActivityList(
					HemaiWebView.class.getName());
			if (ac5 != null)
				((HemaiWebView) ac5).initData(1);
			updateView(HemaiWebView.class);
			break;
		// Login screen: only the register icon (mTitleMenu3) stays in the bar.
		case R.id.self_btn:
			mTitle.setText("登录");
			mTitleSub.setVisibility(TextView.GONE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);
			mTitleMenu3.setVisibility(ImageView.VISIBLE);
			mGoBack.setVisibility(ImageView.GONE);
			Activity ac3 = App.getApp().getMapActivityList(
					AccountViewActivity.class.getName());
			if (ac3 != null)
				((AccountViewActivity) ac3).loadData();
			updateView(AccountViewActivity.class);
			break;
		case R.id.myseft_caipiao_view:
			mTitle.setText("我的竞买");

			mTitleSub.setVisibility(TextView.GONE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);
			mGoBack.setVisibility(ImageView.GONE);

			Activity ac22 = App.getApp().getMapActivityList(
					AccountMainViewActivity.class.getName());
			if (ac22 != null) {
				((AccountMainViewActivity) ac22).initData();
				((AccountMainViewActivity) ac22).loadData();
			}
			updateView(AccountMainViewActivity.class);
			break;
		case R.id.zhuce_view: // 注册
			mTitle.setText("注册");
			mTitleSub.setVisibility(TextView.GONE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);
			mGoBack.setVisibility(ImageView.VISIBLE);
			Activity ac33 = App.getApp().getMapActivityList(
					AccountRegisterViewActivity.class.getName());
			if (ac33 != null)
				((AccountRegisterViewActivity) ac33).initData();
			updateView(AccountRegisterViewActivity.class);
			break;
		case R.id.accunt_chongzhi_view: // 充值
			mTitle.setText("充值");
			mTitleSub.setVisibility(TextView.GONE);
			mGoBack.setVisibility(ImageView.VISIBLE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);

			Activity ac34 = App.getApp().getMapActivityList(
					AccountChongzhiViewActivity.class.getName());
			if (ac34 != null)
				((AccountChongzhiViewActivity) ac34).loadData();
			updateView(AccountChongzhiViewActivity.class);

			// Hidden after updateView, overriding the visible toolbar set at the top of this
			// method.
			mToolbar_line.setVisibility(LinearLayout.GONE);
			break;
		case R.id.tikuang_page_view: // 提款
			mTitle.setText("提款");
			mGoBack.setVisibility(ImageView.VISIBLE);
			mTitleSub.setVisibility(TextView.GONE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);

			Activity ac345 = App.getApp().getMapActivityList(
					AccountTiXianViewActivity.class.getName());
			if (ac345 != null)
				((AccountTiXianViewActivity) ac345).loadData();
			updateView(AccountTiXianViewActivity.class);

			mToolbar_line.setVisibility(LinearLayout.GONE);
			break;
		case R.id.id_accountpage_info_view: // 会员详情
			mTitle.setText("详细资料");
			mTitleSub.setVisibility(TextView.GONE);
			mTitleSub.setText("编辑");
			mGoBack.setVisibility(ImageView.VISIBLE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);
			// The profile-edit icon shows only on this screen; its click leads to make_info_view.
			mTitleMenu2.setVisibility(ImageView.VISIBLE);
			Activity ac346 = App.getApp().getMapActivityList(
					AccountInfoPageActivity.class.getName());
			if (ac346 != null)
				((AccountInfoPageActivity) ac346).InitData();
			updateView(AccountInfoPageActivity.class);
			mToolbar_line.setVisibility(LinearLayout.GONE);
			break;

		case R.id.make_info_view: // 完善资料
			mTitle.setText("完善资料");
			mTitleSub.setVisibility(TextView.GONE);
			mGoBack.setVisibility(ImageView.VISIBLE);
			mTitleMenu.setVisibility(ImageView.GONE);
			mTitleInfoMenu.setVisibility(ImageView.GONE);
			Activity ac347 = App.getApp().getMapActivityList(
					AccountMakeInfoViewActivity.class.getName());
			if (ac347 != null)
				((AccountMakeInfoViewActivity) ac347).loadData();
			updateView(AccountMakeInfoViewActivity.class);
			mToolbar_line.setVisibility(LinearLayout.GONE);
			break;
		case R.id.setting_pager_view:
			mTitle.setText("设置");
			mTitleSub.setVisibility(TextView.GONE);
			mGoBack.setVisibility(ImageView.VISIBLE);
			Activity ac4 = App.getApp().getMapActivityList(
					SettingPageActivity.class.getName());
			if (ac4 != null)
				((SettingPageActivity) ac4).initData();
			updateView(SettingPageActivity.class);
			break;
		}
	}

	/**
	 * Starts or resumes the child under its class's simple name, copying this activity's extras,
	 * then replaces everything in mContainer with that child's window. Both overlay references are
	 * cleared because removeAllViews has already detached those views.
	 */
	public void updateView(Class<?> view) {
		Bundle bExtras = getIntent().getExtras();
		Intent intent = new Intent(this, view);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		if (bExtras != null) {
			intent.putExtras(bExtras);
		}
		Window w = mActivityManager.startActivity(view.getSimpleName(), intent);
		View newView = w.getDecorView();
		mContainer.removeAllViews();
		mContainer.addView(newView);

		HeMaiDecorView = null;
		PlayDecorView = null;

	}

	private final int DIALOG_NETWORK_INVALID_AND_UID_NULL = 1;
	private final int DIALOG_NETWORK_GET_UID_FAIL = 10001;

	protected Dialog onCreateDialog(int id) {
		return super.onCreateDialog(id);
	}

	public void CheckVersion() {
		// The callback is named by string, so appUpdateCallback's name and its (String,
		// ClientUpdateResult, AjaxStatus) parameters must stay in step with this literal.
		RemoteApi.appUpdate(App.aq, this, "appUpdateCallback");
	}

	public void appUpdateCallback(String url, ClientUpdateResult clientUpdateResult, AjaxStatus status) {
		// A null result is ignored. Example: error_code 0, result 1 and a non-empty downfile show
		// the prompt; any other error_code or result shows nothing.
		if (clientUpdateResult != null) {
			if(Integer.valueOf(clientUpdateResult.error_code) == 0)
			{
				if(Integer.valueOf(clientUpdateResult.result) == 1)
				{
					String str = "您是否要更新最新版本?";
					// Copied to a final local so the anonymous listener below can capture it.
					final String downUrl = clientUpdateResult.downfile;
					new AlertDialog.Builder(this)
				    .setTitle("更新提示")
					.setMessage(str)
					.setPositiveButton("取消", 
							new DialogInterface.OnClickListener()
							{
								public void onClick(DialogInterface dialog, int which)
					            {
					            }
						    })
					.setNegativeButton("更新",  
							new DialogInterface.OnClickListener()
							{ 
								public void onClick(DialogInterface dialog, int whichButton)
								{ 
											// An empty or null download URL makes the update
											// button do nothing; otherwise the URL goes to
											// DownloadServices in extra "urlStr".
											if(downUrl != null && downUrl.length()>0)
											{
												Toast.makeText(MainActivity.this, "开始下载程序......", Toast.LENGTH_LONG).show();
												Intent intent = new Intent(MainActivity.this,DownloadServices.class);
												intent.putExtra("urlStr",downUrl);
												startService(intent);
											}

								}
							}).show();
				}
			}
		}
	}

}
