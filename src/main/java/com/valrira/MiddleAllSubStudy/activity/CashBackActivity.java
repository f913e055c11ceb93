/*
 * Shows the user's cash-back account (total, invite count, balance and amount already withdrawn),
 * loaded from the server on start and again after returning from the withdrawal screen. The phone
 * and code fields request an SMS code, whose resend button runs a 60-second countdown through
 * MyHandler, and then submit both to request qualification. Other controls open a customer-service
 * dialog that copies a WeChat id, an invite web page, the cash-back history and an invite QR
 * share. The balance, payout account and phone fetched by getCashBackInfo are kept in fields and
 * forwarded to the withdrawal screen.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CashBackInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.CheckInputUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.lang.ref.WeakReference;
import java.util.HashMap;

import retrofit2.Call;

/**
 * 现金返还页面（仅限返现功能）
 */
public class CashBackActivity extends ShareActivity {
    ImageView ivBack;
    TextView tvCashBackDetail;
    FrameLayout flDot;
    TextView tvCustomServiceNum;
    ImageView ivCustomService;
    TextView tvTotalCash;
    TextView tvInviteNum;
    LinearLayout llInfoContainer;
    LinearLayout llCheckInvite;
    LinearLayout llNotGetQualification;
    TextView tvCashBalance;
    TextView tvGoGetCash;
    TextView tvCheckCashDetail;
    TextView tvAlreadyGetCash;
    FrameLayout flGetQualification;
    EditText etPhone;
    EditText etVerificationCode;
    TextView tvSendCaptcha;
    TextView tvGetQualification;
    TextView tvInviteAgain;
    /**
     * Weak reference handed to MyHandler; the handler reads it once, in its constructor.
     */
    private WeakReference<CashBackActivity> ref;
    // 倒计时时间
    private int recLen = 61;
    /**
     * Drives the resend countdown; onDestroy clears its pending messages.
     */
    private MyHandler mHandler;
    /**
     * Both dialogs are built on first show and reused afterwards, keeping their views and
     * listeners.
     */
    private AlertDialog serviceDialog;
    private AlertDialog noticeDialog;
    /**
     * Kept in a field so onDestroy removes the very same listener instance that initView
     * registered.
     */
    private UnreadCountChangeListener unreadCountChangeListener;

    // 现金余额
    private String cashBalance;
    // 支付宝账户
    private String aliAccount;
    // 绑定手机号
    private String phonenum;


    @Override
    public int getLayoutId() {
        // 设置顶部状态栏为白色
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_cash_back;
    }

    @Override
    public void initView() {

        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);

