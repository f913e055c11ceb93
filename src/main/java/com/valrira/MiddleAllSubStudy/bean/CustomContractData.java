/*
 * Read-only phone_num and wx Strings, both null unless filled from outside.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CustomContractData {
    private String phone_num;
    private String wx;

    public String getPhone_num() {
        return phone_num;
    }

    public String getWx() {
        return wx;
    }
}
