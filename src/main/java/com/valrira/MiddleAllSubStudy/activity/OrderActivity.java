/*
 * Hosts a tabbed order list made of five OrderFragment pages in a ViewPager, with its tabs linked
 * to a TabLayout and titled from a string array. initData builds the pages and opens the one
 * chosen by the "type" extra. After that, the fragment callbacks and onActivityResult call
 * notifyFragment on chosen sibling pages so they reload. All of these refresh paths index into the
 * fragments list, so they depend on initData having run first.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.VpMyOrderAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.fragment.OrderFragment;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity implements OrderFragment.OnFragmentNotifyListener {
    TabLayout tabMyOrder;
    ViewPager vpMyOrder;
    private String[] tabTitle;
    /**
     * Pages in tab order; the refresh methods and setCurrentItem address pages by their position
     * in this list.
     */
    private List<BaseFragment> fragments;


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_my_order;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        tabTitle = getResources().getStringArray(R.array.arrOrder);

        fragments = new ArrayList<>();

        fragments.add(OrderFragment.newInstance(0));
        fragments.add(OrderFragment.newInstance(1));
        fragments.add(OrderFragment.newInstance(2));
        // List position and newInstance argument differ here: position 3 is built with 4 and
        // position 4 with 3, so code that picks pages by position must follow this list order, not
        // the argument.
        fragments.add(OrderFragment.newInstance(4));
        fragments.add(OrderFragment.newInstance(3));

        VpMyOrderAdapter adapter = new VpMyOrderAdapter(getSupportFragmentManager(),
                fragments, tabTitle);
        vpMyOrder.setAdapter(adapter);
        // setupWithViewPager builds its tabs from the pager's adapter, so it has to come after
        // setAdapter.
        tabMyOrder.setupWithViewPager(vpMyOrder);


        Bundle bundle = getIntent().getExtras();
        // A missing bundle or a missing "type" key opens the first page; the value is a list
        // position, so type 3 opens the page built with newInstance(4).
        int type = 0;
        if (bundle != null) {
            type = bundle.getInt("type", 0);
        }
        vpMyOrder.setCurrentItem(type);

    }

    @Override
    public void bindListener() {
    }

    @Override
    public void onFragmentCancelNotify() {
        // Each callback reloads a fixed set of pages by list position; a cancel reloads positions
        // 4, 1 and 0.
        if (fragments.get(4) != null) ((OrderFragment) fragments.get(4)).notifyFragment();
        if (fragments.get(1) != null) ((OrderFragment) fragments.get(1)).notifyFragment();
        if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();
    }

    @Override
    public void onFragmentDeleteNotify() {
        // A delete reloads positions 3, 4 and 0.
        if (fragments.get(3) != null) ((OrderFragment) fragments.get(3)).notifyFragment();
        if (fragments.get(4) != null) ((OrderFragment) fragments.get(4)).notifyFragment();
        if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();
    }

    @Override
    public void onFragmentNewlyNotify() {
        if (fragments.get(4) != null) ((OrderFragment) fragments.get(4)).notifyFragment();
        if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();
        if (fragments.get(1) != null) ((OrderFragment) fragments.get(1)).notifyFragment();
    }

    @Override
    public void onFragmentCancelRefundNotify() {
        // Cancelling a refund reloads positions 3, 2 and 0.
        if (fragments.get(3) != null) ((OrderFragment) fragments.get(3)).notifyFragment();
        if (fragments.get(2) != null) ((OrderFragment) fragments.get(2)).notifyFragment();
        if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The result code is checked before the request code. Under 5018, only requests 5006 and
        // 5005 reload anything, and both reload positions 2 and 0; any other request code reloads
        // nothing.
        if (resultCode == 5020) {

            if (fragments.get(3) != null) ((OrderFragment) fragments.get(3)).notifyFragment();
            if (fragments.get(2) != null) ((OrderFragment) fragments.get(2)).notifyFragment();
            if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();
        } else if (resultCode == 5018) {

            if (requestCode == 5006) {


                if (fragments.get(2) != null) ((OrderFragment) fragments.get(2)).notifyFragment();
                if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();

            } else if (requestCode == 5005) {

                if (fragments.get(2) != null) ((OrderFragment) fragments.get(2)).notifyFragment();
                if (fragments.get(0) != null) ((OrderFragment) fragments.get(0)).notifyFragment();

            }
        }
    }
}