        // Registers for customer-service unread counts; the matching removal happens in onDestroy.
        addUnreadCountChangeListener(true);
    }

    @Override
    public void initData() {
        getCashBackInfo();
    }

    @Override
    public void bindListener() {
        // Tapping the detail label closes the page, the same as the back icon.
        tvCashBackDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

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

        // 跳转到邀请说明页面
        llCheckInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite page opens in WebDisActivity with jump_type invite; the notice
                // dialog's invite button sends the same extras.
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("jump_url", "http://activity.study-app.example/inviteReceive/#/");
                bundle.putString("jump_type", "invite");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        tvSendCaptcha.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A request is sent only when judgephonenum accepts the number; the button is
                // disabled and relabeled first so a second tap cannot fire another request while
                // this one is pending.
                if (CheckInputUtils.getInstance().judgephonenum(etPhone.getText().toString(), mContext)) {
                    tvSendCaptcha.setText("发送中…");
                    tvSendCaptcha.setClickable(false);
                    mAPIService.sendMessageCaptcha(etPhone.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // Starts the countdown one second from now; each message 1 then
                            // reschedules itself inside MyHandler.
                            mHandler.sendEmptyMessageDelayed(1, 1000);
                            Toast.makeText(mContext, "发送成功！", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(int code, String message) {
                            // On failure the button is restored at once, with no countdown.
                            tvSendCaptcha.setText("发送验证码");
                            tvSendCaptcha.setClickable(true);
                        }
                    });
                }
            }
        });

        tvGetQualification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the phone is checked for emptiness here; the code field is sent as typed,
                // even when empty.
                if (!StringUtils.isEmpty(etPhone.getText().toString())) {
                    showLoadWindow("提交中...");
                    mAPIService.getCashBackQualification(etPhone.getText().toString(), etVerificationCode.getText().toString()).enqueue(new HttpCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                            // Success does not hide the loading window here; the refresh in
                            // getCashBackInfo hides it when its own request ends.
                            getCashBackInfo();
                        }

                        @Override
                        public void onError(int code, String message) {
                            // Error code 41000 also opens the go-invite dialog; the server message
                            // is toasted for every error.
                            if (code == 41000) {
                                // 显示前去邀请弹窗
                                showNoticeDialog();
                            }
                            Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                            hideLoadWindow();
                        }
                    });
                }
            }
        });

        tvCheckCashDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, CashBackListActivity.class));
            }
        });

        tvGoGetCash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, RequestCashBackActivity.class);
                Bundle bundle = new Bundle();
                // These values come from the last successful getCashBackInfo and are null until it
                // has returned.
                bundle.putString("aliAccount", aliAccount);
                bundle.putString("cashBalance", cashBalance);
                bundle.putString("phonenum", phonenum);
                intent.putExtras(bundle);
                // Request code 5013 ties this launch to onActivityResult, which reloads the
                // account data.
                startActivityForResult(intent, 5013);
            }
        });

        tvInviteAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getQrCodeAndShow is inherited, as this class does not define it.
                getQrCodeAndShow(mContext);
            }
        });
    }


    /**
     * Fetches account info and writes it both to the text views and to the fields used by the
     * withdraw button. It runs at start, after a successful qualification and after returning from
     * the withdrawal screen.
     */
    private void getCashBackInfo() {
        // The loading window is shown only if it exists, is not already up (as after a
        // qualification submit) and the activity is not finishing.
        if (loadingDialog != null && !loadingDialog.isShowing() && !isFinishing()) {
            showLoadWindow("加载中...");
        }
        mAPIService.getCashBackInfo().enqueue(new HttpCallback<BaseResponse<CashBackInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CashBackInfoBean>> call, BaseResponse<CashBackInfoBean> response) {
                CashBackInfoBean data = response.getData();
                phonenum = data.getPhone();
                cashBalance = data.getBalance();
                tvTotalCash.setText(data.getTotal_money());
                tvInviteNum.setText(data.getInvite_num());
                tvCashBalance.setText(cashBalance);
                tvAlreadyGetCash.setText(data.getAlready_money());
                aliAccount = data.getAlipay_account();

                // Hidden on both paths, which also closes a window opened by the qualification
                // submit.
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    /**
     * 客服微信弹窗
     */
    private void showCustomServiceDialog() {
        if (serviceDialog == null) {
            // 定义Dialog布局和参数
            View dlg_mine_check_main = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = (ImageView) dlg_mine_check_main.findViewById(R.id.iv_close);
            TextView tvWechat = (TextView) dlg_mine_check_main.findViewById(R.id.tv_wechat);
            TextView tvToWechat = (TextView) dlg_mine_check_main.findViewById(R.id.tv_to_wechat);


            //  动态获取微信号
            String wx_id;
            // If the cached id is the string "0", the constant from ConstantData is used instead;
            // the id is read only when the dialog is first built, and later openings reuse that
            // text.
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


            // An effectively final copy lets the click listener capture whichever id was chosen.
            String finalWx_id = wx_id;
            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(mContext.CLIPBOARD_SERVICE);
                    // The id is copied to the clipboard and an analytics event with
                    // chooseWay=weixin is logged before the install check, so both happen even
                    // without WeChat.
                    ClipData mClipData = ClipData.newPlainText("Label", finalWx_id);
                    cm.setPrimaryClip(mClipData);
                    HashMap<String, String> map = new HashMap<>();
                    map.put("chooseWay", "weixin");
                    MobclickAgent.onEvent(mContext, "asistente_detail", map);

                    // If WeChat is installed, its launcher activity is started explicitly by
                    // component name in a new task; otherwise only a toast is shown. The dialog is
                    // dismissed either way.
                    if (ApkUtils.isWeixinAvilible(mContext)) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });

            // The builder's show() result is stored, so later calls take the else branch and show
            // the same dialog again.
            serviceDialog = new MyDailogBuilder(mContext).setCustomView(dlg_mine_check_main, true).setWidth(0.65f).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }

    /**
     * 前去邀请弹窗
     */
    private void showNoticeDialog() {
        if (noticeDialog == null) {
            // 定义Dialog布局和参数
            View dlg_mine_check_main = LayoutInflater.from(mContext).inflate(R.layout.notice_dialog_layout, null, false);
            ImageView ivClose = (ImageView) dlg_mine_check_main.findViewById(R.id.iv_close);
            TextView tvToInvite = (TextView) dlg_mine_check_main.findViewById(R.id.tv_to_invite);

            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    noticeDialog.dismiss();
                }
            });

            tvToInvite.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("jump_url", "http://activity.study-app.example/inviteReceive/#/");
                    bundle.putString("jump_type", "invite");
                    intent.putExtras(bundle);
                    startActivity(intent);
                    // Dismissed after starting the web page, so the dialog is closed when the user
                    // comes back.
                    noticeDialog.dismiss();
                }
            });

            noticeDialog = new MyDailogBuilder(mContext).setCustomView(dlg_mine_check_main, true).setWidth(0.8f).setCancelable(false).create().show();
        } else {
            noticeDialog.show();
        }
    }

    /**
     * 加载客服未读消息数
     */
    private void addUnreadCountChangeListener(boolean add) {
        // Created only once, so the same instance is passed for both adding and removing.
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of zero hides the badge; any other count is shown as its decimal
                    // text, e.g. 3 shows "3".
                    if (count == 0) {
                        tvCustomServiceNum.setVisibility(View.GONE);
                    } else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText(count + "");
                    }
                }
            };
        }
        // The flag chooses between registering (true, from initView) and unregistering (false,
        // from onDestroy).
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, add);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending countdown messages are dropped so none reaches the handler after the activity is
        // destroyed.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        addUnreadCountChangeListener(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code from the withdrawal screen triggers a reload, including a cancel.
        if (requestCode == 5013) {
            // 更新账户页面数据
            getCashBackInfo();
        }
    }

    // 静态内部类不会持有外部类的引用
    private static class MyHandler extends Handler {
        /**
         * Holds the activity taken from the weak reference at construction time.
         */
        private final CashBackActivity mFragment;

        MyHandler(WeakReference<CashBackActivity> reference) {
            mFragment = reference.get();
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are ignored once the activity is finishing.
            if (mFragment != null && !mFragment.isFinishing()) {
                if (msg.what == 1) {
                    // recLen starts at 61 and is decremented before display, so the first label
                    // reads "60s后重发" and later ones count down to 1; when it reaches 0 the else
                    // branch at once replaces the label and re-enables the button.
                    mFragment.recLen--;
                    mFragment.tvSendCaptcha.setText("" + mFragment.recLen + "s后重发");
                    if (mFragment.recLen > 0) {
                        sendEmptyMessageDelayed(1, 1000);
                    } else {
                        mFragment.tvSendCaptcha.setText("发送验证码");
                        mFragment.tvSendCaptcha.setClickable(true);
                        // Resetting to 61 lets the next successful send start again from 60.
                        mFragment.recLen = 61;
                    }
                }
            }

        }

    }


}
