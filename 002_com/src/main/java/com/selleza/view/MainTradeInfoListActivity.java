/*
 * Builds a two-level category menu: parent categories are fetched first, then the children of each
 * parent are fetched one request at a time. mAllList is filled as each parent followed by its
 * children, and an "all" entry is put first once every parent has been handled. mLoading makes a
 * refresh do nothing while a request of that chain is still out. Tapping a row passes the row's
 * parent code and code to another registered screen and switches the main tab to it.
 */
package com.selleza.view;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.view.adapter.ArrayListAdapter;
import com.net.result.CategoryInfoResult;
import com.net.result.GetCategorylistResult;
import com.net.util.ActivityUtil;
import com.net.util.RemoteApi;

import java.util.ArrayList;

public class MainTradeInfoListActivity extends Activity implements
		IAsyncTaskHandler,AutoLoadCallBack {

	PullToRefreshCustomScrollView  scrollView;
	private CustomListView dataView;
	GoodsListViewAdapter listAdapter;
	/**
	 * Parent categories in server order; mIndex points at the parent whose children are being
	 * fetched.
	 */
	public ArrayList<CategoryInfoResult> mPList=new ArrayList<CategoryInfoResult>();
	/**
	 * Flattened rows shown by the adapter: level "0" parents, each followed by its level "1"
	 * children.
	 */
	public ArrayList<CategoryInfoResult> mAllList=new ArrayList<CategoryInfoResult>();
	int mCount=0;
	int mIndex=0;
	// A request of the chain is out. A refresh meanwhile leaves that fresh load to finish, as a
	// second chain would share mPList and mIndex with it.
	boolean mLoading;
	/**
	 * Selects the target screen on a tap: 0 sends the choice to MainFristActivity, any other value
	 * to HemaiWebView.
	 */
	public int iType=0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registered under its class name so other screens can look it up the same way this one
		// finds its targets.
		App.getApp().addMapActivityList(MainTradeInfoListActivity.class.getName(), this);
		setContentView(R.layout.main_tab_tradeinfolist);
		
		initView();
		initData();
		loadData();
	}

	void initData()
	{
		if (mLoading)
			return;
		// Both lists are emptied before the request; each parent then shows with its children as
		// they arrive.
		mPList.clear();
		mAllList.clear();
		listAdapter.notifyDataSetChanged();
		// Without a network the flag stays false, so a later refresh is not blocked by a request
		// that cannot succeed.
		mLoading = ActivityUtil.isNetworkAvailable();
		RemoteApi.appGetparentcategory(App.aq, this, "appGetparentcategoryResultCallback");
	}
	
	public void appGetparentcategoryResultCallback(String url, GetCategorylistResult jo, AjaxStatus status) {
		mLoading = false;
		if (scrollView != null)
			scrollView.onRefreshComplete();
		if (jo != null ) {
			if (Integer.valueOf(jo.error_code) == 0) {
				for(CategoryInfoResult data:jo.list)
				{
					// Parents are marked level "0", which the adapter draws as grey headers.
					data.level="0";
					mPList.add(data);
				}
				// Restarts the child chain at the first parent.
				mIndex=0;
				initCDataList();
			}
			
		}
    }
	
	// Requests the children of each parent category in turn; once all are loaded, prepends the "all" entry.
	void initCDataList()
	{
		// With parents A and B this fetches A's children, then B's, and when mIndex reaches 2 adds
		// the "all" entry; a failed child reply stops the chain, so no "all" entry is added.
		if(mIndex<mPList.size())
		{
			mLoading = ActivityUtil.isNetworkAvailable();
			RemoteApi.appGetchildcategory(App.aq, this, mPList.get(mIndex).code, "appGetChildcategoryResultCallback");
		}else
		{
			CategoryInfoResult nall=new CategoryInfoResult();
			nall.level="0";
			nall.code="-1";
			nall.parentcode="-1";
			nall.name="全部";
			mAllList.add(0,nall);
			listAdapter.notifyDataSetChanged();
		}
	}
	
	public void appGetChildcategoryResultCallback(String url, GetCategorylistResult jo, AjaxStatus status) {
		mLoading = false;
		if (scrollView != null)
			scrollView.onRefreshComplete();
		if (jo != null ) {
			if (Integer.valueOf(jo.error_code) == 0) {
				// Only one child request is out at a time, so this reply belongs to the parent at
				// mIndex.
				String strCode=mPList.get(mIndex).code;
				// The parent row goes in just before its children, so a parent whose request fails
				// never appears.
				mAllList.add(mPList.get(mIndex));
				for(CategoryInfoResult data:jo.list)
				{
					data.level="1";
					data.parentcode=strCode;
					mAllList.add(data);
				}
				listAdapter.notifyDataSetChanged();
				mIndex++;
				initCDataList();
			}
			
		}
    }
	
	void initView()
	{
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				initData();

			}

			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

				if (mAllList.size() < mCount) {
					initData();

				} else {
					if (scrollView != null)
						scrollView.onRefreshComplete();
					Toast.makeText(MainTradeInfoListActivity.this,"数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}

		});
		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
	
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			 
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {

				// position indexes mAllList directly, so row 0 is the "all" entry, whose code and
				// parent code are both "-1".
				CategoryInfoResult data = mAllList.get(position);
				if(iType==0)
				{
					// The cast needs the target screen registered under this name; if it is not,
					// the lookup gives no activity to update.
					Activity ac =  App.getApp().getMapActivityList("com.selleza.view.MainFristActivity");
					((MainFristActivity) ac).UpdateDataByCat(data.parentcode, data.code);
					App.getApp().getMainActivity().ChangeView(R.id.goujiang_btn);
				}else
				{
					Activity ac =  App.getApp().getMapActivityList("com.selleza.view.HemaiWebView");
					((HemaiWebView) ac).UpdateDataByCat(data.parentcode, data.code);
					App.getApp().getMainActivity().ChangeView(R.id.hemai_btn);
				}			
				
			}
		});
		listAdapter = new GoodsListViewAdapter(this);
		listAdapter.setList(mAllList);
		dataView.setAdapter(listAdapter);
	}

	void loadData() {

		
	
	}

	public void onScrollBottom() {
		
	}

	public void handleResult(AsyncTaskResult result) {

	}
	
	public class GoodsListViewAdapter extends ArrayListAdapter<CategoryInfoResult> {
		private class ViewHolder {
			public TextView title;
		}
		long currentTimeMills;
		public long getCurrentTimeMills() {
			return currentTimeMills;
		}

		public void setCurrentTimeMills(long currentTimeMills) {
			this.currentTimeMills = currentTimeMills;
		}

		public GoodsListViewAdapter(Activity context) {
			super(context);
		}

		static final int VTYPE_LIST = 0;
		

		@Override
		public int getItemViewType(int position) {
			return VTYPE_LIST;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			// A position outside the adapter's list yields no view at all.
			if (mList == null || mList.isEmpty() || mList.size() <= position)
				return null;
			View view = null;
			ViewHolder holder;
			
			if (convertView == null) {
				
				holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.category_type_item,
						parent, false);
				holder.title = (TextView) view.findViewById(R.id.title);				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			final  CategoryInfoResult data =  mAllList.get(position);
			// level is parsed as an integer, so every row must carry "0" or "1".
			if(Integer.valueOf(data.level)==0)
			{
				holder.title.setText(data.name);
				// Colour and drawable are set on every bind, because a recycled row would
				// otherwise keep the look of its previous category.
				view.setBackgroundColor(Color.parseColor("#F6F6F6"));
				holder.title.setCompoundDrawables(null, null, null, null);
			}else
			{
				// Children are indented with two tabs and get an arrow drawable on the right.
				holder.title.setText("\t\t"+data.name);
				view.setBackgroundColor(Color.parseColor("#FFFFFF"));
				Drawable drawable= getResources().getDrawable(R.drawable.caipiao_go);  
		        // 这一步必须要做,否则不会显示.  
				drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());  
				holder.title.setCompoundDrawables(null, null, drawable, null);
			}				

			return view;

		}
		

	}
}
