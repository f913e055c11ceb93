package com.valrira.MiddleAllSubStudy.exercise;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.fragment.TestOrbitFragment;
import com.valrira.MiddleAllSubStudy.fragment.VideoOrbitFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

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

    /** The mart tab: video track (nothing watched yet) and exercise track, then all time. */
    @Test
    public void tracksAndTimeFilter() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        Page.closeNotice();
        app.command("tapid ll_mart");
        app.waitFor(2000);
        View video = Page.fragmentView(app, VideoOrbitFragment.class);
        assertEquals("--", text(video, R.id.tv_all_watched_video_num));
        View test = Page.fragmentView(app, TestOrbitFragment.class);
        // This week: one question (wrong) of subject 2, maths.
        assertEquals("1", text(test, R.id.tv_total_complete_question_num));
        assertEquals("0%", text(test, R.id.tv_total_tight_rate));
        assertEquals("数学", text(test, R.id.tv_subject));

        test.findViewById(R.id.tv_time_choose).performClick();
        app.waitFor(300);
        GridView times = (GridView) ShadowDialog.getLatestDialog().findViewById(R.id.gv_time);
        times.performItemClick(null, 3, 3);
        app.waitFor(2000);
        assertEquals("全部", text(test, R.id.tv_time_choose));
        assertEquals("2", text(test, R.id.tv_total_complete_question_num));
        assertEquals("50%", text(test, R.id.tv_total_tight_rate));
        // Of the two other users, one has fewer right answers.
        assertEquals("50.0%", text(test, R.id.tv_beat_student_percent));
    }
}
