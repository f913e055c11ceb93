/*
 * Holds a list of course entries that mix int progress counts with string totals.
 * complete_questions and complete_videos are ints, while total_questions and total_videos are
 * strings. A progress ratio therefore needs parsing and care with types. For example, 3 done of
 * "12" gives 3 / Integer.parseInt("12") = 0 in integer division, and a cast to double is needed to
 * get 0.25.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class MyChapterBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        private String cid;
        private int complete_questions;
        private int complete_videos;
        /**
         * An int, so it reads 0 when absent.
         */
        private int expire_day;
        private String img;
        private String mid;
        private String sid;
        private String title;
        private String total_questions;
        private String total_videos;
        private String videos;

        public String getCid() {
            return cid;
        }

        public int getComplete_questions() {
            return complete_questions;
        }

        public int getComplete_videos() {
            return complete_videos;
        }

        public int getExpire_day() {
            return expire_day;
        }

        public String getImg() {
            return img;
        }

        public String getMid() {
            return mid;
        }

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public String getTotal_questions() {
            return total_questions;
        }

        public String getTotal_videos() {
            return total_videos;
        }

        public String getVideos() {
            return videos;
        }
    }
}
