/*
 * Shows one auction item held in App.mInfoData, suggests a bid price and submits the bid the user
 * settles on. onCreate reads the "models" extra into m_Models, then initData asks the server for
 * the user's balance and initView fills the labels, computes the suggested price and builds the
 * list of candidate prices. Tapping the price field opens a dropdown popup over mMeiFenList
 * through PriceListAdapter, and picking an entry rewrites both the field and the tip text. The bid
 * button either opens the login screen or sends the field's text to RemoteApi.appAuctionGoods,
 * whose reply arrives in appLoginUserQueryResultCallback by method name.
 */
package com.selleza.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.androidquery.callback.AjaxStatus;
import com.selleza.core.AsyncTaskResult;
import com.selleza.core.IAsyncTaskHandler;
import com.selleza.selleza.R;
import com.net.result.ErrorResult;
import com.net.result.GoodsInfoResult;
import com.net.result.UserBalanceInfoResult;
import com.net.util.RemoteApi;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainTradeJoinActivity extends Activity implements IAsyncTaskHandler, AutoLoadCallBack
{

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_tab_joinlayout);
		// m_Models must be set before initView, which picks the tip wording from it: 1 describes
		// the deposit as already paid, and any other value names the bail amount still to be paid.
		m_Models=(Integer) getIntent().getSerializableExtra("models");
		initData();
		initView();
		loadData();
	}

	TextView point_jine_edit;
	GoodsInfoResult mInfoData;
	ScrollView scrollView;
	TextView trade_price_tips;
	void initData()
	{
		// Only goToappAuctionGoods reads this field, for the goods id; initView reads
		// App.mInfoData directly.
		mInfoData = App.mInfoData;
		
		// The callback is named by string, so appBalancehistoryResultCallback must keep this exact
		// name and parameter list. Without a login there is no balance to ask for.
		if (App.mUserLoginInfoResult != null)
			RemoteApi.appUserbalance(App.aq, MainTradeJoinActivity.this, "appBalancehistoryResultCallback");
	}
		
		
	/**
	 * 账户余额查询回调
	 */
	public void appBalancehistoryResultCallback(String url, UserBalanceInfoResult result, AjaxStatus status)
	{
		
		// A null result is ignored. error_code is parsed as an integer and 0 means success, in
		// which case the three balance figures are copied into the shared App.mUserLoginInfoResult
		// before the labels are redrawn.
		if (result != null)
		{
			if (Integer.valueOf(result.error_code) == 0)
			{
				App.mUserLoginInfoResult.total_balance = result.total_balance;
				App.mUserLoginInfoResult.balance = result.balance;
				App.mUserLoginInfoResult.freeze_balance = result.freeze_balance;
				UpdateBalance();
			}
			else
			{
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
			}
		}
	}

	
	/**
	 * Writes the same three labels, in the same format, as the tail of initView, so a change to
	 * the text must be made in both places.
	 */
	void UpdateBalance()
	{
		{
		
			TextView title = (TextView) findViewById(R.id.total_balance);
			title.setText("账号余额 : ￥" + App.mUserLoginInfoResult.total_balance);
		}

		{
			TextView title = (TextView) findViewById(R.id.balance);
			title.setText("可用资金 :  ￥" + App.mUserLoginInfoResult.balance);
		}

		{
			TextView title = (TextView) findViewById(R.id.freeze_balance);
			title.setText("冻结资金 : ￥" + App.mUserLoginInfoResult.freeze_balance);
		}
	
		return;
	}
	
	private PopupWindow userpopupWindow;
	private PopupWindow pricePopupWindow;
	void loadData()
	{

	
		return;
	}
	
	
	/**
	 * Multiplies by the screen density and adds 0.5 so the cast rounds to nearest instead of
	 * truncating; for example 180dp at density 2.0 gives 360.5, then 360, and at density 1.5 gives
	 * 270.5, then 270.
	 */
	public static int dip2px(Context context, float dipValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5f);
	}

	/**
	 * Inverse of dip2px with the same rounding; 360px at density 2.0 gives 180.5, then 180.
	 */
	public static int px2dip(Context context, float pxValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}

	public void goToappAuctionGoods()
	{
		// Without a login the login screen is opened, with the "classtype" extra set to this
		// class's name; the bid is not sent.
		if(App.mUserLoginInfoResult==null)
		{
			
			Intent intent = new Intent(MainTradeJoinActivity.this, AccountView2Activity.class);
			intent.putExtra("classtype", MainTradeJoinActivity.class.getName());
			startActivity(intent);
		}
		else
		{
		 	if(mInfoData!=null)
		 	{		 		
		 		// The amount sent is whatever point_jine_edit shows: the suggested price set in
		 		// initView, or the dropdown entry picked last. The reply is delivered to the
		 		// method named by the last argument.
		 		RemoteApi.appAuctionGoods(App.aq, this,mInfoData.id,point_jine_edit.getEditableText().toString(), "appLoginUserQueryResultCallback");
		 
		 	}
		}

	}	
	
	/**
	 * A null result is ignored. On error code 0 the toast uses the application context, so it
	 * still shows after finish() closes this screen.
	 */
	public void appLoginUserQueryResultCallback(String url, ErrorResult result, AjaxStatus status)
	{
		if (result != null)
		{
		
			if (Integer.valueOf(result.error_code) == 0)
			{
				Toast.makeText(App.getApp().getApplicationContext(), "你已经成功参与竞买", Toast.LENGTH_SHORT).show();			
				Bundle bundle = new Bundle();
				Intent mIntent = new Intent();		
				mIntent.putExtras(bundle);
				// The caller receives result code 1000 with an empty extras bundle.
				MainTradeJoinActivity.this.setResult(1000, mIntent);
				finish();				
			}
			else
			{
				Toast.makeText(this, result.error_desc, Toast.LENGTH_SHORT).show();
				// contains is a substring test, so any error code that has "250" in it, such as
				// "1250", also opens the recharge screen.
				if (result.error_code.contains("250"))
				{
					Intent intent = new Intent(this, ChongzhiTakePageActivity.class);
					intent.putExtra("classtype", AccountChongzhiViewActivity.class.getName()); // chong zhi 
					startActivityForResult(intent, 10000);			
				}
			}
		}
	}
	/**
	 * Wires the back, bid and help buttons, fills the goods labels, works out the suggested price,
	 * attaches the dropdown and fills mMeiFenList, then shows the balances only for a logged-in
	 * user.
	 */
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
			Button mBtn_clickbt = (Button) findViewById(R.id.btn_clickbt);
			mBtn_clickbt.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
						goToappAuctionGoods();
					
				}
			});
		}
		{
			ImageView setting = (ImageView) findViewById(R.id.ii_title_help_image);
			setting.setOnClickListener(new View.OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
						Intent intent=new Intent(MainTradeJoinActivity.this,HelpActivity.class);
						intent.putExtra("classtype",HeMaiInfoViewActivity.class.getName());
						startActivity(intent);
				}
			});
		}
		
		{
			TextView StrName = (TextView) findViewById(R.id.goods_name);
			StrName.setText("名称:" + App.mInfoData.name);
		}
		{
			TextView StrName = (TextView) findViewById(R.id.goods_number);
			StrName.setText("编号:" + App.mInfoData.id);
		}
		
		{
			TextView StrName = (TextView) findViewById(R.id.curprice);
			StrName.setText("当前价:￥ " + App.mInfoData.current_price);
		}
		{
			TextView StrName = (TextView) findViewById(R.id.myprice);
			StrName.setText("我的竞价:￥" + App.mInfoData.my_price);
		}
		
		{
			TextView StrName = (TextView) findViewById(R.id.auction_count);
			// This label shows auction_count as received; the normalization to "0" further down
			// runs after this line.
			StrName.setText(App.mInfoData.auction_count);
		}
		{
			TextView StrName = (TextView) findViewById(R.id.views_count);
			StrName.setText(App.mInfoData.views);
		}
		{
			TextView StrName = (TextView) findViewById(R.id.point_bail);
			StrName.setText(App.mInfoData.bail);
		}
		
		 trade_price_tips = (TextView) findViewById(R.id.trade_price_tips);
		 point_jine_edit = (TextView) findViewById(R.id.point_jine_edit);
		{
		
			// A null or empty auction_count is replaced with "0" in the shared App.mInfoData
			// itself, so the Integer.valueOf calls here and in the candidate loop get a number.
			if (App.mInfoData.auction_count != null)
			{
				if (App.mInfoData.auction_count.length() <= 0)
				{
					App.mInfoData.auction_count ="0";
				}
			}
			else
			{
				App.mInfoData.auction_count  = "0";
			}
			// With no bids yet the suggested price is current_price itself; otherwise it is
			// current_price plus gradient. With current_price "100" and gradient "10", zero bids
			// give "100.0" and three bids give "110.0", since the text passes through
			// Float.valueOf.
			if (Integer.valueOf(App.mInfoData.auction_count) <= 0)
			{
				if(m_Models==1)
				{
					trade_price_tips.setText("您已缴纳保证金,将以￥:"+Float.valueOf( App.mInfoData.current_price)+"元参与该器材竞价活动" );						
				}
				else
				{
					String bail=App.mInfoData.bail;
					trade_price_tips.setText("您将缴纳￥:"+bail+"元保证金,将以￥:"+Float.valueOf( App.mInfoData.current_price)+"元参与该器材竞价活动" );
				}
				

				point_jine_edit.setText(String.valueOf( Float.valueOf(App.mInfoData.current_price)));
			}
			else   //说明已经有竞价
			{
				if(m_Models==1)
				{
					trade_price_tips.setText("您已缴纳保证金,将以￥:"+(Float.valueOf( App.mInfoData.current_price)+Float.valueOf( App.mInfoData.gradient))+"元参与该器材竞价活动" );
				}
				else
				{
					String bail=App.mInfoData.bail;
					trade_price_tips.setText("您将缴纳￥:"+bail+"元保证金,将以￥:"+(Float.valueOf( App.mInfoData.current_price)+Float.valueOf( App.mInfoData.gradient))+"元参与该器材竞价活动" );					
				}
				
				
				point_jine_edit.setText(String.valueOf( Float.valueOf(App.mInfoData.current_price)+Float.valueOf( App.mInfoData.gradient)));
			}
			

			// While the dropdown is open the field shows an up arrow; the dismiss listener puts
			// the down arrow back.
			point_jine_edit.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					LayoutInflater inflater = (LayoutInflater)  getSystemService(LAYOUT_INFLATER_SERVICE);
					View popupView = inflater.inflate(R.layout.activity_userlist, null);
					WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);        
				
					{
						// The popup is built once on the first click and reused after that. Only
						// the first inflated popupView is shown.
						if (pricePopupWindow == null)
						{
							pricePopupWindow = new PopupWindow(popupView,point_jine_edit.getWidth(), dip2px(App.getApp().getApplicationContext(), 180));
							ListView priceList = (ListView) popupView.findViewById(R.id.userfromlist);
							priceList.setAdapter(mPriceAdapter);
							priceList.setOnItemClickListener(new AdapterView.OnItemClickListener()
							{

								@Override
								public void onItemClick(AdapterView<?> parent, View view,
										int position, long id)
								{
									// The choice rewrites the tip with the same wording split on
									// m_Models as the initial tip, then dismisses the popup, which
									// fires the listener that restores the down arrow.
									String price = mMeiFenList.get(position);
									
									if(m_Models==1)
									{
										trade_price_tips.setText("您已缴纳保证金,将以￥:"+price+"元参与该器材竞价活动" );						
									}
									else
									{
										trade_price_tips.setText("您将缴纳￥:"+App.mInfoData.bail+"元保证金,将以￥:"+price+"元参与该器材竞价活动" );						
									}
									point_jine_edit.setText(price);
									
									pricePopupWindow.dismiss();
								}

								
							});
						}
						// These settings and the dismiss listener below are applied again on every
						// click, to the same popup instance.
						pricePopupWindow.setFocusable(true);
						pricePopupWindow.setOutsideTouchable(true);
						// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
						pricePopupWindow.setBackgroundDrawable(new BitmapDrawable());

						pricePopupWindow.showAsDropDown(point_jine_edit);
						
						if (pricePopupWindow.isShowing())
						{
				
							// isShowing is checked after showAsDropDown, so the arrow flips only
							// once the popup is on screen.
							Drawable drawable = getResources().getDrawable( R.drawable.xialaanniuup);
							drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 这一步必须要做,否则不会显示.
							point_jine_edit.setCompoundDrawables(null, null, drawable, null);
						}
						
						//当弹出的PopupWindow关闭时，换回向下的箭头
						pricePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener()
						{
							@Override
							public void onDismiss()
							{
								Drawable drawable = getResources().getDrawable( R.drawable.xialaanniu);
								drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()); // 这一步必须要做,否则不会显示.
								point_jine_edit.setCompoundDrawables(null, null, drawable, null);
				
							}
						});	
					
					}
				}
			});
			
		}
		
		{
			// Builds ten candidate prices, starting at the same price the field was given above
			// and stepping by gradient. With start 110 and gradient 10 the entries are "110.0",
			// "120.0", up to "200.0".
			float start=Float.valueOf(App.mInfoData.current_price);
			if(Integer.valueOf(App.mInfoData.auction_count)>0)  //说明已经有竞价
			{
				start=Float.valueOf(App.mInfoData.current_price)+Float.valueOf( App.mInfoData.gradient);
			}
			float value=Float.valueOf( App.mInfoData.gradient);
			for (int i = 0; i < 10; i++)
			{
				mMeiFenList.add(String.valueOf(start+i*value));
			}
		}
		
		// Without a login no balance is shown; the bid button opens the login screen.
		if (App.mUserLoginInfoResult == null)
		{
			return;
		}
		{
			TextView title = (TextView) findViewById(R.id.total_balance);
			title.setText("账号余额 : ￥" + App.mUserLoginInfoResult.total_balance);
		}

		{
			TextView title = (TextView) findViewById(R.id.balance);
			title.setText("可用资金 :  ￥" + App.mUserLoginInfoResult.balance);
		}

		{
			TextView title = (TextView) findViewById(R.id.freeze_balance);
			title.setText("冻结资金 : ￥" + App.mUserLoginInfoResult.freeze_balance);
		}
	}
    /**
     * Holds the candidate bid prices as strings. PriceListAdapter reads this list directly.
     */
    private ArrayList<String> mMeiFenList = new ArrayList<String>();
	/**
	 * Created with the activity but first given to a ListView when the dropdown opens, by which
	 * time initView has filled mMeiFenList.
	 */
	private PriceListAdapter mPriceAdapter = new PriceListAdapter();

	/**
	 * Adapter over mMeiFenList for the dropdown rows; getView reuses convertView when one is
	 * passed and inflates a row only otherwise.
	 */
	class PriceListAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{

			return mMeiFenList == null ? 0 : mMeiFenList.size();
		}
	
		@Override
		public Object getItem(int position)
		{
			return mMeiFenList == null ? null : mMeiFenList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			View view = convertView;
			if (convertView == null)
			{
				LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
				view = inflater.inflate(R.layout.autoedit_layout_drop_item, null);
			}

			
			String content = mMeiFenList.get(position);
			// Entries here are never empty, because each comes from String.valueOf of a float.
			if (content.length() > 0)
			{
		
				{
					TextView title = (TextView) view.findViewById(R.id.autodroptext);
					if (title != null)
					{
						title.setText(content);
					}

				}
			}

			return view;
		}
	}
	
	@Override
	public void handleResult(AsyncTaskResult result)
	{


	}

	@Override
	public void onScrollBottom()
	{

	}

	public void updateinfo()
	{

	}


	/**
	 * Set from the "models" extra in onCreate; 1 selects the already-paid wording everywhere the
	 * tip is written.
	 */
	int m_Models=0;
	@Override
	protected void onPause()
	{
		super.onPause();
		// Reports the pause to Umeng analytics; it pairs with the onResume call below to time the
		// session on this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
