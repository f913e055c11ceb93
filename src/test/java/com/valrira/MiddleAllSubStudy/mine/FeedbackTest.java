/*
 * Checks that a new screenshot leads to feedback that is sent. A media-store provider reports one
 * image file, and a change notice on the external images URI makes the settings screen show a
 * popup. Tapping the popup opens the feedback screen with that image as the first of three. Two
 * more pictures arrive through activity results from the gallery and the camera, and one is
 * removed in the preview. The submitted feedback is then read from the test server's records by
 * reflection.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.PopupWindow;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Job 8: a screenshot offers feedback; the feedback screen uploads it and two more pictures (gallery,
 * camera) and sends the text.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    /** The media store of the device, holding the one screenshot just taken. */
    public static class Media extends ContentProvider {
        /**
         * Set by the test before the provider is registered; each query reports this path.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query, whatever its arguments, returns one row holding the path and the
            // current time in seconds, so the image always reads as just added.
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_ADDED});
            c.addRow(new Object[]{path, System.currentTimeMillis() / 1000});
            return c;
        }

        @Override
        public String getType(Uri uri) {
            // The type is fixed to PNG, matching the file the test writes.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Nothing is stored; the provider only answers queries.
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    @Test
    public void screenshotOffersFeedbackThatIsSent() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_setting");

        // A real 108x192 PNG is written under the external Pictures/Screenshots folder so that
        // code opening the path finds a decodable image.
        File shot = new File(Environment.getExternalStorageDirectory(), "Pictures/Screenshots/Screenshot_20261217.png");
        shot.getParentFile().mkdirs();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(108, 192, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", shot);
        Media.path = shot.getAbsolutePath();
        // Registering under the media-store authority routes the app's media queries to Media, and
        // the notifyChange then wakes any observer of external images.
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null);
        app.waitFor(300);

        PopupWindow card = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(card.isShowing());
        // Tapping the popup's content opens the feedback screen, which starts with the screenshot
        // as picture 1 of 3.
        card.getContentView().performClick();
        app.waitFor(1500);
        assertTrue(app.screen(), app.screen().startsWith("== SubmitFeedActivity ==") && app.screen().contains("1/3"));

        // two more pictures, from the gallery and from the camera; then no more can be added
        MineSteps.galleryInstalled();
        // The gallery pick returns this file, written beforehand as a 640x480 picture.
        File picked = new File(Environment.getExternalStorageDirectory(), "Pictures/board.jpg");
        MineSteps.takePicture(picked, 640, 480);
        app.command("tapid iv_add");
        app.tapId("btn_photo");
        // The pick request is taken from what the activity started, and its result is handed back
        // with the file's URI, as a gallery app would return it.
        ShadowActivity.IntentForResult pick = shadowOf(app.current()).getNextStartedActivityForResult();
        shadowOf(app.current()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        app.waitUntil(() -> app.screen().contains("2/3"));
        // Makes an app available for the capture intent before the camera button is tapped.
        MineSteps.appFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        app.command("tapid iv_add");
        app.tapId("btn_camera");
        ShadowActivity.IntentForResult shot2 = shadowOf(app.current()).getNextStartedActivityForResult();
        // The camera result carries no data, so the picture is written first to the EXTRA_OUTPUT
        // location the app asked for.
        MineSteps.takePicture(MineSteps.fileOf((Uri) shot2.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)), 640, 480);
        shadowOf(app.current()).callOnActivityResult(shot2.requestCode, Activity.RESULT_OK, null);
        app.waitUntil(() -> app.screen().contains("3/3"));
        assertTrue(app.screen(), app.screen().contains("3/3"));
        // At three pictures the add button is gone, so no more can be added.
        assertEquals(View.GONE, app.view("iv_add").getVisibility());
        // the second picture, opened in the preview and removed, leaves the first and third to send
        List<String> uploaded = new java.util.ArrayList<>(uploads().keySet());
        ((android.view.ViewGroup) app.view("ll_ivs")).getChildAt(1).findViewById(com.valrira.MiddleAllSubStudy.R.id.iv).performClick();
        // Removing the second picture drops the count back to 2 of 3.
        app.command("tapid btn_remove");
        assertTrue(app.screen(), app.screen().contains("2/3"));

        app.command("type edit_feedback 视频播放时声音和画面不同步");
        app.command("type et_qq 123456");
        app.command("tap 提交");
        // The last feedback record is the one just sent.
        List<Map<String, Object>> sent = feedbacks();
        Map<String, Object> f = sent.get(sent.size() - 1);
        // The content is the typed text followed by a source tag, and it ends with the typed
        // contact number.
        assertTrue(f.toString(), ((String) f.get("content")).startsWith("视频播放时声音和画面不同步\n 来源:android")
                && ((String) f.get("content")).endsWith("QQ: 123456"));
        // Takes the first and third of the last three upload keys, so it relies on the uploads map
        // keeping insertion order.
        assertEquals(java.util.Arrays.asList(uploaded.get(uploaded.size() - 3), uploaded.get(uploaded.size() - 1)), f.get("images"));
        // After sending, the app returns to the settings screen.
        assertTrue(app.screen(), app.screen().startsWith("== SettingActivity =="));
    }

    @SuppressWarnings("unchecked")
    private static Map<String, byte[]> uploads() throws Exception {
        // Reads the test server's static map of uploaded images by reflection, whose keys are
        // compared with the images sent in the feedback.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("images");
        f.setAccessible(true);
        return (Map<String, byte[]>) f.get(null);
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> feedbacks() throws Exception {
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("feedbacks");
        f.setAccessible(true);
        return (List<Map<String, Object>>) f.get(null);
    }
}
