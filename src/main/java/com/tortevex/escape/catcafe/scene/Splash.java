/*
 * Shows a white screen with the logo centred on it and takes no input; nothing changes between
 * frames.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.tw.R;

/**
 * The first screen. Main creates it before the scale is known and switches to Title after 3
 * seconds, so the logo is made in load, on the render thread.
 */
public class Splash extends Scene {

	private Image logo;

	@Override
	public void load() {
		logo = createImage(R.drawable.logo);
	}

	@Override
	public void unload() {
		super.unload();
		// With the logo cleared, paint draws only the white fill if it runs after unload.
		logo = null;
	}

	@Override
	public void sceneChangeing() { }

	@Override
	public void sceneChangeCompleted(Class<? extends Scene> oldScene) { }

	@Override
	public void mainLoop() { }

	@Override
	public void touch(TouchEvent e) { }

	@Override
	public void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
		if (logo != null) {
			// The leftover space is halved to centre the logo: a 400-wide logo in a 1600-wide
			// scene starts at x 600.
			g.drawImage(logo, (getWidth() - logo.getWidth()) / 2, (getHeight() - logo.getHeight()) / 2);
		}
	}
}
