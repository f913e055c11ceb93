/*
 * Carries a single int status, which reads 0 when never populated.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class IsFirstPracticeBean {
    private int status;

    public int getStatus() {
        return status;
    }
}
