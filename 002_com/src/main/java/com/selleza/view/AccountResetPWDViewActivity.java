/*
 * Change-password screen with old, new and confirmation fields. loadData checks, in this order,
 * that the old password is not empty, that the confirmation equals the new password and that the
 * new password fits the pattern. It then sends all three through RemoteApi.appResetPassword,
 * naming appRegisterUserQueryResultCallback for the reply. The back arrow and a successful reply
 * both set result code 1000 with an empty extras bundle and finish, so the caller receives the
 * same result either way.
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
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.util.RemoteApi;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AccountResetPWDViewActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, OnClickListener {
	EditText mOldPassEdit;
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
		setContentView(R.layout.main_tab_user_resetpwd);

		initView();
	}

	/**
	 * Clears the three inputs; nothing in this class calls it.
	 */
	void initData() {
		mOldPassEdit.setText("");
		mPassEdit.setText("");
		mPassQuerenEdit.setText("");
	}

	void initView() {
		ImageView goback = (ImageView) this.findViewById(R.id.ii_title_goback);

		goback.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(1000, mIntent);
				finish();
			}
		});

		// The old password uses the mima_edit id and the new one uses newmima_edit; swapping them
		// would send the fields in the wrong roles.
		mOldPassEdit = (EditText) findViewById(R.id.mima_edit);
		mPassEdit = (EditText) findViewById(R.id.newmima_edit);
		mPassQuerenEdit = (EditText) findViewById(R.id.querenmima_edit);

		Button bt = (Button) this.findViewById(R.id.btn_login);
		bt.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				loadData();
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
	 * Same rule as the registration screens: 6 to 12 letters and digits with at least one of each.
	 * "abc123" passes, "abcdef" fails.
	 */
	public static boolean isPasswordNO(String password) {
		Pattern p = Pattern
				.compile(
						"^(?![_0-9]+$)(?![_a-zA-Z]+$)[0-9A-Za-z]{6,12}$",
						Pattern.CASE_INSENSITIVE);
		Matcher m = p.matcher(password);
		return m.matches();
	}

	void loadData() {
		String oldpassword = mOldPassEdit.getText().toString();

		String repassword = mPassQuerenEdit.getText().toString();
		String password = mPassEdit.getText().toString();

		// Only emptiness is tested for the old password, so a single space passes; its correctness
		// is not checked here.
		if (mOldPassEdit.getText().toString().length() <= 0) {
			Toast.makeText(this, "请输入正确的原始密码", Toast.LENGTH_SHORT)
					.show();
			return;
		}

		if (!mPassQuerenEdit.getText().toString()
				.equals(mPassEdit.getText().toString())) {
			Toast.makeText(this, "请确认新密码输入一致",
					Toast.LENGTH_SHORT).show();
			return;
		}

		if (!isPasswordNO(mPassEdit.getText().toString())) {
			Toast.makeText(this,
					"密码必须为6-12小写字母/数字/下划线组成", Toast.LENGTH_SHORT).show();
			return;
		}

		// The confirmation is sent along with the new password, although the two are equal by this
		// point.
		RemoteApi.appResetPassword(App.aq,
				AccountResetPWDViewActivity.this, this.mOldPassEdit.getText()
						.toString(), this.mPassEdit.getText().toString(),
						this.mPassQuerenEdit.getText().toString(),
				"appRegisterUserQueryResultCallback");

	}

	public void appRegisterUserQueryResultCallback(String url,
			ErrorResult result, AjaxStatus status) {
		// A null result shows nothing and keeps the screen open.
		if (result != null) {

			if (Integer.valueOf(result.error_code) == 0) {

				Bundle bundle = new Bundle();
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				setResult(1000, mIntent);

				Toast.makeText(this,
						App.getApp().getApplicationContext()
								.getString(R.string.resetpwdok),
						Toast.LENGTH_SHORT).show();

				finish();
			} else {
				// A nonzero error_code shows error_desc and leaves the fields as typed for another
				// try.
				Toast.makeText(AccountResetPWDViewActivity.this,
						result.error_desc, Toast.LENGTH_SHORT).show();
			}

		}
	}

	@Override
	public void onClick(View v) {
	}

}
