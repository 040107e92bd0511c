/*
 * Takes a recharge amount of at least 2, asks the server for a recharge order through
 * RemoteApi.appRecharge, and hands the amount and the returned recharge_id to Fiap.android_pay.
 * The reply is read two ways. The string appRecharge returns is parsed at once by
 * getJsonRequestResponse, and appRechargeQueryResultCallback is named as the callback. On error
 * code 0 both use the amount kept in mCoin. UpdateData closes the screen with result 1000 once it
 * gets status 9000.
 */
package com.selleza.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.WithdrawResult;
import com.net.util.RemoteApi;

public class ChongzhiTakePageActivity extends BaseActivity implements IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	EditText mChongzhiEdit;
	/**
	 * Amount last accepted by the take button. It is read when android_pay is called, so it must
	 * be set before any reply is handled.
	 */
	Float mCoin;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.zhifubao_chongzhi_input);
		initView();
	}

	@Override
	public void onScrollBottom() {

	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

	@Override
	public void onClick(View view) {

	}

	public void InitData(int m_PulldownNum) {
	}

	void initView() {
		// Binds TitleManager to this screen; BaseActivity's back-key handling goes through
		// TitleManager.
		TitleManager.getInstance().init(this);
		ImageView returnButton = (ImageView) findViewById(R.id.ii_title_goback);
		returnButton.setOnClickListener(listener1);

		TextView tv = (TextView) findViewById(R.id.txt_message);
		tv.setText(Html.fromHtml("提示:至少充值<font color='#F36700'> 2 </font>元"));
		mChongzhiEdit = (EditText) findViewById(R.id.chongzhi_edit);
		Button bt = (Button) findViewById(R.id.btn_take);
		bt.setOnClickListener(listener2);
	}

	Button.OnClickListener listener1 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The back arrow returns result code 1000 with an empty bundle, the same code
			// UpdateData sets after status 9000.
			Bundle bundle = new Bundle();
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			ChongzhiTakePageActivity.this.setResult(1000, mIntent);
			ChongzhiTakePageActivity.this.finish();
			ChongzhiTakePageActivity.this.finish();
		}
	};

	
	Button.OnClickListener listener2 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			boolean haveInput = false;
			String coinStr = mChongzhiEdit.getText().toString();
			// Example: "1.5" parses below 2, so nothing is sent and the input error shows; "2"
			// passes and is sent as the typed text, not the parsed float. An empty field also gets
			// the input error.
			if (coinStr.length() > 0) {
				Float coin = Float.valueOf(coinStr);
				if (coin >= 2.0f) {
					mCoin = coin;
					String reString = RemoteApi.appRecharge(App.aq, ChongzhiTakePageActivity.this, coinStr, "appRechargeQueryResultCallback");
					boolean successed = getJsonRequestResponse(reString);
					if(successed == false) {
						Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.askloginerror),Toast.LENGTH_SHORT).show();
					}

					haveInput = true;
				}
			}
			if (haveInput == false) {
				Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.inputchongzhierror),Toast.LENGTH_SHORT).show();
			}
		}
	};

	public boolean getJsonRequestResponse(String ret){
		boolean successed=false;
		try {
			Gson gson = new Gson();
			WithdrawResult mJsonGetPicResponse = gson.fromJson(ret, WithdrawResult.class);
			// Returns true once the raw reply contains an error_code text starting with "0". The
			// parsed code then decides between calling android_pay and showing error_desc.
			if(ret.contains("error_code\":\"0")){
				if (Integer.valueOf(mJsonGetPicResponse.error_code) == 0) {
					Fiap fiap = new Fiap(ChongzhiTakePageActivity.this);
					fiap.android_pay(mCoin.doubleValue(), mJsonGetPicResponse.recharge_id);
				} else {
					Toast.makeText(ChongzhiTakePageActivity.this, mJsonGetPicResponse.error_desc, Toast.LENGTH_SHORT).show();
				}
				successed = true;
			}
			else if(mJsonGetPicResponse.error_desc != null){
				Toast.makeText(ChongzhiTakePageActivity.this, mJsonGetPicResponse.error_desc, Toast.LENGTH_SHORT).show();
			}
			else{
				Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.askloginerror),Toast.LENGTH_SHORT).show();
			}
		} catch (JsonSyntaxException e) {
			Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.askloginerror),Toast.LENGTH_SHORT).show();
		}
		return successed;
	}
	
	
	/**
	 * On error code 0, calls android_pay with mCoin and the returned recharge_id. A non-zero code
	 * or a null reply shows askloginerror rather than the server's text.
	 */
	public void appRechargeQueryResultCallback(String url, WithdrawResult result, AjaxStatus status) {
		if (result != null) {
			int error = Integer.valueOf(result.error_code).intValue();
			if (error == 0) {
				Fiap fiap = new Fiap(ChongzhiTakePageActivity.this);
				fiap.android_pay(mCoin.doubleValue(), result.recharge_id);
			} else {
				Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.askloginerror),Toast.LENGTH_SHORT).show();
				
			}
		}
		else{
			Toast.makeText(ChongzhiTakePageActivity.this,App.getApp().getApplicationContext().getString(R.string.askloginerror),Toast.LENGTH_SHORT).show();
		}
	}
	
	
	void initData() {

	}

	void loadData() {
	}

	public void UpdateData(int status) {
		// Any status other than 9000 leaves the screen open with no result set.
		if (status == 9000) {
			Bundle bundle = new Bundle();
			Intent mIntent = new Intent();
			mIntent.putExtras(bundle);
			ChongzhiTakePageActivity.this.setResult(1000, mIntent);
			ChongzhiTakePageActivity.this.finish();
		}
	}
}
