/*
 * Singleton that keeps the session token and csrf value in memory and mirrors them, along with a
 * request timestamp, in the private Login SharedPreferences file. init must be called first with a
 * Context: it loads the saved values once, and every other method uses the stored Context or the
 * loaded data. The token interceptor reads getToken and getCsrfToken for each request it rewrites.
 */
package com.belrovio.loginlib.net;

import android.content.Context;
import android.content.SharedPreferences;

public class TokenStore {

    private TokenStore(){ }

    private Context context;
    private RefreshTokenData refreshTokenData;

    public static TokenStore getTokenStore(){
        return SingleTokenStore.INSTANCE;
    }

    public void init(Context context){
        this.context=context;
        // Only the first call loads from preferences; later calls replace the Context but keep the
        // in-memory values.
        if(refreshTokenData == null){
            refreshTokenData=new RefreshTokenData(
                    context.getSharedPreferences("Login",Context.MODE_PRIVATE).getString("token",null),
                    context.getSharedPreferences("Login",Context.MODE_PRIVATE).getString("csrf_code_value",null)
            );
        }
    }

    public String getToken() {
        return refreshTokenData.getToken();
    }

    public String getCsrfToken() {
        return refreshTokenData.getCsrf_code_value();
    }

    public RefreshTokenData getRefreshTokenData() {
        return refreshTokenData;
    }

    public void setRefreshTokenData(RefreshTokenData refreshTokenData) {
        SharedPreferences.Editor editor=context.getSharedPreferences("Login",Context.MODE_PRIVATE).edit();
        // Null clears both values; a non-null object updates only its non-null fields, so a
        // response carrying just a new token leaves the stored csrf value as it was.
        if(refreshTokenData == null){
            this.refreshTokenData.setToken(null);
            this.refreshTokenData.setCsrf_code_value(null);
            editor.putString("csrf_code_value",null);
            editor.putString("token",null);
        }else{
            String csrfCodeValue=refreshTokenData.getCsrf_code_value();
            String token=refreshTokenData.getToken();
            if(csrfCodeValue !=null){
                this.refreshTokenData.setCsrf_code_value(csrfCodeValue);
                editor.putString("csrf_code_value",csrfCodeValue);
            }
            if(token != null){
                this.refreshTokenData.setToken(token);
                editor.putString("token",token);
            }
        }
        // commit writes synchronously, so the new values are on disk before this returns.
        editor.commit();
    }

    public void saveRequestTime(long time){
        SharedPreferences.Editor editor=context.getSharedPreferences("Login",Context.MODE_PRIVATE).edit();
        editor.putLong("request_time",time);
        // apply writes in the background; getRequestTime returns 0 until a time has been saved.
        editor.apply();
    }

    public long getRequestTime(){
        return context.getSharedPreferences("Login",Context.MODE_PRIVATE).getLong("request_time",0);
    }

    public static class SingleTokenStore{
        public static final TokenStore INSTANCE=new TokenStore();
    }

}
