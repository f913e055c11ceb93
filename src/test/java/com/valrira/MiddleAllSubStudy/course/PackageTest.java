/*
 * Buys a package in three ways and checks that each one reaches the confirm-order screen with the
 * order the server created. The first way is the native buy button on the package page opened from
 * banner 2. The second is the BuyJavaScript bridge on banner 4's web page, and the third is
 * PackageWebActivity's own bridge. The test then checks that the user-info script sent to a web
 * page keeps a quote in the nickname intact. assertOrderOf takes the order id from the intent and
 * asks the server for that order.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.google.gson.Gson;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.PackageWebActivity;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

/** Job 13: a package's page and buying it, natively and through the web pages' bridges. */
@RunWith(RobolectricTestRunner.class)
public class PackageTest {

    @Test
    public void packagePagesBuyThePackage() throws Exception {
        AppStart app = Ui.home();
        Ui.tapBanner(app, 2);
        String page = app.screen();
        // The page shows the package title, its price and a course count of 3.
        assertTrue(page, page.contains("初中数学全年套餐") && page.contains("168.00") && page.contains("课程 : 3个"));
        app.tapId("btn_buy");
        app.waitFor(1500);
        assertOrderOf(app, "初中数学全年套餐", 168);
        Ui.leave(app);
        // Two leaves close the confirm screen and then the package page.
        Ui.leave(app);

        Ui.tapBanner(app, 4);
        WebView wv = (WebView) app.view("wv");
        ((BuyJavaScript) shadowOf(wv).getJavascriptInterface("android")).goBuy("902");
        app.waitFor(1500);
        assertOrderOf(app, "理化双科套餐", 149);
        Ui.leave(app);
        Ui.leave(app);

        app.current().startActivity(new Intent(app.current(), PackageWebActivity.class)
                .putExtra("jump_url", "https://activity.example/summer/#/"));
        app.waitFor(800);
        wv = (WebView) app.view("wv");
        ((PackageWebActivity.WebJavaScript) shadowOf(wv).getJavascriptInterface("android")).goBuy("901");
        app.waitFor(1500);
        assertOrderOf(app, "初中数学全年套餐", 168);

        // The nickname is changed while holding the store's lock, and the quote in it tests
        // escaping.
        synchronized (ApiServer.store()) {
            ApiServer.store().accountByPhone("13800000001").nick = "小\"明";
        }
        app.current().startActivity(new Intent(app.current(), MainActivity.class));
        app.waitFor(1500);
        app.current().startActivity(new Intent(app.current(), PackageWebActivity.class).putExtra("jump_url", "https://m.valrira.com/pkg/#/"));
        app.waitFor(800);
        List<String> js = new ArrayList<>();
        Field f = PackageWebActivity.class.getDeclaredField("webView");
        f.setAccessible(true);
        // The private webView field is swapped for a WebView that records each evaluateJavascript
        // script instead of running it; the layout's WebView, fetched next, still drives the page
        // events.
        f.set(app.current(), new WebView(app.current()) { public void evaluateJavascript(String s, ValueCallback<String> c) { js.add(s); } });
        wv = (WebView) app.view("wv");
        // Firing onPageFinished for the last loaded URL makes the activity send its userInfo
        // script through the swapped field.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, shadowOf(wv).getLastLoadedUrl());
        // The argument inside javascript:userInfo(...) is parsed twice: first as a JSON string
        // literal, then that string as PersonalBean JSON. The nick must come through both parses
        // unchanged.
        String arg = js.get(0).replaceFirst("^javascript:userInfo\\((.*)\\)$", "$1");
        assertEquals(js.get(0), "小\"明", new Gson().fromJson(new Gson().fromJson(arg, String.class), PersonalBean.class).getNick());
    }

    /** The confirm screen shows the order the server made for this package, at its price. */
    private static void assertOrderOf(AppStart app, String title, int price) throws Exception {
        assertEquals(app.screen(), "ConfirmOrderActivity", Ui.name(app));
        String id = app.current().getIntent().getStringExtra("id");
        String order = Ui.api("order/info?order_id=" + id);
        // The amount is compared as a quoted string; a price of 168 must appear as "amount":"168".
        assertTrue(order, order.contains(title) && order.contains("\"amount\":\"" + price + "\""));
        // Each package tested here shows the same 365-day validity text on the confirm screen.
        assertTrue(app.screen(), app.screen().contains("365天有效期"));
    }
}
