/*
 * The outer class has no fields; DataBean holds one ad's title, content, image, link URL and end
 * time, all as raw Strings.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class AdsData {
    public static class DataBean {
        private String content;
        private String end_time;
        private String img;
        private String linkurl;
        private String title;

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }

        public String getTitle() {
            return title;
        }
    }
}
