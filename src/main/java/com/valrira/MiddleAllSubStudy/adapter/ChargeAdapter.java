/*
 * Builds ListView rows for recharge history entries. Each row shows the first ten characters of
 * the pay time, the payment channel, and an amount followed by 元. Rows are recycled through a
 * ViewHolder kept as the view tag. The list is held by reference, so the owner's changes appear
 * after notifyDataSetChanged.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.RecharHistoryBean;

import java.util.List;

public class ChargeAdapter extends BaseAdapter {
    private Context context;
    private List<RecharHistoryBean.LogsBean> chargelist;

    public ChargeAdapter(Context context, List<RecharHistoryBean.LogsBean> chargelist) {
        this.context = context;
        this.chargelist = chargelist;
    }

    @Override
    public int getCount() {
        return chargelist.size();
    }

    @Override
    public Object getItem(int position) {
        return chargelist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_charge_history, null);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        RecharHistoryBean.LogsBean bean =  chargelist.get(position);
        // substring(0,10) keeps the first ten characters; a pay time shorter than ten characters
        // throws StringIndexOutOfBoundsException.
        String time = bean.getPay_time().substring(0,10);
        holder.tv_time.setText(time);
        String type = bean.getPayport();
        holder.tv_type.setText(type);
        // For the channel "后台充值" the row shows getAmount; for any other channel it shows getPrice.
        // type must not be null, since equals is called on it.
        if (type.equals("后台充值")){
            holder.tv_price.setText(bean.getAmount()+"元");
        }else {
            holder.tv_price.setText(bean.getPrice()+"元");

        }
        return convertView;
    }

    class ViewHolder {
        TextView tv_time;
        TextView tv_price;
        TextView tv_type;

    }
}
