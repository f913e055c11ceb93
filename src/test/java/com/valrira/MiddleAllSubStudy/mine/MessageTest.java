/*
 * Drives the message centre reached from the mart tab through AppStart text commands, and checks
 * both the screen text and the server's message list, which unread() reads by reflection from
 * apiserver.MineApi. messageCentre walks one session in order: the first page, load more, opening
 * an unread message, following a link in a detail, marking all read, deleting, then the order and
 * notice rows. The second test reloads the order-message list before deleting, so the deletion is
 * checked against reloaded rows.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 6: the message centre from the mart tab, its rows, paging, mark read, delete, detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MessageTest {

    @Test
    public void messageCentre() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid ll_mart");
        app.command("tapid layout_message");
        String s = app.screen();
        assertTrue(s, s.startsWith("== MessageActivity ==") && s.contains("暑期特训营开课啦") && !s.contains("春季促销")
                && s.contains("订单消息") && s.contains("今日学习任务还未完成"));
        // The centre opens with 2 + 10 rows. Load more is called directly on the current activity,
        // which must implement CanRefreshLayout.OnLoadMoreListener, and the next page brings the
        // count to 2 + 12.
        assertEquals(2 + 10, list(app).getAdapter().getItemCount());
        ((CanRefreshLayout.OnLoadMoreListener) app.current()).onLoadMore();
        app.waitFor(1000);
        assertEquals(2 + 12, list(app).getAdapter().getItemCount());

        // Taken before the tap so that opening one unread message can be checked as lowering the
        // server's count by exactly one.
        int unread = unread();
        app.command("tap 今日学习任务还未完成");
        assertTrue(app.screen(), app.screen().startsWith("== MessageDetailActivity =="));
        assertEquals(unread - 1, unread());
        app.command("back");

        app.command("tap 已更新第3讲");
        TextView detail = (TextView) app.view("tv_detail");
        Spanned text = (Spanned) detail.getText();
        // Clicks the first ClickableSpan in the detail text by calling it directly; the activity
        // it starts must carry cid "101".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail);
        Intent video = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        assertEquals("101", video.getStringExtra("cid"));
        app.command("back");
        // The first back leaves the screen the span started and the second leaves the detail,
        // returning to the centre.
        app.command("back");

        app.command("tap 编辑");
        app.command("tapid cb_all");
        app.command("tapid btn_readed");
        assertEquals(0, unread());

        // Counted after mark-all-read, so the single tap on the delete label must remove exactly
        // one row, the one labelled 已更新第3讲.
        int before = list(app).getAdapter().getItemCount();
        app.command("tap 删除");
        assertEquals(before - 1, list(app).getAdapter().getItemCount());
        assertFalse(app.screen().contains("已更新第3讲"));

        app.command("tap 订单消息");
        assertTrue(app.screen(), app.screen().startsWith("== OrderMessageActivity ==") && app.screen().contains("退款申请已受理"));
        app.command("back");
        app.command("tap 活动公告");
        assertTrue(app.screen(), app.screen().startsWith("== AdsActivity ==") && app.screen().contains("暑期特训营开课啦"));
    }

    @Test
    public void orderMessageDeletedAfterRefreshStaysGone() {
        AppStart app = MineSteps.mineTab();
        app.command("tapid ll_mart");
        app.command("tapid layout_message");
        app.command("tap 订单消息");
        int before = list(app).getAdapter().getItemCount();
        ((CanRefreshLayout.OnRefreshListener) app.current()).onRefresh();
        app.waitFor(1000);
        app.command("tap 编辑");
        app.command("tapid cb_item");
        app.command("tapid btn_delete");
        assertEquals(before - 1, list(app).getAdapter().getItemCount());
    }

    private static RecyclerView list(AppStart app) {
        // All item counts in this class are read from the RecyclerView with id can_content_view.
        return (RecyclerView) app.view("can_content_view");
    }

    /** The user's unread reminders on the server. */
    private static int unread() throws Exception {
        // Reads the static messages list straight from the server class. A message counts only
        // when its userId equals the signed-in account's and both its order and read flags are
        // false, so order messages never add to the total.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("messages");
        f.setAccessible(true);
        int n = 0;
        for (Object m : (java.util.List<?>) f.get(null)) {
            if (MineSteps.account().userId.equals(ProfileTest.field(m, "userId"))
                    && !(Boolean) ProfileTest.field(m, "order") && !(Boolean) ProfileTest.field(m, "read")) {
                n++;
            }
        }
        return n;
    }
}
