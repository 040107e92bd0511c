/*
 * Lists goods on auction, ten a page, either all goods or one category. initData clears the list
 * and calls getGoodslist, which records the page in mAskedIndex and sends the all-goods or
 * by-category request depending on mTypeState. appGoodslistResultCallback then replaces the list
 * for page 1 or appends later pages, and moves mIndex to that page. UpdateDataByCat only sets the
 * filter, and updateinfo reloads page 1. Each row's star and status badge are drawn from App's
 * shared favourite, order and auction history lists.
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
import com.net.result.GetGoodslistResult;
import com.net.result.GoodsInfoResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 今日竞买: the goods still on auction (biding "1"), 10 a page, all goods or one category.
 */
public class MainFristActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack {
	private CustomListView dataView;
	PullToRefreshCustomScrollView scrollView;
	GoodsListViewAdapter listAdapter;
	ArrayList<GoodsInfoResult> mList = new ArrayList<GoodsInfoResult>();
	/**
	 * Total number of matching goods the server reports; pull-up stops once mList holds this many.
	 */
	int mCount = 0;
	/**
	 * Page last merged into mList; pull-up asks for the one after it.
	 */
	int mIndex = 1;
	/** The page last asked for; it becomes mIndex when its reply arrives. */
	int mAskedIndex = 1;
	/**
	 * Category codes, read only while mTypeState is 1.
	 */
	String mCode;
	String mSubCode;
	//用于控制查询全部商品还是查询分类商品
	int mTypeState = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hemaiweb);
		App.getApp().addMapActivityList(MainFristActivity.class.getName(), MainFristActivity.this);
		initView();
		// Runs after initView, since initData notifies listAdapter, which initView creates.
		initData(1);
	}

	/**
	 * MainActivity calls this before every re-show of the tab.
	 */
	public void updateinfo() {
		initData(1);
	}

	/**
	 * Sets the filter only and loads nothing; a later initData or updateinfo fetches the goods.
	 * Both codes containing "-1", such as "-1" itself, select all goods; one "-1" with the other a
	 * real code keeps the category query.
	 */
	public void UpdateDataByCat(String code, String subid) {//按照分类查找商品，两个分类都为"-1"时查询全部商品
		mCode = code;
		mSubCode = subid;
		mTypeState = 1;
		mIndex = 1;
		if (mCode.contains("-1") && mSubCode.contains("-1")) {
			mTypeState = 0;
		}
	}

	void initData(int page) {
		mIndex = page;
		// The list is emptied and redrawn at once, so old rows disappear before the reply arrives.
		mList.clear();
		listAdapter.notifyDataSetChanged();
		getGoodslist(page);
	}

	void getGoodslist(int page) {
		mAskedIndex = page;
		if (mTypeState == 0) {
			// Arguments are the biding flag "1", the page and the page size "10"; both requests
			// report to the same callback.
			RemoteApi.appGetGoodslist(App.aq, this, "1", String.valueOf(page), "10", "appGoodslistResultCallback");
		} else {
			RemoteApi.appGetGoodslistByCat(App.aq, this, "1", String.valueOf(page), "10", mCode, mSubCode, "appGoodslistResultCallback");
		}
	}

	public void appGoodslistResultCallback(String url, GetGoodslistResult json, AjaxStatus status) {
		if (scrollView != null) {
			scrollView.onRefreshComplete();
		}
		// A null or failed reply leaves the list as it is and shows nothing; the refresh label was
		// already hidden above.
		if (json != null && Integer.valueOf(json.error_code) == 0) {
			if (json.count.length() > 0) {
				mCount = Integer.valueOf(json.count);
			} else {
				mCount = 0;
			}
			//加载第一页时先清空原列表
			mIndex = mAskedIndex;
			// mIndex has just moved to the replied page, and it moves only on success: with mIndex
			// 2 a pull-up asks for page 3, and if that fails mIndex stays 2, so the next pull-up
			// asks for page 3 again.
			if (mIndex == 1) {
				mList.clear();
			}
			mList.addAll(json.list);
			listAdapter.notifyDataSetChanged();
		}
	}

	void initView() {
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<CustomScrollView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				// The list is not cleared here; it is replaced when page 1 arrives, so the old
				// rows stay visible meanwhile.
				mIndex = 1;
				getGoodslist(mIndex);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<CustomScrollView> refreshView) {
				// With mCount 23 and 20 goods after two pages, page 3 is asked for; at 23 no
				// request goes out and the refresh is ended here.
				if (mList.size() < mCount) {
					getGoodslist(mIndex + 1);
				} else {
					scrollView.onRefreshComplete();
					Toast.makeText(MainFristActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}
		});

		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Skips a position beyond the current list.
				if (mList.size() > position) {
					GoodsInfoResult item = mList.get(position);
					if (item != null) {
						Intent intent = new Intent(MainFristActivity.this, HeMaiInfoViewActivity.class);
						intent.putExtra("lotoid", item.goodsid);
						intent.putExtra("name", item.name);
						startActivityForResult(intent, 10000);
					}
				}
			}
		});
		listAdapter = new GoodsListViewAdapter(MainFristActivity.this);
		listAdapter.setList(mList);
		dataView.setAdapter(listAdapter);
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
	}

	@Override
	public void onScrollBottom() {
	}

	public class GoodsListViewAdapter extends ArrayListAdapter<GoodsInfoResult> {
		public GoodsListViewAdapter(Activity context) {
			super(context);
		}

		private class ViewHolder {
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

		@Override
		public int getItemViewType(int position) {
			return 0;
		}

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			if (mList == null || mList.size() <= position) {
				return null;
			}
			View v = convertView;
			ViewHolder holder;
			if (v == null) {
				holder = new ViewHolder();
				v = LayoutInflater.from(mContext).inflate(R.layout.grid_img_item, parent, false);
				holder.Goodimage = (ImageView) v.findViewById(R.id.grid_img);
				holder.image = (ImageView) v.findViewById(R.id.grid_state);
				holder.favorite = (ImageView) v.findViewById(R.id.grid_favorite);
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

			final GoodsInfoResult item = mList.get(position);
			if (item == null) {
				return v;
			}
			// pic holds comma-separated URLs; the first is shown
			if (item.pic != null && !item.pic.equals("null") && item.pic.length() > 0) {
				ImageLoader.getInstance().displayImage(item.pic.split(",")[0], holder.Goodimage, App.mOptions);
			} else {
				// Loading null keeps a recycled row from showing an earlier item's picture.
				ImageLoader.getInstance().displayImage(null, holder.Goodimage, App.mOptions);
			}
			holder.title.setText(item.name);
			holder.price.setText("起报价:￥" + item.price);
			holder.CurPrice.setText("当前价:￥" + item.current_price);
			holder.myPrice.setText("我的竞价:￥" + item.my_price);
			// The views count goes into the view named number.
			holder.number.setText(item.views);
			holder.auction_count.setText(item.auction_count);
			if (App.mFavoriteList.contains(item.goodsid)) {
				holder.favorite.setBackgroundResource(R.drawable.btn_star2x_o);
			} else {
				holder.favorite.setBackgroundResource(R.drawable.btn_star2x);
			}
			// A new listener is set on each bind and captures this position's item, so a recycled
			// row toggles the goods it now shows.
			holder.favorite.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (App.mUserLoginInfoResult != null) {
						if (App.isTakeUpFavorite(item.goodsid)) {
							App.ClearFavorite(item.goodsid);
						} else {
							App.AddFavorite(item.goodsid);
						}
						// Redraws every row so the star reflects the new favourite state.
						notifyDataSetChanged();
					} else {
						Toast.makeText(App.getApp().getApplicationContext(), "未登录账号...", Toast.LENGTH_SHORT).show();
					}
				}
			});

			// 流拍, 已成交, then paid, then bid on by this user
			boolean isOK = true;
			if ("流拍".equals(item.status_name)) {
				holder.image.setBackgroundResource(R.drawable.tab_liupai2x);
			} else if ("已成交".equals(item.status_name)) {
				holder.image.setBackgroundResource(R.drawable.tab_yipaimai2x);
			} else {
				isOK = false;
				// A goods found among the user's pay orders gets the pay badge; the auction
				// history is searched only when no order matched.
				if (App.mUserMyPayGoodsListResult != null) {
					for (GoodsInfoResult pitem : App.mUserMyPayGoodsListResult.orders) {
						if (pitem.goodsid.equals(item.goodsid)) {
							isOK = true;
							holder.image.setBackgroundResource(R.drawable.tab_zhifu2x);
							break;
						}
					}
				}
				if (!isOK && App.mUserMyauctionhistoryListResult != null) {
					for (AuctionHistoryInfoResult pitem : App.mUserMyauctionhistoryListResult.list) {
						// History entries match by their bid field against goodsid.
						if (pitem.bid.equals(item.goodsid)) {
							isOK = true;
							holder.image.setBackgroundResource(R.drawable.tab_jimai2x);
							break;
						}
					}
				}
			}
			// Rows without a badge hide the image, so a recycled row does not keep an earlier
			// badge.
			holder.image.setVisibility(isOK ? View.VISIBLE : View.GONE);
			return v;
		}
	}
}
