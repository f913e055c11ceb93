/*
 * Read-only result with five int fields and one String correct_rate; every int reads 0 when never
 * filled.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SubmitAnswerData {
    private int complete;
    /**
     * correct_rate is the only String field, so a caller must parse it for numeric use.
     */
    private String correct_rate;
    private int credits;
    private int istrue;
    private int level_up;
    private int multiple;

    public int getComplete() {
        return complete;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public int getCredits() {
        return credits;
    }

    public int getIstrue() {
        return istrue;
    }

    public int getLevel_up() {
        return level_up;
    }

    public int getMultiple() {
        return multiple;
    }
}
