/*
 * Holds one page of items: an int current_page and a list of DataBean entries. Each entry holds a
 * creation time, description, image, link and title as strings.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class NewsDataBean {
    /**
     * Reads 0 when absent, as it is a primitive int.
     */
    private int current_page;
    private List<DataBean> data;

    public int getCurrent_page() {
        return current_page;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Kept as a String, so any date handling needs parsing.
         */
        private String create_time;
        private String description;
        private String image;
        private String link;
        private String title;

        public String getCreate_time() {
            return create_time;
        }

        public String getDescription() {
            return description;
        }

        public String getImage() {
            return image;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }
    }
}
