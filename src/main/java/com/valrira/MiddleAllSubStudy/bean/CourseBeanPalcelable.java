/*
 * Carries fifteen course fields through Android's Parcel mechanism. writeToParcel appends the
 * fields in a fixed sequence, and the Parcel constructor, reached through CREATOR, reads them back
 * in that same sequence. The two sequences must stay aligned whenever a field is added, removed or
 * moved. Getters and setters let callers fill an instance made with the no-argument constructor
 * before it is parcelled.
 */
package com.valrira.MiddleAllSubStudy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copy of a course list entry that the course screens pass to their fragments in a Bundle
 * (putParcelableArrayList), so it writes and reads every field.
 */
public class CourseBeanPalcelable implements Parcelable {
    private String buyers;
    private String cid;
    private String desc;
    /**
     * have_buy and in_cart are the only ints; every other field is a String, which decides the
     * read and write calls used below.
     */
    private int have_buy;
    private String id;
    private int in_cart;
    private String mid;
    private String pic_url;
    private String price;
    private String q_num;
    private String sid;
    private String title;
    private String total_videos;
    private String videos;
    private String yprice;

    /**
     * Lets callers create an empty instance and fill it through setters; without it, only
     * unparcelling could construct one.
     */
    public CourseBeanPalcelable() {
    }

    /**
     * Parcel data is positional and carries no field names, so each read must match the write at
     * the same position. The third write is desc and the fourth is the int have_buy; swapping
     * those reads would make readInt consume string data and shift every later field.
     */
    protected CourseBeanPalcelable(Parcel in) {
        this.buyers = in.readString();
        this.cid = in.readString();
        this.desc = in.readString();
        this.have_buy = in.readInt();
        this.id = in.readString();
        this.in_cart = in.readInt();
        this.mid = in.readString();
        this.pic_url = in.readString();
        this.price = in.readString();
        this.q_num = in.readString();
        this.sid = in.readString();
        this.title = in.readString();
        this.total_videos = in.readString();
        this.videos = in.readString();
        this.yprice = in.readString();
    }

    public String getBuyers() {
        return buyers;
    }

    public void setBuyers(String buyers) {
        this.buyers = buyers;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getHave_buy() {
        return have_buy;
    }

    public void setHave_buy(int have_buy) {
        this.have_buy = have_buy;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIn_cart() {
        return in_cart;
    }

    public void setIn_cart(int in_cart) {
        this.in_cart = in_cart;
    }

    public String getMid() {
        return mid;
    }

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

    public String getVideos() {
        return videos;
    }

    public void setVideos(String videos) {
        this.videos = videos;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    @Override
    public int describeContents() {
        // Returning 0 tells Android the parcel holds no file descriptors, which fits because only
        // strings and ints are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags is ignored. Each value is written in the order the Parcel constructor reads it,
        // and readString restores a null String as null.
        dest.writeString(this.buyers);
        dest.writeString(this.cid);
        dest.writeString(this.desc);
        dest.writeInt(this.have_buy);
        dest.writeString(this.id);
        dest.writeInt(this.in_cart);
        dest.writeString(this.mid);
        dest.writeString(this.pic_url);
        dest.writeString(this.price);
        dest.writeString(this.q_num);
        dest.writeString(this.sid);
        dest.writeString(this.title);
        dest.writeString(this.total_videos);
        dest.writeString(this.videos);
        dest.writeString(this.yprice);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild instances, so it must
     * keep that name and type.
     */
    public static final Creator<CourseBeanPalcelable> CREATOR = new Creator<CourseBeanPalcelable>() {
        @Override
        public CourseBeanPalcelable createFromParcel(Parcel source) {
            return new CourseBeanPalcelable(source);
        }

        @Override
        public CourseBeanPalcelable[] newArray(int size) {
            // Only allocates the array; every slot starts null.
            return new CourseBeanPalcelable[size];
        }
    };
}
