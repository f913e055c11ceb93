package com.valrira.MiddleAllSubStudy.start_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.Build;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.wxapi.WXEntryActivity;
import com.valrira.MiddleAllSubStudy.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.StartApi;

/** Job 15: the WeChat callbacks, started as WeChat starts them after a subscription or a payment. */
@RunWith(RobolectricTestRunner.class)
public class WechatTest {

    @Before
    public void fresh() {
        Screens.fresh();
    }

    /** The intent WeChat sends back to the app's callback activity with this response. */
    private static Intent fromWechat(AppStart app, Class<?> callback, BaseResp resp) {
        Bundle b = new Bundle();
        resp.toBundle(b);
        String content = "weixin://sendresp";
        return new Intent(app.current(), callback).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_content", content)
                .putExtra("_mmessage_sdkVersion", Build.SDK_INT)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(content, Build.SDK_INT, "com.tencent.mm"));
    }

    /**
     * The served WeChat SDK (6.8.0) dispatches a mini-program launch answer (type 19) to the
     * callback; it does not dispatch subscription answers (type 18), so WXEntryActivity's
     * subscription branch cannot be reached from WeChat.
     */
    @Test
    public void miniProgramAnswerIsTakenAndTheScreenCloses() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        WXLaunchMiniProgram.Resp resp = new WXLaunchMiniProgram.Resp();
        resp.extMsg = "{\"page\":\"course\"}";
        app.current().startActivity(fromWechat(app, WXEntryActivity.class, resp));
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertTrue(StartApi.wxMessages.isEmpty());
    }

    @Test
    public void payResultIsShownAndTheScreenCloses() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        PayResp resp = new PayResp();
        resp.errCode = -2;
        resp.transaction = "buyCourse";
        app.current().startActivity(fromWechat(app, WXPayEntryActivity.class, resp));
        app.waitFor(3000);
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
    }
}
