/*
 * Computes colors between two stored colors by a fraction. getColor blends red, green and blue
 * linearly from start to end at full opacity, while getAlphaColor keeps the start color's RGB and
 * scales only its alpha.
 */
package com.valrira.MiddleAllSubStudy.view;

import android.graphics.Color;

/**
 * 控制从mstartColor线性渐变到mendColor的渐变色效果的类
 */
public class LinearGradientUtil {
    private int mStartColor;
    private int mEndColor;

    public LinearGradientUtil(int startColor, int endColor){
        this.mStartColor=startColor;
        this.mEndColor=endColor;
    }

    public void setStartColor(int mStartColor) {
        this.mStartColor = mStartColor;
    }

    public void setEndColor(int mEndColor) {
        this.mEndColor = mEndColor;
    }

    /**
     * 根据百分比返回相应的颜色
     * @param fraction 渐变百分比
     */
    public int getColor(float fraction){
        int startR = Color.red(mStartColor);
        int startB = Color.blue(mStartColor);
        int startG = Color.green(mStartColor);
        int endR = Color.red(mEndColor);
        int endB = Color.blue(mEndColor);
        int endG = Color.green(mEndColor);
        // Adding 0.5 before truncating rounds to nearest: with start red 0, end red 255 and
        // fraction 0.5, this gives 0 + 127.5 + 0.5 = 128.
        int currentR = (int)(startR + (fraction * (endR - startR)+0.5));
        int currentG = (int)(startG + (fraction * (endG - startG)+0.5));
        int currentB = (int)(startB + (fraction * (endB - startB)+0.5));
        // The alpha of both stored colors is ignored, so the result is always opaque.
        return Color.argb(255, currentR, currentG, currentB);
    }
    public int getAlphaColor(float fraction){
        // Truncates, so fraction 0.5 gives alpha 127 and 1 gives 255; the end color plays no part.
        int alpha = (int) (fraction * 255);
        int r = Color.red(mStartColor);
        int g = Color.green(mStartColor);
        int b = Color.blue(mStartColor);
        return Color.argb(alpha, r, g, b);
    }
}
