/*
 * Read-only record of one course in a coupon-use listing. Every field is a String with a getter
 * and no setter, so values arrive only through reflection-based parsing, and a field missing from
 * the payload stays null.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class UseCouponCourseBean {
    private String buyers;
    private String id;
    private String pic_url;
    private String price;
    private String q_num;
    private String sid;
    private String title;
    private String total_videos;
    private String yprice;

    public String getBuyers() {
        return buyers;
    }

    public String getId() {
        return id;
    }

    public String getPic_url() {
        return pic_url;
    }

    public String getPrice() {
        return price;
    }

    public String getQ_num() {
        return q_num;
    }

    public String getSid() {
        return sid;
    }

    public String getTitle() {
        return title;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public String getYprice() {
        return yprice;
    }
}
