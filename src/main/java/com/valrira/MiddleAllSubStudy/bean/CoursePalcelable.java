/*
 * Parcels ten course fields, all Strings, for passing between Android components. The Parcel
 * constructor, reached through CREATOR, reads back exactly the sequence that writeToParcel writes.
 * Instances can also be built empty and filled through setters.
 */
package com.valrira.MiddleAllSubStudy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copy of a course list entry that the course screens pass to their fragments in a Bundle
 * (putParcelableArrayList), so it writes and reads every field.
 */
public class CoursePalcelable implements Parcelable {
    private String buyers;
    private String id;
    private String mid;
    private String pic_url;
    private String price;
    private String q_num;
    private String sid;
    private String title;
    private String total_videos;
    /**
     * The last price field is named y_price here, unlike yprice in CourseBeanPalcelable, so code
     * copying between the two types must map it by hand.
     */
    private String y_price;

    public CoursePalcelable() {
    }

    /**
     * Reads are positional: buyers, id, mid, and so on through y_price, matching the writes one
     * for one. Because every field is a String, a misordered read would not fail; it would
     * silently put values into the wrong fields.
     */
    protected CoursePalcelable(Parcel in) {
        this.buyers = in.readString();
        this.id = in.readString();
        this.mid = in.readString();
        this.pic_url = in.readString();
        this.price = in.readString();
        this.q_num = in.readString();
        this.sid = in.readString();
        this.title = in.readString();
        this.total_videos = in.readString();
        this.y_price = in.readString();
    }

    public String getBuyers() {
        return buyers;
    }

    public void setBuyers(String buyers) {
        this.buyers = buyers;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * mid has a setter and is written to and read from the parcel, so a value set here survives
     * parcelling.
     */
    public void setMid(String mid) {
        this.mid = mid;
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

    public String getQ_num() {
        return q_num;
    }

    public void setQ_num(String q_num) {
        this.q_num = q_num;
    }

    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTotal_videos() {
        return total_videos;
    }

    public void setTotal_videos(String total_videos) {
        this.total_videos = total_videos;
    }

    public String getY_price() {
        return y_price;
    }

    public void setY_price(String y_price) {
        this.y_price = y_price;
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are included, since only strings are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.buyers);
        dest.writeString(this.id);
        dest.writeString(this.mid);
        dest.writeString(this.pic_url);
        dest.writeString(this.price);
        dest.writeString(this.q_num);
        dest.writeString(this.sid);
        dest.writeString(this.title);
        dest.writeString(this.total_videos);
        dest.writeString(this.y_price);
    }

    /**
     * Must stay public, static and named CREATOR for Android to unparcel this type.
     */
    public static final Creator<CoursePalcelable> CREATOR = new Creator<CoursePalcelable>() {
        @Override
        public CoursePalcelable createFromParcel(Parcel source) {
            return new CoursePalcelable(source);
        }

        @Override
        public CoursePalcelable[] newArray(int size) {
            return new CoursePalcelable[size];
        }
    };
}
