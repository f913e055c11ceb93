/*
 * Holds a list of StudyBean items, each carrying only a url string; both the list and each url may
 * be null when absent.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class IndexSubjectStudyData {
    private List<StudyBean> study;

    public List<StudyBean> getStudy() {
        return study;
    }

    public static class StudyBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
