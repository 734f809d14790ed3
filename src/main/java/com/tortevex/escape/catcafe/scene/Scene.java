/*
 * Base for the game's screens: it holds the Main reference given to create and keeps every image
 * built through createImage in one list, so unload can close them all together. create must run
 * before any getter or createImage call, since each of them goes through main. Subclasses provide
 * load, paint, touch, mainLoop and the scene-change hooks.
 */
package com.tortevex.escape.catcafe.scene;

import com.tortevex.escape.catcafe.core.Graphics;
import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.core.TouchEvent;
import com.tortevex.escape.catcafe.tw.Main;

import java.util.ArrayList;

public abstract class Scene {

	private ArrayList<Image> imgs = new ArrayList<Image>();
	private Main main;

	public Main getMain() {
		return main;
	}

	public void changeScene(Class<? extends Scene> scene) {
		getMain().changeScene(scene);
	}

	public int getWidth() {
		return getMain().getPaintWidth();
	}

	public int getHeight() {
		return getMain().getPaintHeight();
	}

	public int getMainHeight() {
		// Paint height less 140; for example, 1000 gives 860.
		return getMain().getPaintHeight() - 140;
	}

	public void create(Main main) {
		this.main = main;
	}

	public abstract void load();
	/** createImageで生成した画像をすべて解放する */
	public void unload() {
		for(int i = 0; i < imgs.size(); i++) {
			Image img = imgs.get(i);
			if(img != null) {
				img.close();
			}
		}
		// Emptying the list after closing keeps a later unload from closing the same images again.
		imgs.clear();
	}
	public void destroy() {
	}

	public abstract void sceneChangeing();
	public abstract void sceneChangeCompleted(Class<? extends Scene> oldScene);

	public abstract void mainLoop();

	public abstract void touch(TouchEvent e);

	public abstract void paint(Graphics g);

	public void closeDialog() { }

	public void backPressed() { }
	public void menuPressed() { }

	public Image createImage(int resId) {
		Image img = Image.createImage(getMain(), resId, getMain().getScale());
		imgs.add(img);
		return img;
	}
}
