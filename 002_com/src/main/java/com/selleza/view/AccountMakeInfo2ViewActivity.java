/*
 * Collects the details needed to claim a prize, checks them locally and sends them to the server.
 * onCreate inflates the account layout. initView binds each field and pre-fills it from the global
 * App.mUserLoginInfoResult, and loadData then refills the same fields and clears both password
 * boxes. Tapping the submit button runs RegisterInfo, which stops at the first failed check with a
 * toast; when every check passes it parks name, phone and Alipay in App.mUserTempInfoResult and
 * calls RemoteApi.appRegister2. The reply reaches appLoginUserQueryResultCallback, which copies
 * the parked values into the login record only on success.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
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
 * Form for completing prize-claim details. It pre-fills from App.mUserLoginInfoResult,
 * validates every field locally and submits through RemoteApi.appRegister2.
 */
public class AccountMakeInfo2ViewActivity  extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener {
	
    /**
     * The eight form fields are bound in initView, and RegisterInfo reads each of them, so none
     * may be touched before initView has run.
     */
    EditText mUserName;
    EditText mNameEdit;
    EditText mPhoneEdit;
    /**
     * Password pair: RegisterInfo requires the first to pass isPasswordNO and the second to equal
     * it exactly.
     */
    EditText mMimaEdit;
    EditText mMima2Edit;
    EditText mZhifubaoEdit;
    EditText mEmailEdit;
    EditText mCardEdit;

    /**
     * Title-bar strip, made visible in initView.
     */
    LinearLayout mTopLine;

    /* 返回界面 */
    private ImageView goback;

    /* 标题内容 */
    private TextView titleContent;

    private ImageView login;

    private TextView userInfo;

    /* 帮助 */
    private TextView help;
	
