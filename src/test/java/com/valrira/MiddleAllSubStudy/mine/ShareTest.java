/*
 * Checks sharing against the server's shareLogs and coupons lists, read by reflection from
 * apiserver.MineApi. Each test installs a QQ package, starts from Mine, reaches a share panel and
 * taps QQ. It then waits until a new log entry appears at the index equal to the list's size
 * before the tap, and checks that entry's platform and share_id. The invite code shown on screen
 * and in the SMS body is the profile's inviteId, which the tests wait to see set once the screen
 * has opened.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.APPShareActivity;
import com.valrira.MiddleAllSubStudy.activity.ExerciseOnlineActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

/**
 * Job 7: the invite QR card from the invite page, a package page shared for its coupon, the
 * invite screen started by its intent, and an exercise result card shared.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void inviteCardAndSharedPackageEarnsCoupon() throws Exception {
        qqInstalled();
        AppStart app = MineSteps.mineTab();

        app.command("tap 邀请好友");
        // The page's bridge object is taken from the WebView under the name "android" and called
        // by fromPage on a separate thread, as a page's script would call it.
        BuyJavaScript page = (BuyJavaScript) shadowOf((WebView) app.view("wv")).getJavascriptInterface("android");
        MineSteps.fromPage(app, () -> page.goInvite(""));
        app.waitUntil(() -> app.view("iv_user_qrcode") != null);
        String invite = (String) ProfileTest.field(ProfileTest.profile(), "inviteId");
        assertNotNull(invite);
        assertNotNull(app.view("iv_user_qrcode"));
        app.command("tapid layout_qq");
        app.command("back");

        // The package page is opened straight by intent; jump_url and jump_type both carry id 902,
        // and the coupon added after sharing must have sid "902".
        Intent pkg = new Intent(app.current(), WebDisActivity.class)
                .putExtra("jump_url", "https://activity.example/packageDetails/#/?id=902").putExtra("jump_type", "sid=902");
        app.current().startActivity(pkg);
        app.waitFor(1000);
        ((TopBar) app.view("tb")).getTv_right().performClick();
        app.waitUntil(() -> app.view("layout_qq") != null);
        // Taken before the share, so shareLogs.get(logs) is the new entry: with 3 entries before,
        // the new one sits at index 3.
        int logs = list("shareLogs").size();
        app.command("tapid layout_qq");
        app.waitUntil(() -> app.screen().contains("¥ 10"));
        List<Map<String, Object>> shareLogs = list("shareLogs");
        assertEquals(logs + 1, shareLogs.size());
        assertEquals("qq", shareLogs.get(logs).get("platform"));
        assertEquals(2, shareLogs.get(logs).get("share_id"));
        assertTrue(app.screen() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), app.screen().contains("¥ 10"));
        // The newest coupon is taken as the last element of the coupons list.
        assertEquals("902", list("coupons").get(list("coupons").size() - 1).get("sid"));
    }

    @Test
    public void appShareScreenStartedByItsIntent() throws Exception {
        qqInstalled();
        AppStart app = MineSteps.mineTab();
        // a friend signed up with this user's invite code
        ProfileTest.set(profiles().get("10002"), "invitedBy", MineSteps.account().userId);
        app.current().startActivity(new Intent(app.current(), APPShareActivity.class));
        // Waits for both the server's inviteId and the friend's name, since the screen fills them
        // after server replies.
        app.waitUntil(() -> ProfileTest.field(ProfileTest.profile(), "inviteId") != null && app.screen().contains("家长王"));
        String code = (String) ProfileTest.field(ProfileTest.profile(), "inviteId");
        String s = app.screen();
        assertTrue(s, s.startsWith("== APPShareActivity ==") && s.contains(code) && s.contains("1人") && s.contains("家长王"));

        app.command("tapid btn_share");
        int logs = list("shareLogs").size();
        app.command("tapid layout_qq");
        app.waitUntil(() -> list("shareLogs").size() > logs);
        assertEquals("qq", list("shareLogs").get(logs).get("platform"));
        assertEquals(1, list("shareLogs").get(logs).get("share_id"));

        app.tapId("btn_sms");
        Intent sms = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The SMS intent goes to an empty smsto: address, and its body must contain the invite
        // code between curly quotes.
        assertEquals("smsto:", sms.getDataString());
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").contains("“" + code + "”"));
    }

    @Test
    public void resultCardSharedAndLogged() throws Exception {
        qqInstalled();
        AppStart app = MineSteps.mineTab();
        // The exercise screen is opened by intent with vid 1001; submitting brings up the result
        // card that is then shared.
        app.current().startActivity(new Intent(app.current(), ExerciseOnlineActivity.class).putExtra("vid", 1001).putExtra("from", "视频"));
        app.waitFor(1000);
        app.command("tap 交卷");
        app.waitUntil(() -> app.screen().contains("你击败了全球"));
        app.command("tap 分享");
        assertTrue(app.screen(), app.screen().contains("这集视频中击败了全球"));
        int logs = list("shareLogs").size();
        app.command("tap QQ");
        app.waitUntil(() -> list("shareLogs").size() > logs);
        // Besides the log entry, the share must show the toast 分享成功.
        assertTrue(ShadowToast.showedToast("分享成功"));
        assertEquals("qq", list("shareLogs").get(logs).get("platform"));
        assertEquals(4, list("shareLogs").get(logs).get("share_id"));
    }

    private static void qqInstalled() {
        // Only QQ is installed here, since each share in this class is made through QQ.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> profiles() throws Exception {
        // Returns the server's profiles map itself, so set changes what the server later reads.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("profiles");
        f.setAccessible(true);
        return (Map<String, Object>) f.get(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String name) throws Exception {
        // Reads the named static list again on every call, so sizes taken before and after an
        // action see the server's current contents.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField(name);
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(null);
    }
}
