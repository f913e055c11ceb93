/*
 * Tests the full-screen player opened from the first row of the home screen's free list. The first
 * test goes to full screen and back, then moves playback to the floating small window served by
 * SmallVideoService and back again. The second test plays to the end in the small window and then
 * uses replay. Robolectric only records started services, so each test takes the recorded intent
 * and builds the service from it. field() reads the service's private views by reflection.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.service.SmallVideoService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.lang.reflect.Field;

/** Job 10: the full-screen player from the home page's free row, and the floating small player. */
@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

    @Test
    public void fullScreenPlayerGoesToTheSmallWindowAndBack() throws Exception {
        AppStart app = Ui.home();
        Ui.tapRow(app, "rv_free_course", 0);
        assertEquals("VideoFullActivity", Ui.name(app));
        // The first free row passes its pl_id to the player.
        assertEquals("pl_1001_a", app.current().getIntent().getStringExtra("pl_id"));
        Ui.touch(app, app.view("videoview"));
        app.command("tap 全屏");
        // Going full screen requests landscape; back then returns to portrait instead of leaving
        // the screen.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, app.current().getRequestedOrientation());
        assertTrue(app.screen(), app.screen().contains("退出全屏"));
        app.command("back");
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, app.current().getRequestedOrientation());

        // Overlay permission is granted before 小窗, because the small window draws over other apps.
        ShadowSettings.setCanDrawOverlays(true);
        app.command("tap 小窗");
        assertEquals("MainActivity", Ui.name(app));
        // The recorded service intent carries the playback state; startCommand(0, 1) delivers it
        // with flags 0 and start id 1.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        SmallVideoService service = Robolectric.buildService(SmallVideoService.class, started)
                .create().startCommand(0, 1).get();
        app.waitFor(1000);
        PolyvVideoView small = (PolyvVideoView) field(service, "videoview");
        assertTrue(small.isPlaying());
        int at = small.getCurrentPosition();
        // A position past the handed-over video_position shows that the small window kept playing
        // from that point.
        assertTrue(at > started.getIntExtra("video_position", 0));

        // Touching the small window's content returns to the full-screen player, which must be
        // playing and not be behind the small window's position.
        Ui.touch(app, (View) field(service, "contentView"));
        app.waitFor(500);
        assertEquals("VideoFullActivity", Ui.name(app));
        PolyvVideoView full = (PolyvVideoView) app.view("videoview");
        assertTrue(full.isPlaying() && full.getCurrentPosition() >= at);
        // A sticky restart after the process was killed brings no intent.
        Robolectric.buildService(SmallVideoService.class).create().get().onStartCommand(null, 0, 2);
    }

    @Test
    public void smallWindowEndShowsTheAfterPlayPanelAndReplayStartsOver() throws Exception {
        AppStart app = Ui.home();
        Ui.tapRow(app, "rv_free_course", 0);
        Ui.touch(app, app.view("videoview"));
        ShadowSettings.setCanDrawOverlays(true);
        app.command("tap 小窗");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        SmallVideoService service = Robolectric.buildService(SmallVideoService.class, started)
                .create().startCommand(0, 1).get();
        app.waitFor(1000);
        PolyvVideoView small = (PolyvVideoView) field(service, "videoview");
        // Seeking to 300 ms before the end lets the video finish within the 1500 ms wait.
        small.seekTo(small.getDuration() - 300);
        app.waitFor(1500);
        // When the small window's video ends, the app comes back to full screen with the
        // after-play panel shown and playback stopped.
        assertEquals("VideoFullActivity", Ui.name(app));
        assertEquals(View.VISIBLE, app.view("rl_after_play").getVisibility());
        PolyvVideoView full = (PolyvVideoView) app.view("videoview");
        assertTrue(!full.isPlaying());

        app.tapId("iv_replay");
        app.waitFor(1000);
        assertEquals(View.GONE, app.view("rl_after_play").getVisibility());
        // Replay hides the panel and starts over; under 2000 ms after a 1000 ms wait means
        // playback did not resume from the end.
        assertTrue(full.isPlaying() && full.getCurrentPosition() < 2000);
    }

    /**
     * Only fields declared on the object's own runtime class are found; an inherited field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }
}
