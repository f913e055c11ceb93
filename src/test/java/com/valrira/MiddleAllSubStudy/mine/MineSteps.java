package com.valrira.MiddleAllSubStudy.mine;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * Steps shared by the mine tests: a signed-in start that answers the update offer and opens the
 * Mine tab, the windows the host would drop, a page's call of the bridge, and the device's camera
 * and gallery apps.
 */
class MineSteps {

    static final String PHONE = "13800000001";

    /** Signed in on a device with its shared storage mounted, the update offer put off, on the Mine tab. */
    static AppStart mineTab() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart app = AppStart.launchSignedIn(PHONE);
        if (app.view("tv_normal_update_cancel") != null) {
            app.tapId("tv_normal_update_cancel");
        }
        app.tapId("ll_mine");
        app.waitFor(1000);
        return app;
    }


    /** A page's call of the app's bridge: a WebView makes it on its own thread ("JavaBridge"). */
    static void fromPage(AppStart app, Runnable call) throws InterruptedException {
        Thread t = new Thread(call, "JavaBridge");
        t.start();
        t.join();
        app.waitFor(500);
    }

    /** An app on the device that answers these intents (a camera, a gallery). */
    static void appFor(Intent... intents) {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.media";
        ri.activityInfo.name = "Media";
        for (Intent i : intents) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(i, ri);
        }
    }

    static void galleryInstalled() {
        for (String action : new String[]{Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK}) {
            appFor(new Intent(action).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"));
        }
    }

    /** The file a uri of the app's FileProvider names (file_paths.xml: "external" is the shared storage root). */
    static File fileOf(Uri uri) {
        if (!(RuntimeEnvironment.getApplication().getPackageName() + ".fileprovider").equals(uri.getAuthority())
                || !"external".equals(uri.getPathSegments().get(0))) {
            throw new IllegalArgumentException("not a shared-storage uri of the app's FileProvider: " + uri);
        }
        return new File(Environment.getExternalStorageDirectory(), uri.getPath().substring("/external/".length()));
    }

    /** A picture the camera takes: written as JPEG to the file. */
    static void takePicture(File f, int w, int h) throws IOException {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(200, 120, 30));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    static Store.Account account() {
        return ApiServer.store().accountByPhone(PHONE);
    }
}
