/*
 * Holds vid, title and img strings plus an int expire_time, which reads 0 when not populated.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class OndemadVideoBean {
    private int expire_time;
    private String img;
    private String title;
    private String vid;

    public int getExpire_time() {
        return expire_time;
    }

    public String getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    public String getVid() {
        return vid;
    }
}
