package com.valrira.MiddleAllSubStudy.exercise;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import android.webkit.WebView;

import com.belrovio.loginlib.net.TokenStore;
import com.google.gson.JsonParser;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.common.ConstantData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The question pages' side: a WebView here runs no JavaScript, so a test calls the bridge object
 * the page would call ("android"), on a thread of its own as the WebView's bridge thread does,
 * and reads what the screen last sent to the page.
 */
public class Page {

    /** Calls the page's bridge method on a background thread, then lets the app run. */
    static void call(AppStart app, final Runnable bridgeCall) {
        Thread t = new Thread(bridgeCall, "JavaBridge");
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
        app.waitFor(500);
    }

    /** Calls a bridge method by name on a background thread, for bridges of private classes. */
    static void call(AppStart app, final Object bridge, final String method, final String... args) {
        call(app, () -> {
            for (Method m : bridge.getClass().getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterTypes().length == args.length) {
                    try {
                        m.setAccessible(true);
                        m.invoke(bridge, (Object[]) args);
                        return;
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
            throw new IllegalArgumentException("no bridge method " + method);
        });
    }

    @SuppressWarnings("unchecked")
    static <T> T bridge(WebView webView) {
        return (T) shadowOf(webView).getJavascriptInterface("android");
    }

    /**
     * Taps the RecyclerView item showing the text (in the showing dialog, else the screen) with a
     * touch down and up, for lists that listen to touches rather than clicks.
     */
    static void touch(AppStart app, String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d != null && d.isShowing() ? d.getWindow().getDecorView() : app.current().getWindow().getDecorView();
        View v = AppStart.find(root, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        RecyclerView rv = (RecyclerView) v.getParent();
        float x = v.getLeft() + v.getWidth() / 2f;
        float y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(300);
    }

    /** Taps the text in the newest showing dialog that has it (a dialog left under a closed one). */
    static void tapInDialogs(AppStart app, String text) {
        findInDialogs(text).performClick();
        app.waitFor(500);
    }

    static View findInDialogs(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? AppStart.find(shown.get(i).getWindow().getDecorView(), text) : null;
            if (v != null) {
                return v;
            }
        }
        throw new IllegalArgumentException("no dialog shows " + text);
    }

    /** Lets ms pass, drawing a frame of the view's animation every 100 ms as the screen would. */
    public static void play(AppStart app, View v, long ms) {
        for (long t = 0; t < ms; t += 100) {
            Animation a = v.getAnimation();
            if (a != null) {
                if (!a.isInitialized()) {
                    // As View.applyLegacyAnimation does on the first frame.
                    View p = (View) v.getParent();
                    a.initialize(v.getWidth(), v.getHeight(), p.getWidth(), p.getHeight());
                    a.setListenerHandler(new Handler(Looper.getMainLooper()));
                }
                a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            }
            app.waitFor(100);
        }
    }

    /** Taps the text in the popup window showing last (a filter list). */
    static void tapInPopup(AppStart app, String text) {
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        View v = AppStart.find(content, text);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.waitFor(500);
    }

    /** The view of the screen's fragment of this class. */
    static View fragmentView(AppStart app, Class<? extends Fragment> type) {
        View v = fragmentView(((FragmentActivity) app.current()).getSupportFragmentManager().getFragments(), type);
        if (v == null) {
            throw new IllegalArgumentException("no fragment " + type.getSimpleName());
        }
        return v;
    }

    private static View fragmentView(List<Fragment> fragments, Class<? extends Fragment> type) {
        for (Fragment f : fragments) {
            View v = type.isInstance(f) ? f.getView() : fragmentView(f.getChildFragmentManager().getFragments(), type);
            if (v != null) {
                return v;
            }
        }
        return null;
    }

    /** The last script the screen sent to the page. */
    static String shown(WebView webView) {
        return shadowOf(webView).getLastLoadedUrl();
    }

    static WebView webView(Activity a, String idName) {
        int id = a.getResources().getIdentifier(idName, "id", a.getPackageName());
        return (WebView) a.findViewById(id);
    }

    /**
     * Starts a screen with its intent from the running app, after closing a dialog left on the
     * screen below (the start's update notice), as the user would.
     */
    static void open(AppStart app, Intent intent) {
        closeNotice();
        app.current().startActivity(intent);
        app.waitFor(1000);
    }

    /**
     * Lets time pass until the screen shows the text (the server's answer has come back).
     */
    static void until(AppStart app, String text) {
        try {
            app.waitUntil(() -> app.screen().contains(text));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Closes a dialog left showing (the start's update notice), as the user would. */
    static void closeNotice() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /** What the server answers the signed-in account for a GET call: its data, as JSON text. */
    static String api(String pathAndQuery) throws IOException {
        String url = ConstantData.MAIN_ADDRESS + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?")
                + "token=" + TokenStore.getTokenStore().getToken();
        try (InputStream in = new URL(url).openStream()) {
            return String.valueOf(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().get("data"));
        }
    }

    /** The local page has loaded: the WebView tells its client, as it does on a device. */
    static void loaded(AppStart app, WebView webView) {
        shadowOf(webView).getWebViewClient().onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
        app.waitFor(500);
    }
}
