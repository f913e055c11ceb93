/*
 * Read-only pair of int fields, icon and show, both reading 0 when never filled.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ShowPageBean {
    private int icon;
    private int show;

    public int getIcon() {
        return icon;
    }

    public int getShow() {
        return show;
    }
}
