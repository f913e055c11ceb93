package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.CashBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.SmsGateway;

/**
 * Job 7: the cash-back totals, and qualifying with a phone and the SMS code sent to it.
 */
@RunWith(RobolectricTestRunner.class)
public class CashBackTest {

    @Test
    public void totalsShownAndQualifiedWithSmsCode() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, CashBackActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("获取返现资格\n20\n2\n去提现\n0\n"));
        app.command("type et_phone 13800000001");
        app.command("tap 发送验证码");
        app.waitFor(1000);
        app.command("type et_verification_code " + SmsGateway.lastCode("13800000001"));
        app.command("tap 获取返现资格");
        app.waitFor(1000);
        assertTrue(CommerceHelp.user().cashQualified);
    }
}
