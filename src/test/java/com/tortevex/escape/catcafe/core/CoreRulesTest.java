/*
 * Runs the core helpers under Robolectric with native graphics, so drawn pixels can be read back.
 * Graphics is bound to a plain Canvas on a test bitmap without setScale or setStartPoint, so
 * virtual and bitmap pixels coincide. ink then finds the box of drawn pixels for the anchor
 * checks.
 */
package com.tortevex.escape.catcafe.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules that the hit boxes and screens rest on: hit tests at their edges, time text, and the
 * flip and anchor geometry of drawing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CoreRulesTest {

	@Test
	public void hitTestsIncludeTheirEdges() {
		assertTrue(Util.isHitRect(10, 20, 20, 10, 10, 20));
		// The far corner at x+w=30, y+h=30 is still a hit, while x 31 or y 19 lies one past an
		// edge.
		assertTrue(Util.isHitRect(10, 20, 20, 10, 30, 30));
		assertFalse(Util.isHitRect(10, 20, 20, 10, 31, 25));
		assertFalse(Util.isHitRect(10, 20, 20, 10, 15, 19));

		assertTrue(Util.isHitCircle(100, 100, 50, 150, 100));
		// (130, 140) is 30 and 40 from the centre, and 900 + 1600 = 2500 = 50 squared, so it lies
		// on the circle; (136, 136) gives 2592 and misses.
		assertTrue(Util.isHitCircle(100, 100, 50, 130, 140));
		assertFalse(Util.isHitCircle(100, 100, 50, 136, 136));

		// Either winding order; corners and edges count, points just outside do not.
		assertTrue(Util.isHitTriangle(0, 0, 100, 0, 0, 100, 0, 0));
		assertTrue(Util.isHitTriangle(0, 0, 100, 0, 0, 100, 50, 50));
		assertTrue(Util.isHitTriangle(0, 0, 0, 100, 100, 0, 20, 20));
		// The hypotenuse is x + y = 100, so (50, 50) lies on it while (51, 50), at 101, is
		// outside.
		assertFalse(Util.isHitTriangle(0, 0, 100, 0, 0, 100, 51, 50));
		assertFalse(Util.isHitTriangle(0, 0, 0, 100, 100, 0, -1, 10));
	}

	@Test
	public void timeIsMinutesAndSecondsUncapped() {
		assertEquals("00:00", Util.cnvTime(0));
		// 125999 ms is cut to 125 seconds, not rounded up to 02:06.
		assertEquals("02:05", Util.cnvTime(125999));
		assertEquals("100:00", Util.cnvTime(100 * 60 * 1000L));
	}

	@Test
	public void flipModesMirrorAndTurnImages() {
		// Left half red, right half blue, 100x200.
		Image img = new Image(100, 200, 1);
		img.getCanvas().drawColor(Color.BLUE);
		img.getCanvas().clipRect(0, 0, 50, 200);
		img.getCanvas().drawColor(Color.RED);

		Bitmap screen = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
		Graphics g = graphicsOn(screen);
		g.drawImage(img, 0, 0);
		assertEquals(Color.RED, screen.getPixel(10, 100));
		assertEquals(Color.BLUE, screen.getPixel(90, 100));

		screen.eraseColor(0);
		g.setFlipMode(1);
		g.drawImage(img, 0, 0);
		assertEquals(Color.BLUE, screen.getPixel(10, 100));
		assertEquals(Color.RED, screen.getPixel(90, 100));

		// Mode 4 turns it counter-clockwise into 200 wide by 100 tall: the left side goes down.
		screen.eraseColor(0);
		g.setFlipMode(4);
		g.drawImage(img, 0, 0);
		// The image now fills x 0 to 200 and y 0 to 100; its red left half maps to y 50 to 100,
		// its blue right half to y 0 to 50, and y 150 is below the drawn area.
		assertEquals(Color.BLUE, screen.getPixel(100, 10));
		assertEquals(Color.RED, screen.getPixel(100, 90));
		assertEquals(Color.RED, screen.getPixel(190, 90));
		assertEquals(0, screen.getPixel(100, 150));

		// The mode stays until it is set back to 0.
		screen.eraseColor(0);
		g.setFlipMode(0);
		g.drawImage(img, 0, 0);
		assertEquals(Color.RED, screen.getPixel(10, 100));
	}

	@Test
	public void anchorsPlaceTextAroundThePoint() {
		Bitmap screen = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
		Graphics g = graphicsOn(screen);
		g.setColor(255, 255, 255);
		g.setFont(40, 0);

		// 9 is HCENTER plus VCENTER, so the centre of the ink box lands on the point within 3
		// pixels.
		g.drawString("HHHH", 200, 100, 9);
		Rect ink = ink(screen);
		assertEquals(200, ink.centerX(), 3);
		assertEquals(100, ink.centerY(), 3);

		screen.eraseColor(0);
		// 36 is RIGHT plus BOTTOM: the ink ends at x 200, and because the baseline sits one
		// descent above y, the H glyphs end up to 20 pixels above it.
		g.drawString("HHHH", 200, 100, 36);
		ink = ink(screen);
		assertTrue(ink.right <= 201 && ink.right >= 190);
		assertTrue(ink.bottom <= 101 && ink.bottom >= 80);

		screen.eraseColor(0);
		// 18 is TOP plus bit 2, which has no meaning, so the text starts at x with its top at y.
		g.drawString("HHHH", 200, 100, 18);
		ink = ink(screen);
		assertTrue(ink.left >= 199 && ink.left <= 210);
		assertTrue(ink.top >= 100 && ink.top <= 120);
	}

	private static Graphics graphicsOn(Bitmap screen) {
		Graphics g = new Graphics();
		g.setCanvas(new Canvas(screen));
		return g;
	}

	/** The box of every pixel that is not transparent. */
	private static Rect ink(Bitmap bmp) {
		// The box starts inverted, so it stays inverted if nothing was drawn.
		Rect r = new Rect(bmp.getWidth(), bmp.getHeight(), -1, -1);
		for (int y = 0; y < bmp.getHeight(); y++) {
			for (int x = 0; x < bmp.getWidth(); x++) {
				// Only pixels above half alpha count, so faint anti-aliased edges do not widen the
				// box.
				if (Color.alpha(bmp.getPixel(x, y)) > 128) {
					r.union(x, y);
				}
			}
		}
		return r;
	}
}
