package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

/**
 * Facts about the device and this app's version.
 */
public class PhoneInfoUtils {

    /** A short description of the device for feedback: maker, model, Android version, app version, screen. */
    public static String getPhoneInfo(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return "手机型号:" + Build.MANUFACTURER + " " + Build.MODEL
                + "\n 系统版本:Android " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")"
                + "\n APP版本:" + getAppVersionName(context)
                + "\n 屏幕:" + dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The device's Android ID, which stays the same for this app on this device. */
    public static String getUniqueID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    public static String getAppVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getAppVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** True on a tablet: a screen of the large size class or bigger. */
    public static boolean isPad(Context context) {
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
