package com.valrira.MiddleAllSubStudy.commerce;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;

import apiserver.ApiServer;
import apiserver.CommerceApi;

/**
 * Shared steps of the commerce tests: the server's commerce state of a seed account, opening a
 * screen by its intent from the running app (screens reached from Mine, or not reached), and
 * scrolling a list to its end as a user would.
 */
class CommerceHelp {

    static final String PHONE = "13800000001";

    /**
     * Signs in as the seed account on a server with its seeded state: the server keeps running
     * between the tests of one run, so it is stopped first and the start brings up a fresh one.
     */
    static AppStart signedIn() {
        ApiServer.stop();
        AppStart app = AppStart.launchSignedIn(PHONE);
        if (app.screen().contains("以后再说")) {
            app.command("tap 以后再说");
        }
        return app;
    }

    static CommerceApi.User user() {
        return CommerceApi.users.get(ApiServer.store().accountByPhone(PHONE).userId);
    }

    static void open(AppStart app, Class<? extends Activity> screen, Bundle extras) {
        Intent intent = new Intent(app.current(), screen);
        if (extras != null) {
            intent.putExtras(extras);
        }
        app.current().startActivity(intent);
        app.waitFor(1500);
        if (app.screen().contains("以后再说")) {
            app.command("tap 以后再说");
        }
    }

    /** From the cart, checks out the one item with this title. */
    static void checkOut(AppStart app, String title) {
        open(app, ShoppingCartActivity.class, null);
        app.command("tap 全选");
        app.command("tap " + title);
        app.command("tap 结算");
        app.waitFor(1500);
    }

    static void scrollToEnd(AppStart app, String listId) {
        int id = app.current().getResources().getIdentifier(listId, "id", app.current().getPackageName());
        AbsListView list = app.current().findViewById(id);
        list.setSelection(list.getCount() - 1);
        app.waitFor(300);
    }

    /** The page a ViewPager shows now (its neighbours are laid out too, off screen). */
    static View page(AppStart app, String pagerId) {
        int id = app.current().getResources().getIdentifier(pagerId, "id", app.current().getPackageName());
        ViewPager pager = app.current().findViewById(id);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                return pager.getChildAt(i);
            }
        }
        throw new IllegalStateException("no page shown");
    }

    /** Clicks the check box of the list row that shows this text (edit mode of a list). */
    static void checkRow(AppStart app, String text, String checkBoxId) {
        View v = AppStart.find(app.current().getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            v = (View) v.getParent();
        }
        int id = app.current().getResources().getIdentifier(checkBoxId, "id", app.current().getPackageName());
        v.findViewById(id).performClick();
        app.waitFor(300);
    }

    /** Taps the row of a ListView (or other AdapterView) that shows this text. */
    static void tapRow(AppStart app, String text) {
        app.tap(text);
        app.waitFor(500);
    }

    /** Swipes a ViewPager to a page. */
    static void showPage(AppStart app, String pagerId, int index) {
        int id = app.current().getResources().getIdentifier(pagerId, "id", app.current().getPackageName());
        ((ViewPager) app.current().findViewById(id)).setCurrentItem(index, false);
        app.waitFor(1000);
    }

    /** The texts of the page shown, one a line. */
    static String pageText(AppStart app, String pagerId) {
        StringBuilder sb = new StringBuilder();
        texts(page(app, pagerId), sb);
        return sb.toString();
    }

    /**
     * Taps the first visible view on the page shown whose text is this text, else the first that
     * contains it.
     */
    static void tapOnPage(AppStart app, String pagerId, String text) {
        View v = AppStart.find(page(app, pagerId), text, true);
        if (v == null) {
            v = AppStart.find(page(app, pagerId), text);
        }
        if (v == null) {
            throw new IllegalArgumentException("no visible \"" + text + "\" on the page");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        app.waitFor(500);
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
