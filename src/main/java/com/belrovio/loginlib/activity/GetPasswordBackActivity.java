/*
 * Second step of password recovery. It shows the account number and requests an SMS code as soon
 * as the screen opens, and again from the resend button. A handler runs a once-per-second
 * countdown that keeps the resend button disabled. The next-step button is enabled only while the
 * verification box reports complete input. Tapping it verifies the number and code with the
 * server, and on success opens RestPasswordActivity with both values.
 */
package com.belrovio.loginlib.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.belrovio.loginlib.R;
import com.belrovio.loginlib.callback.HttpCallback;
import com.belrovio.loginlib.net.BaseResponse;
import com.belrovio.loginlib.utils.CacheUtils;
import com.belrovio.loginlib.utils.KeybordUtils;
import com.belrovio.loginlib.view.IconTextView;
import com.belrovio.loginlib.view.VerificationBoxView;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class GetPasswordBackActivity extends BaseActivity implements VerificationBoxView.InputEndListener {
    IconTextView itvBack;
    TextView tvPhoneNumber;
    VerificationBoxView vbVerification;
    TextView tvNextStep;
    TextView btnSendsms;
    /**
     * Countdown seconds plus one, because the first tick decrements before it displays. It goes
     * back to 61 when it reaches 0.
     */
    private int recLen = 61;

    /**
     * Holds the last code reported complete by the verification box; it stays empty until inputEnd
     * first fires.
     */
    private String verifitionCode = "";

    private MyHandler mHandler;
    private WeakReference<GetPasswordBackActivity> ref;

    /**
     * Any edit disables the next step until inputEnd reports complete input again.
     */
    @Override
    public void afterTextChanged(String text) {
        tvNextStep.setEnabled(false);
    }

    @Override
    public void inputEnd(String content) {
        verifitionCode = content;
        tvNextStep.setEnabled(true);
    }

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_getpsd_back;
    }

    @Override
    public void initView() {
        // The handler is created here, before initData calls getSMS, because the success callback
        // posts to mHandler.
        ref = new WeakReference<GetPasswordBackActivity>(this);
        mHandler = new MyHandler(ref);
        itvBack = findViewById(R.id.itv_back);
        tvPhoneNumber = findViewById(R.id.tv_phone_number);
        vbVerification = findViewById(R.id.vb_verification);
        tvNextStep = findViewById(R.id.tv_next_step);
        btnSendsms = findViewById(R.id.btn_sendsms);
    }

    @Override
    public void initData() {
        // The "account" extra is used first. If it is missing, null or empty, the cached "account"
        // value is used instead, unless that value equals "0". In that case the field keeps its
        // layout text.
        String s = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                s = extras.getString("account");
            }
            else {
                s = "";
            }
        }
        if (TextUtils.isEmpty(s)) {
            String string = CacheUtils.getString(mContext, "account");
            if (!string.equals("0")) {
                tvPhoneNumber.setText(string);
            }
        } else {
            tvPhoneNumber.setText(s);
        }

        // A code is requested immediately, for the number just placed in the field.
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
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getSMS();
            }
        });
        tvNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("\u63d0\u4ea4\u4e2d\u2026");
                // The button stays unclickable until the verify request returns, so repeated taps
                // cannot send duplicate requests.
                tvNextStep.setClickable(false);
                getPaswBack();
            }
        });
    }

    private void getSMS() {
        // Sends whatever text the phone field currently holds.
        mAPIService.postForgetCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // A response code of 0 counts as success. Message 1 is posted after 1000 ms to
                // start the countdown, and the handler is the only thing that makes the button
                // clickable again.
                if (response.getCode() == 0) {
                    // 倒计时期间不可重复获取
                    btnSendsms.setClickable(false);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "\u53d1\u9001\u6210\u529f", Toast.LENGTH_SHORT).show();
                } else {
                    // A nonzero code or a network error restores the blue, clickable resend button
                    // and shows the message.
                    btnSendsms.setText("\u91cd\u65b0\u83b7\u53d6");
                    btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int status, String message) {
                btnSendsms.setText("\u91cd\u65b0\u83b7\u53d6");
                btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                btnSendsms.setClickable(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    private void getPaswBack() {
        // The third argument is always "default". On success, the phone and code are passed under
        // the keys "phone" and "code", and this screen closes.
        mAPIService.postSMSVerify(tvPhoneNumber.getText().toString(), verifitionCode, "default").enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                hideLoadWindow();
                // The keyboard is closed from the verification box's edit text before the next
                // screen starts.
                KeybordUtils.closeKeybord(vbVerification.getEditText(), mContext);
                Intent intent = new Intent(mContext, RestPasswordActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phone", tvPhoneNumber.getText().toString());
                bundle.putString("code", verifitionCode);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                tvNextStep.setClickable(true);
            }

            @Override
            public void onError(int status, String message) {
                hideLoadWindow();
                tvNextStep.setClickable(true);
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clearing pending messages stops the countdown from touching views after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Handles only message 1. Each tick decrements recLen, shows the remaining seconds in grey,
     * and reposts itself one second later while recLen is above 0.
     */
    private static class MyHandler extends Handler {
        private final GetPasswordBackActivity mActivity;

        MyHandler(WeakReference<GetPasswordBackActivity> ref) {
            mActivity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null) {
                switch (msg.what) {
                    case 1:
                        mActivity.recLen--;
                        mActivity.btnSendsms.setTextColor(Color.parseColor("#999999"));
                        mActivity.btnSendsms.setText(mActivity.recLen + "\u79d2\u540e\u91cd\u65b0\u83b7\u53d6");
                        // Example: starting from 61, the ticks show 60, 59 and so on down to 1.
                        // The tick that reaches 0 restores the blue resend text, makes the button
                        // clickable and resets recLen to 61 for the next request.
                        if (mActivity.recLen > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mActivity.btnSendsms.setText("\u91cd\u65b0\u83b7\u53d6");
                            mActivity.btnSendsms.setTextColor(Color.parseColor("#2966FF"));
                            mActivity.btnSendsms.setClickable(true);
                            mActivity.recLen = 61;
                        }
                        break;
                }
            }
        }
    }

}
