/*
 * Declares the Retrofit endpoints for tokens, SMS verification codes, registration, login and
 * password reset, and RetrofitClient turns them into a live implementation. Every method's
 * response is wrapped in BaseResponse. The token interceptor in InterceptorHelper rewrites the
 * host of each request it handles and appends token, csrf_token and user_device query parameters.
 * For that reason the methods here declare only their own form fields.
 */
package com.belrovio.loginlib.net;

import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.bean.VerifyToken;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService {

    String MAIN_ADDRESS= "";

    String MAIN_ADDRESS_DEBUG="";

    /**
     * 获取ver.token
     * @return
     */
    @GET("token/verify")
    Call<BaseResponse<VerifyToken>> getVerifyToken();

    /**
     * 获取CSRF.token
     * @return
     */
    @GET("token/csrf")
    Call<BaseResponse<CsrfTokenBean>> getCsrfToken();

    /**
     * Returns a RefreshTokenData body, the same type TokenStore keeps, so its token and csrf value
     * can be handed straight to TokenStore.setRefreshTokenData.
     */
    @GET("token/refresh")
    Call<BaseResponse<RefreshTokenData>> getRefreshToken();
    /**
     * 获取验证码
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("verify/code")
    Call<BaseResponse> postSMSCode(@Field("phone") String phone);

    /**
     * 验证验证码
     * @param phone
     * @param code /@param type publicCode公共码 loginCode登录码 regCode注册码
     * @return
     */
    @FormUrlEncoded
    @POST("sms/verify")
    Call<BaseResponse> postSMSVerify(@Field("phone") String phone, @Field("code") String code, @Field("type") String type);

    /**
     * 注册
     * @param phone
     * @param code
     * @return
     */
    @FormUrlEncoded
    @POST("verify/sms")
    Call<BaseResponse<LoginResponseBean>> postReg(@Field("phone") String phone,
                                                  @Field("code") String code,
                                                  @Field("user_from") String user_from,
                                                  @Field("channel_name") String channel_name,
                                                  @Field("user_device") int user_device);

    /**
     *  使用手机号，用户名，密码登陆
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postUserNameLogin(
        @Field("from") String from,
        @Field("type") String type,
        @Field("username") String username,
        @Field("password") String password,
        @Field("access_token") String access_token,
        @Field("openid") String openid,
        @Field("driver") String driver
    );

    /**
     *  使用 token 登录
     */
    @FormUrlEncoded
    @POST("auth/login")
    Call<BaseResponse<LoginResponseBean>> postWithTokenLogin(
        @Field("from") String from,
        @Field("type") String type,
        @Field("token") String token
    );

    /**
     *  找回密码-发送验证码
     * @param phone
     * @return
     */
    @FormUrlEncoded
    @POST("verify/forgetCode")
    Call<BaseResponse> postForgetCode(@Field("phone") String phone);

    /**
     * Sends the phone, the SMS code and the new password, which goes in both newpass and newpass2.
     */
    @FormUrlEncoded
    @POST("verify/changePassword")
    Call<BaseResponse> postVerifyChangePassword(@Field("phone") String phone,
                                                @Field("code") String code,
                                                @Field("newpass") String newpass,
                                                @Field("newpass2") String newpass2);

    /**
     *  每个请求附带的设备标识 user_device
     */
    int APP_USE_DEVICE_ID = 499;

}
