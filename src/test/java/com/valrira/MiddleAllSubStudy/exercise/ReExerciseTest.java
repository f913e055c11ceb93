/*
 * Checks the redo of a finished video's questions. The test answers all three questions of video
 * 1001 and unlocks course 101 with its free order code. It then checks the course's stored
 * progress through a direct API call. Next it opens the video page, enters the redo from the
 * dialog, and drives the question page through its bridge. The credits read from the server store
 * before the redo must equal those after it.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.SuperChineseVideoDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.VideoDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.CourseApi;

@RunWith(RobolectricTestRunner.class)
public class ReExerciseTest {

    @Before
    public void freshServer() {
        // JUnit runs this before every test method in the class.
        ApiServer.stop();
    }

    /** A video whose questions are all answered offers "去做题" on its course page, which redoes them. */
    @Test
    public void redoAFinishedVideoShowsAnswersWithoutCredits() throws Exception {
        AppStart app = AppStart.launchSignedIn("13800000001");
        // One answer per question of the video; the detail below then shows 3 done, a rate of 67
        // (2 of 3, rounded) and 20 of 30 credits.
        for (String choice : new String[]{"B", "A", "A"}) {
            ExerciseOnlineTest.answerOne(app, 1001, choice);
        }
        // The course is the account's through its free code, as the order-code page gives it.
        Page.open(app, new Intent(app.current(), SuperChineseVideoDetailActivity.class).putExtra("cid", "101"));
        app.view("btn_get_free_code").performClick();
        app.waitFor(1000);
        // Any dialog left showing after the free-code tap is closed before the code is typed.
        Page.closeNotice();
        app.type("et_get_free_code", CourseApi.orderCodes.get("10001/101"));
        app.view("btn_comfirm").performClick();
        app.waitFor(1000);
        // Reads the course detail straight from the server with the account's token, past the UI,
        // and compares the stored progress as exact JSON text.
        String detail = Page.api("course/detail?cid=101");
        assertTrue(detail, detail.contains("\"question_num\":\"3\",\"complete_question\":3,\"rate_rate\":\"67\",\"user_credits\":\"20\",\"total_cridits\":\"30\""));

        Page.open(app, new Intent(app.current(), VideoDetailActivity.class).putExtra("cid", "101").putExtra("vid", "1001"));
        app.view("iv_to_exercise_icon").performClick();
        assertTrue(app.screen(), app.screen().contains("本节题目已全部做完"));
        // Credits are read here, after all the first answers, so the final check covers only the
        // redo.
        int credits = ApiServer.store().accountByPhone("13800000001").credits;
        Page.tapInDialogs(app, "去做题");
        app.waitFor(1000);
        WebView page = Page.webView(app.current(), "webviewContent");
        Page.loaded(app, page);
        Page.until(app, "当前练习");
        String s = app.screen();
        assertTrue(s, s.contains("当前练习：第1讲 正数和负数") && s.contains("/3") && s.contains("容易"));
        assertTrue(Page.shown(page), Page.shown(page).contains("下列各数中，是负数的是"));
        Object js = Page.bridge(page);

        // A wrong answer shows the wrong-answer text on screen and sends showResult with the right
        // letter B to the page.
        Page.call(app, js, "confirmClick", "a");
        assertTrue(app.screen(), app.screen().contains("啊哦~回答错了哟"));
        assertTrue(Page.shown(page), Page.shown(page).contains("showResult('B')"));
        Page.call(app, js, "nextClick");
        assertTrue(app.screen(), app.screen().contains("中等"));
        // Going on hides the last verdict.
        assertFalse(app.screen(), app.screen().contains("啊哦~回答错了哟"));
        Page.call(app, js, "confirmClick", "c");
        assertTrue(app.screen(), app.screen().contains("恭喜你~回答正确"));
        // Skipping moves on without answering, to the third question, marked by its harder level.
        Page.call(app, js, "skipClick");
        assertTrue(app.screen(), app.screen().contains("较难"));
        // Next on the last question ends the set: a toast says there are no more questions and the
        // video page is current again.
        Page.call(app, js, "nextClick");
        assertEquals("没有题目啦，请进行下一节的学习吧", ShadowToast.getTextOfLatestToast());
        assertTrue(app.screen(), app.screen().startsWith("== VideoDetailActivity =="));
        assertEquals(credits, ApiServer.store().accountByPhone("13800000001").credits);
    }
}
