package com.valrira.MiddleAllSubStudy.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.valrira.MiddleAllSubStudy.AppStart;
import com.valrira.MiddleAllSubStudy.utils.FileUtils;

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
        MineSteps.account().bindings.put("qq", "qq-openid-10001");
        app.command("tapid iv_avatar");
        String s = app.screen();
        assertTrue(s, s.startsWith("== UserSettingActivity ==") && s.contains(MineSteps.account().nick) && s.contains("解绑\nQQ"));

        // avatar from the gallery, cropped, uploaded
        galleryInstalled();
        app.command("tapid layout_avatar");
        app.tapId("layout_choose");
        ShadowActivity.IntentForResult pick = shadowOf(app.current()).getNextStartedActivityForResult();
        File picked = jpeg(new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.jpg"));
        shadowOf(app.current()).callOnActivityResult(pick.requestCode, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        ShadowActivity.IntentForResult crop = shadowOf(app.current()).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // the crop app hands the 180 x 180 picture back in the result
        Bitmap cropped = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.rgb(30, 120, 200));
        shadowOf(app.current()).callOnActivityResult(crop.requestCode, Activity.RESULT_OK, new Intent().putExtra("data", cropped));
        app.waitFor(1500);
        assertNotNull(avatarOnServer());

        // sex: the other one, stored
        String sex = sex();
        app.command("tapid piv_sex");
        app.command(sex.equals("1") ? "tapid layout_woman" : "tapid layout_man");
        app.command("tapid btn_comfirm");
        assertEquals(sex.equals("1") ? "0" : "1", sex());

        // QQ is bound in the seed: unbind it
        assertTrue(MineSteps.account().bindings.containsKey("qq"));
        app.command("tapid btn_bind_qq");
        app.command("tapid btn_sure");
        assertFalse(MineSteps.account().bindings.containsKey("qq"));
        assertTrue(app.screen(), app.screen().contains("绑定\nQQ"));
    }

    private static String sex() throws Exception {
        return (String) field(profile(), "sex");
    }

    private static Object avatarOnServer() throws Exception {
        return field(profile(), "avatarImage");
    }

    static Object profile() throws Exception {
        java.lang.reflect.Field f = Class.forName("apiserver.MineApi").getDeclaredField("profiles");
        f.setAccessible(true);
        return ((java.util.Map<?, ?>) f.get(null)).get(MineSteps.account().userId);
    }

    static Object field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        f.set(o, value);
    }

    private static void galleryInstalled() {
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = "com.example.gallery";
        ri.activityInfo.name = "Pick";
        for (String action : new String[]{Intent.ACTION_OPEN_DOCUMENT, Intent.ACTION_GET_CONTENT, Intent.ACTION_PICK}) {
            Intent i = new Intent(action).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(i, ri);
        }
    }

    private static File jpeg(File f) throws Exception {
        f.getParentFile().mkdirs();
        Bitmap b = Bitmap.createBitmap(180, 180, Bitmap.Config.ARGB_8888);
        b.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }
}
