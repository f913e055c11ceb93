/*
 * Drives the discussion detail screen for two seeded comments. It checks both the screen text and
 * the test server's records, read by reflection from apiserver.MineApi's static comments map. One
 * test likes the comment, replies to it and to a reply, and opens the emoji panel. The other pages
 * through replies twenty at a time until the server has none left. The tall screen qualifier gives
 * the list room to lay out more rows at once.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.canyinghao.canrefresh.CanRefreshLayout;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.activity.DiscussDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;
import java.util.Set;

/** Job 9: a discussion's replies by pages, liking, replying to the comment and to a reply, the emoji panel. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class DiscussTest {

    @Test
    public void replyLikeAndEmoji() throws Exception {
        AppStart app = MineSteps.mineTab();
        // The screen is started directly with the comment id and the bought flag, without going
        // through a course page.
        app.current().startActivity(new Intent(app.current(), DiscussDetailActivity.class)
                .putExtra("commentId", 501).putExtra("isBuy", true));
        app.waitFor(1500);
        String s = app.screen();
        assertTrue(s, s.contains("这节课的例题讲得很清楚！") && s.contains("同意，第二个例题最有用。"));
        // The emoji pager starts hidden, so the final check shows the face icon is what opens it.
        assertFalse(app.view("face_viewpager").isShown());

        // The server's own comment object, so the like and the replies are checked where they are
        // stored, not only on screen.
        Object comment = comments().get(501);
        app.command("tapid itv_like");
        assertTrue(((Set<?>) ProfileTest.field(comment, "likes")).contains(MineSteps.account().userId));

        app.command("type et_discuss 例题三也很好");
        app.command("tapid tv_send_comment");
        List<?> replies = (List<?>) ProfileTest.field(comment, "replies");
        // The newest reply is last in the list, so its content must equal the text just sent.
        assertEquals("例题三也很好", ProfileTest.field(replies.get(replies.size() - 1), "content"));
        assertTrue(app.screen(), app.screen().contains("例题三也很好"));

        // Tapping an existing reply makes it the target, so the next send goes to that reply's
        // author: toUserId becomes 10002 and the screen prefixes the author's name.
        app.command("tap 老师讲的方法很好记");
        app.command("type et_discuss 我也这么觉得");
        app.command("tapid tv_send_comment");
        // Read after the second send, the list's last entry is the reply to a reply.
        Object last = replies.get(replies.size() - 1);
        assertEquals("10002", ProfileTest.field(last, "toUserId"));
        assertTrue(app.screen(), app.screen().contains("回复 家长王：我也这么觉得"));

        app.command("tapid icon_face");
        assertEquals(View.VISIBLE, app.view("ll_face_container").getVisibility());
        assertTrue(app.view("face_viewpager").isShown());
    }

    @Test
    public void repliesComeTwentyAPage() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.current().startActivity(new Intent(app.current(), DiscussDetailActivity.class)
                .putExtra("commentId", 502).putExtra("isBuy", true));
        app.waitFor(1000);
        app.waitUntil(() -> replies(app) > 0);
        // The first page holds exactly 20 replies, while the screen shows 22 as the total.
        assertEquals(20, replies(app));
        assertTrue(app.screen(), app.screen().contains("每天一道几何题") && app.screen().contains("22"));
        ((CanRefreshLayout.OnLoadMoreListener) app.current()).onLoadMore();
        app.waitUntil(() -> replies(app) > 20);
        // The second page brings the last 2, making 22; a third load adds none and shows the empty
        // toast.
        assertEquals(22, replies(app));
        ((CanRefreshLayout.OnLoadMoreListener) app.current()).onLoadMore();
        app.waitFor(1000);
        assertEquals(22, replies(app));
        assertEquals("暂无评论", ShadowToast.getTextOfLatestToast());
    }

    /** The replies the list holds (its header is the comment itself). */
    private static int replies(AppStart app) {
        ListView list = (ListView) app.view("can_content_view");
        // Example: 21 adapter items with one header and no footer give 20 replies.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    @SuppressWarnings("unchecked")
    private static Map<Integer, Object> comments() throws Exception {
        // getDeclaredField with setAccessible reads the field whatever its access, and the null
        // target in get works because the field is static.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("comments");
        f.setAccessible(true);
        return (Map<Integer, Object>) f.get(null);
    }
}
