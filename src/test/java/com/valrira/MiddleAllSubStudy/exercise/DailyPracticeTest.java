/*
 * Plays one daily practice of three questions on ExerciseOnceDayActivity. The test starts the
 * practice, leaves it and resumes from the start panel, then answers each question right through
 * its page's JavaScript bridge. It finally checks the 75-point result and that the account's
 * credits rose by the same 75. The question pages are ExerciseWebFragments, found by their
 * position argument.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExerciseOnceDayActivity;
import com.valrira.MiddleAllSubStudy.fragment.ExerciseWebFragment;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import apiserver.ApiServer;
import apiserver.ExerciseApi;

@RunWith(RobolectricTestRunner.class)
public class DailyPracticeTest {

    @Before
    public void freshServer() {
        ApiServer.stop();
    }

    /** Started by its intent (its only caller, HostFragment, is no tab). All right: 10 + 3*5 + 50. */
    @Test
    public void startAnswerAllAndHandIn() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        // Credits are read before the practice so the award can be checked as a difference.
        int credits = ApiServer.store().accountByPhone("13800000001").credits;
        Page.open(app, new Intent(app.current(), ExerciseOnceDayActivity.class));
        Page.until(app, "点击开始");
        assertTrue(app.screen(), app.screen().contains("点击开始"));
        assertFalse(app.screen(), app.screen().contains("确定选择")); // the answer bar waits for the start
        app.command("tapid fm_state");
        // The 3500 ms wait lets the questions load after the start tap.
        app.waitFor(3500);
        // Loaded, the start panel gives way to the questions; back shows it again with the count done.
        assertTrue(app.screen(), app.screen().contains("确定选择") && !app.screen().contains("0/3"));
        app.command("back");
        assertTrue(app.screen(), app.screen().contains("0/3"));
        app.command("tapid fm_state");
        // Starting again returns to the first of the three questions.
        assertTrue(app.screen(), app.screen().contains("每日练习（1/3)"));
        // The correct answers of daily set 10001, one per question, so every choice below is
        // right.
        List<String> answers = ExerciseApi.dailyAnswers("10001");
        for (int i = 0; i < 3; i++) {
            WebView page = (WebView) question(app, i).findViewById(R.id.wv_exercise);
            Page.loaded(app, page);
            final ExerciseJavaScript js = Page.bridge(page);
            final String choice = answers.get(i);
            Page.call(app, () -> js.confirmClick(choice));
            app.command("tapid tv_choose");
            // The page is given the chosen and the right answer, and both are the same letter.
            assertTrue(Page.shown(page), Page.shown(page).startsWith("javascript: showResult('" + choice + "','" + choice + "'"));
            // The button reads 下一题 after questions one and two, and 完成 after the third.
            assertTrue(app.screen(), app.screen().contains(i < 2 ? "下一题" : "完成"));
            app.command("tapid tv_choose");
        }
        Page.until(app, "75");
        String s = app.screen();
        assertTrue(s, s.contains("75") && s.contains("已完成"));
        assertFalse(s, s.contains("2/3")); // the continue panel and its count are gone once all are done
        assertEquals(credits + 75, ApiServer.store().accountByPhone("13800000001").credits);
    }

    /**
     * Scans the activity's fragments for the ExerciseWebFragment whose position argument matches
     * and returns its view; with none, it throws and names the position.
     */
    private static View question(AppStart app, int position) {
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ExerciseWebFragment && f.getArguments().getInt("position") == position) {
                return f.getView();
            }
        }
        throw new IllegalStateException("no question page " + position);
    }
}
