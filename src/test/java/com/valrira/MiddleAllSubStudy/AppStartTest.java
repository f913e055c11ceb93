/*
 * Launches the app through AppStart from two starting states and checks which screen comes up. A
 * fresh launch shows the splash screen with the privacy policy, and accepting it and granting
 * permissions leads to login. A stored login opens the main screen with its home tab showing.
 */
package com.valrira.MiddleAllSubStudy;

import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.valrira.MiddleAllSubStudy.activity.SuperChieseHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void freshInstallShowsPolicyThenLogin() {
        AppStart app = AppStart.launch();
        app.waitFor(500);
        String first = app.screen();
        assertTrue(first, first.startsWith("== SplashActivity ==") && first.contains("隐私权相关政策"));
        app.command("tap 确定");
        // answerPermissions throws when the current activity has made no permission request, so
        // the policy must be accepted first.
        app.answerPermissions(true);
        app.waitFor(3000);
        assertTrue(app.screen(), app.screen().startsWith("== LoginActivity =="));
    }

    @Test
    public void storedTokenOpensMainWithHomeTab() {
        AppStart app = AppStart.launchSignedIn("13800000001");
        assertTrue(app.screen(), app.screen().startsWith("== MainActivity =="));
        boolean homeShown = false;
        // isVisible leaves out fragments that are added but hidden.
        for (Fragment f : ((FragmentActivity) app.current()).getSupportFragmentManager().getFragments()) {
            homeShown |= f instanceof SuperChieseHomeFragment && f.isVisible();
        }
        assertTrue(homeShown);
    }
}
