/*
 * Holds an int counts and an int id with img2x and subject strings; the ints read 0 and the
 * strings null when not populated.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class MyQuestionSubjectData {
    private int counts;
    private int id;
    private String img2x;
    private String subject;

    public int getCounts() {
        return counts;
    }

    public int getId() {
        return id;
    }

    public String getImg2x() {
        return img2x;
    }

    public String getSubject() {
        return subject;
    }
}
