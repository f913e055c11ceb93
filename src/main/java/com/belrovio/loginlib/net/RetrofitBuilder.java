/*
 * Wraps a Retrofit.Builder and an OkHttpClient.Builder behind one fluent API, collecting
 * converters, call adapters, base URL and interceptors until build creates the client and attaches
 * it. Interceptors run in the order they are added, and addLogInterceptor adds one only in debug
 * builds.
 */
package com.belrovio.loginlib.net;

import com.belrovio.loginlib.utils.APPUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class RetrofitBuilder {

    /**
     * In milliseconds and applied to connecting only; read and write timeouts keep the OkHttp
     * defaults.
     */
    private static final long DEFAULT_TIMEOUT = 15000;
    Retrofit.Builder mBuilder;
    OkHttpClient.Builder mOkHttpClient = new OkHttpClient.Builder();

    public RetrofitBuilder() {
        super();
        mOkHttpClient.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        mBuilder = new Retrofit.Builder();
    }

    public RetrofitBuilder addConverterFactory(Converter.Factory factory) {
        mBuilder.addConverterFactory(factory);
        return this;
    }

    public RetrofitBuilder addCallAdapterFactory(CallAdapter.Factory factory) {
        mBuilder.addCallAdapterFactory(factory);
        return this;
    }

    public RetrofitBuilder baseUrl(String baseUrl) {
        mBuilder.baseUrl(baseUrl);
        return this;
    }
    public RetrofitBuilder addInterceptor(Interceptor interceptor){
        mOkHttpClient.addInterceptor(interceptor);
        return this;
    }

    public RetrofitBuilder addLogInterceptor(){
        if (APPUtils.isDebug()){
            Interceptor logInterceptor=InterceptorHelper.getLogInterceptor();
            mOkHttpClient.addInterceptor(logInterceptor);
        }
        return this;
    }

    /**
     *  build the Retrofit
     * @return
     */
    public Retrofit build(){
        // The client is built here, so interceptors added after build do not reach the returned
        // Retrofit.
        mBuilder.client(mOkHttpClient.build());
        return mBuilder.build();
    }
}
