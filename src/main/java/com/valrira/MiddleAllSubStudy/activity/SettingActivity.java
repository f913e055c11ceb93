/*
 * Shows the settings screen: a profile header, toggles for data saving and push notifications, and
 * rows that open other screens, clear the cache, rate the app or log out. Profile data comes from
 * the launching intent or, failing that, from getPersonal on the API service, and updataView
 * renders whatever userData holds. Both toggles persist their state through CacheUtils. The push
 * toggle also registers or unregisters the user's alias with the push agent via changePushState,
 * which logout reuses to drop the alias. Row clicks arrive in onViewClicked, which dispatches by
 * view id.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.valrira.MiddleAllSubStudy.utils.cache.CacheManager;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.PersonalItemView;
import com.valrira.MiddleAllSubStudy.view.SwitchButton;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.qiyukf.unicorn.api.Unicorn;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

import retrofit2.Call;

/**
 * Description:系统设置
 */
public class SettingActivity extends BaseActivity implements LoginStateObserver {

    TopBar tb;

    ImageView ivAvatar;

    TextView tvNick;

    TextView tvPhonenum;

    TextView tvUnlogin;

    IconTextView iconUserSet;

    RelativeLayout rlUser;

    SwitchButton sbNetSet;

    RelativeLayout rlNet;

    SwitchButton sbPush;

    RelativeLayout rlPush;

    PersonalItemView pivAccountSafe;

    PersonalItemView pivAbout;

    PersonalItemView pivDirStore;

    PersonalItemView pivClearCache;

    PersonalItemView pivEvaluate;

    PersonalItemView pivCheckUpdata;

    ScrollView sv;

