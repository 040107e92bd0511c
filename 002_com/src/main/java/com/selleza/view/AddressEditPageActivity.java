/*
 * Edit form for the address held in App.mAddressInfoData. initView fills the four boxes from it,
 * the button sends the edited values together with that address's id through
 * RemoteApi.appEditaddress, and the reply handler writes the values back into the same object.
 * App.mAddressInfoData must be set before this activity starts, because initView reads its fields
 * straight away. On success the activity returns result code 1000 to its caller and closes.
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

public class AddressEditPageActivity extends Activity implements
		IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	EditText mNameInput;
	EditText mMoblieInput;
	EditText mZipInput;
	EditText mAddressInput;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.address_add_input);
		initView();
	}

	public void InitData(int pageno) {
	}

	void initView() {
		ImageView goback = (ImageView) findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		// The layout's id_addbt button is relabelled "编 辑" and the title set to "编辑地址", so the
		// form reads as an edit.
		Button bt = (Button) findViewById(R.id.id_addbt);
		bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				AddData();

			}
		});
		bt.setText("编 辑");

		TextView tv = (TextView) findViewById(R.id.ii_title_content);
		tv.setText("编辑地址");

		mNameInput = (EditText) findViewById(R.id.name_input);
		mNameInput.setText(App.mAddressInfoData.true_name);

		mMoblieInput = (EditText) findViewById(R.id.mobile_input);
		// The mobile box starts from encrypt_mobile. Whatever the box holds on submit is sent as
		// the mobile and, on success, stored back into encrypt_mobile.
		mMoblieInput.setText(App.mAddressInfoData.encrypt_mobile);

		mZipInput = (EditText) findViewById(R.id.zip_input);
		mZipInput.setText(App.mAddressInfoData.zip_code);

		mAddressInput = (EditText) findViewById(R.id.address_input);
		mAddressInput.setText(App.mAddressInfoData.address);
	}

	void initData() {

	}

	/**
	 * Sends the boxes exactly as typed, with no checks, so empty fields are sent too. The request
	 * carries App.mAddressInfoData.id to name the record being edited.
	 */
	void AddData() {
		String mobile = mMoblieInput.getText().toString();
		String true_name = mNameInput.getText().toString();
		String address = mAddressInput.getText().toString();
		String zip_code = mZipInput.getText().toString();
		// The final string names the reply method below; the string and the method name must stay
		// the same.
		RemoteApi.appEditaddress(App.aq, this, mobile, true_name, address,
				zip_code, App.mAddressInfoData.id,
				"appRegisterUserQueryResultCallback");
	}

	/**
	 * Handles the edit reply. A null result shows askloginerror, and any error_code other than "0"
	 * shows error_desc and keeps the form open. On "0" the boxes are copied into
	 * App.mAddressInfoData, so screens reading that object see the new values without a reload.
	 */
	public void appRegisterUserQueryResultCallback(String url,
			ErrorResult jsonResult, AjaxStatus status) {
		if (jsonResult != null) {

			int resultcode = Integer.valueOf(jsonResult.error_code);
			if (resultcode == 0) {
				
				
				App.mAddressInfoData.encrypt_mobile = mMoblieInput
						.getText().toString();
				App.mAddressInfoData.true_name = mNameInput.getText()
						.toString();
				App.mAddressInfoData.address = mAddressInput.getText()
						.toString();
				App.mAddressInfoData.zip_code = mZipInput.getText()
						.toString();
				
				// Result code 1000 with an empty bundle signals success to the caller; the edited
				// data travels through App.mAddressInfoData, not through the intent.
				Bundle bundle = new Bundle();

				Intent mIntent = new Intent();
				mIntent.putExtras(bundle);
				this.setResult(1000, mIntent);
				Toast.makeText(
						this,
						App.getApp().getApplicationContext()
								.getString(R.string.editaddressok),
						Toast.LENGTH_SHORT).show();
				finish();
			} else {
				Toast.makeText(this, jsonResult.error_desc, Toast.LENGTH_SHORT)
						.show();
			}
		} else {
			Toast.makeText(
					this,
					App.getApp().getApplicationContext()
							.getString(R.string.askloginerror),
					Toast.LENGTH_SHORT).show();
		}
	}

	void loadData() {

	}

	/**
	 * Interface hooks that do nothing here.
	 */
	@Override
	public void onScrollBottom() {

	}

	@Override
	public void onClick(View arg0) {

	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

}
