/*
 * Opens the subject settings screen over the mine tab with three subjects marked as followed, adds
 * one subject, drops another, saves, and then checks the set of subject ids stored in the profile.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.SubjectSettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.TreeSet;

/** Job 11: the followed subjects, started by its intent with the subjects followed now. */
@RunWith(RobolectricTestRunner.class)
public class SubjectsTest {

    @Test
    public void toggleSubjectsAndSave() throws Exception {
        AppStart app = MineSteps.mineTab();
        // The "subject" extra is a single space-separated string, and these three names are the
        // subjects the screen starts with marked.
        app.current().startActivity(new Intent(app.current(), SubjectSettingActivity.class).putExtra("subject", "语文 数学 英语"));
        app.waitFor(800);
        assertTrue(app.screen(), app.screen().startsWith("== SubjectSettingActivity =="));
        app.command("tap 物理");
        app.command("tap 英语");
        app.command("tap 完成");
        // Polls until the settings screen is gone, so the profile is read only after saving has
        // closed it.
        app.waitUntil(() -> !app.screen().startsWith("== SubjectSettingActivity =="));
        // Set equality ignores order, so the three ids match however they were saved.
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 4)), ProfileTest.field(ProfileTest.profile(), "subjects"));
    }
}
