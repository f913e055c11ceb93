/*
 * Logs in with a phone number and password against ApiServer through LoginExample, and checks both
 * listener outcomes. On success, the token in the Bundle must map to a server session for user
 * 10001, the user is not new, and the login screen finishes. With a wrong password, the error
 * listener receives the message, no login is recorded, and the screen stays open.
 */
package com.belrovio.loginlib;

import com.belrovio.loginlib.activity.LoginTest1Activity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Password login through the library: the success listener receives the token the server issued;
 * a wrong password gives the library's message and the server's reason to the error listener.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {

    private final LoginExample example = new LoginExample();
    private LoginTest1Activity login;

    @Before
    public void openLogin() {
        assertTrue(example.open(Screens.hostActivity(), ApiServer.start()));
        login = Screens.next(LoginTest1Activity.class);
        Screens.tap(login, R.id.cb_captcha_login_user_agreement);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void passwordLoginGivesToken() {
        Screens.type(login, R.id.et_password_login_phone, "13800000001");
        // This password matches the account; the wrong-password test changes only its last digit.
        Screens.type(login, R.id.et_password_login_password, "study123");
        Screens.tap(login, R.id.tv_password_login_login);
        // Waits on the listener list because the server's answer is delivered through the main
        // looper.
        Screens.waitFor("login", new Screens.Condition() {
            @Override
            public boolean met() {
                return !example.logins.isEmpty();
            }
        });
        String token = example.logins.get(0).getString("token");
        Store.Session session = ApiServer.store().sessions.get(token);
        assertEquals("10001", session.userId);
        assertFalse(example.logins.get(0).getBoolean("newUser"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        Screens.type(login, R.id.et_password_login_phone, "13800000001");
        Screens.type(login, R.id.et_password_login_password, "study124");
        Screens.tap(login, R.id.tv_password_login_login);
        Screens.waitForToast("该手机号未设置密码或密码错误!");
        // The error listener receives the message without the trailing "!" that the toast shows.
        assertEquals("该手机号未设置密码或密码错误", example.errors.get(0));
        assertTrue(example.logins.isEmpty());
        assertFalse(login.isFinishing());
    }
}
