/*
 * Follows one path through the wallet: WalletActivity shows 100, a 300元 recharge goes to
 * PayActivity and fails, and the history is filtered by time. The failed recharge is checked in
 * CommerceHelp.user(): recharges.get(0) holds 300 with paid 0 and coins stay at 100. The time
 * filter is picked by performItemClick on listview_date in Robolectric's latest PopupWindow, and a
 * direct onRefresh call must keep that filter.
 */
package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.PopupWindow;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.RechargeHistoryActivity;
import com.valrira.MiddleAllSubStudy.activity.WalletActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.CommerceApi;

/**
 * Job 2: the wallet balance, a coin recharge through Alipay (which answers unpaid), and the
 * recharge history with its time filter.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletTest {

    @Test
    public void rechargeStaysUnpaidAndHistoryFiltersByTime() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, WalletActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("100\n"));
        app.command("tapid iv_online_recharge");
        app.command("tap 300元");
        app.command("tap 支付");
        assertTrue(app.screen(), app.screen().startsWith("== PayActivity ==") && app.screen().contains("¥300"));
        app.command("tap 确认支付");
        app.waitFor(1500);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        // The new recharge is expected first in the list.
        CommerceApi.Recharge r = CommerceHelp.user().recharges.get(0);
        assertEquals(300, r.money);
        assertEquals(0, r.paid);
        assertEquals(100, CommerceHelp.user().coins);

        app.command("back");
        app.command("back");
        app.command("tap 充值记录");
        app.waitFor(1000);
        String all = app.screen();
        // The unpaid 300元 recharge must be absent from the history, which shows 100元 and 50元.
        assertTrue(all, all.contains("100元") && all.contains("50元") && !all.contains("300元"));
        app.command("tap 全部");
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView filters = pop.getContentView().findViewById(R.id.listview_date);
        // Position 1 is the second filter row; with it the list shows 今天 and 100元 and drops 50元.
        filters.performItemClick(filters.getChildAt(1), 1, 1);
        app.waitFor(1000);
        String today = app.screen();
        assertTrue(today, today.contains("今天") && today.contains("100元"));
        assertFalse(today, today.contains("50元"));
        // Pulled to refresh, the list keeps the filter.
        ((RechargeHistoryActivity) app.current()).onRefresh();
        app.waitFor(1000);
        assertFalse(app.screen(), app.screen().contains("50元"));
    }
}
