/*
 * Read-only record of eight strings, including coins, credits and complete. It has no setters, so
 * values are null unless reflection fills them.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class MyTaskBean {
    /**
     * coins and credits are strings; adding them needs Integer.parseInt, which throws on null or
     * blank input.
     */
    private String coins;
    private String complete;
    private String credits;
    private String description;
    private String get_ids;
    private String id;
    private String title;
    private String type;

    public String getCoins() {
        return coins;
    }

    public String getComplete() {
        return complete;
    }

    public String getCredits() {
        return credits;
    }

    public String getDescription() {
        return description;
    }

    public String getGet_ids() {
        return get_ids;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }
}
