package com.belrovio.loginlib;

import android.content.Context;
import android.os.Bundle;

import com.belrovio.loginlib.activity.LoginTest1Activity;
import com.belrovio.loginlib.api.LoginEntry;
import com.belrovio.loginlib.api.LoginOptions;
import com.belrovio.loginlib.listener.OnLoginErrorListener;
import com.belrovio.loginlib.listener.OnLoginSuccessListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The host's part of using the login library: set the options (server address, looks, app name,
 * listeners), initialise the library with the login screen LoginTest1Activity, and open it.
 * The tests run it against the local replacement of the server (apiserver.ApiServer).
 */
public class LoginExample {

    public static final String APP_NAME = "中学全科学习";
    public static final String POLICY_URL = "file:///android_asset/junior-high-school-study.html";

    /**
     * What the listeners received: one Bundle per successful login, one message per failure.
     */
    public final List<Bundle> logins = new ArrayList<>();
    public final List<String> errors = new ArrayList<>();

    /**
     * Configures the library for the server at serverUrl and opens the login screen from the
     * host's screen (an Activity context).
     */
    public boolean open(Context context, String serverUrl) {
        LoginOptions options = new LoginOptions();
        options.topImgSrc = android.R.color.white;
        options.httpMainAddress = serverUrl;
        options.httpMainAddressDebug = serverUrl;
        options.loginBtnNormalColor = "#3993FF";
        options.loginBtnUnableColor = "#A9CDFF";
        options.appUseDevice = 499;
        options.appName = APP_NAME;
        options.channelName = "example";
        options.policyUrl = POLICY_URL;
        options.onLoginSuccessListener = new OnLoginSuccessListener() {
            @Override
            public void onLoginSuccess(Bundle loginLocation) {
                logins.add(loginLocation);
            }
        };
        options.onLoginErrorListener = new OnLoginErrorListener() {
            @Override
            public void onLoginError(String message) {
                errors.add(message);
            }
        };
        if (!LoginEntry.initLoginActivity(LoginTest1Activity.class, options)) {
            return false;
        }
        LoginEntry.openLoginActivity(context);
        return true;
    }
}
