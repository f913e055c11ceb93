/*
 * Lists ads in a vertical RecyclerView and opens a tapped ad's link in WebDisActivity.
 * dataBeanList is shared by the adapter, the network callback and the click handler: initData
 * appends the fetched items to it, and the click handler indexes it by adapter position. A loading
 * window covers the request and is hidden on both success and error.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvAdsAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AdsData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AdsActivity extends BaseActivity {

    TextView tvNoAds;
    RelativeLayout rlNoAds;
    RecyclerView rvAds;
    FrameLayout activityAds;
    private RvAdsAdapter rvAdsAdapter;
    /**
     * The adapter is given this same list instance, so adding to it and calling
     * notifyDataSetChanged is how new items reach the screen.
     */
    private List<AdsData.DataBean> dataBeanList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_ads;
    }

    @Override
    public void initView()
    {
        rvAds.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,
                false));
        // initView must have created the adapter before initData's success callback runs, because
        // that callback notifies it.
        rvAdsAdapter = new RvAdsAdapter(mContext, dataBeanList);
        rvAds.setAdapter(rvAdsAdapter);
    }

    @Override
    public void initData()
    {
        showLoadWindow("正在加载...");
        mAPIService.getAdsData().enqueue(new HttpCallback<BaseResponse<List<AdsData.DataBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<AdsData.DataBean>>> call, BaseResponse<List<AdsData.DataBean>> response) {
                // A null or empty data list shows the no-ads view. A non-empty list hides it.
                if (response.getData() != null && !response.getData().isEmpty()) {
                    rlNoAds.setVisibility(View.GONE);
                    // Items are appended rather than replaced, so each successful load adds its
                    // items after the ones already in the list.
                    dataBeanList.addAll(response.getData());
                    rvAdsAdapter.notifyDataSetChanged();
                } else {

                    rlNoAds.setVisibility(View.VISIBLE);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadWindow();
                Toast.makeText(AdsActivity.this, message, Toast.LENGTH_SHORT)
                        .show();
            }
        });
    }

    @Override
    public void bindListener()
    {
        rvAds.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvAds) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // The adapter position indexes dataBeanList directly, which holds because the
                // adapter was built over this same list.
                AdsData.DataBean dataBean = dataBeanList.get(vh.getAdapterPosition());
                Intent intent = new Intent(mContext, WebDisActivity.class);
                Bundle bundle = new Bundle();
                // The ad's link travels under the "jump_url" key, which is the key WebDisActivity
                // is given here.
                bundle.putString("jump_url", dataBean.getLinkurl());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

    }
}
