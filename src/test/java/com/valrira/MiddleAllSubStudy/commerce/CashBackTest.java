package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.CashBackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.SmsGateway;

/**
 * Job 7: the cash-back totals, and qualifying with a phone and the SMS code sent to it; the
 * records, and withdrawing the balance to an Alipay account.
 */
@RunWith(RobolectricTestRunner.class)
public class CashBackTest {

    @Test
    public void totalsShownAndQualifiedWithSmsCode() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, CashBackActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("获取返现资格\n20\n2\n去提现\n0\n"));
        qualify(app);
        assertTrue(CommerceHelp.user().cashQualified);
    }

    /** Asks for cash back with the SMS code sent to the account's phone. */
    private static void qualify(AppStart app) {
        app.command("type et_phone 13800000001");
        app.command("tap 发送验证码");
        app.waitFor(1000);
        app.command("type et_verification_code " + SmsGateway.lastCode("13800000001"));
        app.command("tap 获取返现资格");
        app.waitFor(1000);
    }

    @Test
    public void recordsListedAndBalanceWithdrawn() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, CashBackActivity.class, null);
        app.command("tap 查看明细");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("邀请奖励\n") && app.screen().contains("\n10\n已入账\n"));
        app.command("back");
        qualify(app);

        app.command("tap 去提现");
        app.waitFor(1000);
        app.command("tapid iv_add_cash_account");
        app.command("type et_account xiaoming@alipay.example");
        app.command("type et_true_name 王小明");
        app.command("tap 确认绑定");
        app.waitFor(1000);
        // AddAccountActivity finishes before it hides its loading window, which then counts as
        // showing (a leaked window): the taps below go to the screen by id.
        app.command("tapid tv_get_all_cash");
        app.command("tapid tv_send_captcha");
        app.waitFor(1000);
        app.command("type et_captcha 0");
        app.command("tapid tv_sure_get_cash");
        app.waitFor(1000);
        assertEquals(View.VISIBLE, app.view("ll_get_cash_failed").getVisibility());
        // Tried again with the right code: only the success panel shows.
        app.command("type et_captcha " + SmsGateway.lastCode("13800000001"));
        app.command("tapid tv_try_again");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("提现成功\n提现申请已提交"));
        assertEquals(View.GONE, app.view("ll_get_cash_failed").getVisibility());
        assertEquals(20, CommerceHelp.user().cashWithdrawn);
        assertTrue(CommerceHelp.user().cashRecords.get(0).get("desc").toString().contains("xiaoming@alipay.example"));
    }
}
