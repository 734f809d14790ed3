/*
 * Replaces the holder of SurfaceView in the tests that name this shadow. lockCanvas gives a canvas
 * on one display-sized bitmap kept per view. unlockCanvasAndPost copies that bitmap into a single
 * static screen shared by all views; screen() returns a copy of it and reset() clears it.
 */
package com.tortevex.escape.catcafe.tw;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * The device's part: Robolectric's SurfaceView hands out no canvas, so this one gives the render
 * loop a bitmap of the display's size and keeps the last posted frame as the screen.
 */
@Implements(SurfaceView.class)
public class ShadowScreenSurfaceView extends ShadowSurfaceView {
	/**
	 * Guarded by the class lock, as the render thread posts frames while the test thread reads
	 * them.
	 */
	private static Bitmap screen;

	@RealObject
	private SurfaceView realView;

	private final ScreenHolder holder = new ScreenHolder();

	@Implementation
	@Override
	protected SurfaceHolder getHolder() {
		return holder;
	}

	/** A copy of the last frame posted, or null before the first. */
	public static synchronized Bitmap screen() {
		// A copy, so pixels a test reads do not change while the next frame is posted.
		return screen == null ? null : screen.copy(Bitmap.Config.ARGB_8888, false);
	}

	private static synchronized void post(Bitmap frame) {
		if (screen == null) {
			// Sized by the first frame posted; later frames of another size are drawn at (0, 0)
			// without resizing.
			screen = Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888);
		}
		new Canvas(screen).drawBitmap(frame, 0, 0, null);
	}

	/** Clears the last screen, so one test does not see another's. */
	public static synchronized void reset() {
		screen = null;
	}

	private class ScreenHolder extends FakeSurfaceHolder {
		private Bitmap frame;

		@Override
		public Canvas lockCanvas() {
			// Made once, so each frame is drawn over the pixels of the last; nothing here clears
			// it.
			if (frame == null) {
				DisplayMetrics dm = realView.getContext().getResources().getDisplayMetrics();
				frame = Bitmap.createBitmap(dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
			}
			return new Canvas(frame);
		}

		@Override
		public void unlockCanvasAndPost(Canvas canvas) {
			// Posts the holder's own bitmap; the canvas passed in is not used.
			post(frame);
		}
	}
}
