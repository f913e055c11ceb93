/*
 * Turns Retrofit replies into calls of onSuccess or onError for the subclass. onResponse first
 * records the server time and any new csrf token in TokenStore, then sorts the failure codes.
 * Token codes start a renewal request whose callback is itself an HttpCallback. When the renewal
 * succeeds, the original call is cloned and sent again with this same callback, so the replay is
 * judged by the same rules. Transport failures land in onFailure and become fixed user messages.
 */
package com.valrira.MiddleAllSubStudy.callback;

import android.content.Intent;
import android.text.TextUtils;

import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.net.ErrorCode;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.activity.DialogLoginOutActivity;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;

import java.io.EOFException;
import java.net.HttpRetryException;
import java.net.MalformedURLException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Base callback of every API call. Code 0 goes to onSuccess, any other code to onError. Codes
 * 40000, 40005 and 40009 first renew the login token or the csrf token and send the call again;
 * 40003, 40004 and 40011 end the session and open DialogLoginOutActivity.
 */
public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {

    public HttpCallback() {
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        BaseResponse baseResponse = response.body();
        // Retrofit gives a null body for any non-2xx reply, and such a reply reports its HTTP
        // status: a 404 gives onError(404, ...), while a 200 with no body reports -1.
        if (baseResponse == null) {
            onError(response.code() != 200 ? response.code() : -1, "连接服务器失败，请重试");
            return;
        }
        int code = baseResponse.getCode();
        String msg = baseResponse.getMsg();
        // Saved before the success check, so error replies that carry a body update the stored
        // server time too.
        TokenStore.getTokenStore().saveRequestTime(baseResponse.getTime());
        if (baseResponse.isSuccess()) {
            // A successful POST may hand out the next csrf token.
            if ("POST".equals(call.request().method()) && baseResponse.getCsrf_token() != null) {
                TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null, baseResponse.getCsrf_token()));
            }
            // Unchecked cast back to T. The body came from this call's own Response<T>, so the
            // cast holds.
            onSuccess(call, (T) baseResponse);
            return;
        }
        // Each session code hands the call to a helper and does not call onError here, since the
        // helper reports the final result.
        switch (code) {
            case ErrorCode.TOKEN_DEL:
                loginWithToken(call);
                break;
            case ErrorCode.TOKEN_OUT_OF_DATE:
                refreshToken(call);
                break;
            case ErrorCode.CSRFTOKEN_OUT_OF_DATE:
                renewCsrfToken(call);
                break;
            case ErrorCode.TOKEN_MISS:
            case ErrorCode.TOKEN_ERROR:
                // TOKEN_MISS and TOKEN_ERROR share one path and differ from L0GIN_OTHER_DEVICE
                // only in the dialog flag.
                forceLogout(false, code, msg);
                break;
            case ErrorCode.L0GIN_OTHER_DEVICE:
                forceLogout(true, code, msg);
                break;
            default:
                onError(code, msg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            int code = ((HttpException) e).code();
            String msg = e.getMessage();
            // Only statuses 505 to 599 get the generic message, while 500 to 504 keep the
            // exception's own text: a 503 passes on its message and a 505 does not.
            if (code > 504 && code < 600) {
                msg = "网络不给力";
            }
            onError(code, msg);
        } else if (e instanceof UnknownHostException || e instanceof SocketException
                || e instanceof SocketTimeoutException || e instanceof HttpRetryException
                || e instanceof MalformedURLException || e instanceof UnknownServiceException
                || e instanceof EOFException) {
            // Network-level failures report code 0, the same code as the catch-all below, so only
            // the message tells them apart.
            onError(0, "请检查网络");
        } else {
            onError(0, "连接服务器失败，请重试");
        }
    }

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    /**
     * 40000: logs in again with the stored token, then repeats the call.
     */
    private void loginWithToken(final Call<T> mCall) {
        // The renewal request runs through a nested HttpCallback, so its own failures pass through
        // the same code switch before reaching the onError override below.
        RetrofitClient.getAPIService().postWithTokenLogin("android", "token", TokenStore.getTokenStore().getToken())
                .enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
                    @Override
                    public void onResponse(Call<BaseResponse<LoginResponseBean>> call, Response<BaseResponse<LoginResponseBean>> response) {
                        BaseResponse body = response.body();
                        // A 40000 on the relogin itself would re-enter loginWithToken again and
                        // again, so it is cut short here and reported as an error. Any other reply
                        // takes the normal path.
                        if (body != null && body.getCode() == ErrorCode.TOKEN_DEL) {
                            onError(body.getCode(), body.getMsg());
                            return;
                        }
                        super.onResponse(call, response);
                    }

                    @Override
                    public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                        // Both tokens are stored before the replay is enqueued, so the cloned call
                        // is sent only after TokenStore holds them.
                        TokenStore.getTokenStore().setRefreshTokenData(
                                new RefreshTokenData(response.getData().getToken(), response.getCsrf_token()));
                        // A Retrofit Call runs only once, so the original is cloned. Passing
                        // HttpCallback.this sends the retried reply through this class again,
                        // token codes included.
                        mCall.clone().enqueue(HttpCallback.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // Forwards to the outer callback, so the caller's onError runs when the
                        // renewal fails.
                        HttpCallback.this.onError(code, msg);
                    }
                });
    }

    /**
     * 40005: exchanges the out-of-date token for a new one, then repeats the call.
     */
    private void refreshToken(final Call<T> mCall) {
        RetrofitClient.getAPIService().getRefreshToken()
                .enqueue(new HttpCallback<BaseResponse<RefreshTokenData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<RefreshTokenData>> call, BaseResponse<RefreshTokenData> response) {
                        TokenStore.getTokenStore().setRefreshTokenData(response.getData());
                        mCall.clone().enqueue(HttpCallback.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        HttpCallback.this.onError(code, msg);
                    }
                });
    }

    /**
     * 40009: fetches a new csrf token, then repeats the call.
     */
    private void renewCsrfToken(final Call<T> mCall) {
        RetrofitClient.getAPIService().getCsrfToken()
                .enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                        // Stores a null login token with the new csrf token, as in the POST
                        // success path of onResponse.
                        TokenStore.getTokenStore().setRefreshTokenData(
                                new RefreshTokenData(null, response.getData().getCsrf_token()));
                        mCall.clone().enqueue(HttpCallback.this);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        HttpCallback.this.onError(code, msg);
                    }
                });
    }

    /**
     * 40003, 40004, 40011: when a login was stored, clears it and tells the user (isOtherLogin for
     * a login on another device). The caller's onError runs in every case, so its loading state
     * ends.
     */
    private void forceLogout(boolean isOtherLogin, int code, String msg) {
        if (!TextUtils.isEmpty(TokenStore.getTokenStore().getToken())) {
            TokenStore.getTokenStore().setRefreshTokenData(null);
            MyApplication app = MyApplication.getInstance();
            Intent intent = new Intent(app, DialogLoginOutActivity.class);
            intent.putExtra("isOtherLogin", isOtherLogin);
            // Required because the activity is started from the application context, which has no
            // task of its own.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            app.startActivity(intent);
        }
        onError(code, msg);
    }
}
