/*
 * Robolectric tests of the home tab. The first test checks that each banner page and the physics
 * tile open the screen and intent extra that they link to. The second checks that the
 * customer-service dialog copies the WeChat id to the clipboard from three different screens. Each
 * test starts from Ui.home(), which resets the server to its seed data and signs in.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void bannersAndTilesOpenWhatTheyLinkTo() throws Exception {
        AppStart app = Ui.home();
        String home = app.screen();
        // The whole screen text is the assertion message, so a failure shows what was actually
        // rendered.
        assertTrue(home, home.contains("七年级数学上册同步精讲") && home.contains("几何证明专题"));

        // Each banner tap is checked on the started activity's intent and then closed with
        // Ui.leave, so that the next tap is made on the home screen again.
        Ui.tapBanner(app, 0);
        assertEquals("VideoDetailActivity", Ui.name(app));
        assertEquals("101", app.current().getIntent().getStringExtra("cid"));
        Ui.leave(app);
        Ui.tapBanner(app, 1);
        assertEquals("https://activity.example/summer/#/", app.current().getIntent().getStringExtra("jump_url"));
        Ui.leave(app);
        Ui.tapBanner(app, 2);
        assertEquals("PackageDetailActivity", Ui.name(app));
        assertEquals("901", app.current().getIntent().getStringExtra("sid"));
        Ui.leave(app);
        Ui.tapBanner(app, 3);
        assertEquals("SearchActivity", Ui.name(app));
        Ui.leave(app);
        Ui.tapBanner(app, 4);
        assertTrue(app.current().getIntent().getStringExtra("jump_url").endsWith("packageDetails/#/?id=902"));
        Ui.leave(app);

        app.tapId("ll_home_physics");
        // The wait lets the course-centre screen load its list before its text is checked.
        app.waitFor(1000);
        assertEquals("CourseCenterActivity", Ui.name(app));
        assertTrue(app.screen(), app.screen().contains("八年级物理上册同步精讲"));
    }

    @Test
    public void serviceDialogCopiesTheWechatId() {
        AppStart app = Ui.home();
        // The same dialog is reached from three icons: on the home screen, on the class tab and in
        // the video detail.
        copyWechatId(app, "iv_customer_service");
        app.tapId("ll_class");
        app.waitFor(800);
        copyWechatId(app, "iv_customer_service");
        // The "tap" command finds the course row by its title text.
        app.command("tap 七年级数学上册同步精讲");
        app.waitFor(1000);
        copyWechatId(app, "iv_videodetail_contract");
    }

    /** Opens the service dialog by its icon; tv_to_wechat there copies the WeChat id. */
    private static void copyWechatId(AppStart app, String icon) {
        app.tapId(icon);
        assertTrue(app.screen(), app.screen().contains("studyapp_kefu"));
        app.tapId("tv_to_wechat");
        assertEquals("studyapp_kefu", Ui.clipboard());
        // Clearing the clipboard makes the next copy check fail if nothing is copied, instead of
        // passing on the previous value.
        Ui.clearClipboard();
    }
}
