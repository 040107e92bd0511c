/*
 * Login screen that fills in the stored account and password and at once tries to log in with
 * them. onCreate runs initView, which wires the inputs, loads saved credentials through
 * App.getUserInfo and calls goToLoginUserQuery2; loadData then enables the login button. The
 * button and the automatic attempt both go through RemoteApi.appLogin and share
 * appLoginUserQueryResultCallback. On success that callback stores the result in App's static
 * fields, saves the credentials and token, and finishes the activity. Login state lives in those
 * static fields (mAccount, mUsePass, mUserLoginInfoResult, isTempLogin, ImageUrl), which other
 * screens read.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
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
import com.net.result.UserLoginInfoResult;
import com.net.result.UserQQLoginResult;
import com.net.util.ActivityUtil;
import com.net.util.RemoteApi;
import com.umeng.socialize.weixin.controller.UMWXHandler;

public class AccountView2Activity extends Activity implements IAsyncTaskHandler,
		AutoLoadCallBack {
	EditText mAccountEdit;
	EditText mPassEdit;
	LinearLayout mTopLine;
	private TextView titleContent;
	private TextView help, userInfo;
	private ImageView goback, login;
	/**
	 * Flag held by this activity only, separate from App.isTempLogin; initData resets it to false.
	 */
	boolean isTempLogin = false;

	Button mLoginbt;
	private CheckBox usersavepassbtn;

	/**
	 * mNickName and ImageUrl are copied into App by the QQ reply handler when a QQ login succeeds.
	 */
	String mNickName;
	String ImageUrl;

	 UMWXHandler wxHandler;
	 UMWXHandler wxCircleHandler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_user_denglu2);
		initView();
		loadData();
	}

	/**
	 * Puts App.mAccount into the account box only when the login is not temporary, and blanks it
	 * otherwise; the password box always gets App.mUsePass.
	 */
	void initData() {
		isTempLogin = false;

		if (!App.isTempLogin) {
			mAccountEdit.setText(App.mAccount);
		} else {
			mAccountEdit.setText("");
		}
		mPassEdit.setText(App.mUsePass);
	}

	void initView() {
		mAccountEdit = (EditText) findViewById(R.id.accunt_edit);
		// Returning true consumes every keyboard action on this box, so the IME action key does
		// nothing: it neither moves focus nor submits.
		mAccountEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView arg0, int arg1,
							KeyEvent arg2) {

						return true;

					}

				});

		mPassEdit = (EditText) findViewById(R.id.password_edit);
		// Same as the account box: keyboard actions are consumed and ignored.
		mPassEdit
				.setOnEditorActionListener(new TextView.OnEditorActionListener() {

					@Override
					public boolean onEditorAction(TextView arg0, int arg1,
							KeyEvent arg2) {

						return true;

					}

				});
		mLoginbt = (Button) findViewById(R.id.btn_login);
		mLoginbt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Both boxes must be non-empty. The values are copied into App.mAccount and
				// App.mUsePass before the request is sent, so they stay there even if the login
				// fails.
				if (mAccountEdit.getText().toString().length() > 0
						&& mPassEdit.getText().toString().length() > 0) {

					App.mAccount = mAccountEdit.getText().toString();
					App.mUsePass = mPassEdit.getText().toString();
					goToLoginUserQuery(mAccountEdit.getText().toString(),
							mPassEdit.getText().toString());

				} else {
					Toast.makeText(AccountView2Activity.this, "请输入正确的账号密码",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		mTopLine = (LinearLayout) findViewById(R.id.ii_denglu_top_line);
		mTopLine.setVisibility(View.VISIBLE);
		goback = (ImageView) findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				AccountView2Activity.this.finish();
			}
		});
		titleContent = (TextView) findViewById(R.id.ii_title_content);
		titleContent.setText("登录");

		usersavepassbtn = (CheckBox) findViewById(R.id.checkbox_remember);

		// App.getUserInfo runs before App.mAccount and App.mUsePass are read, and those values
		// fill the boxes and drive the automatic login.
		App.getUserInfo();
		mAccountEdit.setText(App.mAccount);
		mPassEdit.setText(App.mUsePass);

        //自动登录
		goToLoginUserQuery2(App.mAccount, App.mUsePass);
	}
    /**
     * Silent variant used for the automatic login. With an empty account or password it sends
     * nothing and shows no message, unlike goToLoginUserQuery.
     */
    public void goToLoginUserQuery2( String user, String password)
    {
    	if ( user.length()>0 && password.length()>0) {
			RemoteApi.appLogin(App.aq, this, user, password, "appLoginUserQueryResultCallback");
		}
    }
	/**
	 * Button path: it sends the login when both values are non-empty and otherwise shows the
	 * askloginerror toast. The click handler already rejects empty boxes with its own message
	 * first.
	 */
	public void goToLoginUserQuery(String user, String password) {
		if (user.length() > 0 && password.length() > 0) {

			RemoteApi.appLogin(App.aq, this, user, password,
					"appLoginUserQueryResultCallback");
		} else {
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.askloginerror),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Handles the login reply. A null result shows askloginerror; an error_code of "0" means
	 * success, and any other code shows error_desc. On success the keyboard is hidden and the
	 * result becomes the global login with the temporary flag cleared. Favorites are then
	 * requested for App.mAccount and the activity closes.
	 */
	public void appLoginUserQueryResultCallback(String url,
			UserLoginInfoResult jsonResult, AjaxStatus status) {
		if (jsonResult != null) {

			int resultcode = Integer.valueOf(jsonResult.error_code);
			if (resultcode == 0) {

				ActivityUtil.hideSoftKeyboard(mAccountEdit);
				ActivityUtil.hideSoftKeyboard(mPassEdit);
				App.mUserLoginInfoResult = jsonResult;
				App.isTempLogin = false;
				App.ImageUrl = "";
				mAccountEdit.clearFocus();
				mPassEdit.clearFocus();
				// 登录保持
				App.saveUserInfo(mAccountEdit.getText().toString(),
						mPassEdit.getText().toString(), jsonResult.token);
				// The boxes are cleared only after saveUserInfo has read them; swapping the order
				// would save empty credentials.
				mAccountEdit.setText("");
				mPassEdit.setText("");

				App.getUserFavorite(App.mAccount);
				finish();
			} else {
				Toast.makeText(this, jsonResult.error_desc,
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.askloginerror),
					Toast.LENGTH_SHORT).show();
		}
	}

	

	/**
	 * The body is empty, so calling this sends no request.
	 */
	public void goToQQLoginUserQuery(String userID, String userNickname,
			int userGender) {
	 

	}

	/**
	 * Handles the QQ login reply, where getMsg() true means success. The returned info becomes the
	 * global login and its username becomes App.mAccount, while the nickname and image URL come
	 * from this activity's mNickName and ImageUrl fields. App.isTempLogin is set to true, which
	 * makes AccountViewActivity.loadData blank its account box later.
	 */
	public void appQQLoginUserQueryResultCallback(String url,
			UserQQLoginResult jsonResult, AjaxStatus status) {
		if (jsonResult != null) {

			boolean resultcode = jsonResult.getMsg();
			if (resultcode) {
				App.mUserLoginInfoResult = jsonResult.info;
				App.mAccount = jsonResult.info.username;
				App.mUserLoginInfoResult.nickname = mNickName;
				App.isTempLogin = true;
				App.ImageUrl = ImageUrl;

				finish();

			} else {
				Toast.makeText(
						this,
						App.getApp().getApplicationContext()
								.getString(R.string.askloginerror),
						Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.askloginerror),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Only re-enables the login button; initView has already filled the boxes.
	 */
	void loadData() {
		mLoginbt.setEnabled(true);

	}

	/**
	 * Interface hooks that do nothing here.
	 */
	@Override
	public void onScrollBottom() {

	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

}
