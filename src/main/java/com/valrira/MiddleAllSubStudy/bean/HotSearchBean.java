/*
 * Carries a list of keyword strings with a getter only; the list stays null until populated.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class HotSearchBean {
    private List<String> hot_keywords;

    public List<String> getHot_keywords() {
        return hot_keywords;
    }
}
