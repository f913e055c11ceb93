/*
 * Mutable grade id and name pair with setters, so code can build one directly without any outside
 * filling.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class GradeChooseBean {
    private String gradeId;
    private String gradeName;

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
