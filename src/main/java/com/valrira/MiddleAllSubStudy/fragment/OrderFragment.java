/*
 * Shows a paged list of orders of one type, fetched from the API, with pull-to-refresh and
 * load-more sharing the `page` counter. `newInstance` stores the type in the arguments.
 * `initHolder` reads the type back, wires the adapter and the refresh listeners, picks the
 * empty-list text and opens the loading window. `initData` fetches the current page: page 1
 * replaces the adapter rows and later pages are appended. Row actions from the adapter (delete,
 * cancel, buy again, cancel refund) post to the API. On success each action reports to the host
 * activity, which `onAttach` casts to `OnFragmentNotifyListener`. `notifyFragment` reloads from
 * page 1 only once `onStart` has run.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ConfirmOrderActivity;
import com.valrira.MiddleAllSubStudy.adapter.RvOrderAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.OrderBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnAdapterNotifyListener;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;

import java.util.List;

import retrofit2.Call;

public class OrderFragment extends BaseFragment implements OnAdapterNotifyListener,
        CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    /**
     * These view fields are package-private so that OrderFragment_ViewBinding can assign them;
     * they are null before binding and after unbind.
     */
    RecyclerView rvFragmentOrder;
    CanRefreshLayout crlRefresh;
    FrameLayout layoutBlank;
    TextView tvBlankDes;

    private RvOrderAdapter rvOrderAdapter;
    /**
     * The type is sent to getOrder and also chooses the empty-list text: 3 and 4 have their own
     * messages, and every other value gets the default.
     */
    private int type;
    /**
     * The page number is 1-based; onRefresh and notifyFragment reset it to 1, onLoadMore
     * increments it and a failed later page steps it back.
     */
    private int page = 1;
    private OnFragmentNotifyListener fragmentNotifyListener;
    /**
     * Stays false until onStart sets it, and nothing shown clears it again.
     */
    private boolean needNotify = false;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentNotifyListener or this cast throws
        // ClassCastException; every row-action success path calls through it.
        fragmentNotifyListener = (OnFragmentNotifyListener) getActivity();
    }

    /**
     * Putting the type in the arguments bundle lets it be read again in initHolder when the
     * fragment is recreated.
     */
    public static OrderFragment newInstance(int type) {
        OrderFragment orderFragment = new OrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        orderFragment.setArguments(bundle);
        return orderFragment;
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_order,container,false);
    }


    @Override
    public void initHolder(View v) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key yields 0, which falls through to the default empty-list text.
            type = bundle.getInt("type", 0);
        }
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        rvOrderAdapter = new RvOrderAdapter(mContext);
        rvFragmentOrder.setLayoutManager(new LinearLayoutManager(mContext));
        // The divider is 7.5dp, converted to pixels for the current screen density.
        rvFragmentOrder.addItemDecoration(new RecyclerViewDivider(mContext,
                LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext, 7.5f),
                ContextCompat.getColor(mContext, R.color.divider_wide)));
        rvFragmentOrder.setAdapter(rvOrderAdapter);
        rvOrderAdapter.setOnAdapterNotifyListener(this);
        String des;
        switch (type) {
            case 3:
                des = "您没有取消的订单哦";
                break;
            case 4:
                des = "您没有退款的订单哦";
                break;
            default:
                des = "居然空空的，快去下单吧";
                break;
        }
        tvBlankDes.setText(des);
        // This loading window stays open until an initData callback hides it, or until
        // notifyFragment hides it before onStart.
        showLoadWindow("正在加载中...");
    }

    @Override
    public void initData() {
        // The page field is read when the request is built and again inside onSuccess, so the
        // replace-or-append choice follows its value when the response arrives.
        mAPIService.getOrder(page, type).enqueue(new HttpCallback<BaseResponse<List<OrderBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OrderBean>>> call,
                                  BaseResponse<List<OrderBean>> response) {
                List<OrderBean> data = response.getData();
                // Page 1 replaces all rows, so a refresh drops stale orders; for example, after a
                // load-more sets page to 2, the rows are appended and then the whole list is
                // redrawn.
                if (page == 1) {
                    rvOrderAdapter.upData(data);
                } else {
                    rvOrderAdapter.addALL(data);
                    rvOrderAdapter.notifyDataSetChanged();
                }
                // Both indicators are stopped whichever gesture started the request.
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                // The blank layout depends on the total number of adapter rows, so an empty page 3
                // after earlier rows keeps it hidden.
                if (rvOrderAdapter.getData().size()==0){
                    layoutBlank.setVisibility(View.VISIBLE);
                }else{
                    layoutBlank.setVisibility(View.GONE);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String msg) {
                // This undoes onLoadMore's increment: if page 3 fails it drops back to 2, so the
                // next load-more asks for 3 again; page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
                hideLoadWindow();
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        needNotify = true;
    }

    /**
     * Reloads from page 1; page is reset here.
     */
    public void notifyFragment() {
        // Before onStart, no request is made and only the loading window opened in initHolder is
        // closed.
        if (needNotify) {
            page = 1;
            initData();
        } else {
            hideLoadWindow();
        }
    }


    @Override
    public void onAdapterDeleteNotify(String id) {
        // The onError path below closes this window; on success the host listener is notified
        // instead.
        showLoadWindow("正在加载中...");
        mAPIService.postDeleteOrder(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "删除成功", Toast.LENGTH_SHORT).show();
                // The host decides how to refresh the lists after a delete, because this fragment
                // does not reload itself here.
                fragmentNotifyListener.onFragmentDeleteNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterCancelNotify(String id) {
        showLoadWindow("正在加载中...");
        mAPIService.postCancelOrder(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
                fragmentNotifyListener.onFragmentCancelNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterNewlyNotify(final String id) {
        showLoadWindow("正在加载中...");
        // Integer.parseInt throws NumberFormatException for a non-numeric id before any request is
        // sent, while ConfirmOrderActivity receives the id as a string.
        mAPIService.postNewlyBuy(Integer.parseInt(id)).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Intent intent = new Intent(mContext, ConfirmOrderActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", id);
                intent.putExtras(bundle);
                ((Activity) mContext).startActivityForResult(intent, 5006);
                fragmentNotifyListener.onFragmentNewlyNotify();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onAdapterCancelRefundNotify(String id) {
        showLoadWindow("正在加载中...");
        mAPIService.postCancelRefundOrder(id).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // Here the host is notified before the toast is shown, in the reverse order of the
                // other three actions.
                fragmentNotifyListener.onFragmentCancelRefundNotify();
                Toast.makeText(mContext, "取消成功", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadWindow();
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and onError rolls it back if the load fails.
        page++;
        initData();
    }

    @Override
    public void onRefresh() {
        page = 1;
        initData();
    }

    @Override
    public void bindListener() {
    }

    /**
     * The host activity implements this; each method runs only after the matching API call
     * succeeds.
     */
    public interface OnFragmentNotifyListener {
        void onFragmentDeleteNotify();

        void onFragmentCancelNotify();

        void onFragmentNewlyNotify();

        void onFragmentCancelRefundNotify();
    }

}
