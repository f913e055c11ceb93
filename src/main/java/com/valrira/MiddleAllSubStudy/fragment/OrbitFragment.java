/*
 * Shows a paged list of news items with pull-to-refresh and load-more, and opens WebDisActivity
 * for a tapped item. All loads go through loadMore(page) with 10 items per page. initData, refresh
 * and a login event ask for page 1, which replaces the list; load-more asks for current_page + 1,
 * which appends. infoList follows the adapter's contents so the click handler can look items up by
 * position. The status bar is recoloured each time the fragment is created or shown.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.adapter.InfoListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.NewsDataBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * 新闻资讯页面
 */

public class OrbitFragment extends BaseFragment implements LoginStateObserver,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {

    RecyclerView rvInfoCenter;
    CjktRefreshView canRefreshHeader;
    RotateRefreshView canRefreshFooter;
    CanRefreshLayout crlRefresh;
    LinearLayout activityInfoCenter;
    TopBar topbar;

    private InfoListAdapter adapter;
    /**
     * Kept in the same order as the adapter's items, because item clicks index into it.
     */
    private List<NewsDataBean.DataBean> infoList;
    /**
     * Last page number reported by the server. It is 0 until a load returns items, so a load-more
     * after a failed first load asks for page 1.
     */
    private int current_page;
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again through hide and show does not rebuild the view, so the
        // status-bar colour set in getLayourView is applied again here.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        }
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.theme_color));
        return mInflater.inflate(R.layout.activity_info_center, container, false);
    }

    @Override
    public void initHolder(View view) {
        topbar.getTv_left().setVisibility(View.GONE);
        infoList = new ArrayList<>();
        adapter = new InfoListAdapter(mContext, infoList);
        rvInfoCenter.setLayoutManager(new LinearLayoutManager(mContext
                , LinearLayoutManager.VERTICAL, false));
        rvInfoCenter.setItemAnimator(new DefaultItemAnimator());
        rvInfoCenter.setAdapter(adapter);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
    }

    @Override
    public void initData() {
        showLoadWindow("加载中...");
        loadMore(1);

    }

    @Override
    public void bindListener() {
        rvInfoCenter.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvInfoCenter) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder holder) {
                // This position matches infoList because loadMore updates the list and the adapter
                // together.
                int position = holder.getAdapterPosition();
                NewsDataBean.DataBean dataBean = infoList.get(position);
                //跳转到资讯详情网页
                Intent intent=new Intent(mContext, WebDisActivity.class);
                Bundle bundle=new Bundle();
                bundle.putString("jump_url",dataBean.getLink());
                bundle.putString("title",dataBean.getTitle());
                bundle.putString("description",dataBean.getDescription());
                bundle.putString("image_url",dataBean.getImage());
                // Besides the link, WebDisActivity gets the title, description, image and the
                // "info_type" jump type.
                bundle.putString("jump_type","info_type");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * 根据页数获取信息资讯
     *
     * @param page
     */
    private void loadMore(final int page) {
        // Asks for 10 items with the fixed 499 value. Empty or missing data leaves the list and
        // current_page as they were, but both refresh indicators and the load window are closed on
        // success and on error alike.
        mAPIService.getNewsData(499, 10, page).enqueue(new HttpCallback<BaseResponse<NewsDataBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<NewsDataBean>> call, BaseResponse<NewsDataBean> response) {
                NewsDataBean newsDataBean = response.getData();
                List<NewsDataBean.DataBean> listData = newsDataBean.getData();
                if (listData != null && listData.size() != 0) {

                    // Page 1 replaces both the list and the adapter contents, so repeated
                    // refreshes do not duplicate items; later pages append.
                    if (page == 1) {
                        infoList = listData;
                        adapter.upData(listData);
                    } else {
                        infoList.addAll(listData);
                        adapter.addAllAndUpdata(listData);
                    }
                    // current_page is taken from the server's reply, not from the requested page.
                    current_page = newsDataBean.getCurrent_page();
                }
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String errorMessage) {
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();

            }
        });
    }

    @Override
    public void onLoadMore() {
        // Caps paging at page 10: current_page 9 loads page 10, while at 10 the footer is closed
        // and "已无更多" is shown without a request.
        if (current_page <= 9) {
            loadMore(current_page + 1);
        } else {
            crlRefresh.loadMoreComplete();
            Toast.makeText(mContext, "已无更多", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRefresh() {
        loadMore(1);
    }

    @Override
    public void onLoginStateChanged(boolean loginState) {
        //用户登录
        if(loginState){
            // Logging in reloads page 1 behind the load window; logging out changes nothing.
            showLoadWindow("加载中...");
            loadMore(1);
        }
    }
}
