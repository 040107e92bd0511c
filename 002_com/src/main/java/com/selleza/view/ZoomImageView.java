/*
 * Pinches and double taps go through zoom, which clamps mScale to 1..mScaleMax and post-scales
 * mMatrix around the gesture's focus; drags pan mMatrix only above 1x. The first zoom saves the
 * current scale type and the image matrix it produced as the base, then switches to MATRIX.
 * setImageDrawable restores that type, so the next zoom saves a new base for the new image.
 */
package com.selleza.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms: pinch between 1x and the maximum scale, double tap zooms in to the
 * maximum or back to 1x, a drag moves a zoomed image. A new image resets the zoom.
 */
public class ZoomImageView extends ImageView {

	private float mScaleMax = 4f;
	private float mScale = 1f;
	private ScaleType mFitType;
	private Matrix mBaseMatrix = new Matrix();
	private Matrix mMatrix = new Matrix();
	private ScaleGestureDetector mScaleDetector;
	private GestureDetector mGestureDetector;

	public ZoomImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
			@Override
			public boolean onScale(ScaleGestureDetector detector) {
				zoom(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
				return true;
			}
		});
		mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				// At 1x the factor mScaleMax reaches the maximum; zoomed in, 1/mScale makes the
				// product exactly 1, which resets to the base matrix.
				zoom(mScale > 1f ? 1f / mScale : mScaleMax, e.getX(), e.getY());
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				if (mScale > 1f) {
					// Negated because scroll distances are the old position minus the new one.
					mMatrix.postTranslate(-distanceX, -distanceY);
					setImageMatrix(mMatrix);
				}
				return true;
			}
		});
	}

	public void setScaleMax(float scaleMax) {
		mScaleMax = scaleMax;
	}

	private void zoom(float factor, float x, float y) {
		// Example: mScale 2, factor 3 and maximum 4 give scale 4 and a post-scale of 4/2 = 2.
		float scale = Math.max(1f, Math.min(mScale * factor, mScaleMax));
		if (mFitType == null) {
			mFitType = getScaleType();
			mBaseMatrix.set(getImageMatrix());
			mMatrix.set(mBaseMatrix);
			setScaleType(ScaleType.MATRIX);
		}
		// Copying the base at 1x also drops any pan.
		if (scale == 1f)
			mMatrix.set(mBaseMatrix);
		else
			mMatrix.postScale(scale / mScale, scale / mScale, x, y);
		mScale = scale;
		setImageMatrix(mMatrix);
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		if (mFitType != null) {
			setScaleType(mFitType);
			mFitType = null;
			mScale = 1f;
		}
		super.setImageDrawable(drawable);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		mScaleDetector.onTouchEvent(event);
		mGestureDetector.onTouchEvent(event);
		return true;
	}
}
