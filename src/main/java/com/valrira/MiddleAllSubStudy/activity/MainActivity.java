/*
 * Hosts the app's five-tab main screen and runs its start-up work. initView builds a
 * FragmentSwitchTool over the five tab bars and opens the home tab. initData fires asynchronous
 * requests for the update check, device report, contact info and user profile, and reads the
 * launch extras to decide whether to show a free-course dialog or a days/credits tip. Callbacks
 * share state through fields: dialogs are cached and re-shown, and the fetched profile feeds the
 * customer-service user info. onNewIntent replaces the activity intent, so onResume and later
 * reads see the new extras.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AppUpdateBean;
import com.valrira.MiddleAllSubStudy.bean.ContactBean;
import com.valrira.MiddleAllSubStudy.bean.ExchangeAllCourseBean;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.fragment.ExcellentCourseWithSubjectFragment;
import com.valrira.MiddleAllSubStudy.fragment.LearningPathFragment;
import com.valrira.MiddleAllSubStudy.fragment.MineFragment;
import com.valrira.MiddleAllSubStudy.fragment.MyCourseFragment;
import com.valrira.MiddleAllSubStudy.fragment.VipCenterFragment;
import com.valrira.MiddleAllSubStudy.service.UpDataService;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.valrira.MiddleAllSubStudy.utils.FragmentSwitchTool;
import com.valrira.MiddleAllSubStudy.utils.PhoneInfoUtils;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;

import org.json.JSONObject;

import java.util.Calendar;

import retrofit2.Call;

/**
 * Implements the home fragment's more-button listener, so pressing that button switches to the
 * course tab.
 */
public class MainActivity extends BaseActivity implements SuperChieseHomeFragment.SuperChineseMoreListener {

    LinearLayout llHome;
    LinearLayout llClass;
    LinearLayout llMart;
    LinearLayout llMine;
    LinearLayout llVip;
    /**
     * Indicator on the Mine tab: hidden on resume once the cached MINE_CASHBACK_READ flag is true,
     * and otherwise toggled only through setViewReadMineShow.
     */
    View viewReadMine;
    private FragmentSwitchTool switchTool;
    private AlertDialog appUpdateDiaLog; // 应用程序更新弹窗
    /**
     * Time in ms of the last back press that showed the exit toast; starting at 0 means the first
     * press can only show the toast.
     */
    private long exitTime = 0;

