/*
 * Shows the goods whose ids are in App.mFavoriteList, fetching them one request at a time.
 * getGoodsInfo sends a request for the id at an index. Each successful reply appends the goods to
 * mList, advances mIndex and requests the next id, until the index reaches the end of the
 * favorites or a reply fails. mIndex, mList and mLoading are shared between initData and that
 * callback. Pulling down restarts the chain, and unstarring a row removes both the favorite and
 * the row.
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
import com.net.result.GoodsInfoResult;
import com.net.util.ActivityUtil;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainFavotieActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack {
	
	String mClasstype;
	private CustomListView dataView;
	GoodsListViewAdapter listAdapter;
	PullToRefreshCustomScrollView scrollView;
	ArrayList<GoodsInfoResult> mList = new ArrayList<GoodsInfoResult>();
	int mCurPageNum = 1;
	int mCount= 0;
	/**
	 * Index in App.mFavoriteList of the next id to fetch. It equals the number of goods added
	 * since the last restart.
	 */
	int mIndex = 0;
	// A request of the chain is out. A refresh meanwhile leaves that fresh load to finish, as a
	// second chain would share mList and mIndex with it.
	boolean mLoading;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initView must run first because it creates listAdapter. loadData then clears the list
		// again after the first request has been sent.
		setContentView(R.layout.my_dingdan_web2);
		mClasstype = (String) getIntent().getSerializableExtra("classtype");
		
		initView();
		initData();
		loadData();
	}
	@Override
	protected void onResume() {
		super.onResume();
		if(null != scrollView)
		{
			// The spinner is stopped on every resume, for example when returning from the detail
			// screen.
			scrollView.onRefreshComplete();
		}
	}
	void initData()
	{	
		// Restarts the chain from the first favorite with an empty list, so a reload does not
		// append duplicates; a chain still loading goes on instead.
		if(!mLoading)
		{
			mIndex = 0;
			mList.clear();
			listAdapter.notifyDataSetChanged();
			getGoodsInfo(mIndex);
		}
		// The spinner stops right away. Rows keep appearing as the chain runs.
		if(null != scrollView)
		{
			scrollView.onRefreshComplete();
		}
    	
	}
	
	// requests the favorites one by one; each callback asks for the next index
	void getGoodsInfo(int index)
	{
		// When there are no favorites, or the index has passed the last id, no request is sent and
		// the chain ends. For example, with 3 favorites, indexes 0, 1 and 2 are fetched, and the
		// call with index 3 sends nothing.
		if(App.mFavoriteList.size()>0)
		{
			if(index<App.mFavoriteList.size())
			{
				// The flag is set only when the network is reported available. Offline it stays
				// false, so a later refresh can restart the chain.
				mLoading = ActivityUtil.isNetworkAvailable();
				// The reply is delivered by method name to appLoginUserQueryResultCallback on this
				// activity, so that method's name and parameters must stay as they are.
				RemoteApi.appGetGoodsInfo(App.aq, this, App.mFavoriteList.get(index), "appLoginUserQueryResultCallback");
			}
		}

	}
	
	public void appLoginUserQueryResultCallback(String url, GoodsInfoResult result, AjaxStatus status) {
		// Cleared on every reply, so a failed reply ends the chain and a refresh can start a new
		// one.
		mLoading = false;
		// On failure, mIndex does not advance and no further request is sent, so the ids after the
		// failed one are not loaded until a refresh.
		if (result != null && Integer.valueOf(result.error_code) == 0) {
			mList.add(result);
			mIndex++;
			listAdapter.notifyDataSetChanged();
			getGoodsInfo(mIndex);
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
				initData();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				// Favorites are not paged, so a pull-up only stops the spinner.
				if(null != scrollView)
				{
					scrollView.onRefreshComplete();
				}
			}
		});

		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Positions past the end of mList are ignored, since rows may be removed by
				// unstarring.
				if(mList!=null && mList.size()>position)
				{
					GoodsInfoResult data = mList.get(position);
					if(data!=null)
					{
						Intent intent = new Intent(MainFavotieActivity.this,HeMaiInfoViewActivity.class);
						intent.putExtra("lotoid", data.id);
						intent.putExtra("name", data.name);
						startActivityForResult(intent, 10000);
					}
				}
			}
		});
		listAdapter = new GoodsListViewAdapter(this);
		dataView.setAdapter(listAdapter);
		listAdapter.setList(mList);
	}

	void loadData() {
		mList.clear();
		listAdapter.notifyDataSetChanged();
	}

	public class GoodsListViewAdapter extends ArrayListAdapter<GoodsInfoResult> {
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
			
			// The badge is hidden first so that a recycled row does not keep the badge of an
			// earlier item.
			holder.image.setVisibility(View.GONE);
			
			GoodsInfoResult item = mList.get(position);
			
			if (item != null) 
			{
				// pic may hold the literal text "null". Otherwise it is a comma-separated list and
				// only the first entry is shown, so "a.jpg,b.jpg" shows "a.jpg". With no usable
				// pic, the image a recycled row had is cleared first.
				ImageLoader.getInstance().displayImage(null, holder.Goodimage, App.mOptions);
				if(item.pic!=null && !item.pic.equals("null"))
				{
					if(item.pic.length()>0)
					{
						String[] pics = item.pic.split(",");
						if(pics.length>0)
						{
							ImageLoader.getInstance().displayImage(pics[0],holder.Goodimage,App.mOptions);
						}
					}
					
				}
				
				holder.title.setText(item.name);
				holder.price.setText("起报价:￥"+item.floor_price);
				holder.CurPrice.setText("当前价:￥"+item.current_price);
				holder.myPrice.setText("我的竞价:￥"+item.my_price);
				holder.number.setText(item.views);
				holder.auction_count.setText(item.auction_count);
				
				// The star is filled when the item's id is still in App.mFavoriteList.
				if(App.mFavoriteList.contains(item.id))
				{
					holder.favorite.setBackgroundResource(R.drawable.btn_star2x_o);
				}else
				{
					holder.favorite.setBackgroundResource(R.drawable.btn_star2x);
				}
				holder.favorite.setOnClickListener(new lvButtonListener(position));
				
			}
			
			// Only these status names set a badge. "正常竞买" and any other name hide it.
			holder.image.setVisibility(View.VISIBLE);
			
			if (item.status_name.equals("流拍")) 
			{
				holder.image.setBackgroundResource(R.drawable.tab_liupai2x);
			} else if (item.status_name.equals("已成交")) 
			{
				holder.image.setBackgroundResource(R.drawable.tab_yipaimai2x);
			} else if (item.status_name.equals("待支付")) 
			{
				holder.image.setBackgroundResource(R.drawable.tab_zhifu2x);
			} else if (item.status_name.equals("竞买中")) 
			{
				holder.image.setBackgroundResource(R.drawable.tab_jimai2x);
			} else
			{
				holder.image.setVisibility(View.GONE);
			}
			
			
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
				
				// The position was captured when the row was drawn. Every change here notifies the
				// adapter, which rebuilds the listeners with current positions.
				GoodsInfoResult item = mList.get(position);
				
				if(App.mUserLoginInfoResult!=null)
				{
					// Unstarring drops the id from App and removes the row from this list.
					// Starring, the other branch, only adds the id back to App.
					if(App.isTakeUpFavorite(item.id))
					{
						App.ClearFavorite(item.id);
						mList.remove(item);
					}else
					{
						App.AddFavorite(item.id);
					}
					listAdapter.notifyDataSetChanged();
				}else
				{
					// With no login info, nothing changes and a toast is shown.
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
