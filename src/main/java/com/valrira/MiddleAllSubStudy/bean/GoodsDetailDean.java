/*
 * Read-only product view with an int favorite and image, price and title Strings; favorite reads 0
 * when unset.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class GoodsDetailDean {
    private int favorite;
    private String image;
    private String price;
    private String title;

    public int getFavorite() {
        return favorite;
    }

    public String getImage() {
        return image;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }
}
