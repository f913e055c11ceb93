/*
 * Mutable course entry with a getter and setter for each of its eight String fields, so code can
 * build or edit one field by field. Both img and pic_url hold image values, and price and yprice
 * hold two prices, all as Strings that need parsing before arithmetic.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class CourseBean {
    private String favourable;
    private String id;
    private String img;
    /**
     * islearning is a String, not a boolean, so checks must compare its text rather than test it
     * as true or false.
     */
    private String islearning;
    private String pic_url;
    private String price;
    private String title;
    private String yprice;

    public String getFavourable() {
        return favourable;
    }

    public void setFavourable(String favourable) {
        this.favourable = favourable;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getIslearning() {
        return islearning;
    }

    public void setIslearning(String islearning) {
        this.islearning = islearning;
    }

    public String getPic_url() {
        return pic_url;
    }

    public void setPic_url(String pic_url) {
        this.pic_url = pic_url;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }
}
