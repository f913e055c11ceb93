/*
 * Serves view pager pages from a supplied fragment list with matching titles. getItem, getCount
 * and getPageTitle read the two lists by position, so titles must have an entry for every
 * fragment.
 */
package com.valrira.MiddleAllSubStudy.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class BaseFmPagerListAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> fmList=null;
    private List<String> titles=null;
    public BaseFmPagerListAdapter(FragmentManager fm, List<Fragment> fmList,List<String> titles) {
        super(fm);
        // Both lists are kept by reference, so changes the caller makes are seen after
        // notifyDataSetChanged.
        this.fmList = fmList;
        this.titles=titles;
    }

    @Override
    public Fragment getItem(int position) {
        return fmList.get(position);
    }

    @Override
    public int getCount() {
        return fmList.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Returning POSITION_NONE for every page makes the pager drop and rebuild all pages on
     * notifyDataSetChanged, so list changes show up.
     */
    @Override
    public int getItemPosition(Object object) {

        return POSITION_NONE;
    }
}
