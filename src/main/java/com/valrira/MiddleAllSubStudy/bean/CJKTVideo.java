/*
 * Carries a single public title String that any code can read or write.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CJKTVideo {
    public String title;
}
