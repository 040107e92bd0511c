/*
 * Lists the signed-in user's saved addresses in a swipeable list and lets the user delete, pick,
 * edit or add one. Rows are fetched by RemoteApi.appGetAddress in pages of 200 into mMXList. The
 * adapter draws from that same list object, so each change to it is followed by
 * notifyDataSetChanged. Pull-down reloads page 1, and pull-up asks for the next page until the row
 * count reaches the server's total. When the type extra contains "1", a tap returns the address to
 * the caller; otherwise it opens the edit screen, and edited values come back through
 * App.mAddressInfoData.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.AddressInfoResult;
import com.net.result.ErrorResult;
import com.net.result.GetAddressListResult;
import com.net.util.RemoteApi;
import com.swipemenulistview.SwipeMenu;
import com.swipemenulistview.SwipeMenuCreator;
import com.swipemenulistview.SwipeMenuItem;
import com.swipemenulistview.SwipeMenuListView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddressShowViewActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack, View.OnClickListener {
	private CustomListView dataView;
	CaiPiaoMXAdapter listAdapter;
	public List<AddressInfoResult> mMXList = new ArrayList<AddressInfoResult>();
	PullToRefreshCustomScrollView scrollView;
	/**
	 * Page whose rows are already in mMXList; the next pull-up asks for this number plus one.
	 */
	int mCurPageNum = 1;
	// The page last asked for; it becomes mCurPageNum only when its rows arrive.
	int mReqPageNum = 1;
	/**
	 * Total row count the server reported, compared with mMXList.size() to decide whether pull-up
	 * has more to fetch.
	 */
	int mCount = 0;
	private SwipeMenuListView mListView;
	/**
	 * Read from the "type" intent extra in onCreate; a value containing "1" puts row taps into
	 * pick mode.
	 */
	String mShowType = "0";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.address_showlayout);
		Serializable s = this.getIntent().getSerializableExtra("type");
		mShowType = (String) s;
		// initView must run first because the reply handler notifies listAdapter, which initView
		// creates.
		initView();
		initData(1);
		loadData();
	}

	@Override
	public void onScrollBottom() {

	}

	@Override
	public void handleResult(AsyncTaskResult result) {

	}

	@Override
	public void onClick(View view) {

	}

	/**
	 * Records the requested page before sending so the reply handler can commit it. Each call asks
	 * for up to 200 rows, passed as a string like the page number.
	 */
	void initData(int pageNo) {
		mReqPageNum = pageNo;
		RemoteApi.appGetAddress(App.aq, this, String.valueOf(mReqPageNum),"200", "appLoginUserQueryResultCallback");
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Stops any refresh indicator still running when the screen comes back to the foreground.
		if (scrollView != null)
			scrollView.onRefreshComplete();
	}

	void initView() {
		ImageView returnButton = (ImageView) findViewById(R.id.ii_title_goback);
		returnButton.setOnClickListener(listener1);
		ImageView add = (ImageView)findViewById(R.id.ii_title_menu);
		add.setOnClickListener(listener2);
		
		scrollView = (PullToRefreshCustomScrollView) findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase refreshView) {
				initData(1);
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase refreshView) {
				// Example: with mCount 450, page 1 leaves 200 rows, so page 2 is requested. At 400
				// rows page 3 is requested. At 450 the indicator stops and the all-loaded toast
				// shows.
				if (mMXList.size() < mCount) {
					initData(mCurPageNum + 1);
				} else {
					if (scrollView != null)
						scrollView.onRefreshComplete();
					Toast.makeText(AddressShowViewActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}
		});

		listAdapter = new CaiPiaoMXAdapter(this, mMXList);
		mListView = (SwipeMenuListView) findViewById(R.id.listView);
		mListView.setAdapter(listAdapter);
			
			
		mMXList.clear();
	        // Every row gets the same single delete item, 90 dp wide on a red background.
	        SwipeMenuCreator creator = new SwipeMenuCreator() {

	            @Override
	            public void create(SwipeMenu menu) {
	                // create "delete" item
	                SwipeMenuItem deleteItem = new SwipeMenuItem(
	                        getApplicationContext());
	                // set item background
	                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
	                        0x3F, 0x25)));
	                // set item width
	                deleteItem.setWidth(dp2px(90));
	                // set a icon
	                deleteItem.setIcon(R.drawable.ic_delete);
	                // add to menu
	                menu.addMenuItem(deleteItem);
	            }
	        };
			
			
			// set creator
			mListView.setMenuCreator(creator);

			// listen for menu item clicks
			mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
				@Override
				public void onMenuItemClick(int position, SwipeMenu menu, int index) {
					// The row leaves the screen before the server is asked to delete it. Local
					// references to it are cleared first: the in-memory selected address, and the
					// address saved under the login token if its id matches.
					if (position < mMXList.size()) {
						AddressInfoResult data = mMXList.get(position);
						if (data != null) {
							if(data == App.mAddressInfoData)
								App.mAddressInfoData = null;
							String id = App.getUserAddressID(App.mUserLoginInfoResult.token);
							if(data.id.equals(id))
								App.SaveUserAddress(App.mUserLoginInfoResult.token, "", "");
							mMXList.remove(position);
							listAdapter.notifyDataSetChanged();
							RemoteApi.appDelAddress(App.aq,AddressShowViewActivity.this,data.id,"appDelAddressQueryResultCallback");
						}
					}
				}
			});

			// set SwipeListener
			mListView.setOnSwipeListener(new SwipeMenuListView.OnSwipeListener() {

				@Override
				public void onSwipeStart(int position) {
					// swipe start
				}

				@Override
				public void onSwipeEnd(int position) {
					// swipe end
				}
			});
		

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// The tapped row becomes App.mAddressInfoData in both modes. The edit branch
				// depends on this, because onActivityResult finds the row to refresh by that
				// object's id.
				if (mMXList != null && mMXList.size() > position) {
					AddressInfoResult data = mMXList.get(position);
					if (data != null) {
						App.mAddressInfoData = data;
						if(mShowType.contains("1")){
							String addressinfo = "";
							// Pick mode returns a one-line summary under "address" and the id
							// under "addressid" with result code 1000. It also saves the same pair
							// under the login token, the id that the delete handler compares
							// against.
							addressinfo += "姓名:"+App.mAddressInfoData.true_name + " 电话:"+ App.mAddressInfoData.encrypt_mobile+ " 邮编:"+ App.mAddressInfoData.zip_code+ " 地址:"+ App.mAddressInfoData.address;
							Bundle bundle = new Bundle();
							Intent mIntent = new Intent();
							mIntent.putExtras(bundle);
							mIntent.putExtra("address", addressinfo);
							mIntent.putExtra("addressid", data.id);
							AddressShowViewActivity.this.setResult(1000, mIntent);
							App.SaveUserAddress(App.mUserLoginInfoResult.token, addressinfo, data.id);
							AddressShowViewActivity.this.finish();
						}
						else{
							Intent intent = new Intent(AddressShowViewActivity.this, AddressEditPageActivity.class);
							AddressShowViewActivity.this.startActivityForResult(intent, 10000);
						}
					}
				}
			}
		});

	}

	Button.OnClickListener listener1 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			AddressShowViewActivity.this.finish();
		}
	};

	Button.OnClickListener listener2 = new Button.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Request 10001 pairs with onActivityResult, which reloads page 1 when the input
			// screen returns 1000 after a successful add.
			Intent intent = new Intent(AddressShowViewActivity.this, AddressInputPageActivity.class);
			intent.putExtra("classtype", "地址管理");
			AddressShowViewActivity.this.startActivityForResult(intent, 10001);
		}
	};

	/**
	 * On error code 0 the list is only redrawn, because the row was already removed. A non-zero
	 * code shows the server's text before the reload below.
	 */
	public void appDelAddressQueryResultCallback(String url, ErrorResult result, AjaxStatus status) {
		if (result != null) {
			int error = Integer.valueOf(result.error_code).intValue();
			if(error == 0) {
				listAdapter.notifyDataSetChanged();
				return;
			}
			Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
		}
		// The row left the screen before this reply, so a refused or lost delete reads the list again.
		initData(1);
	}
	
	/**
	 * Ends the refresh indicator first, so it stops even when the reply is null or an error; in
	 * those cases mCurPageNum and the list stay as they were. An empty count string counts as 0,
	 * which makes every later pull-up report that all rows are loaded.
	 */
	public void appLoginUserQueryResultCallback(String url, GetAddressListResult result, AjaxStatus status) {
		if (scrollView != null)
			scrollView.onRefreshComplete();
		if (result != null) {
			int error = Integer.valueOf(result.error_code).intValue();
			if (error == 0) {
				mCurPageNum = mReqPageNum;
				if (result.count.length() > 0) {
					mCount = Integer.valueOf(result.count);
				} else {
					mCount = 0;
				}
				// Page 1 replaces the whole list and later pages append to it.
				if (mCurPageNum == 1)
					mMXList.clear();
				mMXList.addAll(result.list);
				listAdapter.notifyDataSetChanged();
			}
		} 
	}

	/**
	 * Empties the shared list and redraws, leaving the screen blank until the page 1 reply fills
	 * it.
	 */
	void loadData() {
		mMXList.clear();
		listAdapter.notifyDataSetChanged();
	}

	/**
	 * Draws rows straight from the list it was given, which is mMXList.
	 */
	public class CaiPiaoMXAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		List<AddressInfoResult> mList;
		private Context context;
		private float x;
		private float ux;

		public CaiPiaoMXAdapter(Context context, List<AddressInfoResult> ls) {
			mInflater = LayoutInflater.from(context);
			this.context = context;
			mList = ls;
		}

		public int getCount() {
			return mList != null ? mList.size() : 0;
		}

		/**
		 * Returns the position itself rather than the row; the click handlers here read rows from
		 * mMXList directly.
		 */
		public Object getItem(int position) {
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// A row view is inflated only when none is offered for reuse. The ViewHolder stored in
			// its tag saves repeating the findViewById lookups.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.address_list_item, parent, false);
				holder = new ViewHolder();
				holder.name = (TextView) convertView.findViewById(R.id.name_text);
				holder.mobile = (TextView) convertView.findViewById(R.id.mobile);
				holder.zip_code = (TextView) convertView.findViewById(R.id.zip_code);
				holder.addresspath = (TextView) convertView.findViewById(R.id.address_path);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			AddressInfoResult data = mList.get(position);
			// A null row keeps whatever text the reused view showed before.
			if (data != null) {
				holder.name.setText("姓名:"+data.true_name);
				holder.mobile.setText("电话:"+data.encrypt_mobile);
				holder.zip_code.setText("邮编:"+data.zip_code);
				holder.addresspath.setText("地址:"+data.address);
			}

			return convertView;
		}

		class ViewHolder {
			public TextView name;
			public TextView mobile;
			public TextView zip_code;
			public TextView addresspath;
			public ImageView mClean;
		}
	}

	/**
	 * Converts density-independent pixels to pixels for this screen, truncating the result: 90 dp
	 * at density 2.0 gives 180 px.
	 */
	private int dp2px(int dp) {
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == 10000) {
			if (resultCode == 1000) {
				// Copies the edited fields into the first row whose id matches
				// App.mAddressInfoData, then redraws; no reload is sent.
				for(int i=0;i<mMXList.size();i++ ){
					if(App.mAddressInfoData.id.equals(mMXList.get(i).id)){
						mMXList.get(i).address = App.mAddressInfoData.address;
						mMXList.get(i).true_name = App.mAddressInfoData.true_name;
						mMXList.get(i).encrypt_mobile = App.mAddressInfoData.encrypt_mobile;
						mMXList.get(i).zip_code = App.mAddressInfoData.zip_code;
						break;
					}
				}
				listAdapter.notifyDataSetChanged();
			}
		}
		else if (requestCode == 10001) {
			if (resultCode == 1000) {
				initData(1);
			}
		}
	}
}
