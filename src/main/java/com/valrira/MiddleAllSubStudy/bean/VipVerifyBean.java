/*
 * Holds days and is_vip. Absent keys read as 0 and false.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VipVerifyBean {
    private int days;
    private boolean is_vip;

    public int getDays() {
        return days;
    }

    public boolean isIs_vip() {
        return is_vip;
    }
}
