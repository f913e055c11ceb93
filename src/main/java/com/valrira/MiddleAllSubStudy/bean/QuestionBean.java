/*
 * Holds one question with its text, answer, description, options and state fields. Only choice and
 * isdo have setters, so they are the values expected to change after the object is built.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.io.Serializable;

/**
 * Serializable: handed to ExerciseWebFragment with Bundle.putSerializable and kept in CacheUtils.
 */
public class QuestionBean implements Serializable {
    private String answer;
    private String choice;
    private String description;
    private String hard;
    /**
     * id is an int, unlike the String fields around it.
     */
    private int id;
    private boolean isdo;
    private OptionsBean options;
    private String question;

    public String getAnswer() {
        return answer;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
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

    /**
     * The getter for the boolean field is named isdo() rather than getIsdo().
     */
    public boolean isdo() {
        return isdo;
    }

    public void setIsdo(boolean isdo) {
        this.isdo = isdo;
    }

    public OptionsBean getOptions() {
        return options;
    }

    public String getQuestion() {
        return question;
    }

    /**
     * Four String options a to d. It must stay Serializable because serializing a QuestionBean
     * also serializes its options field.
     */
    public static class OptionsBean implements Serializable {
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
