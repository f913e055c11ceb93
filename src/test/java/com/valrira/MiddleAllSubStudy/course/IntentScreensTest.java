/*
 * Tests screens that are opened directly with a hand-built intent rather than by navigating to
 * them. The first test activates a course with an order code and then checks which lesson the
 * exercise button targets. The second test drives the customized-package picker. The third test
 * checks the lesson list on the course detail screen. The grid helper reads the picker's private
 * grid fields by reflection, because the test needs the AdapterViews themselves.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.CourseDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.CustomizedPackageActivity;
import com.valrira.MiddleAllSubStudy.activity.SuperChineseVideoDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.CourseApi;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {

    @Test
    public void orderCodeOpensTheCourse() throws Exception {
        AppStart app = Ui.home();
        // The screen is started with only the cid extra, and it loads course 101 and its first
        // lesson.
        Intent intent = new Intent(app.current(), SuperChineseVideoDetailActivity.class);
        intent.putExtra("cid", "101");
        app.current().startActivity(intent);
        app.waitFor(1500);
        assertEquals("SuperChineseVideoDetailActivity", Ui.name(app));
        assertTrue(app.screen(), app.screen().contains("第1讲 正数和负数"));
        // Asking for a free code opens a dialog, which closeDialog dismisses; the code itself is
        // read from the server's CourseApi.orderCodes under the key "10001/101".
        app.view("btn_get_free_code").performClick();
        app.waitFor(1000);
        Ui.closeDialog();
        String code = CourseApi.orderCodes.get("10001/101");
        app.type("et_get_free_code", code);
        app.view("btn_comfirm").performClick();
        app.waitFor(1000);
        // Success is checked on three sides: the toast, the hidden input row, and the course
        // appearing in the server's course/mine data.
        assertTrue(ShadowToast.showedToast("验证成功,请观看课程！"));
        assertEquals(View.GONE, app.view("ll_sinput_code").getVisibility());
        assertFalse(app.screen(), app.screen().contains(code)); // the code field and 确定 go with it
        assertTrue(Ui.api("course/mine"), Ui.api("course/mine").contains("七年级数学上册同步精讲"));
        // The same intent is started again so that the screen reloads after the activation.
        app.current().startActivity(intent);
        app.waitFor(1500);
        // Picking lesson 02 in the comments tab leaves the exercise button on the selected lesson 1001.
        ((RecyclerView) app.view("rv_video_index")).getChildAt(1).findViewById(R.id.tv_video_index).performClick();
        app.command("tapid ll_do_exercise");
        // The vid extra of the screen that opens shows which lesson the exercise button pointed
        // at.
        assertEquals(1001, app.current().getIntent().getIntExtra("vid", 0));
    }

    @Test
    public void customizedPackageForGradeAndTextbook() throws Exception {
        AppStart app = Ui.home();
        app.current().startActivity(new Intent(app.current(), CustomizedPackageActivity.class));
        app.waitFor(1500);
        assertEquals("CustomizedPackageActivity", Ui.name(app));
        // Before anything is chosen, no 重置 button is shown.
        assertFalse(app.screen(), app.screen().contains("重置"));
        // performItemClick with a null view, position 0 and id 0 selects the first grade, and then
        // the first textbook.
        grid(app, "gvClass").performItemClick(null, 0, 0);
        grid(app, "gvTextbook").performItemClick(null, 0, 0);
        app.waitFor(500);
        app.view("tv_customized").performClick();
        app.waitFor(1000);
        String shown = app.screen();
        // Only the package that matches the chosen grade and textbook is listed.
        assertTrue(shown, shown.contains("初中数学全年套餐") && !shown.contains("理化双科套餐"));
        assertFalse(shown, shown.contains("定制套餐")); // the picker gives way to the packages and 重置
        assertTrue(shown, shown.contains("重置"));
    }

    /**
     * The fields are private to the activity, so reflection is needed; a renamed field makes
     * getDeclaredField throw NoSuchFieldException.
     */
    private static AdapterView<?> grid(AppStart app, String field) throws Exception {
        Field f = CustomizedPackageActivity.class.getDeclaredField(field);
        f.setAccessible(true);
        return (AdapterView<?>) f.get(app.current());
    }

    @Test
    public void courseDetailListsTheLessons() {
        AppStart app = Ui.home();
        Intent intent = new Intent(app.current(), CourseDetailActivity.class);
        // The title is passed next to cid 102, as the caller of this screen supplies both.
        intent.putExtra("cid", "102");
        intent.putExtra("title", "七年级数学下册同步精讲");
        app.current().startActivity(intent);
        app.waitFor(1500);
        assertEquals("CourseDetailActivity", Ui.name(app));
        // Two lesson titles show that the lesson list of course 102 was loaded.
        assertTrue(app.screen(), app.screen().contains("第1讲 相交线") && app.screen().contains("第2讲 平方根"));
    }
}
