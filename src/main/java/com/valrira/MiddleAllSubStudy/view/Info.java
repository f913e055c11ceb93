package com.valrira.MiddleAllSubStudy.view;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where an image is shown on screen, as taken by PhotoView.getImageViewInfo: the view's bounds
 * and the picture's bounds inside it, both in screen coordinates, and the view's scale type.
 * PhotoView.animaFrom and animaTo use it to animate between a thumbnail and the full view.
 */
public class Info {

    final RectF mRect = new RectF();
    final RectF mImgRect = new RectF();
    final ImageView.ScaleType mScaleType;

    Info(RectF rect, RectF imgRect, ImageView.ScaleType scaleType) {
        mRect.set(rect);
        mImgRect.set(imgRect);
        mScaleType = scaleType;
    }
}