    /**
     * Set only by a successful getPersonal response and stays null otherwise.
     */
    private PersonalBean personalData; // 用户数据
    private AlertDialog loginSucDiaLog; // 登录成功弹窗
    private boolean hadFreeCouponDialogShow; // 免费优惠券弹窗是否显示过
    private AlertDialog couponDialog; // 免费优惠券弹窗
    private AlertDialog freeCourseDialog; // 免费课程弹窗
    private AlertDialog freeExchangeCouponDialog; //免费兑换课程成功弹窗
    /**
     * Read into the success dialog's day text, and only when that dialog is first built.
     */
    private String exchangeDay;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The extras come from the current intent, which onNewIntent replaces, so a push delivered
        // to the running activity is also seen here; while fromPush stays in that intent, every
        // resume switches back to the llMart tab.
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null&&bundle.getString("fromPush")!=null){
            switchTool.changeTag(llMart);
        }
        // The indicator is only hidden here, never shown, so it reappears only through
        // setViewReadMineShow(true).
        if ( CacheUtils.getBoolean(mContext, "MINE_CASHBACK_READ")) {
            viewReadMine.setVisibility(View.GONE);
        }
    }

    public void setViewReadMineShow(boolean shouldShow) {
        if (shouldShow) {
            viewReadMine.setVisibility(View.VISIBLE);
        } else {
            viewReadMine.setVisibility(View.GONE);
        }
    }

    @Override
    public void initView() {
        // Both lists are passed in the same order: views as home, class, VIP, mart, mine, and
        // fragments as home, course, VIP, learning path, mine. switchToCourse relies on the course
        // entry being second in each list.
        switchTool = new FragmentSwitchTool(getSupportFragmentManager(), R.id.flContainer);
        switchTool.setClickableViews(llHome, llClass, llVip, llMart, llMine);
        // 初始化Fragment
        switchTool.setFragments(SuperChieseHomeFragment.class, ExcellentCourseWithSubjectFragment.class, VipCenterFragment.class, LearningPathFragment.class, MineFragment.class);
        // 首次启动默认显示的fragment
        switchTool.changeTag(llHome);
    }


    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {
        // Every request here is enqueued asynchronously, so the callbacks can arrive in any order
        // and none waits for another.
        checkUpdata();
        Bundle bundle = getIntent().getExtras();
        // newUser reads as false when the extra is absent, so only an explicit true shows the
        // dialog.
        if (bundle != null && Boolean.valueOf(bundle.getBoolean("newUser", false))) {
            showFreeCourseDialog();
        }
        if (bundle != null && bundle.getString("from") != null) {
            String from = bundle.getString("from");
            if (from != null && from.equals("SplashActivity")) {
                // The tip needs all three conditions: launched from SplashActivity, loginCode 0 (a
                // missing code reads as -1), and days above 1 (missing days reads as 0, so no
                // tip).
                int loginCode = bundle.getInt("loginCode", -1);
                if (loginCode == 0) {
                    int days = bundle.getInt("days");
                    int credits = bundle.getInt("credits");
                    if (days > 1) {
                        int lastTime = CacheUtils.getInt(mContext, "LAST_TIPS_SHOW_TIME");
                        Calendar c = Calendar.getInstance();
                        int today = c.get(Calendar.DAY_OF_MONTH);
                        // Limits the tip to once a day by comparing only the day of month; for
                        // example, a tip shown on the 5th also suppresses a launch on the 5th of
                        // the next month.
                        if (today != lastTime) {
                            showTipWindow(days, credits);
                            CacheUtils.putInt(mContext, "LAST_TIPS_SHOW_TIME",today);
                        }
                    }
                }
            }
        }
        // Reports device and app details, the channel (default ""), and the current time; the
        // success and error callbacks do nothing, so a failed report has no visible effect.
        mAPIService.commitDeviceInfo("android", PhoneInfoUtils.getUniqueID(mContext), Build.MODEL, (String) ValueStore.get(this, "CHANNEL_NAME", ""), PhoneInfoUtils.getAppVersionName(mContext), getPackageName(), "", DateUtils.getNowFormatTimeStr("yyyy-MM-dd HH:mm:ss")).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

            }

            @Override
            public void onError(int errorCode, String msg) {

            }
        });

        // Caches the contact's wx value under wx_id only when the response carries data; an error
        // leaves any earlier value in place.
        mAPIService.getContactInfo().enqueue(new HttpCallback<BaseResponse<ContactBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ContactBean>> call, BaseResponse<ContactBean> response) {
                ContactBean contactBean=response.getData();
                if (contactBean!=null){
                    CacheUtils.putString(mContext,"wx_id",contactBean.getWx());
                }
            }
            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        getPersonalData();
    }

    /**
     * 请求用户信息
     */
    private void getPersonalData() {
        // On success the profile is kept in personalData and cached under USER_DATA. On either
        // outcome the customer-service user info is set, but it includes profile fields only after
        // success.
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                personalData = response.getData();
                CacheUtils.putObject(mContext, "USER_DATA", personalData);
                // 设置客服用户信息
                setQIYUUserData(personalData);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // 设置客服用户信息（无用户资料）
                setQIYUUserData(null);
            }
        });
    }

    /**
     * 设置七鱼客服的用户信息
     *
     * @param personalBean 用户资料，可为空
     */
    private void setQIYUUserData(PersonalBean personalBean) {
        // userId always comes from the cached USER_ID, while data is attached only when a profile
        // exists.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = CacheUtils.getString(mContext, "USER_ID");

        userInfo.authToken = "auth-token-from-user-server";
        if (personalBean != null) {
            // Builds a JSON array of key/value entries by hand. JSONObject.quote escapes and wraps
            // each value in quotes, and String.valueOf turns a null field into the text null, so a
            // null nick becomes the quoted string "null".
            userInfo.data = "[{\"key\":\"real_name\", \"value\":" + JSONObject.quote(String.valueOf(personalBean.getNick())) + "}," +
                    "{\"key\":\"mobile_phone\", \"value\":" + JSONObject.quote(String.valueOf(personalBean.getPhone())) + ",\" hidden\":false}," +
                    "{\"key\":\"avatar\", \"value\":" + JSONObject.quote(String.valueOf(personalBean.getAvatar())) + "}]";
        }
        // Unicorn.setUserInfo receives the object even when data was left unset.
        Unicorn.setUserInfo(userInfo);
    }


    /**
     * 检测更新
     */
    private void checkUpdata() {
        mAPIService.getAppUpdateData().enqueue(new HttpCallback<BaseResponse<AppUpdateBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AppUpdateBean>> call, BaseResponse<AppUpdateBean> response) {
                AppUpdateBean updateBean = response.getData();
                // 如果服务器返回数据为空，则不更新
                if (updateBean == null) return;
                // Prompts only when the server versionCode is higher than the installed one and
                // the level is not "1". For example, server 12 vs installed 11 with level "2"
                // shows the dialog, while level "1" shows nothing.
                if (updateBean.getVersionCode() > PhoneInfoUtils.getAppVersionCode(mContext) && !(updateBean.getChangeLevel().equals("1"))) {
                    showAppUpdateDialog(updateBean.getChangeLevel(), updateBean.getChangeLog(), updateBean.getVersionName(), updateBean.getUrl());
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // A failed update check is shown as a toast carrying the server message.
                Toast.makeText(MainActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 免费课程弹窗
     */
    private void showFreeCourseDialog() {

        // Built once and kept; later calls re-show it. The listeners can refer to freeCourseDialog
        // because it is assigned before any click can happen.
        if (freeCourseDialog == null) {
            View customView = LayoutInflater.from(mContext).inflate(R.layout.free_course_dialog_layout, null, false);
            ImageView cancelBtn = customView.findViewById(R.id.iv_close);
            ImageView enterBtn = customView.findViewById(R.id.iv_to_enter);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    freeCourseDialog.dismiss();
                }
            });
            enterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens FreeCourseEnterActivity without dismissing this dialog.
                    startActivity(new Intent(mContext, FreeCourseEnterActivity.class));
                }
            });
            freeCourseDialog = new MyDailogBuilder(mContext)
                    .setCustomView(customView, true)
                    .setWidth(0.87f)
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            freeCourseDialog.show();
        }
    }

    /**
     * 显示版本更新弹窗
     *
     * @param changeLevel 版本更新等级
     * @param changeLog   版本更新信息
     * @param versionName 最新版本
     * @param url         新版本下载地址
     */
    private void showAppUpdateDialog(String changeLevel, String changeLog, final String versionName, final String url) {

        // Only the first call uses the arguments; later calls re-show the dialog with the level,
        // log, version and URL it was built with.
        if (appUpdateDiaLog == null) {
            // 加载自定义布局
            View view = LayoutInflater.from(mContext).inflate(R.layout.alertdialog_app_update, null, false);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
            final TextView tvForceUpdateSure = (TextView) view.findViewById(R.id.tv_force_update_sure);
            final TextView tvNormalUpdateCancel = (TextView) view.findViewById(R.id.tv_normal_update_cancel);
            final TextView tvNormalUpdateSure = (TextView) view.findViewById(R.id.tv_normal_update_sure);

            // Level "2" hides the force button and keeps cancel and update. Level "3" keeps only
            // the force button, whose click both dismisses and starts the download. Any other
            // level keeps the layout's default visibility.
            if (changeLevel.equals("2")) {
                // 普通更新，强制更新隐藏
                tvForceUpdateSure.setVisibility(View.GONE);
            } else if (changeLevel.equals("3")) {
                // 强制更新
                tvForceUpdateSure.setVisibility(View.VISIBLE);
                tvNormalUpdateCancel.setVisibility(View.GONE);
                tvNormalUpdateSure.setVisibility(View.GONE);
            }
            tvContent.setText(changeLog);
            // 强制更新并提示
            tvForceUpdateSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appUpdateDiaLog.dismiss();
                    // 启动后台下载服务
                    Intent intent = new Intent(mContext, UpDataService.class);
                    // UpDataService receives the download location and version through the apkUrl
                    // and versionName extras.
                    intent.putExtra("apkUrl", url);
                    intent.putExtra("versionName", versionName);
                    mContext.startService(intent);
                }
            });
            // The normal update button behaves the same as the force button: dismiss, then start
            // UpDataService.
            tvNormalUpdateSure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    appUpdateDiaLog.dismiss();
                    // 启动后台下载服务
                    Intent intent = new Intent(mContext, UpDataService.class);
                    intent.putExtra("apkUrl", url);
                    intent.putExtra("versionName", versionName);
                    mContext.startService(intent);
                }
            });
            // 取消普通更新
            tvNormalUpdateCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel only dismisses; a later checkUpdata success re-shows this same
                    // dialog.
                    appUpdateDiaLog.dismiss();

                }
            });
            appUpdateDiaLog = new MyDailogBuilder(mContext)
                    .setCustomView(view, true)
                    .setWidth(0.78f)
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            appUpdateDiaLog.show();
        }
    }


    /**
     * 优惠券弹窗
     */
    private void showFreeCouponDialog() {
        // 弹窗尚未创建时创建
        if (couponDialog == null) {
            //加载布局
            View customView = LayoutInflater.from(mContext).inflate(R.layout.coupon_dialog_layout, null, false);
            //设置布局的点击事件
            ImageView cancelBtn = customView.findViewById(R.id.iv_coupon_dialog_cancel);
            ImageView enterBtn = customView.findViewById(R.id.iv_coupon_dialog_enter);
            cancelBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    couponDialog.dismiss();
                }
            });
            enterBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Enter does not dismiss the dialog itself; exchangeAllCourse dismisses
                    // couponDialog only after a successful exchange that returns data.
                    exchangeAllCourse();
                }
            });
            couponDialog = new MyDailogBuilder(mContext)
                    .setCustomView(customView, true)
                    .setWidth(0.78f)
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            couponDialog.show();
        }
    }




    /**
     * 兑换全部课程
     */
    private void exchangeAllCourse() {
        // On success with data, the result's days go to MyCourseActivity as exchangeDay, alongside
        // action exchangeAllCourse. A response without data does nothing and leaves the dialog
        // open.
        mAPIService.exchangeAllCouese("349").enqueue(new HttpCallback<BaseResponse<ExchangeAllCourseBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<ExchangeAllCourseBean>> call, BaseResponse<ExchangeAllCourseBean> response) {
                ExchangeAllCourseBean allCourseBean= response.getData();
                if (allCourseBean != null) {
                    Intent intent=new Intent(mContext,MyCourseActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("action","exchangeAllCourse");
                    bundle.putString("exchangeDay",allCourseBean.getDays());
                    intent.putExtras(bundle);
                    startActivity(intent);
                    couponDialog.dismiss();
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure the coupon dialog stays open, so the user can press enter again.
                Toast.makeText(mContext, "兑换失败，请重试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showExchangeCouponSuccess() {
        if (freeExchangeCouponDialog==null){
            View customView=LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_dialog_success,null,false);
            ImageView ivCouponDialogCancel=customView.findViewById(R.id.iv_coupon_dialog_success_cancel);
            TextView tvCouponDialogDays=customView.findViewById(R.id.tv_coupon_dialog_success_time);
            // Day text is set once at creation: exchangeDay "7" shows 7天, and a null field shows
            // null天. Re-showing the dialog keeps that text.
            tvCouponDialogDays.setText(exchangeDay+"天");
            ivCouponDialogCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    freeExchangeCouponDialog.dismiss();
                }
            });
            freeExchangeCouponDialog=new MyDailogBuilder(mContext)
                    .setCustomView(customView,true)
                    .setWidth(1.0f)
                    .setCancelable(false)
                    .create()
                    .show();
        }else {
            freeExchangeCouponDialog.show();
        }
    }

    private void showTipWindow(int days, int credits) {
        // Creates a new dialog on every call and replaces the earlier reference.
        loginSucDiaLog = new AlertDialog.Builder(this, R.style.dialog_center).create(); // 先得到构造器
        Window window = loginSucDiaLog.getWindow();
        // show() comes before setContentView because AlertDialog installs its own content when
        // first shown, which would replace a layout set earlier.
        loginSucDiaLog.show();
        window.setContentView(R.layout.alertdialog_logintip);
        TextView dayText = (TextView) window.findViewById(R.id.tv_days);
        TextView creditText = (TextView) window.findViewById(R.id.tv_cridits);
        // Concatenating with "" turns the ints into text; passing an int directly would be taken
        // as a string resource id.
        dayText.setText("" + days);
        creditText.setText("" + credits);
        // Closes the tip after 3.5 s, unless the activity and its windows are gone by then. The
        // Handler posts to the main thread that called this.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                if (!isDestroyed()) {
                    loginSucDiaLog.dismiss();
                }
            }
        }, 3500);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Log.e("TAG", "onActivityResult");
        // The result is forwarded to the course fragment only when that fragment exists and
        // resultCode is 5021; the super call runs in every case.
        MyCourseFragment frag = (MyCourseFragment) switchTool.getMyCourseFragment();
        if (frag != null) {
            if (resultCode == 5021) {
                frag.onActivityResult(requestCode, resultCode, intent);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);

    }

    @Override
    protected void onNewIntent(Intent Intent) {
        super.onNewIntent(Intent);
        // setIntent makes getIntent return this intent, so onResume, which runs after onNewIntent,
        // sees its fromPush extra.
        setIntent(Intent);
        int index = Intent.getIntExtra("TabFragment", -1);

        // Any TabFragment value other than -1 opens the course tab with subject (default 0) and
        // needSelect (default false); the index value itself is not used further.
        if (index != -1) {
            Bundle bundle = new Bundle();
            int subject = Intent.getIntExtra("subject", 0);
            boolean needSelect = Intent.getBooleanExtra("needSelect", false);
            bundle.putInt("subject", subject);
            bundle.putBoolean("needSelect", needSelect);
            switchToCourse(bundle);
        }
        // As at launch, a newUser extra of true shows the free-course dialog again.
        Boolean newUser= Intent.getBooleanExtra("newUser", false);
        if (newUser) {
            showFreeCourseDialog();
        }
    }

    //切换到课程
    public void switchToCourse(Bundle bundle) {
        // Only the second slot gets the bundle, the same position as llClass and the course
        // fragment in initView.
        switchTool.setBundles(null, bundle, null,null,null);
        switchTool.changeTag(llClass);
    }

    @Override
    public void onBackPressed() {

        // For example, a press at 10000 ms with exitTime 0 gives 10000 > 2000, so it shows the
        // toast and sets exitTime to 10000. A press at 11500 gives 1500, so MyApplication exits
        // the app.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(mContext, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            MyApplication.getInstance().exit();
        }
    }

    public void setPoint() {
    }

    public void removePoint() {
    }

    @Override
    public void onMoreBtnClick() {
        // Opens the course tab, the same target as switchToCourse but without setting a bundle.
        switchTool.changeTag(llClass);
    }
}
