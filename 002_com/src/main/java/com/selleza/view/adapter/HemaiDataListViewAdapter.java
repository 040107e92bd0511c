/*
 * Fills each row of a list or grid with a label and a status image taken from
 * LotteryHemaiListDataResult records handed in through setList. The Android adapter framework
 * calls getCount and getView. getView inflates grid_img_item only when no recycled view is
 * offered, and otherwise reuses the ViewHolder stored in the view's tag. The label comes from the
 * item's lotoid and the image from its schid, both strings parsed as integers.
 */
package com.selleza.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selleza.selleza.R;
import com.net.result.LotteryHemaiListDataResult;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("NewApi")
public class HemaiDataListViewAdapter extends BaseAdapter {
	private Context mContext;
	private final LayoutInflater mInflater;
	protected ImageLoader mImageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions mOptions;
	/**
	 * Starts empty so getCount returns 0 before setList is called; setList then keeps the caller's
	 * list reference rather than copying it.
	 */
	List<LotteryHemaiListDataResult> mList = new ArrayList<LotteryHemaiListDataResult>();

	public HemaiDataListViewAdapter(Context context) {
		mContext = context;
		mInflater = LayoutInflater.from(mContext);
	}

	public void setList(List<LotteryHemaiListDataResult> tList) {
		mList = tList;
		// Makes attached views call getCount and getView again over the new list.
		notifyDataSetChanged();
	}

	public int getCount() {
		return mList.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View view = convertView;
		final ViewHolder holder;
		// A null convertView means no recycled row is available, so a new row is inflated and its
		// child views are looked up once and cached in the tag.
		if (convertView == null) {

			view = mInflater.inflate(R.layout.grid_img_item, parent, false);
			holder = new ViewHolder();
			holder.image = (ImageView) view.findViewById(R.id.grid_state);
			holder.title = (TextView) view.findViewById(R.id.trade_price);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		LotteryHemaiListDataResult item = mList.get(position);
		// lotoid must be a numeric string, or valueOf throws NumberFormatException; values 0 to 3
		// pick a label, and any other value leaves the title's current text in place.
		int lotoid = Integer.valueOf(item.lotoid);
		switch (lotoid) {
		case 0:
			holder.title.setText("价格");
			break;
		case 1:
			holder.title.setText("品牌");
			break;
		case 2:
			holder.title.setText("型号");
			break;
		case 3:
			holder.title.setText("种类");
			break;
		}
		// Visibility is restored first because a recycled row may have been hidden by an earlier
		// item; for example schid "2" keeps the image visible with the tab_jimai2x background,
		// while "0" or "3" hides it.
		holder.image.setVisibility(View.VISIBLE);
		String schid = item.schid;
		// Any schid containing "null" hides the image without being parsed; otherwise it must be
		// numeric, and values outside 0 to 3 leave the image visible with its current background.
		if (!schid.contains("null")) {
			int schidValue = Integer.valueOf(item.schid);
			switch (schidValue) {
			case 0:
				holder.image.setVisibility(View.GONE);
				break;
			case 1:
				holder.image.setBackgroundResource(R.drawable.tab_zhifu2x);
				break;
			case 2:
				holder.image.setBackgroundResource(R.drawable.tab_jimai2x);
				break;
			case 3:
				holder.image.setVisibility(View.GONE);
				break;
			default:
				break;
			}
		} else {
			holder.image.setVisibility(View.GONE);
		}
		return view;
	}

	/**
	 * Caches a row's child views; getView fills only title and image.
	 */
	class ViewHolder {
		public TextView title, count, progress, part, rate, ii_progress_bao, ii_ding, ii_buy;
		public TextView user;
		public ImageView image;

	}



}
