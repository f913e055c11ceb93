package com.valrira.MiddleAllSubStudy.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window brightness for the eye-protection mode.
 */
public class ScreenUtil {

    /**
     * Sets this window's brightness: 0..1, or a negative value to follow the system setting.
     */
    public static void saveBrightness(Activity activity, float brightness) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.screenBrightness = brightness < 0 ? WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
                : Math.min(1f, brightness);
        activity.getWindow().setAttributes(lp);
    }
}
