/*
 * Pairs one AmountBean summary of count, right and beat values with a map of ModulesBean entries
 * keyed by string. Each module entry holds its count and percentages as strings but timelen as a
 * double.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.Map;

public class ModuleQuestionInfoBean {
    private AmountBean amount;
    /**
     * The Map type guarantees no key order, so display order depends on the map implementation
     * that fills it.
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
         * beat is a double and right is a float; mixing them in one expression widens right to
         * double.
         */
        private double beat;
        private int count;
        private float right;

        public double getBeat() {
            return beat;
        }

        public int getCount() {
            return count;
        }

        public float getRight() {
            return right;
        }
    }

    public static class ModulesBean {
        private String count;
        private String name;
        private String percent;
        private String right_percent;
        private double timelen;

        public String getCount() {
            return count;
        }

        public String getName() {
            return name;
        }

        public String getPercent() {
            return percent;
        }

        public String getRight_percent() {
            return right_percent;
        }

        public double getTimelen() {
            return timelen;
        }
    }
}
