/*
 * Shows auction history as a list that loads page by page and refreshes on pull. onCreate builds
 * the views, asks RemoteApi for page 1 in rows of "200", and then empties mList, so the list
 * starts blank. The reply arrives later at appLoginUserQueryResultCallback, which replaces mList
 * for page 1 or appends to it for later pages, and copies the count and list into
 * App.mUserMyauctionhistoryListResult. Pulling down reloads page 1, and pulling up asks for the
 * next page while rows remain. Tapping a row opens HeMaiInfoViewActivity, and the star on a row
 * toggles that row's bid in the app-wide favorites.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.view.adapter.ArrayListAdapter;
import com.net.result.AuctionHistoryInfoResult;
import com.net.result.GetAuctionHistorylistResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainAuctionhistoryActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack {
	
	String mClasstype;
	private CustomListView dataView;
	GoodsListViewAdapter listAdapter;
	PullToRefreshCustomScrollView scrollView;
	ArrayList<AuctionHistoryInfoResult> mList = new ArrayList<AuctionHistoryInfoResult>();
	/**
	 * Page whose rows were last added to mList; pull-up asks for the page after this one.
	 */
	int mCurPageNum = 1;
	// The page last asked for; it becomes mCurPageNum only when its rows arrive.
	int mReqPageNum = 1;
	/**
	 * Total row count reported by the server; pull-up compares mList.size() against it to decide
	 * whether more pages exist.
	 */
	int mCount= 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_dingdan_web);
		// The "classtype" extra is shown as the screen title by initView.
		mClasstype = (String) getIntent().getSerializableExtra("classtype");
		
		// initView must run before initData and loadData, because it creates listAdapter, which
		// both of them use.
		initView();
		initData(1);
		loadData();
	}
	void initData(int pageNum)
	{
    	// Stored before the request so the callback knows which page the reply belongs to.
    	mReqPageNum = pageNum;
		// RemoteApi is given this activity and a method name, and the reply is delivered to the
		// method of that name, so renaming appLoginUserQueryResultCallback or changing its
		// parameters breaks delivery.
		RemoteApi.appMyauctionhistory(App.aq, MainAuctionhistoryActivity.this, String.valueOf(mReqPageNum), "200",
				"appLoginUserQueryResultCallback");
	}
	
	public void appLoginUserQueryResultCallback(String url, GetAuctionHistorylistResult result, AjaxStatus status) {
		if (null != scrollView)
		{
			// The spinner stops on every reply, including failed ones, so a failed pull does not
			// leave it spinning.
			scrollView.onRefreshComplete();
		}
		if (result != null && Integer.valueOf(result.error_code) == 0) {
			// The page number moves forward only on success, so after a failed page 2 the next
			// pull-up asks for page 2 again.
			mCurPageNum = mReqPageNum;
			// An empty count string is treated as 0, which makes the next pull-up show the "all
			// loaded" toast.
			if(result.count.length()>0)
			{
				mCount = Integer.valueOf(result.count);
			}else
			{
				mCount = 0;
			}
			// Page 1 replaces the list and later pages append. For example, a pull-down reload
			// does not duplicate rows.
			if(mCurPageNum == 1)
			{
				mList.clear();
			}
			
			mList.addAll(result.list);
			listAdapter.notifyDataSetChanged();
			
			if(App.mUserMyauctionhistoryListResult == null)
			{
				App.mUserMyauctionhistoryListResult = new GetAuctionHistorylistResult();
			}
			
			App.mUserMyauctionhistoryListResult.count = result.count;
			// App keeps a reference to this same mList object, so later changes to mList also
			// appear in App's copy.
			App.mUserMyauctionhistoryListResult.list = mList;
		}
	}
	void initView() {
		ImageView goback = (ImageView) findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		TextView titleContent = (TextView) findViewById(R.id.ii_title_content);
		titleContent.setText(mClasstype);
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<CustomScrollView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				initData(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				// With count 450 and 200 rows per page, the first pull-up goes from 200 rows to
				// page 2, the next from 400 rows to page 3, and at 450 rows the toast is shown.
				if(mList.size()<mCount)
				{
					initData(mCurPageNum+1);
				}else
				{
					// No request is sent on this path, so the spinner is stopped here because no
					// callback will stop it.
					if(null != scrollView)
					{
						scrollView.onRefreshComplete();
					}
					Toast.makeText(MainAuctionhistoryActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The row position maps straight to an index in mList, which is the same list the
				// adapter draws from.
				AuctionHistoryInfoResult data = mList.get(position);
				if(data!=null)
				{
					Intent intent = new Intent(MainAuctionhistoryActivity.this,HeMaiInfoViewActivity.class);
					intent.putExtra("lotoid", data.bid);
					intent.putExtra("name", data.title);
					startActivityForResult(intent, 10000);
				}
			}
		});
		listAdapter = new GoodsListViewAdapter(this);
		dataView.setAdapter(listAdapter);
		// The adapter is handed mList itself, so clearing or appending to mList changes what the
		// list shows once the adapter is notified.
		listAdapter.setList(mList);
	}

	void loadData() {
		mList.clear();
		listAdapter.notifyDataSetChanged();
	}

	public class GoodsListViewAdapter extends ArrayListAdapter<AuctionHistoryInfoResult> {
		static final int VTYPE_LIST = 0;
		long currentTimeMills;

		public GoodsListViewAdapter(Activity context) {
			super(context);
		}

		public long getCurrentTimeMills() {
			return currentTimeMills;
		}

		public void setCurrentTimeMills(long currentTimeMills) {
			this.currentTimeMills = currentTimeMills;
		}

		@Override
		public int getItemViewType(int position) {
			return VTYPE_LIST;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view = null;

			// A position outside mList returns a null view.
			if (mList == null || mList.isEmpty() || mList.size() <= position) {
				return view;
			}

			if (convertView == null) {
				final ViewHolder holder = new ViewHolder();
				view = LayoutInflater.from(mContext).inflate(R.layout.grid_img_item, parent, false);
				holder.Goodimage = (ImageView) view.findViewById(R.id.grid_img);
				holder.image = (ImageView) view.findViewById(R.id.grid_state);
				holder.favorite = (ImageView) view.findViewById(R.id.grid_favorite);
				holder.title = (TextView) view.findViewById(R.id.trade_price);
				holder.price = (TextView) view.findViewById(R.id.price);
				holder.CurPrice = (TextView) view.findViewById(R.id.curprice);
				holder.myPrice = (TextView) view.findViewById(R.id.myprice);
				holder.number = (TextView) view.findViewById(R.id.number);
				holder.auction_count = (TextView) view.findViewById(R.id.auction_count);
				view.setTag(holder);
			} 
			else 
			{
				view = convertView;
			}
			
			final ViewHolder holder = (ViewHolder) view.getTag();
			
			AuctionHistoryInfoResult item = mList.get(position);
			
			if (item != null) 
			{	
				ImageLoader.getInstance().displayImage(item.thumb,holder.Goodimage,App.mOptions);
				holder.title.setText(item.title);
				holder.price.setText("起报价:￥"+item.beginprice);
				holder.CurPrice.setText("当前价:￥"+item.nowprice);
				holder.myPrice.setText("我的竞价:￥"+item.myprice);
				holder.number.setText(item.views);
				holder.auction_count.setText(item.bidingnum);
				
				// The star is filled when the row's bid is in App.mFavoriteList.
				if(App.mFavoriteList.contains(item.bid))
				{
					holder.favorite.setBackgroundResource(R.drawable.btn_star2x_o);
				}else
				{
					holder.favorite.setBackgroundResource(R.drawable.btn_star2x);
				}
				
				// listing favorite button listener
				holder.favorite.setOnClickListener(new lvButtonListener(position));
				
			}
			
			// The status badge is hidden on every row of this screen.
			holder.image.setVisibility(View.GONE);
			
			
			return view;
		}

		private class ViewHolder {
			public ImageView Goodimage;
			public ImageView image;
			public ImageView favorite;
			public TextView title;
			public TextView price;
			public TextView CurPrice;
			public TextView myPrice;
			public TextView number;
			public TextView auction_count;
		}
		
		// favorite button click listen class
		class lvButtonListener implements View.OnClickListener {
			private int position;

			lvButtonListener(int pos) {
				position = pos;
			}

			@Override
			public void onClick(View v) {
				v.getId();
				
				AuctionHistoryInfoResult item = mList.get(position);
				
				if(App.mUserLoginInfoResult!=null)
				{
					// The favorite state is toggled through App. Notifying the adapter redraws
					// every row, so the star picks up the new state.
					if(!App.isTakeUpFavorite(item.bid)){
						App.AddFavorite(item.bid);
					}else{
						App.ClearFavorite(item.bid);
					}
					
					listAdapter.notifyDataSetChanged();
				}else
				{
					// With no login info, favorites are left unchanged and only a toast is shown.
					Toast.makeText(App.getApp().getApplicationContext(), "未登录账号...", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

	@Override
	public void onScrollBottom() {
	}

	
}
