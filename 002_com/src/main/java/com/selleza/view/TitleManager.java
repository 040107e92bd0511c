/*
 * Keeps one shared title-bar controller for whichever BaseActivity last called init. init binds
 * the back arrow, title text and help icon. The back arrow finishes that activity, or runs
 * AskClearQiu when isQiuUI is set. init must run before changeTitle, showGoBackBt or showHelpBt,
 * since they use the views it looks up.
 */
package com.selleza.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selleza.selleza.R;

import java.util.Observable;
import java.util.Observer;

@SuppressWarnings("all")
public class TitleManager implements Observer {
	private static TitleManager instance = new TitleManager();
	private ImageView goback;
	private TextView  titleContent;
	private ImageView help;
	private ImageView login;
	private TextView userInfo;
	/**
	 * Reset to false by each init, so a screen must set it again after binding.
	 */
	public boolean isQiuUI=false;
	BaseActivity mActivity;

	private TitleManager() {
		
	}

	@Override
	public void update(Observable observable, Object data) {
	}

	public static TitleManager getInstance() {
		return instance;
	}

	public void init(BaseActivity activity) {
		isQiuUI=false;
		goback = (ImageView) activity.findViewById(R.id.ii_title_goback);
		titleContent = (TextView) activity.findViewById(R.id.ii_title_content);
		help = (ImageView) activity.findViewById(R.id.ii_title_help_image);
		mActivity = activity;
		setListener();
	}

	private void setListener() {
		// isQiuUI is read when the arrow is clicked, not when the listener is bound.
		goback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(isQiuUI){
					AskClearQiu();
				}else{
					mActivity.finish();	
				}				
			}
		});
	}
	public void AskClearQiu(){
		
	}
	public void changeTitle(String title) {
		titleContent.setText(title);
	}

	public void showGoBackBt(boolean isShow) {
		if (isShow)
			goback.setVisibility(View.VISIBLE);
		else
			goback.setVisibility(View.GONE);
	}
	
	public void showHelpBt(boolean isShow) {
		if (isShow)
			help.setVisibility(View.VISIBLE);
		else
			help.setVisibility(View.GONE);
	}

	
}
