/*
 * Registration screen that, on success, logs the new user in and switches the main activity to its
 * user page instead of closing. onCreate registers the activity in App's activity map under its
 * class name and binds the views. The register button runs loadData, which requires the agreement
 * checkbox and then checks the account, the password and the confirmation, stopping at the first
 * failure with a toast. It then sends the request through RemoteApi.appRegister, naming
 * appRegisterUserQueryResultCallback for the reply. That callback rebuilds
 * App.mUserLoginInfoResult, sets App.mtoken, persists the credentials and clears the inputs.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.UserLoginInfoResult;
import com.net.result.UserRegisterInfoResult;
import com.net.util.ActivityUtil;
import com.net.util.RemoteApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountRegisterViewActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener{
	EditText mAccountEdit;
	EditText mPassQuerenEdit;
	EditText mPassEdit;
	LinearLayout mTopLine;
	private TextView help;
	private ImageView goback;
	private CheckBox registergreeusebtn;
	private ImageView login;
	private TextView titleContent;
	private TextView userInfo;
	boolean isTempLogin = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_user_zhuce);
		App.getApp().addMapActivityList(AccountRegisterViewActivity.class.getName(), this);
		
		initView();
	}
  /**
   * Empties all three inputs; onCreate does not call it.
   */
  void initData(){
	  mAccountEdit.setText("");
	  mPassEdit.setText("");
	  mPassQuerenEdit.setText("");
	}
	void initView(){
		mAccountEdit = (EditText)findViewById(R.id.accunt_edit);
		mPassQuerenEdit = (EditText)findViewById(R.id.querenmima_edit);
		mPassEdit = (EditText)findViewById(R.id.mima_edit);
		registergreeusebtn = (CheckBox)findViewById(R.id.checkbox_remember);
		
		Button bt = (Button)this.findViewById(R.id.btn_login);
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		// The agreement link opens HelpActivity and passes this class's name under the classtype
		// extra.
		TextView xieyi = (TextView)this.findViewById(R.id.xieyi_line);
		xieyi.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			
				
				Intent intent = new Intent(AccountRegisterViewActivity.this, HelpActivity.class);
				 intent.putExtra("classtype", AccountRegisterViewActivity.class.getName());
			     startActivity(intent);
			    
				
			}
		});
		
	
	}
	@Override
	public void onScrollBottom() {
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}
	
	/**
	 * Accepts any 6-12 letters, digits or underscores, e.g. "user_01".
	 */
	public static boolean isAccountNO(String account) {
		Pattern p = Pattern.compile("^[_0-9a-zA-Z]{6,12}$",Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(account);
		return  m.matches();
	}
	/**
	 * Same rule as the other register screen: 6 to 12 characters, with letters and digits both
	 * present and no underscore. "pass12" passes, "password" fails.
	 */
	public static boolean isPasswordNO(String password){
		Pattern p = Pattern.compile("^(?![_0-9]+$)(?![_a-zA-Z]+$)[0-9A-Za-z]{6,12}$",Pattern.CASE_INSENSITIVE);
		 Matcher m = p.matcher(password);
		 return  m.matches();
	}
	/**
	 * Parses the whole text as UserRegisterInfoResult and returns true once parsing succeeds,
	 * whether error_code is 0 or not; only a JsonSyntaxException returns false. On success it
	 * saves the token but fills only the username in the new login info, unlike the callback.
	 */
	public boolean getJsonRequestResponse(String ret){
		boolean isSet = false;
		try {
	    	Gson gson = new Gson();	    	
	    		
					 UserRegisterInfoResult  registerResult = gson.fromJson(  ret,UserRegisterInfoResult.class );
					
					    if(Integer.valueOf(registerResult.error_code) == 0)
					    {
					    	ActivityUtil.hideSoftKeyboard(this.mAccountEdit);  //隐藏键盘
							ActivityUtil.hideSoftKeyboard(this.mPassEdit);  //隐藏键盘

							App.mRegisterAccount=mAccountEdit.getText().toString();
							App.mRegisterUsePass=mPassEdit.getText().toString();
							
							App.mUserLoginInfoResult = new UserLoginInfoResult();
							
							App.mUserLoginInfoResult.username = registerResult.username;
							
							App.saveUserInfo(mAccountEdit.getText().toString(),
		   						 mPassEdit.getText().toString(), registerResult.token);					
							
							mAccountEdit.clearFocus();
							mPassEdit.clearFocus();
							
							mAccountEdit.setText("");
							mPassEdit.setText("");
							
							App.getApp().getMainActivity().ChangeView(R.id.myseft_caipiao_view);
					    }
					    else
					    {
					    	// A nonzero code shows the error_desc text from the reply as is.
					    	Toast.makeText(AccountRegisterViewActivity.this,registerResult.error_desc, Toast.LENGTH_SHORT).show();
					    }
					
					isSet = true;
		} catch (JsonSyntaxException e) {

			 Toast.makeText(AccountRegisterViewActivity.this,  App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

		}
return isSet;
    }
	void loadData(){
		
		// The agreement checkbox is tested before any field, so an unchecked box hides every other
		// validation message.
		if(!registergreeusebtn.isChecked())
		{
			Toast.makeText(this, "请确认同意用户使用协议", Toast.LENGTH_SHORT).show();
			return;
		}
		
		 String repassword = mPassQuerenEdit.getText().toString();
		 String password = mPassEdit.getText().toString();

		if(!isAccountNO(mAccountEdit.getText().toString()))
		{
			Toast.makeText(this, "请输入正确的账号名", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!isPasswordNO(mPassEdit.getText().toString()))
		{
			Toast.makeText(this, "密码必须为6-12小写字母/数字/下划线组成", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!mPassQuerenEdit.getText().toString().equals(mPassEdit.getText().toString()))
		{
			Toast.makeText(this, "请确认密码输入一致", Toast.LENGTH_SHORT).show();
			return;
		}
		
	    App.mAccount=mAccountEdit.getText().toString();
	    
	    // The returned value is ignored. Reply handling in this class lives in
	    // appRegisterUserQueryResultCallback, whose name is passed as the last argument.
	    RemoteApi.appRegister(App.aq, this, mAccountEdit.getText().toString(), mPassEdit.getText().toString(), "appRegisterUserQueryResultCallback");
	}
	/**
	 * Success needs a non-null result with error_code 0. A nonzero code toasts error_desc and a
	 * null result toasts askloginerror, and both leave the form filled.
	 */
	public void  appRegisterUserQueryResultCallback(String url, UserRegisterInfoResult result, AjaxStatus status)
	 {
		if(result!=null){     
			
			if(Integer.valueOf(result.error_code)==0)
		    {
				ActivityUtil.hideSoftKeyboard(this.mAccountEdit);  //隐藏键盘
				ActivityUtil.hideSoftKeyboard(this.mPassEdit);  //隐藏键盘
				
				// The credentials are copied into App before the inputs are emptied, because
				// saveUserInfo further down reads these App fields rather than the cleared
				// EditTexts.
				App.mRegisterAccount = mAccountEdit.getText().toString();
				App.mRegisterUsePass = mPassEdit.getText().toString();
				
				App.mUserLoginInfoResult = new UserLoginInfoResult();
				
				
				App.mUserLoginInfoResult.username = result.username;
				
				// The token is kept twice, in App.mtoken and inside the login info object.
				App.mtoken = result.token;
				
				App.mUserLoginInfoResult.token = result.token;
				App.mUserLoginInfoResult.score = result.score;
				// Fields not taken from the reply get empty strings and a balance of "0.0", so
				// readers of the login info find values rather than null.
				App.mUserLoginInfoResult.address="";
				App.mUserLoginInfoResult.alipay="";
				App.mUserLoginInfoResult.balance="0.0";
				App.mUserLoginInfoResult.idcardNumber="";
				App.mUserLoginInfoResult.mobile="";
				App.mUserLoginInfoResult.nickname="";
				App.mUserLoginInfoResult.real_name="";
				App.mUserLoginInfoResult.zip="";
				
				mAccountEdit.clearFocus();
				mPassEdit.clearFocus();
				
				mAccountEdit.setText("");
				mPassEdit.setText("");
				
				App.saveUserInfo(App.mRegisterAccount,
						 App.mRegisterUsePass, result.token);
				
				// Instead of finishing, the main activity switches to the myseft_caipiao_view
				// page.
				App.getApp().getMainActivity().ChangeView(R.id.myseft_caipiao_view);
		    }
			else
			{
					 Toast.makeText(AccountRegisterViewActivity.this,result.error_desc, Toast.LENGTH_SHORT).show();
			}
		   
		    
		}else{
			 Toast.makeText(AccountRegisterViewActivity.this,  App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

		}
   }

	@Override
	public void onClick(View v) {
	}
	
}
