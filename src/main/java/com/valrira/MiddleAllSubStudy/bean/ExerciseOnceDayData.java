/*
 * Read-only summary with counts, credits and rank as Strings, and is_done as an int that reads 0
 * when unset.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ExerciseOnceDayData {
    private String counts;
    private String credits;
    private int is_done;
    private String rank;

    public String getCounts() {
        return counts;
    }

    public String getCredits() {
        return credits;
    }

    public int getIs_done() {
        return is_done;
    }

    public String getRank() {
        return rank;
    }
}
