/*
 * Read-only holder for a single String orderid.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class RechargeOrderData {
    private String orderid;

    public String getOrderid() {
        return orderid;
    }
}
