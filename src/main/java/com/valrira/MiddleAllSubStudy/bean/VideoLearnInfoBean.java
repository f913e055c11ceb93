/*
 * Holds study progress: an AmountBean with overall figures and a map of ModulesBean entries keyed
 * by string.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.Map;

public class VideoLearnInfoBean {
    private AmountBean amount;
    /**
     * A map rather than a list, so the order of modules comes from the Map the parser builds and
     * is not set here.
     */
    private Map<String, ModulesBean> modules;

    public AmountBean getAmount() {
        return amount;
    }

    public Map<String, ModulesBean> getModules() {
        return modules;
    }

    public static class AmountBean {
        /**
         * beat is a double, total a String and complete an int, so computing a ratio needs total
         * parsed first.
         */
        private double beat;
        private int complete;
        private String total;

        public double getBeat() {
            return beat;
        }

        public int getComplete() {
            return complete;
        }

        public String getTotal() {
            return total;
        }
    }

    public static class ModulesBean {
        private int looked;
        private String name;
        private String percent;
        private String times;
        private int videos;

        public int getLooked() {
            return looked;
        }

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public String getTimes() {
            return times;
        }

        public int getVideos() {
            return videos;
        }
    }
}
