/*
 * Runs a login screen with two panels, password login and SMS-captcha login, switched by one
 * label; a cached user-agreement flag gates both login buttons and the switch. Appearance and the
 * success and error listeners come from UserSettingOption.loginOptions. Each login posts to
 * mAPIService asynchronously. On success it caches the account and user id, writes the returned
 * token into TokenStore's RefreshTokenData, notifies the success listener and finishes. After a
 * code is sent, a nested Handler runs a one-second countdown on the send-captcha button, and
 * onDestroy drops its pending messages.
 */
package com.belrovio.loginlib.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.belrovio.loginlib.R;
import com.belrovio.loginlib.api.LoginOptions;
import com.belrovio.loginlib.api.UserSettingOption;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.callback.HttpCallback;
import com.belrovio.loginlib.net.BaseResponse;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.belrovio.loginlib.utils.CheckInputUtils;
import com.belrovio.loginlib.utils.ColorsUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.belrovio.loginlib.utils.KeybordUtils;
import com.belrovio.loginlib.view.IconTextView;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class LoginTest1Activity extends BaseActivity {
    private static final String TAG = LoginTest1Activity.class.getSimpleName();
    private EditText etPasswordLoginPhone;
    private IconTextView itvPasswordLoginDelete;
    private EditText etPasswordLoginPassword;
    private TextView tvLoginForgetPassword;
    private TextView tvPasswordLoginLogin;
    private EditText etCaptchaLoginPhone;
    private IconTextView itvCaptchaLoginDelete;
    private EditText etCaptchaLoginCaptcha;
    private TextView tvCaptchaLoginSendCaptcha;
    private CheckBox cbCaptchaLoginUserAgreement;
    private TextView tvCaptchaLoginUserAgreement;
    private TextView tvCaptchaLoginPolicy;
    private TextView tvCaptchaLoginRegister;
    private MyHandler mHandler;
    private WeakReference<LoginTest1Activity> ref;
    /**
     * Countdown seconds for the send-captcha button. It starts at 61 because each tick decrements
     * before displaying, so the first text shown is 60. MyHandler resets it to 61 when the
     * countdown ends.
     */
    private int recLen = 61;
    private TextView tvLoginType;
    private LinearLayout llCaptchaLogin;
    private LinearLayout llPasswordLogin;
    private ImageView ivCaptchaLoginTopBg;
    private ImageView ivPasswordLoginTopBg;
    /**
     * Captured from UserSettingOption.loginOptions in loadOptions. Read again by the policy link
     * and by captchaLogin for the channel and device values.
     */
    private LoginOptions loginOptions;

    @Override
    public int getLayoutId() {
        return R.layout.login_lib_activity_login_test_1;
    }

    @Override
    public void initView() {
        etPasswordLoginPhone = findViewById(R.id.et_password_login_phone);
        itvPasswordLoginDelete = findViewById(R.id.itv_password_login_delete);
        etPasswordLoginPassword = findViewById(R.id.et_password_login_password);
        tvPasswordLoginLogin = findViewById(R.id.tv_password_login_login);
        ivCaptchaLoginTopBg = findViewById(R.id.iv_captcha_login_top_bg);
        ivPasswordLoginTopBg = findViewById(R.id.iv_password_login_top_bg);
        etCaptchaLoginPhone = findViewById(R.id.et_captcha_login_phone);
        itvCaptchaLoginDelete = findViewById(R.id.itv_captcha_login_delete);
        etCaptchaLoginCaptcha = findViewById(R.id.et_captcha_login_captcha);
        tvCaptchaLoginSendCaptcha = findViewById(R.id.tv_captcha_login_send_captcha);
        cbCaptchaLoginUserAgreement = findViewById(R.id.cb_captcha_login_user_agreement);
        tvCaptchaLoginUserAgreement = findViewById(R.id.tv_captcha_login_user_agreement);
        tvCaptchaLoginPolicy = findViewById(R.id.tv_captcha_login_policy);
        tvCaptchaLoginRegister = findViewById(R.id.tv_captcha_login_register);
        tvLoginForgetPassword = findViewById(R.id.tv_login_forget_password);
        tvLoginType = findViewById(R.id.tv_login_type);
        llCaptchaLogin = findViewById(R.id.ll_captcha_login);
        llPasswordLogin = findViewById(R.id.ll_password_login);
        // Restores the checkbox from the cached agreement flag. The flag is read before listeners
        // are bound, so this setChecked does not write the cache back.
        if (CacheUtils.getBoolean(this, "IS_AGREE_USERAGREEMRNT")) {
            cbCaptchaLoginUserAgreement.setChecked(true);
        }
        // Needs the top-image views found above, since it sets their images.
        // UserSettingOption.loginOptions must already be set, or dereferencing it throws.
        loadOptions();
    }

    private void loadOptions() {
        loginOptions = UserSettingOption.loginOptions;
        ivCaptchaLoginTopBg.setImageResource(loginOptions.topImgSrc);
        ivPasswordLoginTopBg.setImageResource(loginOptions.topImgSrc);

        // Two shapes built from the unable and normal button colours with a 25dp value converted
        // to pixels. newSelector combines them, and the same selector instance is set on both
        // login buttons.
        GradientDrawable gradientDrawable1 = ColorsUtils.createShape(1, DensityUtil.dp2px(LoginTest1Activity.this, 25), 0, loginOptions.loginBtnUnableColor, loginOptions.loginBtnUnableColor);
        GradientDrawable gradientDrawable2 = ColorsUtils.createShape(1, DensityUtil.dp2px(LoginTest1Activity.this, 25), 0, loginOptions.loginBtnNormalColor, loginOptions.loginBtnNormalColor);
        StateListDrawable stateListDrawable = ColorsUtils.newSelector(mContext, gradientDrawable2, gradientDrawable1);
        tvCaptchaLoginRegister.setBackground(stateListDrawable);
        tvPasswordLoginLogin.setBackground(stateListDrawable);

        // Copies the configured callbacks into fields used by both login paths. Each use is
        // null-checked, so either listener may be left unset.
        onLoginSuccessListener = loginOptions.onLoginSuccessListener;
        onLoginErrorListener = loginOptions.onLoginErrorListener;
    }


    @Override
    public void initData() {
        ref = new WeakReference<>(this);
        // The countdown handler only exists after initData. getCaptcha and onDestroy both use
        // mHandler.
        mHandler = new MyHandler(ref);
    }

    @Override
    protected void onDestroy() {
        // Removes every pending message, so no countdown tick is handled after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void bindListener() {
        // Keeps the cached agreement flag in step with the checkbox. The login buttons and the
        // mode switch read the cache, not the checkbox.
        cbCaptchaLoginUserAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CacheUtils.putBoolean(LoginTest1Activity.this, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    CacheUtils.putBoolean(LoginTest1Activity.this, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });
        tvCaptchaLoginUserAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                // Passes the app name from the global options, not the loginOptions field, though
                // both are read from UserSettingOption.loginOptions.
                intent.putExtra("appName", UserSettingOption.loginOptions.appName);
                startActivity(intent);
            }
        });
        tvCaptchaLoginPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                intent.putExtra("jump_url", loginOptions.policyUrl);
                startActivity(intent);
            }
        });
        tvCaptchaLoginSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCaptcha();
            }
        });
        tvCaptchaLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without agreement, the keyboard is hidden first so the toast asking the user to
                // accept the agreement and privacy policy is not covered.
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    captchaLogin();
                } else {
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvPasswordLoginLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    passWordLogin();
                } else {
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }

            }
        });
        tvLoginForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, GetPasswordBackActivity.class);
                // Opens the password-recovery screen only when the typed phone passes the silent
                // account check, carrying it as "account". Otherwise a toast says the phone number
                // is wrong.
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etPasswordLoginPhone.getText().toString())) {//判断手机号是否正确
                    Bundle b = new Bundle();
                    b.putString("account", etPasswordLoginPhone.getText().toString());
                    intent.putExtras(b);
                    startActivity(intent);
                } else {
                    Toast.makeText(mContext, "手机号有误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
            }
        });
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    // The label always names the mode the user can switch to: with the password
                    // panel showing, it becomes "password login" while the captcha panel is shown.
                    // The forget-password link is visible only in password mode.
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {//密码登录
                        tvLoginType.setText("密码登录");
                        tvLoginForgetPassword.setVisibility(View.GONE);
                        llPasswordLogin.setVisibility(View.GONE);
                        llCaptchaLogin.setVisibility(View.VISIBLE);
                        // Carries the phone number across panels and puts the cursor at its end.
                        // For example, "13800000000" typed in password mode appears in the captcha
                        // field with the cursor after the last digit.
                        etCaptchaLoginPhone.setText(etPasswordLoginPhone.getText().toString());
                        etCaptchaLoginPhone.setSelection(etCaptchaLoginPhone.length());
                    } else {//验证码登录
                        tvLoginType.setText("验证码登录");
                        tvLoginForgetPassword.setVisibility(View.VISIBLE);
                        llPasswordLogin.setVisibility(View.VISIBLE);
                        llCaptchaLogin.setVisibility(View.GONE);
                        etPasswordLoginPhone.setText(etCaptchaLoginPhone.getText().toString());
                        etPasswordLoginPhone.setSelection(etPasswordLoginPhone.length());
                    }
                } else {
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    //密码登录
    private void passWordLogin() {
        // The loading window opened here is closed in both callbacks. Success and error each also
        // close the keyboard.
        showLoadWindow("登录中...");
        final String inputPhone = etPasswordLoginPhone.getText().toString();
        String inputPassword = etPasswordLoginPassword.getText().toString();
        Log.e(TAG, "passWordLogin: ");
        // Sends the platform and login type as fixed strings, then phone and password; the last
        // three arguments are null. This callback does not check response.getCode() before reading
        // the data.
        mAPIService.postUserNameLogin("android", "username", inputPhone, inputPassword, null, null, null).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                Log.e(TAG, "onSuccess: ");
                hideLoadWindow();
                KeybordUtils.closeKeybord(etPasswordLoginPassword, mContext);
                CacheUtils.putString(mContext, "account", inputPhone);

                LoginResponseBean bean = response.getData();
                // Credits above zero add them to the success toast. For example, 5 shows "+5"
                // points; 0 or less shows plain success.
                int credits = bean.getCridits();
                if (credits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + credits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                String token = bean.getToken();
                String userId = bean.getUser_id();
                CacheUtils.putString(mContext, "USER_ID", userId);

                // Reads the stored token data, replaces only the token, and stores it back, so
                // other fields such as csrf_code_value keep their values.
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                if (onLoginSuccessListener != null) {
                    // The user counts as new when the server reports exactly one total login. This
                    // bundle also carries the token and csrf value, unlike the captcha path.
                    boolean newUser = bean.getTotal_login_times() == 1;
                    Bundle data = new Bundle();
                    data.putBoolean("newUser", newUser);
                    data.putString("token", refreshTokenData.getToken());
                    data.putString("csrf_code_value", refreshTokenData.getCsrf_code_value());
                    onLoginSuccessListener.onLoginSuccess(data);
                }
                // Closes the login screen once the success listener has returned.
                finish();
                Log.e(TAG, "onSuccess: ");
            }

            @Override
            public void onError(int code, String msg) {
                Log.e(TAG, "onError: ");
                KeybordUtils.closeKeybord(etPasswordLoginPassword, mContext);
                hideLoadWindow();
                // The toast text is fixed (no password set, or wrong password) whatever code and
                // msg arrive. The raw msg goes only to the error listener.
                Toast.makeText(mContext, "该手机号未设置密码或密码错误!", Toast.LENGTH_SHORT).show();
                if (onLoginErrorListener != null) {
                    onLoginErrorListener.onLoginError(msg);
                }
                Log.e(TAG, "onError: ");
            }
        });
    }

    //验证码登录
    private void captchaLogin() {
        showLoadWindow("登录中...");
        final String phone = etCaptchaLoginPhone.getText().toString();
        final String captcha = etCaptchaLoginCaptcha.getText().toString();
        // Posts phone, captcha, a fixed "!" argument, and the channel name and device from
        // loginOptions.
        mAPIService.postReg(phone, captcha, "!", loginOptions.channelName, loginOptions.appUseDevice).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // Only code 0 counts as login. Any other code shows the server message, reports it
                // to the error listener and leaves the screen open.
                if (response.getCode() == 0) {
                    KeybordUtils.closeKeybord(etCaptchaLoginCaptcha, mContext);

                    CacheUtils.putString(mContext, "account", phone);
                    LoginResponseBean bean = response.getData();
                    int credits = bean.getCridits();
                    if (credits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + credits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }
                    String token = bean.getToken();
                    String userId = bean.getUser_id();
                    CacheUtils.putString(mContext, "USER_ID", userId);
                    // Unlike password login, a captcha login also resets these two course flags to
                    // false.
                    CacheUtils.putBoolean(mContext, "isOrderCourse", false);
                    CacheUtils.putBoolean(mContext, "isOrderCourseInoutCodeSuccess", false);
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                    if (onLoginSuccessListener != null) {
                        boolean newUser = bean.getTotal_login_times() == 1;
                        Bundle data = new Bundle();
                        data.putBoolean("newUser", newUser);
                        // Only the newUser flag is passed here, with no token or csrf values.
                        onLoginSuccessListener.onLoginSuccess(data);
                    }
                    finish();
                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                    if (onLoginErrorListener != null) {
                        onLoginErrorListener.onLoginError(response.getMsg());
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                // Transport-level failure shows a generic retry toast. The msg is forwarded only
                // to the error listener.
                Toast.makeText(mContext, "登录失败，请重试！", Toast.LENGTH_SHORT).show();
                if (onLoginErrorListener != null) {
                    onLoginErrorListener.onLoginError(msg);
                }
            }
        });
    }

    //验证码重新获取的倒计时
    private static class MyHandler extends Handler {
        /**
         * Holds the activity taken from the weak reference once, at construction. It is null only
         * if that reference was already cleared, and then every message is ignored.
         */
        private final LoginTest1Activity mActivity;

        MyHandler(WeakReference<LoginTest1Activity> reference) {
            mActivity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity != null) {
                switch (msg.what) {
                    case 1:
                        // Only message 1 is handled. Each tick lowers the count, greys the button
                        // and shows the seconds left.
                        mActivity.recLen--;
                        mActivity.tvCaptchaLoginSendCaptcha.setTextColor(Color.parseColor("#999999"));
                        mActivity.tvCaptchaLoginSendCaptcha.setText(mActivity.recLen + "秒后重新获取");
                        // Reschedules itself every second while the count is positive. When a tick
                        // brings it to 0, the "0 seconds" text is replaced with a blue "retry"
                        // label, the button becomes clickable again and the count resets to 61.
                        if (mActivity.recLen > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mActivity.tvCaptchaLoginSendCaptcha.setText("重新获取");
                            mActivity.tvCaptchaLoginSendCaptcha.setTextColor(Color.parseColor("#2966FF"));
                            mActivity.tvCaptchaLoginSendCaptcha.setClickable(true);
                            mActivity.recLen = 61;
                        }
                        break;
                }
            }
        }
    }

    private void getCaptcha() {

        // The button stays clickable while this request is pending. It is disabled only once the
        // server answers with code 0.
        mAPIService.postSMSCode(etCaptchaLoginPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                if (response.getCode() == 0) {
                    tvCaptchaLoginSendCaptcha.setClickable(false);
                    // Clears any queued tick before starting, so only one countdown chain runs at
                    // a time.
                    mHandler.removeMessages(1);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a non-zero code, the button is restored to a clickable dark "retry" state
                    // and the server message is shown.
                    tvCaptchaLoginSendCaptcha.setText("重新获取");
                    tvCaptchaLoginSendCaptcha.setTextColor(Color.parseColor("#222222"));
                    tvCaptchaLoginSendCaptcha.setClickable(true);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Transport failure restores the button the same way as a rejected request.
                tvCaptchaLoginSendCaptcha.setText("重新获取");
                tvCaptchaLoginSendCaptcha.setTextColor(Color.parseColor("#222222"));
                tvCaptchaLoginSendCaptcha.setClickable(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the soft keyboard only when the input method is active and a focused view has a
        // window token. Otherwise it does nothing.
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }
}
