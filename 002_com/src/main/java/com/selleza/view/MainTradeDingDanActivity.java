/*
 * Shows the signed-in user's orders as a list that loads in pages of 200 and that the user can
 * pull down to reload or pull up to extend. initData sends the request for a page, and
 * appLoginUserQueryResultCallback takes the reply, replacing mList on page 1 and appending on
 * later pages. The inner adapter binds each DingdanInfoResult to a recycled row. mCurPageNum only
 * moves once a page arrives, so a failed request can simply be retried with the same number.
 * Tapping a row, or its info image, opens HeMaiInfoViewActivity for that order.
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
import com.net.result.DingdanInfoResult;
import com.net.result.GetDingdanlistResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

public class MainTradeDingDanActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack{
	/**
	 * Passed in as the "classtype" extra and shown as the screen title.
	 */
	String mClasstype;
	PullToRefreshCustomScrollView  scrollView;
	private CustomListView dataView;
	GoodsListViewAdapter listAdapter;
	ArrayList<DingdanInfoResult> mList=new ArrayList<DingdanInfoResult>();
	int mCurPageNum = 1;
	// The page last asked for; it becomes mCurPageNum only when its rows arrive.
	int mReqPageNum = 1;
	/**
	 * Total number of orders reported by the server; pull-up stops asking for more once mList
	 * holds this many.
	 */
	int mCount=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_dingdan_web1);
        mClasstype=(String) getIntent().getSerializableExtra("classtype");
        initView();
        // The page is only requested here; its rows arrive later through the callback.
        initData(1);
        loadData();
    }
    
    void initData(int indexPage)
    {
    	// The page number moves forward when the page arrives, not when the request is sent.
    	mReqPageNum=indexPage;
    	// The method name is passed as a string, so renaming appLoginUserQueryResultCallback
    	// breaks delivery of the reply.
    	RemoteApi.appMyorderlist(App.aq, this, String.valueOf(mReqPageNum), "200", "appLoginUserQueryResultCallback");
    }
    
    public void appLoginUserQueryResultCallback(String url, GetDingdanlistResult jo, AjaxStatus status) {
		// The spinner is stopped on every reply, including failed ones, so a pull never stays
		// stuck.
		if (scrollView != null)
			scrollView.onRefreshComplete();
		if (jo != null ) {
			// error_code is parsed as an integer, so a non-numeric code throws instead of being
			// skipped.
			if (Integer.valueOf(jo.error_code) == 0) {
				mCurPageNum=mReqPageNum;
				// An empty count string counts as zero orders.
				if(jo.count.length()>0)
					mCount=Integer.valueOf(jo.count);
				else
					mCount=0;
				// Page 1 replaces the list and later pages append, e.g. a count of 450 gives 200,
				// then 400, then 450 rows.
				if(mCurPageNum==1)
					mList.clear();
				mList.addAll(jo.list);
				listAdapter.notifyDataSetChanged();
			}
		}
	}
    
    void initView()
    {
    	ImageView goback=(ImageView) findViewById(R.id.ii_title_goback);
    	goback.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				finish();				
			}
		});
    	TextView titleContent=(TextView) findViewById(R.id.ii_title_content);
    	titleContent.setText(mClasstype);
    	scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
    	scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			public void onPullDownToRefresh(
					PullToRefreshBase refreshView) {
				initData(1);

			}

			public void onPullUpToRefresh(PullToRefreshBase refreshView) {

				// With 450 orders and 400 loaded this asks for page 3; once all 450 are loaded it
				// shows the "all loaded" toast instead.
				if (mList.size() < mCount) {
					initData(mCurPageNum + 1);

				} else {
					if (scrollView != null)
						scrollView.onRefreshComplete();
					Toast.makeText(MainTradeDingDanActivity.this,"数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}

		});
		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				// position indexes mList directly, so the list view must have no rows ahead of the
				// data rows.
				DingdanInfoResult data = mList.get(position);
				if (data != null ) {
					Intent intent = new Intent(
							MainTradeDingDanActivity.this,
							HeMaiInfoViewActivity.class);
					intent.putExtra("lotoid", data.bidid);
					intent.putExtra("name", data.title);
					// Request code 10000 is also used by the info image's listener, so both ways
					// of opening an order look the same to onActivityResult.
					startActivityForResult(intent, 10000);
				}

			}
		});		
		listAdapter = new GoodsListViewAdapter(this);
		dataView.setAdapter(listAdapter);
		// The adapter is handed mList itself, so later changes to mList only need
		// notifyDataSetChanged.
		listAdapter.setList(mList);
    }
    
    void loadData() {

		mList.clear();
		listAdapter.notifyDataSetChanged();
	
	}

	public void onScrollBottom() {
		
	}

	public void handleResult(AsyncTaskResult result) {
		
	}
	
	/**
	 * Binds each order to one row layout, reusing inflated rows through a ViewHolder kept in the
	 * view's tag.
	 */
	public class GoodsListViewAdapter extends ArrayListAdapter<DingdanInfoResult> {
		private class ViewHolder {
			public TextView title;
			public TextView price;
			public ImageView image;			
			public ImageView Goodimage;
			public TextView myPrice;
			public TextView CurPrice;
			public ImageView favorite;
			public TextView myTime;
			public TextView number;
			public TextView shipping_name;
			public TextView shipping_code;
			public ImageView auction_count;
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
			// A position outside the list yields no view at all.
			if (mList == null || mList.isEmpty() || mList.size() <= position)
				return null;
			View view = null;
			ViewHolder holder;
			
			if (convertView == null) {
				
				holder = new ViewHolder();
				// The holder is filled only when a new row is inflated; recycled rows reuse the
				// holder found in the tag.
				view = LayoutInflater.from(mContext).inflate(R.layout.grid_img_item3,
						parent, false);
				holder.Goodimage=(ImageView) view.findViewById(R.id.grid_img);
				holder.title = (TextView) view.findViewById(R.id.trade_price);
				holder.price = (TextView) view.findViewById(R.id.price);
				holder.CurPrice = (TextView) view.findViewById(R.id.curprice);
				holder.myPrice = (TextView) view.findViewById(R.id.myprice);
				holder.myTime = (TextView) view.findViewById(R.id.mytimedata);
				holder.number = (TextView) view.findViewById(R.id.dingdancode);
				holder.auction_count = (ImageView) view
						.findViewById(R.id.infodata);
				
				holder.shipping_name= (TextView) view
						.findViewById(R.id.shipping_name);
				holder.shipping_code= (TextView) view
						.findViewById(R.id.shipping_code);
				
				view.setTag(holder);
			} else {
				view = convertView;
				holder = (ViewHolder) view.getTag();
			}

			final DingdanInfoResult data = mList.get(position);
			if (data != null) {	
				ImageLoader.getInstance().displayImage(data.thumb,holder.Goodimage,App.mOptions);
				holder.title.setText(data.title);
				holder.price.setText("底  价:￥"+ data.beginprice);
				holder.CurPrice.setText("支付价格:￥"+data.myprice);
				holder.myPrice.setText("支付情况:"+data.status);
				holder.myTime.setText("支付日期:"+ data.paymenttime);
				holder.number.setText("订单号:"+ data.orderid);
				// Missing shipping fields are replaced with "" on the order itself, so the label
				// shows empty rather than "null".
				if(data.shipping_name==null)
					data.shipping_name="";
				if(data.shipping_code==null)
					data.shipping_code="";
				holder.shipping_name.setText("快递公司:"+ data.shipping_name);
				holder.shipping_code.setText("快递号:"+ data.shipping_code);
				
				// A fresh listener is set on every bind, because a recycled row must point at its
				// current position, not the one it was first built for.
				holder.auction_count.setOnClickListener(new lvButtonListener(position));
				
			}
			return view;

		}
		
		/**
		 * Remembers the row position it was created for and opens the same order screen as a row
		 * click.
		 */
		class lvButtonListener implements View.OnClickListener
		{
		private int position;
		
		lvButtonListener(int pos)
			{
			position = pos;
			}
		
		public void onClick(View v)
			{
			DingdanInfoResult data = mList.get(position);
			if (data != null ) {
				Intent intent = new Intent(
						MainTradeDingDanActivity.this,
						HeMaiInfoViewActivity.class);
				intent.putExtra("lotoid", data.bidid);
				intent.putExtra("name", data.title);
				startActivityForResult(intent, 10000);
			}			
			}
		}

	}
}
