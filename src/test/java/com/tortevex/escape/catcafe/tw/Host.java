/*
 * Drives Main under Robolectric as a device would. start() takes the activity through its
 * lifecycle, then alternates real-time sleeps for the render thread with drains of the main looper
 * until the scene is a Title. Taps go in as MotionEvents scaled from virtual points, and keys as
 * key events. Each input waits on Main's private fields, read by reflection through field(), until
 * the render loop has taken it. Pixels come from the frame ShadowScreenSurfaceView kept last, and
 * every Host is ended with stop().
 */
package com.tortevex.escape.catcafe.tw;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.directtap.DirectTapIcon;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.scene.Title;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.time.Duration;

/**
 * Does the host's part for the tests and the start: starts Main as Android would, lets the splash
 * run into the title, and sends taps and keys the way the device does.
 */
public class Host {
	public final ActivityController<Main> controller;
	public final Main main;

	private Host(ActivityController<Main> controller) {
		this.controller = controller;
		this.main = controller.get();
	}

	/** Starts Main and lets the splash run into the title. */
	public static Host start() {
		// The screen is static, so it is cleared first; otherwise a frame left by an earlier test
		// could satisfy shows() before this activity draws.
		ShadowScreenSurfaceView.reset();
		Host host = new Host(Robolectric.buildActivity(Main.class).setup());
		host.idle(500);
		// Moves the looper clock three seconds at once, so messages posted with delays up to that
		// run without the wait in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
		// until() returns quietly on timeout, so start() can hand back a Host whose scene is not a
		// Title; only the caller's asserts catch that.
		host.until(() -> host.scene() instanceof Title, 10000);
		host.settle();
		return host;
	}

	/** Lets ms of real time pass for the render thread, running the UI looper meanwhile. */
	public void idle(long ms) {
		long end = System.currentTimeMillis() + ms;
		// The render thread runs on the wall clock, not Robolectric's paused one, so this sleeps
		// in real time and drains the main looper every 10 ms so posted UI work keeps pace.
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Idles until the condition holds, at most ms. */
	public void until(BooleanSupplier condition, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			idle(20);
		}
	}

	/** Until the render loop has taken the touches queued so far. */
	public void waitTouches() {
		until(() -> ((List<?>) field(main, "touchs")).isEmpty(), 5000);
	}

	/** Until a scene change and an opening dialog are done, then a few frames more. */
	public void settle() {
		// Holds while a scene change runs, and while a dialog is shown until dialogFrame reaches
		// 5; a dialog at frame 3 keeps it waiting, one at frame 5 counts as settled.
		until(() -> !(Boolean) field(main, "isChangeScene")
				&& (!(Boolean) field(main, "isShowDialog") || (Integer) field(main, "dialogFrame") == 5), 10000);
		idle(300);
	}

	/**
	 * x and y are virtual points; getScale() turns them into device pixels, so with a scale of 0.5
	 * the point (1325, 129) is sent as (662.5, 64.5).
	 */
	public void touch(int action, int x, int y) {
		float scale = main.getScale();
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * scale, y * scale, 0);
		main.dispatchTouchEvent(e);
		e.recycle();
	}

	/** A press and a release at a virtual point, a few frames apart. */
	public void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitTouches();
		idle(60);
		touch(MotionEvent.ACTION_UP, x, y);
		waitTouches();
		idle(100);
	}

	public void key(int keyCode) {
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		until(() -> !(Boolean) field(main, "isBackPressed") && !(Boolean) field(main, "isMenuPressed"), 5000);
		idle(100);
	}

	public Bitmap screen() {
		return ShadowScreenSurfaceView.screen();
	}

	/**
	 * Whether the screen shows the drawable's own colour at (x+dx, y+dy), where the drawable was
	 * drawn unscaled at (x, y).
	 */
	public boolean shows(int resId, int x, int y, int dx, int dy) {
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		int want = BitmapFactory.decodeResource(main.getResources(), resId, opts).getPixel(dx, dy);
		float scale = main.getScale();
		// Exact ARGB equality, so a blended or filtered pixel fails; with scale 0.5, x 100, y 40
		// and dx, dy 10, it reads screen pixel (55, 25).
		return screen().getPixel((int) ((x + dx) * scale), (int) ((y + dy) * scale)) == want;
	}

	/** The scene Main is showing now. */
	public Object scene() {
		return field(main, "currentScene");
	}

	/** New game from the title, pressing on through the opening until play begins. */
	public Game newGame() {
		tap(1325, 129);
		settle();
		Game game = (Game) scene();
		// At most 200 rounds of about 100 ms, tapping the centre while the game holds a message;
		// if FLG_END_OPENING never sets, the game is returned anyway.
		for (int i = 0; i < 200 && !game.getFlg(Const.FLG_END_OPENING); i++) {
			if (field(game, "msg") != null) {
				touch(MotionEvent.ACTION_DOWN, 800, 400);
				touch(MotionEvent.ACTION_UP, 800, 400);
			}
			idle(100);
		}
		idle(200);
		return game;
	}

	/** A private field of the game's code, for what the screen cannot tell. */
	public static Object field(Object obj, String name) {
		// Walks up from the runtime class, so inherited fields are found; the first class
		// declaring the name wins.
		for (Class<?> c = obj.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(obj);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				// Unchecked, so the BooleanSupplier lambdas passed to until() can call field()
				// without a try.
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** How many icon ads are on screen. */
	public int visibleIconAds() {
		ViewGroup owner = (ViewGroup) main.findViewById(R.id.ownerFrame);
		int n = 0;
		for (int i = 0; i < owner.getChildCount(); i++) {
			View child = owner.getChildAt(i);
			// Counts only visible direct children of ownerFrame whose first child is a
			// DirectTapIcon; the icon's own visibility is not checked.
			if (child.getVisibility() == View.VISIBLE && child instanceof ViewGroup
					&& ((ViewGroup) child).getChildCount() > 0
					&& ((ViewGroup) child).getChildAt(0) instanceof DirectTapIcon) {
				n++;
			}
		}
		return n;
	}

	public void stop() {
		if (!main.isFinishing()) {
			main.finish();
		}
		controller.pause().stop().destroy();
	}
}
