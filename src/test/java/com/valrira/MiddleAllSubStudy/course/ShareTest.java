/*
 * Shares a course, a free video and a package. The result of each share is checked by its toast
 * and by the share logs that the server recorded. The WeChat and QQ apps are marked installed
 * through the PackageManager shadow, and Weibo is not. shareLogs reads the static shareLogs list
 * of apiserver.MineApi by reflection and turns it into a compact text.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/** Job 8: sharing a course, a video and a package through the share stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    @Test
    public void shareACourseAVideoAndAPackage() throws Exception {
        AppStart app = Ui.home();
        // Only these two packages are installed, so a share to 微博 must show the install prompt.
        installed("com.tencent.mm");
        installed("com.tencent.mobileqq");

        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        app.view("itv_detail_share").performClick();
        assertTrue(app.screen(), app.screen().contains("朋友圈") && app.screen().contains("微博"));
        app.command("tap 微信");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals("[{platform=weixin, share_id=3}]", shareLogs());
        Ui.leave(app);

        Ui.tapRow(app, "rv_free_course", 0);
        Ui.touch(app, app.view("videoview"));
        app.command("tap 分享");
        app.command("tap QQ空间");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The QQ空间 share is logged as platform qq, after the first entry.
        assertEquals("[{platform=weixin, share_id=3}, {platform=qq, share_id=3}]", shareLogs());
        Ui.leave(app);

        Ui.tapBanner(app, 2);
        app.command("tap 分享");
        app.command("tap 微博");
        // Without the Weibo app, only the install prompt appears.
        assertEquals("请先安装微博应用", ShadowToast.getTextOfLatestToast());
        app.command("tap 分享");
        app.command("tap 朋友圈");
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // Splitting on "platform" gives one more piece than there are entries, so subtracting 1
        // counts the logged entries.
        assertEquals(2, shareLogs().split("platform").length - 1);
    }

    private static void installed(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /** The shares the server recorded (platform and share id of each). */
    @SuppressWarnings("unchecked")
    private static String shareLogs() throws Exception {
        // shareLogs is a static field, so it is read with get(null) as a list of maps.
        Field f = Class.forName("apiserver.MineApi").getDeclaredField("shareLogs");
        f.setAccessible(true);
        StringBuilder sb = new StringBuilder("[");
        for (Map<String, Object> log : (List<Map<String, Object>>) f.get(null)) {
            // The separator goes before every entry except the first, because the builder holds
            // only "[" until the first entry is added.
            sb.append(sb.length() > 1 ? ", " : "").append("{platform=").append(log.get("platform"))
                    .append(", share_id=").append(log.get("share_id")).append('}');
        }
        return sb.append(']').toString();
    }
}
