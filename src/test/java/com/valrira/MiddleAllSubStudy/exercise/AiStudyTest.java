/*
 * Runs a first AI practice end to end: subject and module choice, a matching wait, five questions,
 * the scored result, and the statistics screen. Activities are started directly with their
 * intents. Each question is answered by calling confirmClick on the page's JavaScript bridge, then
 * tapping tv_choose twice.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.AIStatisticsActivity;
import com.valrira.MiddleAllSubStudy.activity.AIStudyFirstInActivity;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class AiStudyTest {

    @Before
    public void freshServer() {
        // Runs before every test, so each one starts with the server stopped.
        ApiServer.stop();
    }

    /**
     * The VIP tab's AI entry opens AIStudyFirstInActivity for a first practice (started here with
     * its intent); maths, module 有理数: five questions easiest first, four answered right.
     */
    @Test
    public void chooseModulePracticeResultAndReport() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.open(app, new Intent(app.current(), AIStudyFirstInActivity.class));
        app.command("tap 开始AI学习");
        Page.until(app, "数学");
        assertTrue(app.screen(), app.screen().startsWith("== AISubjectChooseActivity ==") && app.screen().contains("数学"));
        Page.touch(app, "数学");
        Page.touch(app, "有理数");
        app.command("tap 开启");
        app.waitFor(500);
        assertFalse(app.screen(), app.screen().contains("确定选择")); // the question waits out the match
        Page.until(app, "确定选择");
        assertTrue(app.screen(), app.screen().startsWith("== AIPracticeMatchActivity =="));
        // The questions sit in the wv_exercise WebView, which must finish loading before its
        // bridge is used.
        WebView page = Page.webView(app.current(), "wv_exercise");
        Page.loaded(app, page);
        final ExerciseJavaScript js = Page.bridge(page);
        String[] choices = {"B", "D", "C", "A", "A"};
        for (int i = 0; i < choices.length; i++) {
            // Each question page is shown with its number and the total as quoted arguments, e.g.
            // '3','5' for the third.
            assertTrue(Page.shown(page), Page.shown(page).contains("'" + (i + 1) + "','5'"));
            final String c = choices[i];
            if (i == 0) {
                app.waitFor(3000); // the first question is timed too, not reported as 1 second
            }
            Page.call(app, () -> js.confirmClick(c));
            // The first tap on tv_choose confirms the answer; the second tap below moves on, and
            // after the fifth question ends the practice.
            app.command("tapid tv_choose");
            if (i == 0) {
                assertFalse(Page.shown(page), Page.shown(page).endsWith("'1秒')"));
            }
            app.command("tapid tv_choose");
        }
        // The result screen is read only once the score of 70 is shown.
        Page.until(app, "70分");
        String s = app.screen();
        // 10 + 15 + 20 + 25 of 100 points: level 1 + 70*5/100 = 4.
        assertTrue(s, s.startsWith("== AIPracticeResultActivity ==") && s.contains("70分") && s.contains("有理数")
                && s.contains("表现优秀") && s.contains("七年级数学上册同步精讲") && s.contains("25分") && s.contains("0分"));
        // A first practice shows the level row, not the row of a second entry.
        assertTrue(app.view("tv_forth_level").isShown() && app.view("tv_easy_marks").isShown());
        assertFalse(app.view("tv_second_forth_level").isShown());

        // The statistics screen then lists the module just practised under its subject.
        Page.open(app, new Intent(app.current(), AIStatisticsActivity.class));
        Page.until(app, "【数学 有理数】");
        s = app.screen();
        assertTrue(s, s.contains("【数学 有理数】") && s.contains("数学"));
    }
}
