/*
 * Shows a vertical list of hot-course entries. setData stores the list, and initHolder builds the
 * adapter over whatever list the field holds at that moment. initHolder then attaches the adapter
 * to rvHotCourse with a vertical LinearLayoutManager.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvHotCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.bean.SubjectData;

import java.util.List;

public class HotCourseListItemFragment extends BaseFragment {


    /**
     * Filled by HotCourseListItemFragment_ViewBinding; initHolder reads it, so the binding must
     * happen before initHolder runs.
     */
    RecyclerView rvHotCourse;
    private List<SubjectData.HotsBean> hotsBeanList;
    private RvHotCourseAdapter hotCourseAdapter;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_hot_course_list_layout, container, false);
        return view;
    }

    @Override
    public void initHolder(View view) {
        hotCourseAdapter = new RvHotCourseAdapter(mContext,hotsBeanList);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(mContext);
        mLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvHotCourse.setLayoutManager(mLinearLayoutManager);
        rvHotCourse.setAdapter(hotCourseAdapter);
    }

    @Override
    public void initData() {

    }

    /**
     * Only replaces the field. Called after initHolder, it does not reach the adapter already
     * created, and nothing here refreshes the list.
     */
    public void setData(List<SubjectData.HotsBean> hots) {
        this.hotsBeanList = hots;
    }

    @Override
    public void bindListener() {

    }

}
