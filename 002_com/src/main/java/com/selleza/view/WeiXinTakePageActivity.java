/*
 * Sets up a top-up input screen: binds and titles the shared TitleManager, hides the help text
 * view and shows a minimum-amount hint.
 */
package com.selleza.view;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;

@SuppressWarnings("all")
public class WeiXinTakePageActivity extends BaseActivity implements IAsyncTaskHandler, AutoLoadCallBack,View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.weixin_chongzhi_input);
		initView();
	}
	
	public void InitData(int pageno)
	{
	
	}

	void initView()
	{
		// init must come first, because changeTitle writes to the title view that init looks up.
		TitleManager.getInstance().init(this);
		TitleManager.getInstance().changeTitle("微信充值");
		TextView textHelp=(TextView)findViewById(R.id.ii_title_help);
		textHelp.setVisibility(View.GONE);
		
		TextView title=(TextView)findViewById(R.id.txt_message);
		// Html.fromHtml turns the font tag into a color span, so only the amount is drawn in that
		// color.
		title.setText( Html.fromHtml("提示:至少充值<font color='#F36700'> 10 </font>元"));
		
		
		Button bt=(Button)findViewById(R.id.btn_take);
		bt.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		
	}
	
	void initData(){	

	}
	
	void loadData()
	{
		
	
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
	
	
	
}
