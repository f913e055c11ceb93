/*
 * Shows the user's credit exchange orders in a pull-to-refresh list and lets the user filter them
 * from a panel on the right by a date range and a success or non-success result. initData reads
 * the token from the "Login" preferences. initView attaches orderAdapter to orderlist and sends a
 * first request through getOrderData, which refills that same list on success and switches the
 * blank, loading and refresh views. The filter panel stores its choices in start_time, end_time
 * and state, and onRefresh reuses them, so a pull repeats the last confirmed filter. Tapping a row
 * opens ExchangeDetailActivity for that order's id.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewCriditsOrderAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.DateUtils;
import com.belrovio.loginlib.utils.DensityUtil;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.valrira.MiddleAllSubStudy.view.LoadingView;
import com.valrira.MiddleAllSubStudy.view.datepick.NumericWheelAdapter;
import com.valrira.MiddleAllSubStudy.view.datepick.OnWheelScrollListener;
import com.valrira.MiddleAllSubStudy.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

public class ExchangeHistoryActivity extends BaseActivity implements  CanRefreshLayout.OnRefreshListener {
    /**
     * Assigned and later cleared by ExchangeHistoryActivity_ViewBinding from R.id.crl_refresh.
     * initView and both request callbacks use it, so it must be bound before initView runs.
     */
    CanRefreshLayout crlRefresh;

    private CjktRefreshView RefreshView;
    private String rawCookies;
    /**
     * Shared with orderAdapter. getOrderData clears and refills this same instance, and the
     * adapter then shows the new rows after notifyDataSetChanged. Assigning a new list to this
     * field would leave the adapter showing the old one.
     */
    private List<CriditsOrder> orderlist;
    /**
     * Sent as the first argument of every order request. It is null when the preferences hold no
     * "token" entry.
     */
    private String token;
    private ListViewCriditsOrderAdapter orderAdapter;
    /**
     * layout_blank is shown only when a response carries no data. layout_loading is hidden after
     * the first response, whether the request succeeds or fails.
     */
    private FrameLayout layout_blank;
    private FrameLayout layout_loading;
    private ListView mListView;
    /**
     * Bound by ExchangeHistoryActivity_ViewBinding, which also sends its clicks to showPop.
     */
    IconTextView tv_right;
    private TextView tv_title;
    private Typeface iconfont;


    /**
     * Click target of the icon_back view, wired in ExchangeHistoryActivity_ViewBinding. It leaves
     * the screen through the normal back handling.
     */
    void back(){
        Toast.makeText(mContext,"click",Toast.LENGTH_SHORT);
        onBackPressed();
    }

    /**
     * Click target of tv_right, wired in ExchangeHistoryActivity_ViewBinding. It opens the filter
     * panel.
     */
    void showPop(){
        showSortWindow();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_exchange_history;
    }

    /**
     * Looks up the views, sets up the loading animation, attaches the adapter, registers this
     * activity as the refresh listener, and then starts the first request.
     */
    @Override
    public void initView() {
        tv_title=(TextView)findViewById(R.id.tv_title);
        tv_title.setText("兑换记录");
        //设置右上角图标
        tv_right=(IconTextView)findViewById(R.id.tv_right);
        tv_right.setText(R.string.icon_sort);
        tv_right.setTextSize(18);

        layout_blank=(FrameLayout)findViewById(R.id.layout_blank);
        layout_loading=(FrameLayout)findViewById(R.id.layout_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000);
        loadingView.setmTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(-1);
        // Distance and radii are given in dp and converted to pixels, so the animation keeps its
        // size across screen densities.
        loadingView.setDistance(DensityUtil.dip2px(this,15));
        loadingView.setMaxRadius(DensityUtil.dip2px(this,7));
        loadingView.setMinRadius(DensityUtil.dip2px(this,3));
        RefreshView=(CjktRefreshView) findViewById(R.id.can_refresh_header);
        mListView=(ListView)findViewById(R.id.lsitview_order);
        orderlist=new ArrayList<>();
        orderAdapter=new ListViewCriditsOrderAdapter(this,orderlist);
        mListView.setAdapter(orderAdapter);
        crlRefresh.setOnRefreshListener(this);
        // The empty strings match the starting values of start_time, end_time and state. A
        // pull-to-refresh before any filter is confirmed therefore sends exactly the same
        // arguments as this first load.
        getOrderData(false,"","","");

    }

    /**
     * Reads the stored cookie and token. getOrderData sends token, so this must have run before a
     * request is made.
     */
    @Override
    public void initData() {
        SharedPreferences sharedPreferences=getSharedPreferences("Login",MODE_PRIVATE);
        rawCookies= sharedPreferences.getString("Cookies",null);
        token=sharedPreferences.getString("token",null);
    }


    @Override
    public void bindListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {
                    // The adapter is built on orderlist, so the row position indexes the tapped
                    // order directly. Its id is passed to ExchangeDetailActivity under the key
                    // "id".
                    String id=orderlist.get(position).id;
                    Intent intent = new Intent(ExchangeHistoryActivity.this, ExchangeDetailActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("id",id);
                    intent.putExtras(bundle);
                    startActivity(intent);

            }
        });

    }
    /**
     * Returned orders replace those in orderlist, the list the adapter displays, and the adapter is
     * then notified.
     */
    private void getOrderData(final boolean isrefresh,String start_time,String end_time,String state){
        // The request runs asynchronously. orderlist stays as it is until onSuccess below runs.
        Call<BaseResponse<List<CriditsOrder>>> call= mAPIService.getCreditsOrder
                (token,start_time,end_time,state);
        call.enqueue(new HttpCallback<BaseResponse<List<CriditsOrder>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<CriditsOrder>>> call,
                                  BaseResponse<List<CriditsOrder>> response) {
                List<CriditsOrder> results = response.getData();
                // A null data field disables pull-to-refresh and shows the blank page. A non-null
                // but empty list still takes the first branch: it hides the blank page and leaves
                // the list empty.
                if (results!=null)
                {
                    crlRefresh.setRefreshEnabled(true);
                    layout_blank.setVisibility(View.GONE);
                    // Clearing first makes every successful response, refreshes included, replace
                    // the previous rows rather than add to them.
                    orderlist.clear();
                    for (CriditsOrder result : results) {
                        // Each server order is copied field by field into a new CriditsOrder that
                        // goes into the adapter's list.
                        CriditsOrder order=new CriditsOrder();
                        order.id = result.id;
                        order.state = result.state;
                        order.total = result.total;
                        order.quantity = result.quantity;
                        order.create_time = result.create_time;
                        order.express_id = result.express_id;
                        order.express_no = result.express_no;
                        order.title = result.title;
                        order.image_small = result.image_small;
                        order.pid = result.pid;
                        orderlist.add(order);
                    }
                    orderAdapter.notifyDataSetChanged();
                }else{
                    //排序后没数据，显示空白页
                    crlRefresh.setRefreshEnabled(false);
                    layout_blank.setVisibility(View.VISIBLE);
                }
                // Both outcomes hide the loading overlay and end the refresh animation, so a pull
                // that returns no data does not keep spinning.
                layout_loading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }
            @Override
            public void onError(int code, String message) {
                Toast.makeText(ExchangeHistoryActivity.this,
                        "连接服务器失败，请重试",Toast.LENGTH_SHORT).show();
                layout_loading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }
        });

    }

    /**
     * Holds one order row. Every field is a string except state, which is an int. As a non-static
     * inner class, each instance keeps a reference to this activity.
     */
    public class CriditsOrder {
        public String id,total,quantity,create_time,
                express_id,express_no,title,image_small,pid;
        public int state;
    }

    private AlertDialog sortBuilder;//排序弹窗
    /**
     * Tells the date confirm button which field to fill: 1 is the start field, 2 is the end field,
     * and 0 means neither has been tapped yet.
     */
    private int datepicktype = 0;
    /**
     * Starts true, so confirming without tapping either result button sends state "1".
     */
    private  boolean isStateYes=true;
    /**
     * These are the filter values sent by onRefresh and by the confirm button. All three stay
     * empty until the panel is first confirmed.
     */
    private  String start_time="",end_time="",state="";
    /**
     * One AlertDialog is reused. Each time it opens, its layout is set again and every listener is
     * rebound, so the wheels start from today's date and the time fields show their placeholder
     * text.
     */
    private void showSortWindow() {
        if (sortBuilder == null) {
            sortBuilder = new AlertDialog.Builder(this).create();
        }
        // show() runs before setContentView, so the custom layout replaces the dialog's default
        // content and is not overwritten when the dialog is first created.
        sortBuilder.show();
        Window window = sortBuilder.getWindow();
        window.setWindowAnimations(R.style.dialog_style);
        window.setContentView(R.layout.alertdailog_criditsstore_recordsort);
        getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The panel is 250dp wide and full height, and the gravity set below pins it to the right
        // edge.
        p.width = DensityUtil.dip2px(this,250);
        p.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(p);
        window.setGravity(Gravity.RIGHT);


        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so one is added here. The month and day wheels then
        // take month - 1 and day - 1 as item indexes.
        int month = c.get(Calendar.MONTH)+1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        final LinearLayout layout_datepick = (LinearLayout) window.findViewById(R.id.layout_datepick);

        final TextView tv_starttime = (TextView) window.findViewById(R.id.tv_starttime);
        final TextView tv_endtime = (TextView) window.findViewById(R.id.tv_endtime);

        wheel_year = (WheelView) window.findViewById(R.id.wheel_year);
        wheel_month = (WheelView) window.findViewById(R.id.wheel_month);
        wheel_day = (WheelView) window.findViewById(R.id.wheel_day);
        // Covers 2008 to this year, so item index = year - 2008; for example 2015 is item 7. The same
        // offset is added back when reading the wheel.
        wheel_year.setViewAdapter(new NumericWheelAdapter(this, 2008, year));
        wheel_year.setCurrentItem(year - 2008);
        wheel_year.setCyclic(true);
        // The same scrollListener goes on all three wheels, so the day range is recomputed
        // whichever wheel stops.
        wheel_year.addScrollingListener(scrollListener);

        wheel_month.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        wheel_month.setCurrentItem(month - 1);
        wheel_month.setCyclic(true);
        wheel_month.addScrollingListener(scrollListener);

        // The day count comes from getDay for today's year and month. The "%02d" format pads
        // single-digit labels, so 7 shows as 07.
        wheel_day.setViewAdapter(new NumericWheelAdapter(this, 1, getDay(year, month), "%02d"));
        wheel_day.setCurrentItem(day - 1);
        wheel_day.setCyclic(true);
        wheel_day.addScrollingListener(scrollListener);



        //开始时间
        tv_starttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_datepick.setVisibility(View.VISIBLE);
                // Opens the shared wheel panel and marks the start field as the one the date
                // confirm button fills.
                datepicktype = 1;
            }
        });
        //结束时间
        tv_endtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_datepick.setVisibility(View.VISIBLE);
                // Same wheel panel, but the date confirm button now fills the end field.
                datepicktype = 2;
            }
        });


        final RelativeLayout btn_success = (RelativeLayout) window.findViewById(R.id.btn_success);
        final RelativeLayout btn_unsuccess = (RelativeLayout) window.findViewById(R.id.btn_unsuccess);
        final View tag_success = window.findViewById(R.id.tag_success);
        final View tag_unsuccess = window.findViewById(R.id.tag_unsuccess);

        // The two result buttons act as a pair: tapping one styles it as selected and the other as
        // not selected. The confirm button reads only isStateYes.
        btn_success.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_success.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                tag_success.setVisibility(View.VISIBLE);
                btn_unsuccess.setBackgroundResource(R.drawable.bg_exchange_result_no);
                tag_unsuccess.setVisibility(View.GONE);
                isStateYes=true;
            }
        });


        btn_unsuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                btn_success.setBackgroundResource(R.drawable.bg_exchange_result_no);
                tag_success.setVisibility(View.GONE);
                btn_unsuccess.setBackgroundResource(R.drawable.bg_exchange_result_yes);
                tag_unsuccess.setVisibility(View.VISIBLE);
                isStateYes=false;
            }
        });

        ((Button) window.findViewById(R.id.btn_datesure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a yyyy-MM-dd string from the wheel positions and pads month and day to
                // two digits. For example, year item 10, month item 2 and day item 6 give
                // "2018-03-07".
                int month=wheel_month.getCurrentItem()+1;
                String month_string="";
                if (month<10)
                    month_string="0"+month;
                else
                    month_string=month+"";
                int day=wheel_day.getCurrentItem()+1;
                String day_string="";
                if (day<10)
                    day_string="0"+day;
                else
                    day_string=day+"";
                String datestring=(wheel_year.getCurrentItem()+2008)+"-"+month_string+"-"+day_string;
                // While datepicktype is still 0, the built string is discarded and the wheel panel
                // stays open.
                switch (datepicktype)
                {
                    case 1:
                        tv_starttime.setText(datestring);
                        tv_starttime.setTextColor(0xff333333);
                        layout_datepick.setVisibility(View.GONE);
                        break;
                    case 2:
                        tv_endtime.setText(datestring);
                        tv_endtime.setTextColor(0xff333333);
                        layout_datepick.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        ((Button) window.findViewById(R.id.btn_datecancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layout_datepick.setVisibility(View.GONE);
            }
        });
        ((Button) window.findViewById(R.id.btn_confirm)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A field that still shows its placeholder text leaves the matching time
                // unchanged. A field not picked in this opening of the panel therefore keeps the
                // earlier filter value, which is empty at first.
                if (!tv_starttime.getText().toString().equals("起始时间"))
                    start_time = tv_starttime.getText().toString();
                if (!tv_endtime.getText().toString().equals("结束时间"))
                    end_time = tv_endtime.getText().toString();

                // The order check runs only when both fields were picked in this opening. If the
                // end is earlier than the start, a toast is shown and the method returns, so the
                // panel stays open and no request is sent.
                if (!tv_starttime.getText().toString().equals("起始时间") && !tv_endtime.getText().toString().equals("结束时间")) {
                    if (DateUtils.getTimeStampDay(start_time) > DateUtils.getTimeStampDay(end_time)) {
                        Toast.makeText(ExchangeHistoryActivity.this, "结束时间不能比开始时间早", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                // The success button maps to "1" and the other button to "2". Once the panel has
                // been confirmed, state is never empty again.
                state= isStateYes?"1":"2";
                // The new request goes out before the panel closes, and its result later replaces
                // the list.
                getOrderData(false,start_time,end_time,state);
                sortBuilder.dismiss();
            }
        });

    }


    /**
     * These are assigned each time showSortWindow runs. scrollListener reads them, so it depends
     * on the panel having been opened first.
     */
    private WheelView wheel_year;
    private WheelView wheel_month;
    private WheelView wheel_day;
    /**
     * Wheel scrolled listener
     */
    OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
        }

        public void onScrollingFinished(WheelView wheel) {
            // For example, year item 8 (2016) and month item 1 (February) give initDay(2016, 2),
            // which resets the day wheel to 29 labels.
            int n_year = wheel_year.getCurrentItem() + 2008;
            int n_month = wheel_month.getCurrentItem() + 1;
            initDay(n_year, n_month);
        }
    };

    /**
     * 初始化天
     */
    private void initDay(int year, int month) {
        // Only the labels are replaced here. The day wheel's current item is not moved.
        wheel_day.setViewAdapter(new NumericWheelAdapter(this, 1, getDay(year, month), "%02d"));
    }

    /**
     * 得到每个月天数
     * @param year
     * @param month
     * @return
     */
    private int getDay(int year, int month) {
        // A year divisible by 4 counts as a leap year, so getDay(2016, 2) returns 29 and
        // getDay(2017, 2) returns 28. Months 1, 3, 5, 7, 8, 10 and 12 return 31, and any other
        // month, including values outside 1 to 12, returns 30.
        int day = 30;
        boolean flag = false;
        switch (year % 4) {
            case 0:
                flag = true;
                break;
            default:
                flag = false;
                break;
        }
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                day = 31;
                break;
            case 2:
                day = flag ? 29 : 28;
                break;
            default:
                day = 30;
                break;
        }
        return day;
    }
    @Override
    public void onRefresh() {
        // A pull repeats the request with the last confirmed filter values.
        getOrderData(true,start_time,end_time,state);
    }

    @Override
    public void onResume() {
        // onPageStart here and onPageEnd in onPause use the same page name, so the two calls
        // bracket each time this screen is in the foreground.
        MobclickAgent.onPageStart("ExchangeHistoryScreen"); //统计页面
        super.onResume();

    }
    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("ExchangeHistoryScreen");
        super.onPause();
    }
}
