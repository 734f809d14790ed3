/*
 * Holds a key item whose one image, created in load and cleared in unload, is returned for both
 * the put view and the detail view.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemKeyHall extends Item {

	private Image img;
	
	public ItemKeyHall(final Game game, final int num) {
		super(game, num, R.drawable.icon_key_door, R.string.item_key_door, R.string.msg_item_key_door);
	}
	@Override
	public void load() {
		super.load();
		img = createImage(R.drawable.item_key_door);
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
