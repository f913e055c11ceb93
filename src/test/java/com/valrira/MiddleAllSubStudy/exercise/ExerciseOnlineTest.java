/*
 * Tests the video exercise screen, ExerciseOnlineActivity, opened with the intent a video page
 * sends. It covers answering, the score and accuracy bar, handing in, error feedback, the rules
 * page, sharing a result and the lottery that sharing unlocks. Answers are made by calling
 * ExerciseJavaScript.confirmClick through Page.call and then tapping 确定, and each check first
 * waits for its screen text. The server side is read from ExerciseApi's feedback and lottery
 * lists. By reflection, the tests also read MineApi's share log and the angle LotteryActivity
 * stopped at.
 */
package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.Button;
import android.webkit.WebView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.LotteryActivity;
import com.valrira.MiddleAllSubStudy.activity.ExerciseOnlineActivity;
import com.valrira.MiddleAllSubStudy.javascript.ExerciseJavaScript;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.ExerciseApi;

@RunWith(RobolectricTestRunner.class)
public class ExerciseOnlineTest {

    @Before
    public void freshServer() {
        ApiServer.stop();
    }

    /** The intent VideoDetailActivity's "做练习" sends. */
    static Intent videoExercise(AppStart app, int vid) {
        // The video id travels as an int extra, with from set to 视频.
        return new Intent(app.current(), ExerciseOnlineActivity.class).putExtra("vid", vid).putExtra("from", "视频");
    }

    /** Answers the first open question of a video's exercises, then leaves the screen. */
    static void answerOne(AppStart app, int vid, final String choice) {
        Page.open(app, videoExercise(app, vid));
        WebView page = Page.webView(app.current(), "webview_exercise");
        Page.loaded(app, page);
        // The confirm button is waited for before the answer is given.
        Page.until(app, "确定");
        final ExerciseJavaScript js = Page.bridge(page);
        Page.call(app, () -> js.confirmClick(choice));
        app.tap("确定");
        // Waiting for the accuracy text ensures the answer was judged before the screen is
        // finished.
        Page.until(app, "准确率");
        app.current().finish();
        app.waitFor(500);
    }

    @Test
    public void answerConfirmNextAndHandIn() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        int credits = ApiServer.store().accountByPhone("13800000001").credits;
        Page.open(app, videoExercise(app, 1001));
        WebView page = Page.webView(app.current(), "webview_exercise");
        Page.loaded(app, page);
        Page.until(app, "1/3");
        String s = app.screen();
        // Video 1001 has three questions of 10 credits each, so the bar starts at 1/3 and 0/30
        // with 0% right.
        assertTrue(s, s.contains("1/3") && s.contains("容易") && s.contains("0/30") && s.contains("正确率0%"));
        assertTrue(Page.shown(page), Page.shown(page).contains("下列各数中，是负数的是"));
        final ExerciseJavaScript js = Page.bridge(page);

        Page.call(app, () -> js.confirmClick("B"));
        app.tap("确定");
        // B is right: 10 credits go to the score and to the account, and accuracy is 1 of 1, 100%.
        Page.until(app, "准确率100%");
        s = app.screen();
        assertTrue(s, s.contains("恭喜你~回答正确") && s.contains("准确率100%") && s.contains("10/30") && s.contains("+10"));
        assertTrue(Page.shown(page).contains("showResult('B')"));
        assertEquals(credits + 10, ApiServer.store().accountByPhone("13800000001").credits);

        app.waitFor(2000);
        app.tap("下一题");
        Page.until(app, "2/3");
        assertTrue(app.screen(), app.screen().contains("2/3"));
        Page.call(app, () -> js.confirmClick("A"));
        app.tap("确定");
        // A is wrong on question 2: the score stays 10/30 and accuracy falls to 1 of 2, 50%.
        Page.until(app, "准确率50%");
        s = app.screen();
        assertTrue(s, s.contains("啊哦~回答错了哟") && s.contains("准确率50%") && s.contains("10/30"));

