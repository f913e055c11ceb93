package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.LotteryActivity;
import com.valrira.MiddleAllSubStudy.exercise.Page;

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
 * one chance draws one prize; a second spin, while the wheel still counts a chance, is refused by
 * the server, and the draw then shows in the wheel's list of winners.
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

        CommerceHelp.open(app, LotteryActivity.class, wheel(2));
        View pan = app.current().findViewById(R.id.image_pan);
        app.tapId("image_start");
        Page.play(app, pan, 6000);
        // The draw and its result dialog: ExerciseOnlineTest.allRightThenShareAndDrawTheLottery.
        String name = (String) ExerciseApi.lotteryLog.get(0).get("lottery");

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
        String s = app.screen();
        assertTrue(s, s.contains(nick) && s.contains(name));
    }

    private static Bundle wheel(int count) {
        Bundle b = new Bundle();
        b.putInt("hasLotteryCount", count);
        b.putString("vid", "1001");
        return b;
    }
}
