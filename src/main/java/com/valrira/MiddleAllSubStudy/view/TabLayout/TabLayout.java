package com.valrira.MiddleAllSubStudy.view.TabLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * The support library TabLayout with three settings the app uses:
 * <ul>
 * <li>setIndicatorAutoFitText(true): the indicator line is as wide as the tab's text rather
 * than the whole tab;</li>
 * <li>setMyCustomViewId(layout): each tab is drawn with that layout, whose TextView with id
 * android:id/text1 shows the title (and whose ImageView android:id/icon shows the icon);</li>
 * <li>setRequestedTabMinWidth(px): every tab is at least that wide.</li>
 * </ul>
 * Set them before setupWithViewPager, which creates the tabs.
 */
public class TabLayout extends android.support.design.widget.TabLayout {

    private int customViewId;
    private int requestedTabMinWidth = -1;

    public TabLayout(Context context) {
        super(context);
    }

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorAutoFitText(boolean autoFitText) {
        setTabIndicatorFullWidth(!autoFitText);
    }

    public void setMyCustomViewId(int layoutId) {
        this.customViewId = layoutId;
    }

    public void setRequestedTabMinWidth(int minWidth) {
        this.requestedTabMinWidth = minWidth;
        applyMinWidth();
        requestLayout();
    }

    @Override
    public void addTab(Tab tab, int position, boolean setSelected) {
        if (customViewId != 0 && tab.getCustomView() == null) {
            tab.setCustomView(customViewId);
        }
        super.addTab(tab, position, setSelected);
        applyMinWidth();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The support TabLayout may reset each tab's minimum width when its mode changes, so it is
        // applied again before every measure.
        applyMinWidth();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void applyMinWidth() {
        if (requestedTabMinWidth < 0 || getChildCount() == 0) {
            return;
        }
        View strip = getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabs = (ViewGroup) strip;
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tabView = tabs.getChildAt(i);
            if (tabView.getMinimumWidth() != requestedTabMinWidth) {
                tabView.setMinimumWidth(requestedTabMinWidth);
            }
        }
    }
}
