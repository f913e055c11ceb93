/*
 * Checks the course tab's filters and the course list's cart button, each test starting from
 * Ui.home(). Popups are reached through Robolectric's latest PopupWindow: version, grade and
 * volume by Ui.tapInPopup, the subject list by performItemClick, and the title's subject popup by
 * touch events after its root is laid out by hand. The cart test climbs from a course title to its
 * RecyclerView row and then to the fragment_my_excellent_course page to find the row's add button
 * and the page's CounterFab, comparing both with Ui.cartCount().
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.view.CounterFab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CatalogueTest {

    @Test
    public void courseTabFiltersByVersionGradeAndVolume() {
        AppStart app = Ui.home();
        app.tapId("ll_class");
        app.waitFor(1000);
        String all = app.screen();
        assertTrue(all, all.contains("七年级数学上册同步精讲") && all.contains("初中数学全年套餐"));
        assertFalse(app.view("loadingview").isShown()); // the loading panel is gone once courses show

        app.tapId("tv_version");
        Ui.tapInPopup(app, "北师大版"); // its grades are 七年级 only: the popup offers 全部 and 七年级
        RecyclerView grades = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.rv_grade_select);
        assertEquals(2, grades.getAdapter().getItemCount());
        // Reopens the version popup and narrows to 人教版, 七年级 and 下册 in turn; only the 下册 course
        // must remain.
        app.tapId("tv_version");
        Ui.tapInPopup(app, "人教版");
        Ui.tapInPopup(app, "七年级");
        Ui.tapInPopup(app, "下册");
        String filtered = app.screen();
        assertTrue(filtered, filtered.contains("七年级数学下册同步精讲"));
        assertFalse(filtered, filtered.contains("七年级数学上册同步精讲"));

        app.tapId("rl_topbar_right"); // 小学数学 in the subject filter: no version/grade bar, nor its 人教版
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.listview_subject)).performItemClick(null, 0, 0);
        app.waitFor(1000);
        assertFalse(app.screen(), app.screen().contains("人教版"));
    }

    /**
     * Sets 全部版本, 七年级 and 上册, then picks 套餐 twice and 初中物理; the physics list must show the 八年级
     * course, so the 七年级 grade filter is no longer applied.
     */
    @Test
    public void switchingSubjectDropsTheGradeFilter() {
        AppStart app = Ui.home();
        app.tapId("ll_class");
        app.waitFor(1000);
        app.tapId("tv_version");
        Ui.tapInPopup(app, "全部版本");
        Ui.tapInPopup(app, "七年级");
        Ui.tapInPopup(app, "上册");
        assertFalse(app.screen(), app.screen().contains("七年级数学下册同步精讲"));

        // 套餐 is picked twice, so picking the subject already picked is part of the path before
        // 初中物理.
        pickSubject(app, "套餐");
        pickSubject(app, "套餐");
        pickSubject(app, "初中物理"); // a new subject shows all its courses, and no package list
        assertTrue(app.screen(), app.screen().contains("八年级物理上册同步精讲"));
        assertFalse(app.view("rv_package_list").isShown());
    }

    /** Picks a subject in the title's popup (its rows take a finger tap). */
    private static void pickSubject(AppStart app, String name) {
        app.tapId("ll_topbar_middle");
        // Measures the popup root at exactly 1080 wide and at most 1600 high and lays it out, so
        // each row has real bounds from which the touch point is taken.
        View root = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        // Climbs from the matched view to the RecyclerView's direct child, whose bounds are in the
        // list's coordinates.
        View row = AppStart.find(root, name, true);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // Both events share down time t; the up's event time is t + 50, at the same point as the
        // down.
        long t = SystemClock.uptimeMillis();
        // Centre of the row; for example left 0 and right 1080 give x 540.
        float x = (row.getLeft() + row.getRight()) / 2f;
        float y = (row.getTop() + row.getBottom()) / 2f;
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) row.getParent()).dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        app.waitFor(1000);
    }

    @Test
    public void cartFromTheCourseList() throws Exception {
        AppStart app = Ui.home();
        app.tapId("ll_home_physics");
        app.waitFor(1000);
        int before = Ui.cartCount();
        View item = AppStart.find(app.current().getWindow().getDecorView(), "八年级物理上册同步精讲");
        while (!(item.getParent() instanceof RecyclerView)) {
            item = (View) item.getParent();
        }
        // Climbs on to the fragment_my_excellent_course page, so the CounterFab found is the one
        // on this page.
        View page = item;
        while (page.getId() != R.id.fragment_my_excellent_course) {
            page = (View) page.getParent();
        }
        CounterFab fab = page.findViewById(R.id.fab_shopcar);
        TextView add = item.findViewById(R.id.tv_add_shoppingcar);
        assertEquals(before, fab.getCount());
        // One click must raise both the fab count and Ui.cartCount() by one and relabel the button
        // to end with 移除购物车; a second click undoes both.
        add.performClick();
        app.waitFor(1000);
        assertEquals(before + 1, fab.getCount());
        assertEquals(before + 1, Ui.cartCount());
        assertTrue(add.getText().toString().endsWith("移除购物车"));
        add.performClick();
        app.waitFor(500);
        assertEquals(before, fab.getCount());
        assertEquals(before, Ui.cartCount());

        // Scrolling on slides the cart button off the right edge; scrolling back brings it back.
        RecyclerView list = (RecyclerView) item.getParent();
        // onScrolled is called directly with dy 200 and then -200; after the second call
        // translationX must be back at exactly 0.
        list.onScrolled(0, 200);
        app.waitFor(1000);
        assertTrue(fab.getTranslationX() > 0);
        list.onScrolled(0, -200);
        app.waitFor(1000);
        assertEquals(0f, fab.getTranslationX(), 0f);

        fab.performClick();
        // peekNextStartedActivity reads the intent the fab started and leaves it in Robolectric's
        // queue.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity", next.getComponent().getClassName());
    }
}
