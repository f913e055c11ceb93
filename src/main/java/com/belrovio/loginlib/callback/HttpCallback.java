/*
 * Base Retrofit callback that unwraps a BaseResponse and decides what the caller sees. A
 * successful body reaches onSuccess, after a POST's new CSRF token is stored. Three token error
 * codes start a recovery request (token re-login, token refresh or CSRF fetch), which stores fresh
 * tokens in TokenStore and replays a clone of the original call with this same callback, so the
 * subclass gets only the final outcome. Other codes and transport failures go to onError with a
 * code and message.
 */
package com.belrovio.loginlib.callback;

import android.util.Log;

import com.belrovio.loginlib.bean.CsrfTokenBean;
import com.belrovio.loginlib.bean.LoginResponseBean;
import com.belrovio.loginlib.net.BaseResponse;
import com.belrovio.loginlib.net.ErrorCode;
import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.RetrofitClient;
import com.belrovio.loginlib.net.TokenStore;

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

public abstract class HttpCallback<T extends BaseResponse> implements Callback<T> {
    public HttpCallback() {
    }

    public void onResponse(Call<T> call, Response<T> response) {
        // Retrofit returns a null body for non-2xx responses, so those end in onError with code -1
        // below.
        BaseResponse baseResponse = response.body();
        if (baseResponse != null) {
            int code = baseResponse.getCode();
            String msg = baseResponse.getMsg();
            long time = baseResponse.getTime();
            // The server time is saved from every parsed body, error codes included, before any
            // dispatch.
            TokenStore.getTokenStore().saveRequestTime(time);
            Log.e("TAG", "code" + code);
            if (baseResponse.isSuccess()) {
                // Only successful POST replies refresh the stored CSRF token; the login token slot
                // is passed as null.
                if (call.request().method().equals("POST") && baseResponse.getCsrf_token() != null) {
                    TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null, baseResponse.getCsrf_token()));
                    Log.e("TAG", "Post请求刷新CSRFTOKEN");
                }

                this.onSuccess(call, (T) baseResponse);
            } else {
                // TOKEN_DEL, TOKEN_OUT_OF_DATE and CSRFTOKEN_OUT_OF_DATE trigger a recovery
                // request and retry instead of onError. Any code not listed falls to default and
                // reaches onError unchanged.
                switch (code) {
                    case ErrorCode.TOKEN_DEL:
                        this.TokenWithTokenLogin(call);
                        break;
                    case ErrorCode.TOKEN_MISS:
                        this.forceLogoutWithCheckout(false, baseResponse);
                        break;
                    case ErrorCode.TOKEN_ERROR:
                        this.forceLogoutWithCheckout(false, baseResponse);
                        break;
                    case ErrorCode.TOKEN_OUT_OF_DATE:
                        this.refreshToken(call);
                        break;
                    case ErrorCode.CSRFTOKEN_OUT_OF_DATE:
                        this.getCsrfToken(call);
                        break;
                    case ErrorCode.L0GIN_OTHER_DEVICE:
                        this.forceLogoutWithCheckout(true, baseResponse);
                        break;
                    default:
                        this.onError(code, msg);
                        Log.e("TAG", "msg" + msg);
                }
            }
        } else {
            this.onError(-1, "连接服务器失败，请重试");
        }

    }

    public void onFailure(Call<T> call, Throwable e) {
        e.printStackTrace();
        if (e instanceof HttpException) {
            HttpException exception = (HttpException) e;
            int code = exception.code();
            String msg = exception.getMessage();
            // Only 505 to 599 get the generic weak-network message. For example, 503 keeps the
            // exception's own message while 550 is replaced.
            if (code > 504 && code < 600) {
                msg = "网络不给力";
            }

            this.onError(code, msg);
        } else if (e instanceof UnknownHostException) {
            // These I/O and connection failures report code 0 with a check-the-network message.
            // Any other throwable also reports 0, with a connect-failed message.
            this.onError(0, "请检查网络");
        } else if (e instanceof SocketException) {
            this.onError(0, "请检查网络");
        } else if (e instanceof SocketTimeoutException) {
            this.onError(0, "请检查网络");
        } else if (e instanceof HttpRetryException) {
            this.onError(0, "请检查网络");
        } else if (e instanceof MalformedURLException) {
            this.onError(0, "请检查网络");
        } else if (e instanceof UnknownServiceException) {
            this.onError(0, "请检查网络");
        } else if (e instanceof EOFException) {
            this.onError(0, "请检查网络");
        } else {
            this.onError(0, "连接服务器失败，请重试");
        }

    }

    public abstract void onSuccess(Call<T> call, T response);

    public abstract void onError(int code, String msg);

    /**
     * Logs in again with the stored token; on success it saves the new token pair and reruns the
     * original call.
     */
    private void TokenWithTokenLogin(final Call<T> mCall) {
        RetrofitClient.getAPIService().postWithTokenLogin("android", "token", TokenStore.getTokenStore().getRefreshTokenData().getToken()).enqueue(new HttpCallback<BaseResponse<LoginResponseBean>>() {
            public void onResponse(Call<BaseResponse<LoginResponseBean>> call, Response<BaseResponse<LoginResponseBean>> response) {
                BaseResponse body = response.body();
                // A second TOKEN_DEL goes straight to onError instead of super.onResponse, which
                // would start another re-login and could repeat without end.
                if (body != null && body.getCode() == ErrorCode.TOKEN_DEL) {
                    this.onError(body.getCode(), body.getMsg());
                    return;
                }
                super.onResponse(call, response);
            }

            public void onSuccess(Call<BaseResponse<LoginResponseBean>> call, BaseResponse<LoginResponseBean> response) {
                RefreshTokenData refreshTokenData = new RefreshTokenData(response.getData().getToken(), response.getCsrf_token());
                TokenStore.getTokenStore().setRefreshTokenData(refreshTokenData);
                // A Retrofit Call runs only once, so a clone is enqueued. Passing
                // HttpCallback.this sends the retried result, including any further recovery, to
                // the original handler.
                mCall.clone().enqueue(HttpCallback.this);
            }

            // Failures of the recovery request are reported through the outer callback, so the
            // caller sees them as the original request's error.
            public void onError(int code, String msg) {
                HttpCallback.this.onError(code, msg);
            }
        });
    }

    private void refreshToken(final Call<T> mCall) {
        RetrofitClient.getAPIService().getRefreshToken().enqueue(new HttpCallback<BaseResponse<RefreshTokenData>>() {
            public void onSuccess(Call<BaseResponse<RefreshTokenData>> call, BaseResponse<RefreshTokenData> response) {
                // Stores the whole token data from the refresh reply, then replays the original
                // call as above.
                TokenStore.getTokenStore().setRefreshTokenData(response.getData());
                mCall.clone().enqueue(HttpCallback.this);
            }

            public void onError(int code, String msg) {
                HttpCallback.this.onError(code, msg);
            }
        });
    }

    private void getCsrfToken(final Call<T> mCall) {
        RetrofitClient.getAPIService().getCsrfToken().enqueue(new HttpCallback<BaseResponse<CsrfTokenBean>>() {
            public void onSuccess(Call<BaseResponse<CsrfTokenBean>> call, BaseResponse<CsrfTokenBean> response) {
                // Stores only the fetched CSRF token, with the login token slot null, then replays
                // the original call.
                TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(null, response.getData().getCsrf_token()));
                mCall.clone().enqueue(HttpCallback.this);
            }

            public void onError(int code, String msg) {
                HttpCallback.this.onError(code, msg);
            }
        });
    }

    private void forceLogoutWithCheckout(final boolean mSilent, final Object response) {
    }
}
