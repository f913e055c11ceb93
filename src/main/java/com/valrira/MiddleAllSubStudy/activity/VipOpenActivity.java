/*
 * Runs the screen where a user buys a VIP term: the plan id, month count and price arrive as
 * intent extras, the user picks WeChat Pay or Alipay, and the confirm button creates an order on
 * the server. The returned order id feeds a second request for payment parameters. For WeChat
 * these fill a PayReq that is handed to the WeChat app. For Alipay they are joined into a quoted
 * order string and paid on a worker thread, whose result returns through mHandler on the main
 * thread. The payType field, set in initView and changed by the two option rows, decides the
 * branch at each step.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AliPayInfoBean;
import com.valrira.MiddleAllSubStudy.bean.VipOrderBean;
import com.valrira.MiddleAllSubStudy.bean.WxPayInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.PayResult;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.OpenVipEvent;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.IconTextView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import retrofit2.Call;

public class VipOpenActivity extends BaseActivity {
    ImageView tvVipOpenTop;
    TextView tvVipOpenTime;
    TextView tvVipOpenPrice;
    IconTextView itvWxpay;
    ImageView ivWxpayCheck;
    RelativeLayout rlWxpay;
    IconTextView itvAlipay;
    ImageView ivAlipayCheck;
    RelativeLayout rlAlipay;
    Button btnConfirm;
    /**
     * Created once in initView and reused for both the install check and sendReq.
     */
    private IWXAPI api;//微信支付
    /**
     * Holds either "alipay" or "wxpay". It is sent to createOrder as is and compared again when
     * the order comes back.
     */
    private String payType;//支付类型
    /**
     * Plan id taken from the intent and passed to createOrder; it stays 0 when no extras arrive.
     */
    private int vipId;
    /**
     * Used only to build the label text; for example, 6 shows as a 6-month membership.
     */
    private int selectedMonth;
    /**
     * Shown with a ¥ prefix, so 120 is displayed as ¥120.
     */
    private int selectedMonthPrice;

    @Override
    public int getLayoutId() {
        // Colours the status bar white as a side effect before the layout id is returned.
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(mContext, R.color.white));
        return R.layout.activity_vip_open;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        Bundle bundle = getIntent().getExtras();
        // Without extras the two labels keep their layout text and vipId remains 0.
        if (bundle != null) {
            vipId = bundle.getInt("vipId");
            selectedMonth = bundle.getInt("selectedMonth");
            selectedMonthPrice = bundle.getInt("selectedMonthPrice");
            tvVipOpenTime.setText("初中全科学习" + selectedMonth + "个月会员");
            tvVipOpenPrice.setText("¥" + selectedMonthPrice);
        }
        // No click handler has run yet, so a confirm without tapping a row pays with this default.
        payType = "alipay";  //默认为支付宝
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");//绑定到appid
    }

    @Override
    public void bindListener() {
        rlAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row sets payType and swaps the two check images, so only the chosen one
                // shows as selected.
                payType = "alipay";
                ivAlipayCheck.setBackgroundResource(R.drawable.btn_vip_open_selected);
                ivWxpayCheck.setBackgroundResource(R.drawable.btn_vip_open_grey);
            }
        });
        rlWxpay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                payType = "wxpay";
                ivAlipayCheck.setBackgroundResource(R.drawable.btn_vip_open_grey);
                ivWxpayCheck.setBackgroundResource(R.drawable.btn_vip_open_selected);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The load window opened here stays up across both createOrder and the
                // payment-info request. A successful createOrder leaves closing it to the
                // follow-up callback.
                showLoadWindow("正在加载中...");
                // The install check runs before any network call, so no order is created when
                // WeChat is missing.
                if (payType.equals("wxpay") && !api.isWXAppInstalled()) {  //检查是否安装微信应用
                    ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
                    hideLoadWindow();
                    return;
                }
                mAPIService.createOrder(payType, vipId).enqueue(new HttpCallback<BaseResponse<VipOrderBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<VipOrderBean>> call, BaseResponse<VipOrderBean> response) {
                        VipOrderBean vipOrderBean = response.getData();
                        // payType is read at callback time rather than captured at click time, so
                        // the row selected when the response arrives picks the payment request.
                        if (payType.equals("wxpay")) {
                            getwechatPayInfo(vipOrderBean.getOrderid());

                        } else if (payType.equals("alipay")) {
                            getAliPayInfo(vipOrderBean.getOrderid());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                        hideLoadWindow();
                    }
                });

            }
        });

    }

    /*
    拉取微信支付的订单信息
     */
    private void getwechatPayInfo(int orderid) {
        // Requests the WeChat prepay parameters for the created order; the other arguments are the
        // same literals on every call.
        mAPIService.getVipWxPayInfo(orderid, "uvip", "wxpay", "app", "APP", 499).
                enqueue(new HttpCallback<BaseResponse<WxPayInfoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<WxPayInfoBean>> call, BaseResponse<WxPayInfoBean> response) {
                        hideLoadWindow();
                        WxPayInfoBean payInfoBean = response.getData();
                        //构造PayReq对象
                        PayReq request = new PayReq();
                        request.appId = payInfoBean.getAppid();
                        request.partnerId = payInfoBean.getPartnerid();
                        request.prepayId = payInfoBean.getPrepayid();
                        request.packageValue = payInfoBean.getPackagevalue();
                        request.nonceStr = payInfoBean.getNoncestr();
                        // PayReq holds the timestamp as text, so the value is converted by
                        // concatenating an empty string.
                        request.timeStamp = payInfoBean.getTimestamp() + "";
                        request.sign = payInfoBean.getSign();
                        // Tags the request; WeChat returns this transaction value in its response.
                        request.transaction = "openVip";
                        api.sendReq(request);//发送调起微信的请求
                        // The screen closes right after sending, so this class never handles the
                        // WeChat outcome and sends no OpenVipEvent on this path.
                        finish();   //结束当前支付页
                    }
                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoadWindow();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /*
    拉取支付宝支付的订单信息
     */
    private void getAliPayInfo(int orderId) {
        mAPIService.getVipAliPayInfo(orderId, "uvip", "alipay", "app").
                enqueue(new HttpCallback<BaseResponse<AliPayInfoBean>>() {
                    @Override
                    public void onSuccess(Call<BaseResponse<AliPayInfoBean>> call, BaseResponse<AliPayInfoBean> response) {
                        hideLoadWindow();
                        AliPayInfoBean aliPayInfoBean = response.getData();
                        // The Alipay fields go on to be joined and signed, then paid on a worker
                        // thread.
                        handleOrderInfo(aliPayInfoBean);

                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        hideLoadWindow();
                        Toast.makeText(mContext, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Joins the server's fields into key="value" pairs separated by &, then adds the fixed
     * service, payment_type and charset entries. The server's signature is kept apart and passed
     * to pay. For example, a total_fee of 0.01 becomes &total_fee="0.01".
     */
    private void handleOrderInfo(AliPayInfoBean aliPayInfoBean) {
        String orderparam;
        orderparam = "partner=" + "\"" + aliPayInfoBean.getPartner() + "\"";
        orderparam += "&seller_id=" + "\"" + aliPayInfoBean.getSeller_id() + "\"";
        orderparam += "&out_trade_no=" + "\"" + aliPayInfoBean.getOut_trade_no() + "\"";
        orderparam += "&subject=" + "\"" + aliPayInfoBean.getSubject() + "\"";
        orderparam += "&body=" + "\"" + aliPayInfoBean.getBody() + "\"";
        orderparam += "&total_fee=" + "\"" + aliPayInfoBean.getTotal_fee() + "\"";
        orderparam += "&notify_url=" + "\"" + aliPayInfoBean.getNotify_url() + "\"";
        orderparam += "&service=" + "\"mobile.securitypay.pay\"";
        orderparam += "&payment_type=\"1\"";
        orderparam += "&_input_charset=" + "\"utf-8\"";
        String sign = aliPayInfoBean.getSign();
        pay(orderparam, sign);
    }

    /*
 发起支付宝支付，并进行异步结果回调给handler处理
  */
    private static final int SDK_PAY_FLAG = 0x0001;  //类似状态码
    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there,
     * where toasts and finish are allowed. The pay thread only posts to it.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //该方法为支付宝支付用的
                case SDK_PAY_FLAG: {
                    // msg.obj is the raw string returned by PayTask.pay; PayResult supplies the
                    // status code and result text from it.
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();  //字符串形式的支付结果
                    String resultStatus = payResult.getResultStatus(); //支付状态码
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Toast.makeText(VipOpenActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Only this Alipay success path broadcasts OpenVipEvent to the event bus's
                        // subscribers before closing the screen.
                        Event event = new Event<>(new OpenVipEvent());  //广播开通会员事件
                        EventBus.getBus().broadcastEvent(event);
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Toast.makeText(VipOpenActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Toast.makeText(VipOpenActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

            }
        }
    };

    /**
     * Percent-encodes the signature and appends it, with sign_type "RSA", to orderInfo. PayTask
     * then runs on a new thread, because its pay call blocks until the Alipay flow ends.
     */
    public void pay(String orderInfo, String sign) {
        //对sign进行编码
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the unencoded signature is used in payInfo.
            e.printStackTrace();
        }
        //最终拿去发起支付的订单信息：就所有参数拼接一下，包括签名
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&sign_type=" + "\"RSA\"";
        //构造一个Runnable来进行异步支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(VipOpenActivity.this);
                // 调用支付接口，获取支付结果
                String resultInfo = payTask.pay(payInfo, true);

                Log.i("result", resultInfo);

                //构建Message供handler进行回调处理
                Message msg = new Message();
                // The what code lets handleMessage recognise the message as an Alipay result.
                msg.what = SDK_PAY_FLAG;
                msg.obj = resultInfo;
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        // Starts one new thread per payment; it ends once the result message is posted.
        payThread.start();
    }
}
