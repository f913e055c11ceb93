// Stand-in for MPAndroidChart 3.0.x (com.github.mikephil.charting), which cannot be had: a small
// working replacement.
package com.github.mikephil.charting.components;

import android.graphics.Paint;

/** A line of text in a corner of the chart (bottom right unless a position is set). */
public class Description extends ComponentBase {
    private String text = "Description Label";
    private boolean customPosition;
    private float posX;
    private float posY;
    private Paint.Align textAlign = Paint.Align.RIGHT;

    public Description() {
        mTextSize = 8f;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    /** Position in pixels of the text's anchor point. */
    public void setPosition(float x, float y) {
        customPosition = true;
        posX = x;
        posY = y;
    }

    public boolean hasCustomPosition() {
        return customPosition;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }

    public void setTextAlign(Paint.Align align) {
        textAlign = align;
    }

    public Paint.Align getTextAlign() {
        return textAlign;
    }
}
