/*
 * Lists the user's VIP order history and lets an order be paid through its recorded payment
 * method. initView creates beanList and the adapter over that same list; initData's callback then
 * fills it, so it needs initView to have run. The adapter's pay button calls payBtnClick with a
 * row position. From there the order id goes through WeChat or Alipay. WeChat parameters fill a
 * PayReq. Alipay parameters are joined, signed and paid on a worker thread, whose result returns
 * through mHandler.
 */
package com.valrira.MiddleAllSubStudy.activity;

import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.adapter.RvVipOrderAdapter;
import com.valrira.MiddleAllSubStudy.baseclass.BaseActivity;
import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.bean.AliPayInfoBean;
import com.valrira.MiddleAllSubStudy.bean.VipOrderHistoryBean;
import com.valrira.MiddleAllSubStudy.bean.WxPayInfoBean;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.utils.PayResult;
import com.valrira.MiddleAllSubStudy.utils.ToastUtils;
import com.valrira.MiddleAllSubStudy.utils.statusbarutil.StatusBarCompat;
import com.valrira.MiddleAllSubStudy.view.TopBar;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class VipOrderActivity extends BaseActivity implements RvVipOrderAdapter.OnPayBtnClickListener {
    RecyclerView rvVipOrder;
    TopBar topbar;
    TextView tvBlankDes;
    FrameLayout layoutBlank;
    /**
     * Backing list shared with the adapter; positions passed to payBtnClick index into it.
     */
    private List<VipOrderHistoryBean> beanList;
    RvVipOrderAdapter orderAdapter;
    private IWXAPI api;//微信支付

    @Override
    public int getLayoutId() {
        StatusBarCompat.setStatusBarColor(this, Color.WHITE);
        return R.layout.activity_vip_order;
    }

    @Override
    public void initData() {
        showLoadWindow("正在加载中...");
        mAPIService.getVipOrderHistoryInfo().enqueue(new HttpCallback<BaseResponse<List<VipOrderHistoryBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<VipOrderHistoryBean>>> call, BaseResponse<List<VipOrderHistoryBean>> response) {
                List<VipOrderHistoryBean> vipOrderHistoryList = response.getData();
                // A null or empty result shows the blank layout instead of rows.
                if (vipOrderHistoryList != null && vipOrderHistoryList.size() != 0) {
                    layoutBlank.setVisibility(View.GONE);
                    // Rows are appended, not replaced, so a second successful load would add the
                    // same orders again; upData then refreshes the adapter.
                    beanList.addAll(vipOrderHistoryList);
                    orderAdapter.upData(beanList);
                } else {
                    layoutBlank.setVisibility(View.VISIBLE);
                }
                hideLoadWindow();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // On error only the load window closes, and the blank layout's visibility is left
                // unchanged.
                hideLoadWindow();
            }
        });

    }

    @Override
    public void initView() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        api.registerApp("YOUR_WX_APP_ID");//绑定到appid

        // Created before the adapter so the adapter and this activity refer to one list.
        beanList = new ArrayList<>();
        orderAdapter = new RvVipOrderAdapter(mContext, beanList);
        orderAdapter.setOnPayBtnClickListener(this);
        rvVipOrder.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvVipOrder.setAdapter(orderAdapter);
    }

    @Override
    public void bindListener() {

    }

    @Override
    public void payBtnClick(int pos) {
        showLoadWindow("正在加载中...");
        // pos must be a valid index into beanList. The row's payport, not a choice made on this
        // screen, picks the payment route.
        VipOrderHistoryBean historyBean = beanList.get(pos);
        String payport = historyBean.getPayport();
        if (payport.equals("wxpay") && !api.isWXAppInstalled()) {  //检查是否安装微信应用
            ToastUtils.showToast(mContext, "请先安装微信应用", Toast.LENGTH_SHORT);
            hideLoadWindow();
            return;
        }
        // A payport of "wxpay" with WeChat installed reaches here. The stored id is a string
        // parsed to int, so a non-numeric id throws NumberFormatException.
        if (payport.equals("wxpay")) {
            getwechatPayInfo(Integer.parseInt(historyBean.getId()));
        } else if (payport.equals("alipay")) {
            getAliPayInfo(Integer.parseInt(historyBean.getId()));
        }
    }

    /*
    拉取微信支付的订单信息
     */
    private void getwechatPayInfo(int orderId) {
        // Fetches WeChat prepay parameters for the existing order, with the same fixed arguments
        // as the purchase screen.
        mAPIService.getVipWxPayInfo(orderId, "uvip", "wxpay", "app", "APP", 499).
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
                        request.timeStamp = payInfoBean.getTimestamp() + "";
                        request.sign = payInfoBean.getSign();
                        request.transaction = "openVip";
                        api.sendReq(request);//发送调起微信的请求
                        // Closes the order list right after launching WeChat, so the WeChat result
                        // is not handled here.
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
     * Builds the same quoted key="value" order string as the purchase screen, then passes the
     * server's signature separately to pay.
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
     * Handles the Alipay result on the main thread, because the handler is created during
     * construction of the activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //该方法为支付宝支付用的
                case SDK_PAY_FLAG: {
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();  //字符串形式的支付结果
                    String resultStatus = payResult.getResultStatus(); //支付状态码
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知
                        Toast.makeText(VipOrderActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                        // Success here only closes the list; unlike the purchase screen, no
                        // OpenVipEvent is broadcast.
                        finish();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Toast.makeText(VipOrderActivity.this, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知
                        Toast.makeText(VipOrderActivity.this, "支付失败" + resultInfo, Toast.LENGTH_SHORT).show();
                    }

                    break;
                }

            }
        }
    };

    /**
     * Encodes the signature, builds payInfo with sign_type "RSA", and runs the blocking
     * PayTask.pay off the main thread.
     */
    public void pay(String orderInfo, String sign) {
        //对sign进行编码
        try {
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // On encoding failure the unencoded signature is used.
            e.printStackTrace();
        }
        //最终拿去发起支付的订单信息：就所有参数拼接一下，包括签名
        final String payInfo = orderInfo + "&sign=" + "\"" + sign + "\"" + "&sign_type=" + "\"RSA\"";
        //构造一个Runnable来进行异步支付
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask payTask = new PayTask(VipOrderActivity.this);
                // 调用支付接口，获取支付结果
                String resultInfo = payTask.pay(payInfo, true);

                Log.i("result", resultInfo);

                //构建Message供handler进行回调处理
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = resultInfo;
                // Hands the raw result string to mHandler, tagged with SDK_PAY_FLAG.
                mHandler.sendMessage(msg);
            }
        };
        // 必须异步调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }
}
