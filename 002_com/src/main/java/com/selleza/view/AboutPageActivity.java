/*
 * Screen showing the application's label and version, with a title-bar back button that finishes
 * it.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selleza.selleza.R;

/**
 * 关于: the application's name and version.
 */
public class AboutPageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_page);
		initView();
	}

	void initView() {
		findViewById(R.id.ii_title_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.about_name)).setText(getPackageManager().getApplicationLabel(getApplicationInfo()));
		((TextView) findViewById(R.id.about_version)).setText("版本号:" + App.versionName);
	}
}
