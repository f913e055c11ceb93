/* Stand-in for the Umeng share SDK (not served): isInstall/isSupport really ask the package
 * manager whether the platform's app (QQ, WeChat, Weibo) is installed. A third-party sign-in
 * (getPlatformInfo) with the app installed reports onComplete with an openid ("uid") and an
 * access token made here, one pair per platform for this install (as the platform would give the
 * same user the same openid); without the app it ends in onError with the reason. Listeners are
 * called on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {
    private static UMShareAPI instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<SHARE_MEDIA, String> openids = new HashMap<>();

    private UMShareAPI(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context);
        }
        return instance;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return installed(activity, platform);
    }

    /** No app version can be checked here, so an installed app counts as supported. */
    public boolean isSupport(Activity activity, SHARE_MEDIA platform) {
        return installed(activity, platform);
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        final boolean installed = installed(activity, platform);
        final Throwable reason = new Throwable(failureReason(activity, platform));
        if (installed && !openids.containsKey(platform)) {
            openids.put(platform, UUID.randomUUID().toString().replace("-", ""));
        }
        final Map<String, String> data = new HashMap<>();
        data.put("uid", openids.get(platform));
        data.put("accessToken", UUID.randomUUID().toString().replace("-", ""));
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (installed) {
                    listener.onComplete(platform, UMAuthListener.ACTION_GET_PROFILE, data);
                } else {
                    listener.onError(platform, UMAuthListener.ACTION_GET_PROFILE, reason);
                }
            }
        });
    }

    /** Nothing is ever handed to another app, so no result is waiting here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    static String packageOf(SHARE_MEDIA platform) {
        switch (platform) {
            case WEIXIN:
            case WEIXIN_CIRCLE:
                return "com.tencent.mm";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mobileqq";
        }
    }

    static boolean installed(Context context, SHARE_MEDIA platform) {
        try {
            context.getPackageManager().getPackageInfo(packageOf(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    static String failureReason(Context context, SHARE_MEDIA platform) {
        if (!installed(context, platform)) {
            return platform + ": app not installed (" + packageOf(platform) + ")";
        }
        return platform + ": app cannot be reached (the share service is not available in this build)";
    }
}
