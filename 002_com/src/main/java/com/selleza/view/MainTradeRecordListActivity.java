/*
 * Shows the bid history of one goods item, whose id comes from the "lotoid" intent extra. initData
 * sends the request, and appLotteryHemailDetailResultCallback, named by string, replaces the
 * contents of mMXList, stores the server's total in mCount and refreshes the list.
 * CaiPiaoMXAdapter draws each entry's price and time from that same list object. Pulling the
 * scroll view in either direction repeats the request while fewer rows are held than mCount;
 * otherwise it stops the refresh indicator and shows a toast.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.GetGoodsPricelistResult;
import com.net.result.GoodsPriceInfoResult;
import com.net.util.RemoteApi;

import java.util.ArrayList;
import java.util.List;

public class MainTradeRecordListActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack
{
	String mGoodsId;
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_recordlistlayout);
		initData();
		initView();
		loadData();
	}

	void initData()
	{
		// Every refresh calls initData again, so the same id and the same request are sent each
		// time.
		mGoodsId=(String) getIntent().getSerializableExtra("lotoid");
		RemoteApi.appGetGoodsPriceList(App.aq, this, mGoodsId, "appLotteryHemailDetailResultCallback");
	}

	/**
	 * 竞价记录列表回调
	 */
	public void appLotteryHemailDetailResultCallback(String url, GetGoodsPricelistResult result, AjaxStatus status)
	{
		// scrollView may still be null, since initData runs before initView assigns it. The
		// refresh indicator stops whether or not the request succeeded.
		if (scrollView != null)
		{
			scrollView.onRefreshComplete();
		}
		if (result != null)
		{
			if (Integer.valueOf(result.error_code) == 0)
			{
				// Clearing before adding makes each reply replace the list rather than append to
				// it. The adapter holds this exact list object, so it has to be changed in place
				// and not reassigned.
				mMXList.clear();  //删除之前的所有数据
				
				// An empty count is treated as 0. Then mMXList.size() < mCount never holds, and
				// both pull listeners only report that everything is loaded.
				if(result.count.length()>0)
				{
					mCount=Integer.valueOf(result.count);
				}
				else
				{
					mCount=0;
				}
				if (Integer.valueOf(result.error_code) == 0)
				{
					mMXList.addAll(result.list);  														
				}
				
				{
					listAdapter.notifyDataSetChanged();
				}
	
			}
		}
	}


	
	/**
	 * Holds a reference to the list passed in and caches the two TextViews of each row in a
	 * ViewHolder stored as the view's tag.
	 */
	public class CaiPiaoMXAdapter extends BaseAdapter
	{
		LayoutInflater mInflater;
		private Context context;
		List<GoodsPriceInfoResult> mList;

		public CaiPiaoMXAdapter(Context context, List<GoodsPriceInfoResult> ls)
		{
			mInflater = LayoutInflater.from(context);
			this.context = context;
			mList = ls;

		}

		public int getCount()
		{
			return mList != null ? mList.size() : 0;
		}

		public Object getItem(int position)
		{
			// Returns the position, not the list entry.
			return position;
		}

		public long getItemId(int position)
		{
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent)
		{
			 ViewHolder holder;		
			View view=convertView;
			if (convertView == null)
			{
	    		view=mInflater.inflate(R.layout.record_list_item, parent, false);
	    		holder = new ViewHolder();
	    		holder.trade_price=(TextView)view.findViewById(R.id.ii_title_jine);
	    		holder.trade_time=(TextView)view.findViewById(R.id.ii_title_time);
	    		view.setTag(holder);
			}
			else
			{
				holder = (ViewHolder) view.getTag();
			}		
		

			GoodsPriceInfoResult data = mList.get(position);
			if (data != null)
			{
				
				holder.trade_price.setText(data.price);
				holder.trade_time.setText(data.time);
			}

			return view;
		}
		
		 class ViewHolder {
			 public   TextView  trade_price;
			 public   TextView  trade_time;
		   }
		
	}
	
	
	private CustomListView  dataView;
	CaiPiaoMXAdapter listAdapter;
	PullToRefreshCustomScrollView scrollView;
	public List<GoodsPriceInfoResult> mMXList = new ArrayList<GoodsPriceInfoResult>();
	int  mCurPageNum= 1;
	int mCount=0;
	void initView()
	{
		{
			ImageView goback = (ImageView) findViewById(R.id.ii_title_goback);
			goback.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					finish();
				}
			});
		}	
		{
			scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
			scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2()
			{
				@Override
				public void onPullDownToRefresh(PullToRefreshBase refreshView)
				{
				
					// Repeats the request only while fewer rows are held than the server's total;
					// with mCount 25 and 10 rows held, a pull sends it again.
					if(mMXList.size()<mCount)
					{
						 initData();
					}
					else
					{
						if (scrollView != null)
						{
							scrollView.onRefreshComplete();
						}
					
						Toast.makeText(MainTradeRecordListActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
					}
				}

				@Override
				public void onPullUpToRefresh(PullToRefreshBase refreshView)
				{
					if(mMXList.size()<mCount)
					{
						 initData();
					}
					else
					{
						if (scrollView != null)
						{
							scrollView.onRefreshComplete();
						}
					
						Toast.makeText(MainTradeRecordListActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
					}
				}
			});
			dataView = (CustomListView) findViewById(R.id.z_mag_grid);
			dataView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
				{
				}

			});
			// The adapter is built over mMXList itself, so the callback's clear and addAll
			// followed by notifyDataSetChanged are enough to update the screen.
			listAdapter = new CaiPiaoMXAdapter(this, mMXList);
			dataView.setAdapter(listAdapter);
			
		}
	
	}

	void loadData()
	{

	}

	@Override
	public void handleResult(AsyncTaskResult result)
	{

	}

	@Override
	public void onScrollBottom()
	{

	}

}
