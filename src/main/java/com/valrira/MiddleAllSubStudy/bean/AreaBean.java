/*
 * Read-only id and name pair, both Strings, which stay null when unset.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class AreaBean {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
