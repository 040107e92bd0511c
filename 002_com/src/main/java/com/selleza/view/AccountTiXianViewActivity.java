/*
 * Withdrawal form that shows the logged-in user's balances from App.mUserLoginInfoResult, takes an
 * amount and a password, and sends them with RemoteApi.appWithdraw. onCreate registers the
 * activity with App, then initView wires the fields and buttons, and loadData fills them, so the
 * texts loadData writes replace the ones initView set. The submit listener checks the amount, the
 * locked Alipay account and the password in that order. It stops at the first failure with a
 * toast, and only after all three pass does it format the amount and call the server, whose reply
 * arrives in appWithdrawQueryResultCallback.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.util.RemoteApi;

import java.text.DecimalFormat;

public class AccountTiXianViewActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	EditText mJine_edit;
	EditText mMima_edit;
	EditText mZhifubao_edit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tikuang_layout_input);
		App.getApp().addMapActivityList(
				AccountTiXianViewActivity.class.getName(), this);
		initData();
		initView();
		loadData();

	}

	void initData() {
	}

	void initView() {
		TextView tv = (TextView) findViewById(R.id.txt_bankmoney);
		tv.setText(Html.fromHtml("<font color='#F36700'> ¥"
				+ App.mUserLoginInfoResult.balance + " </font>元"));

		mJine_edit = (EditText) findViewById(R.id.jine_edit);
		mMima_edit = (EditText) findViewById(R.id.mima_edit);
		mZhifubao_edit = (EditText) findViewById(R.id.zhifubao_edit);
		// The Alipay account comes from the login data and cannot be edited, so the Alipay check
		// in the submit listener fails only when the stored account is empty.
		mZhifubao_edit.setEnabled(false);
		mZhifubao_edit.setText(App.mUserLoginInfoResult.alipay);

		Button bt = (Button) findViewById(R.id.btn_take);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Amounts of 0.01 or less are rejected: "0.01" reads as 0.01 and fails, while
				// "0.02" passes; an empty box is caught first by the length test.
				String jine = mJine_edit.getText().toString();
				// Compared as a number; a "0" put in front lets a bare "." read as 0.
				if (jine.length() <= 0 || Double.valueOf("0" + jine) <= 0.01) {
					Toast.makeText(
							AccountTiXianViewActivity.this,
							App.getApp()
									.getApplicationContext()
									.getString(R.string.zhifu_tixian_jine),
							Toast.LENGTH_SHORT).show();
					return;
				}
				String zhifubao = mZhifubao_edit.getText().toString();
				if (zhifubao.length() <= 0) {
					Toast.makeText(
							AccountTiXianViewActivity.this,
							App.getApp()
									.getApplicationContext()
									.getString(R.string.zhifu_tixian_zhifubao),
							Toast.LENGTH_SHORT).show();
					return;
				}
				String mima = mMima_edit.getText().toString();
				if (mima.length() <= 0) {
					Toast.makeText(
							AccountTiXianViewActivity.this,
							App.getApp()
									.getApplicationContext()
									.getString(R.string.zhifu_tixian_mima),
							Toast.LENGTH_SHORT).show();
					return;
				}

				// "#.00" always writes two decimals, so "5" is sent as "5.00" and "12.5" as
				// "12.50". A bare "." cannot reach this parse, because it read as 0 above and was
				// rejected.
				DecimalFormat df = new DecimalFormat("#.00");
				jine = df.format(Double.valueOf(jine));

				// The last argument is the name of the public reply method below; the string and
				// the method name have to stay the same.
				RemoteApi.appWithdraw(App.aq, AccountTiXianViewActivity.this,
						jine, mima, "appWithdrawQueryResultCallback");
			}
		});
		
		// The help link is underlined through its paint flags and opens HelpActivity, passing this
		// class's name under "classtype".
		TextView xieyi = (TextView) findViewById(R.id.ii_xieyi);
		xieyi.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
		xieyi.setText("更多提款帮助");
		xieyi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(AccountTiXianViewActivity.this,
						HelpActivity.class);
				intent.putExtra("classtype",
						AccountTiXianViewActivity.class.getName());
				startActivity(intent);
			}
		});

	}

	/**
	 * Handles the withdraw reply. A null result shows the generic zhifu_tixian_error toast. An
	 * error_code of "0" shows success and switches the main activity to its myseft_caipiao_view
	 * page without finishing this one. Any other code shows the server's error_desc and leaves the
	 * form as it is.
	 */
	public void appWithdrawQueryResultCallback(String url,
			ErrorResult jsonResult, AjaxStatus status) {
		if (jsonResult != null) {
			int resultcode = Integer.valueOf(jsonResult.error_code);
			if (resultcode == 0) {
				Toast.makeText(
						this,
						App.getApp()
								.getApplicationContext()
								.getString(R.string.zhifu_tixian_ok),
						Toast.LENGTH_SHORT).show();

				App.getApp().getMainActivity()
						.ChangeView(R.id.myseft_caipiao_view);
			} else {
				Toast.makeText(this, jsonResult.error_desc, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.zhifu_tixian_error),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Puts total_balance into txt_bankmoney, replacing the balance text initView wrote there, and
	 * puts balance into accunt_name. It then clears the amount and password and re-locks the
	 * Alipay box, so calling it again resets the form.
	 */
	void loadData() {
		TextView tv = (TextView) findViewById(R.id.txt_bankmoney);
		tv.setText(Html.fromHtml("<font color='#F36700'> ¥"
				+ App.mUserLoginInfoResult.total_balance + " </font>元"));
		TextView accountName = (TextView) findViewById(R.id.accunt_name);
		accountName.setText(Html.fromHtml("<font color='#F36700'> ¥"
				+ App.mUserLoginInfoResult.balance + " </font>元"));

		
		mJine_edit.setText("");
		mMima_edit.setText("");
		mZhifubao_edit.setText(App.mUserLoginInfoResult.alipay);
		mZhifubao_edit.setEnabled(false);
	}

	/**
	 * Does the same as the help link's listener: it starts HelpActivity with this class's name as
	 * "classtype".
	 */
	public void onClickHelp(View v) {
		Intent intent = new Intent(this, HelpActivity.class);
		intent.putExtra("classtype", AccountTiXianViewActivity.class.getName());
		startActivity(intent);
	}

	/**
	 * Hooks required by AutoLoadCallBack, IAsyncTaskHandler and OnClickListener; none of them does
	 * anything here.
	 */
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
