/*
 * Holds a key item whose one image serves both the put and detail views. The image exists only
 * between load and unload, and ItemIce also borrows it.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemKeyChest extends Item {

	private Image img;
	
	public ItemKeyChest(final Game game, final int num) {
		super(game, num, R.drawable.icon_key_chest, R.string.item_key_chest, R.string.msg_item_key_chest);
	}
	@Override
	public void load() {
		super.load();
		img = createImage(R.drawable.item_key_chest);
	}
	@Override
	public void unload() {
		super.unload();
		img = null;
		
	}
	@Override
	public Image getPutImage() {
		// Returns null before load and after unload.
		return img;
	}
	@Override
	public Image getDetailImage() {
		return img;
	}

}
