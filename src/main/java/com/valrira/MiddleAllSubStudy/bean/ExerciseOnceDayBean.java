/*
 * Wraps a single exercises list of QuestionBean items, which is null when unset.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class ExerciseOnceDayBean {
    private List<QuestionBean> exercises;

    public List<QuestionBean> getExercises() {
        return exercises;
    }
}
