package com.valrira.MiddleAllSubStudy.mine;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Environment;
import android.view.View;

import com.valrira.MiddleAllSubStudy.AppStart;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * Steps shared by the mine tests: a signed-in start that answers the update offer and opens the
 * Mine tab, and the windows the host would drop.
 */
class MineSteps {

    static final String PHONE = "13800000001";

    /** Signed in on a device with its shared storage mounted, the update offer put off, on the Mine tab. */
    static AppStart mineTab() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        AppStart app = AppStart.launchSignedIn(PHONE);
        if (view(app, "tv_normal_update_cancel") != null) {
            app.tapId("tv_normal_update_cancel");
        }
        app.tapId("ll_mine");
        app.waitFor(1000);
        return app;
    }

    /**
     * A finished activity's dialog that the app never dismissed: Android removes such leaked
     * windows with the activity, Robolectric keeps them showing.
     */
    static void dropLeakedDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) {
            return;
        }
        Context c = d.getContext();
        while (!(c instanceof Activity) && c instanceof ContextWrapper) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        if (c instanceof Activity && ((Activity) c).isFinishing()) {
            d.dismiss();
        }
    }

    static View view(AppStart app, String id) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d != null && d.isShowing() ? d.getWindow().getDecorView().findViewById(res) : null;
        return v != null ? v : app.current().getWindow().getDecorView().findViewById(res);
    }

    /** Lets time pass until the condition holds (the server's answers take real time), at most 10 s. */
    static void await(AppStart app, java.util.concurrent.Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 50 && !condition.call(); i++) {
            app.waitFor(200);
            Thread.sleep(100);
        }
    }

    static Store.Account account() {
        return ApiServer.store().accountByPhone(PHONE);
    }
}
