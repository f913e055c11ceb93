/*
 * Shows the user's wallet screen. initView fills the avatar and phone number from the user object
 * cached under "USER_DATA". initData asks the API for recharge info and shows its coin count.
 * bindListener sends taps to a coin help dialog, to closing the screen, or to the recharge history
 * and online recharge activities. The view fields are assigned by WalletActivity_ViewBinding, so
 * binding has to happen before initView and bindListener touch them.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.bean.RechargeBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import retrofit2.Call;

public class WalletActivity extends BaseActivity {
    IconTextView itvBack;
    TextView tvTitle;
    TextView tvBalance;
    TextView tvBalanceValue;
    ImageView ivAvatar;
    TextView tvPhonenum;
    LinearLayout llRechargeHelp;
    ImageView ivOnlineRecharge;
    TextView tvRechargeRecord;
    /**
     * Cached user record, read in initView and used there for the avatar and phone number.
     */
    private PersonalBean personalBean;
    /**
     * Holds the latest help dialog so its OK button can dismiss it; each showResultWindow call
     * replaces it with a new dialog.
     */
    private AlertDialog answerBuilder;


    @Override
    public int getLayoutId() {

        // The status bar is made transparent here, alongside supplying the layout id, rather than
        // in a separate hook.
        StatusBarCompat.setStatusBarColor(this, Color.TRANSPARENT);
        return R.layout.activity_my_wallet;
    }

    @Override
    public void initView() {
        personalBean = (PersonalBean) CacheUtils.getObject(mContext, "USER_DATA");

        mImageManager.loadCircleImage(personalBean.getAvatar(), ivAvatar);
        tvPhonenum.setText(personalBean.getPhone());
    }


    @Override
    public void initData() {

        mAPIService.getRechargeInfo().enqueue(new HttpCallback<BaseResponse<RechargeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RechargeBean>> call, BaseResponse<RechargeBean> response) {

                // If getCoins is numeric, String.valueOf keeps setText from reading it as a string
                // resource id; a balance of 120 shows as "120".
                tvBalanceValue.setText(String.valueOf(response.getData().getCoins()));

            }

            // On failure nothing is updated, so the balance text keeps whatever the layout gave
            // it.
            @Override
            public void onError(int errorCode, String message) {

            }
        });
    }

    @Override
    public void bindListener() {
        llRechargeHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showResultWindow();
            }
        });
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvRechargeRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap starts a new history screen with no extras.
                Intent intent = new Intent(mContext, RechargeHistoryActivity.class);
                startActivity(intent);
            }
        });
        ivOnlineRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OnlineRechargeActivity.class);
                startActivity(intent);
            }
        });

    }

    private void showResultWindow() {
        answerBuilder = new AlertDialog.Builder(mContext, R.style.dialog_center).create();
        Window window = answerBuilder.getWindow();
        // show comes before setContentView because showing an AlertDialog installs its own layout
        // on the window, which would replace a custom layout set earlier.
        answerBuilder.show();
        window.setContentView(R.layout.alertdialog_explain_coin);
        // btn_ok is looked up on the window, so it must exist in alertdialog_explain_coin.
        Button btn = window.findViewById(R.id.btn_ok);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                answerBuilder.dismiss();
            }
        });

    }
}
