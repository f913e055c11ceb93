/*
 * Tests the search screen in a single test whose later steps use the history written by earlier
 * ones. It covers the hot words shown while there is no history and searches fired through the
 * keyboard's search action. It also covers opening a result, the history stored in ValueStore
 * under HISTORY_SEARCH as comma-separated text, and clearing that history.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /**
     * The keyword is typed into the box and the keyboard's search action is fired, as the IME's
     * search key would do.
     */
    private static void search(AppStart app, String keyword) {
        app.type("edit_course", keyword);
        ((EditText) app.view("edit_course")).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        app.waitFor(800);
    }

    @Test
    public void hotWordsResultsSuggestionsAndOpeningAResult() {
        AppStart app = Ui.home();
        app.tapId("rl_search");
        app.waitFor(800);
        assertEquals("SearchActivity", Ui.name(app));
        // No history yet: the hot words show, 删除 does not.
        String start = app.screen();
        assertTrue(start, start.contains("一般现在时") && !start.contains("删除"));
        ((GridView) app.view("grid_search_hot")).performItemClick(null, 0, 0);
        app.waitFor(800);
        String found = app.screen();
        assertTrue(found, found.contains("七年级数学上册同步精讲") && found.contains("第2讲 有理数的加法"));
        assertFalse(found, found.contains("一般现在时"));

        search(app, "光的反射");
        String second = app.screen();
        assertTrue(second, second.contains("第2讲 光的反射"));
        // A new search replaces the earlier results instead of adding to them.
        assertFalse(second, second.contains("第2讲 有理数的加法"));

        search(app, "物理竞赛");
        assertTrue(app.screen(), app.screen().contains("八年级物理上册同步精讲"));

        search(app, "光的反射");
        ((ListView) app.view("listview_video")).performItemClick(null, 0, 0);
        app.waitFor(800);
        assertEquals("VideoDetailActivity", Ui.name(app));
        assertEquals("201", app.current().getIntent().getStringExtra("cid"));
        assertEquals("2002", app.current().getIntent().getStringExtra("vid"));

        // Opened again, the screen lists the history under 删除; a search with results hides both.
        app.command("back");
        // Two backs leave the video detail screen and then the search screen.
        app.command("back");
        app.tapId("rl_search");
        app.waitFor(800);
        String history = app.screen();
        assertTrue(history, history.contains("删除") && history.contains("物理竞赛"));
        search(app, "光的反射");
        String results = app.screen();
        assertTrue(results, results.contains("第2讲 光的反射") && !results.contains("删除") && !results.contains("物理竞赛"));
        // This search adds 物理 to the stored history.
        search(app, "物理"); // a part of the stored 物理竞赛 is still an entry of its own
        // Splitting the stored text on commas must give 物理 as a whole entry, so a keyword that is
        // part of a stored one is still saved.
        assertTrue(Arrays.asList(((String) ValueStore.get(app.current(), "HISTORY_SEARCH", "")).split(",")).contains("物理"));

        // The history's delete icon clears what is stored and listed.
        app.command("back");
        app.tapId("rl_search");
        app.waitFor(800);
        // The delete icon is found by its 删除 text.
        app.tap("删除");
        String cleared = app.screen();
        assertFalse(cleared, cleared.contains("删除") || cleared.contains("物理竞赛"));
        assertEquals("", ValueStore.get(app.current(), "HISTORY_SEARCH", ""));
        // The list behind the history must also be empty, not just hidden.
        assertEquals(0, ((ListView) app.view("grid_search_history")).getAdapter().getCount());
    }
}
