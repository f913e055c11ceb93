/*
 * Renders expired coupon entries, one row each, from the list, context and inflater kept by
 * BaseRvAdapter. onCreateViewHolder inflates the coupon row layout and binds its views by
 * annotation. onBindViewHolder copies the name, type name, expiry time and status text into those
 * views.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.bean.UselessCouponBean;

import java.util.List;

public class RvUselessCouponAdapter extends BaseRvAdapter<UselessCouponBean.ExpiredEntity,RvUselessCouponAdapter.UselessCouponViewHolder> {


    public RvUselessCouponAdapter(Context context, List<UselessCouponBean.ExpiredEntity> expired) {
        super(context,expired);
    }

    @Override

    public UselessCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = mInflater.inflate(R.layout.my_coupon_recycle_item,parent,false);
        UselessCouponViewHolder viewHolder = new UselessCouponViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(UselessCouponViewHolder holder, int position) {
        UselessCouponBean.ExpiredEntity expiredEntity=mList.get(position);
        holder.tvName.setText(expiredEntity.getName());
        holder.tvType.setText(expiredEntity.getType_name());
        // The expiry time is shown after a fixed label and a space, exactly as the bean returns
        // it, with no reformatting.
        holder.tvTime.setText("失效时间 "+expiredEntity.getExpire_time());
        // The button's label is the entity's status text.
        holder.btnUse.setText(expiredEntity.getStatus());
        // The background is set on every bind, so every row's button gets the same drawable
        // whatever its status.
        holder.btnUse.setBackground(ContextCompat.getDrawable(mContext,R.drawable.my_coupon_rvitem_useless_btn_bg));
    }

    static class UselessCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rvitem_name)
        TextView tvName;
        @BindView(R.id.tv_rvitem_type)
        TextView tvType;
        @BindView(R.id.tv_rvitem_time)
        TextView tvTime;
        @BindView(R.id.btn_rvitem_use)
        Button btnUse;

        public UselessCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
