/*
 * Runs one user journey whose steps depend on each other. It covers the my-courses list, playing a
 * lesson to its end, the history screen, buying a course with an exchange coupon from the cart,
 * and the on-demand list. The history row exists only because lesson 2 was played to its end, and
 * the on-demand entry exists only after the coupon exchange. tapRow sends a down/up touch pair to
 * a RecyclerView row that it finds by its text.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.MyOndemandListActivity;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Test
    public void myCoursesHistoryAndOndemandShowTheUsersItems() throws Exception {
        AppStart app = Ui.home();
        app.tapId("ll_mine");
        app.waitFor(800);
        app.tapId("ll_my_course");
        app.waitFor(1000);
        assertEquals("MyCourseActivity", Ui.name(app));
        String mine = app.screen();
        // Only courses the account owns are listed; 几何证明专题 is for sale but not owned.
        assertTrue(mine, mine.contains("七年级数学下册同步精讲") && !mine.contains("几何证明专题"));
        // The coupon dialog over the list is dismissed before the list is tapped.
        app.tapId("iv_eighty_coupon_dialog_cancel");

        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        assertEquals("VideoDetailActivity", Ui.name(app));
        assertEquals("102", app.current().getIntent().getStringExtra("cid"));
        // Lesson 1's row is tapped and then lesson 2's, so that lesson 2 is the one selected when
        // tv_play is pressed.
        app.command("tap 01  第1讲 相交线");
        app.command("tap 第2讲 平方根");
        app.tapId("tv_play");
        app.waitFor(1000);
        PolyvVideoView v = (PolyvVideoView) app.view("videoview");
        // Seeking to 500 ms before the end lets playback finish within the 1500 ms wait, and the
        // history check below relies on that finished play.
        v.seekTo(v.getDuration() - 500);
        app.waitFor(1500);
        Ui.leave(app);

        app.tapId("iv_history");
        app.waitFor(1000);
        assertEquals("VideoHistoryActivity", Ui.name(app));
        assertTrue(app.screen(), app.screen().contains("第2讲 平方根"));
        // The history row is opened with real touch events dispatched to its RecyclerView.
        tapRow(app, "第2讲 平方根");
        assertEquals("VideoDetailActivity", Ui.name(app));
        // The vid must be that of the lesson that was played.
        assertEquals("1012", app.current().getIntent().getStringExtra("vid"));
        Ui.leave(app);
        // Two leaves close the video detail screen and then the history screen.
        Ui.leave(app);

        // Course 103 holds the on-demand video 1021; the user gets it with the exchange coupon.
        app.current().startActivity(new Intent(app.current(), ShoppingCartActivity.class));
        app.waitFor(1500);
        app.command("tap 全选");
        app.command("tap 几何证明专题");
        app.command("tap 结算");
        app.waitFor(1500);
        ListView list = (ListView) app.view("lv_confirmorder");
        // Scrolling to the last row brings the coupon row into the list, so that "tap 优惠券" can
        // find it.
        list.setSelection(list.getCount() - 1);
        app.waitFor(300);
        app.command("tap 优惠券");
        app.waitFor(1500);
        // The exchange takes two steps: redeem, then confirm in the prompt that follows.
        app.command("tap 立即兑换");
        app.command("tap 确认兑换");
        app.waitFor(1000);

        app.current().startActivity(new Intent(app.current(), MyOndemandListActivity.class));
        app.waitFor(1000);
        assertEquals("MyOndemandListActivity", Ui.name(app));
        assertTrue(app.screen(), app.screen().contains("第1讲 全等三角形"));
        ((ListView) app.view("lv_ondemand")).performItemClick(null, 0, 0);
        app.waitFor(1000);
        assertEquals("VideoFullActivity", Ui.name(app));
        // The player receives vid 1021, the on-demand video that the coupon purchase unlocked.
        assertEquals("1021", app.current().getIntent().getStringExtra("vid"));
    }

    /** A finger tap on the RecyclerView row showing this text. */
    private static void tapRow(AppStart app, String text) {
        View row = AppStart.find(app.current().getWindow().getDecorView(), text);
        // Climbs from the matched view to the ancestor whose parent is the RecyclerView; if the
        // text is not inside a RecyclerView, the climb ends in an exception at the top of the
        // tree.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        RecyclerView rv = (RecyclerView) row.getParent();
        long t = SystemClock.uptimeMillis();
        // The row's bounds are in the RecyclerView's coordinates, so the centre is left plus half
        // the width; for example, a row at left 0 and 1080 wide gives x = 540.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        // A down and an up at the same point, 50 ms apart, form a tap that the list's touch
        // handling accepts.
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(1000);
    }
}
