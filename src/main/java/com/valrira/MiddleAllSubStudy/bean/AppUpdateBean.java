/*
 * Read-only update record holding change level, change log, a url, an int version code and a
 * version name; with no setters, unset fields stay null or 0.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class AppUpdateBean {
    private String changeLevel;
    private String changeLog;
    private String url;
    private int versionCode;
    private String versionName;

    public String getChangeLevel() {
        return changeLevel;
    }

    public String getChangeLog() {
        return changeLog;
    }

    public String getUrl() {
        return url;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
