package com.valrira.MiddleAllSubStudy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.support.v4.content.FileProvider;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.belrovio.loginlib.net.RefreshTokenData;
import com.belrovio.loginlib.net.TokenStore;
import com.belrovio.loginlib.utils.CacheUtils;
import com.easefun.polyvsdk.PolyvDownloaderManager;
import com.valrira.MiddleAllSubStudy.common.ConstantData;
import com.valrira.MiddleAllSubStudy.sqlite.DBDownloadfinishHelper;
import com.valrira.MiddleAllSubStudy.sqlite.DBDownloadingHelper;
import com.valrira.MiddleAllSubStudy.sqlite.DBManager;
import com.valrira.MiddleAllSubStudy.utils.eventBus.EventBus;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import apiserver.ApiServer;
import apiserver.Store;

/**
 * The app's start under Robolectric, its host. It starts the server replacement on 127.0.0.1,
 * points the server-address setting at it, resolves the launcher activity from the manifest's
 * MAIN/LAUNCHER intent and launches it as Android would; then it runs the main looper as time
 * passes, brings up each activity the app starts (delivering results back), and prints the
 * screen that is showing (and a toast shown since the last print). Commands read from standard
 * input drive it, one a line:
 * tap TEXT | tapid ID | type ID TEXT | grant | deny | wait SECONDS | back | quit.
 */
