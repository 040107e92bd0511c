package com.selleza.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A part of a screen: the view with id containerId inside baseView. When layoutId is not -1 that
 * layout is inflated into it first. initView() then looks up its views in mView.
 */
public abstract class ViewBaseController {

	protected Activity mActivity;
	protected View mView;

	public ViewBaseController(Activity act, View baseView, int containerId, int layoutId) {
		mActivity = act;
		mView = baseView.findViewById(containerId);
		if (layoutId != -1)
			LayoutInflater.from(act).inflate(layoutId, (ViewGroup) mView, true);
		initView();
	}

	protected abstract void initView();
}
