/*
 * One package with an int id, month and price and a String title. Unlike most beans here it has
 * setters, so it can also be built or edited in code.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class VipPackageBean {
    private int id;
    private int month;
    private int price;
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
