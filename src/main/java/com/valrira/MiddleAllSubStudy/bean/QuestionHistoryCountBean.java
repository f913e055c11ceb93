/*
 * Read-only record of a String count, an int id and a title.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class QuestionHistoryCountBean {
    private String count;
    private int id;
    private String title;

    public String getCount() {
        return count;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
