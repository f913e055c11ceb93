/*
 * Runs the launch screen. It logs an open event, checks a stored token with the server, and asks
 * the server whether to show guide ads and the festival look. It shows the privacy dialog until
 * the user agrees once. After agreement, SplashActivityPermissionsDispatcher requests permissions
 * and calls back requestPermission or permissionDenied, and both of these schedule goNextActivity.
 * That delayed runnable reads the first-run flag, network state and isLoginSuc, then sends a
 * message code to MyHandler. MyHandler starts the login, main, offline download list or guide-ads
 * screen and finishes this one, passing along the shared bundle that verify fills.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ShowPageBean;
import com.belrovio.loginlib.bean.VerifyToken;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.utils.DeskIconUtils;
import com.valrira.MiddleAllSubStudy.utils.NetworkUtil;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

import java.lang.ref.WeakReference;

import retrofit2.Call;

public class SplashActivity extends BaseActivity {

    /**
     * Runs the delayed navigation runnable and receives the routing message codes; onDestroy
     * clears it.
     */
    private MyHandler mHandler;
    WeakReference<SplashActivity> ref;
    ImageView ivSplashBg;

    /**
     * Replaced in initData by the cached IS_NOT_FIRST_RUN flag before any navigation is scheduled;
     * false sends the user down the first-run route (5032).
     */
    private boolean isNotFirstRun = true;
    /**
     * Set only by verify's callbacks. It stays false when no token is stored, so an online launch
     * then routes to login.
     */
    private boolean isLoginSuc = false;
    /**
     * Stays true unless getShowAdsOrNot receives a show value other than 1. Every MyHandler route
     * checks it to decide whether GuideAdsActivity goes first.
     */
    private boolean showGuideAds = true;

    /**
     * Extras for the next screen: from and loginCode, plus days and credits after a successful
     * verify. The handler adds nextActivity when it inserts the guide-ads screen.
     */
    private Bundle bundle;
    //是否为节日
    private boolean isFestival = false;

    @Override
    public void initView() {
        // MyHandler is created here, before initData schedules anything on it.
        ref = new WeakReference<>(this);
        mHandler = new MyHandler(ref);
        ivSplashBg = findViewById(R.id.iv_splash_bg);
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(mContext, "open_app");
        forbidScreenShotListener(true);
        bundle = new Bundle();
        bundle.putString("from", getClass().getSimpleName());
        // With a stored token, the server check runs asynchronously. Without one, loginCode is -1
        // and isLoginSuc stays false.
        if(TokenStore.getTokenStore().getToken() != null){
            verify();
        }else {
            bundle.putInt("loginCode",-1);
        }
        // The first-run branch in MyHandler writes this flag back as true, so only launches before
        // that branch has run take the first-run route.
        isNotFirstRun = CacheUtils.getBoolean(mContext, "IS_NOT_FIRST_RUN");//是否不是第一次启动
        getShowAdsOrNot();
        // Until agreement is stored, the policy dialog comes before the permission request; later
        // launches go straight to checkPermission.
        if (!CacheUtils.getBoolean(mContext, "IS_AGREE_USERAGREEMRNT")) {
            showPolicyDialog();
        } else {
            checkPermission();
        }
    }

    private AlertDialog policyDialog;

    /**
     * Builds the dialog once and reuses it, so coming back from the refusal dialog reshows the
     * same instance. It is not cancelable, so only its two buttons leave it.
     */
    public void showPolicyDialog() {
        if (policyDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_personal_policy, null, false);
            TextView cancelView = view.findViewById(R.id.tv_cancel);
            TextView contentView = view.findViewById(R.id.tv_content);
            TextView confirmView = view.findViewById(R.id.tv_confirm);

            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append("为了加强对您个人信息的保护，根据最新法律法规要求，我们更新了隐私政策，请您仔细阅读并确认“隐私权相关政策”和“用户协议”（特别是加粗或下划线标注的内容），我们将严格按照政策内容使用和保护您的个人信息，为您提供更好的服务，感谢您的信任。");
            // Offsets count characters of the text above: “ is at 44 and the closing ” of the
            // second name is at 59, so 44–60 colors and underlines “隐私权相关政策”和“用户协议”. These offsets
            // are hard-coded, so any edit to the text must move them and the 53/54 split below.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#3993FF")), 44, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(new UnderlineSpan(),44,60,Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            ClickableSpan policyClicekSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // Opens the privacy page bundled in assets inside WebDisActivity.
                    Intent intent = new Intent(mContext, WebDisActivity.class);
                    intent.putExtra("jump_url", "file:///android_asset/junior-high-school-study.html");
                    intent.putExtra("title", "隐私保护政策");
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {//设置链接文字颜色为蓝色
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));
                }
            };

            ClickableSpan agreementClicekSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    startActivity(new Intent(mContext, UseAgreementActivity.class));
                }

                @Override
                public void updateDrawState(TextPaint ds) {//设置链接文字颜色为蓝色
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor("#3993FF"));
                }
            };
            // Characters 44–52 (the first quoted name) open the privacy page and 54–59 open the
            // agreement. The 和 at 53 is colored but not clickable.
            spannableString.setSpan(policyClicekSpan, 44, 53, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            spannableString.setSpan(agreementClicekSpan, 54, 60, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            contentView.setText(spannableString);
            // Without LinkMovementMethod the ClickableSpans get no taps; the transparent highlight
            // hides the pressed background.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Refusing leads to a second dialog, which can bring this same dialog back.
                    policyDialog.dismiss();
                    showPolicyRefuseDialog();
                }
            });
            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyDialog.dismiss();
                    // Agreement is stored before the permission request, so later launches skip
                    // this dialog.
                    CacheUtils.putBoolean(mContext, "IS_AGREE_USERAGREEMRNT", true);
                    checkPermission();
                }
            });

            policyDialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.79f).setCancelable(false).create().show();
        } else {
            policyDialog.show();
        }
    }

    private AlertDialog policyRefusedDialog;

    /**
     * Appears after a refusal. Cancel exits the whole app through MyApplication, and confirm
     * returns to the policy dialog. Like the policy dialog, it is built once and reused.
     */
    private void showPolicyRefuseDialog() {
        if (policyRefusedDialog == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_personal_policy_refuse, null, false);
            TextView cancelView = view.findViewById(R.id.tv_cancel);
            TextView confirmView = view.findViewById(R.id.tv_confirm);

            cancelView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyRefusedDialog.dismiss();
                    MyApplication.getInstance().exit();
                }
            });

            confirmView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    policyRefusedDialog.dismiss();
                    showPolicyDialog();
                }
            });

            policyRefusedDialog = new MyDailogBuilder(mContext).setCustomView(view, true).setWidth(0.79f).setCancelable(false).create().show();
        } else {
            policyRefusedDialog.show();
        }
    }

    /**
     * 设置是否为节日UI，替换icon，splash背景
     */
    private void showFestivalUIOrNot() {
        // The IS_DESK_ICON_CHANGED flag keeps the launcher alias switch from repeating on every
        // festival launch. It also lets a non-festival response restore the default alias only
        // when a switch was made earlier.
        if (isFestival) {
            ivSplashBg.setImageResource(R.drawable.bg_splash_de);
            if (!CacheUtils.getBoolean(mContext, "IS_DESK_ICON_CHANGED")) {
                DeskIconUtils.setAlias1(mContext);
                CacheUtils.putBoolean(mContext, "IS_DESK_ICON_CHANGED", true);
            }
        } else {
            /*恢复桌面icon*/
            if (CacheUtils.getBoolean(mContext, "IS_DESK_ICON_CHANGED")) {
                DeskIconUtils.setDefaultAlias(mContext);
                CacheUtils.putBoolean(mContext, "IS_DESK_ICON_CHANGED", false);
            }
        }
    }

    /**
     * 获取是否显示引导广告以及是否为节日
     */
    public void getShowAdsOrNot() {
        // Asynchronous; the delayed navigation reads the flags set here later. On error nothing
        // changes, so guide ads stay on and the festival look is not applied.
        Call<BaseResponse<ShowPageBean>> call = mAPIService.getShowPage(499);
        call.enqueue(new HttpCallback<BaseResponse<ShowPageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ShowPageBean>> call, BaseResponse<ShowPageBean> response) {
                // Any show value other than 1 turns off the guide-ads step. Likewise, icon 1 turns
                // the festival look on and any other value turns it off, and the result is also
                // cached as IS_FESTIVAL.
                if (response.getData().getShow() == 1) {
                    showGuideAds = true;
                } else {
                    showGuideAds = false;
                }
                if (response.getData().getIcon() == 1) {
                    isFestival = true;
                    CacheUtils.putBoolean(mContext, "IS_FESTIVAL", true);
                    showFestivalUIOrNot();
                } else {
                    isFestival = false;
                    CacheUtils.putBoolean(mContext, "IS_FESTIVAL", false);
                    showFestivalUIOrNot();
                }
            }

            @Override
            public void onError(int error_code, String message) {


            }
        });
    }

    //每次启动时验证Token
    private void verify() {
        // On success the bundle gets days, credits, and the response code as loginCode. On error,
        // loginCode becomes the error code.
        Call<BaseResponse<VerifyToken>> call = mAPIService.getVerifyToken();
        call.enqueue(new HttpCallback<BaseResponse<VerifyToken>>() {
            @Override
            public void onSuccess(Call<BaseResponse<VerifyToken>> call, BaseResponse<VerifyToken> response) {
                VerifyToken data = response.getData();
                isLoginSuc = true;
                bundle.putInt("days", data.getCount());
                bundle.putInt("credits", data.getCredits());
                bundle.putInt("loginCode",response.getCode());
            }

            @Override
            public void onError(int error_code, String message) {
                isLoginSuc = false;
                bundle.putInt("loginCode",error_code);
            }
        });
    }

    //检查权限
    private void checkPermission() {
        // Calls requestPermission at once when all permissions are already held; otherwise it
        // starts the system request, whose answer comes back through onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.requestPermissionWithCheck(this);//根据权限是否已授予，确定调用
        Log.e("TAG", "检查并请求权限");
    }

    /**
     * The dispatcher calls this when permissions are granted; startup then continues exactly as it
     * does on denial.
     */
    void requestPermission() {
        Log.e("TAG", "请求权限");
        goNextActivity();
    }

    private void goNextActivity() {
        // Routing runs 2500 ms later and reads isNotFirstRun, isLoginSuc and showGuideAds only
        // then, so only network callbacks that finish before that point affect the route.
        // Examples: online with the token verified in time gives 5031; online without a successful
        // verify removes the alias and gives 5033; offline gives 5034 whatever the login state.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNotFirstRun) {//不是第一次运行
                    if (NetworkUtil.GetNetype(mContext) == NetworkUtil.NETTYPE_NONE) {//无网，跳转离线缓存界面
                        mHandler.sendEmptyMessage(5034);
                    } else {//有网
                        if (isLoginSuc) {
                            mHandler.sendEmptyMessage(5031);
                        } else {//有网未登录状态
                            String alias = CacheUtils.getString(mContext, "USER_ID");
                            // Removes the push alias stored under the cached user id before going
                            // to login.
                            PushAgent.getInstance(mContext).deleteAlias(alias, "cjkt_id", new UTrack.ICallBack() {
                                @Override
                                public void onMessage(boolean b, String s) {
                                }
                            });
                            mHandler.sendEmptyMessage(5033);
                        }
                    }
                } else {//第一次运行
                    mHandler.sendEmptyMessage(5032);
                }
            }
        }, 2500);
    }

    void permissionDenied() {
        // Denied permissions do not stop startup; the same navigation runs.
        goNextActivity();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards to the dispatcher, which calls requestPermission or permissionDenied for
        // request code 1.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);//处理成功和失败的回调
        Log.e("TAG", "onRequestPermissionsResult--requestCode" + requestCode + "permissions" + permissions + "grantResults" + grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG", "requestCode" + requestCode + "resultCode" + resultCode + "intent" + data);
        // A result for request code 111 repeats the permission check, which again ends in
        // navigation.
        if (requestCode == 111) {
            checkPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the pending 2500 ms runnable and any queued routing message, so no screen is
        // started after this activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void bindListener() {

    }

    /**
     * 静态内部类，处理启动页跳转
     */
    private static class MyHandler extends Handler {
        private final SplashActivity mActivity;

        MyHandler(WeakReference<SplashActivity> ref) {
            // The activity is read from the WeakReference once, at construction.
            mActivity = ref.get();
        }

        @Override
        public void handleMessage(Message msg) {
            if (mActivity == null) {
                return;
            }
            Intent intent = new Intent();
            // Each code starts one screen and finishes the splash. When showGuideAds is true,
            // GuideAdsActivity starts instead, with nextActivity naming the real target.
            switch (msg.what) {
                case 5031://有网并且登录成功跳转首页

                    if (mActivity.showGuideAds) {
                        intent.setClass(mActivity, GuideAdsActivity.class);
                        mActivity.bundle.putString("nextActivity", "MainActivity");
                    } else {
                        intent.setClass(mActivity, MainActivity.class);
                    }
                    // Of the direct routes, only the one to MainActivity passes the bundle; the
                    // others start their screens without extras.
                    intent.putExtras(mActivity.bundle);
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case 5034://无网，跳转离线缓存界面
                    if (mActivity.showGuideAds) {
                        intent.setClass(mActivity, GuideAdsActivity.class);
                        mActivity.bundle.putString("nextActivity", "DownloadListActivity");
                        intent.putExtras(mActivity.bundle);
                    } else {
                        intent.setClass(mActivity, DownloadListActivity.class);
                    }
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case 5033://有网并且没有登录，跳转登录
                    if (mActivity.showGuideAds) {
                        intent.setClass(mActivity, GuideAdsActivity.class);
                        mActivity.bundle.putString("nextActivity", "LoginActivity");
                        intent.putExtras(mActivity.bundle);
                    } else {
                        intent.setClass(mActivity, LoginActivity.class);
                    }
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                case 5032://第一次运行
                    // Marks later launches as not first, so the next start goes through the
                    // network and login checks.
                    CacheUtils.putBoolean(mActivity, "IS_NOT_FIRST_RUN", true);
                    if (mActivity.showGuideAds) {
                        intent.setClass(mActivity, GuideAdsActivity.class);
                        mActivity.bundle.putString("nextActivity", "LoginActivity");
                        intent.putExtras(mActivity.bundle);
                    } else {
                        intent.setClass(mActivity, LoginActivity.class);
                    }
                    mActivity.startActivity(intent);
                    mActivity.finish();
                    break;
                default:
                    break;

            }

        }
    }
}
