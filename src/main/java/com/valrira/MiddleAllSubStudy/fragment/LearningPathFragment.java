/*
 * Runs a two-page screen whose ViewPager holds a video page and a test page, with tabs tied to the
 * pager and an unread-message dot. initData creates the pages and starts a request for personal
 * data; the dot is shown when the unread count is positive. Tapping the message area opens
 * MessageActivity for a result, which can hide the dot again. A login-state callback sets a flag
 * that onHiddenChanged reads to reload both pages whenever this fragment is shown again. Each show
 * also reapplies the status-bar color.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.MessageActivity;
import com.valrira.MiddleAllSubStudy.adapter.BaseFmPagerAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.PersonalBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;
import com.valrira.MiddleAllSubStudy.view.TabLayout.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 学习轨迹fragment
 */
public class LearningPathFragment extends BaseFragment implements LoginStateObserver {
    TabLayout tlStatistics;
    ViewPager vpStatistics;
    View viewStatusBar;
    RelativeLayout layoutMessage;
    View viewRead;
    /**
     * Page order is index 0 for the video page and index 1 for the test page, matched by position
     * to the arr_orbit_titles strings.
     */
    private List<Fragment> totalList = new ArrayList<>();
    private VideoOrbitFragment videoFragment;
    private TestOrbitFragment testFragment;
    private PersonalBean personalBean;
    /**
     * Set by onLoginStateChanged and never reset in this class, so once true, every later show
     * reloads both pages.
     */
    private boolean isReLogin = false;

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_orbit, container, false);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (isReLogin && !hidden) {
            // The isDetached checks skip loadData for a page that has been detached from the UI.
            if (videoFragment != null && !videoFragment.isDetached()) {
                videoFragment.loadData(false);
            }
            if (testFragment != null && !testFragment.isDetached()) {
                testFragment.loadData(false);
            }
        }
        if(!hidden) {
            StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE,1);
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        }
    }

    @Override
    public void initHolder(View view) {
        StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE,1);
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
    }

    @Override
    public void initData() {
        videoFragment = new VideoOrbitFragment();
        testFragment = new TestOrbitFragment();
        totalList.add(videoFragment);
        totalList.add(testFragment);
        // Pages come from the child fragment manager, so they belong to this fragment rather than
        // to the activity.
        vpStatistics.setAdapter(new BaseFmPagerAdapter(getChildFragmentManager(), totalList, getResources().getStringArray(R.array.arr_orbit_titles)));
        tlStatistics.setIndicatorAutoFitText(true);
        tlStatistics.setupWithViewPager(vpStatistics);
        initMessage();
    }

    private void initMessage() {
        mAPIService.getPersonal().enqueue(new HttpCallback<BaseResponse<PersonalBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<PersonalBean>> call, BaseResponse<PersonalBean> response) {
                personalBean = response.getData();
                CacheUtils.putObject(mContext, "USER_DATA", personalBean);
                // This only ever shows the dot. A zero count or a failed request leaves it as it
                // was, for example still hidden after onActivityResult cleared it.
                if (personalBean.getUnread() > 0) {
                    viewRead.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int status, String error) {
            }
        });
    }

    @Override
    public void bindListener() {
        layoutMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getActivity(), MessageActivity.class);
                // The request code 4200 is what onActivityResult checks to recognise this launch.
                startActivityForResult(intent,4200);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e("TAG","requestCode："+requestCode+"--resultCode:"+resultCode);
        // resultCode 0 is Activity.RESULT_CANCELED, so any other result, such as RESULT_OK (-1),
        // hides the dot. Leaving the message screen with a cancelled result keeps the dot.
        if (requestCode==4200 && resultCode!=0){
            viewRead.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLoginStateChanged(boolean state) {
        isReLogin = state;
    }
}
