package com.valrira.MiddleAllSubStudy.net;

import retrofit2.Retrofit;

/**
 * Holds the app's APIService. MyApplication calls init once at start; until then getAPIService
 * returns null.
 */
public class RetrofitClient {

    private APIService apiService;

    private RetrofitClient() {
    }

    public void init(Retrofit retrofit) {
        apiService = retrofit.create(APIService.class);
    }

    public static APIService getAPIService() {
        return SingleRetrofit.INSTANCE.apiService;
    }

    public static RetrofitClient getRetrofit() {
        return SingleRetrofit.INSTANCE;
    }

    private static class SingleRetrofit {
        static final RetrofitClient INSTANCE = new RetrofitClient();
    }
}
