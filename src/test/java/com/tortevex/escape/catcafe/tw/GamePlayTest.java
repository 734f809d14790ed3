/*
 * Runs the whole app through Host, with the render thread and the ScreenSurfaceView shadow. Taps,
 * keys and motion events take Main's path into Game, unlike Play, which steps frames by hand.
 * Tests wait on the program with settle, idle and until, then read Game and Main by reflection,
 * from the screen's pixels, or from stored preferences. The tests cover the opening, moves between
 * rooms, item slots, the memo pad, the system menu with save, continue and auto-save, and records.
 */
package com.tortevex.escape.catcafe.tw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.SoundPool;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.item.Item;
import com.tortevex.escape.catcafe.item.ItemDriver;
import com.tortevex.escape.catcafe.room.PlayEast;
import com.tortevex.escape.catcafe.room.PlayEastBag;
import com.tortevex.escape.catcafe.room.PlayNorth;
import com.tortevex.escape.catcafe.room.PlayNorthClock;
import com.tortevex.escape.catcafe.room.PlaySouth;
import com.tortevex.escape.catcafe.room.PlayWest;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.scene.Title;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Play after New game, through Main and Game as the program joins them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi", shadows = ShadowScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamePlayTest {
	private Host host;

	@After
	public void tearDown() {
		// Each test starts a Host first; stopping it here ends that run before the next test
		// starts its own.
		host.stop();
	}

	private Object room(Game game) {
		return Host.field(game, "currentRoom");
	}

	@Test
	public void openingShowsFourRoomsThenPlayBegins() {
		host = Host.start();
		ShadowSoundPool pool = shadowOf((SoundPool) Host.field(host.main, "soundPool"));
		// Drops sounds played before New game, so the door-locked check sees only the opening's.
		pool.clearPlayed();
		// The title's upper button starts a new game; continueRestoresTheSavedGame uses the one at
		// (1325, 269).
		host.tap(1325, 129);
		host.settle();
		Game game = (Game) host.scene();
		assertFalse(game.isEnabledTouch());
		List<Class<?>> rooms = new ArrayList<Class<?>>();
		List<Object> msgs = new ArrayList<Object>();
		// Polls every 100 ms, up to 200 times. Each time a message shows, it records the room and
		// the message, then taps to move on.
		for (int i = 0; i < 200 && !game.getFlg(Const.FLG_END_OPENING); i++) {
			Object msg = Host.field(game, "msg");
			if (msg != null) {
				rooms.add(room(game).getClass());
				msgs.add(msg);
				host.touch(MotionEvent.ACTION_DOWN, 800, 400);
				host.touch(MotionEvent.ACTION_UP, 800, 400);
			}
			host.idle(100);
		}
		host.idle(200);
		assertEquals(List.of(PlayWest.class, PlaySouth.class, PlayEast.class, PlayNorth.class), rooms);
		// The first four opening messages, in the same order as the rooms.
		assertEquals(List.of(host.main.getResources().getStringArray(R.array.msg_opening)).subList(0, 4), msgs);
		assertTrue(pool.wasResourcePlayed(R.raw.door_locked));
		assertTrue(room(game) instanceof PlayNorth);
		assertTrue(game.isEnabledTouch() && game.isEnabledMove());
		assertTrue(host.shows(R.drawable.memo, 1490, 10, 10, 50));
		// The half-transparent left arrow covers the room's own colour.
		assertFalse(host.shows(R.drawable.play_north, 0, 0, 90, 410));
	}

	@Test
	public void arrowsAndAreasMoveBetweenRooms() {
		host = Host.start();
		Game game = host.newGame();
		int taps = host.main.touch;
		host.tap(1550, 410);
		assertTrue(room(game) instanceof PlayEast);
		// main.touch counts accepted taps, one per room move here.
		assertEquals(taps + 1, host.main.touch);
		host.tap(50, 410);
		assertTrue(room(game) instanceof PlayNorth);
		host.tap(780, 390);
		assertTrue(room(game) instanceof PlayNorthClock);
		// The bottom-centre arrow leads back out of the clock view.
		host.tap(800, 770);
		assertTrue(room(game) instanceof PlayNorth);
		assertEquals(taps + 4, host.main.touch);
	}

	/** From PlayNorth, with the bag's lock open: to PlayEast, into the bag, and a tap on the driver. */
	private Item takeTheDriverFromTheOpenBag(Game game) {
		game.setFlg(Const.FLG_UNLOCK_BAG, true);
		host.tap(1550, 410);
		host.tap(580, 620);
		assertTrue(room(game) instanceof PlayEastBag);
		Item driver = game.getItem(ItemDriver.class);
		// The driver is drawn at a quarter scale, so an eighth of its width and height reaches its
		// middle.
		host.tap(413 + driver.getPutWidth() / 8, 387 + driver.getPutHeight() / 8);
		return driver;
	}

	@Test
	public void takenItemShowsInItsSlotAndDetail() {
		host = Host.start();
		ShadowSoundPool pool = shadowOf((SoundPool) Host.field(host.main, "soundPool"));
		Game game = host.newGame();
		pool.clearPlayed();
		Item driver = takeTheDriverFromTheOpenBag(game);
		// The driver's fixed slot is 4.
		assertSame(driver, ((Item[]) Host.field(game, "haveItems"))[4]);
		assertEquals(driver.getName(), Host.field(game, "msg"));
		assertSame(driver, Host.field(game, "detailItem"));
		assertTrue(pool.wasResourcePlayed(R.raw.get));
		host.tap(1200, 100);
		assertNull(Host.field(game, "detailItem"));

		// Slot 4 sits at x = 280 + 130*4 = 800.
		host.tap(800, 890);
		assertEquals(ItemDriver.class, game.getSelectItem());
		int frame = host.screen().getPixel(740, 890);
		// The selection frame at the slot's left edge has high red and green and low blue.
		assertTrue(Color.red(frame) > 200 && Color.green(frame) > 200 && Color.blue(frame) < 120);
		// With an item selected, this button opens its detail again.
		host.tap(1490, 890);
		assertSame(driver, Host.field(game, "detailItem"));
		host.key(KeyEvent.KEYCODE_BACK);
		assertNull(Host.field(game, "detailItem"));
	}

	private void drag(int x1, int x2, int y) {
		host.touch(MotionEvent.ACTION_DOWN, x1, y);
		// Waiting after each event keeps the down, move and up events in order before the next one
		// is sent.
		host.waitTouches();
		host.touch(MotionEvent.ACTION_MOVE, x2, y);
		host.waitTouches();
		host.touch(MotionEvent.ACTION_UP, x2, y);
		host.waitTouches();
	}

	private int memoAlpha(Game game, int slot, int x, int y) {
		Image memo = ((Image[]) Host.field(game, "memoImgs"))[slot];
		// The page is read back as PNG bytes; any alpha above 0 at a point means ink there.
		byte[] png = memo.getBytes();
		Bitmap bmp = BitmapFactory.decodeByteArray(png, 0, png.length);
		return Color.alpha(bmp.getPixel(x, y));
	}

	@Test
	public void memoPadDrawsErasesClearsAndKeepsItsPages() {
		host = Host.start();
		Game game = host.newGame();
		host.tap(1540, 60);
		assertTrue((Boolean) Host.field(game, "isShowMemo"));
		drag(520, 600, 400);
		assertTrue(memoAlpha(game, 0, 110, 100) > 0);
		// This tool turns the next stroke into erasing, which clears the same point.
		host.tap(1480, 600);
		drag(520, 600, 400);
		assertEquals(0, memoAlpha(game, 0, 110, 100));
		// Back to the pen, so page 0 ends up drawn for the later checks.
		host.tap(1480, 380);
		drag(520, 600, 400);

		// Picks the second page; strokes now go to slot 1.
		host.tap(60, 220);
		assertEquals(1, Host.field(game, "memoSlot"));
		drag(520, 600, 600);
		assertTrue(memoAlpha(game, 1, 110, 150) > 0);
		host.tap(1480, 820);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Clearing asks first; confirming empties only the current page, and page 0 keeps its ink.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.idle(100);
		assertEquals(0, memoAlpha(game, 1, 110, 150));
		assertTrue(memoAlpha(game, 0, 110, 100) > 0);

		host.tap(1480, 140);
		assertFalse((Boolean) Host.field(game, "isShowMemo"));
		// Leaving the game scene and coming back (pause and resume) keeps the drawing.
		host.controller.pause();
		host.controller.resume();
		// Waits up to 5000 ms for Main's thread to run again after resume.
		host.until(() -> (Boolean) Host.field(host.main, "isThreadActive"), 5000);
		host.idle(500);
		assertTrue(memoAlpha(game, 0, 110, 100) > 0);
	}

	private View banner() {
		ViewGroup owner = (ViewGroup) host.main.findViewById(R.id.ownerFrame);
		for (int i = 0; i < owner.getChildCount(); i++) {
			View child = owner.getChildAt(i);
			// The banner is the AdView held first in one of ownerFrame's child groups.
			if (child instanceof ViewGroup && ((ViewGroup) child).getChildCount() > 0
					&& ((ViewGroup) child).getChildAt(0) instanceof AdView) {
				return ((ViewGroup) child).getChildAt(0);
			}
		}
		throw new AssertionError("no banner");
	}

	@Test
	public void systemMenuSavesShowsDialogsAndGoesBackToTitle() {
		host = Host.start();
		Game game = host.newGame();
		host.tap(110, 890);
		host.settle();
		assertTrue((Boolean) Host.field(game, "isShowSystemMenu"));
		// The banner is shown while the system menu is open.
		assertEquals(View.VISIBLE, banner().getVisibility());

		host.tap(800, 160);
		host.settle();
		assertTrue(host.main.getSp().getBoolean("save", false));
		// The room is stored as a class name, so only the simple name is compared.
		assertEquals("PlayNorth", host.main.getSp().getString("currentRoom", "").replaceAll(".*\\.", ""));
		assertEquals(host.main.getString(R.string.save_complete), Host.field(host.main, "dialogMsg"));
		// Closes the save-complete dialog.
		host.tap(800, 480);

		host.tap(800, 310);
		host.settle();
		// The two menu buttons open different dialogs, told apart by dialogType 0 and 1.
		assertEquals(0, Host.field(host.main, "dialogType"));
		host.key(KeyEvent.KEYCODE_BACK);
		host.tap(800, 460);
		host.settle();
		assertEquals(1, Host.field(host.main, "dialogType"));
		host.tap(1200, 90);
		// Two taps at the top right leave the system menu closed.
		host.tap(1200, 90);
		assertFalse((Boolean) Host.field(game, "isShowSystemMenu"));

		host.key(KeyEvent.KEYCODE_MENU);
		host.settle();
		assertTrue((Boolean) Host.field(game, "isShowSystemMenu"));
		host.key(KeyEvent.KEYCODE_BACK);
		assertFalse((Boolean) Host.field(game, "isShowSystemMenu"));
		// With the menu shut, back and then the press at (800, 610) lead to the title, the same
		// press that leaves from the menu in autoSaveSavesOnLeavingTheGame.
		host.key(KeyEvent.KEYCODE_BACK);
		host.settle();
		host.tap(800, 610);
		host.settle();
		assertTrue(host.scene() instanceof Title);
	}

	@Test
	public void continueRestoresTheSavedGame() {
		host = Host.start();
		Game game = host.newGame();
		// A known code, set before saving, to check that it is restored.
		game.setCode(Const.CODE_CLOCK_RED, "3:9");
		takeTheDriverFromTheOpenBag(game);
		host.tap(1200, 100);
		host.tap(1540, 60);
		drag(520, 600, 400);
		host.tap(1480, 140);
		host.tap(110, 890);
		host.settle();
		host.tap(800, 160);
		host.settle();
		host.tap(800, 480);
		// Closes the save dialog, then leaves for the title.
		host.tap(800, 610);
		host.settle();

		host.tap(1325, 269);
		host.settle();
		Game loaded = (Game) host.scene();
		// Continue builds a new Game rather than reusing the old one.
		assertTrue(loaded != game);
		assertTrue(room(loaded) instanceof PlayEastBag);
		assertTrue(loaded.getFlg(Const.FLG_UNLOCK_BAG) && loaded.getFlg(Const.FLG_END_OPENING));
		assertEquals("3:9", loaded.getCode(Const.CODE_CLOCK_RED));
		// The loaded game's own driver object sits in slot 4.
		assertSame(loaded.getItem(ItemDriver.class), ((Item[]) Host.field(loaded, "haveItems"))[4]);
		assertTrue(memoAlpha(loaded, 0, 110, 100) > 0);
		assertTrue(loaded.isEnabledTouch());
		host.tap(800, 770);
		assertTrue(room(loaded) instanceof PlayEast);
	}

	@Test
	public void autoSaveSavesOnLeavingTheGame() {
		host = Host.start();
		host.main.getSpEditor().putBoolean("auto_save", true).commit();
		host.newGame();
		// A new game alone doesn't save, even with auto-save on.
		assertFalse(host.main.getSp().getBoolean("save", false));
		host.tap(110, 890);
		host.settle();
		host.tap(800, 610);
		host.settle();
		assertTrue(host.main.getSp().getBoolean("save", false));
	}

	@Test
	public void recordsAreSetOnceAndUnlockedWhenSignedIn() {
		host = Host.start();
		// Signs in first, so the games client can record unlocks.
		host.main.runOnUiThread(host.main::beginUserInitiatedSignIn);
		host.idle(100);
		host.newGame();
		String[] ids = host.main.getResources().getStringArray(R.array.record_id);
		// Set one short: this tap makes touch 200. allTime is set to 60*10*60-1 before settling,
		// and the test expects records 4, 8 and 16 stored and unlocked, with record 5 left unset.
		host.main.touch = 199;
		host.main.catTouch = 20;
		host.tap(800, 300);
		host.main.allTime = 60 * 10 * 60 - 1;
		host.settle();
		for (int id : new int[] {4, 8, 16}) {
			assertTrue(ids[id], host.main.getSp().getBoolean(ids[id], false));
			assertTrue(ids[id], host.main.getGamesClient().getUnlocked().contains(ids[id]));
		}
		assertFalse(host.main.getSp().getBoolean(ids[5], false));
	}
}
