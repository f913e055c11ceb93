package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    @Test
    public void chosenDownloadPathIsKeptAndUsedByALessonDownload() {
        AppStart app = Ui.home();
        app.tapId("ll_mine");
        app.waitFor(800);
        app.tapId("iv_setting");
        app.waitFor(800);
        app.tapId("piv_dir_store");
        app.waitFor(800);
        assertEquals("SetDownloadPathActivity", Ui.name(app));
        ((ListView) Ui.view(app, "listView_storage")).performItemClick(null, 0, 0);
        String root = (String) ValueStore.get(RuntimeEnvironment.getApplication(), "DOWNLOAD_PATH", "none");
        String dir = root + "/MiddleAllSubStudy/VideoDownload";
        assertEquals(dir, PolyvSDKClient.getInstance().getDownloadDir().getPath());
        Ui.leave(app);
        Ui.leave(app);
        app.tapId("ll_home");
        app.waitFor(500);

        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        app.tapId("fl_download");
        app.waitFor(800);
        assertTrue(app.screen(), app.screen().contains("高清"));
        ((ListView) Ui.view(app, "list_bitrate")).performItemClick(null, 0, 0);
        app.waitFor(1000);
        List<VideoDownloadInfo> rows = new DBManager(RuntimeEnvironment.getApplication()).getDownloadingFiles();
        assertEquals(1, rows.size());
        assertEquals("pl_1011_a", rows.get(0).getVid());
        assertEquals(1, rows.get(0).getBitrate());
        assertEquals(dir, rows.get(0).getSavedir());
        app.waitFor(5000);
        List<VideoDownloadInfo> done = new DBManager(RuntimeEnvironment.getApplication()).getDownloadFiles();
        assertEquals(1, done.size());
        assertEquals(0, new DBManager(RuntimeEnvironment.getApplication()).getDownloadingFiles().size());
    }
}
