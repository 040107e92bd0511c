/*
 * Shows a full-screen splash, then opens MainActivity. With a stored token it first fetches the
 * user's info and, on success, installs it as App.mUserLoginInfoResult; without a token it waits
 * two seconds. Both paths end with message 1 on hannext, whose handler calls StartMain.
 * CheckVersion runs a separate update check whose callback may offer a download before StartMain.
 */
package com.selleza.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.selleza.R;
import com.selleza.util.DownloadServices;
import com.net.result.ClientUpdateResult;
import com.net.result.UserLoginInfoResult;
import com.net.util.MyQuery;
import com.net.util.RemoteApi;

@SuppressWarnings("all")
public class WelcomeActivity extends Activity  
{  
	MyQuery aq;
	private boolean flag = true;   //设定一个标志符
	private int alpanum = 0;
	private ImageView welcome_imageview;    //显示图片的
	private int count;
	private int screenHeight, screenWidth;    //设置屏幕大小的
	/**
	 * Created on the main thread, so handleMessage and StartMain run there even when the message
	 * is sent from the worker thread in init.
	 */
	Handler hannext=new Handler(){
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			nextpage();
		}	
	};
 
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); 
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN); 		
		setContentView(R.layout.welcome);  
		DisplayMetrics dm = new DisplayMetrics();      //这个类就提供了这部分信息
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);  
		screenHeight = dm.heightPixels;    //拿到屏幕高
		screenWidth = dm.widthPixels;    //拿到屏幕宽
		aq=new MyQuery(this);
		init(); 
	}  
  
  
 
	private void init() {
		welcome_imageview = (ImageView) findViewById(R.id.welcome_img);	  
		
		App.getUserInfo();
		// Read after App.getUserInfo(); a non-empty token triggers the user-info request, and an
		// empty one the timed wait.
		if(App.mtoken.length()>0){
			RemoteApi.appUserinfo(aq, WelcomeActivity.this, "appLoginUserQueryResultCallback");			
		}
		else{		
			new Thread(new Runnable(){
				@Override
				public void run(){					
					// The delay sits in the Handler's queue, so the thread ends at once.
					hannext.sendEmptyMessageDelayed(1,2000);

				}
			}).start();
		}
		
	}
	public void appLoginUserQueryResultCallback(String url,UserLoginInfoResult result,AjaxStatus status){
		if(result!=null){
			if(Integer.valueOf(result.error_code).intValue()==0)
			{	
				 App.mUserLoginInfoResult=result;
				 // The reply's token is replaced with the one held in App.mtoken.
				 App.mUserLoginInfoResult.token = App.mtoken;
				 App.getUserFavorite(App.mAccount);
			}
		 }
		// Sent for every reply, whether success, error or null, so any reply moves the splash on.
		hannext.sendEmptyMessage(1);
	}
	
	public void StartMain()
	{    flag = false;
		finish();    	
		Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);            	
		WelcomeActivity.this.startActivity(intent);    	
	}
	
	public void CheckVersion()
	{
		// When appUpdate returns false, MainActivity opens at once.
		if(!RemoteApi.appUpdate(aq, WelcomeActivity.this, "appUpdateCallback"))
			StartMain();
	}
	public void appUpdateCallback(String url,ClientUpdateResult clientUpdateResult,AjaxStatus status){
		if(clientUpdateResult!=null)
			if(Integer.valueOf(clientUpdateResult.error_code).intValue()==0)
			{
				// result 1 offers an update; any other value, a non-zero error code or a null
				// reply goes straight to StartMain.
				if(Integer.valueOf(clientUpdateResult.result)==1)
				{				
					String str=  "您是否要更新最新版本?";   
					final String downUrl=  clientUpdateResult.downfile; 		
					// The positive button carries the 取消 label and only opens MainActivity. The
					// negative button carries 更新, starts DownloadServices with the URL as urlStr
					// when one is given, and then opens MainActivity too.
					new AlertDialog.Builder(this).setTitle("更新提示").setMessage(str).setPositiveButton("取消", 				 
							new DialogInterface.OnClickListener() {	
								@Override
								public void onClick(DialogInterface dialog, int which) {
									StartMain();										
								}								
							}).setNegativeButton("更新", 
									new DialogInterface.OnClickListener() {										
										@Override
										public void onClick(DialogInterface dialog, int whichButton) {
											if(downUrl!=null && downUrl.length()>0){
												Toast.makeText(WelcomeActivity.this, "开始下载程序......", Toast.LENGTH_LONG).show();
												Intent intent = new Intent(WelcomeActivity.this, DownloadServices.class);										
												intent.putExtra("urlStr", downUrl);
												startService(intent);										
											}										
											StartMain();																	
										}
									}
							).show();					
				}
				else{
				  StartMain();
				}
			}
			else{
				  StartMain();
			}
		else{
			  StartMain();
		}
	}
	
	private void nextpage(){
		StartMain();
	}
	
	@Override  
	protected void onDestroy()
	{  
		// Drops a queued message 1 so MainActivity is not started after the splash has gone.
		hannext.removeMessages(1);
		super.onDestroy();    
	}        
}
