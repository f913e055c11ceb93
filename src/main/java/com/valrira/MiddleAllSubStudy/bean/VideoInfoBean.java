/*
 * Read-only trio of pic_url, pl_id and title for one video, each null when its key is missing.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VideoInfoBean {
    private String pic_url;
    private String pl_id;
    private String title;

    public String getPic_url() {
        return pic_url;
    }

    public String getPl_id() {
        return pl_id;
    }

    public String getTitle() {
        return title;
    }
}
