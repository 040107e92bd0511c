/*
 * Sends feedback text entered by the user. The button runs goToAddFeedback, which rejects empty
 * text and opens the login screen when no user is logged in. Otherwise it posts the text through
 * RemoteApi. appAddFeedbackResultCallback then thanks the user and closes on error_code 0, or
 * shows the server's error_desc.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.util.RemoteApi;

/**
 * 意见反馈: one text box sent with RemoteApi.appAddFeedback; needs a login.
 */
public class FeekbackPageActivity extends Activity {
	EditText mContentEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feekback_page);
		initView();
	}

	void initView() {
		findViewById(R.id.ii_title_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mContentEdit = (EditText) findViewById(R.id.feekback_edit);
		findViewById(R.id.feekback_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				goToAddFeedback();
			}
		});
	}

	public void goToAddFeedback() {
		String content = mContentEdit.getText().toString();
		// Only an empty text is rejected; text made of spaces alone is sent.
		if (content.length() <= 0) {
			Toast.makeText(this, "请输入反馈内容...", Toast.LENGTH_SHORT).show();
		} else if (App.mUserLoginInfoResult == null) {
			Intent intent = new Intent(this, AccountView2Activity.class);
			intent.putExtra("classtype", FeekbackPageActivity.class.getName());
			startActivity(intent);
		} else {
			RemoteApi.appAddFeedback(App.aq, this, content, "appAddFeedbackResultCallback");
		}
	}

	/**
	 * A null result shows nothing and keeps the screen open.
	 */
	public void appAddFeedbackResultCallback(String url, ErrorResult result, AjaxStatus status) {
		if (result != null) {
			if (Integer.valueOf(result.error_code) == 0) {
				// The toast uses the application context because finish() closes this screen right
				// after.
				Toast.makeText(App.getApp().getApplicationContext(), "感谢您的反馈", Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}
}
