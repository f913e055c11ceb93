/*
 * Model of one practice item: qs_id, a score string and a nested question. The question holds its
 * text, description, answer, options, difficulty, count and index, and the flags isdo and next.
 * Only choice and isdo have setters, so those two are the only values the app can change after
 * parsing. Everything else stays as the server sent it.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class AIPracticesBean {
    private int qs_id;
    private QuestionBean question;
    private String score;

    public int getQs_id() {
        return qs_id;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public String getScore() {
        return score;
    }

    public static class QuestionBean {
        private String answer;
        private String choice;
        /**
         * count and index are Strings, so they must be parsed before any arithmetic.
         */
        private String count;
        private String description;
        private String difficult;
        private int id;
        private String index;
        /**
         * The getter is isdo() rather than isIsdo(); Gson reads the field directly, so the getter
         * name does not affect parsing.
         */
        private boolean isdo;
        private boolean next;
        /**
         * The options arrive as an object with keys a to d, not a list; Gson ignores any other
         * key.
         */
        private OptionsBean options;
        private String question;

        public String getAnswer() {
            return answer;
        }

        public String getChoice() {
            return choice;
        }

        /**
         * Overwrites any earlier choice; null clears it.
         */
        public void setChoice(String choice) {
            this.choice = choice;
        }

        public String getCount() {
            return count;
        }

        public String getDescription() {
            return description;
        }

        public String getDifficult() {
            return difficult;
        }

        public int getId() {
            return id;
        }

        public String getIndex() {
            return index;
        }

        public boolean isdo() {
            return isdo;
        }

        public void setIsdo(boolean isdo) {
            this.isdo = isdo;
        }

        public boolean isNext() {
            return next;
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
