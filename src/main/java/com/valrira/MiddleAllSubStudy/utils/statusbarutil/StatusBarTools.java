package com.valrira.MiddleAllSubStudy.utils.statusbarutil;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * For screens drawn under a transparent status bar: a placeholder view the height of the status
 * bar, coloured, at the top of the layout.
 */
public class StatusBarTools {

    /**
     * Gives the placeholder view the status bar height and the colour at the given opacity
     * (0 fully transparent, 1 opaque).
     */
    public static void addStatusBar(Context context, View statusBarView, int color, float alpha) {
        if (statusBarView == null) {
            return;
        }
        ViewGroup.LayoutParams lp = statusBarView.getLayoutParams();
        if (lp != null) {
            lp.height = getStatusBarHeight(context);
            statusBarView.setLayoutParams(lp);
        }
        int a = Math.round(Math.max(0f, Math.min(1f, alpha)) * 255);
        statusBarView.setBackgroundColor(Color.argb(a, Color.red(color), Color.green(color), Color.blue(color)));
    }

    /** The status bar height in px, from the system dimension (0 if absent). */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    /** Immersive: the content is laid out under a transparent status bar. */
    public static void removeStatus(Window window) {
        StatusBarCompat.removeStatus(window);
    }
}
