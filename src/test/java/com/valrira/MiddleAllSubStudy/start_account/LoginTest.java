/*
 * Walks the login screens of a freshly launched app against the local ApiServer. It checks each
 * result both on screen and in the server's Store: which activity is showing, which user the
 * current token belongs to, and what account or password hash the server holds. Most tests enter
 * through toLogin(), which clears the first-run policy dialog and the permission prompt. The
 * one-click tests then go through oneClick(), which first sets the shadowed phone number and the
 * permission. SMS codes come from SmsGateway.lastCode for the number, and every read or write of
 * the store holds its lock.
 */
package com.valrira.MiddleAllSubStudy.start_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import com.belrovio.loginlib.net.TokenStore;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.OneClickLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.SmsGateway;
import apiserver.Store;

/** Jobs 5-8 and 13: password, SMS-code and one-click login, registration, forgotten password, forced logout. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void fresh() {
        Screens.fresh();
    }

    /** Fresh install: accepts the policy and the permissions and ends on the login screen. */
    private static AppStart toLogin() {
        AppStart app = AppStart.launch();
        app.waitFor(3000);
        // Confirms the policy dialog a fresh install shows first; the permission prompt follows
        // and is granted.
        app.tap("确定");
        app.answerPermissions(true);
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
        return app;
    }

    private static Store.Account account(String phone) {
        synchronized (ApiServer.store()) {
            return ApiServer.store().accountByPhone(phone);
        }
    }

    private static String sessionUser() {
        synchronized (ApiServer.store()) {
            // Maps the token the client holds now to the server session's user id, so a test can
            // tell which account the login really signed in.
            return ApiServer.store().sessions.get(TokenStore.getTokenStore().getToken()).userId;
        }
    }

    @Test
    public void passwordLoginOpensMain() {
        AppStart app = toLogin();
        app.type("et_second_phone", "13800000002");
        app.type("et_password", "parent88");
        app.tap("登录");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertEquals("10002", sessionUser());
    }

    @Test
    public void firstPasswordLoginOffersFreeCourse() {
        ApiServer.start();
        synchronized (ApiServer.store()) {
            // Creates a new account with only a password set; its first login is expected to bring
            // up the dialog holding iv_to_enter.
            ApiServer.store().newAccount("13900000005").passwordHash = Store.hash("first555");
        }
        AppStart app = toLogin();
        app.type("et_second_phone", "13900000005");
        app.type("et_password", "first555");
        app.tap("登录");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertTrue(Screens.dialogShowing(R.id.iv_to_enter));
    }

    @Test
    public void wrongPasswordShowsDialogWhoseConfirmOpensCodePanel() {
        AppStart app = toLogin();
        app.type("et_second_phone", "13800000002");
        app.type("et_password", "wrong999");
        app.tap("登录");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().contains("-- dialog --\n13800000002\n该手机号未设置密码或密码错误"));
        // Confirming switches to the code-login panel, and the forgotten-password link, which
        // belongs to the password panel, must be gone.
        app.tap("确定");
        assertTrue(app.screen(), app.screen().contains("登录/注册") && app.screen().contains("密码登录"));
        assertFalse(app.screen(), app.screen().contains("忘记密码"));
    }

    @Test
    public void secondWrongPasswordDialogNamesTheNewNumber() {
        AppStart app = toLogin();
        app.type("et_second_phone", "13800000002");
        app.type("et_password", "wrong999");
        app.tap("登录");
        app.waitFor(2000);
        // Cancels and changes only the number, keeping the wrong password; the next dialog must
        // name the new number, not the earlier one.
        app.tap("取消");
        app.type("et_second_phone", "13800000001");
        app.tap("登录");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().contains("-- dialog --\n13800000001\n"));
    }

    @Test
    public void codeLoginOfNewNumberRegistersAndAsksForProfile() {
        AppStart app = toLogin();
        app.tap("验证码登录");
        app.type("et_phone", "13900000006");
        app.tap("获取验证码");
        app.waitFor(2000);
        // After about 2 s of a 60-second countdown the label may read 60, 59 or 58, so the pattern
        // accepts all three.
        assertTrue(app.screen(), app.screen().matches("(?s).*\\n(5[89]|60)秒后重新获取\\n.*"));
        app.type("et_captcha", SmsGateway.lastCode("13900000006"));
        app.tap("登录/注册");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== RegisterDetailInfoActivity =="));
        // The code login alone has already created the account on the server.
        assertNotNull(account("13900000006"));

        // Chooses the student role, opens the grade list, picks a grade and confirms, then enters
        // a name and goes on to the main screen.
        app.tapId("iv_student");
        app.tapId("fl_choose_grade");
        app.waitFor(3000);
        Screens.tapListItem(app, "七年级");
        app.tapId("tv_sure");
        app.type("et_name", "李雷");
        app.tapId("tv_enter_host");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertTrue(Screens.dialogShowing(R.id.iv_to_enter));
    }

    @Test
    public void forgotPasswordSetsNewOneThatLogsIn() {
        AppStart app = toLogin();
        app.type("et_second_phone", "13800000001");
        // The number typed on the login screen carries over to the recovery screen, whose code is
        // read from SmsGateway without a send tap here.
        app.tap("忘记密码");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== GetPasswordBackActivity =="));
        // Next stays disabled until the code box is filled.
        assertFalse(app.view("tv_next_step").isEnabled());
        Screens.typeCode(app, R.id.vb_verification, SmsGateway.lastCode("13800000001"));
        app.tapId("tv_next_step");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== RestPasswordActivity =="));
        app.type("et_password", "newpass66");
        app.type("et_password_sure", "newpass66");
        app.tapId("tv_reset");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
        app.type("et_second_phone", "13800000001");
        app.type("et_password", "newpass66");
        app.tap("登录");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        synchronized (ApiServer.store()) {
            // Puts back the hash of "study123", the password other tests use to sign this account
            // in.
            account("13800000001").passwordHash = Store.hash("study123");
        }
    }

    private static AppStart oneClick(AppStart app, String deviceNumber) {
        // Sets the number the shadowed TelephonyManager reports and grants READ_PHONE_STATE so
        // one-click login can read it; the screen must then show that number.
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(tm).setLine1Number(deviceNumber);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        app.current().startActivity(new Intent(app.current(), OneClickLoginActivity.class));
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== OneClickLoginActivity ==") && app.screen().contains(deviceNumber));
        app.tap("登录");
        app.waitFor(3000);
        return app;
    }

    @Test
    public void oneClickLoginWithTheDeviceNumber() {
        AppStart app = oneClick(toLogin(), "13800000002");
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertEquals("10002", sessionUser());
    }

    @Test
    public void oneClickWithNewNumberRegistersBySms() {
        AppStart app = oneClick(toLogin(), "13900000008");
        // An unknown device number leads to RegisterActivity, where register stays disabled until
        // the code is entered.
        assertTrue(app.screen(), app.screen().startsWith("== RegisterActivity ==") && app.screen().contains("注册"));
        assertFalse(app.view("tv_register").isEnabled());
        Screens.typeCode(app, R.id.vb_verification, SmsGateway.lastCode("13900000008"));
        app.tapId("tv_register");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        // The session now belongs to the account the registration created.
        assertEquals(account("13900000008").userId, sessionUser());
    }

    @Test
    public void loginElsewhereShowsForcedLogoutThenLogin() {
        AppStart app = AppStart.launchSignedIn("13800000002");
        synchronized (ApiServer.store()) {
            // Makes a second server login for the same account; the client's older token is then
            // answered as signed in elsewhere on its next request.
            ApiServer.store().login(account("13800000002"));
        }
        app.current().startActivity(new Intent(app.current(), com.valrira.MiddleAllSubStudy.activity.PassWordSetting.class));
        app.waitFor(3000);
        app.type("edit_oldpassword", "parent88");
        app.type("edit_newpassword", "parent99");
        app.type("edit_surepassword", "parent99");
        // The password change is simply the next authenticated request; its reply brings up the
        // forced-logout screen and clears the client token.
        app.tapId("btn_sure");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== DialogLoginOutActivity ==") && app.screen().contains("其他设备登录"));
        assertNull(TokenStore.getTokenStore().getToken());
        app.tapId("btn_confirm");
        app.waitFor(2000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
    }

    @Test
    public void unknownTokenShowsLoginExpired() {
        AppStart app = AppStart.launchSignedIn("13800000002");
        synchronized (ApiServer.store()) {
            // Removing the client's session makes its token unknown to the server, which the app
            // reports as an expired login.
            ApiServer.store().sessions.remove(TokenStore.getTokenStore().getToken());
        }
        app.current().startActivity(new Intent(app.current(), com.valrira.MiddleAllSubStudy.activity.PassWordSetting.class));
        app.waitFor(3000);
        app.type("edit_oldpassword", "parent88");
        app.type("edit_newpassword", "parent99");
        app.type("edit_surepassword", "parent99");
        app.tapId("btn_sure");
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== DialogLoginOutActivity ==") && app.screen().contains("登录已过期"));
        // The request was refused, so the stored hash is still that of "parent88".
        assertEquals(Store.hash("parent88"), account("13800000002").passwordHash);
    }
}
