/*
 * Read-only holder for one int count, which reads 0 when never filled.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ShopCarCountData {
    private int count;

    public int getCount() {
        return count;
    }
}
