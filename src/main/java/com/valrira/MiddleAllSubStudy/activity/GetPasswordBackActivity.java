/*
 * Runs the forgot-password screen: it shows the account's phone number, requests an SMS code for
 * it when data is loaded, and lets the user ask again after a countdown. The code typed into the
 * VerificationBoxView arrives through inputEnd, which stores it and enables the next-step button,
 * and any later edit disables that button again through afterTextChanged. Tapping next step posts
 * the number and code for verification and, on success, opens RestPasswordActivity with both.
 * MyHandler drives the resend countdown by reposting message 1 every second and updating
 * btnSendsms, and onDestroy clears its queue.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.PolyvUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.belrovio.loginlib.view.IconTextView;
import com.belrovio.loginlib.view.VerificationBoxView;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;

import retrofit2.Call;

/**
 * 类描述：忘记密码
 */
public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    /**
     * Wrapper handed to MyHandler's constructor, which takes the activity out of it once.
     */
    private WeakReference<GetPasswordBackActivity> ref;
    /**
     * Last complete code reported by inputEnd; it is sent for verification and forwarded to the
     * reset screen, and stays empty until the box is filled.
     */
    private String verifitionCode = "";
    private MyHandler mHandler;
    /**
     * Countdown counter for the resend button; it starts one above 60 because MyHandler decrements
     * before displaying, so the first label reads 60.
     */
    private int recLen = 61;

    /**
     * Views assigned by GetPasswordBackActivity_ViewBinding; package-private so that class, in the
     * same package, can set them.
     */
    IconTextView itvBack;
    TextView tvPhoneNumber;
    VerificationBoxView vbVerification;
    TextView tvNextStep;
    TextView btnSendsms;

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_getpsd_back;
    }

    /**
     * Any change after completion makes the stored code stale, so next step stays disabled until
     * inputEnd fires again.
     */
    @Override
    public void afterTextChanged(String str) {
        tvNextStep.setEnabled(false);
    }

    @Override
    public void inputEnd(String str) {
        verifitionCode = str;
        tvNextStep.setEnabled(true);
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        // Creates the countdown handler that getSMS's success path posts to.
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
    }

    @Override
    public void initData() {
        // Shows the account passed under the "account" extra; when that is absent or empty it
        // falls back to the cached "account" value, leaving the field unset if the cache holds
        // "0", and then requests the first code straight away.
        Intent intent = getIntent();
        String account = "";
        if (null != intent) {
            Bundle bundle = intent.getExtras();
            if (null != bundle) {
                account = bundle.getString("account");
            }
        }
        if (TextUtils.isEmpty(account)) {
            String time = CacheUtils.getString(mContext, "account");
            if (!time.equals("0")) {
                tvPhoneNumber.setText(time);
            }
        } else {
            tvPhoneNumber.setText(account);
        }
        getSMS();
    }

    @Override
    public void bindListener() {
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Resend; btnSendsms is made unclickable only after a successful send, so taps during the
        // countdown are ignored.
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSMS();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clickable is turned off before the request so repeated taps cannot send
                // duplicate verifications; both callbacks of getPaswBack turn it back on.
                showLoadWindow("提交中…");
                tvNextStep.setClickable(false);
                getPaswBack();
            }
        });
    }

    private void getSMS() {
        // Response code 0 means the code was sent: the button is locked and the first countdown
        // tick is scheduled one second later. Any other code, or a transport error, restores the
        // blue "重新获取" label and clickability so the user can retry at once, and shows the message.
        mAPIService.postForgetCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (0 == response.getCode()) {
                    btnSendsms.setClickable(false);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getPaswBack() {
        // Verifies the phone number and stored code with the fixed "default" argument; on success
        // closes the keyboard and hands phone and code to RestPasswordActivity under the keys
        // "phone" and "code".
        mAPIService.postSMSVerify(tvPhoneNumber.getText().toString(), verifitionCode, "default").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoadWindow();
                PolyvUtils.closeKeybord(vbVerification.getEditText(), mContext);
                Intent intent = new Intent(mContext, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code", verifitionCode);
                intent.putExtras(bundle);
                startActivity(intent);
                tvNextStep.setClickable(true);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                tvNextStep.setClickable(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each message 1 decrements recLen and shows "N秒后重新获取" in grey, reposting itself one second
     * later while N is above 0. Trace: from 61 the first tick shows 60, and the 61st tick reaches
     * 0, restores the blue label, re-enables the button and resets recLen to 61 for the next send.
     */
    private static class MyHandler extends Handler {
        private final GetPasswordBackActivity mActivity;

        MyHandler(WeakReference<GetPasswordBackActivity> ref) {
            mActivity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (null != mActivity) {
                switch (msg.what) {
                    case 1:
                        mActivity.recLen--;
                        mActivity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                        mActivity.btnSendsms.setText(mActivity.recLen + "秒后重新获取");
                        if (mActivity.recLen > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mActivity.btnSendsms.setText("重新获取");
                            mActivity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                            mActivity.btnSendsms.setClickable(true);
                            mActivity.recLen = 61;
                        }
                        break;
                }
            }
        }
    }

    @Override
    public void onResume() {
        // Page start and end calls are paired across onResume and onPause so analytics time covers
        // only the visible screen.
        MobclickAgent.onPageStart("GetPasswordBackScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("GetPasswordBackScreen");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Drops pending countdown ticks so none touches the views after the activity is destroyed.
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }
}
