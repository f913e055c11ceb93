/*
 * Keeps two process-wide flags, the build's debuggable state and whether debug URLs are used; each
 * reads as false until something sets it.
 */
package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;

/**
 * 记录APP全局信息
 */

public class APPUtils {
    private static Boolean isDeubgUrl;
    private static Boolean isDebug;

    public static boolean isDebug() {
        return isDebug == null ? false : isDebug;
    }

    public static boolean isDebugUrl() {
        return isDeubgUrl == null ? false : isDeubgUrl;
    }

    public static void setDebugUrl(boolean debug) {
        isDeubgUrl = debug;
    }

    public static void syncIsDebug(Context context) {
        if (isDebug == null) {
            // Computed only on the first call; it also resets the debug-URL flag to match,
            // replacing any value an earlier setDebugUrl stored.
            APPUtils.isDebug = (context.getApplicationInfo() != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
            isDeubgUrl = isDebug;
        }
    }
}
