/*
 * Shows the user's recharge history as a paged list, with pull-to-refresh, load-more and a
 * time-range filter. initView wires the refresh layout and adapter and builds the filter popup,
 * and initData loads page 1 for "all". Every later load goes through getChargeData, which appends
 * results to the shared chargelist that the adapter displays. The page and qrytime fields hold the
 * position and range of the latest request. getChargeData records qrytime itself, while callers
 * set page before calling it.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ChargeAdapter;
import com.valrira.MiddleAllSubStudy.adapter.ListViewSingleCenterAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.RecharHistoryBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class RechargeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    private ChargeAdapter chargeAdapter;
    private PopupWindow datePop;
    /**
     * Labels from R.array.timeFilter, shown in the popup; their index is the position the filter
     * switch maps to a range key.
     */
    private String[] timeFilters;
    TopBar topbar;
    CjktRefreshView canRefreshHeader;
    ListView lvRechare;
    RotateRefreshView canRefreshFooter;
    CanRefreshLayout crlRefresh;
    TextView tvBlank;
    FrameLayout layoutBlank;
    /**
     * Backing list shared with ChargeAdapter, which was given this same instance. It is cleared on
     * refresh or filter change and appended to once per page received.
     */
    private List<RecharHistoryBean.LogsBean> chargelist;
    /**
     * 1-based number of the most recent page requested; onLoadMore increments it before requesting
     * and onError rolls it back.
     */
    private int page = 1;
    /**
     * Range key sent with each request, reused by refresh and load-more so they stay on the chosen
     * filter.
     */
    private String qrytime = "all";

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        chargelist = new ArrayList<>();
        chargeAdapter = new ChargeAdapter(this, chargelist);
        lvRechare.setAdapter(chargeAdapter);
        initPop();

    }

    //初始化筛选时间PopupWindow
    private void initPop() {
        View view = LayoutInflater.from(this).inflate(R.layout.pop_charge_datepick, null);
        ListView dateList = (ListView) view.findViewById(R.id.listview_date);
        timeFilters = getResources().getStringArray(R.array.timeFilter);
        ListViewSingleCenterAdapter dateAdapter = new ListViewSingleCenterAdapter(this, timeFilters);
        dateList.setAdapter(dateAdapter);
        dateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dateAdapter.changeselected(position);//刷新listview使单选
                topbar.setRightText(timeFilters[position]);
                datePop.dismiss();//关闭PopupWindow
                // Positions 0 to 4 map to the keys all, today, week, month and halfyear. Each case
                // restarts at page 1 and empties the list before requesting, so rows from the old
                // range are not mixed in. A position outside 0 to 4 sends no request.
                switch (position) {
                    case 0:
                        page = 1;
                        chargelist.clear();
                        showLoadWindow("正在加载中...");
                        getChargeData(page, "all");
                        break;
                    case 1:
                        page = 1;
                        chargelist.clear();
                        showLoadWindow("正在加载中...");
                        getChargeData(page, "today");
                        break;
                    case 2:
                        page = 1;
                        chargelist.clear();
                        showLoadWindow("正在加载中...");
                        getChargeData(page, "week");
                        break;
                    case 3:
                        page = 1;
                        chargelist.clear();
                        showLoadWindow("正在加载中...");
                        getChargeData(page, "month");
                        break;
                    case 4:
                        page = 1;
                        chargelist.clear();
                        showLoadWindow("正在加载中...");
                        getChargeData(page, "halfyear");
                        break;
                }
                // Notifying right after the clear empties the visible list at once, before the
                // asynchronous response arrives.
                chargeAdapter.notifyDataSetChanged();
            }
        });
        // Focusable popup; the transparent background drawable lets a touch outside dismiss it.
        datePop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        datePop.setBackgroundDrawable(new ColorDrawable(Color.argb(0, 0, 0, 0)));
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        // The first load asks for page 1 of every record, since page still holds its initial
        // value.
        getChargeData(page, "all");
    }

    @Override
    public void bindListener() {
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The filter list drops down beneath the right-hand text of the top bar.
                datePop.showAsDropDown(topbar.getTv_right());
            }
        });
    }

    private void getChargeData(final int page, String qrytime) {
        this.qrytime = qrytime;
        // Page size is fixed at 20. The callback uses the requested page from the final parameter,
        // which shadows the field.
        mAPIService.getRecharHistoryInfo(page, 20, qrytime).enqueue(new HttpCallback<BaseResponse<RecharHistoryBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<RecharHistoryBean>> call, BaseResponse<RecharHistoryBean> response) {
                List<RecharHistoryBean.LogsBean> logs = response.getData().getLogs();
                // An empty result on page 1 shows the blank placeholder. On a later page it only
                // toasts that there is no more data and leaves the list as it was.
                if (logs == null || logs.size() == 0) {
                    if (page == 1)
                        layoutBlank.setVisibility(View.VISIBLE);
                    else
                        Toast.makeText(mContext, "没有更多数据了", Toast.LENGTH_SHORT).show();
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    chargelist.addAll(logs);
                    chargeAdapter.notifyDataSetChanged();
                }
                // Both completion calls are made because this one callback serves pull-to-refresh
                // and load-more alike.
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String message) {
                // A failed later page rolls the field back so the next attempt asks for it again.
                // For example, a failure on page 3 sets page to 2, and the next onLoadMore
                // requests 3 again. A failure on page 1 leaves page at 1.
                if (page > 1)
                    RechargeHistoryActivity.this.page = page - 1;
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }


    @Override
    public void onLoadMore() {
        page++;
        getChargeData(page, qrytime);
    }

    @Override
    public void onRefresh() {
        // Refresh restarts at page 1 with the current qrytime, clearing the rows first so the
        // response replaces them.
        page = 1;
        chargelist.clear();
        chargeAdapter.notifyDataSetChanged();
        getChargeData(page, qrytime);
    }

    @Override
    public void onResume() {
        // Umeng page tracking; start and end use the same page name so the two calls pair up.
        MobclickAgent.onPageStart("充值历史页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("充值历史页面");
        super.onPause();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_history;
    }
}
