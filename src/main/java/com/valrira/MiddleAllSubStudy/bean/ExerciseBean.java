/*
 * Holds the current question together with progress and credit values. The nested QuestionBean
 * carries the question text, answer, description, hard and an OptionsBean of four option Strings.
 * Only answered_credits has a setter, so it is the one value code can change after loading.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ExerciseBean {
    private int answered_credits;
    /**
     * correct_rate, current and total are Strings while the credit values are ints, so progress
     * arithmetic needs the Strings parsed first.
     */
    private String correct_rate;
    private String current;
    private QuestionBean question;
    private String total;
    private int total_credits;

    public int getAnswered_credits() {
        return answered_credits;
    }

    public void setAnswered_credits(int answered_credits) {
        this.answered_credits = answered_credits;
    }

    public String getCorrect_rate() {
        return correct_rate;
    }

    public String getCurrent() {
        return current;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public String getTotal() {
        return total;
    }

    public int getTotal_credits() {
        return total_credits;
    }

    public static class QuestionBean {
        private String answer;
        private String description;
        private String hard;
        /**
         * id is an int that reads 0 when unset.
         */
        private int id;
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

        public int getId() {
            return id;
        }

        public OptionsBean getOptions() {
            return options;
        }

        public String getQuestion() {
            return question;
        }

        /**
         * Options are four fixed fields rather than a list, so a question with more than four
         * choices cannot be represented.
         */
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
