/*
 * The outer class has no fields. Only its nested RankBean carries data: one ranked user's avatar,
 * credits, nick and user_id.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VideoRankBean {
    public static class RankBean {
        private String avatar;
        /**
         * credits is a String, and compared as text "10" sorts before "9", so parse it before
         * ordering.
         */
        private String credits;
        private String nick;
        private String user_id;

        public String getAvatar() {
            return avatar;
        }

        public String getCredits() {
            return credits;
        }

        public String getNick() {
            return nick;
        }

        public String getUser_id() {
            return user_id;
        }
    }
}
