/*
 * Opens an in-app web page from the mine tab and takes the JavaScript object its WebView
 * registered under "android". It then calls four of that object's methods, each through
 * MineSteps.fromPage. After each call it checks what the app did: it shows the customer-service
 * dialog, shows a toast for paying without the required app, completes a share to the one
 * installed target, and opens the order confirmation screen.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Job 10: an in-app web page calling the app through its "android" bridge, from the bridge's thread. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {

    @Test
    public void pageCallsServicePayShareAndOrder() throws Exception {
        PackageInfo weibo = new PackageInfo();
        weibo.packageName = "com.sina.weibo";
        // Registers only this package with the shadowed package manager, so the share target
        // counts as installed while the payment app does not.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weibo);
        AppStart app = MineSteps.mineTab();
        app.command("tap 推广返现");
        // getJavascriptInterface returns the object added under that name, which is the same
        // instance page script would call.
        BuyJavaScript page = (BuyJavaScript) shadowOf((WebView) app.view("wv")).getJavascriptInterface("android");

        MineSteps.fromPage(app, () -> page.toShowServiceDialog(1));
        assertTrue(app.screen(), app.screen().contains("微信号 studyapp_kefu"));
        // Closes the service dialog so the next call starts from the web page.
        app.command("tapid iv_close");

        MineSteps.fromPage(app, () -> page.toPayOrder("1", 0));
        // Only the package registered above is installed, so paying ends in this install-first
        // toast.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());

        MineSteps.fromPage(app, () -> page.share("错题本", "整理错题的好方法", "https://activity.example/punchClock/#/", ""));
        // Picks the installed target in the share panel that the share call opened.
        app.command("tapid layout_weibo");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());

        MineSteps.fromPage(app, () -> page.goBuy("902"));
        // Gives the order screen for item "902" time to open before the screen text is read.
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().startsWith("== ConfirmOrderActivity =="));
    }
}
