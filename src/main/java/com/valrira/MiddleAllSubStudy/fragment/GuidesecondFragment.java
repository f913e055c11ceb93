/*
 * Inflates viewpager_page2 as this fragment's view without attaching it to the container, leaving
 * that to the fragment machinery; it holds no state.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.R;

public class GuidesecondFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.viewpager_page2, container, false);
    }
}
