/*
 * Shows an order for confirmation and takes payment for it, splitting the cost between the user's
 * super-coin balance, a coupon and an outside payment through Alipay or WeChat. loadConfirmOrder
 * fetches the order by the intent's id and turns its chapters, packages or videos into common
 * rows. It also picks a default coupon and sets amount, coins, ticketValue, paynum and checkedway.
 * The switch, the payment rows and the coupon result then change those fields and the price label.
 * Submitting calls orderPay, which asks the server to settle the order; when the server answers
 * code 50001, orderPay fetches signed parameters and hands them to the Alipay or WeChat SDK. A
 * successful payment ends with a result code or a jump chosen by the type extra. Submitting needs
 * loadConfirmOrder to have finished, because the submit code reads the first order row.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.ListViewConfirmOrderAdapter;
import com.valrira.MiddleAllSubStudy.adapter.ListViewCouponChoseAdapter;
import com.valrira.MiddleAllSubStudy.application.MyApplication;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AliPayInfoBean;
import com.valrira.MiddleAllSubStudy.bean.OrderInfoBean;
import com.valrira.MiddleAllSubStudy.bean.WxPayInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.PayResult;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.dialog.MyDailogBuilder;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.CourseNotifyEvent;
import com.valrira.MiddleAllSubStudy.view.MyListView;
import com.valrira.MiddleAllSubStudy.view.SwitchButton;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import butterknife.BindView;
import retrofit2.Call;

/**
 * mContext, mAPIService, showLoadWindow and hideLoadWindow are not declared here and come from
 * BaseActivity or its ancestors.
 */
public class ConfirmOrderActivity extends BaseActivity {

