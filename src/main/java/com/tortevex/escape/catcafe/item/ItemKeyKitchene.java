/*
 * Holds a key item whose single image is created in load, shared by the put and detail views, and
 * dropped in unload. Its icon and texts go to the base constructor.
 */
package com.tortevex.escape.catcafe.item;

import com.tortevex.escape.catcafe.core.Image;
import com.tortevex.escape.catcafe.scene.Game;
import com.tortevex.escape.catcafe.tw.R;

public class ItemKeyKitchene extends Item {

	private Image img;
	
	public ItemKeyKitchene(final Game game, final int num) {
		super(game, num, R.drawable.icon_key_kitchene, R.string.item_key_kitchene, R.string.msg_item_key_kitchene);
		this.setPutPadding(20);
	}
	@Override
	public void load() {
		super.load();
		img = createImage(R.drawable.item_key_kitchene);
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
