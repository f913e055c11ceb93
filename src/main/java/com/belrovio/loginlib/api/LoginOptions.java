/*
 * Settings a host app fills and hands to LoginEntry.initLoginActivity, which passes them on to
 * BaseActivity.init. Fields are public, and unset ones stay 0 or null, with no checks here.
 */
package com.belrovio.loginlib.api;

import com.belrovio.loginlib.listener.OnLoginErrorListener;
import com.belrovio.loginlib.listener.OnLoginSuccessListener;

/**
 * 页面内容的设置
 */

public class LoginOptions {
    public int topImgSrc;//顶部页面图片
    public String httpMainAddress;//生产环境的地址
    public String httpMainAddressDebug;//测试环境的地址
    public String loginBtnNormalColor;//登陆按钮的背景色
    public String loginBtnUnableColor;//登陆按钮的背景色（不可点击时）
    public int cbColor;//同意选择框的背景色
    public int appUseDevice;//使用的设备
    public String appName;//应用名称
    public String channelName;//渠道名称
    public String policyUrl;//隐私协议网址
    public OnLoginSuccessListener onLoginSuccessListener;
    public OnLoginErrorListener onLoginErrorListener;


}
