/*
 * Read-only result summary with int counters (complete, correct_rate, defeat, ex, islottery), a
 * credits String and a nested video title. Unset ints read 0 and an unset video reads null, so
 * getVideo().getTitle() needs a null check.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class ExcersizeResultBean {
    private int complete;
    private int correct_rate;
    private String credits;
    private int defeat;
    private int ex;
    private int islottery;
    private VideoBean video;

    public int getComplete() {
        return complete;
    }

    public int getCorrect_rate() {
        return correct_rate;
    }

    public String getCredits() {
        return credits;
    }

    public int getDefeat() {
        return defeat;
    }

    public int getEx() {
        return ex;
    }

    public int getIslottery() {
        return islottery;
    }

    public VideoBean getVideo() {
        return video;
    }

    public static class VideoBean {
        private String title;

        public String getTitle() {
            return title;
        }
    }
}
