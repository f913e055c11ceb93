/*
 * Lists VIP packages with a title, a price and, for packages longer than one month, a per-month
 * price. The row at selectedPos is highlighted with the selected state and distinct text colours.
 * setSelectedPos moves the highlight and redraws the whole list, and until it is called the first
 * row is highlighted. Packages are passed to the constructor and read back through BaseRvAdapter's
 * mList.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VipPackageBean;

import java.util.List;

public class RvVipCenterAdapter extends BaseRvAdapter<VipPackageBean, RvVipCenterAdapter.ViewHolder> {
    /**
     * Index of the highlighted row; a value outside the list highlights no row.
     */
    private int selectedPos = 0;

    public RvVipCenterAdapter(Context context, List<VipPackageBean> data) {
        super(context, data);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_rv_vip_center_option, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VipPackageBean vipPackageBean = mList.get(position);
        holder.tvVipCenterMonth.setText(vipPackageBean.getTitle());
        holder.tvVipCenterMonthPrice.setText("¥" + vipPackageBean.getPrice());
        // The per-month figure is the price divided by the number of months: 360 over 12 months
        // shows 30, with ¥ before it and /月 after it.
        if (vipPackageBean.getMonth() != 1) {
            holder.tvVipCenterMonthPerPrice.setText("¥" + (vipPackageBean.getPrice() / vipPackageBean.getMonth()) + "/月");
        }else {
            // The text is cleared rather than left alone because a recycled holder may still carry
            // another package's per-month price.
            holder.tvVipCenterMonthPerPrice.setText("");//一个月不展示 单个月价格
        }
        // Both branches set the selected state and both colours, so a recycled holder never keeps
        // the previous row's highlight.
        if (selectedPos == position) {
            holder.llVipCenterMonth.setSelected(true);
            holder.tvVipCenterMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_875001));
            holder.tvVipCenterMonthPrice.setTextColor(ContextCompat.getColor(mContext, R.color.font_623800));
        } else {
            holder.llVipCenterMonth.setSelected(false);
            holder.tvVipCenterMonth.setTextColor(ContextCompat.getColor(mContext, R.color.font_33));
            holder.tvVipCenterMonthPrice.setTextColor(ContextCompat.getColor(mContext, R.color.font_f13f3f));
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_vip_center_month)
        TextView tvVipCenterMonth;
        @BindView(R.id.tv_vip_center_month_price)
        TextView tvVipCenterMonthPrice;
        @BindView(R.id.tv_vip_center_month_per_price)
        TextView tvVipCenterMonthPerPrice;
        @BindView(R.id.ll_vip_center_month)
        LinearLayout llVipCenterMonth;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }

    /**
     * notifyDataSetChanged rebinds every row, which removes the highlight from the old row and
     * adds it to the new one. pos is not range-checked.
     */
    public void setSelectedPos(int pos){
        this.selectedPos = pos;
        notifyDataSetChanged();
    }
}