	boolean isTempLogin=false;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.main_tab_allaccountinfo);
        initData();
        // initView must run before loadData, because loadData writes to the password, card and
        // other fields that only initView looks up; swapping the calls would leave those fields
        // null.
        initView();
        loadData();
    }

    void initData() {
    }

    void initView() {
        mUserName=(EditText)findViewById(R.id.txt_username);
        // The literal string "null" counts as no value, so a nickname of "null" falls through to
        // the username, and if that is also unusable the box is left empty.
        if (App.mUserLoginInfoResult.nickname.length()>0&&!App.mUserLoginInfoResult.nickname.equals("null")) {
            mUserName.setText(App.mUserLoginInfoResult.nickname);
        }else if (App.mUserLoginInfoResult.username.length()>0&&!App.mUserLoginInfoResult.username.equals("null")) {
            mUserName.setText(App.mUserLoginInfoResult.username);
        }else{
        	mUserName.setText("");
        }
        mNameEdit=(EditText)findViewById(R.id.name_edit);
        if (App.mUserLoginInfoResult.real_name.length()>0&&!App.mUserLoginInfoResult.real_name.equals("null")) {
            try {
				// real_name is URL-decoded for display, e.g. "a+b" shows as "a b"; if decoding
				// throws, the box is still locked below.
				mNameEdit.setText(URLDecoder.decode(App.mUserLoginInfoResult.real_name,"UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
            // A real name already on record is shown read-only, so the user can type one only when
            // none exists.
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
        // Unlike name and card, the phone stays editable even when pre-filled; only a null or
        // "null" value gives an empty box.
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
        // The email box is filled from the record's address field, and that text is what isMail
        // later checks.
        if (App.mUserLoginInfoResult.address!=null&&!App.mUserLoginInfoResult.address.equals("null")) {
            mEmailEdit.setText(App.mUserLoginInfoResult.address);
        } else {
            mEmailEdit.setText("");
        }
        
        
        // The submit button has its own listener, so validation runs through RegisterInfo and not
        // through the activity's empty onClick.
        Button bt=(Button)findViewById(R.id.btn_login);
        bt.setOnClickListener(new OnClickListener(){
			public void onClick(View v) {	
				RegisterInfo();
			}
        });
        
        mTopLine=(LinearLayout)findViewById(R.id.ii_denglu_top_line);
        mTopLine.setVisibility(View.VISIBLE);
        
        goback = (ImageView) findViewById(R.id.ii_title_goback);
        goback.setOnClickListener(new OnClickListener() {
        	public void onClick(View v) {
        		// The back arrow closes the screen without saving anything typed.
        		finish();
        	}
        });

        help = (TextView) findViewById(R.id.ii_title_help);
        help.setVisibility(View.GONE);

        titleContent=(TextView)findViewById(R.id.ii_title_content);
        titleContent.setText("完善领奖资料");

    }

    void loadData() {
    	
        // If nickname is empty or "null", username is shown unless it is the literal "null". This
        // replaces what initView set.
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
        // Both password boxes are emptied, so a password must be typed and confirmed on every
        // visit.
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
    
    @Override
    public void onScrollBottom() {

    }

    /**
     * Matches exactly 11 digits starting with 13, 15 or 18: "13812345678" passes (prefix 138 plus
     * eight digits), while a 170 prefix or a 10-digit number fails. The match result is printed to
     * standard output before it is returned.
     */
    public static boolean isMobileNO(String mobiles) {
        Pattern p = Pattern
                .compile("^((13[0-9])|(15[0-9])|(18[0-9]))\\d{8}$");
        Matcher m = p.matcher(mobiles);
        System.out.println(m.matches() + "---");
        return m.matches();
    }
    
    /**
     * Matches 18 characters: a digit 1–9 and five more digits, a four-digit year starting 1–9,
     * month 01–12, a two-digit day (0x, 1x, 2x, 30 or 31), then four digits. Because the final
     * four positions must be digits, a number ending in a letter does not match.
     */
    public static boolean isIDCardNO(String idCard) {
        Pattern p = Pattern
                .compile("^[1-9]\\d{5}[1-9]\\d{3}((0\\d)|(1[0-2]))(([0|1|2]\\d)|3[0-1])\\d{4}$");
        Matcher m = p.matcher(idCard);
        return m.matches();
    }
    
    /**
     * Matches 6 to 16 characters drawn from letters, digits and underscore: "abc_12" passes, while
     * "abc12" (five characters) and "abc-123" fail.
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
     * Checks run in a fixed order, and only the first failure is reported: an empty phone box
     * shows the phone error even if the password is also bad. Name checks share one message, as do
     * the empty-card and malformed-card checks, and the empty-email and bad-email checks.
     */
    public void RegisterInfo()
    {
    	if (mUserName.getText().toString().length()<=0) {
            Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.asknameerror), Toast.LENGTH_SHORT).show();
    		
    	}else if (mNameEdit.getText().toString().length()<=0)
    	{
            Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.asknameerror), Toast.LENGTH_SHORT).show();
    	}else if (mCardEdit.getText().toString().length()<=0)
    	{
            Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askidcarderror), Toast.LENGTH_SHORT).show();
    	}else if (!isIDCardNO(mCardEdit.getText().toString()))
    	{
            Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askidcarderror), Toast.LENGTH_SHORT).show();
    	}else if (mPhoneEdit.getText().toString().length()<=0)
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askphoneerror), Toast.LENGTH_SHORT).show();
    	}else if (!isMobileNO(mPhoneEdit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askphoneerror), Toast.LENGTH_SHORT).show();
    	}else if (!isPasswordNO(mMimaEdit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.registerpasserror), Toast.LENGTH_SHORT).show();
    	}else if (!mMimaEdit.getText().toString().equals(mMima2Edit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.registerpasswordno), Toast.LENGTH_SHORT).show();
    	}else if (mZhifubaoEdit.getText().toString().length()<=0)
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askzhifubaoerror), Toast.LENGTH_SHORT).show();
    	}else if (mEmailEdit.getText().toString().length()<=0)
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
    	}else if (!isMail(mEmailEdit.getText().toString()))
    	{
    		Toast.makeText(AccountMakeInfo2ViewActivity.this, "请输入正确的邮箱", Toast.LENGTH_SHORT).show();
    	}else 
    	{
    		// The callback is passed by name, so this string must match
    		// appLoginUserQueryResultCallback exactly. The stored App.mUsePass is sent
    		// alongside the newly typed password.
    		App.mUserTempInfoResult.real_name=mNameEdit.getText().toString();
    		App.mUserTempInfoResult.mobile=mPhoneEdit.getText().toString();
    		App.mUserTempInfoResult.alipay=mZhifubaoEdit.getText().toString();
    		RemoteApi.appRegister2(App.aq, this, App.mUserLoginInfoResult.userid, mUserName.getText().toString(), mNameEdit.getText().toString(), mCardEdit.getText().toString(), mPhoneEdit.getText().toString(), App.mUsePass, mMimaEdit.getText().toString(), mZhifubaoEdit.getText().toString(),mEmailEdit.getText().toString(),"appLoginUserQueryResultCallback");
    	}
    }


    /**
     * These interface stubs do nothing; the server reply arrives through
     * appLoginUserQueryResultCallback instead.
     */
    @Override
    public void handleResult(AsyncTaskResult result) {

    }

    /**
     * error_code is parsed as an integer and 0 means success; only then are the values parked by
     * RegisterInfo copied into the login record and the screen closed. A non-zero code shows the
     * server's error_desc and keeps the form open, a null result shows the generic login error,
     * and url and status are not read.
     */
    public void appLoginUserQueryResultCallback(String url, ErrorResult result,AjaxStatus status) {
        if (result!=null) {
            if (Integer.valueOf(result.error_code).intValue()==0) {
            	
            	/* 将提交完善个人资料重要信息保存 */
            	App.mUserLoginInfoResult.real_name=App.mUserTempInfoResult.real_name;
            	App.mUserLoginInfoResult.mobile=App.mUserTempInfoResult.mobile;
            	App.mUserLoginInfoResult.alipay=App.mUserTempInfoResult.alipay;
            	
                Toast.makeText(AccountMakeInfo2ViewActivity.this,App.getApp().getApplicationContext().getString(R.string.myself_info_ok),Toast.LENGTH_SHORT).show();
                finish();
                
            } else {
                Toast.makeText(AccountMakeInfo2ViewActivity.this, result.error_desc, Toast.LENGTH_SHORT).show();
            }
        } else {

            Toast.makeText(AccountMakeInfo2ViewActivity.this, App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();

        }
        
    }
	@Override
	public void onClick(View v) {
		
	}

}
