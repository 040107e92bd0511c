/*
 * Shows the signed-in user's balance history. onCreate builds the views, starts a
 * RemoteApi.appBalancehistory request and fills the three balance labels from
 * App.mUserLoginInfoResult straight away. When the reply arrives, appLoginUserQueryResultCallback
 * writes the new balances back into that shared App object, replaces the rows in mMXList (which
 * the adapter reads directly) and redraws the labels. Pulling down repeats the request; pulling up
 * asks again only while fewer than mCount rows are held.
 */
package com.selleza.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.view.adapter.ArrayListAdapter;
import com.net.result.BalancehistorylistResult;
import com.net.result.BalenceHistoryInfoResult;
import com.net.result.GetCreditPiclistResult;
import com.net.util.RemoteApi;

import java.util.ArrayList;

@SuppressWarnings("all")
public class TradeRecordShowViewActivity extends Activity implements
	 IAsyncTaskHandler, AutoLoadCallBack,View.OnClickListener{
	
	/**
	 * Backing list handed to listAdapter through setList, so it is changed in place and followed
	 * by notifyDataSetChanged rather than replaced.
	 */
	public ArrayList<BalenceHistoryInfoResult> mMXList = new ArrayList<BalenceHistoryInfoResult>();
	private CustomListView dataView;
	PullToRefreshCustomScrollView scrollView;
	GoodsListViewAdapter listAdapter;
	int mCurPageNum=1;
	/**
	 * Row count the pull-up handler compares against: with mCount 20 and 10 rows held, a pull-up
	 * calls initData(2).
	 */
	int mCount=0;
	
	public String total_balance = "";
	public String balance = "";
	public String freeze_balance = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trade_info_showlayout);
		initView();
		initData(0);
		// Fills the labels from whatever App.mUserLoginInfoResult already holds, before the reply
		// comes back.
		loadData();
	}
	/**
	 * Parses ret as GetCreditPiclistResult and reads its value; returns false whether or not
	 * parsing succeeds, and a JsonSyntaxException is swallowed.
	 */
	public boolean getJsonRequestResponse(String ret,String name,String issue){
		try{
			Gson gson=new Gson();
			GetCreditPiclistResult creditResult=null;
			creditResult=gson.fromJson(ret,GetCreditPiclistResult.class);
			String value =creditResult.value;			
			return false;
		}
		catch (JsonSyntaxException e) {}
		return false;	
	}
	/**
	 * Returns true for an empty string, since the loop never runs, and false at the first
	 * non-digit, printing each character checked up to it.
	 */
	public static boolean isNumeric(String str) {
		for (int i = 0; i < str.length(); i++) {
			System.out.println(str.charAt(i));
			if (!Character.isDigit(str.charAt(i))) {
				return false;
			}
		}
		return true;
	}
	
	void initData(int pageno){
		// Cancels outstanding requests on the shared App.aq before starting this one; the reply
		// goes to the method named by the last argument.
		App.aq.ajaxCancel();	
		RemoteApi.appBalancehistory(App.aq, TradeRecordShowViewActivity.this, "appLoginUserQueryResultCallback");
	}	
	public void appLoginUserQueryResultCallback(String url,BalancehistorylistResult result,AjaxStatus status){
		
		// Ends the pull-to-refresh spinner for every reply, including a null result or an error
		// code.
		if(scrollView!=null) scrollView.onRefreshComplete();
		
		if(result!=null){
			// error_code is parsed as an integer; 0 means success, and anything else shows
			// error_desc in a toast.
			if(Integer.valueOf(result.error_code).intValue()==0){
				// Written into the shared App object rather than this activity's own balance
				// fields, because loadData reads only App.mUserLoginInfoResult.
				App.mUserLoginInfoResult.total_balance = result.total_balance;
				App.mUserLoginInfoResult.balance = result.balance;
				App.mUserLoginInfoResult.freeze_balance = result.freeze_balance;
				
				mMXList.clear();
				mMXList.addAll(result.list);
				listAdapter.notifyDataSetChanged();
				loadData();
			}
			else{
				Toast.makeText(TradeRecordShowViewActivity.this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}
	
	void initView(){
		
		ImageView goback=(ImageView)findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new View.OnClickListener() {					
			@Override
			public void onClick(View v) {
				finish();				
			}
		});
		
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				initData(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				if(mMXList.size()<mCount){
					initData(mCurPageNum + 1);	
				}
				else {
					// A pull-up that starts no request must end the spinner itself, since no
					// callback will.
					if(scrollView!=null) scrollView.onRefreshComplete();
					Toast.makeText(TradeRecordShowViewActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
				
			}
		});
		
		dataView = (CustomListView) findViewById(R.id.z_mag_grid);
		dataView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			}			
		});
		listAdapter = new GoodsListViewAdapter(this);		
		listAdapter.setList(mMXList);
		dataView.setAdapter(listAdapter);
	}
	
	void loadData()
	{
		TextView title=(TextView)findViewById(R.id.total_balance);
		title.setText( "账号余额:  ￥" +  App.mUserLoginInfoResult.total_balance);

		TextView title1=(TextView)findViewById(R.id.balance);
		title1.setText( "可用资金:  ￥" +  App.mUserLoginInfoResult.balance);

		TextView title2=(TextView)findViewById(R.id.freeze_balance);
        title2.setText( "冻结资金 : ￥" + App.mUserLoginInfoResult.freeze_balance);
	}
	
	@Override
	public void onScrollBottom() {
		
	}
	
	public class GoodsListViewAdapter extends ArrayListAdapter<BalenceHistoryInfoResult> {
		static final int VTYPE_LIST = 0;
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

		@Override
		public int getItemViewType(int position) {
			return VTYPE_LIST;
		}		

		@Override
		public int getViewTypeCount() {
			return 1;
		}

		private class ViewHolder {
			public TextView title;
			public TextView score;
			public TextView time;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Returns null for an empty list or a position past its end instead of throwing.
			if (mList == null || mList.isEmpty() || mList.size() <= position)
				return null;
			View view = convertView;
			ViewHolder holder;
				// Inflates credit_list_item only when no recycled row is given and caches its
				// three TextViews in the tag, so recycled rows skip the lookups.
				if (convertView == null) {
					holder = new ViewHolder();
					LayoutInflater mInflater = LayoutInflater.from(mContext);
					view = mInflater.inflate(R.layout.credit_list_item, parent,
							false);

					holder.title = (TextView) view.findViewById(R.id.title);
					holder.score = (TextView) view.findViewById(R.id.score);
					holder.time = (TextView) view.findViewById(R.id.time);

					view.setTag(holder);
				} else {
					holder = (ViewHolder) view.getTag();
				}

				BalenceHistoryInfoResult item = mList.get(position);
				if (item != null) {
					// memo, cash and created are shown as given, with no formatting.
					holder.title.setText(item.memo);
					holder.score.setText(item.cash);
					holder.time.setText(item.created);
				}

			return view;
		}
	}

	@Override
	public void onClick(View v) {
		
	}
}
