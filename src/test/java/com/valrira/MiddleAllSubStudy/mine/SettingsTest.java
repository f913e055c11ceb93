package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.widget.ListView;

import com.belrovio.loginlib.utils.CacheUtils;
import com.umeng.message.PushAgent;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Set;

/** Job 3: Settings switches, rating the app, the download path. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void switchesRateAndDownloadPath() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_setting");
        boolean net = CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH");
        app.command("tapid sb_net_set");
        assertEquals(!net, CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "CARD_NET_SWITCH"));

        app.command("tapid sb_push");
        assertTrue(CacheUtils.getBoolean(RuntimeEnvironment.getApplication(), "PUSH_SWITCH"));
        String alias = "cjkt_id:" + CacheUtils.getString(RuntimeEnvironment.getApplication(), "USER_ID");
        assertTrue(aliases().contains(alias));
        app.command("tapid sb_push");
        assertTrue(!aliases().contains(alias));

        app.tapId("piv_evaluate");
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=" + RuntimeEnvironment.getApplication().getPackageName(), market.getDataString());
        app.waitFor(100);

        app.command("tap 下载路径");
        ListView list = (ListView) app.view("listView_storage");
        list.performItemClick(list.getChildAt(0), 0, 0);
        String root = Environment.getExternalStorageDirectory().getAbsolutePath();
        assertEquals(root, ValueStore.get(RuntimeEnvironment.getApplication(), "DOWNLOAD_PATH", "none"));
        assertTrue(new File(root + "/MiddleAllSubStudy/VideoDownload").isDirectory());
    }

    @SuppressWarnings("unchecked")
    static Set<String> aliases() throws Exception {
        Field f = PushAgent.class.getDeclaredField("aliases");
        f.setAccessible(true);
        return (Set<String>) f.get(PushAgent.getInstance(RuntimeEnvironment.getApplication()));
    }
}