        app.waitFor(1000);
        app.tap("交卷");
        Page.until(app, "你击败了全球");
        s = app.screen();
        // Of the two other users, one earned less on this video than 10 credits, one the same.
        assertTrue(s, s.contains("你击败了全球50%的人") && s.contains("50%") && s.contains("继续答题"));
    }

    /**
     * Opens a video's exercises, waits for the question counter ("/3") and returns the page's
     * bridge.
     */
    private static ExerciseJavaScript openVideo(AppStart app, int vid) {
        Page.open(app, videoExercise(app, vid));
        WebView page = Page.webView(app.current(), "webview_exercise");
        Page.loaded(app, page);
        Page.until(app, "/3");
        return Page.bridge(page);
    }

    @Test
    public void reportAnErrorNeedsMoreThanTenCharacters() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        final ExerciseJavaScript js = openVideo(app, 1001);
        Page.call(app, () -> js.showFeedbackWindow());
        Page.touch(app, "答案错误");
        // This description has exactly 10 characters and is refused; the one below has 12 and is
        // accepted.
        app.type("edit_desc", "答案写错了，应该是C");
        app.tap("确定");
        app.waitFor(500);
        assertEquals("请输入问题描述，且内容不低于10个字符", ShadowToast.getTextOfLatestToast());
        app.type("edit_desc", "答案写错了，应该是C才对");
        app.tap("确定");
        app.waitFor(500);
        assertEquals("问题已提交成功，我们会尽快核查解决，谢谢您的帮助与支持", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ExerciseApi.feedbacks.size());
        String f = ExerciseApi.feedbacks.get(0).toString();
        // The chosen category 答案错误 reaches the server as type=3 for question 1001.
        assertTrue(f, f.contains("qid=1001") && f.contains("type=3") && f.contains("答案写错了，应该是C才对"));
        // The feedback dialog is closed after a successful send.
        assertTrue(app.screen(), !app.screen().contains("-- dialog --"));
    }

    @Test
    public void rulesFromTheTopBar() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        openVideo(app, 1001);
        app.command("tap 规则");
        assertTrue(app.screen(), app.screen().startsWith("== ExerciseRuleActivity ==") && app.screen().contains("练习规则"));
    }

    @Test
    public void allRightThenShareAndDrawTheLottery() throws Exception {
        AppStart app = AppStart.launchSignedIn("13800000001");
        final ExerciseJavaScript js = openVideo(app, 1001);
        // The right answer to each of the three questions, so the score climbs through 10/30,
        // 20/30 and 30/30.
        String[] choices = {"B", "C", "A"};
        for (int i = 0; i < 3; i++) {
            final String choice = choices[i];
            Page.until(app, (i + 1) + "/3");
            Page.call(app, () -> js.confirmClick(choice));
            app.tap("确定");
            Page.until(app, (i + 1) * 10 + "/30");
            app.waitFor(2000);
            // The last question gets no tap on a next button; its answer opens the result.
            if (i < 2) {
                app.tap("下一题");
            }
        }
        Page.until(app, "你击败了全球");
        // The last answer completes the video: the result opens by itself, with a lottery chance.
        String s = app.screen();
        assertTrue(s, s.contains("你击败了全球100%的人") && s.contains("100%") && s.contains("30"));
        app.tap("分享");
        app.waitFor(300);
        assertTrue(app.screen(), app.screen().contains("我在《第1讲 正数和负数》这集视频中击败了全球100%的用户！"));
        // An installed package with QQ's package name lets the QQ share go ahead and report
        // success.
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        app.tap("QQ");
        app.waitFor(1000);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // The server logs the share as an exercise-result share (4) to QQ.
        List<Map<String, Object>> shares = shareLogs();
        assertEquals("qq", shares.get(shares.size() - 1).get("platform"));
        assertEquals(4, shares.get(shares.size() - 1).get("share_id"));

        // The lottery chance is a button in a dialog.
        Page.tapInDialogs(app, "抽一次");
        app.waitFor(500);
        assertTrue(app.screen(), app.screen().startsWith("== LotteryActivity =="));
        View pan = app.current().findViewById(R.id.image_pan);
        app.tapId("image_start");
        Page.play(app, pan, 6000);
        // The last lottery log entry is the prize drawn by this spin.
        Map<String, Object> drawn = ExerciseApi.lotteryLog.get(ExerciseApi.lotteryLog.size() - 1);
        String name = (String) drawn.get("lottery");
        s = app.screen();
        assertTrue(s, "谢谢参与".equals(name) ? s.contains("差一点点哦~下次继续") : s.contains("恭喜你抽中了\n" + name));
        // Seed group 2: prize k (1-10) has the slice [342 - 36(k-1), 378 - 36(k-1)) mod 360.
        int k = ((Number) drawn.get("id")).intValue() - 1;
        // For example, id 3 gives k 2, so the stop angle must lie in [270, 306); id 1 is checked
        // against [0, 18).
        int from = k == 0 ? 0 : 342 - 36 * k;
        int stop = stopDegree(app.current());
        assertTrue(k + " " + stop, stop >= from && stop < (k == 0 ? 18 : from + 36));
        app.tap("确定");
        app.waitFor(500);
        assertTrue(app.screen(), app.screen().startsWith("== ExerciseOnlineActivity =="));
        // The chance is used up, so the button is disabled after the draw.
        assertFalse(((Button) Page.findInDialogs("抽一次")).isEnabled());
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> shareLogs() throws ReflectiveOperationException {
        Field f = Class.forName("apiserver.MineApi").getDeclaredField("shareLogs");
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(null);
    }

    /**
     * Reads the angle from LotteryActivity's private stopdegree field, turning reflection errors
     * into an IllegalStateException.
     */
    private static int stopDegree(Activity lottery) {
        try {
            Field f = LotteryActivity.class.getDeclaredField("stopdegree");
            f.setAccessible(true);
            return f.getInt(lottery);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
