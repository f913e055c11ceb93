/*
 * Shows free-course items in a vertical RecyclerView. The list must be given through setData
 * before initHolder runs, because the adapter is built with whatever freeBeanList holds at that
 * moment. A later setData only replaces this fragment's field and does not refresh the adapter.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvFreeCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.bean.SubjectData;

import java.util.List;

public class FreeCourseListItemFragment extends BaseFragment {
    RecyclerView rvFreeCourse;
    private RvFreeCourseAdapter freeCourseAdapter;
    private List<SubjectData.FreeBean> freeBeanList;
    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_free_course_list_layout, container, false);
    }

    @Override
    public void initHolder(View view) {
        // If setData has not been called yet, the adapter receives null.
        freeCourseAdapter=new RvFreeCourseAdapter(mContext,freeBeanList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvFreeCourse.setLayoutManager(layoutManager);
        rvFreeCourse.setAdapter(freeCourseAdapter);
    }

    /**
     * Stores the reference only; no adapter update or redraw follows.
     */
    public void setData(List<SubjectData.FreeBean> freeBeanList) {
        this.freeBeanList = freeBeanList;

    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

    }
}
