/*
 * Fills and submits a prize-claim form, with the user name always locked and a lighter set of
 * checks. onCreate registers the activity in the App's activity map under its class name. initView
 * then binds and pre-fills the fields from App.mUserLoginInfoResult, and loadData refills them and
 * clears the passwords. RegisterInfo validates, stores name, phone and Alipay in
 * App.mUserTempInfoResult and calls RemoteApi.appRegister2. On success the named callback commits
 * those values to the login record and asks the main activity to show the account info view,
 * rather than finishing.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.util.RemoteApi;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Same form as AccountMakeInfo2ViewActivity, but only user name, real name, phone, the password's
 * confirmation and Alipay are checked before submitting.
 */
public class AccountMakeInfoViewActivity  extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener {
	
    /**
     * initView binds each of these fields; loadData and RegisterInfo both depend on that having
     * happened first.
     */
    EditText mUserName;
    EditText mNameEdit;
    EditText mPhoneEdit;
    EditText mMimaEdit;
    EditText mMima2Edit;
    EditText mZhifubaoEdit;
    EditText mEmailEdit;
    EditText mCardEdit;

	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_tab_allaccountinfo);
        // The activity is stored in the App's map keyed by its class name, before any field is
        // bound.
        App.getApp().addMapActivityList(AccountMakeInfoViewActivity.class.getName(), AccountMakeInfoViewActivity.this);
        initData();
        // initView must precede loadData, which writes to fields such as the password boxes that
        // only initView looks up.
        initView();
        loadData();
    }

    void initData() {
    }

    void initView() {
    	
        mUserName=(EditText)findViewById(R.id.txt_username);
        // The user name is read-only here, so the empty-name check in RegisterInfo fails only when
        // the record has neither a usable nickname nor a usable username.
        mUserName.setEnabled(false);
        if (App.mUserLoginInfoResult.nickname.length()>0&&!App.mUserLoginInfoResult.nickname.equals("null")) {
            mUserName.setText(App.mUserLoginInfoResult.nickname);
        }else if (App.mUserLoginInfoResult.username.length()>0&&!App.mUserLoginInfoResult.username.equals("null")) {
            mUserName.setText(App.mUserLoginInfoResult.username);
        }else{
        	mUserName.setText("");
        }
        
        mNameEdit=(EditText)findViewById(R.id.name_edit);
        // An empty or "null" real name leaves the box cleared and unlocked for typing; a real
        // value is URL-decoded and locked.
        if (App.mUserLoginInfoResult.real_name.length()>0&&!App.mUserLoginInfoResult.real_name.equals("null")) {
            try {
				mNameEdit.setText(URLDecoder.decode(App.mUserLoginInfoResult.real_name,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            mNameEdit.setEnabled(false);
        }else {
        	mNameEdit.setText("");
            mNameEdit.setEnabled(true);
        }
        
        mCardEdit=(EditText)findViewById(R.id.card_edit);
        // A card number on record is locked; a missing, empty or "null" one stays editable.
        if (App.mUserLoginInfoResult.idcardNumber!=null&&App.mUserLoginInfoResult.idcardNumber.length()>0&&!App.mUserLoginInfoResult.idcardNumber.equals("null")) {
            mCardEdit.setText(App.mUserLoginInfoResult.idcardNumber);
            mCardEdit.setEnabled(false);
        } else {
            mCardEdit.setText("");
            mCardEdit.setEnabled(true);
        }
        
        mPhoneEdit=(EditText)findViewById(R.id.phone_edit);
        // Only null or the literal "null" empties the phone box; the box stays editable either
        // way.
        if (App.mUserLoginInfoResult.mobile!=null&&!App.mUserLoginInfoResult.mobile.equals("null")) {
            mPhoneEdit.setText(App.mUserLoginInfoResult.mobile);
        } else {
            mPhoneEdit.setText("");
        }
        mMimaEdit=(EditText)findViewById(R.id.mima_edit);
        mMima2Edit=(EditText)findViewById(R.id.querenmima_edit);
        mZhifubaoEdit=(EditText)findViewById(R.id.zhifubao_edit);
        if (App.mUserLoginInfoResult.alipay!=null&&!App.mUserLoginInfoResult.alipay.equals("null")) {
            mZhifubaoEdit.setText(App.mUserLoginInfoResult.alipay);
        } else {
            mZhifubaoEdit.setText("");
        }
        
        mEmailEdit=(EditText)findViewById(R.id.email_edit);
        if (App.mUserLoginInfoResult.address!=null&&!App.mUserLoginInfoResult.address.equals("null")) {
            mEmailEdit.setText(App.mUserLoginInfoResult.address);
        } else {
            mEmailEdit.setText("");
        }
        
        
        Button bt=(Button)findViewById(R.id.btn_login);
        // Submission runs only through this listener; the activity's own onClick is empty.
        bt.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {	
				RegisterInfo();
			}
        });
    }

    void loadData() {
    	
        // Locking is applied again so the user name stays read-only after the refill below.
        mUserName.setEnabled(false);
    	
        // If nickname is empty or "null", username is shown unless it is the literal "null".
        if (App.mUserLoginInfoResult.nickname.length()>0&&!App.mUserLoginInfoResult.nickname.equals("null")) {
            mUserName.setText(App.mUserLoginInfoResult.nickname);
        }else if (!App.mUserLoginInfoResult.username.equals("null")) {
        	mUserName.setText(App.mUserLoginInfoResult.username);
        }
        
        if (App.mUserLoginInfoResult.real_name.length()>0&&!App.mUserLoginInfoResult.real_name.equals("null")) {
            try {
				mNameEdit.setText(URLDecoder.decode(App.mUserLoginInfoResult.real_name,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            mNameEdit.setEnabled(false);
        }else {
        	mNameEdit.setText("");
            mNameEdit.setEnabled(true);
        }
        
        if (App.mUserLoginInfoResult.idcardNumber!=null&&App.mUserLoginInfoResult.idcardNumber.length()>0&&!App.mUserLoginInfoResult.idcardNumber.equals("null")) {
            mCardEdit.setText(App.mUserLoginInfoResult.idcardNumber);
            mCardEdit.setEnabled(false);
        } else {
            mCardEdit.setText("");
            mCardEdit.setEnabled(true);
        }
        
        mPhoneEdit=(EditText)findViewById(R.id.phone_edit);
        if (App.mUserLoginInfoResult.mobile!=null&&!App.mUserLoginInfoResult.mobile.equals("null")) {
            mPhoneEdit.setText(App.mUserLoginInfoResult.mobile);
        } else {
            mPhoneEdit.setText("");
        }
        // Both password boxes start empty on each visit.
        mMimaEdit.setText("");
        mMima2Edit.setText("");
        if (App.mUserLoginInfoResult.alipay!=null&&!App.mUserLoginInfoResult.alipay.equals("null")) {
            mZhifubaoEdit.setText(App.mUserLoginInfoResult.alipay);
        } else {
            mZhifubaoEdit.setText("");
        }
        
        if (App.mUserLoginInfoResult.address!=null&&!App.mUserLoginInfoResult.address.equals("null")) {
            mEmailEdit.setText(App.mUserLoginInfoResult.address);
        } else {
            mEmailEdit.setText("");
        }
    }
    
    /**
     * Matches 11 digits with a 13, 15 or 18 prefix, e.g. "15900001111"; it also prints the match
     * result to standard output.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
    
    /**
     * Matches an 18-digit string: six area digits starting 1–9, a year starting 1–9, month 01–12,
     * a day from 0x, 1x, 2x, 30 or 31, and four more digits.
     */
    public static boolean isIDCardNO(String idCard) {
        Pattern p = Pattern
                .compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$");
        Matcher m = p.matcher(idCard);
        return m.matches();
    }
    
    /**
     * Matches 6–16 letters, digits or underscores; "pass_1" passes, "pass1" fails.
     */
    public static boolean isPasswordNO(String password) {
    	Pattern p = Pattern.compile("^[_0-9a-zA-Z]{6,16}$",Pattern.CASE_INSENSITIVE);
        Matcher m = p.matcher(password);
        return m.matches();
    }
    
    public static boolean isMail(String mail) {
        boolean bRet;
        
        if (mail.length() < 30) {
            String check = "^([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)*@([a-zA-Z0-9]*[-_]?[a-zA-Z0-9]+)+[\\.][A-Za-z]{2,3}([\\.][A-Za-z]{2})?$";
            Pattern regex = Pattern.compile(check);
            Matcher matcher = regex.matcher(mail);
            bRet = matcher.matches();

        } else {
            bRet = false;
        }
        
        return bRet;
    }
    
    /**
     * Card, password and email are not validated here but are still sent as typed, so they may be
     * empty; a typed password must match its confirmation.
     */
    public void RegisterInfo()
    {
    	// Checks run in this order: user name, real name, phone present, phone format, password
    	// equals confirmation, Alipay present. The first failure shows its toast and stops.
    	if (mUserName.getText().toString().length()<=0) {
            Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.asknameerror), Toast.LENGTH_SHORT).show();
    		
    	}else if (mNameEdit.getText().toString().length()<=0)
    	{
            Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.asknameerror), Toast.LENGTH_SHORT).show();
    	}else if (mPhoneEdit.getText().toString().length()<=0)
    	{
    		Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askphoneerror), Toast.LENGTH_SHORT).show();
    	}else if (!isMobileNO(mPhoneEdit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askphoneerror), Toast.LENGTH_SHORT).show();
    	}else if (!mMimaEdit.getText().toString().equals(mMima2Edit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.registerpasswordno), Toast.LENGTH_SHORT).show();
    	}else if (mZhifubaoEdit.getText().toString().length()<=0)
    	{
    		Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askzhifubaoerror), Toast.LENGTH_SHORT).show();
    	}else 
    	{
    		App.mUserTempInfoResult.real_name=mNameEdit.getText().toString();
    		App.mUserTempInfoResult.mobile=mPhoneEdit.getText().toString();
    		App.mUserTempInfoResult.alipay=mZhifubaoEdit.getText().toString();
    		RemoteApi.appRegister2(App.aq, this, App.mUserLoginInfoResult.userid, mUserName.getText().toString(), mNameEdit.getText().toString(), mCardEdit.getText().toString(), mPhoneEdit.getText().toString(), App.mUsePass, mMimaEdit.getText().toString(), mZhifubaoEdit.getText().toString(),mEmailEdit.getText().toString(),"appLoginUserQueryResultCallback");
    	}
    }
   
    @Override
    public void onScrollBottom() {

    }

    @Override
    public void handleResult(AsyncTaskResult result) {

    }
    

    /**
     * A zero error_code commits the parked name, phone and Alipay to the login record and switches
     * the main activity to the account info view; this activity does not call finish here. A
     * non-zero code shows error_desc, and a null result shows the generic login error.
     */
    public void appLoginUserQueryResultCallback(String url, ErrorResult result,AjaxStatus status) {
        if (result!=null) {
            if (Integer.valueOf(result.error_code).intValue()==0) {
            	
            	/* 将提交完善个人资料重要信息保存 */
            	App.mUserLoginInfoResult.real_name=App.mUserTempInfoResult.real_name;
            	App.mUserLoginInfoResult.mobile=App.mUserTempInfoResult.mobile;
            	App.mUserLoginInfoResult.alipay=App.mUserTempInfoResult.alipay;
            	
                Toast.makeText(AccountMakeInfoViewActivity.this,App.getApp().getApplicationContext().getString(R.string.myself_info_ok),Toast.LENGTH_SHORT).show();
                App.getApp().getMainActivity().ChangeView(R.id.id_accountpage_info_view);
            } else {
                Toast.makeText(AccountMakeInfoViewActivity.this, result.error_desc, Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(AccountMakeInfoViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

        }
        
    }
	/**
	 * These interface stubs intentionally do nothing in this screen.
	 */
	@Override
	public void onClick(View v) {
		
	}

}
