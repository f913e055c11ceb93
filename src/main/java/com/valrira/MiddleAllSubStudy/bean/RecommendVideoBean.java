/*
 * Read-only pair of a title and a vid, both String.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class RecommendVideoBean {
    private String title;
    private String vid;

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }
}
