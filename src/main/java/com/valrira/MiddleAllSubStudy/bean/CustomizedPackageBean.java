/*
 * Read-only package summary of id, image, price and title, all Strings, so the price must be
 * parsed before any arithmetic.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CustomizedPackageBean {
    private String id;
    private String img;
    private String price;
    private String title;

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
