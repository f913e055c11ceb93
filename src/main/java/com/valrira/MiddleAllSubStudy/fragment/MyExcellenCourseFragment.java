/*
 * Shows a vertical list of courses passed in through the fragment arguments and opens a course's
 * detail screen when a row is tapped. The arguments written by getInstance are read back in
 * initHolder, which also sets up the RecyclerView. initData then creates the adapter, and
 * bindListener attaches the row click handler. onViewCreated converts every course into a display
 * bean and hands the result to the adapter, so the adapter must already exist by then. Rows and
 * coursesList share one order, and the click handler relies on that.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;
import com.valrira.MiddleAllSubStudy.adapter.MyExcellenCourseRvAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.bean.CoursePalcelable;
import com.valrira.MiddleAllSubStudy.bean.MyExcellentCourseBean;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class MyExcellenCourseFragment extends BaseFragment {

    /**
     * Replaced in initHolder whenever arguments exist. Bundle.getInt gives 0 for a missing key, so
     * 1 survives only when there are no arguments.
     */
    private int type = 1;
    /**
     * The source of truth for row clicks: adapter position i is looked up here, so this list must
     * keep the order used in changeAdapter.
     */
    private ArrayList<CoursePalcelable> coursesList = new ArrayList<>();

    //是否可视
    private boolean mIsVisible = false;
    //标志位，标志已经初始化完成
    private boolean mIsPrepare = false;
    //是否是第一次加载
    private boolean mIsFirstLoad = true;

    /**
     * Caches the inflated layout so later getLayourView calls return the same view instead of
     * inflating a new one.
     */
    private View mView;


    RecyclerView recyclerView;
    FrameLayout layout_loading;

    private MyExcellenCourseRvAdapter adapter;
    protected List<MyExcellentCourseBean> list;

    /**
     * The keys "type" and "coursesList" must match the ones initHolder reads.
     */
    public static MyExcellenCourseFragment getInstance(int Type, ArrayList<CoursePalcelable> coursesList) {
        MyExcellenCourseFragment fragment = new MyExcellenCourseFragment();
        Bundle bundle = new Bundle(); // 一个绑定对象的包裹
        bundle.putInt("type", Type);
        bundle.putParcelableArrayList("coursesList", coursesList);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mIsPrepare = true;
        // Fills the list as soon as the view exists. This needs adapter from initData, or
        // changeAdapter dereferences null.
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    private void lazyLoad() {
        changeAdapter();
    }

    /**
     * Copies price, buyer count, image, question count, video count, title and the y_price field
     * of each course into a new bean, in index order. For example, 3 courses become beans 0 to 2,
     * and tapping row 1 later reads coursesList.get(1). A null coursesList skips the update
     * entirely.
     */
    private void changeAdapter() {
        if (coursesList != null) {

            CoursePalcelable coursePalcelable = new CoursePalcelable();
            // A local list separate from the field list. This one, not the field, is what the
            // adapter receives.
            List<MyExcellentCourseBean> list = new LinkedList<>();

            for (int i = 0; i < coursesList.size(); i++) {
                MyExcellentCourseBean myExcellentCourseBean = new MyExcellentCourseBean();
                coursePalcelable = coursesList.get(i);
                myExcellentCourseBean.setPrice(coursePalcelable.getPrice());
                // Buyers becomes text here because the bean stores the count as a String.
                myExcellentCourseBean.setBuyCount(String.valueOf(coursePalcelable.getBuyers()));
                myExcellentCourseBean.setImgUrl(coursePalcelable.getPic_url());
                myExcellentCourseBean.setTest(coursePalcelable.getQ_num());
                myExcellentCourseBean.setVideo(coursePalcelable.getTotal_videos());
                myExcellentCourseBean.setTitle(coursePalcelable.getTitle());
                myExcellentCourseBean.setYprice(coursePalcelable.getY_price());

                list.add(myExcellentCourseBean);
            }

            adapter.upData(list);
        }
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        if (mView == null)
            mView = inflater.inflate(R.layout.fragment_my_excellent_course, container, false);
        return mView;
    }

    @Override
    public void initHolder(View view) {
        // Expects the binding class to have set recyclerView already, since it is configured
        // below.
        Bundle bundle = getArguments();
        // The current list is reset to a new empty one before being replaced. With no bundle it stays
        // empty; with a missing key it becomes null.
        coursesList = new ArrayList<>();
        if (bundle != null) {
            type = bundle.getInt("type");
            coursesList = bundle.getParcelableArrayList("coursesList");
        }

        // Starts empty and is the list the adapter is constructed with in initData.
        list = new ArrayList<>();
        LinearLayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        manager.setSmoothScrollbarEnabled(true);
        // Auto-measure lets the layout manager size the RecyclerView from its rows.
        manager.setAutoMeasureEnabled(true);
        recyclerView.setLayoutManager(manager);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

    }

    @Override
    public void initData() {
        adapter = new MyExcellenCourseRvAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void bindListener() {
        adapter.setItemClickListener(new MyExcellenCourseRvAdapter.ItemClickListener() {
            @Override
            public void onItemClickListentr(View v, int position) {
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                intent.putExtra("cid", coursesList.get(position).getId());
                intent.putExtra("subject_id", coursesList.get(position).getSid());
                startActivity(intent);
            }
        });
    }

}
