package com.valrira.MiddleAllSubStudy.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * Whether one of this app's services is running.
 */
public class ServiceUtils {

    /** True when a service with this full class name is running. */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return false;
        }
        List<ActivityManager.RunningServiceInfo> services = am.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service.getClassName().equals(className)) {
                return true;
            }
        }
        return false;
    }
}
