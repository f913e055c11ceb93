/* Stand-in for the Umeng push SDK (not served): no push server is reached. register() gives the
 * device a token made here and reports it through the callback; aliases and the notification
 * click handler are kept in memory; no message is ever delivered. Callbacks run on the main
 * thread. */
package com.umeng.message;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * One shared instance per process holds the token, the alias set (entries kept as type:alias) and
 * the click handler in memory only; the Context given to getInstance is ignored, and register
 * reuses the first token it made on every later call.
 */
public class PushAgent {
    private static PushAgent instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<String> aliases = new HashSet<>();
    private String deviceToken;
    private UmengNotificationClickHandler notificationClickHandler;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void onAppStart() {
    }

    public void register(final IUmengRegisterCallback callback) {
        synchronized (this) {
            if (deviceToken == null) {
                deviceToken = UUID.randomUUID().toString().replace("-", "");
            }
        }
        final String token = deviceToken;
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(token);
            }
        });
    }

    public void addAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        final boolean ok;
        final String message;
        if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(aliasType)) {
            ok = false;
            message = "alias or alias type is empty";
        } else {
            synchronized (aliases) {
                aliases.add(aliasType + ":" + alias);
            }
            ok = true;
            message = "alias added";
        }
        report(callback, ok, message);
    }

    public void deleteAlias(String alias, String aliasType, final UTrack.ICallBack callback) {
        boolean removed;
        synchronized (aliases) {
            removed = aliases.remove(aliasType + ":" + alias);
        }
        report(callback, removed, removed ? "alias deleted" : "no such alias");
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler clickHandler) {
        notificationClickHandler = clickHandler;
    }

    private void report(final UTrack.ICallBack callback, final boolean ok, final String message) {
        if (callback == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessage(ok, message);
            }
        });
    }
}
