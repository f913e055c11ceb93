/*
 * Runs the password-reset flow end to end. The code the server sends is read back from SmsGateway
 * and entered in the verification box, a new password is set, and that password is used to log in.
 * The session the server stored for the returned token must belong to user 10002. A second test
 * checks that an empty phone number is refused with a toast and opens no screen.
 */
package com.belrovio.loginlib;

import com.belrovio.loginlib.activity.GetPasswordBackActivity;
import com.belrovio.loginlib.activity.LoginTest1Activity;
import com.belrovio.loginlib.activity.RestPasswordActivity;
import com.belrovio.loginlib.view.VerificationBoxView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.ApiServer;
import apiserver.SmsGateway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Forgot password: a code by SMS, then a new password, then login with it. Without a phone number
 * the library refuses with its own message.
 */
@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordTest {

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
    public void resetPasswordThenLogin() {
        Screens.type(login, R.id.et_password_login_phone, "13800000002");
        // The reset screen uses the phone number typed here and sends the code by itself, so the
        // test waits for the send toast before reading the code.
        Screens.tap(login, R.id.tv_login_forget_password);
        GetPasswordBackActivity getBack = Screens.next(GetPasswordBackActivity.class);
        Screens.waitForToast("发送成功");
        // Reads the code the server last sent to this phone number.
        String code = SmsGateway.lastCode("13800000002");
        assertNotNull(code);

        VerificationBoxView box = getBack.findViewById(R.id.vb_verification);
        // Writes the code straight into the box's EditText.
        box.getEditText().setText(code);
        Screens.tap(getBack, R.id.tv_next_step);
        // The next screen opens only after the server has checked the code, so the loop waits
        // until an activity has been started. peek leaves that intent in place for Screens.next to
        // take.
        Screens.waitFor("reset screen", new Screens.Condition() {
            @Override
            public boolean met() {
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        RestPasswordActivity reset = Screens.next(RestPasswordActivity.class);
        Screens.type(reset, R.id.et_password, "newpass66");
        Screens.type(reset, R.id.et_password_sure, "newpass66");
        Screens.tap(reset, R.id.tv_reset);
        Screens.waitForToast("密码重置成功");
        assertTrue(reset.isFinishing());

        // Uses the login screen opened in setup, which is still there after the reset screen has
        // finished.
        Screens.type(login, R.id.et_password_login_phone, "13800000002");
        Screens.type(login, R.id.et_password_login_password, "newpass66");
        Screens.tap(login, R.id.tv_password_login_login);
        Screens.waitFor("login", new Screens.Condition() {
            @Override
            public boolean met() {
                return !example.logins.isEmpty();
            }
        });
        String token = example.logins.get(0).getString("token");
        // Looks up the token in the server's session map to show that the login used this account.
        assertEquals("10002", ApiServer.store().sessions.get(token).userId);
    }

    @Test
    public void emptyPhoneIsRefused() {
        Screens.type(login, R.id.et_password_login_phone, "");
        Screens.tap(login, R.id.tv_login_forget_password);
        Screens.waitForToast("手机号有误，请重新输入！");
        // getNextStartedActivity returns null only when the refusal started no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
