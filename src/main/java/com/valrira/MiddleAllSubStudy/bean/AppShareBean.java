/*
 * Holds share data: image, invite id, link, title and description Strings, a user list and three
 * ints. Nothing in the class assigns a field, so each reads null or 0 until it is filled from
 * outside.
 */
package com.valrira.MiddleAllSubStudy.bean;

import java.util.List;

public class AppShareBean {
    private int b;
    private int g;
    private String img;
    private String inviteid;
    private String link;
    /**
     * Each entry carries only a public avatar and nick, and the list itself is null when unset.
     */
    private List<UserInfoBean> list;
    private int r;
    private String share_desc;
    private String share_title;

    public int getB() {
        return b;
    }

    public int getG() {
        return g;
    }

    public String getImg() {
        return img;
    }

    public String getInviteid() {
        return inviteid;
    }

    public String getLink() {
        return link;
    }

    public List<UserInfoBean> getList() {
        return list;
    }

    public int getR() {
        return r;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public String getShare_title() {
        return share_title;
    }

    public static class UserInfoBean {
        public String avatar;
        public String nick;
    }
}
