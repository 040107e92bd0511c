/*
 * Shows the logged-in user's avatar, display name, balance and a fixed winnings line, and routes
 * the recharge buttons. Every read and write goes through the shared login info held by
 * App.getApp(). The Alipay button checks login and profile, then opens ChongzhiTakePageActivity
 * for a result. When that screen returns with the expected codes, UpdateData asks RemoteApi for
 * the balance, and the named callback stores it in the shared info and redraws the balance line.
 * The WeChat button only shows a notice.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.UserBalanceInfoResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

public class AccountChongzhiViewActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	EditText mAccountEdit,mPassEdit;
	ImageView mUserImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers this screen in App's activity map under its class name.
		App.getApp().addMapActivityList(AccountChongzhiViewActivity.class.getName(), this);
		setContentView(R.layout.main_tab_userchongzhi);
		
		// loadData runs right after initView and rewrites the name and balance lines, so the label
		// wording set in loadData is the one that shows.
		initView();
		loadData();
	}

	void initData()
	{
		
	}

	void initView()
	{
		mUserImage=(ImageView) findViewById(R.id.frist_message_img);
		// An empty image URL gets the placeholder picture here; a non-empty one is loaded later in
		// loadData.
		if(App.ImageUrl.length()<=0){
			mUserImage.setImageResource(R.drawable.xinwentupian);			
		}
		
		TextView tv01 = (TextView) findViewById(R.id.accunt_name);
		// The nickname is used only if it is non-empty and does not contain the text null;
		// otherwise the username is shown.
		if(App.getApp().mUserLoginInfoResult.nickname.length()>0
				&&!App.getApp().mUserLoginInfoResult.nickname.contains("null"))
			tv01.setText(App.getApp().mUserLoginInfoResult.nickname);
		else
			tv01.setText(App.getApp().mUserLoginInfoResult.username);
		tv01=(TextView) findViewById(R.id.yue_info);
		// The balance is wrapped in an orange font tag: 12.50 shows as ¥12.50, while an empty
		// value or one containing null shows ¥0.00.
		if(App.getApp().mUserLoginInfoResult.balance.length()>0
				&&!App.getApp().mUserLoginInfoResult.balance.contains("null"))
			tv01.setText(Html.fromHtml("账户余额:<font color='#F36700'> ¥"+App.getApp().mUserLoginInfoResult.balance+"</font>"));
		else
			tv01.setText(Html.fromHtml("账户余额:<font color='#F36700'> ¥0.00</font>"));
		
		tv01=(TextView) findViewById(R.id.zhongjiangjine_info);
		// Winnings are not read from any data here; the line always shows ¥0.0.
		tv01.setText(Html.fromHtml("中奖金额:<font color='#F36700'> ¥0.0 </font>"));
		
		TextView bt=(TextView) findViewById(R.id.id_zhifubao);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// With no login info there is no recharge: a toast is shown and nothing opens.
				if(App.getApp().mUserLoginInfoResult==null){
					Toast.makeText(AccountChongzhiViewActivity.this, App.getApp().getApplicationContext().getString(R.string.zhifunoloading),
							Toast.LENGTH_SHORT).show();
					return;
				}
				// Both real name and mobile are required. If either is empty or contains "null",
				// the user is sent to AccountMakeInfo2ViewActivity instead of the recharge page.
				if(App.getApp().mUserLoginInfoResult.real_name.length()==0
						||App.getApp().mUserLoginInfoResult.real_name.contains("null")
						||App.getApp().mUserLoginInfoResult.mobile.length()==0
						||App.getApp().mUserLoginInfoResult.mobile.contains("null")){
					Toast.makeText(AccountChongzhiViewActivity.this, App.getApp().getApplicationContext().getString(R.string.zhifunoallinfo),
							Toast.LENGTH_SHORT).show();
					
					Intent intent=new Intent(AccountChongzhiViewActivity.this,AccountMakeInfo2ViewActivity.class);
					AccountChongzhiViewActivity.this.startActivity(intent);
					return;
				}
				Intent intent=new Intent(AccountChongzhiViewActivity.this,ChongzhiTakePageActivity.class);
				// The caller's class name goes along as the classtype extra.
				intent.putExtra("classtype", AccountChongzhiViewActivity.class.getName());
				// Request code 10000 must match the check in onActivityResult, or the balance will
				// not refresh after a recharge.
				AccountChongzhiViewActivity.this.startActivityForResult(intent, 10000);
			}
		});
		TextView bt1=(TextView) findViewById(R.id.id_loadweixin);
		bt1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(App.getApp().mUserLoginInfoResult==null){
					Toast.makeText(AccountChongzhiViewActivity.this, App.getApp().getApplicationContext().getString(R.string.zhifunoloading),
							Toast.LENGTH_SHORT).show();
					return;
				}
				
				// WeChat only shows a notice, and its OK button just closes the dialog. It is built on
				// the main activity: an embedded screen's window has no token of its own.
				AlertDialog.Builder b=	new AlertDialog.Builder(App.getApp().getMainActivity()).setTitle("提示").setMessage("尚未开通微信支付功能")  
		        .setPositiveButton("确定", new DialogInterface.OnClickListener() {  
		            @Override  
		            public void onClick(DialogInterface dialog, int which) {  
		            }  
		        });  
				b.show();
			}
		});
	}

	void loadData()
	{
		// ImageLoader fetches the avatar with the shared App options; with no URL the placeholder
		// is set again.
		if(App.ImageUrl.length()>0){
			ImageLoader.getInstance().displayImage(
					App.ImageUrl, mUserImage,
					App.mOptions);
		}else {
			mUserImage.setImageResource(R.drawable.xinwentupian);
		}
		
		TextView tv01 = (TextView) findViewById(R.id.accunt_name);
		if(App.getApp().mUserLoginInfoResult.nickname.length()>0
				&&!App.getApp().mUserLoginInfoResult.nickname.contains("null"))
			tv01.setText(App.getApp().mUserLoginInfoResult.nickname);
		else
			tv01.setText(App.getApp().mUserLoginInfoResult.username);
		tv01=(TextView) findViewById(R.id.yue_info);
		if(App.getApp().mUserLoginInfoResult.balance.length()>0
				&&!App.getApp().mUserLoginInfoResult.balance.contains("null"))
			tv01.setText(Html.fromHtml("账号余额:<font color='#F36700'> ¥"+App.getApp().mUserLoginInfoResult.balance+"</font>"));
		else
			tv01.setText(Html.fromHtml("账号余额:<font color='#F36700'> ¥0.00</font>"));
		
		TextView tv=(TextView) findViewById(R.id.zhongjiangjine_info);
		tv.setText(Html.fromHtml("中奖金额:<font color='#F36700'> ¥0.0 </font>"));
	}

	@Override
	public void onScrollBottom() {
		
	}


	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}

	/**
	 * Only a non-null result with error_code 0 updates anything. Only the balance is copied into
	 * the shared login info and redrawn. A failure leaves the shown text as it was.
	 */
	public void appLoginUserQueryResultCallback(final String url, final UserBalanceInfoResult result, AjaxStatus status) {		
		if (result  != null		
				&&Integer.valueOf(result.error_code) == 0) 
		{
			// The new balance is written into the shared login info before the redraw, so anything
			// that later reads that shared object sees it too.
			App.getApp().mUserLoginInfoResult.balance = result.balance;
			TextView tv01=(TextView) findViewById(R.id.yue_info);
			if(App.getApp().mUserLoginInfoResult.balance.length()>0
					&&!App.getApp().mUserLoginInfoResult.balance.contains("null"))
				tv01.setText(Html.fromHtml("账号余额:<font color='#F36700'> ¥"+App.getApp().mUserLoginInfoResult.balance+"</font>"));
			else
				tv01.setText(Html.fromHtml("账号余额:<font color='#F36700'> ¥0.00</font>"));
		}
	}

	@Override
	public void onClick(View v) {
		
	}
	
	void UpdateData()
	{
		// The callback is named by a string, so this text and the method
		// appLoginUserQueryResultCallback must be renamed together.
		RemoteApi.appUserbalance(App.aq, this, "appLoginUserQueryResultCallback");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// A balance query runs only when request 10000 comes back with result code 1000. A cancel,
		// which gives result code 0, or any other code leaves the shown balance as it is.
		if(requestCode==10000&&resultCode==1000)
		{
			UpdateData();
		}
	}
}
