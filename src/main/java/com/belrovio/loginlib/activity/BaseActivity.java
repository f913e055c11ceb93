/*
 * Base screen for the login library's activities. The static init stores the options and the
 * target class, builds a Retrofit instance with logging and token interceptors, and hands it to
 * RetrofitClient; start later opens that stored class. onCreate prepares the window, context, API
 * service and token store, then calls the subclass hooks getLayoutId, initView, initData and
 * bindListener in that order. The two loading-dialog helpers share one dialog field, so at most
 * one dialog is tracked at a time.
 */
package com.belrovio.loginlib.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

import com.belrovio.loginlib.api.LoginOptions;
import com.belrovio.loginlib.api.UserSettingOption;
import com.belrovio.loginlib.listener.OnLoginErrorListener;
import com.belrovio.loginlib.listener.OnLoginSuccessListener;
import com.belrovio.loginlib.net.APIService;
import com.belrovio.loginlib.net.InterceptorHelper;
import com.belrovio.loginlib.net.RetrofitBuilder;
import com.belrovio.loginlib.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;
import com.belrovio.loginlib.utils.APPUtils;
import com.belrovio.loginlib.view.LoadingDialogBuilder;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    public AlertDialog loadingDialog;
    /**
     * Static and shared by every subclass; it is only assigned when init succeeds.
     */
    public static Class aimTypeClass;
    public APIService mAPIService;
    OnLoginErrorListener onLoginErrorListener;
    OnLoginSuccessListener onLoginSuccessListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Android window feature must be requested before setContentView, so this line has to
        // stay above it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mContext = this;
        // Fetched before the hooks run, so initView, initData and bindListener can already issue
        // requests through mAPIService.
        mAPIService = RetrofitClient.getAPIService();
        setContentView(getLayoutId());
        // Runs before the subclass hooks, so they see a token store that is already initialized.
        TokenStore.getTokenStore().init(this);
        initView();
        initData();
        bindListener();
    }

    /**
     * 跳转到要进行的操作页
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, aimTypeClass));
    }

    /**
     * 初始化
     *
     * @param aimClass     登录之后要跳转（做操作）的页面
     * @param loginOptions 登录配置
     */
    public static boolean init(Class aimClass, LoginOptions loginOptions) {
        // A null argument returns false before any static state is touched.
        if (aimClass == null) {
            return false;
        }
        if (loginOptions == null) {
            return false;
        }
        UserSettingOption.loginOptions = loginOptions;
        aimTypeClass = aimClass;
        UserSettingOption.MAIN_ADDRESS = loginOptions.httpMainAddress;
        UserSettingOption.MAIN_ADDRESS_DEBUG = loginOptions.httpMainAddressDebug;
        // The debug address is used only when APPUtils.isDebug() is true; otherwise the release
        // address is used.
        Retrofit retrofit = new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(APPUtils.isDebug() ? UserSettingOption.MAIN_ADDRESS_DEBUG : UserSettingOption.MAIN_ADDRESS)
                .build();
        RetrofitClient.getRetrofit().init(retrofit);
        return true;
    }


    /**
     * 显示Loading界面
     */
    public void showLoadWindow(String msg) {
        // Dismisses any dialog still showing before the field is replaced, so the old one is not
        // left on screen without a reference.
        hideLoadWindow();
        loadingDialog = new LoadingDialogBuilder(this).create().show(msg);
    }

    /**
     * 隐藏Loading界面
     */
    public void hideLoadWindow() {
        // Dismissal is skipped while the activity is finishing.
        if (loadingDialog != null && loadingDialog.isShowing() && !isFinishing())
            loadingDialog.dismiss();
    }

    /**
     * 获得布局文件
     */
    public abstract int getLayoutId();

    /**
     * 初始化View对象
     */
    public abstract void initView();

    /**
     * 初始化数据
     */
    public abstract void initData();

    /**
     * 设置监听
     */
    public abstract void bindListener();

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
