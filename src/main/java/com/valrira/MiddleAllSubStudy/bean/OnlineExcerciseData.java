/*
 * Holds a titled list of questions. Each question has its text, an answer, a description, a hard
 * string and a nested OptionsBean of four option strings, a to d. These nested types are separate
 * from LookQuestionBean's classes of the same names, so values cannot be passed between the two
 * without copying.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class OnlineExcerciseData {
    private List<QuestionsBean> questions;
    private String title;

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public String getTitle() {
        return title;
    }

    public static class QuestionsBean {
        private String answer;
        private String description;
        /**
         * Kept as a String, so ordering by it needs parsing or a string comparison.
         */
        private String hard;
        private OptionsBean options;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getDescription() {
            return description;
        }

        public String getHard() {
            return hard;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        public static class OptionsBean {
            private String a;
            private String b;
            private String c;
            private String d;

            public String getA() {
                return a;
            }

            public String getB() {
                return b;
            }

            public String getC() {
                return c;
            }

            public String getD() {
                return d;
            }
        }
    }
}
