/*
 * Handles a recharge payment. The user picks Alipay or WeChat Pay; confirming creates a recharge
 * order on the server for payMoney, then fetches payment parameters for that order and hands them
 * to the chosen payment SDK. For Alipay, an order string is built from AliPayBean fields and a
 * URL-encoded sign. PayTask runs that string on a background thread, and the result comes back
 * through mHandler as a toast on the main thread. For WeChat, a PayReq is filled from WXPayBean
 * and sent through IWXAPI. checkedway carries the user's choice from the click listeners through
 * creatOrder into the order callback.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AliPayBean;
import com.valrira.MiddleAllSubStudy.bean.RechargeOrderData;
import com.valrira.MiddleAllSubStudy.bean.WXPayBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.utils.PayResult;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class PayActivity extends BaseActivity {



    /**
     * Assigned by PayActivity_ViewBinding; null until it runs.
     */
    TextView tvPaymoney;
    IconTextView iconAlipay;
    IconTextView iconAlipayCheck;
    RelativeLayout layoutAlipay;
    IconTextView iconWechatpay;
    IconTextView iconWechatpayCheck;
    RelativeLayout layoutWechatpay;
    TextView tvSurepay;
    FrameLayout activityPay;
    View line;
    /**
     * Message tag for the Alipay result; mHandler ignores any other what value.
     */
    private static final int SDK_PAY_FLAG = 1;

    // 7 = Alipay, 6 = WeChat Pay
    private static int checkedway = 7;
    /**
     * Used both as the displayed amount and as the first and last arguments of postRechargeOrder.
     */
    private int payMoney = 0;
    private PayTask alipay;
    /**
     * Created in initData; creatOrder uses it for the install check and getwechatPayInfo uses it
     * to send the request.
     */
    private IWXAPI api;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay;
    }

    @Override
    public void initView() {
        // Hides the WeChat row together with the divider above it.
        if(ConstantData.ISOPPO){
            line.setVisibility(View.GONE);
            layoutWechatpay.setVisibility(View.GONE);
        }
    }

    @Override
    public void initData() {
        // The "payMoney" extra must be an Integer; the cast fails on a missing or differently
        // typed value.
        payMoney = (int) getIntent().getExtras().get("payMoney");
        // At 0 the label keeps its layout text; for example, 30 shows "¥30".
        if(payMoney!=0){
            tvPaymoney.setText("¥" + payMoney);
        }
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("WECHAT_APP_ID");
    }

    @Override
    public void bindListener() {
        layoutAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is shown only by colour: the chosen check icon takes the theme colour
                // and the other turns light grey.
                iconAlipayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                iconWechatpayCheck.setTextColor(Color.rgb(232, 232, 232));
                checkedway = 7;

            }
        });
        layoutWechatpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iconAlipayCheck.setTextColor(Color.rgb(232, 232, 232));
                iconWechatpayCheck.setTextColor(ContextCompat.getColor(mContext, R.color.theme_color));
                checkedway = 6;
            }
        });

        tvSurepay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                creatOrder();
            }
        });
    }



    private void creatOrder() {
        String payType = "alipay";
        // If WeChat is chosen but not installed, the user gets a toast and no order is created.
        // Any other checkedway value sends "alipay".
        if(checkedway == 6){
            if(api.isWXAppInstalled()){
                payType="wxpay";
            }else{
                ToastUtils.showToast(mContext,"请先安装微信应用",Toast.LENGTH_SHORT);
                return;
            }
        }
        mAPIService.postRechargeOrder(payMoney, payType,"",payMoney).enqueue(
                new HttpCallback<BaseResponse<RechargeOrderData>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<RechargeOrderData>> call, BaseResponse<RechargeOrderData> response) {
                        // Assumes the response always carries data; a null or empty order id stops
                        // the flow without a message.
                        String orderid = response.getData().getOrderid();
                        if(orderid!=null && !orderid.equals("")){
                            // checkedway is read when the response arrives, not when the order was
                            // requested.
                            switch (checkedway) {
                            case 6:
                                getwechatPayInfo(orderid);
                                break;
                            case 7:
                                getPayInfo(orderid);
                                break;
                            }
                        }
                    }
                    @Override
                    public void onError(int code, String message) {
                        Toast.makeText(PayActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }
        );
    }

    private void getPayInfo(String orderId) {
        Log.d("orderid",orderId);
        mAPIService.getPayInfo(orderId, "charge", "alipay", "app", 499)
                .enqueue(new HttpCallback<BaseResponse<AliPayBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<AliPayBean>> call, BaseResponse<AliPayBean> response) {
                        AliPayBean aliPayBean = response.getData();

                        // Each field becomes key="value" joined by &, e.g. partner 123 and
                        // seller_id s1 give partner="123"&seller_id="s1". Server values are
                        // inserted as-is, then the fixed service, payment_type and charset pairs
                        // are added.
                        String payparams = "partner=\"" + aliPayBean.getPartner() + "\"";
                        payparams += "&seller_id=\"" + aliPayBean.getSeller_id() + "\"";
                        payparams += "&out_trade_no=\"" + aliPayBean.getOut_trade_no() + "\"";
                        payparams += "&subject=\"" + aliPayBean.getSubject() + "\"";
                        payparams += "&body=\"" + aliPayBean.getBody() + "\"";
                        payparams += "&total_fee=\"" + aliPayBean.getTotal_fee() + "\"";
                        payparams += "&notify_url=\"" + aliPayBean.getNotify_url() + "\"";
                        payparams += "&service=\"mobile.securitypay.pay\"";
                        payparams += "&payment_type=\"1\"";
                        payparams += "&_input_charset=\"utf-8\"";
                        // The sign is passed separately so pay can URL-encode it without touching
                        // the other values.
                        pay(payparams, aliPayBean.getSign());
                    }

                    @Override
                    public void onError(int code, String message) {
                    }
                });
    }

    private void getwechatPayInfo(String orderid) {
        mAPIService.getWeChatPayInfo(orderid, "charge", "wxpay", "APP", 499)
                .enqueue(new HttpCallback<BaseResponse<WXPayBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<WXPayBean>> call, BaseResponse<WXPayBean> response) {
                        WXPayBean wxPayBean = response.getData();
                        // Null data sends nothing and shows nothing.
                        if(wxPayBean!=null) {
                            PayReq req = new PayReq();
                            req.appId = wxPayBean.getAppid();
                            req.partnerId = wxPayBean.getPartnerid();
                            req.prepayId = wxPayBean.getPrepayid();
                            req.packageValue = wxPayBean.getPackageX();
                            req.nonceStr = wxPayBean.getNoncestr();
                            req.timeStamp = wxPayBean.getTimestamp();
                            req.sign = wxPayBean.getSign();
                            // sendReq only reports whether the request was handed to WeChat; it is
                            // logged, and this class handles no payment result for WeChat.
                            Log.d("wx", String.valueOf(api.sendReq(req)));
                        }
                    }

                    @Override
                    public void onError(int code, String message) {
                        Toast.makeText(PayActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

/**
 * call alipay sdk pay. 调用SDK支付
 *
 */
public void pay(String payparams, String sign) {

    try {
        // Encoding turns characters such as + / = into %-escapes; if encoding throws, the raw sign
        // is used.
        sign = URLEncoder.encode(sign, "UTF-8");
    } catch (UnsupportedEncodingException e) {
        e.printStackTrace();
    }
    // Appends &sign="<encoded>" and the sign_type pair, e.g.
    // ...&_input_charset="utf-8"&sign="a%2Bb"&sign_type="RSA".
    final String payInfo = payparams + "&sign=" + "\"" + sign + "\"" + "&"
            + getSignType();
    Log.d("payInfo",payInfo);
    Runnable payRunnable = new Runnable() {

        @Override
        public void run() {

            // PayTask.pay blocks until the Alipay flow returns, so it runs on this new thread and
            // sends its result to mHandler instead of touching views.
            alipay = new PayTask(PayActivity.this);
            String result = alipay.pay(payInfo,true);
            Log.i("result",result);
            Message msg = new Message();
            msg.what = SDK_PAY_FLAG;
            msg.obj = result;
            mHandler.sendMessage(msg);

        }
    };

    Thread payThread = new Thread(payRunnable);
    payThread.start();
}

/**
 * get the sign type we use. 获取签名方式
 */
private String getSignType() {
    return "sign_type=\"RSA\"";
}

/**
 * The no-argument Handler binds to the Looper of the thread that builds the activity, the main
 * thread, so handleMessage can show toasts.
 */
private Handler mHandler = new Handler() {

    public void handleMessage(Message msg) {
        switch (msg.what) {
        case SDK_PAY_FLAG: {
            // The parsed status picks the toast; resultInfo is added only to the failure text.
            PayResult payResult = new PayResult((String) msg.obj);
            String resultInfo = payResult.getResult();

            String resultStatus = payResult.getResultStatus();

            // resultStatus 为“9000”代表支付成功，“8000”代表支付结果确认中
            if (TextUtils.equals(resultStatus, "9000")) {
                Toast.makeText(PayActivity.this, "支付成功",
                        Toast.LENGTH_SHORT).show();
            } else if (TextUtils.equals(resultStatus, "8000")) {
                Toast.makeText(PayActivity.this, "支付结果确认中",
                        Toast.LENGTH_SHORT).show();
            } else {
                // Covers every other status, including null.
                Toast.makeText(PayActivity.this, "支付失败" + resultInfo,
                        Toast.LENGTH_SHORT).show();

            }
            break;
        }
        default:
            break;
        }
    }

};
    @Override
    public void onResume() {
        // Uses the same page name as onPause so the analytics start and end calls pair up.
        MobclickAgent.onPageStart("在线充值页面");
        super.onResume();
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("在线充值页面");
        super.onPause();
    }
}
