/*
 * Holds an int groups value and a list of entries, each made of an avatar, a lottery string and a
 * nick.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class LotteryListBean {
    /**
     * Reads 0 when absent, since it is a primitive int.
     */
    private int groups;
    private List<LotlistBean> lotlist;

    public int getGroups() {
        return groups;
    }

    public List<LotlistBean> getLotlist() {
        return lotlist;
    }

    public static class LotlistBean {
        private String avatar;
        private String lottery;
        private String nick;

        public String getAvatar() {
            return avatar;
        }

        public String getLottery() {
            return lottery;
        }

        public String getNick() {
            return nick;
        }
    }
}
