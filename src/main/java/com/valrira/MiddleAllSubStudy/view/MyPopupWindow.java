package com.valrira.MiddleAllSubStudy.view;

import android.graphics.Rect;
import android.view.View;
import android.widget.PopupWindow;

/**
 * A drop-down PopupWindow that fills the screen below its anchor, so a blank area at the bottom
 * of its content can take the rest of the screen (and be tapped to close it). The height is cut
 * to the space under the anchor each time it is shown, which also keeps Android 7 and later from
 * laying a tall popup over the anchor.
 */
public class MyPopupWindow extends PopupWindow {

    public MyPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        Rect rect = new Rect();
        anchor.getGlobalVisibleRect(rect);
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        if (h > 0) {
            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }
}
