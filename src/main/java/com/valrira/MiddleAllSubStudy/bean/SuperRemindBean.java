/*
 * Holds one reminder's id, message, dateline and status. Only checked and status can change after
 * the object is built.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SuperRemindBean {
    private boolean checked;
    private String dateline;
    private String id;
    private String message;
    private String status;

    /**
     * The boolean getter is named getChecked rather than isChecked, and checked reads false until
     * set.
     */
    public boolean getChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDateline() {
        return dateline;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
