package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.WebDisActivity;
import com.valrira.MiddleAllSubStudy.fragment.TestOrbitFragment;
import com.valrira.MiddleAllSubStudy.fragment.VideoOrbitFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import apiserver.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class LearningPathTest {

    @Before
    public void freshServer() {
        ApiServer.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The values the chart was handed (its first data set), in order. */
    private static List<Float> values(View root, int id) throws Exception {
        Field f = Chart.class.getDeclaredField("mData");
        f.setAccessible(true);
        IDataSet<?> set = ((ChartData<?>) f.get(root.findViewById(id))).getDataSetByIndex(0);
        List<Float> list = new ArrayList<>();
        for (int i = 0; i < set.getEntryCount(); i++) {
            list.add(Math.round(set.getEntryForIndex(i).getY() * 100) / 100f);
        }
        return list;
    }

    private static void chooseTime(AppStart app, View track, int position) {
        track.findViewById(R.id.tv_time_choose).performClick();
        app.waitFor(300);
        GridView times = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_time);
        times.performItemClick(null, position, position);
        app.waitFor(2000);
    }

    /**
     * The exercise track after an English question answered right today, beside the seed's maths
     * answers (one wrong today, one right ten days ago): this week, then all time; then the study
     * report of the subject answered last.
     */
    @Test
    public void exerciseTrackChartsTimeFilterAndStudyReport() throws Exception {
        AppStart app = AppStart.launchSignedIn("13800000001");
        ExerciseOnlineTest.answerOne(app, 5001, "B");

        app.command("tapid ll_mart");
        app.waitFor(2000);
        View test = Page.fragmentView(app, TestOrbitFragment.class);
        assertEquals("2", text(test, R.id.tv_total_complete_question_num));
        assertEquals("50%", text(test, R.id.tv_total_tight_rate));
        assertEquals("数学", text(test, R.id.tv_subject));
        // Of the two other users this week, one has fewer right answers.
        assertEquals("50.0%", text(test, R.id.tv_beat_student_percent));
        assertEquals(Arrays.asList(50f, 50f), values(test, R.id.chart_testCount_Pie));
        // Answers per day, the last seven days with today last (the bars always show the week).
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 0f, 0f, 2f), values(test, R.id.ccv_test_num));

        chooseTime(app, test, 3);
        assertEquals("全部", text(test, R.id.tv_time_choose));
        assertEquals("3", text(test, R.id.tv_total_complete_question_num));
        assertEquals("66.67%", text(test, R.id.tv_total_tight_rate));
        assertEquals("100.0%", text(test, R.id.tv_beat_student_percent));
        assertEquals(Arrays.asList(66.67f, 33.33f), values(test, R.id.chart_testCount_Pie));

        test.findViewById(R.id.ll_check_last_study_report).performClick();
        app.waitFor(1000);
        assertTrue(app.screen(), app.current() instanceof WebDisActivity);
        assertEquals("https://activity.example/report/#/?s=3&count=1&rate=100",
                app.current().getIntent().getStringExtra("jump_url"));
    }

    /** A page whose link has its id in the path and no query part opens. */
    @Test
    public void pageWithIdInItsPathOpens() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.open(app, new Intent(app.current(), WebDisActivity.class).putExtra("jump_url", "https://activity.example/punchClock/#/id=349"));
        assertTrue(app.screen(), app.screen().startsWith("== WebDisActivity =="));
    }

    /**
     * The video track after a ten-minute lesson (course 102, bought by the seed account) watched to
     * its end two days ago: this week, then today.
     */
    @Test
    public void videoTrackChartsAndTimeFilter() throws Exception {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.closeNotice();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        app.command("tap 01  第1讲 相交线");
        app.command("tap 第2讲 平方根");
        app.tapId("tv_play");
        app.waitFor(1000);
        PolyvVideoView v = (PolyvVideoView) app.current().findViewById(R.id.videoview);
        v.seekTo(v.getDuration() - 500);
        app.waitFor(1500);
        app.current().finish();
        app.waitFor(500);
        // Two days later the stored token is out of date: the tab's calls, sent together, renew it.
        ApiServer.advanceClock(2 * 86400);

        app.command("tapid ll_mart");
        app.waitFor(2000);
        View video = Page.fragmentView(app, VideoOrbitFragment.class);
        assertEquals("1", text(video, R.id.tv_all_watched_video_num));
        assertEquals("10mins", text(video, R.id.tv_all_watched_video_time));
        assertEquals("七年级数学下册同步精讲", text(video, R.id.tv_subject));
        assertEquals(Arrays.asList(100f), values(video, R.id.chart_videoCount_Pie));
        assertEquals(Arrays.asList(0f, 0f, 0f, 0f, 10f, 0f, 0f), values(video, R.id.ccv_whatch_time));

        chooseTime(app, video, 0);
        assertEquals("今天", text(video, R.id.tv_time_choose));
        assertEquals("--", text(video, R.id.tv_all_watched_video_num));
        assertEquals("--", text(video, R.id.tv_percent));
        // The empty ring: one grey slice.
        assertEquals(Arrays.asList(1f), values(video, R.id.chart_videoCount_Pie));
    }

    /**
     * The unread dot of the messages entry: shown while the server holds unread messages (the
     * seed's reminders and order messages), gone once all are read in the message centre.
     */
    @Test
    public void unreadDotGoesWhenAllMessagesAreRead() throws Exception {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.closeNotice();
        app.command("tapid ll_mart");
        app.waitFor(1000);
        View dot = app.current().findViewById(R.id.view_read);
        assertEquals(View.VISIBLE, dot.getVisibility());

        app.command("tapid layout_message");
        app.command("tap 订单消息");
        app.command("tap 编辑");
        app.command("tap 全部");
        app.command("tapid btn_readed");
        app.waitFor(1000);
        app.command("back");
        ((CanRefreshLayout.OnLoadMoreListener) app.current()).onLoadMore();
        app.waitFor(1000);
        app.command("tap 编辑");
        app.command("tapid cb_all");
        app.command("tapid btn_readed");
        app.waitFor(1000);
        app.command("back");
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        assertEquals(View.GONE, dot.getVisibility());
        assertTrue(Page.api("user/personal").contains("\"unread\":0"));

        // Opened again, with nothing unread on the server: no dot.
        app = AppStart.launchSignedIn("13800000001");
        Page.closeNotice();
        app.command("tapid ll_mart");
        app.waitFor(1000);
        assertEquals(View.GONE, app.current().findViewById(R.id.view_read).getVisibility());
    }
}
