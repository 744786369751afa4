package com.evmetro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.evmetro.Backend;
import com.evmetro.Screens;
import com.lanlatix.fragment.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The start, as the host runs it (README): the launcher opens the welcome page for a new user and the
 * main tabs for a stored, logged-in user; each prints its texts and writes target/start-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherAcTest {

    @Test
    public void newUserOpensWelcomePage() throws Exception {
        Backend.server();
        LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WelcomePage.class.getName(), next.getComponent().getClassName());
        WelcomePage welcome = Robolectric.buildActivity(WelcomePage.class, next).setup().get();
        Screens.show(welcome, "start-welcome");
    }

    @Test
    public void storedUserOpensMainTabs() throws Exception {
        Backend.logIn("13800000001", "secret1");
        LauncherAc launcher = Robolectric.buildActivity(LauncherAc.class).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("isFromStart", false));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Backend.await(() -> true);
        List<String> texts = Screens.show(main, "start-main");
        assertTrue(texts.toString(), texts.contains("商城"));
    }
}