    @BindView(R.id.topbar)
    TopBar topbar;
    @BindView(R.id.lv_confirmorder)
    ListView lvConfirmorder;
    @BindView(R.id.rl_bottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.tv_price_total)
    TextView tvPriceTotal;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_submit_order)
    TextView tvSubmitOrder;
    /**
     * Order-level super-coin balance and total, parsed from the first order row; the same number
     * is shown with 元 or 超级币 depending on the pay mode.
     */
    protected int coins;
    protected int amount;
    /**
     * Stays -1 unless the loaded order holds packages, when loadConfirmOrder sets it to 2; only
     * the value 2 turns on the analytics events and the cash-back row.
     */
    private int orderBeanType = -1;
    private SwitchButton superIconBtn;
    private TextView tv_expire_day;
    private TextView tv_desc;
    private TextView tv_havecoin;
    private TextView tv_paynum;
    private TextView tv_coupon_value;
    private RelativeLayout layout_alipay;
    private TextView icon_alipay_check;
    private RelativeLayout layout_wechatpay;
    private TextView icon_wechatpay_check;
    /**
     * loadConfirmOrder resets it to 7 or 5 from paynum. orderPay reads it to tag analytics, and on
     * code 50001 to choose between WeChat (6) and Alipay (7).
     */
    private int checkedway = 7;// 7为支付宝支付，6为微信支付，5为超级币支付
    private ListViewConfirmOrderAdapter listViewConfirmOrderAdapter;
    private List<OrderInfoBean.OrderCommonBean> orderBeanList;
    /**
     * Mirrors the super-coin switch. The switch listener flips it, and orderPay sends it to the
     * server as isCoins 1 or 0.
     */
    private boolean isCoinPay = true;
    private IWXAPI api;
    private String order_id;
    /**
     * amount - coins - ticketValue, the part the balance cannot cover; zero or below means the
     * balance alone covers the order.
     */
    private int paynum;
    /**
     * Coupon id sent with postPayOrder; it stays empty when no coupon was preselected or chosen.
     */
    private String userTickedId = "";
    private List<OrderInfoBean.TicketsBean> couponList;
    private AlertDialog builder;// 信息弹出框
    private AlertDialog couponChoseBuilder;// 优惠券选择弹出框
    private RelativeLayout layout_coupon;
    private int ticketValue = 0;// 当前所选优惠券的面值
    /**
     * The default " " remains only when the intent has no extras; it matches none of the named
     * cases, so success then takes the course-list path.
     */
    private String type = " ";
    private String extraData;
    /**
     * Filled by loadConfirmOrder and carried, with needNotifyAll, in the CourseNotifyEvent
     * broadcast after a purchase.
     */
    private List<Integer> subjectIdList = new ArrayList<>();
    private List<Integer> moduleIdList = new ArrayList<>();
    private boolean needNotifyAll = false;
    private RelativeLayout layout_package_chash_back;
    /**
     * Message what-code for Alipay results posted from the payment worker thread.
     */
    private static final int SDK_PAY_FLAG = 1;
    private ListViewCouponChoseAdapter mListViewCouponChoseAdapter;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, the main
     * thread. handleMessage can therefore update views and start activities even though the result
     * comes from the worker thread in pay.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // Splits the raw string returned by PayTask into a status and result info.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        MobclickAgent.onEvent(ConfirmOrderActivity.this, "buy_success");
                        // Outcome depends on type. "web" returns result 30 to the caller;
                        // "onDemand" returns 5018 with no toast; "goOndemandList" opens
                        // MyOndemandListActivity and returns 5018. Any other value broadcasts
                        // CourseNotifyEvent and opens MyCourseActivity.
                        if (type != null) {
                            if (orderBeanType == 2) {
                                HashMap<String, String> map = new HashMap<>();
                                map.put("chooseStatus", "alipay");
                                // Reports the figure orderPay cached under finalPayNum before the
                                // payment request, since the amount is not available in this
                                // callback.
                                MobclickAgent.onEventValue(mContext, "pay_success", map, CacheUtils.getInt(mContext, "finalPayNum"));
                            }

                            if (type.equals("web")) {
                                Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                ConfirmOrderActivity.this.setResult(30, new Intent());
                                finish();
                            } else if (type.equals("onDemand")) {
                                setResult(5018);
                                finish();
                            } else if (type.equals("goOndemandList")) {
                                Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                Intent gotoOndemand = new Intent(ConfirmOrderActivity.this, MyOndemandListActivity.class);
                                startActivity(gotoOndemand);
                                setResult(5018);
                                finish();
                            } else {
                                Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                                Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                                //发布购买成功通知
                                Event<CourseNotifyEvent> event = new Event<>(new CourseNotifyEvent(subjectIdList, moduleIdList, needNotifyAll));
                                // Broadcast before leaving so listeners for CourseNotifyEvent
                                // learn which subjects and modules were bought.
                                EventBus.getBus().broadcastEvent(event);
                                Intent gotoCourse = new Intent(mContext, MyCourseActivity.class);
                                startActivity(gotoCourse);
                                hideLoadWindow();
                                MyApplication.getInstance().backtoMainAndRetainOne("activity.MyCourseActivity");
                            }

                        } else {
                            Toast.makeText(ConfirmOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                            Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                            //发布购买成功通知
                            Event<CourseNotifyEvent> event = new Event<>(new CourseNotifyEvent(subjectIdList, moduleIdList, needNotifyAll));
                            EventBus.getBus().broadcastEvent(event);
                            Intent gotoCourse = new Intent(mContext, MyCourseActivity.class);
                            startActivity(gotoCourse);
                            hideLoadWindow();
                            MyApplication.getInstance().backtoMainAndRetainOne("activity.MyCourseActivity");
                        }

                    } else if (TextUtils.equals(resultStatus, "8000")) { //判断resultStatus 为非9000则代表可能支付失败  " 8000  "代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        Toast.makeText(ConfirmOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {  // 其他值就可以判断为支付失败，包括用户主动取消支付，或者系统返回的错误
                        // resultInfo is appended to the toast so the failure reason from the
                        // payment result is visible.
                        Toast.makeText(ConfirmOrderActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmorder;
    }

    @Override
    public void initView() {
        // initView creates the list before initData hands it to the adapter; loadConfirmOrder
        // later fills this same instance, so notifyDataSetChanged shows the new rows.
        orderBeanList = new ArrayList<>();
    }

    @Override
    public void initData() {
        // Registering the app id lets the api object be used later for isWXAppInstalled and
        // sendReq.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID", true);
        api.registerApp("WECHAT_APP_ID");
        // getString with a default returns "" for a missing id or type, so type is non-null
        // whenever extras exist; id selects the order, and type picks the footer layout and the
        // success path.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            order_id = bundle.getString("id", "");
            type = bundle.getString("type", "");
            extraData = bundle.getString("extraData", null);
        }
        couponList = new ArrayList<>();
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent because addFooterView, not a layout parent, places it below
        // the order rows.
        @SuppressLint("InflateParams") View footerView = inflater.inflate(R.layout.item_footer_confirmorder, null);
        LinearLayout linearLayout_footer_content = footerView.findViewById(R.id.linearLayout_footer_content);
        superIconBtn = footerView.findViewById(R.id.sb_net_set);
        tv_expire_day = footerView.findViewById(R.id.tv_expire_day);//有效期
        tv_desc = footerView.findViewById(R.id.tv_desc);//有效期描述
        tv_havecoin = footerView.findViewById(R.id.tv_havecoin);
        tv_paynum = footerView.findViewById(R.id.tv_paynum);
        tv_coupon_value = footerView.findViewById(R.id.tv_coupon_value);
        icon_alipay_check = footerView.findViewById(R.id.icon_alipay_check);
        icon_wechatpay_check = footerView.findViewById(R.id.icon_wechatpay_check);
        layout_coupon = footerView.findViewById(R.id.layout_coupon);
        layout_alipay = footerView.findViewById(R.id.layout_alipay);
        layout_wechatpay = footerView.findViewById(R.id.layout_wechatpay);
        layout_package_chash_back = footerView.findViewById(R.id.layout_package_cash_back);
        View mView = footerView.findViewById(R.id.line);
        /**
         * oppo版本只显示支付宝支付，不显示微信支付
         */
        if (ConstantData.ISOPPO) {
            layout_wechatpay.setVisibility(View.GONE);
            mView.setVisibility(View.GONE);
        }

        // On-demand orders hide the footer's content block, show fixed one-day validity text and
        // give the adapter false instead of true.
        if (type.equals("onDemand") || type.equals("goOndemandList")) {
            linearLayout_footer_content.setVisibility(View.GONE);
            tv_expire_day.setText("一天有效期");
            tv_desc.setText("在有效期内，可重复观看该视频，错过有效期则需要重新点播。");
            listViewConfirmOrderAdapter = new ListViewConfirmOrderAdapter(this, orderBeanList, false);
        } else {
            listViewConfirmOrderAdapter = new ListViewConfirmOrderAdapter(this, orderBeanList, true);
        }

        // The footer is added before setAdapter because older ListView versions reject
        // addFooterView once an adapter is set.
        lvConfirmorder.addFooterView(footerView);
        lvConfirmorder.setAdapter(listViewConfirmOrderAdapter);
        // Fills rows, coupon and prices asynchronously; until it succeeds, orderBeanList is empty
        // and submitting would fail on get(0).
        loadConfirmOrder();
    }

    @Override
    public void bindListener() {
        // loadConfirmOrder makes this row visible only for package orders; a tap opens the
        // punch-clock page in WebDisActivity through the jump_url extra.
        layout_package_chash_back.setOnClickListener((view -> {
            //跳转到连续返现打卡页面
            Intent intent = new Intent(mContext,WebDisActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("jump_url","https://activity.example/punchClock/#/");
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }));
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (orderBeanType == 2) {
                    MobclickAgent.onEvent(mContext, "confirm_orderButton");
                }
                // loadConfirmOrder copied the same order-level coins and amount into every row, so
                // row 0 stands for the order. Example: amount 80, coins 100 with coins on →
                // confirmation dialog; amount 100, coins 30 → orderPay directly. Equal values also
                // go straight to orderPay.
                coins = Integer.parseInt(orderBeanList.get(0).getCoins());
                amount = Integer.parseInt(orderBeanList.get(0).getAmount());
                if (amount < coins && isCoinPay) {
                    showPayWindow();
                } else {
                    orderPay();
                }
            }
        });

        // The checked flag passed in is not read. isCoinPay is taken as the state before the
        // toggle and flipped at the end, so it must start in step with the switch's initial state.
        superIconBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                // Turning coins off: e.g. amount 100, ticketValue 10 → "90元", and a coin-only
                // choice (5) falls back to Alipay (7) with its row highlighted. Turning on with
                // coins 120: paynum is -30, so the label reads "90超级币", both rows grey out and
                // checkedway becomes 5.
                if (isCoinPay == true) {
                    tvPrice.setText((amount - ticketValue) + "元");
                    if (checkedway == 5) {
                        icon_alipay_check.setTextColor(Color.rgb(0, 183, 238));
                        icon_wechatpay_check.setTextColor(Color.rgb(232, 232, 232));
                        checkedway = 7;
                    }
                } else {

                    // When the balance falls short, the label keeps the outside-payment amount and
                    // the current outside method stays selected.
                    if (paynum > 0) {
                        tvPrice.setText((paynum) + "元");
                    } else {
                        tvPrice.setText((amount - ticketValue) + "超级币");
                        icon_alipay_check.setTextColor(Color.rgb(232, 232, 232));
                        icon_wechatpay_check.setTextColor(Color.rgb(232, 232, 232));
                        checkedway = 5;
                    }
                }
                isCoinPay = !isCoinPay;
            }
        });

        // 支付宝支付控件事件监听
        layout_alipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Three cases. When the balance falls short (paynum > 0), Alipay can be chosen.
                // When the balance covers the order and coin pay is on, the choice is refused with
                // a toast. When the balance covers the order but coin pay is off, Alipay is
                // selected.
                if (paynum > 0) {
                    icon_alipay_check.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    icon_wechatpay_check.setTextColor(ContextCompat.getColor(mContext, R.color.font_e8e8e8));
                    checkedway = 7;
                } else if (isCoinPay) {
                    Toast.makeText(mContext, "您的账户余额足够支付，若需第三方支付，请先关闭超级币支付", Toast.LENGTH_SHORT).show();
                } else {
                    icon_alipay_check.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    icon_wechatpay_check.setTextColor(ContextCompat.getColor(mContext, R.color.font_e8e8e8));
                    checkedway = 7;
                }
            }
        });
        // 微信支付控件事件监听
        layout_wechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same three cases as the Alipay row, selecting 6 instead.
                if (paynum > 0) {
                    icon_wechatpay_check.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    icon_alipay_check.setTextColor(ContextCompat.getColor(mContext, R.color.font_e8e8e8));
                    checkedway = 6;
                } else if (isCoinPay) {
                    Toast.makeText(mContext, "您的账户余额足够支付，若需第三方支付，请先关闭超级币支付", Toast.LENGTH_SHORT).show();
                } else {
                    icon_wechatpay_check.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                    icon_alipay_check.setTextColor(ContextCompat.getColor(mContext, R.color.font_e8e8e8));
                    checkedway = 6;
                }
            }
        });

    }

    /**
     * A new dialog is built on every call and kept in builder so onDestroy can dismiss it.
     */
    private void showPayWindow() {
        builder = new AlertDialog.Builder(this, R.style.dialog_center).create();
        Window window = builder.getWindow();
        // show() comes before setContentView because AlertDialog installs its own content the
        // first time it is shown, which would replace a layout set earlier.
        builder.show();
        window.setContentView(R.layout.alertdialog_pay);
        TextView tv_havenum = window.findViewById(R.id.tv_havenum);
        // Shows the balance and the coin cost after the coupon, e.g. coins 100, amount 80,
        // ticketValue 10 → "100" and "70".
        tv_havenum.setText(coins + "");
        TextView tv_paynum2 = window.findViewById(R.id.tv_paynum);
        tv_paynum2.setText((amount - ticketValue) + "");
        Button btn_sure = window.findViewById(R.id.btn_sure);
        Button btn_cancel = window.findViewById(R.id.btn_cancel);
        btn_sure.setText("支付");
        btn_cancel.setText("取消");

        btn_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // For the channel string checked here, a second confirmation dialog comes before
                // payment and this dialog closes; other channels go straight to orderPay.
                String channel = AnalyticsConfig.getChannel(mContext);
                if (channel.equals("HuaWeiStore")) {
                    showHuaweiPayConfirmDialog();
                    builder.dismiss();
                } else {
                    orderPay();
                }
            }
        });

        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                ConfirmOrderActivity.this.builder.dismiss();
            }
        });
    }

    private AlertDialog huaweiPayConfirmDialog;

    private void showHuaweiPayConfirmDialog() {
        // Built once and reused; later calls only show it again. Its listeners read the field at
        // click time, after the assignment below has run.
        if (huaweiPayConfirmDialog == null) {
            View dialogView = LayoutInflater.from(mContext).inflate(R.layout.huawei_pay_confirm_dialog_layout, null, false);
            LinearLayout ll_cancel = dialogView.findViewById(R.id.ll_cancel);
            LinearLayout ll_comfirm = dialogView.findViewById(R.id.ll_comfirm);
            ll_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    huaweiPayConfirmDialog.dismiss();
                }
            });
            ll_comfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //启动支付
                    orderPay();
                    huaweiPayConfirmDialog.dismiss();
                }
            });
            huaweiPayConfirmDialog = new MyDailogBuilder(mContext).setCustomView(dialogView, true).setWidth(0.82f).setCancelable(false).create().show();
        } else {
            huaweiPayConfirmDialog.show();
        }
    }

    // 支付
    protected void orderPay() {
        // Reads the amount back from the price label by removing every non-digit character, e.g.
        // "60元" → "60" and "90超级币" → "90"; the label must contain digits for parseInt to succeed.
        String payNum = tvPrice.getText().toString();
        String numRegex = "[^0-9]";
        Pattern p = Pattern.compile(numRegex);
        Matcher m = p.matcher(payNum);
        payNum = m.replaceAll("").trim();
        int finalPayNum = Integer.parseInt(payNum);
        // Cached so the Alipay handler, which runs after the asynchronous payment, can report the
        // same figure.
        CacheUtils.putInt(mContext, "finalPayNum", finalPayNum);
        // The loading window stays until a later branch hides it; the WeChat-not-installed path
        // hides it before returning.
        showLoadWindow("正在加载中...");
        // This local shadows the field and holds the server's order id from row 0, which the
        // callbacks below use to fetch payment parameters.
        final String order_id = orderBeanList.get(0).getOrderid();
        int isCoins = isCoinPay == true ? 1 : 0;
        HashMap<String, String> map = new HashMap<>();
        // Tags the chosen way for analytics. For WeChat (6) it also checks that the app is
        // installed before any request is sent, and stops with a toast if it is not.
        switch (checkedway) {
            case 6:
                map.put("chooseWay", "weixin");
                if (!api.isWXAppInstalled()) {
                    ToastUtils.showToast(ConfirmOrderActivity.this, "请先安装微信应用", Toast.LENGTH_SHORT);
                    hideLoadWindow();
                    return;
                }
                break;
            case 7:
                map.put("chooseWay", "alipay");
                break;
            default:
                map.put("chooseWay", "balance");
                break;
        }

        if (orderBeanType == 2) {
            MobclickAgent.onEvent(mContext, "order_pay", map);
        }

        // The server first tries to settle the order with the balance flag and coupon; onSuccess
        // means no outside payment is needed.
        mAPIService.postPayOrder(order_id, isCoins, userTickedId).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                //支付成功
                if (CacheUtils.getBoolean(mContext, "firstBuy") != true) {
                    CacheUtils.putBoolean(ConfirmOrderActivity.this, "firstBuy", true);
                }

                if (type != null) {
                    if (type.equals("web")) {
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        ConfirmOrderActivity.this.setResult(30, new Intent());
                        finish();
                    } else if (type.equals("onDemand")) {
                        setResult(5018);
                        finish();
                    } else if (type.equals("goOndemandList")) {
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        Intent gotoOndemand = new Intent(ConfirmOrderActivity.this, MyOndemandListActivity.class);
                        startActivity(gotoOndemand);
                        setResult(5018);
                        finish();
                    } else {
                        Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                        //发布购买成功通知
                        Event<CourseNotifyEvent> event = new Event<>(new CourseNotifyEvent(subjectIdList, moduleIdList, needNotifyAll));
                        EventBus.getBus().broadcastEvent(event);
                        Intent gotoCourse = new Intent(mContext, MyCourseActivity.class);
                        startActivity(gotoCourse);
                        hideLoadWindow();
                        MyApplication.getInstance().backtoMainAndRetainOne("activity.MyCourseActivity");
                    }
                } else {
                    Toast.makeText(ConfirmOrderActivity.this, "购买成功!", Toast.LENGTH_SHORT).show();
                    //发布购买成功通知
                    Event<CourseNotifyEvent> event = new Event<>(new CourseNotifyEvent(subjectIdList, moduleIdList, needNotifyAll));
                    EventBus.getBus().broadcastEvent(event);
                    Intent gotoCourse = new Intent(mContext, MyCourseActivity.class);
                    startActivity(gotoCourse);
                    hideLoadWindow();
                    MyApplication.getInstance().backtoMainAndRetainOne("activity.MyCourseActivity");
                }

                // Package orders log the balance-paid event with the cached amount.
                if (orderBeanType == 2) {
                    HashMap<String, String> map = new HashMap<>();
                    map.put("chooseStatus", "balance");
                    MobclickAgent.onEventValue(mContext, "pay_success", map, CacheUtils.getInt(mContext, "finalPayNum"));
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                // Under 50001, checkedway routes to the WeChat or Alipay parameter request, and
                // the loading window stays up until that request returns. Any other code hides it
                // and shows the server message.
                if (code == 50001) {
                    // 需要支付
                    switch (checkedway) {
                        case 6:
                            // 微信支付
                            getwechatPayInfo(order_id);
                            break;
                        case 7:
                            // 支付宝支付
                            getAliPayInfo(order_id);
                            break;
                    }
                } else {
                    hideLoadWindow();
                    Toast.makeText(ConfirmOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Requests the order by the intent's id. Only the first non-empty list among chapters,
     * packages and videos becomes rows. Each row copies the order-level coins, amount and id when
     * the order object is present.
     */
    private void loadConfirmOrder() {
        showLoadWindow("正在加载中...");
        mAPIService.getOrderInfo(order_id, 1).enqueue(new HttpCallback<BaseResponse<OrderInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<OrderInfoBean>> call, BaseResponse<OrderInfoBean> response) {
                OrderInfoBean orderInfo = response.getData();
                // Expects non-null chapter, package and video lists, since size() is called on
                // each in turn until one is non-empty.
                if (orderInfo.getChapters().size() != 0) {
                    for (OrderInfoBean.ChaptersBean itChapter : orderInfo.getChapters()) {
                        OrderInfoBean.OrderCommonBean orderBean = new OrderInfoBean.OrderCommonBean();
                        if (orderInfo.getOrder() != null) {
                            orderBean.setCoins(orderInfo.getOrder().getCoins());
                            orderBean.setAmount(orderInfo.getOrder().getAmount());
                            orderBean.setOrderid(orderInfo.getOrder().getId());
                        }
                        orderBean.setSid(itChapter.getSid());
                        orderBean.setMid(itChapter.getMid());
                        orderBean.setImg(itChapter.getImg());
                        orderBean.setName(itChapter.getName());
                        orderBean.setIs_package(itChapter.getIs_package());
                        orderBean.setValidity(itChapter.getValidity());
                        orderBean.setPrice(itChapter.getPrice());
                        orderBean.setYprice(itChapter.getYprice());
                        orderBean.setVideos(itChapter.getVideos());
                        orderBean.setQ_num(itChapter.getQ_num());
                        orderBeanList.add(orderBean);
                    }
                } else if (orderInfo.getPackages().size() != 0) {
                    // Only package orders set orderBeanType to 2, which enables the analytics
                    // events and the cash-back row.
                    orderBeanType = 2;
                    for (OrderInfoBean.PackagesBean itPackage : orderInfo.getPackages()) {
                        OrderInfoBean.OrderCommonBean orderBean = new OrderInfoBean.OrderCommonBean();
                        if (orderInfo.getOrder() != null) {
                            orderBean.setCoins(orderInfo.getOrder().getCoins());
                            orderBean.setAmount(orderInfo.getOrder().getAmount());
                            orderBean.setOrderid(orderInfo.getOrder().getId());
                        }
                        orderBean.setImg(itPackage.getImg());
                        orderBean.setName(itPackage.getName());
                        orderBean.setIs_package(itPackage.getIs_package());
                        orderBean.setValidity(itPackage.getValidity());
                        orderBean.setPrice(itPackage.getPrice());
                        orderBean.setYprice(itPackage.getYprice());
                        // Package video and question counts are converted to strings to fit the
                        // common row bean.
                        orderBean.setVideos(String.valueOf(itPackage.getVideos()));
                        orderBean.setQ_num(String.valueOf(itPackage.getQ_num()));
                        orderBean.setCount(itPackage.getCount());
                        orderBean.setChapters(itPackage.getChapters());
                        orderBeanList.add(orderBean);
                    }
                } else if (orderInfo.getVideos().size() != 0) {
                    // Video rows carry no sid, mid or validity; they get price and original price
                    // converted to strings.
                    for (OrderInfoBean.VideosBean itVideo : orderInfo.getVideos()) {
                        OrderInfoBean.OrderCommonBean orderBean = new OrderInfoBean.OrderCommonBean();
                        if (orderInfo.getOrder() != null) {
                            orderBean.setCoins(orderInfo.getOrder().getCoins());
                            orderBean.setAmount(orderInfo.getOrder().getAmount());
                            orderBean.setOrderid(orderInfo.getOrder().getId());
                        }
                        orderBean.setImg(itVideo.getImg());
                        orderBean.setName(itVideo.getName());
                        orderBean.setIs_package(itVideo.getIs_package());
                        orderBean.setPrice(String.valueOf(itVideo.getPrice()));
                        orderBean.setYprice(String.valueOf(itVideo.getYprice()));
                        orderBean.setQ_num(String.valueOf(itVideo.getQ_num()));
                        orderBeanList.add(orderBean);
                    }
                }
                // Refreshes once after every row is appended rather than per row.
                listViewConfirmOrderAdapter.notifyDataSetChanged();


                // Walks rows from last to first. Example: sids 3 and 4, mids "7" and null. Row 1
                // gives subjectIdList [-1,4] and moduleIdList [-1,-1]; row 0 gives [-1,4,3] and
                // [-1,-1,7]. Non-package rows need a numeric sid.
                for (int i = orderBeanList.size() - 1; i >= 0; i--) {
                    if (orderBeanList.get(i).getIs_package() == 0) {
                        int sid = Integer.parseInt(orderBeanList.get(i).getSid());
                        // -1 is added at most once as a leading entry before single-item ids.
                        // Package rows add -1 to both lists each time and set needNotifyAll.
                        if (!subjectIdList.contains(-1)) {
                            subjectIdList.add(-1);
                        }
                        subjectIdList.add(sid);
                        String mid = orderBeanList.get(i).getMid();
                        if (moduleIdList.size() == 0) {
                            moduleIdList.add(-1);
                        }
                        if (mid != null) {
                            moduleIdList.add(Integer.parseInt(mid));
                        } else {
                            moduleIdList.add(-1);
                        }
                    } else if (orderBeanList.get(i).getIs_package() == 1) {
                        needNotifyAll = true;
                        subjectIdList.add(-1);
                        moduleIdList.add(-1);
                        // Because the loop runs backwards, row 0 is written last and its validity
                        // ends up in the label; on-demand orders keep their fixed one-day text.
                        if (!type.equals("onDemand") && !type.equals("goOndemandList")) {
                            tv_expire_day.setText(orderBeanList.get(i).getValidity() + "有效期");
                        }
                    }
                }

                // coins and amount keep their previous values, 0 at first, when the list is empty
                // or the fields are null.
                if (orderBeanList.size() != 0) {
                    OrderInfoBean.OrderCommonBean tempOrder = orderBeanList.get(0);
                    if (tempOrder.getCoins() != null) {
                        coins = Integer.parseInt(orderBeanList.get(0).getCoins());
                    }
                    if (tempOrder.getAmount() != null) {
                        amount = Integer.parseInt(orderBeanList.get(0).getAmount());
                    }
                }
                // 优惠券处理
                if (amount != 0) {
                    List<OrderInfoBean.TicketsBean> tickets = orderInfo.getTickets();
                    if (tickets != null) {
                        if (tickets.size() != 0) {//成功返回优惠券信息
                            couponList.addAll(tickets);
                            boolean ticketExist = false; //默认没有可用的优惠券
                            int temp = 0;
                            int couponValue = 0;
                            // Among coupons of type 1 or 6, keeps the largest value, e.g. values
                            // 5, 20, 10 → index 1 with 20. The strict > keeps the earlier coupon
                            // on a tie.
                            for (int i = 0; i < couponList.size(); i++) {
                                if (couponList.get(i).getType() == 1 || couponList.get(i).getType() == 6) {
                                    if (Integer.parseInt(couponList.get(i).getVal()) > couponValue) {
                                        couponValue = Integer.parseInt(couponList.get(i).getVal());
                                        temp = i;
                                    }
                                    ticketExist = true;
                                }
                            }
                            // The preselected coupon's id and value are stored right away, so the
                            // first price computed below already subtracts it.
                            if (ticketExist) {
                                tv_coupon_value.setText("立减" + couponList.get(temp).getVal() + "元");
                                tv_coupon_value.setTextColor(ContextCompat.getColor(mContext, R.color.font_red));
                                userTickedId = couponList.get(temp).getUt_id();
                                ticketValue = Integer.parseInt(couponList.get(temp).getVal());
                            } else {
                                tv_coupon_value.setTextColor(ContextCompat.getColor(mContext, R.color.font_red));
                                tv_coupon_value.setText("您有优惠券可以使用");
                            }
                            // Opens MyCouponNoDisActivity with inWay 1 and the order id parsed as
                            // an int, so order_id must be numeric. The pick returns through
                            // onActivityResult.
                            layout_coupon.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View arg0) {
                                    Intent intent = new Intent(ConfirmOrderActivity.this, MyCouponNoDisActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("inWay", 1);
                                    bundle.putInt("orderId", Integer.parseInt(order_id));
                                    intent.putExtras(bundle);
                                    startActivityForResult(intent, 16);
                                }
                            });
                        } else {//没有成功返回优惠券信息
                            tv_coupon_value.setText("无可用优惠券");
                        }
                    }
                }
                // Example: amount 100, coins 30, ticketValue 10 → paynum 60 → Alipay selected and
                // "60元". With coins 120 → -30 → checkedway 5, "0" to pay outside, "90超级币" and
                // Alipay greyed.
                paynum = amount - coins - ticketValue;
                if (paynum > 0) {
                    checkedway = 7;
                    tv_paynum.setText(paynum + "");
                    tvPrice.setText(paynum + "元");
                } else {
                    checkedway = 5;
                    tv_paynum.setText("0");
                    if (orderBeanList.size() == 0) {
                        tvPrice.setText("0超级币");
                    } else {
                        tvPrice.setText((amount - ticketValue) + "超级币");
                    }
                    icon_alipay_check.setTextColor(Color.rgb(232, 232, 232));
                }
                tv_havecoin.setText(coins + "");
                // The cash-back row is shown only for package orders.
                if (orderBeanType == 2) {
                    layout_package_chash_back.setVisibility(View.VISIBLE);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 获取支付宝支付信息
     *
     * @param orderid 订单id
     */
    private void getAliPayInfo(String orderid) {
        // Fetches the Alipay parameters for this order; the loading window is hidden on either
        // outcome before the SDK is launched.
        mAPIService.getAliPayInfo(orderid, "order", "alipay", "app", 499).enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                hideLoadWindow();
                AliPayInfoBean aliPayInfo = response.getData();
                // 支付宝支付打开支付窗口
                handleOrderInfo(aliPayInfo);
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 调用安全支付宝支付接口
     *
     * @param aliInfo 包含支付数据信息的类
     */
    private void handleOrderInfo(AliPayInfoBean aliInfo) {
        // Builds key="value" pairs joined by &, with quoted values: server-supplied fields first,
        // then the fixed service, payment type and charset.
        String orderInfo = "partner=" + "\"" + aliInfo.getPartner() + "\"";
        orderInfo += "&seller_id=" + "\"" + aliInfo.getSeller_id() + "\"";
        // 商户网站唯一订单号
        orderInfo += "&out_trade_no=" + "\"" + aliInfo.getOut_trade_no() + "\"";
        // 商品名称
        orderInfo += "&subject=" + "\"" + aliInfo.getSubject() + "\"";
        // 商品详情
        orderInfo += "&body=" + "\"" + aliInfo.getBody() + "\"";
        // 商品金额
        orderInfo += "&total_fee=" + "\"" + aliInfo.getTotal_fee() + "\"";
        // 服务器异步通知页面路径
        orderInfo += "&notify_url=" + "\"" + aliInfo.getNotify_url() + "\"";
        // 服务接口名称， 固定值
        orderInfo += "&service=\"mobile.securitypay.pay\"";
        // 支付类型， 固定值
        orderInfo += "&payment_type=\"1\"";
        // 参数编码， 固定值
        orderInfo += "&_input_charset=\"utf-8\"";
        // The server-supplied signature is used unchanged here; pay URL-encodes it before
        // appending.
        String sign = aliInfo.getSign();
        pay(orderInfo, sign);
    }

    /**
     * The final string is orderInfo followed by &sign="<encoded sign>"&sign_type="RSA".
     */
    public void pay(final String orderInfo, String sign) {

        try {
            // Every Java platform must support UTF-8, so the catch is not expected to run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&" + getSignType();

        // PayTask.pay blocks until the payment UI finishes, so it runs on a new thread. Its result
        // is posted to mHandler with SDK_PAY_FLAG so handling happens on the main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ConfirmOrderActivity.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);
                Log.i("result", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * 微信支付传递订单参数
     *
     * @param orderid 订单id
     */
    private void getwechatPayInfo(final String orderid) {
        // 微信支付获取订单信息保存
        mAPIService.getWxPayInfo(orderid, "order", "wxpay", "APP", 499).enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                hideLoadWindow();
                WxPayInfoBean wxPayInfo = response.getData();
                PayReq req = new PayReq();
                // Copies the server's signed fields into PayReq; the timestamp is turned into a
                // string and transaction tags the request as "buyCourse".
                req.appId = wxPayInfo.getAppid();
                req.partnerId = wxPayInfo.getPartnerid();
                req.prepayId = wxPayInfo.getPrepayid();
                req.packageValue = wxPayInfo.getPackagevalue();
                req.nonceStr = wxPayInfo.getNoncestr();
                req.timeStamp = "" + wxPayInfo.getTimestamp();
                req.sign = wxPayInfo.getSign();
                req.transaction = "buyCourse";
                api.sendReq(req);
                // The activity finishes right after handing the request to WeChat, so this screen
                // does not receive the WeChat payment response.
                finish();
            }

            @Override
            public void onError(int code, String message) {
                hideLoadWindow();
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Reuses the dialog and the adapter across calls, so the adapter keeps the selected row. The
     * layout is set again after each show, and the dialog sits at the bottom at full width.
     */
    private void showCouponWindow() {
        if (couponChoseBuilder == null) {
            couponChoseBuilder = new AlertDialog.Builder(this).create();
        }
        Window window = couponChoseBuilder.getWindow();
        couponChoseBuilder.show();
        window.setContentView(R.layout.alertdialog_coupon_chose);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.BOTTOM);
        MyListView myListView_coupon = window.findViewById(R.id.myListView_coupon);
        if (mListViewCouponChoseAdapter == null) {
            mListViewCouponChoseAdapter = new ListViewCouponChoseAdapter(this, couponList);
        }
        myListView_coupon.setAdapter(mListViewCouponChoseAdapter);
        myListView_coupon.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                // A tap marks the row and records its id and value for the next orderPay; the
                // confirm button only closes the dialog.
                mListViewCouponChoseAdapter.changeselected(position);
                userTickedId = couponList.get(position).getUt_id();
                ticketValue = Integer.parseInt(couponList.get(position).getVal());
                Log.i("BackcouponId", userTickedId);
                tv_coupon_value.setText("立减" + ticketValue + "元");

            }
        });
        Button btn_confirm = window.findViewById(R.id.btn_confirm);
        btn_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                couponChoseBuilder.dismiss();
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Matches on resultCode 16, the same number used as the request code. The extras carry
        // checkedId and a numeric value string, and value 0 means no coupon.
        if (resultCode == 16) {
            Bundle b = intent.getExtras();
            if (b != null) {
                userTickedId = b.getString("checkedId");
                ticketValue = Integer.parseInt(b.getString("value"));
                if (ticketValue == 0) {
                    tv_coupon_value.setText("暂不使用优惠券");
                    changeTicketValue();
                } else {
                    tv_coupon_value.setText("立减" + ticketValue + "元");
                    changeTicketValue();

                }
            }
        }
    }

    /**
     * Example: amount 100, coins 30, ticketValue 10 → "60元". With coins 120 → -30, so priceTobePay
     * is 90, shown in 超级币 or 元 by isCoinPay. A coupon larger than amount is clamped to 0.
     */
    private void changeTicketValue() {
        paynum = amount - coins - ticketValue;
        if (paynum > 0) {
            tvPrice.setText(paynum + "元");
        } else {
            int priceTobePay = amount - ticketValue;
            if (priceTobePay < 0) {
                priceTobePay = 0;
            }
            if (isCoinPay) {
                tvPrice.setText(priceTobePay + "超级币");
            } else {
                tvPrice.setText(priceTobePay + "元");
            }
        }
    }


    @Override
    public void onResume() {
        // Logs a page view on every resume, not only the first display.
        MobclickAgent.onEvent(mContext, "order_page");
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    @Override
    public void onBackPressed() {
        // Back returns result 1210 with the intent that started this activity, then closes.
        setResult(1210, this.getIntent());
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dismisses the pay dialog so its window is not left attached after the activity is gone.
        super.onDestroy();
        if (builder != null) {
            builder.dismiss();
        }
    }

    /**
     * 获取签名方式
     *
     * @return 签名方式参数
     */
    private String getSignType() {
        // Fixed sign-type pair appended by pay after the encoded signature.
        String getSignType = "sign_type=" + "\"" + "RSA" + "\"";
        return getSignType;
    }
}
