/*
 * The outer class has no fields and serves only as a namespace for SuggestBean. SuggestBean holds
 * one record's content, creation time, image list, question id, reply and submit type.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class FeedbackBean {
    public static class SuggestBean {
        private String content;
        private String create_time;
        /**
         * images may be null or empty when no images were set.
         */
        private List<String> images;
        private String question_id;
        private String reply;
        private String submit_type;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public List<String> getImages() {
            return images;
        }

        public String getQuestion_id() {
            return question_id;
        }

        public String getReply() {
            return reply;
        }

        public String getSubmit_type() {
            return submit_type;
        }
    }
}
