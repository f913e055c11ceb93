package com.valrira.MiddleAllSubStudy.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Status bar helpers used by the web and customized-package screens.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        return ScreenUtils.getStatusHeight(context);
    }

    /** A transparent status bar over the content, with dark (black) text and icons. */
    public static void setWindowStatusBarTrasparentWithIconBlack(Activity activity) {
        ScreenUtils.setWindowStatusBarTrasparent(activity);
        ScreenUtils.setStatusBarDarkMode(true, activity);
    }
}
