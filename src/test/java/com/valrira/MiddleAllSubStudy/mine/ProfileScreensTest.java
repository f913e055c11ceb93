/*
 * Opens the profile from the Mine avatar and edits each field in turn, reading the stored profile
 * from the server by reflection through ProfileTest.field after every save. The steps run in one
 * session and depend on each other: the school is zeroed on the server before the school pick, and
 * the later area pick is expected to set it back to 0. The row helper taps list pickers by
 * position.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 4: the screens the profile opens (name, nickname, grade and class, area, school, email). */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    @Test
    public void eachScreenChangesItsFieldOnTheServer() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_avatar");

        app.command("tapid piv_name");
        app.command("type edit_name 李小红");
        app.command("tapid btn_complete");
        assertEquals("李小红", ProfileTest.field(ProfileTest.profile(), "username"));

        app.command("tapid piv_nick");
        app.command("type edit_nick 学霸小明");
        app.command("tapid btn_complete");
        assertEquals("学霸小明", MineSteps.account().nick);

        app.command("tapid piv_school");
        assertTrue(app.screen(), app.screen().contains("海淀实验中学") && !app.screen().contains("海淀第二小学"));
        // Zeroing the server's school first means the value 2 read after the pick can only have
        // come from choosing row 0.
        ProfileTest.set(ProfileTest.profile(), "school", 0);
        row(app, 0);
        assertEquals(2, ProfileTest.field(ProfileTest.profile(), "school"));

        app.command("tapid piv_grades");
        row(app, 7);    // 八年级
        row(app, 4);    // 5班
        assertEquals("1008", ProfileTest.field(ProfileTest.profile(), "grade"));
        assertEquals("5", ProfileTest.field(ProfileTest.profile(), "classes"));

        app.command("tapid piv_place");
        row(app, 1);    // 广东省
        row(app, 0);    // 广州市
        row(app, 0);    // 天河区
        assertEquals("440106", ProfileTest.field(ProfileTest.profile(), "areaId"));
        // A new area resets the stored school to 0, undoing the 2 set by the school step above.
        assertEquals(0, ProfileTest.field(ProfileTest.profile(), "school"));

        app.command("tapid piv_email");
        app.command("type edit_password study123");
        app.command("type edit_email ming@mail.example");
        app.command("tapid btn_getemail");
        // Both the password and the email are typed, but only the stored email is checked.
        assertEquals("ming@mail.example", ProfileTest.field(ProfileTest.profile(), "email"));

        app.command("back");
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity ==") && app.screen().contains("学霸小明"));
    }

    private static void row(AppStart app, int position) throws Exception {
        // Waits until listview exists and holds more than position rows, because each picker fills
        // its list after a server reply. It then clicks by position and waits 1.5 s for the next
        // list or the save.
        app.waitUntil(() -> app.view("listview") != null
                && ((ListView) app.view("listview")).getAdapter().getCount() > position);
        ListView list = (ListView) app.view("listview");
        list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position));
        app.waitFor(1500);
    }
}
