/*
 * Read-only row of a past order. Every field is a string, including fee, months and pay_time, so
 * any sum, count or date handling must parse them first.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VipOrderHistoryBean {
    private String fee;
    private String id;
    private String months;
    private String orderid;
    private String pay_time;
    private String payport;
    private String status;

    public String getFee() {
        return fee;
    }

    public String getId() {
        return id;
    }

    public String getMonths() {
        return months;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPayport() {
        return payport;
    }

    public String getStatus() {
        return status;
    }
}
