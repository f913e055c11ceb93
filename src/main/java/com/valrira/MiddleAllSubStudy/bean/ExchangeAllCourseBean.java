/*
 * Holds a single days String, which needs parsing before any numeric use.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ExchangeAllCourseBean {
    private String days;

    public String getDays() {
        return days;
    }
}
