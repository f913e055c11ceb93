/*
 * Shows order messages as list rows, styles each row by its status, and routes row buttons to the
 * hosting OrderMessageActivity. onBindViewHolder fills the text and picks either the status "0"
 * style or the greyed style. It attaches click handlers that set the bean's checked flag and call
 * deleteOrderReaded or markOrderReaded on the activity, or open MessageDetailActivity. An edit
 * mode, switched by setEditMode, shows a checkbox per row; its changes are written back to the
 * bean and reported through OnMessageClickListener. A payload-only update reapplies just the
 * greyed style.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MessageDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.OrderMessageActivity;
import com.valrira.MiddleAllSubStudy.bean.MessageBean;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

public class RvOrderMessageAdapter extends BaseRvAdapter<MessageBean.OrderMessageBean, RvOrderMessageAdapter.MyViewHolder> {
    private Context context;
    private OnMessageClickListener messageClickListener;
    /**
     * Read in onBindViewHolder to show or hide each row's checkbox and spacer. It changes only
     * through setEditMode, which rebinds every row so the switch shows at once.
     */
    private boolean isEdit;

    public void setEditMode(boolean isEdit) {
        this.isEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener messageClickListener) {
        this.messageClickListener = messageClickListener;
    }

    public interface OnMessageClickListener {
        /**
         * isCheckedAuto carries the checkbox's new state on every change, including changes made
         * by setChecked during binding.
         */
        void onMessageClick(boolean isCheckedAuto);
    }

    public RvOrderMessageAdapter(Context context, List<MessageBean.OrderMessageBean> mList) {
        super(context, mList);
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rv_order_with_menu, parent, false);
        MyViewHolder holder = new MyViewHolder(view, true);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position, List<Object> payloads) {
        // Any non-empty payload applies the same colors, hidden positive button and icon as the
        // non-"0" branch of the full bind. Text and listeners from the last full bind stay in
        // place.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int color = context.getResources().getColor(R.color.font_a2);
            holder.tvDesc.setTextColor(color);
            holder.tvTitle.setTextColor(color);
            holder.positive.setVisibility(View.GONE);
            holder.tvIcon.setImageResource(R.drawable.order_readed);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        final MessageBean.OrderMessageBean orderMessageBean = mList.get(position);
        Log.e("TAG", "newsdata" + orderMessageBean.toString());
        Log.e("TAG", "message" + orderMessageBean.getMessage());
        holder.tvDesc.setText(orderMessageBean.getMessage());
        holder.tvTitle.setText("订单消息");
        // Keeps the first 16 characters of the dateline, so the value must be at least that long
        // or substring throws.
        holder.tvTime.setText(orderMessageBean.getDateline().substring(0, 16));
        // Status "0" gets dark text, a visible positive button and order_icon. Every other status
        // gets the greyed style.
        if (orderMessageBean.getStatus().equals("0")) {
            holder.tvDesc.setTextColor(context.getResources().getColor(R.color.font_82));
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.font_33));
            holder.positive.setVisibility(View.VISIBLE);
            holder.tvIcon.setImageResource(R.drawable.order_icon);
        } else {
            int color = context.getResources().getColor(R.color.font_a2);
            holder.tvDesc.setTextColor(color);
            holder.tvTitle.setTextColor(color);
            holder.positive.setVisibility(View.GONE);
            holder.tvIcon.setImageResource(R.drawable.order_readed);
        }


        // Listeners are replaced on every bind, so a recycled holder always acts on the bean
        // captured here. The cast requires the adapter's context to be an OrderMessageActivity;
        // with any other context a click throws ClassCastException.
        holder.negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderMessageBean.setChecked(true);
                ((OrderMessageActivity) context).deleteOrderReaded(orderMessageBean.getId());
            }
        });

        holder.positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orderMessageBean.setChecked(true);
                // The position captured at bind time is sent as a one-element list.
                ArrayList<Integer> positions = new ArrayList<>();
                positions.add(position);
                ((OrderMessageActivity) context).markOrderReaded(orderMessageBean.getId(), positions);
            }
        });
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening a row also marks a status "0" message through the activity. It then
                // starts MessageDetailActivity with the message, the full dateline and type
                // "order".
                if (orderMessageBean.getStatus().equals("0")) {
                    orderMessageBean.setChecked(true);
                    ArrayList<Integer> positions = new ArrayList<>();
                    positions.add(position);
                    ((OrderMessageActivity) context).markOrderReaded(orderMessageBean.getId(), positions);
                }
                Intent intent = new Intent(context, MessageDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("message", orderMessageBean.getMessage());
                bundle.putString("date", orderMessageBean.getDateline());
                bundle.putString("type", "order");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        // This listener is set before setChecked below, so the bind itself can fire it. When a
        // recycled checkbox's state differs from the bean's, setChecked calls this with the bean's
        // value and notifies messageClickListener.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                orderMessageBean.setChecked(isChecked);
                if (messageClickListener != null) {
                    messageClickListener.onMessageClick(isChecked);
                }
            }
        });
        if (isEdit) {
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            if (orderMessageBean.isChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            // Outside edit mode the checkbox is only hidden; its checked state is left as it was.
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }


    static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.negative)
        IconTextView negative;
        @BindView(R.id.positive)
        TextView positive;
        @BindView(R.id.cb_view_blank)
        View cbViewBlank;
        @BindView(R.id.tv_icon)
        ImageView tvIcon;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_time)
        TextView tvTime;
        @BindView(R.id.tv_desc)
        TextView tvDesc;
        @BindView(R.id.content_view)
        LinearLayout contentView;
        @BindView(R.id.cb_item)
        CheckBox cbItem;

        MyViewHolder(View view, boolean whether_use_butterknife) {
            super(view);
            if (whether_use_butterknife) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
