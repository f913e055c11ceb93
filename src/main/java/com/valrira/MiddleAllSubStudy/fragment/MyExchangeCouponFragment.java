/*
 * Has no layout and no behavior: getLayourView returns null, and initHolder, initData and
 * bindListener do nothing.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;

public class MyExchangeCouponFragment extends BaseFragment {

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    @Override
    public void initHolder(View view) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
}
