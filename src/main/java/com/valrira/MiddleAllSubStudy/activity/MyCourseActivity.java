/*
 * Shows the user's course list in a pull-to-refresh RecyclerView. On opening, it may also pop up
 * coupon dialogs, chosen by the launching intent and by a server check. Views are injected by
 * MyCourseActivity_ViewBinding. initView registers for CourseNotifyEvent, builds the adapter and
 * starts the dialogs, and initData loads the list. getData and onRefresh send the same course
 * request and pass the result to the adapter through upData, showing the blank layout when the
 * list is null or empty. The list reloads when a CourseNotifyEvent arrives or result code 5021
 * comes back, and the bus registration is dropped in onDestroy.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvMyCourseAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CouponCheckBean;
import com.valrira.MiddleAllSubStudy.bean.MyChapterBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.CourseNotifyEvent;
import com.valrira.MiddleAllSubStudy.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Acts as the refresh listener for crlRefresh and as the bus observer for CourseNotifyEvent, so
 * onRefresh and update are entry points beside the lifecycle hooks.
 */
public class MyCourseActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, EventObserver<CourseNotifyEvent> {
    /**
     * These view fields are assigned by MyCourseActivity_ViewBinding from the layout and set back
     * to null by its unbind. They are package-private so that class can reach them.
     */
    IconTextView itvBack;
    ImageView ivHistory;//播放历史

    ImageView ivDownload;//下载管理
    CjktRefreshView canRefreshHeader;
    RecyclerView rvCourse;
    CanRefreshLayout crlRefresh;
    ImageView ivBlank;
    RelativeLayout layoutBlank;


    private RvMyCourseAdapter rvMyChapterAdapter;
    /**
     * Sent as the second argument of the pull-to-refresh request. It is never reassigned in this
     * class, so a refresh asks for the same -1 that getData passes literally.
     */
    private int module = -1;

