/*
 * Drives the coupon screens of a signed-in app under Robolectric and checks both the screen text
 * and the records that CommerceHelp.user() returns. Each test starts from CommerceHelp.signedIn(),
 * taps by visible text or view id, waits simulated time so replies arrive, then asserts on screen
 * text, toasts, an activity's result, or fields of orders and coupons. Two tests start
 * MyCouponActivity with the "type" and "orderId" extras for the first order, the way the order
 * flow would. The last test adds a coupon to the user's coupon list before the picker opens, so
 * the picker loads a list the test has changed.
 */
package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.MyCouponActivity;
import com.valrira.MiddleAllSubStudy.activity.MyCouponNoDisActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.CommerceApi;

/**
 * Job 6: an exchange coupon picked for a one-course order pays it; expired coupons listed and
 * cleared; My courses offers where the coupons apply; MyCouponActivity (started by its intent)
 * gives back a coupon that fits the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    /**
     * Checks out one course, reaches the coupon row of the confirm-order list, exchanges a coupon,
     * and expects the first order at status "2" with 0 paid, the user's coins at 100 and four
     * unused coupons.
     */
    @Test
    public void exchangeCouponPaysAOneCourseOrder() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.checkOut(app, "几何证明专题");
        // Scrolls lv_confirmorder to its end before 优惠券 is tapped by its text.
        CommerceHelp.scrollToEnd(app, "lv_confirmorder");
        app.command("tap 优惠券");
        app.waitFor(1500);
        app.command("tap 立即兑换");
        app.command("tap 确认兑换");
        app.waitFor(1000);
        assertTrue(ShadowToast.showedToast("兑换成功"));
        CommerceApi.Order o = CommerceHelp.user().orders.get(0);
        assertEquals("2", o.status);
        assertEquals(0, o.paidAmount);
        assertEquals(100, CommerceHelp.user().coins);
        // Unused coupons are counted as the list size minus those whose used flag is set; for
        // example 5 coupons with 1 used gives 4.
        assertEquals(4, CommerceHelp.user().coupons.size() - (int) CommerceHelp.user().coupons.stream().filter(c -> c.used).count());
    }

    /**
     * Opens MyCouponNoDisActivity with inWay 0: the first list shows 满50减10元券 but not 套餐立减50元券,
     * which shows under 过期券 with 已过期 until 清理 removes it, leaving three coupons in the user's
     * list.
     */
    @Test
    public void expiredCouponsAreCleared() {
        AppStart app = CommerceHelp.signedIn();
        Bundle inWay = new Bundle();
        inWay.putInt("inWay", 0);
        CommerceHelp.open(app, MyCouponNoDisActivity.class, inWay);
        // Passing the screen text as the assertion message prints the whole screen when the check
        // fails.
        assertTrue(app.screen(), app.screen().contains("满50减10元券") && !app.screen().contains("套餐立减50元券"));
        app.command("tap 过期券");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("套餐立减50元券") && app.screen().contains("已过期"));
        app.command("tap 清理");
        app.waitFor(1000);
        assertFalse(app.screen(), app.screen().contains("已过期"));
        assertEquals(3, CommerceHelp.user().coupons.size());
    }

    /**
     * Goes Mine, then My course, and expects a dialog offering coupons; its enter button opens
     * UseCouponActivity, whose vp_use_coupon pager lists 七年级数学上册同步精讲 on the page first shown and
     * 初中数学全年套餐 on page 1.
     */
    @Test
    public void myCoursesOffersWhereCouponsApply() {
        AppStart app = CommerceHelp.signedIn();
        app.tapId("ll_mine");
        app.waitFor(800);
        app.tapId("ll_my_course");
        app.waitFor(1500);
        // screen() puts a "-- dialog --" line before a shown dialog, so this matches the dialog's
        // message right after that marker.
        assertTrue(app.screen(), app.screen().contains("-- dialog --\n你有优惠券可以使用"));
        app.command("tapid itv_eighty_coupon_dialog_enter");
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().startsWith("== UseCouponActivity =="));
        assertTrue(CommerceHelp.pageText(app, "vp_use_coupon"), CommerceHelp.pageText(app, "vp_use_coupon").contains("七年级数学上册同步精讲"));
        CommerceHelp.showPage(app, "vp_use_coupon", 1);
        assertTrue(CommerceHelp.pageText(app, "vp_use_coupon"), CommerceHelp.pageText(app, "vp_use_coupon").contains("初中数学全年套餐"));
    }

    /**
     * For the package order the picker must list 满50减10元券 and not 课程立减20元券; tapping 立即使用 must end
     * the picker with result code 16 and checkedId "71".
     */
    @Test
    public void couponPickedForAnOrderFitsIt() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.checkOut(app, "初中数学全年套餐");
        Intent intent = new Intent(app.current(), MyCouponActivity.class)
                .putExtra("type", "order").putExtra("orderId", CommerceHelp.user().orders.get(0).id);
        app.current().startActivity(intent);
        app.waitFor(1500);
        String coupons = CommerceHelp.pageText(app, "vp_my_coupon");
        assertTrue(coupons, coupons.contains("满50减10元券") && !coupons.contains("课程立减20元券"));
        // Keeps a reference to the picker so its result can still be read after app.current()
        // moves on.
        Activity picker = app.current();
        CommerceHelp.tapOnPage(app, "vp_my_coupon", "立即使用");
        assertEquals(16, shadowOf(picker).getResultCode());
        assertEquals("71", shadowOf(picker).getResultIntent().getStringExtra("checkedId"));
    }

    /**
     * Adds a second course-exchange coupon with id 76 and the same expire value as coupons.get(2),
     * checks the 单课兑换券 row, cancels, then checks 新课兑换券 and confirms; only the coupon picked last
     * may end up used.
     */
    @Test
    public void exchangeCouponConfirmedIsTheOneLastPicked() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.checkOut(app, "几何证明专题");
        CommerceApi.Coupon first = CommerceHelp.user().coupons.get(2);
        CommerceApi.Coupon second = new CommerceApi.Coupon();
        second.id = "76";
        second.name = "新课兑换券";
        second.type = "4";
        second.typeName = "课程兑换券";
        second.filter = "course";
        second.expire = first.expire;
        // Added before MyCouponActivity starts, so the picker opened next finds it in the list.
        CommerceHelp.user().coupons.add(second);
        app.current().startActivity(new Intent(app.current(), MyCouponActivity.class)
                .putExtra("type", "order").putExtra("orderId", CommerceHelp.user().orders.get(0).id));
        app.waitFor(1500);
        CommerceHelp.showPage(app, "vp_my_coupon", 1);
        CommerceHelp.checkRow(app, "单课兑换券", "btn_rvitem_use");
        app.command("tap 取消");
        // Climbs from the row's text to the RecyclerView's direct child, so the list itself can be
        // scrolled to position 1 and bring the new coupon's row into view for the next check.
        View row = AppStart.find(app.current().getWindow().getDecorView(), "单课兑换券");
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        ((RecyclerView) row.getParent()).scrollToPosition(1);
        app.waitFor(300);
        CommerceHelp.checkRow(app, "新课兑换券", "btn_rvitem_use");
        app.command("tap 确认兑换");
        app.waitFor(1000);
        // The first pick was cancelled, so its coupon must stay unused.
        assertTrue(second.used);
        assertFalse(first.used);
    }
}
