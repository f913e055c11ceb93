/*
 * Read-only record of one watched video: ids, title, cover, and three long values end_time,
 * position and timelen.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VideoHistoryData {
    private String cid;
    private long end_time;
    private String id;
    private String pic_url;
    /**
     * position and timelen are both long and read 0 when absent.
     */
    private long position;
    private long timelen;
    private String title;

    public String getCid() {
        return cid;
    }

    public long getEnd_time() {
        return end_time;
    }

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public long getPosition() {
        return position;
    }

    public long getTimelen() {
        return timelen;
    }

    public String getTitle() {
        return title;
    }
}
