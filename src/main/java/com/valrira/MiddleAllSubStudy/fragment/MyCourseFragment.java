/*
 * Lists the user's courses in a pull-to-refresh RecyclerView and shows a blank layout when there
 * are none. initData loads behind a loading window, and it runs again on a CourseNotifyEvent, on
 * result code 5021 from a returning activity, and when the fragment is shown after a login change.
 * onRefresh loads without the window, driven by the refresh layout. isReLogin carries the login
 * change from onLoginStateChanged to onHiddenChanged. The event bus registration made in
 * initHolder is undone in onDetach.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.DownloadListActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoHistoryActivity;
import com.valrira.MiddleAllSubStudy.adapter.RvMyCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyChapterBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.CourseNotifyEvent;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCourseFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, EventObserver<CourseNotifyEvent>, LoginStateObserver {

    CanRefreshLayout crlRefresh;
    CjktRefreshView canRefreshHeader;
    RecyclerView rvCourse;
    ImageView ivHistory;
    ImageView ivBlank;
    ImageView ivDownload;
    RelativeLayout layoutBlank;
    private RvMyCourseAdapter rvMyChapterAdapter;
    /**
     * Only onRefresh sends this, and no code here changes it, so a refresh asks for the same value
     * as initData's literal -1.
     */
    private int module = -1; // 学科code，全部为-1
    /**
     * Set by onLoginStateChanged and reset when either initData callback runs, so a failed load
     * does not retry on the next show.
     */
    private boolean isReLogin = false;
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));//设置状态栏颜色
            // Reloads only after onLoginStateChanged(true) and before any initData request has
            // finished.
            if (isReLogin) {
                initData();
            }
        }
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        // The colour is set here and again in onHiddenChanged, because showing a hidden fragment
        // does not inflate its layout again.
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));//设置状态栏颜色
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    public void initHolder(View view) {
        // Registered here and unregistered in onDetach, so update() reaches this fragment between
        // the two even while it is hidden.
        EventBus.getBus().register(this, CourseNotifyEvent.class);
        crlRefresh.setOnRefreshListener(this);
        rvMyChapterAdapter = new RvMyCourseAdapter(mContext, courses);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(layoutManager);
        rvCourse.setAdapter(rvMyChapterAdapter);
    }

    @Override
    public void initData() {

        // The loading window is hidden in both callbacks, so each request ends with it closed.
        showLoadWindow("正在加载中....");
        mAPIService.getMyChapter(499,-1,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                hideLoadWindow();
                isReLogin = false;
                MyChapterBean myChapterBean = response.getData();
                // getData() must not be null. On an empty list the adapter is cleared as well.
                courses = myChapterBean.getCourse();
                // A null course list counts as empty too, so the blank layout shows.
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    rvMyChapterAdapter.upData(new ArrayList<MyChapterBean.CourseBean>());
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    rvMyChapterAdapter.upData(courses);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the blank layout shows, but the adapter keeps whatever rows it had.
                layoutBlank.setVisibility(View.VISIBLE);
                isReLogin = false;
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void bindListener() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(mContext,DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext , VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getBus().unRegister(this);
    }

    @Override
    public void update(Event<CourseNotifyEvent> event) {
        initData();
    }

    @Override
    public void onLoginStateChanged(boolean isLogin) {
        // Both true and false are stored, so a later logout cancels a pending reload.
        this.isReLogin = isLogin;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is ignored, so any returning activity with result code 5021 triggers a
        // reload. The superclass still receives every result.
        if (resultCode == 5021) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {


        // refreshComplete is called in both callbacks to stop the pull indicator; isReLogin is
        // left unchanged.
        mAPIService.getMyChapter(499,module,"android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean myChapterBean = response.getData();
                courses = myChapterBean.getCourse();
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    rvMyChapterAdapter.upData(courses);
                }
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }
        });
    }
}
