/*
 * Holds one wx String, read-only here and null unless filled from outside.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ContactBean {
    private String wx;

    public String getWx() {
        return wx;
    }
}
