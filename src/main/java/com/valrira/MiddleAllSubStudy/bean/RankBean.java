/*
 * The outer class has no fields of its own; all values live in the nested MyBean.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class RankBean {
    public static class MyBean {
        /**
         * The two beat values are doubles, while credits and rank are ints. Each has a week_
         * counterpart of the same type.
         */
        private double beat;
        private int credits;
        private int rank;
        private double week_beat;
        private int week_credits;
        private int week_rank;

        public double getBeat() {
            return beat;
        }

        public int getCredits() {
            return credits;
        }

        public int getRank() {
            return rank;
        }

        public double getWeek_beat() {
            return week_beat;
        }

        public int getWeek_credits() {
            return week_credits;
        }

        public int getWeek_rank() {
            return week_rank;
        }
    }
}
