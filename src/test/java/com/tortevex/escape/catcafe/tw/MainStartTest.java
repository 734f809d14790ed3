/*
 * Starts Main and checks the title it draws, pixel by pixel, and that Back there finishes the
 * activity. Two starts skip Host: one with targetSdkVersion raised to N, and one from an intent
 * carrying FLAG_ACTIVITY_BROUGHT_TO_FRONT. tearDown stops a Host only where a test built one.
 */
package com.tortevex.escape.catcafe.tw;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Main as Android starts it: the splash runs into the title, and Back there ends the app through
 * the quit screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi", shadows = ShadowScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainStartTest {
	/**
	 * Top to bottom; button i is drawn at (1100, 69 + 140 * i), so the sixth is at y 769.
	 */
	private static final int[] BUTTONS = {R.drawable.title_bt1, R.drawable.title_bt2, R.drawable.title_bt3,
			R.drawable.title_bt4, R.drawable.title_bt5, R.drawable.title_bt6};

	private Host host;

	@After
	public void tearDown() {
		if (host != null) host.stop();
	}

	@Test
	public void splashRunsIntoTheTitle() {
		host = Host.start();
		assertTrue(host.shows(R.drawable.bg, 0, 0, 5, 5));
		assertTrue(host.shows(R.drawable.title, 19, 65, 500, 300));
		for (int i = 0; i < BUTTONS.length; i++) {
			assertTrue("button " + i, host.shows(BUTTONS[i], 1100, 69 + 140 * i, 20, 60));
		}
		assertFalse(host.main.isFinishing());
	}

	@Test
	public void backOnTheTitleEndsTheApp() {
		host = Host.start();
		host.key(KeyEvent.KEYCODE_BACK);
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void startsWhereWorldReadablePreferencesAreRefused() {
		// From N on, world-readable preferences throw a SecurityException; sound_play still
		// reading true, against a default of false, shows the preferences were written anyway.
		RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion = Build.VERSION_CODES.N;
		Main main = Robolectric.buildActivity(Main.class).create().get();
		assertTrue(main.getSp().getBoolean("sound_play", false));
	}

	@Test
	public void broughtToFrontItEndsWithoutStarting() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Main.class)
				.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
		// Only create() runs, so Main must already be finishing by the end of onCreate.
		ActivityController<Main> controller = Robolectric.buildActivity(Main.class, intent).create();
		assertTrue(controller.get().isFinishing());
		controller.destroy();
	}
}
