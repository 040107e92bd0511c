/*
 * Shows one auction item and routes the user to bidding or payment. onCreate reads the goods id
 * and title from the intent, initView wires the buttons, and initData requests the goods info. The
 * callback stores the reply in mInfoData and App.mInfoData, then loadData fills the text fields,
 * the status badge and the main button. The main button goes through goToJoin, and any return from
 * the screen it opens reloads the info. The favourite star is drawn from App's favourites and
 * toggled only for a logged-in user.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.GoodsInfoResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Goods detail ("lotoid" = goods id, "name" = title). Sets App.mInfoData for the bid and pay
 * screens it leads to.
 */
public class HeMaiInfoViewActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack {
	/**
	 * Goods id from the "lotoid" extra; used for the info request, the favourites and the trade
	 * record screen.
	 */
	String mGoodsId;
	String mName;
	/**
	 * Null until the first successful reply; goToJoin returns early while it is null, and isWinner
	 * and loadData need it set.
	 */
	GoodsInfoResult mInfoData;
	Button mBtn_clickbt;
	ImageView mFavorite;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hemai_info_view);
		// A missing extra gives null here.
		mGoodsId = (String) getIntent().getSerializableExtra("lotoid");
		mName = (String) getIntent().getSerializableExtra("name");
		initView();
		initData();
	}

	/**
	 * Also called from onActivityResult, so the screen is refilled from a fresh reply each time.
	 */
	void initData() {
		RemoteApi.appGetGoodsInfo(App.aq, this, mGoodsId, "appGoodsInfoResultCallback");
	}

	public void appGoodsInfoResultCallback(String url, GoodsInfoResult result, AjaxStatus status) {
		if (result != null) {
			if (Integer.valueOf(result.error_code) == 0) {
				mInfoData = result;
				App.mInfoData = result;
				loadData();
			} else {
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}

	void initView() {
		((TextView) findViewById(R.id.ii_title_content)).setText(mName);
		findViewById(R.id.ii_title_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		findViewById(R.id.ii_title_help_image).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HeMaiInfoViewActivity.this, HelpActivity.class);
				intent.putExtra("classtype", HeMaiInfoViewActivity.class.getName());
				startActivity(intent);
			}
		});
		findViewById(R.id.goods_record).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(HeMaiInfoViewActivity.this, MainTradeRecordListActivity.class);
				intent.putExtra("lotoid", mGoodsId);
				startActivity(intent);
			}
		});
		mFavorite = (ImageView) findViewById(R.id.grid_favorite);
		// The star depends only on mGoodsId and App's favourites, so it can be drawn before the
		// goods info arrives.
		showFavorite();
		mFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (App.mUserLoginInfoResult != null) {
					if (App.isTakeUpFavorite(mGoodsId)) {
						App.ClearFavorite(mGoodsId);
					} else {
						App.AddFavorite(mGoodsId);
					}
					// Redrawn after either change so the star matches the new favourite state.
					showFavorite();
				} else {
					Toast.makeText(App.getApp().getApplicationContext(), "未登录账号...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		mBtn_clickbt = (Button) findViewById(R.id.btn_clickbt);
		mBtn_clickbt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToJoin();
			}
		});
	}

	void showFavorite() {
		if (App.isTakeUpFavorite(mGoodsId)) {
			mFavorite.setBackgroundResource(R.drawable.btn_star2x_o);
		} else {
			mFavorite.setBackgroundResource(R.drawable.btn_star2x);
		}
	}

	boolean isWinner() {
		// True when an order exists and ispay is not "1": order_id "123" with ispay "0" gives
		// true, with ispay "1" false, and an empty or null order_id always gives false.
		return mInfoData.order_id != null && mInfoData.order_id.length() > 0 && !"1".equals(mInfoData.ispay);
	}

	/**
	 * Without a login opens the login screen; the winner of an unpaid order goes to payment,
	 * anyone else to bidding ("models" 1 = this user has bid before, so the bail is paid).
	 */
	void goToJoin() {
		// A tap before the goods info arrives does nothing.
		if (mInfoData == null) {
			return;
		}
		Intent intent;
		if (App.mUserLoginInfoResult == null) {
			intent = new Intent(this, AccountView2Activity.class);
			intent.putExtra("classtype", HeMaiInfoViewActivity.class.getName());
		} else if (isWinner()) {
			intent = new Intent(this, MainTradeZhifuActivity.class);
		} else {
			intent = new Intent(this, MainTradeJoinActivity.class);
			intent.putExtra("models", Integer.valueOf(mInfoData.my_price != null && mInfoData.my_price.length() > 0 ? 1 : 0));
		}
		// Request code 10000 is what onActivityResult checks before reloading.
		startActivityForResult(intent, 10000);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// back from login, bidding or payment: the prices and the user's own bid may have changed
		if (requestCode == 10000) {
			// resultCode is not checked, so leaving the opened screen with back also reloads.
			initData();
		}
	}

	void loadData() {
		GoodsInfoResult item = mInfoData;
		// pic may hold several comma-separated URLs, and only the first is shown; an empty value
		// or the text "null" loads no image.
		if (item.pic != null && !item.pic.equals("null") && item.pic.length() > 0) {
			ImageLoader.getInstance().displayImage(item.pic.split(",")[0], (ImageView) findViewById(R.id.goods_img), App.mOptions);
		}
		((TextView) findViewById(R.id.goods_name)).setText("名称:" + item.name);
		((TextView) findViewById(R.id.goods_number)).setText("编号:" + item.id);
		((TextView) findViewById(R.id.goods_price)).setText("起报价:￥" + item.price);
		((TextView) findViewById(R.id.curprice)).setText("当前价:￥" + item.current_price);
		((TextView) findViewById(R.id.goods_gradient)).setText("加价幅度:￥" + item.gradient);
		((TextView) findViewById(R.id.point_bail)).setText("保证金:￥" + item.bail);
		((TextView) findViewById(R.id.myprice)).setText("我的竞价:￥" + item.my_price);
		((TextView) findViewById(R.id.auction_count)).setText("竞买次数:" + item.auction_count);
		((TextView) findViewById(R.id.views_count)).setText("浏览次数:" + item.views);
		((TextView) findViewById(R.id.goods_status)).setText("状态:" + item.status_name);

		ImageView image = (ImageView) findViewById(R.id.grid_state);
		image.setVisibility(View.VISIBLE);
		// Status names must match exactly; any other name hides the badge.
		if ("流拍".equals(item.status_name)) {
			image.setBackgroundResource(R.drawable.tab_liupai2x);
		} else if ("已成交".equals(item.status_name)) {
			image.setBackgroundResource(R.drawable.tab_yipaimai2x);
		} else if ("待支付".equals(item.status_name)) {
			image.setBackgroundResource(R.drawable.tab_zhifu2x);
		} else if ("竞买中".equals(item.status_name)) {
			image.setBackgroundResource(R.drawable.tab_jimai2x);
		} else {
			image.setVisibility(View.GONE);
		}

		// An unpaid winning order takes precedence over the status, so the button offers payment
		// even when the status reads 已成交.
		if (isWinner()) {
			mBtn_clickbt.setText("立即支付");
			mBtn_clickbt.setEnabled(true);
		} else if ("流拍".equals(item.status_name) || "已成交".equals(item.status_name)) {
			mBtn_clickbt.setText("竞买已结束");
			mBtn_clickbt.setEnabled(false);
		} else {
			mBtn_clickbt.setText("参与竞买");
			mBtn_clickbt.setEnabled(true);
		}
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
	}

	@Override
	public void onScrollBottom() {
	}
}
