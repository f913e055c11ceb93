/*
 * Shows a customer-service dialog over a screen with a transparent status bar, but only when the
 * launching intent carries a particular notification extra. initData builds the dialog once from a
 * layout and fills in a WeChat ID taken from the cache or from a fallback constant. It wires a
 * close button, plus a button that copies the ID to the clipboard, logs an analytics event and
 * tries to open WeChat. Both buttons dismiss the dialog and finish the activity. Without the
 * extra, no dialog is shown and the screen stays open.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class TransparentActivity extends BaseActivity {
    /**
     * Created on the first initData call that sees the extra; later calls reuse it and only show
     * it again.
     */
    private AlertDialog serviceDialog;

    @Override
    public int getLayoutId() {
        // A color of 0 has zero alpha, so the status bar is made transparent before the layout id
        // is returned.
        StatusBarCompat.setStatusBarColor(TransparentActivity.this, 0x0000);
        return R.layout.activity_transparent;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        if (getIntent().hasExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN")) {
            if (serviceDialog == null) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
                ImageView ivClose = (ImageView) view.findViewById(R.id.iv_close);
                TextView tvWechat = (TextView) view.findViewById(R.id.tv_wechat);
                TextView tvToWechat = (TextView) view.findViewById(R.id.tv_to_wechat);
                String wx_id;
                // A cached wx_id of "0" falls back to ConstantData.Wechat_Service_ID; any other
                // cached value is the one shown and copied.
                if (!CacheUtils.getString(mContext, "wx_id").equals("0")) {
                    wx_id = CacheUtils.getString(mContext, "wx_id");
                } else {
                    wx_id = ConstantData.Wechat_Service_ID;
                }
                // The text says the ID has been copied; the clipboard write itself happens only in
                // the tvToWechat listener.
                tvWechat.setText("微信号 " + wx_id + " 已复制");
                ivClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        serviceDialog.dismiss();
                        finish();
                    }
                });
                // A final copy is needed because the anonymous listener below can capture only
                // effectively final locals, and wx_id is assigned in two branches.
                final String copiedWxId = wx_id;
                tvToWechat.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The clipboard gets a plain-text clip of the ID before the WeChat check,
                        // so the ID is copied even when WeChat is not installed.
                        ClipboardManager cmb = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("Label", copiedWxId);
                        cmb.setPrimaryClip(clipData);
                        HashMap<String, String> map = new HashMap<>();
                        map.put("chooseWay", "weixin");
                        MobclickAgent.onEvent(mContext, "asistente_detail", map);

                        // If WeChat is not found, a short Toast asks the user to install it first,
                        // and nothing is launched.
                        if (ApkUtils.isWeixinAvilible(mContext)) {
                            Intent intent = new Intent();
                            // Starts WeChat's launcher activity directly by component as a
                            // MAIN/LAUNCHER intent; NEW_TASK lets it open in its own task.
                            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                            intent.setAction(Intent.ACTION_MAIN);
                            intent.addCategory(Intent.CATEGORY_LAUNCHER);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.setComponent(cmp);
                            startActivity(intent);
                        } else {
                            Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                        }
                        // The dialog and this screen close whether or not WeChat was opened.
                        serviceDialog.dismiss();
                        finish();
                    }
                });
                // The builder chain ends in show(), and its result is stored, so serviceDialog
                // holds the displayed dialog that both listeners dismiss.
                serviceDialog = new MyDailogBuilder(mContext)
                        .setCustomView(view, true)
                        .setWidth(0.65f)
                        .setCancelable(false)
                        .create()
                        .show();
            } else {
                serviceDialog.show();
            }
        }
    }

    @Override
    public void bindListener() {

    }
}
