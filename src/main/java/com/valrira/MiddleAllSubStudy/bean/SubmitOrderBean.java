/*
 * Read-only holder for a single String id.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SubmitOrderBean {
    private String id;

    public String getId() {
        return id;
    }
}
