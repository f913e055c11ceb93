/*
 * Opens the library's login screen through LoginExample against a freshly started ApiServer, then
 * follows the agreement link and the policy link. Each test gets its own login screen, and the
 * server is stopped after each test.
 */
package com.belrovio.loginlib;

import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.belrovio.loginlib.activity.LoginTest1Activity;
import com.belrovio.loginlib.activity.UseAgreementActivity;
import com.belrovio.loginlib.activity.WebDisActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user agreement page shows the host's app name; the policy link opens the host's policy URL.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementTest {

    private LoginTest1Activity login;

    @Before
    public void openLogin() {
        // start() returns the server address. open returns false when the library refuses to
        // initialise, and that fails the setup.
        assertTrue(new LoginExample().open(Screens.hostActivity(), ApiServer.start()));
        login = Screens.next(LoginTest1Activity.class);
    }

    @After
    public void stopServer() {
        ApiServer.stop();
    }

    @Test
    public void agreementShowsAppName() {
        Screens.tap(login, R.id.tv_captcha_login_user_agreement);
        UseAgreementActivity agreement = Screens.next(UseAgreementActivity.class);
        TextView module1 = agreement.findViewById(R.id.tv_use_agreement_module1);
        // The agreement text must contain APP_NAME, the app name LoginExample passes in its
        // options.
        assertTrue(module1.getText().toString().contains(LoginExample.APP_NAME));
        Screens.tap(agreement, R.id.itv_back);
        // The back button must finish the agreement screen.
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void policyOpensPolicyUrl() {
        Screens.tap(login, R.id.tv_captcha_login_policy);
        WebDisActivity page = Screens.next(WebDisActivity.class);
        ViewGroup content = page.findViewById(android.R.id.content);
        // The WebView is taken as the first child of the content view, and Robolectric's shadow
        // reports the last URL that was passed to it.
        WebView webView = (WebView) content.getChildAt(0);
        assertEquals(LoginExample.POLICY_URL, shadowOf(webView).getLastLoadedUrl());
    }
}
