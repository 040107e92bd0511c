/*
 * Shows a paged list of case pictures fetched from a remote API, and opens a tapped picture's
 * original image in ImageDisplayPage. onCreate asks for page 1 before the views are built, and
 * initView then wires the pull gestures, the item taps and the adapter. Each reply reaches
 * appLoginUserQueryResultCallback, which is passed by name to RemoteApi in initData. The reply
 * updates mMXList, and the adapter reads that same list. Pull-down asks for page 1 again, and
 * pull-up asks for the next page while fewer rows than the server's total are held.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.selleza.view.PullToRefreshBase.OnRefreshListener2;
import com.telbevio.zooming.utils.ImageDisplayPage;
import com.net.result.CasePicInfoResult;
import com.net.result.GetCasePiclistResult;
import com.net.util.RemoteApi;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class InfoShowViewActivity extends Activity implements IAsyncTaskHandler,AutoLoadCallBack,OnClickListener{
	PullToRefreshCustomScrollView scrollView;
	private CustomListView dataView;
	CaiPiaoMXAdapter listAdapter;
	/**
	 * The adapter keeps this same list object, so it is only cleared and appended to in place;
	 * assigning a new list would leave the adapter showing the old one.
	 */
	public List<CasePicInfoResult> mMXList = new ArrayList<CasePicInfoResult>();
	int mCurPageNum = 1;
	// The page last asked for; it becomes mCurPageNum only when its rows arrive.
	int mReqPageNum = 1;
	/**
	 * Total row count reported by the server; pull-up compares the list size with it to decide
	 * whether another page exists.
	 */
	int mCount = 0;

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_showlayout);
		initData(mCurPageNum);
		initView();
		loadData();
	}
	
	void initData(int page){
		// The asked page becomes the current one only when its reply arrives, so a failed request
		// skips no page; the callback reads it to choose between replacing and appending.
		mReqPageNum = page;
		// Pages hold 10 rows, and the page number and size are sent as strings; the reply goes to
		// the method named by the last argument.
		RemoteApi.appPicCaseList(App.aq, this, String.valueOf(mReqPageNum), "10", "appLoginUserQueryResultCallback");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(scrollView != null){
			// Stops any refresh indicator still showing, for example after coming back from the
			// image page.
			scrollView.onRefreshComplete();
		}
	}
	
	public void appLoginUserQueryResultCallback(String url, GetCasePiclistResult result,AjaxStatus status) {
		if(scrollView != null){
			scrollView.onRefreshComplete();
		}
		// Only a reply whose error_code parses to 0 changes the list; any other reply leaves the
		// rows shown as they were.
		if(result != null && Integer.valueOf(result.error_code)==0){
			// An empty count string gives a total of 0, so the next pull-up shows the all-loaded
			// toast instead of requesting.
			if(result.count.length()>0){
				mCount = Integer.valueOf(result.count);
			}else {
				mCount = 0;
			}
			
			// The first page replaces the list, later pages append to it
			mCurPageNum = mReqPageNum;
			if(mCurPageNum==1){
				mMXList.clear();
			}
			mMXList.addAll(result.pics);
			listAdapter.notifyDataSetChanged();
		}
	}
	
	void initView(){
		ImageView goback = (ImageView)this.findViewById(R.id.ii_title_goback);
		goback.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		scrollView = (PullToRefreshCustomScrollView)this.findViewById(R.id.CustomScrollView);
		scrollView.setOnRefreshListener(new OnRefreshListener2<CustomScrollView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<CustomScrollView> refreshView) {
				initData(1);
			}
			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<CustomScrollView> refreshView) {
				// With 25 rows in total and pages 1 and 2 loaded (20 rows), 20 < 25 asks for page
				// 3; once 25 rows are held the else branch runs.
				if(mMXList.size()<mCount){
					initData(mCurPageNum+1);
				}else{
					// No request is sent on this path, so the indicator must be stopped here
					// because no reply will stop it.
					if(scrollView != null){
						scrollView.onRefreshComplete();
					}
					Toast.makeText(InfoShowViewActivity.this, "数据已经全部加载完毕...", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		dataView = (CustomListView)this.findViewById(R.id.z_mag_grid);  
		dataView.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// Guards against a position beyond the list.
				if(mMXList.size()>position){
					CasePicInfoResult data = mMXList.get(position);
					if(data!=null){
						Intent intent = new Intent(InfoShowViewActivity.this, ImageDisplayPage.class);
						intent.putExtra("url", data.original_pic);
						// Brings an existing ImageDisplayPage to the front instead of stacking
						// another one.
						intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(intent);
					}
				}
			}
		});
        
        listAdapter = new CaiPiaoMXAdapter(InfoShowViewActivity.this, mMXList);
        dataView.setAdapter(listAdapter);
	}
	
	void loadData(){
		
	}
	
    public class CaiPiaoMXAdapter extends BaseAdapter {
        LayoutInflater mInflater;
        private Context context;
        List<CasePicInfoResult> mList;
        public CaiPiaoMXAdapter(Context context,List<CasePicInfoResult> ls){
            mInflater = LayoutInflater.from(context);
            this.context = context;
            mList = ls;
        }

        public int getCount() {
        	return mList!=null?mList.size():0;
        }
        /**
         * Returns the position, not the row, so callers read rows from mMXList themselves.
         */
        public Object getItem(int position) {
            return position;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
        	ViewHolder holder;  
            // Rows are inflated once and then recycled, and the ViewHolder in the tag saves
            // repeating the findViewById lookups.
            if (convertView == null) { 
                convertView = mInflater.inflate(R.layout.show_list_item,parent,false);
                
                holder = new ViewHolder();  
				holder.intro = (TextView) convertView
						.findViewById(R.id.intro);
				holder.cameraintro = (TextView) convertView.findViewById(R.id.cameraintro);
				holder.icon_img = (ImageView) convertView.findViewById(R.id.grid_img);

                convertView.setTag(holder);  
            } else { 
                holder = (ViewHolder) convertView.getTag();  
            }   
            
            CasePicInfoResult data  = mList.get(position);
            if(data!=null){
            	holder.intro.setText(data.intro);
            	holder.cameraintro.setText(data.cameraintro);
            	// The image loads asynchronously using the app-wide display options in
            	// App.mOptions.
            	ImageLoader.getInstance().displayImage(data.pic, holder.icon_img, App.mOptions);
            }
            return convertView;
        }
        
		class ViewHolder {
			public TextView intro;
			public TextView cameraintro;
			public ImageView icon_img;
		}
    }

	@Override
	public void onScrollBottom() {
		
	}

	@Override
	public void handleResult(AsyncTaskResult result) {
		
	}

	@Override
	public void onClick(View v) {
		
	}
}
