package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.CommerceApi;

/**
 * Job 1: an order from the cart, confirmed with a coupon and paid.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderTest {

    /**
     * One course (99) with the best coupon (20) preselected: the 100 coins cover it; the pay
     * dialog and the second confirmation of the app's channel (HuaWeiStore) lead to the payment.
     */
    @Test
    public void balancePaysWhenItCoversThePrice() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.checkOut(app, "七年级数学上册");
        assertTrue(app.screen(), app.screen().contains("79超级币"));
        app.command("tap 提交订单");
        app.command("tap 支付");
        assertTrue(app.screen(), app.screen().contains("是否支付此订单？"));
        app.command("tap 确定");
        app.waitFor(1500);
        assertTrue(ShadowToast.showedToast("购买成功!"));
        CommerceApi.User u = CommerceHelp.user();
        CommerceApi.Order o = u.orders.get(0);
        assertEquals("2", o.status);
        assertEquals(79, o.paidAmount);
        assertEquals(21, u.coins);
        assertTrue(!u.cartChapters.contains("101") && u.cartChapters.contains("103"));
    }

    /**
     * Two courses (158), the 10 coupon picked instead of the preselected 20, coins off: the server
     * asks for a third-party payment of 148; Alipay answers unpaid, WeChat is not installed.
     */
    @Test
    public void thirdPartyPaymentLeavesTheOrderUnpaid() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, ShoppingCartActivity.class, null);
        app.command("tap 初中数学全年套餐");
        app.command("tap 结算");
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().contains("立减20元") && app.screen().contains("38元"));
        CommerceHelp.scrollToEnd(app, "lv_confirmorder");
        app.command("tap 优惠券");
        app.waitFor(1500);
        app.command("tap 立即使用");
        app.waitFor(1000);
        CommerceHelp.scrollToEnd(app, "lv_confirmorder");
        app.command("tapid sb_net_set");
        assertTrue(app.screen(), app.screen().contains("立减10元") && app.screen().contains("148元"));
        app.command("tap 提交订单");
        app.waitFor(1500);
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付失败"));
        CommerceApi.Order o = CommerceHelp.user().orders.get(0);
        assertEquals("1", o.status);
        assertEquals(148, o.due);
        assertEquals(100, CommerceHelp.user().coins);

        app.command("tap 微信支付");
        app.command("tap 提交订单");
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().startsWith("== ConfirmOrderActivity =="));
        // Back in the cart, reloaded: the rows come back unselected and the total counts none.
        app.command("back");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().startsWith("== ShoppingCartActivity ==") && app.screen().contains("\n0超级币"));
    }
}
