/*
 * Read-only pair of an int id and a String name.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SchoolBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
