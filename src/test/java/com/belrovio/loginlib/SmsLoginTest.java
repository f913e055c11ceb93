/*
 * Switches the login screen from password mode to SMS-code mode and sends a code to a phone number
 * the server has no account for. It then logs in with that code and checks that the success Bundle
 * marks a new user and that the server created the account with one login.
 */
package com.belrovio.loginlib;

import android.view.View;

import com.belrovio.loginlib.activity.LoginTest1Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;
import apiserver.SmsGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * SMS-code login through the library: a phone the server does not know gets a code by SMS,
 * logs in with it and is a new user.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsLoginTest {

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void smsCodeLoginRegistersNewPhone() {
        // Setup happens inside the test, so the only fixture is stopServer.
        final LoginExample example = new LoginExample();
        assertTrue(example.open(Screens.hostActivity(), ApiServer.start()));
        LoginTest1Activity login = Screens.next(LoginTest1Activity.class);
        Screens.tap(login, R.id.cb_captcha_login_user_agreement);
        // The screen opens in password mode; tapping tv_login_type hides the password layout and
        // shows the captcha layout.
        assertEquals(View.GONE, login.findViewById(R.id.ll_captcha_login).getVisibility());
        Screens.tap(login, R.id.tv_login_type);
        assertEquals(View.GONE, login.findViewById(R.id.ll_password_login).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_captcha_login).getVisibility());
        Screens.type(login, R.id.et_captcha_login_phone, "13912345678");
        Screens.tap(login, R.id.tv_captcha_login_send_captcha);
        Screens.waitForToast("发送成功");
        // Reads the code the server sent to this number; a null value would mean no code was sent.
        String code = SmsGateway.lastCode("13912345678");
        assertNotNull(code);

        Screens.type(login, R.id.et_captcha_login_captcha, code);
        // Submits the phone number and the code; for a number the server does not know, the login
        // also creates the account.
        Screens.tap(login, R.id.tv_captcha_login_register);
        Screens.waitFor("login", new Screens.Condition() {
            @Override
            public boolean met() {
                return !example.logins.isEmpty();
            }
        });
        assertTrue(example.logins.get(0).getBoolean("newUser"));
        // A count of 1 shows the account was created by this very login.
        assertEquals(1, ApiServer.store().accountByPhone("13912345678").totalLoginTimes);
        assertTrue(login.isFinishing());
    }
}
