package com.belrovio.loginlib.api;

import android.content.Context;

import com.belrovio.loginlib.activity.BaseActivity;

/**
 * 程序入口类
 */
public class LoginEntry {


    /**
     * 初始化页面
     *
     * @param cls     跳转页面的类名
     * @param options 页面内容的设置
     * @return 是否初始化成功。
     */
    public static boolean initLoginActivity(Class cls, LoginOptions options) {
        // Passes the target class and options to BaseActivity and returns its result as is.
        return BaseActivity.init(cls, options);
    }

    /**
     * 跳转到登录页面
     *
     * @param context 当前的上下文
     */
    public static void openLoginActivity(Context context) {
        // Opens the login screen through BaseActivity from the given context.
        BaseActivity.start(context);
    }

}
