/*
 * Shows a paged cash-back list with pull-to-refresh and load-more, a blank placeholder when there
 * is nothing to show, and a customer-service button with an unread-count badge. The shared state
 * is the page number. initData and onRefresh request page 1 in refresh mode, onLoadMore advances
 * the page and requests in load-more mode, and getData's callback routes the response by that
 * mode. The service dialog is built on the first tap and reused. The unread listener is handed to
 * Unicorn with true in initView and with false in onDestroy.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvCashBackListAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.CashBackListBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.ApkUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.utils.RecyclerViewDivider;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;

public class CashBackListActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_customer_service)
    ImageView ivCustomService;
    @BindView(R.id.tv_no_more)
    TextView tvNoMore;
    @BindView(R.id.can_refresh_header)
    CjktRefreshView canRefreshHeader;
    @BindView(R.id.can_content_view)
    RecyclerView rvCashBackList;
    @BindView(R.id.can_refresh_footer)
    RotateRefreshView canRefreshFooter;
    @BindView(R.id.crl_refresh)
    CanRefreshLayout crlRefresh;
    @BindView(R.id.iv_blank)
    ImageView ivBlank;
    @BindView(R.id.tv_blank)
    TextView tvBlank;
    @BindView(R.id.iv_customer_service_num)
    TextView tvCustomServiceNum;
    /**
     * 1-based page sent by getData. Refresh resets it to 1, load more raises it, and a failed load
     * more lowers it again. For example, with page 3 loaded, load more sets 4 and an error brings
     * it back to 3.
     */
    private int page=1;
    /**
     * Starts empty and is given to the adapter in initView. Later changes go through the adapter's
     * methods, not through this list.
     */
    private List<CashBackListBean.ListBean> beanList;
    private RvCashBackListAdapter listAdapter;
    /**
     * Built on the first service tap and reused after that, so the wx_id captured by its listeners
     * stays the one read at that first build.
     */
    private AlertDialog serviceDialog;
    /**
     * Cached so that the initView and onDestroy calls to Unicorn pass the same listener object.
     */
    private UnreadCountChangeListener unreadCountChangeListener;
    @Override
    public int getLayoutId() {
        // Sets the status bar color as a side effect of supplying the layout id.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext,R.color.white));
        return R.layout.activity_cash_back_list;
    }

    @Override
    public void initView() {
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        beanList = new ArrayList<>();
        listAdapter = new RvCashBackListAdapter(mContext,beanList);
        rvCashBackList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL,false));
        int orange = Color.parseColor("#F2F2F2");
        // 1dp divider, converted to pixels for the device density, in the color parsed above.
        rvCashBackList.addItemDecoration(new RecyclerViewDivider(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dip2px(mContext,1), orange));
        rvCashBackList.setAdapter(listAdapter);
        addUnreadCountChangeListener( true);
    }

    @Override
    public void initData() {
        // The first load uses refresh mode, so an empty or failed response shows the blank
        // placeholder rather than the no-more text.
        getData(false);
    }

    @Override
    public void bindListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivCustomService.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCustomServiceDialog();
            }
        });
    }
    private void showCustomServiceDialog() {
        if (serviceDialog == null) {
            View inflate = LayoutInflater.from(mContext).inflate(R.layout.service_dialog_layout, null, false);
            ImageView ivClose = inflate.findViewById(R.id.iv_close);
            TextView tvWechat = inflate.findViewById(R.id.tv_wechat);
            TextView tvToWechat = inflate.findViewById(R.id.tv_to_wechat);
            // final so that the click listener below can capture it.
            final String wx_id;
            // A cached wx_id of "0" selects the default id from ConstantData; any other cached
            // value is used as it is.
            if (!CacheUtils.getString(mContext,"wx_id").equals("0")){
                wx_id = CacheUtils.getString(mContext,"wx_id");
            }else{
                wx_id = ConstantData.Wechat_Service_ID;
            }
            tvWechat.setText("微信号 "+ wx_id+" 已复制");
            ivClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    serviceDialog.dismiss();
                }
            });
            tvToWechat.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Copies the id to the clipboard and records an analytics event with
                    // chooseWay=weixin. It then starts the com.tencent.mm launcher activity in a
                    // new task if ApkUtils reports that app installed, or shows a toast otherwise.
                    // The dialog is dismissed in both cases.
                    ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData mClipData = ClipData.newPlainText("Label", wx_id);
                    cm.setPrimaryClip(mClipData);
                    HashMap<String,String> map =new HashMap<>();
                    map.put("chooseWay","weixin");
                    MobclickAgent.onEvent(mContext, "asistente_detail", map);
                    if (ApkUtils.isWeixinAvilible(mContext)) {
                        Intent intent = new Intent();
                        ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                        intent.setAction(Intent.ACTION_MAIN);
                        intent.addCategory(Intent.CATEGORY_LAUNCHER);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.setComponent(cmp);
                        startActivity(intent);
                    } else {
                        Toast.makeText(mContext, "未检测到微信，请先安装微信~", Toast.LENGTH_SHORT).show();
                    }
                    serviceDialog.dismiss();
                }
            });

            // The dialog is marked non-cancelable, which leaves the close icon and the copy button
            // as the dismissal paths in this code.
            serviceDialog = new MyDailogBuilder(mContext).setCustomView(inflate, true).setWidth(0.65f).setCancelable(false).create().show();
        } else {
            serviceDialog.show();
        }
    }

    @Override
    public void onLoadMore() {
        // Advances the page before the request; getData's error path undoes this step.
        page++;
        getData(true);
    }

    @Override
    public void onRefresh() {
        page=1;
        getData(false);
    }


    /**
     * Creates the badge listener only once and passes it to Unicorn along with the given flag.
     */
    private void addUnreadCountChangeListener( boolean flag) {
        if (unreadCountChangeListener==null){
            unreadCountChangeListener= new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    // A count of 0 hides the badge. Any other count is shown as its decimal text,
                    // so 5 shows "5".
                    if(count==0){
                        tvCustomServiceNum.setVisibility(View.GONE);
                    }else{
                        tvCustomServiceNum.setVisibility(View.VISIBLE);
                        tvCustomServiceNum.setText(""+count);
                    }
                }
            };
        }
        Unicorn.addUnreadCountChangeListener( unreadCountChangeListener, flag);
    }

    private void getData(final boolean isLoadMore) {
        mAPIService.getCashBackListInfo(page).enqueue(new HttpCallback<BaseResponse<CashBackListBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<CashBackListBean>> call, BaseResponse<CashBackListBean> response) {
               CashBackListBean data = response.getData();
               List<CashBackListBean.ListBean> list = data.getList();
                // On load more, a null or empty page only shows the no-more text and leaves the
                // list as it is; page stays advanced. A non-empty page goes to addAllAndUpdata and
                // hides that text.
                if (isLoadMore) {
                    if (list==null||list.size()==0){
                        tvNoMore.setVisibility(View.VISIBLE);
                    }else{
                        listAdapter.addAllAndUpdata(data.getList());
                        tvNoMore.setVisibility(View.INVISIBLE);
                    }
                    crlRefresh.loadMoreComplete();
                } else {
                    // On refresh, the no-more text is hidden. An empty result swaps the refresh
                    // layout for the blank image and text, while a non-empty one restores the
                    // layout and hands the list to upData. The loading window is hidden only on
                    // this path.
                    tvNoMore.setVisibility(View.INVISIBLE);
                    if (list==null||list.size()==0){
                        crlRefresh.setVisibility(View.GONE);
                        ivBlank.setVisibility(View.VISIBLE);
                        tvBlank.setVisibility(View.VISIBLE);
                    }else{
                        crlRefresh.setVisibility(View.VISIBLE);
                        ivBlank.setVisibility(View.GONE);
                        tvBlank.setVisibility(View.GONE);
                        listAdapter.upData(data.getList());

                    }
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load more rolls page back by one and only ends the footer animation, so
                // the current list stays on screen.
                if (isLoadMore) {
                    page--;
                    crlRefresh.loadMoreComplete();
                    return;
                }
                // A failed first load or refresh shows the blank state and ends both the refresh
                // and the load-more indicators.
                tvNoMore.setVisibility(View.INVISIBLE);
                crlRefresh.setVisibility(View.GONE);
                ivBlank.setVisibility(View.VISIBLE);
                tvBlank.setVisibility(View.VISIBLE);
                crlRefresh.loadMoreComplete();
                crlRefresh.refreshComplete();
                hideLoadWindow();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The false here pairs with the true passed in initView, and the cached instance makes
        // both calls use the same listener.
        addUnreadCountChangeListener(false);
    }
}
