/*
 * Runs the login screen, which offers password login and SMS-captcha login on one page and
 * switches between the two panes. The setup hooks fill the phone fields from extras or the cache,
 * fetch a CSRF token into the shared TokenStore, and wire every button. Each login or mode-switch
 * action first checks the agreement flag that the checkbox stores in the cache. A successful login
 * stores the account, user id and token, registers a push alias, starts the next screen and
 * finishes this one. The SMS button drives a countdown through MyHandler, and debug builds can
 * switch the API base address in ConstantData at run time.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.APPUtils;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PolyvUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import butterknife.BindView;
import retrofit2.Call;

public class LoginActivity extends BaseActivity {
    /**
     * Views injected from activity_login. The two panes, llCaptchaLogin and llPasswordLogin, each
     * have their own phone field, so the number is copied across whenever the mode switches.
     */
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.ll_captcha_login)
    LinearLayout llCaptchaLogin;
    @BindView(R.id.et_second_phone)
    EditText etSecondPhone;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.ll_password_login)
    LinearLayout llPasswordLogin;
    @BindView(R.id.et_url_change)
    EditText etUrlChange;
    @BindView(R.id.tv_forget_password)
    TextView tvForgetPassword;
    @BindView(R.id.tv_login_register)
    TextView tvLoginRegister;
    @BindView(R.id.tv_login_type)
    TextView tvLoginType;
    @BindView(R.id.tv_url_change)
    TextView tvUrlChange;
    @BindView(R.id.tv_login)
    TextView tvLogin;
    @BindView(R.id.tv_user_aagreement)
    TextView tvUserAagreement;
    @BindView(R.id.tv_policy)
    TextView tvPolicy;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    @BindView(R.id.btn_sendsms)
    TextView btnSendsms;
    /**
     * Created on the first failed password login and reused after that; later failures only
     * refresh its title.
     */
    private AlertDialog passwordWrongDialog;
    @BindView(R.id.itv_delete)
    IconTextView itvDelete;
    @BindView(R.id.itv_second_delete)
    IconTextView itvSecondDelete;
    private boolean isPwWatched = false;
    /**
     * Countdown seconds for the SMS button. It starts at 61 because the handler decrements before
     * it displays, so the first text shown is 60. It is reset to 61 when the countdown ends.
     */
    private int recLen = 61;

    /**
     * Handler for the SMS countdown; its pending messages are cleared in onDestroy.
     */
    private MyHandler mHandler;
    private WeakReference<LoginActivity> ref;

    @Override
    public void initView() {
        StatusBarTools.removeStatus(getWindow());
        // The handler gets this activity through a weak reference. It must exist before getSMS can
        // start the countdown.
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
        forbidScreenShotListener(true);
        //密码输入中去掉空格
        etPassword.setFilters(new InputFilter[]{filter});

        // The server switch label and address field appear only in debug builds. The label starts
        // from the stored debug-URL flag: 测试服 for the test server and 正式服 for production.
        if (APPUtils.isDebug()) {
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
        // Restores the agreement tick from the cache, so a user who agreed earlier need not tick
        // it again. The action handlers read this same cache key, not the checkbox.
        if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
            cbAgreement.setChecked(true);
        }
    }

    /**
     * Drops a typed space from the password. The check compares the whole inserted chunk, so only
     * an insertion that is exactly one space is removed. Returning null keeps any other input
     * unchanged.
     */
    InputFilter filter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {
                return "";
            }
            return null;

        }
    };

    @Override
    public void initData() {
        // The account comes first from the extra named account. The cached account is used only if
        // that extra is missing or empty.
        String account = "";
        Intent intent = getIntent();
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                account = b.getString("account");
            }
        }
        if (TextUtils.isEmpty(account)) {
            account = CacheUtils.getString(mContext, "account");
            // A cached value of "0" is treated as no saved account. Both login buttons then stay
            // disabled until a text watcher sees a valid number.
            if (!account.equals("0")) {
                etPhone.setText(account);
                etSecondPhone.setText(account);
                // With the number filled in, focus moves to the password field so the user can
                // type it directly.
                etPassword.requestFocus();
            } else {
                tvLogin.setEnabled(false);
                tvLoginRegister.setEnabled(false);
            }
        } else {
            etPhone.setText(account);
            etSecondPhone.setText(account);
            etPassword.requestFocus();
        }
        // Fetched here so the CSRF value is already in the TokenStore by the time a login request
        // is sent.
        getCsrfcode();
    }

    @Override
    public void bindListener() {
        // Saves each change of the checkbox under IS_AGREE_USERAGREEMRNT, the key that the login
        // and mode-switch handlers check.
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    CacheUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", true);
                } else {
                    CacheUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", false);
                }
            }
        });

        tvPolicy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no network, the bundled asset copy of the policy is shown; otherwise the
                // online page opens in the web screen.
                if (NetworkUtil.GetNetype(mContext) == NetworkUtil.NETTYPE_NONE) {
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/junior-high-school-study.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://www.studyapp.example/policy/junior-high-school-study.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }
        });
        // Enables the captcha-login button only while this pane's phone field passes the account
        // check. The check runs on every edit, so clearing or mistyping the number disables the
        // button again.
        etPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etPhone.getText().toString())) {
                    tvLoginRegister.setEnabled(true);
                } else {
                    tvLoginRegister.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // Same rule for the password pane: its phone field controls whether the password login
        // button is enabled.
        etSecondPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                if (CheckInputUtils.getInstance().judgeAccountNotoast(etSecondPhone.getText().toString())) {
                    tvLogin.setEnabled(true);
                } else {
                    tvLogin.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });

        tvUserAagreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, UseAgreementActivity.class));
            }
        });
        // The delete icon clears the field and also disables the button directly, matching what
        // the watcher does for an empty field.
        itvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etPhone.setText("");
                tvLoginRegister.setEnabled(false);

            }
        });
        itvSecondDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etSecondPhone.setText("");
                tvLogin.setEnabled(false);
            }
        });
        // Toggles between the two panes. The label names the mode the user can switch to. The
        // number in the pane being hidden is copied into the other pane, with the cursor placed at
        // its end. Because setText fires that field's watcher, the target button's enabled state
        // follows the copied number.
        tvLoginType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    if (llPasswordLogin.getVisibility() == View.VISIBLE) {
                        tvLoginType.setText("密码登录");
                        tvForgetPassword.setVisibility(View.GONE);
                        llPasswordLogin.setVisibility(View.GONE);
                        llCaptchaLogin.setVisibility(View.VISIBLE);
                        etPhone.setText(etSecondPhone.getText().toString());
                        etPhone.setSelection(etPhone.length());
                    } else {
                        tvLoginType.setText("验证码登录");
                        tvForgetPassword.setVisibility(View.VISIBLE);
                        llPasswordLogin.setVisibility(View.VISIBLE);
                        llCaptchaLogin.setVisibility(View.GONE);
                        etSecondPhone.setText(etPhone.getText().toString());
                        etSecondPhone.setSelection(etSecondPhone.length());
                    }
                } else {
                    // Without agreement, the keyboard is hidden first so it does not cover the
                    // toast.
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }


            }
        });

        tvUrlChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips between the test and production servers, and the label then shows the
                // server now in use. The debug-URL flag is saved to match. The base address comes
                // from the address field, or from the fixed default when that field is empty.
                if ((tvUrlChange.getText().toString()).equals("测试服")) {
                    tvUrlChange.setText("正式服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.studyapp.example/";
                    }
                    APPUtils.setDebugUrl(false);

                } else if (tvUrlChange.getText().toString().equals("正式服")) {
                    tvUrlChange.setText("测试服");
                    if (!TextUtils.isEmpty(etUrlChange.getText())) {
                        ConstantData.MAIN_ADDRESS = etUrlChange.getText().toString();
                    } else {
                        ConstantData.MAIN_ADDRESS = "https://api.studyapp.example/";
                    }
                    APPUtils.setDebugUrl(true);
                }
            }
        });

        // Each keystroke in the address field writes ConstantData.MAIN_ADDRESS at once. Later
        // requests use the typed address even if the switch label is never pressed.
        etUrlChange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ConstantData.MAIN_ADDRESS = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Password login runs only once the stored agreement flag is set.
        tvLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    cjktLogin();
                } else {
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }

            }
        });
        // Sends the phone number and captcha through cjktVerifyLogin, whose request goes to
        // postReg. A number logging in for the first time is then sent on to the registration
        // details screen.
        tvLoginRegister.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
                    cjktVerifyLogin();
                } else {
                    hintKbTwo();
                    Toast.makeText(mContext, "请先勾选用户协议和隐私保护政策", Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Requests a code for the number in the captcha pane. The button becomes unclickable only
        // after the server replies with success.
        btnSendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSMS();
            }
        });
        // The password pane's number must pass the account check before the reset screen opens. It
        // is passed on under the account key, the same key initData reads.
        tvForgetPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(LoginActivity.this, GetPasswordBackActivity.class);
                boolean isRightAccount = CheckInputUtils.getInstance().judgeAccountNotoast(etSecondPhone.getText().toString());
                if (isRightAccount) {
                    Bundle bundle = new Bundle();
                    bundle.putString("account", etSecondPhone.getText().toString());
                    it.putExtras(bundle);
                    startActivity(it);
                } else {
                    Toast.makeText(LoginActivity.this, "手机号有误，请重新输入！", Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Runs the one-second SMS countdown. The activity is read from the weak reference once, when
     * the handler is built, and kept in a final field.
     */
    private static class MyHandler extends Handler {
        private final LoginActivity mActivity;

        MyHandler(WeakReference<LoginActivity> reference) {
            this.mActivity = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Returns early if no activity was captured at construction.
            if (null == mActivity) {
                return;
            }

            // Trace from recLen 61: the first message makes it 60, shows 60秒后重新获取 and reposts
            // itself after 1000 ms. The message that brings it to 0 replaces the text with 重新获取,
            // restores the blue colour and clickability, and resets recLen to 61 for the next
            // request. The whole run takes about 61 seconds.
            if (msg.what == 1) {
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

    /**
     * Hides the soft keyboard only when the input method is active and a focused view with a
     * window token exists; otherwise it does nothing.
     */
    private void hintKbTwo() {
        InputMethodManager imm = (InputMethodManager) getSystemService
                (INPUT_METHOD_SERVICE);
        if (imm.isActive() && getCurrentFocus() != null) {
            if (getCurrentFocus().getWindowToken() != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
    }

    //获取验证码短信
    private void getSMS() {
        mAPIService.postSMSCode(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Success is judged by response code 0, not just by the call completing.
                if ((response.getCode()) == 0) {
                    // Locks the button and starts the countdown one second later; the handler
                    // repeats itself from there.
                    btnSendsms.setClickable(false);
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                    Toast.makeText(mContext, "发送成功", Toast.LENGTH_SHORT).show();
                } else {
                    // On a refused request, the button is reset to the retry text in dark grey and
                    // left clickable so the user can try again. The error callback does the same.
                    btnSendsms.setText("重新获取");
                    btnSendsms.setTextColor(Color.parseColor("#222222"));
                    btnSendsms.setClickable(true);
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                btnSendsms.setText("重新获取");
                btnSendsms.setTextColor(Color.parseColor("#222222"));
                btnSendsms.setClickable(true);
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    //验证码登录
    private void cjktVerifyLogin() {
        // Both callbacks hide the loading window first, so it never stays up after the reply.
        showLoadWindow("登录中...");
        String channel = AnalyticsConfig.getChannel(this);
        // Sends the phone number and captcha together with the install channel read from the
        // analytics configuration; the remaining arguments are fixed values.
        mAPIService.postReg(etPhone.getText().toString(), etCaptcha.getText().toString(), "!", channel, 499).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                // Only code 0 counts as a successful login. Any other code shows the server
                // message and leaves the screen as it is.
                if (response.getCode() == 0) {
                    PolyvUtils.closeKeybord(etCaptcha, mContext);
                    // Stores the number so initData can prefill it next time.
                    CacheUtils.putString(mContext, "account", etPhone.getText().toString());
                    LoginResponseBean res = response.getData();
                    // Credits above zero are added to the toast; for example, 5 gives 登录成功,+5积分.
                    int cridits = res.getCridits();
                    if (cridits > 0) {
                        Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                    }

                    final String token = res.getToken();
                    final String user_id = res.getUser_id();
                    // Binds this device's push messages to the user id under the cjkt_id alias
                    // type; the result is only logged.
                    PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.i("TAG", "addAlias是否成功" + isSuccess);
                        }
                    });
                    CacheUtils.putString(mContext, "USER_ID", user_id);
                    // Resets the cached order flags to false for the newly logged-in user.
                    CacheUtils.putBoolean(mContext, "isOrderCourse", false);
                    CacheUtils.putBoolean(mContext, "isOrderCourseInoutCodeSuccess", false);
                    // Reads the shared token data, changes it and writes it back. This keeps the
                    // CSRF value stored by getCsrfcode while adding the new token.
                    RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                    refreshTokenData.setToken(token);
                    TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                    Intent intent = new Intent();
                    // A total login count of exactly 1 marks a first login, which goes to the
                    // registration details screen. Any other count opens the main screen with
                    // newUser set to false.
                    boolean isTotal_login_times = res.getTotal_login_times() == 1;
                    if (isTotal_login_times) {
                        intent.setClass(mContext, RegisterDetailInfoActivity.class);
                    } else {
                        intent.setClass(mContext, MainActivity.class);
                        intent.putExtra("newUser", false);
                    }
                    startActivity(intent);
                    // Finishing removes the login screen, so back does not return to it.
                    finish();

                } else {
                    Toast.makeText(mContext, response.getMsg(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, "注册失败，请重试！", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Requests a CSRF token and writes it into the shared RefreshTokenData. A failure is ignored,
     * and the store keeps whatever value it already held.
     */
    private void getCsrfcode() {
        mAPIService.getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setCsrf_code_value(response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
            }

            @Override
            public void onError(int code, String msg) {

            }
        });
    }

    private void cjktLogin() {
        showLoadWindow("登录中...");
        // Logs in as a username login from the android client, using the password pane's number
        // and password; the three trailing arguments are sent as null.
        mAPIService.postUserNameLogin("android", "username", etSecondPhone.getText().toString(), etPassword.getText().toString(), null, null, null).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {

            @Override
            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                hideLoadWindow();
                PolyvUtils.closeKeybord(etPassword, mContext);
                // Stores the account, user id and token in the same way as the captcha login, but
                // leaves the cached order flags alone.
                CacheUtils.putString(mContext, "account", etSecondPhone.getText().toString());
                LoginResponseBean res = response.getData();
                int cridits = res.getCridits();
                if (cridits > 0) {
                    Toast.makeText(mContext, "登录成功,+" + cridits + "积分", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                }
                final String token = res.getToken();
                final String user_id = res.getUser_id();
                PushAgent.getInstance(mContext).addAlias(user_id, "cjkt_id", new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean isSuccess, String message) {
                        Log.i("TAG", "addAlias是否成功" + isSuccess + " cjkt_id: " + message);
                    }
                });

                CacheUtils.putString(mContext, "USER_ID", user_id);
                RefreshTokenData refreshTokenData = TokenStore.getTokenStore().getRefreshTokenData();
                refreshTokenData.setToken(token);
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);

                Intent intent = new Intent(mContext, MainActivity.class);
                // Here a first login (a count of 1) still opens the main screen, but passes
                // newUser as true instead of going to the details screen.
                boolean isTotal_login_times = res.getTotal_login_times() == 1;
                intent.putExtra("newUser", isTotal_login_times);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(int code, String msg) {
                // On error, a dialog shows the number and offers to switch to captcha login for
                // it.
                PolyvUtils.closeKeybord(etSecondPhone, mContext);
                hideLoadWindow();
                // The dialog is built only once. Later failures update its title to the current
                // number and show it again.
                if ((passwordWrongDialog == null)) {
                    View passwordwrongview = LayoutInflater.from(mContext).inflate(R.layout.passwordwrong_dialog_layout, null, false);

                    TextView tvTitle = passwordwrongview.findViewById(R.id.tv_title);
                    TextView tvContent = passwordwrongview.findViewById(R.id.tv_content);
                    LinearLayout llCancel = passwordwrongview.findViewById(R.id.ll_cancel);
                    LinearLayout llConfirm = passwordwrongview.findViewById(R.id.ll_comfirm);

                    tvTitle.setText(etSecondPhone.getText().toString());
                    tvContent.setText("该手机号未设置密码或密码错误");

                    llCancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            passwordWrongDialog.dismiss();
                        }
                    });
                    // Confirm performs the same switch to the captcha pane as tvLoginType, copying
                    // the number into etPhone, and then closes the dialog.
                    llConfirm.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tvLoginType.setText("密码登录");
                            tvForgetPassword.setVisibility(View.GONE);
                            llPasswordLogin.setVisibility(View.GONE);
                            llCaptchaLogin.setVisibility(View.VISIBLE);
                            etPhone.setText(etSecondPhone.getText().toString());
                            etPhone.setSelection(etPhone.length());
                            passwordWrongDialog.dismiss();
                        }
                    });
                    // Kept in passwordWrongDialog so that the two button listeners above can
                    // dismiss it and later failures can reuse it.
                    passwordWrongDialog = new MyDailogBuilder(mContext).setCustomView(passwordwrongview, true).setWidth(0.82f).setCancelable(false).create().show();
                } else {
                    ((TextView) passwordWrongDialog.findViewById(R.id.tv_title)).setText(etSecondPhone.getText().toString());
                    passwordWrongDialog.show();
                }
            }
        });
    }

    @Override
    public void onResume() {
        // Marks the start and end of the LoginScreen analytics page around the period the screen
        // is visible.
        MobclickAgent.onPageStart("LoginScreen");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("LoginScreen");
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // Clears pending countdown messages so the handler stops updating the views once the
        // activity is destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }
}
