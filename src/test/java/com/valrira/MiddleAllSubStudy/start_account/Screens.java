package com.valrira.MiddleAllSubStudy.start_account;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrovio.loginlib.net.TokenStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;

/**
 * What the start-up and account tests share: a returning user's device, the server's settings,
 * typing a code into a VerificationBoxView and tapping an item of a list in a dialog.
 */
class Screens {

    /**
     * Server settings back to the seed's and no login kept in memory from an earlier test (the
     * token store reads its preferences only once per process).
     */
    static void fresh() {
        setting("show_guide_ads", 0);
        setting("festival", 0);
        TokenStore.getTokenStore().setRefreshTokenData(null);
    }

    /** A returning user: policy accepted, permissions held, not the first run; online or not. */
    static void returningDevice(boolean online) {
        Context c = RuntimeEnvironment.getApplication();
        CacheUtils.putBoolean(c, "IS_AGREE_USERAGREEMRNT", true);
        CacheUtils.putBoolean(c, "IS_NOT_FIRST_RUN", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        if (!online) {
            shadowOf((ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
    }

    /** Sets a number of the server's settings (seed.json "settings"). */
    static void setting(String name, long value) {
        ApiServer.start();
        synchronized (ApiServer.store()) {
            ApiServer.store().seed.getAsJsonObject("settings").addProperty(name, value);
        }
    }

    /** Types a code into the VerificationBoxView with this id, one digit at a time as a keyboard does. */
    static void typeCode(AppStart app, int id, String code) {
        EditText input = find(app.current().findViewById(id), EditText.class);
        for (char ch : code.toCharArray()) {
            input.append(String.valueOf(ch));
        }
    }

    /** Whether a dialog holding a view with this id is showing. */
    static boolean dialogShowing(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return true;
            }
        }
        return false;
    }

    /** Taps the item of the list in the showing dialog whose text contains {@code text}. */
    static void tapListItem(AppStart app, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        RecyclerView rv = find(d.getWindow().getDecorView(), RecyclerView.class);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (hasText(item, text)) {
                float x = item.getLeft() + item.getWidth() / 2f;
                float y = item.getTop() + item.getHeight() / 2f;
                long t = SystemClock.uptimeMillis();
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
                return;
            }
        }
        throw new IllegalArgumentException("no list item " + text);
    }

    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) {
            return true;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (hasText(((ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T f = find(((ViewGroup) v).getChildAt(i), type);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
