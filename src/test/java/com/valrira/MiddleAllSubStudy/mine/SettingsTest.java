/*
 * Checks the settings screen: its two switches by the values they leave in CacheUtils, the rate
 * row by the market intent it starts, and the account-safety row after ApiServer.stop(). The first
 * test runs in order on one screen. The second opens a new SettingActivity while the server is
 * down and checks that the tap keeps SettingActivity in front.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;

/** Job 3: Settings switches, rating the app (the download path: course/DownloadTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesAndRateTheAppInTheMarket() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_setting");
        // The net switch is read before the tap, so the test passes from either starting value.
        // The push switch is asserted true and then false, so it must start off.
        boolean net = CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH");
        app.command("tapid sb_net_set");
        assertEquals(!net, CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH"));

        app.command("tapid sb_push");
        assertTrue(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "PUSH_SWITCH"));
        app.command("tapid sb_push");
        assertTrue(!CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "PUSH_SWITCH"));

        app.tapId("piv_evaluate");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The rate row must start a market details URI naming the app's own package id.
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());
        app.waitFor(100);
    }

    @Test
    public void accountSafeWithoutLoadedProfileDoesNotCrash() {
        AppStart app = MineSteps.mineTab();
        // The server is stopped before a fresh SettingActivity opens, so its requests get no
        // answer; tapping piv_account_safe must still leave SettingActivity showing.
        ApiServer.stop();
        app.current().startActivity(new Intent(app.current(), SettingActivity.class));
        app.waitFor(1000);
        app.command("tapid piv_account_safe");
        assertTrue(app.screen(), app.screen().startsWith("== SettingActivity =="));
    }
}
