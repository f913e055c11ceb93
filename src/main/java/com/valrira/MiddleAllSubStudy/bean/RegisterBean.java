/*
 * Read-only holder for a single String token.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class RegisterBean {
    private String token;

    public String getToken() {
        return token;
    }
}
