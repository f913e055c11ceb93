package com.valrira.MiddleAllSubStudy.utils;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.belrovio.loginlib.utils.KeybordUtils;

/**
 * Keyboard helpers for the screens with a comment box.
 */
public class PolyvUtils {

    /** Hides the soft keyboard shown for the given field (the login library's KeybordUtils). */
    public static void closeKeybord(EditText editText, Context context) {
        KeybordUtils.closeKeybord(editText, context);
    }

    /**
     * True when a touch falls outside the given input area, so the keyboard should be hidden.
     * A null view or a touch inside the view's screen rectangle gives false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v == null) {
            return false;
        }
        int[] location = {0, 0};
        v.getLocationOnScreen(location);
        int left = location[0];
        int top = location[1];
        int right = left + v.getWidth();
        int bottom = top + v.getHeight();
        float x = event.getRawX();
        float y = event.getRawY();
        return !(x > left && x < right && y > top && y < bottom);
    }
}
