/*
 * Walks from the Mine tab to the task centre, dismisses the notice it shows on arrival, switches
 * to the daily tab and claims the login reward once. It then checks the toast, the server's credit
 * total and that the claim button is gone.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @Before
    public void freshServer() {
        // JUnit runs this before the test method.
        ApiServer.stop();
    }

    /** Mine tab, task centre: today's login is done, so its reward can be claimed once. */
    @Test
    public void listTasksAndClaimAReward() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        // Credits are read before claiming, so the check compares against this value plus 5 rather
        // than a fixed total.
        int credits = ApiServer.store().accountByPhone("13800000001").credits;
        // Closes the dialog left showing from launch so the taps below reach the screen.
        Page.closeNotice();
        app.command("tapid ll_mine");
        app.command("tapid rl_task");
        Page.until(app, "完成第一道视频练习");
        assertTrue(app.screen(), app.screen().startsWith("== MyTaskActivity ==") && app.screen().contains("完成第一道视频练习"));
        // Dismisses the notice the task screen shows before the tab switch.
        app.command("tap 我知道了");
        // The "每日任务" tab.
        ((TabLayout) app.current().findViewById(R.id.tl_task_type)).getTabAt(1).select();
        Page.until(app, "领取+5积分");
        assertTrue(app.screen(), app.screen().contains("每日登录") && app.screen().contains("领取+5积分"));
        app.command("tap 领取+5积分");
        assertEquals("积分+5", ShadowToast.getTextOfLatestToast());
        assertEquals(credits + 5, ApiServer.store().accountByPhone("13800000001").credits);
        assertTrue(app.screen(), !app.screen().contains("领取+5积分"));
    }
}
