package com.selleza.view.adapter;

import android.app.Activity;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * BaseAdapter over a list the caller keeps: setList stores the list itself, so the caller's later
 * changes show after notifyDataSetChanged. Subclasses give getView.
 */
public abstract class ArrayListAdapter<T> extends BaseAdapter {

	protected List<T> mList;
	protected Activity mContext;

	public ArrayListAdapter(Activity context) {
		mContext = context;
	}

	public void setList(List<T> list) {
		mList = list;
	}

	public List<T> getList() {
		return mList;
	}

	@Override
	public int getCount() {
		return mList == null ? 0 : mList.size();
	}

	@Override
	public Object getItem(int position) {
		return mList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
