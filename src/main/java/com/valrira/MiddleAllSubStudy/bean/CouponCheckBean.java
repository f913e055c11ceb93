/*
 * Exposes a single int coupon value that reads 0 when never set.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CouponCheckBean {
    private int coupon;

    public int getCoupon() {
        return coupon;
    }
}
