/*
 * Displays the main_tab_user_register2ok layout. onCreate sets the layout and then calls initData,
 * initView and loadData in that order, and the scroll, async-result and click callbacks do nothing
 * in this class.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;

public class AccountRegister2OKViewActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener{
	EditText mAccountEdit;
	EditText mPassEdit;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_user_register2ok);
		initData();
		initView();
		
		loadData();
	}

	void initData(){
		
	}
	
	void initView(){
	}
	
	@Override
	public void onScrollBottom() {
		
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}
	 void loadData(){
		 

	 }
	 
	@Override
	public void onClick(View v) {
		
	}
	
}
