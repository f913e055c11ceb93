/*
 * Shows a vertical list of course beans in a RecyclerView and accepts that list before or after
 * its views exist. While no adapter exists, setData only stores the list, and initHolder later
 * passes the stored list to the new adapter. Once the adapter exists, setData hands each list
 * straight to it. Both paths write courseBeanList, so its value depends on which one ran last.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.MyExcellenCourseRvAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;

import java.util.ArrayList;
import java.util.List;

public class HomeExcellentCourseFragment extends BaseFragment {
    /**
     * Package-private so HomeExcellentCourseFragment_ViewBinding can assign it; initHolder
     * dereferences it, so binding must come first.
     */
    RecyclerView rvHomeExcellentCourse;

    private MyExcellenCourseRvAdapter excellentCourseAdapter;
    private List<MyExcellentCourseBean> courseBeanList;
    @Override
    public View getLayourView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return layoutInflater.inflate(R.layout.fragment_home_excellent_course,viewGroup,false);
    }

    @Override
    public void initHolder(View v) {
        // The adapter starts on an empty list and is then filled with any courses setData already stored.
        List<MyExcellentCourseBean> storedList = courseBeanList;
        courseBeanList  = new ArrayList<>();
        excellentCourseAdapter = new MyExcellenCourseRvAdapter(mContext,courseBeanList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false);
        rvHomeExcellentCourse.setLayoutManager(manager);
        rvHomeExcellentCourse.setAdapter(excellentCourseAdapter);

        // A null stored list means setData has not run yet, so the adapter keeps its empty list.
        if(null != storedList){
            excellentCourseAdapter.upData(storedList);
        }
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void initData() {

    }

    public void setData(List<MyExcellentCourseBean> courseBeanList){
        this.courseBeanList = courseBeanList;
        // Before initHolder the adapter is null, so the list waits in the field until initHolder
        // replays it.
        if(null != excellentCourseAdapter){
            excellentCourseAdapter.upData(courseBeanList);
        }
    }
}
