package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.ReExerciseActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReExerciseTest {

    @Before
    public void freshServer() {
        ApiServer.stop();
    }

    /** VideoDetailActivity's "去做题" when a video's questions are all done sends this intent. */
    @Test
    public void redoAFinishedVideoShowsAnswersWithoutCredits() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        int credits = ApiServer.store().accountByPhone("13800000001").credits;
        Page.open(app, new Intent(app.current(), ReExerciseActivity2.class).putExtra("vid", "1001"));
        WebView page = Page.webView(app.current(), "webviewContent");
        Page.loaded(app, page);
        Page.until(app, "当前练习");
        String s = app.screen();
        assertTrue(s, s.contains("当前练习：第1讲 正数和负数") && s.contains("/3") && s.contains("容易"));
        assertTrue(Page.shown(page), Page.shown(page).contains("下列各数中，是负数的是"));
        Object js = Page.bridge(page);

        Page.call(app, js, "confirmClick", "a");
        assertTrue(app.screen(), app.screen().contains("啊哦~回答错了哟"));
        assertTrue(Page.shown(page), Page.shown(page).contains("showResult('B')"));
        Page.call(app, js, "nextClick");
        assertTrue(app.screen(), app.screen().contains("中等"));
        Page.call(app, js, "confirmClick", "c");
        assertTrue(app.screen(), app.screen().contains("恭喜你~回答正确"));
        Page.call(app, js, "skipClick");
        assertTrue(app.screen(), app.screen().contains("较难"));
        Page.call(app, js, "nextClick");
        assertEquals("没有题目啦，请进行下一节的学习吧", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertEquals(credits, ApiServer.store().accountByPhone("13800000001").credits);
    }
}
