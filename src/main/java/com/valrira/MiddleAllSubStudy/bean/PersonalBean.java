/*
 * Read-only holder for a user's profile values plus a nested TaskBean. It exposes getters only,
 * and both classes implement Serializable so the whole object graph can be serialized together.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.io.Serializable;

/**
 * Serializable: kept in CacheUtils as USER_DATA and passed to SettingActivity as an Intent extra.
 */
public class PersonalBean implements Serializable {
    private String avatar;
    private String coins;
    private String credits;
    private String nick;
    private String phone;
    /**
     * TaskBean also implements Serializable; without it, serializing a PersonalBean whose task is
     * non-null would throw NotSerializableException.
     */
    private TaskBean task;
    private String uid;
    /**
     * unread is an int and reads 0 when never filled, while the other counts are Strings.
     */
    private int unread;

    public String getAvatar() {
        return avatar;
    }

    public String getCoins() {
        return coins;
    }

    public String getCredits() {
        return credits;
    }

    public String getNick() {
        return nick;
    }

    public String getPhone() {
        return phone;
    }

    public TaskBean getTask() {
        return task;
    }

    public String getUid() {
        return uid;
    }

    public int getUnread() {
        return unread;
    }

    /**
     * Two String values, count and credits, nested inside the profile.
     */
    public static class TaskBean implements Serializable {
        private String count;
        private String credits;

        public String getCount() {
            return count;
        }

        public String getCredits() {
            return credits;
        }
    }
}
