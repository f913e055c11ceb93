/*
 * Mutable holder for an Android Bitmap plus an image width and height, filled through setters
 * before the getters are read. The width and height are stored separately from the bitmap, so
 * nothing here keeps them equal to bitmap.getWidth() and bitmap.getHeight().
 */
package com.valrira.MiddleAllSubStudy.bean;

import android.graphics.Bitmap;

public class LongImageInfoBean {
    private Bitmap bitmap;
    private boolean closeHardware;
    private int imageHeight;
    private int imageWidth;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setCloseHardware(boolean closeHardware) {
        this.closeHardware = closeHardware;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public void setImageWidth(int imageWidth) {
        this.imageWidth = imageWidth;
    }
}
