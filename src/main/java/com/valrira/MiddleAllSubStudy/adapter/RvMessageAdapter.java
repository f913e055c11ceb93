/*
 * Drives the message screen's list. Row 0 summarises ads, row 1 summarises order messages, and
 * each later row shows one reminder from messageMainData, offset by two. getItemViewType picks the
 * plain layout for the two fixed rows and the menu layout for reminders. onBindViewHolder fills
 * text, colours and badge per row, and wires clicks that open other activities or pass read and
 * delete actions back to MessageActivity. The payload overload restyles a row without a full
 * rebind, and setEditMode toggles checkboxes on reminder rows that report to
 * OnMessageClickListener.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.Activity;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.AdsActivity;
import com.valrira.MiddleAllSubStudy.activity.MessageActivity;
import com.valrira.MiddleAllSubStudy.activity.MessageDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.OrderMessageActivity;
import com.valrira.MiddleAllSubStudy.bean.MessageBean;
import com.valrira.MiddleAllSubStudy.bean.MessageMainData;
import com.valrira.MiddleAllSubStudy.bean.SuperRemindBean;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.List;

public class RvMessageAdapter extends BaseRvAdapter<MessageMainData, RvMessageAdapter.CommonViewHolder> {
    /**
     * View type ids: commonType for the two fixed rows, withMenuType for reminder rows.
     * onCreateViewHolder switches on them, so the two values must stay distinct.
     */
    private final int commonType = 0;
    private final int withMenuType = 1;
    /**
     * Source of every row. getItemCount and each bind dereference it, so it must be non-null
     * whenever the list lays out.
     */
    private MessageMainData messageMainData;
    private OnMessageClickListener messageClickListener;
    /**
     * Boxed flag that is unboxed in bind and in the row click handler. While it is true, reminder
     * row taps are ignored and checkboxes show on rows after the first two.
     */
    private Boolean isEdit = false;
    /**
     * Must be an Activity, because the fixed-row clicks cast it. For reminder clicks it must be a
     * MessageActivity.
     */
    private Context mContext;

    /**
     * Calls the base constructor without a list. Counting and binding here read only
     * messageMainData.
     */
    public RvMessageAdapter(Context context, MessageMainData messageMainData) {
        super(context);
        this.mContext = context;
        this.messageMainData = messageMainData;
    }

    //通知更新
    public void updata(MessageMainData messageMainData) {
        // The new data is stored even when null, but a full refresh is requested only for non-null
        // data.
        this.messageMainData = messageMainData;
        if (messageMainData != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are the fixed summary rows, and everything else is a reminder. With
        // three reminders, positions 0–1 get commonType and 2–4 get withMenuType.
        if (position >= 0 && position < 2) {
            return commonType;
        } else if (position < 2 && (position >= getItemCount())) {
            return commonType;
        } else {
            return withMenuType;
        }
    }


    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both real types inflate against parent without attaching, so the row gets the parent's
        // LayoutParams. valid=true lets the holder bind its views.
        CommonViewHolder viewHolder = null;
        switch (viewType) {
            case withMenuType:
                View itemViewWithMenu = LayoutInflater.from(mContext).inflate(R.layout.item_rv_message_with_menu, parent, false);
                viewHolder = new ViewHolderWithMenu(itemViewWithMenu, viewType, true);
                break;
            case commonType:
                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_rv_message, parent, false);
                viewHolder = new CommonViewHolder(itemView, viewType, true);
                break;
            default:
                // valid=false makes the holder skip ButterKnife binding, since there is no view to
                // bind.
                viewHolder = new CommonViewHolder(null, viewType, false);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        int iconBgResult;
        String iconResult = mContext.getResources().getString(R.string.icon_message);
        String titleResult;
        String desResult;
        // Only reminder rows set a time, so the two fixed rows show empty time text.
        String dateResult = "";

        final SuperRemindBean dataBean;
        // Every branch sets firstDivider, because holders are recycled between rows. Only row 0
        // shows it.
        if (position == 0) {
            holder.firstDivider.setVisibility(View.VISIBLE);
            iconResult = mContext.getResources().getString(R.string.icon_bell_round);
            iconBgResult = R.drawable.circle_shape_orangered_60;
            titleResult = mContext.getResources().getString(R.string.ads_gegz);
            dataBean = null;

            // Only when the ads list exists and is non-empty does the row show the first ad's
            // title and a "hot" badge. Otherwise it shows the no_ads text and hides the badge.
            if (messageMainData.getMessageDataBean() != null && messageMainData.getMessageDataBean().getAds() != null && messageMainData.getMessageDataBean().getAds().size() != 0) {
                String des = ((MessageBean.AdsBean) messageMainData.getMessageDataBean().getAds().get(0)).getTitle();

                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvBadge.setText("hot");
                holder.tvBadge.setBackgroundResource(R.drawable.ads_viewbadger);
                desResult = des;

            } else {
                desResult = mContext.getResources().getString(R.string.no_ads);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The result returns to the hosting activity's onActivityResult under request
                    // code 4210.
                    Intent intent = new Intent(mContext, AdsActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 4210);
                }
            });

        } else if (position == 1) {
            holder.firstDivider.setVisibility(View.GONE);
            iconBgResult = R.drawable.circle_shape_orange;
            iconResult = mContext.getResources().getString(R.string.icon_order_round);
            titleResult = mContext.getResources().getString(R.string.order_news);

            // Row 1 resets its text colours explicitly, because a recycled holder may still carry
            // the grey read style set for reminders.
            holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.font_82));
            holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_33));

            dataBean = null;
            // Same rule as the ads row: a 10dp red-dot badge and the first order message appear
            // only when order messages exist.
            if (messageMainData.getMessageDataBean() != null && messageMainData.getMessageDataBean().getOrder_message() != null
                    && messageMainData.getMessageDataBean().getOrder_message().size() != 0) {
                String des = ((MessageBean.OrderMessageBean) messageMainData.getMessageDataBean().getOrder_message().get(0)).getMessage();
                desResult = des;
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.red_point);
                holder.tvBadge.setHeight(DensityUtil.dip2px(mContext, 10));
                holder.tvBadge.setWidth(DensityUtil.dip2px(mContext, 10));
                holder.tvBadge.setVisibility(View.VISIBLE);
            } else {
                desResult = mContext.getResources().getString(R.string.no_orders);
                holder.tvBadge.setVisibility(View.GONE);
            }
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the order message list with request code 4220.
                    Intent intent = new Intent(mContext, OrderMessageActivity.class);
                    ((Activity) mContext).startActivityForResult(intent, 4220);

                }
            });
        } else {
            holder.firstDivider.setVisibility(View.GONE);
            // Reminder rows map to list index position − 2, so position 2 reads entry 0.
            dataBean = (SuperRemindBean) messageMainData.getSuperRemindBean().get(position - 2);
            titleResult = mContext.getResources().getString(R.string.cjkt_bell);
            final String finalDes = dataBean.getMessage();
            desResult = finalDes;

            String dateDes = dataBean.getDateline();
            // Keeps the first 16 characters of the dateline. A shorter dateline throws
            // StringIndexOutOfBoundsException.
            dateResult = dateDes.substring(0, 16);

            // Status "1" gets the read style: grey icon background, grey text, no badge and no
            // positive button. Any other status gets the blue icon, a red dot, dark text and a
            // visible positive button.
            if (dataBean.getStatus().equals("1")) {
                iconBgResult = R.drawable.circle_shape_gray_60;
                holder.tvBadge.setVisibility(View.GONE);
                holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.font_a2));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_a2));
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
            } else {
                iconBgResult = R.drawable.circle_shape_blue_60;
                holder.tvBadge.setText(" ");
                holder.tvBadge.setBackgroundResource(R.drawable.red_point);
                holder.tvBadge.setHeight(DensityUtil.dip2px(mContext, 10));
                holder.tvBadge.setWidth(DensityUtil.dip2px(mContext, 10));

                holder.tvBadge.setVisibility(View.VISIBLE);
                holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.font_82));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_33));
                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.VISIBLE);
                }
            }
            // Always true at these positions, since onCreateViewHolder builds menu holders for
            // every position from 2 on.
            if (holder instanceof ViewHolderWithMenu) {
                final SuperRemindBean finalDataBean1 = dataBean;
                ((ViewHolderWithMenu) holder).contentView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In edit mode a tap on the row does nothing, leaving selection to the
                        // checkbox.
                        if (!isEdit) {
                            // The bean is marked read before the refresh, so the payload bind can
                            // apply the read style. The non-empty payload routes to the
                            // three-argument onBindViewHolder instead of a full rebind.
                            finalDataBean1.setStatus("1");

                            notifyItemChanged(position, 0);
                            ((MessageActivity) mContext).markRemindReaded(finalDataBean1.getId());

                            Intent intent = new Intent(mContext, MessageDetailActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("message", finalDataBean1.getMessage());
                            bundle.putString("date", finalDataBean1.getDateline());
                            // A description containing the refund-request phrase opens the detail
                            // as an order message with orderType 4. Any other description opens as
                            // a remind.
                            if (finalDes.contains("退款申请")) {
                                bundle.putString("type", "order");
                                bundle.putInt("orderType", 4);
                            } else {
                                bundle.putString("type", "remind");
                            }
                            intent.putExtras(bundle);
                            mContext.startActivity(intent);
                        }

                    }
                });
                ((ViewHolderWithMenu) holder).positive.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both menu buttons flag the bean as checked, then pass its id to
                        // MessageActivity: markRemindReaded here, deleteRemindReaded for negative.
                        finalDataBean1.setChecked(true);
                        ((MessageActivity) mContext).markRemindReaded(finalDataBean1.getId());
                    }
                });
                ((ViewHolderWithMenu) holder).negative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finalDataBean1.setChecked(true);
                        ((MessageActivity) mContext).deleteRemindReaded(finalDataBean1.getId());
                    }
                });
            }
        }
        // These setters run after the branches, so whichever branch ran, they overwrite icon,
        // title, time and description left from a recycled holder.
        holder.tvIcon.setBackgroundResource(iconBgResult);
        holder.tvIcon.setText(iconResult);
        holder.tvTitle.setText(titleResult);
        holder.tvTime.setText(dateResult);
        holder.tvDesc.setText(desResult);

        final SuperRemindBean finalDataBean = dataBean;
        // dataBean is null for rows 0 and 1, where the checkbox stays hidden. The listener is
        // attached before setChecked runs below, so a state change from rebinding fires it, writes
        // the same value back and notifies messageClickListener.
        holder.cbItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                finalDataBean.setChecked(isChecked);
                if (messageClickListener != null) messageClickListener.onMessageClick(isChecked);
            }
        });
        // Checkboxes and their spacer appear only in edit mode and only on reminder rows.
        // Otherwise both are hidden.
        if (isEdit && position > 1) {
            // 显示CheckBox等。
            holder.cbItem.setVisibility(View.VISIBLE);
            holder.cbViewBlank.setVisibility(View.VISIBLE);
            // The box mirrors the bean's checked flag, so selections survive scrolling in edit
            // mode.
            if (dataBean != null && dataBean.getChecked()) {
                holder.cbItem.setChecked(true);
            } else {
                holder.cbItem.setChecked(false);
            }
        } else {
            holder.cbItem.setVisibility(View.GONE);
            holder.cbViewBlank.setVisibility(View.GONE);
        }
    }

    //刷新小红点
    @Override
    public void onBindViewHolder(CommonViewHolder holder, int position, List<Object> payloads) {
        // An empty payload list means a full refresh, so the two-argument bind runs.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Log.e("TAG", "payloads" + payloads);

            if (position == 0) {
            } else if (position == 1) {
                if (messageMainData.getMessageDataBean() != null) {
                    // Clearing the order messages makes a later full bind of row 1 show the
                    // no-orders text as well. The first payload must be a Boolean, since it is
                    // cast to decide the badge's visibility.
                    messageMainData.getMessageDataBean().setOrder_message(null);
                }
                holder.tvBadge.setVisibility((boolean) payloads.get(0) ? View.VISIBLE : View.GONE);
                holder.tvDesc.setText(R.string.no_orders);
            } else {
                // Reminder rows get the same read style the full bind gives status "1". The
                // payload's content is not inspected, so the payload 0 sent by a row click lands
                // here.
                holder.tvDesc.setTextColor(mContext.getResources().getColor(R.color.font_a2));
                holder.tvTitle.setTextColor(mContext.getResources().getColor(R.color.font_a2));
                holder.tvBadge.setVisibility(View.GONE);

                if (holder instanceof ViewHolderWithMenu) {
                    ((ViewHolderWithMenu) holder).positive.setVisibility(View.GONE);
                }
                holder.tvIcon.setBackgroundResource(R.drawable.circle_shape_gray_60);
            }

        }
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Two fixed rows plus one per reminder. A null reminder list counts as zero, giving 2, and
        // 5 reminders give 7.
        if (messageMainData.getSuperRemindBean() != null) {
            count = messageMainData.getSuperRemindBean().size();
        }
        count = count + 2;
        return count;
    }

    public void setEditMode(Boolean isEdit) {
        this.isEdit = isEdit;
        // A full refresh is needed because edit mode changes checkbox visibility on every reminder
        // row.
        notifyDataSetChanged();
    }

    public void setOnMessageClickListener(OnMessageClickListener listener) {
        // Receives the new checked state whenever a row's checkbox changes. It may be null, and
        // then nothing is notified.
        this.messageClickListener = listener;
    }

    public interface OnMessageClickListener {
        void onMessageClick(boolean selected);
    }

    //带侧滑菜单的ViewHolder
    static class ViewHolderWithMenu extends CommonViewHolder {
        /**
         * positive is hidden for read reminders. This adapter never changes negative's visibility.
         */
        TextView positive;
        IconTextView negative;

        public ViewHolderWithMenu(View itemView, int viewType, boolean valid) {
            super(itemView, viewType, valid);
            // Binding runs only for valid holders.
            if (valid) {
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * Holds the views shared by every row type. The fields are package-private so that the binding
     * classes can assign them.
     */
    static class CommonViewHolder extends RecyclerView.ViewHolder {
        View firstDivider;
        IconTextView tvIcon;
        TextView tvTitle;
        TextView tvTime;
        TextView tvDesc;
        TextView tvBadge;
        CheckBox cbItem;
        View cbViewBlank;
        LinearLayout contentView;

        public CommonViewHolder(View itemView, int viewType, boolean valid) {
            super(itemView);
            // When valid is false, binding is skipped and every field stays null.
            if (valid) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
