/*
 * Lists the user's reduction coupons (mBtnType 0) or exchange coupons (mBtnType 1), taken from the
 * first MyCouponBean in mList. When mInType is 1, the screen is picking a coupon. Tapping a
 * reduction coupon returns its id and value to MyCouponActivity with result 16. Tapping an
 * exchange coupon opens a confirmation dialog, and confirming calls the exchangeCourse API. Any
 * other mInType makes the button open UseCouponActivity. The button listener and the dialog share
 * mExchangePosition, and the dialog is built on first use and then reused.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MyCouponActivity;
import com.valrira.MiddleAllSubStudy.activity.MyCourseActivity;
import com.valrira.MiddleAllSubStudy.activity.UseCouponActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyCouponBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.CourseNotifyEvent;

import java.util.List;

import retrofit2.Call;

public class RvMyCouponAdapter extends BaseRvAdapter<MyCouponBean, RvMyCouponAdapter.MyCouponViewHolder> {
    /**
     * 1 means coupon-picking mode; it decides whether rows filter on usable and what the button
     * does.
     */
    private int mInType;
    /**
     * 0 selects the reduction list and 1 the convert list, for both the row count and binding.
     */
    private int mBtnType;
    /**
     * Passed through unchanged as the order id of the exchange request.
     */
    private int mOrderId;
    /**
     * Created on the first exchange tap and shown again on later taps; its listeners are bound
     * once.
     */
    private AlertDialog exchangeCouponDialog;
    /**
     * Written on each exchange tap and read when the dialog's confirm button is pressed.
     */
    private int mExchangePosition;

    /**
     * The list is raw; only its element 0 is read, as a MyCouponBean.
     */
    public RvMyCouponAdapter(Context context, List list, int inType, int btnType, int orderId) {
        super(context, list);
        mInType = inType;
        mBtnType = btnType;
        mOrderId = orderId;
    }

    @Override
    public MyCouponViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = mInflater.inflate(R.layout.my_coupon_recycle_item, parent, false);
        MyCouponViewHolder myCouponRvViewHolder = new MyCouponViewHolder(inflate);
        return myCouponRvViewHolder;
    }

    @Override
    public int getItemCount() {
        // With no bean, the base count is used.
        if (mList.size()==0){
            return super.getItemCount();
        }
        // Example: the first bean holds 3 reduction and 2 convert entries, so mBtnType 0 gives 3
        // rows and mBtnType 1 gives 2. Any other mBtnType falls back to the base count.
        if (mBtnType==0){
            return mList.get(0).getReduction().size();
        }else if (mBtnType==1){
            return mList.get(0).getConvert().size();
        }
        return super.getItemCount();
    }

    @Override
    public void onBindViewHolder(final MyCouponViewHolder holder, final int position) {
        // Every row reads the same bean; position indexes into its reduction or convert list.
        MyCouponBean bean = mList.get(0);
        // In picking mode, a row's texts are set only when the entry has usable == 1; other
        // entries leave the row's texts as they were.
        if (mInType == 1) {
            if (mBtnType == 0) {
                // An empty or null list shows a toast each time a row is bound.
                if (bean.getReduction() == null || bean.getReduction().size() == 0) {
                    Toast.makeText(mContext, "暂无优惠券", Toast.LENGTH_SHORT).show();
                } else {
                    final MyCouponBean.ReductionEntity reductionBean = (MyCouponBean.ReductionEntity) bean.getReduction().get(position);
                    if (reductionBean.getUsable() == 1) {
                        holder.tvName.setText(reductionBean.getName());
                        holder.tvType.setText(reductionBean.getType_name());
                        holder.tvTime.setText("到期时间 " + reductionBean.getExpire_time());
                    }
                }
            } else {
                if (bean.getConvert() == null || bean.getConvert().size() == 0) {
                    Toast.makeText(mContext, "暂无兑换券", Toast.LENGTH_SHORT).show();
                } else {
                    MyCouponBean.ConvertEntity convertBean = (MyCouponBean.ConvertEntity) bean.getConvert().get(position);
                    if (convertBean.getUsable() == 1) {
                        holder.tvName.setText(convertBean.getName());
                        holder.tvType.setText(convertBean.getType_name());
                        holder.tvTime.setText("到期时间 " + convertBean.getExpire_time());
                    }
                }
            }
        } else {
            // Outside picking mode, every entry is shown whatever its usable value.
            if (mBtnType == 0) {
                if (bean.getReduction() == null || bean.getReduction().size() == 0) {
                    Toast.makeText(mContext, "暂无优惠券", Toast.LENGTH_SHORT).show();
                } else {
                    MyCouponBean.ReductionEntity reductionBean = (MyCouponBean.ReductionEntity) bean.getReduction().get(position);
                    holder.tvName.setText(reductionBean.getName());
                    holder.tvType.setText(reductionBean.getType_name());
                    holder.tvTime.setText("到期时间 " + reductionBean.getExpire_time());
                }
            } else {
                if (bean.getConvert() == null || bean.getConvert().size() == 0) {
                    Toast.makeText(mContext, "暂无兑换券", Toast.LENGTH_SHORT).show();
                } else {
                    MyCouponBean.ConvertEntity convertBean = (MyCouponBean.ConvertEntity) bean.getConvert().get(position);
                    holder.tvName.setText(convertBean.getName());
                    holder.tvType.setText(convertBean.getType_name());
                    holder.tvTime.setText("到期时间 " + convertBean.getExpire_time());
                }
            }
        }
        // The listener is replaced on each bind so that the captured position matches the row now
        // shown.
        holder.btnUse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mInType == 1) {
                    if (mBtnType == 1) {
                        // Stored in a field because the dialog's confirm listener, created once,
                        // must see the row tapped most recently.
                        mExchangePosition = position;
                        if (exchangeCouponDialog==null){
                            View contentView = LayoutInflater.from(mContext).inflate(R.layout.exchange_coupon_dialog_layout, null, false);
                            TextView tvCourseCancel=(TextView) contentView.findViewById(R.id.tv_exchange_course_cancel);
                            TextView tvCourseSure=(TextView) contentView.findViewById(R.id.tv_exchange_course_sure);

                            tvCourseCancel.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    exchangeCouponDialog.dismiss();
                                }
                            });
                            tvCourseSure.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Reads the coupon at click time from mExchangePosition, not
                                    // from the position of the row that first created the dialog.
                                    MyCouponBean.ConvertEntity convertBean = (MyCouponBean.ConvertEntity) mList.get(0).getConvert().get(mExchangePosition);
                                    enchangeCourse(convertBean.getId());
                                }
                            });
                            // The dialog is set non-cancelable, so it closes only through the
                            // cancel button or a successful exchange.
                            exchangeCouponDialog = new MyDailogBuilder(mContext).setCustomView(contentView, true).setWidth(0.75f).setCancelable(false).create().show();
                        }else {
                            exchangeCouponDialog.show();
                        }
                    } else {
                        // Returns the chosen coupon's checkedId and value to the caller with
                        // result code 16 and closes the screen; mContext must be a
                        // MyCouponActivity or the cast throws.
                        MyCouponBean.ReductionEntity reductionBean = (MyCouponBean.ReductionEntity) mList.get(0).getReduction().get(position);
                        Intent intent = new Intent();
                        //通过bundle传值过去
                        Bundle bundle = new Bundle();
                        bundle.putString("checkedId", reductionBean.getId());
                        bundle.putString("value", reductionBean.getValue());
                        intent.putExtras(bundle);
                        MyCouponActivity couponActivity = (MyCouponActivity) mContext;
                        couponActivity.setResult(16, intent);
                        couponActivity.finish();
                    }
                } else {
                    // Outside picking mode, every button opens UseCouponActivity, whichever list
                    // is shown.
                    Intent intent = new Intent(mContext, UseCouponActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
    }

    /**
     * Sends the coupon id with the session token, mOrderId and the CSRF token from TokenStore as
     * an asynchronous request. The id must parse as an int or this throws NumberFormatException
     * before any request is made.
     */
    private void enchangeCourse(String id) {
        int cId = Integer.parseInt(id);
        RetrofitClient.getAPIService().exchangeCourse(TokenStore.getTokenStore().getToken(), cId, mOrderId, TokenStore.getTokenStore().getCsrfToken()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse bean) {
                Toast.makeText(mContext, "兑换成功", Toast.LENGTH_SHORT).show();
                // Broadcasts a CourseNotifyEvent on the app EventBus before opening
                // MyCourseActivity.
                Event<CourseNotifyEvent> event = new Event<CourseNotifyEvent>(new CourseNotifyEvent(null, null, true));
                EventBus.getBus().broadcastEvent(event);

                Intent intent2 = new Intent(mContext,MyCourseActivity.class);
                mContext.startActivity(intent2);
                // The dialog closes only on success. On failure a toast shows and the dialog
                // stays open.
                exchangeCouponDialog.dismiss();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Static, so it holds no reference to the adapter. Its fields are filled by ButterKnife.bind
     * through the matching MyCouponViewHolder_ViewBinding, and the adapter sets the button's
     * listener on each bind.
     */
    static
    class MyCouponViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvType;
        TextView tvTime;
        Button btnUse;


        public MyCouponViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
