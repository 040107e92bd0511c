/*
 * Shows the account name, real name, phone and Alipay fields from the shared login info held
 * statically on App, and offers a button to the password reset screen. onCreate only draws what is
 * already stored. InitData asks RemoteApi for fresh user info, and the named callback copies four
 * fields into the shared info and redraws.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.UserLoginInfoResult;
import com.net.util.RemoteApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class AccountInfoPageActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	ImageView mUserImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		App.getApp().addMapActivityList(AccountInfoPageActivity.class.getName(),
				this);
		setContentView(R.layout.main_tab_useraccunt);
		initView();
	}
		
	public void InitData() {  
		// The callback is found by this string, which must match the method name
		// appUserInfoQueryResultCallback.
		RemoteApi.appUserinfo(App.aq, this,
				"appUserInfoQueryResultCallback");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
	}

	public void appUserInfoQueryResultCallback(String url, UserLoginInfoResult result,
			AjaxStatus status)
	{
		// On success alipay, real_name, mobile and username are replaced, while nickname is left
		// as it was. initView runs on failure too, redrawing the stored values.
		if(result!=null
				&&Integer.valueOf(result.error_code).intValue()==0)
		{
			App.mUserLoginInfoResult.alipay=result.alipay;
			App.mUserLoginInfoResult.real_name=result.real_name;
			App.mUserLoginInfoResult.mobile=result.mobile;
			App.mUserLoginInfoResult.username=result.username;
		}
		
		initView();
	}
	
	void initView() {
		TextView tv01 = (TextView) findViewById(R.id.accunt_name);
		if(App.mUserLoginInfoResult.nickname.length()>0
				&&!App.mUserLoginInfoResult.nickname.contains("null"))
		tv01.setText(Html.fromHtml("账号:<font color='#F36700'>" +App.mUserLoginInfoResult.nickname+"</font>"));
		else
			tv01.setText(Html.fromHtml("账号:<font color='#F36700'>" +App.mUserLoginInfoResult.username+"</font>"));

		tv01 = (TextView) findViewById(R.id.id_name);
		// Unlike the nickname check, these fields are tested for null rather than emptiness, so an
		// empty value shows an empty orange span.
		if(App.mUserLoginInfoResult.real_name!=null
				&&!App.mUserLoginInfoResult.real_name.contains("null")){
			// The real name is URL-decoded as UTF-8 before display, so a%20b shows as a b; the
			// catch only logs, leaving the line's earlier text.
			try {
				tv01.setText(Html.fromHtml("姓名:<font color='#F36700'> "
						+ URLDecoder.decode(App.mUserLoginInfoResult.real_name,"UTF-8")+"</font>"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		else
			tv01.setText(Html.fromHtml("姓名:<font color='#F36700'></font>"));

		tv01 = (TextView) findViewById(R.id.id_phone);
		if(App.mUserLoginInfoResult.mobile!=null
			&&!App.mUserLoginInfoResult.mobile.contains("null"))
			tv01.setText(Html.fromHtml("手机号码:<font color='#F36700'> "
					+ App.mUserLoginInfoResult.mobile+"</font>"));
		else
			tv01.setText(Html.fromHtml("手机号码:<font color='#F36700'></font>"));
		
		tv01 = (TextView) findViewById(R.id.id_bank);
		if(App.mUserLoginInfoResult.alipay!=null
			&&!App.mUserLoginInfoResult.alipay.contains("null"))
			tv01.setText(Html.fromHtml("支付宝:<font color='#F36700'> "
					+ App.mUserLoginInfoResult.alipay+"</font>"));
		else
			tv01.setText(Html.fromHtml("支付宝:<font color='#F36700'></font>"));	

		
		// Each initView call sets a new listener, which replaces the earlier one, so redraws after
		// the callback do not stack clicks.
		Button bt=(Button) findViewById(R.id.btn_login);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(AccountInfoPageActivity.this,
						AccountResetPWDViewActivity.class);
				// Request code 10001 is sent, but onActivityResult here is empty, so whatever the
				// reset screen returns is ignored.
				AccountInfoPageActivity.this.startActivityForResult(intent, 10001);
			}
		});
	}
	void initData() {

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
	public void onClick(View v) {

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
	}
	
}
