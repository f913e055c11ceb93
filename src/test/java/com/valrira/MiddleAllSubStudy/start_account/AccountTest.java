/*
 * Exercises screens reached around sign-in against the local ApiServer. Each test launches the app
 * through AppStart, either plainly or signed in with a seeded or newly created account, and drives
 * it by visible text, by view id or by a direct Intent. It then checks both the rendered screen
 * text and the server's Store. Screens.fresh() runs before every test and ApiServer.stop() after
 * it. The store is read and written only inside synchronized blocks on the store object, and extra
 * releases go into StartApi.releases before launch and are taken out again.
 */
package com.valrira.MiddleAllSubStudy.start_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.AccountSafeActivity;
import com.valrira.MiddleAllSubStudy.activity.AddAccountActivity;
import com.valrira.MiddleAllSubStudy.activity.BindAccountActivity;
import com.valrira.MiddleAllSubStudy.activity.GuideActivity;
import com.valrira.MiddleAllSubStudy.activity.TransparentActivity;
import com.valrira.MiddleAllSubStudy.fragment.NoAccountBindFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonObject;

import apiserver.AccountApi;
import apiserver.ApiServer;
import apiserver.SmsGateway;
import apiserver.StartApi;
import apiserver.Store;

/** Jobs 9-12 and 14-16: main shell, account security, cash-back account, third-party bind, agreement pages, notification landing, first-run guide. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void fresh() {
        // Runs before every test, so no screen state from an earlier test carries over.
        Screens.fresh();
    }

    /** The settings and releases set here go with the server, so later test classes start on the seed. */
    @After
    public void seedBack() {
        ApiServer.stop();
    }

    /** A new account with a password, signed in on a returning device. */
    private static AppStart signedInNew(String phone) {
        // Starts the server before its store is touched.
        ApiServer.start();
        // The store is shared with the server's request threads, so it is changed only while
        // holding its lock.
        synchronized (ApiServer.store()) {
            Store.Account a = ApiServer.store().newAccount(phone);
            // The asserts on passwordHash compare against Store.hash values, so "start123" becomes
            // this account's password for the later steps.
            a.passwordHash = Store.hash("start123");
            a.totalLoginTimes = 3;
        }
        return AppStart.launchSignedIn(phone);
    }

    private static Store.Account account(String userPhone) {
        synchronized (ApiServer.store()) {
            // Looks up the account by its phone as the server holds it now, so after a number
            // change the new number must be used.
            return ApiServer.store().accountByPhone(userPhone);
        }
    }

    private static String tabShown(AppStart app) {
        // The starting value is whatever fragment sits in the container. The loop replaces it with
        // the last visible fragment carrying the container id, because more than one tab fragment
        // can carry that id. The result is a simple class name, for example "MineFragment".
        Fragment f = ((AppCompatActivity) app.current()).getSupportFragmentManager().findFragmentById(R.id.flContainer);
        for (Fragment g : ((AppCompatActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (g.isVisible() && g.getId() == R.id.flContainer) {
                f = g;
            }
        }
        return f.getClass().getSimpleName();
    }

    @Test
    public void mainShellSwitchesTabsOffersUpdateAndDoubleBackLeaves() {
        // Change level "2" gives a dialog with both the update button and the dismiss button that
        // is tapped next.
        JsonObject release = release("2", "1. 修复视频播放卡顿\n2. 优化登录体验");
        AppStart app = AppStart.launchSignedIn("13800000001");
        // The update check already ran during launch, so the release can leave the server list at
        // this point.
        StartApi.releases.remove(release);
        assertTrue(app.screen(), app.screen().contains("-- dialog --\n1. 修复视频播放卡顿\n2. 优化登录体验\n以后再说\n更新"));
        // Dismisses the update dialog so the tab bar under it can be tapped.
        app.tap("以后再说");
        // Each pair is a tab view id and the simple class name tabShown must report after that tab
        // is tapped; the 200 ms wait lets the switch settle.
        String[][] tabs = {{"ll_class", "ExcellentCourseWithSubjectFragment"}, {"ll_vip", "VipCenterFragment"},
                {"ll_mart", "LearningPathFragment"}, {"ll_mine", "MineFragment"}, {"ll_home", "SuperChieseHomeFragment"}};
        for (String[] t : tabs) {
            app.tapId(t[0]);
            app.waitFor(200);
            assertEquals(t[1], tabShown(app));
        }
        // The first back press still leaves an activity current; the second, pressed soon after,
        // is expected to leave the app.
        app.current().onBackPressed();
        assertTrue(app.screen(), app.current() != null);
        app.current().onBackPressed();
        app.waitFor(200);
        assertEquals("(no activity: the app has left)", app.screen());
    }

    /** Adds a release newer than the installed 16 to the server's list; remove it after. */
    private static JsonObject release(String level, String log) {
        JsonObject release = new JsonObject();
        release.addProperty("versionCode", 17);
        release.addProperty("versionName", "1.1.6");
        release.addProperty("changeLevel", level);
        release.addProperty("changeLog", log);
        release.addProperty("url", "https://dl.studyapp.example/app-1.1.6.apk");
        ApiServer.start();
        StartApi.releases.add(release);
        return release;
    }

    @Test
    public void forcedUpdateLeavesOnlyTheUpdateButton() {
        // Level "3" must show only the immediate-update button, with no dismiss button.
        JsonObject release = release("3", "必须更新：修复登录问题");
        try {
            AppStart app = AppStart.launchSignedIn("13800000001");
            assertTrue(app.screen(), app.screen().contains("-- dialog --\n必须更新：修复登录问题\n立即更新\n")
                    && !app.screen().contains("以后再说"));
        } finally {
            StartApi.releases.remove(release);
        }
    }

    @Test
    public void loginStreakTipShowsDaysAndCredits() {
        synchronized (ApiServer.store()) {
            Store.Account a = account("13800000002");
            // The account was last active yesterday with a 3-day streak, so today's launch makes 3
            // + 1 = 4, which tv_days must show along with 5 in tv_cridits.
            a.lastActiveDay = ApiServer.store().today() - 1;
            a.streakDays = 3;
        }
        AppStart app = AppStart.launchSignedIn("13800000002");
        boolean shown = false;
        // Scans every dialog shown so far; only one holding tv_days counts, and the last such
        // dialog decides.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView days = d.findViewById(R.id.tv_days);
            if (days != null) {
                shown = "4".equals(days.getText().toString())
                        && "5".equals(((TextView) d.findViewById(R.id.tv_cridits)).getText().toString());
            }
        }
        assertTrue(shown);
    }

    @Test
    public void changePhoneAndPasswordFromAccountSecurity() {
        AppStart app = signedInNew("13900000010");
        // The phoneNum extra makes the screen show the number masked, as 139****0010.
        app.current().startActivity(new Intent(app.current(), AccountSafeActivity.class).putExtra("phoneNum", "13900000010"));
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().contains("139****0010"));
        app.tap("更换号码");
        app.waitFor(3000);
        app.type("edit_oldphonenum", "13900000010");
        app.type("edit_phonenum", "13900000011");
        app.tapId("btn_sendsms");
        app.waitFor(2000);
        // Reads the code SmsGateway recorded for the new number, so the form gets the code the
        // server expects.
        app.type("edit_captcha", SmsGateway.lastCode("13900000011"));
        app.tapId("btn_complete");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== AccountSafeActivity =="));
        // The account is found only if the server now files it under the new number.
        assertEquals("13900000011", account("13900000011").phone);

        app.tapId("layout_changepasw");
        app.waitFor(3000);
        app.type("edit_oldpassword", "start123");
        app.type("edit_newpassword", "start456");
        app.type("edit_surepassword", "start456");
        app.tapId("btn_sure");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== AccountSafeActivity =="));
        // The new password is checked through its stored hash.
        assertEquals(Store.hash("start456"), account("13900000011").passwordHash);
    }

    @Test
    public void bindPhoneNeedsTheCodeSentToIt() {
        AppStart app = signedInNew("13900000014");
        // An empty phoneNum puts the screen into binding mode, where no old number is asked for.
        app.current().startActivity(new Intent(app.current(), AccountSafeActivity.class).putExtra("phoneNum", ""));
        app.waitFor(3000);
        app.tap("绑定手机");
        app.waitFor(3000);
        assertFalse(app.screen(), app.screen().contains("请输入原手机号")); // binding asks for no old number
        app.type("edit_phonenum", "13900000015");
        app.tapId("btn_sendsms");
        app.waitFor(2000);
        // Picks a code that must differ from the one sent, "111111" if the sent code is "000000"
        // and "000000" otherwise, so the first attempt fails and the screen stays on
        // PhoneSettingActivity.
        app.type("edit_captcha", "000000".equals(SmsGateway.lastCode("13900000015")) ? "111111" : "000000");
        app.tapId("btn_complete");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== PhoneSettingActivity =="));
        // The second attempt uses the real code, succeeds and returns to account security.
        app.type("edit_captcha", SmsGateway.lastCode("13900000015"));
        app.tapId("btn_complete");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== AccountSafeActivity =="));
        assertEquals("13900000015", account("13900000015").phone);
    }

    @Test
    public void bindCashBackAccount() {
        AppStart app = signedInNew("13900000012");
        // Starts the add-account screen for a result; after the bind, the test expects
        // MainActivity back on top.
        app.current().startActivityForResult(new Intent(app.current(), AddAccountActivity.class), 5013);
        app.waitFor(3000);
        app.type("et_account", "13900000012");
        app.type("et_true_name", "张三");
        app.tapId("tv_bind_sure");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        // The server keeps cash-back accounts per user id, so the entered name is read under this
        // account's id.
        assertEquals("张三", AccountApi.cashBackAccounts.get(account("13900000012").userId).get("name"));
    }

    @Test
    public void thirdPartyBindWithExistingAccountAndByRegistering() {
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        // The extras carry the third-party id, its login type and an access token; the first page
        // binds the id to an existing account by phone and password.
        app.current().startActivity(new Intent(app.current(), BindAccountActivity.class)
                .putExtra("openid", "qq-openid-77").putExtra("type", "qq_app").putExtra("access_token", "qq-at"));
        app.waitFor(3000);
        app.type("et_phone", "13800000002");
        app.type("et_password", "parent88");
        app.tapId("tv_bind_login");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        // The binding is stored under "qq", even though the type extra is "qq_app".
        assertEquals("qq-openid-77", account("13800000002").bindings.get("qq"));

        app.current().startActivity(new Intent(app.current(), BindAccountActivity.class)
                .putExtra("openid", "wx-openid-88").putExtra("type", "weixin_app").putExtra("access_token", "wx-at"));
        app.waitFor(3000);
        ((ViewPager) app.current().findViewById(R.id.vp_bind_account)).setCurrentItem(1);
        app.waitFor(3000);
        // Page 1 of the pager holds the register-and-bind form. The first page also has an
        // et_phone, so the fields are found inside NoAccountBindFragment's own view rather than
        // through app.type.
        View form = null;
        for (Fragment f : ((AppCompatActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof NoAccountBindFragment) {
                form = f.getView();
            }
        }
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000013");
        // Sends a code to the new number; the captcha typed next is the one SmsGateway recorded.
        form.findViewById(R.id.tv_send_captcha).performClick();
        app.waitFor(2000);
        ((EditText) form.findViewById(R.id.et_captcha)).setText(SmsGateway.lastCode("13900000013"));
        ((EditText) form.findViewById(R.id.et_set_password)).setText("bind1234");
        form.findViewById(R.id.tv_register_bind).performClick();
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        // Registering creates the account for the new number and binds the second id to it under
        // "weixin".
        assertEquals("wx-openid-88", account("13900000013").bindings.get("weixin"));
    }

    @Test
    public void agreementAndPolicyPagesFromLogin() {
        Screens.returningDevice(true);
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        app.tap("《用户协议》");
        app.waitFor(3000);
        // The agreement page must show its text and contain no '%' sign.
        assertTrue(app.screen(), app.screen().startsWith("== UseAgreementActivity ==")
                && app.screen().contains("初中全科学习的所有权和运营权") && !app.screen().contains("%"));
        app.tap("返回");
        app.waitFor(3000);
        app.tap("《隐私保护政策》");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== WebDisActivity =="));
        // Closes the web page to get back to the login screen.
        app.current().finish();
        app.waitFor(3000);
        // Clearing the active network info makes the device look offline, and the same policy link
        // then opens LoadAssetHtmlActivity instead of WebDisActivity.
        shadowOf((ConnectivityManager) app.current().getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.tapId("tv_police_agreement");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== LoadAssetHtmlActivity =="));
    }

    @Test
    public void serviceNotificationShowsWechatId() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        // This notification extra makes TransparentActivity show the service dialog with the
        // contact id marked as copied; closing the dialog leaves MainActivity on top.
        app.current().startActivity(new Intent(app.current(), TransparentActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT.UNICORN", "new message"));
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().contains("微信号 studyapp_kefu 已复制"));
        app.tapId("iv_close");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
    }

    @Test
    public void guideEndsOnLogin() {
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        // The guide is opened directly after launch, and its login button must lead to
        // LoginActivity.
        app.current().startActivity(new Intent(app.current(), GuideActivity.class));
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== GuideActivity =="));
        app.tapId("tv_login");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
    }
}
