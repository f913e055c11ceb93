/*
 * Shows the phone number being registered, requests an SMS code for it when the screen opens and
 * on demand, and submits that number with the code typed into the verification box to register. A
 * successful code request starts a once-a-second countdown driven by MyHandler, which rewrites the
 * resend button each tick and re-enables it at zero. The register button is enabled only while the
 * verification box reports a complete code, and that reported code is what cjktRegister sends. A
 * successful registration caches the account and user id, stores the returned token, opens
 * MainActivity and closes this screen.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.PolyvUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.VerificationBoxView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import butterknife.BindView;
import retrofit2.Call;

public class RegisterActivity extends BaseActivity implements VerificationBoxView.InputEndListener {

    @BindView(R.id.tv_phone_number)
    TextView tvPhoneNumber;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.btn_sendsms)
    TextView btnSendsms;
    @BindView(R.id.itv_back)
    IconTextView itvBack;
    @BindView(R.id.vb_verification)
    VerificationBoxView vbVerification;

    /**
     * Last complete code reported by inputEnd; it stays empty until the verification box has been
     * filled once.
     */
    private String verifitionCode = "";
    /**
     * Countdown counter, decremented before each display, so the first tick shows 60 and the
     * sixtieth tick reaches 0 and resets it to 61.
     */
    private int recLen = 61;
    private MyHandler mHandler;
    private WeakReference<RegisterActivity> ref;

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, 0xFFFFFFFF);
        // The handler receives the activity through this reference and posts countdown ticks back
        // to this activity's views.
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
        forbidScreenShotListener(true);
    }

    @Override
    public void initData() {
        Intent intent = getIntent();
        String account = null;
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                account = bundle.getString("account");
            }
        }
        // An account passed in the launching intent wins; otherwise the cached account is shown,
        // with the stored value "0" treated as no account.
        if (TextUtils.isEmpty(account)) {
            String s = CacheUtils.getString(mContext, "account");
            if (!s.equals("0")) {
                tvPhoneNumber.setText(s);
            }
        } else {
            tvPhoneNumber.setText(account);
        }
        // A code is requested as soon as the number is filled in, so the user does not have to
        // press the send button first.
        getSMS();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void bindListener() {
        vbVerification.setInputEndListener(this);
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSMS();
            }
        });
        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading window and the in-progress label stay until one of the two callbacks
                // below restores them.
                showLoadWindow("注册中…");
                tvRegister.setText("注册中");
                cjktRegister();
            }
        });
    }

    private void cjktRegister() {
        String channel = AnalyticsConfig.getChannel(this);
        // Posts the displayed phone number, the code saved by inputEnd and the install channel
        // reported by the analytics config.
        mAPIService.postReg(tvPhoneNumber.getText().toString(), verifitionCode, "!", channel, 499).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // Only code 0 counts as a successful registration; any other code shows the server
                // message and leaves the user on this screen.
                if (response.getCode() == 0) {
                    PolyvUtils.closeKeybord(vbVerification.getEditText(), mContext);
                    CacheUtils.putString(mContext, "account", tvPhoneNumber.getText().toString());
                    LoginResponseBean loginResponseBean = response.getData();
                    // A positive credit count is added to the success toast; zero or less shows
                    // the plain message.
                    int credits = loginResponseBean.getCridits();
                    if (credits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + credits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = loginResponseBean.getToken();
                    // 当前用户的ID
                    String user_id = loginResponseBean.getUser_id();

                    // 友盟推送 addAlias
                    PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.i("TAG", "addAlias是否成功" + isSuccess);
                        }
                    });
                    CacheUtils.putString(mContext, "USER_ID", user_id);
                    // The token is written into the existing refresh-token data and stored back,
                    // so its other fields carry over unchanged.
                    RefreshTokenData refreshToken = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshToken.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshToken);
                    Intent intent;
                    intent = new Intent(mContext, MainActivity.class);
                    startActivity(intent);
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                    finish();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    tvRegister.setText("注册");
                    tvRegister.setClickable(true);
                }

            }

            @Override
            public void onError(int code, String msg) {
                tvRegister.setText("注册");
                tvRegister.setClickable(true);
                hideLoadWindow();
                Toast.makeText(mContext, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getSMS() {
        mAPIService.postSMSCode(tvPhoneNumber.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success the button stays unclickable until MyHandler counts down to zero; the
                // first tick is delayed one second.
                if (response.getCode() == 0) {
                    btnSendsms.setClickable(false);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a rejected request the button is restored to its clickable resend state
                    // at once, with no countdown.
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

    @Override
    public void onResume() {
        // Page start and end are paired in onResume and onPause so the analytics page time covers
        // only the visible period.
        MobclickAgent.onPageStart("注册页面");
        super.onResume();

    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("注册页面");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Dropping queued ticks stops the countdown from touching this activity's views after it
        // is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public void inputEnd(String str) {
        verifitionCode = str;
        tvRegister.setEnabled(true);
    }

    @Override
    public void afterTextChanged(String str) {
        tvRegister.setEnabled(false);
    }

    /**
     * Drives the resend countdown by re-posting message 1 to itself every second until recLen
     * reaches zero.
     */
    private static class MyHandler extends Handler {

        private final RegisterActivity mActivity;

        MyHandler(WeakReference<RegisterActivity> ref) {
            mActivity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Ticks are ignored once the activity is finishing, which also ends the chain of
            // re-posted messages.
            if (mActivity != null && !mActivity.isFinishing()) {
                if (msg.what == 1) {
                    // Example: recLen 61 becomes 60 and the button shows that count in grey; at 1
                    // it becomes 0 and the else branch runs.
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
                }
            }
        }
    }
}
