/*
 * Checks video downloading: the folder chosen in settings, single-lesson and whole-course
 * downloads, the download list, and playing a downloaded lesson offline. Results are read from
 * DBManager, comparing getDownloadingFiles and getDownloadFiles before and after simulated waits,
 * and from ValueStore and PolyvSDKClient for the path. The network state is switched with
 * Ui.offline() or Ui.mobile() before the steps that depend on it. The last test turns on
 * sb_net_set in SettingActivity and leaves it, after which two lessons are downloading.
 */
package com.valrira.MiddleAllSubStudy.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Environment;
import android.widget.ListView;
import android.widget.TextView;

import com.easefun.polyvsdk.PolyvSDKClient;
import com.easefun.polyvsdk.video.PolyvVideoView;
import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.bean.VideoDownloadInfo;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.valrira.MiddleAllSubStudy.utils.ValueStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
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
        ((ListView) app.view("listView_storage")).performItemClick(null, 0, 0);
        // The root is saved under DOWNLOAD_PATH; "none" comes back only if nothing was saved.
        String root = (String) ValueStore.get(RuntimeEnvironment.getApplication(), "DOWNLOAD_PATH", "none");
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath(), root);
        // For example a root of /sdcard gives /sdcard/MiddleAllSubStudy/VideoDownload, which must
        // exist and be what PolyvSDKClient downloads into.
        String dir = root + "/MiddleAllSubStudy/VideoDownload";
        assertTrue(new File(dir).isDirectory());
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
        ((ListView) app.view("list_bitrate")).performItemClick(null, 0, 0);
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

    /**
     * The lesson title is tapped before the download starts; afterwards the screen must not show
     * that title followed by "0 %", and the title's colour must be #2E86DE.
     */
    @Test
    public void aClosedLessonRowStaysClosedAndMarkedWhenADownloadStarts() {
        AppStart app = Ui.home();
        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        app.command("tap 01  第1讲 相交线");
        app.tapId("fl_download");
        app.waitFor(800);
        ((ListView) app.view("list_bitrate")).performItemClick(null, 0, 0);
        app.waitFor(1000);
        assertTrue(app.screen(), !app.screen().contains("01  第1讲 相交线\n0 %"));
        TextView row = (TextView) AppStart.find(app.current().getWindow().getDecorView(), "01  第1讲 相交线");
        assertEquals(Color.parseColor("#2E86DE"), row.getCurrentTextColor());
    }

    @Test
    public void downloadAllLessonsAndManageThemInTheList() throws Exception {
        AppStart app = Ui.home();
        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        // Queues both lessons of the course, each with bitrate 3, in the order pl_1011_a then
        // pl_1012_b.
        app.view("iv_download_all").performClick();
        app.waitFor(300);
        DBManager db = new DBManager(RuntimeEnvironment.getApplication());
        List<VideoDownloadInfo> rows = db.getDownloadingFiles();
        assertEquals(2, rows.size());
        assertEquals("pl_1011_a 3 pl_1012_b 3", rows.get(0).getVid() + " " + rows.get(0).getBitrate()
                + " " + rows.get(1).getVid() + " " + rows.get(1).getBitrate());

        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Sending the first notification's contentIntent opens DownloadListActivity.
        shadowOf(nm).getAllNotifications().get(0).contentIntent.send();
        app.waitFor(300);
        assertEquals("DownloadListActivity", Ui.name(app));
        app.command("tap 暂停");
        // Pausing fixes pl_1011_a's percent strictly between 0 and 100; 5 s later it is unchanged
        // while pl_1012_b has finished.
        int paused = db.getDownloadingFile("pl_1011_a").getPercent();
        assertTrue(app.screen(), paused > 0 && paused < 100 && app.screen().contains(paused + "%\n开始"));
        app.waitFor(5000);
        assertEquals(paused, db.getDownloadingFile("pl_1011_a").getPercent());
        assertEquals("pl_1012_b", db.getDownloadFiles().get(0).getVid());

        // 开始 resumes it; after 4 s nothing is downloading and both are downloaded, and 删除 removes
        // the 第2讲 one, leaving pl_1011_a.
        app.command("tap 开始");
        app.waitFor(4000);
        assertEquals(0, db.getDownloadingFiles().size());
        assertEquals(2, db.getDownloadFiles().size());
        assertTrue(app.screen(), app.screen().contains("已下载\n第2讲 平方根"));
        app.command("tap 删除");
        assertEquals(1, db.getDownloadFiles().size());
        assertEquals("pl_1011_a", db.getDownloadFiles().get(0).getVid());

        // With the network off, 播放 must play the remaining file locally.
        Ui.offline();
        app.command("tap 播放");
        app.waitFor(800);
        PolyvVideoView v = (PolyvVideoView) app.view("videoview");
        assertTrue(v.isPlaying() && v.isLocalPlay());
    }

    @Test
    public void downloadAllOnMobileDataOnceAllowedInSettings() {
        AppStart app = Ui.home();
        // On mobile data the download-all tap first asks whether to use data; 前往设置 leads to
        // SettingActivity.
        Ui.mobile();
        app.command("tap 七年级数学下册同步精讲");
        app.waitFor(1000);
        app.view("iv_download_all").performClick();
        assertTrue(app.screen(), app.screen().contains("当前无wifi，是否允许用流量下载"));
        app.command("tap 前往设置");
        assertEquals("SettingActivity", Ui.name(app));
        app.tapId("sb_net_set");
        Ui.leave(app);
        assertEquals(2, new DBManager(RuntimeEnvironment.getApplication()).getDownloadingFiles().size());
    }
}
