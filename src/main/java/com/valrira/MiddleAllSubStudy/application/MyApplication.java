package com.valrira.MiddleAllSubStudy.application;

import android.app.Activity;
import android.app.Application;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;

import java.io.File;

import com.belrovio.loginlib.net.RetrofitBuilder;
import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.net.InterceptorHelper;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.valrira.MiddleAllSubStudy.utils.APPUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: loads the stored token, sets up the API client for the server address
 * (ConstantData.MAIN_ADDRESS) and keeps the list of open activities.
 */
public class MyApplication extends Application {

    private static final String APP_PACKAGE = "com.valrira.MiddleAllSubStudy.";

    private static MyApplication instance;

    private final List<Activity> activities = new ArrayList<>();

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        APPUtils.syncIsDebug(this);
        com.belrovio.loginlib.utils.APPUtils.syncIsDebug(this);
        TokenStore.getTokenStore().init(this);
        // The token interceptor puts the current ConstantData.MAIN_ADDRESS into every request, so
        // the base URL given here only supplies the path root.
        RetrofitClient.getRetrofit().init(new RetrofitBuilder()
                .addLogInterceptor()
                .addInterceptor(InterceptorHelper.getTokenInterceptor())
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(ConstantData.MAIN_ADDRESS)
                .build());
        // Downloads go to the saved download path (SetDownloadPathActivity), else the app's own
        // external files folder.
        String root = (String) ValueStore.get(this, "DOWNLOAD_PATH", "none");
        PolyvSDKClient.getInstance().setDownloadDir("none".equals(root) ? getExternalFilesDir("VideoDownload")
                : new File(root + "/MiddleAllSubStudy/VideoDownload"));
    }

    public void addActivity(Activity activity) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * Closes every open activity.
     */
    public void exit() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }

    /**
     * Closes every open activity except MainActivity and the one named, given relative to the app
     * package (e.g. "activity.MyCourseActivity").
     */
    public void backtoMainAndRetainOne(String name) {
        // Class names keep the source package whatever the build's application id is.
        String main = APP_PACKAGE + "activity.MainActivity";
        String retain = APP_PACKAGE + name;
        for (Activity activity : new ArrayList<>(activities)) {
            String className = activity.getClass().getName();
            if (!className.equals(main) && !className.equals(retain)) {
                activity.finish();
                activities.remove(activity);
            }
        }
    }
}
