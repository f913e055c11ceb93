/*
 * Checks the Mine tab against the seeded server: the header's name, phone, credits and coins, the
 * rows that copy a contact id or load a web page, and the settings and profile screens. Each test
 * starts from MineSteps.mineTab except creditsEarnedSinceStartShowOnMine, which signs in on its
 * own so it can change the account's credits before the tab is first opened. The last two tests
 * end signed out, checked by the LoginActivity title and by TokenStore holding no token.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.CommerceApi;

/** Job 1 (Mine tab) and job 2 (clear the cache, log out). */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    @Test
    public void headerComesFromServerAndRowsOpenTheirScreens() {
        AppStart app = MineSteps.mineTab();
        String s = app.screen();
        // The credits are read from the server account instead of being written into the test, so
        // a change to the seed value does not break the check.
        int credits = MineSteps.account().credits;
        assertTrue(s, s.contains("小明") && s.contains("账号：13800000001") && s.contains(credits + "积分"));
        assertEquals(String.valueOf(CommerceApi.users.get("10001").coins), ((TextView) app.view("tv_my_coin")).getText().toString());

        app.command("tap 客服");
        assertTrue(app.screen(), app.screen().contains("微信号 studyapp_kefu 已复制"));
        // The first tap only shows the dialog text; this tap on tv_to_wechat is what puts the id
        // on the system clipboard, read back as the first item of the primary clip.
        app.command("tapid tv_to_wechat");
        ClipboardManager cb = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("studyapp_kefu", cb.getPrimaryClip().getItemAt(0).getText().toString());

        app.command("tap 推广返现");
        // Each web row is checked by the last URL the shadow WebView was asked to load; the two
        // pages differ in scheme, https for one and http for the other.
        assertEquals("https://activity.edu-app.example/shareRebates/#/",
                shadowOf((WebView) app.view("wv")).getLastLoadedUrl());
        app.command("back");
        app.command("tap 邀请好友");
        assertEquals("http://activity.edu-app.example/inviteReceive/#/",
                shadowOf((WebView) app.view("wv")).getLastLoadedUrl());
        app.command("back");

        app.command("tapid iv_setting");
        assertTrue(app.screen(), app.screen().startsWith("== SettingActivity ==") && app.screen().contains("手机：13800000001"));
        // A nickname changed on the profile screen shows in Settings and on Mine.
        app.command("tapid rl_user");
        app.command("tapid piv_nick");
        app.command("type edit_nick 小明同学");
        // The nickname is saved by btn_complete. The two backs then pass through Settings to
        // MainActivity, and both screens must show the new name without any reload step from the
        // test.
        app.command("tapid btn_complete");
        app.command("back");
        assertTrue(app.screen(), app.screen().startsWith("== SettingActivity ==") && app.screen().contains("小明同学"));
        app.command("back");
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity ==") && app.screen().contains("小明同学"));
    }

    @Test
    public void creditsEarnedSinceStartShowOnMine() {
        AppStart app = AppStart.launchSignedIn(MineSteps.PHONE);
        if (app.view("tv_normal_update_cancel") != null) {
            app.tapId("tv_normal_update_cancel");
        }
        // The increment holds the monitor of the object ApiServer.store() returns, so it cannot
        // interleave with any code that synchronizes on that store.
        synchronized (apiserver.ApiServer.store()) {
            MineSteps.account().credits += 30;
        }
        // The tab is opened only after the change, so tv_integral must reflect the raised total,
        // for example seed credits plus 30, fetched when Mine opens.
        app.tapId("ll_mine");
        app.waitFor(1000);
        assertEquals(MineSteps.account().credits + "积分", ((TextView) app.view("tv_integral")).getText().toString());
    }

    @Test
    public void rowsOpenTheirScreens() {
        AppStart app = MineSteps.mineTab();
        // Each pair is a row id and the activity name that the screen dump must then start with.
        String[][] rows = {{"ll_wallet", "WalletActivity"}, {"ll_my_course", "MyCourseActivity"},
                {"rl_my_vip_order", "VipOrderActivity"}, {"rl_my_coupon", "MyCouponNoDisActivity"},
                {"rl_my_order", "OrderActivity"}, {"ll_my_practice", "QuestionBankSActivity"},
                {"rl_shop_cart", "ShoppingCartActivity"}, {"piv_account_safe", "AccountSafeActivity"},
                {"rl_task", "MyTaskActivity"}};
        for (String[] row : rows) {
            app.command("tapid " + row[0]);
            assertTrue(row[0] + "\n" + app.screen(), app.screen().startsWith("== " + row[1] + " =="));
            app.command("back");
            // Checked on every pass, so a row that does not close cannot push the next tap onto
            // the wrong screen.
            assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        }
    }

    @Test
    public void clearCacheThenLogOutFromMine() throws Exception {
        AppStart app = MineSteps.mineTab();
        // Writes 4096 zero bytes into the cache directory so the clear action has something to
        // remove. After confirming, the file must be gone and the size shown as 0B.
        File junk = new File(RuntimeEnvironment.getApplication().getCacheDir(), "junk.bin");
        try (FileOutputStream out = new FileOutputStream(junk)) {
            out.write(new byte[4096]);
        }
        app.command("tap 清除缓存");
        app.command("tap 确定");
        assertFalse(junk.exists());
        assertTrue(app.screen(), app.screen().contains("0B"));

        app.command("tap 退出登录");
        app.command("tapid ll_comfirm");
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
        // A logout must both show LoginActivity and leave the token store without a token.
        assertNull(TokenStore.getTokenStore().getToken());
    }

    @Test
    public void logOutFromSettings() {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_setting");
        // From Settings, a single tap is enough to sign out, while the Mine path above has a
        // confirm step.
        app.command("tapid cv_logout");
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
        assertNull(TokenStore.getTokenStore().getToken());
    }
}
