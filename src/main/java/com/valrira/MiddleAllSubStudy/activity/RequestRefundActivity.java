/*
 * Lets the user submit a refund request, with a free-text reason, for the order id passed in the
 * extras. initData reads the id and bindListener wires the commit button to requestRefund, which
 * posts the reason and id. On success the activity returns result code 5020 and finishes; on error
 * it shows the message and stays open. onResume and onPause record page-view timing with
 * MobclickAgent.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

/**
 *申请退款页面
 */

public class RequestRefundActivity extends BaseActivity {

    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    /**
     * Stays null when the intent has no extras, and is "" when the extras lack the oid key.
     */
    private String oid;

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_refund;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            oid = extras.getString("oid", "");
        }
    }

    @Override
    public void bindListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap sends a new request; the button is not disabled while one is pending.
                requestRefund(oid);
            }
        });
    }

    /**
     * 提交申请退款
     */
    private void requestRefund(String oid) {
        // The reason is sent as typed, even when it is empty.
        mAPIService.postRefund(editReason.getText().toString(), oid)
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast
                                .LENGTH_SHORT).show();
                        // 5020 is the result code the calling screen receives after a successful
                        // refund request.
                        setResult(5020);
                        finish();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // On error the screen stays open, so the user can edit the reason and
                        // submit again.
                        Toast.makeText(RequestRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //友盟数据分析
    @Override
    public void onResume() {
        //友盟统计单页面的开启时间
        MobclickAgent.onPageStart("申请退款页面");
        // The page name passed here must match the one given to onPageEnd, so the two calls are
        // recorded as one page visit.
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("申请退款页面"); // onPageEnd 在 super.onPause 之前调用
        super.onPause();
    }
}
