/*
 * Gives subclasses shared lifecycle tracking and back-key handling. Each instance registers with
 * ActivityManager in onCreate and unregisters in onDestroy, so exit() acts on the activities still
 * registered. A back-key press is consumed here and routed through TitleManager. It either calls
 * AskClearQiu or finishes TitleManager's mActivity, which need not be this activity.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

public class BaseActivity extends Activity {
	protected ActivityManager manager = ActivityManager.getActivityManager(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager.putActivity(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		manager.removeActivity(this);
	}

	public void exit() {
		manager.exit();
	}

	protected boolean getInfoQiu() {
		return false;
	}

	protected int calc() {
		return 0;
	}

	protected int calcRandom(int mrednum, int mbluenum) {
		return 0;
	}

	public int mRednum;
	public int mBluenum;
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {

		boolean dispatched = false;
		// Only the back key's down event is handled here. Its up event and all other keys go to
		// the default dispatch.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {

			if(TitleManager.getInstance().isQiuUI){
				TitleManager.getInstance().AskClearQiu();
			}
			else{
				TitleManager.getInstance().mActivity.finish();
			}
			dispatched = true;
		} else
			dispatched = super.dispatchKeyEvent(event);
		return dispatched;
	}

}
