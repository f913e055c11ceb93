package com.valrira.MiddleAllSubStudy.utils;

import java.lang.reflect.Method;

/**
 * Tells whether the system is Xiaomi's MIUI, whose gallery needs ACTION_GET_CONTENT.
 */
public class MIUIUtils {

    /** True when one of MIUI's system properties is set. */
    public static boolean isMIUI() {
        return !isEmpty(getSystemProperty("ro.miui.ui.version.code"))
                || !isEmpty(getSystemProperty("ro.miui.ui.version.name"))
                || !isEmpty(getSystemProperty("ro.miui.internal.storage"));
    }

    private static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** Reads a system property through android.os.SystemProperties; null when it cannot. */
    private static String getSystemProperty(String key) {
        try {
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }
}
