/*
 * Read-only pair of String values, coins and credits.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SingleTaskMessage {
    private String coins;
    private String credits;

    public String getCoins() {
        return coins;
    }

    public String getCredits() {
        return credits;
    }
}
