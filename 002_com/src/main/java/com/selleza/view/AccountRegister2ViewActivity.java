/*
 * Registration form that takes a mobile number as the account name. The register button runs
 * loadData, which checks the number, then the password pattern, then the confirmation, and stops
 * at the first failure with a toast. If all three pass, it calls RemoteApi.appRegister. A
 * non-empty string returned by that call is parsed by getJsonRequestResponse, and
 * appRegisterUserQueryResultCallback is the method name handed to the same call. Either success
 * path stores the account and password in App's static fields, clears the inputs and closes the
 * screen.
 */
package com.selleza.view;

import android.app.Activity;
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
import com.net.result.UserRegisterInfoResult;
import com.net.result.UserRegisterResult;
import com.net.result.UserRegisterResult2;
import com.net.util.ActivityUtil;
import com.net.util.RemoteApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountRegister2ViewActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener{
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
		
		initData();
		initView();
	}
  void initData(){
		
	}
	/**
	 * Binds the three inputs and wires the buttons; it must run after setContentView, because
	 * findViewById searches the layout set there.
	 */
	void initView(){
		mAccountEdit = (EditText)findViewById(R.id.accunt_edit);
		mPassQuerenEdit = (EditText)findViewById(R.id.querenmima_edit);
		mPassEdit = (EditText)findViewById(R.id.mima_edit);
		
		Button bt = (Button)this.findViewById(R.id.btn_login);
		bt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				loadData();
			}
		});
		
		// The shared title bar is forced visible, its help entry is hidden and its title is set to
		// the registration caption.
		mTopLine =(LinearLayout)findViewById(R.id.ii_denglu_top_line);
		mTopLine.setVisibility(View.VISIBLE);
		 goback = (ImageView)findViewById(R.id.ii_title_goback);
		
		goback.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The back arrow only closes this screen; nothing is stored.
				finish();
			}
		});
		
		help = (TextView)findViewById(R.id.ii_title_help);
		help.setVisibility(View.GONE);
		titleContent = (TextView)findViewById(R.id.ii_title_content);
		titleContent.setText("注册");
		
	
	}
	@Override
	public void onScrollBottom() {
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}
	
	/**
	 * Accepts exactly 11 digits starting with 13, 15 or 18: "13812345678" matches ("138" plus
	 * eight digits), while "14812345678" or a 10-digit string does not.
	 */
	public static boolean isMobileNO(String mobiles) {
		 Pattern p = Pattern.compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
		    Matcher m = p.matcher(mobiles);
		    System.out.println(m.matches() + "---");
		    return m.matches();
	}
	/**
	 * The two lookaheads reject strings made only of digits and underscores or only of letters and
	 * underscores, and the character class admits no underscore. So the password must be 6 to 12
	 * characters mixing letters and digits: "abc123" passes, "abcdef" and "123456" fail.
	 */
	public static boolean isPasswordNO(String password){
		Pattern p = Pattern.compile("^(?![_0-9]+$)(?![_a-zA-Z]+$)[0-9A-Za-z]{6,12}$",Pattern.CASE_INSENSITIVE);
		 Matcher m = p.matcher(password);
		 return  m.matches();
	}
	/**
	 * Returns true whenever the raw text contains the msg-true marker, even if the parsed msg
	 * turns out false. Otherwise it parses the error shape, toasts its info (or askloginerror when
	 * info is null) and returns false. Malformed JSON is caught, toasted and also yields false.
	 */
	public boolean getJsonRequestResponse(String ret){
		boolean isSet = false;
		try {
	    	Gson gson = new Gson();
	    	
				// a successful response carries "msg":"true"
				if(ret.contains("msg\":\"true"))
				{
					 UserRegisterResult  registerResult = gson.fromJson(  ret,UserRegisterResult.class );
					
					    if(registerResult.getMsg())
					    {
					    
					    	ActivityUtil.hideSoftKeyboard(this.mAccountEdit);  //隐藏键盘
							ActivityUtil.hideSoftKeyboard(this.mPassEdit);  //隐藏键盘

							// The credentials go into App's static fields before the inputs are
							// cleared below; clearing first would store empty strings.
							App.mRegisterAccount=mAccountEdit.getText().toString();
							App.mRegisterUsePass=mPassEdit.getText().toString();
							
							mAccountEdit.clearFocus();
							mPassEdit.clearFocus();
							
							mAccountEdit.setText("");
							mPassEdit.setText("");
							
							finish();
					    }					
					isSet = true;
				}
				else
				{
					 UserRegisterResult2  registerResult = gson.fromJson(  ret,UserRegisterResult2.class );
					
					    if(!registerResult.getMsg())
					    {
					    
					    	if(registerResult.getInfo()!=null)
					    		Toast.makeText(AccountRegister2ViewActivity.this, registerResult.getInfo(), Toast.LENGTH_SHORT).show();
					    	else
					    		  Toast.makeText(AccountRegister2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();
					    }					
				}
		} catch (JsonSyntaxException e) {

			Toast.makeText(AccountRegister2ViewActivity.this,  App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

		}
return isSet;
    }
	void loadData(){
		 String repassword = mPassQuerenEdit.getText().toString();
		 String password = mPassEdit.getText().toString();

		if(!isMobileNO(mAccountEdit.getText().toString()))
		{
			Toast.makeText(this, "请输入正确的账号名", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!isPasswordNO(mPassEdit.getText().toString()))
		{
			Toast.makeText(this, "密码必须为6-16小写字母/数字/下划线组成", Toast.LENGTH_SHORT).show();
			return;
		}
		if(!mPassQuerenEdit.getText().toString().equals(mPassEdit.getText().toString()))
		{
			Toast.makeText(this, "请确认密码输入一致", Toast.LENGTH_SHORT).show();
			return;
		}
		
	    App.mAccount=mAccountEdit.getText().toString();

		String response= RemoteApi.appRegister(App.aq, this,mAccountEdit.getText().toString(),mPassEdit.getText().toString(), "appRegisterUserQueryResultCallback");
	   
	    // An empty response skips parsing. When parsing returns false, this toast can follow the
	    // one getJsonRequestResponse already showed.
	    if(response.length()>0 && !getJsonRequestResponse(response))
	    {
	    	Toast.makeText(AccountRegister2ViewActivity.this, "注册不成功,请重新再试", Toast.LENGTH_SHORT).show();
	    }
	}
	/**
	 * Asynchronous counterpart of getJsonRequestResponse. A null result or a nonzero error_code
	 * shows askloginerror and keeps the screen open.
	 */
	public void  appRegisterUserQueryResultCallback(String url, UserRegisterInfoResult result, AjaxStatus status)
	 {
		if(result!=null){     
			
			// Only an error_code of 0 counts as success. The steps mirror getJsonRequestResponse
			// and close the screen with the credentials kept in App.
			if(Integer.valueOf(result.error_code)==0)
		    {
				ActivityUtil.hideSoftKeyboard(this.mAccountEdit);  //隐藏键盘
				ActivityUtil.hideSoftKeyboard(this.mPassEdit);  //隐藏键盘
				
				App.mRegisterAccount=mAccountEdit.getText().toString();
				App.mRegisterUsePass=mPassEdit.getText().toString();
				
				mAccountEdit.clearFocus();
				mPassEdit.clearFocus();
				
				mAccountEdit.setText("");
				mPassEdit.setText("");
				
				finish();
		    }
			else
			{
			    Toast.makeText(AccountRegister2ViewActivity.this,  App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();
			}
		   
		    
		}else{
			 Toast.makeText(AccountRegister2ViewActivity.this,  App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

		}
   }

	@Override
	public void onClick(View v) {
	}
	
}