public class AppStart {

    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final List<Integer> requestCodes = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> covered = new HashSet<>();
    private int toastsSeen;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        // Retrofit posts its callbacks to the main looper only when it sees Android's VM.
        System.setProperty("java.vm.name", "Dalvik");
        for (Failure f : JUnitCore.runClasses(Session.class).getFailures()) {
            System.out.println(f.getTrace());
        }
        System.exit(0);
    }

    /** Runs the start inside Robolectric's sandbox. */
    @RunWith(RobolectricTestRunner.class)
    public static class Session {
        @Test
        public void run() throws Exception {
            AppStart app = AppStart.launch();
            app.waitFor(1000);
            System.out.println(app.screen());
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
                try {
                    app.command(line.trim());
                } catch (RuntimeException e) {
                    e.printStackTrace(System.out);
                }
                System.out.println(app.screen());
            }
        }
    }

    /**
     * Starts the server replacement and launches the launcher activity, as on a fresh install.
     * The token store is a process-wide singleton: the login an earlier run left in its memory is
     * dropped, as a new process would have none.
     */
    public static AppStart launch() {
        TokenStore.getTokenStore().setRefreshTokenData(null);
        return open();
    }

    /**
     * A new process has none of the static state an earlier run left: event-bus observers, the
     * download databases and downloaders, and FileProvider's cache of the earlier test's folders.
     */
    private static AppStart open() {
        try {
            ((Map<?, ?>) field(EventBus.class, "observers").get(EventBus.getBus())).clear();
            field(DBManager.class, "sqLiteHelper").set(null, null);
            field(DBDownloadingHelper.class, "instance").set(null, null);
            field(DBDownloadfinishHelper.class, "instance").set(null, null);
            ((Map<?, ?>) field(PolyvDownloaderManager.class, "DOWNLOADERS").get(null)).clear();
            ((Map<?, ?>) field(FileProvider.class, "sCache").get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        ConstantData.MAIN_ADDRESS = ApiServer.start();
        AppStart app = new AppStart();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> found = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0);
        ActivityInfo info = found.get(0).activityInfo;
        main.setClassName(info.packageName, info.targetActivity != null ? info.targetActivity : info.name);
        app.start(main, -1);
        return app;
    }

    /**
     * Starts as a returning user whose login is stored: the policy was accepted before, the
     * permissions are held and a valid token of the seed account with this phone is saved.
     */
    public static AppStart launchSignedIn(String phone) {
        ConstantData.MAIN_ADDRESS = ApiServer.start();
        Store.Session s;
        synchronized (ApiServer.store()) {
            s = ApiServer.store().login(ApiServer.store().accountByPhone(phone));
        }
        TokenStore.getTokenStore().setRefreshTokenData(new RefreshTokenData(s.token, null));
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "account", phone);
        CacheUtils.putString(RuntimeEnvironment.getApplication(), "USER_ID", s.userId);
        CacheUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_AGREE_USERAGREEMRNT", true);
        CacheUtils.putBoolean(RuntimeEnvironment.getApplication(), "IS_NOT_FIRST_RUN", true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.CAMERA", "android.permission.READ_PHONE_STATE");
        AppStart app = open();
        app.waitFor(3000);
        return app;
    }

    public void command(String line) {
        String[] w = line.split(" ", 3);
        switch (w[0]) {
            case "tap": tap(line.substring(4)); break;
            case "tapid": tapId(w[1]); break;
            case "type": type(w[1], w[2]); break;
            case "grant": answerPermissions(true); break;
            case "deny": answerPermissions(false); break;
            case "wait": waitFor((long) (Double.parseDouble(w[1]) * 1000)); return;
            case "back": current().onBackPressed(); break;
            default: throw new IllegalArgumentException("unknown command " + w[0]);
        }
        waitFor(500);
    }

    @SuppressWarnings("unchecked")
    private void start(Intent intent, int requestCode) {
        if (!stack.isEmpty() && covered.add(top())) {
            top().pause().stop();
        }
        try {
            Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            requestCodes.add(requestCode);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Field field(Class<?> c, String name) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    public Activity current() {
        return stack.isEmpty() ? null : top().get();
    }

    /** Lets {@code ms} of time pass on the main looper, following activities the app starts and finishes. */
    public void waitFor(long ms) {
        for (long t = 0; t <= ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            follow();
        }
    }

    private void follow() {
        ShadowActivity.IntentForResult next = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        boolean topGone = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity a = stack.get(i).get();
            if (a.isFinishing()) {
                topGone |= i == stack.size() - 1;
                int code = requestCodes.remove(i);
                ActivityController<? extends Activity> gone = stack.remove(i);
                (covered.remove(gone) ? gone : gone.pause().stop()).destroy();
                if (code >= 0 && i > 0) {
                    shadowOf(stack.get(i - 1).get()).receiveResult(a.getIntent(),
                            shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
                }
            }
        }
        if (next != null && next.intent.getComponent() != null
                && next.intent.getComponent().getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
            start(next.intent, next.requestCode);
        } else if (topGone && !stack.isEmpty()) {
            covered.remove(top());
            top().restart().resume();
        }
    }

    /**
     * Lets time pass in 100 ms steps until the condition holds (the server's answer has come back),
     * for at most ten seconds of the app's time.
     */
    public void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            waitFor(0);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(25);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The dialog showing over the current activity, if any. */
    private Dialog dialog() {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            Context c = d.getContext();
            while (!(c instanceof Activity) && c instanceof ContextWrapper) {
                c = ((ContextWrapper) c).getBaseContext();
            }
            if (d.isShowing() && (!(c instanceof Activity) || c == current())) {
                return d;
            }
        }
        return null;
    }

    public void tap(String text) {
        View v = find(root(), text);
        if (v == null) {
            throw new IllegalArgumentException("no visible \"" + text + "\"");
        }
        while (!v.isClickable() && v.getParent() instanceof View) {
            if (v.getParent() instanceof AdapterView) {
                // A row of a list or grid: the list hands the tap to its item listener.
                AdapterView<?> list = (AdapterView<?>) v.getParent();
                int at = list.getPositionForView(v);
                list.performItemClick(v, at, list.getItemIdAtPosition(at));
                return;
            }
            v = (View) v.getParent();
        }
        click(v);
    }

    public void tapId(String id) {
        click(byId(id));
    }

    /** A disabled view takes no tap, as on a device. */
    private static void click(View v) {
        if (v.isEnabled()) {
            v.performClick();
        }
    }

    public void type(String id, String text) {
        ((EditText) byId(id)).setText(text);
    }

    /** The view with this id in the dialog showing, else in the current activity; null if none. */
    public View view(String id) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id",
                RuntimeEnvironment.getApplication().getPackageName());
        View v = root().findViewById(res);
        return v != null ? v : current().getWindow().getDecorView().findViewById(res);
    }

    private View byId(String id) {
        View v = view(id);
        if (v == null) {
            throw new IllegalArgumentException("no view " + id);
        }
        return v;
    }

    /** The first visible text view, depth first, whose text contains this text; null if none. */
    public static View find(View v, String text) {
        return find(v, text, false);
    }

    /** The first visible text view, depth first, whose text is (exact) or contains this text; null if none. */
    public static View find(View v, String text, boolean exact) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof TextView && (exact ? ((TextView) v).getText().toString().equals(text)
                : ((TextView) v).getText().toString().contains(text))) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text, exact);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }

    /** Answers the last permission request of the current activity as a user would. */
    public void answerPermissions(boolean grant) {
        ShadowActivity.PermissionsRequest r = shadowOf(current()).getLastRequestedPermission();
        if (r == null) {
            throw new IllegalStateException("no permission request");
        }
        int[] results = new int[r.requestedPermissions.length];
        if (grant) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(r.requestedPermissions);
        } else {
            java.util.Arrays.fill(results, PackageManager.PERMISSION_DENIED);
        }
        current().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
    }

    /** The screen that is showing: the activity's name, its visible texts, and a dialog's texts. */
    public String screen() {
        StringBuilder sb = new StringBuilder();
        if (current() == null) {
            return "(no activity: the app has left)";
        }
        sb.append("== ").append(current().getClass().getSimpleName()).append(" ==\n");
        texts(current().getWindow().getDecorView(), sb);
        Dialog d = dialog();
        if (d != null) {
            sb.append("-- dialog --\n");
            texts(d.getWindow().getDecorView(), sb);
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            sb.append("-- toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
        }
        return sb.toString();
    }

    private static void texts(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t.length() == 0 && v instanceof EditText) {
                t = ((EditText) v).getHint() == null ? "" : "[" + ((EditText) v).getHint() + "]";
            }
            if (t.length() > 0) {
                sb.append(t).append('\n');
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), sb);
            }
        }
    }
}
