/*
 * Starts Main through Host and saves the title as 00.png. It then splits -Dtaps on whitespace and,
 * for each step, sends a key, a tap or nothing, idles a second and saves the next numbered screen.
 * The run stops early once Main is finishing.
 */
package com.tortevex.escape.catcafe.tw;

import android.graphics.Bitmap;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The start: Main as Android starts it, on a 1600x960 landscape display. It shows the title, then
 * plays the steps of -Dtaps ("x,y" taps a virtual point; "back", "menu" and "wait"), saving the
 * screen to target/screens/NN.png after the title and after each step.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-xhdpi", shadows = ShadowScreenSurfaceView.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws IOException {
		File dir = new File("target/screens");
		dir.mkdirs();
		Host host = Host.start();
		host.idle(1000);
		int n = 0;
		save(host, dir, n++);
		String taps = System.getProperty("taps", "").trim();
		for (String step : taps.isEmpty() ? new String[0] : taps.split("\\s+")) {
			if (step.equals("back")) {
				host.key(KeyEvent.KEYCODE_BACK);
			} else if (step.equals("menu")) {
				host.key(KeyEvent.KEYCODE_MENU);
			} else if (!step.equals("wait")) {
				// Any other step is read as x,y; one without a comma or with non-numbers throws
				// and fails the run.
				String[] xy = step.split(",");
				host.tap(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
			}
			host.idle(1000);
			save(host, dir, n++);
			// Checked after saving, so the last frame before the activity ends is kept.
			if (host.main.isFinishing()) {
				System.out.println("The activity has ended.");
				break;
			}
		}
		host.stop();
	}

	private static void save(Host host, File dir, int n) throws IOException {
		Bitmap screen = host.screen();
		// No frame posted yet; n is used up anyway, leaving a gap in the file numbers.
		if (screen == null) {
			return;
		}
		File file = new File(dir, String.format("%02d.png", n));
		try (FileOutputStream out = new FileOutputStream(file)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + file);
	}
}
