/*
 * Read-only holder for an int exist, which reads 0 when never filled.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ShopCarAddData {
    private int exist;

    public int getExist() {
        return exist;
    }
}
