/* Stand-in for the Umeng share SDK (not served): collects the platform, media and listener of a
 * share. share() reports onStart and then, when the platform's app is installed, onResult (the
 * share is handed to that app); otherwise onError with the reason (app not installed), to the
 * listener the caller gave, on the main thread. */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private final Activity activity;
    private SHARE_MEDIA platform;
    private Object media;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        media = web;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        media = image;
        return this;
    }

    public ShareAction withMedia(UMMin min) {
        media = min;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener == null || platform == null) {
            return;
        }
        final SHARE_MEDIA target = platform;
        final UMShareListener l = listener;
        final boolean installed = UMShareAPI.installed(activity, target);
        final Throwable reason = new Throwable(UMShareAPI.failureReason(activity, target));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                l.onStart(target);
                if (installed) {
                    l.onResult(target);
                } else {
                    l.onError(target, reason);
                }
            }
        });
    }
}
