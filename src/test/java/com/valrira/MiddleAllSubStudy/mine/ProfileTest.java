/*
 * Exercises the profile screen against the in-memory server: the avatar from the gallery and the
 * camera through a crop intent, sex, the birthday wheels, and binding third-party accounts.
 * Activity results are played in by hand: the test takes each intent the screen started for a
 * result from the Robolectric shadow, answers it with callOnActivityResult, and itself writes any
 * picture the other app would produce. The static helpers profile, field and set reach the
 * server's private profiles map and fields by reflection and are used by the other mine tests as
 * well.
 */
package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.utils.FileUtils;
import com.valrira.MiddleAllSubStudy.view.NumberPickerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;

import apiserver.ApiServer;

/** Job 4: the profile screen and the screens it opens, each change stored by the server. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {

    @Test
    public void avatarSexAndUnbindOnProfileScreen() throws Exception {
        AppStart app = MineSteps.mineTab();
        // The QQ binding is added before the profile opens, so the screen must show the unbind
        // label for QQ from the start.
        MineSteps.account().bindings.put("qq", "qq-openid-10001");
        app.command("tapid iv_avatar");
        String s = app.screen();
        assertTrue(s, s.startsWith("== UserSettingActivity ==") && s.contains(MineSteps.account().nick) && s.contains("解绑\nQQ"));

        // avatar from the gallery, cropped, uploaded
        MineSteps.galleryInstalled();
        // galleryInstalled has registered an app for the image pick intents before this tap, so
        // choosing from the gallery has an activity to resolve to.
        app.command("tapid layout_avatar");
        app.tapId("layout_choose");
        ShadowActivity.IntentForResult pick = shadowOf(app.current()).getNextStartedActivityForResult();
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        // Answers the pick with a file uri to a 180 x 180 JPEG in the cache directory; the screen
        // must then start a crop intent for a result.
        shadowOf(app.current()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(app.current()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app hands the 180 x 180 picture back in the result
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.rgb(30, 120, 200));
        shadowOf(app.current()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        app.waitFor(1500);
        // Only the presence of uploaded bytes is checked here; the camera test below also checks
        // their width.
        assertNotNull(avatarOnServer());

        // sex: the other one, stored
        String sex = sex();
        // Taps the choice opposite to the stored one: stored "1" taps layout_woman and expects
        // "0"; anything else taps layout_man and expects "1".
        app.command("tapid piv_sex");
        app.command(sex.equals("1") ? "tapid layout_woman" : "tapid layout_man");
        app.command("tapid btn_comfirm");
        assertEquals(sex.equals("1") ? "0" : "1", sex());

        // birthday: the wheels open on the stored 2011-9-1 and are turned to 2010-3-15
        app.command("tapid piv_birthday");
        NumberPickerView year = (NumberPickerView) app.view("npv_year");
        NumberPickerView month = (NumberPickerView) app.view("npv_month");
        NumberPickerView day = (NumberPickerView) app.view("npv_day");
        // The year wheel holds an offset from 1946, and the month and day wheels are zero-based,
        // so 2011-9-1 is year 65, month 8, day 0. Setting 64, 2 and 14 gives 2010-3-15, which is
        // stored as "2010,3,15".
        assertEquals("2011-9-1", 1946 + year.getValue() + "-" + (month.getValue() + 1) + "-" + (day.getValue() + 1));
        year.setValue(2010 - 1946);
        month.setValue(2);
        day.setValue(14);
        app.command("tapid tv_sure");
        assertEquals("2010,3,15", field(profile(), "birthday"));
        assertTrue(app.screen(), app.screen().contains("2010-3-15"));

        // QQ is bound in the seed: unbind it
        assertTrue(MineSteps.account().bindings.containsKey("qq"));
        app.command("tapid btn_bind_qq");
        app.command("tapid btn_sure");
        // After the confirm, the binding must be gone from the server and the row must show the
        // bind label again.
        assertFalse(MineSteps.account().bindings.containsKey("qq"));
        assertTrue(app.screen(), app.screen().contains("绑定\nQQ"));
    }

    /** LEGACY graphics: in NATIVE mode BitmapFactory.decodeFile needs java.io opened to Robolectric. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void avatarFromCameraUploaded() throws Exception {
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_avatar");
        MineSteps.appFor(new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
        app.command("tapid layout_avatar");
        app.tapId("layout_photo");
        // the camera writes its picture to the file the uri names, then answers RESULT_OK
        ShadowActivity.IntentForResult shot = shadowOf(app.current()).getNextStartedActivityForResult();
        // The capture intent must carry EXTRA_OUTPUT. fileOf maps that FileProvider uri to a file
        // under shared storage, where a 640 x 480 JPEG is written before the RESULT_OK with no
        // data.
        Uri photo = shot.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        MineSteps.takePicture(MineSteps.fileOf(photo), 640, 480);
        shadowOf(app.current()).callOnActivityResult(shot.requestCode, Activity.RESULT_OK, null);
        // the crop app, handed that picture, writes its 180 x 180 cut to the file it is handed
        ShadowActivity.IntentForResult crop = shadowOf(app.current()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The crop must be handed the same uri the camera wrote to, and its own EXTRA_OUTPUT uri
        // is then used by its path as a plain file.
        assertEquals(photo, crop.intent.getData());
        Uri cut = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        MineSteps.takePicture(new File(cut.getPath()), 180, 180);
        shadowOf(app.current()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent());
        // Waits until the activity has set result code 5023 before reading the server's avatar
        // bytes and the result intent.
        app.waitUntil(() -> shadowOf(app.current()).getResultCode() == 5023);

        byte[] stored = (byte[]) avatarOnServer();
        Bitmap uploaded = BitmapFactory.decodeByteArray(stored, 0, stored.length);
        // A width of 180 shows the server received the crop output rather than the 640-wide camera
        // picture.
        assertEquals(180, uploaded.getWidth());
        // the screen loads the new address and hands it on to the Mine header
        String avatar = (String) field(profile(), "avatar");
        // The avatar address stored in the profile must equal the avatar extra in the activity's
        // result intent.
        assertEquals(avatar, shadowOf(app.current()).getResultIntent().getStringExtra("avatar"));
    }

    @Test
    public void bindAndUnbindQqWechatWeibo() throws Exception {
        // Installs a package for each platform in the shadow package manager before the app
        // starts, so each platform's app is present on the device.
        for (String pkg : new String[]{"com.tencent.mobileqq", "com.tencent.mm", "com.sina.weibo"}) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        }
        AppStart app = MineSteps.mineTab();
        app.command("tapid iv_avatar");
        // id suffix, server type, row label
        String[][] platforms = {{"qq", "qq", "QQ"}, {"wechat", "weixin", "微信"}, {"weibo", "weibo", "微博"}};
        // The first loop brings each platform to unbound, going through the confirm dialog if the
        // seed bound it, then binds it and waits until the row's label changes and the server
        // holds a value for the platform's server type.
        for (String[] p : platforms) {
            if (MineSteps.account().bindings.containsKey(p[1])) {
                app.command("tapid layout_" + p[0]);
                app.command("tapid btn_sure");
            }
            assertTrue(app.screen(), app.screen().contains("绑定\n" + p[2]) && !MineSteps.account().bindings.containsKey(p[1]));
            app.command("tapid btn_bind_" + p[0]);
            app.waitUntil(() -> app.screen().contains("解绑\n" + p[2]));
            assertTrue(app.screen(), app.screen().contains("解绑\n" + p[2]));
            assertNotNull(MineSteps.account().bindings.get(p[1]));
        }
        // The second loop unbinds all three again, checking both the server's bindings and the row
        // label.
        for (String[] p : platforms) {
            app.command("tapid layout_" + p[0]);
            app.command("tapid btn_sure");
            assertFalse(MineSteps.account().bindings.containsKey(p[1]));
            assertTrue(app.screen(), app.screen().contains("绑定\n" + p[2]) && !app.screen().contains("解绑\n" + p[2]));
        }
    }

    private static String sex() throws Exception {
        return (String) field(profile(), "sex");
    }

    private static Object avatarOnServer() throws Exception {
        return field(profile(), "avatarImage");
    }

    static Object profile() throws Exception {
        // Looks up the signed-in user's entry by userId in MineApi's static profiles map; the
        // result is null when that user has no entry.
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("profiles");
        f.setAccessible(true);
        return ((java.util.Map<?, ?>) f.get(null)).get(MineSteps.account().userId);
    }

    static Object field(Object o, String name) throws Exception {
        // Uses getDeclaredField, so only fields declared on the object's own class are found, and
        // a missing name throws NoSuchFieldException.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        // Writes through reflection with the same lookup rule as field, so the value's type must
        // match the field or set throws.
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static File jpeg(File f) throws Exception {
        // Gives the gallery pick a real 180 x 180 JPEG file to hand back, creating the parent
        // directory first.
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
