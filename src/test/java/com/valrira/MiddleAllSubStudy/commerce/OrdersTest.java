/*
 * Drives OrderActivity through its vp_my_order pager, tapping buttons on a chosen page and
 * checking toasts, the next screen and the orders in CommerceHelp.user(). Orders are taken by
 * position from that list and the same objects are checked after each action, so a status change
 * shows on the reference already held. Both tests start from CommerceHelp.signedIn() and wait
 * simulated time after taps whose effect the next line checks.
 */
package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.OrderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.CommerceApi;

/**
 * Job 3: the order list by tabs (all, unpaid, paid, refund, cancelled) and its actions.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    /**
     * Id of the order pager, used by every showPage, tapOnPage and pageText call here.
     */
    static final String VP = "vp_my_order";

    /** Cancel the unpaid package order, buy it again and go to pay it; delete a cancelled one. */
    @Test
    public void cancelBuyAgainPayAndDelete() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, OrderActivity.class, null);
        // Order 0 is the package order; after 取消订单 its status must read "4", and "1" once 重新购买 is
        // tapped.
        CommerceApi.Order pkg = CommerceHelp.user().orders.get(0);
        CommerceHelp.showPage(app, VP, 1);
        CommerceHelp.tapOnPage(app, VP, "取消订单");
        app.command("tap 确定");
        app.waitFor(1000);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("4", pkg.status);

        CommerceHelp.showPage(app, VP, 4);
        assertTrue(CommerceHelp.pageText(app, VP).contains("已取消\n初中数学全年套餐"));
        // 重新购买 on page 4 opens ConfirmOrderActivity at 58元 and sets the same order's status back
        // to "1".
        CommerceHelp.tapOnPage(app, VP, "重新购买");
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().startsWith("== ConfirmOrderActivity ==") && app.screen().contains("58元"));
        assertEquals("1", pkg.status);
        app.command("back");
        CommerceHelp.showPage(app, VP, 1);
        // Back on page 1, 支付 also leads to ConfirmOrderActivity.
        CommerceHelp.tapOnPage(app, VP, "支付");
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().startsWith("== ConfirmOrderActivity =="));
        app.command("back");

        CommerceHelp.showPage(app, VP, 4);
        // Order 2 is held while page 4 shows 七年级数学上册; deleting it sets its deleted flag and leaves
        // the page's empty text.
        CommerceApi.Order course = CommerceHelp.user().orders.get(2);
        assertTrue(CommerceHelp.pageText(app, VP), CommerceHelp.pageText(app, VP).contains("七年级数学上册"));
        CommerceHelp.tapOnPage(app, VP, "删除订单");
        app.command("tap 确定");
        app.waitFor(1000);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(course.deleted);
        assertTrue(CommerceHelp.pageText(app, VP).contains("您没有取消的订单哦"));
    }

    /** Ask a refund for the paid course, follow it and cancel it; open the bought course. */
    @Test
    public void refundAskedFollowedAndCancelled() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, OrderActivity.class, null);
        CommerceHelp.showPage(app, VP, 2);
        CommerceHelp.tapOnPage(app, VP, "退款");
        app.waitFor(1000);
        app.command("type edit_reason 买错了");
        app.command("tap 提交");
        app.waitFor(1000);
        assertEquals("申请退款成功", ShadowToast.getTextOfLatestToast());
        // Order 1 is the paid course: the refund with reason 买错了 moves its status to "3" with
        // refund status "1"; cancelling from 退款进度 restores "2" and sets refund to null.
        CommerceApi.Order o = CommerceHelp.user().orders.get(1);
        assertEquals("3", o.status);
        assertEquals("1", o.refund.status);

        CommerceHelp.showPage(app, VP, 3);
        CommerceHelp.tapOnPage(app, VP, "退款进度");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("申请原因：买错了") && app.screen().contains("审核中"));
        app.command("tap 取消");
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("2", o.status);
        assertNull(o.refund);
        app.command("back");
        app.waitFor(1000);
        // After the cancel, 七年级数学下册 must be gone from the refund page; tapped on page 2 it opens
        // VideoDetailActivity.
        assertTrue(CommerceHelp.pageText(app, VP), !CommerceHelp.pageText(app, VP).contains("七年级数学下册"));
        CommerceHelp.showPage(app, VP, 2);
        CommerceHelp.tapOnPage(app, VP, "七年级数学下册");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().startsWith("== VideoDetailActivity =="));
    }
}
