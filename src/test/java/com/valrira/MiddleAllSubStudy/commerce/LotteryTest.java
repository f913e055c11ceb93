package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Transformation;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.LotteryActivity;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;
import apiserver.ExerciseApi;

/**
 * The prize wheel as the exercise result opens it (intent with "hasLotteryCount" and "vid"):
 * one chance draws one prize; the wheel's own count stays, so a second spin is refused by the
 * server, and the draw then shows in the wheel's list of winners.
 */
@RunWith(RobolectricTestRunner.class)
public class LotteryTest {

    @Test
    public void oneChanceDrawsOncePrizeThenListed() throws Exception {
        AppStart app = CommerceHelp.signedIn();
        String nick = ApiServer.store().accountByPhone(CommerceHelp.PHONE).nick;
        // The chance a completed exercise of video 1001 earns on the server.
        Field f = ExerciseApi.class.getDeclaredField("lotteryChances");
        f.setAccessible(true);
        @SuppressWarnings("unchecked")
        Map<String, Integer> chances = (Map<String, Integer>) f.get(null);
        chances.put(ApiServer.store().accountByPhone(CommerceHelp.PHONE).userId + "/1001", 1);

        CommerceHelp.open(app, LotteryActivity.class, wheel(1));
        View pan = app.current().findViewById(R.id.image_pan);
        app.tapId("image_start");
        play(app, pan, 6000);
        assertEquals(1, ExerciseApi.lotteryLog.size());
        String name = (String) ExerciseApi.lotteryLog.get(0).get("lottery");
        String s = app.screen();
        assertTrue(s, "谢谢参与".equals(name) ? s.contains("差一点点哦~下次继续") : s.contains("恭喜你抽中了\n" + name));

        // Back on the result dialog; the wheel still counts one chance, the server has none.
        ShadowDialog.getLatestDialog().onBackPressed();
        app.waitFor(300);
        app.tapId("image_start");
        app.waitFor(1000);
        assertEquals("您的抽奖资格已用完", ShadowToast.getTextOfLatestToast());
        assertNull(pan.getAnimation());
        assertEquals(1, ExerciseApi.lotteryLog.size());
        assertEquals(Integer.valueOf(-1), chances.get(ApiServer.store().accountByPhone(CommerceHelp.PHONE).userId + "/1001"));

        app.current().onBackPressed();
        app.waitFor(500);
        CommerceHelp.open(app, LotteryActivity.class, wheel(0));
        s = app.screen();
        assertTrue(s, s.contains(nick) && s.contains(name));
    }

    private static Bundle wheel(int count) {
        Bundle b = new Bundle();
        b.putInt("hasLotteryCount", count);
        b.putString("vid", "1001");
        return b;
    }

    /** Runs the view's legacy animation frame by frame, as drawing would. */
    private static void play(AppStart app, View v, long ms) {
        for (long t = 0; t < ms; t += 100) {
            Animation a = v.getAnimation();
            if (a != null) {
                if (!a.isInitialized()) {
                    View p = (View) v.getParent();
                    a.initialize(v.getWidth(), v.getHeight(), p.getWidth(), p.getHeight());
                    a.setListenerHandler(new Handler(Looper.getMainLooper()));
                }
                a.getTransformation(AnimationUtils.currentAnimationTimeMillis(), new Transformation());
            }
            app.waitFor(100);
        }
    }
}
