/*
 * Shows the progress of one refund as a four-step timeline and lets the user cancel it. initData
 * reads the refund id from the intent extras and fetches its detail. The success callback fills
 * step 1 from the first reason entry, then fills step 2 or reveals steps 3 and 4 according to the
 * numeric status. The cancel button posts a cancellation for the same id.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.RefundDetailBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RefundWayActivity extends BaseActivity {

    TopBar topbar;
    TextView tvNum1;
    ImageView imageT1;
    TextView tvStatus1;
    TextView tvTime1;
    TextView tvDesc1;
    RelativeLayout layoutTalk1;
    TextView tvNum2;
    View line1;
    ImageView imageT2;
    TextView tvStatus2;
    TextView tvTime2;
    TextView tvDesc2;
    RelativeLayout layoutTalk2;
    TextView tvNum3;
    View line2;
    ImageView imageT3;
    TextView tvStatus3;
    TextView tvTime3;
    RelativeLayout layoutTalk3;
    TextView tvNum4;
    View line3;
    ImageView imageT4;
    TextView tvStatus4;
    TextView tvTime4;
    TextView tvDesc4;
    RelativeLayout layoutTalk4;
    Button btnCancel;
    /**
     * Refund id from the extra "rid", used by both the detail load and the cancel request. It is
     * "" when that extra is absent and stays null when the intent carries no extras.
     */
    private String rid;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rid = bundle.getString("rid", "");
        }
        // The request is sent even when no id was found.
        getDetailData(rid);
    }


    @Override
    public void bindListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelRefund(rid);
            }
        });
    }

    private void getDetailData(String rid) {
        mAPIService.getRefundDetailData(rid).enqueue(new HttpCallback<BaseResponse<RefundDetailBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RefundDetailBean>> call, BaseResponse<RefundDetailBean> response) {
                RefundDetailBean refundDetailBean = response.getData();
                // The status arrives as a string; a non-numeric value throws NumberFormatException
                // here, before any view is updated.
                int status = Integer.parseInt(refundDetailBean.getStatus());
                // The first reason entry is the application itself: its text and time fill step 1.
                if (refundDetailBean.getReason() != null && refundDetailBean.getReason().size() != 0) {
                    RefundDetailBean.ReasonBean reasonBean = refundDetailBean.getReason().get(0);
                    tvDesc1.setText("申请原因：" + reasonBean.getReason());
                    tvTime1.setText(reasonBean.getCtime());
                }
                // Status 1 marks step 2 as under review. Other values not handled here leave step
                // 2 as the layout defines it.
                switch (status) {
                    case 1:
                        tvStatus2.setText("审核中");
                        tvDesc2.setVisibility(View.GONE);
                        break;
                    // Status 2 puts refund_time on steps 2 to 4, reveals the step 3 and 4 views
                    // and their connector lines, and says the coins were returned.
                    case 2:
                        tvStatus2.setText("审核结束");
                        String dateString = refundDetailBean.getRefund_time();
                        tvTime2.setText(dateString);
                        tvTime3.setText(dateString);
                        tvTime4.setText(dateString);
                        tvDesc4.setText("超级币已退至您的账户");
                        tvDesc2.setVisibility(View.GONE);
                        line2.setVisibility(View.VISIBLE);
                        line3.setVisibility(View.VISIBLE);
                        tvNum3.setVisibility(View.VISIBLE);
                        tvNum4.setVisibility(View.VISIBLE);
                        imageT3.setVisibility(View.VISIBLE);
                        imageT4.setVisibility(View.VISIBLE);
                        layoutTalk3.setVisibility(View.VISIBLE);
                        layoutTalk4.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        // Rejection details come from the second reason entry. They appear only
                        // when the list holds exactly two entries, and a null reason shows as
                        // empty text after the prefix.
                        if (refundDetailBean.getReason() != null && refundDetailBean.getReason().size() == 2) {
                            RefundDetailBean.ReasonBean reasonBean = refundDetailBean.getReason().get(1);
                            tvStatus2.setText("审核结束");
                            tvTime2.setText(reasonBean.getCtime());
                            tvDesc2.setText("拒绝退款，原因：" + (reasonBean.getReason() == null ? "" : reasonBean.getReason()));
                        }
                        break;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failure only toasts; the timeline keeps its layout defaults.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void cancelRefund(String rid) {
        // Success shows a toast and sets result 5020, so the order list reloads its tabs on return;
        // the displayed progress is not reloaded.
        RetrofitClient.getAPIService().postCancelRefundOrder(rid).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(RefundWayActivity.this,"取消成功",Toast.LENGTH_SHORT).show();
                // The result reaches the caller only when this activity finishes, which this
                // callback does not do itself.
                setResult(5020);
            }

            @Override
            public void onError(int errorCode, String message) {
                Toast.makeText(RefundWayActivity.this,message,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onResume() {
        // Umeng page tracking, paired by name with onPageEnd in onPause.
        MobclickAgent.onPageStart("退款进度页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("退款进度页面");
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refundway;
    }
}
