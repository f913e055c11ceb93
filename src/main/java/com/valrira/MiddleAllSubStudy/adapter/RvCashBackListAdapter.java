/*
 * Shows cash list entries using the list and context that BaseRvAdapter holds. Each row's type
 * string picks the icon and which texts are highlighted. Its numeric status picks the state label
 * and that label's color. The description, time and amount are copied straight onto the row.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.CashBackListBean;

import java.util.List;

public class RvCashBackListAdapter extends BaseRvAdapter<CashBackListBean.ListBean, RvCashBackListAdapter.ViewHolder> {
    public RvCashBackListAdapter(Context mContext, List<CashBackListBean.ListBean> list) {
        super(mContext, list);
    }

    @Override

    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_back_list, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CashBackListBean.ListBean listBean = mList.get(position);
        String type = listBean.getType();
        // Both colors are reset to the base value first, because holders are recycled and types
        // "1" and "2" override them below.
        holder.tvCashType.setTextColor(Color.parseColor("#222222"));
        holder.tvCashBalance.setTextColor(Color.parseColor("#222222"));
        // Type "0" and unknown types each get their own icon and keep the base colors. Type "1"
        // highlights both the description and the amount, while type "2" highlights only the
        // amount.
        if (type.equals("0")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_invite);
        } else if (type.equals("1")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashType.setTextColor(Color.parseColor("#FF4E4E"));
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else if (type.equals("2")) {
            holder.ivCashType.setImageResource(R.drawable.list_icon_success);
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else {
            holder.ivCashType.setImageResource(R.drawable.list_icon_order);
        }
        holder.tvCashType.setText(listBean.getDesc());
        holder.tvTime.setText(listBean.getCreate_time());
        holder.tvCashBalance.setText(listBean.getMoney());

        // Status 0 clears the label but leaves its color as it was. Statuses 1 to 3 set both the
        // text and the color. Any other status leaves the text and color from the holder's
        // previous row.
        switch (listBean.getStatus()) {
            case 0:
                holder.tvCashState.setText("");
                break;
            case 1:
                holder.tvCashState.setText("已入账");
                holder.tvCashState.setTextColor(ContextCompat.getColor(mContext, R.color.font_999999));
                break;
            case 2:
                holder.tvCashState.setText("冻结中");
                holder.tvCashState.setTextColor(ContextCompat.getColor(mContext, R.color.font_ff4e4e));
                break;
            case 3:
                holder.tvCashState.setText("已退款");
                holder.tvCashState.setTextColor(ContextCompat.getColor(mContext, R.color.font_999999));
                break;
        }
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView ivCashType;
        TextView tvCashType;
        TextView tvTime;
        TextView tvCashBalance;
        TextView tvCashState;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
