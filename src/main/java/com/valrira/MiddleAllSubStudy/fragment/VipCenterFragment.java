/*
 * Shows the VIP membership screen. It fetches the user's VIP status and the list of purchasable
 * packages, shows the packages in a grid, and passes the chosen package to the purchase screen.
 * initHolder registers with the event bus and builds the shared toast before initData sends both
 * requests. The status reply sets mIsVip, which decides whether each of the four feature tiles
 * opens or only shows the toast. The current package is held in vipId, selectedMonth and
 * selectedMonthPrice; these are read when the open button is pressed. An OpenVipEvent or a
 * successful login sends the status check again.
 */
package com.valrira.MiddleAllSubStudy.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.AIStatisticsActivity;
import com.valrira.MiddleAllSubStudy.activity.AIStudyFirstInActivity;
import com.valrira.MiddleAllSubStudy.activity.MainActivity;
import com.valrira.MiddleAllSubStudy.activity.QuestionStoreActivity;
import com.valrira.MiddleAllSubStudy.activity.VipOpenActivity;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.adapter.RvVipCenterAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseFragment;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.IndexSubjectStudyData;
import com.valrira.MiddleAllSubStudy.bean.IsFirstPracticeBean;
import com.valrira.MiddleAllSubStudy.bean.VipPackageBean;
import com.valrira.MiddleAllSubStudy.bean.VipVerifyBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.listener.OnRecylerViewItemClickListener;
import com.valrira.MiddleAllSubStudy.observable.LoginStateObserver;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventObserver;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.OpenVipEvent;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarTools;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class VipCenterFragment extends BaseFragment implements EventObserver<OpenVipEvent>, LoginStateObserver {
    @BindView(R.id.view_statusBar)
    View viewStatusBar;

    @BindView(R.id.btn_vip_center_open_vip)
    Button btnVipCenterOpenVip;

    @BindView(R.id.rv_vip_open_venter)
    RecyclerView rvVipOptions;//VIP会员购买选项列表

    @BindView(R.id.iv_vip_open_center_video)
    ImageView ivVipOpenCenterVideo;

    @BindView(R.id.iv_vip_open_center_ai)
    ImageView ivVipOpenCenterAi;

    @BindView(R.id.iv_vip_open_center_data)
    ImageView ivVipOpenCenterData;

    @BindView(R.id.iv_vip_open_center_report)
    ImageView ivVipOpenCenterReport;

    private RvVipCenterAdapter vipOptionAdater;//VIP选项列表适配器
    private List<VipPackageBean> packageBeanList;

    /**
     * Together with vipId these describe the highlighted package. They stay 0 until
     * initRecyclerView runs after the package request completes.
     */
    int selectedMonth = 0;
    int selectedMonthPrice = 0;
    private int vipId;//vip的类型id
    private Toast toast;//对非vip进行提示
    /**
     * Only verifyVipInfo writes this, and only ever to true; a non-VIP or failed reply leaves the
     * earlier value in place.
     */
    private boolean mIsVip = false;//是否是vip

    @Override
    public void onHiddenChanged(boolean hidden) {//显示隐藏的时候回调
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-applies the white status bar and its spacer, so the colour
        // is set on every reveal and not only when the layout is first inflated.
        if (!hidden) {
            StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 0);
            StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        }
    }

    @Override
    public View getLayourView(LayoutInflater inflater, ViewGroup container) {
        StatusBarCompat.setStatusBarColor(getActivity(), ContextCompat.getColor(mContext, R.color.white));
        return inflater.inflate(R.layout.fragment_vip_center, container, false);
    }

    @Override
    public void initHolder(View view) {

        StatusBarTools.addStatusBar(mContext, viewStatusBar, Color.WHITE, 0);
        packageBeanList = new ArrayList<>();

        // Registered here and unregistered in onDetach; the two calls must stay paired.
        EventBus.getBus().register(this, OpenVipEvent.class);

        // One toast instance is built here and reused by all four tiles, so repeated taps show the
        // same toast rather than creating new ones.
        toast = Toast.makeText(mContext, "您还不是会员哦", Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);

    }

    @Override
    public void initData() {

        // Both requests are queued together and can finish in either order; each callback calls
        // hideLoadWindow on its own.
        verifyVipInfo();//验证用户是否是VIP会员
        getVipOptionsInfo();//请求获取VIP套餐信息
    }

    /**
     * 请求VIP套餐信息
     */
    private void getVipOptionsInfo() {
        // Success copies the map values in the map's iteration order. A null or empty map falls
        // back to the four built-in packages, and so does an error. Every path ends in
        // initRecyclerView, which needs a non-empty list.
        mAPIService.getVipPackageInfo().enqueue(new HttpCallback<BaseResponse<Map<String, VipPackageBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<Map<String, VipPackageBean>>> call, BaseResponse<Map<String, VipPackageBean>> response) {
                Map<String, VipPackageBean> data = response.getData();
                // Clearing first stops a repeated reply from appending to entries left by an
                // earlier one.
                if (packageBeanList.size() != 0) {
                    packageBeanList.clear();
                }
                if (data != null && !data.isEmpty()) {
                    for (VipPackageBean bean : data.values()) {
                        packageBeanList.add(bean);
                    }
                    vipId = packageBeanList.get(0).getId();
                } else {
                    createPackageList();
                }
                initRecyclerView();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                if (packageBeanList.size() != 0) {
                    packageBeanList.clear();
                }
                createPackageList();
                initRecyclerView();
                hideLoadWindow();
            }
        });
    }

    @Override
    public void bindListener() {
        /**
         * VIP中心视频模块点击
         */
        ivVipOpenCenterVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cast requires the host activity to be MainActivity; any other host throws
                // ClassCastException.
                if (mIsVip) {
                    ((MainActivity) getActivity()).switchToCourse(null);
                } else {
                    toast.show();
                }
            }
        });
        ivVipOpenCenterAi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsVip) {
                    handleAIStudyJump();
                } else {
                    toast.show();
                }
            }
        });
        ivVipOpenCenterData.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mIsVip) {
                    Intent intent = new Intent(getActivity(), QuestionStoreActivity.class);
                    startActivity(intent);
                } else {
                    toast.show();
                }

            }
        });

        ivVipOpenCenterReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (mIsVip) {
                    getStudyReport();
                } else {
                    toast.show();
                }

            }
        });

        /**
         * VIP充值选项列表点击
         */
        rvVipOptions.addOnItemTouchListener(new OnRecylerViewItemClickListener(rvVipOptions) {
            @Override
            public void onItemClick(RecyclerView.ViewHolder vh) {
                // All three selection fields are read from the same tapped index so they stay
                // consistent, and setSelectedPos moves the highlight to match.
                vipId = packageBeanList.get(vh.getAdapterPosition()).getId();
                selectedMonth = packageBeanList.get(vh.getAdapterPosition()).getMonth();//保存用户选择的月份
                selectedMonthPrice = packageBeanList.get(vh.getAdapterPosition()).getPrice();//保存用户选择的月份金额
                vipOptionAdater.setSelectedPos(vh.getAdapterPosition());
            }
        });

        /**
         * VIP会员开通点击
         */
        btnVipCenterOpenVip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the current selection. If the package request has not completed yet,
                // vipId, selectedMonth and selectedMonthPrice are all still 0.
                Intent intent = new Intent(mContext, VipOpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("vipId", vipId);
                bundle.putInt("selectedMonth", selectedMonth);
                bundle.putInt("selectedMonthPrice", selectedMonthPrice);
                intent.putExtras(bundle);

                startActivity(intent);
            }
        });
    }

    /**
     * The status is cached under "ai_practice_times" before navigating. Status 1 opens the
     * first-entry screen; any other value opens the statistics screen. Null data opens nothing and
     * shows no message.
     */
    private void handleAIStudyJump() {
        mAPIService.isFirstPractice().enqueue(new HttpCallback<BaseResponse<IsFirstPracticeBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IsFirstPracticeBean>> call, BaseResponse<IsFirstPracticeBean> response) {
                IsFirstPracticeBean data = response.getData();
                if (data != null) {
                    int status = data.getStatus();
                    CacheUtils.putInt(mContext, "ai_practice_times", status);

                    if (status == 1) {
                        startActivity(new Intent(mContext, AIStudyFirstInActivity.class));
                    } else {
                        startActivity(new Intent(mContext, AIStatisticsActivity.class));
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 获取学习报告
     */
    private void getStudyReport() {
        showLoadWindow("正在加载中...");
        mAPIService.getIndexSubjectStudyData().enqueue(new HttpCallback<BaseResponse<IndexSubjectStudyData>>() {
            @Override
            public void onSuccess(Call<BaseResponse<IndexSubjectStudyData>> call, BaseResponse<IndexSubjectStudyData> response) {
                // The loading window is hidden first so the early return below cannot leave it on
                // screen.
                hideLoadWindow();
                IndexSubjectStudyData data = response.getData();
                if (data == null || data.getStudy() == null) {
                    return;
                }
                List<IndexSubjectStudyData.StudyBean> studyBeanList = data.getStudy();

                // Each entry with an http or https scheme starts its own WebDisActivity, so three
                // valid URLs open three stacked screens. Entries with any other scheme, or with no
                // scheme, are skipped.
                for (IndexSubjectStudyData.StudyBean studyBean : studyBeanList) {
                    String url = studyBean.getUrl();
                    Uri uri = Uri.parse(url);
                    String scheme = uri.getScheme();

                    // 只打开http/https链接
                    if (scheme != null && (scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))) {
                        Intent intent = new Intent(mContext, WebDisActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("jump_url", url);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                hideLoadWindow();
            }
        });
    }

    /**
     * 验证用户是否是VIP
     */
    private void verifyVipInfo() {
        // Example: a VIP with days 10 sees the expiry date ten days from today. With days 3 they
        // see the renewal prompt "会员还有3天到期，立即续费". A non-VIP sees the expired text, and null data
        // leaves the button unchanged.
        mAPIService.vipVerifyInfo().enqueue(new HttpCallback<BaseResponse<VipVerifyBean>>() {//检验用户是否为vip会员
            @Override
            public void onSuccess(Call<BaseResponse<VipVerifyBean>> call, BaseResponse<VipVerifyBean> response) {
                VipVerifyBean data = response.getData();
                if (data != null) {
                    boolean is_vip = data.isIs_vip();
                    int days = data.getDays();
                    if (is_vip) {
                        mIsVip = true;
                        // Three days or fewer, including 0 or a negative count, switches to the
                        // countdown-and-renew wording.
                        if (days > 3) {//距离到期日大于3天
                            btnVipCenterOpenVip.setText("会员到期时间：" + getExpireTime(days));
                        } else {
                            btnVipCenterOpenVip.setText("会员还有" + days + "天到期，立即续费");
                        }
                    } else {
                        btnVipCenterOpenVip.setText("会员已过期，立即续费");
                    }
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
            }
        });
    }

    private void initRecyclerView() {
        vipOptionAdater = new RvVipCenterAdapter(mContext, packageBeanList);

        // More than three packages gives a fixed 4 columns; otherwise there is one column per
        // package, so 2 packages give 2 columns.
        int spanCount = packageBeanList.size() > 3 ? 4 : packageBeanList.size();
        GridLayoutManager manager = new GridLayoutManager(mContext, spanCount, GridLayoutManager.VERTICAL, false);
        rvVipOptions.setLayoutManager(manager);

        rvVipOptions.setAdapter(vipOptionAdater);

        // A new adapter is built on every call, so the highlight always returns to the first item.
        // get(0) relies on both callers leaving the list non-empty.
        vipOptionAdater.setSelectedPos(0);
        vipId = packageBeanList.get(0).getId();//保存vip的类型id
        selectedMonth = packageBeanList.get(0).getMonth();//保存用户选择的月份
        selectedMonthPrice = packageBeanList.get(0).getPrice();//保存用户选择的月份金额
    }

    /**
     * 接口数据为空时手动创造一些数据
     */
    private void createPackageList() {
        // Fallback packages have ids 1 to 4 for 1, 3, 6 and 12 months, with prices 68, 198, 298
        // and 518.
        VipPackageBean vipPackageBean = new VipPackageBean();
        vipPackageBean.setId(1);
        vipPackageBean.setMonth(1);
        vipPackageBean.setTitle("1个月会员");
        vipPackageBean.setPrice(68);
        packageBeanList.add(vipPackageBean);

        VipPackageBean vipPackageBean2 = new VipPackageBean();
        vipPackageBean2.setId(2);
        vipPackageBean2.setMonth(3);
        vipPackageBean2.setTitle("3个月会员");
        vipPackageBean2.setPrice(198);
        packageBeanList.add(vipPackageBean2);

        VipPackageBean vipPackageBean3 = new VipPackageBean();
        vipPackageBean3.setId(3);
        vipPackageBean3.setMonth(6);
        vipPackageBean3.setTitle("6个月会员");
        vipPackageBean3.setPrice(298);
        packageBeanList.add(vipPackageBean3);

        VipPackageBean vipPackageBean4 = new VipPackageBean();
        vipPackageBean4.setId(4);
        vipPackageBean4.setMonth(12);
        vipPackageBean4.setTitle("12个月会员");
        vipPackageBean4.setPrice(518);
        packageBeanList.add(vipPackageBean4);
    }

    /**
     * Adds day days to the current date in the default calendar and writes the result as
     * yyyy.MM.dd. For example, day 30 gives the date thirty days from today.
     */
    private String getExpireTime(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, day);
        Date date = calendar.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String returnTime = dateFormat.format(date).replace("-", ".");
        return returnTime;
    }

    @Override
    public void onDetach() {

        // Unregistering here keeps the bus from calling back into a fragment that is no longer
        // attached.
        EventBus.getBus().unRegister(this);
        super.onDetach();
    }

    //eventbus 观察者方法
    @Override
    public void update(Event<OpenVipEvent> event) {
        // Any posted OpenVipEvent re-runs the status check, which refreshes the button text and
        // may set mIsVip.
        verifyVipInfo();
    }


    //观察者 登陆成功后查询用户是否为会员
    @Override
    public void onLoginStateChanged(boolean isLogined) {
        // A logout (false) does nothing here, so mIsVip and the button text keep their previous
        // values.
        if (isLogined) {
            verifyVipInfo();
        }
    }
}
