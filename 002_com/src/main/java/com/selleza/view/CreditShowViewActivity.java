/*
 * Shows the user's credit value and a paged history of its changes. initView wires the
 * pull-to-refresh container and the list adapter and shows the cached score; initData asks
 * RemoteApi for one page of ten. appTrusthistoryResultCallback merges the reply into mMXList,
 * stores the new score in App.mUserLoginInfoResult and redraws the header. Pull-down reloads page
 * 1, and pull-up asks for the next page while fewer entries are shown than the server's count.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.view.adapter.ArrayListAdapter;
import com.net.result.CreditInfoResult;
import com.net.result.GetCreditPiclistResult;
import com.net.util.RemoteApi;

import java.util.ArrayList;

/**
 * 信誉: the user's credit value and its history, 10 changes a page.
 */
public class CreditShowViewActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack {
	/**
	 * Entries the adapter shows, in server order; handed to it once in initView and afterwards
	 * only cleared or appended to.
	 */
	public ArrayList<CreditInfoResult> mMXList = new ArrayList<CreditInfoResult>();
	private CustomListView dataView;
	PullToRefreshCustomScrollView scrollView;
	CreditListViewAdapter listAdapter;
	/**
	 * Page of the latest request, set before the request goes out so the reply can tell whether it
	 * must replace the list.
	 */
	int mCurPageNum = 1;
	/**
	 * Total number of entries the server reports; pull-up stops once mMXList holds this many.
	 */
	int mCount = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.credit_showlayout);
		initView();
		initData(1);
	}

	void initData(int page) {
		mCurPageNum = page;
		RemoteApi.appTrusthistory(App.aq, this, "10", String.valueOf(page), "appTrusthistoryResultCallback");
	}

	/**
	 * Called by name for the request made in initData. The refresh label is hidden first whatever
	 * the outcome; a null result leaves list and score untouched.
	 */
	public void appTrusthistoryResultCallback(String url, GetCreditPiclistResult result, AjaxStatus status) {
		if (scrollView != null) {
			scrollView.onRefreshComplete();
		}
		if (result != null) {
			if (Integer.valueOf(result.error_code) == 0) {
				App.mUserLoginInfoResult.score = result.value;
				// An empty count becomes 0, so the next pull-up reports everything as loaded.
				if (result.count.length() > 0) {
					mCount = Integer.valueOf(result.count);
				} else {
					mCount = 0;
				}
				// the first page replaces the list, later pages append to it
				if (mCurPageNum == 1) {
					mMXList.clear();
				}
				mMXList.addAll(result.list);
				listAdapter.notifyDataSetChanged();
				// Redraws the header from the score just stored.
				loadData();
			} else {
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}

	void initView() {
		findViewById(R.id.ii_title_goback).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<CustomScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				initData(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				// With mCount 25 and 20 entries after two pages, page 3 is asked for; at 25
				// entries no request goes out.
				if (mMXList.size() < mCount) {
					initData(mCurPageNum + 1);
				} else {
					// No reply will arrive in this branch, so the refresh has to be ended here.
					scrollView.onRefreshComplete();
					Toast.makeText(CreditShowViewActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		listAdapter = new CreditListViewAdapter(this);
		listAdapter.setList(mMXList);
		dataView.setAdapter(listAdapter);
		// Shows the cached score before any reply; App.mUserLoginInfoResult must already be set,
		// as loadData dereferences it.
		loadData();
	}

	void loadData() {
		TextView tv = (TextView) findViewById(R.id.credit_value);
		// A score containing "null" anywhere is shown as 0.
		if (App.mUserLoginInfoResult.score.contains("null"))
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'> 0</font>分"));
		else
			tv.setText(Html.fromHtml("信誉   <font color='#F36700'>" + App.mUserLoginInfoResult.score + "</font>分"));
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
	}

	@Override
	public void onScrollBottom() {
	}

	public class CreditListViewAdapter extends ArrayListAdapter<CreditInfoResult> {
		public CreditListViewAdapter(Activity context) {
			super(context);
		}

		private class ViewHolder {
			public TextView title;
			public TextView score;
			public TextView time;
		}

		/**
		 * A single view type, so every recycled row carries a ViewHolder tag.
		 */
		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A position past the end of the list yields null instead of a row.
			if (mList == null || mList.size() <= position)
				return null;
			View view = convertView;
			ViewHolder holder;
			if (view == null) {
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.credit_list_item, parent, false);
				holder.title = (TextView) view.findViewById(R.id.title);
				holder.score = (TextView) view.findViewById(R.id.score);
				holder.time = (TextView) view.findViewById(R.id.time);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			CreditInfoResult item = mList.get(position);
			if (item != null) {
				holder.title.setText(item.memo);
				holder.score.setText(item.score);
				holder.time.setText(item.time);
			}
			return view;
		}
	}
}
