/*
 * Mutable record of nine string fields: buy count, id, image url, price, sid, test, title, video
 * and yprice, each with a getter and a setter. The class has only the implicit no-argument
 * constructor, so a caller builds one with new and then calls each needed setter. Any field left
 * unset reads null.
 */
package com.valrira.MiddleAllSubStudy.bean;

public class MyExcellentCourseBean {
    private String buyCount;
    private String id;
    private String imgUrl;
    /**
     * price and yprice are strings, so showing a difference needs parsing first; for example "29"
     * and "49" give 49 - 29 = 20.
     */
    private String price;
    private String sid;
    private String test;
    private String title;
    private String video;
    private String yprice;

    public String getBuyCount() {
        return buyCount;
    }

    public void setBuyCount(String buyCount) {
        this.buyCount = buyCount;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTest() {
        return test;
    }

    public void setTest(String test) {
        this.test = test;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }
}
