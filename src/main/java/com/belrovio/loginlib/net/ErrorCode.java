package com.belrovio.loginlib.net;

/**
 * Result codes in server responses. SUCCESS is 0; the 400xx codes concern the login token or the
 * csrf_token sent with each request.
 */
public class ErrorCode {

    /**
     * 成功
     */
     public static final int SUCCESS=0;
    /**
     * 登陆 token 过期
     */
     public static final int TOKEN_DEL=40000;
    /**
     * 登陆 token 丢失
     */
     public static final int TOKEN_MISS =40003;
    /**
     * 登陆 token错误
     */
    public static final int TOKEN_ERROR=40004;
    /**
     * 登陆 token过期
     */
    public static final int TOKEN_OUT_OF_DATE=40005;
    /**
     * 请求 csrf token 过期
     */
    public static final int CSRFTOKEN_OUT_OF_DATE =40009;
    /**
     * 账号在其他地方登陆
     */
    public static final int L0GIN_OTHER_DEVICE =40011;


    // 一键登录要求后台返回验证码
    public static final int ONECLOICK_TO_LOGIN=50002;
    // 一键登录要求后台返回验证码
    public static final int ONECLOICK_TO_REGISTER=50003;
}
