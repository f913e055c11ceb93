/*
 * Exercises the page of a bought course (102) and of a course on sale. It covers choosing a lesson
 * and playing it to its end, liking, commenting, rating, the countdown to the next lesson, and
 * adding to the cart. Each test taps through the UI and waits a fixed time before checking. Most
 * checks read both the rendered screen text and the server's JSON, so that what the page shows and
 * what was stored are confirmed together.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WatchTest {

    /** Course 102 is bought by the seed account; its lessons are 1011 and 1012. */
    private static AppStart boughtCourse() {
        AppStart app = Ui.home();
        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        return app;
    }

    @Test
    public void playALessonToItsEndAndLikeIt() throws Exception {
        AppStart app = boughtCourse();
        // The row selected at load shows its panel: rate, exercises done, credits (none on this course).
        assertTrue(app.screen(), app.screen().contains("01  第1讲 相交线\n0 %\n0 / 0\n0 / 0\n"));
        app.command("tap 01  第1讲 相交线");
        assertTrue(app.screen(), app.screen().contains("02  第2讲 平方根"));
        app.command("tap 第2讲 平方根");
        // The rate and count lines now follow row 02, so the selection has moved from lesson 1011
        // to 1012.
        assertTrue(app.screen(), app.screen().contains("01  第1讲 相交线\n02  第2讲 平方根\n0 %\n0 / 0\n0 / 0\n"));
        app.tapId("tv_play");
        app.waitFor(1000);
        PolyvVideoView v = (PolyvVideoView) app.view("videoview");
        assertTrue(v.isPlaying());
        // Picking lesson 01 in the comments tab shows its comments but leaves 1012 playing.
        ((RecyclerView) app.view("rv_video_index")).getChildAt(0).findViewById(R.id.tv_video_index).performClick();
        app.waitFor(800);
        assertTrue(app.screen(), app.screen().contains("这节课的例题讲得很清楚！"));
        Ui.touch(app, v);
        // The like button shows its count; one tap must turn "赞 0" into "已赞 1".
        app.command("tap 赞 0");
        assertTrue(app.screen(), app.screen().contains("已赞 1"));
        // Seeking to 500 ms before the end lets playback finish inside the 1500 ms wait that
        // follows.
        v.seekTo(v.getDuration() - 500);
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().contains("本课程视频已播放完毕"));
        String history = Ui.api("video/history?app_id=499&page=1");
        // The newest history entry is lesson 1012 of course 102, and its stored position is 600,
        // the end of the lesson.
        assertTrue(history, history.startsWith("[{\"id\":\"1012\",\"cid\":\"102\",\"title\":\"第2讲 平方根\""));
        assertTrue(history, history.contains("\"position\":600"));
        String detail = Ui.api("course/detail?cid=102");
        // The course detail keeps 1012 as the last video with its playlist id, counts one
        // completed video, and holds the like made above.
        assertTrue(detail, detail.contains("\"vid\":\"1012\",\"pl_id\":\"pl_1012_b\"") && detail.contains("\"complete_video\":1"));
        assertTrue(detail, detail.contains("\"like\":\"1\",\"liked\":1"));
    }

    @Test
    public void commentLikeRateAndOpenADiscussion() throws Exception {
        AppStart app = boughtCourse();
        assertTrue(app.screen(), app.screen().contains("这节课的例题讲得很清楚！"));
        // The comment goes to lesson 1011, the row selected when the course loads, as the vid in
        // the list query below shows.
        app.type("et_discuss", "方程组讲得真好");
        app.tapId("tv_send_comment");
        app.waitFor(1000);
        ((ListView) app.view("can_content_view")).setSelection(1);
        app.waitFor(300);
        assertTrue(app.screen(), app.screen().contains("方程组讲得真好"));
        String comments = Ui.api("comment/list?vid=1011&type=0&page=1&page_size=10");
        assertTrue(comments, comments.contains("\"nick\":\"小明\",\"avatar\":\"\",\"content\":\"方程组讲得真好\""));

        app.view("lv_hot_discuss").findViewById(R.id.itv_like).performClick();
        app.waitFor(800);
        comments = Ui.api("comment/list?vid=1011&type=1&page=1&page_size=10");
        // One tap on the first hot comment's like sets is_like to "1" and its count to "4" in the
        // type=1 list.
        assertTrue(comments, comments.contains("\"like\":\"4\",\"is_like\":\"1\""));

        app.command("tap 评价课程");
        ((ViewGroup) app.view("ll_evaluate_container")).getChildAt(3).performClick();
        assertTrue(app.screen(), app.screen().contains("推荐"));
        app.command("tap 确定");
        app.waitFor(800);
        assertTrue(Ui.api("course/detail?cid=102").contains("\"user_star\":4"));
        assertTrue(app.screen(), app.screen().contains("4.0"));

        ((ListView) app.view("can_content_view")).setSelection(0);
        app.waitFor(300);
        app.tap("这节课的例题讲得很清楚！");
        // peekNextStartedActivity reads the intent the tap sent without starting that activity, so
        // its target class and commentId extra can be checked; the extra reads 0 when absent,
        // which would fail against 501.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("com.valrira.MiddleAllSubStudy.activity.DiscussDetailActivity", next.getComponent().getClassName());
        assertEquals(501, next.getIntExtra("commentId", 0));
    }

    @Test
    public void theNextLessonStartsAfterTheCountdownAndTheAfterPlayPanelGoes() throws Exception {
        AppStart app = boughtCourse();
        app.tapId("tv_play");
        app.waitFor(1000);
        PolyvVideoView v = (PolyvVideoView) app.view("videoview");
        v.seekTo(v.getDuration() - 500);
        app.waitFor(1500);
        // After the end, the after-play panel offers a replay and counts down to the next lesson.
        assertTrue(app.screen(), app.screen().contains("重播") && app.screen().contains("秒后自动播放下一节"));
        // The 6000 ms wait outlasts the countdown, so the next lesson is playing and the panel,
        // with its replay and exercise buttons, is gone.
        app.waitFor(6000);
        assertTrue(v.isPlaying());
        String s = app.screen();
        assertTrue(s, !s.contains("重播") && !s.contains("做练习") && !s.contains("秒后自动播放下一节"));
    }

    @Test
    public void addToCartAndBuyFromTheCoursePage() throws Exception {
        AppStart app = Ui.home();
        // The cart count is read first so the add can be checked as exactly one more.
        int before = Ui.cartCount();
        app.tapId("ll_home_physics");
        app.waitFor(1000);
        app.command("tap 八年级物理上册同步精讲");
        app.waitFor(1000);
        // Unlike bought course 102, this course page shows no comment prompt.
        assertTrue(app.screen(), !app.screen().contains("说点什么吧"));
        app.command("tap 加入购物车");
        assertTrue(app.screen(), app.screen().contains("前往购物车"));
        assertEquals(before + 1, Ui.cartCount());
        app.command("tap 立即购买");
        app.waitFor(1000);
        assertEquals("ConfirmOrderActivity", Ui.name(app));
        // The confirm-order screen receives an id extra made only of digits.
        assertTrue(app.current().getIntent().getStringExtra("id").matches("\\d+"));
    }
}
