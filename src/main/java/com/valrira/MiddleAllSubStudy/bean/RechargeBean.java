/*
 * Read-only holder for a single String coins value.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class RechargeBean {
    private String coins;

    public String getCoins() {
        return coins;
    }
}
