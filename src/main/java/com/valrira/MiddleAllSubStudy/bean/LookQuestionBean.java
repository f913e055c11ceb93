/*
 * Holds an int count and a list of question records. Each record has question text, a nested
 * OptionsBean of four option strings, an answer and several strings of counts and ids. Every field
 * except count is a String, including numeric-looking ones such as rights and wrongs, so
 * arithmetic needs parsing first. There are no setters, so values stay null or 0 unless reflection
 * fills them.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class LookQuestionBean {
    /**
     * count is separate from questions.size(), and nothing here keeps the two equal.
     */
    private int count;
    private List<QuestionsBean> questions;

    public int getCount() {
        return count;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    public static class QuestionsBean {
        private String answer;
        private String cid;
        private String description;
        private OptionsBean options;
        private String question;
        private String rights;
        private String time;
        private String title;
        /**
         * answer and true_answer are two separate strings; comparing them needs equals, since ==
         * tests identity.
         */
        private String true_answer;
        private String vid;
        private String wrongs;

        public String getAnswer() {
            return answer;
        }

        public String getCid() {
            return cid;
        }

        public String getDescription() {
            return description;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        public String getRights() {
            return rights;
        }

        public String getTime() {
            return time;
        }

        public String getTitle() {
            return title;
        }

        public String getTrue_answer() {
            return true_answer;
        }

        public String getVid() {
            return vid;
        }

        public String getWrongs() {
            return wrongs;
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
