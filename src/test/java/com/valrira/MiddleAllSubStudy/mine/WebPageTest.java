package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 10: an in-app web page calling the app through its "android" bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageCallsServicePayAndOrder() {
        AppStart app = MineSteps.mineTab();
        app.command("tap promotion cashback");
        BuyJavaScript page = (BuyJavaScript) shadowOf((WebView) MineSteps.view(app, "wv")).getJavascriptInterface("android");

        page.toShowServiceDialog(1);
        app.waitFor(300);
        assertTrue(app.screen(), app.screen().contains("微信号 studyapp_kefu"));
        app.command("tapid iv_close");

        page.toPayOrder("1", 0);
        app.waitFor(300);
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        page.goBuy("902");
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().startsWith("== ConfirmOrderActivity =="));
    }
}
