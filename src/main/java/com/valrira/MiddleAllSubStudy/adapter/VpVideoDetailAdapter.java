package com.valrira.MiddleAllSubStudy.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.view.View;

import java.util.List;

/**
 * Pager of the video detail tabs (list, introduction, comments...): one ready-made view per tab,
 * titled by the array entry at the same index. setPageTitle changes one tab's title later, e.g.
 * to show the comment count.
 */
public class VpVideoDetailAdapter extends VpBaseAdapter {

    private final String[] titles;

    public VpVideoDetailAdapter(List<View> views, String[] titles) {
        super(views);
        this.titles = titles;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles != null && position < titles.length ? titles[position] : null;
    }

    /**
     * Sets the title of page index, both here and on its tab in tabLayout (if that tab exists).
     */
    public void setPageTitle(Context context, TabLayout tabLayout, int index, String title) {
        if (titles != null && index >= 0 && index < titles.length) {
            titles[index] = title;
        }
        if (tabLayout != null) {
            TabLayout.Tab tab = tabLayout.getTabAt(index);
            if (tab != null) {
                tab.setText(title);
            }
        }
    }
}
