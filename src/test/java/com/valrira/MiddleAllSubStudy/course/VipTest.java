/*
 * Walks a VIP purchase whose payment fails. From the home screen it opens the VIP centre and
 * confirms an order on VipOpenActivity. It then checks that one unpaid order was stored and no VIP
 * status was granted. Finally it opens the order list, which offers that order again, and paying
 * it fails the same way.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VipTest {

    @Test
    public void buyVipLeavesAnUnpaidOrderThatCanBePaidAgain() throws Exception {
        AppStart app = Ui.home();
        app.tapId("ll_vip");
        app.waitFor(1000);
        // The seed account's membership has lapsed, so the VIP tab offers renewal.
        assertTrue(app.screen(), app.screen().contains("会员已过期，立即续费"));
        app.tapId("btn_vip_center_open_vip");
        app.waitFor(800);
        assertEquals("VipOpenActivity", Ui.name(app));
        app.tapId("btn_confirm");
        app.waitFor(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        String orders = Ui.api("vip/orders");
        // The order list must begin with an order whose id is all digits and whose months, fee,
        // payport and status are "1", "68", "alipay" and "1".
        assertTrue(orders, orders.matches("\\[\\{\"id\":\"\\d+\",.*\"months\":\"1\",\"fee\":\"68\",\"payport\":\"alipay\",\"status\":\"1\".*"));
        assertTrue(Ui.api("vip/verify").contains("\"is_vip\":false"));

        Ui.leave(app);
        app.tapId("ll_mine");
        app.waitFor(800);
        app.tapId("rl_my_vip_order");
        app.waitFor(1000);
        assertEquals("VipOrderActivity", Ui.name(app));
        assertTrue(app.screen(), app.screen().contains("待支付"));
        app.tapId("tv_to_pay");
        app.waitFor(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
    }
}
