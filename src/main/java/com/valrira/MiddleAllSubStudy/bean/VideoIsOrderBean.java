/*
 * Holds one int, isorder, which reads 0 when the key is absent.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VideoIsOrderBean {
    private int isorder;

    public int getIsorder() {
        return isorder;
    }
}
