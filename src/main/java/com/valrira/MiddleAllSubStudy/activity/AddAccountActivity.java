package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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

import java.util.HashMap;

import retrofit2.Call;

/**
 * Screen for entering an account and real name to bind. It also shows the customer-service unread
 * badge and a WeChat contact dialog.
 */
public class AddAccountActivity extends BaseActivity {

    TextView tvBindSure;
    EditText etAccount;
    EditText etTrueName;
    TextView tvCustomServiceNum;

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivCustomService;
    private AlertDialog serviceDialog;
    private UnreadCountChangeListener unreadCountChangeListener;


    @Override
    public int getLayoutId() {
        // Sets the status bar colour as a side effect of supplying the layout id.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_add_account;
    }

    @Override
    public void initView() {

        // Registers the unread-count listener for the lifetime of the screen. The matching removal
        // is in onDestroy.
        addUnreadCountChangeListener(true);
    }

    @Override
    public void initData() {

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
                // The dialog is built once and reused on later clicks. The WeChat ID shown and
                // copied is the one read on the first click.
                if (serviceDialog == null) {
                    final View view = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                    final ImageView close = view.findViewById(R.id.iv_close);
                    TextView weChatNum = view.findViewById(R.id.tv_wechat);
                    TextView toWeChat = view.findViewById(R.id.tv_to_wechat);
                    // A cached "wx_id" of "0" falls back to the built-in service ID in
                    // ConstantData.
                    final String wx_id = CacheUtils.getString(mContext, "wx_id").equals("0") ? ConstantData
                            .Wechat_Service_ID : CacheUtils.getString(mContext, "wx_id");
                    weChatNum.setText("微信号 " + wx_id + " 已复制");
                    close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            serviceDialog.dismiss();
                        }
                    });
                    toWeChat.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //获取剪贴板管理器：
                            ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                            // 创建普通字符型ClipData
                            ClipData mClipData = ClipData.newPlainText("Label", wx_id);
                            // 将ClipData内容放到系统剪贴板里。
                            cm.setPrimaryClip(mClipData);
                            // The analytics event is sent whether or not WeChat turns out to be
                            // installed.
                            HashMap<String, String> map = new HashMap<>();
                            map.put("chooseWay", "weixin");
                            MobclickAgent.onEvent(mContext, "asistente_detail", map);
                            // The ID is already on the clipboard at this point, so it stays copied
                            // even when WeChat is missing.
                            if (ApkUtils.isWeixinAvilible(mContext)) {
                                Intent intent = new Intent();
                                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                                intent.setAction(Intent.ACTION_MAIN);
                                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                                // NEW_TASK is needed because WeChat is started as its own launcher
                                // task, not inside this app's task.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setComponent(cmp);
                                startActivity(intent);
                            } else {
                                Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                            }
                            // The dialog closes in both branches.
                            serviceDialog.dismiss();
                        }
                    });
                    serviceDialog = new MyDailogBuilder(mContext).setCustomView(view, true)
                            .setWidth(0.65f).setCancelable(false).create().show();

                } else {
                    serviceDialog.show();
                }
            }
        });

        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The button is only ever enabled here, once both fields are non-empty. Nothing in
                // these watchers disables it again.
                if (!tvBindSure.isEnabled()) {
                    if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(etTrueName.getText().toString())) {
                        tvBindSure.setEnabled(true);
                    }
                }

            }
        });
        etTrueName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!tvBindSure.isEnabled()) {
                    // Mirrors the account watcher so the order in which the two fields are filled
                    // does not matter.
                    if (!TextUtils.isEmpty(editable) && !TextUtils.isEmpty(etAccount.getText().toString())) {
                        tvBindSure.setEnabled(true);
                    }
                }
            }
        });
        tvBindSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showLoadWindow("绑定中...");
                // Sends both field values as typed, with no trimming.
                mAPIService.bindCashBackAccount(etAccount.getText().toString(), etTrueName.getText()
                        .toString()).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                        Toast.makeText(mContext, "绑定成功！", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent();
                        Bundle bundle = new Bundle();
                        bundle.putString("aliAccount", etAccount.getText().toString());
                        intent.putExtras(bundle);
                        // Returns result code 5026 to the caller, with the account under the key
                        // "aliAccount".
                        setResult(5026, intent);
                        finish();
                        hideLoadWindow();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        // On failure the screen stays open and shows the server message.
                        hideLoadWindow();
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Passing true registers the listener and false removes it. The listener is created lazily
     * once, so removal passes the same instance that was added.
     */
    private void addUnreadCountChangeListener(boolean add) {
        if (unreadCountChangeListener == null) {
            unreadCountChangeListener = new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of zero hides the badge. Any other count shows it as plain text,
                    // e.g. 3 becomes "3".
                    if (count == 0) {
                        tvCustomServiceNum.setVisibility(View.GONE);
                    } else {
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText("" + count);
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener(unreadCountChangeListener, add);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so the unread listener does not keep updating views after this activity is
        // destroyed.
        addUnreadCountChangeListener(false);
    }
}
