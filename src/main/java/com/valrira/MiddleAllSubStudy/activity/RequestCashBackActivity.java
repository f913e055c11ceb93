/*
 * Runs a cash-withdrawal screen: it shows the balance, account and phone number passed in the
 * intent extras, lets the user pick or change the account, requests an SMS captcha and submits the
 * withdrawal. The captcha button runs a countdown of about a minute, driven by delayed messages to
 * MyHandler, which holds the activity only weakly. The submit button is enabled once the amount,
 * captcha and account are all non-empty. A submission replaces the form container with a success
 * or a failure panel. An unread-message listener for the customer-service badge is registered in
 * initData and unregistered in onDestroy.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;

public class RequestCashBackActivity extends BaseActivity {

    /**
     * Weak reference handed to MyHandler, so pending countdown messages do not keep a finished
     * activity reachable.
     */
    private WeakReference<RequestCashBackActivity> ref;
    /**
     * Built on first use in showCustomServiceDialog and reused on every later tap.
     */
    private AlertDialog serviceDialog;
    private MyHandler mHandler;
    /**
     * Phone number from the extras, sent both when requesting a captcha and when submitting the
     * withdrawal.
     */
    private String phonenum;
    /**
     * Balance text from the extras, shown as the available amount and copied into the amount field
     * by the take-all button.
     */
    private String cashBalance;
    /**
     * Countdown counter: the handler decrements it before displaying it, so starting from 61 the
     * first tick shows 60s, and it is reset to 61 when it reaches 0.
     */
    private int recLen = 61;
    /**
     * Account from the extras, or from AddAccountActivity's result; it must be non-empty before
     * submit is enabled.
     */
    private String aliAccount;
    /**
     * Created lazily once, so the same instance is passed when registering and when unregistering.
     */
    private UnreadCountChangeListener unreadCountChangeListener;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomService;
    @BindView(R.id.iv_add_cash_account)
    ImageView ivAddCashAccount;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_change_account)
    TextView tvChangeAccount;
    @BindView(R.id.ll_have_account)
    LinearLayout llHaveAccount;
    @BindView(R.id.et_cash)
    EditText etCash;
    @BindView(R.id.iv_clean_cash_input)
    ImageView ivCleanCashInput;
    @BindView(R.id.tv_can_get_cash)
    TextView tvCanGetCash;
    @BindView(R.id.tv_get_all_cash)
    TextView tvGetAllCash;
    @BindView(R.id.et_captcha)
    EditText etCaptcha;
    @BindView(R.id.tv_send_captcha)
    TextView tvSendCaptcha;
    @BindView(R.id.tv_sure_get_cash)
    TextView tvSureGetCash;
    @BindView(R.id.ll_get_cash_container)
    LinearLayout llGetCashContainer;
    @BindView(R.id.tv_invite_again)
    TextView tvInviteAgain;
    @BindView(R.id.ll_get_cash_succeed)
    LinearLayout llGetCashSucceed;
    @BindView(R.id.tv_try_again)
    TextView tvTryAgain;
    @BindView(R.id.ll_get_cash_failed)
    LinearLayout llGetCashFailed;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_customer_service_num)
    TextView tvCustomServiceNum;

    @Override
    public int getLayoutId() {
        // Colouring the status bar happens here as a side effect, before the layout id is
        // returned.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_request_cash_back;
    }

    @Override
    public void initView() {
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing key leaves the field null, and TextUtils.isEmpty treats null as empty
                // in every check below.
                aliAccount = bundle.getString("aliAccount");
                cashBalance = bundle.getString("cashBalance");
                phonenum = bundle.getString("phonenum");
                tvCanGetCash.setText(cashBalance);
            }
        }
        // The account row replaces the add-account icon only when an account was passed in;
        // otherwise the icon stays visible.
        if (!TextUtils.isEmpty(aliAccount)) {
            ivAddCashAccount.setVisibility(View.GONE);
            tvAccount.setText(aliAccount);
            llHaveAccount.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initData() {
        addUnreadCountChangeListener(true);
    }

    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomServiceDialog();
            }
        });
        ivAddCashAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 5013 is matched in onActivityResult, which reads the chosen account
                // back from the result extras.
                startActivityForResult(new Intent(mContext, AddAccountActivity.class), 5013);
            }
        });
        tvChangeAccount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing an existing account uses the same screen and request code as adding
                // one.
                startActivityForResult(new Intent(mContext, AddAccountActivity.class), 5013);
            }
        });
        ivCleanCashInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCash.setText("");
            }
        });
        tvGetAllCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Fills the field with the full balance text exactly as received; no number
                // parsing happens here.
                etCash.setText(cashBalance);
            }
        });
        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is made unclickable while the request is pending, so repeated taps
                // cannot send several captcha requests.
                tvSendCaptcha.setText("发送中…");
                tvSendCaptcha.setClickable(false);
                mAPIService.sendMessageCaptcha(phonenum).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // On success the countdown starts one second later, and the button stays
                        // unclickable until MyHandler counts down to 0.
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // On failure the button is restored immediately, and the server message is
                        // shown.
                        tvSendCaptcha.setText("发送验证码");
                        tvSendCaptcha.setClickable(true);
                        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
        etCash.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This watcher only ever enables submit: if it is already enabled nothing is
                // checked, and clearing a field does not disable it again.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(s) && !TextUtils
                            .isEmpty(etCaptcha.getText().toString()) && !TextUtils
                            .isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                }

            }
        });
        etCaptcha.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the amount watcher, with the roles of the two fields swapped.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(s) && !TextUtils
                            .isEmpty(etCash.getText().toString()) && !TextUtils
                            .isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                }
            }
        });
        tvSureGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCashBack();
            }
        });
        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.portal.example/inviteReceive/#/");
                bundle.putString("jump_type", "invite");
                intent.putExtras(bundle);
                // Request code 5014 makes onActivityResult finish this screen whatever the invite
                // page returns.
                startActivityForResult(intent, 5014);
            }
        });
        tvTryAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying resubmits the current field values without showing the form again.
                getCashBack();
            }
        });
    }

    //自定义服务提示框
    private void showCustomServiceDialog() {
        // The cached dialog keeps the WeChat id chosen on its first build, so later changes to the
        // cached id are not picked up.
        if (serviceDialog == null) {
            View customView = LayoutInflater.from(mContext)
                    .inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = customView.findViewById(R.id.iv_close);
            TextView tvWechat = customView.findViewById(R.id.tv_wechat);
            TextView tvToWechat = customView.findViewById(R.id.tv_to_wechat);
            String wx_id;
            //优先使用缓存的微信号，否则用默认微信号
            if (!CacheUtils.getString(mContext, "wx_id").equals("0")) {
                wx_id = CacheUtils.getString(mContext, "wx_id");
            } else {
                wx_id = ConstantData.Wechat_Service_ID;
            }
            tvWechat.setText("微信号 " + wx_id + " 已复制");
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });
            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 将文字内容放到系统剪贴板里。
                    ClipboardManager clip = (ClipboardManager) mContext
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    // The id is placed on the clipboard as plain text before WeChat is opened.
                    clip.setPrimaryClip(ClipData.newPlainText("Label", wx_id));
                    //友盟行为统计
                    HashMap map = new HashMap<String, String>();
                    map.put("chooseWay", "weixin");
                    MobclickAgent.onEvent(mContext, "asistente_detail", map);

                    //启动微信
                    if (ApkUtils.isWeixinAvilible(mContext)) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm",
                                "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    // The dialog closes whether or not WeChat could be launched.
                    serviceDialog.dismiss();
                }
            });
            // The dialog takes 0.65 of the width and is not cancelable, so only the close icon or
            // the WeChat button can dismiss it.
            serviceDialog = new MyDailogBuilder(mContext).setCustomView(customView, true)
                    .setWidth(0.65f)
                    .setCancelable(false)
                    .create().show();
        } else {
            serviceDialog.show();
        }
    }

    //确认提现
    private void getCashBack() {
        // The loading window is hidden in both callbacks, so every completed request removes it.
        showLoadWindow("确认中...");
        // The arguments are phone, captcha, the literal "1", account and the raw amount text, in
        // that order; the amount is not checked against the balance here.
        mAPIService.getCashBack(phonenum, etCaptcha.getText().toString(), "1", aliAccount, etCash
                        .getText().toString())
                .enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        // Success hides the form and any earlier failure panel, leaving only the
                        // success panel visible.
                        tvTitle.setText("提现成功");
                        llGetCashSucceed.setVisibility(View.VISIBLE);
                        llGetCashFailed.setVisibility(View.GONE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoadWindow();
                    }

                    @Override
                    public void onError(int status, String msg) {
                        // Failure hides the form and ignores the status code; the server message
                        // is not shown.
                        tvTitle.setText("提现失败");
                        llGetCashFailed.setVisibility(View.VISIBLE);
                        llGetCashContainer.setVisibility(View.GONE);
                        hideLoadWindow();
                    }
                });
    }

    private void addUnreadCountChangeListener(boolean flag) {
        // The listener is created only once, so the instance removed in onDestroy is the same one
        // added in initData.
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of 0 hides the badge; any other count is shown as its decimal text.
                    if (count == 0) {
                        tvCustomServiceNum.setVisibility(View.GONE);
                    } else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText("" + count);
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, flag);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing all pending messages stops the countdown; the handler's own isFinishing check
        // covers any message already being delivered.
        mHandler.removeCallbacksAndMessages(null);
        addUnreadCountChangeListener(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // After a 5013 result, a non-empty account replaces the add-account icon, just as in
        // initView.
        if (requestCode == 5013) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                aliAccount = bundle.getString("aliAccount");
                if (!TextUtils.isEmpty(aliAccount)) {
                    ivAddCashAccount.setVisibility(View.GONE);
                    tvAccount.setText(aliAccount);
                    llHaveAccount.setVisibility(View.VISIBLE);
                }
                // Returning from the account screen can complete the three conditions, so the
                // submit check is repeated here as well.
                if (!tvSureGetCash.isEnabled()) {
                    if (!TextUtils.isEmpty(etCash.getText().toString()) && !TextUtils
                            .isEmpty(etCaptcha.getText().toString()) && !TextUtils
                            .isEmpty(aliAccount)) {
                        tvSureGetCash.setEnabled(true);
                    }
                }
            }
        } else if (requestCode == 5014) {
            finish();
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity; the activity is reached only
     * through the weak reference.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<RequestCashBackActivity> mFragment;

        MyHandler(WeakReference<RequestCashBackActivity> wrf) {
            // The weak reference is kept and dereferenced on each message.
            mFragment = wrf;
        }

        @Override
        public void handleMessage(Message msg) {
            final int what = msg.what;
            final RequestCashBackActivity mFragment = this.mFragment.get();
            // A collected or finishing activity makes the message a no-op, which also ends the
            // countdown chain.
            if (mFragment != null && !mFragment.isFinishing()) {
                switch (what) {
                    case 1:
                        // Each tick decrements and then displays the value: 61 becomes 60 on the
                        // first tick, and on the 61st tick it reaches 0.
                        mFragment.recLen--;
                        mFragment.tvSendCaptcha.setText(mFragment.recLen + "s后重发");
                        // A positive value schedules the next tick one second later; at 0 the
                        // button text and clickability are restored and the counter is reset for
                        // the next request.
                        if (mFragment.recLen > 0) {
                            sendEmptyMessageDelayed(1, 1000);
                        } else {
                            mFragment.tvSendCaptcha.setText("发送验证码");
                            mFragment.tvSendCaptcha.setClickable(true);
                            mFragment.recLen = 61;
                        }
                        break;
                }
            }
        }
    }
}
