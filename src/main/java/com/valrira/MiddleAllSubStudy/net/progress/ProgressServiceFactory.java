/*
 * Builds service interface implementations that report upload or download progress. A private
 * helper assembles a fresh builder with logging, the token interceptor, Gson JSON conversion and
 * the base URL. Each public method adds one progress interceptor wrapping the given listener, then
 * builds the builder and creates the service.
 */
package com.valrira.MiddleAllSubStudy.net.progress;

import com.valrira.MiddleAllSubStudy.net.InterceptorHelper;
import com.belrovio.loginlib.net.RetrofitBuilder;
import com.valrira.MiddleAllSubStudy.utils.APPUtils;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * @TODO 请求服务工厂
 */

public class ProgressServiceFactory {

    /**
     * 请求总接口
     */
    private static RetrofitBuilder newBuilder() {
        // A new builder is returned on every call, so interceptors added for one service never
        // carry over to another.
        return new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create())//返回json数据，使用Gson解析
                .baseUrl(APPUtils.isDebug() ? "https://api.backend.example/" : "https://api.backend.example/");
    }


    /**
     * 返回响应体进度接口
     *
     * @param service
     * @param listener
     * @param <T>
     * @return
     */
    public static <T> T createResponseService(Class<T> service, ProgressResponseListener listener) {

        // Each call builds anew, so the returned service reports only to this listener.
        return newBuilder()
                .addInterceptor(InterceptorHelper.getResponseProgressInterceptor(listener))
                .build()
                .create(service);
    }

    /**
     * 返回请求体进度接口
     *
     * @param service
     * @param listener
     * @param <T>
     * @return
     */
    public static <T> T createReqeustService(Class<T> service, ProgressRequestListener listener) {

        return newBuilder()
                .addInterceptor(InterceptorHelper.getRequestProgressInterceptor(listener))
                .build()
                .create(service);
    }
}
