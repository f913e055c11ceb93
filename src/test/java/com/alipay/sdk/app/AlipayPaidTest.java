/*
 * Drives the cart checkout through the app with PayTask forced to return resultStatus 9000. It
 * then checks for both success toasts and that MyCourseActivity is the screen on display.
 */
package com.alipay.sdk.app;

import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * The paid branch of the order confirmation: only here is the Alipay stand-in made to answer
 * paid (9000). The app then reports success and opens the user's courses.
 */
@RunWith(RobolectricTestRunner.class)
public class AlipayPaidTest {

    @After
    public void unpaidAgain() {
        // Clears the forced result so later tests in the same run do not get a paid answer.
        PayTask.testResult = null;
    }

    @Test
    public void paidAnswerOpensMyCourses() {
        PayTask.testResult = "resultStatus={9000};memo={};result={ok}";
        ApiServer.stop();
        AppStart app = AppStart.launchSignedIn("13800000001");
        // A dialog with this button may cover the screen after sign-in and again on the cart, so
        // it is tapped only when it is shown.
        if (app.screen().contains("以后再说")) {
            app.command("tap 以后再说");
        }
        app.current().startActivity(new Intent(app.current(), ShoppingCartActivity.class));
        app.waitFor(1500);
        if (app.screen().contains("以后再说")) {
            app.command("tap 以后再说");
        }
        app.command("tap 结算");
        app.waitFor(1500);
        app.command("tap 提交订单");
        app.waitFor(2000);
        assertTrue(ShadowToast.showedToast("支付成功") && ShadowToast.showedToast("购买成功!"));
        // The screen text is given as the failure message, so a failed check shows what was on
        // display.
        assertTrue(app.screen(), app.screen().startsWith("== MyCourseActivity =="));
    }
}
