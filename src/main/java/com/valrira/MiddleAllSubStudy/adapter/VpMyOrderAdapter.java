package com.valrira.MiddleAllSubStudy.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;

import java.util.List;

/**
 * Pager of the order list tabs: one order fragment per tab, titled by the array entry at the same
 * index.
 */
public class VpMyOrderAdapter extends BaseFmPagerAdapter {

    @SuppressWarnings("unchecked")
    public VpMyOrderAdapter(FragmentManager fm, List<BaseFragment> fragments, String[] titles) {
        // A BaseFragment list is a Fragment list the adapter only reads.
        super(fm, (List<Fragment>) (List<?>) fragments, titles);
    }
}
