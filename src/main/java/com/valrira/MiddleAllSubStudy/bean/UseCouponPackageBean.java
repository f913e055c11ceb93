/*
 * Read-only record of one package in a coupon-use listing. It parallels UseCouponCourseBean but
 * uses its own field names (buyer_num, img2, question_num), so one parser mapping cannot serve
 * both.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class UseCouponPackageBean {
    private String buyer_num;
    private String course_num;
    private String id;
    private String img2;
    /**
     * price and yprice are strings, so a missing key leaves null, not zero.
     */
    private String price;
    private String question_num;
    private String title;
    private String video_num;
    private String yprice;

    public String getBuyer_num() {
        return buyer_num;
    }

    public String getCourse_num() {
        return course_num;
    }

    public String getId() {
        return id;
    }

    public String getImg2() {
        return img2;
    }

    public String getPrice() {
        return price;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo_num() {
        return video_num;
    }

    public String getYprice() {
        return yprice;
    }
}
