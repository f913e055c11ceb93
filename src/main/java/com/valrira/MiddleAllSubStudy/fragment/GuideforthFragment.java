/*
 * Inflates viewpager_page4 as this fragment's view without attaching it to the container, leaving
 * that to the fragment machinery; it holds no state.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.R;

public class GuideforthFragment extends Fragment{
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.viewpager_page4, container, false);

        return view;
    }
}
