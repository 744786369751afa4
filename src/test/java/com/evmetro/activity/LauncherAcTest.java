/*
 * Drives the app's start through the launcher in two cases, a fresh user and a stored logged-in
 * user, and builds each next screen from the intent the one before it started. Each test checks
 * which screen the launcher picked, captures it with Screens.show and looks for a key text. The
 * logged-in case also walks the update prompt, the start image and boot ad with its countdown, the
 * four tabs and the car-screen button. Screens.closeAll runs after every test, so no screen opened
 * here carries into the next test.
 */
package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.evmetro.Backend;
import com.evmetro.Screens;
import com.evmetro.activity.ScreenAcs.ScreenAc;
import com.lanlatix.fragment.MainActivity;
import com.lanlatix.httpparams.Params;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The start, as the host runs it (README): the launcher opens the welcome page for a new user and the
 * main tabs for a stored, logged-in user; each prints its texts and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherAcTest {

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void newUserOpensWelcomePage() throws Exception {
        // Only the server is reached and no login is made, so the launcher has no stored user and
        // takes the welcome branch.
        Backend.server();
        LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
        // Robolectric records the started activity instead of launching it, so the test reads the
        // intent and builds the next screen from it by hand.
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomePage.class.getName(), next.getComponent().getClassName());
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class, next).setup().get();
        List<String> texts = Screens.show(welcome, "start-welcome");
        assertTrue(texts.toString(), texts.contains("登录"));
    }

    @Test
    public void storedUserOpensMainTabs() throws Exception {
        // A stored login sends the launcher to the main tabs rather than the welcome page.
        Backend.logIn("13800000001", "secret1");
        // The server offers a release newer than the installed one: the start's update check shows it.
        JSONObject release = Backend.server().publishApp(
                Params.getVersionNmber(RuntimeEnvironment.getApplication()) + 1, "9.0", "修复问题");
        // The try/finally hands the returned release's fields back to publishApp even when an
        // assertion in between fails.
        try {
            LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
            Intent next = shadowOf(launcher).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // The launcher marks its hand-off with isFromStart; the start image checked just below
            // is shown on that path.
            assertTrue(next.getBooleanExtra("isFromStart", false));
            final MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
            assertEquals(View.VISIBLE, main.findViewById(R.id.ac_main_start_img).getVisibility());

            // The update dialog appears only after the server's reply arrives, so the test polls
            // for it instead of reading it at once.
            Backend.await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("发现新版本 v9.0", shadowOf(update).getTitle().toString());
            // Declining the prompt dismisses it, so the ad and countdown checks below run with no
            // dialog in front.
            Screens.click(update.getButton(AlertDialog.BUTTON_NEGATIVE));

            // The boot-screen ad arrives during the start animation and follows it, with its countdown.
            Backend.await(() -> main.findViewById(R.id.ad_relative_time).getVisibility() == View.VISIBLE);
            // Three seconds of main-looper time pass: by then the start image is gone and the ad
            // image has taken its place.
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(View.GONE, main.findViewById(R.id.ac_main_start_img).getVisibility());
            assertEquals(View.VISIBLE, main.findViewById(R.id.ac_main_start_ad_img).getVisibility());
            final TextView countdown = (TextView) main.findViewById(R.id.ad_tv_time);
            // The countdown first reads 3s; three more seconds of looper time then remove the ad,
            // so the countdown runs on looper time rather than the wall clock.
            Backend.await(() -> "3s".equals(countdown.getText().toString()));
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            assertEquals(View.GONE, main.findViewById(R.id.ac_main_start_ad_img).getVisibility());

            List<String> texts = Screens.show(main, "start-main");
            assertTrue(texts.toString(), texts.contains("商城"));
            assertTrue(main.fragments.get(0).isVisible());

            // The tabs: Home, Mall, Discover and Me switch the fragment below; [Screen] opens the car screen.
            int[] tabs = {R.id.pbutton2, R.id.pbutton1, R.id.pbutton3, R.id.pbutton4};
            // shown[i] is the fragment index expected after tapping tabs[i]; for example i = 2
            // taps pbutton3 and expects fragments.get(3). No tab here targets index 2.
            int[] shown = {0, 1, 3, 4};
            for (int i = 0; i < tabs.length; i++) {
                Screens.click(main.findViewById(tabs[i]));
                // Runs the queued fragment switch before its visibility is checked.
                ShadowLooper.idleMainLooper();
                assertTrue("tab " + i, main.fragments.get(shown[i]).isVisible());
            }
            // The screen button starts an activity instead of switching a fragment, so the check
            // reads the started intent.
            Screens.click(main.findViewById(R.id.ac_main_tv_screen));
            assertEquals(ScreenAc.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        } finally {
            Backend.server().publishApp(release.getIntValue("serialNumber"), release.getString("version"),
                    release.getString("log"));
        }
    }
}
