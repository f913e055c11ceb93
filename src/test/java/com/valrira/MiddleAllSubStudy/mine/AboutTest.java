/*
 * Walks the About screen row by row in one test, checking each row's action through what
 * Robolectric records. That is the started intent for the phone and email rows, the clipboard for
 * the group number, and the WebView's last URL for the privacy page. The privacy row is tapped
 * twice, first online and then with no active network, when it opens a bundled asset page on a
 * different screen.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 5: About with agreement, hotline, email, QQ group and the privacy page (online, offline). */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Test
    public void aboutRows() {
        AppStart app = MineSteps.mineTab();
        Context ctx = RuntimeEnvironment.getApplication();
        app.command("tap 关于我们");
        app.command("tap 用户协议");
        assertTrue(app.screen(), app.screen().startsWith("== UseAgreementActivity ==") && app.screen().contains("总则"));
        app.command("back");

        app.command("tapid piv_phone");
        // The permission prompt is answered yes before the next started intent is read, and that
        // intent must be the call action with the hotline number.
        app.tapId("tv_call");
        app.answerPermissions(true);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-000-0000", call.getDataString());
        app.waitFor(100);
        // The call dialog may still be open; it is closed only if present and showing, since
        // app.view can return null.
        if (app.view("tv_cancel") != null && app.view("tv_cancel").isShown()) {
            app.command("tapid tv_cancel");
        }

        app.tapId("piv_email");
        Intent mail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("support@studyapp.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        app.waitFor(100);

        // The group row copies its number, read back as the first item of the primary clip.
        app.command("tapid piv_QQqun");
        ClipboardManager cb = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("000000000", cb.getPrimaryClip().getItemAt(0).getText().toString());

        app.command("tapid piv_useraggrement");
        assertEquals("http://www.studyapp.example/policy/junior-high-school-study.html",
                shadowOf((WebView) app.view("wv")).getLastLoadedUrl());
        // Back returns to About so the same privacy row can be tapped again with the network off.
        app.command("back");

        ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves the device with no connection, and the row then opens the
        // local asset page on LoadAssetHtmlActivity.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.command("tapid piv_useraggrement");
        assertTrue(app.screen(), app.screen().startsWith("== LoadAssetHtmlActivity ==") && app.screen().contains("隐私保护政策"));
        assertEquals("file:///android_asset/junior-high-school-study.html",
                shadowOf((WebView) app.view("wv")).getLastLoadedUrl());
    }
}
