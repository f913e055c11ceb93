package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.OrderMessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 4: order messages marked read all at once, then (select all cleared) one deleted, in edit
 * mode; opened again, the list shows what the server now holds.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderMessageTest {

    @Test
    public void selectAllMarkReadThenDeleteOne() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, OrderMessageActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("已支付成功") && app.screen().contains("退款申请已受理"));
        assertTrue(app.screen(), app.screen().contains("标为已读\n删除"));
        assertFalse(app.view("iv_no_data").isShown()); // the no-data picture is not shown beside messages
        app.command("tap 编辑");
        app.command("tap 全部");
        app.command("tapid btn_readed");
        app.waitFor(1500);
        app.command("tap 编辑");
        app.command("tap 全部");
        CommerceHelp.checkRow(app, "已支付成功", "cb_item");
        app.command("tapid btn_delete");
        app.waitFor(1000);
        assertFalse(app.screen(), app.screen().contains("已支付成功"));

        app.command("back");
        CommerceHelp.open(app, OrderMessageActivity.class, null);
        String again = app.screen();
        assertTrue(again, again.contains("退款申请已受理"));
        assertFalse(again, again.contains("已支付成功") || again.contains("标为已读\n删除"));
    }
}
