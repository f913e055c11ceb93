/*
 * Read-only model of a finished practice. It holds an assessment, an int first, a q_set list, one
 * record of level, module, score and subject, and a list of suggested items with id, picture URL
 * and title. Only reflection, such as the Gson converter, fills the fields. A missing key leaves
 * an object null and first 0.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class AIPracticeResultBean {
    private AssessBean assess;
    private int first;
    /**
     * The field name matches the JSON key q_set, so the getter is getQ_set.
     */
    private List<QSetBean> q_set;
    private RecordBean record;
    private List<SuggestBean> suggest;

    public AssessBean getAssess() {
        return assess;
    }

    public int getFirst() {
        return first;
    }

    public List<QSetBean> getQ_set() {
        return q_set;
    }

    public RecordBean getRecord() {
        return record;
    }

    public List<SuggestBean> getSuggest() {
        return suggest;
    }

    public static class AssessBean {
        private String author;
        private String content;

        public String getAuthor() {
            return author;
        }

        public String getContent() {
            return content;
        }
    }

    public static class QSetBean {
        /**
         * The JSON key is "get", so the field is named get and its getter getGet.
         */
        private String get;

        public String getGet() {
            return get;
        }
    }

    public static class RecordBean {
        private String level;
        private String module;
        /**
         * The score is a String like every record field, so it needs parsing before any
         * comparison.
         */
        private String score;
        private String subject;

        public String getLevel() {
            return level;
        }

        public String getModule() {
            return module;
        }

        public String getScore() {
            return score;
        }

        public String getSubject() {
            return subject;
        }
    }

    public static class SuggestBean {
        private String id;
        private String pic_url;
        private String title;

        public String getId() {
            return id;
        }

        public String getPic_url() {
            return pic_url;
        }

        public String getTitle() {
            return title;
        }
    }
}
