/*
 * Shows a paged list of goods, ten per request, either all goods or one category, depending on
 * mTypeState. Each request records its page in mAskedIndex and goes through RemoteApi. The reply
 * arrives in appLoginUserQueryResultCallback, which stores the total count and either replaces or
 * extends mList. Pull-down reloads page 1, and pull-up asks for the next page until the list holds
 * the total count. Tapping a row opens the goods detail screen. The inner adapter draws each row,
 * with a favourite star and a status badge taken from shared App state.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.selleza.R;
import com.selleza.view.adapter.ArrayListAdapter;
import com.net.result.AuctionHistoryInfoResult;
import com.net.result.GetGoodslistResult;
import com.net.result.GoodsInfoResult;
import com.net.result.LotteryNextDataResult;
import com.net.result.LotteryNextResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class HemaiWebView extends Activity {
	private CustomListView dataView ;
	PullToRefreshCustomScrollView scrollView;
	
	GoodsListViewAdapter listAdapter;
	ArrayList<GoodsInfoResult> mList=new ArrayList<GoodsInfoResult>();
	
	int mCount=0;
	/**
	 * Current page, counted from 1. A reply for page 1 replaces the list instead of appending.
	 */
	int mIndex = 1;
	/** The page last asked for; it becomes mIndex when its reply arrives. */
	int mAskedIndex = 1;
	String mCode;
	
	String mSubCode;
	
	//用于控制查询全部商品还是查询分类商品
	int mTypeState = 0;
	private DisplayImageOptions mOptions;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hemaiweb); 
		App.getApp().addMapActivityList(HemaiWebView.class.getName(),
				HemaiWebView.this);
		initView();
		initData(mIndex);
		loadData();
	} 
	
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	
	/**
	 * Only changes the query settings and resets the page to 1; it sends no request, so the next
	 * initData or pull-down uses them. For example, code "-1" with subid "-1" goes back to
	 * querying all goods.
	 */
	public void UpdateDataByCat(String code,String subid)
	{//按照分类查找商品，两个分类都为"-1"时查询全部商品
		mCode = code;
		mSubCode = subid;
		mTypeState = 1;
		mIndex = 1;
		if (mCode.contains("-1") && mSubCode.contains("-1")) {
			mTypeState = 0;
		}
	}
	
	/**
	 * 初始化商品列表
	 * @param page  页码
	 */
	void initData(int page){		
		
		// The list is emptied and redrawn at once, so old rows disappear while the requested page
		// is loading.
		mIndex = page;
		
		mList.clear();
		listAdapter.notifyDataSetChanged();
		
		//用于控制查询全部商品还是查询分类商品
		if (mTypeState == 0)
		{
			goToGetGoodslist(page);
		} else {
			goToGetGoodslistByCat(page);
		}
		
	}
	
	/**
	 * Records the issue of each returned entry in App.mNextDataList under its code; a null reply
	 * or a null infos list changes nothing.
	 */
	public void appLastLotteryNextResultCallback(String url, LotteryNextResult json,
			AjaxStatus status) {
		if (json != null && json.infos != null) {
			for (LotteryNextDataResult result : json.infos) {
				App.mNextDataList.put(result.code,result.issue);
			}
		}
	}
	
	@SuppressWarnings("unchecked")
	void initView() {	
		
		mOptions = new DisplayImageOptions.Builder()
	    .cacheInMemory()
	    .cacheOnDisc()
	    .bitmapConfig(Bitmap.Config.RGB_565)
	    .build();
		
		
		scrollView=(PullToRefreshCustomScrollView)findViewById(R.id.CustomScrollView);	
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				// mIndex is set to 1 here, and the reply for page 1 then clears the list before
				// adding rows, so a pull-down replaces the content instead of appending.
				mIndex=1;
				if (mTypeState == 0)
				{
					goToGetGoodslist(mIndex);
				} else {
					goToGetGoodslistByCat(mIndex);
				}
				
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase refreshView) {
				// With mCount = 25 and 20 rows loaded after page 2, page 3 is requested; once all
				// 25 rows are loaded, this branch is skipped.
				if (mList.size()<mCount) {
					if (mTypeState == 0)
					{
						// mIndex advances only when the page arrives, so a failed request skips
						// no page.
						goToGetGoodslist(mIndex + 1);
					} else {
						goToGetGoodslistByCat(mIndex + 1);
					}
				}else {
					if(scrollView!=null)
					{
						// No request is sent on this path and no callback will end the refresh, so
						// it is ended here.
						scrollView.onRefreshComplete();
					}
					Toast.makeText(HemaiWebView.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}
		});
	
		dataView=(CustomListView)findViewById(R.id.z_mag_grid);
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				// The position is checked against mList, so a tap on a row outside the loaded list
				// does nothing.
				if (mList != null && mList.size() > position) {
				GoodsInfoResult item = mList.get(position);
				
				
	     			if(item!=null)
	     			{
	     				Intent intent = new Intent(HemaiWebView.this,
	     						HeMaiInfoViewActivity.class);
	     				intent.putExtra("lotoid", item.goodsid);
	     				intent.putExtra("name", item.name);
	     				// Opens the detail screen with the goods id as "lotoid" and its name as
	     				// "name", using request code 10000.
	     				startActivityForResult(intent, 10000);
	     			}
				}
			}
		});	
		
		
		listAdapter=new GoodsListViewAdapter(HemaiWebView.this);
		listAdapter.setList(mList);
		dataView.setAdapter(listAdapter);
		goToGetGoodslist(mIndex);
	}

	public void goToGetGoodslist(int page)
	{
		// The asked page is kept until the reply arrives, so a failed request leaves mIndex
		// unchanged and a later pull-up asks for the same page again.
		mAskedIndex = page;
		// The last argument matches the name of appLoginUserQueryResultCallback, the method that
		// handles this reply.
		RemoteApi.appGetGoodslist(App.aq,	this, "0", String.valueOf(page), "10", "appLoginUserQueryResultCallback");
	}
	
	public void goToGetGoodslistByCat(int page)
	{//根据分类查询
		mAskedIndex = page;
		RemoteApi.appGetGoodslistByCat(App.aq,	this, "0", String.valueOf(page), "10", mCode,mSubCode,"appLoginUserQueryResultCallback");
	}
	
	public void appLoginUserQueryResultCallback(String url, GetGoodslistResult json,
			AjaxStatus status) {
		// The refresh indicator is stopped before the result is checked, so it also ends when the
		// reply is null or reports an error.
		if(scrollView!=null)
		{
			scrollView.onRefreshComplete();
		}
		// Only error_code "0" is accepted; any other reply leaves the list, mCount and mIndex
		// unchanged.
		if (json != null && Integer.valueOf(json.error_code)==0) {
			// An empty count string is treated as 0, and "37" gives mCount = 37, which limits
			// later pull-ups.
			if(json.count.length()>0)
			{
				mCount = Integer.valueOf(json.count);
			}
			else {
				mCount = 0;
			}
			//加载第一页时先清空原列表
			mIndex = mAskedIndex;
			if(mIndex==1)
			{
				mList.clear();
			}
			mList.addAll(json.list);
			listAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * The adapter's current list is cleared, mList is bound again and the list is redrawn.
	 */
	void loadData() {
		if (listAdapter.getList() != null) {
			listAdapter.getList().clear();
		}
		listAdapter.setList(mList);
		listAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Builds each row from one layout type, using a view holder so recycled rows skip the
	 * findViewById lookups.
	 */
	public class GoodsListViewAdapter extends ArrayListAdapter<GoodsInfoResult> {
		public GoodsListViewAdapter(Activity context) {
			super(context);
		}

		private class ViewHolder{
			public ImageView Goodimage;
			public ImageView image;
			public ImageView favorite;
			public TextView title;
			public TextView price;//起拍价
			public TextView CurPrice;//当前价
			public TextView myPrice;
			public TextView number;
			public TextView auction_count; //竞拍次数
		}
		
		long currentTimeMills;
		public long getCurrentTimeMills() {
			return currentTimeMills;
		}
		public void setCurrentTimeMills(long currentTimeMills) {
			this.currentTimeMills = currentTimeMills;
		}

		static final int VTYPE_LIST = 0;// 列表1
		@Override
		public int getItemViewType(int position) {
			return VTYPE_LIST;// 列表
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View v = convertView;
			// A position past the end of the list produces a null view instead of a row.
			if (mList != null && !mList.isEmpty() && mList.size()>position ) {
				int type = getItemViewType(position);
				switch (type) {
				case VTYPE_LIST:// 公共的布局，列表View
				{
					ViewHolder holder = null;
					if (v == null) {
						holder = new ViewHolder();
						
						LayoutInflater vi = LayoutInflater.from(mContext);
						v = vi.inflate(R.layout.grid_img_item, parent, false);						
						holder.Goodimage = (ImageView) v.findViewById(R.id.grid_img);
						holder.image = (ImageView) v.findViewById(R.id.grid_state);
						holder.favorite= (ImageView) v.findViewById(R.id.grid_favorite);
						holder.title = (TextView) v.findViewById(R.id.trade_price);
						holder.price = (TextView) v.findViewById(R.id.price);
						holder.CurPrice = (TextView) v.findViewById(R.id.curprice);
						holder.myPrice = (TextView) v.findViewById(R.id.myprice);
						holder.number = (TextView) v.findViewById(R.id.number);
						holder.auction_count = (TextView) v.findViewById(R.id.auction_count);
						v.setTag(holder);
					} else {
						holder = (ViewHolder) v.getTag();
					}
					
					final GoodsInfoResult item = this.mList.get(position);
					// A null entry returns the row unchanged, so a recycled row still shows its
					// previous contents.
					if (item==null) {
						return v;
					}
					
					// pic holds comma-separated URLs, and only the first is shown; "a.jpg,b.jpg"
					// shows a.jpg. The text "null" counts as no picture, which clears the row's image.
					if (item.pic!=null && !item.pic.equals("null") && item.pic.length() > 0)
					{
						String []aryImgs = item.pic.split(",");
						if (aryImgs.length > 0)
						{
							ImageLoader.getInstance().displayImage(aryImgs[0], holder.Goodimage, App.mOptions);
						}
					}
					else
					{
						ImageLoader.getInstance().displayImage(null, holder.Goodimage, App.mOptions);
					}
			
					// 标题
					holder.title.setText(item.name);
					holder.price.setText("起报价:￥"+item.price);
					//当前价格
					holder.CurPrice.setText("当前价:￥"+item.currrent_price);
					//我的竞拍
					holder.myPrice.setText("我的竞价:￥"+item.my_price);
					holder.number.setText(item.views);
					//竞拍次数
					holder.auction_count.setText(item.auction_count);
					// The star is filled when the goods id is in App.mFavoriteList, so toggling a
					// favourite and redrawing updates it.
					if (App.mFavoriteList.contains(item.goodsid))
					{
						holder.favorite.setBackgroundResource(R.drawable.btn_star2x_o);
					}
					else
					{
						holder.favorite.setBackgroundResource(R.drawable.btn_star2x);
					}
					// A new listener is set on every bind and captures this row's position, so
					// recycled views act on the goods they currently show.
					holder.favorite.setOnClickListener(new lvButtonListener(position));
					

				
					// Recycled rows may have had the badge hidden, so it is made visible again
					// before a badge is chosen.
					holder.image.setVisibility(View.VISIBLE);
					if (item.status_name.equals("流拍"))
					{
						holder.image.setBackgroundResource(R.drawable.tab_liupai2x);
					}
					else if (item.status_name.equals("已成交"))
					{
						holder.image.setBackgroundResource(R.drawable.tab_yipaimai2x);
					}else 
					{
						// Badge order: unsold, then sold, then a paid order for this goods, then
						// an earlier bid by the user; the first match wins, and if nothing
						// matches, the badge is hidden.
						boolean isOK = false;
						//已支付
						if(App.mUserMyPayGoodsListResult!=null)
						{
							for (GoodsInfoResult pitem : App.mUserMyPayGoodsListResult.orders) 
							{
								if (pitem.goodsid.equals(item.goodsid))
								{
									isOK = true;
									holder.image.setBackgroundResource(R.drawable.tab_zhifu2x);
									break;
								}
							}
						}
						
						//已经竞价
						if(!isOK && App.mUserMyauctionhistoryListResult!=null)
						{
							for (AuctionHistoryInfoResult pitem : App.mUserMyauctionhistoryListResult.list) 
							{
								if (pitem.bid.equals(item.goodsid))
								{
									isOK = true;
									holder.image.setBackgroundResource(R.drawable.tab_jimai2x);
									break;
								}
							}
						}
						if(!isOK)
						{							
							holder.image.setVisibility(View.GONE); 
						}
						else
						{
							holder.image.setVisibility(View.VISIBLE);
						}
						
		              }
					}
				}
			} else {
				v = null;
			}
			return v;
		}
		
		/**
		 * Toggles the favourite state of the goods at the captured position, then redraws the list
		 * so the star matches.
		 */
		class lvButtonListener implements View.OnClickListener
		{
			private int position;
			lvButtonListener( int pos)
			{
				position=pos;
			}
			@Override
			public void onClick(View v)
			{
				v.getId();	
				GoodsInfoResult item = mList.get(position);
				
				// Favourites change only while App.mUserLoginInfoResult is set; otherwise a
				// not-logged-in message is shown and nothing changes.
				if (App.mUserLoginInfoResult != null)
				{
			    
			            if(App.isTakeUpFavorite(item.goodsid))
			        	{
			        		App.ClearFavorite(item.goodsid);
			        	}
			        	else {
			        		App.AddFavorite(item.goodsid);
						}
			        	 listAdapter.notifyDataSetChanged();
				}
				else {
					Toast.makeText(App.getApp()
							.getApplicationContext(), "未登录账号...", Toast.LENGTH_SHORT)
							.show();
				}
				
			}
		}
	}
	

}
