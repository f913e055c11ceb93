/*
 * WeChat callback activity. Requests and responses go first to the WXCallbackActivity superclass.
 * Responses of type 19 have their error code, error string and extMsg logged. For
 * subscribe-message responses whose action is "confirm", the openId and scene are submitted to the
 * server.
 */
package com.valrira.MiddleAllSubStudy.wxapi;

import com.valrira.MiddleAllSubStudy.baseclass.BaseResponse;
import com.valrira.MiddleAllSubStudy.callback.HttpCallback;
import com.valrira.MiddleAllSubStudy.net.RetrofitClient;
import com.easefun.polyvsdk.sub.auxilliary.LogUtil;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

import retrofit2.Call;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler{


    @Override
    public void onReq(BaseReq baseReq) {
        // Requests are passed unchanged to the superclass.
        super.onReq(baseReq);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        super.onResp(baseResp);
        int type = baseResp.getType();
        if (type == 19) { // 拉起小程序的回调
            // The cast depends on the type check above; extMsg is logged under the tag
            // "testminiprogram".
            WXLaunchMiniProgram.Resp launchMiniProResp = (WXLaunchMiniProgram.Resp) baseResp;
            String extraData = launchMiniProResp.extMsg; //对应小程序组件 <button open-type="launchApp"> 中的 app-parameter 属性
            LogUtil.d("testminiprogram", baseResp.errCode+" "+baseResp.errStr);
            LogUtil.d("testminiprogram",extraData);
        } else if(type==ConstantsAPI.COMMAND_SUBSCRIBE_MESSAGE){
            SubscribeMessage.Resp subscribeMsgResp = (SubscribeMessage.Resp) baseResp;
            if(subscribeMsgResp.action.equals("confirm")){
                // The outcome of the submission is ignored: both callbacks are empty, so failures
                // are neither shown nor retried.
                RetrofitClient.getAPIService().submitWxMessageInfo(subscribeMsgResp.openId,subscribeMsgResp.scene).enqueue(new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(Call<BaseResponse> call, BaseResponse response) {

                    }

                    @Override
                    public void onError(int status, String message) {

                    }
                });

            }

        }

    }
}
