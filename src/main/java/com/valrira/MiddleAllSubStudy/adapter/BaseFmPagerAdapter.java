package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseFmPagerListAdapter taking its titles as an array. The array may be null (no titles) and may
 * hold null slots: those are skipped, so the remaining titles pair with the pages in order. A
 * page without a title gets a null title.
 */
public class BaseFmPagerAdapter extends BaseFmPagerListAdapter {

    private final List<String> titleList;

    public BaseFmPagerAdapter(FragmentManager fm, List<Fragment> fmList, String[] titles) {
        this(fm, fmList, compact(titles));
    }

    private BaseFmPagerAdapter(FragmentManager fm, List<Fragment> fmList, List<String> titleList) {
        super(fm, fmList, titleList);
        this.titleList = titleList;
    }

    private static List<String> compact(String[] titles) {
        List<String> list = new ArrayList<>();
        if (titles != null) {
            for (String title : titles) {
                if (title != null) {
                    list.add(title);
                }
            }
        }
        return list;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return position < titleList.size() ? titleList.get(position) : null;
    }
}
