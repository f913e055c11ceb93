/*
 * Shows the user's video viewing history as a paged list with pull-to-refresh and load-more. The
 * base activity's setup methods build the list and adapter, load the first page, and attach a
 * click handler that opens VideoDetailActivity for the tapped entry, passing its cid and id.
 * Refresh and load-more both adjust the shared currentPage and then call the one fetch method.
 * That method appends results to dataList, which the click handler also reads, so dataList must
 * stay in the same order as the adapter's rows.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvVideoHistoryAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.VideoHistoryData;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 视频历史界面
 */
public class VideoHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener,
        CanRefreshLayout.OnLoadMoreListener {

    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.can_content_view)
    RecyclerView rvVideoHistory;
    @BindView(R.id.fl_blank)
    FrameLayout flNoRecord;
    private List<VideoHistoryData> dataList = new ArrayList<>();
    private RvVideoHistoryAdapter rvVideoHistoryAdapter;
    private LinearLayoutManager rvLayoutManager;
    /**
     * Starts at 1; load-more increments it before fetching and a failed fetch steps it back.
     */
    private int currentPage = 1;//加载的页数

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_history;
    }

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        rvVideoHistoryAdapter = new RvVideoHistoryAdapter(mContext, dataList);
        rvLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rvVideoHistory.setAdapter(rvVideoHistoryAdapter);
        rvVideoHistory.setLayoutManager(rvLayoutManager);
    }

    @Override
    public void initData() {
        getVideoHitory();
    }

    @Override
    public void bindListener() {
        rvVideoHistory.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvVideoHistory) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                int position = vh.getAdapterPosition();
                // Indexes dataList by adapter position, which holds only while dataList and the
                // adapter receive the same items in the same order.
                VideoHistoryData bean = dataList.get(position);
                Intent intent = new Intent(mContext, VideoDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("cid", bean.getCid());
                bundle.putString("vid", bean.getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void getVideoHitory() {
        mAPIService.getVideoHistory(499, currentPage).enqueue(new HttpCallback<BaseResponse<List<VideoHistoryData>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VideoHistoryData>>> call, BaseResponse<List<VideoHistoryData>> response) {
                // A null or empty list on page 1 shows the blank view; on a later page it only
                // shows a no-more-data toast and leaves currentPage advanced.
                List<VideoHistoryData> czlog = response.getData();
                if(czlog!=null && czlog.size()>0) {
                    dataList.addAll(czlog);
                    flNoRecord.setVisibility(View.GONE);
                    // Page 1 replaces the adapter's contents, while later pages append and then
                    // redraw the whole list.
                    if (currentPage == 1) {
                        rvVideoHistoryAdapter.upData(czlog);
                    } else {
                        rvVideoHistoryAdapter.addALL(czlog);
                        rvVideoHistoryAdapter.notifyDataSetChanged();
                    }
                }else {
                    if(currentPage!=1){
                        Toast.makeText(mContext,"没有更多数据了",Toast.LENGTH_SHORT).show();
                    }else {
                        flNoRecord.setVisibility(View.VISIBLE);
                    }
                }
                // Both indicators are ended whichever gesture started the request, so neither
                // spinner is left running.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String msg) {
                // After pages 1 and 2 load, currentPage is 2; load-more sets it to 3, and an error
                // puts it back to 2 so the next load-more retries page 3. Page 1 is never
                // decremented below 1.
                if (currentPage > 1) {
                    currentPage--;
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                Toast.makeText(mContext,msg,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        getVideoHitory();
    }

    @Override
    public void onRefresh() {
        currentPage = 1;
        // The list and adapter are emptied before the request, so a failed refresh leaves the
        // screen without entries.
        dataList.clear();
        rvVideoHistoryAdapter.upData(new ArrayList<VideoHistoryData>());
        getVideoHitory();
    }
}
