/*
 * Lists coupons from TicketsBean items and marks one selected row by tinting its icon. checkid
 * holds the selected position and starts at 0, so the first coupon is marked until changeselected
 * toggles the mark and redraws. getView writes each coupon's expiry date, minimum spend and
 * amount.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.OrderInfoBean;

import java.util.List;

public class ListViewCouponChoseAdapter extends BaseAdapter{
	private List<OrderInfoBean.TicketsBean> mDatas;
	private Context context;
	private Typeface iconfont;
	/**
	 * Row position of the marked coupon; 1000 stands for none marked, which holds while the list
	 * has at most 1000 rows.
	 */
	private int checkid=0;

	public ListViewCouponChoseAdapter(Context context,List<OrderInfoBean.TicketsBean> coupons) {
		this.context = context;
		mDatas = coupons;
	}
    //改变当前选择id
	public void changeselected(int i) {
		// A new position selects that row; the marked position again clears the mark. Example:
		// changeselected(2) twice gives 2, then 1000.
		if (i != checkid) {
			checkid = i;
		}else{
			checkid=1000;
		}
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public Object getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_coupon_chose, null);
			holder.icon_chose = (TextView) convertView.findViewById(R.id.icon_chose);
			holder.tv_expire_time = (TextView) convertView.findViewById(R.id.tv_expire_time);
			holder.tv_filter = (TextView) convertView.findViewById(R.id.tv_filter);
			holder.tv_value = (TextView) convertView.findViewById(R.id.tv_value);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder) convertView.getTag();
		}
		final OrderInfoBean.TicketsBean couponbean =mDatas.get(position);
		holder.tv_expire_time.setText("到期日："+couponbean.getExpire_time());
		// checkid is compared with the position, so it names a row index, not a coupon id.
		if(checkid==position){
			holder.icon_chose.setTextColor(ContextCompat.getColor(context,R.color.theme_color));
		}else{
			holder.icon_chose.setTextColor(0xffe8e8e8);
		}
		String filter = couponbean.getFilter();
		// A filter of "0" is shown as a 0.01 minimum, and any other value is shown as given.
		// getFilter must not return null, or equals throws.
		if(filter.equals("0")){
			holder.tv_filter.setText("订单金额满0.01立减");
		}else{
			holder.tv_filter.setText("订单金额满"+couponbean.getFilter()+"立减");
		}
		holder.tv_value.setText("\u00a5"+couponbean.getVal());
		return convertView;
	}
	
    //寻找对应控件
	class ViewHolder {
		TextView icon_chose,tv_expire_time,tv_filter,tv_value;
	}

}
