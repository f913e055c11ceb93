package com.belrovio.loginlib.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 记录APP全局信息: whether the app is a debuggable build, and whether requests go to the debug
 * server. The host syncs it when it starts.
 */
public class APPUtils {
    /** Null until syncIsDebug has run; the getters report false until then. */
    private static Boolean isDebug;
    private static Boolean isDebugUrl;

    public static boolean isDebug() {
        return isDebug == null ? false : isDebug;
    }

    public static boolean isDebugUrl() {
        return isDebugUrl == null ? false : isDebugUrl;
    }

    /** Reads the debuggable flag of the application once; the URL flag starts equal to it. */
    public static void syncIsDebug(Context context) {
        if (isDebug == null) {
            ApplicationInfo info = context.getApplicationInfo();
            isDebug = info != null && (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            isDebugUrl = isDebug;
        }
    }
}
