/*
 * Lazily created singleton that holds the APIService proxy; init must be called with a configured
 * Retrofit before getAPIService, which returns null until then.
 */
package com.belrovio.loginlib.net;

import retrofit2.Retrofit;

public class RetrofitClient {

    private APIService APISTORES;

    private RetrofitClient() {

    }

    public void init(Retrofit retrofit) {
        APISTORES = retrofit.create(APIService.class);
    }

    public static APIService getAPIService() {
        return RetrofitClient.SingleRetrofit.INSTANCE.APISTORES;
    }
    public static RetrofitClient getRetrofit() {
        return RetrofitClient.SingleRetrofit.INSTANCE;
    }


    private static class SingleRetrofit {
        static final RetrofitClient INSTANCE = new RetrofitClient();
    }
}
