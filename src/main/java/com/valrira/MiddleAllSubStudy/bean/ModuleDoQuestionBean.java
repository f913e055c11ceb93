/*
 * Holds a list of ChartBean entries, each with a total kept as a String that needs parsing before
 * arithmetic.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class ModuleDoQuestionBean {
    private List<ChartBean> chart;

    public List<ChartBean> getChart() {
        return chart;
    }

    public static class ChartBean {
        private String total;

        public String getTotal() {
            return total;
        }
    }
}
