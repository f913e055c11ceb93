package com.valrira.MiddleAllSubStudy.view;

import android.graphics.RectF;

/**
 * Where an image is shown on screen, as taken by PhotoView.getImageViewInfo: the picture's bounds
 * in screen coordinates.
 * PhotoView.animaFrom and animaTo use it to animate between a thumbnail and the full view.
 */
public class Info {

    final RectF mImgRect = new RectF();

    Info(RectF imgRect) {
        mImgRect.set(imgRect);
    }
}
