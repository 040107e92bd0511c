/*
 * Screen whose two radio buttons each ask the main activity, through App, to call ShowPlayQueue
 * and then switch to the settings or the messages pager view. The buttons get their own anonymous
 * listeners, so the class's onClick, which finishes this activity, runs only when this activity is
 * registered as some view's listener.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import com.selleza.selleza.R;

public class PlayQueueActivity extends Activity implements View.OnClickListener{
	 int mWidth;
	 int mHeight;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.playqueue);
	
		RadioButton mBtn = (RadioButton) findViewById(R.id.setting_btn);
		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// ShowPlayQueue is called before ChangeView for both buttons, so each tap runs the
				// same pair with a different pager id.
				App.getApp().getMainActivity().ShowPlayQueue();
				App.getApp().getMainActivity().ChangeView( R.id.setting_pager_view );
			}
		});
		
		mBtn = (RadioButton) findViewById(R.id.message_btn);
		mBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				App.getApp().getMainActivity().ShowPlayQueue();
				App.getApp().getMainActivity().ChangeView( R.id.messagebxo_pager_view );
			}
		});
	
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	
	@Override
	public void onClick(View v) {
	
		finish();
		
	}

}
