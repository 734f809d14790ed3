/*
 * Starts Main through Host in each test and works the title's six buttons by tapping their virtual
 * points: new game, continue without a save, help, settings, ranking and quit. Results are read
 * from screen pixels and, where the screen cannot tell, from Main's private fields, its
 * preferences and Robolectric's SoundPool and activity shadows.
 */
package com.tortevex.escape.catcafe.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.KeyEvent;

import com.google.android.gms.games.GamesClient;
import com.tortevex.escape.catcafe.core.Util;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.scene.Ranking;
import com.tortevex.escape.catcafe.scene.Title;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSoundPool;

/**
 * The title screen, played through Main as Android starts it: taps as MotionEvents, Back as a key.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi", shadows = ShadowScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TitleScreenTest {
	private Host host;

	@After
	public void tearDown() {
		host.stop();
	}

	private void titleButton(int i) {
		// Buttons are 140 virtual pixels apart: 0 (new game) at y 129, 2 (help) at 409, 5 (quit)
		// at 829.
		host.tap(1325, 129 + 140 * i);
	}

	private boolean arrowShown(int x) {
		// One pixel at (30, 50) inside an arrow drawn at (x, 700); in help, 560 is the left arrow
		// and 960 the right.
		return host.shows(R.drawable.arrow, x, 700, 30, 50);
	}

	@Test
	public void helpTurnsItsPagesWithinBounds() {
		host = Host.start();
		titleButton(2);
		host.settle();
		assertTrue(host.shows(R.drawable.window, 360, 40, 100, 700));
		assertEquals(0, Host.field(host.main, "helpPage"));
		assertFalse(arrowShown(560));
		assertTrue(arrowShown(960));
		// The page count comes from help_text; with 4 entries the loop taps three times, reaching
		// pages 1, 2 and 3.
		int pages = host.main.getResources().getStringArray(R.array.help_text).length;
		for (int page = 1; page < pages; page++) {
			// Lands on the right arrow drawn at (960, 700).
			host.tap(1000, 750);
			assertEquals(page, Host.field(host.main, "helpPage"));
			assertTrue(arrowShown(560));
		}
		assertFalse(arrowShown(960));
		// The hidden right arrow takes no tap past the last page.
		host.tap(1000, 750);
		assertEquals(pages - 1, Host.field(host.main, "helpPage"));

		host.tap(1200, 90);
		host.settle();
		assertFalse((Boolean) Host.field(host.main, "isShowDialog"));
		assertEquals(5, host.visibleIconAds());
	}

	@Test
	public void backClosesHelp() {
		host = Host.start();
		titleButton(2);
		host.settle();
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse((Boolean) Host.field(host.main, "isShowDialog"));
		assertFalse(host.main.isFinishing());
	}

	@Test
	public void settingsSwitchOnlyTheSideNotSelected() {
		host = Host.start();
		ShadowSoundPool pool = shadowOf((SoundPool) Host.field(host.main, "soundPool"));
		titleButton(3);
		host.settle();
		// 914 is the sound row's ON button and 1054 its OFF; the pressed image marks the selected
		// side.
		assertTrue(host.shows(R.drawable.bt_select_press, 914, 235, 20, 45));
		assertTrue(host.shows(R.drawable.bt_select, 1054, 235, 20, 45));

		// ON is already selected: nothing changes.
		pool.clearPlayed();
		// (979, 280) is sound ON and (1119, 280) sound OFF; y 410 is the auto-save row.
		host.tap(979, 280);
		// Read with a default of false, so true shows sound_play is stored as on rather than
		// unset.
		assertTrue(host.main.getSp().getBoolean("sound_play", false));
		assertFalse(pool.wasResourcePlayed(R.raw.button));

		host.tap(1119, 280);
		assertFalse(host.main.getSp().getBoolean("sound_play", true));
		assertTrue(host.shows(R.drawable.bt_select, 914, 235, 20, 45));
		assertTrue(host.shows(R.drawable.bt_select_press, 1054, 235, 20, 45));

		host.tap(1119, 410);
		assertFalse(host.main.getSp().getBoolean("auto_save", true));
		host.tap(979, 410);
		assertTrue(host.main.getSp().getBoolean("auto_save", false));

		// With sound off, a title button plays nothing.
		host.tap(1200, 90);
		pool.clearPlayed();
		titleButton(0);
		assertFalse(pool.wasResourcePlayed(R.raw.button));
	}

	@Test
	public void continueWithoutASaveShowsAMessage() {
		host = Host.start();
		titleButton(1);
		host.settle();
		assertEquals(host.main.getString(R.string.error_can_not_load), Host.field(host.main, "dialogMsg"));
		assertTrue(host.shows(R.drawable.button_off, 450, 420, 20, 20));
		// (800, 480) takes the dialog's button here and in the ranking test.
		host.tap(800, 480);
		assertFalse((Boolean) Host.field(host.main, "isShowDialog"));
		assertTrue(host.scene() instanceof Title);
	}

	@Test
	public void rankingShowsTheBestAndSignsIn() {
		host = Host.start();
		// commit() writes these at once, before the tap that opens the ranking whose value array
		// is checked below.
		host.main.getSpEditor().putLong("hiscore_time", 125000).putInt("hiscore_touch", 321)
				.putInt("hiscore_score", 4567).commit();
		titleButton(4);
		host.settle();
		assertTrue(host.scene() instanceof Ranking);
		String[] value = (String[]) Host.field(host.scene(), "value");
		assertEquals(Util.cnvTime(125000), value[0]);
		assertEquals("321", value[1]);
		assertEquals("4567", value[2]);

		// (1225, 510) is the leaderboard: signed out it gives error_not_signin, signed in it
		// starts the board with request code 222.
		host.tap(1225, 510);
		host.settle();
		assertEquals(host.main.getString(R.string.error_not_signin), Host.field(host.main, "dialogMsg"));
		host.tap(800, 480);

		// (1440, 330) toggles Google sign-in: this tap signs in, the one further down signs out.
		host.tap(1440, 330);
		assertTrue(host.main.isSignInGoogle());
		GamesClient games = host.main.getGamesClient();
		ShadowActivity activity = shadowOf(host.main);
		host.tap(1225, 510);
		String board = host.main.getString(R.string.leaderboard_id);
		// The best score read back for the board is the stored hiscore_score, 4567.
		assertEquals(Long.valueOf(4567), games.getBestScore(board));
		ShadowActivity.IntentForResult started = activity.getNextStartedActivityForResult();
		assertEquals(222, started.requestCode);
		assertEquals(board, started.intent.getStringExtra("leaderboard"));
		host.tap(1225, 660);
		assertEquals(333, activity.getNextStartedActivityForResult().requestCode);

		host.tap(1440, 330);
		assertFalse(host.main.isSignInGoogle());

		host.key(KeyEvent.KEYCODE_BACK);
		host.settle();
		assertTrue(host.scene() instanceof Title);
	}

	@Test
	public void rankingHasNothingStoredAtFirst() {
		host = Host.start();
		titleButton(4);
		host.settle();
		String[] value = (String[]) Host.field(host.scene(), "value");
		// With nothing stored, the time reads 00:00 and the score 0; value[1] goes unchecked.
		assertEquals("00:00", value[0]);
		assertEquals("0", value[2]);
		host.tap(800, 870);
		host.settle();
		assertTrue(host.scene() instanceof Title);
	}

	@Test
	public void quitEndsTheApp() {
		host = Host.start();
		titleButton(5);
		// No settle(): the waits inside tap() are enough for Main to be finishing.
		assertTrue(host.main.isFinishing());
	}

	@Test
	public void newGameStartsTheGame() {
		host = Host.start();
		titleButton(0);
		host.settle();
		assertTrue(host.scene() instanceof Game);
	}
}
