/*
 * Shows a help page in a WebView, choosing the content from the "classtype" intent extra. The
 * registration screen's class name loads the user agreement from the asset dlt.htm. The value
 * "liucheng" hides the top bar and shows the bidding-flow image once the layout is measured. Any
 * other value shows the bidding rules from the same asset file. The back icon finishes the
 * activity.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selleza.selleza.R;

import java.net.URLEncoder;

public class HelpActivity extends Activity {
	private WebView MyWebView;
	static final String mimeType="text/html";
	static final String encoding="utf-8";
	String mClasstype="";
	String mCurHmtl="";
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_usexieyi);
		mClasstype = (String) getIntent().getSerializableExtra("classtype");// 获取上一个activity传递过来的值
		TextView setting = (TextView) findViewById(R.id.ii_title_content2);
		LinearLayout topBar=(LinearLayout)findViewById(R.id.ii_lottery_buy_top);
		MyWebView = (WebView) findViewById(R.id.MyWebview);
		// The registration screen is recognised by its fully qualified class name, so the caller
		// must send that exact string as the extra.
		if(mClasstype.equals(AccountRegisterViewActivity.class.getName())){
			setting.setText("用户使用协议");
			mCurHmtl="dlt.htm";
			localHtml();
		}
		else if(mClasstype.equals("liucheng")){
			topBar.setVisibility(View.GONE); 
			setting.setText("竞买流程");
			localHtmlImage();
		}
		else{
			setting.setText("竞买规则");
			mCurHmtl="dlt.htm";
			localHtml();
		}
		ImageView goback = (ImageView) findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new View.OnClickListener() { 
			@Override
			public void onClick(View v) { 
	    		finish();
			} 
		});
	}
	
	public void UpdateView() {

	}
	private  void localHtmlZh() {
		String newString="<html>在模拟器 2.1 上测试</html>";
		try {
			newString=URLEncoder.encode(newString, encoding);
			MyWebView.loadData(newString, mimeType, encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private  void localImage() {
		try {
			String imageUrl="file:///android_asset/liucheng.jpg";
			MyWebView.loadUrl(imageUrl);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private  void localHtml() {
		try { 
			String url = "file:///android_asset/"+mCurHmtl;
			MyWebView.loadUrl(url);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	private void localHtmlImage(){
		final LinearLayout ly_map=(LinearLayout)findViewById(R.id.ly_map);
		ViewTreeObserver vto2 = ly_map.getViewTreeObserver(); 
		// 等布局完成后再加载流程图片
		vto2.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() 
		{ 
	        @Override

	        public void onGlobalLayout() { 
	        // A global layout callback fires on every layout pass, so removing it first keeps the
	        // image from being reloaded on each pass.
	        ly_map.getViewTreeObserver().removeGlobalOnLayoutListener(this); 

	        ly_map.getHeight();
	        ly_map.getWidth();
	        String imageUrl="file:///android_asset/liucheng.jpg";
	        String newString="<HTML><IMG src=\"" + imageUrl+ "\"width=320height=300/>";
	        // Wraps the asset image in a small HTML page, using the image URL as the base URL;
	        // zoom is then enabled so the fixed-size image can be enlarged.
	        MyWebView.loadDataWithBaseURL(imageUrl,newString, mimeType, encoding,null);  
	        MyWebView.getSettings().setBuiltInZoomControls(true);  
            MyWebView.getSettings().setSupportZoom(true);	
	        }
		});
		
	}
}
