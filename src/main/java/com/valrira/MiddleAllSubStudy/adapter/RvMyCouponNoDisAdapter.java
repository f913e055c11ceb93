/*
 * Shows the user's coupons one per RecyclerView row and decides what each row's button does.
 * onBindViewHolder fills the row and sets a fresh click listener. With mInType 1 the list acts as
 * a picker: exchange-type coupons open a shared confirm dialog whose confirm button calls
 * enchangeCourse, and other coupons hand their id and value back to the calling activity.
 * Otherwise the button opens UseCouponActivity. enchangeCourse sends the exchange request and, on
 * success, broadcasts a course refresh, opens MyCourseActivity and dismisses the dialog.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MyCouponNoDisActivity;
import com.valrira.MiddleAllSubStudy.activity.MyCourseActivity;
import com.valrira.MiddleAllSubStudy.activity.UseCouponActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyCouponNoDisBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.CourseNotifyEvent;

import java.util.List;

import retrofit2.Call;

public class RvMyCouponNoDisAdapter extends BaseRvAdapter<MyCouponNoDisBean, RvMyCouponNoDisAdapter.MyCouponViewHolder> {
    /**
     * A value of 1 puts the list in picking mode, where a click returns or exchanges the coupon;
     * any other value opens the coupon's use page.
     */
    private int mInType;
    /**
     * Passed unchanged with every exchange request in enchangeCourse.
     */
    private int mOrderId;
    /**
     * Built on the first exchange click and reused afterwards, so its cancel and confirm listeners
     * are created only once.
     */
    private AlertDialog exchangeCouponDialog;
    // id of the coupon whose exchange button was clicked last; the cached dialog confirms this one
    private String exchangeCouponId;

    public RvMyCouponNoDisAdapter(Context context, List<MyCouponNoDisBean> couponList, int inType, int orderId) {
        super(context, couponList);
        mInType = inType;
        mOrderId = orderId;
    }

    @NonNull
    @Override
    public MyCouponViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = mInflater.inflate(R.layout.my_coupon_recycle_item, parent, false);
        return new MyCouponViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyCouponViewHolder holder, int position) {
        final MyCouponNoDisBean myCouponBean = mList.get(position);


       final int mBtnType;
        // Types "4" and "5" are exchange coupons. getType must not return null here, since equals
        // is called on its result. mBtnType is final so the click listener below can capture it.
        if (myCouponBean.getType().equals("4") || myCouponBean.getType().equals("5")) {
            holder.btnUse.setText("立即兑换");
            mBtnType=1;
        } else {
            holder.btnUse.setText("立即使用");
            mBtnType=0;
        }

        holder.tvName.setText(myCouponBean.getName());
        holder.tvType.setText(myCouponBean.getType_name());
        holder.tvTime.setText("到期时间 "+myCouponBean.getExpire_time());

        // A new listener is set on every bind, so a recycled holder always acts on the coupon at
        // this position, not the one it showed before.
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mInType == 1) {
                    if (mBtnType == 1) {
                        exchangeCouponId = myCouponBean.getId();
                        if (exchangeCouponDialog == null) {
                            View dialogView=LayoutInflater.from(mContext).inflate(R.layout.exchange_coupon_dialog_layout,null,false);
                            TextView tvCancel= (TextView) dialogView.findViewById(R.id.tv_exchange_course_cancel);
                            TextView tvSure= (TextView) dialogView.findViewById(R.id.tv_exchange_course_sure);
                            tvCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    exchangeCouponDialog.dismiss();
                                }
                            });
                            tvSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    // Because the dialog is cached, reading the field at click
                                    // time is what makes a later click on another coupon exchange
                                    // that coupon.
                                    enchangeCourse(exchangeCouponId);
                                }
                            });
                             exchangeCouponDialog=new MyDailogBuilder(mContext)
                             .setCustomView(dialogView,true)
                             .setWidth(0.75f)
                             .setCancelable(false).create().show();
                        }else {
                            exchangeCouponDialog.show();
                        }
                    } else {
                        Intent resultIntent = new Intent();
                        Bundle deliverbundle = new Bundle();
                        deliverbundle.putString("checkedId", myCouponBean.getId());
                        deliverbundle.putString("value", myCouponBean.getValue());
                        resultIntent.putExtras(deliverbundle);
                        // The cast requires the adapter's context to be a MyCouponNoDisActivity;
                        // the caller receives result code 16 with the extras checkedId and value.
                        MyCouponNoDisActivity myCouponNoDisActivity= (MyCouponNoDisActivity) mContext;
                        myCouponNoDisActivity.setResult(16, resultIntent);
                        myCouponNoDisActivity.finish();
                    }
                } else {
                    Intent intent=new Intent(mContext, UseCouponActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("ticket_id",myCouponBean.getId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }

            }
        });
    }

    //兑换课程
    private void enchangeCourse(String couponId) {
        TokenStore tokenStore = TokenStore.getTokenStore();
        String token = tokenStore.getToken();
        String token1 = tokenStore.getCsrfToken();
        // Both the session token and the CSRF token come from TokenStore. Integer.parseInt throws
        // NumberFormatException before any request is sent if the coupon id is not a decimal
        // number: "12" becomes 12, but "12a" fails.
        RetrofitClient.getAPIService().exchangeCourse(token,Integer.parseInt(couponId),mOrderId,token1)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                        // Broadcasts a CourseNotifyEvent on the app's EventBus so listeners learn
                        // of the new course, then opens the course list.
                        Event<CourseNotifyEvent> event = new Event<CourseNotifyEvent>(new CourseNotifyEvent(null,null,true));
                        EventBus.getBus().broadcastEvent(event);

                        Intent intent=new Intent(mContext,MyCourseActivity.class);
                        mContext.startActivity(intent);
                        // The dialog is dismissed only on success; on error only a toast shows and
                        // the dialog stays open, leaving retry or cancel to the user.
                        exchangeCouponDialog.dismiss();

                    }

                    @Override
                    public void onError(int status, String msg) {
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }


    /**
     * Butter Knife fills these four fields from the row layout in the constructor; the button's
     * text and listener change on every bind.
     */
    class MyCouponViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_rvitem_name)
        TextView tvName;
        @BindView(R.id.tv_rvitem_type)
        TextView tvType;
        @BindView(R.id.tv_rvitem_time)
        TextView tvTime;
        @BindView(R.id.btn_rvitem_use)
        Button btnUse;

        public MyCouponViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
