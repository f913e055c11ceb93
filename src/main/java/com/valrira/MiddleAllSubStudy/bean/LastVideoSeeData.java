/*
 * Records one video entry: chapter and video ids, a title, two ints and a nested ad with image and
 * link strings that may be null.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class LastVideoSeeData {
    private AdBean ad;
    private String chapter_id;
    /**
     * Stored as an int, so an absent value reads 0.
     */
    private int have;
    /**
     * The int default of 0 also covers a missing value, so 0 and an absent value look the same.
     */
    private int position;
    private String video_id;
    private String video_title;

    public AdBean getAd() {
        return ad;
    }

    public String getChapter_id() {
        return chapter_id;
    }

    public int getHave() {
        return have;
    }

    public int getPosition() {
        return position;
    }

    public String getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public static class AdBean {
        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
