/*
 * Phone-number quick login screen. On start it restores a cached account or, through the auth
 * helper's init result, fills in the SIM's number. Tapping login asks the helper for a token, and
 * both token callbacks hand off to cjktLogin (the failure case with an empty string) for server
 * verification. Success stores the user id and token, reports analytics and opens the main screen;
 * failure routes to password login or registration with the typed number. A connectivity receiver
 * re-reads the SIM number whenever mobile data comes up, a CSRF token is fetched at start into the
 * shared token store, and debug builds also show a server-address switcher.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.dorsarix.phonenumberauthsdk.gatewayauth.DorsarixAuthHelper;
import com.dorsarix.phonenumberauthsdk.gatewayauth.TokenResultListener;
import com.dorsarix.phonenumberauthsdk.gatewayauth.model.InitResult;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.valrira.MiddleAllSubStudy.bean.LoginResponseData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.belrovio.loginlib.net.ErrorCode;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.APPUtils;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.socialize.UMShareAPI;

import java.util.HashMap;

import retrofit2.Call;

/**
 * 一键登录
 */
public class OneClickLoginActivity extends BaseActivity {

    /**
     * Debug-only input whose text becomes the shared API base address; it is hidden in other
     * builds.
     */
    @BindView(R.id.et_url_change)
    EditText etUrlChange;
    /**
     * Debug-only toggle whose label flips between the test-server and production-server labels on
     * each tap.
     */
    @BindView(R.id.tv_url_change)
    TextView tvUrlChange;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_agreement)
    TextView tvAgreement;
    @BindView(R.id.layout_login)
    LinearLayout layoutLogin;
    /**
     * Time in ms of the last back press that showed the exit hint; starting at 0 means the first
     * press always shows the hint.
     */
    private long exitTime = 0;
    /**
     * Created in oneClickInit from initView, then used by the login button and released in
     * onDestroy, so every later use assumes initView has run.
     */
    private DorsarixAuthHelper mDorsarixAuthHelper;
    /**
     * Result of the helper's most recent init call, replaced on each getPhoneNum; it may be null,
     * and cjktLogin's analytics treat null as a failed number lookup.
     */
    private InitResult mAutInitResult;
    /**
     * Registered in initData and unregistered in onDestroy.
     */
    private NetWorkStateChangeReceiver netChangeReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.activity_oneclicklogin;
    }

    @Override
    public void initView() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        forbidScreenShotListener(true);

        //是否debug模式
        if (APPUtils.isDebug()) {
            // The label mirrors which server APPUtils currently marks as active, so the toggle
            // starts in the matching state.
            if (APPUtils.isDebugUrl()) {
                tvUrlChange.setText("测试服");
            } else {
                tvUrlChange.setText("正式服");
            }
            tvUrlChange.setVisibility(View.VISIBLE);
            etUrlChange.setVisibility(View.VISIBLE);
        } else {
            tvUrlChange.setVisibility(View.GONE);
            etUrlChange.setVisibility(View.GONE);
        }

        //获取保存过的手机号码
        String account = CacheUtils.getString(mContext, "account");
        // The saved number is shown only if it passes the account check; otherwise the login
        // button starts disabled until the phone watcher sees a valid number.
        if (account != null && CheckInputUtils.getInstance().judgeAccountNotoast(account)) {
            etPhone.setText(account);
            tvLogin.setEnabled(true);
        } else {
            tvLogin.setEnabled(false);
        }
        // Runs after the cached account is placed, so getPhoneNum's empty-field check keeps that
        // account rather than overwriting it with the SIM number.
        oneClickInit();
    }

    @Override
    public void initData() {
        //注册网络状态监听
        netChangeReceiver = new NetWorkStateChangeReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // The receiver stays registered for the activity's whole life; onDestroy unregisters it.
        registerReceiver(netChangeReceiver, filter);
        // Fetched once per screen; the value is written into the token store, not kept in this
        // activity.
        getCsrfcode();
    }

    @Override
    public void bindListener() {
        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the label and the APPUtils flag together; the address comes from
                // the input if it is filled, otherwise from the built-in default, which is the
                // same in both directions.
                if (tvUrlChange.getText().toString().equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.study.example/";
                    }
                    APPUtils.setDebugUrl(false);
                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.study.example/";
                    }
                    APPUtils.setDebugUrl(true);
                }
            }
        });

        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Every keystroke writes the whole current text straight into the shared base
                // address, independent of the toggle.
                ConstantData.MAIN_ADDRESS = charSequence.toString();
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Re-checked after every edit, so the button is enabled exactly while the text
                // passes the account check.
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }
        });

        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The loading window is hidden later by the token-failure callback or by
                // cjktLogin's response handlers.
                showLoadWindow("验证中...");
                // The result arrives asynchronously through the TokenResultListener set in
                // oneClickInit, and both of its branches end in cjktLogin.
                mDorsarixAuthHelper.getAuthToken(5000);
            }
        });
        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 一键登录
     */
    private void cjktLogin(String token) {
        // Sends the typed phone number and the helper token (an empty string after a token
        // failure) to the verify endpoint, with the channel read from the analytics config.
        String channel = AnalyticsConfig.getChannel(this);
        mAPIService
                .postOneClickVerify(etPhone.getText().toString(), token, "1", channel, null, 499)
                .enqueue(new HttpCallback<BaseResponse<LoginResponseData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseData>> call, BaseResponse<LoginResponseData> response) {
                        hideLoadWindow();
                        MobclickAgent.onEvent(mContext, "login_success");
                        //登陆成功后把登录手机号码缓存下来
                        CacheUtils.putString(mContext, "account", etPhone.getText().toString());
                        // The number just cached under "account" is what initView restores on the
                        // next visit.
                        LoginResponseData data = response.getData();
                        int cridits = data.getCridits();
                        // Credits above zero are shown in the toast, e.g. 5 gives 登录成功,+5积分; zero
                        // or less shows the plain message.
                        if (cridits > 0) {
                            Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                        }
                        String token = data.getToken();
                        String user_id = data.getUser_id();
                        // Binds the push alias to the user id; its callback only logs the outcome,
                        // so a failure here does not stop the login.
                        PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                            @Override
                            public void onMessage(boolean b, String s) {
                                Log.i("TAG", "addAlias是否成功" + b);
                            }
                        });
                        CacheUtils.putString(mContext, "USER_ID", user_id);
                        // Read-modify-write replaces only the token and keeps the other stored
                        // fields, such as the CSRF value set by getCsrfcode.
                        RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                        refreshTokenData.setToken(token);
                        TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);


                        HashMap<String, String> map = new HashMap<>();

                        // obtainSuatus is success only when init ran, 4G auth was possible and a
                        // SIM number came back; every other case, including a null init result,
                        // reports failed.
                        if (mAutInitResult != null) {
                            if (mAutInitResult.isCan4GAuth()) {
                                if (!TextUtils.isEmpty(mAutInitResult.getSimPhoneNumber())) {
                                    map.put("obtainSuatus", "success");
                                } else {
                                    map.put("obtainSuatus", "failed");
                                }
                            } else {
                                map.put("obtainSuatus", "failed");
                            }
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                        map.put("confirmStatus", "success");
                        MobclickAgent.onEvent(mContext, "fast_loginAndRegist", map);

                        // finish removes this screen, so pressing back on the main screen does not
                        // return here.
                        Intent intent = new Intent(mContext, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }

                    @Override
                    public void onError(int code, String message) {
                        // Builds the same number-lookup status as onSuccess, but reports
                        // confirmStatus as failed.
                        HashMap<String, String> map = new HashMap<>();

                        if (mAutInitResult != null) {
                            if (mAutInitResult.isCan4GAuth()) {
                                if (!TextUtils.isEmpty(mAutInitResult.getSimPhoneNumber())) {
                                    map.put("obtainSuatus", "success");
                                } else {
                                    map.put("obtainSuatus", "failed");
                                }
                            } else {
                                map.put("obtainSuatus", "failed");
                            }
                        } else {
                            map.put("obtainSuatus", "failed");
                        }
                        map.put("confirmStatus", "failed");
                        MobclickAgent.onEvent(mContext, "fast_loginAndRegist", map);

                        hideLoadWindow();
                        // The login-redirect code and any unexpected code both go to password
                        // login; only the register code goes to registration. This screen is not
                        // finished in either case, so the user can come back to it.
                        if (code == ErrorCode.ONECLOICK_TO_LOGIN) {
                            jumpToLogin();
                        } else if (code == ErrorCode.ONECLOICK_TO_REGISTER) {
                            Intent intent = new Intent(mContext, RegisterActivity.class);
                            Bundle bundle = new Bundle();
                            // Passes the typed number on so the next screen receives it under
                            // "account".
                            bundle.putString("account", etPhone.getText().toString());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            jumpToLogin();
                        }
                    }
                });
    }

    /**
     * 一键登录初始化
     */
    private void oneClickInit() {
        // getInstance receives this listener; each callback hops to the UI thread via
        // runOnUiThread before touching views or starting the request.
        mDorsarixAuthHelper = DorsarixAuthHelper.getInstance(this, new TokenResultListener() {
            @Override
            public void onTokenSuccess(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cjktLogin(s);
                    }
                });
            }

            @Override
            public void onTokenFailed(String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideLoadWindow();
                        // A failed token still proceeds to cjktLogin, with an empty string as the
                        // token.
                        cjktLogin("");
                    }
                });
            }
        });

        //是否debug模式
        if (APPUtils.isDebug()) {
            mDorsarixAuthHelper.setDebugMode(true);
        }

        // Runs the helper's init right away so the SIM number can be shown before the user taps
        // login.
        getPhoneNum();

    }

    /**
     * 获取到当前的手机号码
     */
    private void getPhoneNum() {
        // Makes the call a no-op if the helper has not been created yet.
        if (mDorsarixAuthHelper != null) {
            // init runs again on every call, and its result replaces the one that cjktLogin later
            // reports on.
            mAutInitResult = mDorsarixAuthHelper.init();
            if (mAutInitResult != null && mAutInitResult.isCan4GAuth()) {
                // Only fills an empty field, so a cached or typed number is never replaced; the
                // cursor then moves to the end, e.g. position 11 for an 11-digit number.
                if (!TextUtils.isEmpty(mAutInitResult.getSimPhoneNumber()) && TextUtils.isEmpty(etPhone.getText().toString())) {
                    etPhone.setText(mAutInitResult.getSimPhoneNumber());
                    etPhone.setSelection(mAutInitResult.getSimPhoneNumber().length());
                    tvLogin.setEnabled(true);
                }
            }
        }
    }


    /**
     * 跳转到登录页面
     */
    private void jumpToLogin() {
        // Opens password login with the typed number; this screen stays on the back stack.
        Intent intent = new Intent(mContext, LoginActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("account", etPhone.getText().toString());
        intent.putExtras(bundle);
        startActivity(intent);
    }


    private void getCsrfcode() {
        // Errors are ignored, leaving the stored CSRF value as it was.
        mAPIService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                // Same read-modify-write as in cjktLogin, changing only the CSRF field.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }


    /**
     * 自定义BroadcastReceiver，监听系统网络变化
     */
    private class NetWorkStateChangeReceiver extends BroadcastReceiver {
        /**
         * Re-reads the SIM number whenever the device ends up connected over mobile data.
         */
        @Override
        public void onReceive(final Context context, Intent intent) {
            //获取手机的连接服务管理器，这里是连接管理器类
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
            if (cm == null) {
                return;
            }

            // From API 21 the active network is checked; below it, the mobile network's own state
            // is checked.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                // A null active network means there is no connection at this instant.
                if (activeNetwork != null) { // connected to the internet
                    if (activeNetwork.isConnected()) {
                        if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
                            // connected to the mobile provider's data plan
                            //切换到蜂窝网络
                            getPhoneNum();
                        }
                    }
                } else {   // not connected to the internet
                    //wifi与蜂窝同时切换时NetworkInfo对象会为空，所以做个延时查询
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Re-queried after 1000 ms because the active network can briefly be
                            // null while Wi-Fi and mobile switch; the check uses the activity's
                            // mContext.
                            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(CONNECTIVITY_SERVICE);
                            NetworkInfo info = cm.getActiveNetworkInfo();
                            if (info != null && info.isConnected()) {
                                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                                    //当前已切换到蜂窝网络
                                    getPhoneNum();
                                }
                            }
                        }
                    }, 1000);
                }
            } else {
                //api < 21
                NetworkInfo info = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                // A connected mobile network triggers the lookup whether or not it is the active
                // one.
                if (info != null && info.isConnected()) {
                    getPhoneNum();
                }
            }

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands the result to the share library's handler first, then to the base class.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onResume() {
        // Paired with onPageEnd in onPause under the same page name, so the analytics can track
        // time on this screen.
        MobclickAgent.onPageStart("OneClickLoginScreen"); //统计页面
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("OneClickLoginScreen");
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Undoes initData's registration and releases the auth helper; both steps assume initView
        // and initData have run.
        unregisterReceiver(netChangeReceiver);
        mDorsarixAuthHelper.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms exit the app: with presses at t and t+1500 the gap of 1500 is
        // not above 2000, so the second press exits; at t+2500 the hint shows again and the timer
        // restarts.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            // Exits through the application object rather than by only finishing this activity.
            MyApplication.getInstance().exit();
        }
    }

}
