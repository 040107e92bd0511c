/*
 * WebView that first offers each touch event to a gesture detector and falls back to WebView's own
 * touch handling when the detector does not consume it. The nested listener leaves down and scroll
 * events unconsumed. On a mainly horizontal fling it shows a short toast naming the swipe
 * direction.
 */
package com.net.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.Toast;

public class HtmlImageView extends WebView {

	/**
	 * Kept for the toasts that the nested listener shows.
	 */
	Context mContext;
	public HtmlImageView(Context context) {
		super(context);
		mContext = context;
	}

	public HtmlImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public HtmlImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}
	
	/**
	 * Built during instance initialisation with the nested listener, whose overridden callbacks
	 * return false, so the detector only observes the touches.
	 */
	GestureDetector gestureDetector = new GestureDetector(new MyGestureDetector());

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// When the detector reports the event handled, WebView never sees it; otherwise super
		// keeps scrolling and link taps working.
		if (gestureDetector.onTouchEvent(event)) {
			return true;
		}
		return super.onTouchEvent(event);
	}

	class MyGestureDetector extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			// Returning false leaves ACTION_DOWN to WebView's own handling, so taps and scrolling
			// still work.
			return false;
		}

		@Override
		public boolean onScroll(MotionEvent e1, MotionEvent e2,
				float distanceX, float distanceY) {
			return super.onScroll(e1, e2, distanceX, distanceY);
		}

		/**
		 * 根据手势的移动方向，切换上一张/下一张
		 */
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2,
				float velocityX, float velocityY) {
			try {

				// A vertical drift over 250 pixels means the gesture is not a horizontal swipe, so
				// it is ignored.
				if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
					return false;
				}

				// right to left swipe 从右向左滑动
				if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// 切换下一张
					Toast.makeText(mContext, "Left Swipe", Toast.LENGTH_SHORT)
							.show();
				} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
						&& Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
					// left to right swipe 从左向右滑动 
					Toast.makeText(mContext, "Right Swipe", Toast.LENGTH_SHORT)
							.show();
				}
			} catch (Exception e) {
			}
			// Returns false for every fling, so the gesture counts as unconsumed whether or not a
			// toast appeared.
			return false;
		}

	}
	
	/**
	 * Thresholds apply to raw pixel offsets and to velocity in pixels per second; for example, a
	 * start x of 400, an end x of 200 and a velocity of 900 pass both checks as a left swipe.
	 */
	private static final int SWIPE_MIN_DISTANCE = 120;
	private static final int SWIPE_MAX_OFF_PATH = 250;
	private static final int SWIPE_THRESHOLD_VELOCITY = 200;
}