    CardView cvLogout;
    /**
     * Profile shown in the header. It stays null until the intent extra or a fetch supplies it,
     * and account-safety clicks are ignored while it is null.
     */
    private PersonalBean userData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_systemsetting;
    }

    @Override
    public void initView() {
        //省流量模式
        boolean cardNetState = CacheUtils.getBoolean(mContext, "CARD_NET_SWITCH");
        // The switches are restored from the values that the listeners in bindListener saved.
        sbNetSet.setChecked(cardNetState);
        //开启推送
        boolean pushState = CacheUtils.getBoolean(mContext, "PUSH_SWITCH");
        sbPush.setChecked(pushState);
        //清除缓存
        try {
            // The cache size is shown as the string form of whatever getTotalCacheSize returns; on
            // failure the row's description is left unchanged.
            pivClearCache.setTvDescribe(CacheManager.getTotalCacheSize(mContext) + "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // A profile passed by the caller avoids a network request; without it, the header waits
        // for getProfile.
        userData = (PersonalBean) getIntent().getSerializableExtra("UserData");
        if (userData != null) {
            updataView();
        } else {
            getProfile();
        }
    }

    @Override
    public void bindListener() {
        sbNetSet.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag is stored here; whatever reads CARD_NET_SWITCH decides what data
                // saving means.
                CacheUtils.putBoolean(mContext, "CARD_NET_SWITCH", isChecked);
            }
        });
        sbPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is saved before the push agent is asked to change state, so the stored
                // value follows the switch even if registration fails.
                CacheUtils.putBoolean(mContext, "PUSH_SWITCH", isChecked);
                // 开启推送，关闭推送，获取token
                changePushState(isChecked);
            }
        });
    }

    //获取我的信息
    private void getProfile() {
        mAPIService.getPersonal()
                .enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {

                    @Override
                    public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                        // userData takes the response data as is. The header is redrawn only when
                        // that data is non-null, and errors are ignored, so the previous header
                        // stays in place.
                        userData = response.getData();
                        if (null != userData) {
                            updataView();
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                    }
                });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // On return to this screen the header is refilled from a fresh fetch, since the profile
        // may have changed.
        getProfile();
    }

    //弹框清除缓存
    private void showClearCacheWindow() {
        // Confirmation dialog: clearing runs only from the confirm button, after which the size
        // row is recomputed to show what remains.
        new MyDailogBuilder(mContext, R.style.dialog_center)
                .setTitle("清除缓存")
                .setContent("确认清除所有缓存？")
                .addCancelBtn()
                .addConfirmBtn("确定", new MyDailogBuilder.OnConfirmListener() {
                    @Override
                    public void confirmBtnOnClick(AlertDialog mDialog) {
                        CacheManager.clearAllCache(mContext);
                        mDialog.dismiss();
                        try {
                            // The size is read again rather than set to zero, so anything the
                            // clear did not remove still shows.
                            pivClearCache.setTvDescribe(CacheManager.getTotalCacheSize(mContext) + "");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).create().show();
    }

    //退出登录
    private void logout() {
        // Logout order: drop the stored refresh token, remove the user's push alias, report result
        // code 1 to the caller, log out of Unicorn, then replace this screen with the login
        // screen.
        TokenStore.getTokenStore().setRefreshTokenData(null);
        changePushState(false);
        setResult(1);
        Unicorn.logout();
        startActivity(new Intent(mContext, LoginActivity.class));
        finish();
    }

    //开启或关闭推送
    private void changePushState(boolean state) {
        // The alias is the stored USER_ID. It is read once here and captured by both the add and
        // the delete callbacks.
        String uid = CacheUtils.getString(mContext, "USER_ID");
        PushAgent mPushAgent = PushAgent.getInstance(mContext);
        if (state) {
            PushAgent pushAgent = PushAgent.getInstance(this);
            // Registration is asynchronous, so the alias can only be attached once onSuccess
            // delivers a device token.
            pushAgent.register(new IUmengRegisterCallback() {

                @Override
                public void onSuccess(String deviceToken) {
                    //注册成功会返回device token

                    Log.d("testPush", "onSuccess: deviceToken: " + deviceToken);
                    PushAgent pushAgent = PushAgent.getInstance(mContext);
                    //添加别名
                    String alias = uid;
                    // This alias type must match the one passed to deleteAlias in the off branch,
                    // or turning push off would not remove this alias.
                    String aliasType = "cjkt_id";
                    pushAgent.addAlias(alias, aliasType, new UTrack.ICallBack() {
                        @Override
                        public void onMessage(boolean isSuccess, String message) {
                            Log.d("testPush", "addAlias是否成功" + isSuccess + " message: " + message);
                        }
                    });
                }

                @Override
                public void onFailure(String s, String s1) {
                    Log.d("testPush", "onFailure: s: " + s + " s1 :" + s1);
                }
            });
            // Vendor-specific push channels are registered alongside the main agent each time push
            // is switched on.
            HuaWeiRegister.register(getApplication());
            MiPushRegistar.register(this, "YOUR_MI_APP_ID", "YOUR_MI_APP_KEY");
            VivoRegister.register(this);
            // Decides where a tapped notification leads, based on its activity field.
            UmengNotificationClickHandler notificationClickHandler = new UmengNotificationClickHandler() {
                @Override
                public void handleMessage(Context context, UMessage uMessage) {
                    super.handleMessage(context, uMessage);
                    Log.d("testPush", "handleMessage msg.url:  " + uMessage.url + " msg.activity: " + uMessage.activity);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    String activityId = uMessage.activity;
                    Log.d("testPush", "activityId  " + activityId);
                    // A notification without an activity field opens nothing beyond the default
                    // handling done by super.handleMessage.
                    if (activityId == null) {
                        return;
                    }
                    // Any value containing http is treated as a web address and opened in
                    // WebDisActivity under the jump_url key.
                    if (activityId.contains("http")) {
                        intent.setClass(getApplication(), WebDisActivity.class);
                        bundle.putString("jump_url", activityId);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    } else {
                        // Otherwise the value is parsed as path/segment?key=value. For example,
                        // "app/course?cid=42" gives dirInfo "course" (the text between the last /
                        // and the last ?) and cid "42" (the text after the last =).
                        int lastIndex1 = activityId.lastIndexOf("/");
                        int lastIndex2 = activityId.lastIndexOf("?");
                        int lastIndex3 = activityId.lastIndexOf("=");
                        String dirInfo = null;
                        String cid = null;
                        if (lastIndex1 != -1 && lastIndex2 != -1) {
                            dirInfo = activityId.substring(lastIndex1 + 1, lastIndex2);
                        }
                        if (lastIndex3 != -1) {
                            cid = activityId.substring(lastIndex3 + 1, activityId.length());
                        }
                        // Only the course segment opens VideoDetailActivity with the parsed cid,
                        // which is null when the value has no =. Every other value, including one
                        // that could not be parsed, opens MainActivity with an empty bundle.
                        if (dirInfo != null && dirInfo.equals("course")) {
                            intent.setClass(getApplication(), VideoDetailActivity.class);
                            bundle.putString("cid", cid);
                        } else {
                            intent.setClass(getApplication(), MainActivity.class);
                        }
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }


                @Override
                public void launchApp(Context context, UMessage uMessage) {
                    super.launchApp(context, uMessage);
                }

                // Custom-action messages only show their custom payload as a long toast.
                @Override
                public void dealWithCustomAction(Context context, UMessage msg) {
                    Toast.makeText(context, msg.custom, Toast.LENGTH_LONG).show();
                }
            };
            pushAgent.setNotificationClickHandler(notificationClickHandler);
        } else {
            // Turning push off only removes the alias; the device registration itself is left in
            // place.
            mPushAgent.deleteAlias(uid, "cjkt_id", new UTrack.ICallBack() {
                @Override
                public void onMessage(boolean isSuccess, String message) {
                    Log.i("TAG", "移除推送--uid-" + uid + "--b-" + isSuccess + "--s-" + message);
                }
            });
        }
    }

    private void checkUpdata() {
        //TODO 升级版本检测

    }

    //更新用户信息
    private void updataView() {
        // Renders userData into the header, so callers must make sure it is non-null. The update
        // row shows the installed version name prefixed with V, for example V2.3.1.
        mImageManager.loadCircleImage(userData.getAvatar(), ivAvatar);
        tvNick.setText(userData.getNick());
        tvPhonenum.setText("手机：" + userData.getPhone());
        pivCheckUpdata.setTvDescribe("V" + PhoneInfoUtils.getAppVersionName(this));
    }

    /**
     * A login change reruns initData, which prefers the launching intent's UserData extra over a
     * fresh fetch.
     */
    @Override
    public void onLoginStateChanged(boolean isLogin) {
        initData();
    }


    /**
     * Single click entry point for the rows wired up in the view binding. Ids not listed here fall
     * through and do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_user://    用户信息
                startActivity(new Intent(mContext, UserSettingActivity.class));
                break;
            case R.id.piv_account_safe://账户安全
                // Account safety needs the phone number from the profile, so this click does
                // nothing until a profile is loaded.
                if (userData == null) {
                    break;
                }
                Intent intent3 = new Intent(mContext, AccountSafeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("phoneNum", userData.getPhone());
                intent3.putExtras(bundle);
                startActivity(intent3);
                break;
            case R.id.piv_about://    关于
                startActivity(new Intent(mContext, AboutCJKTActivity.class));
                break;
            case R.id.piv_dir_store://    下载路径
                startActivity(new Intent(mContext, SetDownloadPathActivity.class));
                break;
            case R.id.piv_clear_cache://    清除缓存
                showClearCacheWindow();
                break;
            case R.id.piv_evaluate://    给我评价
                // Opens the app's store page through a market: URI for this package. If no app can
                // handle it, startActivity throws and a toast says that no app store was found.
                try {
                    String mAddress = "market://details?id=" + getPackageName();
                    Intent marketIntent = new Intent("android.intent.action.VIEW");
                    marketIntent.setData(Uri.parse(mAddress));
                    marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(marketIntent);
                } catch (Exception e) {
                    Toast.makeText(mContext, "未检测到应用市场", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.piv_check_updata://    版本检测
                checkUpdata();
                break;
            case R.id.cv_logout://    退出登录
                logout();
                break;
        }
    }
}
