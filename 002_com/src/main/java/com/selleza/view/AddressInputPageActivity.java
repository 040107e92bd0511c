/*
 * Collects a mobile number, name, address and zip code and sends them to the server through
 * RemoteApi.appAddaddress when the add button is tapped. The reply comes back to
 * appRegisterUserQueryResultCallback. On error code 0 it shows a success message, returns result
 * code 1000 and closes the screen. Any other code shows the server's error text and leaves the
 * form open for another try. The back arrow closes the screen without setting a result.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.util.RemoteApi;

public class AddressInputPageActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	EditText mMoblieInput;
	EditText mNameInput;
	EditText mAddressInput;
	EditText mZipInput;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.address_add_input);
		initView();
	}

	@Override
	public void onScrollBottom() {

	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

	@Override
	public void onClick(View view) {

	}

	public void InitData(int m_PulldownNum) {
	}

	/**
	 * Both lookups of id_addbt reach the same button, so that one button gets the add listener and
	 * the label set below.
	 */
	void initView() {
		ImageView returnButton = (ImageView) findViewById(R.id.ii_title_goback);
		returnButton.setOnClickListener(listener1);
		
		Button reButton = (Button) findViewById(R.id.id_addbt);
		reButton.setOnClickListener(listener2);
		Button regButton = (Button) findViewById(R.id.id_addbt);
		regButton.setText("添 加");
		TextView text = (TextView)findViewById(R.id.ii_title_content);
		text.setText("添加地址");
		
		mNameInput = (EditText)findViewById(R.id.name_input);
		mMoblieInput =(EditText)findViewById(R.id.mobile_input);
		mZipInput = (EditText)findViewById(R.id.zip_input);
		mAddressInput = (EditText)findViewById(R.id.address_input);
		
	}

	Button.OnClickListener listener1 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			AddressInputPageActivity.this.finish();
		}
	};

	Button.OnClickListener listener2 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			AddData();
		}
	};

	void initData() {
	}

	/**
	 * Field text is sent as typed, so an empty field goes out as an empty string. The last
	 * argument names the public callback method below, so the string and the method name must be
	 * kept in step.
	 */
	void AddData() {
		String mobile = mMoblieInput.getText().toString();
		String truename = mNameInput.getText().toString();
		String address = mAddressInput.getText().toString();
		String zipcode = mZipInput.getText().toString();
		RemoteApi.appAddaddress(App.aq, this, mobile, truename, address, zipcode,
				"appRegisterUserQueryResultCallback");
	}

	/**
	 * error_code arrives as a string and is parsed to an int, with 0 meaning success. Result code
	 * 1000 is what the address list screen checks under request 10001 before it reloads page 1. A
	 * null result means no parsed reply, and the askloginerror message is shown instead.
	 */
	public void appRegisterUserQueryResultCallback(String url, ErrorResult result, AjaxStatus status) {
		if (result != null) {
			int error = Integer.valueOf(result.error_code).intValue();
			if (error == 0) {
				Toast.makeText(AddressInputPageActivity.this,
						App.getApp().getApplicationContext().getString(R.string.addaddressok), Toast.LENGTH_SHORT)
						.show();
				Bundle bundle = new Bundle();
				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				AddressInputPageActivity.this.setResult(1000, mIntent);
				AddressInputPageActivity.this.finish();
			} else {
				Toast.makeText(AddressInputPageActivity.this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(AddressInputPageActivity.this,
					App.getApp().getApplicationContext().getString(R.string.askloginerror), Toast.LENGTH_SHORT).show();
		}
	}

	void loadData() {
	}

}
