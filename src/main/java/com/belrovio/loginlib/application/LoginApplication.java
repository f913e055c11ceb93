/*
 * Gives the TokenStore singleton the application context at process start, when this class is the
 * registered Application.
 */
package com.belrovio.loginlib.application;

import android.app.Application;

import com.belrovio.loginlib.net.TokenStore;

public class LoginApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        TokenStore.getTokenStore().init(this);
    }
}
