/*
 * Two public strings read and written directly, with no accessors.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class Order {
    public String amount;
    public String create_time;
}
