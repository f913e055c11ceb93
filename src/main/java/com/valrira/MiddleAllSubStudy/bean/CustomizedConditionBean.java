/*
 * Holds a grade map of String keys to String values and a VersionsBean whose single list field is
 * named _$0 and can be read only through get_$0.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;
import java.util.Map;

public class CustomizedConditionBean {
    private Map<String,String> grade;
    private VersionsBean versions;

    public Map<String,String> getGrade() {
        return grade;
    }

    public VersionsBean getVersions() {
        return versions;
    }

    public static class VersionsBean {
        private List<String> _$0;

        public List<String> get_$0() {
            return _$0;
        }
    }
}
