/*
 * Holds the int orderid of an order, which reads 0 when the key is absent.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VipOrderBean {
    private int orderid;

    public int getOrderid() {
        return orderid;
    }
}
