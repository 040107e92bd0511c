/*
 * Settings screen that registers itself in App's activity map under its class name, opens the
 * about and feedback pages, shows App.versionName and checks for updates. Tapping the about or
 * feedback row greys that row, whitens the other and starts its page. CheckVersion calls RemoteApi
 * with the callback name "appUpdateCallback". When the reply's error_code is 0 and result is 1, a
 * dialog offers to start DownloadServices with the download URL. The back arrow chooses between
 * the main activity's GoBack and finish() depending on isChild.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.util.DownloadServices;
import com.net.result.ClientUpdateResult;
import com.net.util.RemoteApi;

public class SettingPageActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack , View.OnClickListener {
	TextView		mAboutBt,mFeedbackBt;
	RelativeLayout  mAboutBtLine, mFeedbackBtLine;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_box_pager);
		App.getApp().addMapActivityList(SettingPageActivity.class.getName(), this);
		initView();
	}
	
	public void InitData(int pageno){
		
	}

	void initView() {		
		ImageView view = (ImageView)findViewById(R.id.ii_title_goback);
		view.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// embedded by MainActivity (更多→设置), finish() would end MainActivity itself
				if (isChild())
					App.getApp().getMainActivity().GoBack();
				else
					finish();
			}
		});
		
		mAboutBt = (TextView)findViewById(R.id.id_about);
		mFeedbackBt = (TextView)findViewById(R.id.id_feedback);
		
		mAboutBtLine = (RelativeLayout)findViewById(R.id.id_about_line);
		mFeedbackBtLine = (RelativeLayout)findViewById(R.id.id_feedback_line);		
		
		// Both rows start white, so neither is highlighted until one is tapped.
		mAboutBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
		mFeedbackBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
	
						
		mAboutBt.setOnClickListener(new View.OnClickListener() {			
				@Override
				public void onClick(View v) {
					
					// The grey highlight stays after returning from the about page. Only tapping
					// the other row or calling initData turns it white again.
					mAboutBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.solid_mid_gray));
					mFeedbackBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
					
					Intent intent = new Intent(SettingPageActivity.this, AboutPageActivity.class);
					SettingPageActivity.this.startActivity(intent);
				}
		});
		

		
		mFeedbackBt.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				
					mFeedbackBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.solid_mid_gray));
					mAboutBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
					
					Intent intent = new Intent(SettingPageActivity.this, FeekbackPageActivity.class);
					SettingPageActivity.this.startActivity(intent);
				}
		});
			
		TextView StrName = (TextView)findViewById(R.id.id_version);
		StrName.setText("版本号:"+  App.versionName);
		
		StrName = (TextView)findViewById(R.id.id_update);	
		StrName.setOnClickListener(new View.OnClickListener() {			
			@Override
			public void onClick(View v) {
				CheckVersion();
			}
		});
	}
	
	/**
	 * Resets both row highlights to white.
	 */
	void initData() { 
		mAboutBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
		mFeedbackBtLine.setBackgroundColor(App.getApp().getApplicationContext().getResources().getColor(R.color.white));
   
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
	
	/**
	 * RemoteApi locates the callback by this string, so renaming appUpdateCallback would break the
	 * update check.
	 */
	public void CheckVersion() {
		RemoteApi.appUpdate(App.aq, this, "appUpdateCallback");
	}
	
	public void appUpdateCallback(String url,
			ClientUpdateResult clientUpdateResult, AjaxStatus status) {
		// A null result does nothing. Integer.valueOf throws on a non-numeric error_code or
		// result.
		if (clientUpdateResult != null) {
			// The update dialog appears only when both values parse to the given numbers. For
			// example, error_code "0" with result "0", or error_code "5" with any result, falls to
			// the toast saying the version is current.
			if (Integer.valueOf(clientUpdateResult.error_code) == 0
					&& Integer.valueOf(clientUpdateResult.result) == 1) {
					String message = "您是否要更新最新版本?";
					final String downUrl = clientUpdateResult.downfile;
					new AlertDialog.Builder(this)
							.setTitle("更新提示")
							.setMessage(message)
							.setPositiveButton("取消",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									})
							.setNegativeButton("更新",
									new DialogInterface.OnClickListener() {

										@Override
										public void onClick(DialogInterface dialog,
												int whichButton) {
											// An empty or null download URL closes the dialog
											// without starting anything. Otherwise the URL goes to
											// DownloadServices in the "urlStr" extra.
											if (downUrl != null && downUrl.length() > 0) {
												Toast.makeText(SettingPageActivity.this,
														"开始下载程序......", Toast.LENGTH_LONG).show();
												Intent updateIntent = new Intent(
														SettingPageActivity.this,
														DownloadServices.class);
												updateIntent.putExtra("urlStr",
														downUrl);
												startService(updateIntent);
											}

										}

									}).show();

			} else {
				Toast.makeText(this, "当前版本已经为最新版本...",
						Toast.LENGTH_SHORT).show();
			}
		}
	}
	
}
