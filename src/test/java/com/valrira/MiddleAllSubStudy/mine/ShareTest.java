package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.javascript.BuyJavaScript;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/** Job 7: the invite QR card from the invite page, and a package page shared for its coupon. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void inviteCardAndSharedPackageEarnsCoupon() throws Exception {
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        AppStart app = MineSteps.mineTab();

        app.command("tap invite");
        BuyJavaScript page = (BuyJavaScript) shadowOf((WebView) MineSteps.view(app, "wv")).getJavascriptInterface("android");
        page.goInvite("");
        MineSteps.await(app, () -> MineSteps.view(app, "iv_user_qrcode") != null);
        String invite = (String) ProfileTest.field(ProfileTest.profile(), "inviteId");
        assertNotNull(invite);
        assertNotNull(MineSteps.view(app, "iv_user_qrcode"));
        app.command("tapid layout_qq");
        app.command("back");
        MineSteps.dropLeakedDialog();

        Intent pkg = new Intent(app.current(), WebDisActivity.class)
                .putExtra("jump_url", "https://activity.example/packageDetails/#/?id=902").putExtra("jump_type", "sid=902");
        app.current().startActivity(pkg);
        app.waitFor(1000);
        ((TopBar) MineSteps.view(app, "tb")).getTv_right().performClick();
        MineSteps.await(app, () -> MineSteps.view(app, "layout_qq") != null);
        int logs = list("shareLogs").size();
        app.command("tapid layout_qq");
        MineSteps.await(app, () -> app.screen().contains("¥ 10"));
        List<Map<String, Object>> shareLogs = list("shareLogs");
        assertEquals(logs + 1, shareLogs.size());
        assertEquals("qq", shareLogs.get(logs).get("platform"));
        assertEquals(2, shareLogs.get(logs).get("share_id"));
        assertTrue(app.screen() + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), app.screen().contains("¥ 10"));
        assertEquals("902", list("coupons").get(list("coupons").size() - 1).get("sid"));
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> list(String name) throws Exception {
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField(name);
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(null);
    }
}
