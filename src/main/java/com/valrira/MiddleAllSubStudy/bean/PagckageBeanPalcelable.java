/*
 * Carries eleven String fields across Parcel boundaries. writeToParcel writes them in one fixed
 * order, the Parcel constructor reads them back in that same order, and CREATOR joins the two when
 * Android rebuilds the object. Adding a field or reordering one means changing both methods
 * together, or values land in the wrong fields.
 */
package com.valrira.MiddleAllSubStudy.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Copy of a package list entry that the course screens pass to their fragments in a Bundle
 * (putParcelableArrayList), so it writes and reads every field.
 */
public class PagckageBeanPalcelable implements Parcelable {
    private String buyer_num;
    private String course_num;
    private String expiry_date;
    private String id;
    private String img;
    private String img2;
    private String price;
    private String question_num;
    private String title;
    private String video_num;
    private String yprice;

    /**
     * Leaves every field null until the setters fill it, which is how instances are built before
     * being parcelled.
     */
    public PagckageBeanPalcelable() {
    }

    /**
     * Each readString call must match the position of the writeString call for that field in
     * writeToParcel; readString returns null where null was written.
     */
    protected PagckageBeanPalcelable(Parcel in) {
        this.buyer_num = in.readString();
        this.course_num = in.readString();
        this.expiry_date = in.readString();
        this.id = in.readString();
        this.img = in.readString();
        this.img2 = in.readString();
        this.price = in.readString();
        this.question_num = in.readString();
        this.title = in.readString();
        this.video_num = in.readString();
        this.yprice = in.readString();
    }

    public String getBuyer_num() {
        return buyer_num;
    }

    public void setBuyer_num(String buyer_num) {
        this.buyer_num = buyer_num;
    }

    public String getCourse_num() {
        return course_num;
    }

    public void setCourse_num(String course_num) {
        this.course_num = course_num;
    }

    /**
     * expiry_date and img have setters but no getters here, yet both are still written to and read
     * from the parcel.
     */
    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg2() {
        return img2;
    }

    public void setImg2(String img2) {
        this.img2 = img2;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuestion_num() {
        return question_num;
    }

    public void setQuestion_num(String question_num) {
        this.question_num = question_num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getVideo_num() {
        return video_num;
    }

    public void setVideo_num(String video_num) {
        this.video_num = video_num;
    }

    public String getYprice() {
        return yprice;
    }

    public void setYprice(String yprice) {
        this.yprice = yprice;
    }

    @Override
    public int describeContents() {
        // 0 because only Strings are written and no file descriptors are involved.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order of writes is the wire order the Parcel constructor depends on.
        dest.writeString(this.buyer_num);
        dest.writeString(this.course_num);
        dest.writeString(this.expiry_date);
        dest.writeString(this.id);
        dest.writeString(this.img);
        dest.writeString(this.img2);
        dest.writeString(this.price);
        dest.writeString(this.question_num);
        dest.writeString(this.title);
        dest.writeString(this.video_num);
        dest.writeString(this.yprice);
    }

    /**
     * Android looks up a public static final field named exactly CREATOR to recreate parcelled
     * objects, so the name and modifiers must stay.
     */
    public static final Creator<PagckageBeanPalcelable> CREATOR = new Creator<PagckageBeanPalcelable>() {
        @Override
        public PagckageBeanPalcelable createFromParcel(Parcel source) {
            return new PagckageBeanPalcelable(source);
        }

        @Override
        public PagckageBeanPalcelable[] newArray(int size) {
            // Returns an array of the requested size with every slot null.
            return new PagckageBeanPalcelable[size];
        }
    };
}
