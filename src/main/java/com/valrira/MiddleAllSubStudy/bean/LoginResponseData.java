/*
 * Holds an int cridits count plus token and user_id strings; the strings default to null and the
 * int to 0.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class LoginResponseData {
    private int cridits;
    private String token;
    private String user_id;

    public int getCridits() {
        return cridits;
    }

    public String getToken() {
        return token;
    }

    public String getUser_id() {
        return user_id;
    }
}
