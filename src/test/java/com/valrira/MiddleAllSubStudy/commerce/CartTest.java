/*
 * Signs in as the seed account, opens the cart and checks that the total on screen follows the
 * selection. It then deletes the selected row and checks both the screen and the cart lists the
 * server keeps.
 */
package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.ShoppingCartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: the cart's total follows the selection, and a selected row is deleted on the server.
 * (Checking out is the start of ConfirmOrderTest.)
 */
@RunWith(RobolectricTestRunner.class)
public class CartTest {

    @Test
    public void totalFollowsSelectionAndDeleteRemovesTheRow() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, ShoppingCartActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("326超级币"));
        app.command("tap 全选");
        // screen() puts each text on its own line. The leading newline makes the match start at
        // the beginning of a text, so "100超级币" would not match "0超级币".
        assertTrue(app.screen(), app.screen().contains("\n0超级币"));
        app.command("tap 七年级数学上册");
        // With the selection cleared, this tap selects only this row, and the total goes from 0 to
        // 99.
        assertTrue(app.screen(), app.screen().contains("\n99超级币"));
        app.command("tap 编辑");
        app.command("tap 删除");
        app.waitFor(1000);
        assertFalse(app.screen(), app.screen().contains("七年级数学上册"));
        assertTrue(app.screen(), app.screen().contains("几何证明专题") && app.screen().contains("初中数学全年套餐"));
        // Read straight from the server's state, this shows that the delete reached the server and
        // not only the list on screen.
        assertEquals("[103]", CommerceHelp.user().cartChapters.toString());
        assertEquals("[901]", CommerceHelp.user().cartPackages.toString());
    }
}
