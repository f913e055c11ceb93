package com.valrira.MiddleAllSubStudy.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.belrovio.loginlib.net.TokenStore;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.common.ConstantData;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import apiserver.ApiServer;

/** Small helpers for the course area's tests. */
class Ui {

    /** Signed in as the seed's first account, on the home tab, with the start's dialogs closed. */
    static AppStart home() {
        ApiServer.stop(); // each job starts on the seed data, whatever an earlier test bought
        AppStart app = AppStart.launchSignedIn("13800000001");
        app.waitFor(1000);
        closeDialog();
        wifi();
        return app;
    }

    /** The device is on Wi-Fi (the host's default network is a mobile one). */
    static void wifi() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device is on mobile data. */
    static void mobile() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The device has no network. */
    static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    static void closeDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) {
            d.dismiss();
        }
    }

    /** Taps page n of the home banner (the banner's page-click listener). */
    static void tapBanner(AppStart app, int n) throws Exception {
        ConvenientBanner<?> banner = (ConvenientBanner<?>) app.view("banner");
        Field f = ConvenientBanner.class.getDeclaredField("onItemClickListener");
        f.setAccessible(true);
        ((OnItemClickListener) f.get(banner)).onItemClick(n);
        app.waitFor(800);
    }

    /** Taps the item showing this text in the popup window shown last. */
    static void tapInPopup(AppStart app, String text) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View root = p.getContentView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        View v = AppStart.find(root, text);
        if (v == null) {
            throw new IllegalArgumentException("no \"" + text + "\" in the popup");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.waitFor(800);
    }

    /** What the server holds for the signed-in account: the data of a GET call, as JSON text. */
    static String api(String pathAndQuery) throws Exception {
        String url = ConstantData.MAIN_ADDRESS + pathAndQuery + (pathAndQuery.contains("?") ? "&" : "?")
                + "token=" + TokenStore.getTokenStore().getToken();
        try (InputStream in = new URL(url).openStream()) {
            JsonObject o = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            return String.valueOf(o.get("data"));
        }
    }

    /** A finger tap in the middle of a view. */
    static void touch(AppStart app, View v) {
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        float y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(300);
    }

    /** A finger tap on row n of a RecyclerView. */
    static void tapRow(AppStart app, String id, int n) {
        View list = app.view(id);
        View row = ((ViewGroup) list).getChildAt(n);
        long t = SystemClock.uptimeMillis();
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(1000);
    }

    /** The number of items in the signed-in account's cart, as the server holds it. */
    static int cartCount() throws Exception {
        return new JsonParser().parse(api("cart/count")).getAsJsonObject().get("count").getAsInt();
    }

    /** Leaves the current screen. */
    static void leave(AppStart app) {
        app.current().finish();
        app.waitFor(500);
    }

    static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    static void clearClipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("", ""));
    }

    static String name(AppStart app) {
        return app.current().getClass().getSimpleName();
    }
}
