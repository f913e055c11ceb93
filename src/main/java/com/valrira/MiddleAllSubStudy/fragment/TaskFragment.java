/*
 * Shows a list of tasks in a RecyclerView and fetches them only once the fragment's view exists
 * and the fragment is visible to the user. getInstance stores a type that onCreate reads back and
 * the request later sends. onCreateView inflates and caches the layout, and onActivityCreated
 * reads login values from the "Login" preferences and attaches the adapter. lazyLoad calls
 * loadNetWorkData only when the three lazy-load flags allow it. The network callback turns each
 * bean into a string map, reloads the adapter and hides the loading overlay. onDestroyView resets
 * the flags so a recreated view loads again.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ListFragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.MyRecyclerViewTaskAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.MyTaskBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class TaskFragment extends ListFragment {
    private View mView;
    protected List<Map<String, String>> list;
    private List<Map<String, String>> totalList = new ArrayList<>();
    private RecyclerView recyclerView_task;
    /**
     * Task type sent with the request; it stays 1 only when there are no arguments, since getInt
     * returns 0 for a missing key.
     */
    private int type = 1;
    private MyRecyclerViewTaskAdapter myRecyclerViewTaskAdapter;
    private String rawCookies;
    private String csrf_code_key;
    private String csrf_code_value;
    private String token;
    private FrameLayout layout_loading;
    private int version = -1;
    private int grade = -1;
    private int module = -1;
    private Typeface iconfont;

    /**
     * Passes the type through the arguments Bundle so onCreate can read it back.
     */
    public static TaskFragment getInstance(int type) {
        TaskFragment taskFragment = new TaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        taskFragment.setArguments(bundle);
        return taskFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            type = arguments.getInt("type");
        }
        list = new ArrayList<>();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is now ready, but nothing is fetched until setUserVisibleHint(true) has also
        // set mIsVisible.
        mIsPrepare = true;
        lazyLoad();
    }
    //懒加载框架
    private boolean mIsPrepare = false; //View是否初始化完成
    private boolean mIsVisible = false; //是否可见
    private boolean mIsFirstLoad = true; //是否是第一次加载数据
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            mIsVisible = true;
            lazyLoad();
        } else {
            mIsVisible = false;
        }
    }
    /**
     * For example, if the view is ready, the fragment is visible and this is the first load, it
     * fetches and clears mIsFirstLoad, so showing the page again does not fetch again.
     */
    private void lazyLoad() {
        //如果View初始化完成 && 该fragment可见 && 是第一次加载数据 就加载数据
        if (mIsPrepare && mIsVisible && mIsFirstLoad) {
            loadNetWorkData();
            mIsFirstLoad = false;
        }
    }
    //懒加载框架
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is cached, so a later call returns the same RecyclerView and overlay,
        // and the overlay keeps whatever visibility it was left with.
        if (mView == null) {
            View view = inflater.inflate(R.layout.fragment_task, container, false);
            recyclerView_task = (RecyclerView) view.findViewById(R.id.recyclerView_task);
            recyclerView_task.setHasFixedSize(true);
            layout_loading = (FrameLayout) view.findViewById(R.id.layout_loading);
            LinearLayoutManager llm = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclerView_task.setLayoutManager(llm);
            //设置动画
            recyclerView_task.setItemAnimator(new DefaultItemAnimator());
            LoadingView loadingView = (LoadingView) view.findViewById(R.id.loadingview);
            loadingView.setDuration(2000);//更改动画时间
            loadingView.setmTwoBallColor(0xFF1997EB);//更改辅助小球颜色
            loadingView.setOneBallColor(0xFFFFFFFF);//更改主小球颜色
            loadingView.setDistance(DensityUtil.dip2px(getActivity(),15));//更改两小球的距离
            loadingView.setMaxRadius(DensityUtil.dip2px(getActivity(),7));//设置最大半径
            loadingView.setMinRadius(DensityUtil.dip2px(getActivity(),3));//设置最小半径
            mView = view;
        }
        return mView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Missing keys come back as null; of these values, only token is sent by loadNetWorkData.
        SharedPreferences res = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);
        rawCookies = res.getString("Cookies", null);
        csrf_code_key = res.getString("csrf_code_key", null);
        csrf_code_value = res.getString("csrf_code_value", null);
        token = res.getString("token", null);
        Log.i("---->", "" + (token != null));
        // The adapter starts over the empty totalList, and fetched rows reach it through
        // reloadAll(list).
        myRecyclerViewTaskAdapter = new MyRecyclerViewTaskAdapter(getActivity(), totalList, recyclerView_task);
        recyclerView_task.setAdapter(myRecyclerViewTaskAdapter);

    }

    private void loadNetWorkData() {
        RetrofitClient.getAPIService().getAllTaskMessage(token, type)
                .enqueue(new HttpCallback<BaseResponse<List<MyTaskBean>>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<List<MyTaskBean>>> call, BaseResponse<List<MyTaskBean>> response) {
                        // Clearing first makes a repeated response replace the rows rather than
                        // add to them.
                        list.clear();
                        for (MyTaskBean bean:response.getData()){
                            // Each bean becomes one map with eight string keys, which is the row
                            // form the adapter is given.
                            Map<String,String> map = new HashMap<>();
                            map.put("id",bean.getId());
                            map.put("type",bean.getType());
                            map.put("title",bean.getTitle());
                            map.put("description",bean.getDescription());
                            map.put("complete",bean.getComplete());
                            map.put("credits",bean.getCredits());
                            map.put("coins",bean.getCoins());
                            map.put("get_ids",bean.getGet_ids());
                            list.add(map);
                        }
                        LogUtil.d("testMyTask",list.toString());
                        myRecyclerViewTaskAdapter.reloadAll(list);
                        // The overlay is hidden only after the adapter has the new rows.
                        layout_loading.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(int code, String msg) {
                        // On failure the overlay is hidden as well, leaving the list as it was,
                        // which is empty on a first load.
                        layout_loading.setVisibility(View.GONE);
                        LogUtil.d("testMyTask","出错了");
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Resetting the flags lets the next onViewCreated and visible hint trigger a new fetch.
        mIsFirstLoad = true;
        mIsPrepare = false;
        mIsVisible = false;
    }
}
