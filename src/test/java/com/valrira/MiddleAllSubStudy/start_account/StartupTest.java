/*
 * Checks the app's first minutes as a user meets them: the privacy consent dialog, where start-up
 * routes, the festival look and the splash ad. Each test sets server settings through Screens and
 * may prepare the device as a returning user, then launches through AppStart. It waits in app time
 * and compares the header that app.screen() starts with, or the intent Robolectric recorded as the
 * next started activity. The order is always settings and device first, then launch, then wait.
 */
package com.valrira.MiddleAllSubStudy.start_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.PackageDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.PackageWebActivity;
import com.valrira.MiddleAllSubStudy.activity.UseAgreementActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import apiserver.ApiServer;
import apiserver.StartApi;

/** Jobs 1-4: privacy consent, start-up routing, festival look, splash ad. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {

    @Before
    public void serverDefaults() {
        // Puts show_guide_ads and festival back to 0 and clears any kept refresh token, so a test
        // that sets nothing gets no splash ad, the normal look and no login.
        Screens.fresh();
        // StartApi.guideAds is read through the class and outlives a test, so
        // adWebLinkOpensPageThatKnowsTheNextScreen's web link would leak into later tests unless
        // the first ad's link is reset to "packagedetail/201" here.
        StartApi.guideAds.get(0).getAsJsonObject().addProperty("linkurl", "packagedetail/201");
    }

    /** The settings and releases set here go with the server, so later test classes start on the seed. */
    @After
    public void seedBack() {
        ApiServer.stop();
    }

    @Test
    public void policyLinksOpenPagesAndCancelTwiceLeaves() {
        // There is no returningDevice call, so consent is not stored and the latest dialog after
        // the short wait is the consent dialog; its text carries the policy links as
        // ClickableSpans.
        AppStart app = AppStart.launch();
        app.waitFor(300);
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.tv_content);
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        // getNextStartedActivity removes the intent it returns, so the call after links[1] sees
        // only the user agreement's intent and not the privacy page's.
        links[0].onClick(content);
        Intent policy = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebDisActivity.class.getName(), policy.getComponent().getClassName());
        assertEquals("file:///android_asset/junior-high-school-study.html", policy.getStringExtra("jump_url"));
        links[1].onClick(content);
        assertEquals(UseAgreementActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        app.waitFor(200);
        app.command("back"); // the page opened last covers the dialog

        // It takes two cancels to get out. The check after the second one expects that no activity
        // is left.
        app.tap("取消");
        app.waitFor(200);
        app.tap("取消");
        app.waitFor(200);
        assertEquals("(no activity: the app has left)", app.screen());
    }

    @Test
    public void offlineReturningUserOpensDownloads() {
        // This is a returning user with no active network, with the splash ad off from fresh().
        // Three seconds covers the splash, after which the downloads list is expected.
        Screens.returningDevice(false);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== DownloadListActivity =="));
    }

    @Test
    public void offlineWithAdGoesThroughAdToDownloads() {
        // setting() starts the server itself, so it can come before launch; it must come before
        // launch for the splash to see it.
        Screens.setting("show_guide_ads", 1);
        Screens.returningDevice(false);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== GuideAdsActivity =="));
        app.tap("跳过");
        app.waitFor(200);
        assertTrue(app.screen(), app.screen().startsWith("== DownloadListActivity =="));
    }

    @Test
    public void offlineAdMovesOnByItself() {
        Screens.setting("show_guide_ads", 1);
        Screens.returningDevice(false);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== GuideAdsActivity =="));
        // There is no tap, only another 4.5 seconds, by which time the ad is expected to have
        // handed over to the same next screen on its own.
        app.waitFor(4500);
        assertTrue(app.screen(), app.screen().startsWith("== DownloadListActivity =="));
    }

    @Test
    public void noStoredTokenOpensLogin() {
        // The device is online but fresh() cleared the refresh token, so start-up is expected to
        // land on login.
        Screens.returningDevice(true);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
    }

    @Test
    public void adOnShowsSplashAdThenMain() {
        Screens.setting("show_guide_ads", 1);
        // The ad is expected at once, with no waitFor after launchSignedIn.
        AppStart app = AppStart.launchSignedIn("13800000001");
        assertTrue(app.screen(), app.screen().startsWith("== GuideAdsActivity =="));
        app.waitFor(4500);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
    }

    @Test
    public void skipLeavesTheAdAtOnce() {
        Screens.setting("show_guide_ads", 1);
        Screens.returningDevice(true);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== GuideAdsActivity =="));
        app.tap("跳过");
        app.waitFor(200);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
    }

    @Test
    public void adTapOpensTheLinkedPackage() {
        Screens.setting("show_guide_ads", 1);
        AppStart app = AppStart.launchSignedIn("13800000001");
        app.waitFor(1000);
        // Tapping the ad image uses the link set in @Before. "packagedetail/201" becomes
        // PackageDetailActivity with sid "201", and the ad screen is finishing at that point.
        app.current().findViewById(R.id.iv_bg).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("201", next.getStringExtra("sid"));
        assertTrue(app.current().isFinishing());
    }

    @Test
    public void adWebLinkOpensPageThatKnowsTheNextScreen() {
        Screens.setting("show_guide_ads", 1);
        // An http link instead of the packagedetail form; @Before restores the default for other
        // tests.
        StartApi.guideAds.get(0).getAsJsonObject().addProperty("linkurl", "https://www.studyapp.example/act/spring");
        AppStart app = AppStart.launchSignedIn("13800000001");
        app.waitFor(1000);
        app.current().findViewById(R.id.iv_bg).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PackageWebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.studyapp.example/act/spring", next.getStringExtra("jump_url"));
        // For a signed-in user the page is told where to go after it is done, which is
        // MainActivity, the same screen adOnShowsSplashAdThenMain reaches without a tap.
        assertEquals("MainActivity", next.getStringExtra("nextActivity"));
    }

    @Test
    public void festivalSwitchesSplashImageAndLauncherAlias() {
        Screens.setting("festival", 1);
        Screens.returningDevice(true);
        AppStart app = AppStart.launch();
        // The image is taken while the splash screen is current, before the wait, after which
        // current() may already be another screen.
        ImageView bg = app.current().findViewById(R.id.iv_splash_bg);
        app.waitFor(3000);
        assertEquals(R.drawable.bg_splash_de, shadowOf(bg.getDrawable()).getCreatedFromResId());
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // These are looked up by class name only. The festival launcher entry must be enabled and
        // the normal one disabled while festival is 1.
        ComponentName festival = new ComponentName(RuntimeEnvironment.getApplication(), "com.valrira.MiddleAllSubStudy.activity.NewActivity1");
        ComponentName normal = new ComponentName(RuntimeEnvironment.getApplication(), "com.valrira.MiddleAllSubStudy.activity.DefaultAlias");
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(festival));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(normal));

        // A second launch in the same test with festival 0 is expected to swap the two back. The
        // component states survive between launches, so this checks the switch in both directions.
        Screens.setting("festival", 0);
        app = AppStart.launch();
        app.waitFor(3000);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(normal));
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED, pm.getComponentEnabledSetting(festival));
    }
}
