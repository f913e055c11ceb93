/*
 * Row value with a name, an int number and a String rate. It is built through constructors only
 * and has no setters.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ReportListData {
    private String name;
    private int number;
    private String rate;

    /**
     * Used for name-only rows; number stays 0 and rate stays null.
     */
    public ReportListData(String name) {
        this.name = name;
    }

    public ReportListData(String name, int number, String rate) {
        this.name = name;
        this.number = number;
        this.rate = rate;
    }

    public String getName() {
        return name;
    }

    public int getNumber() {
        return number;
    }

    public String getRate() {
        return rate;
    }
}
