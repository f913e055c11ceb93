/*
 * Receives WeChat Pay results. onCreate creates the WeChat API and hands it the launching intent,
 * which delivers the result to onResp. For payment responses, analytics events are recorded when
 * the transaction is "buyCourse", and a toast reports the outcome. A successful payment with the
 * transaction "openVip" also broadcasts an OpenVipEvent. The activity finishes for error codes 0,
 * -1 and -2.
 */
package com.valrira.MiddleAllSubStudy.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.belrovio.loginlib.utils.CacheUtils;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Event;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;
import com.valrira.MiddleAllSubStudy.utils.eventBus.Events.OpenVipEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // Passing the launching intent to the API routes the result to onReq or onResp on this
        // activity.
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if(resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX){
            // These events are sent before errCode is examined, so they fire for every buyCourse
            // payment response, whatever its outcome.
            if(resp.transaction!=null&&resp.transaction.equals("buyCourse")){
                HashMap<String,String> map = new HashMap<>();
                map.put("chooseWay","weixin");
                MobclickAgent.onEvent(getApplicationContext(),"order_pay",map);
                HashMap<String,String> map1 = new HashMap<>();
                map1.put("chooseStatus","weixin");
                // The event value is the integer cached under the key "finalPayNum".
                MobclickAgent.onEventValue(getApplicationContext(), "pay_success",map1, CacheUtils.getInt(getApplicationContext(),"finalPayNum"));
            }

            switch (resp.errCode) {
                case 0: // 成功
                    Toast.makeText(this, "\u652f\u4ed8\u6210\u529f", Toast.LENGTH_SHORT).show();
                    /**
                     * 支付成功后 升级VIP
                     */
                    if("openVip".equals(resp.transaction)){
                        Event event = new Event<OpenVipEvent>(new OpenVipEvent());
                        EventBus.getBus().broadcastEvent(event);
                    }
                    finish();
                    break;
                case -1: // 失败
                    Toast.makeText(this, "\u652f\u4ed8\u5931\u8d25", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                case -2: // 用户取消
                    Toast.makeText(this, "\u652f\u4ed8\u53d6\u6d88", Toast.LENGTH_SHORT).show();
                    finish();
                    break;
                // Any other error code leaves the activity open and shows no toast.
                default:
                    break;
            }
        }
    }
}
