/*
 * Loads the whole package list in one request, with no paging, and shows it in a RecyclerView with
 * thin dividers. `initHolder` builds the adapter over an empty list, and `initData` replaces the
 * adapter's contents when the response arrives. `getInstance` lazily creates one static fragment
 * and returns that same object on every later call.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvPackagelistAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.ChapterData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class PackageListFragment extends BaseFragment {
    RecyclerView rvPackageList;
    /**
     * A single static instance; once created, later getInstance calls return the same fragment
     * together with its adapter and data.
     */
    private static PackageListFragment instance;
    private RvPackagelistAdapter rvPackageListAdapter;
    private ImageView iv_customized_package;

    /**
     * Starts empty so the adapter has a list before the first response, which replaces this
     * reference.
     */
    List<ChapterData.PagckageBean> packageListdata = new ArrayList<>();

    public static PackageListFragment getInstance() {
        if (instance == null) {
            instance = new PackageListFragment();
            Log.e("TAG", "getInstance");
        }
        return instance;
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_package_list, null);
    }

    @Override
    public void initHolder(View v) {
        // The adapter starts with the empty field list; onSuccess later passes the new list
        // through upData rather than creating a new adapter.
        rvPackageListAdapter = new RvPackagelistAdapter(mContext, packageListdata);
        rvPackageList.setAdapter(rvPackageListAdapter);
        rvPackageList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        // The divider is 0.5dp high and light grey.
        rvPackageList.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext,0.5f), Color.parseColor("#E5E5E5"),true));
    }

    @Override
    public void initData() {
        // Both callbacks close this loading window, so it never stays open after a finished
        // request.
        showLoadWindow("正在加载中...");
        mAPIService.getPackageListData().enqueue(new HttpCallback<BaseResponse<List<ChapterData.PagckageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ChapterData.PagckageBean>>> call, BaseResponse<List<ChapterData.PagckageBean>> response) {
                packageListdata = response.getData();
                rvPackageListAdapter.upData(packageListdata);
                Log.e("TAG", "onSuccess");
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the error message is shown and any rows already loaded stay on
                // screen.
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void bindListener() {
    }

}
