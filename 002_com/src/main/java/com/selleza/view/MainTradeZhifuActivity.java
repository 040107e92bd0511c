/*
 * Shows a payment screen for one bid item and submits its payment. The item comes from the shared
 * App.mInfoData and the balances come from App.mUserLoginInfoResult. onCreate runs setContentView
 * first, so the views exist when initData's asynchronous balance callback later redraws them.
 * initView then fills everything from the App fields and wires a two-choice radio group that
 * enables or disables the address button. goToPayBidGoods reads that button's state to decide
 * which address id goes to RemoteApi. A successful payment callback hands result code 1000 back to
 * the caller and finishes.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.AuctionHistoryInfoResult;
import com.net.result.ErrorResult;
import com.net.result.GoodsInfoResult;
import com.net.result.UserBalanceInfoResult;
import com.net.util.RemoteApi;
import com.umeng.analytics.MobclickAgent;

public class MainTradeZhifuActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack {

	RadioGroup	 mTabGroup;
	Button       address_btn;
	/**
	 * The address text and id used for delivery. initView loads them from App by the login token,
	 * and onActivityResult replaces them when the address picker returns.
	 */
	String		 mAddress = "";
	String		 mAddressID = "0";
	ScrollView   scrollView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_zhifulayout);
		initData();
		initView();
		loadData();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * RemoteApi finds the callback by the method-name string, so renaming
	 * appBalancehistoryResultCallback stops the balances from updating.
	 */
	void initData(){
		RemoteApi.appUserbalance(App.aq, this,"appBalancehistoryResultCallback");
	}
	
	/**
	 * A null result does nothing. An error_code of 0 copies all three balances into the shared
	 * App.mUserLoginInfoResult, so later screens see them, and then redraws them. Any other code
	 * only toasts error_desc. Integer.valueOf throws NumberFormatException if error_code is not
	 * numeric.
	 */
	public void appBalancehistoryResultCallback(String url,
			UserBalanceInfoResult result, AjaxStatus status) {
		if (result != null) {
			if (Integer.valueOf(result.error_code) == 0){			
				App.mUserLoginInfoResult.total_balance = result.total_balance;
				App.mUserLoginInfoResult.balance = result.balance;
				App.mUserLoginInfoResult.freeze_balance = result.freeze_balance;
				UpdateBalance();
			}
			else{
				Toast.makeText(this, result.error_desc,Toast.LENGTH_SHORT).show();
			}
		}
	}
	
	/**
	 * Writes the same three text views that initView fills, using the values the callback just
	 * stored.
	 */
	void UpdateBalance(){
		TextView StrName = (TextView) findViewById(R.id.total_balance);
		StrName.setText("账号余额 : ￥" + App.mUserLoginInfoResult.total_balance);
		
		StrName = (TextView) findViewById(R.id.balance);
		StrName.setText("可用资金 :  ￥" + App.mUserLoginInfoResult.balance);
		
		StrName = (TextView) findViewById(R.id.freeze_balance);
		StrName.setText("冻结资金 : ￥" + App.mUserLoginInfoResult.freeze_balance);
		
	}

	/**
	 * With no login info, this opens AccountView2Activity and passes this class name as
	 * "classtype". With radioFemale checked and an empty address id, it prompts and opens the
	 * picker with request code 10000, the code onActivityResult checks for. Otherwise it pays.
	 */
	public void goToPayBidGoods(){
		if (App.mUserLoginInfoResult == null ){
			Intent intent = new Intent(this, AccountView2Activity.class);
			intent.putExtra("classtype", MainTradeZhifuActivity.class.getName());
			startActivity(intent);
		}
		else{
			if (mTabGroup.getCheckedRadioButtonId() == R.id.radioFemale && mAddressID.length() <= 0 ){
				Toast.makeText(this, "请选择邮寄地址...", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent(this, AddressShowViewActivity.class);
				intent.putExtra("type", "1");
				startActivityForResult(intent, 10000);
			}
			else{
				// The radio listener enables address_btn only for radioFemale, so radioMale always
				// sends "0" as the address id.
				if (address_btn.isEnabled()){
					RemoteApi.appPayBidGoods(App.aq, this, App.mInfoData.order_id,  mAddressID, "appLoginUserQueryResultCallback");
				}
				else{
					RemoteApi.appPayBidGoods(App.aq, this,App.mInfoData.order_id,  "0" , "appLoginUserQueryResultCallback");
				}
					
			}
		}
	}
	
	/**
	 * The toast uses the application context so it can outlive this activity, which finishes right
	 * after. The caller receives result code 1000 with an intent that holds an empty bundle.
	 */
	public void appLoginUserQueryResultCallback(String url, ErrorResult result, AjaxStatus status) {
		if (result != null) {
			if (Integer.valueOf(result.error_code) == 0){
				Toast.makeText(App.getApp().getApplicationContext(), "你已经成功支付", Toast.LENGTH_SHORT).show();
             
				Bundle bundle = new Bundle();  
	   			Intent mIntent = new Intent();     
	   			mIntent.putExtras(bundle);          
	   			setResult(1000, mIntent);
	   			this.finish();
			}
			else
				Toast.makeText(this, result.error_desc,Toast.LENGTH_SHORT).show();
		}
	}
	
	/**
	 * App.mInfoData and App.mUserLoginInfoResult must both be non-null before this activity
	 * starts, because their fields are read straight away.
	 */
	void initView() {
		ImageView mBtn = (ImageView) findViewById(R.id.ii_title_goback);
		mBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		Button mBtn_clickbt = (Button) findViewById(R.id.btn_clickbt);
		mBtn_clickbt.setOnClickListener(new View.OnClickListener() {		
			@Override
			public void onClick(View v) {		
				goToPayBidGoods();
			}
		});
	
		mBtn =(ImageView) findViewById(R.id.ii_title_help_image);
		mBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				Intent intent = new Intent(MainTradeZhifuActivity.this, HelpActivity.class);
				intent.putExtra("classtype", HeMaiInfoViewActivity.class.getName());
				startActivity(intent);
			}
		});
		
		
		address_btn = (Button) findViewById(R.id.btn_address);
		address_btn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {		
				Intent intent = new Intent(MainTradeZhifuActivity.this, AddressShowViewActivity.class);
				intent.putExtra("type", "1");
				startActivityForResult(intent, 10000);
			}
		});
        //////////////商品信息///////////////
		final GoodsInfoResult result = App.mInfoData;
		TextView StrName = (TextView) findViewById(R.id.goods_name);
		StrName.setText("名称:" + result.name);
		
		StrName = (TextView) findViewById(R.id.goods_number);
		StrName.setText("编号:" + result.id);
		
		StrName = (TextView) findViewById(R.id.curprice);
		StrName.setText("当前价:￥ " + result.current_price);
		
		StrName = (TextView) findViewById(R.id.myprice);
		StrName.setText("我的竞价:￥" + result.my_price);
		
		
		StrName = (TextView) findViewById(R.id.auction_count);
		StrName.setText(result.auction_count);
		
		StrName = (TextView) findViewById(R.id.views_count);
		StrName.setText(result.views);
		

		StrName = (TextView) findViewById(R.id.total_balance);
		StrName.setText("账号余额 : ￥" + App.mUserLoginInfoResult.total_balance);
		
		StrName = (TextView) findViewById(R.id.balance);
		StrName.setText("可用资金 :  ￥" + App.mUserLoginInfoResult.balance);
		
		StrName = (TextView) findViewById(R.id.freeze_balance);
		StrName.setText("冻结资金 : ￥" + App.mUserLoginInfoResult.freeze_balance);
		
		final ImageView   favorite  = (ImageView) findViewById(R.id.grid_favorite);
		final ImageView   image = (ImageView) findViewById(R.id.grid_state);	
		if (result != null ){
			// The star's icon reflects whether result.id is in App.mFavoriteList.
			if (App.mFavoriteList.contains(result.id)){
				favorite.setBackgroundResource(R.drawable.btn_star2x_o);
			}
			else{
				favorite.setBackgroundResource(R.drawable.btn_star2x);
			}
					
			favorite.setOnClickListener(new View.OnClickListener() {		
				@Override
				public void onClick(View v) {
					// The favourite only toggles when logged in. Either way the icon is then
					// re-read from the list, so it always matches the stored state.
					if (App.mUserLoginInfoResult == null ){
						
					}
					else{
						if (App.isTakeUpFavorite(result.id)){
							App.ClearFavorite(result.id);
						}
						else{
							App.AddFavorite(result.id);
						}
					}
					if (App.mFavoriteList.contains(result.id)){
						favorite.setBackgroundResource(R.drawable.btn_star2x_o);
					}
					else{
						favorite.setBackgroundResource(R.drawable.btn_star2x);
					}
				}
			});
		}

		// itype records which badge wins. It is 1 for either closed status, 2 when the item is
		// among the paid orders, and 3 when it appears in the bid history. 0 hides the badge.
		int itype=0;
		image.setVisibility(View.VISIBLE);
		if (result.status_name.equals("流拍")){
			itype = 1;
			image.setBackgroundResource(R.drawable.tab_liupai2x);
		}
		else if (result.status_name.equals("已成交")){
			itype = 1;
			image.setBackgroundResource(R.drawable.tab_yipaimai2x);
		}
		
		// This loop runs after the status check, so it overrides it. For example, an item that is
		// closed and also paid ends with the tab_zhifu2x badge and itype 2.
		if (App.mUserMyPayGoodsListResult != null ){
			for (GoodsInfoResult data :App.mUserMyPayGoodsListResult.orders ){
				if (data.goodsid.equals(result.id)) {
					image.setBackgroundResource(R.drawable.tab_zhifu2x);
					itype = 2;
					break;
				}
			}
		}
		
		// The bid history is searched only when nothing has matched yet, so a paid or closed item
		// never shows that badge.
		if (App.mUserMyauctionhistoryListResult != null && itype == 0){
			for (AuctionHistoryInfoResult data : App.mUserMyauctionhistoryListResult.list){
				if (data.bid.equals(result.id) ){
					itype = 3;
					image.setBackgroundResource(R.drawable.tab_jimai2x);
					break;
				}
			}
		}
		
		if (itype == 0){
			image.setVisibility(View.GONE);
		}
		else{
			image.setVisibility(View.VISIBLE);
		}
		
		StrName = (TextView) findViewById(R.id.trade_price);
	
		StrName.setText("您将以￥" + result.my_price+ "元支付该器材");
		
		mTabGroup = (RadioGroup) findViewById(R.id.radioGroup);		
		
		mTabGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {				
				switch (mTabGroup.getCheckedRadioButtonId()) {
					// This choice greys the address, disables the picker button and shows the
					// price without shipping. radioFemale shows the address in black, enables the
					// button and adds result.shipping_fee to the text.
					case R.id.radioMale:	
						TextView	PayStyleText = (TextView)findViewById(R.id.trade_address);
						PayStyleText.setText(Html.fromHtml("<font color ='#989898'>邮寄地址 : " + mAddress + "</font>"));
						address_btn.setEnabled(false);
						
						TextView StrName = (TextView) findViewById(R.id.trade_price);
					
						StrName.setText("您将以￥" + result.my_price+ "元支付该器材");
						break;
					case R.id.radioFemale:	
						PayStyleText = (TextView)findViewById(R.id.trade_address);
						PayStyleText.setText(Html.fromHtml("<font color ='#000000'>邮寄地址 : " + mAddress + "</font>"));
						address_btn.setEnabled(true);
						
						StrName = (TextView) findViewById(R.id.trade_price);
						StrName.setText("您将以￥" + result.my_price+ "元支付该器材 ," + "并支付￥" + result.shipping_fee +"元快递费"
								);
					
						break;
					default:
			
						break;
				}
			}
		});
		
		// check() fires the listener while mAddress is still empty. The lines below therefore load
		// the stored address and rewrite the radioMale text and button state themselves.
		mTabGroup.check(R.id.radioMale);

		
		mAddress  =  App.getUserAddress(App.mUserLoginInfoResult.token);
		mAddressID =  App.getUserAddressID(App.mUserLoginInfoResult.token);
		TextView PayStyleText =  (TextView)findViewById(R.id.trade_address);
		PayStyleText.setText(Html.fromHtml("<font color ='#989898'>邮寄地址 : " + mAddress + "</font>"));
		address_btn.setEnabled(false);
	}
	
	
	void loadData() {
	}

	@Override
	public void onScrollBottom() {
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The picker signals a chosen address with result code 1000 and the extras "address" and
		// "addressid". The text is set without the colour markup that the radio listener uses.
		if (requestCode == 10000 && resultCode == 1000){
			mAddress = (String)data.getSerializableExtra("address");
			mAddressID = (String)data.getSerializableExtra("addressid");
			TextView StrName = (TextView) findViewById(R.id.trade_address);
			StrName.setText("邮寄地址 : " + mAddress);
		}
	}

}
