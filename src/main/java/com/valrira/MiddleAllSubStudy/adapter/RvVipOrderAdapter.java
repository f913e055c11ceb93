/*
 * Shows VIP order history: the order id, the state, the package duration and the fee. An order
 * with status "1" is pending and shows a pay button that reports its row position to the listener
 * set through setOnPayBtnClickListener. Every other status counts as completed and shows the
 * payment time instead. The package length arrives as a month count, and rows with at least 12
 * months are shown in years plus leftover months.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.VipOrderHistoryBean;

import java.util.List;

public class RvVipOrderAdapter extends BaseRvAdapter<VipOrderHistoryBean, RvVipOrderAdapter.ViewHolder> {
    /**
     * May be null, in which case taps on the pay button do nothing.
     */
    private OnPayBtnClickListener onPayBtnClickListener;

    public interface OnPayBtnClickListener {
        void payBtnClick(int position);
    }

    public RvVipOrderAdapter(Context context, List<VipOrderHistoryBean> data) {
        super(context, data);
    }


    public void setOnPayBtnClickListener(OnPayBtnClickListener onPayBtnClickListener) {
        this.onPayBtnClickListener = onPayBtnClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.item_vip_order_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        VipOrderHistoryBean vipOrderHisBean = mList.get(position);
        holder.tvOrderNum.setText(vipOrderHisBean.getOrderid());
        // Only the exact string "1" is pending; any other value, including an empty string, takes
        // the completed branch. A null status throws NullPointerException here.
        if (vipOrderHisBean.getStatus().equals("1")) {//待支付
            holder.tvOrderState.setText("待支付");
            holder.tvToPay.setVisibility(View.VISIBLE);
            holder.tvPayTime.setVisibility(View.GONE);
            // The listener field is read when the tap happens, so a listener set after the row was
            // bound still receives the click.
            holder.tvToPay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(onPayBtnClickListener != null){
                        onPayBtnClickListener.payBtnClick(position);
                    }

                }
            });
        } else {//已完成
            holder.tvOrderState.setText("已完成");
            holder.tvToPay.setVisibility(View.GONE);
            holder.tvPayTime.setVisibility(View.VISIBLE);
            holder.tvPayTime.setText("成交时间 " + vipOrderHisBean.getPay_time());
        }
        //套餐时长
        int months = Integer.parseInt(vipOrderHisBean.getMonths());
        // getMonths must parse as an integer, or parseInt throws NumberFormatException. 30 months
        // gives 2 years and 6 months ("2年6个月"), 24 gives "2年", and 8 gives "8个月".
        if (months >= 12) {
            int years = months / 12;
            int restMonths = months % 12;
            if (restMonths == 0) {
                holder.tvVipTime.setText("套餐时长：" + years + "年");
            } else {
                holder.tvVipTime.setText("套餐时长：" + years + "年" + restMonths + "个月");
            }
        } else {
            holder.tvVipTime.setText("套餐时长：" + months + "个月");
        }
        //价格
        holder.tvPrice.setText(vipOrderHisBean.getFee());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_order_num_str)
        TextView tvOrderNumStr;
        @BindView(R.id.tv_order_num)
        TextView tvOrderNum;
        @BindView(R.id.tv_order_state)
        TextView tvOrderState;
        @BindView(R.id.iv_order_bg)
        ImageView ivOrderBg;
        @BindView(R.id.tv_order_title)
        TextView tvOrderTitle;
        @BindView(R.id.tv_vip_time)
        TextView tvVipTime;
        @BindView(R.id.tv_price_str)
        TextView tvPriceStr;
        @BindView(R.id.tv_price_flag)
        TextView tvPriceFlag;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.tv_to_pay)
        TextView tvToPay;
        @BindView(R.id.tv_pay_time)
        TextView tvPayTime;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
