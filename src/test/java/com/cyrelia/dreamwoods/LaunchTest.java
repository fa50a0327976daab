/*
 * Checks where the launcher screen sends the user, with and without a stored login, by reading the
 * next started intent.
 */
package com.cyrelia.dreamwoods;

import android.content.Intent;

import com.cyrelia.dreamwoods.activity.LoginActivity;
import com.cyrelia.dreamwoods.activity.MainActivity;
import com.cyrelia.dreamwoods.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The launcher goes to the login screen, or home with a token. */
public class LaunchTest extends AppTest {
    @Test
    public void withoutTokenOpensLoginAndFinishes() {
        // Without login(), the next screen is login, tagged as coming from splash, and the splash
        // finishes.
        ActivityController<SplashActivity> splash = setUp(SplashActivity.class);
        Intent next = nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash", next.getStringExtra("type"));
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void withTokenOpensHome() {
        // With a token stored, the splash opens home instead.
        login();
        setUp(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStartedClass());
    }
}
