/*
 * Shows the about screen: a version label, a recoloured website label and rows that open the user
 * agreement, a call dialog, an email composer, a group-join link and the privacy policy.
 * bindListener attaches every row's click handler. The phone row builds a bottom dialog on its
 * first tap, caches it in dialogCall and re-shows it after that. Its call button goes through
 * AboutCJKTActivityPermissionsDispatcher, which calls back into callCJKT, requestCallPermission,
 * onCallDenied or neverAskAgain depending on the CALL_PHONE state. onRequestPermissionsResult
 * hands the system's answer back to that dispatcher. Email and group-join copy the address or
 * group number to the clipboard when no handling app is available.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.valrira.MiddleAllSubStudy.utils.StringUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;

import permissions.dispatcher.PermissionRequest;

/**
 * The view fields are package-private so that AboutCJKTActivity_ViewBinding can assign them from
 * the layout and null them again in unbind.
 */
public class AboutCJKTActivity extends BaseActivity {
    //logo
    ImageView imageLogo;
    //版本
    TextView tvVersion;
    //用户协议
    PersonalItemView pivAgreement;
    //联系电话
    PersonalItemView pivPhone;
    //联系邮箱
    PersonalItemView pivEmail;
    //QQ群
    PersonalItemView pivQQqun;
    //网址
    TextView tvWebsite;
    //隐私政策
    PersonalItemView pivUseraggrement;
    //拨打电话提示框
    private AlertDialog dialogCall;


    @Override
    public void initView() {
        // The version name is appended straight after the app name, with no separator added here.
        tvVersion.setText(getString(R.string.app_name) + PhoneInfoUtils.getAppVersionName(mContext));
        // Reads the label's current layout text before replacing it with the result of
        // StringUtils.addColorForString, called with the site string, the theme_blue colour and
        // 1f.
        tvWebsite.setText(StringUtils.addColorForString(tvWebsite.getText().toString(), "www.studyapp.example", getResources().getColor(R.color.theme_blue), 1f));
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {
        pivAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UseAgreementActivity.class);
                startActivity(intent);
            }
        });
        pivPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_about_phone, null, false);
                // dialogCall is built only once, so the call and cancel listeners are attached on
                // the first tap only and later taps re-show the same dialog.
                if (dialogCall == null) {
                    TextView tv_call, tv_cancel;
                    tv_call = (TextView) view.findViewById(R.id.tv_call);
                    tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
                    tv_call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Does not dial directly: the dispatcher checks CALL_PHONE first and
                            // may show a permission request instead.
                            AboutCJKTActivityPermissionsDispatcher.callCJKTWithCheck(AboutCJKTActivity.this);
                        }
                    });
                    tv_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Cancel only dismisses, so the cached dialog stays available for the
                            // next tap on the phone row.
                            dialogCall.dismiss();
                        }
                    });
                    // A full-width dialog anchored to the bottom of the screen; the value returned
                    // by show() is what gets cached and is later re-shown and dismissed.
                    dialogCall = new MyDailogBuilder(mContext)
                            .setCustomView(view, true)
                            .setWidth(1f)
                            .setGravity(Gravity.BOTTOM)
                            .create()
                            .show();
                } else {
                    dialogCall.show();
                }
            }
        });
        pivEmail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendEmail();
            }
        });
        pivQQqun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                joinQQGroup();
            }
        });
        pivUseraggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //若有网，加载网络url，若无网，加载本地
                if(NetworkUtil.GetNetype(mContext)==NetworkUtil.NETTYPE_NONE){
                    //无网，加载本地隐私条例
                    Intent intent = new Intent(mContext, LoadAssetHtmlActivity.class);
                    // The offline branch opens the bundled asset page in LoadAssetHtmlActivity and
                    // sets its title explicitly.
                    intent.putExtra("jump_url", "file:///android_asset/junior-high-school-study.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                }else{
                    //有网，加载网络url
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    Bundle bundle = new Bundle();
                    // The online branch passes only jump_url, wrapped in a Bundle, to
                    // WebDisActivity; no title extra is set on this path.
                    bundle.putString("jump_url", "http://www.studyapp.example/policy/junior-high-school-study.html");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }


    //拨打电话
    void callCJKT() {
        String phone = mContext.getResources().getString(R.string.cjkt_phone);
        // ACTION_CALL places the call at once rather than opening the dialer, which is why the
        // dispatcher runs this only when CALL_PHONE is granted.
        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
    }

    /**
     * 申明需要权限
     *
     * @param request proceed():继续执行权限申请 cancel():取消
     */
    void requestCallPermission(PermissionRequest request) {
        // Goes straight on to the system request without showing any rationale, even though the
        // dispatcher takes this path precisely when a rationale is suggested.
        request.proceed();
    }

    void onCallDenied() {
        // Reached when the user denies the request but can still be asked again, or, on target
        // SDKs below M, whenever the permission is missing.
        Toast.makeText(mContext, "拨打电话权限被拒绝了~", Toast.LENGTH_SHORT).show();
    }

    void neverAskAgain() {
        // Used once the user has blocked further requests; from then on the permission can only be
        // granted on this package's app details settings page.
        new MyDailogBuilder(mContext).setTitle("温馨提示").setContent("拨号权限被拒绝，请前往设置页面手动为超级课堂开启权限。")
                .addConfirmBtn("去开启", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog dialog) {
                        //跳出系统的设置页面
                        Uri packageUri = Uri.parse("package:" + mContext.getPackageName());
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, packageUri);
                        startActivity(intent);
                        //隐藏dialog
                        dialog.dismiss();
                    }
                }).create().show();
    }

    //系统申请权限返回结果时调用该方法
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without this forward a grant made in the system dialog would never reach callCJKT,
        // because the dispatcher acts only on results passed to it.
        AboutCJKTActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    //发送邮件
    public void sendEmail() {
        String email = getResources().getString(R.string.cjkt_email);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("plain/text");
        // EXTRA_EMAIL expects an array of addresses, even for a single recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT, "你的问题的主题");
        intent.putExtra(Intent.EXTRA_TEXT, "输入你的问题详细描述");
        try {
            // setFlags replaces any flags already on the intent rather than adding to them.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // When no app handles ACTION_SEND, the address is copied so the user can still reach
            // it by hand.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", email));
            Toast.makeText(mContext, "邮箱应用未安装,邮箱地址已复制到剪贴板", Toast.LENGTH_SHORT).show();
        }
    }

    //加入QQ群
    public void joinQQGroup() {
        // The deep link is tried only when at least one of the two app packages is installed; if
        // neither is, the group number is copied instead.
        if (!ApkUtils.checkApkExist(mContext, "com.tencent.mobileqq")
                && !ApkUtils.checkApkExist(mContext, "com.tencent.tim")) {
            //如果未安装QQ和TIM,复制qq群到粘贴板
            String key = mContext.getResources().getString(R.string.cjkt_qq_qun);
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setPrimaryClip(ClipData.newPlainText("Label", key));
            Toast.makeText(mContext, "QQ应用未安装，QQ群号已复制到剪贴板", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent();
            // Appends the group key resource to the fixed deep-link prefix; this key is a
            // different resource from the group number used in the clipboard fallback.
            intent.setData(Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + mContext.getResources().getString(R.string.cjkt_qq_qun_key)));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that AboutCJKTActivity_ViewBinding looks up.
        return R.layout.activity_aboutcjkt;
    }


}