    /**
     * Starts empty so the adapter has a list when it is built. Each successful load replaces this
     * reference with the server's list, which may be null.
     */
    private List<MyChapterBean.CourseBean> courses = new ArrayList<>();//课程数据集的集合
    /**
     * Read from the intent extras in showCoupon; only the value exchangeAllCourse opens the
     * exchange dialog.
     */
    private String action;
    private String extraData;
    /**
     * Each dialog field stays null until its show method first builds it; later calls only show
     * the stored dialog again.
     */
    private AlertDialog freeExchangeCouponDialog;//兑换成功的提示框
    private AlertDialog reductionCouponDialog;//优惠券提示框
    private AlertDialog oneyuanPayConfirmDialog;//1元优惠券提示框
    /**
     * Day count from the intent, written into the exchange dialog only when that dialog is first
     * built.
     */
    private String exchangeDay;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_course;
    }

    @Override
    public void initView() {
        EventBus.getBus().register(this, CourseNotifyEvent.class);
        crlRefresh.setOnRefreshListener(this);
        rvMyChapterAdapter = new RvMyCourseAdapter(mContext, courses);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(rvMyChapterAdapter);
        extraData = getIntent().getStringExtra("extraData");
        if (extraData != null && extraData.equals("oneyuanbuy")) {
            showOneyuanCoupon();
        }
        showCoupon();
    }

    @Override
    public void initData() {
        getData();
    }


    /**
     * 获取数据
     */
    private void getData() {
        // The loading window is hidden first in either callback, so it does not stay up after the
        // request ends.
        showLoadWindow("正在加载中....");
        // Passes the fixed arguments 499, -1 and android.
        mAPIService.getMyChapter(499, -1, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                hideLoadWindow();
                MyChapterBean data = response.getData();
                // Replaces the field, so courses afterwards points at the last list received, not
                // at the list the adapter was built with.
                courses = data.getCourse();
                // A null or empty list shows the blank layout and clears the adapter.
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    rvMyChapterAdapter.upData(new ArrayList<MyChapterBean.CourseBean>());
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    rvMyChapterAdapter.upData(courses);
                }
            }

            @Override
            public void onError(int code, String message) {
                // A failed load shows the blank layout even if rows from an earlier load are still
                // in the adapter, then toasts the server message.
                layoutBlank.setVisibility(View.VISIBLE);
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    @Override
    public void bindListener() {
        itvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivDownload.setOnClickListener(new View.OnClickListener() {//进入下载管理
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, DownloadListActivity.class);
                startActivity(intent);
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {//进入播放历史
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * 显示1元优惠券的Dialog
     */
    private void showOneyuanCoupon() {
        // The cancel listener reads oneyuanPayConfirmDialog only when clicked, and by then the
        // assignment below has stored the dialog.
        if (oneyuanPayConfirmDialog == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_oneyuan_popup, null, false);
            ImageView ivCancel = inflate.findViewById(R.id.iv_oneyuan_dialog_cancel);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    oneyuanPayConfirmDialog.dismiss();
                }
            });
            // setCancelable(false) is passed, so closing the dialog is left to the cancel icon.
            oneyuanPayConfirmDialog = new MyDailogBuilder(mContext)
                    .setCustomView(inflate, true)
                    .setWidth(1.0f)
                    .setCancelable(false)
                    .create()
                    .show();
        } else {
            oneyuanPayConfirmDialog.show();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getBus().unRegister(this);
    }


    /**
     * 收到课程通知后重新获取数据
     *
     * @param notifyevent
     */
    @Override
    public void update(Event<CourseNotifyEvent> notifyevent) {
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == 5021) {
            initData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onRefresh() {//刷新
        mAPIService.getMyChapter(499, module, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean data = response.getData();
                courses = data.getCourse();

                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    rvMyChapterAdapter.upData(new ArrayList<MyChapterBean.CourseBean>());
                } else {
                    layoutBlank.setVisibility(View.GONE);
                    rvMyChapterAdapter.upData(courses);
                }
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }
        });
    }

    /**
     * Makes two independent checks. The intent extras decide the exchange success dialog at once,
     * and a server call decides the reduction coupon dialog when it answers. For example, a bundle
     * with action exchangeAllCourse and exchangeDay 30 shows 30天 immediately, and a response whose
     * getCoupon() is 0 adds nothing more.
     */
    private void showCoupon() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            action = bundle.getString("action");
            if (action != null && action.equals("exchangeAllCourse")) {
                exchangeDay = bundle.getString("exchangeDay");
                showExchangeCouponSuccess();
            }
        }
        mAPIService.checkHaveCoupon().enqueue(new HttpCallback<BaseResponse<CouponCheckBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CouponCheckBean>> call, BaseResponse<CouponCheckBean> response) {
                CouponCheckBean data = response.getData();
                // A missing body or a coupon value of 0 ends here without a dialog; any other
                // value, negative included, shows it.
                if (data == null) return;
                if (data.getCoupon() == 0) return;//没有优惠券
                showEightyCoupon();
            }

            @Override
            public void onError(int code, String message) {
                // A failed check only shows a toast; no dialog opens.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * 兑换优惠券成功
     */
    private void showExchangeCouponSuccess() {
        // The day text is set only when the dialog is built, so a later show repeats the first
        // exchangeDay.
        if (freeExchangeCouponDialog == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_coupon_dialog_success, null, false);
            ImageView ivCancel = inflate.findViewById(R.id.iv_coupon_dialog_success_cancel);
            TextView tvSuccessTime = inflate.findViewById(R.id.tv_coupon_dialog_success_time);
            tvSuccessTime.setText(exchangeDay + "天");
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    freeExchangeCouponDialog.dismiss();
                }
            });
            freeExchangeCouponDialog = new MyDailogBuilder(mContext)
                    .setCustomView(inflate, true)
                    .setWidth(1.0f)
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            freeExchangeCouponDialog.show();

        }
    }


    /**
     * 有优惠券时显示的Dialog
     */
    private void showEightyCoupon() {
        // Built once. The enter icon closes the dialog and opens UseCouponActivity; the cancel
        // icon only closes it.
        if (reductionCouponDialog == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_eighty_coupon_dialog, null, false);
            ImageView ivCancel = inflate.findViewById(R.id.iv_eighty_coupon_dialog_cancel);
            IconTextView itvEnter = inflate.findViewById(R.id.itv_eighty_coupon_dialog_enter);
            ivCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reductionCouponDialog.dismiss();
                }
            });
            itvEnter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reductionCouponDialog.dismiss();
                    Intent intent = new Intent(mContext, UseCouponActivity.class);
                    startActivity(intent);
                    reductionCouponDialog.dismiss();
                }
            });
            reductionCouponDialog = new MyDailogBuilder(mContext)
                    .setCustomView(inflate, true)
                    .setWidth(1.0f)
                    .setCancelable(false)
                    .create()
                    .show();

        } else {
            reductionCouponDialog.show();

        }
    }

}
