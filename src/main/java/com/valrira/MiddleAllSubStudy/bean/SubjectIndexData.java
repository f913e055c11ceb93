/*
 * Wraps either a ModuleQuestionInfoBean.ModulesBean or a VideoLearnInfoBean.ModulesBean, together
 * with a label string and a float value. Each constructor sets exactly one of the two module
 * references, so the other stays null. Colour and background resource ids start at 0 and are set
 * afterwards through setters.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class SubjectIndexData {
    private int moduleBgResId;
    private int moduleColor;
    private String moduleStr;
    private float moduleValue;
    private ModuleQuestionInfoBean.ModulesBean testModuleBean;
    private VideoLearnInfoBean.ModulesBean videModulesBean;

    /**
     * Only testModuleBean is set; videModulesBean stays null for objects built this way.
     */
    public SubjectIndexData(ModuleQuestionInfoBean.ModulesBean testModuleBean, String moduleStr, float moduleValue) {
        this.testModuleBean = testModuleBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    /**
     * Only videModulesBean is set; testModuleBean stays null, so readers must check which getter
     * returns non-null.
     */
    public SubjectIndexData(VideoLearnInfoBean.ModulesBean videModulesBean, String moduleStr, float moduleValue) {
        this.videModulesBean = videModulesBean;
        this.moduleStr = moduleStr;
        this.moduleValue = moduleValue;
    }

    /**
     * Reads 0 until setModuleBgResId is called.
     */
    public int getModuleBgResId() {
        return moduleBgResId;
    }

    public void setModuleBgResId(int moduleBgResId) {
        this.moduleBgResId = moduleBgResId;
    }

    public int getModuleColor() {
        return moduleColor;
    }

    public void setModuleColor(int moduleColor) {
        this.moduleColor = moduleColor;
    }

    public String getModuleStr() {
        return moduleStr;
    }

    public float getModuleValue() {
        return moduleValue;
    }

    public ModuleQuestionInfoBean.ModulesBean getTestModuleBean() {
        return testModuleBean;
    }

    public VideoLearnInfoBean.ModulesBean getVideModulesBean() {
        return videModulesBean;
    }
}
