/*
 * Exercises the credits store, gift detail, exchange history and address screens of a signed-in
 * app, checking screen text, toasts, the loading view and the credits that ApiServer.store()
 * holds. CreditsStoreFragment goes into R.id.flContainer with commitNow, so it is attached before
 * the next tap. GoodsDetailActivity gets "pid" and the "cridits" extra, carrying the credits read
 * beforehand. The first-address test stops ApiServer and launches signed in as 13800000002, whose
 * exchange screen first asks for an address. addAddress is shared by two tests and ends with the
 * new address listed after 提交.
 */
package com.valrira.MiddleAllSubStudy.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.R;
import com.valrira.MiddleAllSubStudy.activity.ExchangeHistoryActivity;
import com.valrira.MiddleAllSubStudy.activity.GoodsDetailActivity;
import com.valrira.MiddleAllSubStudy.activity.MyAddressActivity;
import com.valrira.MiddleAllSubStudy.fragment.CreditsStoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import apiserver.ApiServer;

/**
 * Job 9: the credits store. Nothing in the app hosts CreditsStoreFragment, so the test shows it in
 * the main screen's tab container, as a tab would be, and starts its screens by their intents with
 * the extras the fragment gives them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditsStoreTest {

    /**
     * Credits are read before any exchange, so later checks are relative: the store header shows
     * that number, and two 学霸笔记本 at 30 each must lower it by exactly 60.
     */
    @Test
    public void giftExchangedForCreditsAndFollowedInHistory() {
        AppStart app = CommerceHelp.signedIn();
        int credits = ApiServer.store().accountByPhone(CommerceHelp.PHONE).credits;
        ((FragmentActivity) app.current()).getSupportFragmentManager().beginTransaction()
                .replace(R.id.flContainer, new CreditsStoreFragment()).commitNow();
        app.waitFor(1000);
        // After the 所需积分 tap the screen must show the credits, the column headers and 中性笔套装 at 15
        // directly after them.
        app.command("tap 所需积分");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains(credits + "\n1\n编辑\n上架时间\n所需积分\n兑换数量\n中性笔套装\n15\n"));

        Bundle gift = new Bundle();
        gift.putString("pid", "301");
        gift.putInt("cridits", credits);
        CommerceHelp.open(app, GoodsDetailActivity.class, gift);
        app.command("tap 添加");
        // One 添加 tap takes the count from 1 to 2, so the row reads unit price 30, count 2 and
        // total 60.
        assertTrue(app.screen(), app.screen().contains("学霸笔记本\n30\n2\n60\n"));
        assertFalse(app.view("loadingview").isShown());
        // btn_exchange is tapped twice: on the detail screen, which leads to a screen with the
        // default address, and there again to submit the exchange.
        app.command("tapid btn_exchange");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("[默认]北京市 北京市 海淀区 中关村大街1号"));
        app.command("tapid btn_exchange");
        app.waitFor(1000);
        assertTrue(ShadowToast.showedToast("兑换成功"));
        assertEquals(credits - 60, ApiServer.store().accountByPhone(CommerceHelp.PHONE).credits);

        // In the history, tv_right opens a filter panel; 选好了 shows only after tv_starttime and
        // goes away with btn_datecancel.
        CommerceHelp.open(app, ExchangeHistoryActivity.class, null);
        assertTrue(app.screen(), app.screen().contains("学霸笔记本\n60\n"));
        assertFalse(app.view("loadingview").isShown());
        app.command("tapid tv_right");
        assertFalse(app.screen(), app.screen().contains("选好了"));
        app.command("tapid tv_starttime");
        assertTrue(app.screen(), app.screen().contains("选好了"));
        app.command("tapid btn_datecancel");
        assertFalse(app.screen(), app.screen().contains("选好了"));
        // Filtering on 兑换失败 must leave one 学霸笔记本 row at 30, without the 60 exchange just made or
        // 中性笔套装.
        app.command("tap 兑换失败");
        app.command("tapid btn_confirm");
        app.waitFor(1000);
        String refused = app.screen();
        // The line breaks around 60 make it match only a line holding exactly 60.
        assertTrue(refused, refused.contains("⇅\n学霸笔记本\n30\n") && !refused.contains("\n60\n") && !refused.contains("中性笔套装"));
        app.command("tapid tv_right");
        app.command("tap 兑换成功");
        app.command("tapid btn_confirm");
        app.waitFor(1000);
        // Scrolls lsitview_order to its end before tapping 中性笔套装, whose detail must show the
        // shipping status and tracking number.
        CommerceHelp.scrollToEnd(app, "lsitview_order");
        CommerceHelp.tapRow(app, "中性笔套装");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("兑换状态：已发货\n物流信息：运输中\n快递:顺丰速运\n快递单号：SF1234567890"));
        assertFalse(app.view("loadingview").isShown());
    }

    /**
     * Opens the detail for pid 999 with no credits extra; once the loading view is gone, an add
     * and a minus tap must leave tv_num at 1.
     */
    @Test
    public void countButtonsAfterAFailedLoadDoNothing() {
        AppStart app = CommerceHelp.signedIn();
        Bundle gift = new Bundle();
        gift.putString("pid", "999");
        CommerceHelp.open(app, GoodsDetailActivity.class, gift);
        assertFalse(app.view("loadingview").isShown());
        app.tapId("btn_add");
        app.tapId("btn_minus");
        assertEquals("1", ((TextView) app.view("tv_num")).getText().toString());
    }

    /**
     * A fresh account, 13800000002, is launched after ApiServer.stop(); its credits are read after
     * launch. Without an address the screen asks for one and submitting only toasts 请填写收货地址.
     */
    @Test
    public void firstAddressAddedWithItsAreaWhileExchanging() {
        ApiServer.stop();
        AppStart app = AppStart.launchSignedIn("13800000002");
        int credits = ApiServer.store().accountByPhone("13800000002").credits;
        Bundle gift = new Bundle();
        gift.putString("pid", "301");
        gift.putInt("cridits", credits);
        CommerceHelp.open(app, GoodsDetailActivity.class, gift);
        app.command("tapid btn_exchange");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("请添加收货地址"));
        app.command("tapid btn_exchange");
        assertTrue(ShadowToast.showedToast("请填写收货地址"));

        app.command("tap 选择收货地址");
        app.waitFor(1000);
        // Runs from the address picker; afterwards 李华 is listed as the default address.
        addAddress(app);
        assertTrue(app.screen(), app.screen().contains("李华\n13900000002\n[默认]广东省 广州市 天河区 天河路100号\n"));
        // Tapping 李华 picks the address, so the exchange of one notebook costs 30.
        app.command("tap 李华");
        app.waitFor(500);
        assertTrue(app.screen(), app.screen().contains("李华\n[默认]广东省 广州市 天河区 天河路100号\n学霸笔记本\n兑换数量x1\n30\n13900000002\n"));
        app.command("tapid btn_exchange");
        app.waitFor(1000);
        assertTrue(ShadowToast.showedToast("兑换成功"));
        assertEquals(credits - 30, ApiServer.store().accountByPhone("13800000002").credits);
    }

    /**
     * Adds 李华, then edits 王小明's address: icon_check is tapped and the street changed, after which
     * 王小明 lists first with [默认] and the new street; 李华 is then deleted from its edit screen.
     */
    @Test
    public void addressEditedMadeDefaultAndDeleted() {
        AppStart app = CommerceHelp.signedIn();
        CommerceHelp.open(app, MyAddressActivity.class, null);
        assertFalse(app.view("loadingview").isShown());
        addAddress(app);

        CommerceHelp.checkRow(app, "王小明", "icon_edit");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("修改收货地址\n王小明\n13800000001\n北京市 北京市 海淀区\n›\n中关村大街1号\n○"));
        app.command("tapid icon_check");
        app.command("type edit_place 中关村大街2号");
        app.command("tap 提交");
        app.waitFor(1000);
        assertTrue(app.screen(), app.screen().contains("王小明\n13800000001\n[默认]北京市 北京市 海淀区 中关村大街2号\n编辑\n李华\n"));

        CommerceHelp.checkRow(app, "李华", "icon_edit");
        app.waitFor(1000);
        app.command("tap 删除");
        app.command("tapid btn_confirm");
        app.waitFor(1000);
        assertTrue(ShadowToast.showedToast("删除成功"));
        assertFalse(app.screen(), app.screen().contains("李华"));
    }

    /** Adds 李华's address in 广东省 广州市 天河区, its area picked row by row. */
    private static void addAddress(AppStart app) {
        app.command("tap 添加");
        app.command("type edit_name 李华");
        app.command("type edit_phone 13900000002");
        app.command("type edit_place 天河路100号");
        // The area is picked as province, city, then district, each by a row tap in turn.
        app.command("tap 请选择所在地区");
        app.waitFor(1000);
        CommerceHelp.tapRow(app, "广东省");
        CommerceHelp.tapRow(app, "广州市");
        CommerceHelp.tapRow(app, "天河区");
        app.command("tap 提交");
        app.waitFor(1000);
    }
}
