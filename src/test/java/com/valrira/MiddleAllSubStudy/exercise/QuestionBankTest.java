/*
 * Drives the question-bank screens under Robolectric, signed in as one seeded account. Each test
 * launches the app, reaches a LookExerciseFragment or DoExerciseFragment, and tells that
 * fragment's WebView by hand that its page has loaded. It then waits for the question count text
 * and checks what the screen shows and the last script it sent to the page. The order is always
 * the same: load, wait for the count, then act through buttons, popup lists or bridge calls.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.QuestionStoreActivity;
import com.valrira.MiddleAllSubStudy.fragment.DoExerciseFragment;
import com.valrira.MiddleAllSubStudy.fragment.LookExerciseFragment;
import com.valrira.MiddleAllSubStudy.view.TopBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class QuestionBankTest {

    @Before
    public void freshServer() {
        // JUnit runs this before every test method in the class, so each test begins after
        // ApiServer.stop() has been called.
        ApiServer.stop();
    }

    /** Mine tab, "my practice": the subject-2 (maths) questions this user answered. */
    @Test
    public void reviewFilterAndAnswerAgain() {
        // Every test starts from a fresh signed-in launch of the same phone account; the counts
        // asserted below depend on that account's answers held by the server.
        AppStart app = AppStart.launchSignedIn("13800000001");
        app.command("tapid ll_mine");
        app.command("tapid ll_my_practice");
        // The practice screen must be current before the fragment lookup, because
        // Page.fragmentView searches only the current activity's fragments and throws if none
        // matches.
        assertTrue(app.screen(), app.screen().startsWith("== QuestionBankSActivity =="));
        View look = Page.fragmentView(app, LookExerciseFragment.class);
        WebView page = (WebView) look.findViewById(R.id.webviewContent);
        // The WebView here never finishes loading on its own, so its client is told by hand before
        // the test waits for the question count.
        Page.loaded(app, page);
        // Blocks until the count reads 1/2, two answered questions for this subject; reading the
        // screen earlier would race the server's answer.
        Page.until(app, "1/2");
        String s = app.screen();
        // Newest answer first: today's wrong one, then the right one of ten days ago.
        assertTrue(s, s.contains("第2讲 有理数的加法") && s.contains("1/2") && s.contains("做对0次  做错1次"));
        // The script sent to the page carries the question text and ends with two option letters
        // as its final arguments.
        assertTrue(Page.shown(page), Page.shown(page).contains("|a|=3") && Page.shown(page).endsWith("'A','B')"));
        // Next steps to the second of the two answers; the 300 ms wait covers the redraw before
        // the count reads 2/2.
        look.findViewById(R.id.btn_next).performClick();
        app.waitFor(300);
        assertTrue(app.screen(), app.screen().contains("2/2") && app.screen().contains("做对1次  做错0次"));

        // The time filter keeps only the last seven days, leaving the one recent wrong answer
        // (1/1); the result filter for right answers then leaves none, so the empty-record text
        // shows.
        look.findViewById(R.id.layout_exercise_time).performClick();
        Page.tapInPopup(app, "七天内");
        Page.until(app, "1/1");
        assertTrue(app.screen(), app.screen().contains("1/1") && app.screen().contains("做错1次"));
        look.findViewById(R.id.layout_exercise_result).performClick();
        Page.tapInPopup(app, "正确");
        Page.until(app, "暂无做题记录");
        assertTrue(app.screen(), app.screen().contains("暂无做题记录"));

        // The do-questions tab holds a second fragment with its own WebView, which needs its own
        // load call before its script can be read.
        app.command("tap 做题");
        View doing = Page.fragmentView(app, DoExerciseFragment.class);
        WebView doPage = (WebView) doing.findViewById(R.id.webviewContent);
        Page.loaded(app, doPage);
        app.waitFor(1000);
        assertTrue(Page.shown(doPage), Page.shown(doPage).contains("|a|=3"));
        // Answering C through the bridge runs on a background thread, like the WebView's own
        // bridge thread, and the screen then sends showResult with B to the page.
        Page.call(app, Page.bridge(doPage), "confirmClick", "C");
        assertTrue(Page.shown(doPage), Page.shown(doPage).contains("showResult('B')"));
    }

    /**
     * The question bank of all subjects (the subject screen's top bar), after an English question
     * answered beside the seed's two maths ones: the scope filter keeps one course's questions.
     */
    @Test
    public void scopeFilter() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        // One English question is answered first, so the bank holds three questions, two maths
        // ones from the seed plus this one; that is why the count reads 1/3.
        ExerciseOnlineTest.answerOne(app, 5001, "B");
        // Page.open closes any dialog left from launch before starting the screen, so the top bar
        // button can be clicked.
        Page.open(app, new Intent(app.current(), QuestionStoreActivity.class));
        ((TopBar) app.current().findViewById(R.id.topbar)).getTv_right().performClick();
        app.waitFor(1000);
        View look = Page.fragmentView(app, LookExerciseFragment.class);
        Page.loaded(app, (WebView) look.findViewById(R.id.webviewContent));
        Page.until(app, "1/3");
        assertTrue(app.screen(), app.screen().contains("1/3"));
        // The range popup lists courses; choosing the English course leaves a single question,
        // whose lesson title is checked.
        look.findViewById(R.id.layout_exercise_range).performClick();
        app.waitFor(1000);
        Page.tapInPopup(app, "七年级英语语法精讲(1)");
        Page.until(app, "1/1");
        assertTrue(app.screen(), app.screen().contains("1/1") && app.screen().contains("第1讲 一般现在时"));
    }

    /** The VIP tab's question-bank entry (started here with its intent): subjects with counts. */
    @Test
    public void pickASubject() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.open(app, new Intent(app.current(), QuestionStoreActivity.class));
        GridView grid = (GridView) app.current().findViewById(R.id.gv_course_type);
        // Polls up to 50 times, each pass running queued work, until the grid's adapter has items;
        // if it never fills, the count check below fails on 0.
        for (int i = 0; i < 50 && grid.getAdapter().getCount() == 0; i++) {
            app.waitFor(0);
        }
        // The last two subjects of the server are left out.
        assertEquals(4, grid.getAdapter().getCount());
        // Position 1 with id 1 picks the second subject, which the check below expects to hold the
        // two maths answers.
        grid.performItemClick(null, 1, 1);
        app.waitFor(1000);
        Page.loaded(app, (WebView) Page.fragmentView(app, LookExerciseFragment.class).findViewById(R.id.webviewContent));
        Page.until(app, "1/2");
        assertTrue(app.screen(), app.screen().startsWith("== QuestionBankSActivity ==") && app.screen().contains("第2讲 有理数的加法"));
    }
}
